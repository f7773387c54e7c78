/*
 * Creates remote-call tasks for two per-stock queries. Each task pairs a request with the stored
 * application Context and app key in a Call subclass, writes the request under "req", and reads an
 * int return code plus a typed response from "rsp".
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * 个股信息相关接口
 * 获取个股基础信息
 */
public final class StockInfoApi {
    private final Context context;
    private final String appKey;

    public StockInfoApi(Context context, String appKey) {
        // Swaps in the application Context immediately, so a null argument throws here and tasks
        // never get the caller's own Context.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public NewSgTask createNewSg(NewSgReq req) {
        return new NewSgTask(context, appKey, req);
    }

    /**
     * The method name does not match the task: createCommStk builds a StkGeneInfoTask, whose
     * operation name is getStkGeneInfo, from a CommStkReq.
     */
    public StkGeneInfoTask createCommStk(CommStkReq req) {
        return new StkGeneInfoTask(context, appKey, req);
    }

    public static final class StkGeneInfoResult {
        public final int returnCode;
        public final StkGeneInfoRsp response;

        public StkGeneInfoResult(int returnCode, StkGeneInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class StkGeneInfoTask extends Call<StkGeneInfoResult> {
        private final CommStkReq request;

        public StkGeneInfoTask(Context context, String appKey, CommStkReq req) {
            super(context, appKey, "getStkGeneInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public StkGeneInfoResult parseResponse(WupPacket wupPacket) {
            return new StkGeneInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new StkGeneInfoRsp()));
        }
    }

    public static final class NewSgResult {
        public final int returnCode;
        public final NewSgRsp response;

        public NewSgResult(int returnCode, NewSgRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class NewSgTask extends Call<NewSgResult> {
        private final NewSgReq request;

        public NewSgTask(Context context, String appKey, NewSgReq req) {
            // The operation string is getNewSGNum, capitalised differently from the NewSg class
            // names, so search for it verbatim.
            super(context, appKey, "getNewSGNum");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public NewSgResult parseResponse(WupPacket wupPacket) {
            // The return code defaults to 0 via getInt; a new NewSgRsp is passed to get with "rsp"
            // on each parse.
            return new NewSgResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new NewSgRsp()));
        }
    }
}
