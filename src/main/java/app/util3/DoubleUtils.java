/*
 * Compares doubles with a tolerance, returning -1, 0 or 1 like a Comparator, and takes min or max
 * over varargs that always include at least one value.
 */
package app.util3;

/**
 * Comparisons of floating-point values with a small tolerance, and min/max over several values.
 */
public final class DoubleUtils {

    private static final double EPSILON = 1e-9;

    private DoubleUtils() {
    }

    public static int compareDoubles(double a, double b) {
        return compareWithDelta(a, b, EPSILON);
    }

    public static int compareLongs(long a, long b) {
        // Compares directly rather than subtracting, so the sign stays right even for longs far
        // apart.
        return a > b ? 1 : (a < b ? -1 : 0);
    }

    public static boolean isEqualDoubles(double a, double b) {
        return compareDoubles(a, b) == 0;
    }

    /**
     * Equal when the values differ by less than a tenth of the last kept decimal place.
     */
    public static boolean isEqualDoublesScaled(double a, double b, int decimals) {
        // decimals 2 gives a delta of 10^-3, so 1.2345 and 1.2349 are equal (difference 0.0004)
        // but 1.234 and 1.236 are not; negative decimals fall back to EPSILON.
        double delta = decimals >= 0 ? Math.pow(10, -1 - decimals) : EPSILON;
        return compareWithDelta(a, b, delta) == 0;
    }

    public static boolean allNearZero(double... values) {
        // An empty argument list returns true.
        for (double v : values) {
            if (Math.abs(v) >= EPSILON) {
                return false;
            }
        }
        return true;
    }

    public static double maxDouble(double first, double... rest) {
        double max = first;
        for (double v : rest) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static double minDouble(double first, double... rest) {
        double min = first;
        for (double v : rest) {
            min = Math.min(min, v);
        }
        return min;
    }

    public static long maxLong(long first, long... rest) {
        long max = first;
        for (long v : rest) {
            max = Math.max(max, v);
        }
        return max;
    }

    /**
     * Both bounds are exclusive: a difference of exactly delta already counts as unequal.
     */
    private static int compareWithDelta(double a, double b, double delta) {
        double diff = a - b;
        if (diff >= delta) {
            return 1;
        } else if (diff <= -delta) {
            return -1;
        }
        return 0;
    }
}
