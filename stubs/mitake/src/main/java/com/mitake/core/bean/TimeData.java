// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

/**
 * Trading day a tick or chart query refers to, as yyyyMMdd.
 */
public class TimeData {
    private final String date;

    public TimeData(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
