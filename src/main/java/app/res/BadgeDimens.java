/*
 * Re-exposes two dimension ids of the app's R class as constants.
 */
package app.res;

import com.znz.goldfinger.R;

public final class BadgeDimens {
    public static final int message_divider_height = R.dimen.message_divider_height;
    public static final int message_line_padding = R.dimen.message_line_padding;
}
