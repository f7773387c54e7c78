/*
 * Clips image drawing to a rounded rectangle that covers the whole view, using Path.addRoundRect
 * with the stored radii. With no radii set, it draws exactly as the base ImageView does.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a rounded rectangle, with one radius for all corners or one pair per
 * corner (top-left, top-right, bottom-right, bottom-left).
 */
public class UPRoundImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Eight corner radii, or null for no clipping; held as a copy, so later edits to the caller's
     * array don't change the shape.
     */
    private float[] mRadii;

    public UPRoundImageView(Context context) {
        this(context, null);
    }

    public UPRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundRadius(int radius) {
        // The same x and y radius on all four corners.
        setRoundRadius(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    /**
     * Eight values, an x and y radius for each corner clockwise from the top left.
     */
    public void setRoundRadius(float[] radii) {
        // An array shorter than eight is treated like null and turns clipping off.
        mRadii = radii == null || radii.length < 8 ? null : radii.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadii == null) {
            super.onDraw(canvas);
            return;
        }
        // Rebuilt from the view size on each draw so it follows resizes; padding is not excluded.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
