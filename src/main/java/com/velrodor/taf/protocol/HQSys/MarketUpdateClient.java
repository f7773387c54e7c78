/*
 * Builds requests for the market update operation. buildMarketUpdateRequest pairs a
 * JMarketsUpdateReq with the stored application context and app key in a MarketUpdateRequest. That
 * Call writes the struct under "stReq" and turns the reply into a MarketUpdateResult made of a
 * return code and a JMarketsUpdateRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 市场行情更新服务
 */
public final class MarketUpdateClient {

    private final Context context;
    private final String appKey;

    public MarketUpdateClient(Context context, String appKey) {
        // Keeps the application context, not the caller's, so a long-lived client does not hold an
        // Activity; the app key is stored as given, including null.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 请求市场更新数据
     *
     * @param request 请求信息
     */
    public MarketUpdateRequest buildMarketUpdateRequest(JMarketsUpdateReq request) {
        return new MarketUpdateRequest(context, appKey, request);
    }

    /**
     * 请求市场更新数据结果
     */
    public static final class MarketUpdateResult {
        /** 市场更新数据返回码 */
        public final int returnCode;
        /** 市场更新数据返回信息 */
        public final JMarketsUpdateRsp response;

        public MarketUpdateResult(int returnCode, JMarketsUpdateRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class MarketUpdateRequest extends Call<MarketUpdateResult> {
        private final JMarketsUpdateReq request;

        public MarketUpdateRequest(Context context, String appKey, JMarketsUpdateReq request) {
            super(context, appKey, "getMarketUpdate");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public MarketUpdateResult parseResponse(WupPacket packet) {
            // Two reads make the result: getInt with 0 as its default argument for the code, and
            // get on "stRsp" with a new JMarketsUpdateRsp, which also sets the type returned.
            return new MarketUpdateResult(packet.getInt("", 0), packet.get("stRsp", new JMarketsUpdateRsp()));
        }
    }
}
