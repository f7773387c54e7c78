/*
 * Shows a paged list of active stocks, loaded through WeAppDataRequests.queryTopStocks into
 * UPActiveStockAdapter. The request uses a date parameter such as "LHZY.5dhygg" and a sort field
 * made of that parameter plus a suffix. Both radio groups rebuild the sort field so its prefix
 * always matches the date parameter. The calendar and load-more reuse the same query state.
 */
package com.velrodor.webapp.ui.lhzy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPActiveStockAdapter;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPActiveStockActivity extends UPBaseWebAppActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener, UPDateView.OnCalenderListener {
    /**
     * Same intent extra key that startActivity writes and initData reads.
     */
    private static final String PARAMS_DATE = "trade_date";
    private static final int REQ_NUM = 10;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private UPActiveStockAdapter mActiveStockAdapter;
    private UPDateView mDateView;
    /**
     * It is also the prefix of mSortField, and the two must change together.
     */
    private String mDateParam = "LHZY.5dhygg";//日期参数
    private int mTradeDate = 0;
    /**
     * Field initializers run in order, so mDateParam is already set and this starts as
     * "LHZY.5dhygg.seat_net_buy".
     */
    private String mSortField = mDateParam.concat(".seat_net_buy");//筛选项参数

    public static void startActivity(Context context, int date) {
        Intent intent = new Intent(context, UPActiveStockActivity.class);
        intent.putExtra(PARAMS_DATE, date);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.fu_pan_shou_active_stock;
    }

    @Override
    public String getTitleId() {
        return "活跃个股";
    }

    @Override
    public void initData() {
        // setDate uses mDateView from initView, so initView must run first; a missing date stays 0
        // and is sent unchanged, never replaced from the reply.
        mTradeDate = getIntent().getIntExtra(PARAMS_DATE, 0);
        mDateView.setDate(mTradeDate);
        showProgress();
        getActiveStockData(0);
    }

    private void getActiveStockData(final int start) {
        // The true flag and the full sort field key are passed unchanged to queryTopStocks; start
        // is the row offset and REQ_NUM the page size.
        WeAppDataRequests.queryTopStocks(mActivity, mDateParam, mTradeDate, start, REQ_NUM, mSortField, true, data -> {
            if (data.isOk() && data.getCharts() != null) {
                hideProgress();
                mActiveStockAdapter.addData(start, data.getCharts());
                mRefreshLayout.stop();
                // With pageSize 15, load-more stays on after a first page of 10 rows and turns off
                // once the count reaches 15.
                mRefreshLayout.setLoadMoreEnabled(data.pageSize > mActiveStockAdapter.getItemCount());
                mRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                hideProgress();
                mRefreshLayout.setVisibility(View.GONE);
                mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            }
        });
    }

    @Override
    public void initView() {
        mEmptyView = findViewById(IdRes2.up_empty_view);
        RecyclerView chartRv = findViewById(IdRes2.rv_active_stock);

        mActiveStockAdapter = new UPActiveStockAdapter(mActivity);
        chartRv.setLayoutManager(new LinearLayoutManager(mActivity));
        chartRv.setAdapter(mActiveStockAdapter);

        mDateView = findViewById(IdRes2.up_lhzy_stock_date);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_ICON);
        mDateView.setOnCalenderListener(this);
        mRefreshLayout = findViewById(IdRes2.up_webapp_lhzy_mx_refresh_view);
        // Pull-to-refresh is off, and onRefresh and onClick are empty, so data reloads only
        // through the radio groups, the calendar or load-more.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        RadioGroup dateGroup = findViewById(IdRes2.rg_fu_pan_change_line);
        dateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The old prefix is captured before mDateParam changes so its length can strip it:
            // switching from 5 to 1 day, "LHZY.5dhygg" has 11 characters, substring(11) leaves
            // ".seat_net_buy", and the result is "LHZY.1dhygg.seat_net_buy".
            String oldDateParam = mDateParam;
            if (checkedId == IdRes2.rb_fu_pan_one_day) {
                mDateParam = "LHZY.1dhygg";
            } else if (checkedId == IdRes2.rb_fu_pan_three_day) {
                mDateParam = "LHZY.3dhygg";
            } else if (checkedId == IdRes2.rb_fu_pan_five_day) {
                mDateParam = "LHZY.5dhygg";
            } else if (checkedId == IdRes2.rb_fu_pan_week_day) {
                mDateParam = "LHZY.10dhygg";
            } else if (checkedId == IdRes2.rb_fu_pan_month_day) {
                mDateParam = "LHZY.20dhygg";
            }
            // keep the chosen sort field but put the new date parameter in front of it
            mSortField = mDateParam.concat(mSortField.substring(oldDateParam.length()));
            getActiveStockData(0);
        });

        RadioGroup setGroup = findViewById(IdRes2.active_sort_rg);
        setGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Each branch sets only the dot-led suffix; the line after the chain adds the current
            // prefix, so with "LHZY.3dhygg" active the hot-money button gives
            // "LHZY.3dhygg.flag_hotmoney_num".
            if (checkedId == IdRes2.as_rb_side_buy_sell) {
                mSortField = ".seat_net_buy";
            } else if (checkedId == IdRes2.as_rb_list_seat) {
                mSortField = ".org_net_buy";
            } else if (checkedId == IdRes2.as_rb_network_seat) {
                mSortField = ".flag_over_num";
            } else if (checkedId == IdRes2.as_rb_tip_seat) {
                mSortField = ".flag_strong_num";
            } else if (checkedId == IdRes2.as_rb_week_seat) {
                mSortField = ".flag_week_num";
            } else if (checkedId == IdRes2.as_rb_big_seat) {
                mSortField = ".flag_big_num";
            } else if (checkedId == IdRes2.as_rb_explosive_seat) {
                mSortField = ".flag_explosive_num";
            } else if (checkedId == IdRes2.as_rb_multiple_seat) {
                mSortField = ".flag_multibuy_num";
            } else if (checkedId == IdRes2.as_rb_dominant_seat) {
                mSortField = ".flag_monopolist_num";
            } else if (checkedId == IdRes2.as_rb_turntable_seat) {
                mSortField = ".flag_controlpanel_num";
            } else if (checkedId == IdRes2.as_rb_massive_seat) {
                mSortField = ".flag_org_hotmoney_num";
            } else if (checkedId == IdRes2.as_rb_hot_money_seat) {
                mSortField = ".flag_hotmoney_num";
            }
            // the sort field is prefixed with the current date parameter
            mSortField = mDateParam.concat(mSortField);
            showProgress();
            getActiveStockData(0);
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {

    }

    @Override
    public void onCalenderChanged(int tradeDate) {
        // A new date keeps the date parameter and sort field and reloads from offset 0.
        mTradeDate = tradeDate;
        showProgress();
        getActiveStockData(0);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // With 20 rows held, the next request starts at offset 20.
        getActiveStockData(mActiveStockAdapter.getItemCount());
    }
}
