/*
 * Index expand view that only overrides isMonitorEnabled to report false; all other behaviour
 * comes from UPMarketIndexExpandView.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketIndexExpandView;

public class MarketStockIndexExpandView extends UPMarketIndexExpandView {

    public MarketStockIndexExpandView(Context context) {
        this(context, null);
    }


    public MarketStockIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for every instance, whatever the base class would report.
     */
    @Override
    public boolean isMonitorEnabled() {
        return false;
    }
}
