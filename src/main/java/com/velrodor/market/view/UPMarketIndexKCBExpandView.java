package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.quote.api.Schedule;

import com.velrodor.common.CommonIds;
import com.velrodor.common.market.indexView.UPMarketIndexExpandView;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.List;

/**
 * The index expand view of the STAR-board page, whose minute line is fed by the page.
 */
public class UPMarketIndexKCBExpandView extends UPMarketIndexExpandView {

    public UPMarketIndexKCBExpandView(Context context) {
        super(context);
    }

    public UPMarketIndexKCBExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the view's own index requests off: the page feeds its minutes and quote.
     */
    public void setup() {
        stopUpdates();
    }

    public void setMinuteData(List<Schedule> minuteData) {
        UPMarketUIStockTrendView trendView = findViewById(CommonIds.D3);
        if (trendView != null) {
            trendView.setMinuteData(1, minuteData);
        }
    }
}
