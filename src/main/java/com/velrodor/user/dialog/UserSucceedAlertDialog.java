/*
 * Wraps a themed AlertDialog that shows a short message in a 90 by 90 dp box, with a transparent
 * background and no dimming of the screen behind. The constructor builds the dialog and inflates
 * the content view, and the setters fill the message and dismiss listener and return this so calls
 * can be chained. show() then displays the dialog and afterwards installs the content view and
 * size. Any exception from show or dismiss is caught and dropped.
 */
package com.velrodor.user.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util3.ScreenUtils;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsSecondary;

/**
 * 成功弹窗
 */
public class UserSucceedAlertDialog {

    private Context context;
    private AlertDialog dialog;
    private TextView messageView;
    private View contentView;

    public UserSucceedAlertDialog(Context context) {
        this.context = context;
        // ContextThemeWrapper applies the alert theme to the builder, so the dialog takes that
        // style rather than the caller's theme.
        this.dialog = (new AlertDialog.Builder(new ContextThemeWrapper(context, UserResourceIdsSecondary.alertDialogTheme)))
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the dialog at full brightness.
            window.setDimAmount(0.0f);
        }
        this.contentView = View.inflate(context, UserLayoutIds.alertDialog, null);
        this.messageView = contentView.findViewById(UserResourceIds.alertMessageText);
    }

    /**
     * Any exception thrown while dismissing is caught and ignored, so this never throws to the
     * caller.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * getText keeps any styled spans in the resource text, and the call returns this for chaining.
     */
    public UserSucceedAlertDialog setMessageResId(int resId) {
        setMessage(context.getText(resId));
        return this;
    }

    public UserSucceedAlertDialog setMessage(CharSequence msg) {
        messageView.setText(msg);
        return this;
    }

    public UserSucceedAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (dialog != null && listener != null) {
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void show() {
        try {
            // The content view and size are set after show(), because AlertDialog installs its own
            // content when it is shown and that would replace a view set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(contentView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width and height are both 90 dp, converted to pixels by ScreenUtils.dpToPx.
                layoutParams.width = ScreenUtils.dpToPx(90.0F);
                layoutParams.height = ScreenUtils.dpToPx(90.0F);
                window.setAttributes(layoutParams);
            }
        } catch (Exception ignored) {
        }
    }
}
