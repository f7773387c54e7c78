/*
 * Turns typed index requests into RPC calls. Each builder returns a new Call subclass bound to the
 * application context, the caller's tag and a fixed server function name. writeRequest puts the
 * request struct into the outgoing packet, and parseResponse copies the return code and the
 * decoded struct into an immutable result. Only the context and tag are shared between calls, so
 * one protocol object can build any number of requests.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * Factory for the request objects of the index data service. Each builder only wraps its argument
 * in a new request; every request sends its body under "stReq" and reads the reply from "stRsp",
 * with the return code under "". The result classes are also what PacketCodec builds for the same
 * request types on the socket path.
 */
public final class IndicatorSysProtocol {
    /**
     * The application context is taken in the constructor, so this object never holds an activity
     * or other short-lived context.
     */
    private final Context appContext;
    /**
     * Passed unchanged as the second argument of every Call constructor. The code here gives it no
     * other meaning.
     */
    private final String tag;

    public IndicatorSysProtocol(Context context, String str) {
        this.appContext = context.getApplicationContext();
        this.tag = str;
    }

    /**
     * buildRegIndex and buildRegIndexEx take the same RegIndexReq type. They differ only in the
     * server function ("regIndex" versus "regIndexEx") and in what the reply decodes to:
     * IndexSerialData versus IndexStockList.
     */
    public IndicatorDataRequest buildRegIndex(RegIndexReq req) {
        return new IndicatorDataRequest(this.appContext, this.tag, req);
    }

    public IndicatorPeriodRequest buildRegIndexEx(RegIndexReq req) {
        return new IndicatorPeriodRequest(this.appContext, this.tag, req);
    }

    /**
     * Each builder stores the caller's request by reference and does no checks. A null request
     * therefore reaches writeRequest as it is, and the object should not be altered before the
     * call has written it.
     */
    public IndicatorListRequest buildRegStockIndex(RegStockIndexReq req) {
        return new IndicatorListRequest(this.appContext, this.tag, req);
    }

    /**
     * The heartbeat builder yields a call whose result has only a return code. Any "stRsp" in the
     * reply is not read.
     */
    public IndicatorHbRequest buildIndexHeart(IndexHeartReq req) {
        return new IndicatorHbRequest(this.appContext, this.tag, req);
    }

    public IndicatorInfoListRequest buildIndexList(GetIndexListReq req) {
        return new IndicatorInfoListRequest(this.appContext, this.tag, req);
    }

    public IndicatorDrawIconRequest buildIndexIcon(GetIndexIconReq req) {
        return new IndicatorDrawIconRequest(this.appContext, this.tag, req);
    }

    public DrawLineConfigRequest buildDrawLineConfig(GetDrawLineConfigReq req) {
        return new DrawLineConfigRequest(this.appContext, this.tag, req);
    }

    public IndicatorRegPoolRequest buildRegPool(RegPoolReq req) {
        return new IndicatorRegPoolRequest(this.appContext, this.tag, req);
    }

    /**
     * Series of a registered index for one stock (request type 47).
     */
    public static final class IndicatorDataResult {
        /**
         * The return code is read from the empty key with 0 as its default. So 0 appears both for
         * a reply that says 0 and for one carrying no code.
         */
        public final int retCode;
        public final IndexSerialData rsp;

        public IndicatorDataResult(int i, IndexSerialData r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class IndicatorDataRequest extends Call<IndicatorDataResult> {
        private final RegIndexReq request;

        public IndicatorDataRequest(Context context, String str, RegIndexReq req) {
            // Function "regIndex". Together with the response type, it is all that separates this
            // call from IndicatorPeriodRequest, which sends the same RegIndexReq.
            super(context, str, "regIndex");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            // The request struct goes in as it is, under the key shared by every request in this
            // class.
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorDataResult parseResponse(WupPacket wupPacket) {
            // A new empty IndexSerialData is supplied as the "stRsp" default, so a fresh default
            // object is created on every parse rather than shared between results.
            return new IndicatorDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new IndexSerialData()));
        }
    }

    /**
     * Stock list of a registered index (request type 73).
     */
    public static final class IndicatorPeriodResult {
        /**
         * Immutable once built. rsp is whatever the packet yielded for "stRsp", possibly the empty
         * default object.
         */
        public final int retCode;
        public final IndexStockList rsp;

        public IndicatorPeriodResult(int i, IndexStockList r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class IndicatorPeriodRequest extends Call<IndicatorPeriodResult> {
        private final RegIndexReq request;

        public IndicatorPeriodRequest(Context context, String str, RegIndexReq req) {
            super(context, str, "regIndexEx");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorPeriodResult parseResponse(WupPacket wupPacket) {
            return new IndicatorPeriodResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new IndexStockList()));
        }
    }

    /**
     * Index values registered for one stock (request type 48).
     */
    public static final class IndicatorListResult {
        public final int retCode;
        public final StockIndexData rsp;

        public IndicatorListResult(int i, StockIndexData r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class IndicatorListRequest extends Call<IndicatorListResult> {
        private final RegStockIndexReq request;

        public IndicatorListRequest(Context context, String str, RegStockIndexReq req) {
            // Uses RegStockIndexReq rather than RegIndexReq. Its reply, StockIndexData, carries a
            // StockIndexItem array and an SIndexDataNew array.
            super(context, str, "regStockIndex");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorListResult parseResponse(WupPacket wupPacket) {
            // A new StockIndexData is the "stRsp" default. When that default is what comes back,
            // both of its arrays stay null as the constructor left them.
            return new IndicatorListResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new StockIndexData()));
        }
    }

    /**
     * Keeps index registrations alive; only the return code comes back (request type 49).
     */
    public static final class IndicatorHbResult {
        public final int retCode;

        public IndicatorHbResult(int i) {
            this.retCode = i;
        }
    }

    public static final class IndicatorHbRequest extends Call<IndicatorHbResult> {
        private final IndexHeartReq request;

        public IndicatorHbRequest(Context context, String str, IndexHeartReq req) {
            // Function "indexHeart". Nothing in this class schedules it, so the caller decides how
            // often a heartbeat is sent.
            super(context, str, "indexHeart");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorHbResult parseResponse(WupPacket wupPacket) {
            // Only the return code is read. Because the default is 0, a reply missing the code
            // looks the same as a code of 0.
            return new IndicatorHbResult(wupPacket.getInt("", 0));
        }
    }

    /**
     * Catalogue of the available indexes (request type 75).
     */
    public static final class IndicatorInfoListResult {
        public final int retCode;
        public final GetIndexListRsp rsp;

        public IndicatorInfoListResult(int i, GetIndexListRsp r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    /**
     * From here on, each request type maps onto exactly one response type, unlike RegIndexReq,
     * which serves two calls.
     */
    public static final class IndicatorInfoListRequest extends Call<IndicatorInfoListResult> {
        private final GetIndexListReq request;

        public IndicatorInfoListRequest(Context context, String str, GetIndexListReq req) {
            super(context, str, "getIndexList");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorInfoListResult parseResponse(WupPacket wupPacket) {
            // A new GetIndexListRsp is created on every parse as the "stRsp" default, so two
            // results never share that default object.
            return new IndicatorInfoListResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new GetIndexListRsp()));
        }
    }

    /**
     * Icons drawn on index charts (request type 76).
     */
    public static final class IndicatorDrawIconResult {
        public final int retCode;
        public final GetIndexIconRsp rsp;

        public IndicatorDrawIconResult(int i, GetIndexIconRsp r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class IndicatorDrawIconRequest extends Call<IndicatorDrawIconResult> {
        private final GetIndexIconReq request;

        public IndicatorDrawIconRequest(Context context, String str, GetIndexIconReq req) {
            super(context, str, "getIndexIcon");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorDrawIconResult parseResponse(WupPacket wupPacket) {
            // The result keeps both parts even when retCode is non-zero. Checking the code is left
            // to whoever reads the result.
            return new IndicatorDrawIconResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new GetIndexIconRsp()));
        }
    }

    /**
     * Draw-line tool configuration (request type 77).
     */
    public static final class DrawLineConfigResult {
        public final int retCode;
        public final GetDrawLineConfigRsp rsp;

        public DrawLineConfigResult(int i, GetDrawLineConfigRsp r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class DrawLineConfigRequest extends Call<DrawLineConfigResult> {
        private final GetDrawLineConfigReq request;

        public DrawLineConfigRequest(Context context, String str, GetDrawLineConfigReq req) {
            // Function "getDrawLineConfig". Its GetDrawLineConfigRsp is read under the same
            // "stRsp" key as every other call here.
            super(context, str, "getDrawLineConfig");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public DrawLineConfigResult parseResponse(WupPacket wupPacket) {
            return new DrawLineConfigResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new GetDrawLineConfigRsp()));
        }
    }

    /**
     * Registered stock pool (request type 79).
     */
    public static final class IndicatorRegPoolResult {
        public final int retCode;
        public final RegPoolRsp rsp;

        public IndicatorRegPoolResult(int i, RegPoolRsp r) {
            this.retCode = i;
            this.rsp = r;
        }
    }

    public static final class IndicatorRegPoolRequest extends Call<IndicatorRegPoolResult> {
        private final RegPoolReq request;

        public IndicatorRegPoolRequest(Context context, String str, RegPoolReq req) {
            // Function "regPool". The reply decodes into RegPoolRsp.
            super(context, str, "regPool");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IndicatorRegPoolResult parseResponse(WupPacket wupPacket) {
            // Java evaluates arguments left to right, so the return code is read before the
            // response struct. Both come from the same reply packet and neither depends on the
            // other.
            return new IndicatorRegPoolResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new RegPoolRsp()));
        }
    }
}
