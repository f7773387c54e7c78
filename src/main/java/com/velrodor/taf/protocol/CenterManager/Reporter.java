/*
 * Creates the "report" remote call, which sends a ReportReq under "req" and keeps only the integer
 * code from the reply. The reporter passes its application context and app key to each new task; a
 * task holds nothing else but its request.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Protocol report service: records that a user signed a protocol.
 */
public final class Reporter {
    private final Context context;
    private final String appKey;

    public Reporter(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public ReportTask report(ReportReq req) {
        return new ReportTask(context, appKey, req);
    }

    public static final class ReportResult {
        public final int code;

        public ReportResult(int code) {
            this.code = code;
        }
    }

    public static final class ReportTask extends Call<ReportResult> {
        private final ReportReq request;

        public ReportTask(Context context, String appKey, ReportReq request) {
            // The operation name must match the server side; it differs from MaterialReportAgent's
            // "reportMaterial".
            super(context, appKey, "report");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ReportResult parseResponse(WupPacket wupPacket) {
            // The code defaults to 0 when absent, and no response struct is decoded.
            return new ReportResult(wupPacket.getInt("", 0));
        }
    }
}
