/*
 * Market-data source contract: createRequest picks the share of a request the source can serve,
 * handleRequest reports through its return code how it dealt with a request, and the remaining
 * methods cover setup, teardown, account changes and state.
 */
package com.velrodor.sdk.market.internal.handler;

import app.hq.request.MarketRequest;
import app.quote.model.QuoteCallback;

/**
 * A source of market data the request dispatcher offers each request to.
 */
public interface MarketHandler {

    /**
     * Returns the part of the request this handler serves, or null when it serves none of it.
     */
    MarketRequest createRequest(MarketRequest request, QuoteCallback callback);

    /**
     * Returns 0 when not handled, 1 when sent once, 2 when it claims the request and keeps it live.
     */
    int handleRequest(MarketRequest request, MarketRequest originRequest);

    void release();

    void init();

    void onUserChanged(String upId, String guid, String accountId, String token, int type, int level);

    int getState();
}
