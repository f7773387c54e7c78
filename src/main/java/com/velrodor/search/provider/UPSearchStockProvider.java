/*
 * Runs a stock search synchronously on the calling thread by loading matches with the request's
 * query and extra, then logs how long that took. A non-empty match list is wrapped in a
 * SearchResult. A null or empty list is delivered as a null result. Delivery goes through
 * deliverResult, so the callback always fires on the main looper.
 */
package com.velrodor.search.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.util.StockSorter;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import java.util.List;

import callback.SearchCallback;
import app.quote.model.Session2;

/**
 * Stock search provider
 */
public class UPSearchStockProvider extends SearchProvider {

    public UPSearchStockProvider(Context context) {
        super(context);
    }

    @Override
    public UPSearchRequest.ReqType getReqType() {
        return UPSearchRequest.ReqType.STOCK;
    }

    @Override
    public void search(@NonNull UPSearchRequest request, @NonNull SearchCallback callback) {
        long start = System.currentTimeMillis();
        List<Session2> result  = StockSorter.loadStocks(context, request.query, request.extra);

        SearchResult srcRet = null;
        if (result != null && result.size() > 0) {
            srcRet = new SearchResult();
            srcRet.items = result;
        }

        long currentTimeMillis = System.currentTimeMillis();
        UPLog.d(context, "UPSearch", "search stock query: " + request.query + " take time : " + (currentTimeMillis - start) + "ms");
        deliverResult(callback, request, srcRet);
    }
}
