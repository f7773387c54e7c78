/*
 * Lays a list of LayoutRect items out as a treemap, with one MarketTreeSubView per item. setData
 * and onSizeChanged each record whether data and a positive size are present, clear layoutReady
 * and call recomputeLayout. Only when both are present does it run SquarifiedLayout over the full
 * view bounds, replace items with the result and request a layout pass. From then on, onMeasure
 * and onLayout add missing children and size and place child i from items[i], so list order
 * decides which child shows which rect.
 */
package com.velrodor.market.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.layout.LayoutRect;
import app.layout.SquarifiedLayout;

import java.util.List;

public class MarketTreeChartView extends FrameLayout {
    private boolean layoutReady;
    private boolean hasData = false;
    private boolean hasSize = false;
    private List<LayoutRect> items;
    private MarketTreeSubView.ItemClickListener itemClickListener;

    public MarketTreeChartView(@NonNull Context context) {
        super(context);
    }

    public MarketTreeChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTreeChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only adds views, never removes them: children beyond items.size() after a shorter list are
     * kept and are not touched by the measure and layout loops. The click listener is handed to
     * each child only at creation.
     */
    private void ensureChildViews() {
        int childCount = getChildCount();
        int toAddCount = items.size() - childCount;
        if (childCount < items.size()) {
            for (int i = 0; i < toAddCount ; i++) {
                MarketTreeSubView subView = new MarketTreeSubView(getContext());
                subView.setOnItemClick(itemClickListener);
                addView(subView);
            }
        }
    }

    private void recomputeLayout() {
        // Both flags are needed, because squarifying against a 0×0 box or an empty list has
        // nothing to place; layoutReady stays false, so measure and layout skip the children.
        if (!hasSize || !hasData) {
            return;
        }
        LayoutRect r = new LayoutRect(0, 0, getWidth(), getHeight());
        SquarifiedLayout sl = new SquarifiedLayout(r, items);
        // The squarified list replaces the input list, so later passes read its coordinates, and a
        // later size change squarifies this result again.
        items = sl.squarify();
        layoutReady = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first successful recompute, items may be null, so the child loop must not
        // run.
        if (!layoutReady) {
            return;
        }
        ensureChildViews();
        final int N = items.size();
        for (int i = 0; i < N; i++) {
            MarketTreeSubView child = (MarketTreeSubView) getChildAt(i);
            LayoutRect r = items.get(i);
            child.setData(r);
            // Coordinates are truncated to int, so a rect from 10.7 to 50.9 occupies pixels 10 to
            // 50.
            child.layout((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        }
    }

    @Override
    protected void onMeasure(int wms, int hms) {
        super.onMeasure(wms, hms);
        if (!layoutReady) {
            return;
        }
        ensureChildViews();
        final int N = items.size();
        for (int i = 0; i < N; i++) {
            MarketTreeSubView child = (MarketTreeSubView) getChildAt(i);
            LayoutRect r = items.get(i);
            child.measure((int) r.width(), (int) r.height());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height, such as while the view is hidden, counts as no size.
        hasSize = w > 0 && h > 0;
        layoutReady = false;
        recomputeLayout();
    }

    public void setData(List<LayoutRect> items) {
        this.items = items;
        // A null or empty list counts as no data, so nothing is recomputed and existing children
        // keep their last placement.
        hasData = !(items == null || items.isEmpty());
        layoutReady = false;
        recomputeLayout();
    }

    public void setOnItemClick(MarketTreeSubView.ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
