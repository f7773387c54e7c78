/*
 * Builds a horizontal strip of text tabs, one per entry of a string array resource, over a
 * ViewPager that holds one NewsEventChildFragment per tab. Each child is created from the int at
 * the same index of a second array resource. Tab clicks move the pager without animation and ask
 * for the strip to scroll. Every page change, whether from a click or a swipe, records the
 * previous and current index and restyles the tabs. Refresh requests go only to the child at the
 * current index, so nothing is refreshed until initView has built the children.
 */
package com.velrodor.news.fragment;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPHScrollView;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import app.res2.ResourceIds;

import app.util3.ScreenUtils;

public class NewsEventFragment extends UPCommonFragment implements View.OnClickListener {
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";
    private UPCommonPagerAdapter mAdapter;
    private NewsEventChildFragment[] mFragments;
    private LinearLayout mListTypeTab;
    private UPHScrollView mListTypeTabContainer;
    private ViewPager mViewPager;
    /**
     * Read from resources in initListTypeLayout. Index i of both arrays describes the same tab, so
     * the int array must be at least as long as the name array.
     */
    int[] mListTypes;
    String[] mTypeNames;
    /**
     * Starts at -1 so the first selectTypeItem call styles every tab. After that it holds the page
     * that was selected before the current one.
     */
    private int mLastPosition = -1, mCurrentPosition;

    /**
     * Set only by a tab click and cleared by the next selectTypeItem, so swiping restyles the tabs
     * without scrolling the strip.
     */
    private boolean mNeedScrollToSelectedTab;

    public static NewsEventFragment newInstance(){
        return new NewsEventFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.newsEventFragment;
    }

    @Override
    public void initView(View rootView) {
        mListTypeTabContainer = (UPHScrollView) rootView.findViewById(IdRes2.tabContainer);
        mListTypeTab = (LinearLayout) rootView.findViewById(IdRes2.tabLayout);
        mViewPager = (ViewPager) rootView.findViewById(IdRes2.viewPager);
        initListTypeLayout();
    }

    @Override
    public void onClick(View v) {
        v.getTag();
        if (v.getId() == IdRes2.loginView){
            UPRouterUtil.openUserLogin(getContext());
        }
    }

    @Override
    public void onNetworkAvailable() {
        startRefreshData(0);
    }

    @Override
    public void startRefreshData(int type) {
        // Returns quietly until initListTypeLayout has filled the child array. The type code is
        // passed unchanged to the selected child.
        if (mFragments == null) {
            return;
        }
        NewsEventChildFragment fragment = mFragments[mCurrentPosition];
        if (fragment != null) {
            fragment.startRefreshData(type);
        }
    }

    private void initListTypeLayout() {
        mTypeNames = getResources().getStringArray(ResourceIds.idFirst);
        mListTypes = getResources().getIntArray(ResourceIds.idSecond);
        mFragments = new NewsEventChildFragment[mTypeNames.length];
        mAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // Each tab view is added to the layout before it is styled, so child index i of the tab
        // layout matches page index i, which selectTypeItem relies on.
        for (int i = 0; i < mTypeNames.length; ++i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMargins(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            TextView tabTv = new TextView(getContext());
            mListTypeTab.addView(tabTv,params);

            tabTv.setMinWidth(ScreenUtils.dpToPx(60));
            tabTv.setBackgroundResource(DrawableRes2.tabBackground);
            tabTv.setGravity(Gravity.CENTER);
            tabTv.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(6));
            tabTv.setIncludeFontPadding(false);
            tabTv.setText(mTypeNames[i]);
            tabTv.setTextSize(14);
            tabTv.setOnClickListener(view -> {
                // The tag set below is the boxed loop index, read back here as the page to show.
                // Tapping the tab that is already selected does nothing.
                int pos = (int) view.getTag();
                if (mCurrentPosition == pos){
                    return;
                }
                mNeedScrollToSelectedTab = true;
                mViewPager.setCurrentItem(pos, false);
            });
            tabTv.setTag( i);
            mFragments[i] = NewsEventChildFragment.newInstance(mListTypes[i]);
            mAdapter.addFragment(mTypeNames[i], mFragments[i]);
        }

        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the visible page alive.
        mViewPager.setOffscreenPageLimit(1);
        // This runs before the listener is attached, so no onPageSelected fires for the initial
        // page; the explicit selectTypeItem call below styles it instead.
        mViewPager.setCurrentItem(mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mLastPosition = mCurrentPosition;
                mCurrentPosition = position;
                selectTypeItem();
            }
        });
        selectTypeItem();
    }

    /**
     * The first pass, with mLastPosition at -1, paints every tab as selected or normal. Later
     * passes change only the previous and current tabs; for example, moving from 0 to 2 touches
     * tabs 0 and 2 and leaves tab 1 as it was.
     */
    private void selectTypeItem() {
        for (int i = 0; i < mTypeNames.length; i++) {
            TextView textView = (TextView) mListTypeTab.getChildAt(i);
            if (mLastPosition == -1) {
                if (i == mCurrentPosition) {
                    textView.setTextColor(getResources().getColor(ColorRes2.selectedColor));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setBackgroundResource(DrawableRes2.tabSelectedBackground);
                } else {
                    textView.setTextColor(getResources().getColor(ColorRes2.normalColor));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setBackgroundResource(DrawableRes2.tabNormalBackground);
                }
            } else {
                if (i == mLastPosition) {
                    textView.setTextColor(getResources().getColor(ColorRes2.normalColor));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setBackgroundResource(DrawableRes2.tabNormalBackground);
                } else if (i == mCurrentPosition) {
                    textView.setTextColor(getResources().getColor(ColorRes2.selectedColor));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setBackgroundResource(DrawableRes2.tabSelectedBackground);
                }
            }
        }
        if (mNeedScrollToSelectedTab) {
            mNeedScrollToSelectedTab = false;
            // scroll so the selected tab's right edge lands at the middle of the screen
            mListTypeTab.post(() -> {
                // The scroll runs in a posted task, after layout has placed the tab. For example,
                // on a screen 1080 pixels wide the half width is 540, so a tab whose right edge is
                // at 900 scrolls the strip to 360.
                int curLeft = mListTypeTab.getChildAt(mCurrentPosition) == null ? 0 : mListTypeTab.getChildAt(mCurrentPosition).getRight();
                int screenWidth = ScreenUtils.getScreenWidth(getContext()) / 2;
                mListTypeTabContainer.smoothScrollTo(curLeft - screenWidth, 0);
            });
        }
    }

}
