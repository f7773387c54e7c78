/*
 * A dialog whose whole content is a ProgressBar in a transparent window with light dimming. The
 * title is removed in the constructor and touches outside do not dismiss it. Cancelability is not
 * changed, so the back key still follows Dialog's default.
 */
package com.velrodor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small borderless dialog showing a spinner while work is in progress; it cannot be cancelled by
 * touching outside.
 */
public class UPProgressDialog extends Dialog {

    public UPProgressDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before any content is set, so it is called here rather
        // than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            // With a transparent background only the spinner shows, and the 0.1 dim only slightly
            // darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.1f);
        }
    }
}
