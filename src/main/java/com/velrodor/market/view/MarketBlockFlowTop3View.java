/*
 * Draws a six-slot bar chart over an axis line near the bottom edge. With no entries, it draws
 * placeholder bars whose heights come from the integer resource array, scaled so the largest level
 * reaches maxBarHeight. With entries, it draws each name under its slot. Each bar is scaled
 * against the largest absolute value, drawn with the positive or negative drawable by sign and
 * topped with the value divided by 1e8. setData rebuilds the entries and maxValue, then
 * invalidates to trigger a redraw.
 */
package com.velrodor.market.view;

import app.quote.api.SimpleConfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.ColorRes2;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

import app.chart2.ChartResources;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

public class MarketBlockFlowTop3View extends View {
    private int maxBarHeight;
    private int[] levelValues;
    /**
     * The largest entry of levelValues, starting from 0; it scales the placeholder bars.
     */
    private int maxLevelValue;
    private int sidePadding;
    private int barWidth;
    private int bottomOffset;
    private int labelColor;
    private int secondaryColor;
    private int positiveColor;
    private int negativeColor;
    private int labelOffset;
    /**
     * The largest absolute value among the entries; the tallest bar reaches maxBarHeight.
     */
    private double maxValue;
    private Paint paint;
    private Drawable neutralDrawable;
    private Drawable positiveDrawable;
    private Drawable negativeDrawable;

    private final ChartResources theme = new ChartResources();

    private List<Top3Entry> entries = new ArrayList<>(6);
    private boolean showLabels = true;

    final class Top3Entry {
        String name;
        double value;
    }

    public MarketBlockFlowTop3View(Context context) {
        this(context, null);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        levelValues = context.getResources().getIntArray(com.velrodor.market.PrimaryResIds.flowLevelValues);
        for (int level : levelValues) {
            maxLevelValue = Math.max(maxLevelValue, level);
        }
        neutralDrawable = ContextCompat.getDrawable(context, com.velrodor.market.TertiaryResIds.flowNeutralBar);
        positiveDrawable = ContextCompat.getDrawable(context, com.velrodor.market.TertiaryResIds.flowPositiveBar);
        negativeDrawable = ContextCompat.getDrawable(context, com.velrodor.market.TertiaryResIds.flowNegativeBar);

        positiveColor = ContextCompat.getColor(context, ColorRes2.flowPositive);
        negativeColor = ContextCompat.getColor(context, ColorRes2.flowNegative);

        bottomOffset = context.getResources().getDimensionPixelOffset(SecondaryResIds.flowBarWidth);
        barWidth = context.getResources().getDimensionPixelOffset(SecondaryResIds.flowBarWidth);
        sidePadding = context.getResources().getDimensionPixelOffset(SecondaryResIds.flowSidePadding);
        maxBarHeight = context.getResources().getDimensionPixelOffset(SecondaryResIds.flowMaxBarHeight);

        labelColor = ContextCompat.getColor(context, ColorRes2.flowLabel);
        secondaryColor = ContextCompat.getColor(context, ColorRes2.flowSecondary);
        // The gap between a bar top and the value text drawn above it.
        labelOffset = ChartResources.getKlineWidth(getContext());

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void drawLevelBars(Canvas canvas, int width, int height, int divLength) {
        if (levelValues == null || levelValues.length == 0) {
            return;
        }

        paint.setStrokeWidth(1.0f);
        paint.setColor(theme.getTrendAxisLineColor(getContext()));
        canvas.drawLine(0, height - bottomOffset, width, height - bottomOffset, paint);

        int left = sidePadding;
        // Bars end one pixel above the axis line so they don't cover it.
        int bottom = height - bottomOffset - 1;

        // For example, maxBarHeight 120 and maxLevelValue 60 give 2 px per unit, so a level of 15
        // draws 30 px tall.
        float ratio = (float) maxBarHeight / (float) maxLevelValue;
        for (int i = 0; i < levelValues.length; i++) {
            // A 2 px minimum keeps zero or tiny levels visible as a stub.
            int top = (int) (bottom - Math.max(levelValues[i] * ratio, 2f));

            neutralDrawable.setBounds(left, top, left + barWidth, bottom);
            neutralDrawable.draw(canvas);

            left += barWidth + divLength;
        }
    }

    private void drawLabels(Canvas canvas, int width, int height, int divLength) {
        paint.setStrokeWidth(1.0f);
        paint.setColor(theme.getTrendAxisLineColor(getContext()));
        canvas.drawLine(0, height - bottomOffset, width, height - bottomOffset, paint);

        if (showLabels) {
            paint.setColor(labelColor);
            paint.setTextSize(ChartResources.getMaTextSize(getContext()));

            int left = sidePadding;
            String text;
            float textWidth;
            for (Top3Entry entry : entries) {
                text = entry.name;
                // Names longer than 5 characters keep their first 4 plus "...", e.g. "Banking"
                // becomes "Bank...".
                if (!TextUtils.isEmpty(text) && text.length() > 5) {
                    text = text.substring(0, 4) + "...";
                }
                textWidth = paint.measureText(text, 0, text.length());
                // Centres the text under its bar slot, with the baseline 3 px above the bottom
                // edge.
                canvas.drawText(text, left + barWidth / 2 - textWidth / 2f, height - 3, paint);

                left += barWidth + divLength;
            }
        }
    }

    private void drawBars(Canvas canvas, int height, int divLength) {
        Drawable drawable;

        int left = sidePadding;
        int bottom = height - bottomOffset - 1;

        // Because maxValue holds absolute values, negative bars scale the same way. For example,
        // values of 3e8 and -1.5e8 with maxBarHeight 120 draw bars of 120 and 60 px.
        float ratio = (float) maxBarHeight / (float) maxValue;
        paint.setTextSize(ChartResources.getKlineSpacing(getContext()));
        double value;
        for (int i = 0; i < entries.size(); i++) {
            drawable = positiveDrawable;
            paint.setColor(positiveColor);
            double rawValue = entries.get(i).value;
            value = rawValue;
            if (value < 0) {
                drawable = negativeDrawable;
                value = -value;
                paint.setColor(negativeColor);
            }
            int top = (int) (bottom - Math.max(value * ratio, 2));
            // A bar that would reach or pass the top edge is collapsed to zero height at the
            // bottom.
            if (top <= 0) {
                top = bottom;
            }

            drawable.setBounds(left, top, left + barWidth, bottom);
            drawable.draw(canvas);

            // draw value text at the top of bar
            String valueText = NumberFormatter.formatDecimal(rawValue / 1e8, 2);
            float valueTextWidth = paint.measureText(valueText, 0, valueText.length());
            canvas.drawText(valueText, left + barWidth / 2 - valueTextWidth / 2f, top - labelOffset, paint);

            left += barWidth + divLength;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The gap assumes six bars and five gaps whatever the entry count, e.g. (1080 - 6×60 -
        // 2×30) / 5 = 132. Fewer entries leave the right slots empty, and more than six run past
        // the right edge.
        int divLength = (width - barWidth * 6 - sidePadding * 2) / 5;
        if (entries.isEmpty()) {
            drawLevelBars(canvas, width, height, divLength);
        } else {
            drawLabels(canvas, width, height, divLength);
            drawBars(canvas, height, divLength);
        }
    }

    public void setData(List<SimpleConfig> top3) {
        entries.clear();
        maxValue = 0;
        // A null or empty list clears the old bars and redraws, which shows the placeholder bars.
        if (top3 == null || top3.isEmpty()) {
            invalidate();
            return;
        }
        for (SimpleConfig meta : top3) {
            Top3Entry entry = new Top3Entry();
            entry.name = meta.name;
            // The bar value is taken from the baseline field of each config.
            entry.value = meta.baseline;
            entries.add(entry);
            double value = meta.baseline;
            if (value < 0) {
                value = -value;
            }
            maxValue = DoubleUtils.maxDouble(maxValue, value);
        }
        invalidate();
    }

}
