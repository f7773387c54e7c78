/*
 * Builds typed request objects for a set of remote operations and turns their replies into typed
 * results. An HQSysProtocol keeps the application context and a string from its constructor. Each
 * build method hands both, plus the caller's request object, to a new nested Request class. Every
 * Request class extends Call with its own Result type and passes a fixed operation string to
 * Call's constructor. Its writeRequest puts the caller's request into the outgoing WupPacket under
 * one key, and its parseResponse reads back an int return code and a typed response object. The
 * Result classes only hold that code and that response.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * The class is final and holds just two final fields set once in the constructor, so one instance
 * can serve any number of builds. Every build call creates a fresh Request and none is cached or
 * reused.
 */
public final class HQSysProtocol {
    /**
     * This is the application-wide context, derived from the constructor's argument. It is
     * forwarded to every Request this factory creates and is the only context the factory keeps.
     */
    private final Context appContext;
    /**
     * This string is passed unchanged as the second argument of each Request's Call constructor.
     * The factory itself never reads or changes it, and null is stored as given.
     */
    private final String tag;

    /**
     * context must be non-null, because getApplicationContext is called on it at once and a null
     * would throw NullPointerException here. str is only stored, so any value, null included, is
     * accepted.
     */
    public HQSysProtocol(Context context, String str) {
        // Keeping the application context instead of the given one means neither this factory nor
        // the Requests it builds hold on to a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.tag = str;
    }

    /**
     * The name does not match the returned class: this returns MfRankSimpRequest. That class takes
     * an HMFRankSimReq but parses its reply as HMFRankSimpRsp.
     */
    public MfRankSimpRequest buildMfRankSim(HMFRankSimReq req) {
        return new MfRankSimpRequest(this.appContext, this.tag, req);
    }

    /**
     * Like every builder here, this allocates a new Request on each call and passes req by
     * reference. Edits made to req after building but before writeRequest runs are therefore seen
     * by writeRequest, since the field holds the same object.
     */
    public OptStockHqExRequest buildOptStockHqEx(OptStockHqExReq req) {
        return new OptStockHqExRequest(this.appContext, this.tag, req);
    }

    public OptionBaseInfoRequest buildOptionBaseInfo(HOptionBaseInfoReq req) {
        return new OptionBaseInfoRequest(this.appContext, this.tag, req);
    }

    public OptionStockRequest buildOptionStock(HOptionStockReq req) {
        return new OptionStockRequest(this.appContext, this.tag, req);
    }

    public OptionUnderlyingDictRequest buildOptionUnderlyingDict(HOptionUnderlyingDictReq req) {
        return new OptionUnderlyingDictRequest(this.appContext, this.tag, req);
    }

    public OrderQueueRequest buildOrderQueue(HOrderQueueReq req) {
        return new OrderQueueRequest(this.appContext, this.tag, req);
    }

    public PriceOrderRequest buildPriceOrder(HPriceOrderReq req) {
        return new PriceOrderRequest(this.appContext, this.tag, req);
    }

    public RangeStatsByDateRequest buildRangeStatsByDate(HRangeStatsByDateReq req) {
        return new RangeStatsByDateRequest(this.appContext, this.tag, req);
    }

    public RegStatusRequest buildRegStatus(HRegStatusReq req) {
        return new RegStatusRequest(this.appContext, this.tag, req);
    }

    public RtMinDataRequest buildRtMinData(HRTMinDataReq req) {
        return new RtMinDataRequest(this.appContext, this.tag, req);
    }

    public ServerInfoRequest buildServerInfo(HServerInfoReq req) {
        return new ServerInfoRequest(this.appContext, this.tag, req);
    }

    public Stock2BlockRequest buildStock2Block(HStock2BlockReq req) {
        return new Stock2BlockRequest(this.appContext, this.tag, req);
    }

    /**
     * This takes the same HStockAHReq type as buildStockAH, so one request object can feed either
     * call. The two differ only in the operation string and in the response type they parse.
     */
    public StockAHBatchRequest buildStockAHBatch(HStockAHReq req) {
        return new StockAHBatchRequest(this.appContext, this.tag, req);
    }

    public StockAHListRequest buildStockAHList(HStockAHListReq req) {
        return new StockAHListRequest(this.appContext, this.tag, req);
    }

    /**
     * The input type is the same as buildStockAHBatch's, but here the reply is parsed as
     * HStockAHRsp under the operation string "stockAH".
     */
    public StockAHRequest buildStockAH(HStockAHReq req) {
        return new StockAHRequest(this.appContext, this.tag, req);
    }

    public StockBaseInfoRequest buildStockBaseInfo(HStockBaseInfoReq req) {
        return new StockBaseInfoRequest(this.appContext, this.tag, req);
    }

    public StockDDEBatchRequest buildStockDDEBatch(HStockDDEBatchReq req) {
        return new StockDDEBatchRequest(this.appContext, this.tag, req);
    }

    /**
     * DdeRankRequest passes "stockDDERank" as its operation string, so a search for the builder's
     * name alone will not find it.
     */
    public DdeRankRequest buildDdeRank(HDDERankReq req) {
        return new DdeRankRequest(this.appContext, this.tag, req);
    }

    public StockDDZRequest buildStockDDZ(HStockDDZReq req) {
        return new StockDDZRequest(this.appContext, this.tag, req);
    }

    public StockHqRequest buildStockHq(HStockHqReq req) {
        return new StockHqRequest(this.appContext, this.tag, req);
    }

    public TickDataRequest buildTickData(HTickDataReq req) {
        return new TickDataRequest(this.appContext, this.tag, req);
    }

    public TransDataRequest buildTransData(HTransDataReq req) {
        return new TransDataRequest(this.appContext, this.tag, req);
    }

    /**
     * The reply shares its response type, HType2StockRsp, with buildCustomType2Stock, although the
     * two request types differ.
     */
    public Type2StockSimpleRequest buildType2StockSimple(HType2StockSimpleReq req) {
        return new Type2StockSimpleRequest(this.appContext, this.tag, req);
    }

    public UserLoginRequest buildUserLogin(HUserLoginReq req) {
        return new UserLoginRequest(this.appContext, this.tag, req);
    }

    public VolPriceRequest buildVolPrice(HVolPriceReq req) {
        return new VolPriceRequest(this.appContext, this.tag, req);
    }

    public WarrantHkRequest buildWarrantHk(HWarrantHkReq req) {
        return new WarrantHkRequest(this.appContext, this.tag, req);
    }

    public Block2StockRequest buildBlock2Stock(HBlock2StockReq req) {
        return new Block2StockRequest(this.appContext, this.tag, req);
    }

    public BrokerQueueRequest buildBrokerQueue(HBrokerQueueReq req) {
        return new BrokerQueueRequest(this.appContext, this.tag, req);
    }

    /**
     * The returned CustomType2StockRequest parses the same HType2StockRsp that
     * Type2StockSimpleRequest does.
     */
    public CustomType2StockRequest buildCustomType2Stock(HCustomType2StockReq req) {
        return new CustomType2StockRequest(this.appContext, this.tag, req);
    }

    public DxjlRequest buildDxjl(HDxjlReq req) {
        return new DxjlRequest(this.appContext, this.tag, req);
    }

    public CwDataRequest buildCwData(HCWDataReq req) {
        return new CwDataRequest(this.appContext, this.tag, req);
    }

    public CurrencyInfoRequest buildCurrencyInfo(HCurrencyInfoReq req) {
        return new CurrencyInfoRequest(this.appContext, this.tag, req);
    }

    public FxDataRequest buildFxData(HFXDataReq req) {
        return new FxDataRequest(this.appContext, this.tag, req);
    }

    public HisSnNetDataRequest buildHisSnNetData(HHisSNNetDataReq req) {
        return new HisSnNetDataRequest(this.appContext, this.tag, req);
    }

    public IntervalRequest buildInterval(HIntervalReq req) {
        return new IntervalRequest(this.appContext, this.tag, req);
    }

    public MarketCloseInfoRequest buildMarketCloseInfo(HMarketCloseInfoReq req) {
        return new MarketCloseInfoRequest(this.appContext, this.tag, req);
    }

    /**
     * Unlike most builders, the request and response types here carry a Get prefix instead of H;
     * buildSouthMoneyFlow follows the same pattern.
     */
    public MarketTradeCaleRequest buildMarketTradeCale(GetMarketTradeCaleReq req) {
        return new MarketTradeCaleRequest(this.appContext, this.tag, req);
    }

    public PeriodRequest buildPeriod(HPeriodReq req) {
        return new PeriodRequest(this.appContext, this.tag, req);
    }

    public QxInfoRequest buildQxInfo(HQXInfoReq req) {
        return new QxInfoRequest(this.appContext, this.tag, req);
    }

    public RtminAuctionRequest buildRtminAuction(HRtminAuctionReq req) {
        return new RtminAuctionRequest(this.appContext, this.tag, req);
    }

    public SnFundDataRequest buildSnFundData(HSNFundDataReq req) {
        return new SnFundDataRequest(this.appContext, this.tag, req);
    }

    public SnNetDataRequest buildSnNetData(HSNNetDataReq req) {
        return new SnNetDataRequest(this.appContext, this.tag, req);
    }

    public SouthMoneyFlowRequest buildSouthMoneyFlow(GetSouthMoneyFlowReq req) {
        return new SouthMoneyFlowRequest(this.appContext, this.tag, req);
    }

    public YyDataRequest buildYyData(HYYDataReq req) {
        return new YyDataRequest(this.appContext, this.tag, req);
    }

    public ZdFenbuRequest buildZdFenbu(HZDFenbuReq req) {
        return new ZdFenbuRequest(this.appContext, this.tag, req);
    }

    public HisMinBatchRequest buildHisMinBatch(HHisMinBatchReq req) {
        return new HisMinBatchRequest(this.appContext, this.tag, req);
    }

    /**
     * This returns HisRtMinuteRequest, which sends "hisRtMinute" even though the builder is named
     * buildHisMinute and the request type is HHisMinuteReq.
     */
    public HisRtMinuteRequest buildHisMinute(HHisMinuteReq req) {
        return new HisRtMinuteRequest(this.appContext, this.tag, req);
    }

    public HkWarrantRequest buildHkWarrant(HHkWarrantReq req) {
        return new HkWarrantRequest(this.appContext, this.tag, req);
    }

    /**
     * The Jpjl request is the only one in this class whose packet keys are "req" and "rsp" rather
     * than "stReq" and "stRsp".
     */
    public JpjlRequest buildJpjl(HJPJLReq req) {
        return new JpjlRequest(this.appContext, this.tag, req);
    }

    public KLineDataRequest buildKLineData(HKLineDataReq req) {
        return new KLineDataRequest(this.appContext, this.tag, req);
    }

    /**
     * The returned class sends "l2SzfyCom" as its operation string, a prefix that appears in
     * neither the builder nor the class name.
     */
    public SzfyComRequest buildSzfyCom(HSZFYComReq req) {
        return new SzfyComRequest(this.appContext, this.tag, req);
    }

    /**
     * This returns MfRankRequest, which takes an HMFlowRankReq. buildMfRankSim is a separate path
     * with its own request type, response type and operation string.
     */
    public MfRankRequest buildMfFlowRank(HMFlowRankReq req) {
        return new MfRankRequest(this.appContext, this.tag, req);
    }

    /**
     * Pairs the int read from the reply with the decoded HBlock2StockRsp. Both fields are final
     * and set only here, though the rsp object's own contents can still be changed by whoever
     * holds it.
     */
    public static final class Block2StockResult {
        public final int retCode;
        public final HBlock2StockRsp rsp;

        public Block2StockResult(int i, HBlock2StockRsp hBlock2StockRsp) {
            this.retCode = i;
            this.rsp = hBlock2StockRsp;
        }
    }

    /**
     * A Call subclass for the "block2Stock" operation. writeRequest stores the caller's
     * HBlock2StockReq, and parseResponse rebuilds a Block2StockResult from the reply packet.
     */
    public static final class Block2StockRequest extends Call<Block2StockResult> {
        private final HBlock2StockReq request;

        public Block2StockRequest(Context context, String str, HBlock2StockReq hBlock2StockReq) {
            super(context, str, "block2Stock");
            this.request = hBlock2StockReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            // The request goes in under "stReq", and parseResponse looks for the reply under the
            // matching "stRsp". Changing one key without the other would break that pairing.
            wupPacket.put("stReq", this.request);
        }

        @Override
        public Block2StockResult parseResponse(WupPacket wupPacket) {
            // getInt reads the return code under the empty key with 0 as its second argument. get
            // receives a new HBlock2StockRsp whose static type fixes the type get returns, so the
            // compiler checks the result's rsp type.
            return new Block2StockResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HBlock2StockRsp()));
        }
    }

    /**
     * Holds the outcome of a "brokerQueue" call: the packet's int as retCode and the decoded
     * HBrokerQueueRsp as rsp.
     */
    public static final class BrokerQueueResult {
        public final int retCode;
        public final HBrokerQueueRsp rsp;

        public BrokerQueueResult(int i, HBrokerQueueRsp hBrokerQueueRsp) {
            this.retCode = i;
            this.rsp = hBrokerQueueRsp;
        }
    }

    /**
     * Sends the caller's HBrokerQueueReq for "brokerQueue". As in every Request class here, the
     * object is kept by reference and is neither validated nor copied in this code.
     */
    public static final class BrokerQueueRequest extends Call<BrokerQueueResult> {
        private final HBrokerQueueReq request;

        public BrokerQueueRequest(Context context, String str, HBrokerQueueReq hBrokerQueueReq) {
            super(context, str, "brokerQueue");
            this.request = hBrokerQueueReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public BrokerQueueResult parseResponse(WupPacket wupPacket) {
            // A new HBrokerQueueRsp is built on each parse and handed to get, which ties get's
            // return type to HBrokerQueueRsp.
            return new BrokerQueueResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HBrokerQueueRsp()));
        }
    }

    /**
     * The response type, HType2StockRsp, is the same one Type2StockSimpleResult holds, so code
     * reading rsp can handle either result the same way.
     */
    public static final class CustomType2StockResult {
        public final int retCode;
        public final HType2StockRsp rsp;

        public CustomType2StockResult(int i, HType2StockRsp hType2StockRsp) {
            this.retCode = i;
            this.rsp = hType2StockRsp;
        }
    }

    /**
     * Sends an HCustomType2StockReq as "customType2Stock". Its reply type matches
     * Type2StockSimpleRequest's, but the operation strings differ.
     */
    public static final class CustomType2StockRequest extends Call<CustomType2StockResult> {
        private final HCustomType2StockReq request;

        public CustomType2StockRequest(Context context, String str, HCustomType2StockReq hCustomType2StockReq) {
            super(context, str, "customType2Stock");
            this.request = hCustomType2StockReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public CustomType2StockResult parseResponse(WupPacket wupPacket) {
            return new CustomType2StockResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HType2StockRsp()));
        }
    }

    /**
     * Result of "getCWData": the int return code and the decoded HCWDataRsp.
     */
    public static final class CwDataResult {
        public final int retCode;
        public final HCWDataRsp rsp;

        public CwDataResult(int i, HCWDataRsp hCWDataRsp) {
            this.retCode = i;
            this.rsp = hCWDataRsp;
        }
    }

    /**
     * The operation string is "getCWData"; the get prefix appears in the string but not in the
     * class name.
     */
    public static final class CwDataRequest extends Call<CwDataResult> {
        private final HCWDataReq request;

        public CwDataRequest(Context context, String str, HCWDataReq hCWDataReq) {
            super(context, str, "getCWData");
            this.request = hCWDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public CwDataResult parseResponse(WupPacket wupPacket) {
            return new CwDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HCWDataRsp()));
        }
    }

    /**
     * Holds the retCode and HCurrencyInfoRsp parsed from a "getCurrencyInfo" reply.
     */
    public static final class CurrencyInfoResult {
        public final int retCode;
        public final HCurrencyInfoRsp rsp;

        public CurrencyInfoResult(int i, HCurrencyInfoRsp hCurrencyInfoRsp) {
            this.retCode = i;
            this.rsp = hCurrencyInfoRsp;
        }
    }

    /**
     * Sends an HCurrencyInfoReq for "getCurrencyInfo" and decodes the reply into an
     * HCurrencyInfoRsp.
     */
    public static final class CurrencyInfoRequest extends Call<CurrencyInfoResult> {
        private final HCurrencyInfoReq request;

        public CurrencyInfoRequest(Context context, String str, HCurrencyInfoReq hCurrencyInfoReq) {
            super(context, str, "getCurrencyInfo");
            this.request = hCurrencyInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public CurrencyInfoResult parseResponse(WupPacket wupPacket) {
            return new CurrencyInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HCurrencyInfoRsp()));
        }
    }

    /**
     * Holds the return code and HDDERankRsp from the "stockDDERank" operation.
     */
    public static final class DdeRankResult {
        public final int retCode;
        public final HDDERankRsp rsp;

        public DdeRankResult(int i, HDDERankRsp hDDERankRsp) {
            this.retCode = i;
            this.rsp = hDDERankRsp;
        }
    }

    /**
     * The string passed to Call is "stockDDERank", which differs from both the class name and the
     * builder name.
     */
    public static final class DdeRankRequest extends Call<DdeRankResult> {
        private final HDDERankReq request;

        public DdeRankRequest(Context context, String str, HDDERankReq hDDERankReq) {
            super(context, str, "stockDDERank");
            this.request = hDDERankReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public DdeRankResult parseResponse(WupPacket wupPacket) {
            return new DdeRankResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HDDERankRsp()));
        }
    }

    /**
     * Holds the return code plus the HDxjlRsp read from the "stRsp" key.
     */
    public static final class DxjlResult {
        public final int retCode;
        public final HDxjlRsp rsp;

        public DxjlResult(int i, HDxjlRsp hDxjlRsp) {
            this.retCode = i;
            this.rsp = hDxjlRsp;
        }
    }

    /**
     * Sends an HDxjlReq for "dxjl". The operation string matches the lowercase form of the class
     * name.
     */
    public static final class DxjlRequest extends Call<DxjlResult> {
        private final HDxjlReq request;

        public DxjlRequest(Context context, String str, HDxjlReq hDxjlReq) {
            super(context, str, "dxjl");
            this.request = hDxjlReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public DxjlResult parseResponse(WupPacket wupPacket) {
            return new DxjlResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HDxjlRsp()));
        }
    }

    /**
     * Holds the outcome of "getFXData": the int code and the HFXDataRsp.
     */
    public static final class FxDataResult {
        public final int retCode;
        public final HFXDataRsp rsp;

        public FxDataResult(int i, HFXDataRsp hFXDataRsp) {
            this.retCode = i;
            this.rsp = hFXDataRsp;
        }
    }

    /**
     * Sends an HFXDataReq under "stReq" for the "getFXData" operation.
     */
    public static final class FxDataRequest extends Call<FxDataResult> {
        private final HFXDataReq request;

        public FxDataRequest(Context context, String str, HFXDataReq hFXDataReq) {
            super(context, str, "getFXData");
            this.request = hFXDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public FxDataResult parseResponse(WupPacket wupPacket) {
            return new FxDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HFXDataRsp()));
        }
    }

    /**
     * Holds the return code and HHisMinBatchRsp from "hisMinBatch".
     */
    public static final class HisMinBatchResult {
        public final int retCode;
        public final HHisMinBatchRsp rsp;

        public HisMinBatchResult(int i, HHisMinBatchRsp hHisMinBatchRsp) {
            this.retCode = i;
            this.rsp = hHisMinBatchRsp;
        }
    }

    /**
     * Sends an HHisMinBatchReq for "hisMinBatch" and reads an HHisMinBatchRsp back.
     */
    public static final class HisMinBatchRequest extends Call<HisMinBatchResult> {
        private final HHisMinBatchReq request;

        public HisMinBatchRequest(Context context, String str, HHisMinBatchReq hHisMinBatchReq) {
            super(context, str, "hisMinBatch");
            this.request = hHisMinBatchReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public HisMinBatchResult parseResponse(WupPacket wupPacket) {
            return new HisMinBatchResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HHisMinBatchRsp()));
        }
    }

    /**
     * The response type is HHisMinuteRsp even though the class is named HisRtMinuteResult.
     */
    public static final class HisRtMinuteResult {
        public final int retCode;
        public final HHisMinuteRsp rsp;

        public HisRtMinuteResult(int i, HHisMinuteRsp hHisMinuteRsp) {
            this.retCode = i;
            this.rsp = hHisMinuteRsp;
        }
    }

    /**
     * Sends an HHisMinuteReq as "hisRtMinute". buildHisMinute is the factory method that creates
     * it.
     */
    public static final class HisRtMinuteRequest extends Call<HisRtMinuteResult> {
        private final HHisMinuteReq request;

        public HisRtMinuteRequest(Context context, String str, HHisMinuteReq hHisMinuteReq) {
            super(context, str, "hisRtMinute");
            this.request = hHisMinuteReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public HisRtMinuteResult parseResponse(WupPacket wupPacket) {
            return new HisRtMinuteResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HHisMinuteRsp()));
        }
    }

    /**
     * Holds the return code and HHisSNNetDataRsp from "getHisSNNetData".
     */
    public static final class HisSnNetDataResult {
        public final int retCode;
        public final HHisSNNetDataRsp rsp;

        public HisSnNetDataResult(int i, HHisSNNetDataRsp hHisSNNetDataRsp) {
            this.retCode = i;
            this.rsp = hHisSNNetDataRsp;
        }
    }

    /**
     * Sends an HHisSNNetDataReq for "getHisSNNetData". It is separate from SnNetDataRequest, which
     * uses other request and response types.
     */
    public static final class HisSnNetDataRequest extends Call<HisSnNetDataResult> {
        private final HHisSNNetDataReq request;

        public HisSnNetDataRequest(Context context, String str, HHisSNNetDataReq hHisSNNetDataReq) {
            super(context, str, "getHisSNNetData");
            this.request = hHisSNNetDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public HisSnNetDataResult parseResponse(WupPacket wupPacket) {
            return new HisSnNetDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HHisSNNetDataRsp()));
        }
    }

    /**
     * Holds the return code and HHkWarrantRsp from "hkWarrant".
     */
    public static final class HkWarrantResult {
        public final int retCode;
        public final HHkWarrantRsp rsp;

        public HkWarrantResult(int i, HHkWarrantRsp hHkWarrantRsp) {
            this.retCode = i;
            this.rsp = hHkWarrantRsp;
        }
    }

    /**
     * This is separate from WarrantHkRequest: the request, response and operation string
     * ("hkWarrant" here, "warrantHk" there) all differ.
     */
    public static final class HkWarrantRequest extends Call<HkWarrantResult> {
        private final HHkWarrantReq request;

        public HkWarrantRequest(Context context, String str, HHkWarrantReq hHkWarrantReq) {
            super(context, str, "hkWarrant");
            this.request = hHkWarrantReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public HkWarrantResult parseResponse(WupPacket wupPacket) {
            return new HkWarrantResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HHkWarrantRsp()));
        }
    }

    /**
     * Holds the retCode and HIntervalRsp produced by "getInterval".
     */
    public static final class IntervalResult {
        public final int retCode;
        public final HIntervalRsp rsp;

        public IntervalResult(int i, HIntervalRsp hIntervalRsp) {
            this.retCode = i;
            this.rsp = hIntervalRsp;
        }
    }

    /**
     * Sends an HIntervalReq for "getInterval" and decodes an HIntervalRsp.
     */
    public static final class IntervalRequest extends Call<IntervalResult> {
        private final HIntervalReq request;

        public IntervalRequest(Context context, String str, HIntervalReq hIntervalReq) {
            super(context, str, "getInterval");
            this.request = hIntervalReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public IntervalResult parseResponse(WupPacket wupPacket) {
            return new IntervalResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HIntervalRsp()));
        }
    }

    /**
     * Holds the return code and the HJPJLRsp, which is read from the "rsp" key rather than
     * "stRsp".
     */
    public static final class JpjlResult {
        public final int retCode;
        public final HJPJLRsp rsp;

        public JpjlResult(int i, HJPJLRsp hJPJLRsp) {
            this.retCode = i;
            this.rsp = hJPJLRsp;
        }
    }

    /**
     * Sends an HJPJLReq for "jpjl". Its packet keys break the "stReq"/"stRsp" pattern used by the
     * rest of this class.
     */
    public static final class JpjlRequest extends Call<JpjlResult> {
        private final HJPJLReq request;

        public JpjlRequest(Context context, String str, HJPJLReq hJPJLReq) {
            super(context, str, "jpjl");
            this.request = hJPJLReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            // This key is "req", not "stReq". Renaming it to match the others would change what
            // this request writes.
            wupPacket.put("req", this.request);
        }

        @Override
        public JpjlResult parseResponse(WupPacket wupPacket) {
            // The response is fetched under "rsp", the counterpart of the "req" key written in
            // writeRequest.
            return new JpjlResult(wupPacket.getInt("", 0), wupPacket.get("rsp", new HJPJLRsp()));
        }
    }

    /**
     * Holds the return code and HKLineDataRsp from "kLineData".
     */
    public static final class KLineDataResult {
        public final int retCode;
        public final HKLineDataRsp rsp;

        public KLineDataResult(int i, HKLineDataRsp hKLineDataRsp) {
            this.retCode = i;
            this.rsp = hKLineDataRsp;
        }
    }

    /**
     * Sends an HKLineDataReq for "kLineData" and reads back an HKLineDataRsp.
     */
    public static final class KLineDataRequest extends Call<KLineDataResult> {
        private final HKLineDataReq request;

        public KLineDataRequest(Context context, String str, HKLineDataReq hKLineDataReq) {
            super(context, str, "kLineData");
            this.request = hKLineDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public KLineDataResult parseResponse(WupPacket wupPacket) {
            return new KLineDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HKLineDataRsp()));
        }
    }

    /**
     * Holds the return code and HMarketCloseInfoRsp from "getMarketCloseInfo".
     */
    public static final class MarketCloseInfoResult {
        public final int retCode;
        public final HMarketCloseInfoRsp rsp;

        public MarketCloseInfoResult(int i, HMarketCloseInfoRsp hMarketCloseInfoRsp) {
            this.retCode = i;
            this.rsp = hMarketCloseInfoRsp;
        }
    }

    /**
     * Sends an HMarketCloseInfoReq as "getMarketCloseInfo".
     */
    public static final class MarketCloseInfoRequest extends Call<MarketCloseInfoResult> {
        private final HMarketCloseInfoReq request;

        public MarketCloseInfoRequest(Context context, String str, HMarketCloseInfoReq hMarketCloseInfoReq) {
            super(context, str, "getMarketCloseInfo");
            this.request = hMarketCloseInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public MarketCloseInfoResult parseResponse(WupPacket wupPacket) {
            return new MarketCloseInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HMarketCloseInfoRsp()));
        }
    }

    /**
     * Holds the return code and a GetMarketTradeCaleRsp, one of the Get-prefixed response types.
     */
    public static final class MarketTradeCaleResult {
        public final int retCode;
        public final GetMarketTradeCaleRsp rsp;

        public MarketTradeCaleResult(int i, GetMarketTradeCaleRsp getMarketTradeCaleRsp) {
            this.retCode = i;
            this.rsp = getMarketTradeCaleRsp;
        }
    }

    /**
     * Sends a GetMarketTradeCaleReq for "getMarketTradeCale". Only the type prefix differs from
     * the H-prefixed pattern; the keys are still "stReq"/"stRsp".
     */
    public static final class MarketTradeCaleRequest extends Call<MarketTradeCaleResult> {
        private final GetMarketTradeCaleReq request;

        public MarketTradeCaleRequest(Context context, String str, GetMarketTradeCaleReq getMarketTradeCaleReq) {
            super(context, str, "getMarketTradeCale");
            this.request = getMarketTradeCaleReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public MarketTradeCaleResult parseResponse(WupPacket wupPacket) {
            return new MarketTradeCaleResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new GetMarketTradeCaleRsp()));
        }
    }

    /**
     * Holds the retCode and the HMFlowRankRsp from "mfRank".
     */
    public static final class MfRankResult {
        public final int retCode;
        public final HMFlowRankRsp rsp;

        public MfRankResult(int i, HMFlowRankRsp hMFlowRankRsp) {
            this.retCode = i;
            this.rsp = hMFlowRankRsp;
        }
    }

    /**
     * Sends an HMFlowRankReq as "mfRank". buildMfFlowRank is the factory method that returns it.
     */
    public static final class MfRankRequest extends Call<MfRankResult> {
        private final HMFlowRankReq request;

        public MfRankRequest(Context context, String str, HMFlowRankReq hMFlowRankReq) {
            super(context, str, "mfRank");
            this.request = hMFlowRankReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public MfRankResult parseResponse(WupPacket wupPacket) {
            return new MfRankResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HMFlowRankRsp()));
        }
    }

    /**
     * The response type is HMFRankSimpRsp, while the request type used by MfRankSimpRequest is
     * HMFRankSimReq.
     */
    public static final class MfRankSimpResult {
        public final int retCode;
        public final HMFRankSimpRsp rsp;

        public MfRankSimpResult(int i, HMFRankSimpRsp hMFRankSimpRsp) {
            this.retCode = i;
            this.rsp = hMFRankSimpRsp;
        }
    }

    /**
     * Sends an HMFRankSimReq as "mfRankSimp" and decodes an HMFRankSimpRsp.
     */
    public static final class MfRankSimpRequest extends Call<MfRankSimpResult> {
        private final HMFRankSimReq request;

        public MfRankSimpRequest(Context context, String str, HMFRankSimReq hMFRankSimReq) {
            super(context, str, "mfRankSimp");
            this.request = hMFRankSimReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public MfRankSimpResult parseResponse(WupPacket wupPacket) {
            return new MfRankSimpResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HMFRankSimpRsp()));
        }
    }

    /**
     * Holds the return code and OptStockHqExRsp; these option types carry no H prefix.
     */
    public static final class OptStockHqExResult {
        public final int retCode;
        public final OptStockHqExRsp rsp;

        public OptStockHqExResult(int i, OptStockHqExRsp optStockHqExRsp) {
            this.retCode = i;
            this.rsp = optStockHqExRsp;
        }
    }

    /**
     * Sends an OptStockHqExReq for "optStockHqEx".
     */
    public static final class OptStockHqExRequest extends Call<OptStockHqExResult> {
        private final OptStockHqExReq request;

        public OptStockHqExRequest(Context context, String str, OptStockHqExReq optStockHqExReq) {
            super(context, str, "optStockHqEx");
            this.request = optStockHqExReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public OptStockHqExResult parseResponse(WupPacket wupPacket) {
            return new OptStockHqExResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new OptStockHqExRsp()));
        }
    }

    /**
     * Holds the return code and HOptionBaseInfoRsp from "optionBaseInfo".
     */
    public static final class OptionBaseInfoResult {
        public final int retCode;
        public final HOptionBaseInfoRsp rsp;

        public OptionBaseInfoResult(int i, HOptionBaseInfoRsp hOptionBaseInfoRsp) {
            this.retCode = i;
            this.rsp = hOptionBaseInfoRsp;
        }
    }

    /**
     * Sends an HOptionBaseInfoReq for "optionBaseInfo" and reads an HOptionBaseInfoRsp.
     */
    public static final class OptionBaseInfoRequest extends Call<OptionBaseInfoResult> {
        private final HOptionBaseInfoReq request;

        public OptionBaseInfoRequest(Context context, String str, HOptionBaseInfoReq hOptionBaseInfoReq) {
            super(context, str, "optionBaseInfo");
            this.request = hOptionBaseInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public OptionBaseInfoResult parseResponse(WupPacket wupPacket) {
            return new OptionBaseInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HOptionBaseInfoRsp()));
        }
    }

    /**
     * Holds the return code and HOptionStockRsp from "optionStock".
     */
    public static final class OptionStockResult {
        public final int retCode;
        public final HOptionStockRsp rsp;

        public OptionStockResult(int i, HOptionStockRsp hOptionStockRsp) {
            this.retCode = i;
            this.rsp = hOptionStockRsp;
        }
    }

    /**
     * Sends an HOptionStockReq under "stReq" as "optionStock".
     */
    public static final class OptionStockRequest extends Call<OptionStockResult> {
        private final HOptionStockReq request;

        public OptionStockRequest(Context context, String str, HOptionStockReq hOptionStockReq) {
            super(context, str, "optionStock");
            this.request = hOptionStockReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public OptionStockResult parseResponse(WupPacket wupPacket) {
            return new OptionStockResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HOptionStockRsp()));
        }
    }

    /**
     * Holds the return code and HOptionUnderlyingDictRsp from "optionUnderlyingDict".
     */
    public static final class OptionUnderlyingDictResult {
        public final int retCode;
        public final HOptionUnderlyingDictRsp rsp;

        public OptionUnderlyingDictResult(int i, HOptionUnderlyingDictRsp hOptionUnderlyingDictRsp) {
            this.retCode = i;
            this.rsp = hOptionUnderlyingDictRsp;
        }
    }

    /**
     * Sends an HOptionUnderlyingDictReq as "optionUnderlyingDict".
     */
    public static final class OptionUnderlyingDictRequest extends Call<OptionUnderlyingDictResult> {
        private final HOptionUnderlyingDictReq request;

        public OptionUnderlyingDictRequest(Context context, String str, HOptionUnderlyingDictReq hOptionUnderlyingDictReq) {
            super(context, str, "optionUnderlyingDict");
            this.request = hOptionUnderlyingDictReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public OptionUnderlyingDictResult parseResponse(WupPacket wupPacket) {
            return new OptionUnderlyingDictResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HOptionUnderlyingDictRsp()));
        }
    }

    /**
     * Holds the return code and HOrderQueueRsp from "orderQueue".
     */
    public static final class OrderQueueResult {
        public final int retCode;
        public final HOrderQueueRsp rsp;

        public OrderQueueResult(int i, HOrderQueueRsp hOrderQueueRsp) {
            this.retCode = i;
            this.rsp = hOrderQueueRsp;
        }
    }

    /**
     * Sends an HOrderQueueReq as "orderQueue". It is distinct from BrokerQueueRequest, which has
     * its own types and string.
     */
    public static final class OrderQueueRequest extends Call<OrderQueueResult> {
        private final HOrderQueueReq request;

        public OrderQueueRequest(Context context, String str, HOrderQueueReq hOrderQueueReq) {
            super(context, str, "orderQueue");
            this.request = hOrderQueueReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public OrderQueueResult parseResponse(WupPacket wupPacket) {
            return new OrderQueueResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HOrderQueueRsp()));
        }
    }

    /**
     * Holds the return code and HPeriodRsp from "getPeriod".
     */
    public static final class PeriodResult {
        public final int retCode;
        public final HPeriodRsp rsp;

        public PeriodResult(int i, HPeriodRsp hPeriodRsp) {
            this.retCode = i;
            this.rsp = hPeriodRsp;
        }
    }

    /**
     * Sends an HPeriodReq as "getPeriod" and decodes an HPeriodRsp.
     */
    public static final class PeriodRequest extends Call<PeriodResult> {
        private final HPeriodReq request;

        public PeriodRequest(Context context, String str, HPeriodReq hPeriodReq) {
            super(context, str, "getPeriod");
            this.request = hPeriodReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public PeriodResult parseResponse(WupPacket wupPacket) {
            return new PeriodResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HPeriodRsp()));
        }
    }

    /**
     * Holds the return code and HPriceOrderRsp from "priceOrder".
     */
    public static final class PriceOrderResult {
        public final int retCode;
        public final HPriceOrderRsp rsp;

        public PriceOrderResult(int i, HPriceOrderRsp hPriceOrderRsp) {
            this.retCode = i;
            this.rsp = hPriceOrderRsp;
        }
    }

    /**
     * Sends an HPriceOrderReq for "priceOrder".
     */
    public static final class PriceOrderRequest extends Call<PriceOrderResult> {
        private final HPriceOrderReq request;

        public PriceOrderRequest(Context context, String str, HPriceOrderReq hPriceOrderReq) {
            super(context, str, "priceOrder");
            this.request = hPriceOrderReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public PriceOrderResult parseResponse(WupPacket wupPacket) {
            return new PriceOrderResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HPriceOrderRsp()));
        }
    }

    /**
     * Holds the retCode and HQXInfoRsp read from a "getQXInfo" reply.
     */
    public static final class QxInfoResult {
        public final int retCode;
        public final HQXInfoRsp rsp;

        public QxInfoResult(int i, HQXInfoRsp hQXInfoRsp) {
            this.retCode = i;
            this.rsp = hQXInfoRsp;
        }
    }

    /**
     * Sends an HQXInfoReq as "getQXInfo".
     */
    public static final class QxInfoRequest extends Call<QxInfoResult> {
        private final HQXInfoReq request;

        public QxInfoRequest(Context context, String str, HQXInfoReq hQXInfoReq) {
            super(context, str, "getQXInfo");
            this.request = hQXInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public QxInfoResult parseResponse(WupPacket wupPacket) {
            return new QxInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HQXInfoRsp()));
        }
    }

    /**
     * Holds the return code and HRangeStatsByDateRsp from "rangeStatsByDate".
     */
    public static final class RangeStatsByDateResult {
        public final int retCode;
        public final HRangeStatsByDateRsp rsp;

        public RangeStatsByDateResult(int i, HRangeStatsByDateRsp hRangeStatsByDateRsp) {
            this.retCode = i;
            this.rsp = hRangeStatsByDateRsp;
        }
    }

    /**
     * Sends an HRangeStatsByDateReq as "rangeStatsByDate".
     */
    public static final class RangeStatsByDateRequest extends Call<RangeStatsByDateResult> {
        private final HRangeStatsByDateReq request;

        public RangeStatsByDateRequest(Context context, String str, HRangeStatsByDateReq hRangeStatsByDateReq) {
            super(context, str, "rangeStatsByDate");
            this.request = hRangeStatsByDateReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public RangeStatsByDateResult parseResponse(WupPacket wupPacket) {
            return new RangeStatsByDateResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HRangeStatsByDateRsp()));
        }
    }

    /**
     * Holds the return code and HRegStatusRsp from "regStatus".
     */
    public static final class RegStatusResult {
        public final int retCode;
        public final HRegStatusRsp rsp;

        public RegStatusResult(int i, HRegStatusRsp hRegStatusRsp) {
            this.retCode = i;
            this.rsp = hRegStatusRsp;
        }
    }

    /**
     * Sends an HRegStatusReq as "regStatus" and reads an HRegStatusRsp back.
     */
    public static final class RegStatusRequest extends Call<RegStatusResult> {
        private final HRegStatusReq request;

        public RegStatusRequest(Context context, String str, HRegStatusReq hRegStatusReq) {
            super(context, str, "regStatus");
            this.request = hRegStatusReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public RegStatusResult parseResponse(WupPacket wupPacket) {
            return new RegStatusResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HRegStatusRsp()));
        }
    }

    /**
     * Holds the return code and HRTMinDataRsp from "rtMinData".
     */
    public static final class RtMinDataResult {
        public final int retCode;
        public final HRTMinDataRsp rsp;

        public RtMinDataResult(int i, HRTMinDataRsp hRTMinDataRsp) {
            this.retCode = i;
            this.rsp = hRTMinDataRsp;
        }
    }

    /**
     * Sends an HRTMinDataReq as "rtMinData". It is separate from RtminAuctionRequest despite the
     * similar name.
     */
    public static final class RtMinDataRequest extends Call<RtMinDataResult> {
        private final HRTMinDataReq request;

        public RtMinDataRequest(Context context, String str, HRTMinDataReq hRTMinDataReq) {
            super(context, str, "rtMinData");
            this.request = hRTMinDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public RtMinDataResult parseResponse(WupPacket wupPacket) {
            return new RtMinDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HRTMinDataRsp()));
        }
    }

    /**
     * Holds the return code and HRtminAuctionRsp from "getRtminAuction".
     */
    public static final class RtminAuctionResult {
        public final int retCode;
        public final HRtminAuctionRsp rsp;

        public RtminAuctionResult(int i, HRtminAuctionRsp hRtminAuctionRsp) {
            this.retCode = i;
            this.rsp = hRtminAuctionRsp;
        }
    }

    /**
     * Sends an HRtminAuctionReq as "getRtminAuction"; note the different casing from
     * RtMinDataRequest.
     */
    public static final class RtminAuctionRequest extends Call<RtminAuctionResult> {
        private final HRtminAuctionReq request;

        public RtminAuctionRequest(Context context, String str, HRtminAuctionReq hRtminAuctionReq) {
            super(context, str, "getRtminAuction");
            this.request = hRtminAuctionReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public RtminAuctionResult parseResponse(WupPacket wupPacket) {
            return new RtminAuctionResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HRtminAuctionRsp()));
        }
    }

    /**
     * Holds the return code and HServerInfoRsp from "serverInfo".
     */
    public static final class ServerInfoResult {
        public final int retCode;
        public final HServerInfoRsp rsp;

        public ServerInfoResult(int i, HServerInfoRsp hServerInfoRsp) {
            this.retCode = i;
            this.rsp = hServerInfoRsp;
        }
    }

    /**
     * Sends an HServerInfoReq for "serverInfo".
     */
    public static final class ServerInfoRequest extends Call<ServerInfoResult> {
        private final HServerInfoReq request;

        public ServerInfoRequest(Context context, String str, HServerInfoReq hServerInfoReq) {
            super(context, str, "serverInfo");
            this.request = hServerInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public ServerInfoResult parseResponse(WupPacket wupPacket) {
            return new ServerInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HServerInfoRsp()));
        }
    }

    /**
     * Holds the return code and HSNFundDataRsp.
     */
    public static final class SnFundDataResult {
        public final int retCode;
        public final HSNFundDataRsp rsp;

        public SnFundDataResult(int i, HSNFundDataRsp hSNFundDataRsp) {
            this.retCode = i;
            this.rsp = hSNFundDataRsp;
        }
    }

    /**
     * The operation string is "getSNFundsData", with "Funds", while the class and its types say
     * "Fund".
     */
    public static final class SnFundDataRequest extends Call<SnFundDataResult> {
        private final HSNFundDataReq request;

        public SnFundDataRequest(Context context, String str, HSNFundDataReq hSNFundDataReq) {
            super(context, str, "getSNFundsData");
            this.request = hSNFundDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public SnFundDataResult parseResponse(WupPacket wupPacket) {
            return new SnFundDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HSNFundDataRsp()));
        }
    }

    /**
     * Holds the return code and HSNNetDataRsp from "getSNNetData".
     */
    public static final class SnNetDataResult {
        public final int retCode;
        public final HSNNetDataRsp rsp;

        public SnNetDataResult(int i, HSNNetDataRsp hSNNetDataRsp) {
            this.retCode = i;
            this.rsp = hSNNetDataRsp;
        }
    }

    /**
     * Sends an HSNNetDataReq as "getSNNetData". The historical variant is HisSnNetDataRequest.
     */
    public static final class SnNetDataRequest extends Call<SnNetDataResult> {
        private final HSNNetDataReq request;

        public SnNetDataRequest(Context context, String str, HSNNetDataReq hSNNetDataReq) {
            super(context, str, "getSNNetData");
            this.request = hSNNetDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public SnNetDataResult parseResponse(WupPacket wupPacket) {
            return new SnNetDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HSNNetDataRsp()));
        }
    }

    /**
     * Holds the return code and a GetSouthMoneyFlowRsp, another Get-prefixed response type.
     */
    public static final class SouthMoneyFlowResult {
        public final int retCode;
        public final GetSouthMoneyFlowRsp rsp;

        public SouthMoneyFlowResult(int i, GetSouthMoneyFlowRsp getSouthMoneyFlowRsp) {
            this.retCode = i;
            this.rsp = getSouthMoneyFlowRsp;
        }
    }

    /**
     * Sends a GetSouthMoneyFlowReq as "getSouthMoneyFlow" under the usual "stReq" key.
     */
    public static final class SouthMoneyFlowRequest extends Call<SouthMoneyFlowResult> {
        private final GetSouthMoneyFlowReq request;

        public SouthMoneyFlowRequest(Context context, String str, GetSouthMoneyFlowReq getSouthMoneyFlowReq) {
            super(context, str, "getSouthMoneyFlow");
            this.request = getSouthMoneyFlowReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public SouthMoneyFlowResult parseResponse(WupPacket wupPacket) {
            return new SouthMoneyFlowResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new GetSouthMoneyFlowRsp()));
        }
    }

    /**
     * Holds the return code and HStock2BlockRsp from "stock2Block".
     */
    public static final class Stock2BlockResult {
        public final int retCode;
        public final HStock2BlockRsp rsp;

        public Stock2BlockResult(int i, HStock2BlockRsp hStock2BlockRsp) {
            this.retCode = i;
            this.rsp = hStock2BlockRsp;
        }
    }

    /**
     * Sends an HStock2BlockReq as "stock2Block", the reverse-named counterpart of
     * Block2StockRequest, with its own types.
     */
    public static final class Stock2BlockRequest extends Call<Stock2BlockResult> {
        private final HStock2BlockReq request;

        public Stock2BlockRequest(Context context, String str, HStock2BlockReq hStock2BlockReq) {
            super(context, str, "stock2Block");
            this.request = hStock2BlockReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public Stock2BlockResult parseResponse(WupPacket wupPacket) {
            return new Stock2BlockResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStock2BlockRsp()));
        }
    }

    /**
     * Holds the return code and HStockAHBatchRsp. The request side reuses HStockAHReq.
     */
    public static final class StockAHBatchResult {
        public final int retCode;
        public final HStockAHBatchRsp rsp;

        public StockAHBatchResult(int i, HStockAHBatchRsp hStockAHBatchRsp) {
            this.retCode = i;
            this.rsp = hStockAHBatchRsp;
        }
    }

    /**
     * Sends an HStockAHReq, the same type StockAHRequest takes, but as "stockAHBatch", and decodes
     * an HStockAHBatchRsp instead.
     */
    public static final class StockAHBatchRequest extends Call<StockAHBatchResult> {
        private final HStockAHReq request;

        public StockAHBatchRequest(Context context, String str, HStockAHReq hStockAHReq) {
            super(context, str, "stockAHBatch");
            this.request = hStockAHReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockAHBatchResult parseResponse(WupPacket wupPacket) {
            return new StockAHBatchResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockAHBatchRsp()));
        }
    }

    /**
     * Holds the return code and HStockAHListRsp from "stockAHList".
     */
    public static final class StockAHListResult {
        public final int retCode;
        public final HStockAHListRsp rsp;

        public StockAHListResult(int i, HStockAHListRsp hStockAHListRsp) {
            this.retCode = i;
            this.rsp = hStockAHListRsp;
        }
    }

    /**
     * Sends an HStockAHListReq as "stockAHList".
     */
    public static final class StockAHListRequest extends Call<StockAHListResult> {
        private final HStockAHListReq request;

        public StockAHListRequest(Context context, String str, HStockAHListReq hStockAHListReq) {
            super(context, str, "stockAHList");
            this.request = hStockAHListReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockAHListResult parseResponse(WupPacket wupPacket) {
            return new StockAHListResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockAHListRsp()));
        }
    }

    /**
     * Holds the return code and HStockAHRsp from "stockAH".
     */
    public static final class StockAHResult {
        public final int retCode;
        public final HStockAHRsp rsp;

        public StockAHResult(int i, HStockAHRsp hStockAHRsp) {
            this.retCode = i;
            this.rsp = hStockAHRsp;
        }
    }

    /**
     * Sends an HStockAHReq as "stockAH". The same request object could equally be given to
     * StockAHBatchRequest.
     */
    public static final class StockAHRequest extends Call<StockAHResult> {
        private final HStockAHReq request;

        public StockAHRequest(Context context, String str, HStockAHReq hStockAHReq) {
            super(context, str, "stockAH");
            this.request = hStockAHReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockAHResult parseResponse(WupPacket wupPacket) {
            return new StockAHResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockAHRsp()));
        }
    }

    /**
     * Holds the return code and HStockBaseInfoRsp from "stockBaseInfo".
     */
    public static final class StockBaseInfoResult {
        public final int retCode;
        public final HStockBaseInfoRsp rsp;

        public StockBaseInfoResult(int i, HStockBaseInfoRsp hStockBaseInfoRsp) {
            this.retCode = i;
            this.rsp = hStockBaseInfoRsp;
        }
    }

    /**
     * Sends an HStockBaseInfoReq as "stockBaseInfo".
     */
    public static final class StockBaseInfoRequest extends Call<StockBaseInfoResult> {
        private final HStockBaseInfoReq request;

        public StockBaseInfoRequest(Context context, String str, HStockBaseInfoReq hStockBaseInfoReq) {
            super(context, str, "stockBaseInfo");
            this.request = hStockBaseInfoReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockBaseInfoResult parseResponse(WupPacket wupPacket) {
            return new StockBaseInfoResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockBaseInfoRsp()));
        }
    }

    /**
     * Holds the return code and HStockDDEBatchRsp from "stockDDEBatch".
     */
    public static final class StockDDEBatchResult {
        public final int retCode;
        public final HStockDDEBatchRsp rsp;

        public StockDDEBatchResult(int i, HStockDDEBatchRsp hStockDDEBatchRsp) {
            this.retCode = i;
            this.rsp = hStockDDEBatchRsp;
        }
    }

    /**
     * Sends an HStockDDEBatchReq as "stockDDEBatch". It is separate from DdeRankRequest, which
     * uses "stockDDERank".
     */
    public static final class StockDDEBatchRequest extends Call<StockDDEBatchResult> {
        private final HStockDDEBatchReq request;

        public StockDDEBatchRequest(Context context, String str, HStockDDEBatchReq hStockDDEBatchReq) {
            super(context, str, "stockDDEBatch");
            this.request = hStockDDEBatchReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockDDEBatchResult parseResponse(WupPacket wupPacket) {
            return new StockDDEBatchResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockDDEBatchRsp()));
        }
    }

    /**
     * Holds the return code and HStockDDZRsp from "stockDDZ".
     */
    public static final class StockDDZResult {
        public final int retCode;
        public final HStockDDZRsp rsp;

        public StockDDZResult(int i, HStockDDZRsp hStockDDZRsp) {
            this.retCode = i;
            this.rsp = hStockDDZRsp;
        }
    }

    /**
     * Sends an HStockDDZReq as "stockDDZ".
     */
    public static final class StockDDZRequest extends Call<StockDDZResult> {
        private final HStockDDZReq request;

        public StockDDZRequest(Context context, String str, HStockDDZReq hStockDDZReq) {
            super(context, str, "stockDDZ");
            this.request = hStockDDZReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockDDZResult parseResponse(WupPacket wupPacket) {
            return new StockDDZResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockDDZRsp()));
        }
    }

    /**
     * Holds the return code and HStockHqRsp from "stockHq".
     */
    public static final class StockHqResult {
        public final int retCode;
        public final HStockHqRsp rsp;

        public StockHqResult(int i, HStockHqRsp hStockHqRsp) {
            this.retCode = i;
            this.rsp = hStockHqRsp;
        }
    }

    /**
     * Sends an HStockHqReq as "stockHq" and decodes an HStockHqRsp.
     */
    public static final class StockHqRequest extends Call<StockHqResult> {
        private final HStockHqReq request;

        public StockHqRequest(Context context, String str, HStockHqReq hStockHqReq) {
            super(context, str, "stockHq");
            this.request = hStockHqReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockHqResult parseResponse(WupPacket wupPacket) {
            return new StockHqResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HStockHqRsp()));
        }
    }

    /**
     * Holds the return code and HSZFYComRsp from "l2SzfyCom".
     */
    public static final class SzfyComResult {
        public final int retCode;
        public final HSZFYComRsp rsp;

        public SzfyComResult(int i, HSZFYComRsp hSZFYComRsp) {
            this.retCode = i;
            this.rsp = hSZFYComRsp;
        }
    }

    /**
     * The operation string passed to Call is "l2SzfyCom", so the name on the request differs from
     * this class name.
     */
    public static final class SzfyComRequest extends Call<SzfyComResult> {
        private final HSZFYComReq request;

        public SzfyComRequest(Context context, String str, HSZFYComReq hSZFYComReq) {
            super(context, str, "l2SzfyCom");
            this.request = hSZFYComReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public SzfyComResult parseResponse(WupPacket wupPacket) {
            return new SzfyComResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HSZFYComRsp()));
        }
    }

    /**
     * Holds the return code and HTickDataRsp from "tickData".
     */
    public static final class TickDataResult {
        public final int retCode;
        public final HTickDataRsp rsp;

        public TickDataResult(int i, HTickDataRsp hTickDataRsp) {
            this.retCode = i;
            this.rsp = hTickDataRsp;
        }
    }

    /**
     * Sends an HTickDataReq as "tickData".
     */
    public static final class TickDataRequest extends Call<TickDataResult> {
        private final HTickDataReq request;

        public TickDataRequest(Context context, String str, HTickDataReq hTickDataReq) {
            super(context, str, "tickData");
            this.request = hTickDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public TickDataResult parseResponse(WupPacket wupPacket) {
            return new TickDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HTickDataRsp()));
        }
    }

    /**
     * Holds the return code and HTransDataRsp from "transData".
     */
    public static final class TransDataResult {
        public final int retCode;
        public final HTransDataRsp rsp;

        public TransDataResult(int i, HTransDataRsp hTransDataRsp) {
            this.retCode = i;
            this.rsp = hTransDataRsp;
        }
    }

    /**
     * Sends an HTransDataReq as "transData".
     */
    public static final class TransDataRequest extends Call<TransDataResult> {
        private final HTransDataReq request;

        public TransDataRequest(Context context, String str, HTransDataReq hTransDataReq) {
            super(context, str, "transData");
            this.request = hTransDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public TransDataResult parseResponse(WupPacket wupPacket) {
            return new TransDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HTransDataRsp()));
        }
    }

    /**
     * Holds an HType2StockRsp, the same response type CustomType2StockResult holds.
     */
    public static final class Type2StockSimpleResult {
        public final int retCode;
        public final HType2StockRsp rsp;

        public Type2StockSimpleResult(int i, HType2StockRsp hType2StockRsp) {
            this.retCode = i;
            this.rsp = hType2StockRsp;
        }
    }

    /**
     * Sends an HType2StockSimpleReq as "type2StockSimple". Only the request type and string set it
     * apart from CustomType2StockRequest.
     */
    public static final class Type2StockSimpleRequest extends Call<Type2StockSimpleResult> {
        private final HType2StockSimpleReq request;

        public Type2StockSimpleRequest(Context context, String str, HType2StockSimpleReq hType2StockSimpleReq) {
            super(context, str, "type2StockSimple");
            this.request = hType2StockSimpleReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public Type2StockSimpleResult parseResponse(WupPacket wupPacket) {
            return new Type2StockSimpleResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HType2StockRsp()));
        }
    }

    /**
     * Holds the return code and HUserLoginRsp from "userLogin".
     */
    public static final class UserLoginResult {
        public final int retCode;
        public final HUserLoginRsp rsp;

        public UserLoginResult(int i, HUserLoginRsp hUserLoginRsp) {
            this.retCode = i;
            this.rsp = hUserLoginRsp;
        }
    }

    /**
     * Sends an HUserLoginReq as "userLogin". Like every other Request here, it adds nothing to the
     * packet beyond the one request key.
     */
    public static final class UserLoginRequest extends Call<UserLoginResult> {
        private final HUserLoginReq request;

        public UserLoginRequest(Context context, String str, HUserLoginReq hUserLoginReq) {
            super(context, str, "userLogin");
            this.request = hUserLoginReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public UserLoginResult parseResponse(WupPacket wupPacket) {
            return new UserLoginResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HUserLoginRsp()));
        }
    }

    /**
     * Holds the return code and HVolPriceRsp from "volPrice".
     */
    public static final class VolPriceResult {
        public final int retCode;
        public final HVolPriceRsp rsp;

        public VolPriceResult(int i, HVolPriceRsp hVolPriceRsp) {
            this.retCode = i;
            this.rsp = hVolPriceRsp;
        }
    }

    /**
     * Sends an HVolPriceReq as "volPrice".
     */
    public static final class VolPriceRequest extends Call<VolPriceResult> {
        private final HVolPriceReq request;

        public VolPriceRequest(Context context, String str, HVolPriceReq hVolPriceReq) {
            super(context, str, "volPrice");
            this.request = hVolPriceReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public VolPriceResult parseResponse(WupPacket wupPacket) {
            return new VolPriceResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HVolPriceRsp()));
        }
    }

    /**
     * Holds the return code and HWarrantHkRsp from "warrantHk".
     */
    public static final class WarrantHkResult {
        public final int retCode;
        public final HWarrantHkRsp rsp;

        public WarrantHkResult(int i, HWarrantHkRsp hWarrantHkRsp) {
            this.retCode = i;
            this.rsp = hWarrantHkRsp;
        }
    }

    /**
     * Sends an HWarrantHkReq as "warrantHk". The string is the reverse of HkWarrantRequest's
     * "hkWarrant".
     */
    public static final class WarrantHkRequest extends Call<WarrantHkResult> {
        private final HWarrantHkReq request;

        public WarrantHkRequest(Context context, String str, HWarrantHkReq hWarrantHkReq) {
            super(context, str, "warrantHk");
            this.request = hWarrantHkReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public WarrantHkResult parseResponse(WupPacket wupPacket) {
            return new WarrantHkResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HWarrantHkRsp()));
        }
    }

    /**
     * Holds the return code and HZDFenbuRsp.
     */
    public static final class ZdFenbuResult {
        public final int retCode;
        public final HZDFenbuRsp rsp;

        public ZdFenbuResult(int i, HZDFenbuRsp hZDFenbuRsp) {
            this.retCode = i;
            this.rsp = hZDFenbuRsp;
        }
    }

    /**
     * The operation string is "getZDFenBu", with a capital B that the class and type names do not
     * have.
     */
    public static final class ZdFenbuRequest extends Call<ZdFenbuResult> {
        private final HZDFenbuReq request;

        public ZdFenbuRequest(Context context, String str, HZDFenbuReq hZDFenbuReq) {
            super(context, str, "getZDFenBu");
            this.request = hZDFenbuReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public ZdFenbuResult parseResponse(WupPacket wupPacket) {
            return new ZdFenbuResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HZDFenbuRsp()));
        }
    }

    /**
     * Holds the return code and HYYDataRsp from "getYYData".
     */
    public static final class YyDataResult {
        public final int retCode;
        public final HYYDataRsp rsp;

        public YyDataResult(int i, HYYDataRsp hYYDataRsp) {
            this.retCode = i;
            this.rsp = hYYDataRsp;
        }
    }

    /**
     * Sends an HYYDataReq as "getYYData". buildYyData is the factory method that returns it.
     */
    public static final class YyDataRequest extends Call<YyDataResult> {
        private final HYYDataReq request;

        public YyDataRequest(Context context, String str, HYYDataReq hYYDataReq) {
            super(context, str, "getYYData");
            this.request = hYYDataReq;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public YyDataResult parseResponse(WupPacket wupPacket) {
            // As in the other parsers, get receives a fresh HYYDataRsp, which fixes get's return
            // type, and the int under the empty key becomes retCode.
            return new YyDataResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HYYDataRsp()));
        }
    }
}
