/*
 * Builds call objects for two operations: sendCode and confirmCode each wrap a request in a new
 * task that extends Call. In writeRequest, each task puts its request into a WupPacket under
 * "req". In parseResponse, it reads an int code, plus a typed reply under "rsp", into a small
 * immutable response holder. The agent keeps only the application context and the app key, which
 * every task it creates shares.
 */
package com.velrodor.taf.protocol.COMMON;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * SMS code service: sends a verification code to a phone and confirms it.
 */
public final class SmsServiceAgent {
    private final Context context;
    private final String appKey;

    public SmsServiceAgent(Context context, String appKey) {
        // Keeping the application context rather than the given one means the agent does not hold
        // the caller's context alive; a null context fails here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public SendCodeTask sendCode(SendCodeReq req) {
        return new SendCodeTask(context, appKey, req);
    }

    public ConfirmCodeTask confirmCode(ConfirmCodeReq req) {
        return new ConfirmCodeTask(context, appKey, req);
    }

    public static final class SendCodeResponse {
        public final int code;
        public final SendCodeRsp rsp;

        public SendCodeResponse(int code, SendCodeRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class SendCodeTask extends Call<SendCodeResponse> {
        private final SendCodeReq request;

        public SendCodeTask(Context context, String appKey, SendCodeReq request) {
            // The third argument is the operation name handed to Call; the confirm task passes
            // "confirmCode" instead.
            super(context, appKey, "sendCode");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public SendCodeResponse parseResponse(WupPacket wupPacket) {
            // A new SendCodeRsp is built on every parse and passed to get together with the "rsp"
            // key.
            return new SendCodeResponse(wupPacket.getInt("", 0), wupPacket.get("rsp", new SendCodeRsp()));
        }
    }

    public static final class ConfirmCodeResponse {
        public final int code;
        public final ConfirmCodeRsp rsp;

        public ConfirmCodeResponse(int code, ConfirmCodeRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class ConfirmCodeTask extends Call<ConfirmCodeResponse> {
        private final ConfirmCodeReq request;

        public ConfirmCodeTask(Context context, String appKey, ConfirmCodeReq request) {
            super(context, appKey, "confirmCode");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ConfirmCodeResponse parseResponse(WupPacket wupPacket) {
            return new ConfirmCodeResponse(wupPacket.getInt("", 0), wupPacket.get("rsp", new ConfirmCodeRsp()));
        }
    }
}
