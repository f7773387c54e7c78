/*
 * Prepares a single token-reporting task. The API object holds the application context and a tag,
 * and reportToken wraps each request in a new ReportTokenTask named reportToken. That task writes
 * the request under stReq and parses the reply into a status integer plus a ReportTokenRsp read
 * from stRsp.
 */
package com.velrodor.taf.protocol.Push;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class TokenApi {

    private final Context context;
    private final String tag;

    public TokenApi(Context context, String tag) {
        // The application context is kept instead of the caller's context, so an Activity is not
        // retained by this object.
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    public ReportTokenTask reportToken(ReportTokenReq req) {
        return new ReportTokenTask(this.context, this.tag, req);
    }

    public static final class ReportTokenResult {
        public final int ret;
        public final ReportTokenRsp rsp;

        public ReportTokenResult(int ret, ReportTokenRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class ReportTokenTask extends rpc.Call<ReportTokenResult> {
        private final ReportTokenReq req;

        public ReportTokenTask(Context c, String t, ReportTokenReq req) {
            super(c, t, "reportToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public ReportTokenResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            ReportTokenRsp rsp = wup.get("stRsp", new ReportTokenRsp());
            return new ReportTokenResult(ret, rsp);
        }
    }
}
