/*
 * Draws a pie of two slices whose shares come from value and total, with each slice's percentage
 * drawn in white inside it. setValues stores the two amounts and requests a redraw, and onMeasure
 * fits the largest circle into the padded area. onDraw sweeps both slices from the top of the
 * circle and places each label at half the radius along its slice's bisector.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.FontUtils;
import com.velrodor.market.SecondaryResIds;

import app.chart2.ChartPaints;

import app.market.ChangeColors;

import app.util3.NumberFormatter;

/**
 * A two-color pie chart with labels
 */
public class MarketStockBulkPieView extends View {

    private final RectF pieBounds = new RectF();

    private final PointF center = new PointF();

    /**
     * The two amounts are added together in onDraw, so total acts as the second part rather than
     * the whole.
     */
    private float value;

    private float total;

    /**
     * Set in onMeasure; label positions are computed relative to the pie's top-left corner and
     * offset by padding when drawn.
     */
    private int radius;

    private Paint paint;

    public MarketStockBulkPieView(Context context) {
        this(context, null);
    }

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
        paint.setTextSize(getResources().getDimensionPixelSize(SecondaryResIds.bulkPieTextSize));
    }

    public void setValues(float value, float total) {
        this.value = value;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw The Pie Slices
        float sum = value + total;
        // Nothing is drawn when both amounts sum to zero, which also avoids dividing by zero
        // below.
        if (sum == 0) {
            return;
        }
        float valueProportion = value / sum;
        float totalProportion = 1.0F - valueProportion;
        // The fall-colored slice sweeps clockwise from the top by totalProportion of the circle;
        // the rise-colored slice sweeps counterclockwise by the rest. Example: value 1 and total 3
        // give valueProportion 0.25, a 270 degree fall slice and a -90 degree rise slice.
        float angle = totalProportion * 360.0f;
        float chiefSliceAngle = angle;
        float amountSliceAngle = angle - 360f;
        paint.setColor(ChangeColors.getFallColor(getContext()));
        canvas.drawArc(pieBounds, -90, chiefSliceAngle, true, paint);
        paint.setColor(ChangeColors.getRiseColor(getContext()));
        canvas.drawArc(pieBounds, -90, amountSliceAngle, true, paint);

        // Draw The Labels
        float labelX;
        float labelY;
        // Both branches give the point at half the radius along the fall slice's bisector,
        // measured clockwise from the top. For a 270 degree slice that is 135 degrees, about 0.35
        // * radius right of and below the center; a slice of 0 or 360 degrees puts the label at
        // the center.
        if (chiefSliceAngle != 0 && chiefSliceAngle != 360) {
            if (chiefSliceAngle < 180) {
                labelX = radius
                        + ((float) Math.cos(Math.PI * (90 - chiefSliceAngle / 2) / 180))
                        * radius / 2;
                labelY = radius
                        - ((float) Math.sin(Math.PI * (90 - chiefSliceAngle / 2) / 180))
                        * radius / 2;
            } else {
                labelX = radius
                        + ((float) Math.cos(Math.PI * (chiefSliceAngle / 2 - 90) / 180))
                        * radius / 2;
                labelY = radius
                        + ((float) Math.sin(Math.PI * (chiefSliceAngle / 2 - 90) / 180))
                        * radius / 2;
            }
        } else {
            labelY = radius;
            labelX = radius;
        }


        paint.setColor(0xFFFFFFFF);
        // A label is drawn only for a non-zero share, centered on its point using the measured
        // text bounds.
        if (totalProportion != 0) {
            String content = NumberFormatter.formatPercent(totalProportion);
            paint.getTextBounds(content, 0, content.length(), ChartPaints.tempRect);
            canvas.drawText(content, getPaddingLeft() + labelX - ChartPaints.tempRect.width() / 2, getPaddingTop() + labelY + ChartPaints.tempRect.height() / 2, paint);
        }
        // The rise slice's bisector points the opposite way, so its label uses the fall label's
        // point mirrored through the center.
        if (valueProportion != 0) {
            String content = NumberFormatter.formatPercent(valueProportion);
            paint.getTextBounds(content, 0, content.length(), ChartPaints.tempRect);
            canvas.drawText(content, getPaddingLeft() + radius * 2 - labelX - ChartPaints.tempRect.width() / 2,
                    getPaddingTop() + radius * 2 - labelY + ChartPaints.tempRect.height() / 2, paint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
        paint.setTextSize(getResources().getDimensionPixelSize(SecondaryResIds.bulkPieTextSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Largest circle that fits in the padded area; the paint is created in the
        // constructor and again in onFinishInflate.
        radius = Math.min((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2, (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        // A square of side 2 * radius at the top-left of the padded area, so spare space is left
        // to the right or at the bottom.
        pieBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + radius * 2, getPaddingTop() + radius * 2);
        center.set(getPaddingLeft() + radius, getPaddingTop() + radius);
    }
}
