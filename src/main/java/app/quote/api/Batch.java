/*
 * Holds a validity flag and a list of Item entries, each with two ints, a weight, two long times
 * and a short code; items starts null.
 */
package app.quote.api;

import java.util.List;

public class Batch {
    public static final class Item {
        public int x = 0;
        public int y = 0;
        public double weight = 0.0;
        public long timestamp = 0L;
        public long deadline = 0L;
        public short code = 0;
    }
    public boolean valid = false;
    public List<Item> items = null;
}
