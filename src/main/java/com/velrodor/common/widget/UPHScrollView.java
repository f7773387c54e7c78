/*
 * Horizontal scroll container with no overscroll effect and no scrollbar. It passes every scroll
 * change to the listeners registered on it, and touch scrolling can be switched off with
 * setScrollable.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可水平滚动的ScrollView
 *
 */
public class UPHScrollView extends HorizontalScrollView {
    /**
     * Kept in insertion order; adding a listener that is already present has no effect.
     */
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private boolean scrollable = true;

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }


    public UPHScrollView(Context context) {
        this(context, null);
    }

    public UPHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void addScrollListener(ScrollListener listener) {
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeScrollListener(ScrollListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each listener is called after the superclass has handled the change, in the order it was
        // added.
        for (ScrollListener listener : scrollListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is switched off, touches go unhandled, so drags never move the content;
        // setScrollX or scrollTo calls still work.
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
