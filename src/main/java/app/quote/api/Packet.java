/*
 * Holds an int type, a text tag and a byte payload that starts null.
 */
package app.quote.api;

public final class Packet {
    public int type = 0;
    public String tag = "";
    public byte[] payload = null;
}
