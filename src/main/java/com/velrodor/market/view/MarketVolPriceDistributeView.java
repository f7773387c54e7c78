/*
 * Draws one horizontal bar per sample in stats.history. The sample's price sets the bar's vertical
 * position on the maxValue..minValue scale the caller passes, and the sample's start field sets
 * its length relative to the largest one. The stock only supplies the previous close for
 * colouring, and each setData replaces all four inputs and redraws.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.market.ChangeColors;
import app.quote.api.Stats;
import app.quote.model.Session2;

/**
 * Volume traded at each price as horizontal bars, placed on the same price scale (max at the top,
 * min at the bottom) as the minute chart beside it and coloured against the previous close.
 */
public class MarketVolPriceDistributeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Session2 stock;
    private Stats stats;
    private double maxValue;
    private double minValue;

    public MarketVolPriceDistributeView(Context context) {
        this(context, null);
    }

    public MarketVolPriceDistributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Session2 stock, Stats stats, double maxValue, double minValue) {
        this.stock = stock;
        this.stats = stats;
        this.maxValue = maxValue;
        this.minValue = minValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // maxValue <= minValue would make the scale span zero or negative, and the position
        // formula below divides by that span.
        if (stats == null || stats.history == null || stats.history.isEmpty() || maxValue <= minValue) {
            return;
        }
        long maxVolume = 0;
        for (Stats.Sample2 item : stats.history) {
            // start is the length measure, so every bar is scaled against the largest start.
            maxVolume = Math.max(maxVolume, item.start);
        }
        if (maxVolume <= 0) {
            return;
        }
        float top = getPaddingTop();
        float height = getHeight() - getPaddingBottom() - top;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        // Bar thickness is 60% of each sample's even share of the height, with a minimum of 1px.
        // For example, 200px and 10 samples give 12px.
        float barHeight = Math.max(1f, height / Math.max(stats.history.size(), 1) * 0.6f);
        double refPrice = stock != null ? stock.refPrice : 0;
        for (Stats.Sample2 item : stats.history) {
            // Prices outside the scale are skipped instead of being drawn past the view's edges.
            if (item.value > maxValue || item.value < minValue) {
                continue;
            }
            // Example: with max 11, min 9 and a height of 200, a price of 10.5 lands 50px below
            // the top.
            float y = top + (float) ((maxValue - item.value) / (maxValue - minValue) * height);
            // A sample with half the largest start gets half the width.
            float w = width * item.start / maxVolume;
            paint.setColor(ChangeColors.colorForChange(getContext(), item.value, refPrice));
            canvas.drawRect(left, y - barHeight / 2, left + w, y + barHeight / 2, paint);
        }
    }
}
