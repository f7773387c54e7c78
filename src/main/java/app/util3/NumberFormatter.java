/*
 * Formats quote values into text along one path: every public method ends in formatDecimal, which
 * rounds through BigDecimal, and the amount and volume variants first pick a unit in
 * formatWithUnit. NaN and infinity become INVALID at each entry point.
 */
package app.util3;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for quotes. Values that are not numbers show as "--". Ratios are fractions
 * (0.0123 shows as 1.23%). Large amounts and volumes are scaled to 万, 亿 or 万亿.
 */
public final class NumberFormatter {

    public static final String INVALID = "--";

    private NumberFormatter() {
    }

    public static String formatDecimal(double value, int precision) {
        return formatDecimal(value, precision, false);
    }

    /**
     * Rounds half up to the given number of decimals; a positive value gets "+" when withSign.
     */
    public static String formatDecimal(double value, int precision, boolean withSign) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return INVALID;
        }
        // Going through Double.toString avoids binary noise, so 2.675 becomes "2.675" and rounds
        // to 2.68 rather than 2.67; a negative precision is treated as 0.
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(Math.max(precision, 0), RoundingMode.HALF_UP);
        String text = decimal.toPlainString();
        // Values that are zero after rounding get no sign because their signum is 0, so 0.004 at 2
        // decimals with withSign shows "0.00".
        return withSign && decimal.signum() > 0 ? "+" + text : text;
    }

    public static String formatPrice(double value) {
        return formatDecimal(value, 2, false);
    }

    public static String formatPercent(double ratio) {
        return formatPercent(ratio, false);
    }

    public static String formatPercent(double ratio, boolean withSign) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return INVALID;
        }
        // withSign is passed through, so 0.0123 gives "+1.23%".
        return formatDecimal(ratio * 100, 2, withSign) + "%";
    }

    public static String formatVolume(double volume) {
        // Volumes under 10,000 show as whole numbers, larger ones with 2 decimals and a unit.
        return formatWithUnit(volume, 2, false, 0);
    }

    public static String formatAmount(double value) {
        return formatWithUnit(value, 2, false, 2);
    }

    public static String formatAmount(double value, int precision) {
        return formatWithUnit(value, precision, false, precision);
    }

    public static String formatAmount(double value, int precision, boolean withSign) {
        return formatWithUnit(value, precision, withSign, precision);
    }

    /**
     * Values of 10,000 and more are divided into 万, 亿 or 万亿 and shown with precision
     * decimals; smaller values keep smallPrecision decimals and no unit.
     */
    private static String formatWithUnit(double value, int precision, boolean withSign, int smallPrecision) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return INVALID;
        }
        double abs = Math.abs(value);
        // The unit is picked from the magnitude, so the sign does not matter: -2.5e8 at precision
        // 2 shows as "-2.50亿".
        if (abs >= 1e12) {
            return formatDecimal(value / 1e12, precision, withSign) + "万亿";
        } else if (abs >= 1e8) {
            return formatDecimal(value / 1e8, precision, withSign) + "亿";
        } else if (abs >= 1e4) {
            return formatDecimal(value / 1e4, precision, withSign) + "万";
        }
        return formatDecimal(value, smallPrecision, withSign);
    }
}
