/*
 * Sends an OCRReq through the rpc Call mechanism and returns the status code with the decoded
 * OCRRsp. OcrClient stores the application context and user key once, and each newTask call wraps
 * one request in a fresh OcrTask. writeRequest puts the request into the packet under "req", and
 * parseResponse reads the reply.
 */
package com.velrodor.taf.protocol.Comm;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * OCR图片识别的客户端，该客户端采用Call的方式实现。
 */
public final class OcrClient {
    private final Context appContext;
    private final String userKey;

    public OcrClient(Context context, String userKey) {
        // Keeps the application-wide context rather than the one passed in.
        this.appContext = context.getApplicationContext();
        this.userKey = userKey;
    }

    public OcrTask newTask(OCRReq req) {
        return new OcrTask(appContext, userKey, req);
    }

    /**
     * 请求返回码及识别返回包
     */
    public static final class OcrResult {

        public final int code;
        public final OCRRsp rsp;

        public OcrResult(int code, OCRRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    /**
     * TAF服务请求
     */
    public static final class OcrTask extends Call<OcrResult> {

        private final OCRReq req;

        public OcrTask(Context context, String userKey, OCRReq req) {
            super(context, userKey, "analy");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public OcrResult parseResponse(WupPacket packet) {
            // The code is read from the empty key with 0 as the default, and the reply from "rsp"
            // with a new OCRRsp as the default.
            return new OcrResult(packet.getInt("", 0), packet.get("rsp", new OCRRsp()));
        }
    }
}
