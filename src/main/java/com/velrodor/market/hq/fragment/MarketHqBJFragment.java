/*
 * Embeds a MarketListFragment created with type 7 in a container and controls it only through
 * setActiveState. startRefreshData passes on this fragment's current active state, and
 * stopRefreshData always passes false. onStart marks the fragment started and, when it is active,
 * refreshes before calling onActive.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.list.MarketListFragment;

/**
 * 北交所行情
 */
public class MarketHqBJFragment extends MarketBaseFragment implements View.OnClickListener {

    private MarketListFragment mListFragment;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_bj_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_bj_title);
    }

    @Override
    public void initView(View rootView) {
        initListFragment();
        // The refresh layout is registered with the base class; startRefreshData ends its spinner
        // through stopRefreshLayout.
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.market_bj_refresh_layout));
    }

    @Override
    public void onActive() {
        super.onActive();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
    }

    private void initListFragment() {
        mListFragment = MarketListFragment.instance(7);
        // The new list takes the current active state before it is attached.
        mListFragment.setActiveState(mIsActiveState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever list is already in the container, so calling initView again
        // swaps lists instead of stacking them.
        transaction.replace(MarketViewIds.market_bj_list_container, mListFragment);
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            // The refresh runs before onActive, so the list is activated first.
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void startRefreshData(int flag) {
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
        // Ends any pull-to-refresh spinner at once instead of waiting for list data.
        stopRefreshLayout();
    }

    @Override
    public void stopRefreshData() {
        if (mListFragment != null) {
            // Always deactivates the list, whatever this fragment's own active state is.
            mListFragment.setActiveState(false);
        }
    }

}
