package com.velrodor.search.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import callback.SearchCallback;

/**
 * Base Provider for search
 */
public abstract class SearchProvider {
    protected Context context;
    private Handler handler;

    SearchProvider(Context context) {
        this.context = context;
        // Bound to the main looper so every result reaches the callback on the UI thread, whatever
        // thread ran the search.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Query request type
     */
    public abstract UPSearchRequest.ReqType getReqType();

    /**
     * search
     *
     * @param request  request
     * @param callback callback
     */
    public abstract void search(@NonNull UPSearchRequest request, @NonNull SearchCallback callback);

    /**
     * Whether to support the request type
     *
     * @param reqType request type
     * @return Whether to support the request type
     */
    public boolean supports(UPSearchRequest.ReqType reqType) {
        // ALL matches every provider; any other type matches only the provider that reports it.
        return reqType == UPSearchRequest.ReqType.ALL || reqType == getReqType();
    }

    /**
     * Deliver results
     *
     * @param callback callback
     * @param request  request
     * @param ret      results
     */
    void deliverResult(final SearchCallback callback, final UPSearchRequest request, final SearchResult ret) {
        // The callback receives the same request object so the caller can match late results to
        // the query that produced them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSearchComplete(request, ret);
            }
        });
    }
}
