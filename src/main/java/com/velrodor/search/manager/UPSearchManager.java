/*
 * Fans one search request out to every registered provider whose supports() accepts its type, runs
 * each on a private HandlerThread and merges their answers into a single result. A shared
 * countdown passes the merged result to the caller once every provider has answered, after
 * concatenating items and and-ing completeness. History reads and clears run on the same worker
 * thread, so they queue behind provider calls. release flags the manager and quits the thread.
 */
package com.velrodor.search.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.velrodor.search.provider.SearchProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.SearchHistoryStore;
import callback.SearchCallback;

/**
 * Runs searches on its own worker thread through the providers that support the request type, and
 * answers the search history. Every answer reaches the callback on the main thread; answers that
 * arrive after release are dropped.
 */
public class UPSearchManager {
    private static final int HISTORY_COUNT = 10;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread mThread;
    private final Handler mWorker;
    private final List<SearchProvider> mProviders = new ArrayList<>();
    private volatile boolean mReleased;

    public UPSearchManager(Context context) {
        // The application context is kept so the long-lived worker does not hold on to an
        // activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mThread = new HandlerThread("UPSearchManager");
        mThread.start();
        mWorker = new Handler(mThread.getLooper());
    }

    /**
     * Replaces the provider list; searches already started keep the providers they matched.
     */
    public void setProviders(SearchProvider... providers) {
        mProviders.clear();
        mProviders.addAll(Arrays.asList(providers));
    }

    public void search(final UPSearchRequest request, final SearchCallback callback) {
        final List<SearchProvider> matched = new ArrayList<>();
        for (SearchProvider provider : mProviders) {
            if (provider.supports(request.reqType)) {
                matched.add(provider);
            }
        }
        final SearchResult merged = new SearchResult();
        merged.items = new ArrayList<>();
        // complete starts true and is and-ed with each answer, so one incomplete provider marks
        // the merged result incomplete.
        merged.complete = true;
        // With no matching provider the caller still gets an empty, complete result.
        if (matched.isEmpty()) {
            deliver(callback, request, merged);
            return;
        }
        // One-element array so the lambda can count down the providers that have not answered yet.
        final int[] pending = {matched.size()};
        final SearchCallback collector = (req, ret) -> {
            if (ret != null) {
                if (ret.items != null) {
                    merged.items.addAll(ret.items);
                }
                merged.complete &= ret.complete;
            }
            // Only the answer that brings the count to zero delivers, so the merged result goes
            // out once, after every provider has answered, unless the manager was released.
            if (--pending[0] == 0 && !mReleased) {
                callback.onSearchComplete(request, merged);
            }
        };
        for (final SearchProvider provider : matched) {
            mWorker.post(() -> {
                try {
                    provider.search(request, collector);
                } catch (RuntimeException e) {
                    SearchResult failed = new SearchResult();
                    failed.complete = false;
                    deliver(collector, request, failed);
                }
            });
        }
    }

    public void queryHistory(final SearchCallback callback) {
        mWorker.post(() -> {
            SearchResult result = new SearchResult();
            // At most HISTORY_COUNT entries, read on the worker thread.
            result.suggestions = SearchHistoryStore.getInstance(mContext).getHistory(HISTORY_COUNT);
            result.complete = true;
            deliver(callback, null, result);
        });
    }

    public void clearHistory(final SearchCallback callback) {
        mWorker.post(() -> {
            SearchHistoryStore.getInstance(mContext).clearHistory();
            SearchResult result = new SearchResult();
            result.complete = true;
            deliver(callback, null, result);
        });
    }

    public void release() {
        mReleased = true;
        // quit drops messages still queued on the worker, so pending searches may never answer;
        // mReleased also silences anything already posted to the main thread.
        mThread.quit();
    }

    private void deliver(final SearchCallback callback, final UPSearchRequest request, final SearchResult result) {
        mMainHandler.post(() -> {
            // Checked when the post runs, not when it was made, so answers that race release are
            // still dropped.
            if (!mReleased && callback != null) {
                callback.onSearchComplete(request, result);
            }
        });
    }
}
