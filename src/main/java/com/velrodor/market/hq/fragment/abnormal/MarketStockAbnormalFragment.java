/*
 * Hosts three list pages, created with the values 1, 2 and 3, in a ViewPager linked to a
 * RadioGroup of tabs. The pages are built in onCreate and put into the pager adapter in initView.
 * A checked tab sets the pager item, and a settled swipe checks the matching tab, each updating
 * mCurrItem and mLastItem. The page index is saved under "default" and restored in onCreate.
 * initTabAndViewPager then checks the tab at that restored index.
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

public class MarketStockAbnormalFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup mTabGroup;
    private ViewPager mViewPager;
    /**
     * Child list pages keyed 0 to 2, matching their pager positions and tab indexes.
     */
    private SparseArray<MarketBaseFragment> mFragments;
    private int mCurrItem;
    private int mLastItem = -1;

    public static MarketStockAbnormalFragment newInstance() {
        return new MarketStockAbnormalFragment();
    }

    @Override
    public void startRefreshData(int refreshType) {
        super.startRefreshData(refreshType);
        // Each tab page polls only while this page is active, as the abnormal host does for it.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setActiveState(false);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_abnormal_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTabGroup = rootView.findViewById(MarketViewIds.market_stock_abnormal_tab_group);
        mTabGroup.setOnCheckedChangeListener(this);
        mViewPager = rootView.findViewById(MarketViewIds.market_abnormal_view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        mLastItem = mCurrItem;
        // The tab's index in the group is used as the pager position, so tab order must match the
        // keys in mFragments.
        mCurrItem = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        mViewPager.setCurrentItem(mCurrItem);
        updateTabView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Children are built before initView runs, since initTabAndViewPager reads mFragments.
        initFragments();
        if (savedInstanceState != null) {
            mCurrItem = savedInstanceState.getInt("default");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When a swipe comes to rest (state 0), the tab for the current page is checked so the tab
        // row follows the pager.
        if (state == 0) {
            final int item = mViewPager.getCurrentItem();
            mTabGroup.check(mTabGroup.getChildAt(item).getId());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    private void initFragments() {
        mFragments = new SparseArray<>(3);
        mFragments.put(0, MarketStockAbnormalListFragment.newInstance(1));
        mFragments.put(1, MarketStockAbnormalListFragment.newInstance(2));
        mFragments.put(2, MarketStockAbnormalListFragment.newInstance(3));
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.get(i);
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);
        mTabGroup.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        // Checks the tab at mCurrItem, which may be the restored index. The listener set in
        // initView then runs onCheckedChanged, which sets the pager item and calls updateTabView.
        mTabGroup.check(mTabGroup.getChildAt(mCurrItem).getId());
        updateTabView();
    }

    private void updateTabView() {
        // mLastItem is -1 until the first tab change, so that call walks every button; later calls
        // touch only the previous and the current tab.
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton)mTabGroup.getChildAt(i);
                rb.getText();
            }
        } else {
            RadioButton lastRb = (RadioButton)mTabGroup.getChildAt(mLastItem);
            lastRb.getText();

            RadioButton currRb = (RadioButton)mTabGroup.getChildAt(mCurrItem);
            currRb.getText();

        }
    }
}
