// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

/**
 * One K-line bar.
 */
public class OHLCItem {
    public int period;
    public int date;
    public int time;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double closePrice;
    public long volume;
    public double amount;
}
