/*
 * ViewPager whose paging can be switched off with setEnableScroll. While it is off, the pager
 * never intercepts touches from its children and consumes touches that reach it without paging.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velrodor.common.widget.UPCommonViewPager;

public class SearchViewPager extends UPCommonViewPager {

    private boolean mEnableScroll = true;

    public SearchViewPager(Context context) {
        super(context);
    }

    public SearchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mEnableScroll) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting leaves the whole gesture to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnableScroll) {
            return super.onTouchEvent(event);
        }
        // Returning true claims the event, so it does not fall through to parent views while
        // paging is off.
        return true;
    }

    public void setEnableScroll(boolean enable) {
        mEnableScroll = enable;
    }
}
