/*
 * Bottom menu for one stock with edit-group, sort and close actions. Sort re-adds the stock
 * through OptionalDataGateway.addPositions and reports the result in a toast. Edit opens an
 * UPNewEditOptGroupDialog for the same stock and closes this menu.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.view.View;

import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.util.UPToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.user.model.OptionalStock;

import app.optional.OptionalDataGateway;

import app.quote.model.Session2;

/**
 * 自选股编辑分组弹框
 */

public class OptGroupMenuDialog extends UPCommonBottomDialog implements View.OnClickListener {

    private Context mContext;
    private Session2 stockInfo;
    /**
     * Created on the first edit click and reused afterwards, so repeated edits show the same
     * dialog instance.
     */
    private UPNewEditOptGroupDialog editDialog;

    public OptGroupMenuDialog(Context context, Session2 stockInfo) {
        super(context);
        this.mContext = context;
        this.stockInfo = stockInfo;
    }

    /**
     * Only -1 counts as failure; every other code shows the success text. The menu is dismissed
     * after the toast, but not when the context is null.
     */
    private void showResultToast(int code) {
        if (mContext == null) {
            return;
        }
        int resId = StringIds.SORT_SUCCESS;
        if (code == -1) {//排序失败
            resId = StringIds.SORT_FAILURE;
        }
        UPToastUtil.show(mContext, resId);
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.OPT_GROUP_MENU;
    }

    @Override
    public void initView(View dialogView) {
        dialogView.findViewById(CommonIds.EDIT_GROUP_BUTTON).setOnClickListener(this);
        dialogView.findViewById(CommonIds.SORT_BUTTON).setOnClickListener(this);
        dialogView.findViewById(CommonIds.CLOSE_BUTTON).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == CommonIds.SORT_BUTTON) {
            // A list holding only this stock, with just id and host set, is added again; the add
            // places it before the first stock of the default group.
            List<OptionalStock> stockList = new ArrayList<>();
            OptionalStock optionalStock = new OptionalStock();
            optionalStock.setCode = stockInfo.setCode;
            optionalStock.code = stockInfo.code;
            stockList.add(optionalStock);
            // The result code comes back through showResultToast, which also closes the menu.
            OptionalDataGateway.addPositions(mContext, stockList, OptGroupMenuDialog.this::showResultToast);
        } else if (id == CommonIds.EDIT_GROUP_BUTTON) {
            if (editDialog == null) {
                editDialog = new UPNewEditOptGroupDialog(mContext, stockInfo);
            }
            // Set to true before every show, including when the instance is reused.
            editDialog.setDefaultSelected(true);
            editDialog.show();
            // The edit dialog is shown before this menu is dismissed.
            dismiss();
        } else if (id == CommonIds.CLOSE_BUTTON) {
            dismiss();
        }
    }
}
