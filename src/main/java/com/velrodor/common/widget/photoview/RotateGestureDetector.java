/*
 * Turns two-finger touch movement into rotation steps. On each move it compares the angle of the
 * line through pointers 0 and 1 with the angle from the previous event. It passes the difference
 * in degrees and the midpoint of the two pointers to the listener.
 */
package com.velrodor.common.widget.photoview;

import android.view.MotionEvent;

/**
 * 旋转手势监听
 */
public class RotateGestureDetector {

    /**
     * 旋转事件监听
     */
    private RotationListener listener;

    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    /**
     * Slope from the previous event; re-read when a second pointer lands or one of two lifts, so
     * the next move measures from there.
     */
    private float lastSlope;
    private float slope;

    public RotateGestureDetector(RotationListener listener) {
        this.listener = listener;
    }

    private float calculateSlope(MotionEvent ev) {
        firstX = ev.getX(0);
        firstY = ev.getY(0);
        secondX = ev.getX(1);
        secondY = ev.getY(1);
        // Also stores the coordinates the move branch uses for the midpoint; a vertical line gives
        // an infinite slope, which atan maps to 90 or -90 degrees.
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (ev.getPointerCount() == 2) {
                    lastSlope = calculateSlope(ev);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (ev.getPointerCount() > 1) {
                    slope = calculateSlope(ev);

                    double currentAngle = Math.toDegrees(Math.atan(slope));
                    double lastAngle = Math.toDegrees(Math.atan(lastSlope));
                    double delta = currentAngle - lastAngle;
                    // atan spans -90 to 90, so crossing vertical flips the angle by about 180;
                    // steps over 120 are dropped, but lastSlope still advances. Example: slope 1
                    // then √3 gives 45 and 60 degrees, a step of 15.
                    if (Math.abs(delta) <= 120) {
                        listener.onRotate((float) delta, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    lastSlope = slope;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (ev.getPointerCount() == 2) {
                    lastSlope = calculateSlope(ev);
                }
                break;
            }
        }
    }
}
