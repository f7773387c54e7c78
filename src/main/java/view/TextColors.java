package view;

import android.content.Context;
import android.widget.TextView;

import app.market.ChangeColors;
import app.util3.NumberFormatter;

import com.velrodor.common.util.ChangeFormatUtil;

public class TextColors {
    public static void setAmountText(Context context, TextView targetView, boolean isThree, double value, int variation) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatNumber(value, variation, true));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorFor(context, value));
    }

    public static void setPriceText(Context context, TextView targetView, boolean isThree, double value) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatPrice(value));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorFor(context, value));
    }

    public static void setChangeText(Context context, TextView targetView, int changeType, double value) {
        // These change types always show a placeholder instead of a value, but colour is still
        // chosen below by the neutral-type rule.
        if (changeType == 3 || changeType == 100 || changeType == 101 || changeType == 102 || changeType == 10) {
            targetView.setText("--");
        } else {
            targetView.setText(ChangeFormatUtil.formatChange(value, value));
        }
        if (ChangeFormatUtil.isNeutralType(changeType)) {
            targetView.setTextColor(ChangeColors.getEqualColor(context));
        } else {
            targetView.setTextColor(ChangeColors.colorFor(context, value));
        }
    }

    public static void setVolumeText(TextView targetView, boolean isThree, double value) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatVolume(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void setLongText(TextView targetView, boolean isThree, long value) {
        if (isThree) {
            targetView.setText(NumberFormatter.formatVolume(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void setRatioText(Context context, TextView targetView, double value, int variation, double originValue, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, variation));
        } else {
            targetView.setText("--");
        }
        // Colour is decided from both the shown value and originValue, and is applied even when
        // the text is the "--" placeholder.
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, originValue));
    }

    public static void setPercentText(Context context, TextView targetView, double value, int variation, double originValue, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, variation));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, originValue));
    }

    /**
     * isValid is not consulted here: the formatted value is always shown, and colour comes from
     * threshold rather than value.
     */
    public static void setTurnoverText(Context context, TextView targetView, double value, int identifier, double threshold, boolean isValid) {
        String formattedValue = ChangeColors.formatValue(value, identifier);
        targetView.setText(formattedValue);
        targetView.setTextColor(ChangeColors.colorFor(context, threshold));
    }

    public static void setSpreadText(Context context, TextView targetView, double value, int identifier, double threshold, boolean isValid) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, identifier));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorOrDefault(context, value, threshold));
    }

    public static void setSignedText(TextView targetView, boolean isValid, double value) {
        // A value of exactly zero counts as missing and shows "--"; isValid is not consulted.
        if (value != 0.0) {
            targetView.setText(NumberFormatter.formatDecimal(value, 2));
        } else {
            targetView.setText("--");
        }
    }

    public static void setProfitText(Context context, TextView targetView, boolean isValid, double value) {
        // Only positive values are printed; negative values show a fixed label and zero shows
        // "--".
        if (value > 0.0) {
            targetView.setText(NumberFormatter.formatDecimal(value, 2));
        } else if (value < 0.0) {
            targetView.setText("\u4e8f\u635f");
        } else {
            targetView.setText("--");
        }
    }

    public static void setPlainPriceText(TextView targetView, boolean isValid, double value) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatPrice(value));
        } else {
            targetView.setText("--");
        }
    }

    public static void setRoundedText(Context context, TextView targetView, boolean isValid, double value) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatDecimal(value, 0, false));
        } else {
            targetView.setText("--");
        }
    }

    public static void setQuoteText(Context context, TextView targetView, boolean isValid, double value) {
        if (isValid) {
            targetView.setText(NumberFormatter.formatPrice(value));
        } else {
            targetView.setText("--");
        }
        targetView.setTextColor(ChangeColors.colorFor(context, value));
    }

    public static void setPercentPlainText(Context context, TextView targetView, boolean isValid, double value, int identifier) {
        if (isValid) {
            targetView.setText(ChangeColors.formatValue(value, 2));
        } else {
            targetView.setText("--");
        }
    }
}
