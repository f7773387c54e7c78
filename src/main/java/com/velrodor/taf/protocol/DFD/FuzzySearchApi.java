/*
 * Wraps the single fuzzySearch operation: FuzzySearchApi keeps an application context and user key
 * and builds FuzzySearchRequest objects from them. Each request writes its FuzzySearchReq under
 * "stReq". Its parseResponse produces a FuzzySearchResult holding the int result code, with 0 as
 * fallback, and a FuzzySearchRsp decoded from "stRsp".
 */
package com.velrodor.taf.protocol.DFD;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class FuzzySearchApi {
    private final Context appContext;
    private final String userKey;

    public static final class FuzzySearchResult {
        public final FuzzySearchRsp fuzzySearchRsp;
        public final int resultCode;

        public FuzzySearchResult(int resultCode, FuzzySearchRsp fuzzySearchRsp) {
            this.resultCode = resultCode;
            this.fuzzySearchRsp = fuzzySearchRsp;
        }
    }

    public static final class FuzzySearchRequest extends Call<FuzzySearchResult> {
        private final FuzzySearchReq request;

        @Override // request.WupRequest
        public FuzzySearchResult parseResponse(WupPacket packet) {
            // The fresh FuzzySearchRsp passed with "stRsp" sets the struct type the reply is
            // decoded into.
            return new FuzzySearchResult(packet.getInt("", 0), packet.get("stRsp", new FuzzySearchRsp()));
        }

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        public FuzzySearchRequest(Context context, String userKey, FuzzySearchReq request) {
            super(context, userKey, "fuzzySearch");
            this.request = request;
        }
    }

    public FuzzySearchApi(Context context, String userKey) {
        // Keeping the application context instead of the given one stops requests from pinning a
        // short-lived context.
        this.appContext = context.getApplicationContext();
        this.userKey = userKey;
    }

    public FuzzySearchRequest fuzzySearch(FuzzySearchReq request) {
        return new FuzzySearchRequest(this.appContext, this.userKey, request);
    }
}
