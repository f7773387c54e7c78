/*
 * Horizontal scroll view that decides once per gesture whether its parent may take over a
 * horizontal drag. If the drag passes the touch slop while the content already sits at the edge it
 * is being pulled toward, the parent is allowed to intercept. Otherwise the parent is blocked and
 * this view keeps scrolling. Lifting or cancelling the touch clears the decision and releases the
 * parent.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velrodor.common.widget.UPHScrollView;

/**
 * 带滑动事件拦截的水平滚动的ScrollView
 */
public class MarketHScrollView extends UPHScrollView {
    private int touchSlop;
    private float downX;
    /**
     * Set on the first move past the slop, so the edge check runs once per gesture until ACTION_UP
     * or ACTION_CANCEL.
     */
    private boolean intercepting;

    public MarketHScrollView(Context context) {
        this(context, null);
    }

    public MarketHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    private void requestParentDisallow(boolean isDisallow) {
        getParent().requestDisallowInterceptTouchEvent(isDisallow);
    }

    private boolean isScrolledToStart() {
        return getScrollX() == 0;
    }

    private boolean isScrolledToEnd() {
        View child = getChildAt(getChildCount() - 1);
        // Compares the last child's right edge with the visible right edge inside the padding,
        // which needs at least one child.
        return child.getRight() == getScrollX() + getWidth() - getPaddingRight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if(Math.abs(dx) > touchSlop) {
                    if(!intercepting) {
                        intercepting = true;
                        // A positive dx means the finger moved right, and at scroll 0 the content
                        // cannot go further that way; a negative dx at the end is the mirror case.
                        boolean isLeftDrag = dx > 0 && isScrolledToStart();
                        boolean isRightDrag = dx < 0 && isScrolledToEnd();

                        if(isLeftDrag || isRightDrag) {
                            requestParentDisallow(false);
                            // Returning true skips super for this single move event, so this view
                            // does not start scrolling on it.
                            return true;
                        } else {
                            requestParentDisallow(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                requestParentDisallow(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
