package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.velrodor.common.StyleableRes;

/**
 * 支持最大高度和滑动回调的NestedScrollView
 */

public class UPNestedScrollView extends NestedScrollView {

    private int mMaxHeight;
    public ScrollCallbacks mCallbacks;

    public UPNestedScrollView(Context context) {
        this(context, null);
    }

    public UPNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.NestedScrollView);
        // A maxHeight of 0 or less means there is no height cap.
        mMaxHeight = a.getDimensionPixelSize(StyleableRes.NestedScrollView_maxHeight, 0);
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the original spec first. Only the final height is capped,
        // so the content keeps its full height and becomes scrollable inside the capped view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMaxHeight > 0) {
            // Example: a measured height of 900 with a maxHeight of 600 gives 600. The measured
            // width is left unchanged.
            int height = Math.min(getMeasuredHeight(), mMaxHeight);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * 滑动位置回调
     *
     * @param l    Current horizontal scroll origin.
     * @param t    Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback runs after NestedScrollView has handled the scroll change. A null callback
        // is skipped.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滑动回调
     *
     * @param callbacks 回调
     */
    public void setCallbacks(ScrollCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public interface ScrollCallbacks {
        /**
         * 滑动回调
         *
         * @param l    Current horizontal scroll origin.
         * @param t    Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
