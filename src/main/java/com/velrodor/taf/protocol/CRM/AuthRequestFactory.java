/*
 * Builds remote calls that send a code and then confirm it. The constructor fixes an application
 * context and a servant name. Each factory method wraps its request in a new task that carries
 * those two values plus a fixed remote function name. A task's writeRequest stores the request
 * under "req", and parseResponse combines getInt("", 0) with the struct read under "rsp" into an
 * immutable result.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class AuthRequestFactory {
    public static final class ConfirmCodeResult {
        public final int code;
        public final CommonResult response;

        public ConfirmCodeResult(int code, CommonResult response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class ConfirmCodeTask extends Call<ConfirmCodeResult> {
        private final MobileLoginReq request;

        public ConfirmCodeTask(Context context, String servantName, MobileLoginReq request) {
            // The remote function is "confirmCode", yet the request is a MobileLoginReq, the same
            // type LoginClient.mobileLogin sends under "mobileLogin".
            super(context, servantName, "confirmCode");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ConfirmCodeResult parseResponse(WupPacket wupPacket) {
            return new ConfirmCodeResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new CommonResult())
            );
        }
    }
    public static final class SendCodeResult {
        public final int code;
        public final SendCodeRsp response;

        public SendCodeResult(int code, SendCodeRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class SendCodeTask extends Call<SendCodeResult> {
        private final SendCodeReq request;

        public SendCodeTask(Context context, String servantName, SendCodeReq request) {
            super(context, servantName, "sendCode");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public SendCodeResult parseResponse(WupPacket wupPacket) {
            return new SendCodeResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new SendCodeRsp())
            );
        }
    }

    private final Context context;
    private final String servantName;

    public AuthRequestFactory(Context context, String servantName) {
        // Only the application context is kept, so tasks hold it rather than a short-lived
        // Activity; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.servantName = servantName;
    }

    public ConfirmCodeTask confirmCode(MobileLoginReq mobileLoginReq) {
        return new ConfirmCodeTask(this.context, this.servantName, mobileLoginReq);
    }
    /**
     * Each call builds a new task and nothing is cached, so two calls with the same request give
     * two independent tasks.
     */
    public SendCodeTask sendCode(SendCodeReq sendCodeReq) {
        return new SendCodeTask(this.context, this.servantName, sendCodeReq);
    }
}
