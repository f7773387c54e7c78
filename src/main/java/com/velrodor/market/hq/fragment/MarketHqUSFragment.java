/*
 * Hosts a MarketListFragment as a child and drives it from this fragment's lifecycle instead of
 * fetching quotes itself. initView places the child in the list container, startRefreshData passes
 * the current active state to it, and stopRefreshData deactivates it.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.list.MarketListFragment;

/**
 * 行情中心-美股Fragment
 *
 */
public class MarketHqUSFragment extends MarketBaseFragment implements View.OnClickListener {
    private MarketListFragment mListFragment;

    private void initListFragment() {
        // The child is created with the value 6 and starts with this fragment's current active
        // state.
        mListFragment = MarketListFragment.instance(6);
        mListFragment.setActiveState(mIsActiveState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so the container holds only this child.
        transaction.replace(MarketViewIds.listContainer, mListFragment);
        transaction.commit();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.usTitle);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.hqUsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        initListFragment();
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.refreshLayout));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is marked started before the check, and only when it is active does it
        // refresh and then call onActive.
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void startRefreshData(int type) {
        // mListFragment is null until initView runs, hence the checks here and in stopRefreshData.
        // The type argument is not used.
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
        // No request is made here, so stopRefreshLayout is called at once.
        stopRefreshLayout();
    }

    @Override
    public void stopRefreshData() {
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
