/*
 * Keeps a boolean state and a float mOffset from 0 (off) to 1 (on), which places the thumb and
 * mixes the track colour. A click calls setChecked with the opposite state; setChecked stores it,
 * animates mOffset toward the new end and tells the listener. onDraw reads only mOffset, so the
 * picture follows the animation rather than mChecked.
 */
package com.velrodor.base2.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch drawn as a rounded track with a sliding thumb; a tap toggles it and each
 * change of state is reported to the listener.
 */
public class UPSwitchButton extends View {
    private static final int COLOR_ON = 0xFFE63A3A;
    private static final int COLOR_OFF = 0xFFD9D9D9;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    /**
     * 0 when off and 1 when on; values in between occur only while animating.
     */
    private float mOffset;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public UPSwitchButton(Context context) {
        this(context, null);
    }

    public UPSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> setChecked(!mChecked));
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Changes the state, slides the thumb and notifies the listener when the state differs.
     */
    public void setChecked(boolean checked) {
        // Does nothing for the current state, so the listener fires only on real changes.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        animateThumb(checked ? 1f : 0f);
        if (mListener != null) {
            // The listener runs at once, before the slide finishes.
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    private void animateThumb(float target) {
        // Cancelling first lets a new toggle start from wherever the thumb is now.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Without a window no animation runs; the thumb jumps to its end so a state set before
        // attach is drawn correctly.
        if (!isAttachedToWindow()) {
            mOffset = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wants 44 by 24dp plus padding, unless the parent dictates otherwise.
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        // Caps the track height so the width is at least 1.8 times it; 100 by 40 of content gives
        // min(40, 55.6) = 40.
        float trackHeight = Math.min(height, width / 1.8f);
        float trackTop = top + (height - trackHeight) / 2f;
        float radius = trackHeight / 2f;
        mRect.set(left, trackTop, left + width, trackTop + trackHeight);
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mOffset));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = trackHeight * 0.1f;
        float thumbRadius = radius - inset;
        // The thumb centre runs from one radius inside the left end at offset 0 to one radius
        // inside the right end at offset 1, a travel of width minus track height.
        float cx = left + radius + (width - trackHeight) * mOffset;
        mPaint.setColor(isEnabled() ? 0xFFFFFFFF : 0xFFF0F0F0);
        canvas.drawCircle(cx, trackTop + radius, thumbRadius, mPaint);
    }

    /**
     * Mixes each ARGB channel linearly by ratio, 0 giving from and 1 giving to; the red channel
     * going from 0xD9 (217) to 0xE6 (230) at 0.5 gives 217 + 6.5, truncated to 223.
     */
    private static int blend(int from, int to, float ratio) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * ratio));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * ratio));
        // For ratio in 0..1 each channel stays within 0..255, so the shifts don't overlap.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(UPSwitchButton view, boolean isChecked);
    }
}
