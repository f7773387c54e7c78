/*
 * Wraps a scroll listener that the constructor attaches; the listener and the enabled flag can be
 * set at any time afterwards.
 */
package com.velrodor.common.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more for a RecyclerView: while enabled, scrolling down until the content's end is within
 * the threshold (in pixels) of the view's bottom calls the listener once; the caller enables it
 * again when the next page has arrived.
 */
public class UPRecyclerViewUtil {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final int mThreshold;
    private OnLoadMoreListener mListener;
    private boolean mLoadMoreEnabled = true;

    public UPRecyclerViewUtil(RecyclerView recyclerView, int threshold) {
        mThreshold = threshold;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Ignores upward scrolls and horizontal-only scrolls, and does nothing while
                // disabled or without a listener.
                if (dy <= 0 || !mLoadMoreEnabled || mListener == null) {
                    return;
                }
                // The pixels left below the viewport: range 3000, offset 2250 and extent 700 give
                // 50, which fires with a threshold of 100.
                int remaining = view.computeVerticalScrollRange() - view.computeVerticalScrollOffset()
                        - view.computeVerticalScrollExtent();
                if (remaining <= mThreshold) {
                    // The flag is cleared before the callback, so further scroll events do not
                    // repeat the request, and the listener can re-enable it right away.
                    mLoadMoreEnabled = false;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }
}
