/*
 * Builds a fixed-size drawable that shows one line of text over a filled shape. Builder holds the
 * text colour, size and padding. buildRect or buildRoundRect hands these, with the text and fill
 * colour, to the private constructor, which measures the text once and stores the intrinsic size.
 * draw fills whatever bounds it is given and centres the text in them.
 */
package com.velrodor.base2.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A text tag drawn on a filled rectangle or rounded rectangle; its intrinsic size fits the text
 * plus padding, so it can sit in an image span before a title.
 */
public class TagDrawableBuilder extends Drawable {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final String mText;
    private final float mRadius;
    private final int mWidth;
    private final int mHeight;

    private TagDrawableBuilder(Builder builder, String text, int color, float radius) {
        // A null text is drawn as nothing instead of failing in measureText.
        mText = text == null ? "" : text;
        mRadius = radius;
        mFillPaint.setColor(color);
        mTextPaint.setColor(builder.textColor);
        mTextPaint.setTextSize(builder.fontSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A negative padding means unset and defaults to 40% of the font size: 24px gives
        // round(9.6) = 10px per side.
        int padding = builder.padding >= 0 ? builder.padding : Math.round(builder.fontSize * 0.4f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Rounded-up text width plus padding on both sides; 30.2px of text with padding 10 gives
        // 31 + 20 = 51.
        mWidth = (int) Math.ceil(mTextPaint.measureText(mText)) + padding * 2;
        // Height is the font's ascent-to-descent span plus 30% of the font size; the padding
        // setting adds nothing vertically.
        mHeight = (int) Math.ceil(fm.descent - fm.ascent + builder.fontSize * 0.3f);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Fills the current bounds, which may differ from the intrinsic size.
        mRect.set(bounds);
        // A radius of 0 or less draws square corners.
        if (mRadius > 0) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mFillPaint);
        } else {
            canvas.drawRect(mRect, mFillPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically in the shape.
        float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, mRect.centerX(), baseline, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mFillPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because both colours may carry alpha and setAlpha can lower it.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {
        private int textColor = 0xFFFFFFFF;
        private int fontSize = 24;
        /**
         * -1 marks padding as unset; the constructor then derives it from the font size.
         */
        private int padding = -1;

        private Builder() {
        }

        /**
         * Returns the same builder; together with endConfig it only brackets the setter calls.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * Text size in pixels.
         */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /**
         * Horizontal padding in pixels on each side of the text.
         */
        public Builder padding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TagDrawableBuilder buildRect(String text, int color) {
            // Radius 0 makes draw use drawRect.
            return new TagDrawableBuilder(this, text, color, 0);
        }

        public TagDrawableBuilder buildRoundRect(String text, int color, int radius) {
            return new TagDrawableBuilder(this, text, color, radius);
        }
    }
}
