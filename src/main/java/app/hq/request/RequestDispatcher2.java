/*
 * Turns a decoded RPC `Response` into a `MarketDataResult` and hands it to the request's callback
 * on the Android main thread. `dispatchRequest` picks a parser in `ResponseHandlers` from
 * `request.reqType` and casts `response.data` to the matching protocol type. Most branches post
 * the parsed result at once. List-style branches first go through `handleResult`, which may send a
 * type-3 follow-up query for entries that `AddressCache.collectUncached` reports. Results whose
 * input ids pass `ProtocolMapper.isOptionType` are then given per-entry profiles from the cache
 * keyed by market, loading that cache with a type-52 query when it is empty. Every result,
 * including failures from `notifyFailure`, leaves through `postCallback`, which marks it with the
 * request's retry flag.
 */
package app.hq.request;

import app.quote.api.BaseConfig;
import app.quote.api.OptionBaseInfo;
import app.quote.api.Schedule;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;
import app.hq.protocol.ResponseConverter;
import app.hq.protocol.SortHelper;

import com.velrodor.taf.protocol.HQExtend.CYQClient.CYQResult;
import com.velrodor.taf.protocol.HQExtend.LatestDataClient.LatestDataResult;
import com.velrodor.taf.protocol.HQExtend.LatestDataClient.StockAnomalyBroadcastResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.BlockChangesResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.DxjlByDateResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.IndexByDateResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.IndexIntervalNewResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.LeadBlockResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.StkPoolStatisResult;
import com.velrodor.taf.protocol.HQSys.HqSnapClient.HqSnapResult;
import com.velrodor.taf.protocol.HQSys.StockFactorClient.StockFactorResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RegStatusResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockBaseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Type2StockSimpleResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Block2StockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Stock2BlockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockHqResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.TickDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.TransDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RtMinDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisMinBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisRtMinuteResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.KLineDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.QxInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SouthMoneyFlowResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SnFundDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SnNetDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisSnNetDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MfRankResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OrderQueueResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.PriceOrderResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RtminAuctionResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHListResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.BrokerQueueResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptStockHqExResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HkWarrantResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MfRankSimpResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.WarrantHkResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockDDZResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CwDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CustomType2StockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CurrencyInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MarketCloseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.JpjlResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SzfyComResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RangeStatsByDateResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.ZdFenbuResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.DxjlResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.DdeRankResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockDDEBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.VolPriceResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionBaseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionStockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionUnderlyingDictResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.YyDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.FxDataResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorDataResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorPeriodResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorListResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorHbResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorInfoListResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorDrawIconResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.DrawLineConfigResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorRegPoolResult;

import rpc.Response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public final class RequestDispatcher2 {

    /**
     * Built once at class load from the main looper, so every callback posted through it runs on
     * the UI thread, whichever thread called `dispatchRequest` or the `PeriodManager` replies.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Scans the input ids in order and stops at the first one that `ProtocolMapper.isOptionType`
     * accepts. For ids {600, 9001}, where only 9001 passes, the loop returns true on the second
     * pass. With no ids it returns false, so name resolution is skipped.
     */
    private static boolean isFlagged(StockQuoteData btStockBaseData) {
        for (int i : btStockBaseData.getIds()) {
            if (ProtocolMapper.isOptionType(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a result that carries only the request and `errCode`, with nothing parsed, and posts
     * it through the same path as successes, so callers see failures on the main thread too. The
     * log adds the error message only when `error` is non-null. `request` itself must not be null
     * because `request.callback` is read.
     */
    public static void notifyFailure(Context context, MarketRequest request,
            int errCode, Throwable error) {
        MarketLogger.logInfo(context, "---onFailure---: errCode=" + errCode
                + (error != null ? ", error=" + error.getMessage() : ""), request);
        postCallback(new MarketDataResult(request, errCode), request.callback);
    }

    /**
     * Each branch casts `response.data` to the type its `reqType` expects, so a mismatched payload
     * fails with `ClassCastException` before any callback. The branches end in one of four ways: a
     * direct `postCallback`, `dispatchResult` (cache check without sorting), `handleResult` with
     * sorting, or `resolveNames`/`fetchMorePages` for option lists and multi-page minute data.
     */
    public static void dispatchRequest(final Context context,
            final MarketRequest request, Response response) {

        if (2 == request.reqType) {
            RegStatusResult result = (RegStatusResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseMStatus(context, request, result);
            postCallback(btStockResult, request.callback);
        }

        else if (3 == request.reqType) {
            StockBaseInfoResult result = (StockBaseInfoResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseBaseInfo(context, request, result);
            postCallback(btStockResult, request.callback);
        }

        else if (4 == request.reqType) {
            // Type-to-stock lists go through `dispatchResult`, so entries that
            // `AddressCache.collectUncached` reports trigger a type-3 query before the result is
            // delivered.
            Type2StockSimpleResult result = (Type2StockSimpleResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseT2Stocks(context, request, result);
            dispatchResult(context, btStockResult, request);
        }

        else if (5 == request.reqType) {
            Block2StockResult result = (Block2StockResult) response.data;
            // Block-to-stock lists take the same cache-checking route as type 4, using the board
            // list that `selectList` returns for this `reqType`.
            MarketDataResult btStockResult = ResponseHandlers.parseBlockToStock(context, request, result);
            dispatchResult(context, btStockResult, request);
        }

        else if (23 == request.reqType) {
            Stock2BlockResult result = (Stock2BlockResult) response.data;
            // Type 23 is the reverse mapping, stock-to-block; it is still checked against the
            // cache through the board list.
            MarketDataResult btStockResult = ResponseHandlers.parseStockToBlock(context, request, result);
            dispatchResult(context, btStockResult, request);
        }

        else if (6 == request.reqType) {
            StockHqResult result = (StockHqResult) response.data;
            // Quote snapshots are cache-checked as well, and they can reach option name resolution
            // when an input id is an option type.
            MarketDataResult btStockResult = ResponseHandlers.parseHQ(context, request, result);
            dispatchResult(context, btStockResult, request);
        }
        else if (7 == request.reqType) {
            TickDataResult result = (TickDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseTick(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (8 == request.reqType) {
            TransDataResult result = (TransDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseTrans(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (9 == request.reqType) {
            RtMinDataResult result = (RtMinDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseRTMin(context, request, result);

            // A `wantNum` above 1 asks for more than the page just parsed. `fetchMorePages`
            // requests the remaining `wantNum - 1` through a type-10 query. For example, `wantNum`
            // 3 delivers this page together with a query for 2 more that are inserted in front of
            // it.
            if (1 < request.input.getWantNum()) {
                fetchMorePages(context, btStockResult, request);
            } else {
                postCallback(btStockResult, request.callback);
            }
        }
        else if (10 == request.reqType) {
            HisMinBatchResult result = (HisMinBatchResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseHistoryMinute(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (11 == request.reqType) {
            HisRtMinuteResult result = (HisRtMinuteResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseDailyMinute(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (12 == request.reqType) {
            KLineDataResult result = (KLineDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseKline(context, request, result);
            postCallback(btStockResult, request.callback);
        }else if (60==request.reqType){
            QxInfoResult result=(QxInfoResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseQXInfo(context, request, result);
            postCallback(btStockResult,request.callback);
        }

        else if (13 == request.reqType) {
            StockHqResult result = (StockHqResult) response.data;
            // Type 13 carries the same `StockHqResult` payload as type 6 but is read by the
            // money-flow parser and posted directly, with no cache step.
            MarketDataResult btStockResult = ResponseHandlers.parseMoneyFlow(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (63 == request.reqType) {
            SouthMoneyFlowResult result = (SouthMoneyFlowResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseSouthMoneyFlow(context, request, result);
            postCallback(btStockResult, request.callback);
        }else if (67==request.reqType){
            SnFundDataResult result=(SnFundDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseSNFundsData(context, request, result);
            postCallback(btStockResult,request.callback);
        }else if (68==request.reqType){
            SnNetDataResult result=(SnNetDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseSNNetData(context, request, result);
            postCallback(btStockResult,request.callback);
        }else if (69==request.reqType){
            HisSnNetDataResult result =(HisSnNetDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseHisSNNetData(context, request, result);
            postCallback(btStockResult,request.callback);
        }

        else if (14 == request.reqType) {
            MfRankResult result = (MfRankResult) response.data;
            // For type 14, `selectList` returns the rank list instead of the board list, so the
            // cache lookup runs over rank entries.
            MarketDataResult btStockResult = ResponseHandlers.parseMoneyFlowRank(context, request, result);
            dispatchResult(context, btStockResult, request);
        }
        else if (15 == request.reqType) {
            OrderQueueResult result = (OrderQueueResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseOrderQueue(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (16 == request.reqType) {
            PriceOrderResult result = (PriceOrderResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parsePriceOrder(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (17 == request.reqType) {
            DxjlByDateResult result = (DxjlByDateResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseL2Pool(context, request, result);
            postCallback(btStockResult, request.callback);
        }else if (18==request.reqType){
            StockDDZResult result= (StockDDZResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseDDE(context, request, result);
            postCallback(btStockResult,request.callback);
        }
        else if (19 == request.reqType) {
            IndexIntervalNewResult result = (IndexIntervalNewResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexData(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (22 == request.reqType) {
            IndexByDateResult result = (IndexByDateResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexSL(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (20 == request.reqType) {
            BrokerQueueResult result = (BrokerQueueResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseBrokerQueue(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (21 == request.reqType) {
            StockAHListResult result = (StockAHListResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseAHList(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (24 == request.reqType) {
            StockAHResult result = (StockAHResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseAHStockRate(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (62 == request.reqType) {
            StockAHBatchResult result = (StockAHBatchResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseRelatedStocks(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (26 == request.reqType) {
            OptStockHqExResult result = (OptStockHqExResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseOpt(context, request, result);
            dispatchResult(context, btStockResult, request);
        }
        else if (27 == request.reqType) {
            HkWarrantResult result = (HkWarrantResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseHKWarrant(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (28 == request.reqType) {
            MfRankSimpResult result = (MfRankSimpResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseMoneyFlowRankTop(context, request, result);
            // For type 28, `selectList` returns the exchange list, so those entries are the ones
            // checked against the cache.
            dispatchResult(context, btStockResult, request);
        }
        else if (29 == request.reqType) {
            WarrantHkResult result = (WarrantHkResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseWarrantRS(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (32 == request.reqType) {
            StockFactorResult result = (StockFactorResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseFactor(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (41 == request.reqType) {
            StkPoolStatisResult result = (StkPoolStatisResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseStockPoolStat(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (42 == request.reqType) {
            LeadBlockResult result = (LeadBlockResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseGNNLeadSubject(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (43 == request.reqType) {
            BlockChangesResult result = (BlockChangesResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseGNNSubjectChange(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (44 == request.reqType) {
            CustomType2StockResult result = (CustomType2StockResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseConceptStocks(context, request, result);
            // This is the only branch that asks `handleResult` to sort. `SortHelper.sortEntries`
            // orders the board list by the input's level and mode before delivery, after any
            // follow-up query has returned.
            handleResult(context, btStockResult, request,true);
        }
        else if (45 == request.reqType) {
            DdeRankResult result = (DdeRankResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseDDERank(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (46 == request.reqType) {
            StockDDEBatchResult result = (StockDDEBatchResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseBatchDDE(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (47 == request.reqType) {
            IndicatorDataResult result = (IndicatorDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexSListReg(context, request, result);
            postCallback(btStockResult, request.callback);
        }else if (73==request.reqType){
            IndicatorPeriodResult result = (IndicatorPeriodResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexRegSL(context,request,result);
            postCallback(btStockResult,request.callback);
        }
        else if (48 == request.reqType) {
            IndicatorListResult result = (IndicatorListResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexRegList(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (49 == request.reqType) {
            IndicatorHbResult result = (IndicatorHbResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexHB(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (50 == request.reqType) {
            VolPriceResult result = (VolPriceResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parsePriceAmount(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (51 == request.reqType) {
            CYQResult result = (CYQResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseChipDistribution(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (52 == request.reqType) {
            OptionBaseInfoResult result = (OptionBaseInfoResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseOptionBInfo(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (53 == request.reqType) {
            OptionStockResult result = (OptionStockResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers. parseOptionSL(context, request, result);
            // Option lists skip the cache check and go straight to name resolution, which fills
            // each entry's profile from the option base info of the input's market.
            resolveNames(context, btStockResult, request);
        }
        else if (54 == request.reqType) {
            OptionUnderlyingDictResult result = (OptionUnderlyingDictResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseOptionUL(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (55 == request.reqType) {
            FxDataResult result = (FxDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseXSBFXStockList(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (56 == request.reqType) {
            YyDataResult result = (YyDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseXSBYYStockList(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (57 == request.reqType) {
            LatestDataResult result = (LatestDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseStockChange(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (58 == request.reqType) {
            DxjlResult result = (DxjlResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseDXJL(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (59 == request.reqType) {
            HqSnapResult result = (HqSnapResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseStockAuctionData(context, request, result);
            postCallback(btStockResult,request.callback);
        }else if (61==request.reqType){
            RtminAuctionResult result = (RtminAuctionResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseStockAuctionDataV2(context, request, result);
            postCallback(btStockResult,request.callback);
        }
        else if (70 == request.reqType) {
            ZdFenbuResult result = (ZdFenbuResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseZDFB(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (71 == request.reqType) {
            CurrencyInfoResult result = (CurrencyInfoResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseCurInfo(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (64 == request.reqType) {
            MarketCloseInfoResult result = (MarketCloseInfoResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseMarketClose(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (65 == request.reqType) {
            StockAnomalyBroadcastResult result = (StockAnomalyBroadcastResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseStockAnomalyBroadcast(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (66 == request.reqType) {
            JpjlResult result = (JpjlResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseJPJL(context, request, result);
            postCallback(btStockResult, request.callback);
        }
        else if (72 == request.reqType) {
            SzfyComResult result = (SzfyComResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseL2SZFY(context, request, result);
            postCallback(btStockResult, request.callback);
        }else if (74==request.reqType){
            RangeStatsByDateResult result=(RangeStatsByDateResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseRangeStats(context,request,result);
            postCallback(btStockResult,request.callback);
        }else if (75==request.reqType){
            IndicatorInfoListResult result=(IndicatorInfoListResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexList(context, request, result);
            postCallback(btStockResult,request.callback);
        }else if (76==request.reqType){
            IndicatorDrawIconResult result=(IndicatorDrawIconResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseIndexDrawIcon(context,request,result);
            postCallback(btStockResult,request.callback);
        }else if (77==request.reqType){
            DrawLineConfigResult result=(DrawLineConfigResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseDrawLineConfig(context,request,result);
            postCallback(btStockResult,request.callback);
        }else if (78==request.reqType){
            CwDataResult result=(CwDataResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseCWData(context,request,result);
            postCallback(btStockResult,request.callback);
        }else if (79==request.reqType){
            IndicatorRegPoolResult result=(IndicatorRegPoolResult) response.data;
            MarketDataResult btStockResult = ResponseHandlers.parseRegPool(context,request,result);
            postCallback(btStockResult,request.callback);
        }

        else {
            // An unknown `reqType` throws on the calling thread and posts nothing, so the
            // request's callback never hears about it. Any new `reqType` needs its own branch
            // above.
            throw new RuntimeException("reqType mismatch, reqType=" + request.reqType);
        }
    }

    /**
     * Posting, rather than calling in place, defers the callback to a later main-loop turn even
     * when the caller is already on the main thread. When `callback` is null, no runnable is
     * posted and the result is not delivered anywhere.
     */
    private static void postCallback(final MarketDataResult result,
            final QuoteCallback callback) {

        if (null != callback) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // mark the result according to whether its request was a retry
                    if (null != result && null != result.context) {
                        result.setChanged(result.context.retried);
                    }

                    // The callback is still invoked when `result` is null; only the retry marking
                    // above is skipped.
                    callback.onResult(result);
                }
            });
        }
    }

    /**
     * The market comes from the first option-type id, or else from id 0. With cached entries for
     * that market, names are applied at once. With a null or empty map, a type-52 query for the
     * market runs first and this method's result waits for that reply. `result` is posted in every
     * case, whether through `applyNameMap` or directly.
     */
    private static void resolveNames(final Context context, final MarketDataResult result,
            final MarketRequest request) {

        final int marketCode = getMarketCode(request.input);
        Map<String, OptionBaseInfo> map = AddressCache.getAddressMap(marketCode);

        if (null == map || 0 == map.size()) {

            // load the option base info for the market first, then apply it
            final StockQuoteData btStockBaseData = new StockQuoteData(marketCode, null);
            // The query carries only the market code, with a null name, so the reply covers the
            // market as a whole rather than one instrument.
            PeriodManager.queryData(context, 52, btStockBaseData, new QuoteCallback() {

                @Override
                public void onResult(MarketDataResult baseInfoResult) {

                    // Only a default-mode reply leads to the cache being read again and the names
                    // applied. Any other reply delivers the result as it is, without the names.
                    if (baseInfoResult.isDefaultMode()) {

                        // The map is read again here, not reused from above, because the type-52
                        // reply is the step that is expected to fill the cache. If it is still
                        // empty, `applyNameMap` posts the result unchanged.
                        Map<String, OptionBaseInfo> map = AddressCache.getAddressMap(marketCode);

                        applyNameMap(result, map, request);
                    } else {
                        // Any non-default reply leaves the entries without profiles, yet the
                        // caller still receives the parsed list.
                        postCallback(result, request.callback);
                    }
                }
            });

        } else {
            applyNameMap(result, map, request);
        }
    }

    /**
     * Shared by types 4, 5, 6, 14, 23, 26 and 28. It is `handleResult` with sorting turned off.
     */
    static private void dispatchResult(Context context, MarketDataResult btStockResult,
            MarketRequest request) {
        handleResult(context, btStockResult, request, false);
    }

    /**
     * Decides between delivering now and waiting for a type-3 query. An input whose kind is 2
     * skips the cache lookup entirely, so `uncachedQuery` stays null. Otherwise the list that
     * `selectList` returns for this `reqType` is handed to `collectUncached`, and a non-null
     * return becomes the follow-up query.
     */
    private static void handleResult(Context context, MarketDataResult btStockResult,
            MarketRequest request, boolean shouldSort) {

        StockQuoteData uncachedQuery = null;

        if (2 != request.input.getKind()) {

            List<? extends BaseConfig> list = selectList(request.reqType, btStockResult);
            uncachedQuery = AddressCache.collectUncached(list, request.input);
        }

        if (null != uncachedQuery) {

            // A retried request passes its retry state on to the follow-up query through
            // `setSource(true, null)`.
            if (request.retried) {
                uncachedQuery.setSource(true, null);
            }

            // From here, sorting and name resolution happen inside the reply callback of
            // `sendAndDeliver`, after the follow-up query completes, rather than in the branch
            // below.
            sendAndDeliver(context, uncachedQuery, btStockResult, request, shouldSort);

        } else {
            if (shouldSort) {
                SortHelper.sortEntries(btStockResult.getBoardList(),
                        request.input.getLevel(), request.input.getMode());
            }

            // This condition matches the one in `sendAndDeliver`, so both routes resolve names
            // under the same rule. Inputs of kind 2 are never resolved, even when an id is an
            // option type. Changing one copy without the other makes the two routes behave
            // differently.
            if (isFlagged(request.input) && 2 != request.input.getKind()) {
                resolveNames(context, btStockResult, request);
            } else {
                postCallback(btStockResult, request.callback);
            }
        }
    }

    /**
     * Sets each board entry's `profile` from the map with the key `setCode + "_" + code`. For
     * example, `setCode` 1 with `code` "10000001" looks up "1_10000001". An entry with no key in
     * the map gets `profile` set to null, which replaces any earlier value. The grouped form from
     * `ResponseConverter.groupOptions` is stored with `setBlockList`. A null or empty map, or a
     * null or empty board list, posts the result with no changes.
     */
    private static void applyNameMap(MarketDataResult result, Map<String, OptionBaseInfo> map,
            MarketRequest request) {

        if (null != map && 0 != map.size()) {

            List<Session2> list = result.getBoardList();
            if (null != list && 0 < list.size()) {

                for (Session2 item : list) {
                    item.profile = map.get(item.setCode + "_" + item.code);
                }

                result.setBlockList(ResponseConverter.groupOptions(list));
            }

            postCallback(result, request.callback);

        } else {
            postCallback(result, request.callback);
        }
    }

    /**
     * Chooses which of the result's lists holds the entries to check against `AddressCache`. Type
     * 14 uses the rank list, type 28 the exchange list, and every other `reqType` the board list,
     * including types that carry no board entries.
     */
    private static List<? extends BaseConfig> selectList(int reqType, MarketDataResult result) {

        if (14 == reqType) {
            return result.getRankList();

        } else if (28 == reqType) {
            return result.getExchangeList();

        } else {
            return result.getBoardList();
        }
    }

    /**
     * Returns the market of the first option-type id, converted with
     * `ProtocolMapper.fromRecordType`. When no id qualifies, id 0 is returned as it stands. For
     * ids {600, 9001}, where only 9001 passes, the result is `fromRecordType(9001)`.
     */
    private static int getMarketCode(StockQuoteData input) {
        for (int i : input.getIds()) {
            if (ProtocolMapper.isOptionType(i)) {
                return ProtocolMapper.fromRecordType(i);
            }
        }
        return input.getId(0);
    }

    /**
     * Builds a type-10 query for the first input id and its name. The span starts at the `start`
     * of the first schedule in the parsed list, and `wantNum` is one less than requested. When the
     * parsed list is null or empty, there is no starting point, so the result is posted as it is.
     */
    private static void fetchMorePages(Context context, final MarketDataResult result,
            final MarketRequest request) {

        final List<Schedule> list = result.getIndexList();

        if (null == list || list.isEmpty()) {
            postCallback(result, request.callback);
            return;
        }

        // request the preceding pages and prepend them to the current list
        final StockQuoteData query = new StockQuoteData(request.input.getId(0),
                request.input.getNameAt(0));
        query.setSpan(list.get(0).start);
        query.setWantNum(request.input.getWantNum() - 1);

        // The result is posted only from this callback, so delivery waits for the extra pages.
        PeriodManager.queryData(context, 10, query, new QuoteCallback() {

            @Override
            public void onResult(MarketDataResult qtResult) {

                if (null != qtResult.getIndexList()) {
                    // Inserting at index 0 puts the reply's entries ahead of the parsed ones, so
                    // the combined list runs earliest first. A reply with a null list still
                    // delivers the original page.
                    list.addAll(0, qtResult.getIndexList());
                }
                postCallback(result, request.callback);
            }
        });
    }

    /**
     * Sends the query of entries not found in the cache as a type-3 request. When the reply is in
     * default mode, `collectUncached` runs again over the same list and its return value is
     * ignored. Sorting and name resolution follow whatever the reply mode, so the caller always
     * receives `result`, not the type-3 reply.
     */
    private static void sendAndDeliver(final Context context, StockQuoteData btStockBaseData,
            final MarketDataResult result, final MarketRequest request, final boolean shouldSort) {

        PeriodManager.queryData(context, 3, btStockBaseData, new QuoteCallback() {

            @Override
            public void onResult(MarketDataResult qtResult) {

                if (qtResult.isDefaultMode()) {
                    List<? extends BaseConfig> list = selectList(request.reqType, result);
                    AddressCache.collectUncached(list, request.input);
                }

                if (shouldSort) {
                    SortHelper.sortEntries(result.getBoardList(),
                            request.input.getLevel(), request.input.getMode());
                }

                // The same rule as in `handleResult`'s immediate branch, so both routes attach
                // option names under the same condition.
                if (isFlagged(request.input) && 2 != request.input.getKind()) {
                    resolveNames(context, result, request);
                } else {
                    postCallback(result, request.callback);
                }
            }
        });
    }

}
