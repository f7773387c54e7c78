/*
 * Builds SpannableStringBuilders in which a chosen range is drawn with a two-color linear
 * gradient. The three static methods all funnel into gradientRangeWithStyle, which copies the text
 * and attaches one GradientSpan. Style 0 runs the gradient left to right, and any other value runs
 * it top to bottom. The span replaces normal rendering for its range: getSize reports the width
 * and font metrics, and draw paints the text with the shader.
 */
package view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class GradientText {
    public static SpannableStringBuilder gradient(@NonNull CharSequence sequence, @ColorInt int startColor, @ColorInt int endColor) {
        return gradientRange(sequence, 0, sequence.length(), startColor, endColor);
    }

    public static SpannableStringBuilder gradientRange(@NonNull CharSequence sequence, int start, int end, @ColorInt int startColor, @ColorInt int endColor) {
        return gradientRangeWithStyle(sequence, start, end, startColor, endColor, 0);
    }

    public static SpannableStringBuilder gradientRangeWithStyle(@NonNull CharSequence sequence, int start, int end, @ColorInt int startColor, @ColorInt int endColor, int style) {
        // Wraps the text in a new builder, so the caller's sequence keeps no span; start and end
        // must lie within 0..length, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder span = new SpannableStringBuilder(sequence);
        span.setSpan(new GradientSpan(startColor, endColor, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static class GradientSpan extends ReplacementSpan {
        /**
         * CLAMP extends the end colors past the gradient's ends instead of repeating the gradient.
         */
        private static final Shader.TileMode TILE_MODE = Shader.TileMode.CLAMP;

        private int startColor;
        private int endColor;
        private int measuredWidth;
        /**
         * Holds the style argument: 0 means horizontal, anything else vertical.
         */
        private int direction;

        public GradientSpan(@ColorInt int startColor, @ColorInt int endColor, int style) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.direction = style;
        }

        @Override
        public void draw(Canvas canvas, @NonNull CharSequence sequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Shader shader;
            if (this.direction == 0) {
                float width = paint.measureText(sequence, start, end);
                // The shader starts at x, so the gradient is placed from the span's left edge
                // rather than from the canvas origin.
                shader = new LinearGradient(x, 0, x + width, 0, startColor, endColor, TILE_MODE);
            } else {
                // The vertical gradient covers one line height (descent minus ascent, e.g. 8 -
                // (-30) = 38 px) starting at canvas y 0, not at the span's top or baseline.
                float height = paint.descent() - paint.ascent();
                shader = new LinearGradient(0, 0, 0, height, startColor, endColor, TILE_MODE);
            }
            paint.setShader(shader);
            canvas.drawText(sequence, start, end, x, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence sequence, int start, int end, Paint.FontMetricsInt metricsInt) {
            // The text's measured width in this paint is returned as the span's advance, truncated
            // to an int.
            measuredWidth = (int) paint.measureText(sequence, start, end);
            final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Copying the paint's own metrics keeps the line height as if the range were ordinary
            // text; metricsInt is null when only the width is wanted.
            if (metricsInt != null) {
                metricsInt.top = fontMetricsInt.top;
                metricsInt.ascent = fontMetricsInt.ascent;
                metricsInt.descent = fontMetricsInt.descent;
                metricsInt.bottom = fontMetricsInt.bottom;
            }
            return measuredWidth;
        }
    }
}
