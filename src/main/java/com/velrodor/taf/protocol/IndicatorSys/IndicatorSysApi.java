/*
 * Builds calls to the server function "rankingList". rankingList wraps a request in a new task,
 * writeRequest puts it under "stReq", and parseResponse pairs the return code with the decoded
 * RankingListRsp.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Pool statistics service: ranking lists of stock pools.
 */
public final class IndicatorSysApi {
    private final Context context;
    private final String appKey;

    public IndicatorSysApi(Context context, String appKey) {
        // Only the application context is kept, so a long-lived API object does not hold an
        // activity alive.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public RankingListTask rankingList(RankingListReq req) {
        return new RankingListTask(context, appKey, req);
    }

    public static final class RankingListResult {
        public final int code;
        public final RankingListRsp response;

        public RankingListResult(int code, RankingListRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class RankingListTask extends Call<RankingListResult> {
        private final RankingListReq request;

        public RankingListTask(Context context, String appKey, RankingListReq request) {
            super(context, appKey, "rankingList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public RankingListResult parseResponse(WupPacket wupPacket) {
            // The return code comes from the empty key with 0 as its default. A new RankingListRsp
            // is given as the default for "stRsp".
            return new RankingListResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new RankingListRsp()));
        }
    }
}
