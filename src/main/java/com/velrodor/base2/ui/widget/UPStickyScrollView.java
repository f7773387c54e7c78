/*
 * Pins a header by drawing a second copy of it. After normal child drawing, dispatchDraw searches
 * the content tree for the sticky view and draws it again at the current scroll position, so it
 * appears at the top edge. onScrollChanged invalidates, so the search and copy are redone on every
 * scroll. The result lives in mStickyView and mStickyTop and is rebuilt on each draw.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that pins a descendant tagged "sticky" to its top edge once the content has
 * scrolled past it; of several sticky views the lowest one scrolled past is pinned.
 */
public class UPStickyScrollView extends NestedScrollView {
    private static final String STICKY_TAG = "sticky";
    private View mStickyView;
    /**
     * Content-relative top of the chosen view; starts at MIN_VALUE so any candidate beats it.
     */
    private int mStickyTop;

    public UPStickyScrollView(Context context) {
        this(context, null);
    }

    public UPStickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPStickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        findStickyView();
        if (mStickyView != null) {
            int save = canvas.save();
            // Translating by scrollY puts the copy at the visible top edge; the left offset keeps
            // its horizontal place in the content.
            canvas.translate(getPaddingLeft() + offsetLeft(mStickyView), getScrollY());
            // Clipped to the view's own size so its drawing doesn't spill over the content below.
            canvas.clipRect(0, 0, mStickyView.getWidth(), mStickyView.getHeight());
            mStickyView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        invalidate();
    }

    private void findStickyView() {
        mStickyView = null;
        mStickyTop = Integer.MIN_VALUE;
        if (getChildCount() > 0) {
            // NestedScrollView holds a single direct child, so the search starts there.
            collect(getChildAt(0));
        }
    }

    private void collect(View view) {
        // Hidden and gone subtrees are skipped entirely, including their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (STICKY_TAG.equals(view.getTag())) {
            int top = offsetTop(view);
            // Only views whose top is above the scroll position qualify, and the greatest top
            // wins: tops 100 and 400 give 400 at scrollY 500 and 100 at scrollY 300.
            if (top < getScrollY() && top > mStickyTop) {
                mStickyTop = top;
                mStickyView = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private int offsetTop(View view) {
        int top = 0;
        // Sums tops up to this view, giving the position within the content, since child tops
        // don't include the scroll.
        while (view != null && view != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return top;
    }

    private int offsetLeft(View view) {
        int left = 0;
        // Stops below this view, so the direct child's own left is left out; dispatchDraw adds the
        // left padding separately.
        while (view != null && view.getParent() != this) {
            left += view.getLeft();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return left;
    }

    public interface OnStickyScrollChangeListener extends NestedScrollView.OnScrollChangeListener {
    }
}
