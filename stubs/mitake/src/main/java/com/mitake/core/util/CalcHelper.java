// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.util;

import com.mitake.core.bean.OHLCItem;

import java.util.List;

public final class CalcHelper {

    private CalcHelper() {
    }

    /**
     * Fills prices a bar lacks (no trade in the period) from the previous close, so every bar
     * can be drawn.
     */
    public static void complementKline(List<OHLCItem> bars) {
        if (bars == null) {
            return;
        }
        double lastClose = 0;
        for (OHLCItem bar : bars) {
            if (bar.closePrice == 0) {
                bar.closePrice = lastClose;
            }
            if (bar.openPrice == 0) {
                bar.openPrice = bar.closePrice;
            }
            if (bar.highPrice == 0) {
                bar.highPrice = Math.max(bar.openPrice, bar.closePrice);
            }
            if (bar.lowPrice == 0) {
                bar.lowPrice = Math.min(bar.openPrice, bar.closePrice);
            }
            lastClose = bar.closePrice;
        }
    }
}
