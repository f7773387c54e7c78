/*
 * Builds a tabbed panel for one security. StockFragmentConfig.getTabs picks the tab names from the
 * security's kind, createFragment makes one child fragment per name, and a row of equal-width
 * titles switches which child fills the content area. initWithData must run before select, setData
 * forwarding or child activation in setActiveState can reach any child, because mTabs, mFragments
 * and mTitleViews are only filled there. mCurrent ties them together: it is the index of the shown
 * child and is -1 before the first selection.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.market.stocktab.StockTabSettings;
import app.quote.model.Session2;

import com.velrodor.common.widget.LazyFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketStringRes;
import com.znz.goldfinger.R;

import java.util.Arrays;

/**
 * Hosts the detail tabs that StockFragmentConfig picks for the stock (constituents, a block's
 * stock list, news, notices, fund flow, F10): a row of titles and the selected tab's fragment below it.
 */
public class StockFragmentHelper extends MarketBaseFragment {
    /**
     * These are parallel arrays indexed by tab position: mTabs[i] names the tab whose child is
     * mFragments[i] and whose title view is mTitleViews[i].
     */
    private String[] mTabs;
    private Fragment[] mFragments;
    private TextView[] mTitleViews;
    /**
     * A value of -1 means no tab has been shown yet, so select and setActiveState have no previous
     * child to deactivate.
     */
    private int mCurrent = -1;

    public static StockFragmentHelper newInstance(Session2 data) {
        StockFragmentHelper fragment = new StockFragmentHelper();
        fragment.mData = data;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.stock_info_tabs_fragment;
    }

    @Override
    public void initWithData(View root, @NonNull Session2 data) {
        // The tabs are built only once. A later call, even with a different security, keeps the
        // first tabs and fragments.
        if (mTabs != null) {
            return;
        }
        mTabs = StockFragmentConfig.getTabs(data);
        mFragments = new Fragment[mTabs.length];
        mTitleViews = new TextView[mTabs.length];
        LinearLayout bar = root.findViewById(R.id.stock_info_tab_bar);
        for (int i = 0; i < mTabs.length; i++) {
            mFragments[i] = createFragment(mTabs[i], data);
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            // Every child must be a LazyFragment or this cast throws. A null title falls back to
            // the constituents heading.
            String name = ((LazyFragment) mFragments[i]).getFragmentTitle(getContext());
            title.setText(name != null ? name : getString(MarketStringRes.stock_constituent_title));
            final int index = i;
            title.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 gives each title an equal share of the bar, so four tabs take
            // a quarter each.
            bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTitleViews[i] = title;
        }
        // A link's tab (e.g. &tab=news) picks the first tab to show; otherwise the first one.
        int start = Arrays.asList(mTabs).indexOf(StockTabSettings.takeDefaultTabName());
        // indexOf gives -1 when the name is null or is not among this security's tabs, and
        // Math.max turns that into the first tab. For example, tab=f10 on an index, whose tabs are
        // constituent and news, opens constituents.
        select(Math.max(start, 0));
    }

    private Fragment createFragment(String tab, Session2 data) {
        MarketBaseFragment fragment;
        // Only the constituent and money branches reach setData below. The other branches pass the
        // security to their factory and return at once, and any unmatched name gets the F10 page.
        if (StockFragmentConfig.TAB_CONSTITUENT.equals(tab)) {
            fragment = StockFragmentConfig.isIndex(data) ? new MarketStockConstituentFragment() : MarketStockConstituentDetailFragment.instance();
        } else if (StockFragmentConfig.TAB_BLOCK_STOCK.equals(tab)) {
            return MarketListBlockFragment.newInstance(data.setCode, data.code, "chgrate", false);
        } else if (StockFragmentConfig.TAB_NEWS.equals(tab)) {
            return MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NEWS, data);
        } else if (StockFragmentConfig.TAB_NOTICE.equals(tab)) {
            return MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, data);
        } else if (StockFragmentConfig.TAB_MONEY.equals(tab)) {
            fragment = new MarketStockFundNewFragment();
        } else {
            return MarketStockWebFragment.newInstance(MarketStockWebFragment.WEB_TYPE_F10, data);
        }
        fragment.setData(data);
        return fragment;
    }

    private void select(int index) {
        // Reselecting the shown tab does nothing, so the same fragment is not replaced again.
        if (index == mCurrent) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < mTitleViews.length; i++) {
            mTitleViews[i].setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            mTitleViews[i].setTextColor(ContextCompat.getColor(context, i == index
                    ? android.R.color.holo_red_dark : android.R.color.darker_gray));
        }
        // The old child is set inactive before the swap.
        if (mCurrent >= 0) {
            ((LazyFragment) mFragments[mCurrent]).setActiveState(false);
        }
        mCurrent = index;
        // commitAllowingStateLoss lets the swap go through even after the host's state is saved,
        // but the swap may then be lost on restore. The new child then takes this host's own
        // active state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.stock_info_tab_content, mFragments[index])
                .commitAllowingStateLoss();
        ((LazyFragment) mFragments[index]).setActiveState(mIsActiveState);
    }

    /** The tabs get each quote of the stock, as the fund tab shows its 3, 5, 10 and 20-day main net inflows. */
    @Override
    public void setData(Session2 data) {
        super.setData(data);
        // Before initWithData there are no children, so only this fragment keeps the data.
        // Afterwards every child that is a MarketBaseFragment gets it, whether shown or not.
        if (mFragments != null) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof MarketBaseFragment) {
                    ((MarketBaseFragment) fragment).setData(data);
                }
            }
        }
    }

    @Override
    public void setActiveState(boolean activeState) {
        super.setActiveState(activeState);
        // Only the shown child follows the new state. Hidden children keep the state select left
        // them in.
        if (mCurrent >= 0) {
            ((LazyFragment) mFragments[mCurrent]).setActiveState(activeState);
        }
    }
}
