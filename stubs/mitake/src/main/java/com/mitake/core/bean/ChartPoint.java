// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

/**
 * One minute of an intraday chart.
 */
public class ChartPoint {
    public int minute;
    public double price;
    public double averagePrice;
    public long volume;
}
