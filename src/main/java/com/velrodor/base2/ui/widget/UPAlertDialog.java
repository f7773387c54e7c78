/*
 * Builds a platform AlertDialog from a theme-wrapped context, clears its window background and
 * inflates a custom layout. Once per instance, it looks up the title, subtitle, confirm and cancel
 * text views, the button container, the divider and the footer in that layout and keeps them in
 * final fields.
 */
package com.velrodor.base2.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import resources.IdRes2;
import res.KeyUtil;
import resources.StringRes2;

public class UPAlertDialog {

    private final Context mContext;

    private final AlertDialog mDialog;

    private final View mContentView;

    private final TextView mTitleView;

    private final TextView mSubtitleView;

    private final TextView mConfirmView;

    private final TextView mCancelView;

    private final FrameLayout mButtonContainer;

    private final View mDivider;

    private final View mFooter;

    public UPAlertDialog(Context context) {
        mContext = context;
        // The ContextThemeWrapper puts the given theme on top of the caller's context, and the
        // dialog takes its default styling from that theme.
        mDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, KeyUtil.alert_dialog_theme)).create();
        Window window = mDialog.getWindow();
        // getWindow can return null, so the background is replaced only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Inflated with no parent, so the root element's layout attributes are not turned into
        // layout params here.
        mContentView = View.inflate(context, StringRes2.alert_dialog, null);
        mTitleView = (TextView) mContentView.findViewById(IdRes2.title);
        mSubtitleView = (TextView) mContentView.findViewById(IdRes2.subtitle);
        mConfirmView = (TextView) mContentView.findViewById(IdRes2.confirm);
        mCancelView = (TextView) mContentView.findViewById(IdRes2.cancel);
        mButtonContainer = (FrameLayout) mContentView.findViewById(IdRes2.button_container);
        mDivider = mContentView.findViewById(IdRes2.divider);
        mFooter = mContentView.findViewById(IdRes2.footer);
    }
}
