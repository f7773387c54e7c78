/*
 * Static one-shot requests: each method passes the context, quote data and callback to
 * RequestSender.send with its own fixed request type. Unlike RequestManager, nothing here keeps,
 * schedules or cancels the request.
 */
package app.market.data;

import android.content.Context;

import app.garlazo.RequestSender;
import app.quote.model.StockQuoteData;

public class MarketRequests {
    public static void fetchSectorRank(Context context, StockQuoteData data, ResultCallback callback) {
        RequestSender.send(context, 21, data, callback);
    }

    public static void fetchMoneyFlow(Context context, StockQuoteData data, ResultCallback callback) {
        RequestSender.send(context, 13, data, callback);
    }

    public static void fetchIndexTrend(Context context, StockQuoteData data, ResultCallback callback) {
        RequestSender.send(context, 4, data, callback);
    }

    public static void fetchLimitUp(Context context, StockQuoteData data, ResultCallback callback) {
        RequestSender.send(context, 11, data, callback);
    }

    public static void fetchBoardList(Context context, StockQuoteData data, ResultCallback callback) {
        RequestSender.send(context, 2, data, callback);
    }

}
