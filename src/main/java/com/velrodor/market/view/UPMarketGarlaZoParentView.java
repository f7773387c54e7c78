/*
 * Draws one statistic panel entirely on its Canvas from a title and a RichTextItem set by its
 * callers. The first line holds the grey title, followed by either the item's detail text or "--"
 * when there is no item. The second line holds the item's main text. Below that, one bar per value
 * is drawn in the space left at the bottom.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.chart.model.RichTextItem;

/**
 * One statistic panel of the review board: its title, the average text and the current-day text,
 * and a small bar per day of the item's normalised values; the last bar (the current day) takes
 * the rise colour for a non-negative current value and the fall colour otherwise.
 */
public class UPMarketGarlaZoParentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One 12sp size, converted to pixels once, serves as both the text size and the unit for line
     * spacing.
     */
    private final float textSize;
    private String title = "";
    private RichTextItem data;

    public UPMarketGarlaZoParentView(Context context) {
        this(context, null);
    }

    public UPMarketGarlaZoParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setData(RichTextItem data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(title, left, top + textSize, paint);
        // Without data, only the title and the "--" placeholder are drawn, at the position the
        // detail text would take.
        if (data == null) {
            canvas.drawText("--", left + paint.measureText(title + "  "), top + textSize, paint);
            return;
        }
        // The baseline of the second line, 2.4 text sizes below the top. The paint is still grey
        // here, so the main text is drawn in grey.
        float textY = top + textSize * 2.4f;
        if (!TextUtils.isEmpty(data.getSpannableText())) {
            canvas.drawText(data.getSpannableText().toString(), left, textY, paint);
        }
        if (!TextUtils.isEmpty(data.getSpannableDetail())) {
            // getSpanStart() and getSpanEnd() are used as colours, chosen by the sign of
            // getWeight(). Zero counts as non-negative.
            paint.setColor(data.getWeight() >= 0 ? data.getSpanStart() : data.getSpanEnd());
            // The detail text follows the title on the first line, offset by the width of the
            // title plus two spaces.
            canvas.drawText(data.getSpannableDetail().toString(), left + paint.measureText(title + "  "), top + textSize, paint);
        }
        double[] values = data.getValues();
        if (values == null || values.length == 0) {
            return;
        }
        // The bars take whatever height is left below the second line. If the view is too short
        // for any, nothing is drawn.
        float chartTop = textY + textSize * 0.6f;
        float height = bottom - chartTop;
        if (height <= 0) {
            return;
        }
        // Each value gets an equal slot of the width. Example: 200px and 5 values give 40px slots.
        float slot = (right - left) / values.length;
        for (int i = 0; i < values.length; i++) {
            // Values are clamped to 0..1 as fractions of the bar area's height, and NaN draws no
            // bar.
            double v = Double.isNaN(values[i]) ? 0 : Math.max(0, Math.min(1, values[i]));
            boolean last = i == values.length - 1;
            // Only the last bar takes the weight's colour, and the others are light grey.
            paint.setColor(last ? (data.getWeight() >= 0 ? data.getSpanStart() : data.getSpanEnd()) : Color.LTGRAY);
            // Each bar is half a slot wide and centred in it. In a 40px slot it runs from 10 to
            // 30.
            float x = left + slot * i + slot / 4;
            canvas.drawRect(x, bottom - (float) (v * height), x + slot / 2, bottom, paint);
        }
    }
}
