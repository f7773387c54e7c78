/*
 * A card combining a header (title, subtitle, optional trade date and a main-money figure), an
 * intraday trend chart and up to three Bundle2 items. The attributes are read in the constructor
 * and the views are built in onFinishInflate. setMainMoney records a value and sets hasMainMoney,
 * which setMinuteData checks. The chart is shown only after a main-money value has been set, and
 * that value is copied into the Session2 built for it. Callers therefore need setMainMoney before
 * setMinuteData; resetMainMoney clears the flag and shows "--".
 */
package com.velrodor.home.view;

import app.quote.api.Schedule;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.StyleableAttrs;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.znz.goldfinger.R;

import app.market.ChangeColors;

import app.quote.model.Session2;

import model.Bundle2;

public class ZXMainFoundView extends LinearLayout {

    private String title;
    private String subTitle;
    private ZXFSTrendView trendView;
    private LinearLayout listParent;
    private View[] itemViews = new View[3];
    private TextView noDataView;
    private TextView flowMoneyView;
    private TextView tradeDateView;
    private TextView subTitleView;
    /**
     * Set from attribute index 0; it decides trade-date visibility both at inflation and in
     * showContent.
     */
    private boolean showTradeDate = false;
    private boolean hasMainMoney = false;
    /**
     * Holds the last value passed to setMainMoney; setMinuteData uses it only while hasMainMoney
     * is true.
     */
    private double mainMoney;


    public ZXMainFoundView(Context context) {
        super(context);
    }

    public ZXMainFoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.zxMainFoundViewAttrs);
        // The indexes are 2 for the title, 1 for the subtitle and 0 for showTradeDate, defaulting
        // to false.
        title = typedArray.getString(2);
        subTitle = typedArray.getString(1);
        showTradeDate = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void onItemClick(Bundle2.Item data, View view) {
        UPRouterUtil.openSingleStockTabEx(getContext(), data.getRank(), data.getTag(), "101", "31","zx_ltmx_llgg");
    }

    /**
     * Clearing the flag makes the next setMinuteData hide the chart. The old mainMoney value stays
     * stored but is ignored until setMainMoney runs again.
     */
    public void resetMainMoney() {
        hasMainMoney = false;
        flowMoneyView.setText("--");
        flowMoneyView.setTextColor(ChangeColors.getEqualColor(getContext()));
    }

    public void showContent() {
        listParent.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(VISIBLE);
        tradeDateView.setVisibility(showTradeDate ? VISIBLE : View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    public void showNoData() {
        listParent.setVisibility(View.GONE);
        subTitleView.setVisibility(GONE);
        tradeDateView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.view_zx_main_found, this, true);
        ((TextView) content.findViewById(R.id.tv_title)).setText(title);
        ((TextView) content.findViewById(R.id.tv_sub_title)).setText(subTitle);
        subTitleView = content.findViewById(R.id.tv_sub_title);
        noDataView = content.findViewById(R.id.tv_no_data);
        tradeDateView = content.findViewById(R.id.tv_trade_date);
        flowMoneyView = content.findViewById(R.id.tv_flow_money);
        // Applied at inflation so the date row starts in its configured state before any data
        // arrives.
        tradeDateView.setVisibility(showTradeDate ? VISIBLE : View.GONE);
        trendView = content.findViewById(R.id.up_market_fs_trendView);
        trendView.setShowDivider(false);
        listParent = content.findViewById(R.id.ll_list_parent);

        LayoutInflater listInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 3; i++) {
            View view = listInflater.inflate(R.layout.list_zx_main_child_item, listParent, false);
            this.itemViews[i] = view;
            listParent.addView(view);
        }
    }

    public void setData(Bundle2 bundle) {
        // The date text from bundle.getCount() is set before the empty check, so it is updated
        // even when the card then switches to no data.
        tradeDateView.setText(DateUtils.format(bundle.getCount(), DateUtils.DATE_PATTERN, DateUtils.EMPTY_TEXT));
        int rank = Math.min(bundle.getItems().size(), 3);
        // No items switches to the no-data state and returns, leaving the rows as they were.
        if (rank == 0) {
            showNoData();
            return;
        } else {
            showContent();
        }
        for (int i = 0; i < 3; i++) {
            View view = itemViews[i];
            // Rows past the data are INVISIBLE, keeping the list's three-row height.
            view.setVisibility(i < rank ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < rank; i++) {
            Bundle2.Item item = bundle.getItems().get(i);
            View view = itemViews[i];
            TextView nameView = view.findViewById(R.id.tv_name);
            TextView valueView = view.findViewById(R.id.tv_value);

            String name = item.getName();
            double value = item.getWeight();
            nameView.setText(name);
            valueView.setText(ChangeFormatUtil.format(value, 2, "--"));
            valueView.setTextColor(ChangeColors.colorFor(getContext(), value));
            view.setOnClickListener(v -> onItemClick(item, v));
        }
    }

    public void setMainMoney(double money) {
        hasMainMoney = true;
        mainMoney = money;
        flowMoneyView.setText(ChangeFormatUtil.format(money, 2, "--"));
        flowMoneyView.setTextColor(ChangeColors.colorFor(getContext(), money));
    }

    /**
     * Each value becomes one slot's price; the slot count also sets the chart's minimum point
     * count.
     */
    public void setMinuteData(double[] data) {
        // Without a main-money value the chart is hidden and data is not read at all.
        if (hasMainMoney == false) {
            trendView.setVisibility(View.GONE);
        } else {
            trendView.setVisibility(View.VISIBLE);
            Session2 session2 = new Session2();
            session2.mainMoney = mainMoney;
            Schedule zone = new Schedule();
            // One slot per value: 240 values give 240 slots, each holding only its price.
            Schedule.Slot[] slots = new Schedule.Slot[data.length];
            for (int i = 0; i < data.length; i++) {
                Schedule.Slot slot = new Schedule.Slot();
                slot.price = data[i];
                slots[i] = slot;
            }
            zone.slots = slots;
            session2.zone = zone;
            // The fixed setCode, code, period and flag are the session fields
            // ZXFSTrendView.loadData reads when given this session.
            session2.setCode = 1;
            session2.code = "000001";
            session2.period = 0;
            session2.flag = 0;
            trendView.setData(session2);
        }
    }
}
