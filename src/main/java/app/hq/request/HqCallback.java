/*
 * Receives each market request's response, its errors with a code and throwable, and completion.
 */
package app.hq.request;

import rpc.Response;

public interface HqCallback {

    void onResponse(MarketRequest request, Response quoteResponse);

    void onComplete();

    void onError(MarketRequest request, int errorCode, Throwable error);
    
}
