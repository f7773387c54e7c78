// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickRestoreResponse;

public class L2TickRestoreRequest extends Request {
    public void send(String code, String timePoint, String subtype, IResponseInfoCallback<L2TickRestoreResponse> callback) {
        deliver(callback, new L2TickRestoreResponse());
    }
}
