package chip;

/**
 * Chip (cost) distribution computed for one K-line bar: volumes held per price tick (0.01)
 * and the figures derived from them.
 */
public class ChipBucket {
    public final int date;
    public int highTick;
    public int lowTick;
    public double highPrice;
    public double lowPrice;
    public double totalVolume;
    public double totalCost;
    /**
     * Runs of ticks: each run starts at startTicks[i], spans tickCounts[i] ticks and holds
     * volumes[i] per tick.
     */
    public int[] startTicks;
    public int[] tickCounts;
    public float[] volumes;
    public int tickTotal;
    public float maxVolume;
    // prices below which 5 %, 15 %, 85 % and 95 % of the chips lie; -1 until found
    public double price5;
    public double price15;
    public double price85;
    public double price95;
    public double profitVolume;
    public double avgCost;
    public double profitRatio;
    public double concentration90;
    public double concentration70;

    public ChipBucket(int date) {
        this.date = date;
    }
}
