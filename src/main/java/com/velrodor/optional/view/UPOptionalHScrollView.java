/*
 * A horizontal scroller that lets its parent take over a sideways drag once the content is already
 * at the edge the drag pushes toward. The decision is made once per gesture, on the first move
 * beyond touch slop, and the parent's intercept flag is reset on UP or CANCEL.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velrodor.common.widget.UPHScrollView;

/**
 * 滚动到左右边缘时将横向滑动交给父控件处理的横向滚动视图
 */

public class UPOptionalHScrollView extends UPHScrollView {

    private int touchSlop;

    private float downX;
    /**
     * True once this gesture's edge decision has been made, so later moves do not re-request or
     * re-decide.
     */
    private boolean isIntercepting;

    public UPOptionalHScrollView(Context context) {
        this(context, null);
    }

    public UPOptionalHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive disX means the finger moved right, which pulls content toward its
                // left edge.
                float disX = ev.getX() - downX;

                //判断水平滑动距离是否大于touchSlop
                boolean needIntercept = Math.abs(disX) > touchSlop;

                if (needIntercept && !isIntercepting) {
                    isIntercepting = true;
                    boolean isAdjustLeft = disX > 0 && isAtLeft();
                    boolean isAdjustRight = disX < 0 && isAtRight();

                    // At the matching edge the event is consumed without reaching this scroller,
                    // and the parent may intercept from now on. Otherwise the parent is blocked so
                    // this view scrolls.
                    if (isAdjustLeft || isAdjustRight) {
                        //已滚动到边缘，允许父控件拦截
                        requestParentIntercept(false);
                        return true;
                    } else {
                        //未到边缘，禁止父控件拦截，由自身横向滚动
                        requestParentIntercept(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isIntercepting = false;
                // Resets the parent's intercept permission so the next gesture starts
                // unconstrained.
                requestParentIntercept(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                isIntercepting = false;
                requestParentIntercept(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 请求父控件进行touch事件拦截响应
     *
     * @param disallow true表示请求父控件不进行touch事件拦截响应
     */
    private void requestParentIntercept(boolean disallow) {
        getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * View是否已经滚动到最左端
     */
    private boolean isAtLeft() {
        return getScrollX() == 0;
    }

    /**
     * View是否已经滚动到最右端
     */
    private boolean isAtRight() {
        // Compares the last child's right edge with the visible right edge inside the padding.
        // Only an exact match counts as the end.
        View child = getChildAt(getChildCount() - 1);
        return child.getRight() == getScrollX() + getWidth() - getPaddingRight();
    }
}
