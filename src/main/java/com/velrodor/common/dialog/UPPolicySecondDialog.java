/*
 * Shows a centered two-button dialog with an optional custom body, sized to a fraction of the
 * screen width. Callers set button texts and listeners through setConfirmButton and
 * setCancelButton, may place a view in the container with setCustomView, and then call show. show
 * hides each button whose text is empty and, by the rules in updateVisibility, the dividers. It
 * then opens the AlertDialog, replaces its content with the inflated layout and narrows the
 * window. Both button wrappers dismiss the dialog before calling the caller's listener.
 */
package com.velrodor.common.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util3.ScreenUtils;

import com.velrodor.common.CommonIds;
import com.velrodor.common.CommonStyles;
import resources.LayoutRes2;

public class UPPolicySecondDialog implements View.OnTouchListener {
    private Context context;
    private AlertDialog dialog;
    private View contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private FrameLayout container;
    private View verticalDivider;
    private View horizontalDivider;

    @SuppressLint("ClickableViewAccessibility")
    public UPPolicySecondDialog(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, CommonStyles.dialogTheme)).create();

        Window dialogWindow = this.dialog.getWindow();
        if (dialogWindow != null) {
            // Transparent so that only the inflated layout draws; otherwise the default dialog
            // frame would show around it.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        contentView = View.inflate(context, LayoutRes2.dialogPolicySecond, null);
        confirmButton = (TextView) contentView.findViewById(CommonIds.dialogConfirm);
        cancelButton = (TextView) contentView.findViewById(CommonIds.dialogCancel);
        container = (FrameLayout) contentView.findViewById(CommonIds.dialogContent);
        verticalDivider = contentView.findViewById(CommonIds.dialogDividerVertical);
        horizontalDivider = contentView.findViewById(CommonIds.dialogDividerHorizontal);
        // Paired with onTouch so that lifting a finger on the cancel button triggers its click
        // listener.
        cancelButton.setOnTouchListener(this);
    }

    /**
     * All four views are reset to visible before hiding, so state from an earlier show does not
     * stick.
     */
    private void updateVisibility() {
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        verticalDivider.setVisibility(View.VISIBLE);
        horizontalDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(this.cancelButton.getText())) {
            cancelButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.confirmButton.getText())) {
            confirmButton.setVisibility(View.GONE);
        }

        // The vertical divider stays while either button has text and is hidden only when both are
        // empty.
        if (TextUtils.isEmpty(this.cancelButton.getText()) && TextUtils.isEmpty(this.confirmButton.getText())) {
            verticalDivider.setVisibility(View.GONE);
        }

        // The horizontal divider is hidden as soon as either button is empty. For example, confirm
        // text with no cancel text hides the cancel button and this divider but keeps the vertical
        // one.
        if (TextUtils.isEmpty(this.cancelButton.getText()) || TextUtils.isEmpty(this.confirmButton.getText())) {
            horizontalDivider.setVisibility(View.GONE);
        }
    }

    public void setConfirmButton(String text, final View.OnClickListener clickListener) {
        this.confirmButton.setText(text);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UPPolicySecondDialog.this.dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

            }
        });
    }

    /**
     * Controls whether the back key closes the dialog.
     */
    public void setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
    }

    /**
     * Controls whether touching outside the window closes the dialog.
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelButton(String text, final View.OnClickListener clickListener) {
        this.cancelButton.setText(text);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UPPolicySecondDialog.this.dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

            }
        });
    }

    /**
     * Clears any earlier custom view so the container holds exactly one child, then makes it
     * visible.
     */
    public void setCustomView(View view) {
        this.container.removeAllViews();
        this.container.addView(view);
        this.container.setVisibility(View.VISIBLE);
    }

    public void show() {
        this.updateVisibility();
        // The width is 3/4 of the screen in portrait and 3/7 in landscape. For example, a 1080 px
        // portrait screen gives 810 px.
        int cellNums = 4;
        int orient = UPPolicySecondDialog.this.context.getResources().getConfiguration().orientation;
        if (orient == Configuration.ORIENTATION_LANDSCAPE) {
            cellNums = 7;
        }

        try {
            this.dialog.show();
            Window window = this.dialog.getWindow();
            if (window != null) {
                // Set after show() so that AlertDialog's own layout, installed while showing, does
                // not replace it.
                window.setContentView(contentView);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(UPPolicySecondDialog.this.context) * 3 / cellNums;
                window.setAttributes(params);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Consumes only ACTION_UP on the cancel button and turns it into a click. Every other event
     * returns false for default handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (v == this.cancelButton && event.getAction() == MotionEvent.ACTION_UP) {
            cancelButton.performClick();
            return true;
        }

        return false;
    }
}
