/*
 * Builds one typed remote-call task per information query, pairing the caller's request object
 * with the stored application Context and app key in a Call subclass. Every task names its
 * operation through the string it hands to the Call constructor. It writes its request into the
 * outgoing WupPacket under "req". It turns the reply packet into a small immutable result that
 * pairs an int return code with a typed response read from "rsp". The factory keeps no per-call
 * state in its final fields, so one instance can create any number of tasks.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * 资讯服务
 */
public final class InfoRequestFactory {
    /**
     * Holds the application-level Context from the constructor, and every task created here
     * receives this one rather than the caller's Context. Tasks are therefore not handed a
     * shorter-lived Context such as an Activity.
     */
    private final Context appContext;
    /**
     * Passed unchanged to every task's Call constructor; it is not checked here, so a null key
     * reaches Call as null.
     */
    private final String appKey;

    public InfoRequestFactory(Context context, String appKey) {
        // getApplicationContext is called on the argument at once, so a null context fails here
        // with NullPointerException rather than later when a task is built.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * Each create method builds a new task on every call; nothing is cached or reused, and the
     * request object is kept as given, with no null check.
     */
    public FeatureInfoBatchTask createFeatureInfoBatch(FeatureInfoBatchReq req) {
        return new FeatureInfoBatchTask(appContext, appKey, req);
    }

    /**
     * Single-item counterpart of createFeatureInfoBatch: same shape, but the task uses the
     * operation name getFeatureInfo and the FeatureInfoReq and FeatureInfoRsp types.
     */
    public FeatureInfoTask createFeatureInfo(FeatureInfoReq req) {
        return new FeatureInfoTask(appContext, appKey, req);
    }

    public FloorInfoTask createFloorInfo(FloorInfoReq req) {
        return new FloorInfoTask(appContext, appKey, req);
    }

    /**
     * createHotFeatureInfo and createHotStockInfo differ only in request type, result type and the
     * operation name their tasks pass to Call.
     */
    public HotFeatureInfoTask createHotFeatureInfo(HotFeatureInfoReq req) {
        return new HotFeatureInfoTask(appContext, appKey, req);
    }

    public HotStockInfoTask createHotStockInfo(HotStockInfoReq req) {
        return new HotStockInfoTask(appContext, appKey, req);
    }

    public MarketIndexInfoTask createMarketIndexInfo(MarketIndexInfoReq req) {
        return new MarketIndexInfoTask(appContext, appKey, req);
    }

    public MenuInfoTask createMenuInfo(MenuInfoReq req) {
        return new MenuInfoTask(appContext, appKey, req);
    }

    public MessageInfoTask createMessageInfo(MessageInfoReq req) {
        return new MessageInfoTask(appContext, appKey, req);
    }

    public NoticeInfoTask createNoticeInfo(NoticeInfoReq req) {
        return new NoticeInfoTask(appContext, appKey, req);
    }

    public OtherInfoTask createOtherInfo(OtherInfoReq req) {
        return new OtherInfoTask(appContext, appKey, req);
    }

    public RiskTipTask createRiskTip(RiskTipReq req) {
        return new RiskTipTask(appContext, appKey, req);
    }

    /**
     * All twelve factory methods follow this pattern; adding a query means adding a Result class,
     * a Task class and one more method like this.
     */
    public SearchTermsTask createSearchTerms(SearchTermsReq req) {
        return new SearchTermsTask(appContext, appKey, req);
    }

    /**
     * Result of getSearchTerms: returnCode is the int read from the reply, with 0 passed as the
     * default, and response is the parsed SearchTermsRsp. Both fields are final, so a result is
     * fixed once built.
     */
    public static final class SearchTermsResult {
        public final int returnCode;
        public final SearchTermsRsp response;

        public SearchTermsResult(int returnCode, SearchTermsRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for the getSearchTerms operation; the request is captured at construction and only read
     * in writeRequest.
     */
    public static final class SearchTermsTask extends Call<SearchTermsResult> {
        private final SearchTermsReq request;

        public SearchTermsTask(Context context, String appKey, SearchTermsReq req) {
            // The third argument is the operation name, the only construction argument that
            // differs between the tasks in this class.
            super(context, appKey, "getSearchTerms");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            // Puts the request under the key "req"; every task in this file uses this same key,
            // and each parseResponse reads the reply payload from "rsp".
            requestPacket.put("req", request);
        }

        @Override
        public SearchTermsResult parseResponse(WupPacket wupPacket) {
            // Reads the return code with getInt and default 0, then the response with get, handing
            // it a newly built empty SearchTermsRsp along with the key; a fresh instance is
            // created on every parse.
            return new SearchTermsResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new SearchTermsRsp()));
        }
    }

    /**
     * Same shape as SearchTermsResult: a final return code plus the RiskTipRsp read from "rsp".
     */
    public static final class RiskTipResult {
        public final int returnCode;
        public final RiskTipRsp response;

        public RiskTipResult(int returnCode, RiskTipRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class RiskTipTask extends Call<RiskTipResult> {
        private final RiskTipReq request;

        public RiskTipTask(Context context, String appKey, RiskTipReq req) {
            // Operation name getRiskTip; the rest of this task matches SearchTermsTask line for
            // line.
            super(context, appKey, "getRiskTip");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public RiskTipResult parseResponse(WupPacket wupPacket) {
            return new RiskTipResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new RiskTipRsp()));
        }
    }

    public static final class OtherInfoResult {
        public final int returnCode;
        public final OtherInfoRsp response;

        public OtherInfoResult(int returnCode, OtherInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Sends OtherInfoReq as getOtherInfo; writeRequest adds only the "req" entry and writes
     * nothing else into the packet.
     */
    public static final class OtherInfoTask extends Call<OtherInfoResult> {
        private final OtherInfoReq request;

        public OtherInfoTask(Context context, String appKey, OtherInfoReq req) {
            super(context, appKey, "getOtherInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public OtherInfoResult parseResponse(WupPacket wupPacket) {
            // If the reply lacks a return code the result still carries 0, so returnCode alone
            // cannot tell a missing code from an explicit 0.
            return new OtherInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new OtherInfoRsp()));
        }
    }

    public static final class NoticeInfoResult {
        public final int returnCode;
        public final NoticeInfoRsp response;

        public NoticeInfoResult(int returnCode, NoticeInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getNoticeInfo; request, result and response types are all the NoticeInfo variants.
     */
    public static final class NoticeInfoTask extends Call<NoticeInfoResult> {
        private final NoticeInfoReq request;

        public NoticeInfoTask(Context context, String appKey, NoticeInfoReq req) {
            super(context, appKey, "getNoticeInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public NoticeInfoResult parseResponse(WupPacket wupPacket) {
            // The return code and the response are read independently, so a result can hold a
            // non-zero code together with a default-built NoticeInfoRsp.
            return new NoticeInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new NoticeInfoRsp()));
        }
    }

    public static final class MessageInfoResult {
        public final int returnCode;
        public final MessageInfoRsp response;

        public MessageInfoResult(int returnCode, MessageInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getMessageInfo, built by createMessageInfo with the factory's application Context.
     */
    public static final class MessageInfoTask extends Call<MessageInfoResult> {
        private final MessageInfoReq request;

        public MessageInfoTask(Context context, String appKey, MessageInfoReq req) {
            super(context, appKey, "getMessageInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public MessageInfoResult parseResponse(WupPacket wupPacket) {
            return new MessageInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new MessageInfoRsp()));
        }
    }

    public static final class MenuInfoResult {
        public final int returnCode;
        public final MenuInfoRsp response;

        public MenuInfoResult(int returnCode, MenuInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getMenuInfo; like every task here it overrides exactly the two hooks writeRequest
     * and parseResponse.
     */
    public static final class MenuInfoTask extends Call<MenuInfoResult> {
        private final MenuInfoReq request;

        public MenuInfoTask(Context context, String appKey, MenuInfoReq req) {
            super(context, appKey, "getMenuInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public MenuInfoResult parseResponse(WupPacket wupPacket) {
            return new MenuInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new MenuInfoRsp()));
        }
    }

    public static final class MarketIndexInfoResult {
        public final int returnCode;
        public final MarketIndexInfoRsp response;

        public MarketIndexInfoResult(int returnCode, MarketIndexInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getMarketIndexInfo; its result pairs the return code with a MarketIndexInfoRsp.
     */
    public static final class MarketIndexInfoTask extends Call<MarketIndexInfoResult> {
        private final MarketIndexInfoReq request;

        public MarketIndexInfoTask(Context context, String appKey, MarketIndexInfoReq req) {
            super(context, appKey, "getMarketIndexInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public MarketIndexInfoResult parseResponse(WupPacket wupPacket) {
            return new MarketIndexInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new MarketIndexInfoRsp()));
        }
    }

    public static final class HotStockInfoResult {
        public final int returnCode;
        public final HotStockInfoRsp response;

        public HotStockInfoResult(int returnCode, HotStockInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getHotStockInfo; the request stays in a final field, so a task always sends the
     * request it was built with.
     */
    public static final class HotStockInfoTask extends Call<HotStockInfoResult> {
        private final HotStockInfoReq request;

        public HotStockInfoTask(Context context, String appKey, HotStockInfoReq req) {
            super(context, appKey, "getHotStockInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public HotStockInfoResult parseResponse(WupPacket wupPacket) {
            return new HotStockInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new HotStockInfoRsp()));
        }
    }

    public static final class HotFeatureInfoResult {
        public final int returnCode;
        public final HotFeatureInfoRsp response;

        public HotFeatureInfoResult(int returnCode, HotFeatureInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getHotFeatureInfo, the counterpart of HotStockInfoTask for the HotFeatureInfo
     * types.
     */
    public static final class HotFeatureInfoTask extends Call<HotFeatureInfoResult> {
        private final HotFeatureInfoReq request;

        public HotFeatureInfoTask(Context context, String appKey, HotFeatureInfoReq req) {
            super(context, appKey, "getHotFeatureInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public HotFeatureInfoResult parseResponse(WupPacket wupPacket) {
            return new HotFeatureInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new HotFeatureInfoRsp()));
        }
    }

    public static final class FloorInfoResult {
        public final int returnCode;
        public final FloorInfoRsp response;

        public FloorInfoResult(int returnCode, FloorInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getFloorInfo; result and response types follow the same FloorInfo naming.
     */
    public static final class FloorInfoTask extends Call<FloorInfoResult> {
        private final FloorInfoReq request;

        public FloorInfoTask(Context context, String appKey, FloorInfoReq req) {
            super(context, appKey, "getFloorInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public FloorInfoResult parseResponse(WupPacket wupPacket) {
            return new FloorInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new FloorInfoRsp()));
        }
    }

    public static final class FeatureInfoBatchResult {
        public final int returnCode;
        public final FeatureInfoBatchRsp response;

        public FeatureInfoBatchResult(int returnCode, FeatureInfoBatchRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Batch variant: the whole FeatureInfoBatchReq goes into the packet as the single "req" entry
     * rather than as one entry per item.
     */
    public static final class FeatureInfoBatchTask extends Call<FeatureInfoBatchResult> {
        private final FeatureInfoBatchReq request;

        public FeatureInfoBatchTask(Context context, String appKey, FeatureInfoBatchReq req) {
            super(context, appKey, "getFeatureInfoBatch");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public FeatureInfoBatchResult parseResponse(WupPacket wupPacket) {
            // The reply is read as one FeatureInfoBatchRsp under "rsp", with a new empty instance
            // passed to get each time.
            return new FeatureInfoBatchResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new FeatureInfoBatchRsp()));
        }
    }

    public static final class FeatureInfoResult {
        public final int returnCode;
        public final FeatureInfoRsp response;

        public FeatureInfoResult(int returnCode, FeatureInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    /**
     * Task for getFeatureInfo, the single-item form of FeatureInfoBatchTask.
     */
    public static final class FeatureInfoTask extends Call<FeatureInfoResult> {
        private final FeatureInfoReq request;

        public FeatureInfoTask(Context context, String appKey, FeatureInfoReq req) {
            super(context, appKey, "getFeatureInfo");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public FeatureInfoResult parseResponse(WupPacket wupPacket) {
            // Same parsing as the other tasks: return code via getInt with default 0, payload from
            // "rsp" with a new FeatureInfoRsp passed in.
            return new FeatureInfoResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new FeatureInfoRsp()));
        }
    }
}
