/*
 * Builds request objects for three search-side operations, listFactors, searchData and search,
 * each a Call subclass with its own immutable result type. Instances hold the application context
 * and user key, and each factory method passes them with the caller's request struct to a new
 * request. Requests write the struct under "stReq". Their parseResponse reads an int result code
 * with a 0 fallback, plus a response struct from "stRsp" whose type comes from the template object
 * passed in.
 */
package com.velrodor.taf.protocol.DFD;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class SearchApi {
    private final Context appContext;
    private final String userKey;

    public static final class FactorListResult {
        /**
         * Factor list returned by listFactors, decoded as GetFactorListRsp.
         */
        public final GetFactorListRsp factorList;
        public final int resultCode;

        public FactorListResult(int resultCode, GetFactorListRsp factorList) {
            this.resultCode = resultCode;
            this.factorList = factorList;
        }
    }

    public static final class ListFactorsRequest extends Call<FactorListResult> {
        private final GetFactorListReq request;

        @Override // request.WupRequest
        public FactorListResult parseResponse(WupPacket packet) {
            return new FactorListResult(packet.getInt("", 0), packet.get("stRsp", new GetFactorListRsp()));
        }

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        public ListFactorsRequest(Context context, String userKey, GetFactorListReq request) {
            super(context, userKey, "listFactors");
            this.request = request;
        }
    }

    public SearchApi(Context context, String userKey) {
        this.appContext = context.getApplicationContext();
        this.userKey = userKey;
    }

    public ListFactorsRequest listFactors(GetFactorListReq request) {
        return new ListFactorsRequest(this.appContext, this.userKey, request);
    }

    public static final class SearchDataResult {
        public final int resultCode;
        public final SearchData searchData;

        public SearchDataResult(int resultCode, SearchData searchData) {
            this.resultCode = resultCode;
            this.searchData = searchData;
        }
    }

    public static final class SearchDataRequest extends Call<SearchDataResult> {
        private final SearchReq request;

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        @Override // request.WupRequest
        public SearchDataResult parseResponse(WupPacket packet) {
            // searchData and search send the same SearchReq type but decode "stRsp" into different
            // structs: SearchData here and FPoolData in SearchRequest. Choosing the factory method
            // therefore chooses the reply shape.
            return new SearchDataResult(packet.getInt("", 0), packet.get("stRsp", new SearchData()));
        }

        public SearchDataRequest(Context context, String userKey, SearchReq request) {
            super(context, userKey, "searchData");
            this.request = request;
        }
    }

    /**
     * Returns a fresh request per call. The SearchReq is held by reference, so changing it before
     * writeRequest runs changes what goes into the packet.
     */
    public SearchDataRequest searchData(SearchReq request) {
        return new SearchDataRequest(this.appContext, this.userKey, request);
    }

    public static final class PoolDataResult {
        public final FPoolData poolData;
        public final int resultCode;

        public PoolDataResult(int resultCode, FPoolData poolData) {
            this.resultCode = resultCode;
            this.poolData = poolData;
        }
    }

    public static final class SearchRequest extends Call<PoolDataResult> {
        private final SearchReq request;

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        @Override // request.WupRequest
        public PoolDataResult parseResponse(WupPacket packet) {
            return new PoolDataResult(packet.getInt("", 0), packet.get("stRsp", new FPoolData()));
        }

        public SearchRequest(Context context, String userKey, SearchReq request) {
            // Apart from the response type, the name string given to Call is the only thing that
            // separates this request from SearchDataRequest.
            super(context, userKey, "search");
            this.request = request;
        }
    }

    public SearchRequest search(SearchReq request) {
        return new SearchRequest(this.appContext, this.userKey, request);
    }
}
