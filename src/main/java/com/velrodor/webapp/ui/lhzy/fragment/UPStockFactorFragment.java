/*
 * Lets the user tick stock factors for a trade date and opens the result screen with them.
 * startRefreshData loads the factor list once into mFactorList and gives it to the adapter.
 * onStockFactorChanged takes an edited factor, puts it back into the list by id, recounts the
 * checked factors and updates the count and the select button. mTradeDate is shared between the
 * first reply, the date picker and the select button. A receiver for the login-state action is
 * registered on the host activity in initView and unregistered in onDestroy.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPStockFactorResultActivity;
import com.velrodor.webapp.ui.lhzy.adapter.FactorGridAdapter;
import com.velrodor.webapp.ui.lhzy.adapter.UPStockFactorParentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.UserManager;

import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 龙虎智盈-选股-个股因子Fragment
 */
public class UPStockFactorFragment extends UPCommonFragment implements FactorGridAdapter.OnStockFactorChangedListener, UPDateView.OnCalenderListener {
    public static final String TAG = "UPStockFactorFragment";

    private BroadcastReceiver mReceiver;
    private LinearLayout mLlSelectLayout, mLlSelectParams;
    private TextView mTvFactorNum;
    /**
     * One list shared with the adapter and the result activity. It is filled once by
     * startRefreshData; after that, entries are only replaced by id, never added or removed.
     */
    private final List<FSearchFactor> mFactorList = new ArrayList<>();

    private UPStockFactorParentAdapter mFactorAdapter;
    private UPDateView mDateView;

    /**
     * 0 means no date yet. The first factor-list reply fills it, and the date picker overwrites
     * it.
     */
    private int mTradeDate = 0;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_stock_factor;
    }

    @Override
    public void initView(View view) {
        mDateView = view.findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_SIMPLE);
        mDateView.setOnCalenderListener(this);

        RecyclerView recyclerView = view.findViewById(IdRes2.factor_list);
        mTvFactorNum = view.findViewById(IdRes2.factor_num);
        mLlSelectLayout = view.findViewById(IdRes2.select_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mFactorAdapter = new UPStockFactorParentAdapter(mActivity, this);
        recyclerView.setAdapter(mFactorAdapter);
        // The select area acts only for a logged-in user (checkLogin returning false ends it) and
        // only when at least one factor is checked.
        mLlSelectLayout.setOnClickListener(v -> {
            if (!UserManager.checkLogin(mActivity)) {
                return;
            }
            List<FSearchFactor> factorList = getSelectFactorList();
            if (factorList.size() == 0)
                return;
            // The full list goes to the result activity, each factor keeping its own check flag,
            // together with the current trade date.
            UPStockFactorResultActivity.startActivity(mActivity, mFactorList, mTradeDate);
        });
        mLlSelectParams = view.findViewById(IdRes2.select_params);
        // Registered on the host activity here; onDestroy unregisters it from that same activity.
        registerBroadcastReceiver();
    }

    @Override
    public void onStockFactorChanged(FSearchFactor factor) {
        // Updates the checked count and the select area before the list is handed back to the
        // adapter.
        checkSearchFactor(factor);
        for (int i = 0; i < mFactorList.size(); i++) {
            FSearchFactor factorT = mFactorList.get(i);
            if (factorT.id == factor.id) {
                mFactorList.set(i, factor);
                break;
            }
        }
        // The adapter is given the same list object again so it redraws with the updated factor.
        mFactorAdapter.setData(mFactorList);
    }

    @Override
    public void startRefreshData(int number) {
        // Loads only while the list is empty, so later calls after a successful load add no
        // duplicates. A failed or empty reply leaves the list empty, and the next call tries
        // again.
        if (mFactorList.isEmpty()) {
            WeAppDataRequests.getFactorList(mActivity, mTradeDate, searchDataT -> {
                if (searchDataT.isOk()) {
                    // When no date has been chosen, the reply's pageIndex is taken as the trade
                    // date and shown in the date view.
                    if (mTradeDate == 0) {
                        mTradeDate = searchDataT.pageIndex;
                        mDateView.setDate(mTradeDate);
                    }
                    if (searchDataT.getSearchFactors() != null && searchDataT.getSearchFactors().length > 0) {
                        mFactorList.addAll(Arrays.asList(searchDataT.getSearchFactors()));
                        mFactorAdapter.setData(mFactorList);
                    }
                }
            });
        }
    }

    /**
     * Replaces the entry that has selectFactor's id and counts the checked factors in one pass; a
     * null selectFactor only counts. For example, four factors with two checked set the count text
     * to 2 and apply the enabled colour, background and params state; with none checked it shows 0
     * and disables them.
     */
    private void checkSearchFactor(FSearchFactor selectFactor) {
        List<FSearchFactor> checkList = new ArrayList<>();
        for (int i = 0; i < mFactorList.size(); i++) {
            FSearchFactor factor = mFactorList.get(i);
            if (selectFactor != null && factor.id == selectFactor.id) {
                mFactorList.set(i, selectFactor);
                if (selectFactor.isCheck) {
                    checkList.add(selectFactor);
                }
            } else {
                if (factor.isCheck) {
                    checkList.add(factor);
                }
            }
        }
        mTvFactorNum.setText(String.valueOf(checkList.size()));
        if (checkList.size() == 0) {
            mTvFactorNum.setTextColor(getResources().getColor(ColorRes2.factor_num_disabled));
            mLlSelectLayout.setBackgroundResource(ColorRes2.select_bg_disabled);
            mLlSelectParams.setEnabled(false);
        } else {
            mTvFactorNum.setTextColor(getResources().getColor(ColorRes2.factor_num_enabled));
            mLlSelectLayout.setBackgroundResource(ColorRes2.select_bg_enabled);
            mLlSelectParams.setEnabled(true);
        }
    }

    /**
     * 获取所有已选中的指标
     */
    private List<FSearchFactor> getSelectFactorList() {
        // Keeps the order of mFactorList; an empty result stops the select area from opening the
        // result activity.
        List<FSearchFactor> selectFactors = new ArrayList<>();
        for (int i = 0; i < mFactorList.size(); i++) {
            FSearchFactor factor = mFactorList.get(i);
            if (factor.isCheck()) {
                selectFactors.add(factor);
            }
        }
        return selectFactors;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if a receiver was created, which initView does through
        // registerBroadcastReceiver.
        if (mReceiver != null)
            mActivity.unregisterReceiver(mReceiver);
    }

    /**
     * 登录广播注册
     */
    public void registerBroadcastReceiver() {
        // The receiver object is created once and reused if this method runs again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null == intent) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {

                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        // API 33 (Tiramisu) and later take an export flag; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onCalenderChanged(int date) {
        // Only stores the date for the next result-screen launch; the loaded factor list is kept
        // and not reloaded.
        mTradeDate = date;
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog calenderPickDialog) {
        // The child fragment manager ties the dialog to this fragment.
        calenderPickDialog.show(getChildFragmentManager());
    }
}
