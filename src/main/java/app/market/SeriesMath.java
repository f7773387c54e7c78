package app.market;

import java.util.List;

/**
 * Math helpers used by indicator series (EMA, averages, deviations).
 */
public final class SeriesMath {

    // EMA-style: (2*newValue + (period-1)*lastResult) / (period+1)
    public static double ema(double current, int n, double prev) {
        // Weights the new value by 2 and the previous result by n-1 over n+1; with n=9, current=10
        // and prev=0 it gives 20/10 = 2.
        return (2.0 * current + (n - 1) * prev) / (n + 1);
    }

    // Simple moving average over the last `days` data.
    public static double average(List<Double> data, int days) {
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int last = data.size() - 1;
            // The window is clamped at index 0, so a days value larger than the list averages
            // every element; with 5 values and days=3, first is 2.
            int first = Math.max((last - days) + 1, 0);
            for (int i = first; i <= last; i++) {
                sum += data.get(i);
            }
            // The divisor is the real window length, which stays at least 1 because the list is
            // non-empty; a null or empty list returns 0.
            sum /= (last - first + 1);
        }
        return sum;
    }

    /**
     * Offset 0 is the last element and offset 1 the one before it; if the list is too short the
     * result is 0.0 rather than an exception.
     */
    public static double valueAtOffset(List<Double> data, int offset) {
        double value = 0.0;
        if (data != null && !data.isEmpty() && data.size() >= offset + 1) {
            value = data.get((data.size() - offset) - 1);
        }
        return value;
    }

    // Weighted mix: a weighted by periodB, current by (periodA - periodB), divided by periodA.
    public static double blend(double a, int periodA, int periodB, double current) {
        // With periodA=10, periodB=3, a=5 and current=15 the result is (15+105)/10 = 12; a periodA
        // of 0 gives NaN or infinity.
        return (periodB * a + (periodA - periodB) * current) / periodA;
    }

    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value);
    }

    // Mean absolute deviation over the last `days` data.
    public static double meanAbsDeviation(List<Double> data, int days) {
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int last = data.size() - 1;
            int first = Math.max((last - days) + 1, 0);
            // last == first means there is only one value; avoid dividing by zero
            if (last == first) {
                return 0.0;
            }
            double average = average(data, days);
            for (int i = first; i <= last; i++) {
                sum += Math.abs(data.get(i) - average);
            }
            sum /= (last - first + 1);
        }
        return sum;
    }

    /**
     * Max/min over the last {@code days} values.
     *
     * @return new double[]{ max, min }
     */
    public static double[] minMax(List<Double> data, int days) {
        if (data != null && !data.isEmpty()) {
            int last = data.size() - 1;
            int first = Math.max((last - days) + 1, 0);
            // This starting value equals -Double.MAX_VALUE, so the first element always replaces
            // both bounds.
            double max = -1.7976931348623157E308;
            double min = Double.MAX_VALUE;
            for (int i = first; i <= last; i++) {
                double value = data.get(i);
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }
            return new double[]{max, min};
        }
        // A null or empty list gives {0, 0}, which cannot be told apart from a window that really
        // holds zeros.
        return new double[]{0.0, 0.0};
    }

    // Sample standard deviation around an already computed mean.
    public static double stdDev(List<Double> data, double average, int days) {
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int last = data.size() - 1;
            int first = Math.max((last - days) + 1, 0);
            // last == first means there is only one value; avoid dividing by zero
            if (last == first) {
                return 0.0;
            }
            for (int i = first; i <= last; i++) {
                sum += Math.pow(data.get(i) - average, 2.0);
            }
            // The divisor is the sample count minus one (n-1), which differs from the n used in
            // meanAbsDeviation.
            sum /= (last - first);
            sum = Math.sqrt(sum);
        }
        return sum;
    }

    // Sum of the last `days` values.
    public static double sumOfLast(List<Double> data, int days) {
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int last = data.size() - 1;
            for (int i = Math.max((last - days) + 1, 0); i <= last; i++) {
                sum += data.get(i);
            }
        }
        return sum;
    }
}
