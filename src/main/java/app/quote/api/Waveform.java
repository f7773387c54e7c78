/*
 * Holds short sample data, null until set, and its sample rate.
 */
package app.quote.api;

public class Waveform {
    public short[] data;
    public int sampleRate;
}
