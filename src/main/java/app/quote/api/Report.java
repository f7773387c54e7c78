/*
 * Holds start and end times, a duration, a ratio and a byte status, plus an array of Record
 * entries, each a long offset and a byte kind; the array starts null.
 */
package app.quote.api;

public final class Report {
    public long startTime = 0L;
    public double ratio = 0.0;
    public long endTime = 0L;
    public long duration = 0L;
    public byte status = 0;
    public static final class Record {
        public long offset = 0L;
        public byte kind = 0;
    }
    public Record[] entries = null;
}
