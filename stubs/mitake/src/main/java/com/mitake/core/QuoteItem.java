// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core;

/**
 * One security as the SDK knows it.
 */
public class QuoteItem {
    public String id;
    public String name;
    public String subtype;
    public String lastPrice;
    public String preClosePrice;

    @Override
    public String toString() {
        return "QuoteItem{" + id + "," + subtype + "}";
    }
}
