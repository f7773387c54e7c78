/*
 * Builds calls for two remote functions, GetLatestData and GetStockAnomalyBroadcast, from one
 * stored application context and app key. Each factory method wraps its request struct in an
 * rpc.Call subclass. writeRequest places the struct in the packet under stReq, and parseResponse
 * reads an int status code and the stRsp struct into an immutable result holder. Both results
 * carry a LatestDataRsp.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class LatestDataClient {

    private final Context context;
    private final String appKey;
    public LatestDataClient(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an activity is not held by the client.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public final static class LatestDataRequest extends rpc.Call<LatestDataResult> {

        private final LatestDataReq request;

        public LatestDataRequest(Context context, String appKey, LatestDataReq request) {
            super(context, appKey, "GetLatestData");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public LatestDataResult parseResponse(WupPacket wupPacket) {
            // Reads the status code with 0 as the default, plus the stRsp struct; the new
            // LatestDataRsp argument fixes the type that get returns.
            return new LatestDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new LatestDataRsp()));
        }
    }

    public final static class LatestDataResult {

        public final int code;
        public final LatestDataRsp response;

        public LatestDataResult(int code, LatestDataRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public LatestDataRequest getLatestData(LatestDataReq request) {
        return new LatestDataRequest(this.context, this.appKey, request);
    }

    public final static class StockAnomalyBroadcastRequest extends rpc.Call<StockAnomalyBroadcastResult> {

        private final GetStockAnomalyBroadcastReq request;

        public StockAnomalyBroadcastRequest(Context context, String appKey, GetStockAnomalyBroadcastReq request) {
            super(context, appKey, "GetStockAnomalyBroadcast");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockAnomalyBroadcastResult parseResponse(WupPacket wupPacket) {
            // Decodes stRsp as a LatestDataRsp, the same type GetLatestData returns, so callers
            // read the broadcast through that struct's fields.
            return new StockAnomalyBroadcastResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new LatestDataRsp()));
        }
    }

    public final static class StockAnomalyBroadcastResult {

        public final int code;
        public final LatestDataRsp response;

        public StockAnomalyBroadcastResult(int code, LatestDataRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public StockAnomalyBroadcastRequest getStockAnomalyBroadcast(GetStockAnomalyBroadcastReq request) {
        return new StockAnomalyBroadcastRequest(this.context, this.appKey, request);
    }
}
