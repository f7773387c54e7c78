/*
 * Static binders that write a formatted market figure into a TextView and, for most of them, set
 * its color from the value or from a comparison with a reference. Most show "--" when their
 * validity flag is false, and where a color is set it is still computed from the raw numbers.
 * Formatting and colors come from NumberFormatter, ChangeColors and StockTextUtil.
 */
package view;

import android.content.Context;
import android.widget.TextView;

import app.market.ChangeColors;
import app.util3.NumberFormatter;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;

public class TextColors {
    /**
     * The color comes from value alone through ChangeColors.colorFor, even when the text is "--".
     */
    public static void bindChangeAmount(Context context, TextView targetView, boolean isThree, double value, int variation) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatAmount(value, variation, true));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorFor(context, value));
    }

    /**
     * colorOrDefault compares value with refPrice, so the color can change while the text stays
     * "--".
     */
    public static void bindHighPrice(Context context, TextView targetView, boolean isThree, double value, double refPrice) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatPrice(value));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, refPrice));
    }

    /**
     * Change types 3, 10, 100, 101 and 102 show "--" instead of a signed percent; the color is
     * decided separately, with no-change types getting the equal color.
     */
    public static void bindRatioValue(Context context, TextView targetView, int changeType, double value) {
        if (changeType == 3 || changeType == 100 || changeType == 101 || changeType == 102 || changeType == 10) {
            targetView.setText("--");
        } else {
            targetView.setText(StockTextUtil.formatSignedPercent(value, value));
        }
        if (ChangeFormatUtil.isNoChangeType(changeType)) {
            targetView.setTextColor(ChangeColors.getEqualColor(context));
        } else {
            targetView.setTextColor(ChangeColors.colorFor(context, value));
        }
    }

    /**
     * The volume binders set no color, so the view keeps whatever color it already had.
     */
    public static void bindOuterVolume(TextView targetView, boolean isThree, double value) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatVolume(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void bindInnerVolume(TextView targetView, boolean isThree, long value) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatVolume(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void bindAvgPrice(Context context, TextView targetView, double value, int variation, double originValue, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, variation));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, originValue));
    }

    public static void bindLimitUpPrice(Context context, TextView targetView, double value, int variation, double originValue, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, variation));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, originValue));
    }

    /**
     * The text is always shown, and the color follows threshold, not value.
     */
    public static void bindPriceChange(Context context, TextView targetView, double value, int identifier, double threshold, boolean isValid) {
        String formattedValue = ChangeColors.formatValue(value, identifier);
        targetView.setText(formattedValue);
        targetView.setTextColor(ChangeColors.colorFor(context, threshold));
    }

    public static void bindLimitDownPrice(Context context, TextView targetView, double value, int identifier, double threshold, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, identifier));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, threshold));
    }

    /**
     * A value of exactly 0.0 is treated as missing and shows "--".
     */
    public static void bindAmplitude(TextView targetView, boolean isValid, double value) {
        if (value != 0.0) {
            targetView.setText(NumberFormatter.formatPercent(value));
        } else {
            targetView.setText("--");
        }
    }

    /**
     * A positive value shows a percent, a negative one shows a fixed label, and zero shows "--";
     * no color is set.
     */
    public static void bindTurnoverRate(Context context, TextView targetView, boolean isValid, double value) {
        if (value > 0.0) {
            targetView.setText(NumberFormatter.formatPercent(value));
        } else if (value < 0.0) {
            targetView.setText("\u4e8f\u635f");
        } else {
            targetView.setText("--");
        }
    }

    public static void bindAmount(TextView targetView, boolean isValid, double value) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatAmount(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void bindVolume(Context context, TextView targetView, boolean isValid, double value) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatVolume(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void bindLowPrice(Context context, TextView targetView, boolean isValid, double value, double refPrice) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatPrice(value));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, refPrice));
    }

    /**
     * The text is formatted by ChangeColors.formatValue with the fixed argument 2, and no color is
     * set.
     */
    public static void bindRiseCount(Context context, TextView targetView, boolean isValid, double value, int identifier) {
        if (isValid) {
            targetView.setText(ChangeColors.formatValue(value, 2));
        } else {
            targetView.setText("--");
        }
    }
}
