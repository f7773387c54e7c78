// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.QuoteItem;
import com.mitake.core.bean.OHLCResultV3;
import com.mitake.core.response.IResponseInfoCallback;

public class OHLCRequestV3 extends Request {
    public void send(QuoteItem item, String period, int fuquan, String guid, IResponseInfoCallback callback) {
        deliver(callback, new OHLCResultV3());
    }

    public void send(String code, String period, int fuquan, String guid, IResponseInfoCallback callback) {
        deliver(callback, new OHLCResultV3());
    }

    public void send(QuoteItem item, String guid, String period, int fuquan, IResponseInfoCallback callback) {
        deliver(callback, new OHLCResultV3());
    }

    public void send(String code, String guid, String period, int fuquan, IResponseInfoCallback callback) {
        deliver(callback, new OHLCResultV3());
    }
}
