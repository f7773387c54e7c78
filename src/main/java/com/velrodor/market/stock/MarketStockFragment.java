/*
 * Drives a stock detail page, in a portrait or a landscape layout. onCreate restores the current
 * stock (mData) and picks the layout, and initView binds the header views and registers local
 * broadcasts. The first initWithData builds the child parts: handicap fragment, chart tab host
 * (StockTabManager), factor host, bottom trade fragment and info tabs. startRefreshData asks the
 * monitor for a quote, whose result goes through setData into the header and every child, and also
 * starts the related-stock and icon-config requests. Chart callbacks (crosshair state, long press,
 * day navigation) route the selected candle to the handicap, the chart fragments and the activity
 * callback. Broadcasts about settings or user rights rebuild the tab host, factor host or trade
 * fragment in place.
 */
package com.velrodor.market.stock;

import app.quote.api.BaseConfig;
import app.quote.api.Measurement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.db.UPFootPrintDBManager;
import com.velrodor.common.market.indexView.UPHSStatisticsView;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.util.ThrottleUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketSettings;
import com.znz.goldfinger.R;
import com.velrodor.market.stock.fragment.MarketStockHandicapFragment;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.stock.fragment.StockFragmentHelper;
import com.velrodor.market.stock.fragment.UPMarketSDIBtmTradeFragment;
import com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView;
import com.velrodor.market.view.UPMarketStockHisMinuteView;
import com.velrodor.market.view.IndexTipView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.service.config.UPConfigIconList;

import app.market.stocktab.StockTabManager;
import app.market.stocktab.FactorHost;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.market.chip.MarketDataUtils;
import app.market.chip.QrPosterRenderer;
import app.market.chip.StockFilters;
import app.market.chip.StockTextUtil;

import app.chart2.ChartRenderer;

import user.UserManager;

import config.ConfigFetcher;

import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;

import app.user.model.RightsInfo;

import app.market.ChangeColors;
import app.market.TextFormats;

import app.util3.ScreenUtils;

/**
 * Receives clicks from its own views, callbacks from the chart tab host it creates, and
 * previous/next/exit requests from the historical minute view while the crosshair is in mode 4.
 */
public class MarketStockFragment extends MarketStockBaseFragment implements View.OnClickListener,
        StockTabManager.StockTabCallback, UPMarketStockHisMinuteView.DayNavigationCallback {
    private View mSdiMainContainer;
    private UPStickyScrollView mScrollView;
    private View mHandicapView;
    private MarketStockHandicapFragment mHandicapFragment;
    private StockTabManager mTrendHost;
    private FactorHost mFactorHost;

    private View mUpMarketStockTop;
    private ViewGroup mRiseFallStatContainer;
    private TextView mStockTsFlag;
    private TextView mStockTypeView;
    private TextView mStockTypeView2;
    private TextView mStockTypeView3;
    private TextView mStockTypeView4;
    private TextView mStockTagView;
    private TextView mStockStatusView;
    private TextView mStockTimeView;
    private UPHSStatisticsView mRiseFallStatView;
    private TextView mRiseCountView;
    private TextView mEqualCountView;
    private TextView mFallCountView;

    /**
     * Cached copy of MarketSettings.getFbPosition. Only the value 1 shows the bottom trade
     * fragment. ACTION_INDEX_SETTING_CHANGED compares it with the stored setting to decide whether
     * to rebuild.
     */
    private int mTradeFragmentPosition = 0;
    private UPMarketSDIBtmTradeFragment mBtmTradeFragment;
    private StockFragmentHelper mInfoTabsFragment;
    private UPMarketSDIRelatedStockView mRelatedStockView;
    private FrameLayout mFlKSetting;
    private ImageView mZsArrowIv;
    private AdaptivePopupWindow mZSPopupWindow;
    private RadioGroup mZSRadioGroup;
    private View mTitleBottomView1;
    private View mTitleBottomView2;
    /**
     * Crosshair mode reported by the chart. 1 means no crosshair (see isShowCross). 4 also opens
     * the historical minute overlay and enables day navigation. Any other value counts as a
     * visible crosshair.
     */
    private int mCrossMode = 1;
    /**
     * Ensures MarketDataUtils.fillFromSettings runs only on the first initWithData of this
     * instance, so later calls keep the data they are given.
     */
    private boolean mLoadedFromCodeDB;

    private UPMarketMonitorAgent mMonitor;
    /**
     * Together with mUnderlyingCode, marks that the related-stock requests were already issued for
     * this refresh cycle. stopRefreshData resets both, so the next quote issues them again.
     */
    private List<BaseConfig.Detail> mRelationStockList;
    private String mUnderlyingCode;

    private TextView mNameView;
    private TextView mCodeView;
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;
    private IndexTipView mMainBigDataPW;
    private Bundle mDisplayArguments;
    /**
     * Scroll offset in pixels past which the compact title row replaces the full one.
     */
    private int mHandicapHeight;

    /**
     * Restores the closed-arrow icon whenever the index popup closes, by any path. It pairs with
     * showIndexZSLayout, which sets the open-arrow icon.
     */
    private AdaptivePopupWindow.OnDismissListener mOnDismissListener = () -> mZsArrowIv.setImageResource(R.drawable.up_market_zs_arrow_loc_1_3x);
    /**
     * Index 0..3 of the checked radio button in the index popup. It is passed to
     * MarketStockActivity.setCurrentItem and re-applied each time the popup opens.
     */
    private int mZSRadioGroupPosition;
    private boolean mIsLandscape;
    private UPAlertDialog mTagsDialog;
    /**
     * Held until initView creates the landscape expand button, so initStockListExpandVisibility
     * only takes effect when it is called before the view is built.
     */
    private int mStockListExpandViewVisibility;
    private ImageView mStockListExpandView;
    private ImageView mRemarkLabel;
    /**
     * Trade date of the candle under an active crosshair. It is reset to 0 on every crosshair
     * state change. In cross mode, setData forwards a live quote to the handicap only when the
     * quote's tradeDate equals this value.
     */
    private int mSelectedDate;
    private final View.OnClickListener zsChangeListener = view -> {
        showIndexZSLayout(view);
    };

    public MarketStockFragment() {
    }

    /**
     * Saved state takes priority over arguments, so a recreated page keeps the stock it last
     * showed rather than the one it was opened with. mIsLandscape must be set here because
     * getFragmentLayoutId reads it when the view is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
        mIsLandscape = StockTextUtil.isInStockLandActivity(getContext());
        mTradeFragmentPosition = MarketSettings.getFbPosition(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        // The landscape layout has no views for the header tags, price, index arrow or remark
        // label, so the methods that touch them return early when mIsLandscape is set.
        return mIsLandscape ? R.layout.up_market_sdi_fragment_main_land : R.layout.up_market_sdi_fragment_main;
    }

    public void initStockListExpandVisibility(int visibility) {
        mStockListExpandViewVisibility = visibility;
    }

    @Override
    public void initView(View view) {
        // Every quote request of this page goes through this single agent, and stopRefreshData
        // clears them all at once.
        mMonitor = new UPMarketMonitorAgent(getContext());

        mHandicapHeight = getResources().getDimensionPixelSize(R.dimen.up_market_a_xxxhl);
        mSdiMainContainer = view.findViewById(R.id.sdi_main_container);
        TextView statusBar = (TextView) view.findViewById(R.id.status_bar_view);
        if (statusBar != null && getContext() != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            // Some devices report a status bar height of 0, so a fixed dimension is used instead
            // and the header still clears the system bar.
            layoutParams.height = statusBarHeight == 0
                    ? getResources().getDimensionPixelSize(R.dimen.up_market_a_xxxpy)
                    : statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        mFlKSetting = (FrameLayout) view.findViewById(R.id.fl_k_setting);
        if (mFlKSetting != null) {
            mFlKSetting.setOnClickListener(this);
        }
        mNameView = (TextView) view.findViewById(R.id.stock_name);
        mCodeView = (TextView) view.findViewById(R.id.stock_code);
        mTitleBottomView1 = view.findViewById(R.id.middle_bottom_layout_1);
        mStockTsFlag = (TextView) view.findViewById(R.id.stock_ts_flag_view);
        mStockTagView = (TextView) view.findViewById(R.id.stock_tag_view);
        mStockTypeView = (TextView) view.findViewById(R.id.stock_type_view);
        mStockTypeView2 = (TextView) view.findViewById(R.id.stock_type_view2);
        mStockTypeView4 = (TextView) view.findViewById(R.id.stock_type_view4);
        mStockTypeView3 = (TextView) view.findViewById(R.id.stock_type_view3);
        // The tag and type labels open the tag dialog only in portrait. In landscape they are
        // display-only.
        if (!mIsLandscape) {
            mStockTsFlag.setOnClickListener(this);
            mStockTagView.setOnClickListener(this);
            mStockTypeView.setOnClickListener(this);
            mStockTypeView2.setOnClickListener(this);
            mStockTypeView3.setOnClickListener(this);
            mStockTypeView4.setOnClickListener(this);
        }
        mStockStatusView = (TextView) view.findViewById(R.id.stock_status_view);
        mStockTimeView = (TextView) view.findViewById(R.id.stock_time_view);
        mTitleBottomView2 = view.findViewById(R.id.middle_bottom_layout_2);

        mNowPriceView = (TextView) view.findViewById(R.id.stock_price_view);
        mChangeValueView = (TextView) view.findViewById(R.id.stock_updown_view);
        mChangeRatioView = (TextView) view.findViewById(R.id.stock_updown_ratio_view);

        mRefreshLayout = (UPRefreshLayout) view.findViewById(R.id.sdi_refresh_layout);

        mRiseFallStatContainer = (ViewGroup) view.findViewById(R.id.rise_fall_stat_layout);
        mRiseFallStatView = (UPHSStatisticsView) view.findViewById(R.id.rise_fall_stat_view);
        mRiseCountView = (TextView) view.findViewById(R.id.rise_count_view);
        mEqualCountView = (TextView) view.findViewById(R.id.equal_count_view);
        mFallCountView = (TextView) view.findViewById(R.id.fall_count_view);

        mScrollView = (UPStickyScrollView) view.findViewById(R.id.sdi_content_container);
        if (mScrollView != null) {
            // While the page is inactive, scroll events are ignored, and onActive recomputes the
            // title row from the current scroll position.
            mScrollView.setOnScrollChangeListener((UPStickyScrollView.OnStickyScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (mIsActiveState) {
                    setTitleBottomViewVisibility(scrollY);
                }
            });
        }

        mRelatedStockView = (UPMarketSDIRelatedStockView) view.findViewById(R.id.related_stock_view);
        mHandicapView = view.findViewById(R.id.up_fragment_sdi_header_container);
        if (mIsLandscape) {
            view.findViewById(R.id.stock_fullscreen_button).setOnClickListener(this);
            view.findViewById(R.id.stock_prev_button).setOnClickListener(this);
            view.findViewById(R.id.stock_next_button).setOnClickListener(this);
            mStockListExpandView = view.findViewById(R.id.iv_stock_list_expand);
            mStockListExpandView.setVisibility(mStockListExpandViewVisibility);
            mStockListExpandView.setOnClickListener(this);
            // Pull-to-refresh is turned off in landscape, so only startRefreshData updates the
            // quote there.
            mRefreshLayout.setRefreshEnabled(false);
        } else {
            mZsArrowIv = (ImageView) view.findViewById(R.id.zs_arrow_img);

            mUpMarketStockTop = view.findViewById(R.id.up_stock_top);
            mRemarkLabel = view.findViewById(R.id.rl_remark_label);
            mRemarkLabel.setOnClickListener(v -> {
                toRemark();
            });
        }


        setRefreshLayoutListener(mRefreshLayout);

        // Handled in onLocalReceive. They are unregistered in onDestroyView, matching the view
        // lifecycle rather than the fragment lifecycle.
        registerLocalReceiver(getContext(), "ACTION_INDEX_SETTING_CHANGED", "ACTION_USER_RIGHT_CHANGED", "ACTION_L2_KICK_OFF");
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        if (!mLoadedFromCodeDB) {
            // The filled data replaces the parameter, and it is what all the calls below and the
            // activity callback receive.
            data = MarketDataUtils.fillFromSettings(getContext(), data);
            mLoadedFromCodeDB = true;
            if (mCallback != null) {
                mCallback.updateCurrentData(data);
            }
        }

        setNameCodeText(data);
        initHandicapFragment(data);
        initTrendHost(view, data, false);
        initFactorHost(view, data, false);
        updateStockTypeView(data);
        updateHeaderView(data);
        hideBuySellRevertBtn(data);
        setupTradeFragment(data);
        setupInfoTabs(data);
        setZQNHGBottomBtnVisibility(data);
    }

    @Override
    public void onActive() {
        // The stock is a footprint once its page shows, not only when a quote arrives later.
        if (mData != null) {
            setNameCodeText(mData);
        }
        if (mScrollView != null) {
            // Re-syncs the title row, since the scroll listener skips updates while the page is
            // inactive.
            setTitleBottomViewVisibility(mScrollView.getScrollY());
        }
        StockTabManager trendHost = mTrendHost;
        if (trendHost != null) {
            trendHost.onTabReselected();
        }
        FactorHost factorHost = mFactorHost;
        if (factorHost != null) {
            factorHost.onActive();
        }
        UPCommonFragment handicapFragment = mHandicapFragment;
        if (handicapFragment != null) {
            handicapFragment.onActive();
        }
        UPMarketSDIBtmTradeFragment tradeFragment = mBtmTradeFragment;
        if (tradeFragment != null) {
            tradeFragment.onActive();
        }
        if (mInfoTabsFragment != null) {
            mInfoTabsFragment.setActiveState(true);
        }
    }

    /**
     * The detail tabs below the charts (constituents, news, notices, fund flow, F10), in portrait.
     */
    private void setupInfoTabs(Session2 data) {
        if (mIsLandscape || mInfoTabsFragment != null) {
            return;
        }
        mInfoTabsFragment = StockFragmentHelper.newInstance(data);
        // Committed allowing state loss so that building the tabs during a quote update does not
        // throw after the state has been saved. The guard above keeps it to one instance.
        getChildFragmentManager().beginTransaction().replace(R.id.stock_info_container, mInfoTabsFragment).commitAllowingStateLoss();
        mInfoTabsFragment.setActiveState(mIsActiveState);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v.getId() == R.id.stock_fullscreen_button) {
            // Sets the static content index before switching orientation, so the minute chart
            // opens on that content in the new layout.
            MarketStockMinuteFragment.showContentIndex = MarketStockMinuteFragment.SHOW_TRADE_HOST;
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
        } else if (v.getId() == R.id.stock_prev_button) {
            if (mCallback != null) {
                mCallback.goPrePage();
            }
        } else if (v.getId() == R.id.stock_next_button) {
            if (mCallback != null) {
                mCallback.goNextPage();
            }
        } else if (v.getId() == R.id.stock_ts_flag_view || v.getId() == R.id.stock_tag_view
                || v.getId() == R.id.stock_type_view || v.getId() == R.id.stock_type_view2
                || v.getId() == R.id.stock_type_view3 || v.getId() == R.id.stock_type_view4) {
            showStockTagWindow();
        } else if (v.getId() == R.id.iv_stock_list_expand) {//展开
            // Only the landscape activity hosts the stock list. The expand button hides itself and
            // interval statistics close before the list appears, and setStockListExpandVisibility
            // reverses this.
            if (getActivity() instanceof MarketStockLandActivity) {
                mStockListExpandView.setVisibility(View.GONE);
                mTrendHost.closeIntervalStats();
                ((MarketStockLandActivity) getActivity()).setStockListVisible(View.VISIBLE);
            }
        } else if (v.getId() == R.id.fl_k_setting) {
            if (mTrendHost != null) {
                mTrendHost.onClickIndexSetting();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so the restored page shows the same stock.
        outState.putParcelable("data", mData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerUtils.cancelAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView.
        unregisterLocalReceiver(getContext());
    }

    public void scrollerToTop() {
        mScrollView.scrollTo(0, 0);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_INDEX_SETTING_CHANGED".equals(intent.getAction())) {
            if (mTrendHost != null) {
                mTrendHost.onPageVisible(mIsActiveState);
                mTrendHost.onPause();
            }
            if (mTradeFragmentPosition != MarketSettings.getFbPosition(getContext())) {
                mTradeFragmentPosition = MarketSettings.getFbPosition(getContext());
                setupTradeFragment(mData);
            }
        } else if ("ACTION_USER_RIGHT_CHANGED".equals(intent.getAction()) || "ACTION_L2_KICK_OFF".equals(intent.getAction())) {
            // initTrendHost with reset also removes and re-adds the trade fragment, so it reflects
            // the current position setting.
            initTrendHost(mRootView, mData, true);
            initFactorHost(mRootView, mData, true);
        }
    }

    @Override
    public void startRefreshData(int cause) {
        if (mMonitor != null && mData != null) {
            mMonitor.fetchCached(0, new StockQuoteData(mData.setCode, mData.code), quoteData -> {
                // The result can arrive after the fragment is detached, when its views and
                // children can no longer be updated.
                if (!isAdded()) {
                    return;
                }
                if (quoteData.isDefaultMode()) {
                    setData(quoteData.getFirstBoard());
                }
                // Ends the pull-to-refresh animation whether or not the result was in default
                // mode.
                stopRefreshLayout();
            });
            // Icon configuration is fetched again on each refresh, and requestConfig returns at
            // once in landscape.
            requestConfig();
        }
    }

    @Override
    public void stopRefreshData() {
        // Resetting the relation list and underlying code makes updateStockRelateView issue its
        // requests again on the next quote after a restart.
        mMonitor.clearAll();
        mRelationStockList = null;
        mUnderlyingCode = null;
    }

    @Override
    public void setData(Session2 info) {
        // The old category and tag must be read before super.setData replaces mData. A change in
        // either means a different instrument type, so the factor host and trade fragment are
        // rebuilt.
        int oldLevel = mData != null ? mData.category : 0;
        String oldTag = mData != null ? mData.tag : "";
        super.setData(info);
        // It reads mHandicapFragment and mTrendHost without null checks, so it expects
        // initWithData to have created them before the page is started.
        if (info != null && mIsStarted) {
            if (info.category != oldLevel || !TextUtils.equals(oldTag, info.tag)) {
                initFactorHost(mRootView, info, true);
                setupTradeFragment(info);
            }
            setNameCodeText(info);
            // While the crosshair rests on an earlier K-line day, a live quote with a different
            // tradeDate is withheld from the handicap, so it keeps showing the selected day.
            // Minute mode always receives live quotes.
            if (!isShowCross()
                    || mTrendHost.isMinuteMode()
                    || info.tradeDate == mSelectedDate) {
                mHandicapFragment.setData(info);
            }
            if (mBtmTradeFragment != null) {
                mBtmTradeFragment.setData(info);
            }
            mTrendHost.updateStockData(info);
            if (mFactorHost != null) {
                mFactorHost.setData(info);
            }
            if (mInfoTabsFragment != null) {
                mInfoTabsFragment.setData(info);
            }
            if (mCallback != null) {
                mCallback.updateCurrentData(info);
            }
            updateStockTypeView(info);
            updateHeaderView(info);
            hideBuySellRevertBtn(info);
            // Issues the related-stock requests only on the first quote of a refresh cycle (see
            // mRelationStockList).
            updateStockRelateView(info);
        }
    }

    @Override
    public void onSwitchLandPort() {
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
        }
    }

    // 十字线状态发生变化
    @Override
    public void onCrossStateChanged(int type) {
        mCrossMode = type;
        mSelectedDate = 0;
        if (mHandicapFragment != null && (!mTrendHost.isMinuteMode() || mCrossMode == 1)) {
            mHandicapFragment.setCrossState(isShowCross(), mData);
        }
        if (mCrossMode == 4) {
            mCallback.showHisMinute(true);
            // Scrolls so the chart tabs are at the top, leaving room for the historical minute
            // overlay below the header.
            mScrollView.scrollTo(0, mTrendHost.getTabTop());
        } else if (mCrossMode == 1) {
            mCallback.showHisMinute(false);
            if (mTrendHost.getCurrentFragment() instanceof MarketStockKLineFragment) {
                ((MarketStockKLineFragment) mTrendHost.getCurrentFragment()).loadConceptData(0, false);
            }
            if (mMainBigDataPW != null && mMainBigDataPW.isShowing()) {
                mMainBigDataPW.dismiss();
            }
        }
    }

    /**
     * Called from the historical minute view. It leaves cross mode by setting state 1 on the
     * K-line, and only while mode 4 is on.
     */
    @Override
    public void onExit() {
        MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
        if (marketBaseFragment instanceof MarketStockKLineFragment && mCrossMode == 4) {
            ((MarketStockKLineFragment) marketBaseFragment).setCrossState(1);
        }
    }

    @Override
    public void goPreDay() {
        MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
        // Moves the crosshair one candle back. goNextDay moves it one forward. Both do nothing
        // outside mode 4 or when a minute chart is shown.
        if (marketBaseFragment instanceof MarketStockKLineFragment && mCrossMode == 4) {
            ((MarketStockKLineFragment) marketBaseFragment).moveCrossLine(-1);
        }
    }

    @Override
    public void goNextDay() {
        MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
        if (marketBaseFragment instanceof MarketStockKLineFragment && mCrossMode == 4) {
            ((MarketStockKLineFragment) marketBaseFragment).moveCrossLine(1);
        }
    }

    @Override
    public void updateIndexData(ChartRenderer.LabelData labelData) {
        MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
        if (marketBaseFragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) marketBaseFragment).updateIndexData(labelData);
        } else if (marketBaseFragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) marketBaseFragment).updateIndexData(labelData);
        }
    }

    @Override
    public void onStatsDataChanged(MarketStockHandicapFragment.StatsData weituoStatsData) {

        if (mHandicapFragment != null) {
            mHandicapFragment.setStatsData(weituoStatsData);
        }
        // A null result means there are no interval statistics, so the K-line's
        // interval-statistics mode is switched off to match the empty handicap panel.
        if (weituoStatsData == null) {
            MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
            if (marketBaseFragment instanceof MarketStockKLineFragment) {
                ((MarketStockKLineFragment) marketBaseFragment).switchIntervalStatistics(false);
            }
        }
    }

    @Override
    public void setDisplayArguments(Bundle args) {
        // Kept so that a chart host created later in initTrendHost can restore the same tab and
        // chart state.
        mDisplayArguments = args;
        if (mTrendHost != null) {
            mTrendHost.restoreState(mDisplayArguments);
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        // Returns null before the chart host exists, so a caller saving state early stores
        // nothing.
        return mTrendHost != null ? mTrendHost.saveState() : null;
    }

    @Override
    public void onTrendLongClickDataChanged(ChartRenderer.ItemData data, boolean isActive) {
        // Only an active selection updates mSelectedDate. Releasing the long press keeps the last
        // date, so setData goes on filtering live quotes until the crosshair state changes.
        if (data != null && data.isActive) {
            mSelectedDate = data.date;
        }
        // The handicap follows the crosshair only on K-lines. In minute mode it keeps live data.
        if (!mTrendHost.isMinuteMode() && mHandicapFragment != null) {
            mHandicapFragment.setTrendLongClickData(data);
        }
        mTrendHost.getCurrentFragment().setTrendLongClickData(data);
        if (mCrossMode == 4) {
            mCallback.updateHisMinuteData(data, isActive);
        }
        if (data != null && mTrendHost.getCurrentFragment() instanceof MarketStockKLineFragment) {
            final MarketStockKLineFragment kLineFragment = (MarketStockKLineFragment) mTrendHost.getCurrentFragment();
            kLineFragment.loadConceptData(data.date, isActive);//滑动十字线切换主指标数据

            // For main index id 1544, a tip popup is created lazily and shown below the handicap
            // while bindData accepts the candle's index data. It is dismissed when bindData
            // returns false, and onCrossStateChanged dismisses it when the crosshair is removed.
            if (kLineFragment.getMainIndexId() == 1544) {
                if (mMainBigDataPW == null) {
                    mMainBigDataPW = IndexTipView.create(getContext());
                }
                if (mMainBigDataPW.bindData(data.indexData)) {
                    if (!mMainBigDataPW.isShowing()) {
                        mMainBigDataPW.showAsDropDown(mHandicapView);
                    }
                } else {
                    mMainBigDataPW.dismiss();
                }
            }
        }
    }

    @Override
    public void clickDefaultIndex() {
        scrollerToTop();
    }

    @Override
    public void clickQlhjIndex() {
        if (mFactorHost != null) {
            mFactorHost.showQlhj();
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // The isAdded check protects against the refresh ending after the fragment was detached,
        // and only the chart host is reloaded here.
        super.onRefresh(refreshLayout);
        if (!isAdded()) {
            return;
        }

        if (mTrendHost != null) {
            mTrendHost.refreshData(2);
        }
    }

    public void switchKDay() {
        if (mTrendHost != null) {
            mTrendHost.showQjtj();
        }
    }

    public void switchMCFB() {
        if (mTrendHost != null) {
            mTrendHost.showMcfb();
        }
    }

    public void toRemark() {
        // Without a current stock nothing opens. Otherwise the remark screen receives the market,
        // code and name.
        if (mData != null) {
            UPRouterUtil.openRemark(mActivity, mData.setCode, mData.code, mData.name);
        }
    }

    public void setRemarkVisibility(boolean visibility) {
        if (mRemarkLabel != null) {
            mRemarkLabel.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setStockListExpandVisibility(int visibility) {
        if (mStockListExpandView != null) {
            mStockListExpandView.setVisibility(visibility);
            // Showing the expand button again, when the stock list closes, also switches off
            // interval statistics on a K-line.
            if (visibility == View.VISIBLE) {
                MarketBaseFragment marketBaseFragment = mTrendHost.getCurrentFragment();
                if (marketBaseFragment instanceof MarketStockKLineFragment) {
                    ((MarketStockKLineFragment) marketBaseFragment).switchIntervalStatistics(false);
                }
            }
        }
    }

    /**
     * Renders a share poster from the top bar and the main container and returns it as PNG bytes.
     * It returns null when rendering yields nothing or throws. The bitmap is recycled in finally,
     * after the bytes have been copied out.
     */
    public byte[] getStockSnapshot() {
        Bitmap bitmap = null;

        try {
            bitmap = QrPosterRenderer.createSharePoster(mActivity, mUpMarketStockTop, mSdiMainContainer);

            if (bitmap != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                return output.toByteArray();
            }
        } catch (Exception e) {
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }

    private void initFactorHost(View view, Session2 data, boolean isReset) {
        // The factor host exists only in portrait. With reset, the old host is released before a
        // new one is set up on the same view with the current active state.
        if (mIsLandscape) {
            return;
        }

        if (isReset && mFactorHost != null) {
            mFactorHost.release();
            mFactorHost = null;
        }
        if (mFactorHost == null) {
            mFactorHost = new FactorHost(this, isGetDragonStyle());
            mFactorHost.setup(view, data);
            mFactorHost.setActiveState(mIsActiveState);
        }
    }

    private void initHandicapFragment(Session2 data) {
        // Created once. Data is set before the transaction commits, so the fragment has a stock
        // when its view is built, and later updates go through setData.
        if (mHandicapFragment == null) {
            mHandicapFragment = new MarketStockHandicapFragment();
            mHandicapFragment.setData(data);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.up_fragment_sdi_header_container, mHandicapFragment);
            transaction.commitAllowingStateLoss();
            mHandicapFragment.setActiveState(mIsActiveState);
        }
    }

    private void initTagsView(ViewGroup container) {
        // One row per entry of StockTextUtil.displayOrder. Two tags are skipped when
        // Messenger.isSupported is true. A row is highlighted when its filter matches mData.
        // Because the dialog is cached, the highlights reflect the stock shown when the dialog was
        // first opened.
        container.removeAllViews();

        boolean isOwnAcc2 = Messenger.isSupported(getContext());
        for (int key : StockTextUtil.displayOrder) {
            if (isOwnAcc2 && (key == R.id.hot_stock_tag || key == R.id.zzb_stock_tag)) {
                continue;
            }

            View child = View.inflate(getContext(), R.layout.up_market_item_stock_tag, null);
            TextView text = (TextView) child.findViewById(R.id.stock_tag_name);
            TextView badge = (TextView) child.findViewById(R.id.stock_name_short);
            text.setText(StockTextUtil.nameTextIds.get(key));
            badge.setText(StockTextUtil.shortTextIds.get(key));
            if (StockTextUtil.matchesFilter(key, mData)) {
                text.setSelected(true);
                text.setTextColor(getResources().getColor(R.color.up_market_a_l));
                badge.setTextColor(getResources().getColor(R.color.up_market_a_l));
            }
            container.addView(child);
        }
    }

    private boolean isShowCross() {
        return mCrossMode != 1;
    }

    private void setTitleBottomViewVisibility(int scrollY) {
        if (mIsLandscape) {
            return;
        }

        // For example, with a threshold of 300 px, a scroll of 301 shows the compact row and a
        // scroll of 300 shows the full row. The visibility checks skip redundant updates on every
        // scroll event.
        if (scrollY > mHandicapHeight) {
            if (mTitleBottomView2.getVisibility() != View.VISIBLE) {
                mTitleBottomView2.setVisibility(View.VISIBLE);
                mTitleBottomView1.setVisibility(View.GONE);
            }
        } else {
            if (mTitleBottomView1.getVisibility() != View.VISIBLE) {
                mTitleBottomView1.setVisibility(View.VISIBLE);
                mTitleBottomView2.setVisibility(View.GONE);
            }
        }
    }

    private void updateHeaderView(Session2 data) {
        // Name and code are set in both orientations. The price, change, tag, status and time rows
        // exist only in the portrait layout.
        updateHeaderBGColor(data);

        String name = StockUtils.getDisplayName(data);
        mNameView.setText(TextUtils.isEmpty(name) ? "--" : name);
        mCodeView.setText(data.code);
        if (mIsLandscape) {
            // Landscape name size has three tiers: more than 8 characters, 6 to 8 characters, and
            // 5 or fewer characters.
            if (mNameView.length() > 8) {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.up_market_a_xxxbk));
            } else if (mNameView.length() > 5) {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.up_market_a_xxxbd));
            } else {
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.up_market_a_xxxbq));
            }
        }

        if (mIsLandscape) {
            return;
        }

        mNowPriceView.setText(ChangeColors.formatValue(data.nowPrice, data.precision));
        mChangeValueView.setText(ChangeFormatUtil.formatChangeValue(data.change, data.precision, data.nowPrice));
        // The percentage helper receives change and price as well as the ratio, so it can show a
        // dash instead of a sign when the values are absent.
        mChangeRatioView.setText(StockTextUtil.formatSignedPercentOrDash(data.changeRatio, data.change, data.nowPrice));

        mStockTsFlag.setVisibility(data.tsFlag ? View.VISIBLE : View.GONE);
        mStockTypeView4.setVisibility(!StatusCodes.isCode27(data.category) && data.specialFlag ? View.VISIBLE : View.GONE);

        String tag = ChangeFormatUtil.getTagText(getContext(), data.stockTag);
        if (TextUtils.isEmpty(tag)) {
            mStockTagView.setVisibility(View.GONE);
        } else {
            mStockTagView.setVisibility(View.VISIBLE);
            mStockTagView.setText(tag);
        }

        String status = ChangeFormatUtil.getStatusText(getContext(), data.tradeStatus);
        // For trade status 0x0a, a set tradingFlag replaces the status text with a fixed string
        // resource.
        if (data.tradeStatus == 0x0a && data.tradingFlag && getContext() != null) {
            status = getContext().getString(R.string.up_trading_mean);
        }
        // Category 15 never shows a status label, even when a status text exists.
        boolean isNormal = data.category == 15;
        if (isNormal || TextUtils.isEmpty(status)) {
            mStockStatusView.setVisibility(View.GONE);
        } else {
            mStockStatusView.setVisibility(View.VISIBLE);
            mStockStatusView.setText(status);
        }
        mStockTimeView.setText(TextFormats.formatMonthDay(data.tradeDate).concat(" ").concat(TextFormats.formatTime(data.tradeTime)));
    }

    private void updateRiseFallView(Session2 data) {
        if (StockUtils.isMatchingType(data.setCode, data.category)) {
            if (mRiseFallStatContainer != null) {
                mRiseFallStatContainer.setVisibility(View.VISIBLE);
                mRiseCountView.setText(String.valueOf(data.riseCount));
                mEqualCountView.setText(String.valueOf(data.equalCount));
                mFallCountView.setText(String.valueOf(data.fallCount));
                mRiseFallStatView.setValues(data.riseCount, data.equalCount, data.fallCount);
            }
        }
    }

    private void updateStockTypeView(Session2 data) {
        // The labels array must have at least three entries. The first label is hidden only when
        // empty, and the other two are also hidden when they read "--".
        if (mIsLandscape) {
            return;
        }

        String[] types = StockTextUtil.getStockTypeLabels(getContext(), data);
        String type1 = types[0];
        String type2 = types[1];
        String type3 = types[2];

        if (TextUtils.isEmpty(type1)) {
            mStockTypeView.setVisibility(View.GONE);
        } else {
            mStockTypeView.setVisibility(View.VISIBLE);
            mStockTypeView.setText(type1);
        }
        if (TextUtils.isEmpty(type2) || "--".equals(type2)) {
            mStockTypeView2.setVisibility(View.GONE);
        } else {
            mStockTypeView2.setVisibility(View.VISIBLE);
            mStockTypeView2.setText(type2);
        }
        if (TextUtils.isEmpty(type3) || "--".equals(type3)) {
            mStockTypeView3.setVisibility(View.GONE);
        } else {
            mStockTypeView3.setVisibility(View.VISIBLE);
            mStockTypeView3.setText(type3);
        }
    }


    private void updateHeaderBGColor(Session2 data) {
        // The handicap fragment owns the header background, so this does nothing until
        // initHandicapFragment has run.
        if (mHandicapFragment != null) {
            mHandicapFragment.updateHeaderColor(data);
        }
    }

    private void updateStockRelateView(@NonNull Session2 stock) {
        // Returns early once the relations for this cycle are captured. If the stock has no
        // details and no underlying code, both fields stay empty, so each quote repeats this check
        // and returns at the next test.
        if (mMonitor == null || mRelationStockList != null || !TextUtils.isEmpty(mUnderlyingCode)) {
            return;
        }

        mRelationStockList = stock.details;
        mUnderlyingCode = stock.profile == null ? "" : stock.profile.underlyingCode;
        if ((mRelationStockList == null || mRelationStockList.isEmpty()) && TextUtils.isEmpty(mUnderlyingCode)) {
            return;
        }

        StockQuoteData stockData = new StockQuoteData();
        StockQuoteData indexData = new StockQuoteData();
        StockQuoteData undData = new StockQuoteData();

        final Session2 holder = new Session2();
        int relatedStep = 1;
        if (mRelationStockList != null && !mRelationStockList.isEmpty()) {
            for (BaseConfig.Detail detail : mRelationStockList) {
                // Details at position 4 or 6 both request the current stock's linked quote and
                // pre-fill the holder from the detail, so the holder keeps those values if the
                // response has no sample. Position 6 also changes the view slot from 1 to 4. If
                // several details match, the last one wins.
                if (detail.position == 4) {
                    stockData.addPair(stock.setCode, stock.code);
                    stockData.setStep(1);
                    holder.setCode = detail.id;
                    holder.code = detail.name;
                    holder.name = detail.description;
                } else if (detail.position == 6) {
                    relatedStep = 4;
                    stockData.addPair(stock.setCode, stock.code);
                    stockData.setStep(2);
                    holder.setCode = detail.id;
                    holder.code = detail.name;
                    holder.name = detail.description;
                } else if (detail.position == 3) {
                    // The index is looked up in the current stock's market, with detail.name as
                    // its code.
                    indexData.addPair(stock.setCode, detail.name);
                }
            }
        }
        if (!TextUtils.isEmpty(mUnderlyingCode)) {
            undData.addPair(stock.profile.underlyingMarket, stock.profile.underlyingCode);
        }
        final int position = relatedStep;
        if (stockData.getIdCount() > 0) {
            // Monitor ids 1, 2 and 4 keep these requests separate from the main quote (id 0), and
            // stopRefreshData clears them all.
            mMonitor.fetchCode62(1, stockData, new QuoteCallback() {
                        @Override
                        public void onResult(MarketDataResult quoteData) {
                            if (quoteData.isDefaultMode()) {
                                if (quoteData.getAccountList() != null && quoteData.getAccountList().size() > 0) {
                                    Measurement quoteStat = quoteData.getAccountList().get(0);
                                    if (quoteStat.first != null || quoteStat.second != null) {
                                        // The first sample is preferred, and the second is used
                                        // when the first is absent.
                                        Measurement.Sample stat = quoteStat.first != null ? quoteStat.first : quoteStat.second;
                                        holder.setCode = stat.id;
                                        holder.code = stat.label;
                                        holder.name = stat.unit;
                                        holder.nowPrice = stat.start;
                                        holder.changeRatio = stat.end;
                                        holder.change = stat.duration;
                                        holder.premiumRate = quoteStat.ratio;
                                        holder.precision = quoteStat.count;
                                    }
                                }

                                if (!isAdded() ||
                                        mRelatedStockView == null) {
                                    return;
                                }

                                List<Session2> relateList = new ArrayList<>();
                                // The holder is left out when its market is 2 or passes
                                // isCode13To15. The view then receives an empty list for this
                                // slot.
                                if (holder.setCode != 2
                                        && !StatusCodes.isCode13To15(holder.setCode)) {
                                    relateList.add(holder);
                                }
                                mRelatedStockView.updateStocks(position, relateList);
                            }
                        }
                    });
        }
        if (indexData.getIdCount() > 0) {
            indexData.setVisible(true);
            // Index quotes fill slot 2 of the related view and slot 3 of the handicap.
            mMonitor.fetchCached(2, indexData, quoteData -> {
                        if (quoteData.isDefaultMode()) {
                            if (quoteData.getBoardList() != null && quoteData.getBoardList().size() > 0) {
                                if (!isAdded()) {
                                    return;
                                }
                                if (mRelatedStockView != null) {
                                    mRelatedStockView.updateStocks(2, quoteData.getBoardList());
                                }
                                if (mHandicapFragment != null) {
                                    mHandicapFragment.setRelatedStockData(3, quoteData.getBoardList());
                                }
                            }
                        }
                    });
        }
        if (undData.getIdCount() > 0) {
            // Underlying quotes fill slot 3 of the related view.
            mMonitor.fetchCached(4, undData, quoteData -> {
                        if (quoteData.isDefaultMode()) {
                            if (quoteData.getBoardList() != null && quoteData.getBoardList().size() > 0) {
                                if (!isAdded()) {
                                    return;
                                }
                                if (mRelatedStockView != null) {
                                    mRelatedStockView.updateStocks(3, quoteData.getBoardList());
                                }
                            }
                        }
                    });
        }
    }

    private void updateConfig(UPConfigIconList config) {
        if (mTrendHost != null) {
            mTrendHost.showIcons(config);
        }
    }

    private void requestConfig() {
        if (mIsLandscape) {//横屏不显示资讯
            return;
        }
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        String wxid = rightsInfo == null ? "" : rightsInfo.userId;
        // An absent user is sent as an empty id. Only result code 0 applies the icons, and only
        // while the fragment is still attached.
        ConfigFetcher.requestIconConfig(getContext(), "Stock_DataConfig", wxid,
                (code, methodId, icon) -> {
                    if (!isAdded()) {
                        return;
                    }

                    if (code == 0) {
                        updateConfig(icon);
                    }
                });
    }

    private void initTrendHost(View view, Session2 data, boolean isReset) {
        // Reset tears down the current tab host. The trade fragment is removed and set up again so
        // that it matches the current position setting. The new host gets the current active state
        // and any display arguments stored by setDisplayArguments.
        if (isReset && mTrendHost != null) {
            mTrendHost.resetTabHost();
            mTrendHost = null;// 重新创建
        }
        if (isReset && mBtmTradeFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mBtmTradeFragment);
            transaction.commitAllowingStateLoss();
            mBtmTradeFragment = null;
            setupTradeFragment(data);
        }
        if (mTrendHost == null) {
            mTrendHost = new StockTabManager(this, this, isGetDragonStyle());
            mTrendHost.setup(view, data);
            mTrendHost.setFragmentsActive(mIsActiveState);
            mTrendHost.restoreState(mDisplayArguments);
        }
    }

    private boolean isGetDragonStyle() {
        // True only in portrait inside MarketStockActivity with its flag set. Both the chart host
        // and the factor host take this style when created.
        return mActivity instanceof MarketStockActivity && !mIsLandscape && ((MarketStockActivity) mActivity).isGetDragonStyle;
    }

    private void setupTradeFragment(Session2 data) {
        // Only position 1 adds the fragment, and it is created once. Any other position removes an
        // existing one. A stock that fails isValidForFilter leaves whatever fragment is already
        // there.
        if (mIsLandscape) {
            return;
        }

        if (!StockFilters.isValidForFilter(data)) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mTradeFragmentPosition == 1) {
            if (mBtmTradeFragment == null) {
                mBtmTradeFragment = new UPMarketSDIBtmTradeFragment();
                mBtmTradeFragment.setData(data);
                transaction.replace(R.id.stock_trade_btm_layout, mBtmTradeFragment);
                transaction.commitAllowingStateLoss();
                mBtmTradeFragment.setActiveState(mIsActiveState);
            }
        } else if (mBtmTradeFragment != null) {
            transaction.remove(mBtmTradeFragment);
            transaction.commitAllowingStateLoss();
            mBtmTradeFragment = null;
        }
    }

    private void setZQNHGBottomBtnVisibility(Session2 data) {
    }

    private void showStockTagWindow() {
        // The dialog is built once, with no positive button and a dismiss-only negative button,
        // and later taps reuse it. The show call is skipped when it is already visible.
        if (mTagsDialog == null) {
            mTagsDialog = new UPAlertDialog(getContext());
            mTagsDialog.setPositiveButton(null, null);
            mTagsDialog.setTitle(getString(R.string.up_market_tag_info));
            mTagsDialog.setNegativeButton(getString(R.string.up_market_i_dyzt), null);

            View view = View.inflate(getContext(), R.layout.up_market_stock_tag_dialog, null);
            LinearLayout tagContainer = (LinearLayout) view.findViewById(R.id.tag_list_container);
            initTagsView(tagContainer);
            mTagsDialog.setCustomView(view);
        }

        if (!mTagsDialog.isShowing()) {
            mTagsDialog.show();
        }
    }

    private void showIndexZSLayout(View anchor) {
        // The popup is built lazily on the first open. The radio listener maps the checked button
        // to positions 0..3, switches the activity page, and closes the popup.
        if (mZSPopupWindow == null) {
            View zsView = LayoutInflater.from(mActivity).inflate(R.layout.up_market_a_w3, null);
            zsView.findViewById(R.id.zs_root).setOnClickListener(v -> {
                mZSPopupWindow.dismiss();
            });

            mZSRadioGroup = zsView.findViewById(R.id.zs_rb_group);
            mZSRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (checkedId == R.id.zs_sh) {
                    mZSRadioGroupPosition = 0;
                } else if (checkedId == R.id.zs_sz) {
                    mZSRadioGroupPosition = 1;
                } else if (checkedId == R.id.zs_cy) {
                    mZSRadioGroupPosition = 2;
                } else if (checkedId == R.id.zs_hk) {
                    mZSRadioGroupPosition = 3;
                }
                if (mActivity instanceof MarketStockActivity) {
                    ((MarketStockActivity) mActivity).setCurrentItem(mZSRadioGroupPosition);
                }
                if (mZSPopupWindow.isShowing()) {
                    mZSPopupWindow.dismiss();
                }
            });
            mZSPopupWindow = new AdaptivePopupWindow(mActivity, zsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The background drawable together with outside touchable lets touches outside the
            // window close it, and the dismiss listener then restores the arrow.
            mZSPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mZSPopupWindow.setOutsideTouchable(true);
            mZSPopupWindow.setAnimationStyle(R.style.up_ZS_popup_animation_show);
            mZSPopupWindow.setOnDismissListener(mOnDismissListener);
        }

        // Re-checks the button for the stored position. Unknown positions fall back to the first
        // button. If this changes the checked id, the listener runs and re-applies the same page,
        // but it does not dismiss the popup because it is not showing yet.
        int checkedId = R.id.zs_sh;
        if (mZSRadioGroupPosition == 1) {
            checkedId = R.id.zs_sz;
        } else if (mZSRadioGroupPosition == 2) {
            checkedId = R.id.zs_cy;
        } else if (mZSRadioGroupPosition == 3) {
            checkedId = R.id.zs_hk;
        }
        mZSRadioGroup.check(checkedId);
        // A second tap closes an open popup. Opening is throttled per anchor id, so a quick double
        // tap does not reopen it right after it closes.
        if (mZSPopupWindow.isShowing()) {
            mZSPopupWindow.dismiss();
        } else {
            if (ThrottleUtil.isFastClick(anchor.getId())) {
                return;
            }
            mZsArrowIv.setImageResource(R.drawable.up_market_zs_arrow_loc_3x);
            mZSPopupWindow.showAsDropDown(anchor);
        }
    }

    public void setZSRadioGroupPosition(int zsRadioGroupPosition) {
        // Takes effect the next time the index popup opens, when the matching radio button is
        // checked.
        mZSRadioGroupPosition = zsRadioGroupPosition;
    }

    private void setNameCodeText(Session2 data) {
        // Records the footprint only while the page is visible to the user, keyed by the user id,
        // or by an empty id when no user is signed in.
        if (isVisibleToUser()) {
            RightsInfo rightsInfo = UserManager.getUser(mActivity);
            String wxid = rightsInfo == null ? "" : rightsInfo.userId;
            UPFootPrintDBManager.getInstance(getActivity()).recordAsync(data, wxid);
        }

        if (mNameView != null) {
            mNameView.setText(StockUtils.getDisplayName(data));
            mCodeView.setText(data.code);
        }
        // In the dragon style, the index arrow appears and the whole top bar opens the index
        // popup.
        if (isGetDragonStyle()) {
            mZsArrowIv.setVisibility(View.VISIBLE);//行情箭头
            mUpMarketStockTop.setOnClickListener(zsChangeListener);
        }
    }

    private void stopMonitorStockHq() {
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    private void hideBuySellRevertBtn(Session2 data) {
    }
}
