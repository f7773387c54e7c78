package app.market;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import theme.ThemeColorRes;
import theme.ThemeConfig;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * Color decision for rise/fall/equal plus indicator value formatting.
 */
public final class ChangeColors {

    /**
     * A cached value of 0 means not resolved yet. A null context keeps it at 0, so the lookup runs
     * again on the next call.
     */
    private static int fallColor = 0;
    private static int riseColor = 0;
    private static int equalColor = 0;

    public static int getEqualColor(Context context) {
        // A non-zero theme color overrides the cached resource color and is read on every call, so
        // changes to the theme take effect right away.
        int settingColor = ThemeConfig.getColor(context, "up_marketui_sdk_equal_color");
        if(settingColor!=0){
            return settingColor;
        }
        if (equalColor == 0) {
            equalColor = context == null ? 0 : ContextCompat.getColor(context, ThemeColorRes.equalColor);
        }
        return equalColor;
    }

    public static int getFallColor(Context context) {
        int settingColor = ThemeConfig.getColor(context, "up_marketui_sdk_fall_color");
        if(settingColor!=0){
            return settingColor;
        }
        if (fallColor == 0) {
            fallColor = context == null ? 0 : ContextCompat.getColor(context, ThemeColorRes.fallColor);
        }
        return fallColor;
    }

    public static int getRiseColor(Context context) {
        int settingColor = ThemeConfig.getColor(context, "up_marketui_sdk_rise_color");
        if(settingColor!=0){
            return settingColor;
        }
        if (riseColor == 0) {
            riseColor = context == null ? 0 : ContextCompat.getColor(context, ThemeColorRes.riseColor);
        }
        return riseColor;
    }

    /**
     * Signed-change color against zero (up / down / flat region).
     */
    public static int colorFor(Context context, double change) {
        return colorForChange(context, change, 0.0);
    }

    /**
     * Rise, fall or equal color from comparing a with b.
     */
    public static int colorForChange(Context context, double a, double b) {
        // Results above 0 mean rise and below 0 mean fall; anything else, such as 0 from
        // compareDoubles, gives the equal color.
        int sign = DoubleUtils.compareDoubles(a, b);
        if (sign > 0) {
            return getRiseColor(context);
        }
        if (sign < 0) {
            return getFallColor(context);
        }
        return getEqualColor(context);
    }

    /**
     * Format a value, rendering the "--" placeholder near zero.
     */
    public static String formatValue(double value, int decimals) {
        // Values near zero show as "--" and not as a formatted 0.
        return DoubleUtils.allNearZero(value) ? "--" : NumberFormatter.formatDecimal(value, decimals);
    }

    /**
     * Return the placeholder when a text value is empty.
     */
    public static String orDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * Change-driven color with an equal fallback for near-zero values.
     */
    public static int colorOrDefault(Context context, double value, double base) {
        // Values near zero get the equal color even when base would lead to rise or fall.
        if (DoubleUtils.allNearZero(value)) {
            return getEqualColor(context);
        }
        return colorForChange(context, value, base);
    }

    /**
     * Equal color when the value is near zero, otherwise the fallback.
     */
    public static int colorOrFallback(Context context, double value, int fallback) {
        return DoubleUtils.allNearZero(value) ? getEqualColor(context) : fallback;
    }

    /**
     * True for index ids 4 to 8 and 11.
     */
    public static boolean isSpecialIndex(int indexType) {
        // Indices 9 and 10 are left out, so this does not cover a continuous range.
        return indexType == 4
                || indexType == 5
                || indexType == 6
                || indexType == 7
                || indexType == 8
                || indexType == 11;
    }
}
