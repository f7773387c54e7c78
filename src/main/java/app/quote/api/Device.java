/*
 * Holds identity strings, a row and column count, version, mode, rate and an array of Port
 * entries; no outer field has an initializer, so the strings and ports start null.
 */
package app.quote.api;

public class Device {
    public static final class Port {
        public int number = 0;
        public String name = "";
        public String protocol = "";
        public double speed = 0.0;
    }
    public String model;
    public String serial;
    public String vendor;
    public int rows;
    public int cols;
    public int version;
    public int mode;
    public double rate;
    public Port[] ports;
}
