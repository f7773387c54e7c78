/*
 * Caps the measured height by rewriting the height spec before RecyclerView measures; without a
 * cap the spec passes through untouched.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its content up to a maximum height and scrolls beyond it.
 */
public class UPMaxHRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public UPMaxHRecyclerView(Context context) {
        this(context, null);
    }

    public UPMaxHRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMaxHRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Maximum height in pixels; 0 or less removes the limit.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int size = View.MeasureSpec.getSize(heightSpec);
            // An unspecified parent gives no usable size, so the cap alone applies; otherwise the
            // smaller one wins, so a parent's EXACTLY 800 with cap 500 gives 500.
            int limit = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            // AT_MOST lets the list stay shorter than the limit when its content is small, even if
            // the parent asked for an exact height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
