/*
 * Wraps an upload RPC. createUpload pairs an UploadFileReq with the stored context and app id in
 * an UploadRequest. That request puts the UploadFileReq into the outgoing packet under the key req
 * and turns the reply packet into an UploadResult.
 */
package com.velrodor.taf.protocol.FileFdfs;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class FileUploader {
    private final Context context;
    private final String appId;

    public FileUploader(Context context, String appId) {
        // Only the application context is kept, so a FileUploader does not keep a shorter-lived
        // component such as an Activity alive.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * Returns a new, separate call object for every request.
     */
    public UploadRequest createUpload(UploadFileReq req) {
        return new UploadRequest(context, appId, req);
    }

    public static final class UploadRequest extends Call<UploadResult> {
        private final UploadFileReq req;

        public UploadRequest(Context context, String appKey, UploadFileReq req) {
            // The remote method name is fixed, so every call made through this class targets
            // uploadFile.
            super(context, appKey, "uploadFile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        /**
         * Reads the return code with 0 as the default, and reads the body under the key rsp with a
         * new UploadFileRsp as the value given to packet.get.
         */
        @Override
        public UploadResult parseResponse(WupPacket packet) {
            // The empty key carries the call's return code.
            return new UploadResult(packet.getInt("", 0), packet.get("rsp", new UploadFileRsp()));
        }
    }

    /**
     * Two codes are kept apart here: errCode comes from the packet itself, while rsp.errCode comes
     * from the decoded UploadFileRsp.
     */
    public static final class UploadResult {
        public final UploadFileRsp rsp;
        public final int errCode;

        public UploadResult(int errCode, UploadFileRsp rsp) {
            this.errCode = errCode;
            this.rsp = rsp;
        }
    }
}
