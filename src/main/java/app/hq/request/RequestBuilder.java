/*
 * Turns a StockQuoteData query description into a protocol request for one of several quote and
 * indicator services, and wraps the result in a MarketRequest. Each build method fills a request
 * struct from the quote's market ids, codes, counts and flags. It then has a service client encode
 * the struct and passes an integer type tag, the encoded payload, the filled struct, the quote and
 * the callback to the MarketRequest constructor. Clients are created fresh on every call from a
 * fixed or configured service name, and the main market client picks its data source from the
 * quote first, then the channel, then a fallback. When the push flag is nonzero, the payload is
 * encoded from a serialized copy with the flag cleared, while the MarketRequest keeps the original
 * struct.
 */
package app.hq.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.hq.protocol.ProtocolMapper;
import hqsetting.ChannelInfo;
import app.quote.api.Frame;
import app.quote.api.Waveform;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import com.velrodor.common.util.DateUtils;
import codes.ConstantTable;

import com.velrodor.taf.protocol.HQExtend.CYQClient;
import com.velrodor.taf.protocol.HQExtend.CYQReq;
import com.velrodor.taf.protocol.HQExtend.GetStockAnomalyBroadcastReq;
import com.velrodor.taf.protocol.HQExtend.LatestDataClient;
import com.velrodor.taf.protocol.HQExtend.LatestDataReq;
import com.velrodor.taf.protocol.HQSys.BlockDataClient;
import com.velrodor.taf.protocol.HQSys.BlockChangesReq;
import com.velrodor.taf.protocol.HQSys.GetSouthMoneyFlowReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueReq;
import com.velrodor.taf.protocol.HQSys.HCWDataReq;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfoReq;
import com.velrodor.taf.protocol.HQSys.HCustomType2StockReq;
import com.velrodor.taf.protocol.HQSys.HDDERankReq;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HFXDataReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HHisSNNetDataReq;
import com.velrodor.taf.protocol.HQSys.HHkWarrantReq;
import com.velrodor.taf.protocol.HQSys.HHqSnapReq;
import com.velrodor.taf.protocol.HQSys.HJPJLReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HMFRankSimReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoReq;
import com.velrodor.taf.protocol.HQSys.HMarketTypeFilt;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HOptionStockReq;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictReq;
import com.velrodor.taf.protocol.HQSys.HOrderQueueReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol;
import com.velrodor.taf.protocol.HQSys.HQXInfoReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionReq;
import com.velrodor.taf.protocol.HQSys.HSNFundDataReq;
import com.velrodor.taf.protocol.HQSys.HSNNetDataReq;
import com.velrodor.taf.protocol.HQSys.HSZFYComReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchReq;
import com.velrodor.taf.protocol.HQSys.HStockDDZReq;
import com.velrodor.taf.protocol.HQSys.HStockFactorReq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HTypeFilt;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HVolPriceReq;
import com.velrodor.taf.protocol.HQSys.HWarrantHkReq;
import com.velrodor.taf.protocol.HQSys.HYYDataReq;
import com.velrodor.taf.protocol.HQSys.HZDFenbuReq;
import com.velrodor.taf.protocol.HQSys.HqSnapClient;
import com.velrodor.taf.protocol.HQSys.LeadBlockReq;
import com.velrodor.taf.protocol.HQSys.OptStockHqExReq;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByIntervalReq;
import com.velrodor.taf.protocol.HQSys.StockFactorClient;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListReq;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeartReq;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol;
import com.velrodor.taf.protocol.IndicatorSys.RegIndexReq;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolReq;
import com.velrodor.taf.protocol.IndicatorSys.RegStockIndexReq;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so callers never create an instance. Each build method is independent
 * and has no shared state apart from the date formatter.
 */
public final class RequestBuilder {
    /**
     * Used only by buildUserLoginRequest to stamp the client time as year-month-day
     * hour:minute:second in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Passes no quote, so the data source comes from the channel or the fallback name and never
     * from any per-request source. Builders that call this instead of createHqBasicClient ignore
     * the quote's source.
     */
    public static HQSysProtocol createHqClient(Context context) {
        return createHqBasicClient(context, null);
    }

    /**
     * Creates a new HQSysProtocol on every call, with no caching. A null quote behaves the same as
     * a quote without a source.
     */
    private static HQSysProtocol createHqBasicClient(Context context, StockQuoteData quote) {
        // 取直接调用者传入的数据源，再取全局默认，若结果为空，则使用 hq_basichq
        String ds = (quote != null && quote.hasSource()) ? quote.getSource() : null;
        // TextUtils.isEmpty treats null and "" alike. A quote whose hasSource is true but whose
        // source is an empty string therefore still falls through to the channel lookup.
        if (TextUtils.isEmpty(ds)) {
            ds = ChannelInfo.getChannel(context);
        }
        if (TextUtils.isEmpty(ds)) {
            ds = "hq_basichq";
        }
        return new HQSysProtocol(context, ds);
    }

    /**
     * The block and index client uses the servant name from SdkConfig when that name is non-empty,
     * and "ic_index" otherwise. The interval, by-date, lead-block, block-changes and dxjl-by-date
     * builders all go through this client.
     */
    private static BlockDataClient createIndexClient(Context context) {
        String index_servant_name = SdkConfig.getIndexServantName();
        if (!TextUtils.isEmpty(index_servant_name)) {
            return new BlockDataClient(context, index_servant_name);
        } else {
            return new BlockDataClient(context, "ic_index");
        }
    }

    /**
     * The indicator client always targets the fixed "index_data_app" service. It serves the
     * draw-line, icon, index registration, pool, heart and list requests.
     */
    private static IndicatorSysProtocol createIndexAppClient(Context context) {
        return new IndicatorSysProtocol(context, "index_data_app");
    }

    /**
     * Fixed-name client used only by buildHqSnapRequest.
     */
    private static HqSnapClient createSnapClient(Context context) {
        return new HqSnapClient(context, "hq_snapL1");
    }

    /**
     * Fixed-name client used only by buildChipRequest.
     */
    private static CYQClient createChipClient(Context context) {
        return new CYQClient(context, "hq_chip");
    }

    /**
     * Fixed-name client used only by buildStockFactorRequest.
     */
    private static StockFactorClient createFactorClient(Context context) {
        return new StockFactorClient(context, "factor_query");
    }

    /**
     * Builds the login request without a quote, so the MarketRequest gets null for its quote slot
     * and the client resolves its source from the channel. The header comes from buildHeader,
     * which takes no market id.
     */
    public static MarketRequest buildUserLoginRequest(Context context, int loginMode, byte[] userId, byte[] token, String accessTokenJson, QuoteCallback callback) {
        HUserLoginReq req = new HUserLoginReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.shtEncryptType = 1;
        req.vUserId = userId;
        req.vToken = token;

        // eAuthType becomes 2 when the business name is "hks" or when loginMode has bit value 2 or
        // 4 set. For example, loginMode 6 gives 6 & 2 = 2, so the type is set, while loginMode 1
        // passes neither test. In that case eAuthType keeps whatever default the struct has.
        // Putting the literal first in equals means a null business name simply fails the test.
        if ("hks".equals(SdkConfig.getBusinessName()) || (loginMode & 2) != 0 || (loginMode & 4) != 0) {
            req.eAuthType = 2;
        }
        // Formats the current time through the shared static formatter.
        req.sCltTime = dateFormat.format(new Date());
        // A null token is sent as an empty string so the field is never null.
        req.sOEMToken = accessTokenJson != null ? accessTokenJson : "";

        return new MarketRequest(1, createHqClient(context).buildUserLogin(req), req, null, callback);
    }

    /**
     * Fills only the header, with the market taken from the quote's first id.
     */
    static MarketRequest buildRegStatusRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HRegStatusReq req = new HRegStatusReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        return new MarketRequest(2, createHqClient(context).buildRegStatus(req), req, quote, callback);
    }

    /**
     * Requests the blocks a single stock belongs to. The stock is identified by the first market
     * id and the first name.
     */
    static MarketRequest buildStockToBlockRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStock2BlockReq req = new HStock2BlockReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sStockCode = quote.getNameAt(0);

        // Sort column and order are set only when level is positive. A level of 0 or less leaves
        // both at the struct defaults, and mode is then ignored.
        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toKlineType(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        // A want count of zero or less leaves iWantNum at its struct default instead of sending
        // zero.
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        // Push requests are encoded from a serialized copy so that clearing ePushFlag there leaves
        // the original struct untouched. If cloneStruct returns null, the original is encoded with
        // its flag still set. The same copy-and-clear steps repeat in every builder that sets
        // ePushFlag and then calls cloneStruct.
        HStock2BlockReq req_send = req;
        if (req.ePushFlag != 0) {
            //推送时，协议里的推送标志位置0，其他都不动
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        // The encoded bytes come from req_send, but the MarketRequest receives req, which still
        // carries the push flag. The client's data source may come from the quote itself.
        return new MarketRequest(23, createHqBasicClient(context, quote).buildStock2Block(req_send), req, quote, callback);
    }

    /**
     * Requests the member stocks of one or more blocks, with one block code for each id in the
     * quote.
     */
    static MarketRequest buildBlockStocksRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HBlock2StockReq req = new HBlock2StockReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.iStartPos = quote.getStartNo();

        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toKlineType(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());

        // The array is sized by getIdCount and filled by index from getNameAt, so a quote with no
        // ids sends an empty block list rather than null.
        req.vBlockCode = new String[quote.getIdCount()];
        for (int i = 0; i < quote.getIdCount(); i++) {
            req.vBlockCode[i] = quote.getNameAt(i);
        }

        // Filters are attached only when the quote has ranks, and a null list leaves vFilterType
        // at its default.
        if (quote.getRanks() != null) {
            req.vFilterType = quote.getRanks();
        }

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HBlock2StockReq req_send = req;
        if (req.ePushFlag != 0) {
            //推送时，协议里的推送标志位置0，其他都不动
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(5, createHqBasicClient(context, quote).buildBlock2Stock(req_send), req, quote, callback);
    }

    /**
     * Has no push handling, so the struct is encoded as filled. bAuction comes from isLoaded and
     * the version field is fixed at 1.
     */
    static MarketRequest buildRtMinDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HRTMinDataReq req = new HRTMinDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.iStartPos = quote.getStartNo();
        req.bAuction = quote.isLoaded();
        req.shtVer = 1;

        return new MarketRequest(9, createHqBasicClient(context, quote).buildRtMinData(req), req, quote, callback);
    }

    // 推送标志非0时通过序列化复制一份请求，否则返回null
    private static <T extends JceStruct> T cloneStruct(T protocol, int ePushFlag) {
        JceStruct req_send = null;
        if (ePushFlag != 0) {
            try {
                req_send = protocol.getClass().newInstance();
                JceDecoder jd = new JceDecoder(protocol.toByteArray());
                req_send.readFrom(jd);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return (T) req_send;
    }

    /**
     * Historical minute data for one stock. The date field takes the quote's span, and the start
     * position takes getStartNo.
     */
    static MarketRequest buildHisMinuteRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HHisMinuteReq req = new HHisMinuteReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.iDate = quote.getSpan();
        req.iStartPos = quote.getStartNo();
        req.shtVer = 1;

        return new MarketRequest(11, createHqBasicClient(context, quote).buildHisMinute(req), req, quote, callback);
    }

    /**
     * Unlike most builders, this sends iNum from getWantNum unconditionally, so a count of 0 is
     * passed through as 0.
     */
    static MarketRequest buildHisMinBatchRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HHisMinBatchReq req = new HHisMinBatchReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.iDate = quote.getSpan();
        req.iNum = quote.getWantNum();
        req.bAuction = quote.isLoaded();
        req.shtVer = 1;

        return new MarketRequest(10, createHqBasicClient(context, quote).buildHisMinBatch(req), req, quote, callback);
    }

    //获取K线数据
    static MarketRequest buildKLineDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HKLineDataReq req = new HKLineDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.shtStartxh = (short) quote.getStartNo();

        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }
        // The line type is mapped from the quote's first code. The adjustment mode is the raw
        // version number, not a mapped value.
        req.eLineType = ProtocolMapper.mapReportType(quote.getFirstCode());
        req.eQxMode = quote.getVersion();
        req.bSameUnit = true;
        // A locked quote requests response type 1 and any other quote requests 0.
        req.shtTypeRsp = quote.isLocked() ? 1 : 0;

        return new MarketRequest(12, createHqBasicClient(context, quote).buildKLineData(req), req, quote, callback);
    }

    /**
     * This request carries no stock code, only the header market, the net-buy flag from isReady,
     * and a line type. The want count is cast to short and sent even when it is 0.
     */
    static MarketRequest buildHisSnNetDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HHisSNNetDataReq req = new HHisSNNetDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.bNetBuy = quote.isReady();
        req.shtWantNum = (short) quote.getWantNum();
        req.eLineType = ProtocolMapper.mapReportType(quote.getFirstCode());

        return new MarketRequest(69, createHqBasicClient(context, quote).buildHisSnNetData(req), req, quote, callback);
    }

    /**
     * The market appears twice, in the header and as shtMarket, and both come from the first id.
     * Date and count are written only when positive, and eType is fixed at 0.
     */
    static MarketRequest buildChipRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        CYQReq req = new CYQReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.shtMarket = (short) quote.getId(0);
        req.sCode = quote.getNameAt(0);
        req.bSimpleChip = quote.isEnabled();
        if (quote.getSpan() > 0)
            req.iDate = quote.getSpan();
        if (quote.getWantNum() > 0)
            req.iNum = quote.getWantNum();

        req.eType = 0;

        return new MarketRequest(51, createChipClient(context).createRequest(req), req, quote, callback);
    }

    /**
     * Uses the factor header instead of a market header. The market is carried in shtMarket
     * instead.
     */
    static MarketRequest buildStockFactorRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockFactorReq req = new HStockFactorReq();
        req.stHeader = ProtocolMapper.buildFactorHeader(context);
        req.shtMarket = (short) quote.getId(0);
        req.strCode = quote.getNameAt(0);
        // Exactly one factor type is sent, mapped from the first code.
        req.vFactorType = new int[1];
        req.vFactorType[0] = ProtocolMapper.toFactorType(quote.getFirstCode());
        req.iStartDate = quote.getStart();
        req.iEndDate = quote.getEnd();
        // A slot of -1 leaves iDataType at its struct default. Any other value, including 0, is
        // sent as is.
        if (quote.getSlot() != -1) {
            req.iDataType = quote.getSlot();
        }

        return new MarketRequest(32, createFactorClient(context).buildStockFactorRequest(req), req, quote, callback);
    }

    /**
     * Requests quotes for a list of stocks, pairing id i with name i for every index below
     * getIdCount.
     */
    static MarketRequest buildStockHqRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        req.vStock = new HStockUnique[quote.getIdCount()];
        for (int i = 0, k = quote.getIdCount(); i < k; i++) {
            req.vStock[i] = new HStockUnique();
            // Market ids are narrowed to short, so each must fit in 16 bits.
            req.vStock[i].shtSetcode = (short) quote.getId(i);
            req.vStock[i].sCode = quote.getNameAt(i);
        }

        HStockHqReq req_send = req;
        if (req.ePushFlag != 0) {
            //推送时，协议里的推送标志位置0，其他都不动
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(6, createHqBasicClient(context, quote).buildStockHq(req_send), req, quote, callback);
    }

    /**
     * Besides building the request, this writes a selected index back into the caller's quote
     * before returning. A first id of 2 or 69 selects 0. Otherwise a step of 2 selects 69, and any
     * other step selects 2. For example, id 1 with step 2 sets the index to 69.
     */
    static MarketRequest buildStockAhRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockAHReq req = new HStockAHReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.eAMType = quote.getStep();
        req.cPremiumType = quote.getScale();

        if (quote.getId(0) == 2 || quote.getId(0) == 69) {
            quote.setSelectedIndex(0);
        } else {
            if (quote.getStep() == 2) {
                quote.setSelectedIndex(69);
            } else {
                quote.setSelectedIndex(2);
            }
        }

        return new MarketRequest(24, createHqBasicClient(context, quote).buildStockAH(req), req, quote, callback);
    }

    /**
     * Fills the same fields and does the same write-back as buildStockAhRequest, but encodes with
     * the batch AH call and uses a different type tag.
     */
    static MarketRequest buildStockAhCodeRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockAHReq req = new HStockAHReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.eAMType = quote.getStep();
        req.cPremiumType = quote.getScale();

        if (quote.getId(0) == 2 || quote.getId(0) == 69) {
            quote.setSelectedIndex(0);
        } else {
            if (quote.getStep() == 2) {
                quote.setSelectedIndex(69);
            } else {
                quote.setSelectedIndex(2);
            }
        }

        return new MarketRequest(62, createHqBasicClient(context, quote).buildStockAHBatch(req), req, quote, callback);
    }

    /**
     * Only the header is filled, so nothing in the quote shapes this request except its data
     * source.
     */
    static MarketRequest buildSouthMoneyFlowRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        GetSouthMoneyFlowReq req = new GetSouthMoneyFlowReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        return new MarketRequest(63, createHqBasicClient(context, quote).buildSouthMoneyFlow(req), req, quote, callback);
    }

    /**
     * Uses createHqClient, so the quote's own data source is ignored even though the push copy is
     * still made.
     */
    static MarketRequest buildRtMinAuctionRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HRtminAuctionReq req = new HRtminAuctionReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HRtminAuctionReq req_send = req;
        if (req.ePushFlag != 0) {
            //推送时，协议里的推送标志位置0，其他都不动
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(61, createHqClient(context).buildRtminAuction(req_send), req, quote, callback);
    }

    /**
     * Only the market and code come from the quote. Start time, end time and count are constants
     * in the code, so changing them means editing this method.
     */
    static MarketRequest buildHqSnapRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HHqSnapReq req = new HHqSnapReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.iStartTime = 91500;
        req.iEndTime = 92500;
        req.iWantNum = 500;


        return new MarketRequest(59, createSnapClient(context).buildHqSnapRequest(req), req, quote, callback);
    }

    /**
     * Carries no header at all. The anomaly type is the raw first code with no mapping.
     */
    static MarketRequest buildAnomalyBroadcastRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        GetStockAnomalyBroadcastReq req = new GetStockAnomalyBroadcastReq();
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }
        req.eAnomalyType = quote.getFirstCode();

        // The type list is copied only when non-null, and an empty list is still sent.
        if (quote.getTypeList() != null) {
            req.iTypeList = quote.getTypeList();
        }
        return new MarketRequest(65, createStockAnomalyClient(context).getStockAnomalyBroadcast(req), req, quote, callback);
    }

    /**
     * Shared by the anomaly and latest-data builders. The servant name from SdkConfig wins when
     * non-empty, otherwise "stock_anomaly" is used.
     */
    private static LatestDataClient createStockAnomalyClient(Context context) {
        String servantName = SdkConfig.getStockChangeServantName();

        if (!TextUtils.isEmpty(servantName)) {
            return new LatestDataClient(context, servantName);
        } else {
            return new LatestDataClient(context, "stock_anomaly");
        }
    }

    /**
     * Like the anomaly request, this sends no header. The type is the raw first code and the count
     * is written only when positive.
     */
    static MarketRequest buildLatestDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        LatestDataReq req = new LatestDataReq();
        req.eType = quote.getFirstCode();
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }

        return new MarketRequest(57, createStockAnomalyClient(context).getLatestData(req), req, quote, callback);
    }

    /**
     * Carries only the header and push flag, so the push copy is the only extra step.
     */
    static MarketRequest buildSnFundDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HSNFundDataReq req = new HSNFundDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HSNFundDataReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(67, createHqBasicClient(context, quote).buildSnFundData(req_send), req, quote, callback);
    }

    /**
     * bNetBuy comes from isReady and the start position from getStartNo, and both are copied into
     * the push copy unchanged.
     */
    static MarketRequest buildSnNetDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HSNNetDataReq req = new HSNNetDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());
        req.bNetBuy = quote.isReady();
        req.iStartPos = quote.getStartNo();

        HSNNetDataReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(68, createHqBasicClient(context, quote).buildSnNetData(req_send), req, quote, callback);
    }

    /**
     * Tick data for one stock. Start index and positive want count are narrowed to short before
     * the push copy is made.
     */
    static MarketRequest buildTickDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HTickDataReq req = new HTickDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);

        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HTickDataReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(7, createHqBasicClient(context, quote).buildTickData(req_send), req, quote, callback);
    }

    /**
     * The start position is fixed at -1 whatever the quote holds, and the want count is sent
     * unconditionally, so 0 can be sent.
     */
    static MarketRequest buildTransDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HTransDataReq req = new HTransDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);

        req.iStatPos = -1;
        req.iWantNum = quote.getWantNum();
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HTransDataReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(8, createHqBasicClient(context, quote).buildTransData(req_send), req, quote, callback);
    }

    /**
     * Uses the indicator header. vFids is the quote's code array as returned, which may be null.
     */
    public static MarketRequest buildDrawLineConfigRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        GetDrawLineConfigReq req = new GetDrawLineConfigReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.vFids = quote.getCodes();

        return new MarketRequest(77, createIndexAppClient(context).buildDrawLineConfig(req), req, quote, callback);
    }

    /**
     * The business type depends on both the first code and the first market id. The sub-type list
     * depends only on the first code.
     */
    static MarketRequest buildType2StockSimpleRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HType2StockSimpleReq req = new HType2StockSimpleReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.eBussType = ProtocolMapper.mapDataType(quote.getFirstCode(), quote.getId(0));
        req.iStartPos = quote.getStartNo();
        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toKlineType(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());
        req.vType = ProtocolMapper.buildSubTypes(quote.getFirstCode());

        if (quote.getRanks() != null) {
            req.vFilterType = quote.getRanks();
        }

        HType2StockSimpleReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(4, createHqBasicClient(context, quote).buildType2StockSimple(req_send), req, quote, callback);
    }

    /**
     * The custom type comes from toIndexKind of the first code. The same code also drives the data
     * flags together with getKind.
     */
    static MarketRequest buildCustomTypeStockRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HCustomType2StockReq req = new HCustomType2StockReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.iType = ProtocolMapper.toIndexKind(quote.getFirstCode());
        req.iStartPos = quote.getStartNo();
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }

        return new MarketRequest(44, createHqBasicClient(context, quote).buildCustomType2Stock(req), req, quote, callback);
    }

    /**
     * The update time field takes the quote's span value.
     */
    public static MarketRequest buildIndexIconRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        GetIndexIconReq req = new GetIndexIconReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.iUpdateTime = quote.getSpan();

        return new MarketRequest(76, createIndexAppClient(context).buildIndexIcon(req), req, quote, callback);
    }

    /**
     * Builds the stock list the same way as buildStockHqRequest but has no push flag, so the
     * struct is encoded directly.
     */
    static MarketRequest buildStockBaseInfoRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockBaseInfoReq req = new HStockBaseInfoReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.vStock = new HStockUnique[quote.getIdCount()];
        for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) quote.getId(i);
            req.vStock[i].sCode = quote.getNameAt(i);
        }

        return new MarketRequest(3, createHqBasicClient(context, quote).buildStockBaseInfo(req), req, quote, callback);
    }

    static MarketRequest buildOptStockHqRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        OptStockHqExReq req = new OptStockHqExReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.vStock = new HStockUnique[quote.getIdCount()];
        for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) quote.getId(i);
            req.vStock[i].sCode = quote.getNameAt(i);
        }

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());
        // Three quote booleans map onto option fields here. isFinished gives delay flag 1 or 0,
        // isLoaded gives bAuction, and isSorted gives bRtMin.
        req.iDelayFlag = quote.isFinished() ? 1 : 0;
        req.bAuction = quote.isLoaded();
        req.bRtMin = quote.isSorted();
        req.iStartPos = quote.getStartNo();
        // The page size is narrowed to short for shtType.
        req.shtType = (short) quote.getPageSize();

        OptStockHqExReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(26, createHqBasicClient(context, quote).buildOptStockHqEx(req_send), req, quote, callback);
    }

    /**
     * One stock's data series, with type mapped through mapChartType from the first code.
     */
    static MarketRequest buildStockDdzRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockDDZReq req = new HStockDDZReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }
        req.eType = ProtocolMapper.mapChartType(quote.getFirstCode());

        // A positive timestamp is sent as the date. Zero or negative sends -1. For example, a
        // timestamp of 0 results in lDate = -1.
        if (quote.getTimestamp() > 0) {
            req.lDate = quote.getTimestamp();
        } else {
            req.lDate = -1;
        }

        req.bIncludeDate = quote.isHasMore();

        return new MarketRequest(18, createHqBasicClient(context, quote).buildStockDDZ(req), req, quote, callback);
    }

    /**
     * The header market comes from the first id, while each stock entry carries its own market.
     * Uses createHqClient, so the quote's source is ignored.
     */
    static MarketRequest buildStockDdeBatchRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockDDEBatchReq req = new HStockDDEBatchReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));

        req.vStock = new HStockUnique[quote.getIdCount()];
        for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) quote.getId(i);
            req.vStock[i].sCode = quote.getNameAt(i);
        }

        return new MarketRequest(46, createHqClient(context).buildStockDDEBatch(req), req, quote, callback);
    }

    /**
     * The domain is the mapped business type narrowed to short. The sort column goes through
     * mapSortField, not the toKlineType mapping used by most other ranked requests.
     */
    static MarketRequest buildDdeRankRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HDDERankReq req = new HDDERankReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }
        req.shtDomain = (short) ProtocolMapper.mapDataType(quote.getFirstCode(), quote.getId(0));

        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.mapSortField(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        return new MarketRequest(45, createHqClient(context).buildDdeRank(req), req, quote, callback);
    }

    /**
     * The header market is the constant 2 regardless of the quote's ids. The type is the raw first
     * code.
     */
    static MarketRequest buildHkWarrantRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HHkWarrantReq req = new HHkWarrantReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, 2);
        req.sCode = quote.getNameAt(0);
        req.eType = quote.getFirstCode();

        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toKlineType(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }
        req.iStartPos = quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }

        return new MarketRequest(27, createHqBasicClient(context, quote).buildHkWarrant(req), req, quote, callback);
    }

    /**
     * Also uses header market 2 and sends only the code.
     */
    static MarketRequest buildWarrantHkRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HWarrantHkReq req = new HWarrantHkReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, 2);
        req.sCode = quote.getNameAt(0);

        return new MarketRequest(29, createHqBasicClient(context, quote).buildWarrantHk(req), req, quote, callback);
    }

    /**
     * Price-order data for one stock. Apart from the header and code, only the push flag is set.
     */
    static MarketRequest buildPriceOrderRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HPriceOrderReq req = new HPriceOrderReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HPriceOrderReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(16, createHqBasicClient(context, quote).buildPriceOrder(req_send), req, quote, callback);
    }

    /**
     * Same shape as buildPriceOrderRequest but encoded through createHqClient, so the quote's
     * source is not used.
     */
    static MarketRequest buildVolPriceRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HVolPriceReq req = new HVolPriceReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);
        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());
        HVolPriceReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(50, createHqClient(context).buildVolPrice(req_send), req, quote, callback);
    }

    /**
     * The header market goes through mapRecordType, while usUnderlyingMarket keeps the raw first
     * id. The two can therefore differ.
     */
    public static MarketRequest buildOptStockRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HOptionStockReq req = new HOptionStockReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, ProtocolMapper.mapRecordType(quote.getId(0)));
        req.eHqData = ProtocolMapper.buildRequestFlags(quote.getFirstCode(), quote.getKind());
        req.usUnderlyingMarket = quote.getId(0);
        req.sUnderlyingCode = quote.getNameAt(0);
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }

        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toKlineType(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }
        // The contract type is set only when the title is non-null and non-empty.
        if (!TextUtils.isEmpty(quote.getTitle())) {
            req.sContractType = quote.getTitle();
        }
        return new MarketRequest(53, createHqClient(context).buildOptionStock(req), req, quote, callback);
    }

    /**
     * Only the header is filled, using the same mapRecordType market as buildOptStockRequest.
     */
    public static MarketRequest buildOptionBaseInfoRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HOptionBaseInfoReq req = new HOptionBaseInfoReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, ProtocolMapper.mapRecordType(quote.getId(0)));
        return new MarketRequest(52, createHqClient(context).buildOptionBaseInfo(req), req, quote, callback);
    }

    /**
     * The array is sized by getIdCount but filled by walking getIds, so both must report the same
     * number of entries. A longer id list overflows the array, and a shorter one leaves trailing
     * zeros.
     */
    public static MarketRequest buildOptionUnderlyingDictRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HOptionUnderlyingDictReq req = new HOptionUnderlyingDictReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.vecMarket = new int[quote.getIdCount()];
        List<Integer> ids = quote.getIds();
        for (int i = 0; i < ids.size(); i++) {
            int market = ids.get(i);
            req.vecMarket[i] = market;
        }
        return new MarketRequest(54, createHqClient(context).buildOptionUnderlyingDict(req), req, quote, callback);
    }

    static MarketRequest buildBrokerQueueRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HBrokerQueueReq req = new HBrokerQueueReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));

        req.stock = new HStockUnique();
        req.stock.shtSetcode = (short) quote.getId(0);
        req.stock.sCode = quote.getNameAt(0);

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HBrokerQueueReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(20, createHqBasicClient(context, quote).buildBrokerQueue(req_send), req, quote, callback);
    }

    /**
     * The stock list is built only when the first name is non-empty, and it then takes every id
     * and name pair. Otherwise vStock stays at its struct default and only shtMarket describes the
     * request.
     */
    public static MarketRequest buildFxDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HFXDataReq req = new HFXDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.shtMarket = (short) quote.getId(0);
        if (!TextUtils.isEmpty(quote.getNameAt(0))) {
            req.vStock = new HStockUnique[quote.getIdCount()];
            for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) quote.getId(i);
                req.vStock[i].sCode = quote.getNameAt(i);
            }
        }
        return new MarketRequest(55, createHqClient(context).buildFxData(req), req, quote, callback);
    }

    /**
     * Follows the same rule as buildFxDataRequest: whether the first name is empty decides between
     * a full stock list and a market-only request.
     */
    public static MarketRequest buildYyDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HYYDataReq req = new HYYDataReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.shtMarket = (short) quote.getId(0);
        if (!TextUtils.isEmpty(quote.getNameAt(0))) {
            req.vStock = new HStockUnique[quote.getIdCount()];
            for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) quote.getId(i);
                req.vStock[i].sCode = quote.getNameAt(i);
            }
        }
        return new MarketRequest(56, createHqClient(context).buildYyData(req), req, quote, callback);
    }

    /**
     * Only the header with the first market is filled.
     */
    public static MarketRequest buildCurrencyInfoRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HCurrencyInfoReq req = new HCurrencyInfoReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        return new MarketRequest(71, createHqClient(context).buildCurrencyInfo(req), req, quote, callback);
    }

    /**
     * Uses createHqClient and a header without market, because markets are sent in vMarket.
     */
    static MarketRequest buildDxjlRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HDxjlReq req = new HDxjlReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        // The count is sent negated. For example, wantNum 20 becomes iNumEx -20, while zero or
        // less leaves the field unset.
        if (quote.getWantNum() > 0) {
            req.iNumEx = -quote.getWantNum();
        }
        req.IncreaseMode = true;

        // Markets are copied only when the id list is non-empty, each narrowed to short.
        if (quote.getIds().size() > 0) {
            req.vMarket = new short[quote.getIds().size()];
            List<Integer> ids = quote.getIds();
            for (int i = 0; i < ids.size(); i++) {
                int market = ids.get(i);
                req.vMarket[i] = (short) market;
            }
        }
        // The quote's codes replace the default table only when the array is non-null and has at
        // least one entry. Either way, each type is narrowed to short.
        int[] types = ConstantTable.codes;
        if (quote.getCodes() != null && quote.getCodes().length > 0) {
            types = quote.getCodes();
        }
        req.vType = new short[types.length];
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            req.vType[i] = (short) type;
        }

        // Only positions with a non-empty name become stock entries. For example, names "A", ""
        // and "B" produce two entries, and no array is attached if all are empty.
        List<HStockUnique> stocks = new ArrayList<>();
        for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
            if (!TextUtils.isEmpty(quote.getNameAt(i))) {
                HStockUnique stock = new HStockUnique();
                stock.shtSetcode = (short) quote.getId(i);
                stock.sCode = quote.getNameAt(i);
                stocks.add(stock);
            }
        }
        if (stocks.size() > 0) {
            req.vStock = stocks.toArray(new HStockUnique[0]);
        }
        return new MarketRequest(58, createHqClient(context).buildDxjl(req), req, quote, callback);
    }

    /**
     * Uses the header without market and createHqClient.
     */
    public static MarketRequest buildZdFenbuRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HZDFenbuReq req = new HZDFenbuReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());
        // With no codes, a single default type is sent. Otherwise every code is narrowed to short
        // and sent in order.
        int[] types = quote.getCodes();
        if (types != null && types.length > 0) {
            req.vecType = new short[types.length];
            for (int i = 0; i < types.length; i++) {
                int type = types[i];
                req.vecType[i] = (short) type;
            }
        } else {
            req.vecType = new short[1];
            req.vecType[0] = 5;
        }

        // The width field takes the quote's day offset, narrowed to short.
        req.shtWitdh = (short) quote.getDayOffset();

        HZDFenbuReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }
        return new MarketRequest(70, createHqClient(context).buildZdFenbu(req_send), req, quote, callback);
    }

    /**
     * Only the first name is checked. If it is present, every id and name pair is sent. If it is
     * empty or there are no ids, vStock is left unset.
     */
    static MarketRequest buildQxInfoRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HQXInfoReq req = new HQXInfoReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));

        if (quote.getIdCount() > 0 && !TextUtils.isEmpty(quote.getNameAt(0))) {
            req.vStock = new HStockUnique[quote.getIdCount()];
            for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) quote.getId(i);
                req.vStock[i].sCode = quote.getNameAt(i);
            }
        }

        return new MarketRequest(60, createHqBasicClient(context, quote).buildQxInfo(req), req, quote, callback);
    }

    /**
     * The result limit falls back to 50 when the quote's want count is zero or less.
     */
    static MarketRequest buildJpjlRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HJPJLReq req = new HJPJLReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.iMaxNum = quote.getWantNum() > 0 ? quote.getWantNum() : 50;
        req.sInput = quote.getName();

        // Each waveform item becomes a market filter with its sample rate narrowed to short. A
        // null or empty item list leaves vecMktType unset.
        List<Waveform> waveforms = quote.getItems();
        if (waveforms != null && !quote.getItems().isEmpty()) {
            int num = quote.getItems().size();
            HMarketTypeFilt[] waveform = new HMarketTypeFilt[num];
            for (int i = 0; i < num; i++) {
                waveform[i] = new HMarketTypeFilt((short) quote.getItems().get(i).sampleRate, quote.getItems().get(i).data);
            }
            req.vecMktType = waveform;
        }

        // Each frame becomes a type filter from its seq, narrowed to short, and its samples. A
        // null or empty list leaves vecType unset.
        if (quote.getKLines() != null && !quote.getKLines().isEmpty()) {
            int num = quote.getKLines().size();
            HTypeFilt[] typeFilt = new HTypeFilt[num];
            for (int i = 0; i < num; i++) {
                Frame frame = quote.getKLines().get(i);
                typeFilt[i] = new HTypeFilt((short) frame.seq, quote.getKLines().get(i).samples);
            }
            req.vecType = typeFilt;
        }

        return new MarketRequest(66, createHqClient(context).buildJpjl(req), req, quote, callback);
    }

    /**
     * The stock array is always built, so a quote with no ids sends an empty array rather than
     * omitting it.
     */
    public static MarketRequest buildCwDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HCWDataReq req = new HCWDataReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.vStock = new HStockUnique[quote.getIdCount()];
        for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) quote.getId(i);
            req.vStock[i].sCode = quote.getNameAt(i);
        }
        return new MarketRequest(78, createHqClient(context).buildCwData(req), req, quote, callback);
    }

    /**
     * Sized by getIdCount and filled from getIds, so the same size agreement as
     * buildOptionUnderlyingDictRequest applies. Each market is also narrowed to short.
     */
    static MarketRequest buildMarketCloseRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HMarketCloseInfoReq req = new HMarketCloseInfoReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.vMarket = new short[quote.getIdCount()];
        List<Integer> ids = quote.getIds();
        for (int i = 0; i < ids.size(); i++) {
            int market = ids.get(i);
            req.vMarket[i] = (short) market;
        }
        return new MarketRequest(64, createHqClient(context).buildMarketCloseInfo(req), req, quote, callback);
    }

    /**
     * The trend type comes from the first code. When level is positive, the order field uses
     * toSessionIndex and the direction uses the mode.
     */
    public static MarketRequest buildZfyComRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HSZFYComReq req = new HSZFYComReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.eType = ProtocolMapper.toTrendType(quote.getFirstCode());

        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }

        if (quote.getLevel() > 0) {
            req.eOrder = ProtocolMapper.toSessionIndex(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }
        return new MarketRequest(72, createHqClient(context).buildSzfyCom(req), req, quote, callback);
    }

    /**
     * Uses the header without market. A non-positive want count asks for 10000 rows instead of
     * leaving the struct default.
     */
    static MarketRequest buildStockAhListRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockAHListReq req = new HStockAHListReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        } else {
            req.shtWantNum = 10000;
        }

        if (quote.getLevel() > 0) {
            // The sort column goes through defaultOne here, unlike the other AH builders.
            req.eColumn = ProtocolMapper.defaultOne(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        // Performs the same selected-index write-back into the quote as buildStockAhRequest. The
        // first id therefore affects only the quote here and never this request's header.
        if (quote.getId(0) == 2 || quote.getId(0) == 69) {
            quote.setSelectedIndex(0);
        } else {
            if (quote.getStep() == 2) {
                quote.setSelectedIndex(69);
            } else {
                quote.setSelectedIndex(2);
            }
        }
        req.eAMType = quote.getStep();
        req.cPremiumType = quote.getScale();


        return new MarketRequest(21, createHqBasicClient(context, quote).buildStockAHList(req), req, quote, callback);
    }

    /**
     * Sends exactly one stock, the first pair. eHqData comes from toFlag of the first code alone,
     * so getKind plays no part. It encodes with the same buildStockHq call as buildStockHqRequest
     * but under a different type tag.
     */
    static MarketRequest buildStockHqByTypeRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eHqData = ProtocolMapper.toFlag(quote.getFirstCode());

        req.vStock = new HStockUnique[1];
        req.vStock[0] = new HStockUnique();
        req.vStock[0].shtSetcode = (short) quote.getId(0);
        req.vStock[0].sCode = quote.getNameAt(0);

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HStockHqReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(13, createHqBasicClient(context, quote).buildStockHq(req_send), req, quote, callback);
    }

    /**
     * Order-queue data for one stock, with the usual push copy.
     */
    static MarketRequest buildOrderQueueRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HOrderQueueReq req = new HOrderQueueReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.sCode = quote.getNameAt(0);

        req.ePushFlag = ProtocolMapper.toSourceType(quote.getFlag());

        HOrderQueueReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(15, createHqBasicClient(context, quote).buildOrderQueue(req_send), req, quote, callback);
    }

    /**
     * The push flag goes through fromByteFlag, not toSourceType as in the market builders. The
     * business type is fixed at 2.
     */
    static MarketRequest buildIndexDataRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        RegIndexReq req = new RegIndexReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ProtocolMapper.fromByteFlag(quote.getFlag());
        // A positive sort key is used directly as the index type. Otherwise the type is mapped
        // from the first code. For example, sort key 0 with first code c sends mapFieldId(c).
        if (quote.getSortKey() > 0) {
            req.iType = quote.getSortKey();
        } else {
            req.iType = ProtocolMapper.mapFieldId(quote.getFirstCode());
        }
        req.iDate = quote.getSpan();

        RegIndexReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(47, createIndexAppClient(context).buildRegIndex(req_send), req, quote, callback);
    }

    /**
     * Fills exactly the same fields as buildIndexDataRequest. It differs only in encoding with
     * buildRegIndexEx and in its type tag.
     */
    static MarketRequest buildRegIndexExRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        RegIndexReq req = new RegIndexReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ProtocolMapper.fromByteFlag(quote.getFlag());
        if (quote.getSortKey() > 0) {
            req.iType = quote.getSortKey();
        } else {
            req.iType = ProtocolMapper.mapFieldId(quote.getFirstCode());
        }
        req.iDate = quote.getSpan();

        RegIndexReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(73, createIndexAppClient(context).buildRegIndexEx(req_send), req, quote, callback);
    }

    /**
     * No push copy is made here, so the struct is encoded with its push flag as converted by
     * fromByteFlag.
     */
    static MarketRequest buildRegPoolRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        RegPoolReq req = new RegPoolReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ProtocolMapper.fromByteFlag(quote.getFlag());
        req.iType = quote.getSortKey() > 0 ? quote.getSortKey() : ProtocolMapper.mapFieldId(quote.getFirstCode());
        req.iStartDate = quote.getStart();
        req.iEndDate = quote.getEnd();
        req.iStartPos = quote.getStartNo();
        req.iWantNum = quote.getWantNum();
        req.eDataType = ProtocolMapper.normalizeMode(quote.getSlot());
        // The separate page size comes from getPos.
        req.iSepPageWantNum = quote.getPos();
        // Sort field and direction are sent only when the remark is non-empty. Otherwise mode is
        // ignored.
        if (!TextUtils.isEmpty(quote.getRemark())) {
            req.sSortField = quote.getRemark();
            req.iSortType = quote.getMode();
        }

        return new MarketRequest(79, createIndexAppClient(context).buildRegPool(req), req, quote, callback);
    }

    /**
     * Registers an indicator for a single stock given by the first id and name, using the same
     * sort-key-or-mapped-code rule for iType.
     */
    static MarketRequest buildRegStockIndexRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        RegStockIndexReq req = new RegStockIndexReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ProtocolMapper.fromByteFlag(quote.getFlag());
        if (quote.getSortKey() > 0) {
            req.iType = quote.getSortKey();
        } else {
            req.iType = ProtocolMapper.mapFieldId(quote.getFirstCode());
        }
        req.stock = new IndexStockInfo();
        req.stock.shtMarket = (short) quote.getId(0);
        req.stock.sCode = quote.getNameAt(0);
        req.iStartDate = quote.getStart();
        req.iEndDate = quote.getEnd();
        req.iWantNum = quote.getWantNum();

        req.ePeriodType = ProtocolMapper.mapPeriodCode(quote.getPeriod());
        // bRealTimeCalcAll comes from isSelected, and mapParams takes the quote's value map as
        // returned.
        req.bRealTimeCalcAll = quote.isSelected();
        req.mapParams = quote.getValueMap();

        RegStockIndexReq req_send = req;
        if (req.ePushFlag != 0) {
            req_send = cloneStruct(req, req.ePushFlag);
            if (req_send != null) {
                req_send.ePushFlag = 0;
            } else {
                req_send = req;
            }
        }

        return new MarketRequest(48, createIndexAppClient(context).buildRegStockIndex(req_send), req, quote, callback);
    }

    /**
     * Carries client info instead of a header, and targets the configured index client.
     */
    static MarketRequest buildIndexByIntervalRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        SGetIndexByIntervalReq req = new SGetIndexByIntervalReq();
        req.stClientInfo = ProtocolMapper.buildClientInfo(context);
        req.shtMarket = (short) quote.getId(0);
        req.sCode = quote.getNameAt(0);
        req.uiStartNum = quote.getStartNo();
        req.ushtNum = quote.getWantNum();

        if (quote.getSortKey() > 0) {
            req.eType = quote.getSortKey();
        } else {
            req.eType = ProtocolMapper.mapFieldId(quote.getFirstCode());
        }

        // The version, cast to short, selects the adjustment mode, and the period is mapped
        // through mapOrderType.
        req.shtTQ = (short) quote.getVersion();
        req.ePeriod = ProtocolMapper.mapOrderType(quote.getPeriod());

        return new MarketRequest(19, createIndexClient(context).buildIndexByIntervalRequest(req), req, quote, callback);
    }

    /**
     * Builds one index type per quote code and merges query conditions for all of them into one
     * HashMap. When two codes yield the same key, the later code's value wins.
     */
    static MarketRequest buildIndexByDateQueryRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = ProtocolMapper.buildClientInfo(context);

        if (quote.getCodes() != null) {
            req.eType = new int[quote.getCodes().length];
            req.mQueryCondition = new HashMap<>();
            for (int i = 0; i < quote.getCodes().length; i++) {
                req.eType[i] = ProtocolMapper.mapFieldId(quote.getCodes()[i]);
                // A non-null text map from the quote is reused for every code. Only when it is
                // null are conditions built per code from the code and the slot.
                Map<String, String> textMap = quote.getTextMap();
                if (textMap == null) {
                    textMap = ProtocolMapper.buildFilterParams(quote.getCodes()[i], quote.getSlot());
                }
                req.mQueryCondition.putAll(textMap);

                // When the first code is 10, the date window is set to the last 30 days, from
                // today back 30 days in compact form. This happens inside the loop but gives the
                // same values each pass.
                if (quote.getFirstCode() == 10) {
                    req.uiEndDate = DateUtils.currentCompactDate();
                    req.uiStartDate = DateUtils.subtractDaysCompact(new Date(), 30);
                }
            }
        }

        req.iDataType = ProtocolMapper.toPeriodType(quote.getFirstCode());
        // Explicit dates override the window only when both start and end are nonzero. For
        // example, first code 10 with start 0 keeps the 30-day window.
        if (quote.getStart() != 0 && quote.getEnd() != 0) {
            req.uiStartDate = quote.getStart();
            req.uiEndDate = quote.getEnd();
        }

        if (quote.getWantNum() > 0) {
            req.iNum = quote.getWantNum();
        }

        if (quote.getTotal() > 0) {
            req.iTradeDateNum = quote.getTotal();
        }

        // When level is positive, sort direction comes from toBoolFlag of the mode and the sort
        // field label from the level.
        if (quote.getLevel() > 0) {
            req.iSortType = ProtocolMapper.toBoolFlag(quote.getMode());
            req.sSortField = ProtocolMapper.getRiseLabel(quote.getLevel());
        }

        req.ePeriod = ProtocolMapper.mapOrderType(quote.getPeriod());

        return new MarketRequest(22, createIndexClient(context).buildIndexByDateRequest(req), req, quote, callback);
    }

    /**
     * A non-null code array only gates the type. The single type is mapped from getFirstCode, not
     * from the array.
     */
    static MarketRequest buildIndexByDateRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = ProtocolMapper.buildClientInfo(context);

        if (quote.getCodes() != null) {
            req.eType = new int[1];
            req.eType[0] = ProtocolMapper.mapFieldId(quote.getFirstCode());
        }

        req.iDataType = ProtocolMapper.toPeriodType(quote.getFirstCode());

        // Start and end dates are copied only when both are nonzero, and are otherwise left at the
        // struct defaults.
        if (quote.getStart() != 0 && quote.getEnd() != 0) {
            req.uiStartDate = quote.getStart();
            req.uiEndDate = quote.getEnd();
        }

        return new MarketRequest(41, createIndexClient(context).buildStkPoolStatisRequest(req), req, quote, callback);
    }

    /**
     * The block type is fixed at 0 and the date comes from the quote's span.
     */
    static MarketRequest buildLeadBlockRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        LeadBlockReq req = new LeadBlockReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.iBlockType = 0;
        req.iDate = quote.getSpan();

        return new MarketRequest(42, createIndexClient(context).buildLeadBlockRequest(req), req, quote, callback);
    }

    /**
     * Block type 0 and three leading stocks per block are constants. Date, position and positive
     * count come from the quote.
     */
    static MarketRequest buildBlockChangesRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        BlockChangesReq req = new BlockChangesReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eType = quote.getFirstCode();
        req.iBlockType = 0;
        req.iBlkLeadStockNum = 3;
        req.iDate = quote.getSpan();
        req.iPos = quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.iWantNum = quote.getWantNum();
        }
        return new MarketRequest(43, createIndexClient(context).buildBlockChangesRequest(req), req, quote, callback);
    }

    // 指数心跳协议
    public static MarketRequest buildIndexHeartRequest(Context context) {
        IndexHeartReq req = new IndexHeartReq();
        req.stHeader = ProtocolMapper.buildIndexHeader(context);

        return new MarketRequest(49, createIndexAppClient(context).buildIndexHeart(req), req, null, null);
    }

    /**
     * The range type comes from getGear. When level is positive, the sort column uses
     * toPeriodIndex.
     */
    public static MarketRequest buildRangeStatsRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HRangeStatsByDateReq req = new HRangeStatsByDateReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, quote.getId(0));
        req.eRangeType = quote.getGear();
        req.shtStartxh = (short) quote.getStartNo();
        if (quote.getWantNum() > 0) {
            req.shtWantNum = (short) quote.getWantNum();
        }
        req.eLineType = ProtocolMapper.mapReportType(quote.getFirstCode());
        req.iStartDate = quote.getStart();
        req.iEndDate = quote.getEnd();
        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.toPeriodIndex(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        req.sCodeId = quote.getNameAt(0);
        req.eQxMode = quote.getVersion();

        return new MarketRequest(74, createHqClient(context).buildRangeStatsByDate(req), req, quote, callback);
    }

    /**
     * Only the sXua string from the client info is sent. The uid, period and data type are passed
     * from the quote unmapped.
     */
    public static MarketRequest buildIndexListRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        GetIndexListReq req = new GetIndexListReq();
        req.clientInfo = ProtocolMapper.buildClientInfo(context).sXua;
        req.uid = quote.getLabel();
        req.period = quote.getPeriod();
        req.dataType = quote.getFirstCode();
        return new MarketRequest(75, createIndexAppClient(context).buildIndexList(req), req, quote, callback);
    }

    /**
     * Carries only client info and a session type mapped from the first code.
     */
    static MarketRequest buildDxjlByDateRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        SGetDxjlByDateReq req = new SGetDxjlByDateReq();
        req.stClientInfo = ProtocolMapper.buildClientInfo(context);
        req.eType = ProtocolMapper.mapSessionType(quote.getFirstCode());
        return new MarketRequest(17, createIndexClient(context).buildDxjlByDateRequest(req), req, quote, callback);
    }

    /**
     * Uses the header without market.
     */
    static MarketRequest buildMoneyFlowRankRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HMFlowRankReq req = new HMFlowRankReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        if (quote.getLevel() > 0) {
            req.eColumn = ProtocolMapper.mapTypeCode(quote.getLevel());
            req.eSort = ProtocolMapper.toStatusCode(quote.getMode());
        }

        // A non-empty first name switches to an explicit stock list built from every id and name
        // pair. Otherwise the ranking is requested by business type from the first code and first
        // id, with a start index and a positive count.
        if (quote.getIdCount() > 0 && !TextUtils.isEmpty(quote.getNameAt(0))) {
            req.vStock = new HStockUnique[quote.getIdCount()];
            for (int i = 0, k = quote.getIdCount(); i < k; i += 1) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) quote.getId(i);
                req.vStock[i].sCode = quote.getNameAt(i);
            }
        } else {
            req.eBussType = ProtocolMapper.mapDataType(quote.getFirstCode(), quote.getId(0));
            req.shtStartxh = (short) quote.getStartNo();
            if (quote.getWantNum() > 0) {
                req.shtWantNum = (short) quote.getWantNum();
            }
        }

        return new MarketRequest(14, createHqBasicClient(context, quote).buildMfFlowRank(req), req, quote, callback);
    }

    /**
     * The rank type is the constant 6. The count is sent unconditionally, so 0 passes through.
     */
    static MarketRequest buildMfRankSimRequest(Context context, StockQuoteData quote, QuoteCallback callback) {
        HMFRankSimReq req = new HMFRankSimReq();
        req.stHeader = ProtocolMapper.buildHeader(context);

        req.eRankType = 6;
        req.eStockType = ProtocolMapper.mapDataType(quote.getFirstCode(), quote.getId(0));
        req.iNum = quote.getWantNum();

        return new MarketRequest(28, createHqBasicClient(context, quote).buildMfRankSim(req), req, quote, callback);
    }
}
