/*
 * Bottom chooser listing UPBottomItem rows, where each row shows the item's name and is marked
 * selected when isChoose is true. The public setters wrap superclass builder methods and cast
 * their result back to this type, so calls can be chained.
 */
package com.velrodor.market.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import callback.ResultCallback;

import com.velrodor.common.dialog.BottomSheetChooser;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

import java.util.List;

public class MarketSubjectChangeDialog extends BottomSheetChooser<UPBottomItem> {

    /**
     * Kept so createAdapter can give the adapter the same list that was passed to the superclass.
     */
    private final List<UPBottomItem> items2;
    private final Activity activity2;

    public MarketSubjectChangeDialog(Activity activity, List<UPBottomItem> items) {
        super(activity, items);
        this.items2 = items;
        this.activity2 = activity;
    }

    @Override
    protected UPBaseRecyclerAdapter<UPBottomItem> createAdapter() {
        return new UPBaseRecyclerAdapter<UPBottomItem>(MarketLayoutIds.subjectChangeItem, items2) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPBottomItem item, int position, View view) {
                // An empty or null name leaves whatever text the row already shows.
                if (!TextUtils.isEmpty(item.getName())) {
                    holder.setText(MarketViewIds.itemName, item.getName());
                }
                holder.setSelected(MarketViewIds.itemName, item.isChoose());
            }
        };
    }

    @Override
    public MarketSubjectChangeDialog select(int index, boolean fromUser) {
        return (MarketSubjectChangeDialog) super.select(index, fromUser);
    }

    public MarketSubjectChangeDialog setChooseCallback(ResultCallback<UPBottomItem> chooseCallback) {
        return (MarketSubjectChangeDialog) super.setResultListener(chooseCallback);
    }

    /**
     * Multi-choice is expressed by turning on the superclass confirm button.
     */
    public MarketSubjectChangeDialog setMultiChoice(boolean multiChoice) {
        return (MarketSubjectChangeDialog) super.setShowConfirm(multiChoice);
    }
}
