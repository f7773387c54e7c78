/*
 * Draws horizontal bars for the price levels of a Summary. Each bar sits at the height of its
 * price within a given range, and its length is proportional to its start value relative to the
 * largest one kept. setData filters the rows and columns into two lists and records the range and
 * the largest value. onDraw draws a bottom axis, then either a centered empty message or the bars
 * through drawLevels, with the last and first buckets drawn on top in their own colors.
 */
package com.velrodor.market.view;

import app.quote.api.Summary;
import app.quote.model.Session2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.chart2.ChartPaints;
import app.chart2.ChartResources;
import app.util3.DoubleUtils;

import com.velrodor.common.util.FontUtils;
import app.res.ColorRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

public class MarketThousandPerspView extends View {

    private Session2 stock;
    private Summary data;
    private int lowerColor;
    private int upperColor;
    private int midColor;
    private int highlightColor;
    private int axisColor;
    private Paint paint;
    private Context context;
    /**
     * Price range mapped onto the view's height, with maxPrice at the top; setData rounds both
     * bounds to two decimals.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Largest start value among the kept buckets; it sets the horizontal scale.
     */
    private double maxVolume;
    private String emptyText;
    private int rightPadding;
    /**
     * Buckets from the summary's rows and columns whose value falls inside the range;
     * collectLevels fills them.
     */
    private List<Summary.Bucket> upperEntries = new ArrayList<>();
    private List<Summary.Bucket> lowerEntries = new ArrayList<>();
    /**
     * Offset subtracted when a bar is clamped at the top.
     */
    private int topMargin;

    public MarketThousandPerspView(Context context) {
        this(context, null);
    }

    public MarketThousandPerspView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        emptyText = context.getString(MarketStringRes.thousandPerspEmpty);
        axisColor = ContextCompat.getColor(context, ColorRes2.thousandPerspAxis);
        upperColor = ContextCompat.getColor(context, ColorRes2.thousandPerspUpper);
        lowerColor = ContextCompat.getColor(context, ColorRes2.thousandPerspLower);
        midColor = ContextCompat.getColor(context, ColorRes2.thousandPerspMid);
        highlightColor = ContextCompat.getColor(context, ColorRes2.thousandPerspHighlight);
        rightPadding = context.getResources().getDimensionPixelOffset(SecondaryResIds.thousandPerspRightPadding);
        topMargin = context.getResources().getDimensionPixelOffset(SecondaryResIds.thousandPerspTopOffset);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
    }

    public void setData(Session2 session, Summary data, double maxPrice, double minPrice) {
        // Null input leaves the earlier state in place but still triggers a redraw.
        if (session == null || data == null) {
            // keep the previous data
        } else {
            upperEntries.clear();
            lowerEntries.clear();
            stock = session;
            this.data = data;
            // Starts below any real value so that the first kept bucket sets it.
            this.maxVolume = -Double.MAX_VALUE;
            this.maxPrice = maxPrice;
            this.minPrice = minPrice;
            // Rounds to two decimals: 10.456 becomes 1045.6, rounds to 1046 and gives 10.46.
            // Buckets are then filtered against the rounded bounds.
            this.maxPrice = Math.round(this.maxPrice * 100.0) / 100.0;
            this.minPrice = Math.round(this.minPrice * 100.0) / 100.0;
            collectLevels(this.data.rows, true);
            collectLevels(this.data.columns, false);
        }
        invalidate();
    }

    /**
     * Keeps buckets whose value lies between minPrice and maxPrice inclusive, and raises maxVolume
     * to their start; a null array adds nothing.
     */
    private void collectLevels(Summary.Bucket[] lines, boolean upper) {
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.length; i++) {
            Summary.Bucket line = lines[i];
            if (line.value > maxPrice || line.value < minPrice) {
                continue;
            }
            this.maxVolume = DoubleUtils.maxDouble(maxVolume, line.start);
            if (upper) {
                upperEntries.add(line);
            } else {
                lowerEntries.add(line);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);
        // The empty message also shows when every bucket fell outside the price range.
        if (this.data == null || (upperEntries.isEmpty() && lowerEntries.isEmpty())) {
            drawEmptyText(canvas);
            return;
        }
        drawLevels(canvas);
    }

    private void drawAxis(Canvas canvas) {
        paint.setStrokeWidth(2.0F);
        paint.setColor(axisColor);
        canvas.drawLine(0.0F, getHeight(), getWidth(), getHeight(), paint);
    }

    private void drawEmptyText(Canvas canvas) {
        paint.setTextSize(ChartResources.getTrendStrokeWidthFor(context, false));
        paint.setColor(Color.parseColor("#99999999"));
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds(emptyText, 0, emptyText.length(), bounds);
        // Centers the text: x leaves equal space on both sides of its measured width, and the
        // baseline sits half the text height below the middle.
        canvas.drawText(emptyText, (getWidth() - bounds.width()) / 2, (getHeight() + bounds.height()) / 2, paint);
    }

    private void drawLevels(Canvas canvas) {
        // Example: width 320, right padding 20 and maxVolume 1500 give 0.2 px per unit, so a start
        // of 750 draws a 150 px bar. The longest kept bar ends rightPadding short of the edge.
        float scaleX = (float) ((getWidth() - rightPadding) / this.maxVolume);
        // For a range of 10.00 to 10.50 and a height of 200, scaleY is 400, so a value of 10.25
        // sits at y 100.
        float scaleY = (float) (getHeight() / (this.maxPrice - this.minPrice));
        paint.setStrokeWidth(3.0F);
        int i;
        float y;
        Summary.Bucket lvl;
        if (!upperEntries.isEmpty()) {
            paint.setColor(upperColor);
            for (i = 0; i < upperEntries.size(); i++) {
                lvl = upperEntries.get(i);
                y = (float) ((maxPrice == lvl.value) ? 0 : (maxPrice - lvl.value) * scaleY);
                y = clampY(y);
                canvas.drawLine(0, y, lvl.start * scaleX, y, paint);
            }
        }
        if (!lowerEntries.isEmpty()) {
            paint.setColor(lowerColor);
            for (i = 0; i < lowerEntries.size(); i++) {
                lvl = lowerEntries.get(i);
                y = (float) ((maxPrice == lvl.value) ? 0 : (maxPrice - lvl.value) * scaleY);
                y = clampY(y);
                canvas.drawLine(0, y, lvl.start * scaleX, y, paint);
            }
        }
        // Drawn after both lists so these bars lie on top; like the others, each is skipped when
        // its value is outside the range.
        Summary.Bucket lvl2 = data.last;
        if (lvl2 != null && lvl2.value <= maxPrice && lvl2.value >= minPrice) {
            paint.setColor(highlightColor);
            y = (float) ((maxPrice == lvl2.value) ? 0 : (maxPrice - lvl2.value) * scaleY);
            y = clampY(y);
            canvas.drawLine(0, y, lvl2.start * scaleX, y, paint);
        }
        lvl2 = data.first;
        if (lvl2 != null && lvl2.value <= maxPrice && lvl2.value >= minPrice) {
            paint.setColor(midColor);
            y = (float) ((maxPrice == lvl2.value) ? 0 : (maxPrice - lvl2.value) * scaleY);
            y = clampY(y);
            canvas.drawLine(0, y, lvl2.start * scaleX, y, paint);
        }
    }

    /**
     * Values under 3 move to 3 minus topMargin, and values at or past the height move to height
     * minus 3; all other values pass through unchanged.
     */
    private float clampY(float value) {
        return (value < 3.0F) ? (3.0F - topMargin) : ((value >= (float) getHeight()) ? getHeight() - 3.0F : value);
    }
}
