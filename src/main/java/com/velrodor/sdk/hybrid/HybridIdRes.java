/*
 * Re-exports the view ids used by the hybrid screens as constants over the app's R class. They
 * cover header and title parts, menu icons, popup menu items, progress bars, the error page, photo
 * viewer buttons and the web view container.
 */
package com.velrodor.sdk.hybrid;

import com.znz.goldfinger.R;

public final class HybridIdRes {
    /**
     * Each value is an int view id to pass to findViewById, fixed at build time by R.
     */
    public static final int BACK = R.id.BACK;
    public static final int CAMERA_BUTTON = R.id.CAMERA_BUTTON;
    public static final int CLOSE = R.id.CLOSE;
    public static final int DEBUG_VIEW = R.id.DEBUG_VIEW;
    public static final int ERROR_PAGE = R.id.ERROR_PAGE;
    public static final int ERROR_TEXT = R.id.ERROR_TEXT;
    public static final int FOOTER = R.id.FOOTER;
    public static final int GALLERY_BUTTON = R.id.GALLERY_BUTTON;
    public static final int HEADER = R.id.HEADER;
    public static final int INDICATOR = R.id.INDICATOR;
    public static final int LEFT_MENU_ICON = R.id.LEFT_MENU_ICON;
    public static final int MENU_ICON = R.id.MENU_ICON;
    public static final int MENU_TEXT = R.id.MENU_TEXT;
    public static final int PHOTO_VIEW = R.id.PHOTO_VIEW;
    public static final int POPUP_ITEM_DIVIDER = R.id.POPUP_ITEM_DIVIDER;
    public static final int POPUP_ITEM_ICON = R.id.POPUP_ITEM_ICON;
    public static final int POPUP_ITEM_TITLE = R.id.POPUP_ITEM_TITLE;
    public static final int PROGRESS_BAR = R.id.PROGRESS_BAR;
    public static final int PROGRESS_BAR_CIRCLE = R.id.PROGRESS_BAR_CIRCLE;
    public static final int RIGHT_MENU_ICON = R.id.RIGHT_MENU_ICON;
    public static final int SAVE_IMAGE_BUTTON = R.id.SAVE_IMAGE_BUTTON;
    public static final int SUBTITLE = R.id.SUBTITLE;
    public static final int TITLE = R.id.TITLE;
    public static final int TITLE_ICON = R.id.TITLE_ICON;
    public static final int TITLE_LAYOUT = R.id.TITLE_LAYOUT;
    public static final int VIEW_PAGER = R.id.VIEW_PAGER;
    public static final int WEBVIEW_CONTAINER = R.id.WEBVIEW_CONTAINER;
}
