// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.QuoteResponse;

public class QuoteDetailRequest extends Request {
    public void send(String code, IResponseInfoCallback<QuoteResponse> callback) {
        deliver(callback, new QuoteResponse());
    }
}
