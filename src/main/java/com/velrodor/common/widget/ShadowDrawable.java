/*
 * Draws a shape with a blurred drop shadow and an optional solid or gradient fill, for use as a
 * view background. The Builder collects the corner radius, shadow color, blur radius, offsets and
 * fill color, and the static helpers build a drawable and install it on a view. setBounds shrinks
 * and shifts the drawing rectangle so the offset shadow fits inside the view. draw then paints the
 * shadow pass first and the fill over the same shape.
 */
package com.velrodor.common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    private Paint shadowPaint;
    private Paint fillPaint;
    private int cornerRadius;
    private RectF bounds;
    private int offsetX;
    private int offsetY;
    private int shadowRadius;
    private int shape;
    private int[] colors;

    /**
     * Passes color as the shadow color and leaves the fill at the builder's single 0 entry, a
     * fully transparent color, so only the shadow shows.
     */
    public static void applyShadowBackground(View v, int cornerRadius, int color, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable d = new Builder()
                .setCornerRadius(cornerRadius)
                .setShadowColor(color)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX).setOffsetY(offsetY)
                .build();
        // Paint.setShadowLayer on shapes other than text is drawn only by software rendering on
        // many API levels, so the view is switched to a software layer before the background is
        // set.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    /**
     * Works like applyShadowBackground, but color also fills the shape on top of the shadow.
     */
    public static void applyFilledShadowBackground(View v, int color, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable d = new Builder()
                .setColor(color)
                .setCornerRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX).setOffsetY(offsetY)
                .build();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    /**
     * shadowPaint itself is transparent; its shadow layer produces the visible blur, displaced by
     * offsetX and offsetY pixels.
     */
    private ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * draw shadow and fill color
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // A one-entry array gives a solid fill. Two or more entries set a left-to-right gradient
        // spanning the shape as the shader, clamped beyond the ends. A null array leaves fillPaint
        // at its default.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                Shader mShader = new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(mShader);
            }
        }

        // Shape 1 is the Builder's only value and gives a rounded rectangle. Any other value draws
        // a circle centered in bounds, with a radius of half the shorter side. The shadow is drawn
        // before the fill so the fill covers the shape area.
        if (shape == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and color filter reach only the shadow paint; the fill is unaffected.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets every side by shadowRadius and shifts the rectangle against the offset, so the
        // shape plus its shifted blur fills the drawable exactly. Example: bounds 0,0,100,60 with
        // radius 18, offsetX 4 and offsetY 6 give 14,12,78,36; the shadow then spans 14+4−18=0 to
        // 78+4+18=100 across and 0 to 60 down. draw depends on this having run, since bounds
        // starts null.
        bounds = new RectF(
                left + shadowRadius - offsetX,
                top + shadowRadius - offsetY,
                right - shadowRadius - offsetX,
                bottom - shadowRadius - offsetY);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    /**
     * Defaults are corner radius 12, blur 18, no offset, the rounded-rectangle shape and a single
     * transparent fill entry; the default shadow color is parsed from a hex ARGB string.
     */
    public static class Builder {
        private int cornerRadius = 12;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowRadius = 18;
        private int offsetX = 0;
        private int offsetY = 0;
        private int shape = 1;
        private int[] colors;

        public Builder() {
            this.colors = new int[]{0};
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        /**
         * Writes into the array that the built drawable keeps without copying, so calling setColor
         * after build also changes that drawable's fill.
         */
        public Builder setColor(int color) {
            this.colors[0] = color;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }
}
