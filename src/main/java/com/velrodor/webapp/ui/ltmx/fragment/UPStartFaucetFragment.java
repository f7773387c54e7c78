/*
 * Builds a two-tab page. initView finds the tab layout and pager, runs initFragments, then
 * initTabAndViewPager. initTabAndViewPager puts each mFragments slot, with the title at the same
 * index, into a pager adapter and binds the tabs to the pager.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 启动水龙头页面
 */
public class UPStartFaucetFragment extends UPCommonFragment {
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;

    /**
     * Titles are matched to mFragments by index. The loop runs over mFragments, so this array must
     * be at least as long.
     */
    private String[] mTitlesArray = new String[]{"信号股池", "监控股池"};;
    private Fragment[] mFragments = new Fragment[2];
    private int mDefaultItem = 0;

    private int mDate;

    public static UPStartFaucetFragment newInstance(int date){
        UPStartFaucetFragment fragment = new UPStartFaucetFragment();
        fragment.mDate = date;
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
        initFragments();
        initTabAndViewPager();
    }

    private void initFragments() {

    }

    private void initTabAndViewPager() {
        //Fragment管理器
        UPCommonPagerAdapter commonPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());

        // tab title
        for (int i =0 ; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            String title = mTitlesArray[i];
            commonPagerAdapter.addFragment(title, fragment);
        }
        mViewPager.setAdapter(commonPagerAdapter);
        // With two pages, an offscreen limit of 1 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // Tabs are bound last, once the pager has its adapter and its starting page mDefaultItem.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
