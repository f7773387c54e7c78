/*
 * Base class for plain bottom-sheet dialogs. The constructor creates a BottomSheetDialog with the
 * shared style, inflates the subclass layout, sets it as content and passes it to initView. show
 * pins the window to the bottom at full width before showing it.
 */
package com.velrodor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.common.CommonStyles;

public abstract class UPCommonBottomDialog {
    protected Context context;
    protected Dialog dialog;

    /**
     * getLayoutResId and initView run inside this constructor, before a subclass constructor body
     * runs. Any subclass fields assigned there still hold default values during those calls.
     */
    public UPCommonBottomDialog(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(this.context, CommonStyles.bottomSheetDialog);
        View view = View.inflate(context, getLayoutResId(), null);
        this.dialog.setContentView(view);
        initView(view);
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Bottom-aligned, full width, wrap content height.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.dialog.show();
        }
    }
}
