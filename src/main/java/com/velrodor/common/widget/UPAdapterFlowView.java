/*
 * Arranges the visible children in rows from left to right and starts a new row when the next
 * child would pass the padded width. Children and rows are separated by a fixed 8 dp gap.
 * onMeasure and onLayout run the same wrapping walk, so the measured size matches where children
 * are placed, and GONE children are skipped in both. Child params are cast to LayoutParams and
 * their margins are added to each child's footprint.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Adapter-driven view group that places its items left to right and wraps to a new row when a
 * row is full.
 */
public class UPAdapterFlowView extends UPAdapterViewGroup {
    private final int mSpacing;

    public UPAdapterFlowView(Context context) {
        this(context, null);
    }

    public UPAdapterFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAdapterFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp is converted to pixels by truncation.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width imposes no limit, so onMeasure then keeps every child on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test gives a child wider than the whole row a row of its own instead of
            // wrapping before it forever. That child then overflows the row.
            if (bounded && x > 0 && x + w > maxWidth) {
                // Example with rows 30 px tall and spacing 8: after one wrap height is 38, and
                // after two it is 76, before the last row is added.
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // Subtracting mSpacing drops the trailing gap. Two 40 px children give x = 96 but
            // widest = 88.
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop adds a row's height only when it wraps, so the last row is added here, with no
        // spacing after it.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout wraps at the width the parent actually assigned, which may differ from the width
        // used during measure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            // Margins move the child's box, but the box itself is only the measured size.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
