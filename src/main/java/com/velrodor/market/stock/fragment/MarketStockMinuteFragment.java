/*
 * Shows a stock's intraday trend chart with a main indicator pane, a number of vice panes, an
 * optional overlay ("mask") stock and a right-hand content area. Two monitor agents poll data by
 * tag. mMonitor runs every 3 seconds and serves the minute, mask-minute, DDE and auction series.
 * mSlowMonitor runs every 30 seconds and serves the indicator series. Each callback merges its
 * result into the fragment's lists and pushes them into the trend view. initView must run before
 * initWithData and setData, which build renderers through initRender and the right-hand area
 * through initContentView. Index, category, tag, setting or auction changes rebuild the renderers.
 * The right area switches between trade-host tabs and two child fragments according to the static
 * showContentIndex.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.BaseConfig;
import app.quote.api.Batch;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import app.market.request.MarketRequests;
import app.market.stocktab.StockDetailTabs;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketFactory;
import app.market.chip.StockFilters;
import app.market.chip.StockTextUtil;
import app.chart2.ChartRenderer;
import app.indexchart.IndexManager;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.util3.ScreenUtils;
import chart.TimeLineChart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPAutoSizeTextView;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.market.StockPickIntentBuilder;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import app.res.ColorRes2;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.ArrayList;
import java.util.List;

public class MarketStockMinuteFragment extends MarketBaseFragment implements View.OnClickListener, MarketStockMaskChooseDialog.OnChooseListener, UPMarketUIStockTrendView.DisplayChangeListener, UPMarketUIStockTrendView.SizeChangeListener {
    /**
     * Monitor tags: each one names a single polling subscription, so it can be replaced or removed
     * on its own. TAG_VICE_INDEX is indexed by vice pane position, so pane i polls under
     * TAG_VICE_INDEX[i].
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int[] TAG_VICE_INDEX = {3, 4, 5, 6};
    private static final int TAG_MASK_MINUTE = 7;
    private static final int TAG_AUCTION = 9;
    /**
     * Static, so showing or hiding the right content area with the expand button carries over to
     * every instance of this fragment in the process.
     */
    private static boolean sGlobalTradeShow = true;
    /**
     * Values for showContentIndex, interpreted by setContentView.
     */
    public static final int SHOW_TRADE_HOST = 0;
    public static final int SHOW_THOUSAND_PERSP = 1;
    public static final int SHOW_VOL_PRICE = 2;
    /**
     * Static and public, so the last right-hand content choice is shared by all instances.
     * Clicking the operate view resets it to SHOW_TRADE_HOST.
     */
    public static int showContentIndex = SHOW_TRADE_HOST;
    private UPMarketUIStockTrendView.StockTrendCallback mCallback;
    /**
     * Both agents are created in initView. The refresh helpers check mMonitor or mSlowMonitor for
     * null and do nothing before that point.
     */
    private UPMarketMonitorAgent mMonitor;
    private UPMarketMonitorAgent mSlowMonitor;
    /**
     * Number of days shown. A value of 1 enables the right content area, the mask button and
     * indicator polling. Larger values change request sizes and can cut the vice panes to one.
     */
    private int mDayNum = 1;
    private boolean mIsLandscape;
    private ImageView mExpandView;
    private View mExpandContentView;
    private View mOperateView;
    private View mMaskAddView;
    private MarketStockMaskChooseDialog mChooseDialog;
    private UPMarketUIStockTrendView mTrendView;
    private TextView mMaskStockView;
    /**
     * Minute series kept across polls. getStartNo and getWantNum read its last Schedule, so later
     * polls ask only for the tail.
     */
    private List<Schedule> mMinuteDataList;
    private List<Schedule> mMaskMinuteDataList;
    private List<Zone> mDDEDataList;
    private Batch mAuctionData;
    /**
     * Latest y-range reported by the trend view. It is forwarded to a child fragment when that
     * fragment's pane is shown.
     */
    private double mMaxValue;
    private double mMinValue;
    /**
     * Main indicator id, followed by the vice indicator ids by pane position. Only the first
     * mViceNum entries of mViceIndexIds are rendered and polled.
     */
    private int mMainIndexId = 1;
    private final int[] mViceIndexIds = {101, 102, 114};


    private int mViceNum = 2;
    /**
     * Indicator series keyed by indicator id rather than by monitor tag, and merged across polls.
     */
    private SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    /**
     * Set when DDE data arrives before any minute series exists. The next minute result then
     * applies the DDE data, because getDDESize depends on the minute list.
     */
    private boolean mIsInitDDEFailed;
    private View mContentView;
    private StockDetailTabs mTradeHost;
    private MarketThousandPerspFragment mThousandFragment;
    private MarketVolPriceDistributeFragment mVolPriceDisFragment;
    private FrameLayout mThousandFrameLayout;
    private FrameLayout mVolPriceFrameLayout;
    private Session2 mMaskData;
    private TextView marketKlineTitleTv;
    private UPAutoSizeTextView mMainTitleView;
    /**
     * Set when a settings change arrives while the fragment is hidden. onActive applies the change
     * and clears the flag.
     */
    private boolean mSettingChanged;
    /**
     * Whether auction mode is on. It drives the renderer flags in initRender and the TAG_AUCTION
     * poll.
     */
    private boolean mStockAuction = false;
    /**
     * Last trade status seen by setData. Statuses 2 and 5 feed the auction decision, and 2, 5 and
     * 4 keep the auction poll alive.
     */
    private int mTradeStatus = 0;

    /**
     * 获取一个MarketStockMinuteFragment对象
     *
     * @param num      显示的天数
     * @param callback 点击回调
     * @return MarketStockMinuteFragment对象
     */
    public static MarketStockMinuteFragment newInstance(int num, UPMarketUIStockTrendView.StockTrendCallback callback) {
        // The callback is later handed to the trend view in initView and used by the title and
        // operate-view clicks.
        MarketStockMinuteFragment fragment = new MarketStockMinuteFragment();
        fragment.mDayNum = num;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is decided once, from the host activity. It limits the chart to one vice pane
        // and is required for the two child-fragment panes.
        mIsLandscape = StockTextUtil.isInStockLandActivity(getContext());
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext(), 3 * 1000);
        mSlowMonitor = new UPMarketMonitorAgent(getContext(), 30 * 1000);

        mTrendView = rootView.findViewById(MarketViewIds.market_trend_view);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);

        // Portrait only: applies fixed pixel heights to the main and vice graphs. In landscape the
        // view keeps its own sizing.
        if (!StockTextUtil.isInStockLandActivity(getContext())) {
            int minChart = getResources().getDimensionPixelSize(SecondaryResIds.trend_main_graph_height);
            int viceChart = getResources().getDimensionPixelSize(SecondaryResIds.trend_vice_graph_height);
            mTrendView.setGaps(minChart, viceChart);
        }

        mExpandContentView = rootView.findViewById(MarketViewIds.market_expand_content);
        mExpandContentView.setOnClickListener(this);
        mExpandView = rootView.findViewById(MarketViewIds.market_expand_icon);

        mOperateView = rootView.findViewById(MarketViewIds.market_operate_view);
        mOperateView.setBackgroundResource(mIsLandscape ? TertiaryResIds.operate_bg_landscape : TertiaryResIds.operate_bg_portrait);
        mOperateView.setOnClickListener(this);

        mMaskAddView = rootView.findViewById(MarketViewIds.market_mask_add);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = rootView.findViewById(MarketViewIds.market_mask_stock);
        mMaskStockView.setOnClickListener(this);

        // The dialog is created here. Before this, setDisplayArguments can only store mMaskData,
        // which is handed to the dialog on the next line.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedData(mMaskData);
        mContentView = rootView.findViewById(MarketViewIds.market_content);
        // The right content area only appears for a one-day chart.
        mContentView.setVisibility(mDayNum == 1 ? View.VISIBLE : View.GONE);
        mThousandFrameLayout = rootView.findViewById(MarketViewIds.market_thousand_persp_layout);
        mVolPriceFrameLayout = rootView.findViewById(MarketViewIds.market_vol_price_layout);
        marketKlineTitleTv = rootView.findViewById(MarketViewIds.market_kline_title);
        mMainTitleView = rootView.findViewById(MarketViewIds.market_main_title);
        marketKlineTitleTv.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickIndexName(true, 0);
            }
        });
    }

    @Override
    public void initWithData(View rootView, @NonNull Session2 data) {
        // updateAuctionStatus returns true when it has already rebuilt the renderers because
        // auction mode flipped. initRender is then skipped so the renderers are not rebuilt twice.
        if (!updateAuctionStatus(false)) {
            initRender(data);
        }
        initContentView(rootView, data);
        setMaskViewVisible(data);
    }

    @Override
    public Bundle getDisplayArguments() {
        // Only the overlay stock is saved, so the mask can be restored through
        // setDisplayArguments.
        Bundle bundle = new Bundle();
        if (mMaskData != null) {
            bundle.putParcelable("mask_data", mMaskData);
        }
        return bundle;
    }

    @Override
    public void setDisplayArguments(Bundle args) {
        if (args != null) {
            Session2 data = args.getParcelable("mask_data");
            // Once the dialog exists, the selection goes through onItemSelected so overlay polling
            // starts. Before that, the value waits in mMaskData for initView.
            if (mChooseDialog != null) {
                mChooseDialog.setSelectedData(data);
                onItemSelected(data);
            } else {
                mMaskData = data;
            }
        }
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        // The trade host stays inactive while another right-hand pane is shown, even when the
        // fragment is active.
        if (mTradeHost != null)
            mTradeHost.setActive(active && showContentIndex == SHOW_TRADE_HOST);
        if (mThousandFragment != null) {
            mThousandFragment.setActiveState(active);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.setActiveState(active);
        }
    }

    @Override
    public void onActive() {
        // Re-applies the shared content choice, since another instance may have changed
        // showContentIndex while this one was inactive.
        setContentView(false, showContentIndex);
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
    }

    @Override
    public void onGraphHeightChanged(int graphHeight) {
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            // The content height follows the trend view's measured height minus a fixed offset,
            // not the graphHeight argument.
            lp.height = mTrendView.getMeasuredHeight() - getResources().getDimensionPixelOffset(SecondaryResIds.content_height_offset);
            mContentView.requestLayout();
        }
    }

    @Override
    public void onCrossStateChanged(boolean display) {
    }

    @Override
    public void onMainGraphChanged(Rect bounds) {
        if (mExpandContentView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mExpandContentView.getLayoutParams();
            // Centers the expand button on the main graph. For example, bounds top 100, bottom 500
            // and a 40px button give topMargin 500 − 200 − 20 = 280.
            lp.topMargin = bounds.bottom - bounds.height() / 2 - getResources().getDimensionPixelSize(SecondaryResIds.expand_content_height) / 2;
            mExpandContentView.requestLayout();
        }
        if (mOperateView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mOperateView.getLayoutParams();
            // The operate button is placed a fixed offset above the bottom of the main graph.
            lp.topMargin = bounds.bottom - getResources().getDimensionPixelSize(SecondaryResIds.operate_view_offset);
            mOperateView.requestLayout();
        }

        // Child fragments get the same bounds so their content lines up with the main graph.
        if (mThousandFragment != null) {
            mThousandFragment.onMainGraphChanged(bounds);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMainGraphChanged(bounds);
        }
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue, int maxMinSource) {
        // Stored so a child fragment shown later receives the range through setMaxMinValue in
        // setContentView.
        mMaxValue = maxValue;
        mMinValue = minValue;
        if (mThousandFragment != null) {
            mThousandFragment.onMaxMinChanged(maxValue, minValue);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMaxMinChanged(maxValue, minValue);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The crossline state is reset on start and again on stop. onStop also releases the view's
        // cached bitmap.
        mTrendView.setCrossState(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.setCrossState(1);
        mTrendView.releaseCacheBitmap();
    }

    @Override
    public void startRefreshData(int changeFlag) {
        // Each series runs under its own tag. Every helper returns early when the fragment is not
        // visible to the user, so calling this while hidden starts nothing.
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        startRefreshMinuteData();
        startRefreshMaskMinuteData();
        startRefreshDDEData();
        // Vice indicator polls cover only the panes currently rendered, from 0 to mViceNum − 1.
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        startRefreshAuctionData();
    }

    @Override
    public void stopRefreshData() {
        // Removes every subscription on both agents, including the auction and mask polls.
        mMonitor.clearAll();
        mSlowMonitor.clearAll();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.market_expand_content) {
            // Toggles from the current visibility and stores the result in the static flag. Other
            // instances pick it up on their next setContentView.
            sGlobalTradeShow = !contentViewIsVisible();
            setContentViewVisible(sGlobalTradeShow);
            mTrendView.setCrossState(1);
        } else if (v.getId() == MarketViewIds.market_mask_add) {
            // The block list request starts before the dialog opens. Its result arrives
            // asynchronously through setBlockData.
            startRefreshBlockData(this.mData);
            mChooseDialog.show(getChildFragmentManager());
        } else if (v.getId() == MarketViewIds.market_mask_stock) {
            // Tapping the overlay label removes the overlay completely, including the dialog's
            // selection.
            stopRefreshMaskMinuteData();
        } else if (v.getId() == MarketViewIds.market_operate_view) {
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            // Switching orientation always brings the trade host back as the chosen right-hand
            // pane.
            showContentIndex = SHOW_TRADE_HOST;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the stock picker launched in onSearchClicked. Only the first
        // picked stock is used.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<Session2> results = StockPickIntentBuilder.getResults(data);
            if (results != null && !results.isEmpty()) {
                Session2 selected = results.get(0);
                if (selected != null) {
                    mChooseDialog.setSelectedData(selected);
                    onItemSelected(selected);
                }
                // The dialog closes whenever the result list is non-empty, even when its first
                // entry is null.
                mChooseDialog.dismiss();
            }
        }
    }

    /**
     * 初始化右侧内容区域
     *
     * @param c 股票数据
     */
    private void initContentView(View rootView, @NonNull Session2 c) {
        // Runs only for one-day charts once data is set. Each child fragment is created at most
        // once and reused on later calls.
        if (mDayNum <= 1 && mData != null) {
            setupTradeHost(rootView, c);
            if (mThousandFragment == null && canShowThousandPersp(c)) {
                mThousandFragment = new MarketThousandPerspFragment();
                mThousandFragment.setData(c);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(MarketViewIds.market_thousand_persp_layout, mThousandFragment);
                // commitAllowingStateLoss lets the child be attached even when this runs after the
                // host state has been saved.
                transaction.commitAllowingStateLoss();
            }
            if (mVolPriceDisFragment == null && canShowVolPriceDistribute(c)) {
                mVolPriceDisFragment = new MarketVolPriceDistributeFragment();
                mVolPriceDisFragment.setData(c);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(MarketViewIds.market_vol_price_layout, mVolPriceDisFragment);
                transaction.commitAllowingStateLoss();
            }
            // Applies the shared pane choice to the newly built content.
            setContentView(false, showContentIndex);
        }
    }

    private void initRender(@NonNull Session2 c) {
        if (mTrendView == null || getContext() == null) {
            return;
        }
        // Landscape always gets one vice pane, and portrait uses the user setting. Category 18 in
        // multi-day mode also forces a single vice pane.
        mViceNum = mIsLandscape ? 1 : MarketSettings.getViceIndexNumber(getContext(), false);
        if (mDayNum > 1 && c.category == 18) {
            mViceNum = 1;
        }

        // Main renderer at position 0. The flags added and removed below change what it draws:
        // flag 2 is cleared for the listed categories and set-code combinations.
        ChartRenderer mainRender = MarketFactory.createLoader(getContext(), mTrendView, 0, mMainIndexId, false);
        if (StatusCodes.isCode6To8(c.category) || c.category == 18
                || c.category == 89
                || c.category == 86
                || StatusCodes.isCode28Or29(c.category) && c.setCode == 1
                || StatusCodes.isLevelZeroOrOneWithFive(c.setCode, c.category) && TextUtils.isEmpty(c.tag) && c.stockCount <= 0) {
            mainRender.removeFlags(2);
        }
        mainRender.addFlags(128);
        mainRender.addFlags(8192);

        String mainIndexName = IndexManager.getIndexName(getContext(), mMainIndexId);
        AndroidUtils.setTextIfNotEmpty(marketKlineTitleTv, mainIndexName);
        // Flag 8 is added to the main renderer, and to each vice renderer below, whose indicator
        // fails MarketFactory.hasMissingPermission.
        if (MarketFactory.hasMissingPermission(getContext(), mMainIndexId)) {
            mainRender.addFlags(8);
        }

        if (MarketSettings.isShowHoldingCosts(getContext())) {
            mainRender.addFlags(1024);
        }

        // In auction mode, both the main and vice renderers get flag 32 and the latest auction
        // data as their indicator.
        if (mStockAuction) {
            mainRender.addFlags(32);
            mainRender.setIndicator(mAuctionData);
        }
        mainRender.addFlags(256);
        // The array has length mViceNum, so mViceIndexIds must hold at least that many ids. It
        // holds 3.
        ChartRenderer[] subRender = new ChartRenderer[mViceNum];
        for (int i = 0; i < mViceNum; i++) {
            subRender[i] = MarketFactory.createLoader(getContext(), mTrendView, i, mViceIndexIds[i], false);
            if (MarketFactory.hasMissingPermission(getContext(), mViceIndexIds[i])) {
                subRender[i].addFlags(8);
            }
            if (mStockAuction) {
                subRender[i].addFlags(32);
                subRender[i].setIndicator(mAuctionData);
            }
        }
        mTrendView.setRenderers(mainRender, subRender);
        // Data is pushed after the renderers are set, so the new renderers receive the lists
        // already cached. Nothing is fetched here.
        mTrendView.setData(c);
        if (MarketFactory.needsExtraPermission(mMainIndexId)) {
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        mTrendView.setMinuteData(mDayNum, mMinuteDataList);
        mTrendView.setMaskMinuteData(mMaskMinuteDataList);
        mTrendView.setHoldCostData(mHoldCost);
        // DDE extra data is only passed when a shown indicator requires it. startRefreshDDEData
        // uses the same check to decide whether to poll.
        if (MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) || MarketFactory.requiresPermission(mMainIndexId)) {
            mTrendView.setExtraData(mDDEDataList, getDDESize());
        }
        for (int i = 0; i < mViceNum; i++) {
            if (MarketFactory.needsExtraPermission(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }

        // While the mask button is visible, tag width is reserved on the new main renderer.
        // setMaskViewVisible does the same when the button first appears.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            mainRender.setTagWidth(getResources().getDimensionPixelSize(SecondaryResIds.mask_tag_width));
        }

        if (mDayNum == 1) updateYCenterTextRightMargin();
    }

    @Override
    public void setData(Session2 c) {
        // The old category and tag are captured before super.setData replaces mData, so a change
        // of security type can be detected.
        int oldType = mData != null ? mData.category : 0;
        String oldTag = mData != null ? mData.tag : "";
        super.setData(c);
        // Before the fragment has started, only the stored data changes and the views are left
        // alone.
        if (c == null || !mIsStarted) {
            return;
        }
        // A new category or tag rebuilds the renderers and the content. mTradeHost is dropped so
        // that setupTradeHost creates a fresh one.
        if (c.category != oldType || !TextUtils.equals(oldTag, c.tag)) {
            initRender(c);
            mTradeHost = null;
            initContentView(mRootView, c);
        }
        mTrendView.setData(c);
        if (mTradeHost != null) {
            mTradeHost.setStockData(c);
        }
        if (mThousandFragment != null) {
            mThousandFragment.setData(c);
        }
        if (mVolPriceDisFragment != null) {
            mVolPriceDisFragment.setData(c);
        }

        // Tries to extend the minute series from the live quote. If nothing could be appended and
        // the last bar's start differs from c.tradeDate, the series is out of step and is fetched
        // again.
        List<Schedule> result = MarketDataUtils.appendLatestBar(mMinuteDataList, c, mDayNum);
        if (result == null || result.isEmpty()) {
            if (mMinuteDataList != null && !mMinuteDataList.isEmpty()
                    && mMinuteDataList.get(mMinuteDataList.size() - 1).start != c.tradeDate) {
                startRefreshMinuteData();
            }
        } else {
            mMinuteDataList = result;
            mTrendView.setMinuteData(mDayNum, mMinuteDataList);
        }
        // A trade-status change can toggle auction mode. refresh=true also restarts the auction
        // poll while auction mode stays on.
        int tradeStatus = c.tradeStatus;
        if (mTradeStatus != tradeStatus) {
            mTradeStatus = tradeStatus;
            updateAuctionStatus(true);
        }
    }

    public void setMainIndex(int indexId) {
        boolean changed = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (changed) {
            if (mData != null) {
                initRender(mData);
                // Only the main indicator poll is restarted. The other subscriptions keep running
                // with their current requests.
                startRefreshIndexData(TAG_MAIN_INDEX, indexId);
            }
        }

    }

    public void setViceIndex(int index, int indexId) {
        // Positions past the array are ignored. A position inside the array but at or beyond
        // mViceNum is stored, but not drawn or polled until mViceNum grows.
        if (index >= mViceIndexIds.length) {
            return;
        }
        boolean changed = mViceIndexIds[index] != indexId;
        mViceIndexIds[index] = indexId;
        if (changed) {
            if (mData != null) {
                initRender(mData);
                // The DDE poll is restarted because whether it is needed depends on the vice ids.
                startRefreshDDEData();
                startRefreshIndexData(TAG_VICE_INDEX[index], indexId);
            }
        }
    }

    @Override
    public void setHoldCost(double value) {
        super.setHoldCost(value);
        // super stores the value every time. The view only receives it when the holding-cost
        // setting is on.
        if (MarketSettings.isShowHoldingCosts(getContext()) && mTrendView != null) {
            mTrendView.setHoldCostData(value);
        }
    }

    @Override
    public void onChanged(int type, int index, float velocity, boolean post) {
    }

    @Override
    public void onChipIconClicked() {

    }

    private void setupTradeHost(View rootView, Session2 c) {
        if (c == null || !isAdded()) return;
        // When mTradeHost already exists, the else branch runs too and hides the content area and
        // expand button. setContentView's final block restores visibility afterwards.
        if (mTradeHost == null && canShowTradeHost()) {
            mTradeHost = new StockDetailTabs(this);
            mTradeHost.init(rootView, c);
            mTradeHost.setActive(mIsActiveState);
            mTradeHost.setStockData(c);
            setExpandContentViewVisible(true);
            setContentViewVisible(sGlobalTradeShow);
        } else {
            setContentViewVisible(false);
            setExpandContentViewVisible(false);
        }
    }

    private boolean canShowTradeHost() {
        // The trade host needs a one-day chart, data passing StockFilters.isValidForFilter, and
        // the right-side position check below.
        return mDayNum == 1 && StockFilters.isValidForFilter(mData) && showTradeHostRight();
    }

    private boolean canShowThousandPersp(Session2 c) {
        // Both child-fragment panes use the same condition: landscape, one day, the feature switch
        // on, and a category matching isCategory1Or3.
        return mIsLandscape && mDayNum == 1 && FeatureSwitch.isFeature303Enabled(getContext())
                && c != null && StockUtils.isCategory1Or3(c.category);
    }

    private boolean canShowVolPriceDistribute(Session2 c) {
        return mIsLandscape && mDayNum == 1 && FeatureSwitch.isFeature303Enabled(getContext())
                && c != null && StockUtils.isCategory1Or3(c.category);
    }

    private boolean showTradeHostRight() {
        // In portrait, the trade host is only shown when the setting reports position 0.
        return mIsLandscape || MarketSettings.getFbPosition(getContext()) == 0;
    }

    /**
     * 设置切换
     */
    public void onSettingChanged() {
        // Applied at once when visible. Otherwise it waits for onActive.
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    /**
     * 设置改变后执行的操作
     */
    private void doSettingChange() {
        if (mData != null) {
            // As in initWithData, initRender is skipped when the auction toggle has already
            // rebuilt the renderers.
            if (!updateAuctionStatus(false)) {
                initRender(mData);
                if (mTrendView != null) mTrendView.requestLayout();
            }
            startRefreshDDEData();
        }
    }

    private void startRefreshIndexData(final int tag, final int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        // Indicator series are only polled for one-day charts. When the indicator id doesn't need
        // extra data, its existing subscription is removed instead.
        if (mSlowMonitor != null && mData != null && mDayNum <= 1) {
            if (!MarketFactory.needsExtraPermission(indexId)) {
                stopRefreshIndexData(tag);
                return;
            }
            final StockQuoteData request = new StockQuoteData(mData.setCode, mData.code);
            request.setPeriod(100);
            request.setSortKey(indexId);
            mSlowMonitor.fetchCode48(tag, request, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // Only default-mode results are merged. The merged list replaces the stored
                    // one under indexId.
                    if (result.isDefaultMode()) {
                        List<UPMarketIndexData> lastData = mIndexDataMap.get(indexId);
                        List<UPMarketIndexData> curData = MarketDataUtils.mergeIndexData(lastData, result.getIndexLevels(), -1);
                        mIndexDataMap.put(indexId, curData);
                        mTrendView.setIndexData(mData, indexId, curData);
                        // The minute data is set on the view again right after the index data.
                        mTrendView.setMinuteData(mDayNum, mMinuteDataList);

                        // The next request starts from the last point's minutes value. For
                        // example, a last point at 570 gives start 570, and an empty list gives 0.
                        int start = curData == null || curData.isEmpty() ? 0 : (int) curData.get(curData.size() - 1).minutes;
                        request.setStart(start);
                        mMonitor.updateRequest(tag, request);
                    }
                }
            });
        }
    }

    private void stopRefreshIndexData(int tag) {
        mSlowMonitor.removeItem(tag);
    }

    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null) {
            if (!MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) && !MarketFactory.requiresPermission(mMainIndexId)) {
                stopRefreshDDEData();
                return;
            }
            StockQuoteData request = new StockQuoteData(mData.setCode, mData.code);
            // DDE polling runs only while the main or a shown vice indicator requires it.
            // Otherwise the DDE subscription is removed.
            request.setCode(100);
            mMonitor.fetchCode18(TAG_DDE, request, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (result.isDefaultMode()) {
                        // The DDE list is stored even when no minute data exists yet. In that case
                        // mIsInitDDEFailed defers applying it to the next minute result.
                        mDDEDataList = result.getInfoList();
                        if (mMinuteDataList == null) {
                            mIsInitDDEFailed = true;
                        } else if (mDDEDataList != null && mDDEDataList.size() > 0) {
                            mTrendView.setExtraData(mDDEDataList, getDDESize());
                        }
                    }
                }
            });
        }
    }

    private void stopRefreshDDEData() {
        mMonitor.removeItem(TAG_DDE);
    }

    /**
     * 获取分时个数
     *
     * @return 获取个数
     */
    private int getDDESize() {
        // The count is the slot count of the last Schedule. For example, a last day with 241 slots
        // gives 241, and an empty list or null slots gives 0.
        int size = 0;
        if (mMinuteDataList != null && !mMinuteDataList.isEmpty()) {
            Schedule item = mMinuteDataList.get(mMinuteDataList.size() - 1);
            Schedule.Slot[] slots = item.slots;
            if (slots != null) {
                size = slots.length;
            }
        }
        return size;
    }

    /**
     * 分时线
     */
    private void startRefreshMinuteData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null) {
            final BaseConfig data = mData;
            StockQuoteData request = new StockQuoteData(data.setCode, data.code);
            // The first request asks from 0 for mDayNum days. Later requests start at the last
            // slot of the last day and ask for 1.
            request.setStartNo(getStartNo(mMinuteDataList));
            request.setWantNum(getWantNum(mMinuteDataList));
            // For categories matching isCode27, the request asks for cached data.
            if (StatusCodes.isCode27(mData.category)) {
                request.setHasCache(true);
            }
            mMonitor.fetchCode9(TAG_MINUTE, request, result -> {
                // Results that arrive after the fragment is detached are dropped.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    // New points are merged into the kept series. appendLatestBar is then applied
                    // with the current quote before the series is shown.
                    mMinuteDataList = MarketDataUtils.mergeSeries(mMinuteDataList, result.getIndexList(), mDayNum);
                    MarketDataUtils.appendLatestBar(mMinuteDataList, mData, mDayNum);
                    if (mTrendView != null) mTrendView.setMinuteData(mDayNum, mMinuteDataList);
                    // Applies DDE data that arrived while the minute list was still null.
                    // getDDESize now has slots to count.
                    if (mIsInitDDEFailed) {
                        mTrendView.setExtraData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                    // The agent's stored request is advanced, so the next 3-second poll asks only
                    // from the last slot.
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                    mMonitor.setWantNum(TAG_MINUTE, getWantNum(mMinuteDataList));
                }
            });
        }
    }

    /**
     * 叠加股票分时
     */
    private void startRefreshMaskMinuteData() {
        if (!isVisibleToUser()) {
            return;
        }
        // With no overlay selected there is nothing to poll.
        if (mMonitor == null || mMaskData == null) {
            return;
        }
        // The overlay label shows the overlay stock's name once its polling starts.
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);
        StockQuoteData request = new StockQuoteData(mMaskData.setCode, mMaskData.code);
        request.setStartNo(getStartNo(mMaskMinuteDataList));
        request.setWantNum(getWantNum(mMaskMinuteDataList));
        if (StatusCodes.isCode27(mMaskData.category)) {
            request.setHasCache(true);
        }
        mMonitor.fetchCode9(TAG_MASK_MINUTE, request, result -> {
            if (result.isDefaultMode()) {
                // The overlay series is kept and advanced the same way as the main minute series,
                // but under TAG_MASK_MINUTE.
                mMaskMinuteDataList = MarketDataUtils.mergeSeries(mMaskMinuteDataList, result.getIndexList(), mDayNum);
                mTrendView.setMaskMinuteData(mMaskMinuteDataList);
                mMonitor.setStartNo(TAG_MASK_MINUTE, getStartNo(mMaskMinuteDataList));
                mMonitor.setWantNum(TAG_MASK_MINUTE, getWantNum(mMaskMinuteDataList));
            }
        });
    }

    /**
     * 获取开始点
     *
     * @param result 当前列表
     * @return 开始点
     */
    private int getStartNo(List<Schedule> result) {
        // Returns the index of the last slot in the last Schedule, so each request covers that
        // final slot again. For example, 120 slots give 119, and an empty list or empty slots give
        // 0.
        int startNo = 0;
        if (result != null && !result.isEmpty()) {
            Schedule item = result.get(result.size() - 1);
            final Schedule.Slot[] slots = item.slots;
            if (slots != null && slots.length != 0) {
                startNo = slots.length - 1;
            }
        }
        return startNo;
    }

    /**
     * 获取请求的点数
     *
     * @param result 当前列表
     * @return 请求的点数
     */
    private int getWantNum(List<Schedule> result) {
        // With no series yet, it asks for mDayNum days, for example 5 on a five-day chart. After
        // that it asks for 1.
        return !(result == null || result.isEmpty()) ? 1 : mDayNum;
    }

    /**
     * 叠加股票分时停止刷新
     */
    private void stopRefreshMaskMinuteData() {
        // Clears the subscription, the overlay selection, the label, the view's overlay series and
        // the dialog's selection.
        mMonitor.removeItem(TAG_MASK_MINUTE);
        mMaskData = null;
        mMaskStockView.setVisibility(View.GONE);
        mMaskMinuteDataList = null;
        if (mMinuteDataList != null) {
            mTrendView.setMaskMinuteData(mMinuteDataList);
        }
        mTrendView.setMaskMinuteData(null);
        mChooseDialog.setSelectedData(null);
    }

    /**
     * 选择叠加股票
     *
     * @param selected 选中的股票
     */
    @Override
    public void onItemSelected(Session2 selected) {
        // Picking the same security again does nothing, so the current series and subscription are
        // kept.
        if (StockUtils.isSameSecurity(mMaskData, selected)) {
            return;
        }
        mMaskData = selected;
        // The old overlay series is dropped before the new request replaces the subscription under
        // the same tag.
        mMaskMinuteDataList = null;
        if (mMaskData != null) {
            mTrendView.setMaskMinuteData(null);
            startRefreshMaskMinuteData();
        } else {
            stopRefreshMaskMinuteData();
        }
    }

    @Override
    public void onSearchClicked() {
        // Opens the stock picker with request code 100, handled in onActivityResult. The picker is
        // filtered to setcode 0 or 1.
        StockPickIntentBuilder.create().withFilter("setcode=0 or setcode=1").startForFragment(getContext(), this, 100);
    }

    /**
     * 板块数据刷新
     */
    private void startRefreshBlockData(Session2 mData) {
        // Block data loads only while the mask button is visible and the dialog reports that it
        // needs it.
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.shouldLoadBlockData()) {
            StockQuoteData data = new StockQuoteData();
            data.setReady(true);
            data.addPair(mData.setCode, mData.code);
            // The subject request reads the field this.mData, not the parameter with the same
            // name.
            MarketRequests.requestSubject(getContext(), this.mData.setCode, this.mData.code, snapshot -> {
                // The result is dropped when the fragment is detached, the status is not OK, or
                // there is no block info.
                if (!isAdded()) {
                    return;
                }
                if (!snapshot.isStatusOk()) {
                    return;
                }
                // The list is built in order: industry block, area block, then subject entries.
                // Entries without a name are skipped.
                List<Session2> blockDataList = new ArrayList<>();
                if (snapshot.getSubjectBlockInfo() == null) {
                    return;
                }

                if (snapshot.getSubjectBlockInfo().industryInfo != null && snapshot.getSubjectBlockInfo().industryInfo.name != null) {
                    Session2 c = new Session2();
                    c.code = snapshot.getSubjectBlockInfo().industryInfo.code;
                    c.setCode = snapshot.getSubjectBlockInfo().industryInfo.setCode;
                    c.name = snapshot.getSubjectBlockInfo().industryInfo.name;
                    c.changeRatio = snapshot.getSubjectBlockInfo().industryInfo.changeRatio;
                    c.change = snapshot.getSubjectBlockInfo().industryInfo.changeValue;
                    blockDataList.add(c);
                }
                if (snapshot.getSubjectBlockInfo().areaStockInfo != null && snapshot.getSubjectBlockInfo().areaStockInfo.name != null) {
                    Session2 c = new Session2();
                    c.code = snapshot.getSubjectBlockInfo().areaStockInfo.code;
                    c.setCode = snapshot.getSubjectBlockInfo().areaStockInfo.setCode;
                    c.name = snapshot.getSubjectBlockInfo().areaStockInfo.name;
                    c.changeRatio = snapshot.getSubjectBlockInfo().areaStockInfo.changeRatio;
                    c.change = snapshot.getSubjectBlockInfo().areaStockInfo.changeValue;
                    blockDataList.add(c);
                }
                if (snapshot.getSubjectBlockInfo().subjectInfoList != null) {
                    for (int i = 0; i < snapshot.getSubjectBlockInfo().subjectInfoList.size(); i++) {
                        UPSubjectInfo info = snapshot.getSubjectBlockInfo().subjectInfoList.get(i);
                        if (info.name != null) {
                            Session2 c = new Session2();
                            c.code = info.code;
                            c.setCode = info.setCode;
                            c.name = info.name;
                            c.changeRatio = info.changeRatio;
                            c.change = info.changeValue;
                            blockDataList.add(c);
                        }

                    }
                }
                mChooseDialog.setBlockData(blockDataList);
            });
        }
    }

    /**
     * 右侧内容切换
     *
     * @param jump 是否记录当前显示类型
     * @param show 显示类型
     */
    public void setContentView(boolean jump, int show) {
        // If the requested pane can't be shown, the call falls back to SHOW_TRADE_HOST by
        // recursion. jump only matters for the trade host; the other branches always record their
        // choice.
        if (show == SHOW_TRADE_HOST) {
            // When the trade host can't be shown either, this branch changes nothing, and the
            // block after the if-chain settles visibility.
            if (canShowTradeHost()) {
                setupTradeHost(mRootView, mData);
                if (jump) showContentIndex = SHOW_TRADE_HOST;
                setVolPriceLayoutVisible(false);
                setThousandLayoutVisible(false);
                // Hidden child fragments keep receiving the current active state.
                if (mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(true);
                    mTradeHost.setActive(true);
                    mTradeHost.restoreTab();
                }
            }
        } else if (show == SHOW_THOUSAND_PERSP) {
            if (canShowThousandPersp(mData)) {
                showContentIndex = SHOW_THOUSAND_PERSP;
                setThousandLayoutVisible(true);
                setVolPriceLayoutVisible(false);
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(false);
                    mTradeHost.setActive(false);
                }
                if (mThousandFragment != null) {
                    // The y-range is pushed before the refresh starts, so the pane lines up with
                    // the main graph.
                    mThousandFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mThousandFragment.startRefreshData(0);
                }
            } else {
                setContentView(false, SHOW_TRADE_HOST);
            }
        } else if (show == SHOW_VOL_PRICE) {
            if (canShowVolPriceDistribute(mData)) {
                showContentIndex = SHOW_VOL_PRICE;
                setVolPriceLayoutVisible(true);
                setThousandLayoutVisible(false);
                if (mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null) {
                    mTradeHost.setTabsVisible(false);
                    mTradeHost.setActive(false);
                }
                if (mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mVolPriceDisFragment.startRefreshData(0);
                }
            } else {
                setContentView(false, SHOW_TRADE_HOST);
            }
        }
        // The expand button appears whenever any pane type is allowed. The content's visibility
        // follows the shared flag.
        if (canShowTradeHost() || canShowThousandPersp(mData) || canShowVolPriceDistribute(mData)) {
            setExpandContentViewVisible(true);
            setContentViewVisible(MarketStockMinuteFragment.sGlobalTradeShow);
        } else {
            setExpandContentViewVisible(false);
            setContentViewVisible(false);
        }
        // The main renderer's layer offset is kept in step with the expand button's visibility.
        if (mDayNum == 1) updateYCenterTextRightMargin();
    }

    /**
     * 右侧内容是否可见
     *
     * @return 是否可见
     */
    public boolean contentViewIsVisible() {
        return mContentView.getVisibility() == View.VISIBLE;
    }

    private void setContentViewVisible(boolean visible) {
        if (mContentView != null) {
            mContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mExpandView != null) {
            mExpandView.setImageResource(visible ? TertiaryResIds.ic_expand_shown : TertiaryResIds.ic_expand_hidden);
        }
        if (mTrendView != null) {
            // Right padding reserves chart space for the content area only while it is shown.
            mTrendView.setPaddingRight(visible ? getResources().getDimensionPixelSize(SecondaryResIds.content_padding_right) : 0);
        }
    }

    private void setThousandLayoutVisible(boolean visible) {
        if (mThousandFrameLayout != null) {
            mThousandFrameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVolPriceLayoutVisible(boolean visible) {
        if (mVolPriceFrameLayout != null) {
            mVolPriceFrameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setExpandContentViewVisible(boolean visible) {
        if (mExpandContentView != null) {
            mExpandContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setMaskViewVisible(@NonNull Session2 data) {
        // The mask button is shown only on one-day charts, for set codes matching isCodeZeroOrOne
        // or isCode7.
        boolean show = (StatusCodes.isCodeZeroOrOne(data.setCode) || StatusCodes.isCode7(data.setCode)) && mDayNum == 1;
        if (show) {
            mMaskAddView.setVisibility(View.VISIBLE);
            ChartRenderer mainRender = mTrendView.getMainRender();
            if (mainRender != null) {
                mainRender.setTagWidth(getResources().getDimensionPixelSize(SecondaryResIds.mask_tag_width));
            }
        } else {
            mMaskAddView.setVisibility(View.GONE);
        }
    }

    private void updateYCenterTextRightMargin() {
        if (mTrendView != null && mTrendView.getMainRender() != null) {
            // The offset is 10dp when the expand button is visible and 0 otherwise. It is passed
            // to setLayerIndex on a TimeLineChart main renderer.
            int right = mExpandContentView.getVisibility() == View.VISIBLE ? (ScreenUtils.dpToPx(10.0F)) : 0;
            ChartRenderer render = mTrendView.getMainRender();
            if (render instanceof TimeLineChart) {
                ((TimeLineChart) render).setLayerIndex(right);
            }
        }
    }

    private void startRefreshAuctionData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null) {
            // Auction data is polled only in auction mode.
            if (mStockAuction) {
                StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
                data.setFlag((byte) 1);
                mMonitor.fetchCode61(TAG_AUCTION, data, new QuoteCallback() {
                    @Override
                    public void onResult(MarketDataResult result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isDefaultMode()) {
                            mAuctionData = result.getSummaryInfo();
                            mTrendView.setAuctionData(mAuctionData);
                            // Polling continues only for trade statuses 2, 5 and 4. Any other
                            // status removes the subscription after the first result.
                            if (mTradeStatus != 2
                                    && mTradeStatus != 5
                                    && mTradeStatus != 4) {
                                stopRefreshAuctionData();
                            }
                        }
                    }
                });
            }
        }
    }

    private void stopRefreshAuctionData() {
        mMonitor.removeItem(TAG_AUCTION);
    }

    /**
     * 是否需要刷新 竞价 数据
     */
    private boolean updateAuctionStatus(boolean refresh) {
        // Auction mode is decided by the utility from the data, the day count, and whether the
        // status is 2 or 5. Status 4 only keeps an existing poll alive.
        boolean stockAuction = StockTextUtil.isRefreshAllowed(getContext(), mData, mDayNum, mTradeStatus == 2 || mTradeStatus == 5);
        if (mStockAuction != stockAuction) {
            mStockAuction = stockAuction;
            // Renderers are rebuilt because auction mode changes their flags. The method returns
            // true so callers skip their own initRender.
            initRender(mData);
            if (stockAuction) {
                startRefreshAuctionData();
            } else {
                stopRefreshAuctionData();
            }
            return true;
        }
        //如果当前是竞价,需要更新,刷新
        if (stockAuction && refresh) {
            startRefreshAuctionData();
        }
        return false;
    }

    public void updateIndexData(ChartRenderer.LabelData labelData) {
        Context context = getContext();
        // Missing context or empty labels leave the title unchanged.
        if (context == null || labelData == null || labelData.texts == null || labelData.texts.length <= 0) {
            return;
        }
        // Labels are also ignored when the main index is 3 with more than four texts, or the main
        // index is 2 with a first text containing "BOLL".
        if (mMainIndexId == 3 && labelData.texts.length > 4) {
            return;
        }
        if (mMainIndexId == 2 && !TextUtils.isEmpty(labelData.texts[0]) && labelData.texts[0].contains("BOLL")) {
            return;
        }
        // Each non-empty text is appended in its color and followed by a space. The default color
        // is used when the color array is short or holds 0. For example, texts {"MA5", "", "MA10"}
        // give "MA5 MA10 " with two spans.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        for (int i = 0; i < labelData.texts.length; i++) {
            String text = labelData.texts[i];
            if (!TextUtils.isEmpty(text)) {
                int color;
                if (labelData.colors != null && labelData.colors.length > i) {
                    color = labelData.colors[i];
                } else {
                    color = ContextCompat.getColor(context, ColorRes2.index_title_default_color);
                }
                if (color == 0) {
                    color = ContextCompat.getColor(context, ColorRes2.index_title_default_color);
                }
                int start = ss.length();
                ss.append(text);
                ss.setSpan(new ForegroundColorSpan(color), start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.append(" ");
            }

        }
        mMainTitleView.setText(ss);
    }
}
