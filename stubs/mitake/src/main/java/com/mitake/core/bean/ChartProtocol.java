// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

import com.mitake.core.request.ChartRequest;

/**
 * Body of a chart reply: the request it answers and the chart of the day.
 */
public class ChartProtocol {
    public ChartRequest request;
    public StockChartDay_Protocol chartTxtBody;
}
