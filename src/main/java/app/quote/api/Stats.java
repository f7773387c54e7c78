/*
 * Holds a history list of Sample2 entries, the latest one, a Totals record and a map from a double
 * level to a Sample2. All four start null.
 */
package app.quote.api;

import java.util.List;
import java.util.Map;

public final class Stats {
    public static final class Sample2 {
        public double value = 0.0;
        public long start = 0L;
        public long end = 0L;
        public long duration = 0L;
    }
    public static final class Totals {
        public double sum = 0.0;
        public long minCount = 0L;
        public long maxCount = 0L;
        public long hits = 0L;
        public long misses = 0L;
    }
    public List<Sample2> history = null;
    public Sample2 latest = null;
    public Totals totals = null;
    /**
     * Double keys match by exact value, so a lookup finds a level only if it equals the stored key
     * exactly.
     */
    public Map<Double, Sample2> byLevel = null;
}
