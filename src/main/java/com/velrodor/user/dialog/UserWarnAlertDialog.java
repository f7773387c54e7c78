/*
 * Builds a themed AlertDialog with a transparent, undimmed window and inflates the shared alert
 * layout, keeping a reference to its message text view. Only the constructor is defined, so the
 * dialog and views stay in private fields.
 */
package com.velrodor.user.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsSecondary;

/**
 * 警告弹窗
 */
public class UserWarnAlertDialog {
    private Context context;
    private AlertDialog dialog;
    private TextView messageView;
    private View contentView;

    public UserWarnAlertDialog(Context context) {
        this.context = context;
        this.dialog = (new AlertDialog.Builder(new ContextThemeWrapper(context, UserResourceIdsSecondary.alertDialogTheme)))
                .create();
        // The window can be null, so the background and dim settings are applied only when it
        // exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.0f);
        }
        // The layout is inflated with no parent, so its size comes from the dialog window that
        // hosts it.
        this.contentView = View.inflate(context, UserLayoutIds.alertDialog, null);
        this.messageView = contentView.findViewById(UserResourceIds.alertMessageText);
    }

}
