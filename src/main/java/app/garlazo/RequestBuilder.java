/*
 * Turns caller parameters into protocol request bodies for two remote services and wraps each body
 * with its transport call in a PendingRequest. Every builder fills one request struct and asks a
 * freshly created GarlaZoRequestFactory or QtAstRequestFactory for a Call over it. It then tags
 * the result with the integer type code that RequestDispatcher switches on and ResponseHandler
 * uses to pick a parser. Most builders read a StockQuoteData; the ZtPool, PoolData and FpFilter
 * builders read a RequestParams instead.
 */
package app.garlazo;

import android.content.Context;

import com.velrodor.taf.protocol.GarlaZo.FBatchSubDragonHeadStockReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkChangesReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkExtDataReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkFengkouListReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActFlagReq;
import com.velrodor.taf.protocol.GarlaZo.FHisFactorReq;
import com.velrodor.taf.protocol.GarlaZo.FLeadBlkReq;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendReq;
import com.velrodor.taf.protocol.GarlaZo.FStockPoolReq;
import com.velrodor.taf.protocol.GarlaZo.FSubDragonHeadBlkInfo;
import com.velrodor.taf.protocol.GarlaZo.FSubNewStockReq;
import com.velrodor.taf.protocol.GarlaZo.FTrendDataType;
import com.velrodor.taf.protocol.GarlaZo.FZTModelStockReq;
import com.velrodor.taf.protocol.GarlaZo.FZTTrendStockReq;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory;
import com.velrodor.taf.protocol.GarlaZo.StockInfo;
import com.velrodor.taf.protocol.QtAst.FpFilter;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListReq;
import com.velrodor.taf.protocol.QtAst.PoolDataReq;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.ZtPoolReq;

import app.hq.protocol.ProtocolMapper;
import app.market.data.RequestParams;
import app.market.data.ResultCallback;
import rpc.Call;
import app.quote.model.Messenger;
import app.quote.model.StockQuoteData;

import java.util.List;
import java.util.Map;

class RequestBuilder {

    /**
     * Sends only a header; params is not read while building and is only stored on the
     * PendingRequest.
     */
    static PendingRequest buildBlkUnuActFlagRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkUnuActFlagReq req = new FBlkUnuActFlagReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        Call task = createGarlaZoService(context).newBlkUnuActFlagRequest(req);
        return new PendingRequest(21, task, req, params, callback);
    }

    /**
     * Subscribes a single block from the first id and first name of params, so params must hold at
     * least one entry.
     */
    static PendingRequest buildBatchSubDragonHeadRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBatchSubDragonHeadStockReq req = new FBatchSubDragonHeadStockReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.vecSubject = new FSubDragonHeadBlkInfo[1];
        req.vecSubject[0] = new FSubDragonHeadBlkInfo();
        req.vecSubject[0].blk = new StockInfo();
        // The id is narrowed to short, so a value outside -32768..32767 wraps; for example 70000
        // becomes 4464.
        req.vecSubject[0].blk.shtSetcode = (short) params.getId(0);
        req.vecSubject[0].blk.sCode = params.getNameAt(0);
        Call task = createGarlaZoService(context).newBatchSubDragonHeadStockRequest(req);
        return new PendingRequest(7, task, req, params, callback);
    }

    /**
     * Carries no header, unlike most GarlaZo requests here. Same request body as
     * buildBlkExtDataPoolRequest; only the type code (12 vs 14) differs, which selects the parser
     * on the response side.
     */
    static PendingRequest buildBlkExtDataRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkExtDataReq req = new FBlkExtDataReq();
        req.eBlkDataType = 6;
        Call task = createGarlaZoService(context).newBlkExtDataRequest(req);
        return new PendingRequest(12, task, req, params, callback);
    }

    /**
     * A paged query driven entirely by params. getFirstCode picks the list, getSpan the date,
     * getStartNo the offset, getWantNum the page size and getSlot the iLianzhang field. iPaixu is
     * left unset, unlike in buildBlkFengkouDefaultRequest.
     */
    static PendingRequest buildBlkFengkouListRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkFengkouListReq req = new FBlkFengkouListReq();
        req.iReqFengkou = params.getFirstCode();
        req.iDate = params.getSpan();
        req.iOffset = params.getStartNo();
        req.iWantNum = params.getWantNum();
        req.iLianzhang = params.getSlot();
        Call task = createGarlaZoService(context).newBlkFengkouListRequest(req);
        return new PendingRequest(15, task, req, params, callback);
    }

    /**
     * Public entry for type 22. It fills the same PoolDataReq shape as
     * buildPoolDataFromParamsRequest, but from RequestParams members whose names differ from the
     * target fields: poolName from startDate, tradeDate from period, fields from sortKey and
     * sortField from endDate. The call goes through createDragonModelListTask, and type 22 sends
     * the reply to parseDragonList.
     */
    public static PendingRequest buildPoolDataRequest(Context context, RequestParams params, ResultCallback callback) {
        PoolDataReq req = new PoolDataReq();
        req.poolName = params.startDate;
        req.tradeDate = params.period;
        req.fields = params.sortKey;
        req.sortField = params.endDate;
        req.sortDesc = params.descending;
        req.offset = 0;
        req.limit = -1;
        Call task = createQtAstService(context).createDragonModelListTask(req);
        return new PendingRequest(22, task, req, params, callback);
    }

    /**
     * poolName, sortField and sortDesc come from the text map of params, and sortDesc must be
     * present because equals is called on its value.
     */
    static PendingRequest buildPoolDataFromParamsRequest(Context context, StockQuoteData params, ResultCallback callback) {
        PoolDataReq req = new PoolDataReq();
        req.tradeDate = params.getSpan();
        Map<String, String> map = params.getTextMap();
        req.poolName = map.get("poolName");
        req.sortField = map.get("sortField");
        // The flag is true only when the stored string is exactly "0"; any other value, such as
        // "1", gives false.
        req.sortDesc = map.get("sortDesc").equals("0");
        // The requested columns are fixed, whatever params holds.
        req.fields = "sName,fChgRatio,fNowPrice,netBuy,mainRatio,induName,dLiangBi,fTurnoverRate,fAmount,flowMarketValue,ltqdType,ztreason";
        req.offset = 0;
        req.limit = -1;
        Call task = createQtAstService(context).createPoolDataTask(req);
        return new PendingRequest(18, task, req, params, callback);
    }

    /**
     * Fixed-value variant of buildBlkFengkouListRequest. params is only stored, not read, and type
     * 16 sends the reply to parseBlockExternOther instead of parseBlockExternRsp.
     */
    static PendingRequest buildBlkFengkouDefaultRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkFengkouListReq req = new FBlkFengkouListReq();
        req.iReqFengkou = 2;
        req.iDate = 0;
        req.iOffset = 0;
        req.iWantNum = 6;
        req.iPaixu = 6;
        Call task = createGarlaZoService(context).newBlkFengkouListRequest(req);
        return new PendingRequest(16, task, req, params, callback);
    }

    static PendingRequest buildHisFactorRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FHisFactorReq req = new FHisFactorReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eHisFactorType = params.getFirstCode();
        // The dates are sent only when both are positive. A start of 5 with an end of 0 sends
        // neither, leaving the request defaults and only nDayNum from getTotal.
        if (params.getStart() > 0 && params.getEnd() > 0) {
            req.nStartDate = params.getStart();
            req.nEndDate = params.getEnd();
        }
        req.nDayNum = params.getTotal();
        Call task = createGarlaZoService(context).newHisFactorRequest(req);
        return new PendingRequest(5, task, req, params, callback);
    }

    /**
     * iWantNum and iBeg are set only when positive, so zero or negative values leave the request
     * defaults. Note that iWantNum comes from getWantNum and iBeg comes from getStartNo.
     */
    static PendingRequest buildStockPoolRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FStockPoolReq req = new FStockPoolReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eStockType = params.getFirstCode();
        // The date is Messenger.lastTradeDate applied to getSpan, not getSpan used as is, as in
        // buildLeadBlkRequest.
        req.iDate = Messenger.lastTradeDate(params.getSpan(), 0);
        if (params.getWantNum() > 0) {
            req.iWantNum = params.getWantNum();
        }
        if (params.getStartNo() > 0) {
            req.iBeg = params.getStartNo();
        }
        Call task = createGarlaZoService(context).newStockPoolRequest(req);
        return new PendingRequest(4, task, req, params, callback);
    }

    /**
     * The block type is fixed at 0; only the date comes from params, used unchanged.
     */
    static PendingRequest buildLeadBlkRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FLeadBlkReq req = new FLeadBlkReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.iBlockType = 0;
        req.iDate = params.getSpan();
        Call task = createGarlaZoService(context).newLeadBlkRequest(req);
        return new PendingRequest(3, task, req, params, callback);
    }

    /**
     * Sends one FTrendDataType per element of getCodes(), so getCodes() must be non-null; an empty
     * array sends an empty vector. The date is computed once and shared by every entry, and eDate
     * is 0 in each.
     */
    static PendingRequest buildMarketTrendRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FMarketTrendReq req = new FMarketTrendReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.vecType = new FTrendDataType[params.getCodes().length];
        int combine = Messenger.lastTradeDate(params.getSpan(), 0);
        for (int i = 0; i < params.getCodes().length; i++) {
            FTrendDataType obj = new FTrendDataType();
            obj.eDate = 0;
            obj.eTrend = params.getCodes()[i];
            obj.iDate = combine;
            req.vecType[i] = obj;
        }
        Call task = createGarlaZoService(context).newMarketTrendRequest(req);
        return new PendingRequest(1, task, req, params, callback);
    }

    /**
     * Always sends exactly one entry with eTrend 14. getTotal fills eDate, and when getCodes() is
     * non-null its first element fills eFilterType, so a non-null empty array throws
     * ArrayIndexOutOfBoundsException. The call uses newMarketTrendVecRequest rather than
     * newMarketTrendRequest.
     */
    static PendingRequest buildMarketTrendSingleRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FMarketTrendReq req = new FMarketTrendReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.vecType = new FTrendDataType[1];
        req.vecType[0] = new FTrendDataType();
        req.vecType[0].iDate = Messenger.lastTradeDate(params.getSpan(), 0);
        req.vecType[0].eTrend = 14;
        req.vecType[0].eDate = params.getTotal();
        if (params.getCodes() != null) {
            req.vecType[0].eFilterType = params.getCodes()[0];
        }
        Call task = createGarlaZoService(context).newMarketTrendVecRequest(req);
        return new PendingRequest(11, task, req, params, callback);
    }

    /**
     * The exclusions come from the RequestParams members that RequestParams(GarlaZoArg) fills with
     * them: includeVolume to excludeSt, includeAmount to excludeNew, adjusted to excludeDelist,
     * withMarketCap to excludeResumption. The stock type comes from pageSize.
     */
    static PendingRequest buildZtPoolRequest(Context context, RequestParams params, ResultCallback callback) {
        ZtPoolReq req = new ZtPoolReq();
        FpFilter filter = new FpFilter();
        filter.tradeDate = params.period;

        // A null typeCodes leaves listSector unset. Each element is unboxed, so a null element
        // throws NullPointerException.
        List<Integer> codes = params.typeCodes;
        if (codes != null) {
            filter.listSector = new int[codes.size()];
            for (int i = 0; i < codes.size(); i++) {
                filter.listSector[i] = codes.get(i);
            }
        }

        filter.excludeSt = params.includeVolume;
        filter.excludeNew = params.includeAmount;
        filter.excludeDelist = params.adjusted;
        filter.excludeResumption = params.withMarketCap;

        req.filter = filter;
        req.eStockType = params.pageSize;

        Call task = createQtAstService(context).createZtPoolTask(req);
        return new PendingRequest(19, task, req, params, callback);
    }

    /**
     * Sends only a header; params is stored but not read.
     */
    static PendingRequest buildSubNewStockRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FSubNewStockReq req = new FSubNewStockReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        Call task = createGarlaZoService(context).newSubNewStockRequest(req);
        return new PendingRequest(9, task, req, params, callback);
    }

    /**
     * iPos is copied from getStartNo even when it is zero. iWantNum is set only when positive, so
     * a wantNum of 0 keeps the request default. Each block asks for 2 lead stocks.
     */
    static PendingRequest buildBlkChangesRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkChangesReq req = new FBlkChangesReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.eType = params.getFirstCode();
        req.iBlockType = 0;
        req.iBlkLeadStockNum = 2;
        req.iDate = params.getSpan();
        req.iPos = params.getStartNo();
        if (params.getWantNum() > 0) {
            req.iWantNum = params.getWantNum();
        }
        Call task = createGarlaZoService(context).newBlkChangesRequest(req);
        return new PendingRequest(2, task, req, params, callback);
    }

    /**
     * No header. Asks for a one-unit window ending at getSpan: a span of 100 gives a start of 99
     * and an end of 100, with the factor type fixed at 13. Type 13 sends the reply to
     * parseFPHisFactorSummary instead of the parser used for type 5.
     */
    static PendingRequest buildHisFactorSeriesRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FHisFactorReq req = new FHisFactorReq();
        req.nStartDate = params.getSpan() - 1;
        req.nEndDate = params.getSpan();
        req.eHisFactorType = 13;
        Call task = createGarlaZoService(context).newHisFactorRequest(req);
        return new PendingRequest(13, task, req, params, callback);
    }

    static PendingRequest buildBlkExtDataPoolRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FBlkExtDataReq req = new FBlkExtDataReq();
        req.eBlkDataType = 6;
        Call task = createGarlaZoService(context).newBlkExtDataRequest(req);
        return new PendingRequest(14, task, req, params, callback);
    }

    /**
     * The count comes from getWantNum, as in buildZtTrendStockRequest.
     */
    static PendingRequest buildZtModelStockRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FZTModelStockReq req = new FZTModelStockReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.iCount = params.getWantNum();
        Call task = createGarlaZoService(context).newZTModelStockRequest(req);
        return new PendingRequest(8, task, req, params, callback);
    }

    /**
     * Same shape as buildZtModelStockRequest; getWantNum is sent even when it is zero or negative.
     */
    static PendingRequest buildZtTrendStockRequest(Context context, StockQuoteData params, ResultCallback callback) {
        FZTTrendStockReq req = new FZTTrendStockReq();
        req.stHeader = ProtocolMapper.buildHeader(context);
        req.iCount = params.getWantNum();
        Call task = createGarlaZoService(context).newZTTrendStockRequest(req);
        return new PendingRequest(6, task, req, params, callback);
    }

    /**
     * Builds the same FpFilter as buildZtPoolRequest, with the same field mapping, but sends the
     * filter itself as the request body with no wrapper and no stock type.
     */
    public static PendingRequest buildFpFilterRequest(Context context, RequestParams params, ResultCallback callback) {
        FpFilter filter = new FpFilter();
        filter.tradeDate = params.period;

        List<Integer> codes = params.typeCodes;
        if (codes != null) {
            filter.listSector = new int[codes.size()];
            for (int i = 0; i < codes.size(); i++) {
                filter.listSector[i] = codes.get(i);
            }
        }

        filter.excludeSt = params.includeVolume;
        filter.excludeNew = params.includeAmount;
        filter.excludeDelist = params.adjusted;
        filter.excludeResumption = params.withMarketCap;

        // The filter object itself becomes PendingRequest.request, and type 20 sends the reply to
        // parseQtDgStockPoolV.
        Call task = createQtAstService(context).createZtxyStatisticsTask(filter);
        return new PendingRequest(20, task, filter, params, callback);
    }

    /**
     * Only getFirstCode is read. The call uses the QtAst service even though params is a
     * StockQuoteData, so it is dispatched through the GarlaZo switch in RequestDispatcher.
     */
    static PendingRequest buildSmartSelectionListRequest(Context context, StockQuoteData params, ResultCallback callback) {
        GetSmartSelectionListReq req = new GetSmartSelectionListReq();
        req.type = params.getFirstCode();
        Call task = createQtAstService(context).createSmartSelectionTask(req);
        return new PendingRequest(17, task, req, params, callback);
    }

    /**
     * A new factory is created on each call, keyed by the server name "hq_garlazo".
     */
    private static GarlaZoRequestFactory createGarlaZoService(Context context) {
        return new GarlaZoRequestFactory(context, "hq_garlazo");
    }

    /**
     * Like createGarlaZoService, this factory is built fresh on every call, here with the server
     * name "super_list".
     */
    private static QtAstRequestFactory createQtAstService(Context context) {
        return new QtAstRequestFactory(context, "super_list");
    }
}
