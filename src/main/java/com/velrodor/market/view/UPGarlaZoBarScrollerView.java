/*
 * Shows one fixed-size panel per data row inside a horizontal scroller. setData reuses the
 * existing panels in order, adds new ones when more are needed and removes extras from the end,
 * then gives each panel its title and row. resetData clears every panel's data but keeps the
 * panels themselves.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.chart.model.RichTextItem;
import app.util3.ScreenUtils;

import java.util.List;

/**
 * 涨停效应统计条: one bar panel per statistic row, side by side in a horizontal scroller.
 */
public class UPGarlaZoBarScrollerView extends HorizontalScrollView {

    private LinearLayout mContainer;

    public UPGarlaZoBarScrollerView(Context context) {
        super(context);
        initViews(context);
    }

    public UPGarlaZoBarScrollerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes only one direct child, so all the panels live in this
        // single row.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置数据，每个统计项一个面板；多余的面板移除
     */
    public void setData(List<RichTextItem> data) {
        // Null or empty input clears every panel but keeps them in place, so the strip keeps its
        // width.
        if (data == null || data.isEmpty()) {
            resetData();
            return;
        }
        // Extras are trimmed from the end first, so the loop below only reuses or appends. For
        // example, 5 panels and 3 rows leave panels 0 to 2.
        while (mContainer.getChildCount() > data.size()) {
            mContainer.removeViewAt(mContainer.getChildCount() - 1);
        }
        for (int i = 0; i < data.size(); i++) {
            UPMarketGarlaZoParentView itemView;
            // The cast holds because setData is the only place that adds children to mContainer.
            if (i < mContainer.getChildCount()) {
                itemView = (UPMarketGarlaZoParentView) mContainer.getChildAt(i);
            } else {
                itemView = new UPMarketGarlaZoParentView(getContext());
                // Each new panel is 150 by 75 dp, with a 10dp gap on its right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(150), ScreenUtils.dpToPx(75));
                params.setMargins(0, 0, ScreenUtils.dpToPx(10f), 0);
                mContainer.addView(itemView, params);
            }
            RichTextItem item = data.get(i);
            // A null row gets an empty title and is still passed to the panel.
            itemView.setTitle(item == null ? "" : item.getLabel());
            itemView.setData(item);
        }
    }

    /**
     * 清除数据
     */
    public void resetData() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((UPMarketGarlaZoParentView) mContainer.getChildAt(i)).setData(null);
        }
    }
}
