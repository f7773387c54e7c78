/*
 * Holds a reading with lower and upper Limit objects, both null at first, plus a label, a unit and
 * a float tolerance.
 */
package app.quote.api;

public class Gauge {
    public static class Limit {
        public double low = 0.0;
        public double high = 0.0;
        public int level = 0;
    }
    public double reading = 0.0;
    public short kind = 0;
    public Limit minLimit;
    public Limit maxLimit;
    public String label = "";
    public String unit = "";
    public float tolerance = 0.0F;
}
