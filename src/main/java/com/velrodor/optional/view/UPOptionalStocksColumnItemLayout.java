/*
 * A list row layout that takes every touch for itself, so the row acts as a single target.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 自选行情ListViewItem的布局
 */

public class UPOptionalStocksColumnItemLayout extends LinearLayout {

    public UPOptionalStocksColumnItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截所有触摸事件，子View不接收
        return true;
    }
}
