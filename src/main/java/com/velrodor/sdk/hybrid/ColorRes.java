/*
 * Re-exports four color resource ids of the app's R class as constants for the hybrid package.
 */
package com.velrodor.sdk.hybrid;

import com.znz.goldfinger.R;

public final class ColorRes {
    public static final int defaultCircleColor = R.color.defaultCircleColor;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int TITLE_TEXT_THEME_ONE = R.color.TITLE_TEXT_THEME_ONE;
    public static final int TITLE_TEXT_THEME_TWO = R.color.TITLE_TEXT_THEME_TWO;
}
