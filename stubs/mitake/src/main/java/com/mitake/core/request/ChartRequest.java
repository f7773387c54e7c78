// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

public class ChartRequest {
    public enum ChartTypeType {
        ChartTypeOneDay,
        ChartTypeFiveDay
    }

    public ChartTypeType type;
    public String code;
}
