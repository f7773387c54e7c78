/*
 * Shows a centered notice with a title, a message and one confirm button, sized to a fraction of
 * the screen width. The constructor creates an AlertDialog with a transparent window background,
 * inflates the custom layout and installs a default confirm label whose listener only dismisses.
 * show hides any of the three views whose text is empty, shows the dialog, then puts the custom
 * layout into the window and narrows it.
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

public class UPPermissionCheckDialog implements View.OnTouchListener {
    private Context context;
    private AlertDialog dialog;
    private View contentView;
    private TextView titleView;
    private TextView confirmButton;
    private TextView messageView;
    private FrameLayout container;

    @SuppressLint("ClickableViewAccessibility")
    public UPPermissionCheckDialog(Context context) {
        this.context = context;
        // The ContextThemeWrapper gives the dialog CommonStyles.dialogTheme rather than the
        // caller's theme.
        this.dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, CommonStyles.dialogTheme)).create();

        Window dialogWindow = this.dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent background lets the inflated layout draw its own shape instead of the
            // default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        contentView = View.inflate(context, LayoutRes2.dialogPermissionCheck, null);
        titleView = (TextView) this.contentView.findViewById(CommonIds.dialogTitle);
        confirmButton = (TextView) this.contentView.findViewById(CommonIds.dialogConfirm);
        // The message view is looked up by the dialogCancel id.
        messageView = (TextView) this.contentView.findViewById(CommonIds.dialogCancel);
        container = (FrameLayout) this.contentView.findViewById(CommonIds.dialogContent);
        // Together with onTouch, lifting a finger on the message counts as a click.
        messageView.setOnTouchListener(this);
        // Default label with an empty listener, so tapping the button only dismisses until
        // setConfirmButton is called again.
        setConfirmButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Everything is made visible first, so a view hidden on an earlier show comes back once it has
     * text.
     */
    private void updateVisibility() {
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(this.titleView.getText())) {
            titleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(this.messageView.getText())) {
            messageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.confirmButton.getText())) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void setConfirmButton(String text, final View.OnClickListener clickListener) {
        this.confirmButton.setText(text);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismisses before calling the caller's listener, so that listener runs with the
                // dialog already closing.
                UPPermissionCheckDialog.this.dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }

            }
        });
    }

    public void show() {
        this.updateVisibility();
        // The width is three cells out of four in portrait and out of seven in landscape. A 1080
        // px portrait screen gives 1080 × 3 / 4 = 810 px; a 2340 px landscape screen gives 7020 /
        // 7 = 1002 px after integer division.
        int cellsNum = 4;
        int orent = UPPermissionCheckDialog.this.context.getResources().getConfiguration().orientation;
        if (orent == Configuration.ORIENTATION_LANDSCAPE) {
            cellsNum = 7;
        }

        try {
            this.dialog.show();
            Window window = this.dialog.getWindow();
            if (window != null) {
                // The custom view is set after show(), because AlertDialog installs its own layout
                // while showing and would otherwise replace it.
                window.setContentView(contentView);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(UPPermissionCheckDialog.this.context) * 3 / cellsNum;
                window.setAttributes(params);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Consumes only ACTION_UP on the message view and turns it into performClick. Other events and
     * other views fall through to normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (v == this.messageView) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                messageView.performClick();
                return true;
            }
        }
        return false;
    }
}
