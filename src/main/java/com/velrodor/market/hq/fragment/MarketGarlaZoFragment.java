/*
 * Hosts three child pages (effect, ladder, classify) in one pager and owns a single GarlaZoArg
 * that they read back through GarlaZoArgProvider. The three check boxes, the filter dialog and the
 * date picker each write into that shared argument and then call notifyParamChanged, which
 * restarts loading only on the children that are visible. startRefreshData reads a cached quote to
 * track the live trade date and time. When a new day starts or the 9:25 mark is crossed, it drops
 * a date still pinned to the old day and pushes the new date to the date view. The children are
 * created in onCreate before initView builds the adapter from that list.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import fupandata.GarlaZoArg;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.LazyFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPGarlaZoDateView;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.dialog.MarketGarlaZoFilterDialog;
import com.velrodor.market.hq.garlazo.GarlaZoArgProvider;
import com.velrodor.market.hq.garlazo.MarketGarlaZoClassifyFragment;
import com.velrodor.market.hq.garlazo.MarketGarlaZoDescActivity;
import com.velrodor.market.hq.garlazo.MarketGarlaZoEffectFragment;
import com.velrodor.market.hq.garlazo.MarketGarlaZoLadderFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：复盘Fragment
 */
public class MarketGarlaZoFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, UPTabLayout.TabClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, MarketGarlaZoFilterDialog.ExcludeFilterListener, GarlaZoArgProvider, UPGarlaZoDateView.CalenderListener {
    /**
     * Filled once, in the order effect, ladder, classify, so each list index is also the tab
     * position used by mCurrItem.
     */
    private final List<MarketBaseFragment> mFragments = new ArrayList<>();
    private UPGarlaZoDateView mGarlaZoDateView;
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    /**
     * Updated only by onTabClick and passed to the description screen so it can match the current
     * tab.
     */
    private int mCurrItem = 0;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Last live date and time taken from the quote callback; both start at 0, so the first
     * callback with a positive trade date counts as a date change.
     */
    private int mTradeDate;
    private int mTradeTime;

    /**
     * Holds three null slots until initView replaces the array with the real views.
     */
    private CheckBox[] mCheckBox = new CheckBox[3];
    /**
     * One shared instance: getMarketFPArg returns this same object, so children see every change
     * here the next time they load.
     */
    private final GarlaZoArg mFPArg = new GarlaZoArg();

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_garlazo_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_garlazo_title);
    }

    @Override
    public void initView(View rootView) {
        mGarlaZoDateView = rootView.findViewById(MarketViewIds.market_garlazo_date_view);
        mGarlaZoDateView.setOnCalenderListener(this);
        mTabLayout = rootView.findViewById(MarketViewIds.market_garlazo_tab_layout);
        mViewPager = rootView.findViewById(MarketViewIds.market_garlazo_view_pager);
        rootView.findViewById(MarketViewIds.market_garlazo_desc_btn).setOnClickListener(this);
        rootView.findViewById(MarketViewIds.market_garlazo_filter_btn).setOnClickListener(this);
        mCheckBox = new CheckBox[]{
                rootView.findViewById(MarketViewIds.market_garlazo_check_first),
                rootView.findViewById(MarketViewIds.market_garlazo_check_second),
                rootView.findViewById(MarketViewIds.market_garlazo_check_third)};
        for (CheckBox mBox : mCheckBox) {
            mBox.setOnCheckedChangeListener(this);
        }
        mViewPager.setCanScroll(false);
        initTabAndViewPager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initTabAndViewPager builds its pages by iterating over
        // mFragments.
        initFragments();
    }

    private void initFragments() {
        mFragments.add(new MarketGarlaZoEffectFragment(this));
        mFragments.add(new MarketGarlaZoLadderFragment(this));
        mFragments.add(new MarketGarlaZoClassifyFragment(this));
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
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(this);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Reloads the visible children and then ends the spinner at once, without waiting for
        // their data.
        notifyParamChanged();
        refreshLayout.finishRefresh();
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
    public void onTabClick(int position) {
        mCurrItem = position;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == MarketViewIds.market_garlazo_desc_btn) {
            // mCurrItem changes only on a tab click, so a page reached any other way is not
            // reflected here.
            MarketGarlaZoDescActivity.startActivity(mActivity, mCurrItem);
        } else if (viewId == MarketViewIds.market_garlazo_filter_btn) {
            // The dialog gets the shared argument; the user's choice comes back through exclude.
            MarketGarlaZoFilterDialog filterDialog = new MarketGarlaZoFilterDialog(mFPArg);
            filterDialog.setListener(this);
            filterDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void exclude(boolean excludeFirst, boolean excludeSecond, boolean excludeThird, boolean excludeFourth) {
        // The four dialog flags map in order to withMarketCap, flagE, flagF and flagG, and then
        // the visible children reload.
        mFPArg.withMarketCap = excludeFirst;
        mFPArg.flagE = excludeSecond;
        mFPArg.flagF = excludeThird;
        mFPArg.flagG = excludeFourth;
        notifyParamChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs after the change has been applied, so it sees the new states. Example: only the
        // second box is checked and the user unchecks it. No box is checked, so the box is checked
        // again, a toast is shown and mFPArg is left alone. setChecked(true) fires this listener
        // again with isChecked true, which finds one box checked, sets includeAmount to true and
        // notifies the children.
        boolean flag = false;
        for (CheckBox checkBox : mCheckBox) {
            if (checkBox.isChecked()) {
                flag = true;
                break;
            }
        }
        // 至少保留一个选中项
        if (!flag) {
            buttonView.setChecked(true);
            showToast();
            return;
        }
        // The box is matched by view id, so the three ids map to includeVolume, includeAmount and
        // adjusted.
        if (buttonView.getId() == MarketViewIds.market_garlazo_check_first) {
            mFPArg.includeVolume = isChecked;
        } else if (buttonView.getId() == MarketViewIds.market_garlazo_check_second) {
            mFPArg.includeAmount = isChecked;
        } else if (buttonView.getId() == MarketViewIds.market_garlazo_check_third) {
            mFPArg.adjusted = isChecked;
        }
        notifyParamChanged();
    }

    private void notifyParamChanged() {
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.get(i);
            // Only children that report themselves visible are told to reload, with flag 0.
            if (fragment != null && fragment.isVisibleToUser()) {
                fragment.startRefreshData(0);
            }
        }
    }

    private void showToast() {
        TextView toastView = View.inflate(getContext(), LayoutRes2.common_toast_view, null).findViewById(CommonIds.common_toast_text);
        toastView.setText(MarketStringRes.market_garlazo_check_required);
        UPToastUtil.show(getContext(), MarketStringRes.market_garlazo_check_required);
    }

    @Override
    public GarlaZoArg getMarketFPArg() {
        return mFPArg;
    }

    @Override
    public Pair<Integer, Integer> getTradeDateAndTime() {
        // Built fresh from the values last stored by startRefreshData; both values are 0 before
        // the first quote callback.
        return new Pair<>(mTradeDate, mTradeTime);
    }

    @Override
    public void onCalenderChanged(int date) {
        // Sets only the requested date. mTradeDate keeps the live date, so the two can differ
        // after the user picks a date.
        mFPArg.tradeDate = date;
        notifyParamChanged();
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog calderFragment) {
        // The dialog is shown with this fragment's child manager, so it is tied to this fragment.
        calderFragment.show(getChildFragmentManager());
    }

    @Override
    public void setActiveState(boolean activeState) {
        super.setActiveState(activeState);
        // Every child gets the active state, whether or not it is visible.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).setActiveState(activeState);
        }
    }

    @Override
    public void startRefreshData(int flag) {
        super.startRefreshData(flag);
        // The agent is created once and reused; stopRefreshData removes item 0, the same id
        // fetched here.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        mMonitor.fetchCached(0, new StockQuoteData(1, "000001"), data -> {
            Session2 mTradeSession = data.getFirstBoard();
            boolean isChangeDate = false;
            // Without a board session or outside default mode, nothing changes, including the
            // stored date and time.
            if (mTradeSession != null && data.isDefaultMode()) {
                // 交易日切换或刚过9:25时视为日期变化
                isChangeDate = mTradeDate < mTradeSession.tradeDate || ((mTradeTime < 92500) && (mTradeSession.tradeTime >= 92500));
                // A requested date equal to the old live date means the user was following the
                // live day, so it is cleared to 0 to follow the new day.
                if (isChangeDate && mTradeDate == mFPArg.tradeDate) {
                    mFPArg.tradeDate = 0;
                }
                mTradeDate = mTradeSession.tradeDate;
                mTradeTime = mTradeSession.tradeTime;
                // The date view and the children update only when the request is cleared or
                // already matches the new day; a past date the user picked stays in place.
                if (isChangeDate && (mFPArg.tradeDate == 0 || mFPArg.tradeDate == mTradeDate)) {
                    mGarlaZoDateView.setDate(mTradeDate);
                    notifyParamChanged();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }
}
