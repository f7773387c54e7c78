/*
 * Holds a channel number with two gains, an offset and a noise value.
 */
package app.quote.api;

public class Sensor {
    public int channel;
    public double gainA = 0.0;
    public double gainB = 0.0;
    public double offset = 0.0;
    public double noise = 0.0;
}
