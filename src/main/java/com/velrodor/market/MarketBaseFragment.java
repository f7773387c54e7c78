/*
 * Base fragment for market screens that holds a Session2 data object, a hold cost and a
 * pull-to-refresh layout, and loads data through startRefreshData with a progress type.
 * onCreateView calls initWithData with any stored data once the root view exists. setData calls
 * initWithData again and starts a load only when the fragment is started. The refresh layout
 * reports back through onRefresh, which loads with type 2 when the network is available, or shows
 * an error toast and stops the layout when it is not.
 */
package com.velrodor.market;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.chart2.ChartRenderer;
import app.quote.model.Session2;
import app.util3.NetworkUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPCommonFragment;

/**
 * 行情基类Fragment
 */
public abstract class MarketBaseFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    /**
     * Set by setHoldCost and kept for subclasses; this class never reads it.
     */
    protected double mHoldCost;
    protected Session2 mData;
    public String mType;
    protected UPRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.d("FragmentManager", "Displayed " + this.getClass().getName());
        // Data handed to setData before the view existed is applied here, once mRootView is
        // available.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // Refresh callbacks can arrive after the fragment is detached, when getContext() has
        // nothing to return.
        if (!isAdded()) return;

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            startRefreshData(2);
            return;
        }
        // No load starts without a network, so the layout is stopped here; otherwise its refresh
        // indicator would stay open.
        UPToastUtil.show(getContext(), MarketStringRes.networkError);
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
    }

    @Override
    public void setActiveState(boolean activeState) {
        super.setActiveState(activeState);
    }

    public void setTrendLongClickData(ChartRenderer.ItemData itemData) {
    }

    /**
     * Example: the first non-null data with mData null sets refresh. Later data of another
     * category only replaces mData without re-initialising. Null data changes nothing.
     */
    public void setData(Session2 data) {
        boolean refresh = false;
        if (data != null) {
            // Re-initialise when there was no data yet, or when category 47 data gets its flags for the first time
            if (mData == null || (mData.category == 47 && mData.flags == null && data.flags != null)) {
                refresh = true;
            }
            mData = data;
        }
        // The view is rebuilt only once the fragment is started, and the load with type 0 runs
        // only while it is also active.
        if (refresh && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    public void setHoldCost(double holdCost) {
        mHoldCost = holdCost;
    }

    /**
     * Registers this fragment for the layout's callbacks. Null clears the stored layout but leaves
     * any earlier layout's listener in place.
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
    }

    public void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    public Bundle getDisplayArguments() {
        return null;
    }

    public void setDisplayArguments(Bundle arguments) {
    }

    /**
     * Subclass hook that builds the UI from data; it is called from onCreateView and setData, and
     * does nothing by default.
     */
    public void initWithData(View root, @NonNull Session2 data) {
    }
}
