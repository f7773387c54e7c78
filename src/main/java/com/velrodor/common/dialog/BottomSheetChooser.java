/*
 * Shows a bottom-sheet list where one item at a time carries the chosen flag, and reports the
 * picked item to a ResultCallback. The constructor builds the whole dialog at once and asks the
 * subclass for its adapter, so createAdapter runs before any subclass field initializers. Item
 * clicks and button clicks all lead to select, which rewrites every item's flag and refreshes the
 * adapter. When closing, select also fires the callback and dismisses. show records the chosen
 * index on opening so the confirm-mode path of onConfirmClick can restore it, and setShowConfirm
 * changes an item click from picking at once to marking only.
 */
package com.velrodor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import app.util3.ScreenUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.common.CommonIds;
import com.velrodor.common.CommonStyles;
import resources.LayoutRes2;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BottomSheetChooser<T extends UPBottomItem> {

    private final Activity activity;
    private WeakReference<Activity> activityRef;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    protected RecyclerView recyclerView;
    private List<T> items;
    private UPBaseRecyclerAdapter<T> adapter;
    private ResultCallback<T> callback;
    private boolean showConfirm;
    /**
     * Index of the last tapped row. Only onConfirmSelected reads it. It starts at 0 and is never
     * reset between shows.
     */
    private int selectedIndex;
    //弹窗打开时选中项的索引，如若取消，则复原
    private int initialIndex;

    public BottomSheetChooser(Activity activity, List<T> items) {
        this.activityRef = new WeakReference<>(activity);
        this.activity = this.activityRef.get();
        this.items = items;
        this.initDialog();
    }

    private void initDialog() {
        this.dialog = new BottomSheetDialog(this.activity, CommonStyles.bottomSheetTheme);
        this.dialog.setContentView(LayoutRes2.dialogBottomChooser);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        ConstraintLayout rootView = (ConstraintLayout) this.dialog.findViewById(CommonIds.bottomSheetRoot);
        // Stretches the sheet's root to the full screen width, as measured by ScreenUtils.
        rootView.getLayoutParams().width = ScreenUtils.getScreenWidth(this.activity);
        this.titleView = (TextView) this.dialog.findViewById(CommonIds.bottomSheetTitle);
        this.cancelView = (TextView) this.dialog.findViewById(CommonIds.bottomSheetCancel);
        this.confirmView = (TextView) this.dialog.findViewById(CommonIds.bottomSheetConfirm);
        this.recyclerView = (RecyclerView) this.dialog.findViewById(CommonIds.bottomSheetList);
        this.cancelView.setOnClickListener(this::onCancelClick);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        // createAdapter is abstract and is called during construction, so an implementation must
        // not rely on its own subclass fields, which are still unset at this point.
        this.adapter = this.createAdapter();
        this.adapter.setOnItemClickListener(this::onItemClick);
        this.recyclerView.setAdapter(this.adapter);
        this.dialog.setOnDismissListener(this::onDialogDismiss);
        // A view holds a single click listener, so this replaces onCancelClick and the cancel view
        // ends up running onConfirmClick.
        this.cancelView.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        this.dialog.dismiss();
    }

    protected abstract UPBaseRecyclerAdapter<T> createAdapter();

    /**
     * With no confirm button and no callback set, a tap changes nothing: the row is neither marked
     * nor reported.
     */
    private void onItemClick(RecyclerView parent, View view, int position) {
        selectedIndex = position;
        if (showConfirm) {
            //展示确定按钮时，点击item仅选中，点击确定时再关闭
            select(position, false);
        } else {
            //不展示按钮时，点击item后默认选择，并关闭弹窗
            if (callback != null) {
                select(position, true);
            }
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        this.activityRef = null;
    }

    //取消：展示确定按钮时恢复打开弹窗时的选中项，否则关闭弹窗
    private void onConfirmClick(View v) {
        // In confirm mode this marks the index recorded by show again and reports it before
        // closing. For example, if the sheet opened on item 2 and item 4 was tapped, item 2 is
        // flagged again and returned.
        if (showConfirm) {
            select(initialIndex, true);
        } else {
            dismiss();
        }
    }

    /**
     * Wired only by setShowConfirm. It commits the last tapped row, or row 0 if nothing has been
     * tapped since construction.
     */
    private void onConfirmSelected(View v) {
        select(selectedIndex, true);
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * 在数据中找到选中的项目
     */
    public int findChosenIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChoose()) {
                return i;
            }
        }
        // With no chosen item, or an empty list, the result is 0, so a caller cannot tell "first
        // item chosen" from "none chosen".
        return 0;
    }

    /**
     * 选中指定项，close为true时回调结果并关闭弹窗
     */
    public BottomSheetChooser<T> select(int index, boolean close) {
        // When AndroidUtils.isValidIndex rejects the index, only a log line is written, and the
        // flags, adapter and dialog stay as they are.
        if (AndroidUtils.isValidIndex(items, index)) {
            for (int i = 0; i < items.size(); i++) {
                // Exactly one flag ends up true. For three items and index 1 the flags become
                // false, true, false.
                items.get(i).setChoose(i == index);
            }
            adapter.setNewData(this.items);
            if (close) {
                T selectItem = this.items.get(index);
                // The dialog closes only when a callback is set. Without one, select(i, true) just
                // marks the item.
                if (callback != null && selectItem != null) {
                    callback.onResult(items.get(index));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        } else {
            AndroidUtils.logInfo("数据为空或越界");
        }
        return this;
    }

    public BottomSheetChooser<T> setResultListener(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 展示确定按钮，当点击item时，标记为选中，点击确定按钮时，更新设置
     */
    public BottomSheetChooser<T> setShowConfirm(boolean bool) {
        this.showConfirm = bool;
        // The confirm listener is attached here rather than in initDialog, so confirmView does
        // nothing until this is called. It is attached even when bool is false.
        confirmView.setOnClickListener(this::onConfirmSelected);
        return this;
    }

    public BottomSheetChooser<T> show() {
        // Guarded so that a repeated call does not show the dialog twice, while initialIndex is
        // still read again on every call.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }

        //记录打开时的选中项，取消时恢复
        initialIndex = findChosenIndex();
        return this;
    }
}
