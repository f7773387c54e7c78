/*
 * Builds one RPC task per QtAst operation, each bound to the application context and servant name
 * captured when the factory was created. Every task extends rpc.Call and passes an operation name
 * string to its superclass. It also fills two hooks: writeRequest stores the caller's request
 * object under the key "stReq", and parseResponse turns the reply packet into a small immutable
 * result holding an int code and the "stRsp" body. The factory methods only construct tasks and
 * neither start nor cache them, so each call yields a separate task. The result classes carry no
 * behaviour beyond their two final fields.
 */
package com.velrodor.taf.protocol.QtAst;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;

/**
 * QtAst协议请求的工厂类
 */
public final class QtAstRequestFactory {
    /**
     * Set once in the constructor from getApplicationContext(), so tasks made here are handed the
     * application context rather than whatever Context was passed to the factory, such as an
     * Activity.
     */
    private final Context appContext;
    private final String servantName;

    /**
     * Calls getApplicationContext() on its argument at once, so a null Context fails here rather
     * than when a task is built. servantName is stored as given, null included, and every task
     * this factory creates shares it.
     */
    public QtAstRequestFactory(Context appContext, String servantName) {
        this.appContext = appContext.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Like every factory method here, this builds a new task on each call and keeps the request by
     * reference. Changes made to the request object before writeRequest runs are therefore what
     * gets written.
     */
    public BlockStockTask createBlockStockTask(BlockStockListReq request) {
        return new BlockStockTask(appContext, servantName, request);
    }

    /**
     * Takes the same PoolDataReq type as createPoolDataTask; the two tasks differ only in the
     * operation string they pass to rpc.Call and in the response type they parse.
     */
    public DragonModelListTask createDragonModelListTask(PoolDataReq request) {
        return new DragonModelListTask(appContext, servantName, request);
    }

    public SmartSelectionTask createSmartSelectionTask(GetSmartSelectionListReq request) {
        return new SmartSelectionTask(appContext, servantName, request);
    }

    /**
     * Unlike most methods here it has no create prefix, yet it only constructs the task, as the
     * others do. It shares SearchReq and the FPoolData response type with search.
     */
    public LhzySearchTask lhzySearch(SearchReq request) {
        return new LhzySearchTask(appContext, servantName, request);
    }

    public PoolDataTask createPoolDataTask(PoolDataReq request) {
        return new PoolDataTask(appContext, servantName, request);
    }

    public SearchTask search(SearchReq request) {
        return new SearchTask(appContext, servantName, request);
    }

    /**
     * FpFilter is the request type for four operations: ztClassify, ztStageDetail,
     * ztStageStatistics and ztxyStatistics. One filter object can therefore be handed to several
     * of these factory methods.
     */
    public ZtClassifyTask createZtClassifyTask(FpFilter request) {
        return new ZtClassifyTask(appContext, servantName, request);
    }

    public ZtPoolTask createZtPoolTask(ZtPoolReq request) {
        return new ZtPoolTask(appContext, servantName, request);
    }

    public ZtStageDetailTask createZtStageDetailTask(FpFilter request) {
        return new ZtStageDetailTask(appContext, servantName, request);
    }

    public ZtStageStatisticsTask createZtStageStatisticsTask(FpFilter request) {
        return new ZtStageStatisticsTask(appContext, servantName, request);
    }

    public ZtxyStatisticsTask createZtxyStatisticsTask(FpFilter request) {
        return new ZtxyStatisticsTask(appContext, servantName, request);
    }

    /**
     * ztxyStatistics结果
     */
    public static final class ZtxyStatisticsResult {
        /**
         * Read by parseResponse through getInt with 0 as its second argument, separately from the
         * response body.
         */
        public final int code;
        /**
         * Whatever packet.get returns for "stRsp" when it is given a newly built ZtxyStatisticsRsp
         * as its second argument.
         */
        public final ZtxyStatisticsRsp response;

        public ZtxyStatisticsResult(int code, ZtxyStatisticsRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * ztxyStatistics请求
     */
    public static final class ZtxyStatisticsTask extends rpc.Call<ZtxyStatisticsResult> {
        private final FpFilter request;

        public ZtxyStatisticsTask(Context context, String servantName, FpFilter request) {
            // This operation string is the only thing that distinguishes this task from the three
            // other tasks that also send an FpFilter.
            super(context, servantName, "ztxyStatistics");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // Every task here writes its request under the same key, "stReq"; only the operation
            // string passed to the superclass tells the requests apart.
            packet.put("stReq", request);
        }

        @Override
        public ZtxyStatisticsResult parseResponse(WupPacket packet) {
            // Builds the result in one expression: first the int code, then the body read under
            // "stRsp" with a new empty response as the second argument. Each parse therefore hands
            // packet.get its own new instance rather than one shared between calls.
            return new ZtxyStatisticsResult(packet.getInt("", 0), packet.get("stRsp", new ZtxyStatisticsRsp()));
        }
    }

    /**
     * 涨停梯队统计结果
     */
    public static final class ZtStageStatisticsResult {
        public final int code;
        public final ZtStageStatisticsRsp response;

        public ZtStageStatisticsResult(int code, ZtStageStatisticsRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 涨停梯队统计
     */
    public static final class ZtStageStatisticsTask extends rpc.Call<ZtStageStatisticsResult> {
        private final FpFilter request;

        public ZtStageStatisticsTask(Context context, String servantName, FpFilter request) {
            super(context, servantName, "ztStageStatistics");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ZtStageStatisticsResult parseResponse(WupPacket packet) {
            // Same pattern as ZtxyStatisticsTask; only the operation string and the
            // ZtStageStatisticsRsp body type differ.
            return new ZtStageStatisticsResult(packet.getInt("", 0), packet.get("stRsp", new ZtStageStatisticsRsp()));
        }
    }

    /**
     * 涨停梯队明细结果
     */
    public static final class ZtStageDetailResult {
        public final int code;
        public final ZtStageDetailRsp response;

        public ZtStageDetailResult(int code, ZtStageDetailRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 涨停梯队明细
     */
    public static final class ZtStageDetailTask extends rpc.Call<ZtStageDetailResult> {
        private final FpFilter request;

        public ZtStageDetailTask(Context context, String servantName, FpFilter request) {
            super(context, servantName, "ztStageDetail");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ZtStageDetailResult parseResponse(WupPacket packet) {
            return new ZtStageDetailResult(packet.getInt("", 0), packet.get("stRsp", new ZtStageDetailRsp()));
        }
    }

    /**
     * 涨停池列表结果
     */
    public static final class ZtPoolResult {
        public final int code;
        public final ZtPoolRsp response;

        public ZtPoolResult(int code, ZtPoolRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 涨停池列表
     */
    public static final class ZtPoolTask extends rpc.Call<ZtPoolResult> {
        private final ZtPoolReq request;

        public ZtPoolTask(Context context, String servantName, ZtPoolReq request) {
            // ztPool is the only operation here with its own ZtPoolReq request type. The request
            // is written under "stReq", and the reply is read as a ZtPoolRsp.
            super(context, servantName, "ztPool");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ZtPoolResult parseResponse(WupPacket packet) {
            return new ZtPoolResult(packet.getInt("", 0), packet.get("stRsp", new ZtPoolRsp()));
        }
    }

    /**
     * 涨停归类结果
     */
    public static final class ZtClassifyResult {
        public final int code;
        public final ZtClassifyRsp response;

        public ZtClassifyResult(int code, ZtClassifyRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 涨停归类
     */
    public static final class ZtClassifyTask extends rpc.Call<ZtClassifyResult> {
        private final FpFilter request;

        public ZtClassifyTask(Context context, String servantName, FpFilter request) {
            super(context, servantName, "ztClassify");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ZtClassifyResult parseResponse(WupPacket packet) {
            return new ZtClassifyResult(packet.getInt("", 0), packet.get("stRsp", new ZtClassifyRsp()));
        }
    }

    /**
     * 搜索结果
     */
    public static final class SearchResult {
        public final int code;
        /**
         * Typed FPoolData rather than a dedicated response class, the same type that
         * LhzySearchResult holds.
         */
        public final FPoolData response;

        public SearchResult(int code, FPoolData response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 搜索
     */
    public static final class SearchTask extends rpc.Call<SearchResult> {
        private final SearchReq request;

        public SearchTask(Context context, String servantName, SearchReq request) {
            // search and lhzySearch both send a SearchReq and both read the body into FPoolData.
            // The operation string given here is the only difference between the two tasks.
            super(context, servantName, "search");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SearchResult parseResponse(WupPacket packet) {
            return new SearchResult(packet.getInt("", 0), packet.get("stRsp", new FPoolData()));
        }
    }

    /**
     * poolData结果
     */
    public static final class PoolDataResult {
        public final int code;
        public final PoolDataRsp response;

        public PoolDataResult(int code, PoolDataRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * poolData
     */
    public static final class PoolDataTask extends rpc.Call<PoolDataResult> {
        private final PoolDataReq request;

        public PoolDataTask(Context context, String servantName, PoolDataReq request) {
            super(context, servantName, "poolData");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public PoolDataResult parseResponse(WupPacket packet) {
            return new PoolDataResult(packet.getInt("", 0), packet.get("stRsp", new PoolDataRsp()));
        }
    }

    /**
     * lhzy搜索结果
     */
    public static final class LhzySearchResult {
        public final int code;
        public final FPoolData response;

        public LhzySearchResult(int code, FPoolData response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * lhzy搜索
     */
    public static final class LhzySearchTask extends rpc.Call<LhzySearchResult> {
        private final SearchReq request;

        public LhzySearchTask(Context context, String servantName, SearchReq request) {
            super(context, servantName, "lhzySearch");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public LhzySearchResult parseResponse(WupPacket packet) {
            return new LhzySearchResult(packet.getInt("", 0), packet.get("stRsp", new FPoolData()));
        }
    }

    /**
     * 智能选股列表结果
     */
    public static final class SmartSelectionResult {
        public final int code;
        public final GetSmartSelectionListRsp response;

        public SmartSelectionResult(int code, GetSmartSelectionListRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 智能选股列表
     */
    public static final class SmartSelectionTask extends rpc.Call<SmartSelectionResult> {
        private final GetSmartSelectionListReq request;

        public SmartSelectionTask(Context context, String servantName, GetSmartSelectionListReq request) {
            // The operation string is getSmartSelectionList, not the class name, so renaming the
            // class leaves the string passed to rpc.Call unchanged.
            super(context, servantName, "getSmartSelectionList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SmartSelectionResult parseResponse(WupPacket packet) {
            return new SmartSelectionResult(packet.getInt("", 0), packet.get("stRsp", new GetSmartSelectionListRsp()));
        }
    }

    /**
     * 龙头模型列表结果
     */
    public static final class DragonModelListResult {
        public final int code;
        public final DragonModelListRsp response;

        public DragonModelListResult(int code, DragonModelListRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 龙头模型列表
     */
    public static final class DragonModelListTask extends rpc.Call<DragonModelListResult> {
        private final PoolDataReq request;

        public DragonModelListTask(Context context, String servantName, PoolDataReq request) {
            super(context, servantName, "dragonModelList");
            // Same PoolDataReq as PoolDataTask, but a different operation string and a
            // DragonModelListRsp body.
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public DragonModelListResult parseResponse(WupPacket packet) {
            return new DragonModelListResult(packet.getInt("", 0), packet.get("stRsp", new DragonModelListRsp()));
        }
    }

    /**
     * 板块股票列表结果
     */
    public static final class BlockStockResult {
        public final int code;
        public final BlockStockListRsp response;

        public BlockStockResult(int code, BlockStockListRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * 板块股票列表
     */
    public static final class BlockStockTask extends rpc.Call<BlockStockResult> {
        private final BlockStockListReq request;

        public BlockStockTask(Context context, String servantName, BlockStockListReq request) {
            // The string blockStk, not the class name BlockStockTask, is what this task passes to
            // rpc.Call to name its operation.
            super(context, servantName, "blockStk");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public BlockStockResult parseResponse(WupPacket packet) {
            return new BlockStockResult(packet.getInt("", 0), packet.get("stRsp", new BlockStockListRsp()));
        }
    }
}
