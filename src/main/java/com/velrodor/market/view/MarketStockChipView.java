/*
 * Draws a chip distribution: one horizontal line per price tick, thinned above 5000 ticks. Each
 * line's length follows the volume at that price and its height places the price between minPrice
 * at the bottom and maxPrice at the top. setData rounds the price range, expands the ChipBucket
 * into flat price and volume lists in loadChipData and finds the tick nearest the average cost.
 * onDraw draws the bottom axis, then either the price labels and lines or a centered empty-data
 * message. drawPriceLabels must run before drawChips, since it sets labelRightX and leaves the
 * max-price label bounds in the shared ChartPaints.tempRect, which drawChips uses to reserve label
 * space.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.util.FontUtils;
import app.res.ColorRes2;
import com.velrodor.market.MarketStringIds;
import com.velrodor.market.SecondaryResIds;

import app.quote.api.ChipDistribution;

import chip.ChipBucket;

import app.chart2.ChartPaints;
import app.chart2.ChartResources;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筹码分布图
 */

public class MarketStockChipView extends View {
    /**
     * Static, so one Rect is shared by all instances for measuring the empty-data text.
     */
    private static final Rect textBounds = new Rect();

    private ChipBucket chipData;
    private List<Float> priceList;
    private List<Float> volumeList;
    private double maxPrice;
    private double minPrice;
    private double maxVolume;
    private float labelRightX;
    /**
     * Lines above this price use upColor and the rest downColor.
     */
    private double highlightPrice;
    private double averagePrice;
    private Paint paint;
    private final ChartResources textHelper = new ChartResources();
    private int dataStep = 1;
    /**
     * Price and volume of the loaded tick nearest averagePrice; after a load it is null only when
     * no tick lies in the price range, and then no average line is drawn.
     */
    private ChipDistribution.ChipPrice averageMarker = null;
    private Context context;
    private String emptyText;
    private int axisColor;
    private int upColor;
    private int downColor;
    private int textColor;
    private int averageColor;
    private int labelPadding;

    public MarketStockChipView(Context context) {
        this(context, null);
    }

    public MarketStockChipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        emptyText = context.getString(MarketStringIds.chipNoData);
        axisColor = ContextCompat.getColor(context, ColorRes2.chipAxis);
        upColor = ContextCompat.getColor(context, ColorRes2.chipUp);
        averageColor = ContextCompat.getColor(context, ColorRes2.chipAverage);
        downColor = ContextCompat.getColor(context, ColorRes2.chipDown);
        textColor = ContextCompat.getColor(context, ColorRes2.chipText);
        labelPadding = context.getResources().getDimensionPixelOffset(SecondaryResIds.chipLabelPadding);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
    }

    public void setData(ChipBucket chipData, double maxPrice, double minPrice, double highlightPrice) {
        this.chipData = chipData;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.highlightPrice = highlightPrice;
        // Starting below any real volume lets the first loaded tick set maxVolume.
        this.maxVolume = -Double.MAX_VALUE;
        // Both bounds are rounded to two decimals, the precision of tick prices. Example: 12.345
        // becomes round(1234.5) = 1235, so 12.35.
        this.maxPrice = Math.round(maxPrice * 100) / 100d;
        this.minPrice = Math.round(minPrice * 100) / 100d;
        // The lists are rebuilt only when the bucket has volumes.
        if (chipData != null && chipData.volumes != null) {
            loadChipData(chipData);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);

        if (chipData != null && chipData.startTicks.length != 0) {
            drawPriceLabels(canvas);
            drawChips(canvas);
        } else {
            drawEmptyText(canvas);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
    }

    private void loadChipData(ChipBucket chipData) {
        if (chipData == null || chipData.startTicks == null || chipData.startTicks.length == 0) {
            return;
        }

        this.averagePrice = chipData.avgCost;
        priceList = new ArrayList<>();
        volumeList = new ArrayList<>();
        averageMarker = null;
        double minDiff = Double.MAX_VALUE;
        // Bucket i covers tickCounts[i] consecutive ticks from startTicks[i], all with volumes[i],
        // and ticks are hundredths of the price. Example: startTicks 1000 with tickCounts 3 yields
        // 10.00, 10.01 and 10.02. Ticks outside the rounded range are skipped, so they affect
        // neither maxVolume nor the average marker.
        for (int i = 0; i < chipData.startTicks.length; i++) {
            for (int j = 0; j < chipData.tickCounts[i]; j++) {
                float price = (float) ((chipData.startTicks[i] + j) / 100d);
                float volume = chipData.volumes[i];
                if (price > maxPrice || price < minPrice) {
                    continue;
                }
                maxVolume = DoubleUtils.maxDouble(maxVolume, volume);
                priceList.add(price);
                volumeList.add(volume);

                double aDiff = Math.abs(price - averagePrice);
                if (minDiff > aDiff) {
                    minDiff = aDiff;
                    // The marker is cleared on each load and set from the closest visible price.
                    if (averageMarker == null) {
                        averageMarker = new ChipDistribution.ChipPrice();
                    }
                    averageMarker.price = price;
                    averageMarker.volume = volume;
                }
            }
        }

        // Above 5000 points only every dataStep-th line is drawn. Example: 12000 points gives a
        // step of 2. Otherwise dataStep is 1.
        dataStep = 1;
        if (priceList.size() > 5000) {
            dataStep = priceList.size() / 5000;
        }
    }

    private void drawAxis(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(axisColor);
        // The axis runs along the bottom edge, where minPrice lies.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
    }

    private void drawPriceLabels(Canvas canvas) {
        paint.setTextSize(ChartResources.getMaTextSize(context));
        paint.setColor(textHelper.getTrendCrossColor(context));
        double yPrice = minPrice;
        double xPrice = maxPrice;
        String yValuePattern = NumberFormatter.formatDecimal(yPrice, 2);
        String xValuePattern = NumberFormatter.formatDecimal(xPrice, 2);

        paint.getTextBounds(yValuePattern, 0, yValuePattern.length(), ChartPaints.tempRect);
        // The min-price label sits bottom right with its baseline labelPadding above the bottom,
        // and the max-price label sits top right with its baseline one text height below
        // labelPadding. Both are right-aligned to labelRightX, which drawChips reuses for the
        // average label.
        int yLabelTop = getHeight();
        int yLabelBottom = labelPadding;
        float xLabelBottom = labelPadding + ChartPaints.tempRect.height();
        labelRightX = getWidth() - labelPadding;
        canvas.drawText(yValuePattern, labelRightX - ChartPaints.tempRect.width(), yLabelTop - yLabelBottom, paint);
        paint.setColor(textHelper.getTrendCrossColor(context));
        paint.getTextBounds(xValuePattern, 0, xValuePattern.length(), ChartPaints.tempRect);
        canvas.drawText(xValuePattern, labelRightX - ChartPaints.tempRect.width(), xLabelBottom, paint);
    }

    private void drawChips(Canvas canvas) {
        // tempRect still holds the max-price label bounds from drawPriceLabels, so a line at
        // maxVolume stops short of the label column by that width plus three paddings. yScale maps
        // maxPrice to y = 0 and minPrice to the full height. Example: height 300 and range 10 to
        // 11 give yScale 300, so price 10.5 lands at y = 150.
        float xScale = (float) ((getWidth() - ChartPaints.tempRect.width() - labelPadding * 3) / maxVolume);
        float yScale = (float) (getHeight() / (maxPrice - minPrice));

        paint.setStrokeWidth(3);
        if (priceList == null || priceList.isEmpty()) {
            return;
        }

        paint.setColor(upColor);
        for (int i = 0; i < priceList.size(); i++) {
            double volume = volumeList.get(i);
            // Lines off the sampling step are skipped, but any line at maxVolume is still drawn so
            // the peak always shows.
            if (i % dataStep != 0 && volume != maxVolume) {
                continue;
            }

            double price = priceList.get(i);
            if (price > highlightPrice) {
                paint.setColor(upColor);
            } else {
                paint.setColor(downColor);
            }

            float x = (float) (xScale * volume);
            float y = maxPrice != price ? (float) (yScale * (maxPrice - price)) : 0;

            float multiplier = 3;
            float margin = multiplier - 0f;

            // y is kept at least 3 from the top, and values at or past the bottom move to height -
            // 3, so the 3-pixel stroke is not cut; price 11 in the example above gives y = 0 and
            // is moved to 3.
            if (y < margin) {
                y = margin;
            } else if (y >= getHeight()) {
                y = getHeight() - margin;
            }

            canvas.drawLine(0, y, x, y, paint);
        }

        if (averageMarker == null) {
            return;
        }

        // The average line is drawn over the volume lines and is not clamped like them.
        paint.setColor(averageColor);
        float y = maxPrice != averageMarker.price ? (float) (yScale * (maxPrice - averageMarker.price)) : 0;
        float x = (float) (xScale * averageMarker.volume);
        canvas.drawLine(0, y, x, y, paint);

        // The label text is capped at maxPrice; this also changes the stored averagePrice until
        // the next load.
        if (averagePrice > maxPrice) {
            averagePrice = maxPrice;
        }
        String value = NumberFormatter.formatDecimal(averagePrice, 2);
        paint.getTextBounds(value, 0, value.length(), ChartPaints.tempRect);
        // Right-aligned to labelRightX and vertically centered on the average line.
        canvas.drawText(value, labelRightX - ChartPaints.tempRect.width(), y + ChartPaints.tempRect.height() / 2, paint);
    }

    private void drawEmptyText(Canvas canvas) {
        paint.setTextSize(ChartResources.getTrendStrokeWidthFor(context, false));
        paint.setColor(Color.parseColor("#99999999"));
        paint.getTextBounds(emptyText, 0, emptyText.length(), textBounds);
        // Centered in the view, with labelPadding taken off the width before halving.
        canvas.drawText(emptyText, (getWidth() - textBounds.width() - labelPadding) / 2, (getHeight() + textBounds.height()) / 2, paint);
    }
}
