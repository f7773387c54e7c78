/*
 * Re-exports dimension resource ids for tabs, indicators and small spacings from R.dimen under
 * their own names.
 */
package res;

import com.znz.goldfinger.R;

public final class Dimens {
    public static final int indicatorHeight = R.dimen.indicatorHeight;
    public static final int indicatorRadius = R.dimen.indicatorRadius;
    public static final int maskWidth = R.dimen.maskWidth;
    public static final int tab_height = R.dimen.tab_height;
    public static final int tab_indicator_height = R.dimen.tab_indicator_height;
    public static final int tab_indicator_radius = R.dimen.tab_indicator_radius;
    public static final int tab_mask_width = R.dimen.tab_mask_width;
    public static final int tab_padding = R.dimen.tab_padding;
    public static final int tab_text_size = R.dimen.tab_text_size;
    /**
     * Camel-case and snake-case names such as tabPadding and tab_padding are separate R.dimen
     * entries, and each is re-exported on its own.
     */
    public static final int tabHorizontalPadding = R.dimen.tabHorizontalPadding;
    public static final int tabPadding = R.dimen.tabPadding;
    public static final int tabTextSize = R.dimen.tabTextSize;
    public static final int util_dp_3 = R.dimen.util_dp_3;
    public static final int util_dp_4 = R.dimen.util_dp_4;
}
