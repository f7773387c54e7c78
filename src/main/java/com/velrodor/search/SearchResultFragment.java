/*
 * Hosts the result page as a tab pager with one page per title, each a stock list fragment. The
 * activity's text changes arrive in onTextChanged and go to the page at currentIndex, and
 * switching tabs re-runs the current input on the new page. It implements Callback only as stubs,
 * so those calls do nothing here.
 */
package com.velrodor.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.search.fragment.SearchStockFragment;

import java.util.List;

import app.quote.model.Session2;
import app.util3.NetworkUtils;

public class SearchResultFragment extends SearchBaseFragment implements SearchBaseFragment.Callback {
    private UPEmptyView mEmptyView;
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;

    private UPCommonPagerAdapter mPagerAdapter;
    /**
     * Index of the page that receives text; updated by tab selection and by gotoTab.
     */
    private int currentIndex = 0;
    /**
     * One title here, so the pager holds a single page.
     */
    private int[] mTitles = {SearchStringIds.stockTabTitle};

    public static SearchResultFragment instance(Callback callback) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return SearchLayout.resultFragment;
    }


    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(SearchId.resultTabLayout);
        mViewPager = view.findViewById(SearchId.resultViewPager);
        mEmptyView = view.findViewById(SearchId.resultEmptyView);
        initTabAndViewPager();
    }

    /**
     * 初始化viewpager，tablayout。
     */
    private void initTabAndViewPager() {
        mPagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mTitles.length; i++) {
            // Each page is built as a SearchStockFragment and starts with this fragment's active
            // state.
            SearchBaseFragment fragment = new SearchStockFragment();
            fragment.setActiveState(mIsActiveState);
            String title = getString(mTitles[i]);
            mPagerAdapter.addFragment(title, fragment);
        }
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to two pages on each side alive, so their lists survive tab switches.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(currentIndex);
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab runs the current input on that page, so its list matches the
                // input box.
                currentIndex = position;
                onTextChanged(getCurrentInput());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void gotoTab(int tab) {
        currentIndex = tab;
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public boolean isActivityDestroy() {
        return false;
    }

    @Override
    public void setInputText(String text) {

    }

    public void insertToHistory(Session2 session) {
    }

    public void showEmpty(boolean show) {
        // Showing the empty view hides the tabs and pager. The empty type depends on whether the
        // network is available when it is shown.
        mActivity.setVisibility(!show, mTabLayout, mViewPager);
        if (show) {
            UPEmptyView.UPEmptyType type;
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                type = UPEmptyView.UPEmptyType.UPEmptyTypeData;
            } else {
                type = UPEmptyView.UPEmptyType.UPEmptyTypeNetwork;
            }
            mEmptyView.showType(type);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkAvailable() {
        startRefreshData(3);
    }

    @Override
    public void onTextChanged(String input) {
        // Only a visible result page forwards text, and only to the page at currentIndex.
        if (isVisibleToUser()) {
            SearchBaseFragment fragment = (SearchBaseFragment) mPagerAdapter.getItem(currentIndex);
            fragment.onTextChanged(input);
        }
    }

    @Override
    public void onStockItemClick(int position, List<Session2> exportDataSet) {

    }

    @Override
    public void startRefreshData(int trigger) {

    }

    @Override
    public void stopRefreshData() {

    }
}
