/*
 * A titled card with up to two Target2 rows, each showing a name, a formatted kind/limit label and
 * a coloured change value. setData keeps the list so that updateChange can later copy live
 * Session2 change ratios into matching items by code and refresh the visible rows. All views are
 * created in onFinishInflate, so every public method needs inflation first. updateChange has no
 * effect until a non-empty setData has run.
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

public class ZXFenKouView extends LinearLayout {

    private TextView noDataView;
    private String title;
    private LinearLayout contentLayout;
    private View[] itemViews = new View[2];
    /**
     * This is the caller's list, held by reference. updateChange writes new weights into these
     * same Target2 objects.
     */
    private List<Target2> stocks;

    public ZXFenKouView(@NonNull Context context) {
        super(context);
    }

    private void onStockClick(Target2 data, View view) {
        // The item's getMax and getNote values are passed along with the fixed tab arguments that
        // the other cards also use.
        UPRouterUtil.openSingleStockTabEx(getContext(), data.getMax(), data.getNote(), "101", "31","zx_ltmx_llgg");
    }

    public ZXFenKouView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only index 0, the title, is read; the one-argument constructor leaves it null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.zxFenKouViewAttrs);
        title = typedArray.getString(0);
        typedArray.recycle();
    }


    /**
     * Each session is matched to stocks whose getNote equals its code, and the weight is stored as
     * changeRatio * 100. A ratio of 0.0325 becomes weight 3.25, and the binder gets 0.0325 back as
     * its first value. A matching item at index 2 or later is updated but has no row. Any
     * exception, such as stocks still being null, is swallowed, and updates made before it stay
     * applied.
     */
    public void updateChange(List<Session2> data) {
        try {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < stocks.size(); j++) {
                    Target2 item = stocks.get(j);
                    if (data.get(i).code.equals(item.getNote())) {
                        item.setWeight(data.get(i).changeRatio * 100);
                        if (j < 2) {
                            View view = itemViews[j];
                            TextView changeRatioView = view.findViewById(R.id.tv_change_radio_value);
                            ListCellTextBinder.setChangeTextAndColor(getContext(), changeRatioView, item.getWeight() / 100.0, item.getWeight(), item.getWeight());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    public void showNoData() {
        contentLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.view_zx_fen_kou, this, true);
        noDataView = content.findViewById(R.id.tv_no_data);
        contentLayout = content.findViewById(R.id.linear_layout);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);


        LayoutInflater listInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 2; i++) {
            View view = listInflater.inflate(R.layout.list_zx_fen_kou_item, contentLayout, false);
            this.itemViews[i] = view;
            contentLayout.addView(view);
        }
    }

    public void setData(List<Target2> data) {
        // An empty or null list switches to the no-data view and leaves stocks and the rows as
        // they were.
        if (data == null || data.size() == 0) {
            showNoData();
            return;
        }
        showContent();
        this.stocks=data;
        // Caps at the two rows. With one stock, row 0 is filled and the loop below handles row 1.
        int rank = Math.min(data.size(), 2);


        for (int i = 0; i < rank; i++) {
            Target2 item = data.get(i);
            View view = itemViews[i];

            TextView nameView = view.findViewById(R.id.tv_stock_name);
            TextView lbsView = view.findViewById(R.id.tv_lbs);
            TextView changeRatioView = view.findViewById(R.id.tv_change_radio_value);
            nameView.setText(item.getName());
            lbsView.setText(getContext().getString(R.string.up_zx_day_ban, item.getKind(), item.getLimit()));
            ListCellTextBinder.setChangeTextAndColor(getContext(), changeRatioView, (item.getWeight() / 100.0), item.getWeight(), data.get(i).getWeight());
            view.setOnClickListener(v -> onStockClick(item, v));
            view.setVisibility(View.VISIBLE);
        }
        // Unused rows are made GONE and lose their listener, so a stale item from an earlier call
        // can no longer be opened.
        for (int i = rank; i < itemViews.length; i++) {
            itemViews[i].setVisibility(View.GONE);
            itemViews[i].setOnClickListener(null);
        }
    }
}
