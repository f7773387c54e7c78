/*
 * Holds two Sample entries, first and second, which start null, together with a ratio, a count and
 * minimum, maximum and average values. Each Sample has its own label, unit, start, end and
 * duration.
 */
package app.quote.api;

public final class Measurement {
    public static final class Sample {
        public int id = 0;
        public String label = "";
        public String unit = "";
        public double start = 0.0;
        public double end = 0.0;
        public double duration = 0.0;
        public int rank = 0;
        public int index = 0;
    }
    public Sample first = null;
    public Sample second = null;
    public double ratio = 0.0;
    public int count = 0;
    public double minValue = 0.0;
    public double maxValue = 0.0;
    public double average = 0.0;
}
