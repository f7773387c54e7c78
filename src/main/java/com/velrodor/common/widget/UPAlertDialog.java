/*
 * Builds a fixed-layout alert dialog with title, message, optional custom content and up to two
 * buttons, configured through chained setters before show(). The setters only write text and
 * listeners into views inflated in the constructor. show() derives which views and dividers appear
 * from that text, shows the AlertDialog, then swaps the window content for the inflated layout and
 * sets its width from the screen size. Both buttons dismiss the dialog after their listener runs.
 */
package com.velrodor.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.util3.ScreenUtils;

import com.velrodor.common.CommonIds;
import com.velrodor.common.CommonStyles;
import resources.LayoutRes2;

public class UPAlertDialog {

    private final Context context;

    private final AlertDialog dialog;

    private final View contentView;
    private final FrameLayout customContainer;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private final View titleDivider;
    private final View buttonDivider;

    private View customView;

    public UPAlertDialog(Context context) {
        this.context = context;
        // The theme applies to the AlertDialog only; the content layout below is inflated with the
        // plain context.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, CommonStyles.alert_dialog_theme);
        dialog = new AlertDialog.Builder(ctw).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves the inflated layout to draw the dialog's
            // shape, while 0.4 dims what lies behind it.
            window.setDimAmount(0.4f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        contentView = View.inflate(context, LayoutRes2.alert_dialog, null);
        titleView = contentView.findViewById(CommonIds.dialog_title);
        messageView = contentView.findViewById(CommonIds.dialog_message);
        positiveButton = contentView.findViewById(CommonIds.dialog_positive);
        negativeButton = contentView.findViewById(CommonIds.dialog_negative);
        customContainer = contentView.findViewById(CommonIds.dialog_custom);
        titleDivider = contentView.findViewById(CommonIds.dialog_title_divider);
        buttonDivider = contentView.findViewById(CommonIds.dialog_button_divider);

    }

    /**
     * Everything is reset to visible first so a repeated show() reflects the current text. With no
     * button text the title divider goes, and the divider between buttons stays only when both
     * have text.
     */
    private void updateVisibility() {
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        }
        // The message's visibility is set here from its text alone, so a message set together with
        // setCustomView is shown as well.
        if (TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText())) {
            negativeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(positiveButton.getText())) {
            positiveButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText()) && TextUtils.isEmpty(positiveButton.getText())) {
            titleDivider.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText()) || TextUtils.isEmpty(positiveButton.getText())) {
            buttonDivider.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Any exception from dismissing is caught and not reported.
        try { dialog.dismiss(); } catch (Exception ignored) { }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public UPAlertDialog setPositiveButton(String title, final View.OnClickListener listener) {
        positiveButton.setText(title);
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog dismisses afterwards, even with
                // a null listener.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public UPAlertDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public void setPositiveTextColor(@ColorInt int color) {
        if (positiveButton != null)
            positiveButton.setTextColor(color);
    }

    public UPAlertDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public UPAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public UPAlertDialog setNegativeButton(String title, final View.OnClickListener listener) {
        this.negativeButton.setText(title);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public UPAlertDialog setNegativeButtonTextColor(@ColorInt int color) {
        this.negativeButton.setTextColor(color);
        return this;
    }

    public void setNegativeTextColor(@ColorInt int color) {
        if (negativeButton != null)
            negativeButton.setTextColor(color);
    }

    public UPAlertDialog setCustomView(View view) {
        customContainer.removeAllViews();
        // Any previous custom view is removed first, so the container holds only the latest.
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        return this;
    }

    public UPAlertDialog setMessageWithMovement(MovementMethod movement, CharSequence message, int highlightColor) {
        messageView.setHighlightColor(highlightColor);
        messageView.setMovementMethod(movement);
        messageView.setText(message);
        return this;
    }

    public UPAlertDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public UPAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }


    public void show() {
        updateVisibility();
        // Width is 3/4 of the screen in portrait and 3/7 in landscape: a 1080 px portrait screen
        // gives 810 px, a 2340 px landscape one gives 1002 px after integer division.
        int ledgeDivider = 4;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ledgeDivider = 7;
        }
        try {
            // show() comes before setContentView because AlertDialog builds its own content on
            // first show, and setting ours afterwards replaces it; exceptions from showing are
            // caught and dropped.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                if (customView != null) {
                    window.setContentView(customView);
                } else {
                    window.setContentView(contentView);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(context) * 3 / ledgeDivider;
                window.setAttributes(params);
            }
        } catch (Exception ignored) {
        }
    }
}
