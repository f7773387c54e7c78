/*
 * Shows a single fixed index with its switch bar hidden. After setup() its data comes only from
 * the page: setMinuteData pushes the minute list into the trend view inside the layout.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.quote.api.Schedule;
import app.quote.model.Session2;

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
        // the panel is the 科创50's: no bar of other indexes to switch to
        setHideIndexLayout(true);
    }

    /**
     * Turns the view's own index requests off: the page feeds its minutes and the quote of the
     * 科创50 (1, 000688), which is the view's index so that the quote's rows show. It is set on this
     * view alone: setIndexData would also make it the index every other panel starts on.
     */
    public void setup() {
        // Must run before any data is pushed, so the view's own requests cannot overwrite what the
        // page feeds.
        stopUpdates();
        Session2 index = new Session2();
        index.setCode = 1;
        index.code = "000688";
        index.precision = 2;
        // Assigned directly to the field, not through a setter.
        currentIndex = index;
    }

    public void setMinuteData(List<Schedule> minuteData) {
        // Looks up the trend view by id within this view's children. If the layout has no such
        // view, the minutes are dropped.
        UPMarketUIStockTrendView trendView = findViewById(CommonIds.D3);
        if (trendView != null) {
            trendView.setMinuteData(1, minuteData);
        }
    }
}
