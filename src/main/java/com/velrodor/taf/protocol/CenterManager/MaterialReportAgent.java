/*
 * Creates the reportMaterial remote call, which sends an AdvMaterialReportReq under "req" and
 * keeps only the integer code from the reply. No response struct is decoded. The agent passes its
 * application context and app key to each new task.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Advertising report service: show and click reports of materials.
 */
public final class MaterialReportAgent {
    private final Context context;
    private final String appKey;

    public MaterialReportAgent(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public ReportTask reportMaterial(AdvMaterialReportReq req) {
        return new ReportTask(context, appKey, req);
    }

    public static final class ReportResult {
        public final int code;

        public ReportResult(int code) {
            this.code = code;
        }
    }

    public static final class ReportTask extends Call<ReportResult> {
        private final AdvMaterialReportReq request;

        public ReportTask(Context context, String appKey, AdvMaterialReportReq request) {
            // The operation name must match the server's; the request type is
            // AdvMaterialReportReq, not the ReportReq used by Reporter.
            super(context, appKey, "reportMaterial");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ReportResult parseResponse(WupPacket wupPacket) {
            // Only the integer code is kept, 0 when absent; any other reply entries are ignored.
            return new ReportResult(wupPacket.getInt("", 0));
        }
    }
}
