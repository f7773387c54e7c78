// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday chart of one trading day.
 */
public class StockChartDay_Protocol {
    public int date;
    public double preClosePrice;
    public List<ChartPoint> points = new ArrayList<>();
}
