/*
 * Draws a spinner from an optional bitmap and an arc. On each frame the arc's start moves 20
 * degrees and its sweep changes by 10 degrees between 30 and 270. nextFrame advances one frame,
 * redraws and posts this Runnable again after 100 ms, so the loop keeps going until stop or
 * detaching removes the pending post. setColor sets the arc colour and can also tint the bitmap.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class UPCircleRefreshView extends View implements Runnable {
    /**
     * 360/20 gives 18 frames per full turn, about 1.8 s at 100 ms per frame.
     */
    private float mStartAngle = 0;
    private float mSweepAngle = 270;
    private int mColor;
    private Paint mPaint = new Paint();
    /**
     * Starts at 0, but the first frame sees a sweep of 270 and sets it to -10.
     */
    private float mSweepStep;
    private Bitmap mBitmap;
    private RectF mArcRect = new RectF();
    private boolean mRunning = false;
    private boolean mNeedAnim = true;

    public UPCircleRefreshView(Context context) {
        this(context, null);
    }

    public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRunning() {
        return this.mRunning;
    }

    /**
     * With applyFilter, SRC_IN tints the bitmap, and the arc, with this colour. A later call with
     * false leaves the filter that is already set.
     */
    public void setColor(int color, boolean applyFilter) {
        this.mColor = color;
        if (applyFilter) {
            this.mPaint.setColorFilter(new PorterDuffColorFilter(this.mColor, PorterDuff.Mode.SRC_IN));
        }
    }

    public void nextFrame() {
        if (!this.mRunning) {
            this.mRunning = true;
        }

        this.mStartAngle += 20;
        if (this.mStartAngle >= 360) {
            this.mStartAngle -= 360;
        }

        // The sweep moves by whole steps of 10, so it lands exactly on 270 and 30, and these float
        // equality checks find the turning points. Going from 270 down to 30 takes 24 frames, and
        // back up takes another 24.
        if (this.mSweepAngle == 270) {
            mSweepStep = -10;
        }
        if (this.mSweepAngle == 30) {
            mSweepStep = 10;
        }

        this.mSweepAngle += mSweepStep;
        invalidate();
        // Posting this view as the Runnable makes run() call nextFrame again, which keeps the loop
        // going.
        postDelayed(this, 100);
    }

    /**
     * A drawable that is not a BitmapDrawable is ignored and the previous bitmap stays. No redraw
     * is requested here.
     */
    public void setDrawableResource(int res) {
        Drawable drawable = getResources().getDrawable(res);
        if (drawable instanceof BitmapDrawable) {
            this.mBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
    }

    public void stop() {
        // Cancels the pending frame, so the arc stays at its last angles.
        removeCallbacks(this);
        this.mRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending frame is cancelled here; mRunning keeps its value.
        removeCallbacks(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2 px inset matches the arc's 2 px stroke, so the stroke drawn on the oval's edge
        // stays inside the view.
        mArcRect.set(2, 2, this.getWidth() - 2, this.getHeight() - 2);
        mPaint.setColor(mColor);
        if ((null != mBitmap) && (!mBitmap.isRecycled())) {
            canvas.drawBitmap(mBitmap, null, mArcRect, mPaint);
        }

        // With the animation off, only the bitmap is drawn, but nextFrame still schedules frames.
        if (mNeedAnim) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            canvas.drawArc(mArcRect, mStartAngle, mSweepAngle, false, mPaint);
        }
    }

    @Override
    public void run() {
        nextFrame();
    }

    public void setIsNeedAnim(boolean mNeedAnim) {
        this.mNeedAnim = mNeedAnim;
    }
}
