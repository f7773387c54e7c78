/*
 * Pairs a sequence number with an array of short samples that starts null.
 */
package app.quote.api;

public class Frame {
    public int seq;
    public short[] samples;
}
