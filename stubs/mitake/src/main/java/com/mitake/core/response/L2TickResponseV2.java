// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.response;

import com.mitake.core.bean.TickItem;

import java.util.List;

public class L2TickResponseV2 {
    public List<TickItem> body;
    public List<TickItem> bodyFlow;
    public List<TickItem> bodyUnusual;
}
