/*
 * Recycler adapter that binds UPBottomItem rows for a BottomItemDialog: each row shows the item's
 * name, is marked selected when the item is chosen, and hides its divider on the last row.
 */
package com.velrodor.market.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.market.MarketViewIds;

import java.util.List;

class MarketIntervalIndexChangeDialogClosure extends UPBaseRecyclerAdapter<UPBottomItem> {

    BottomItemDialog owner;

    MarketIntervalIndexChangeDialogClosure(BottomItemDialog dlg, int layoutResId, List<UPBottomItem> data) {
        super(layoutResId, data);
        this.owner = dlg;
    }

    @Override
    public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int position, View convertView) {
        // An empty or null name leaves the text view as it is rather than clearing it.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(MarketViewIds.itemNameText, item.getName());
        }
        helper.setSelected(MarketViewIds.itemNameText, item.isChoose());
        // 最后一项不显示分割线
        helper.setVisible(MarketViewIds.itemDivider, position != getItemCount() - 1);
        TextView tv = (TextView) helper.getView(MarketViewIds.itemNameText);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
        params.setMargins(0,0,0,0);
    }

}
