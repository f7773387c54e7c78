/*
 * Builds two equal-width stat cells side by side, titled from titles, each 75 dp high with a 15 dp
 * gap after the first. setData hands item i to cell i, and clearData passes null to every cell.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.chart.model.RichTextItem;
import app.util3.ScreenUtils;

import java.util.List;

/**
 * 复盘总梯队
 */
public class MarketGarlaZoLadderBarView extends LinearLayout {

    /**
     * The array order fixes the cell order and so the data index each cell reads.
     */
    private static final String[] titles = {"总晋级率","总竞价涨幅"};

    public MarketGarlaZoLadderBarView(Context context) {
        super(context);
        initViews(context);
    }

    public MarketGarlaZoLadderBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context){
        int height = ScreenUtils.dpToPx(75);
        for(int i = 0; i< titles.length; i++){
            UPMarketGarlaZoParentView itemView = new UPMarketGarlaZoParentView(context);
            LayoutParams params = new LayoutParams(0, height, 1);
            if(i == 0){
                params.setMargins(0,0, ScreenUtils.dpToPx(15f),0);
            }
            itemView.setTitle(titles[i]);
            addView(itemView, params);
        }
    }
    /**
     * 清除数据
     */
    public void clearData() {
        for(int i = 0; i< getChildCount(); i++){
            UPMarketGarlaZoParentView childView = (UPMarketGarlaZoParentView)getChildAt(i);
            childView.setData(null);
        }
    }

    /**
     * 设置数据
     * @params data 0代表总晋级率，1代表总竞价涨幅
     */
    public void setData(List<RichTextItem> data) {
        if(data == null || data.size() == 0){
            return;
        }
        // The loop runs by child count, so a non-empty list must hold at least one item per cell
        // (two here), or get throws IndexOutOfBoundsException. A null or empty list leaves the
        // cells unchanged.
        int count = getChildCount();
        for(int i = 0; i < count; i++){
            UPMarketGarlaZoParentView itemView = (UPMarketGarlaZoParentView) getChildAt(i);
            itemView.setData(data.get(i));
        }
    }
}
