/*
 * Re-exports the menu offset id and three title size dimension ids of the app's R class for the
 * hybrid package.
 */
package com.velrodor.sdk.hybrid;

import com.znz.goldfinger.R;

public final class DimenRes {
    public static final int MENU_OFFSET_Y = R.dimen.MENU_OFFSET_Y;
    public static final int TITLE_SIZE_DEFAULT = R.dimen.TITLE_SIZE_DEFAULT;
    public static final int TITLE_SIZE_MIDDLE = R.dimen.TITLE_SIZE_MIDDLE;
    public static final int TITLE_SIZE_SMALLER = R.dimen.TITLE_SIZE_SMALLER;
}
