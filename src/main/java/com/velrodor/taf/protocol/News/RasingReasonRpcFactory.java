/*
 * Builds the single remote call getRasingReasonBs. The factory stores an application context and
 * app key. Each task it creates writes its RasingReasonReq under req and reads back an int code
 * and a RasingReasonRes body into an immutable result.
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class RasingReasonRpcFactory {
    private final Context context;
    private final String appKey;

    public static final class RasingReasonResult {
        public final int resultCode;
        public final RasingReasonRes response;

        public RasingReasonResult(int resultCode, RasingReasonRes response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class RasingReasonTask extends rpc.Call<RasingReasonResult> {
        private final RasingReasonReq request;

        public RasingReasonTask(Context context, String appKey, RasingReasonReq request) {
            super(context, appKey, "getRasingReasonBs");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public RasingReasonResult parseResponse(WupPacket packet) {
            // Unlike the news tasks, the body is looked up under the key res rather than rsp, so
            // this parser and the news parsers cannot be swapped for one another.
            return new RasingReasonResult(packet.getInt("", 0), packet.get("res", new RasingReasonRes()));
        }
    }

    public RasingReasonRpcFactory(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public RasingReasonTask newRasingReasonTask(RasingReasonReq req) {
        return new RasingReasonTask(context, appKey, req);
    }
}
