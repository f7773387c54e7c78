/*
 * Converts the protocol result objects that come back from quote, block and indicator server calls
 * into MarketDataResult objects tied to the MarketRequest that produced them. Most handlers follow
 * one pattern: if the payload field (rsp or response) is null, they log the return code and return
 * a result built with the code -3; otherwise they log success, create MarketDataResult(req), fill
 * one typed slot through ResponseConverter or IndexDataConverter, and return it. Some handlers
 * read the request input (first code, ids, names, sort level and mode, slot) to choose which part
 * of the payload to keep or how to order it. parseBaseInfo and parseOptionBInfo differ: they write
 * converted entries into the static AddressCache and return a result with no payload, so callers
 * read that cache afterwards. parseIndexHB alone decides success from retCode rather than from a
 * payload.
 */
package app.hq.request;

import app.quote.api.ExtraConfig;
import app.quote.api.OptionBaseInfo;
import app.quote.api.Sensor;
import app.quote.api.Snapshot;
import app.quote.model.MarketDataResult;
import app.quote.model.Session2;
import app.hq.protocol.IndexDataConverter;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;
import app.hq.protocol.ResponseConverter;
import app.hq.protocol.SortHelper;
import app.hq.protocol.StringUtils;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.taf.protocol.HQExtend.CYQClient.CYQResult;
import com.velrodor.taf.protocol.HQExtend.LatestDataClient.LatestDataResult;
import com.velrodor.taf.protocol.HQExtend.LatestDataClient.StockAnomalyBroadcastResult;
import com.velrodor.taf.protocol.HQSys.HqSnapClient.HqSnapResult;
import com.velrodor.taf.protocol.HQSys.StockFactorClient.StockFactorResult;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLRsp;
import com.velrodor.taf.protocol.HQSys.HMFRankSimpRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Block2StockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.BrokerQueueResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CurrencyInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CustomType2StockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.CwDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.DdeRankResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.DxjlResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.FxDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisMinBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisRtMinuteResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HisSnNetDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.HkWarrantResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.JpjlResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.KLineDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MarketCloseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MfRankResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.MfRankSimpResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptStockHqExResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionBaseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionStockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OptionUnderlyingDictResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.OrderQueueResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.PriceOrderResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.QxInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RangeStatsByDateResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RegStatusResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RtMinDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.RtminAuctionResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SnFundDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SnNetDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SouthMoneyFlowResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Stock2BlockResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHListResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockAHResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockBaseInfoResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockDDEBatchResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockDDZResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.StockHqResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.SzfyComResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.TickDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.TransDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.Type2StockSimpleResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.VolPriceResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.WarrantHkResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.YyDataResult;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol.ZdFenbuResult;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.BlockChangesResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.DxjlByDateResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.IndexByDateResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.IndexIntervalNewResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.LeadBlockResult;
import com.velrodor.taf.protocol.HQSys.BlockDataClient.StkPoolStatisResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.DrawLineConfigResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorDrawIconResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorHbResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorInfoListResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorPeriodResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorDataResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorRegPoolResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol.IndicatorListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 서버 응답을 앱이 요구하는 결과 객체로 변환하는 처리기 모음.
 */
final class ResponseHandlers {

    /** 옵션 기초자산 응답 파싱 */
    public static MarketDataResult parseOptionUL(Context ctx, MarketRequest req, OptionUnderlyingDictResult result) {
        // Failure is decided only by a null payload; retCode is logged for diagnosis but not
        // compared, so any response that carries an rsp is treated as success whatever its code.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspOptionUL- failed: _ret=" + result.retCode, req);
            // The failure result still carries req, so the caller can match it to the request it
            // issued; -3 is the code every payload-null branch in this class uses.
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspOptionUL- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The dictionary is converted against the ids the request asked for, so the output follows
        // req.input's ids and is stored in the board list slot.
        res.setBoardList(ResponseConverter.convertUnderlyingStocks(req.input.getIds(), result.rsp.mapDict));
        return res;
    }

    /** 구간 통계 응답 파싱 */
    public static MarketDataResult parseRangeStats(Context ctx, MarketRequest req, RangeStatsByDateResult result) {
        // Same null-payload guard as the other handlers; the retCode appears only in the log line.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspRangeStats- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspRangeStats- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is handed to convertRangeStats, which produces the list placed in the
        // quote list slot.
        res.setQuoteList(ResponseConverter.convertRangeStats(result.rsp));
        return res;
    }

    /** Pool응답 데이터 처리 파싱. */
    static MarketDataResult parseRegPool(Context ctx, MarketRequest req, IndicatorRegPoolResult result) {
        // A null rsp yields -3; a non-null rsp with an empty pool still goes down the success
        // path.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "---parseRegPoolRsp--- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "---parseRegPoolRsp--- success", req);
        MarketDataResult res = new MarketDataResult(req);
        // fillRegPool writes straight into res instead of returning a value, so res must be
        // created first; the request's sort key is passed along to it.
        IndexDataConverter.fillRegPool(ctx, res, req.input.getSortKey(), result.rsp);
        // The total comes from the server's iTotalNum rather than from what was filled, so it can
        // differ from the number of entries placed in res.
        res.setTotalCount(result.rsp.iTotalNum);
        return res;
    }

    /** IndexRegSLList 응답 처리 */
    public static MarketDataResult parseIndexRegSL(Context ctx, MarketRequest req, IndicatorPeriodResult result) {
        // Null-payload guard; the period response is otherwise used whole.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspIndexRegSL- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspIndexRegSL- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // stockListToPool takes the request's first code together with the period payload, and its
        // output goes into the trade status slot.
        res.setTradeStatus(IndexDataConverter.stockListToPool(ctx, req.input.getFirstCode(), result.rsp));
        return res;
    }

    /** RAH응답 데이터 처리 파싱. */
    static MarketDataResult parseAHStockRate(Context ctx, MarketRequest req, StockAHResult result) {
        // Null-payload guard for the single AH item response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspRAH- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspRAH- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The item and its premium rate are passed as two separate arguments, so the converter
        // pairs them itself; the result goes into the account list slot.
        res.setAccountList(ResponseConverter.convertAhPremium(result.rsp.stItem, result.rsp.fPremiumRate));
        return res;
    }

    /** RS응답 데이터 처리 파싱. */
    static MarketDataResult parseRelatedStocks(Context ctx, MarketRequest req, StockAHBatchResult result) {
        // Null-payload guard for the batch AH response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspRelatedS- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspRelatedS- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Unlike parseAHStockRate, the whole batch rsp is passed and converted in one call, also
        // into the account list slot.
        res.setAccountList(ResponseConverter.convertAhBatch(result.rsp));
        return res;
    }

    /**
     * Turns a cross-border fund payload into the hq info slot, with the same -3 result when rsp is
     * null.
     */
    public static MarketDataResult parseSNFundsData(Context ctx, MarketRequest req, SnFundDataResult result) {
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseSNFundsDataRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseSNFundsDataRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The full rsp, not one of its lists, is given to convertCrossBorderFund.
        res.setHqInfo(ResponseConverter.convertCrossBorderFund(result.rsp));
        return res;
    }

    /**
     * Converts the vNetData list of a cross-border net payload into the trade info slot;
     * parseHisSNNetData fills the same slot from vHisNetData, so consumers read both through one
     * getter.
     */
    public static MarketDataResult parseSNNetData(Context ctx, MarketRequest req, SnNetDataResult result) {
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseSNNetDataRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseSNNetDataRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Only vNetData is read from the payload; other fields of rsp are ignored here.
        res.setTradeInfo(ResponseConverter.convertCrossBorderNet(result.rsp.vNetData));
        return res;
    }

    /**
     * Converts the whole south money flow payload into the rank info slot, returning -3 when rsp
     * is null.
     */
    public static MarketDataResult parseSouthMoneyFlow(Context ctx, MarketRequest req, SouthMoneyFlowResult result) {
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseSouthMoneyFlowRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseSouthMoneyFlowRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        res.setRankInfo(ResponseConverter.convertSouthFlow(result.rsp));
        return res;
    }

    /** S2B응답 데이터 처리 파싱. */
    static MarketDataResult parseStockToBlock(Context ctx, MarketRequest req, Stock2BlockResult result) {
        // Null-payload guard for the stock-to-block lookup.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspS2B- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspS2B- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The vBlock entries go through convertStockQuotes, the same converter used for stock
        // lists, so blocks come out in the same quote form and land in the board list slot.
        res.setBoardList(ResponseConverter.convertStockQuotes(result.rsp.vBlock));
        return res;
    }

    /** 주식 이상변동 방송 응답 처리 */
    static MarketDataResult parseStockAnomalyBroadcast(Context ctx, MarketRequest req, StockAnomalyBroadcastResult result) {
        // This wrapper names its payload response and its return code code, unlike the rsp and
        // retCode pair used by most handlers.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseStockAnomalyBroadcastRsp- failed: _ret=" + result.code, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseStockAnomalyBroadcastRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Uses the same converter and slot as parseStockChange, since both read vData from a
        // latest-data style payload.
        res.setNewsList(ResponseConverter.convertLatestAnomalies(result.response.vData));
        return res;
    }

    /**집합경쟁 주식 응답데이터 처리**/
    static MarketDataResult parseStockAuctionData(Context ctx, MarketRequest req, HqSnapResult result) {
        // The auction snapshot wrapper exposes response and returnCode; only the null payload
        // marks failure.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseStockAuctionData- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseStockAuctionData- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The snapshot is stored in the summary info slot; parseStockAuctionDataV2 fills the same
        // slot from a different response type, so readers need not know which call produced it.
        res.setSummaryInfo(ResponseConverter.convertSnapshot(result.response));
        return res;
    }

    /**집합경쟁 주식 응답데이터 처리(V2)**/
    static MarketDataResult parseStockAuctionDataV2(Context ctx, MarketRequest req, RtminAuctionResult result) {
        // V2 uses the rsp and retCode naming of the HQSys protocol results.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseStockAuctionDataV2- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseStockAuctionDataV2- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // convertAuction builds the summary info from the whole auction rsp.
        res.setSummaryInfo(ResponseConverter.convertAuction(result.rsp));
        return res;
    }

    /**BInfo응답처리 파싱**/
    static MarketDataResult parseBaseInfo(Context ctx, MarketRequest req, StockBaseInfoResult result) {
        // Null-payload guard; nothing is cached on failure.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspBInfo- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspBInfo- suc", req);
        // No data is copied into the returned result; each converted base info entry is pushed
        // into AddressCache, which is static and outlives this call.
        HStockBaseInfo[] stocks = result.rsp.vStockInfo;
        // A null or empty vStockInfo leaves the cache untouched and still returns a success
        // result.
        if (stocks != null && stocks.length > 0) {
            for (HStockBaseInfo info : stocks) {
                // Entries are converted and cached one by one in server order.
                AddressCache.putEntry(ResponseConverter.convertStockDetail(info));
            }
        }

        // The success result carries no payload, so callers must read the stock details from
        // AddressCache after this returns.
        return new MarketDataResult(req);
    }

    /** BrokerQueue응답 처리 파싱*/
    static MarketDataResult parseBrokerQueue(Context ctx, MarketRequest req, BrokerQueueResult result) {
        // Null-payload guard for the broker queue response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspBrokerQ- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspBrokerQ- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Only the brokerQueue field is converted; the output goes into the board info slot.
        res.setBoardInfo(ResponseConverter.convertBrokerQueue(result.rsp.brokerQueue));
        return res;
    }

    /** LatestData응답 처리 파싱*/
    static MarketDataResult parseStockChange(Context ctx, MarketRequest req, LatestDataResult result) {
        // Latest-data wrapper with response and code fields; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseStockChangeRsp- failed: _ret=" + result.code, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseStockChangeRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Same conversion and news list slot as parseStockAnomalyBroadcast.
        res.setNewsList(ResponseConverter.convertLatestAnomalies(result.response.vData));
        return res;
    }

    /** CYQ응답 처리 파싱*/
    static MarketDataResult parseChipDistribution(Context ctx, MarketRequest req, CYQResult result) {
        // Null-payload guard for the chip distribution response.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-rspChipDis- failed: _ret=" + result.code, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspChipDis- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Context is passed to the converter together with the whole response, and the output
        // fills the summary list slot.
        res.setSummaryList(ResponseConverter.convertChipDistribution(ctx, result.response));
        return res;
    }

    /** DDE응답 데이터 처리 파싱.  */
    static MarketDataResult parseDDE(Context ctx, MarketRequest req, StockDDZResult result) {
        // Null-payload guard for the DDZ response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspDDE- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspDDE- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vDDZData is the only list read; its conversion fills the info list slot.
        res.setInfoList(ResponseConverter.convertBigDeals(result.rsp.vDDZData));
        return res;
    }

    /** DMin응답을 처리. */
    static MarketDataResult parseDailyMinute(Context ctx, MarketRequest req, HisRtMinuteResult result) {
        // Null-payload guard for the historical minute response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspDMin- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspDMin- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The date, date extension, close value and minute list are passed as separate arguments;
        // parseRTMin calls the same convertTrend with vRTMinData, so both produce index list data
        // of one shape.
        HHisMinuteRsp rsp = result.rsp;
        res.setIndexList(ResponseConverter.convertTrend(rsp.iDate, rsp.iDateExt, rsp.dClose, rsp.vMinuteData));
        return res;
    }

    /**Factor응답 처리 파싱**/
    static MarketDataResult parseFactor(Context ctx, MarketRequest req, StockFactorResult result) {
        // Factor results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-rspFactor- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspFactor- suc", req);
        // The trade type is derived from the request's first code; only the factor group stored
        // under that type is used, and any other groups in mapFactor are ignored.
        int type = ProtocolMapper.mapTradeType(req.input.getFirstCode());
        List list = null;
        Map<Integer, FactorDayList> map = result.response.mapFactor;
        // If mapFactor is null or has no entry for the type, list stays null and the result is
        // still a success with a null index data list, not a -3 failure.
        if (map != null && map.containsKey(type)) {
            // The group's mapFactorDay is converted together with the type, so the converter knows
            // which trade type the days belong to.
            list = IndexDataConverter.factorDataToList(ctx, result.response.mapFactor.get(type).mapFactorDay, type);
        }
        MarketDataResult res = new MarketDataResult(req);
        res.setIndexDataList(list);
        return res;
    }

    /** HisMin     응답을 처리. **/
    static MarketDataResult parseHistoryMinute(Context ctx, MarketRequest req, HisMinBatchResult result) {
        // Null-payload guard for the batch historical minute response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspHMin- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspHMin- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        HHisMinBatchRsp rsp = result.rsp;
        // The batch form passes maps of minute data, closes and date extensions instead of single
        // values, with the flag set to true, and fills the index list slot.
        res.setIndexList(ResponseConverter.convertTrendMap(rsp.mMinData, rsp.mClose, rsp.mDateExt, true));
        return res;
    }

    /** HQ응답 데이터 처리 파싱. */
    static MarketDataResult parseHQ(Context ctx, MarketRequest req, StockHqResult result) {
        // Null-payload guard for the quote response; nothing is logged as success on this path.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspHQ- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        // The result is filled before the success log here, because the log line includes the
        // formatted board list and so needs the converted quotes.
        MarketDataResult res = new MarketDataResult(req);
        res.setBoardList(ResponseConverter.convertStockQuotes(result.rsp.vStockHq));
        MarketLogger.logError(ctx, "-rspHQ- suc:" + StringUtils.formatPairs(res.getBoardList()), req);
        return res;
    }

    /** SIndexReg    데이터 파싱. */
    static MarketDataResult parseIndexRegList(Context ctx, MarketRequest req, IndicatorListResult result) {
        // Null-payload guard for the registered indicator list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspSIndexReg- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspSIndexReg- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Two lists are derived from the same rsp: a day list that also depends on the request's
        // first code, and a minute list that depends on rsp alone.
        List<UPMarketIndexData> dayList = IndexDataConverter.regIndexDataToList(ctx, req.input.getFirstCode(), result.rsp);
        List<UPMarketIndexData> minList = IndexDataConverter.rtminDataToList(result.rsp);
        // The day list goes into the index data list slot and the minute list into the index
        // levels slot, so readers must fetch both to get the whole response.
        res.setIndexDataList(dayList);
        res.setIndexLevels(minList);
        return res;
    }

    /** SIndex데이터 처리 파싱.  **/
    static MarketDataResult parseIndexData(Context ctx, MarketRequest req, IndexIntervalNewResult result) {
        // Interval index results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-rspSIndex- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspSIndex- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The request's first code is passed with vData so the converter can tag the converted
        // index data.
        res.setIndexDataList(IndexDataConverter.indexDataToList(req.input.getFirstCode(), result.response.vData));
        return res;
    }

    /**Kline응답 데이터 처리**/
    static MarketDataResult parseKline(Context ctx, MarketRequest req, KLineDataResult result) {
        // Null-payload guard for the K-line response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspKline- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspKline- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vAnalyData is converted into the K-line list slot.
        res.setKLineList(ResponseConverter.convertKLines(result.rsp.vAnalyData));
        return res;
    }

    /**MF응답 데이터 처리 파싱.**/
    static MarketDataResult parseMoneyFlow(Context ctx, MarketRequest req, StockHqResult result) {
        // Null-payload guard; a quote payload is reused here for money flow data.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspMF- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspMF- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Only the first stock in vStockHq is read; a null or empty array leaves the auth info
        // slot unset while still returning success.
        HStockHq[] stocks = result.rsp.vStockHq;
        if (stocks != null && stocks.length > 0) {

            // 요청 유형에 따라 10/30/60분 또는 기본 자금흐름 선택
            if(req.input.getFirstCode() == 5){
                // First code 5 selects st10MinMF; for example a request with first code 6 skips
                // this branch and takes st30MinMF below.
                res.setAuthInfo(ResponseConverter.convertMoneyFlow(result.rsp.vStockHq[0].st10MinMF));
            }else if(req.input.getFirstCode() == 6){
                res.setAuthInfo(ResponseConverter.convertMoneyFlow(result.rsp.vStockHq[0].st30MinMF));
            }else if(req.input.getFirstCode() == 7){
                res.setAuthInfo(ResponseConverter.convertMoneyFlow(result.rsp.vStockHq[0].st60MinMF));
            }else {
                // Any first code other than 5, 6 or 7, including 0, falls through to the stMF
                // field.
                res.setAuthInfo(ResponseConverter.convertMoneyFlow(result.rsp.vStockHq[0].stMF));
            }

        }
        // Every branch stores its converted flow in the same auth info slot, so callers cannot
        // tell which field was chosen without checking the request.
        return res;
    }

    /** AHList응답 데이터 처리 파싱. **/
    static MarketDataResult parseAHList(Context ctx, MarketRequest req, StockAHListResult result) {
        // Null-payload guard for the AH list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspAHList- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspAHList- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vAHStock is converted into the account list slot, the slot parseAHStockRate and
        // parseRelatedStocks also fill.
        res.setAccountList(ResponseConverter.convertAhStocks(result.rsp.vAHStock));
        return res;
    }

    /** MR응답을 처리. **/
    static MarketDataResult parseMoneyFlowRank(Context ctx, MarketRequest req, MfRankResult result) {
        // Null-payload guard for the money flow rank response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspMR- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspMR- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The rank list is set only when vMFlowRank has entries; for a null or empty array the
        // slot stays unset.
        HMFlowRank[] ranks = result.rsp.vMFlowRank;
        if(ranks != null && ranks.length > 0) {
            res.setRankList(ResponseConverter.convertMoneyFlowRanks(ranks));
        }
        // The total is set in every success case, even when no ranks were converted, and is
        // narrowed to int by a cast.
        res.setTotalCount((int) result.rsp.iTotalSize);
        return res;
    }

    /**BatchDDE응답 데이터 처리. **/
    static MarketDataResult parseBatchDDE(Context ctx, MarketRequest req, StockDDEBatchResult result) {
        // Null-payload guard for the batch DDE response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspBatchDDE- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspBatchDDE- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Conversion shares convertDdeRank with parseDDERank, so both produce ExtraConfig records.
        List<ExtraConfig> list = ResponseConverter.convertDdeRank(result.rsp.vStockDDE);
        // Sorting happens only when the request level is positive; a level of 0 or below keeps the
        // server order.
        if (req.input.getLevel() > 0) {
            // The return value of sortRecords is not used, so the list passed to setLimitList is
            // the same object handed to the sort.
            SortHelper.sortRecords(list, req.input.getLevel(), req.input.getMode());
        }
        res.setLimitList(list);
        return res;
    }

    /** MRTop응답을 처리. **/
    static MarketDataResult parseMoneyFlowRankTop(Context ctx, MarketRequest req, MfRankSimpResult result) {
        // Null-payload guard for the simplified rank response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspMRankTop- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspMRankTop- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        HMFRankSimpRsp rsp = result.rsp;
        // The top and last lists are merged into one list and stored in the exchange list slot.
        res.setExchangeList(ResponseConverter.mergeStockRanks(rsp.vTop, rsp.vLast));
        return res;
    }

    /**B2S응답데이터 처리 파싱**/
    static MarketDataResult parseBlockToStock(Context ctx, MarketRequest req, Block2StockResult result) {
        // Null-payload guard for the block-to-stock response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspB2S- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspB2S- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // A null or empty mStockList returns success without setting the board list.
        Map<String, HType2StockRsp> stockMap = result.rsp.mStockList;
        if (stockMap != null && stockMap.size() > 0) {
            List<Session2> list = new ArrayList<>();
            // The index runs from 0 to the map's size minus one, and each step looks up the map by
            // the request name at that index, so output order follows the request's names, not the
            // map's order.
            for (int i = 0; i < result.rsp.mStockList.size(); i++) {
                // A name with no entry in the map gives null and is skipped, contributing no
                // quotes.
                HType2StockRsp rsp = result.rsp.mStockList.get(req.input.getNameAt(i));
                if (rsp != null) {
                    // For example, names "X" and "Y" both present give a list with X's quotes
                    // first, then Y's.
                    List<Session2> sub = ResponseConverter.convertStockQuotes(rsp.vStock);
                    if (sub != null) {
                        for (Session2 q : sub) {
                            // Each quote is tagged with its block name in label2, because quotes
                            // from all blocks are merged into one flat list.
                            q.label2 = req.input.getNameAt(i);
                        }
                        list.addAll(sub);
                    }
                    // The server total is used only for a single-name request, where it matches
                    // that one block; with several names the total count stays unset.
                    if (req.input.getNames() != null && req.input.getNames().size() == 1) {
                        res.setTotalCount(rsp.iTotalNum);
                    }
                }
            }
            // The merged list is stored even if every lookup missed, in which case it is empty.
            res.setBoardList(list);
        }
        return res;
    }

    /** Orderqueue응답 처리 파싱*/
    static MarketDataResult parseOrderQueue(Context ctx, MarketRequest req, OrderQueueResult result) {
        // Null-payload guard for the order queue response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspOrderQ- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspOrderQ- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vOrderData is converted into the day list slot.
        res.setDayList(ResponseConverter.convertOrderQueues(result.rsp.vOrderData));
        return res;
    }

    /** 환율 응답처리 파싱.  **/
    public static MarketDataResult parseCurInfo(Context ctx, MarketRequest req, CurrencyInfoResult result) {
        // Null-payload guard for the currency response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspCurInfo- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspCurInfo- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted into the field list slot.
        res.setFieldList(ResponseConverter.convertCurrencies(result.rsp));
        return res;
    }

    /** 풀 통계 응답 처리 파싱.  **/
    static MarketDataResult parseStockPoolStat(Context ctx, MarketRequest req, StkPoolStatisResult result) {
        // Pool statistics use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseStockPoolStatDataRsp- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseStockPoolStatDataRsp- suc", req);
        // The statistics come from mData keyed by the request's first code, and the resulting
        // Sensor is stored in the other info slot.
        Sensor statistic = IndexDataConverter.statisticsFromMap(result.response.mData, req.input.getFirstCode());
        MarketDataResult res = new MarketDataResult(req);
        res.setOtherInfo(statistic);
        return res;
    }

    /** CT2S응답 처리 파싱*/
    static MarketDataResult parseConceptStocks(Context ctx, MarketRequest req, CustomType2StockResult result) {
        // Null-payload guard for the custom type to stock response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspCT2S- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspCT2S- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Quotes and the server's iTotalNum are both set, the same pattern parseT2Stocks uses.
        res.setBoardList(ResponseConverter.convertStockQuotes(result.rsp.vStock));
        res.setTotalCount(result.rsp.iTotalNum);
        return res;
    }

    /** pamt 응답처리 파싱.  **/
    static MarketDataResult parsePriceAmount(Context ctx, MarketRequest req, VolPriceResult result) {
        // Null-payload guard for the volume-price response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspPriceAmt- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspPriceAmt- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted into the extra info slot.
        res.setExtraInfo(ResponseConverter.convertVolumePrice(result.rsp));
        return res;
    }

    /** DDErank 응답처리 파싱.  **/
    static MarketDataResult parseDDERank(Context ctx, MarketRequest req, DdeRankResult result) {
        // Null-payload guard for the DDE rank response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspDDERank- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspDDERank- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Same converter as parseBatchDDE, but here the list is never sorted and keeps the server
        // order.
        res.setLimitList(ResponseConverter.convertDdeRank(result.rsp.vDDERank));
        return res;
    }

    /** priceorder 응답처리 파싱.  **/
    static MarketDataResult parsePriceOrder(Context ctx, MarketRequest req, PriceOrderResult result) {
        // Null-payload guard for the price order response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspPriceOrder- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspPriceOrder- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp becomes the main info slot through convertOrderBook.
        res.setMainInfo(ResponseConverter.convertOrderBook(result.rsp));
        return res;
    }

    /** Dxjl     응답처리 파싱.  **/
    static MarketDataResult parseDXJL(Context ctx, MarketRequest req, DxjlResult result) {
        // Null-payload guard for the DXJL response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseDXJLRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseDXJLRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vDxjl is converted into the fund list slot.
        res.setFundList(ResponseConverter.convertLargeOrders(result.rsp.vDxjl));
        return res;
    }

    /** QX응답 데이터 처리**/
    static MarketDataResult parseQXInfo(Context ctx, MarketRequest req, QxInfoResult result) {
        // Null-payload guard for the QX response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspQX- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspQX- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vInfo is converted into the memo list slot.
        res.setMemoList(ResponseConverter.convertExRights(result.rsp.vInfo));
        return res;
    }

    /** GNN 응답데이터 처리 파싱.**/
    static MarketDataResult parseGNNLeadSubject(Context ctx, MarketRequest req, LeadBlockResult result) {
        // Lead block results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseGNNLeadSubjectDataRsp- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseGNNLeadSubjectDataRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vecData is converted by IndexDataConverter rather than ResponseConverter and stored in
        // the pledge list slot.
        res.setPledgeList(IndexDataConverter.leadBlocksToList(result.response.vecData));
        return res;
    }

    /**RTMIN 응답처리파싱**/
    static MarketDataResult parseRTMin(Context ctx, MarketRequest req, RtMinDataResult result) {
        // Null-payload guard for the real-time minute response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspRTMin- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspRTMin- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        HRTMinDataRsp rsp = result.rsp;
        // Same convertTrend call as parseDailyMinute but with the real-time minute list, filling
        // the same index list slot.
        res.setIndexList(ResponseConverter.convertTrend(rsp.iDate, rsp.iDateExt, rsp.dClose, rsp.vRTMinData));
        return res;
    }

    /**GNN응답데이터 처리**/
    static MarketDataResult parseGNNSubjectChange(Context ctx, MarketRequest req, BlockChangesResult result) {
        // Block change results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-parseGNNSubjectChangeDataRsp- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseGNNSubjectChangeDataRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vecData is converted into the plan list slot.
        res.setPlanList(IndexDataConverter.blockChangesToList(result.response.vecData));
        return res;
    }

    /**T 응답처리 파싱**/
    static MarketDataResult parseTick(Context ctx, MarketRequest req, TickDataResult result) {
        // Null-payload guard for the tick response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspTick- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspTick- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vTickData is converted into the sort list slot.
        res.setSortList(ResponseConverter.convertTicks(result.rsp.vTickData));
        return res;
    }

    /** GETCWDATA 응답처리 파싱.  **/
    public static MarketDataResult parseCWData(Context ctx, MarketRequest req, CwDataResult result) {
        // Null-payload guard for the CW data response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspGetCWData- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspGetCWData- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted and stored through setFinances.
        res.setFinances(ResponseConverter.convertFinanceList(result.rsp));
        return res;
    }

    /** Trans 응답처리 파싱.  **/
    static MarketDataResult parseTrans(Context ctx, MarketRequest req, TransDataResult result) {
        // Null-payload guard for the transaction response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspTrans- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspTrans- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vTrans is converted into the step list slot.
        res.setStepList(ResponseConverter.convertTransactions(result.rsp.vTrans));
        return res;
    }

    /** getdrawlineconfig 응답처리 파싱.  **/
    public static MarketDataResult parseDrawLineConfig(Context ctx, MarketRequest req, DrawLineConfigResult result) {
        // Null-payload guard for the draw line config response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseGetDrawLineConfigRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseGetDrawLineConfigRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The converted configs go into the menu info slot, the slot parseIndexList also fills.
        res.setMenuInfo(ResponseConverter.convertDrawlineConfigs(result.rsp));
        return res;
    }

    /** T2S응답 데이터 처리.**/
    static MarketDataResult parseT2Stocks(Context ctx, MarketRequest req, Type2StockSimpleResult result) {
        // Null-payload guard for the type-to-stock response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspT2S- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspT2S- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Quotes go into the board list and the server's iTotalNum into the total count.
        res.setBoardList(ResponseConverter.convertStockQuotes(result.rsp.vStock));
        res.setTotalCount(result.rsp.iTotalNum);
        return res;
    }

    /** Getindexdrawicon 응답처리 파싱.  **/
    public static MarketDataResult parseIndexDrawIcon(Context ctx, MarketRequest req, IndicatorDrawIconResult result) {
        // Null-payload guard for the indicator draw icon response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspGetIndexDrawIcon- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspGetIndexDrawIcon- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vIconData is converted into the sparse items slot.
        res.setSparseItems(ResponseConverter.convertIcons(result.rsp.vIconData));
        return res;
    }

    /** Warrant 응답처리*/
    static MarketDataResult parseWarrantRS(Context ctx, MarketRequest req, WarrantHkResult result) {
        // Null-payload guard for the warrant response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspWarrantRS- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspWarrantRS- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // Only stStock is read; its conversion fills the board list slot.
        res.setBoardList(ResponseConverter.convertWarrantHk(result.rsp.stStock));
        return res;
    }

    /** getIndexList 응답처리 파싱.  **/
    public static MarketDataResult parseIndexList(Context ctx, MarketRequest req, IndicatorInfoListResult result) {
        // Null-payload guard for the indicator info list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspGetIndexList- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspGetIndexList- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted into the menu info slot.
        res.setMenuInfo(ResponseConverter.convertIndexList(result.rsp));
        return res;
    }

    /** XSBFX응답 데이터 처리**/
    public static MarketDataResult parseXSBFXStockList(Context ctx, MarketRequest req, FxDataResult result) {
        // Null-payload guard for the FX list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseXSBFXStockListRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseXSBFXStockListRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The first request id, vData and the first code are passed together, so the converter
        // ties the list to that id; the output fills the minute list slot.
        res.setMinuteList(ResponseConverter.convertFxList(req.input.getId(0), result.rsp.vData, req.input.getFirstCode()));
        return res;
    }

    /**HKWarrant 응답처리파싱**/
    static MarketDataResult parseHKWarrant(Context ctx, MarketRequest req, HkWarrantResult result) {
        // Null-payload guard for the warrant list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseHKWarrantRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseHKWarrantRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The request's first code is passed to convertWarrants with vStock, and the server total
        // is stored beside the list.
        res.setBoardList(ResponseConverter.convertWarrants(req.input.getFirstCode(), result.rsp.vStock));
        res.setTotalCount(result.rsp.iTotalNum);
        return res;
    }

    /** XSBYY응답 데이터 처리**/
    public static MarketDataResult parseXSBYYStockList(Context ctx, MarketRequest req, YyDataResult result) {
        // Null-payload guard for the YY list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseXSBYYStockListRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseXSBYYStockListRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The first request id and vData are converted into the tick list slot.
        res.setTickList(ResponseConverter.convertTenderList(req.input.getId(0), result.rsp.vData));
        return res;
    }

    /** HisSNNetData응답 데이터 처리**/
    public static MarketDataResult parseHisSNNetData(Context ctx, MarketRequest req, HisSnNetDataResult result) {
        // Null-payload guard for the historical net data response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseHisSNNetDataRsp- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseHisSNNetDataRsp- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vHisNetData fills the trade info slot, the same slot parseSNNetData fills from vNetData.
        res.setTradeInfo(ResponseConverter.convertCrossBorderNet(result.rsp.vHisNetData));
        return res;
    }

    /** ZDFB 응답처리 파싱  **/
    public static MarketDataResult parseZDFB(Context ctx, MarketRequest req, ZdFenbuResult result) {
        // Null-payload guard for the ZDFB response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspZDFB- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspZDFB- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted into the stock map slot.
        res.setStockMap(ResponseConverter.convertLimitUpStats(result.rsp));
        return res;
    }

    /** IndexHB응답 처리. 반환 코드만 확인. **/
    static MarketDataResult parseIndexHB(Context ctx, MarketRequest req, IndicatorHbResult result) {
        // This handler reads no payload, so success is decided by retCode alone: 0 succeeds and
        // any other value, negative or positive, yields -3.
        if (result.retCode != 0) {
            MarketLogger.logInfo(ctx, "-rspIndexHB- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspIndexHB- suc", req);
        // The success result carries no data; the call only confirms the server accepted the
        // request.
        return new MarketDataResult(req);
    }

    /**IndexSListReg    응답 처리 파싱.**/
    static MarketDataResult parseIndexSListReg(Context ctx, MarketRequest req, IndicatorDataResult result) {
        // Null-payload guard for the indicator data response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspIndexSListReg- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspIndexSListReg- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The request's first code and the payload are converted into the notice list slot.
        res.setNoticeList(IndexDataConverter.regIndexStockList(ctx, req.input.getFirstCode(), result.rsp));
        return res;
    }

    /** IndexSL응답을 파싱.**/
    static MarketDataResult parseIndexSL(Context ctx, MarketRequest req, IndexByDateResult result) {
        // Index-by-date results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-rspIndexSL- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspIndexSL- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // When the request has no codes array, the result is a success with neither the notice
        // list nor the notice map set.
        if (req.input.getCodes() != null) {
            SparseArray<List<Snapshot>> array = new SparseArray<>();
            int[] idList = req.input.getCodes();
            // For each requested code, a snapshot list is built from mData using the request slot;
            // for codes [3, 8], the map gets keys 3 and 8 where lists exist.
            for (int is = 0; is < idList.length; is++) {
                List<Snapshot> snapshots = IndexDataConverter.poolFromIndexMap(idList[is], req.input.getSlot(), result.response.mData);
                // Codes whose conversion returns null are left out of the map rather than stored
                // as null.
                if (snapshots != null) {
                    array.put(idList[is], snapshots);
                }
                // The first code's list also becomes the notice list, even when it is null, so
                // single-code callers need not read the map.
                if (is == 0) {
                    res.setNoticeList(snapshots);
                }
            }
            // The map is set after the loop, and it may be empty if every conversion returned
            // null.
            res.setNoticeMap(array);
        }
        return res;
    }

    /** JPJL 응답 파싱.  **/
    public static MarketDataResult parseJPJL(Context ctx, MarketRequest req, JpjlResult result) {
        // Null-payload guard for the JPJL search response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspJPJL- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspJPJL- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        HJPJLRsp rsp = result.rsp;
        // The search name comes from the request input, and an empty string is used when input is
        // null, so the converter always receives a non-null name.
        res.setBoardList(ResponseConverter.convertSearchStocks(rsp, req.input != null ? req.input.getName() : ""));
        return res;
    }

    /** L2Pool응답 처리 파싱.  **/
    static MarketDataResult parseL2Pool(Context ctx, MarketRequest req, DxjlByDateResult result) {
        // Date-based DXJL results use response and returnCode; a null response yields -3.
        if (result.response == null) {
            MarketLogger.logInfo(ctx, "-rspL2Pool- failed: _ret=" + result.returnCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspL2Pool- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vData is converted into the stock list slot.
        res.setStockList(ResponseConverter.convertShortLines(result.response.vData));
        return res;
    }

    /** L2SZFY응답 처리 파싱.  **/
    public static MarketDataResult parseL2SZFY(Context ctx, MarketRequest req, SzfyComResult result) {
        // Null-payload guard for the SZFY response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspL2SZFY- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspL2SZFY- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The server total is set before the list is converted.
        res.setTotalCount(result.rsp.iTotalSize);
        // The whole rsp is converted into the holder list slot.
        res.setHolderList(ResponseConverter.convertMonitorList(result.rsp));
        return res;
    }

    /** getmarketClose    응답처리 파싱.  **/
    public static MarketDataResult parseMarketClose(Context ctx, MarketRequest req, MarketCloseInfoResult result) {
        // Null-payload guard for the market close response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-parseMarketCloseInfo- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-parseMarketCloseInfo- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole rsp is converted into the sector info slot.
        res.setSectorInfo(ResponseConverter.convertMarketClose(result.rsp));
        return res;
    }

    /** MStatus응답 처리를 파싱. **/
    static MarketDataResult parseMStatus(Context ctx, MarketRequest req, RegStatusResult result) {
        // Null-payload guard for the registration status response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspMStatus- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspMStatus- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The first request id is taken as the type and passed with the payload's market time and
        // type status list; the output fills the money info slot.
        int type = req.input.getId(0);
        HRegStatusRsp r = result.rsp;
        res.setMoneyInfo(ResponseConverter.convertTypeStatus(type, r.lMarketTime, r.vTypeStatus));
        return res;
    }

    /** OSHQEx    응답처리 파싱.  **/
    static MarketDataResult parseOpt(Context ctx, MarketRequest req, OptStockHqExResult result) {
        // Null-payload guard for the option quote response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspOpt- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspOpt- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // The whole request input and the request's detailed flag go to the converter with
        // vOptStockHqEx, so the same response can convert differently per request.
        res.setBoardList(ResponseConverter.convertOptionQuotes(ctx, req.input, result.rsp.vOptStockHqEx, req.detailed));
        return res;
    }

    /** OptionBI응답 처리 파싱.**/
    public static MarketDataResult parseOptionBInfo(Context ctx, MarketRequest req, OptionBaseInfoResult result) {
        // Null-payload guard; on failure no option entries reach the cache.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspOptionBInfo- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspOptionBInfo- suc", req);
        // Like parseBaseInfo, this handler caches its data rather than returning it; a null or
        // empty vBaseInfo leaves the cache untouched.
        HOptionBaseInfo[] stocks = result.rsp.vBaseInfo;
        if (stocks != null && stocks.length > 0) {
            // The sparse array is keyed by the market value of each converted entry, giving one
            // map per market.
            SparseArray<Map<String, OptionBaseInfo>> array = new SparseArray<>();
            for (HOptionBaseInfo info : result.rsp.vBaseInfo) {
                OptionBaseInfo obi = ResponseConverter.convertOptionInfo(info);
                // Entries that convert to null are skipped and do not create an empty market
                // group.
                if (obi != null) {
                    Map<String, OptionBaseInfo> map = array.get(obi.market);
                    if (map == null) {
                        map = new HashMap<>();
                        array.put(obi.market, map);
                    }
                    // Entries are grouped first by market, then keyed by market and contract code
                    // joined with an underscore, the key RequestDispatcher2.applyNameMap looks up.
                    // For example, market 1 with code "A" gives the key "1_A". A later entry with
                    // the same market and key replaces the earlier one.
                    map.put(obi.market + "_" + obi.code, obi);
                }
            }
            // The whole grouped array is handed to AddressCache in one call, after all entries are
            // converted.
            AddressCache.restoreMaps(array);
        }

        // The returned result carries no payload; callers read option base info from AddressCache.
        return new MarketDataResult(req);
    }

    /** OptionSL 응답   데이터를 처리.**/
    public static MarketDataResult parseOptionSL(Context ctx, MarketRequest req, OptionStockResult result) {
        // Null-payload guard for the option stock list response.
        if (result.rsp == null) {
            MarketLogger.logInfo(ctx, "-rspOptionSL- failed: _ret=" + result.retCode, req);
            return new MarketDataResult(req, -3);
        }
        MarketLogger.logError(ctx, "-rspOptionSL- suc", req);
        MarketDataResult res = new MarketDataResult(req);
        // vStock is converted with the common stock quote converter into the board list slot.
        res.setBoardList(ResponseConverter.convertStockQuotes(result.rsp.vStock));
        return res;
    }

}
