/*
 * Hosts three child pages in a ViewPager with a RadioGroup of tabs kept in step with it.
 * initFragments runs in onCreate, before initView builds the pager adapter from the same
 * SparseArray. A checked tab moves the pager to that tab's index and restyles all tabs. When a
 * page swipe settles, the pager checks the matching tab. Refresh start and stop turn every child's
 * active state on or off together, and the current page index is saved under "default".
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

public class MarketHqHSAbnormalMainFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup mTabGroup;
    private ViewPager mViewPager;
    /**
     * Child pages keyed 0 to 2, which are also their pager positions and tab indexes.
     */
    private SparseArray<MarketBaseFragment> mFragments;
    private int mCurrItem;
    /**
     * -1 means no tab change has happened yet; onCheckedChanged stores the previous index here.
     */
    private int mLastItem = -1;

    public static MarketHqHSAbnormalMainFragment newInstance() {
        return new MarketHqHSAbnormalMainFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_hs_abnormal_main_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTabGroup = rootView.findViewById(MarketViewIds.market_abnormal_tab_group);
        mTabGroup.setOnCheckedChangeListener(this);
        mViewPager = rootView.findViewById(MarketViewIds.market_abnormal_view_pager);
        initTabAndViewPager();
    }

    @Override
    public void startRefreshData(int refreshType) {
        super.startRefreshData(refreshType);
        // Every child is toggled, not just the visible one, so no child page keeps refreshing
        // while this host is inactive.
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        mLastItem = mCurrItem;
        // The pager position is the checked button's index among the group's children, so the tabs
        // must be laid out in the same order as mFragments.
        mCurrItem = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        mViewPager.setCurrentItem(mCurrItem);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton)radioGroup.getChildAt(i);
            if (rb.getId() == checkedId) {
                // The checked tab gets bold, the selected color and 20dip, and every other tab is
                // reset to normal weight, the normal color and 14dip.
                rb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                rb.setTextColor(getContext().getResources().getColor(ColorRes2.market_tab_text_selected));
                rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            } else {
                rb.setTypeface(Typeface.DEFAULT);
                rb.setTextColor(getContext().getResources().getColor(ColorRes2.market_tab_text_normal));
                rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The children are created here, before initView, so initTabAndViewPager finds mFragments
        // filled.
        initFragments();
        if (savedInstanceState != null) {
            mCurrItem = savedInstanceState.getInt("default");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state after a swipe; checking the tab at the settled page keeps the
        // tab row in step with swipes.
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
        mFragments.put(0, new MarketBlockAbnormalFragment());
        mFragments.put(1, new MarketDXJLAbnormalFragment());
        mFragments.put(2, new MarketStockAbnormalFragment());
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            // get(i) works as a positional lookup here because the keys are exactly 0 to 2.
            MarketBaseFragment fragment = mFragments.get(i);
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);
        mTabGroup.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        // This check goes through the listener registered in initView, so onCheckedChanged moves
        // the pager to this tab's index and applies the tab styling.
        mTabGroup.check(MarketViewIds.market_abnormal_tab_first);
    }

    private void updateTabView() {
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton)mTabGroup.getChildAt(i);
            }
        } else {
            RadioButton lastRb = (RadioButton)mTabGroup.getChildAt(mLastItem);
            lastRb.setTypeface(Typeface.DEFAULT);

            RadioButton currRb = (RadioButton)mTabGroup.getChildAt(mCurrItem);

        }
    }
}
