/*
 * Auto-advances the pager by reposting one Runnable every 4 seconds while mStarted is true.
 * start() and stop() toggle the flag and the posted callback, and detaching the view stops it.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager of a news list; while started it moves to the next page every few seconds and
 * wraps around after the last one.
 */
public class NewsCommonBannerView extends ViewPager {
    private static final long INTERVAL = 4000L;

    /**
     * Stays true until stop(). The runnable reposts itself only while it is set.
     */
    private boolean mStarted;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            // With 0 or 1 pages it does not move but keeps rescheduling. Example: 3 pages, on page
            // 2, goes to (2 + 1) % 3 = 0.
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (mStarted) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public NewsCommonBannerView(Context context) {
        super(context);
    }

    public NewsCommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Prevents a second post of the same runnable, which would advance pages twice per
        // interval.
        if (mStarted) {
            return;
        }
        mStarted = true;
        postDelayed(mNextPage, INTERVAL);
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first, so no page change stays queued for a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
