/*
 * Hosts a two-tab bottom panel for one security, plus a clickable entry text view whose label and
 * visibility follow the selected tab. initTabHost picks the tab set: ten-level and trans when the
 * market session is available and StockFilters.isMainBoardStock accepts mData, otherwise
 * five-level and tick. It then builds fixed tab views and selects the remembered tab. The selected
 * index is kept in a static field, so every instance shares and restores the same tab. setData
 * rebuilds the tabs when category changes, and each selection pushes mData to the visible child
 * through updateFragmentData.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.market.chip.MarketNavigator;
import app.market.chip.StockFilters;
import app.quote.model.Session2;

import com.velrodor.common.UrlRouter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.view.MarketFragmentTabHost;

/**
 * 行情单股-逐笔成交
 */
public class UPMarketSDIBtmTradeFragment extends MarketBaseFragment implements MarketFragmentTabHost.OnTabChangedListener, View.OnClickListener {
    private MarketFragmentTabHost mTabHost;
    private MarketBaseFragment[] mTabFragments;
    private String[] mTabTitles;
    private TextView enterTenView;
    /**
     * Shared by all instances for the life of the process. Only onTabChanged writes it;
     * initTabHost and onActive read it. Both fragment arrays hold two entries, so 0 or 1 indexes
     * either set.
     */
    private static int sGlobalBtmTradeTab;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.tradeFragmentLayout;
    }

    @Override
    public void initView(View view) {
        mTabHost = view.findViewById(MarketViewIds.tradeTabHost);
        initTabHost(view);
    }

    /**
     * Can run more than once: from initView, and again from setData when category changes. Each
     * run replaces the title and fragment arrays and re-initialises the tab host with new child
     * fragments.
     */
    private void initTabHost(View view) {
        enterTenView = view.findViewById(MarketViewIds.tradeEnterView);
        //满足条件时展现Tab中的【十档】【分时成交】;反之，【五档】【逐笔】
        if (MarketSessionManager.isMarketAvailable() && StockFilters.isMainBoardStock(mData)) {//所有条件需要同时满足
            mTabTitles = getResources().getStringArray(PrimaryResIds.tenTransTabTitles);
            // In the ten-level branch the entry text starts as this resource with every ">"
            // removed; updateFragmentData later overwrites it for the selected tab.
            String trsText = getContext().getResources().getString(MarketStringRes.tenTransEnterText).replace(">", "");
            enterTenView.setText(trsText);
            mTabFragments = new MarketBaseFragment[]{
                    new UPMarketSDIBtmTenFragment(),
                    new UPMarketSDIBtmTransFragment()
            };
        } else {
            mTabTitles = getResources().getStringArray(PrimaryResIds.fiveTickTabTitles);
            mTabFragments = new MarketBaseFragment[]{
                    new UPMarketSDIBtmFiveFragment(),
                    new UPMarketSDIBtmTickFragment()
            };
        }
        // The fragments must be in the host before setActiveState forwards the flag to them, and
        // before setupFixedTabs and showFragment look tabs up by index.
        mTabHost.init(getChildFragmentManager(), MarketViewIds.tradeTabContent, mTabFragments);
        mTabHost.setOnTabChangedListener(this);
        // Re-applies the current flag. The override below forwards it to the newly created
        // children even when the flag itself is unchanged.
        setActiveState(mIsActiveState);

        enterTenView.setOnClickListener(this);

        View[] views = new View[mTabTitles.length];
        for (int i = 0; i < mTabTitles.length; i++) {
            // Inflated with a null parent, so the item root's layout params are not resolved here;
            // the host receives the views in title order.
            View tabView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.tradeTabItemLayout, null);
            TextView titleView = tabView.findViewById(MarketViewIds.tabTitle); // 子view的某些子元素
            titleView.setText(mTabTitles[i]);
            views[i] = tabView;
        }

        mTabHost.setupFixedTabs(views);

        // 切换到对应的标签
        showFragment(sGlobalBtmTradeTab);
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        super.initWithData(view, data);
    }

    @Override
    public void onActive() {
        super.onActive();
        // If another instance changed the shared tab while this one was inactive, this
        // resynchronises through onTabChanged, which shows the matching fragment.
        if (mTabHost.getCurrentTab() != sGlobalBtmTradeTab) {
            onTabChanged(sGlobalBtmTradeTab);
        }
    }

    @Override
    public void onClick(View v) {
        // The destination depends on the label currently shown. The two known labels open the
        // transaction list with mode 0 or 1. Any other text falls through to the session check:
        // with the market available and data present, the thousand list opens; otherwise UrlRouter
        // is called.
        if (v.getId() == MarketViewIds.tradeEnterView) {
            if (enterTenView.getText() != null) {
                String trsText = enterTenView.getText().toString();
                if ("查看成交明细".equals(trsText)) {
                    MarketNavigator.openTransList(getContext(), mData, 0);
                    return;
                } else if ("查看逐笔成交".equals(trsText)) {
                    MarketNavigator.openTransList(getContext(), mData, 1);
                    return;
                }
            }

            if (MarketSessionManager.isMarketAvailable()) {
                if (mData != null) {
                    MarketNavigator.openThousandList(getContext(), mData, false);
                }
            } else {
                UrlRouter.openUrl(getContext(), "");
            }
        }
    }

    @Override
    public void onTabChanged(int index) {
        // The index is stored before showing, so the choice outlives this fragment and other
        // instances see it.
        sGlobalBtmTradeTab = index;
        showFragment(index);
    }

    @Override
    public void setActiveState(boolean isActiveState) {
        super.setActiveState(isActiveState);
        // mTabFragments stays null until initTabHost runs, so forwarding is skipped then; the flag
        // still reaches the super class.
        if (mTabFragments == null) {
            return;
        }
        for (MarketBaseFragment baseFragment : mTabFragments) {
            baseFragment.setActiveState(isActiveState);
        }
    }

    @Override
    public void setData(Session2 data) {
        // The previous category is read before super.setData replaces mData. With no prior data it
        // compares against 0: old 0 to new 5 rebuilds the tabs, while a first data set with
        // category 0 does not. data must be non-null, since its category is read directly.
        int oldLevel = mData == null ? 0 : mData.category;
        super.setData(data);
        if (oldLevel != data.category) {
            // minLevel 变化时，需要重新初始化tab
            if (mRootView != null) {
                // Rebuilding creates new child fragments and re-evaluates the market and
                // main-board conditions against the new data.
                initTabHost(mRootView);
            }
        }

        updateFragmentData();
    }

    /**
     * Tab titles are restyled first, then the host page switches, then data goes to the current
     * child; updateFragmentData relies on getCurrentTab already equalling index.
     */
    private void showFragment(int index) {
        updateTabStatus(index);
        mTabHost.setCurrentTab(index);
        updateFragmentData();
    }

    private void updateFragmentData() {
        if (mTabFragments == null) {
            return;
        }
        // Indexes by the host's current tab, so the host's tab count must match the length of
        // mTabFragments.
        MarketBaseFragment fragment = mTabFragments[mTabHost.getCurrentTab()];
        fragment.setData(mData);


        // The view starts hidden and each child type decides. Trans sets its text but leaves it
        // hidden. Tick shows it. Ten-level shows it only when mData.setCode is 0. Five-level keeps
        // it hidden.
        enterTenView.setVisibility(View.GONE);
        if (fragment instanceof UPMarketSDIBtmTransFragment) {
            //成交
            enterTenView.setText(getContext().getResources().getString(MarketStringRes.transEnterText));
        } else if (fragment instanceof UPMarketSDIBtmTickFragment) {
            //逐笔
            enterTenView.setText(getContext().getResources().getString(MarketStringRes.tickEnterText));
            enterTenView.setVisibility(View.VISIBLE);
        } else if (fragment instanceof UPMarketSDIBtmTenFragment) {
            //十档显示Tab中的【分时成交】
            String trsText = getContext().getResources().getString(MarketStringRes.tenTransEnterText).replace(">", "");
            enterTenView.setText(trsText);
            // mData is dereferenced here, so this branch expects data to have been set.
            int show = mData.setCode == 0 ? View.VISIBLE : View.GONE; //特殊处理 仅 id 为 0 时显示
            enterTenView.setVisibility(show);
        } else if (fragment instanceof UPMarketSDIBtmFiveFragment) {
            //五档不显示

        }

    }

    private void updateTabStatus(int index) {
        // Sizes are read in pixels and applied with COMPLEX_UNIT_PX, so density is not scaled a
        // second time.
        int normalTextSize = getContext().getResources().getDimensionPixelSize(SecondaryResIds.tabTextSize);
        int selectTextSize = getContext().getResources().getDimensionPixelSize(SecondaryResIds.tabTextSizeSelected);
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            View view = mTabHost.getTabView(i);
            TextView titleText = view.findViewById(MarketViewIds.tabTitle);
            View bottomLine = view.findViewById(MarketViewIds.tabIndicator);
            // The matching tab gets the selected state, larger size, bold face and visible
            // indicator, and every other tab is reset. One tab ends up highlighted, or none if
            // index is out of range.
            if (i == index) {
                titleText.setSelected(true);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTextSize);
                titleText.setTypeface(Typeface.DEFAULT_BOLD);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                titleText.setSelected(false);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                titleText.setTypeface(Typeface.DEFAULT);
                bottomLine.setVisibility(View.GONE);
            }
        }
    }
}
