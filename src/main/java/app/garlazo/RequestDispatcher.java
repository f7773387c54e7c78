/*
 * Routes a request type code and a parameter object to the matching RequestBuilder method.
 * createRequest decides by the runtime class of params: a StockQuoteData goes to the GarlaZo
 * table, and anything else is cast to RequestParams and goes to the QtAst table. The caller's tag
 * is attached only after building succeeds. A code absent from the chosen table throws
 * IllegalArgumentException, so a code valid in one table still fails in the other.
 */
package app.garlazo;

import android.content.Context;

import app.market.data.RequestParams;
import app.market.data.ResultCallback;
import app.quote.model.StockQuoteData;

public final class RequestDispatcher {

    /**
     * Only codes 19, 20 and 22 take RequestParams, and each of them builds a QtAst call.
     */
    static PendingRequest buildQtAstRequest(Context context, int reqType, RequestParams params, ResultCallback callback) {
        switch (reqType) {
            case 19:
                return RequestBuilder.buildZtPoolRequest(context, params, callback);
            case 22:
                return RequestBuilder.buildPoolDataRequest(context, params, callback);
            case 20:
                return RequestBuilder.buildFpFilterRequest(context, params, callback);
            default:
                throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
    }

    /**
     * Code 10 has no case. Codes 17 and 18 are listed here because they take a StockQuoteData,
     * even though their builders use the QtAst service.
     */
    static PendingRequest buildGarlaZoRequest(Context context, int reqType, StockQuoteData params, ResultCallback callback) {
        switch (reqType) {
            case 1:
                return RequestBuilder.buildMarketTrendRequest(context, params, callback);
            case 2:
                return RequestBuilder.buildBlkChangesRequest(context, params, callback);
            case 3:
                return RequestBuilder.buildLeadBlkRequest(context, params, callback);
            case 4:
                return RequestBuilder.buildStockPoolRequest(context, params, callback);
            case 5:
                return RequestBuilder.buildHisFactorRequest(context, params, callback);
            case 6:
                return RequestBuilder.buildZtTrendStockRequest(context, params, callback);
            case 7:
                return RequestBuilder.buildBatchSubDragonHeadRequest(context, params, callback);
            case 8:
                return RequestBuilder.buildZtModelStockRequest(context, params, callback);
            case 9:
                return RequestBuilder.buildSubNewStockRequest(context, params, callback);
            case 11:
                return RequestBuilder.buildMarketTrendSingleRequest(context, params, callback);
            case 12:
                return RequestBuilder.buildBlkExtDataRequest(context, params, callback);
            case 13:
                return RequestBuilder.buildHisFactorSeriesRequest(context, params, callback);
            case 14:
                return RequestBuilder.buildBlkExtDataPoolRequest(context, params, callback);
            case 15:
                return RequestBuilder.buildBlkFengkouListRequest(context, params, callback);
            case 16:
                return RequestBuilder.buildBlkFengkouDefaultRequest(context, params, callback);
            case 17:
                return RequestBuilder.buildSmartSelectionListRequest(context, params, callback);
            case 18:
                return RequestBuilder.buildPoolDataFromParamsRequest(context, params, callback);
            case 21:
                return RequestBuilder.buildBlkUnuActFlagRequest(context, params, callback);
            default:
                throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
    }

    public static PendingRequest createRequest(Context context, Object tag, int reqType, Object params, ResultCallback callback) {
        PendingRequest request;
        if (params instanceof StockQuoteData) {
            request = buildGarlaZoRequest(context, reqType, (StockQuoteData) params, callback);
        } else {
            // A params of any other class throws ClassCastException here. A null params is not a
            // StockQuoteData, so it also reaches this cast, which succeeds for null.
            request = buildQtAstRequest(context, reqType, (RequestParams) params, callback);
        }
        // Set after construction because no builder takes the tag.
        request.tag = tag;
        return request;
    }
}
