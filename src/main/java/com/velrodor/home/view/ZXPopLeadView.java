/*
 * A titled card with up to three Target2 rows, each showing a name and a coloured change value,
 * plus a no-data state. It uses the view_zx_fen_kou layout and the zxFenKouViewAttrs attribute
 * set. setData keeps the list so updateChange can copy live Session2 change ratios into matching
 * items by code and refresh the shown rows. Views are created in onFinishInflate, and updateChange
 * has no effect before a non-empty setData.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.StyleableAttrs;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.znz.goldfinger.R;

import java.util.List;

import app.quote.model.Session2;

import model.Target2;

public class ZXPopLeadView extends LinearLayout {

    private TextView noDataView;
    private String title;
    private LinearLayout listParent;
    private View[] itemViews = new View[3];
    /**
     * This is the list passed to setData, held by reference. updateChange changes the weights of
     * these same objects.
     */
    private List<Target2> stocks;

    public ZXPopLeadView(@NonNull Context context) {
        super(context);
    }

    public ZXPopLeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only index 0, the title, is read from this attribute set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.zxFenKouViewAttrs);
        title = typedArray.getString(0);
        typedArray.recycle();
    }

    private void onStockClick(Target2 data, View view) {
        UPRouterUtil.openSingleStockTabEx(getContext(), data.getMax(), data.getNote(), "101", "31","zx_ltmx_llgg");
    }

    /**
     * A session matches an item when its code equals getNote, and the weight becomes changeRatio *
     * 100. A ratio of 0.015 stores 1.5 and shows from 0.015. Matches at index 3 or later update
     * only the item. Any exception, including stocks being null before setData, is swallowed after
     * the earlier updates have been applied.
     */
    public void updateChange(List<Session2> data) {

        try {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < stocks.size(); j++) {
                    if (data.get(i).code.equals(stocks.get(j).getNote())) {
                        Target2 item = stocks.get(j);
                        item.setWeight(data.get(i).changeRatio * 100);
                        if (j < 3) {
                            View view = itemViews[j];
                            TextView changeRatioView = view.findViewById(R.id.tv_value);
                            ListCellTextBinder.setChangeTextAndColor(getContext(), changeRatioView, item.getWeight() / 100.0, item.getWeight(), item.getWeight());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void showContent() {
        listParent.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    public void showNoData() {
        listParent.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // In this layout the list container has the id linear_layout; here it becomes listParent.
        View content = inflater.inflate(R.layout.view_zx_fen_kou, this, true);
        noDataView = content.findViewById(R.id.tv_no_data);
        listParent = content.findViewById(R.id.linear_layout);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);


        LayoutInflater listInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 3; i++) {
            View view = listInflater.inflate(R.layout.list_zx_pop_stock_child_item, listParent, false);
            this.itemViews[i] = view;
            listParent.addView(view);
        }
    }

    public void setData(List<Target2> data) {
        // An empty or null list shows the no-data view and keeps the previous stocks and rows.
        if (data == null || data.size() == 0) {
            showNoData();
            return;
        }
        showContent();
        this.stocks = data;
        int rank = Math.min(data.size(), 3);
        // Rows past the data are INVISIBLE rather than GONE, so the card keeps three rows of
        // height.
        for (int i = 0; i < 3; i++) {
            View view = itemViews[i];
            view.setVisibility(i < rank ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < rank; i++) {
            Target2 item = data.get(i);
            View view = itemViews[i];

            TextView nameView = view.findViewById(R.id.tv_name);
            TextView valueView = view.findViewById(R.id.tv_value);
            nameView.setText(item.getName());
            // The weight is stored scaled by 100, so dividing gives the ratio: a weight of 3.25 is
            // passed as 0.0325.
            ListCellTextBinder.setChangeTextAndColor(getContext(), valueView, (item.getWeight() / 100.0), item.getWeight(), data.get(i).getWeight());
            view.setOnClickListener(v -> onStockClick(item, v));
        }

    }
}
