// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.QuoteItem;
import com.mitake.core.response.ChartResponse;
import com.mitake.core.response.IResponseInfoCallback;

public class ChartRequestV2 extends Request {
    public void send(String code, String chartType, int version, IResponseInfoCallback callback) {
        deliver(callback, new ChartResponse());
    }

    public void send(QuoteItem item, String chartType, IResponseInfoCallback callback, boolean cached) {
        deliver(callback, new ChartResponse());
    }
}
