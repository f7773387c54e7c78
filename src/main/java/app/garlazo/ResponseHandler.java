/*
 * Turns a finished transport call into a ResponseData for the request's callback, which is always
 * delivered on the main thread. handleResponse casts response.data to the result class for
 * request.type and runs the matching ResponseParser method. It then either posts at once or goes
 * through deliverOrFetchFallback, which may first make a further quote call through Messenger.
 * notifyFailure is the error path and posts a ResponseData that carries only the return code. A
 * type with no branch in handleResponse gets no callback.
 */
package app.garlazo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.log.UPLog;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;

import app.market.convert.ConvertHelper;
import app.market.data.ResponseData;
import app.market.data.ResultCallback;
import rpc.Response;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import java.util.List;

final class ResponseHandler {

    /**
     * Bound to the main looper at class load, so callbacks run on the UI thread whichever thread
     * handleResponse or notifyFailure is called from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void postCallback(final ResponseData data, final ResultCallback callback) {
        // A null callback means the result is dropped without posting anything.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(data);
                }
            });
        }
    }

    static void notifyFailure(Context context, PendingRequest request, int retCode, Throwable error) {
        // The error message is appended only when error is non-null, and request.toString()
        // follows directly after it.
        UPLog.e(context, "UPMarketFP", "---onFailure---: errCode=" + retCode + (error != null ? ", error=" + error.getMessage() : "") + request.toString());
        postCallback(new ResponseData(request, retCode), request.callback);
    }

    /**
     * The cast in each branch must match the result class that the transport for that type
     * produced; a mismatch throws ClassCastException before any callback is posted. Types 1, 2, 3,
     * 5, 7, 19, 20, 21 and 22 post directly. The rest go through deliverOrFetchFallback, with
     * reportEmpty true except for types 6 and 8.
     */
    static void handleResponse(Context context, PendingRequest request, Response response) {
        if (request.type == 1) {
            GarlaZoRequestFactory.MarketTrendResult result = (GarlaZoRequestFactory.MarketTrendResult) response.data;
            ResponseData data = ResponseParser.parseMarketTrend(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 2) {
            GarlaZoRequestFactory.BlkChangesResult result = (GarlaZoRequestFactory.BlkChangesResult) response.data;
            ResponseData data = ResponseParser.parseSubjectChange(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 3) {
            GarlaZoRequestFactory.LeadBlkResult result = (GarlaZoRequestFactory.LeadBlkResult) response.data;
            ResponseData data = ResponseParser.parseLeadSubject(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 4) {
            GarlaZoRequestFactory.StockPoolResult result = (GarlaZoRequestFactory.StockPoolResult) response.data;
            ResponseData data = ResponseParser.parseFPStockPoolData(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 5) {
            GarlaZoRequestFactory.HisFactorResult result = (GarlaZoRequestFactory.HisFactorResult) response.data;
            ResponseData data = ResponseParser.parseFPHisFactorData(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 6) {
            GarlaZoRequestFactory.ZTTrendStockResult result = (GarlaZoRequestFactory.ZTTrendStockResult) response.data;
            ResponseData data = ResponseParser.parseZTTrendStock(context, request, result);
            deliverOrFetchFallback(context, data, request, false);
        } else if (request.type == 7) {
            GarlaZoRequestFactory.BatchSubDragonHeadStockResult result = (GarlaZoRequestFactory.BatchSubDragonHeadStockResult) response.data;
            ResponseData data = ResponseParser.parseBlockDragonHeadData(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 8) {
            GarlaZoRequestFactory.ZTModelStockResult result = (GarlaZoRequestFactory.ZTModelStockResult) response.data;
            ResponseData data = ResponseParser.parseZTModelData(context, request, result);
            deliverOrFetchFallback(context, data, request, false);
        } else if (request.type == 9) {
            GarlaZoRequestFactory.SubNewStockResult result = (GarlaZoRequestFactory.SubNewStockResult) response.data;
            ResponseData data = ResponseParser.parseSubNewStock(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 12) {
            GarlaZoRequestFactory.BlkExtDataResult result = (GarlaZoRequestFactory.BlkExtDataResult) response.data;
            ResponseData data = ResponseParser.parseBlockExtData(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 13) {
            // Uses the same result class as type 5 but a different, summarising parser.
            GarlaZoRequestFactory.HisFactorResult result = (GarlaZoRequestFactory.HisFactorResult) response.data;
            ResponseData data = ResponseParser.parseFPHisFactorSummary(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 15) {
            GarlaZoRequestFactory.BlkFengkouListResult result = (GarlaZoRequestFactory.BlkFengkouListResult) response.data;
            ResponseData data = ResponseParser.parseBlockExternRsp(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 16) {
            // Types 15 and 16 share a result class; only the parser differs.
            GarlaZoRequestFactory.BlkFengkouListResult result = (GarlaZoRequestFactory.BlkFengkouListResult) response.data;
            ResponseData data = ResponseParser.parseBlockExternOther(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 17) {
            QtAstRequestFactory.SmartSelectionResult result = (QtAstRequestFactory.SmartSelectionResult) response.data;
            ResponseData data = ResponseParser.parseBlockExternWrap(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 18) {
            QtAstRequestFactory.PoolDataResult result = (QtAstRequestFactory.PoolDataResult) response.data;
            ResponseData data = ResponseParser.parseQtBlockExtRsp(context, request, result);
            deliverOrFetchFallback(context, data, request, true);
        } else if (request.type == 19) {
            QtAstRequestFactory.ZtPoolResult result = (QtAstRequestFactory.ZtPoolResult) response.data;
            ResponseData data = ResponseParser.parseQtDgStockPoolData(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 20) {
            QtAstRequestFactory.ZtxyStatisticsResult result = (QtAstRequestFactory.ZtxyStatisticsResult) response.data;
            ResponseData data = ResponseParser.parseQtDgStockPoolV(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 21) {
            GarlaZoRequestFactory.BlkUnuActFlagResult result = (GarlaZoRequestFactory.BlkUnuActFlagResult) response.data;
            ResponseData data = ResponseParser.parseDgStockPoolData(context, request, result);
            postCallback(data, request.callback);
        } else if (request.type == 22) {
            QtAstRequestFactory.DragonModelListResult result = (QtAstRequestFactory.DragonModelListResult) response.data;
            ResponseData data = ResponseParser.parseDragonList(context, request, result);
            postCallback(data, request.callback);
        }
    }

    /**
     * request.params must be non-null, so only StockQuoteData-based requests may come here. When
     * params.getKind() is 2, no lookup is made and the result is posted at once. Otherwise
     * Messenger.findFirstMatch searches the list chosen by selectCachedList. No match posts at
     * once; a match starts a follow-up quote call in fetchAndDeliver, which posts the same result
     * later.
     */
    private static void deliverOrFetchFallback(Context context, ResponseData result, PendingRequest request, boolean reportEmpty) {
        StockQuoteData match = null;
        if (request.params.getKind() != 2) {
            match = Messenger.findFirstMatch(selectCachedList(request.type, result), request.params);
        }
        if (match == null) {
            // The flag matters only for types 4 and 9; for any other type this check is false
            // whatever the flag says.
            if (reportEmpty && (request.type == 4 || request.type == 9)) {
                ConvertHelper.reportEmpty(result.getItems(), request.params.getLevel(), request.params.getMode());
            }
            postCallback(result, request.callback);
        } else {
            fetchAndDeliver(context, match, result, request, reportEmpty);
        }
    }

    /**
     * Chooses which part of the parsed data to search: the item list for types 4, 6 and 9, the
     * flattened list for type 8, and null for every other type.
     */
    private static List selectCachedList(int reqType, ResponseData data) {
        switch (reqType) {
            case 4:
            case 6:
            case 9:
                return data.getItems();
            case 8:
                return data.getFlatItems();
            default:
                return null;
        }
    }

    /**
     * Posts the template, which is the ResponseData built by handleResponse, only after
     * Messenger.dispatchType3 calls back, so delivery to the request's callback waits on that
     * second call. The reportEmpty step for types 4 and 9 runs at that point, just before posting.
     */
    private static void fetchAndDeliver(Context context, StockQuoteData param, final ResponseData template, final PendingRequest request, final boolean reportEmpty) {
        Messenger.dispatchType3(context, param, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (result.isDefaultMode()) {
                    Messenger.findFirstMatch(selectCachedList(request.type, template), request.params);
                }

                if (reportEmpty && (request.type == 4 || request.type == 9)) {
                    ConvertHelper.reportEmpty(template.getItems(), request.params.getLevel(), request.params.getMode());
                }

                postCallback(template, request.callback);
            }
        });
    }
}
