/*
 * Clips normal image drawing to a circle centred in the view, whose diameter is the view's smaller
 * side. The path is rebuilt on every draw, so size changes need no extra handling.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to the largest circle centred in it.
 */
public class UPCircleImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();

    public UPCircleImageView(Context context) {
        this(context, null);
    }

    public UPCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Restoring to the saved count undoes the clip so it doesn't affect later drawing on the
        // same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
