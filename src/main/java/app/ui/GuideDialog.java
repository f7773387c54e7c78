/*
 * Shows a one-time, full-height dialog that asks the user to turn on notifications. showOnce
 * checks that notifications are off and that the stored check count is still 0, raises the count
 * and shows the dialog. onCreate wires the buttons, the content and the outside area to onClick,
 * which dismisses the dialog and, for the open button, first opens the notification settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.velrodor.common.AppConfig;
import com.velrodor.common.util.AndroidUtils;

import app.analytics.StatisticsHelper;
import app.res.QuickSettingIds;
import app.res.QuickSettingLayout;
import app.res.StyleRes;

public class GuideDialog extends Dialog implements View.OnClickListener {

    private boolean cancelOnTouchOutside;

    public GuideDialog(Context context, boolean cancelOnTouchOutside) {
        super(context, StyleRes.styleId);

        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public static Dialog showOnce(Context context, boolean cancelOnTouchOutside) {
        if (AndroidUtils.areNotificationsEnabled(context)) {
            return null;
        }

        // The count is raised before showing, so a failed show still uses up the single chance.
        int count = AppConfig.getNotificationCheckTimes(context);
        if (count >= 1) {
            return null;
        }
        AppConfig.setNotificationCheckTimes(context, count + 1);

        GuideDialog dialog = new GuideDialog(context, cancelOnTouchOutside);
        dialog.showSafely();

        return dialog;
    }

    public void showSafely() {
        // Any exception from show is discarded, and the caller still receives the dialog object
        // even if it never appeared.
        try {
            show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the outside view dismisses only when the constructor flag allows it. The
        // content view is registered too but matches no branch, so tapping it does nothing.
        if (v.getId() == QuickSettingIds.outside) {
            if (cancelOnTouchOutside) {
                dismiss();
            }
        } else if (v.getId() == QuickSettingIds.openButton) {
            AndroidUtils.openNotificationSettings(getContext());
            dismiss();
        } else if (v.getId() == QuickSettingIds.closeButton) {
            dismiss();
        } else if (v.getId() == QuickSettingIds.cancelButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setContentView(QuickSettingLayout.guideDialog);
        findViewById(QuickSettingIds.outside).setOnClickListener(this);
        findViewById(QuickSettingIds.content).setOnClickListener(this);
        findViewById(QuickSettingIds.closeButton).setOnClickListener(this);
        findViewById(QuickSettingIds.openButton).setOnClickListener(this);
        findViewById(QuickSettingIds.cancelButton).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Stretches the window to full height so the layout, including the outside area, fills
            // it vertically.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        StatisticsHelper.endEvent("1008001");
    }
}
