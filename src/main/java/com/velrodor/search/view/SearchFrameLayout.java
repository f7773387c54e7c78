/*
 * FrameLayout that tells an optional listener whenever a touch gesture starts inside it, before
 * any child sees the event, and then dispatches the event normally.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 带回调的FrameLayout
 */
public class SearchFrameLayout extends FrameLayout {
    private OnMotionEventListener motionListener;

    public SearchFrameLayout(Context context) {
        super(context);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the listener, so it runs once per gesture. The event is never
        // consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (motionListener != null) {
                motionListener.onMotionEvent();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMotionEventListener(OnMotionEventListener listener) {
        motionListener = listener;
    }

    public interface OnMotionEventListener {
        void onMotionEvent();
    }
}
