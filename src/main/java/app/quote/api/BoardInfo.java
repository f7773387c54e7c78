/*
 * A plain data holder for a broker queue; the Broker name fields default to empty strings rather
 * than null.
 */
package app.quote.api;

import android.util.SparseArray;

/**
 * Hong Kong broker queue of one stock: brokers per price level on each side.
 */
public class BoardInfo {
    public static class Broker {
        public String id = "";
        public String enName = "";
        public String enShortName = "";
        public String chName = "";
        public String chShortName = "";
    }

    public int market = 0;
    public String code = "";
    /**
     * Both SparseArrays are keyed by int and stay null until set.
     */
    public SparseArray<Broker[]> buyBrokers;
    public SparseArray<Broker[]> sellBrokers;
}
