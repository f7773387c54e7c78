/*
 * Shows a paged list of active brokerage branches for one trade date, loaded through
 * WeAppDataRequests.querySeats and fed into UPGarlaZoActiveDpAdapter. The fields mTradeDate,
 * mDateRange and mSortField hold the current query and are read by every request. The range radio
 * group, the sort radio group and the calendar each change one of them and reload from offset 0.
 * Load-more fetches the next page from the adapter's current row count.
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
import com.velrodor.webapp.ui.lhzy.adapter.UPGarlaZoActiveDpAdapter;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPActiveDpActivity extends UPBaseWebAppActivity implements UPRefreshLayout.RefreshListener, UPDateView.OnCalenderListener {
    /**
     * Intent extra key written by startActivity and read back in initView, so both sides must use
     * this constant.
     */
    private static final String PARAMS_DATE = "trade_date";
    /**
     * Page size sent with every request; paging offsets come from the adapter's row count, not
     * from this value.
     */
    private static final int REQ_NUM = 10;
    private UPEmptyView mEmptyView;
    private UPDateView mDateView;
    private UPRefreshLayout mRefreshLayout;
    private UPGarlaZoActiveDpAdapter mGarlaZoActiveDpAdapter;
    private String mDateRange = "5d";//日期参数
    private String mSortField = "list_times";//筛选项参数
    /**
     * Zero means no date has been chosen yet; the first successful reply then fills it in.
     */
    private int mTradeDate = 0;

    public static void startActivity(Context context, int date) {
        Intent intent = new Intent(context, UPActiveDpActivity.class);
        intent.putExtra(PARAMS_DATE, date);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.fu_pan_shou_active_dp;
    }

    @Override
    public String getTitleId() {
        return "活跃营业部";
    }

    @Override
    public void initData() {

        // Uses the mTradeDate, views and adapter that initView set up, so initView must run before
        // this.
        getActiveDpData(0);
    }

    private void getActiveDpData(final int start) {
        WeAppDataRequests.querySeats(mActivity, mTradeDate, mDateRange, mSortField, start, REQ_NUM, data -> {
            // A failed reply or a null report list hides the whole list and shows the empty view,
            // even when loading a later page with start above zero.
            if (data.isOk() && data.getReports() != null) {
                hideProgress();
                // no date was given, so show the one the server answered for
                if (mTradeDate == 0) {
                    // The server's date arrives in pageIndex; from then on requests send it
                    // instead of 0.
                    mTradeDate = data.pageIndex;
                    mDateView.setDate(mTradeDate);
                }
                mGarlaZoActiveDpAdapter.addData(start, data.getReports());
                mRefreshLayout.stop();
                // Load-more stays on while the reported pageSize exceeds the rows held: with
                // pageSize 23, it stays on at 10 and 20 rows and turns off once the adapter holds
                // 23.
                mRefreshLayout.setLoadMoreEnabled(data.pageSize > mGarlaZoActiveDpAdapter.getItemCount());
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
        mDateView = findViewById(IdRes2.up_lhzy_date);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_ICON);
        mDateView.setOnCalenderListener(this);
        mRefreshLayout = findViewById(IdRes2.up_webapp_lhzy_mx_refresh_view);
        // Pull-to-refresh is off and onRefresh is empty, so new pages come only through load-more.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mTradeDate = getIntent().getIntExtra(PARAMS_DATE, 0);
        mDateView.setDate(mTradeDate);
        RecyclerView chartRv = findViewById(IdRes2.rv_active_dp);
        mGarlaZoActiveDpAdapter = new UPGarlaZoActiveDpAdapter(mActivity);
        chartRv.setLayoutManager(new LinearLayoutManager(mActivity));
        chartRv.setAdapter(mGarlaZoActiveDpAdapter);

        RadioGroup dateGroup = findViewById(IdRes2.rg_fu_pan_change_line);
        dateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == IdRes2.rb_fu_pan_one_day) {
                mDateRange = "1d";
            } else if (checkedId == IdRes2.rb_fu_pan_three_day) {
                mDateRange = "3d";
            } else if (checkedId == IdRes2.rb_fu_pan_five_day) {
                mDateRange = "5d";
            } else if (checkedId == IdRes2.rb_fu_pan_week_day) {
                mDateRange = "10d";
            } else if (checkedId == IdRes2.rb_fu_pan_month_day) {
                mDateRange = "20d";
            }
            showProgress();
            // Old rows are cleared before reloading from offset 0, so results for the previous
            // range or sort field do not stay above the new ones.
            mGarlaZoActiveDpAdapter.clearData();
            getActiveDpData(0);
        });

        RadioGroup setGroup = findViewById(IdRes2.active_sort_rg);
        setGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == IdRes2.dp_rb_end_up_board) {
                mSortField = "list_times";
            } else if (checkedId == IdRes2.dp_rb_up_board_time) {
                mSortField = "up_times";
            } else if (checkedId == IdRes2.dp_rb_side_buy_sells) {
                mSortField = "seat_net_buy";
            }
            showProgress();
            mGarlaZoActiveDpAdapter.clearData();
            getActiveDpData(0);
        });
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
        // A new date keeps the current range and sort field; the request starts again at offset 0.
        mTradeDate = tradeDate;
        showProgress();
        getActiveDpData(0);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // The next page starts at the number of rows already held, e.g. offset 10 after a first
        // page of 10.
        getActiveDpData(mGarlaZoActiveDpAdapter.getItemCount());
    }
}
