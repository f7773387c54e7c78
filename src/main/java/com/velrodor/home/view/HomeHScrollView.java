/*
 * Horizontal scroll view that keeps touches from its parent while it can still scroll sideways and
 * hands them back otherwise. dispatchTouchEvent claims the gesture on down. On the first move past
 * the touch slop it decides once per gesture: a mostly vertical drag, or a horizontal drag toward
 * an edge already reached, lets the parent intercept. The decision flag resets on up or cancel.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.velrodor.common.widget.UPHScrollView;

public class HomeHScrollView extends UPHScrollView {
    /**
     * True once this gesture's owner has been decided, so later moves do not decide again.
     */
    private boolean intercepting;
    private float downX;
    private float downY;
    private int touchSlop;

    public HomeHScrollView(Context context) {
        this(context, null);
    }

    public HomeHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void requestParentDisallowIntercept(boolean disallowIntercept) {
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean isAtStart() {
        return getScrollX() == 0;
    }

    /**
     * True when the last child's right edge meets the visible right edge inside the padding; a
     * right edge of 1500 with scrollX 1000, width 520 and right padding 20 is at the end.
     */
    private boolean isAtEnd() {
        return getChildAt(getChildCount() - 1).getRight() == (getScrollX() + getWidth() - getPaddingRight());
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture first so the parent cannot take it before a direction is
                // known.
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = ev.getX() - downX;
                boolean isMoved = Math.abs(xDiff) > touchSlop;
                // A drag that passes the slop vertically first goes back to the parent.
                if (!isMoved && !intercepting && Math.abs(ev.getY() - downY) > touchSlop) {
                    intercepting = true;
                    requestParentDisallowIntercept(false);
                }
                if (isMoved && !intercepting) {
                    intercepting = true;
                    // A positive xDiff is a finger moving right, which scrolls toward the start.
                    boolean isLeft = xDiff > 0 && isAtStart();
                    boolean isRight = xDiff < 0 && isAtEnd();
                    if (isLeft || isRight) {
                        requestParentDisallowIntercept(false);
                        // Returning true consumes this move without passing it to the scroll view,
                        // and the parent may intercept the events that follow.
                        return true;
                    } else {
                        requestParentDisallowIntercept(true);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                requestParentDisallowIntercept(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
