/*
 * Hosts five pages: the main list at 0, the review page at 1, then block, KCB and new-stock pages.
 * The start page comes from saved state first, then from a pending static request set by goTab,
 * and otherwise, on first show, from the trading time of a reference quote. The two static fields
 * are shared by all instances: sForeShowItem is a one-shot target index, and sIsFirstShow lets the
 * time-based choice happen at most once. A goTab call or a tab click cancels that choice.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import com.velrodor.common.widget.LazyFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

/**
 * 功    能：A股行情界面
 */
public class MarketHqAStockFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, UPTabLayout.TabClickListener {

    private int mCurrItem;
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    /**
     * Null means no request. It is cleared once used, in onCreate for a new instance without saved
     * state or in onActive for an existing one.
     */
    private static Integer sForeShowItem = null;

    /**
     * Static, so after one time-based choice, later instances keep their own start page instead of
     * waiting for the quote again.
     */
    private static boolean sIsFirstShow = true;
    private SparseArray<LazyFragment> mFragments;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_astock_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_astock_title);
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(MarketViewIds.market_astock_tab_layout);
        mViewPager = rootView.findViewById(MarketViewIds.market_astock_view_pager);
        mViewPager.setCanScroll(false);
        initTabAndViewPager();
        refreshStockHq();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        // A saved page wins over a pending goTab request; the request stays set, so onActive can
        // still apply it.
        if (savedInstanceState != null) {
            mCurrItem = savedInstanceState.getInt("default");
        } else {
            if (sForeShowItem != null) {
                mCurrItem = sForeShowItem;
                sForeShowItem = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    private void refreshStockHq() {
        if (!sIsFirstShow) {
            return;
        }
        StockQuoteData baseQuoteData = new StockQuoteData(1, "000001");
        Messenger.dispatchType6(mActivity, baseQuoteData, data -> {
            // The callback can arrive after the fragment is detached, when its views are no longer
            // usable.
            if (!isAdded()) {
                return;
            }
            // Checked again because a tab click or goTab may have cleared the flag while the
            // request was pending.
            if (sIsFirstShow) {
                Session2 mTradeSession = data.getFirstBoard();
                if (mTradeSession != null) {
                    // 首次展示：交易时段内显示第一页，否则显示复盘页
                    int tradeTime = mTradeSession.tradeTime;
                    // Example: 103000 is in range, so page 0 is shown; 160000 is not, so page 1 is
                    // shown. 90000 counts as trading and 150000 does not.
                    boolean isTrading = tradeTime < 150000 && tradeTime >= 90000;
                    mCurrItem = isTrading ? 0 : 1;
                    mViewPager.setCurrentItem(mCurrItem);
                    // Cleared only when a session arrived, so a callback without one leaves the
                    // choice open for a later attempt.
                    sIsFirstShow = false;
                }
            }
        });
    }

    /**
     * An unknown or null tabType leaves any earlier request in place; a recognised one also
     * cancels the time-based first-show choice.
     */
    public static void goTab(String tabType) {
        if ("block".equalsIgnoreCase(tabType)) {
            sForeShowItem = 2;
        } else if ("kcb".equalsIgnoreCase(tabType)) {
            sForeShowItem = 3;
        } else if ("new".equalsIgnoreCase(tabType)) {
            sForeShowItem = 4;
        } else if ("fp".equalsIgnoreCase(tabType)) {
            sForeShowItem = 1;
        }
        if (sForeShowItem != null) {
            sIsFirstShow = false;
        }
    }

    /**
     * Moves the pager at once if the views exist. Otherwise it stores the index for
     * initTabAndViewPager. It leaves sIsFirstShow alone, so a pending quote callback can still
     * replace this choice.
     */
    public void forShowTab(String tabType) {
        if (TextUtils.isEmpty(tabType)) {
            return;
        }
        if ("block".equalsIgnoreCase(tabType)) {
            mCurrItem = 2;
        } else if ("kcb".equalsIgnoreCase(tabType)) {
            mCurrItem = 3;
        } else if ("new".equalsIgnoreCase(tabType)) {
            mCurrItem = 4;
        } else if ("FP".equalsIgnoreCase(tabType)) {
            mCurrItem = 1;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mCurrItem);
        }
    }

    private void initFragments() {
        // Keys 0 to 4 are contiguous, so the index loop with get(i) visits the pages in tab order.
        mFragments = new SparseArray<>(4);
        mFragments.put(0, new MarketHqHSJFragment());
        mFragments.put(1, new MarketGarlaZoFragment());
        mFragments.put(2, new MarketHqBlockFragment());
        mFragments.put(3, new MarketHqKCBFragment());
        mFragments.put(4, new MarketHqNewStockFragment());
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.size(); i++) {
            LazyFragment fragment = mFragments.get(i);
            adapter.addFragment(fragment.getFragmentTitle(getContext()), (Fragment) fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(this);
        // The list is filled with five pages before this runs, so the tab bar is visible here.
        mTabLayout.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startRefreshData(int flag) {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkedView = group.findViewById(checkedId);
        // The page is the checked radio's position among the group's children, so the button order
        // must match the page order.
        mCurrItem = group.indexOfChild(checkedView);
        mViewPager.setCurrentItem(mCurrItem);
    }


    @Override
    public void onActive() {
        super.onActive();
        if (sForeShowItem != null) {
            // Applies a goTab request that arrived while this instance already existed.
            mViewPager.setCurrentItem(sForeShowItem);
            sForeShowItem = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            // Saved under "default", the key onCreate reads back.
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onTabClick(int position) {
        // Any tab click cancels the time-based start page, so a quote callback that arrives later
        // cannot move the user.
        sIsFirstShow = false;
    }
}
