/*
 * Wraps an Android Dialog whose content view is inflated from a layout chosen by a subclass, then
 * shows it docked to the bottom or right edge of the screen. The constructor calls getLayoutId and
 * initView itself, so a subclass must be ready for both before its own constructor body and field
 * initializers run.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrodor.market.MarketStyles;

import app.util3.ScreenUtils;

public abstract class BaseDialog {
    protected Dialog dialog;
    protected Context context;

    /**
     * The order matters: the layout is inflated and attached first, then initView receives the
     * same root view to find its children.
     */
    BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, MarketStyles.dialogTheme);
        View rootView = View.inflate(context, getLayoutId(), null);
        dialog.setContentView(rootView);
        initView(rootView);
    }

    abstract int getLayoutId();

    abstract void initView(View contentView);

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Stretches the window to full width with content height, setting the layout before show so
     * the first frame already has this size.
     */
    public void showAtBottom() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    /**
     * Uses half the screen width at full height; on a 1080 px wide screen the window is 540 px
     * wide.
     */
    public void showAtRight() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.RIGHT);
                window.setLayout(ScreenUtils.getScreenWidth(context)  / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.show();
        }
    }
}
