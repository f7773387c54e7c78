/*
 * Wraps an array of Segment entries, each an id with start and end positions and a length; the
 * array starts null.
 */
package app.quote.api;

public class Segments {
    public static final class Segment {
        public int id = 0;
        public double startX = 0.0;
        public double endX = 0.0;
        public double length = 0.0;
    }
    public Segment[] items = null;
}
