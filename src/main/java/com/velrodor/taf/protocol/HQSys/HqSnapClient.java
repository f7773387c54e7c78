/*
 * Builds requests for the market snapshot operation. buildHqSnapRequest wraps an HHqSnapReq with
 * the client's application context and app key in an HqSnapRequest. That Call writes the struct
 * under "stReq" and reads the reply into an HqSnapResult holding the return code and an
 * HHqSnapRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 行情系统行情快照服务
 */
public final class HqSnapClient {

    private final Context context;
    private final String appKey;

    public HqSnapClient(Context context, String appKey) {
        // Stores the application context so the client does not hold on to the caller's context; a
        // null context fails here with NullPointerException.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 请求行情快照数据
     *
     * @param request 请求信息
     */
    public HqSnapRequest buildHqSnapRequest(HHqSnapReq request) {
        return new HqSnapRequest(context, appKey, request);
    }

    /**
     * 行情快照数据结果
     */
    public static final class HqSnapResult {
        /** 行情快照数据返回码 */
        public final int returnCode;
        /** 行情快照数据返回信息 */
        public final HHqSnapRsp response;

        public HqSnapResult(int returnCode, HHqSnapRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class HqSnapRequest extends Call<HqSnapResult> {
        private final HHqSnapReq request;

        public HqSnapRequest(Context context, String appKey, HHqSnapReq request) {
            super(context, appKey, "getHqSnap");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public HqSnapResult parseResponse(WupPacket packet) {
            // The return code comes from getInt with 0 as its default argument, and the response
            // from the "stRsp" entry, with a new HHqSnapRsp passed as the second argument to get.
            return new HqSnapResult(packet.getInt("", 0), packet.get("stRsp", new HHqSnapRsp()));
        }
    }
}
