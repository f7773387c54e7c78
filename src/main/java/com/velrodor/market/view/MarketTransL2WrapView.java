/*
 * Lays trade rows out column first. onMeasure works out how many columns of at least 160dp fit and
 * how many lines that needs, and onDraw fills the first column from top to bottom before starting
 * the next. The two setData methods are independent: one supplies the precision, previous close
 * and lot size used for formatting, and the other replaces the rows, whose count sets the height.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.market.ChangeColors;
import app.market.TextFormats;
import app.quote.api.BaseConfig;
import app.quote.api.Telemetry;
import app.util3.NumberFormatter;

/**
 * Trade rows (time, price, volume in hands) wrapped into as many columns as fit the width; the
 * price is coloured against the previous close, the volume by the trade direction (1 = sell).
 */
public class MarketTransL2WrapView extends View {
    private static final int MIN_COLUMN_DP = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Telemetry> rows = new ArrayList<>();
    /**
     * Each row is two text sizes tall.
     */
    private final float rowHeight;
    private BaseConfig stock;

    public MarketTransL2WrapView(Context context) {
        this(context, null);
    }

    public MarketTransL2WrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        rowHeight = paint.getTextSize() * 2;
    }

    public void setData(BaseConfig stock) {
        this.stock = stock;
        invalidate();
    }

    public void setData(List<Telemetry> list) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        // The row count changes the measured height, so the view needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    private int columnCount(int width) {
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_COLUMN_DP, getResources().getDisplayMetrics());
        // Always returns at least one column, even when the width is under 160dp. Example: 1080px
        // at density 3 gives a minimum of 480px, so 2 columns.
        return Math.max(1, (int) (width / min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = columnCount(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division, so 25 rows in 2 columns need 13 lines, and no rows need 0 lines.
        int lines = (rows.size() + columns - 1) / columns;
        int height = (int) (lines * rowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        int columns = columnCount((int) width);
        int lines = (rows.size() + columns - 1) / columns;
        float columnWidth = width / columns;
        int precision = stock != null ? stock.precision : 2;
        double refPrice = stock != null ? stock.refPrice : 0;
        // Without a stock, prices use 2 decimals, colours compare against 0 and volumes divide by
        // 100. A non-positive everyHand also falls back to 100.
        int hand = stock != null && stock.everyHand > 0 ? stock.everyHand : 100;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < rows.size(); i++) {
            Telemetry row = rows.get(i);
            // Column-major order: with 13 lines, rows 0 to 12 fill column 0 and row 13 starts
            // column 1 at the top.
            float x = left + (i / lines) * columnWidth;
            // ascent is negative, so rowHeight minus ascent plus descent, halved, puts the
            // baseline where the glyphs sit centred in their row.
            float baseline = getPaddingTop() + (i % lines) * rowHeight + (rowHeight - fm.ascent - fm.descent) / 2;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(ChangeColors.getEqualColor(getContext()));
            canvas.drawText(TextFormats.formatTime(row.id), x, baseline, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(ChangeColors.colorForChange(getContext(), row.value, refPrice));
            canvas.drawText(NumberFormatter.formatDecimal(row.value, precision), x + columnWidth * 0.55f, baseline, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            // kind 1 gets the fall colour, and every other value gets the rise colour.
            paint.setColor(row.kind == 1 ? ChangeColors.getFallColor(getContext()) : ChangeColors.getRiseColor(getContext()));
            // Volume is shown in hands, so 5000 at 100 per hand shows 50. The text is
            // right-aligned 5% in from the column's right edge.
            canvas.drawText(NumberFormatter.formatVolume(row.timestamp / (double) hand), x + columnWidth - columnWidth * 0.05f, baseline, paint);
        }
    }
}
