// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.response.ConvertibleBoundResponse;
import com.mitake.core.response.IResponseInfoCallback;

public class ConvertibleDebtRequest extends Request {
    public void send(String code, IResponseInfoCallback<ConvertibleBoundResponse> callback) {
        deliver(callback, new ConvertibleBoundResponse());
    }
}
