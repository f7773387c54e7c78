/*
 * Draws the net flow of four order sizes as a bar chart. setData subtracts each outflow from its
 * inflow into values. onDraw scales every bar against the largest absolute value, so the tallest
 * bar fills half of the plot area above or below a zero line in the middle. Optional title and
 * legend rows push the plot area down, nothing is drawn until setData gets a non-null AuthInfo,
 * and the preferred height is a fixed multiple of the text size.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.market.ChangeColors;
import app.quote.api.AuthInfo;
import app.util3.NumberFormatter;

/**
 * Net flow (in minus out) of the four order sizes as bars above or below a zero line, with the
 * value over each bar, the size name under it, an optional title and an optional legend.
 */
public class MarketStockMoneyBarView extends View {
    /**
     * Labels are in the same order as values: index 0 holds the first in/out pair and index 3
     * holds the fourth.
     */
    private static final String[] NAMES = {"超大单", "大单", "中单", "小单"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the numbers from the last non-null setData; a null call only hides them by clearing
     * hasData.
     */
    private final double[] values = new double[4];
    private final float textSize;
    private boolean showTitle = true;
    private boolean showLegend;
    private boolean hasData;

    public MarketStockMoneyBarView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11sp is converted to pixels, and every height and gap in this view is derived from this
        // size.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowTitle(boolean show) {
        showTitle = show;
        invalidate();
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
        invalidate();
    }

    public void setData(AuthInfo info) {
        // A null info clears hasData but leaves the old numbers in values, and onDraw then ignores
        // them.
        hasData = info != null;
        if (info != null) {
            values[0] = info.firstIn - info.firstOut;
            values[1] = info.secondIn - info.secondOut;
            values[2] = info.thirdIn - info.thirdOut;
            values[3] = info.fourthIn - info.fourthOut;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is twelve text sizes, and resolveSize keeps it within the parent's
        // limit. For example, 11sp at scale 3 is 33px, which gives 396px.
        int height = (int) (textSize * 12);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData) {
            return;
        }
        float line = textSize * 1.5f;
        // The plot area starts below the title and legend rows, when they are shown, plus one
        // spare row for the labels above positive bars. It ends two rows above the bottom, which
        // leaves room for the labels under negative bars and for the size names.
        float top = getPaddingTop() + (showTitle ? line : 0) + (showLegend ? line : 0) + line;
        float bottom = getHeight() - getPaddingBottom() - line * 2;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        paint.setColor(ChangeColors.getEqualColor(getContext()));
        float y = getPaddingTop() + textSize;
        if (showTitle) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("资金净流入", left, y, paint);
            y += line;
        }
        if (showLegend) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(ChangeColors.getRiseColor(getContext()));
            canvas.drawText("■ 流入", left, y, paint);
            paint.setColor(ChangeColors.getFallColor(getContext()));
            canvas.drawText("■ 流出", left + width / 4, y, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);

        // max starts at 0, so all-zero values leave max at 0 and the bars get height 0 instead of
        // a division by zero.
        double max = 0;
        for (double v : values) {
            max = Math.max(max, Math.abs(v));
        }
        // With the zero line in the middle and the largest value taking exactly half, no bar ever
        // leaves the plot area in either direction.
        float zeroY = (top + bottom) / 2;
        float half = (bottom - top) / 2;
        float slot = width / values.length;
        float barWidth = slot / 3;
        for (int i = 0; i < values.length; i++) {
            // Each bar is centred in an equal slot and is a third of the slot wide.
            float cx = left + slot * i + slot / 2;
            // Example: for values 200, -100, 50 and 0, max is 200. Bar 0 is half tall going up,
            // bar 1 is half/2 going down, and bar 2 is half/4 going up.
            float h = max > 0 ? (float) (Math.abs(values[i]) / max * half) : 0;
            paint.setColor(ChangeColors.colorFor(getContext(), values[i]));
            // A zero value counts as positive and gets a zero-height bar with its label just above
            // the line.
            if (values[i] >= 0) {
                canvas.drawRect(cx - barWidth / 2, zeroY - h, cx + barWidth / 2, zeroY, paint);
                canvas.drawText(NumberFormatter.formatAmount(values[i]), cx, zeroY - h - textSize / 3, paint);
            } else {
                canvas.drawRect(cx - barWidth / 2, zeroY, cx + barWidth / 2, zeroY + h, paint);
                // Under a negative bar the baseline sits one text size lower, so the text hangs
                // below the bar instead of overlapping it.
                canvas.drawText(NumberFormatter.formatAmount(values[i]), cx, zeroY + h + textSize, paint);
            }
            paint.setColor(ChangeColors.getEqualColor(getContext()));
            canvas.drawText(NAMES[i], cx, getHeight() - getPaddingBottom() - textSize / 2, paint);
        }
        paint.setColor(ChangeColors.getEqualColor(getContext()));
        // The zero line is drawn last so it stays visible over the ends of the bars.
        canvas.drawLine(left, zeroY, left + width, zeroY, paint);
    }
}
