/*
 * Sets the view's alpha from its state each time the drawable state changes: 0.4 when disabled,
 * 0.6 while pressed, and 1 otherwise. Disabled takes priority over pressed.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that dims while pressed and when disabled.
 */
public class UPStateImageView extends AppCompatImageView {

    public UPStateImageView(Context context) {
        this(context, null);
    }

    public UPStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.6f : 1f);
    }
}
