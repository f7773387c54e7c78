/*
 * Holds a start and end, a repeat flag, an interval and an array of Slot entries that starts null.
 * Each Slot has a short minute, prices, volumes split into buy and sell, an amount and an int
 * date.
 */
package app.quote.api;

public final class Schedule {
    public static final class Slot {
        public short minute = 0;
        public double price = 0.0;
        public double avgPrice = 0.0;
        public long volume = 0L;
        public long buyVolume = 0L;
        public long sellVolume = 0L;
        public double amount = 0.0;
        public long volInStock = 0L;
        public boolean active = false;
        public int date = 0;
        public double lead = 0.0;
        public double iopv = 0.0;
    }
    public int start = 0;
    public int end = 0;
    public boolean repeating = false;
    public double interval = 0.0;
    public Slot[] slots = null;
}
