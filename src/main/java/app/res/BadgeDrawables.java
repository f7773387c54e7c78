/*
 * Re-exposes five drawable ids of the app's R class under the same names, so callers can use these
 * constants instead of the R class directly.
 */
package app.res;

import com.znz.goldfinger.R;

public final class BadgeDrawables {
    public static final int app_push_iv_header_default = R.drawable.app_push_iv_header_default;
    public static final int message_item_bg_bottom = R.drawable.message_item_bg_bottom;
    public static final int message_item_bg_single = R.drawable.message_item_bg_single;
    public static final int message_item_bg_top = R.drawable.message_item_bg_top;
    public static final int message_type_icon_default = R.drawable.message_type_icon_default;
}
