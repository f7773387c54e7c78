/*
 * Holds sizes, depth, layer count, a unit and a name; the two strings start null and the ints at
 * zero.
 */
package app.quote.api;

public class Dimensions {
    public int width;
    public int height;
    public int depth;
    public String unit;
    public String name;
    public int layers;
}
