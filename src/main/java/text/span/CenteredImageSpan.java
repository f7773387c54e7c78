/*
 * ImageSpan that centres its drawable vertically on the text line and can reserve extra horizontal
 * space after it. getSize reports the width and, when asked, line metrics sized to the drawable.
 * draw then places the drawable midway between the paint's ascent and descent around the baseline.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Pixels added after the drawable's right bound in the reported width; the drawing itself is
     * not shifted.
     */
    private int extraWidth;

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        extraWidth = 0;
    }

    public CenteredImageSpan(Drawable b, int extraWidth) {
        super(b);
        this.extraWidth = extraWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the drawable height around the baseline. For example, a 40px drawable and a
            // 32px font give top = 20 - 8 = 12 and bottom = 28, so ascent -28 and descent 12 span
            // exactly 40px.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.top = fm.ascent = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Uses bounds.right, so a left offset in the drawable's bounds also widens the span.
        return rect.right+extraWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent relative to baseline y, minus half the
        // drawable's height. For example, y=100, ascent -30 and descent 8 give a centre of 89, and
        // a 40px drawable gives transY 69.
        int transY = (y +  fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                - b.getBounds().bottom / 2;
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();     
    }
}
