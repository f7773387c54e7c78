/*
 * Wraps a platform AlertDialog whose window content is replaced by an inflated layout with a
 * title, a custom content container and up to two text buttons. Callers set the title, buttons and
 * custom view in any order before show(). show() hides the parts left empty, puts the layout into
 * the dialog window and sizes the window as a fraction of the screen width. Both button setters
 * dismiss the dialog before running the caller's listener, and the negative button fires its click
 * from a touch listener when the finger lifts.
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

/**
 * 标题、按钮和自定义内容的对话框
 */
public class CommonAlertDialog implements View.OnTouchListener {
    private Context context;
    /**
     * Created once in the constructor; show() and both button handlers act on this same instance.
     */
    private AlertDialog alertDialog;
    private TextView titleView;
    private FrameLayout customContainer;
    private TextView positiveButton;
    private TextView negativeButton;
    private View dividerView;
    private View buttonDivider;
    /**
     * Root of the inflated layout. It is not attached to anything until show() sets it as the
     * window content.
     */
    private View contentView;

    @SuppressLint("ClickableViewAccessibility")
    public CommonAlertDialog(Context context, boolean isLandscape) {
        this.context = context;
        // The theme wrapper applies the ALERT style. The transparent window background below lets
        // the inflated layout's own background show, without the default frame behind it.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, CommonStyles.ALERT)).create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The flag only chooses between the regular and the large layout; the window width is
        // worked out later from the orientation at the time of show().
        contentView = View.inflate(context, (isLandscape ? LayoutRes2.ALERT_DIALOG_LARGE : LayoutRes2.ALERT_DIALOG), null);

        titleView = contentView.findViewById(CommonIds.TITLE);
        positiveButton = contentView.findViewById(CommonIds.POSITIVE_BUTTON);
        negativeButton = contentView.findViewById(CommonIds.NEGATIVE_BUTTON);
        customContainer = contentView.findViewById(CommonIds.CUSTOM_CONTAINER);
        dividerView = contentView.findViewById(CommonIds.DIVIDER);
        buttonDivider = contentView.findViewById(CommonIds.BUTTON_DIVIDER);

        //处理按钮的手动点击事件
        negativeButton.setOnTouchListener(this);
    }

    /**
     * Recomputed on each show(). Every part is first made visible, then each part with empty text
     * is hidden, so a second show() after changing texts reflects the new state. The outer divider
     * is hidden only when both buttons are empty, the divider between buttons when either is. For
     * example, with only a positive text, the negative button and the middle divider are hidden
     * while the outer divider stays.
     */
    private void refreshVisibility() {
        titleView.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText())) {
            negativeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(positiveButton.getText())) {
            positiveButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText()) && TextUtils.isEmpty(positiveButton.getText())) {
            dividerView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(negativeButton.getText()) || TextUtils.isEmpty(positiveButton.getText())) {
            buttonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 设置positive按钮的文本和点击事件，点击时先关闭对话框
     *
     * @param text    文本
     * @param onClick 点击事件
     */
    public void setPositiveButton(String text, final View.OnClickListener onClick) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });
    }

    /**
     * 设置是否可取消
     */
    public void setCancelable(boolean isCancelable) {
        // Delegates to the wrapped dialog; false also stops the back key from closing it.
        alertDialog.setCancelable(isCancelable);
    }

    /**
     * 设置点击外部是否可取消
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * 设置negative按钮的文本和点击事件，点击时先关闭对话框
     *
     * @param text    按钮文本
     * @param onClick 点击事件
     */
    public void setNegativeButton(String text, final View.OnClickListener onClick) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });
    }

    /**
     * 设置negative按钮的字体颜色
     *
     * @param color 字体颜色
     */
    public void setNegativeButtonColor(int color) {
        negativeButton.setTextColor(color);
    }

    /**
     * 设置自定义内容视图
     *
     * @param view 展示的自定义视图
     */
    public void setCustomView(View view) {
        // Removing the old children first keeps exactly one custom view in the container, so a
        // second call replaces the content instead of stacking it.
        customContainer.removeAllViews();
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 显示
     */
    public void show() {
        refreshVisibility();
        // Orientation is read from the current configuration, not from the constructor flag:
        // landscape gives a divisor of 7 and portrait gives 4.
        int orientation = context.getResources().getConfiguration().orientation;
        int widthSize = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 7 : 4;
        // Any exception thrown while showing or sizing the dialog is caught and ignored, so show()
        // never throws to its caller.
        try {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                // The layout and size are set only after show(), because the AlertDialog builds
                // its own content on first show and would otherwise replace them.
                window.setContentView(contentView);
                WindowManager.LayoutParams params = window.getAttributes();
                // Multiplying before dividing keeps integer precision. A 1080 px portrait screen
                // gives 1080*3/4 = 810 px; a 2340 px landscape screen gives 7020/7 = 1002 px.
                params.width = ScreenUtils.getScreenWidth(context) * 3 / widthSize;
                window.setAttributes(params);
            }
        } catch (Exception e) {
        }
    }

    //点击事件处理
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift on the negative button is consumed and turned into performClick, so
        // the view's own click detection never sees that lift. Down and move events return false,
        // so pressed-state handling goes on. The code does not check where the finger lifts.
        if (v == negativeButton) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                negativeButton.performClick();
                return true;
            }
        }
        return false;
    }
}
