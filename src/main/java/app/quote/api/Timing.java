/*
 * Holds start, end and duration plus a price and a count; BaseConfig.Detail refers to it through
 * metrics.
 */
package app.quote.api;

public class Timing {
    public long start = 0L;
    public long end = 0L;
    public double duration = 0.0;
    public double price;
    public int count;
}
