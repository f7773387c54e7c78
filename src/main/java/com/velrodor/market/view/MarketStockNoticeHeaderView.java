/*
 * A horizontal strip of tab children. Every added child, whether inflated or added later, gets a
 * click handler. The handler marks only the clicked child as selected and reports its position and
 * its NewsFeedItem tag, if any, to the listener.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.news.feed.NewsFeedItem;

public class MarketStockNoticeHeaderView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int tabIdx, NewsFeedItem item);
    }

    private OnTabSelectedListener mListener;

    public MarketStockNoticeHeaderView(Context context) {
        this(context, null);
    }

    public MarketStockNoticeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        // onViewAdded runs for every child, so children from XML and children added in code are
        // wired the same way.
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            // The index is looked up at click time, so it stays right after children are removed
            // or reordered.
            int index = indexOfChild(v);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == index);
            }
            if (mListener != null) {
                // A missing tag, or a tag that is not a NewsFeedItem, gives the listener null.
                mListener.onTabSelected(index, v.getTag() instanceof NewsFeedItem ? (NewsFeedItem) v.getTag() : null);
            }
        });
    }
}
