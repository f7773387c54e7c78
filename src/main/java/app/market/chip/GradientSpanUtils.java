/*
 * Builds a copy of a text in which one character range is painted with a two-color linear
 * gradient. The public methods all narrow down to createGradientSpan, which wraps the text in a
 * new SpannableStringBuilder and attaches one GradientSpan. That span then takes over its range:
 * getSize reports the measured width and copies the paint's font metrics, and draw paints the text
 * with a LinearGradient shader.
 */
package app.market.chip;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class GradientSpanUtils {


    /**
     * Covers the whole text, from 0 to its length; an empty text gets a zero-length span.
     */
    public static SpannableStringBuilder gradientSpan(@NonNull CharSequence text, @ColorInt int startColor, @ColorInt int endColor) {
        int start = 0;
        int end = text.length();
        return gradientSpanRange(text, start, end, startColor, endColor);
    }
    /**
     * @param start      开始index
     * @param end        结束index
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     */
    public static SpannableStringBuilder gradientSpanRange(@NonNull CharSequence text, int start, int end, @ColorInt int startColor, @ColorInt int endColor) {
        // Any non-zero direction would select the vertical branch in GradientSpan.draw; this
        // overload always passes 0.
        int direction = 0; // 水平方向
        return createGradientSpan(text, start, end, startColor, endColor, direction);
    }

    /**
     * @param start      开始index
     * @param end        结束index
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     * @param direction  渐变方向，0水平(当前只支持水平和垂直)
     */
    public static SpannableStringBuilder createGradientSpan(@NonNull CharSequence text, int start, int end, @ColorInt int startColor, @ColorInt int endColor, int direction) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // start and end must satisfy 0 <= start <= end <= text.length(), or setSpan throws; with
        // EXCLUSIVE_EXCLUSIVE, text inserted later at either boundary is not gradient-painted.
        ssb.setSpan(new GradientSpan(startColor, endColor, direction), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private static class GradientSpan extends ReplacementSpan {
        /**
         * CLAMP holds the end colors beyond the gradient's ends, so pixels past the measured run
         * take the nearest end color instead of repeating the ramp.
         */
        private static final Shader.TileMode tileMode = Shader.TileMode.CLAMP;

        private int startColor;
        private int endColor;
        private int direction;
        private int textWidth;

        public GradientSpan(@ColorInt int start, @ColorInt int end, int direction) {
            this.startColor = start;
            this.endColor = end;
            this.direction = direction;
        }

        /*
           支持水平和垂直方向渐变span
         */
        @Override
        public void draw(Canvas canvas, @NonNull CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Shader shader;
            // The horizontal gradient runs from x to x plus the measured run width, so the start
            // color lands on the first glyph and the end color on the last.
            if (direction == 0) {
                // The gradient is laid out from x, so it matches the text wherever the span starts.
                shader = new LinearGradient(x, 0, x + paint.measureText(text, start, end), 0, startColor, endColor, tileMode);
            } else {
                // The vertical gradient spans from 0 to the font's ascent-to-descent height in
                // canvas coordinates.
                shader = new LinearGradient(0, 0, 0, (paint.descent() - paint.ascent()), startColor, endColor, tileMode);
            }
            paint.setShader(shader);

            canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The returned width is the space layout reserves for the replaced run, and where the
            // next character is placed.
            textWidth = (int) paint.measureText(text, start, end);
            Paint.FontMetricsInt tpFm = paint.getFontMetricsInt();
            // fm is null when the caller only needs the width; when present, copying the paint's
            // metrics keeps the line height equal to unreplaced text in the same paint.
            if (fm != null) {
                fm.top = tpFm.top;
                fm.ascent = tpFm.ascent;
                fm.descent = tpFm.descent;
                fm.bottom = tpFm.bottom;
            }
            return textWidth;
        }
    }

}
