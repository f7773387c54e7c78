/*
 * Shows a full-screen pick list over a translucent backdrop and reports how it closed. A click on
 * the view IdRes2.p hands the current item to the select listener, while every other way of
 * dismissing, whether the other two views, an outside touch or back, ends in the cancel listener.
 * The confirmed flag links the two paths, since both close through dismiss.
 */
package com.velrodor.base2.ui.pickview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import app.pickview.CancelListener;
import pickview.PickAdapter;
import app.pickview.SelectListener;

import resources.IdRes2;
import resources.LayoutRes;
import app.res.StyleRes;

/**
 * 点击后弹出的选择框
 */
public class ChoosePopView extends PopupWindow implements View.OnClickListener {

    private UPPickView pickView;

    private SelectListener selectListener;

    private CancelListener cancelListener;

    /**
     * Set only when a select listener received the confirmed item; checked on dismiss to decide
     * whether cancel fires. It is reset on each show, so every showing decides cancel afresh.
     */
    private boolean confirmed = false;

    public ChoosePopView(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(LayoutRes.a, null));

        // Black at alpha 0x99, which is 153 of 255, so the backdrop is about 60 percent opaque.
        ColorDrawable dw = new ColorDrawable(0x99000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setAnimationStyle(StyleRes.a);

        getContentView().findViewById(IdRes2.c).setOnClickListener(this);
        getContentView().findViewById(IdRes2.o).setOnClickListener(this);
        getContentView().findViewById(IdRes2.p).setOnClickListener(this);
        pickView = getContentView().findViewById(IdRes2.h);
        pickView.setLoop(false);

        // PopupWindow calls this from dismiss itself, so it runs for button clicks as well as
        // outside touches.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed && cancelListener != null) {
                    //只有在非确定状态下等pop消息失才能调用cancel
                    cancelListener.onCancel();
                }
            }
        });
    }

    /**
     * 设置选择项目列表
     *
     * @param items 选择项目
     */
    public void setItems(List<String> items) {
        // A null or empty list clears the adapter rather than building an empty one.
        if (items == null || items.isEmpty()) {
            pickView.setAdapter(null);
        } else {
            PickAdapter<String> adapter = new PickAdapter<>(items);
            pickView.setAdapter(adapter);
        }
    }

    /**
     * 取消监听
     *
     * @param cancelListener 取消监听
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 选择完后监听函数
     *
     * @param selectListener 选择监听
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 显示选择面板
     *
     * @param parent 要显示在的父面板
     */
    public void show(View parent) {
        confirmed = false;
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both of these ids only dismiss; with confirmed still false from show, the dismiss
        // listener then reports a cancel.
        if (id == IdRes2.c) {
            dismiss();
        } else if (id == IdRes2.o) {
            dismiss();
        } else if (id == IdRes2.p) {
            // confirmed must be set before dismiss, which runs the dismiss listener at once; with
            // no select listener it stays false, so the close counts as a cancel.
            if (selectListener != null) {
                //只有在确定状态下才可调用回调
                selectListener.onSelect(pickView.getCurrentItem());
                confirmed = true;
            }
            dismiss();
        }
    }
}
