/*
 * Creates call objects for one operation: scrollMessage wraps a ScrollMessageReq in a new
 * ScrollMessageTask built on Call. The task puts the request into a WupPacket under "req". On
 * reply, it builds an immutable ScrollMessageResponse from an int code and a ScrollMessageRsp read
 * under "rsp".
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Message service of the center manager: the scrolling messages shown on the home screen.
 */
public final class CenterManagerClient {
    private final Context context;
    private final String appKey;

    public CenterManagerClient(Context context, String appKey) {
        // Only the application context is kept, so the client does not hold the caller's context
        // alive.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public ScrollMessageTask scrollMessage(ScrollMessageReq req) {
        return new ScrollMessageTask(context, appKey, req);
    }

    public static final class ScrollMessageResponse {
        public final int code;
        public final ScrollMessageRsp rsp;

        public ScrollMessageResponse(int code, ScrollMessageRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class ScrollMessageTask extends Call<ScrollMessageResponse> {
        private final ScrollMessageReq request;

        public ScrollMessageTask(Context context, String appKey, ScrollMessageReq request) {
            // The operation name given to Call is "getScrollMessage", which differs from the Java
            // method name scrollMessage.
            super(context, appKey, "getScrollMessage");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ScrollMessageResponse parseResponse(WupPacket wupPacket) {
            // A new ScrollMessageRsp is built on every parse and passed to get with the "rsp" key.
            return new ScrollMessageResponse(wupPacket.getInt("", 0), wupPacket.get("rsp", new ScrollMessageRsp()));
        }
    }
}
