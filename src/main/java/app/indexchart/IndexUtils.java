/*
 * Static helpers for the index charts, in three groups: string and int keys for bars and stored
 * sort orders, decoding of served formula content, and series functions. The series helpers all
 * use windowStart, so every window follows one rule: the last n values, or all of them when n is 0
 * or less. The nested classes keep state between calls. They are fed one bar at a time, oldest
 * first, and each read gives the result for the latest bar.
 */
package app.indexchart;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the index charts: keys of (date, minutes) bars, the stored sort orders, and the
 * series functions of the formula indicators (HHV, LLV, COUNT, CROSS, BARSLAST, SMA ...). A window
 * of n bars means the last n values; n of 0 or less means every value.
 */
public final class IndexUtils {

    /**
     * Key of the formula contents served encrypted; the stand-in server uses the same one.
     */
    private static final String CONTENT_KEY = "INDEX_KEY_PLACEHOLDER_16";

    private IndexUtils() {
    }

    public static boolean isFinite(Double value) {
        // Null counts as not finite, so boxed values taken straight from a list can be passed.
        return value != null && !value.isNaN() && !value.isInfinite();
    }

    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Spaces around the number are allowed, so " 1.5 " is numeric, and so are "NaN" and
            // "Infinity", which parseDouble accepts.
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String joinKey(int date, int minutes) {
        // For example, 20240105 and 570 give "20240105_570"; the same pair always gives the same
        // key, as IndexChartView's maps need.
        return date + "_" + minutes;
    }

    /**
     * Packs a bar into one int: the last five digits of the yyyyMMdd date, then four digits of
     * minutes, e.g. 20240105 and 570 give 401050570.
     */
    public static int packKey(int date, int minutes) {
        // Minutes must stay below 10000 to keep the two parts apart; the largest result, 99999 *
        // 10000 + 9999, still fits in an int.
        return (date % 100000) * 10000 + minutes;
    }

    /**
     * Maps a server period code back to the chart type; the minute chart is 100.
     */
    public static int mapType(int period) {
        switch (period) {
            case 1:
                return 100;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 8:
                return 2;
            case 9:
                return 3;
            case 10:
                return 9;
            case 11:
                return 10;
            case 13:
                return 11;
            default:
                // Codes without a case, such as 7 and 12, map to chart type 1.
                return 1;
        }
    }

    /**
     * True for a K-line chart type (1 and up), false for the minute chart (100) and for a tab
     * without a type (StockTabManager.getMarketType gives -1 for 五日, a minute chart).
     */
    public static boolean isValidPeriod(int type) {
        return type > 0 && type != 100;
    }

    /**
     * True when no period of the list is a minute period, so the formula only suits K-lines.
     */
    public static boolean isAllInvalid(int[] periods) {
        // A null or empty list gives true.
        if (periods != null) {
            for (int period : periods) {
                if (mapType(period) == 100) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sort orders are kept per category group 1 to 3; categories outside fall in the nearest.
     */
    public static int getPeriodKind(int category) {
        // For example, 0 becomes 1 and 5 becomes 3.
        return Math.max(1, Math.min(3, category));
    }

    public static String buildCacheKey(int kind, boolean usePeriod, boolean showMarket) {
        // For example, kind 2 with usePeriod true and showMarket false gives "index_sort_2_1_0".
        return "index_sort_" + kind + "_" + (usePeriod ? 1 : 0) + "_" + (showMarket ? 1 : 0);
    }

    public static List<Integer> splitIds(String data) {
        List<Integer> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            for (String part : data.split(",")) {
                try {
                    // Parts that are not integers are skipped, so "1, x,3" gives [1, 3]; empty
                    // input gives an empty list.
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return ids;
    }

    public static String joinIds(List<Integer> ids) {
        // Inverse of splitIds; null gives "", which splitIds reads back as an empty list.
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    /**
     * Decrypts Base64 AES content; content that does not decrypt is returned as it came.
     */
    public static String decryptAes(String content) {
        // Null and empty content come back unchanged, without any decoding.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CONTENT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }

    private static int windowStart(int size, int n) {
        // With 10 values, n 3 starts at index 7; n of 10 or more, or n of 0 or less, starts at 0.
        return n <= 0 ? 0 : Math.max(0, size - n);
    }

    /**
     * HHV: the highest of the last n values, 0 for an empty list.
     */
    public static double maxOfLast(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        // The window is never empty for a non-empty list, since the start is always below the
        // size, so this starting value is always replaced.
        double max = -Double.MAX_VALUE;
        for (int i = windowStart(values.size(), n); i < values.size(); i++) {
            max = Math.max(max, values.get(i));
        }
        return max;
    }

    /**
     * LLV: the lowest of the last n values, 0 for an empty list.
     */
    public static double minOfLast(List<Double> values, int n) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        // As in maxOfLast, at least one value always replaces this starting value.
        double min = Double.MAX_VALUE;
        for (int i = windowStart(values.size(), n); i < values.size(); i++) {
            min = Math.min(min, values.get(i));
        }
        return min;
    }

    /**
     * COUNT: how many of the last n flags are true.
     */
    public static int countTrue(List<Boolean> flags, int n) {
        int count = 0;
        if (flags != null) {
            // A null list counts as no true flags, so the result is 0.
            for (int i = windowStart(flags.size(), n); i < flags.size(); i++) {
                if (flags.get(i)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A growing series with MA over the last n values.
     */
    public static class ValueSeries {
        protected final List<Double> values = new ArrayList<>();

        public void add(double value) {
            values.add(value);
        }

        public double average(int n) {
            // Past this check the window holds at least one value, so the divisor is never zero:
            // [1, 2, 3, 4] with n 2 gives 3.5.
            if (values.isEmpty()) {
                return 0;
            }
            int start = windowStart(values.size(), n);
            double sum = 0;
            for (int i = start; i < values.size(); i++) {
                sum += values.get(i);
            }
            return sum / (values.size() - start);
        }
    }

    /**
     * A growing series with HHV over the last n values.
     */
    public static class MaxSeries {
        private final List<Double> values = new ArrayList<>();

        public void add(double value) {
            values.add(value);
        }

        public double maxOf(int n) {
            return maxOfLast(values, n);
        }
    }

    /**
     * A growing series with the window functions HHV, LLV, SUM, MA, STD and BARSLASTS.
     */
    public static class RangeSeries {
        private final List<Double> values = new ArrayList<>();

        public void add(double value) {
            values.add(value);
        }

        public double maxOf(int n) {
            return maxOfLast(values, n);
        }

        public double minOf(int n) {
            return minOfLast(values, n);
        }

        public double sumOf(int n) {
            double sum = 0;
            for (int i = windowStart(values.size(), n); i < values.size(); i++) {
                sum += values.get(i);
            }
            return sum;
        }

        public double averageOf(int n) {
            // count is 0 only for an empty series, which then averages to 0.
            int count = values.size() - windowStart(values.size(), n);
            return count == 0 ? 0 : sumOf(n) / count;
        }

        /**
         * Sample standard deviation of the last n values, 0 with fewer than two.
         */
        public double stdDevOf(int n) {
            int start = windowStart(values.size(), n);
            int count = values.size() - start;
            if (count < 2) {
                return 0;
            }
            double mean = averageOf(n);
            double sum = 0;
            for (int i = start; i < values.size(); i++) {
                double d = values.get(i) - mean;
                sum += d * d;
            }
            // Divides by count - 1, the sample form: [2, 4, 6] has mean 4 and squared deviations
            // summing to 8, so 8 / 2 = 4 and the result is 2.
            return Math.sqrt(sum / (count - 1));
        }

        /**
         * Bars since the k-th most recent non-zero value (0 when the latest is the k-th), -1 when
         * there are fewer than k.
         */
        public int barsSince(int k) {
            int found = 0;
            // Scans from the newest value back: with [1, 0, 2, 0, 0], k 1 finds the 2 and gives 2,
            // k 2 finds the 1 and gives 4, and k 3 or k 0 gives -1.
            for (int i = values.size() - 1; i >= 0; i--) {
                if (values.get(i) != 0) {
                    found++;
                    if (found == k) {
                        return values.size() - 1 - i;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * CROSS(a, b): true on the bar where a goes from at or below b to above it.
     */
    public static class CrossChecker {
        private boolean hasPrevious;
        private double prevA;
        private double prevB;
        private boolean crossedUp;

        public void push(double a, double b) {
            // The first push never crosses, because there is no previous bar, and equal a and b on
            // the current bar is not a cross; previous 1 and 2 followed by 3 and 2 gives true.
            crossedUp = hasPrevious && prevA <= prevB && a > b;
            prevA = a;
            prevB = b;
            hasPrevious = true;
        }

        /**
         * Reflects only the most recent push.
         */
        public boolean isCrossedUp() {
            return crossedUp;
        }
    }

    /**
     * BARSLAST(cond): bars since the condition was last true, 0 on that bar, -1 before it ever
     * was.
     */
    public static class ResetCounter {
        private int barsSinceReset = -1;

        public void update(boolean condition) {
            if (condition) {
                barsSinceReset = 0;
            } else if (barsSinceReset >= 0) {
                barsSinceReset++;
            }
        }

        public int getBarsSinceReset() {
            return barsSinceReset;
        }
    }

    /**
     * COUNT(cond, 0): how many bars so far had the condition true.
     */
    public static class ToggleCounter {
        private int count;

        public void update(boolean condition) {
            if (condition) {
                count++;
            }
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Running EMA(x, n) and SMA(x, n, m); the first value seeds the average.
     */
    public static class SmoothAccumulator {
        /**
         * Both methods update the same value and seeded flag, so each series and each formula
         * needs its own accumulator.
         */
        private boolean seeded;
        private double value;

        public double smooth(double x, double n) {
            // Weights the new value by 2 / (n + 1): starting from 10, x 16 with n 5 gives (32 +
            // 40) / 6 = 12.
            value = seeded ? (2 * x + (n - 1) * value) / (n + 1) : x;
            seeded = true;
            return value;
        }

        public double smoothRange(double x, double n, double m) {
            // Weights the new value by m / n: starting from 10, x 16 with n 5 and m 1 gives (16 +
            // 40) / 5 = 11.2.
            value = seeded ? (m * x + (n - m) * value) / n : x;
            seeded = true;
            return value;
        }
    }
}
