/*
 * Builds typed request objects for six block and index queries. Each build method wraps the
 * caller's request struct, together with the stored application context and app key, in a Call
 * subclass that carries one operation string. The Call puts the struct into a WupPacket in
 * writeRequest, and in parseResponse turns the reply packet into a result holder made of a return
 * code and a response struct. The client keeps no per-request state, so one instance can build any
 * number of requests.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 板块数据服务
 */
public final class BlockDataClient {

    /**
     * Shared by every request this client builds; set once in the constructor and never changed
     * afterwards.
     */
    private final Context context;
    private final String appKey;

    public BlockDataClient(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so a client built from a
        // short-lived context such as an Activity does not keep it alive; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 请求板块变动数据
     *
     * @param request 请求信息
     */
    public BlockChangesRequest buildBlockChangesRequest(BlockChangesReq request) {
        // Each call returns a new request object that keeps a reference to the struct, not a copy,
        // so changing the struct before writeRequest runs changes what goes into the packet.
        return new BlockChangesRequest(context, appKey, request);
    }

    /**
     * 按日期请求Dxjl数据
     *
     * @param request 请求信息
     */
    public DxjlByDateRequest buildDxjlByDateRequest(SGetDxjlByDateReq request) {
        return new DxjlByDateRequest(context, appKey, request);
    }

    /**
     * 按日期请求指数数据
     *
     * @param request 请求信息
     */
    public IndexByDateRequest buildIndexByDateRequest(SGetIndexByDateReq request) {
        return new IndexByDateRequest(context, appKey, request);
    }

    /**
     * 按区间请求指数数据
     *
     * @param request 请求信息
     */
    public IndexIntervalNewRequest buildIndexByIntervalRequest(SGetIndexByIntervalReq request) {
        return new IndexIntervalNewRequest(context, appKey, request);
    }

    /**
     * 按日期请求领先板块数据
     *
     * @param request 请求信息
     */
    public LeadBlockRequest buildLeadBlockRequest(LeadBlockReq request) {
        return new LeadBlockRequest(context, appKey, request);
    }

    /**
     * 请求股票池股票统计数据
     *
     * @param request 请求信息
     */
    public StkPoolStatisRequest buildStkPoolStatisRequest(SGetIndexByDateReq request) {
        // Takes the same SGetIndexByDateReq type as buildIndexByDateRequest; only the operation
        // string, the response key type and the result class differ.
        return new StkPoolStatisRequest(context, appKey, request);
    }

    /**
     * 请求股票池股票统计数据结果
     */
    public static final class StkPoolStatisResult {
        /** 股票池股票统计数据结果返回码 */
        public final int returnCode;
        /** 股票池股票统计数据结果返回信息 */
        public final SGetStkPoolStatisRsp response;

        /**
         * Holds exactly what parseResponse read from the reply; both fields are final, so a result
         * cannot be changed once built, and the same pattern repeats in every result class below.
         */
        public StkPoolStatisResult(int returnCode, SGetStkPoolStatisRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 请求领先板块数据结果
     */
    public static final class LeadBlockResult {
        /** 领先板块数据结果返回码 */
        public final int returnCode;
        /** 领先板块数据结果返回信息 */
        public final LeadBlockRsp response;

        public LeadBlockResult(int returnCode, LeadBlockRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 请求区间指数数据结果
     */
    public static final class IndexIntervalNewResult {
        /** 区间指数数据结果返回码 */
        public final int returnCode;
        /** 区间指数数据结果返回信息 */
        public final SGetIndexByIntervalNewRsp response;

        public IndexIntervalNewResult(int returnCode, SGetIndexByIntervalNewRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 请求日期指数数据结果
     */
    public static final class IndexByDateResult {
        /** 日期指数数据结果返回码 */
        public final int returnCode;
        /** 日期指数数据结果返回信息 */
        public final SGetIndexRsp response;

        public IndexByDateResult(int returnCode, SGetIndexRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 请求Dxjl数据结果
     */
    public static final class DxjlByDateResult {
        /** Dxjl数据结果返回码 */
        public final int returnCode;
        /** Dxjl数据结果返回信息 */
        public final SGetDxjlByDateRsp response;

        public DxjlByDateResult(int returnCode, SGetDxjlByDateRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * 板块变动数据结果
     */
    public static final class BlockChangesResult {
        /** 板块变动数据结果返回码 */
        public final int returnCode;
        /** 板块变动数据结果返回信息 */
        public final BlockChangesRsp response;

        public BlockChangesResult(int returnCode, BlockChangesRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Pairs the stock pool statistics operation with the "req" and "rsp" packet keys; Call carries
     * the context, key and operation string, and this subclass only fills and reads the packet.
     */
    public static final class StkPoolStatisRequest extends Call<StkPoolStatisResult> {
        private final SGetIndexByDateReq request;

        public StkPoolStatisRequest(Context context, String appKey, SGetIndexByDateReq request) {
            // The operation string is handed to Call unchanged, and the request struct is kept
            // until writeRequest puts it into the packet.
            super(context, appKey, "getStkPoolStatisData");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // The key is chosen per operation: this request uses "req", while the lead block and
            // block changes requests use "stReq".
            packet.put("req", request);
        }

        @Override
        public StkPoolStatisResult parseResponse(WupPacket packet) {
            // The result comes from two packet reads: the return code through getInt with 0 as its
            // default argument, and the response through get with a new empty
            // SGetStkPoolStatisRsp, which also fixes the static type get returns.
            return new StkPoolStatisResult(packet.getInt("", 0), packet.get("rsp", new SGetStkPoolStatisRsp()));
        }
    }

    public static final class LeadBlockRequest extends Call<LeadBlockResult> {
        private final LeadBlockReq request;

        public LeadBlockRequest(Context context, String appKey, LeadBlockReq request) {
            // Uses the "stReq" and "stRsp" keys, unlike the "req"/"rsp" pair used by the index,
            // Dxjl and stock pool requests in this client.
            super(context, appKey, "getLeadBlkByDateDX");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public LeadBlockResult parseResponse(WupPacket packet) {
            return new LeadBlockResult(packet.getInt("", 0), packet.get("stRsp", new LeadBlockRsp()));
        }
    }

    /**
     * The request struct is SGetIndexByIntervalReq, but the reply is read as
     * SGetIndexByIntervalNewRsp under the "rsp" key.
     */
    public static final class IndexIntervalNewRequest extends Call<IndexIntervalNewResult> {
        private final SGetIndexByIntervalReq request;

        public IndexIntervalNewRequest(Context context, String appKey, SGetIndexByIntervalReq request) {
            super(context, appKey, "getIndexByIntervalNew");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public IndexIntervalNewResult parseResponse(WupPacket packet) {
            return new IndexIntervalNewResult(packet.getInt("", 0), packet.get("rsp", new SGetIndexByIntervalNewRsp()));
        }
    }

    public static final class IndexByDateRequest extends Call<IndexByDateResult> {
        private final SGetIndexByDateReq request;

        public IndexByDateRequest(Context context, String appKey, SGetIndexByDateReq request) {
            super(context, appKey, "getIndexByDateNew");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public IndexByDateResult parseResponse(WupPacket packet) {
            // The response is read as SGetIndexRsp, so the date-based index request and the stock
            // pool request share a request type but not a response type.
            return new IndexByDateResult(packet.getInt("", 0), packet.get("rsp", new SGetIndexRsp()));
        }
    }

    public static final class DxjlByDateRequest extends Call<DxjlByDateResult> {
        private final SGetDxjlByDateReq request;

        public DxjlByDateRequest(Context context, String appKey, SGetDxjlByDateReq request) {
            super(context, appKey, "getDxjlByDate");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public DxjlByDateResult parseResponse(WupPacket packet) {
            return new DxjlByDateResult(packet.getInt("", 0), packet.get("rsp", new SGetDxjlByDateRsp()));
        }
    }

    /**
     * Sends the struct under "stReq" and reads BlockChangesRsp back from "stRsp", the same key
     * pair as LeadBlockRequest.
     */
    public static final class BlockChangesRequest extends Call<BlockChangesResult> {
        private final BlockChangesReq request;

        public BlockChangesRequest(Context context, String appKey, BlockChangesReq request) {
            super(context, appKey, "getBlkChangesDX");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public BlockChangesResult parseResponse(WupPacket packet) {
            return new BlockChangesResult(packet.getInt("", 0), packet.get("stRsp", new BlockChangesRsp()));
        }
    }
}
