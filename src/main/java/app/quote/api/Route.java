/*
 * Holds a list of Hop entries, which starts null, together with a name, code, position, motion
 * values and four cost fields. Each Hop has a short type, a label, an address and a weight.
 */
package app.quote.api;

import java.util.List;

public class Route {

    public static class Hop {
        public short type = 0;
        public String label = "";
        public String address = "";
        public double weight = 0.0;
    }

    public List<Hop> hops;
    public String name = "";
    public short kind = 0;
    public String code = "";
    public double lat = 0.0;
    public double lon = 0.0;
    public double alt = 0.0;
    public double speed = 0.0;
    public double heading = 0.0;
    public double distance = 0.0;
    public double eta = 0.0;
    /**
     * Both indices start at 0, and nothing here checks them against the size of hops.
     */
    public int stopIndex = 0;
    public int legIndex = 0;
    public double costA = 0.0;
    public double costB = 0.0;
    public double costC = 0.0;
    public double costD = 0.0;
}
