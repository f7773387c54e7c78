// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

/**
 * One trade of a tick list.
 */
public class TickItem {
    public int time;
    public double price;
    public long volume;
    /**
     * 1 buy, 2 sell, 0 unknown.
     */
    public int side;
}
