/*
 * Holds a start and end index and three AuthInfo references, north, south and center, all starting
 * null.
 */
package app.quote.api;

public final class Zone {
    public int startIndex = 0;
    public int endIndex = 0;
    public AuthInfo north = null;
    public AuthInfo south = null;
    public AuthInfo center = null;
}
