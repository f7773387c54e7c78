/*
 * Turns the responses of two protocol request factories, GarlaZo and QtAst, into ResponseData
 * objects tied to the PendingRequest that asked for them. Every method follows the same pattern:
 * when the response is null it logs the result code and returns a ResponseData built with code -3.
 * Otherwise it builds a ResponseData for the request and fills exactly one payload setter, either
 * with the raw response or with a value from MarketDataConverter. parseDragonList is the
 * exception: it decodes rows itself, finding each column by name through the pool's schema. All
 * methods are static and read no shared fields, so they may be called in any order and from any
 * thread that owns its arguments.
 */
package app.garlazo;

import android.content.Context;

import com.velrodor.taf.protocol.GarlaZo.FMarketTrendReq;
import com.velrodor.taf.protocol.GarlaZo.FTrendDataType;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;

import java.util.ArrayList;

import app.market.convert.MarketDataConverter;
import app.market.data.ResponseData;
import app.market.data.ResultBundle;
import app.market.data.StockSnapshot;
import app.model2.ConfigInfo;
import app.hq.protocol.MarketLogger;

/**
 * The class is package-private, so even the public methods can only be reached from code in
 * app.garlazo.
 */
class ResponseParser {
    /**
     * Stores the whole response as the unu flag, with no conversion step and no success log.
     */
    public static ResponseData parseDgStockPoolData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BlkUnuActFlagResult blkStockRet) {
        // A null response is the only failure checked; resultCode is only logged, so any non-null
        // response counts as success whatever its code.
        if (blkStockRet.response == null) {
            MarketLogger.logInfo(context, "---parseDgStockPoolData--- failed: _ret=" + blkStockRet.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setUnuFlag(blkStockRet.response);
        return responseData;
    }

    /**
     * Passes the response's vecSubject to MarketDataConverter.buildStockRankMap and stores the
     * resulting map as the index map.
     */
    static ResponseData parseBlockDragonHeadData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BatchSubDragonHeadStockResult batchSubDragonHeadStockResult) {
        if (batchSubDragonHeadStockResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockDragonHeadDataRsp--- failed: _ret=" + batchSubDragonHeadStockResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        // Success is written through logError and failure through logInfo, so filtering logs by
        // level separates the two cases.
        MarketLogger.logError(context, "---parseBlockDragonHeadDataRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setIndexMap(MarketDataConverter.buildStockRankMap(batchSubDragonHeadStockResult.response.vecSubject));
        return responseData;
    }

    /**
     * Feeds vecExtData through collectStormEyeBlocks and stores the result as storm eyes; its log
     * lines share the parseBlockExternRsp tag with several other methods here.
     */
    static ResponseData parseBlockExtData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BlkExtDataResult blkExtDataResult) {
        if (blkExtDataResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + blkExtDataResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setStormEyes(MarketDataConverter.collectStormEyeBlocks(blkExtDataResult.response.vecExtData));
        return responseData;
    }

    /**
     * Stores the whole fengkou list response as the storm list, with no converter in between.
     */
    static ResponseData parseBlockExternRsp(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BlkFengkouListResult blkFengkouListResult) {
        if (blkFengkouListResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + blkFengkouListResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setStormList(blkFengkouListResult.response);
        return responseData;
    }

    /**
     * QtAst results expose their status as code rather than resultCode; the log tag is the same as
     * parseDgStockPoolData's, so the two cannot be told apart in logs.
     */
    public static ResponseData parseQtDgStockPoolData(Context context, PendingRequest pendingRequest, QtAstRequestFactory.ZtPoolResult zTGroupResult) {
        if (zTGroupResult.response == null) {
            MarketLogger.logInfo(context, "---parseDgStockPoolData--- failed: _ret=" + zTGroupResult.code, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setZtPool(zTGroupResult.response);
        return responseData;
    }

    /**
     * Builds a ResultBundle from a dragon model list by hand: the trade date and model stats are
     * copied across, then each stock row becomes a StockSnapshot whose fields are read from string
     * or double columns located by name.
     */
    public static ResponseData parseDragonList(Context context, PendingRequest pendingRequest, QtAstRequestFactory.DragonModelListResult dragonModelListResult) {
        if (dragonModelListResult.response == null) {
            MarketLogger.logInfo(context, "---parseDragonList--- failed: _ret=" + dragonModelListResult.code, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        ResponseData responseData = new ResponseData(pendingRequest);
        // The bundle is always attached, even when poolData and stat are both null.
        ResultBundle resultBundle = new ResultBundle();
        int sz = 0;
        // With no poolData, code and items are not set here and sz stays 0, so the row loop is
        // skipped.
        if (dragonModelListResult.response.poolData != null) {
            resultBundle.code = dragonModelListResult.response.poolData.tradeDate;
            // A null vStock gives sz 0, which yields an empty items list rather than a missing
            // one.
            sz = dragonModelListResult.response.poolData.vStock != null ? dragonModelListResult.response.poolData.vStock.length : 0;
            resultBundle.items = new ArrayList(sz);
        }
        if (dragonModelListResult.response.stat != null) {
            resultBundle.modelStats = dragonModelListResult.response.stat.list;
        }
        // Rows are read by index up to sz, so every row in vStock is converted in its original
        // order.
        for (int i = 0; i < sz; i++) {
            SRequiredFields sRequiredFields = dragonModelListResult.response.poolData.vStock[i];
            StockSnapshot stockSnapshot = new StockSnapshot();
            stockSnapshot.market = sRequiredFields.market;
            stockSnapshot.code = sRequiredFields.code;
            // Columns are located through the schema; a missing column falls back to a default value.
            int szColumns = dragonModelListResult.response.poolData.schemaInfo.length;
            // Each schema entry is compared with every branch for every row, so the work is rows
            // times columns; entries whose name matches no branch are skipped, and snapshot fields
            // with no matching entry are left unset here.
            for (int n = 0; n < szColumns; n++) {
                SListColumnDesc sListColumnDesc = dragonModelListResult.response.poolData.schemaInfo[n];
                // equals is called on name outside any try, so each schema entry needs a non-null
                // name; matching is exact and case-sensitive.
                if (sListColumnDesc.name.equals("sName")) {
                    try {
                        // The catch covers a null vStrColumn or a columnIndex past its end; text
                        // columns read vStrColumn and numeric ones read vDblColumn with the same
                        // index.
                        stockSnapshot.name = sRequiredFields.vStrColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.name = "--";
                    }
                } else if (sListColumnDesc.name.equals("fChgRatio")) {
                    try {
                        // fChgRatio is divided by 100.0 before it is stored in price; for example
                        // 250.0 becomes 2.5.
                        stockSnapshot.price = sRequiredFields.vDblColumn[sListColumnDesc.columnIndex] / 100.0;
                    } catch (Exception e) {
                        stockSnapshot.price = 0.0;
                    }
                } else if (sListColumnDesc.name.equals("fNowPrice")) {
                    try {
                        // fNowPrice is copied unchanged into prevClose.
                        stockSnapshot.prevClose = sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.prevClose = 0.0;
                    }
                } else if (sListColumnDesc.name.equals("netBuy")) {
                    try {
                        // netBuy is copied unchanged into high.
                        stockSnapshot.high = sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.high = 0.0;
                    }
                } else if (sListColumnDesc.name.equals("mainRatio")) {
                    try {
                        // mainRatio is narrowed to float before it is stored in low, so digits
                        // beyond float precision are lost.
                        stockSnapshot.low = (float) sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.low = 0.0;
                    }

                } else if (sListColumnDesc.name.equals("induName")) {
                    try {
                        // induName, a text column, is stored in date, falling back to an empty
                        // string.
                        stockSnapshot.date = sRequiredFields.vStrColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.date = "";
                    }
                } else if (sListColumnDesc.name.equals("dLiangBi")) {
                    try {
                        // dLiangBi is narrowed to float and stored in turnoverRate.
                        stockSnapshot.turnoverRate = (float) sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.turnoverRate = 0f;
                    }
                } else if (sListColumnDesc.name.equals("fTurnoverRate")) {
                    try {
                        // fTurnoverRate is narrowed to float and then divided by 100f before it is
                        // stored in open; for example 350.0 becomes 3.5.
                        stockSnapshot.open = ((float) sRequiredFields.vDblColumn[sListColumnDesc.columnIndex]) / 100f;
                    } catch (Exception e) {
                        stockSnapshot.open = 0.0;
                    }
                } else if (sListColumnDesc.name.equals("fAmount")) {
                    try {
                        // fAmount is copied unchanged into volume.
                        stockSnapshot.volume = sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.volume = 0.0;
                    }

                } else if (sListColumnDesc.name.equals("flowMarketValue")) {
                    try {
                        // flowMarketValue is copied unchanged into amount.
                        stockSnapshot.amount = sRequiredFields.vDblColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.amount = 0.0;
                    }

                } else if (sListColumnDesc.name.equals("ltqdType")) {
                    try {
                        // ltqdType, a text column, is stored in industry, with an empty string as
                        // the fallback.
                        stockSnapshot.industry = sRequiredFields.vStrColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.industry = "";
                    }
                } else if (sListColumnDesc.name.equals("ztreason")) {
                    try {
                        // ztreason, a text column, is stored in remark, with an empty string as
                        // the fallback.
                        stockSnapshot.remark = sRequiredFields.vStrColumn[sListColumnDesc.columnIndex];
                    } catch (Exception e) {
                        stockSnapshot.remark = "";
                    }
                }
            }
            // A snapshot is added for every row, even one where no column matched, so the item
            // count always equals the length of vStock.
            resultBundle.items.add(stockSnapshot);
        }
        responseData.setDragonModel(resultBundle);
        return responseData;
    }

    /**
     * Pairs the first code from the request's params with vecHisFactorData through buildMarketCopy
     * and stores the result as the filter, so the request must carry params.
     */
    static ResponseData parseFPHisFactorData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.HisFactorResult hisFactorResult) {
        if (hisFactorResult.response == null) {
            MarketLogger.logInfo(context, "---parseFPHisFactorDataRsp--- failed: _ret=" + hisFactorResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseFPHisFactorDataRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setFilter(MarketDataConverter.buildMarketCopy(pendingRequest.params.getFirstCode(), hisFactorResult.response.vecHisFactorData));
        return responseData;
    }

    /**
     * Converts vecStock into stock records as items and also records the response's size and date.
     */
    static ResponseData parseFPStockPoolData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.StockPoolResult stockPoolResult) {
        if (stockPoolResult.response == null) {
            MarketLogger.logInfo(context, "---parseFPStockPoolDataRsp--- failed: _ret=" + stockPoolResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseFPStockPoolDataRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setItems(MarketDataConverter.toStockRecords(stockPoolResult.response.vecStock));
        // iSize is stored as the index whether or not vecStock is present.
        responseData.setIndex(stockPoolResult.response.iSize);
        // The page gets iDate only when vecStock is non-null; otherwise the page is not set here.
        if (stockPoolResult.response.vecStock != null) {
            responseData.setPage(stockPoolResult.response.iDate);
        }
        return responseData;
    }

    /**
     * Stores the QtAst pool data response as is.
     */
    static ResponseData parseQtBlockExtRsp(Context context, PendingRequest pendingRequest, QtAstRequestFactory.PoolDataResult poolDataResult) {
        if (poolDataResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + poolDataResult.code, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setPoolData(poolDataResult.response);
        return responseData;
    }

    /**
     * Takes the same result type as parseBlockExternRsp and fills the same storm list setter in
     * the same way.
     */
    static ResponseData parseBlockExternOther(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BlkFengkouListResult blkFengkouListResult) {
        if (blkFengkouListResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + blkFengkouListResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setStormList(blkFengkouListResult.response);
        return responseData;
    }

    /**
     * Converts vecData with toLeadBlocks and stores the result as levels.
     */
    static ResponseData parseLeadSubject(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.LeadBlkResult leadBlkResult) {
        if (leadBlkResult.response == null) {
            MarketLogger.logInfo(context, "---parseLeadSubjectRsp--- failed: _ret=" + leadBlkResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseLeadSubjectRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setLevels(MarketDataConverter.toLeadBlocks(leadBlkResult.response.vecData));
        return responseData;
    }

    /**
     * Converts the trend response into a ConfigInfo, stores it as the config and sets the page to
     * a date taken from the response or, failing that, from the request.
     */
    static ResponseData parseMarketTrend(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.MarketTrendResult marketTrendResult) {
        if (marketTrendResult.response == null) {
            MarketLogger.logInfo(context, "---parseMarketTrendRsp--- failed: _ret=" + marketTrendResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseMarketTrendRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        ConfigInfo configInfo = MarketDataConverter.convertMarketTrend(marketTrendResult.response);
        responseData.setConfig(configInfo);
        // Without a date in the response, the date of the first requested trend type is used.
        if (configInfo == null || configInfo.date == 0) {
            // The cast assumes the pending request holds an FMarketTrendReq; any other request
            // type throws ClassCastException here.
            FTrendDataType[] trendTypes = ((FMarketTrendReq) pendingRequest.request).vecType;
            // For example, with a zero config date and a vecType whose first iDate is 5, the page
            // becomes 5; a null or empty vecType leaves the page unset.
            if (trendTypes != null && trendTypes.length > 0) {
                responseData.setPage(trendTypes[0].iDate);
            }
        } else {
            // A non-zero config date always takes priority over the dates in the request.
            responseData.setPage(configInfo.date);
        }
        return responseData;
    }

    /**
     * Converts vecStk with toSubNewStockRecords and stores the result as items.
     */
    static ResponseData parseSubNewStock(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.SubNewStockResult subNewStockResult) {
        if (subNewStockResult.response == null) {
            MarketLogger.logInfo(context, "---parseSubNewStockRsp--- failed: _ret=" + subNewStockResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseSubNewStockRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setItems(MarketDataConverter.toSubNewStockRecords(subNewStockResult.response.vecStk));
        return responseData;
    }

    /**
     * Converts vecData with toBlockChanges and stores the result as days.
     */
    static ResponseData parseSubjectChange(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.BlkChangesResult blkChangesResult) {
        if (blkChangesResult.response == null) {
            MarketLogger.logInfo(context, "---parseSubjectChangeRsp--- failed: _ret=" + blkChangesResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseSubjectChangeRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setDays(MarketDataConverter.toBlockChanges(blkChangesResult.response.vecData));
        return responseData;
    }

    /**
     * Reads the same result type as parseFPHisFactorData but builds a factor list through
     * toFactorList and does not use the request's params.
     */
    static ResponseData parseFPHisFactorSummary(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.HisFactorResult hisFactorResult) {
        if (hisFactorResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + hisFactorResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setFactors(MarketDataConverter.toFactorList(hisFactorResult.response.vecHisFactorData));
        return responseData;
    }

    /**
     * Converts vecModelInfo with toZTModels and stores the result as groups.
     */
    static ResponseData parseZTModelData(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.ZTModelStockResult zTModelStockResult) {
        if (zTModelStockResult.response == null) {
            MarketLogger.logInfo(context, "---parseZTModelDataRsp--- failed: _ret=" + zTModelStockResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseZTModelDataRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setGroups(MarketDataConverter.toZTModels(zTModelStockResult.response.vecModelInfo));
        return responseData;
    }

    /**
     * Converts vecStock with toZTStockRecords and stores the result as items.
     */
    static ResponseData parseZTTrendStock(Context context, PendingRequest pendingRequest, GarlaZoRequestFactory.ZTTrendStockResult zTTrendStockResult) {
        if (zTTrendStockResult.response == null) {
            MarketLogger.logInfo(context, "---parseZTTrendStockRsp--- failed: _ret=" + zTTrendStockResult.resultCode, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseZTTrendStockRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setItems(MarketDataConverter.toZTStockRecords(zTTrendStockResult.response.vecStock));
        return responseData;
    }

    /**
     * Stores the QtAst statistics response as is; it uses the parseDgStockPoolData log tag as
     * well.
     */
    public static ResponseData parseQtDgStockPoolV(Context context, PendingRequest pendingRequest, QtAstRequestFactory.ZtxyStatisticsResult zyStatisticsResult) {
        if (zyStatisticsResult.response == null) {
            MarketLogger.logInfo(context, "---parseDgStockPoolData--- failed: _ret=" + zyStatisticsResult.code, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setZtStatistics(zyStatisticsResult.response);
        return responseData;
    }

    /**
     * Stores the smart selection response as is, logging under the shared parseBlockExternRsp tag.
     */
    static ResponseData parseBlockExternWrap(Context context, PendingRequest pendingRequest, QtAstRequestFactory.SmartSelectionResult smartSelectionResult) {
        if (smartSelectionResult.response == null) {
            MarketLogger.logInfo(context, "---parseBlockExternRsp--- failed: _ret=" + smartSelectionResult.code, pendingRequest.toString());
            return new ResponseData(pendingRequest, -3);
        }
        MarketLogger.logError(context, "---parseBlockExternRsp--- success", pendingRequest.toString());
        ResponseData responseData = new ResponseData(pendingRequest);
        responseData.setSmartSelection(smartSelectionResult.response);
        return responseData;
    }
}
