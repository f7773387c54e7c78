/*
 * Wraps one media-upload call for a servant. uploadMediaData puts the request under "req" in a new
 * task, and parseResponse pairs getInt("", 0) with the UploadMediaDataRsp read under "rsp".
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class UploadMediaClient {
    public static final class UploadMediaDataResult {
        public final int code;
        public final UploadMediaDataRsp response;

        public UploadMediaDataResult(int code, UploadMediaDataRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class UploadMediaDataTask extends Call<UploadMediaDataResult> {
        private final UploadMediaDataReq request;

        public UploadMediaDataTask(Context context, String servantName, UploadMediaDataReq request) {
            // The remote function name "uploadMediaData" is fixed here and passed to the Call base
            // together with the context and servant name.
            super(context, servantName, "uploadMediaData");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public UploadMediaDataResult parseResponse(WupPacket wupPacket) {
            return new UploadMediaDataResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new UploadMediaDataRsp())
            );
        }
    }

    private final Context context;
    private final String servantName;

    public UploadMediaClient(Context context, String servantName) {
        // The application context is stored rather than the caller's, so tasks created later do
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.servantName = servantName;
    }

    public UploadMediaDataTask uploadMediaData(UploadMediaDataReq uploadMediaDataReq) {
        return new UploadMediaDataTask(this.context, this.servantName, uploadMediaDataReq);
    }
}
