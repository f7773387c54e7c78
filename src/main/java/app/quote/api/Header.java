/*
 * Holds a long stamp and a map from short keys to strings; the map starts null.
 */
package app.quote.api;

import java.util.Map;

public final class Header {
    public long stamp = 0L;
    public Map<Short, String> attributes = null;
}
