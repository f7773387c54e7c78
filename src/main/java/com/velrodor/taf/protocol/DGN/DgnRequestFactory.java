/*
 * Builds typed remote calls to one named service and turns their replies into simple result
 * objects. The factory keeps an application context and a service name, and passes both to each
 * call it creates. Each call object writes its request struct into the packet under "stReq". When
 * the reply arrives, it reads a return code and a response body from "stRsp" and wraps them in a
 * final result holder.
 */
package com.velrodor.taf.protocol.DGN;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

public final class DgnRequestFactory {
    private final Context appContext;
    private final String serviceName;

    public DgnRequestFactory(Context context, String name) {
        // The application-wide context is kept rather than the caller's context, so a short-lived
        // context passed in is not held by the factory.
        appContext = context.getApplicationContext();
        serviceName = name;
    }

    /**
     * Each call returns a new call object, so the factory holds no state per request.
     */
    public GetFactorListRequest createFactorListRequest(GetFactorListReq req) {
        return new GetFactorListRequest(appContext, serviceName, req);
    }

    public SearchRequest createSearchRequest(SearchReq req) {
        return new SearchRequest(appContext, serviceName, req);
    }
    
    /**
     * Call to the "search" function of the service.
     */
    public static final class SearchRequest extends Call<SearchResult> {

        private final SearchReq request;

        public SearchRequest(Context context, String serviceName, SearchReq req) {
            // "search" is the remote function name, so it must match the name the service exposes.
            super(context, serviceName, "search");
            request = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SearchResult parseResponse(WupPacket packet) {
            // The return code is read under an empty-string key with 0 passed as the default, and
            // the same pattern is used in both calls.
            int retCode = packet.getInt("", 0);
            // A fresh FPoolData is passed as the default for "stRsp", so the result is built from
            // that object when the body cannot be read.
            FPoolData rspData = packet.get("stRsp", new FPoolData());
            return new SearchResult(retCode, rspData);
        }
    }
    
    /**
     * Pairs the return code with the decoded body; neither is checked here, so callers must
     * inspect retCode themselves.
     */
    public static final class SearchResult {
        public final int retCode;
        public final FPoolData poolData;
        
        public SearchResult(int retCode, FPoolData data) {
            this.retCode = retCode;
            this.poolData = data;
        }
    }

    public static final class GetFactorListRequest extends Call<GetFactorListResult> {

        private final GetFactorListReq request;

        public GetFactorListRequest(Context context, String serviceName, GetFactorListReq req) {
            // "listFactors" is the remote function name, and the request struct is sent under the
            // same "stReq" key as in the search call.
            super(context, serviceName, "listFactors");
            request = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetFactorListResult parseResponse(WupPacket packet) {
            int retCode = packet.getInt("", 0);
            GetFactorListRsp rspData = packet.get("stRsp", new GetFactorListRsp());
            return new GetFactorListResult(retCode, rspData);
        }
    }

    public static final class GetFactorListResult {
        public final int retCode;
        public final GetFactorListRsp response;

        public GetFactorListResult(int retCode, GetFactorListRsp response) {
            this.retCode = retCode;
            this.response = response;
        }
    }
}
