/*
 * Base class for the optional-stock module's tab fragments. It holds the shared Session2 data and
 * the refresh layout, and starts or stops data refreshing as the active and started states change.
 * Data may arrive before or after the view exists, so both setData and onCreateView call
 * initWithData, whichever sees the data together with a started fragment or a built view.
 * Pull-to-refresh from the layout goes through onRefresh, which refreshes only when the network is
 * available.
 */
package com.velrodor.optional.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.optional.OptionalStrings;

import app.util3.NetworkUtils;

import app.quote.model.Session2;

/**
 * 自选股模块中选项卡Fragment的基类。
 *
 */
public abstract class UPOptionalBaseFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    // 外部数据
    protected Session2 mData;
    protected UPRefreshLayout mRefreshLayout;

    @Override
    public void setActiveState(boolean active) {
        // Repeated calls with the same state return here, so a running refresh is not restarted.
        if (mIsActiveState == active) {
            return;
        }
        mIsActiveState = active;
        // Before the fragment is started only the flag is stored, and no refresh is started or
        // stopped.
        if (mIsStarted) {
            if (active) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    /**
     * 设置自选股的统一数据。首次设置且已启动时初始化界面。
     *
     * @param data 统一数据
     */
    public void setData(Session2 data) {
        boolean checkStartRefresh = false;
        // A null argument keeps the current data and never triggers initialisation.
        if (data != null) {
            // Only the first non-null data triggers initialisation; later data just replaces
            // mData.
            checkStartRefresh = mData == null;
            mData = data;
        }
        // When not yet started, initialisation is left to onCreateView, which runs initWithData
        // whenever mData is already set.
        if (checkStartRefresh && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // The layout can call back after the fragment is detached, when getContext would return
        // null.
        if (!isAdded()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            startRefreshData(2);
        } else {
            UPToastUtil.show(getContext(), OptionalStrings.network_unavailable);
            // Without network the refresh indicator is stopped at once, so it does not keep
            // spinning with no request behind it.
            if (mRefreshLayout != null) {
                mRefreshLayout.stop();
            }
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    /**
     * 初始化自选股信息界面。当获取到统一数据时才能正确的初始化。
     *
     * @param rootView 界面根View
     * @param data     统一数据
     */
    public void initWithData(View rootView, @NonNull Session2 data) {

    }

    /**
     * 设置刷新组件。
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (refreshLayout != null) {
            // Registering this fragment is what routes the layout's pull events into onRefresh and
            // onLoadMore.
            refreshLayout.setRefreshListener(this);
        }
    }

    /**
     * 停止刷新。等价与mRefreshLayout.stop()。
     */
    public void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    //region UPCommonFragment方法

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Covers data that arrived through setData before the root view existed.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    //endregion
}
