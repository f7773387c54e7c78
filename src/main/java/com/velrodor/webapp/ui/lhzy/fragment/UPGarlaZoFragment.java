/*
 * Builds a market review screen in which one plate request, queryReviewPlates, drives every other
 * section. Changing the date range, plate type or calendar date, calling startRefreshData or
 * receiving a login-state broadcast all re-run that request. Only when it succeeds and the
 * fragment is visible does it go on to load the two hot-stock lists, the child active-stock
 * fragment, the active Dp list and the block view. mPlateType, mDateRange, mDateParam and
 * mTradeDate hold the shared query state that every request reads. While mTradeDate is 0, the
 * first successful plate response sets it, so the later requests use that concrete date.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPActiveDpActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPActiveStockActivity;
import com.velrodor.webapp.ui.lhzy.adapter.UPGarlaZoActiveDpAdapter;
import com.velrodor.webapp.ui.lhzy.adapter.UPGarlaZoJgHotStockAdapter;
import com.velrodor.webapp.ui.lhzy.adapter.UPGarlaZoYzHotStockAdapter;
import com.velrodor.webapp.ui.lhzy.view.UPGarlaZoBlockView;

import app.model3.ItemRef;

import resources.LayoutRes2;
import resources.StringRes2;

import resources.IdRes2;

/**
 * 复盘
 */
public class UPGarlaZoFragment extends UPCommonFragment implements View.OnClickListener, UPDateView.OnCalenderListener {
    private RecyclerView mHotYzStockRv;
    private RecyclerView mHotJgStockRv;
    private RecyclerView mRvActiveDp;
    private UPDateView mDateView;
    private TextView[] mTvPlateArray;
    private UPGarlaZoJgHotStockAdapter mGarlaZoHotJgStockAdapter;
    private UPGarlaZoYzHotStockAdapter mGarlaZoHotYzStockAdapter;
    private UPGarlaZoActiveDpAdapter mGarlaZoActiveDpAdapter;
    private UPGarlaZoBlockView mUPGarlaZoBlockView;
    private UPEmptyView mEmptyViewDp;
    private UPEmptyView mHotStockEmptyView;
    private UPGarlaZoActiveStocksFragment mActiveStockFragment;
    private BroadcastReceiver mReceiver;

    /**
     * Set to 1 when rb_yz is checked and 2 for any other plate button; it is sent only with the
     * plate request.
     */
    private int mPlateType = 1; // 板块类型
    private String mDateRange = "5d"; // 日期范围
    /**
     * Kept in step with mDateRange, because the radio listener sets both together: for example
     * "3d" pairs with "LHZY.3dhygg". It is sent with the hot-stock and active-stock requests,
     * while mDateRange goes to the plate and Dp requests.
     */
    private String mDateParam = "LHZY.5dhygg"; // 日期参数
    private int mTradeDate = 0; // 交易日期，0 表示取接口返回的日期

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_lhzy_fragment_fu_pan;
    }

    @Override
    public void initView(View root) {
        mEmptyViewDp = root.findViewById(IdRes2.up_lhzy_active_dp_empty_view);
        RadioGroup mDateRangeGroup = root.findViewById(IdRes2.rg_date_period);
        RadioGroup mPlateTypeGroup = root.findViewById(IdRes2.rg_stock_type);
        mHotYzStockRv = root.findViewById(IdRes2.rv_yz_hot_stock);
        mHotJgStockRv = root.findViewById(IdRes2.rv_jg_hot_stock);
        mHotStockEmptyView = root.findViewById(IdRes2.ll_hot_stock_empty_view);
        mRvActiveDp = root.findViewById(IdRes2.rv_active_dp);

        mDateView = root.findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_ICON);
        mDateView.setOnCalenderListener(this);

        mUPGarlaZoBlockView = root.findViewById(IdRes2.garlaZoBlockView);

        // The order matters: text view i shows plate result i. If fewer than three results come
        // back, the remaining views show an empty key and a size of 0.
        mTvPlateArray = new TextView[]{
                root.findViewById(IdRes2.tv_plate_main_yz),
                root.findViewById(IdRes2.tv_plate_main_jg),
                root.findViewById(IdRes2.tv_plate_main_other)
        };

        // Each horizontal list gets its own LinearLayoutManager, because RecyclerView does not
        // allow one layout manager to be attached to two views.
        mGarlaZoHotYzStockAdapter = new UPGarlaZoYzHotStockAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotYzStockRv.setLayoutManager(layoutManager);
        mHotYzStockRv.setAdapter(mGarlaZoHotYzStockAdapter);

        mGarlaZoHotJgStockAdapter = new UPGarlaZoJgHotStockAdapter(mActivity);
        LinearLayoutManager jgLayoutManager = new LinearLayoutManager(mActivity);
        jgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotJgStockRv.setLayoutManager(jgLayoutManager);
        mHotJgStockRv.setAdapter(mGarlaZoHotJgStockAdapter);

        mGarlaZoActiveDpAdapter = new UPGarlaZoActiveDpAdapter(mActivity);
        mRvActiveDp.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvActiveDp.setAdapter(mGarlaZoActiveDpAdapter);

        root.findViewById(IdRes2.tv_fp_active_stock).setOnClickListener(this);
        root.findViewById(IdRes2.tv_fp_active_dp_more).setOnClickListener(this);

        // An id that matches no branch leaves both the range and the param unchanged, but the
        // plate data is still reloaded.
        mDateRangeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == IdRes2.rb_1d) {
                mDateRange = "1d";
                mDateParam = "LHZY.1dhygg";
            } else if (checkedId == IdRes2.rb_3d) {
                mDateRange = "3d";
                mDateParam = "LHZY.3dhygg";
            } else if (checkedId == IdRes2.rb_5d) {
                mDateRange = "5d";
                mDateParam = "LHZY.5dhygg";
            } else if (checkedId == IdRes2.rb_10d) {
                mDateRange = "10d";
                mDateParam = "LHZY.10dhygg";
            } else if (checkedId == IdRes2.rb_20d) {
                mDateRange = "20d";
                mDateParam = "LHZY.20dhygg";
            }
            getGarlaZoPlateData();
        });

        mPlateTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Only the list that matches the checked button is shown, and both are hidden for any
            // other id. Both hot-stock loads still run whichever list is visible.
            mPlateType = checkedId == IdRes2.rb_yz ? 1 : 2;
            mHotYzStockRv.setVisibility(checkedId == IdRes2.rb_yz ? View.VISIBLE : View.GONE);
            mHotJgStockRv.setVisibility(checkedId == IdRes2.rb_jg ? View.VISIBLE : View.GONE);
            getGarlaZoPlateData();
        });

        // The receiver is registered here and unregistered in onDestroy. An existing mReceiver is
        // reused rather than created again.
        registerBroadcastReceiver();
    }

    @Override
    public void onCalenderChanged(int date) {
        // A picked date replaces the 0 sentinel, so the plate response no longer overwrites it
        // with its own date.
        mTradeDate = date;
        getGarlaZoPlateData();
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        // Showing the dialog through the child fragment manager ties its lifecycle to this
        // fragment.
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.tv_fp_active_stock) {
            // Both activities get the current mTradeDate, which is still 0 if no plate request has
            // succeeded yet.
            UPActiveStockActivity.startActivity(mActivity, mTradeDate);
        } else if (v.getId() == IdRes2.tv_fp_active_dp_more) {
            UPActiveDpActivity.startActivity(mActivity, mTradeDate);
        }
    }

    @Override
    public void startRefreshData(int index) {
        getGarlaZoPlateData();
    }

    // 热门股票（Yz）
    private void getGarlaZoYzHotStockData() {
        // Cleared before the request so that items from the previous date or range do not linger.
        // If the request fails, the list stays empty and the empty view is shown.
        mGarlaZoHotYzStockAdapter.clearData();
        WeAppDataRequests.queryCapitalTop(mActivity,
                mDateParam, mTradeDate,
                result -> {
                    if (result.isOk() && result.getStocks() != null) {
                        mGarlaZoHotYzStockAdapter.setData(result.getStocks());
                    }
                    // The Yz and Jg loaders share mHotStockEmptyView. Whichever callback finishes
                    // last sets its state, whatever list is currently visible.
                    if (mGarlaZoHotYzStockAdapter.getItemCount() == 0) {
                        mHotStockEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    } else {
                        mHotStockEmptyView.setVisibility(View.GONE);
                    }
                });
    }

    // 热门股票（Jg）
    private void getGarlaZoJgHotStockData() {
        // Cleared first, like the Yz list, so a failed response leaves this list empty instead of
        // stale.
        mGarlaZoHotJgStockAdapter.clearData();
        WeAppDataRequests.queryTopSeats(mActivity,
                mDateParam, mTradeDate,
                result -> {
                    if (result.isOk() && result.getPlans() != null) {
                        mGarlaZoHotJgStockAdapter.setData(result.getPlans());
                    }
                    if (mGarlaZoHotJgStockAdapter.getItemCount() == 0) {
                        mHotStockEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    } else {
                        mHotStockEmptyView.setVisibility(View.GONE);
                    }
                });
    }

    private void updateActiveStock() {
        if (mActiveStockFragment == null) {
            // The first call creates the child with the current param and date and places it in
            // fragment_container. Later calls only refresh that same instance with the new values.
            // commitAllowingStateLoss lets the commit run from an asynchronous callback even after
            // the host state has been saved.
            mActiveStockFragment = UPGarlaZoActiveStocksFragment.instance(mDateParam, mTradeDate);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(IdRes2.fragment_container, mActiveStockFragment);
            mActiveStockFragment.setActiveState(true);
            ft.commitAllowingStateLoss();
        } else {
            mActiveStockFragment.startRefreshData(mDateParam, mTradeDate);
        }
    }

    // 活跃 Dp 数据
    private void getActiveDpData() {
        // Unlike the hot-stock lists, this adapter is not cleared first. On failure its old rows
        // remain in the adapter, but the list is hidden and the empty view is shown.
        WeAppDataRequests.querySeats(mActivity, mTradeDate, mDateRange, "list_stock_num", 0, 3,
                result -> {
                    if (result.isOk() && result.getReports() != null) {
                        mGarlaZoActiveDpAdapter.setData(result.getReports());
                        mEmptyViewDp.setVisibility(View.GONE);
                        mRvActiveDp.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyViewDp.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                        mRvActiveDp.setVisibility(View.GONE);
                    }
                });
    }

    // 板块数据，成功后再刷新其余模块
    private void getGarlaZoPlateData() {
        WeAppDataRequests.queryReviewPlates(
                mActivity, mTradeDate, mDateRange, mPlateType,
                result -> {
                    // A response that arrives while the fragment is not visible is dropped whole.
                    // No dependent loads run, no views change, and mTradeDate keeps its value.
                    if (!isVisibleToUser()) {
                        return;
                    }
                    if (result.isOk() && result.getResults() != null) {
                        // The date is resolved before the four loaders below, so they all query
                        // the same day. For example, if mTradeDate is 0, it takes
                        // result.pageIndex, the date view shows it, and every later request sends
                        // that value.
                        if (mTradeDate == 0) {
                            mTradeDate = result.pageIndex;
                            mDateView.setDate(mTradeDate);
                        }
                        getGarlaZoYzHotStockData();
                        getGarlaZoJgHotStockData();
                        updateActiveStock();
                        getActiveDpData();
                        mUPGarlaZoBlockView.setData(result.getResults());
                        for (int i = 0; i < mTvPlateArray.length; i++) {
                            ItemRef itemRef = i < result.getResults().size() ?
                                    result.getResults().get(i) : null;
                            String data1 = getString(StringRes2.lhzy_select_rank_plate_text, itemRef != null ? itemRef.getKey() : "", itemRef != null ? itemRef.getSize() : 0);
                            String data2 = getString(StringRes2.lhzy_select_rank_plate_text2,  itemRef != null ? itemRef.getSize() : 0);
                            // The feature switch picks between two texts for each plate: data1
                            // shows the key and the size, data2 shows the size only.
                            mTvPlateArray[i].setText(FeatureSwitch.isFeature1003Active(mActivity) ? data1 : data2);

                        }
                    } else {
                        // On failure only a toast appears. The other sections keep whatever they
                        // last showed.
                        ToastMaker.makeText(getContext(), getString(StringRes2.lhzy_base_text_0), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when no receiver has been created.
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }

    public void registerBroadcastReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // Only this action reloads the data; any other action, or a null intent, is
                    // ignored.
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        getGarlaZoPlateData();
                    }
                }
            };
        }
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");

        // From API 33, the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out of this
        // receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, ifilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, ifilter);
        }
    }
}
