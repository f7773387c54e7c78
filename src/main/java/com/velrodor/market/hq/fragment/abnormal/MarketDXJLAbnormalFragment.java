/*
 * Hosts three list pages in a ViewPager, with a RadioGroup of tabs kept in step in both
 * directions. Checking a tab moves the pager, and when a swipe settles the matching tab is
 * checked. Refresh start and stop are passed to every page as its active state. The selected index
 * is saved under "default" and restored in onCreate, and initView then uses it for both the pager
 * and the tab.
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;

public class MarketDXJLAbnormalFragment extends MarketBaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup mTabGroup;
    private ViewPager mViewPager;

    private SparseArray<MarketBaseFragment> mFragments;

    /**
     * A value of -1 means no tab change has happened yet, which updateTabView treats as the first
     * layout.
     */
    private int mLastItem = -1;
    private int mCurrItem;

    public static MarketDXJLAbnormalFragment newInstance() {
        return new MarketDXJLAbnormalFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        if (savedInstanceState != null) {
            // This is restored before initView reads it, so the pager and tab reopen on the saved
            // page.
            mCurrItem = savedInstanceState.getInt("default");
        }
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
        // This clears the active state on every page, mirroring the start path.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setActiveState(false);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.dxjlAbnormalFragment;
    }

    @Override
    public void initView(View view) {
        mTabGroup = view.findViewById(MarketViewIds.tabGroup);
        mTabGroup.setOnCheckedChangeListener(this);
        mViewPager = view.findViewById(MarketViewIds.viewPager);

        initTabAndViewPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            // Saves the pager's own position, which also covers a page reached by swiping.
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mLastItem = mCurrItem;
        // The index comes from the button's position in the group, so button order must match page
        // order.
        mCurrItem = group.indexOfChild(group.findViewById(checkedId));
        // When the pager settles, onPageScrollStateChanged checks the same tab again, and
        // RadioGroup ignores a check of the id already checked, so the two listeners do not loop.
        mViewPager.setCurrentItem(mCurrItem);
        updateTabView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int index = mViewPager.getCurrentItem();
            // Assumes the group has at least as many buttons as there are pages.
            mTabGroup.check(mTabGroup.getChildAt(index).getId());
        }
    }

    private void initFragments() {
        // Keys 0 to 2 are the page indexes, and initTabAndViewPager reads them with get(i), so
        // they must stay contiguous from zero.
        mFragments = new SparseArray<>(3);
        mFragments.put(0, MarketDXJLAbnormalListFragment.newInstance(2));
        mFragments.put(1, MarketDXJLAbnormalListFragment.newInstance(1));
        mFragments.put(2, MarketDXJLAbnormalListFragment.newInstance(0));
    }

    /**
     * 初始化选项卡和ViewPage
     */
    private void initTabAndViewPager() {
        final UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            UPCommonFragment fragment = mFragments.get(i);
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        // With three pages, one page on each side keeps every page alive while the middle one is
        // shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);
        // With the three pages created above, the tabs are always visible.
        mTabGroup.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        // Checking the restored tab can call onCheckedChanged, which records the same index in
        // mLastItem before updateTabView runs.
        mTabGroup.check(mTabGroup.getChildAt(mCurrItem).getId());

        updateTabView();
    }

    /**
     * 更新选项卡样式
     */
    private void updateTabView() {
        float textSizeNormal = getResources().getDimension(SecondaryResIds.tabTextSize);
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton btn = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence title = btn.getText();

            }
            return;
        }
        ((RadioButton)mTabGroup.getChildAt(mLastItem)).getText();
        ((RadioButton)mTabGroup.getChildAt(mCurrItem)).getText();
    }
}
