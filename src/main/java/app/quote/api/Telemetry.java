/*
 * Holds one value with its id, timestamp, byte kind, short flags, start, end and ratio, all zero
 * at first.
 */
package app.quote.api;

public final class Telemetry {
    public int id = 0;
    public double value = 0.0;
    public long timestamp = 0L;
    public byte kind = 0;
    public short flags = 0;
    public long start = 0L;
    public long end = 0L;
    public double ratio = 0.0;
}
