/*
 * Holds row and column arrays of Bucket entries plus separate first and last Buckets, all starting
 * null.
 */
package app.quote.api;

public final class Summary {
    public static final class Bucket {
        public double value = 0.0;
        public long start = 0L;
        public long end = 0L;
    }
    public Bucket[] rows = null;
    public Bucket[] columns = null;
    public Bucket first = null;
    public Bucket last = null;
}
