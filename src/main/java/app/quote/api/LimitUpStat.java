/*
 * A plain data holder for one day's rise and fall counts of a market; every count starts at zero.
 */
package app.quote.api;

import java.util.Map;

/**
 * Rise/fall distribution of one market on one trade date.
 */
public class LimitUpStat {
    public int tradeDate = 0;
    public int riseCount = 0;
    public int fallCount = 0;
    public int flatCount = 0;
    public int suspendCount = 0;
    public int limitUpCount = 0;
    public int limitDownCount = 0;
    public int upOver5Count = 0;
    public int downOver5Count = 0;
    /**
     * Null until set; its keys and values are boxed Integers.
     */
    public Map<Integer, Integer> distribution;
}
