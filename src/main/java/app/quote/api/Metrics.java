/*
 * Holds a kind and flags as shorts, a count, a mean and a long total, all zero at first.
 */
package app.quote.api;

public final class Metrics {
    public short kind = 0;
    public int count = 0;
    public double mean = 0.0;
    public long total = 0L;
    public short flags = 0;
}
