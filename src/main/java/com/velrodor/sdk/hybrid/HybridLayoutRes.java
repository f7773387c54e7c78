/*
 * Re-exports the seven layout resource ids of the hybrid package, such as the error page, photo
 * viewer and popup menu, as constants.
 */
package com.velrodor.sdk.hybrid;

import com.znz.goldfinger.R;

public final class HybridLayoutRes {
    public static final int LAYOUT_CHOOSE_DIALOG = R.layout.layout_choose_dialog;
    public static final int LAYOUT_ERROR = R.layout.layout_error;
    public static final int LAYOUT_FRAGMENT = R.layout.layout_fragment;
    public static final int LAYOUT_PHOTO_PAGE = R.layout.layout_photo_page;
    public static final int LAYOUT_PHOTO_VIEW_ACTIVITY = R.layout.layout_photo_view_activity;
    public static final int LAYOUT_POPUP_ITEM = R.layout.layout_popup_item;
    public static final int LAYOUT_POPUP_MENU = R.layout.layout_popup_menu;
}
