/*
 * Wraps the remote call getCYQ from a stored application context and app key. createRequest builds
 * a CYQRequest that puts the CYQReq into the outgoing packet under stReq. The request turns a
 * reply packet into a CYQResult that pairs an int status code with the decoded CYQRsp.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class CYQClient {

    private final Context context;
    private final String appKey;
    public CYQClient(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so the client does not hold
        // on to a short-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public final static class CYQRequest extends rpc.Call<CYQResult> {

        private final CYQReq request;

        public CYQRequest(Context context, String appKey, CYQReq request) {
            super(context, appKey, "getCYQ");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public CYQResult parseResponse(WupPacket wupPacket) {
            return new CYQResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new CYQRsp()));
        }
    }

    public final static class CYQResult {

        public final int code;
        public final CYQRsp response;

        public CYQResult(int code, CYQRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public CYQRequest createRequest(CYQReq request) {
        return new CYQRequest(this.context, this.appKey, request);
    }
}
