/*
 * Builds requests for the stock factor operation. buildStockFactorRequest wraps an HStockFactorReq
 * with the stored application context and app key in a StockFactorRequest. That Call writes the
 * struct under "stReq" and decodes the reply into a StockFactorResult holding a return code and an
 * HStockFactorRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 行情系统证券因子服务
 */
public final class StockFactorClient {

    private final Context context;
    private final String appKey;

    public StockFactorClient(Context context, String appKey) {
        // Storing the application context keeps the client from retaining an Activity; passing
        // null for context throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 请求证券因子数据
     *
     * @param request 请求信息
     */
    public StockFactorRequest buildStockFactorRequest(HStockFactorReq request) {
        return new StockFactorRequest(context, appKey, request);
    }

    /**
     * 请求证券因子数据结果
     */
    public static final class StockFactorResult {
        /** 证券因子数据返回码 */
        public final int returnCode;
        /** 证券因子数据返回信息 */
        public final HStockFactorRsp response;

        public StockFactorResult(int returnCode, HStockFactorRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class StockFactorRequest extends Call<StockFactorResult> {
        private final HStockFactorReq request;

        public StockFactorRequest(Context context, String appKey, HStockFactorReq request) {
            super(context, appKey, "getStockFactor");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public StockFactorResult parseResponse(WupPacket packet) {
            // The return code comes from getInt with 0 as its default argument, and the response
            // from get on "stRsp" with a new HStockFactorRsp as its second argument.
            return new StockFactorResult(packet.getInt("", 0), packet.get("stRsp", new HStockFactorRsp()));
        }
    }
}
