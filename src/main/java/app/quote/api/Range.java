/*
 * Holds two Bounds entries, low and high, which start null; each pairs long limits with double
 * scale limits and a precision.
 */
package app.quote.api;

public class Range {
    public static final class Bounds {
        public long minValue = 0L;
        public long maxValue = 0L;
        public double minScale = 0.0;
        public double maxScale = 0.0;
        public short precision = 0;
    }
    public Bounds low;
    public Bounds high;
}
