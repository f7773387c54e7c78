/*
 * Index button that uses its own layout, shows longer display names for three single-character
 * market names, and picks its arrow icon from the sign of the session change.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.MarketLayoutIds;

import app.quote.model.Session2;

public class MarketStockIndexButtonView extends UPMarketBaseIndexButtonView {

    public MarketStockIndexButtonView(Context context) {
        this(context, null);
    }


    public MarketStockIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutId() {
        return MarketLayoutIds.stockIndexButtonView;
    }

    @Override
    protected void setNameText(String name) {
        // Only these three short names are replaced; any other name, including null, passes
        // through unchanged.
        if ("沪".equals(name)) {
            name = "上证";
        } else if ("深".equals(name)) {
            name = "深证";
        } else if ("创".equals(name)) {
            name = "创业";
        }
        super.setNameText(name);
    }

    @Override
    public void updateExpandView(boolean selected, Session2 data) {
        // A positive change shows the rise icon, a negative one the fall icon, and zero or null
        // data the flat icon; each has its own image for the selected state.
        if (data != null && data.change > 0) {
            arrowIcon.setImageResource(selected ? TertiaryResIds.indexRiseSelected : TertiaryResIds.indexRise);
        } else if (data != null && data.change < 0) {
            arrowIcon.setImageResource(selected ? TertiaryResIds.indexFallSelected : TertiaryResIds.indexFall);
        } else {
            arrowIcon.setImageResource(selected ? TertiaryResIds.indexFlatSelected : TertiaryResIds.indexFlat);
        }
    }
}
