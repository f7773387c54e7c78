/*
 * Draws a gauge whose arc is split into one equal section per colour, with each label outside the
 * middle of its section, a pointer at the value and, optionally, the value as text. Setters store
 * state and call invalidate(), and onDraw computes the whole geometry again from the view's
 * current size. setValue clamps the value to minValue..MAX_VALUE and either sets shownValue at
 * once or runs a ValueAnimator that moves shownValue and redraws on each frame. The pointer angle
 * and pointer colour both come from where shownValue falls between minValue and MAX_VALUE.
 */
package com.velrodor.market.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Gauge: an arc split evenly into coloured sections (each with its label) over the scale
 * minValue..100, a pointer at the current value and the value in the centre.
 */
public class UPMarketDashboardView2 extends View {
    /**
     * Top of the scale. minValue is kept at least 1 below it, so the divisor MAX_VALUE - minValue
     * in onDraw is never 0.
     */
    private static final int MAX_VALUE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Angles are in degrees, measured clockwise from the +x axis as Canvas.drawArc measures them.
     * 180 starting plus 180 sweep is the upper half circle, drawn from left over the top to right.
     */
    private float startAngle = 180;
    private float sweepAngle = 180;
    /**
     * Never empty: setSections replaces a null or empty array with this single grey section, so
     * onDraw can divide by colors.length and index colors[n - 1].
     */
    private int[] colors = {Color.GRAY};
    private String[] labels = {};
    private int minValue;
    /**
     * The value the pointer currently shows. During an animation it is the animator's frame value,
     * not the target.
     */
    private float shownValue;
    private boolean showValue;
    private ValueAnimator animator;

    public UPMarketDashboardView2(Context context) {
        this(context, null);
    }

    public UPMarketDashboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAngleRange(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setSections(int[] colors, String[] labels, int minValue) {
        // An empty colours array would give n = 0, and then a division by zero and an index of -1
        // in onDraw, so it falls back to one grey section.
        this.colors = colors != null && colors.length > 0 ? colors : new int[]{Color.GRAY};
        this.labels = labels != null ? labels : new String[0];
        // Clamps minValue to 99 at most. For example, 150 becomes 99, which keeps a span of 1 on
        // the scale.
        this.minValue = Math.min(minValue, MAX_VALUE - 1);
        invalidate();
    }

    public void setValue(int value, boolean showValue, boolean animate) {
        this.showValue = showValue;
        // Example: with minValue 20, a value of 5 becomes 20 and 130 becomes 100.
        float target = Math.max(minValue, Math.min(MAX_VALUE, value));
        // A running animation is cancelled first so two animators never write shownValue at once.
        // The new one starts from wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(shownValue, target);
            animator.setDuration(600);
            animator.addUpdateListener(a -> {
                shownValue = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shownValue = target;
            invalidate();
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame callbacks from invalidating a detached view.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = dp(10);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A half circle of radius r needs 2r of width and r of height, hence min(w / 2, h). The
        // stroke and 14dp are kept free for the arc's thickness and the labels outside it.
        float radius = Math.min(w / 2, h) - stroke - dp(14);
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        // Places the centre so the top of the arc, its stroke and the label band all fit below the
        // top padding. The lower half of the circle falls below cy.
        float cy = getPaddingTop() + radius + stroke + dp(14);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int n = colors.length;
        // Example: a sweep of 180 with 4 colours gives 45 degrees per section.
        float part = sweepAngle / n;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < n; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(arcRect, startAngle + part * i, part, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(10));
        // Sections past the end of labels stay unlabelled, and labels past the end of colors are
        // ignored.
        for (int i = 0; i < Math.min(n, labels.length); i++) {
            // The angle of the middle of section i. With start 180 and a part of 45, section 1's
            // label sits at 247.5 degrees.
            double a = Math.toRadians(startAngle + part * (i + 0.5f));
            float r = radius + stroke / 2 + dp(8);
            paint.setColor(colors[i]);
            canvas.drawText(labels[i], cx + (float) (Math.cos(a) * r), cy + (float) (Math.sin(a) * r), paint);
        }

        // shownValue starts at 0 and can animate up from below a minValue raised later, so it is
        // clamped before the angle is computed.
        float drawnValue = Math.max(minValue, shownValue);
        // Example: start 180, sweep 180, minValue 20 and a value of 60 give 180 + 180 * 40 / 80 =
        // 270 degrees, which points straight up.
        double angle = Math.toRadians(startAngle + sweepAngle * (drawnValue - minValue) / (MAX_VALUE - minValue));
        // The section index under the pointer. With 4 colours and minValue 20, a value of 60 gives
        // (int)(40 * 4 / 80) = 2. A value of 100 gives 4, which is clamped to 3.
        paint.setColor(colors[Math.min(n - 1, (int) ((drawnValue - minValue) * n / (MAX_VALUE - minValue)))]);
        paint.setStrokeWidth(dp(3));
        float len = radius - stroke;
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * len), cy + (float) (Math.sin(angle) * len), paint);
        canvas.drawCircle(cx, cy, dp(5), paint);
        if (showValue) {
            paint.setTextSize(dp(18));
            // The text shows the unclamped shownValue, truncated to an int.
            canvas.drawText(String.valueOf((int) shownValue), cx, cy - radius / 3, paint);
        }
    }
}
