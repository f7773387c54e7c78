/*
 * Wraps a SearchReq into an RPC call object. The client keeps an application context and a name,
 * and each newSearchRequest passes both, plus the request, to a new SearchRequestTask. The task
 * writes the request into a WupPacket under "stReq" and turns the reply packet into a SearchResult
 * holding an int code and an FPoolData.
 */
package com.velrodor.taf.protocol.QtAst;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class PoolSearchClient {

    private final Context appContext;
    private final String cacheKey;

    public PoolSearchClient(Context context, String cacheKey) {
        // Keeping the application context instead of the passed one means the client does not hold
        // a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.cacheKey = cacheKey;
    }

    public SearchRequestTask newSearchRequest(SearchReq request) {
        return new SearchRequestTask(appContext, cacheKey, request);
    }

    public static final class SearchRequestTask extends Call<SearchResult> {

        private final SearchReq request;

        public SearchRequestTask(Context context, String servantName, SearchReq request) {
            // The client's cacheKey arrives here as servantName; the method name is fixed.
            super(context, servantName, "search");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", request);
        }

        @Override
        public SearchResult parseResponse(WupPacket wupPacket) {
            // A fresh FPoolData is created on each call and passed as the second argument of get,
            // instead of sharing one instance.
            return new SearchResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new FPoolData()));
        }
    }

    public static final class SearchResult {
        public final int resultCode;
        public final FPoolData poolData;

        public SearchResult(int resultCode, FPoolData poolData) {
            this.resultCode = resultCode;
            this.poolData = poolData;
        }
    }
}
