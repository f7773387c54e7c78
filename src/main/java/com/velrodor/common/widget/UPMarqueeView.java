/*
 * A ViewFlipper that sets a 3 s flip interval and 500 ms slide animations in its constructor.
 * setViews replaces the child views and restarts automatic flipping when there is more than one.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows its views one at a time, scrolling each out upwards as the next comes in from below,
 * every flip interval (3 s unless changed).
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        // Offsets are fractions of the view's own height: the incoming view moves from 1 to 0 and
        // the outgoing one from 0 to -1.
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the shown views; scrolling runs only with more than one view.
     */
    public void setViews(List<View> views) {
        // Flipping is stopped first so the timer cannot flip while the children are being
        // replaced.
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (View view : views) {
            // A view can have only one parent, so it is removed from any previous parent before
            // addView.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // A single view stays still, and an empty list leaves flipping stopped.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
