/*
 * Hosts two tabs of stock pool lists whose content depends on mType. initView disables swiping,
 * fills mFragments through initFragments, then hands the fragments with their titles to a pager
 * adapter. startRefreshData forwards a refresh only to the selected page, and only while that page
 * is visible to the user. Both pages share mCallback.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.view.View;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;

import dragon.callback.DragonModelListener;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 信号股池/监控股池
 */
public class UPStockPoolParentFragment extends UPCommonFragment {
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;

    private final String[] mTitlesArray = new String[]{"信号股池", "监控股池"};
    /**
     * Indices 0 and 1 match the two titles; only an mType of 61 or 62 fills these slots.
     */
    private final UPCommonFragment[] mFragments = new UPCommonFragment[2];
    private int mType;

    public DragonModelListener mCallback;

    public static UPStockPoolParentFragment newInstance(int type, DragonModelListener callback){
        UPStockPoolParentFragment fragment = new UPStockPoolParentFragment();
        fragment.mType = type;
        fragment.mCallback = callback;
        return fragment;
    }
    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_tab_pager_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(IdRes2.tab_layout);
        mViewPager = rootView.findViewById(IdRes2.view_pager);
        // Pages change only through the tabs, not by swiping.
        mViewPager.setCanScroll(false);
        initFragments();
        initTabAndViewPager();
    }

    /**
     * 实例化Fragment
     */
    private void initFragments() {
        // Type 61 uses MarketStartFaucetListFragment and type 62 uses
        // MarketStockDGPoolListFragment. Each gets one string per tab and the shared callback.
        if (mType == 61) { // 龙头启动-->启动水龙头
            mFragments[0] = MarketStartFaucetListFragment.newInstance("dongniu_longtouqidong", mCallback);
            mFragments[1] = MarketStartFaucetListFragment.newInstance("dongniu_ltqdjk", mCallback);
        } else if (mType == 62) {
            mFragments[0] = MarketStockDGPoolListFragment.newInstance("dongniu_longtouzhusheng", mCallback);
            mFragments[1] = MarketStockDGPoolListFragment.newInstance("dongniu_ltzsjk", mCallback);
        }
    }

    private void initTabAndViewPager() {
        //Fragment管理器
        UPCommonPagerAdapter commonPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());

        // tab title
        for (int i =0 ; i < mFragments.length; i++) {
            UPCommonFragment fragment = mFragments[i];
            String title = mTitlesArray[i];
            commonPagerAdapter.addFragment(title, fragment);
        }
        mViewPager.setAdapter(commonPagerAdapter);
        // With two pages, an offscreen limit of 1 keeps both pages alive, so neither is rebuilt
        // when the tab changes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void startRefreshData(int reason) {
        super.startRefreshData(reason);
        // The current item is bounds-checked and null slots are skipped, so an empty pager or an
        // unknown mType forwards nothing. A page hidden from the user is not refreshed either.
        int itemPosition = mViewPager.getCurrentItem();
        if (itemPosition >= 0 && itemPosition < mFragments.length) {
            UPCommonFragment curFragment = mFragments[itemPosition];
            if (curFragment != null ) {
                if (curFragment.isVisibleToUser()) {
                    curFragment.startRefreshData(reason);
                }
            }
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
    }
}
