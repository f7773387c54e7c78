// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.response;

import com.mitake.core.bean.TickItem;

import java.util.List;

public class TickResponse {
    public List<TickItem> body;
    /**
     * Money flow of the same ticks, when the server sends it.
     */
    public List<TickItem> bodyFlow;
}
