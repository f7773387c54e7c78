package color;

import android.graphics.Color;
import android.text.TextUtils;

import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Colors and texts of the formula drawings. Formula colors are integers in the formula language's
 * order, blue in the high byte and red in the low byte (0x0000FF is red).
 */
public final class ColorParser {

    private ColorParser() {
    }

    public static int parseColor(int formulaColor) {
        return Color.rgb(formulaColor & 0xFF, (formulaColor >> 8) & 0xFF, (formulaColor >> 16) & 0xFF);
    }

    /**
     * Resolves STRCAT(a, b, ...) in a drawing's text: quoted parts are kept, variable names are
     * replaced by the bar's values with two decimals, numbers are kept as written.
     */
    public static String resolveText(String text, UPMarketIndexData data) {
        int start = text.indexOf("STRCAT(");
        if (start < 0) {
            return text;
        }
        int end = text.lastIndexOf(')');
        if (end < start) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.substring(0, start));
        for (String arg : splitArgs(text.substring(start + 7, end))) {
            out.append(resolveArg(arg.trim(), data));
        }
        out.append(text.substring(end + 1));
        return out.toString();
    }

    private static String resolveArg(String arg, UPMarketIndexData data) {
        if (arg.startsWith("STRCAT(")) {
            return resolveText(arg, data);
        }
        if (arg.length() >= 2 && (arg.startsWith("\"") || arg.startsWith("'"))) {
            return arg.substring(1, arg.length() - 1);
        }
        if (data != null && data.otherData != null && data.otherData.containsKey(arg)) {
            Double value = data.otherData.get(arg);
            return value == null ? "--" : String.format(Locale.US, "%.2f", value);
        }
        return arg;
    }

    private static List<String> splitArgs(String args) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int from = 0;
        for (int i = 0; i < args.length(); i++) {
            char c = args.charAt(i);
            if (c == '"' || c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                parts.add(args.substring(from, i));
                from = i + 1;
            }
        }
        if (!TextUtils.isEmpty(args)) {
            parts.add(args.substring(from));
        }
        return parts;
    }
}
