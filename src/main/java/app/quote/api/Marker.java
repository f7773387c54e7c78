/*
 * Holds a long position and a byte type, both starting at zero.
 */
package app.quote.api;

public final class Marker {
    public long position = 0L;
    public byte type = 0;
}
