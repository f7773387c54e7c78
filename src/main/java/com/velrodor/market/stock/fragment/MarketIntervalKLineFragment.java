/*
 * Shows one security's K-line chart inside an interval-statistics screen and keeps it fed with
 * data. Bars, overlay ("mask") bars, DDE data, index data and QX data are fetched through mMonitor
 * or one-off dispatches, and each result is stored in a field and pushed into mTrendView.
 * startRefreshData starts the repeating requests and stopRefreshData removes them by tag.
 * Scrolling to the left edge prepends a page of older bars and then loads overlay and DDE history
 * so their lengths follow the main list. In landscape a chip child fragment follows the visible
 * bar range and price range. The interval-statistics toggle is driven by mQjtjTv and by
 * IntervalChange events on the live-data bus. initView must run before initWithData and before any
 * refresh, because those read the views and the monitor it creates.
 */
package com.velrodor.market.stock.fragment;

import app.chart2.ChartRenderer;
import app.indexchart.IndexManager;
import app.interval.IntervalCallback;
import app.market.TextFormats;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketFactory;
import app.market.chip.StockTextUtil;
import app.model.TileInfo;
import app.quote.api.Zone;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.chart3.KLineChart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.bus.IntervalChange;
import com.velrodor.common.market.StockPickIntentBuilder;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.ThrottleUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.view.MarketKLineExpandView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.Iterator;
import java.util.List;

public class MarketIntervalKLineFragment extends MarketBaseFragment implements View.OnClickListener, MarketKLineExpandView.ItemClickListener,
    UPMarketUIStockTrendView.SizeChangeListener, UPMarketUIStockTrendView.DisplayChangeListener, MarketStockMaskChooseDialog.OnChooseListener, UPMarketUIStockTrendView.MoveEndListener {
    /**
     * Each tag names one subscription in mMonitor. The same tag is used to start a request, to
     * retune it with setWantNum and to remove it, so streams that run at the same time need
     * distinct values.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int TAG_KLINE_HIS = 3;
    private static final int TAG_MASK_KLINE = 7;
    private static final int TAG_MASK_HIS_KLINE = 8;
    private static final int TAG_HIS_DDE = 9;

    /**
     * Request tags for the vice indexes. Position i pairs with mViceIndexIds[i], and only the
     * first mViceNum entries are used by the refresh and stop loops.
     */
    private static final int[] TAG_VICE_INDEX = {TAG_KLINE_HIS, 4, 5, 6};

    /**
     * Main chart index id. initRender builds the main renderer from it, and updateIndexData treats
     * ids 2 and 3 specially when building the title.
     */
    private int mMainIndexId = 2;
    /**
     * Up to four vice index ids. setViceIndex writes into this array in place, and the loops read
     * entries 0 to mViceNum-1, so mViceNum must stay at 4 or below.
     */
    private final int[] mViceIndexIds = {101, 102, 103, 104};
    /**
     * Number of vice charts, re-read from settings in initWithData and doSettingChange before
     * anything loops over the arrays above.
     */
    private int mViceNum = 1;

    private UPMarketUIStockTrendView.StockTrendCallback mCallback;
    private MarketKLineExpandView mOperateExpandView;
    /**
     * Holds display arguments only while mTrendView does not exist yet. initView passes them to
     * the view and to the expand state.
     */
    private Bundle mDisplayArguments;
    private FrameLayout mChipLayout;
    private boolean mIsLandscape;

    private ProgressBar mProgressBar;
    private UPMarketMonitorAgent mMonitor;

    private TextView marketKlineTitleTv;
    public TextView mQjtjTv;
    private ImageView cmfbIv;
    private TextView mMainTitleValueView;

    private MarketStockChipFragment mChipFragment;

    public UPMarketUIStockTrendView mTrendView;

    private MarketStockMaskChooseDialog mChooseDialog;
    private Session2 mMaskData;
    private View mMaskAddView;
    private TextView mMaskStockView;

    /**
     * Set when settings change while the fragment is hidden. onActive then applies the change and
     * clears the flag.
     */
    private boolean mSettingChanged = false;
    /**
     * Main bars, oldest first, because history pages are inserted at index 0. Null means nothing
     * is loaded yet, which makes getWantNum request a full 500.
     */
    private List<UPMarketKLineData> mKLineDataList;
    /**
     * Overlay bars, kept roughly as long as the main list: loadMoreMaskKLineData requests the
     * difference in count.
     */
    private List<UPMarketKLineData> mMaskKLineDataList;
    /**
     * DDE entries. They are drawn only once main bars exist, because getDDESize sizes them by the
     * bar count.
     */
    private List<Zone> mDDEDataList;
    /**
     * Latest index results keyed by index id. initRender replays them after it rebuilds the
     * renderers, so nothing has to be refetched.
     */
    private SparseArray<List<UPMarketIndexData>> mIndexDataMap;
    private int maNum = 0;
    /**
     * Last visible price range from onMaxMinChanged. initChipFragment hands it to a newly created
     * chip fragment.
     */
    private double mMaxValue;
    private double mMinValue;

    /**
     * Period code of the K-line. getWantNum maps 4, 5, 6, 7, 8, 11 and 1 to 1 min, 5 min, 15 min,
     * 30 min, 1 h, 2 h and 1 day. Codes 1 to 3 show stats dates without a time.
     */
    private int mKLineType = 1;
    private SparseArray<TileInfo> mBSDataList;
    /**
     * Value of SystemClock.elapsedRealtime at the last successful main-bar result, used by
     * getWantNum to size the next refresh.
     */
    private long mLastKLineDataTime;
    private long mLastMaskKLineDataTime;
    /**
     * Number of bars a merge keeps, and the request size for DDE and index data. It starts at 500,
     * grows by each history page and is reset by setType.
     */
    private int mKLineNum = 500;
    /**
     * Adjustment mode taken from getXrxdValue. A change in doSettingChange throws away loaded bars
     * so they are fetched again in the new mode.
     */
    private int mFQMode = 0;
    /**
     * Cleared when a history page returns fewer than 100 bars. loadMore calls then stop and
     * onLeftEnd shows a toast instead.
     */
    private boolean mHasMoreKLineData = true;
    private boolean mHasMoreMaskKLineData = true;
    private int mQjtjOffsetY;
    private IntervalCallback mIntervalCallBack;
    private int intervalType;
    private int intervalIndex;
    /**
     * Set when DDE data arrives before the first bars. The next main-bar result replays the DDE
     * data and clears the flag.
     */
    private boolean mIsInitDDEFailed;

    int[] mQjInts = new int[2];
    /**
     * Captures the label data passed to the second updateIndexData call that gets past the null
     * and empty checks.
     */
    public ChartRenderer.LabelData defaultItemData;
    /**
     * Counts updateIndexData calls that passed the early null and empty checks.
     */
    private int updateIndexDataTime;

    /**
     * Creates both SparseArrays up front so initRender and the callbacks can read them before any
     * data has arrived.
     */
    public MarketIntervalKLineFragment() {
        mIndexDataMap = new SparseArray<>();
        mBSDataList = new SparseArray<>();
    }

    /**
     * Values are written straight into fields, not into a Bundle. A fragment rebuilt by the
     * framework through the empty constructor therefore gets the defaults and a null mCallback.
     */
    public static MarketIntervalKLineFragment newInstance(int kLineType, int intervalType, int intervalIndex, UPMarketUIStockTrendView.StockTrendCallback callback, IntervalCallback intervalCallBack) {
        MarketIntervalKLineFragment fragment = new MarketIntervalKLineFragment();
        fragment.mKLineType = kLineType;
        fragment.intervalType = intervalType;
        fragment.intervalIndex = intervalIndex;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fragment_interval_kline;
    }

    @Override
    public void initView(View view) {
        Context context = getContext();

        // The monitor agent holds every repeating request. Because it is created here, the stop
        // methods depend on initView having run.
        mMonitor = new UPMarketMonitorAgent(context);
        mProgressBar = view.findViewById(MarketViewIds.progress_bar);

        mTrendView = view.findViewById(MarketViewIds.trend_view);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(context));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        mTrendView.setDisplayArguments(mDisplayArguments);
        mTrendView.setSyncKLineView(false);
        mTrendView.setMoveEndCallBackListener(this);
        mIsLandscape = StockTextUtil.isInStockLandActivity(getContext());

        initTitles(view);

        // In portrait only, the main and vice charts get fixed pixel heights. The landscape
        // activity leaves the trend view's own sizing in place.
        if (!StockTextUtil.isInStockLandActivity(getContext())) {
            // 主图高度
            int mainHeight = getResources().getDimensionPixelSize(SecondaryResIds.main_graph_height);

            // 副图高度
            int viceHeight = getResources().getDimensionPixelSize(SecondaryResIds.vice_graph_height);

            mTrendView.setGaps(mainHeight, viceHeight);
        }

        mOperateExpandView = view.findViewById(MarketViewIds.kline_operate_view);
        mOperateExpandView.setOnItemClickListener(this);
        mOperateExpandView.setLastItemHidden(false);
        // Restores the expand state from arguments stored before the view existed.
        setOperateViewExpand(mDisplayArguments);

        // Reads the adjustment mode before any bar request is built.
        mFQMode = MarketSettings.getXrxdValue(getContext());

        mMaskAddView = view.findViewById(MarketViewIds.mask_add_view);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = view.findViewById(MarketViewIds.mask_stock_view);
        mMaskStockView.setOnClickListener(this);
        // The dialog is created once and given the current overlay, so later overlay changes only
        // need to update its selection.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedData(mMaskData);

        view.findViewById(MarketViewIds.kline_hidden_item).setVisibility(View.GONE);
    }

    private void initTitles(View view) {
        marketKlineTitleTv = view.findViewById(MarketViewIds.kline_title);
        mMainTitleValueView = view.findViewById(MarketViewIds.kline_title_value);

        cmfbIv = view.findViewById(MarketViewIds.chip_icon);
        mQjtjTv = view.findViewById(MarketViewIds.interval_stats_button);
        mQjtjTv.setBackgroundResource(TertiaryResIds.interval_stats_bg);

        // A tap on the title is forwarded to the host callback with (true, 0). Nothing happens
        // when no callback was given.
        marketKlineTitleTv.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickIndexName(true, 0);
            }
        });
        cmfbIv.setOnClickListener(v -> {
            onChipIconClicked();
        });
        mQjtjTv.setOnClickListener(v -> {
            // Reads the visible bar range from the main renderer, which must be a KLineChart or
            // the cast throws.
            int startIndex = ((KLineChart) mTrendView.getMainRender()).getStartIndex();
            int endIndex = ((KLineChart) mTrendView.getMainRender()).getEndIndex();
            // A visible range of one index step or less (for example start 10, end 11) gives a
            // toast instead of statistics.
            if (endIndex - startIndex <= 1){
                UPToastUtil.show(mActivity, "K线数据不足, 暂无区间统计数据");
                return;
            }
            switchIntervalStatistics(!siClickQjtj);
        });
    }

    /**
     * 区间统计的显示 隐藏
     */
    public void switchIntervalStatistics(boolean selected) {
        // Updates the view, the button state and siClickQjtj together. Selecting also sets
        // firstShow for good, which stops the auto-open in startRefreshKLineData and lets
        // IntervalChange events reopen the stats.
        if (mTrendView != null) {
            mTrendView.toggleRegionStats(selected);
        }
        mQjtjTv.setSelected(selected);
        siClickQjtj = selected;

        if (selected) {
            firstShow = true;
        }
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        // The vice count must be current before initRender and the refresh loops read it.
        mViceNum = MarketSettings.getViceIndexNumber(getContext(), true);

        // init render
        initRender();

        // init chip fragment
        initChipFragment(view);

        // init add-mask view
        setMaskViewVisible(data);

        // init chip view
        setChipViewVisible(MarketSettings.toastEnabled);

        // The observer is bound to this fragment's lifecycle. Events with another intervalType or
        // intervalIndex are ignored, so several fragments can listen on one channel.
        UPLiveDataBus.getInstance().with("IntervalChange", IntervalChange.class).observe(this, intervalChange -> {
            if (mTrendView != null) {
                if (intervalChange.intervalType != intervalType || intervalChange.intervalIndex != intervalIndex) return;

                // The region is applied even while the stats panel is hidden.
                mTrendView.selectStatsRegion(intervalChange.minValue, intervalChange.maxValue);

                // Only after the stats have been shown once: the stats reopen if the button is
                // unselected and this is not a quick repeat under the "switchIntervalStatistics"
                // throttle key.
                if (firstShow) {
                    if (!mQjtjTv.isSelected() && !ThrottleUtil.isFastClick("switchIntervalStatistics")) {
                        switchIntervalStatistics(!siClickQjtj);
                    }
                }
            }
        });
    }

    private void setMaskViewVisible(@NonNull Session2 data) {
        // The overlay add button appears only for set codes accepted by isCodeZeroOrOne.
        // initRender also reads this visibility to widen the tag area.
        mMaskAddView.setVisibility(StatusCodes.isCodeZeroOrOne(data.setCode) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(Session2 data) {
        // Captures the old category before super replaces mData. It is 0 when there was no
        // previous data.
        int oldType = mData == null ? 0 : mData.category;
        super.setData(data);
        if (data == null) {
            return;
        }

        // A category change rebuilds the chip fragment only once started. Before that,
        // initWithData builds it.
        if (oldType != data.category) {
            if (isStarted()) {
                initChipFragment(mRootView);
                setChipViewVisible(MarketSettings.toastEnabled);
            }
        }
        if (mTrendView != null) {
            mTrendView.setData(data);
        }
        if (mChipFragment != null) {
            mChipFragment.setData(data);
        }
    }

    @Override
    public void setHoldCost(double holdCost) {
        super.setHoldCost(holdCost);
        if (MarketSettings.isShowHoldingCosts(getContext())) {
            if (mTrendView != null) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    @Override
    public void setDisplayArguments(Bundle arguments) {
        setOperateViewExpand(arguments);
        if (mTrendView != null) {
            mTrendView.setSyncKLineView(false);
            mTrendView.setDisplayArguments(arguments);
        } else {
            mDisplayArguments = arguments;
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        Bundle arguments = new Bundle();
        if (mTrendView != null) {
            arguments.putAll(mTrendView.getDisplayArguments());
            arguments.putBoolean("display_operate_expand", mOperateExpandView.isExpanded());
        }
        return arguments;
    }

    /**
     * Chip fragment only for bar type 1, categories passing isCode1Or3, and the landscape
     * activity. An existing instance is reused, seeded with the last max/min, and swapped into
     * chip_layout. commitAllowingStateLoss lets this run after the state has been saved.
     */
    private void initChipFragment(View view) {
        if (view == null || mKLineType != 1 || mData == null) return;
        if(StatusCodes.isCode1Or3(mData.category) && StockTextUtil.isInStockLandActivity(getContext())){
            mChipLayout = view.findViewById(MarketViewIds.chip_layout);
            cmfbIv.setVisibility(View.VISIBLE);
            if (mChipLayout != null) {
                if (mChipFragment == null) {
                    mChipFragment = new MarketStockChipFragment();
                }
                mChipFragment.onMaxMinChanged(mMaxValue, mMinValue);
                mChipFragment.setData(mData);

                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(MarketViewIds.chip_layout, mChipFragment);
                transaction.commitAllowingStateLoss();
            }
        }

    }

    /**
     * Rebuilds the main renderer for mMainIndexId, adds flags from settings and re-attaches every
     * cached list, so an index or settings change redraws without waiting for a fetch. It returns
     * early when the view or context is missing.
     */
    private void initRender() {
        if (mTrendView == null || getContext() == null) {
            return;
        }
        Context context = getContext();
        ChartRenderer mainRender = MarketFactory.createLoader(context, mTrendView, 0, mMainIndexId, true);
        String indexName = IndexManager.getIndexName(getContext(), mMainIndexId);
        AndroidUtils.setTextIfNotEmpty(marketKlineTitleTv, indexName);
        mainRender.addFlags(128);
        mainRender.addFlags(4096);

        if (MarketFactory.hasMissingPermission(getContext(), mMainIndexId)) {
            mainRender.addFlags(8);
        }
        if (MarketSettings.isShowGap(getContext())) {
            // 显示缺口标记
            mainRender.addFlags(64);
        }
        if (MarketSettings.isShowHoldingCosts(getContext())) {
            // 显示持仓成本
            mainRender.addFlags(1024);
        }
        if (MarketSettings.isShowPoint(getContext()) && mKLineType == 1) {
            mainRender.addFlags(2048);
        }

        // 副图渲染器
        ChartRenderer[] viceRenders = new ChartRenderer[mViceNum];

        // The renderers are set before the data so the new renderer receives all of the replayed
        // lists.
        mTrendView.setRenderers(mainRender);
        mTrendView.setData(mData);
        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        mTrendView.setHoldCostData(mHoldCost);
        mTrendView.setBSData(mBSDataList);

        // DDE data is attached under the same condition that startRefreshDDEData uses to decide
        // whether to fetch it.
        if (MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum)
            || MarketFactory.requiresPermission(mMainIndexId)) {
            // 设置DDE数据
            mTrendView.setExtraData(mDDEDataList, getDDESize());
        }
        // Replays cached index results. The list is null for an index that has not been fetched
        // yet.
        if (MarketFactory.needsExtraPermission(mMainIndexId)) {
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            if (MarketFactory.needsExtraPermission(mViceIndexIds[i])) {
                // 设置副图指标数据
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }
        // Reserves tag width on the main chart only while the overlay add button is shown.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            mainRender.setTagWidth(getResources().getDimensionPixelSize(SecondaryResIds.mask_tag_width));
        }
    }

    @Override
    public void onMainGraphChanged(Rect bounds) {
        if (mOperateExpandView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mOperateExpandView.getLayoutParams();
            lp.topMargin = bounds.bottom - getResources().getDimensionPixelSize(SecondaryResIds.operate_view_offset);
            mOperateExpandView.requestLayout();
        }

        if (mChipFragment != null) {
            setChipViewVisible(MarketSettings.toastEnabled);
            mChipFragment.onMainGraphChanged(bounds);
        }
    }

    @Override
    public void onMaxMinChanged(double max, double min, int date) {
        mMaxValue = max;
        mMinValue = min;
        if (mChipFragment != null) {
            double closePrice = getClosePriceByDate(date);
            mChipFragment.updateData(date, closePrice);
            mChipFragment.onMaxMinChanged(max, min);
        }
    }

    /**
     * Linear search by date. It returns 0 when the list is empty or holds no bar for that date.
     */
    private double getClosePriceByDate(int date) {
        double closePrice = 0;
        if (mKLineDataList != null && !mKLineDataList.isEmpty()) {
            for (UPMarketKLineData itemData : mKLineDataList) {
                if (itemData.date == date) {
                    closePrice = itemData.closePrice;
                    break;
                }
            }
        }
        return closePrice;
    }

    /**
     * 统计区间 [startIndex, endIndex] 内K线的涨跌幅、最高最低价、成交量额等数据
     */
    public MarketStockHandicapFragment.StatsData getStatsDataByIndex(int startIndex, int endIndex) {
        if (mKLineDataList == null || mKLineDataList.isEmpty() || startIndex < 0 || endIndex >= mKLineDataList.size()) {
            return null;
        }
        MarketStockHandicapFragment.StatsData statsData = new MarketStockHandicapFragment.StatsData();
        UPMarketKLineData startData = mKLineDataList.get(startIndex);
        UPMarketKLineData endData = mKLineDataList.get(endIndex);
        String startTime;
        String endTime;
        // Intraday periods append the formatted minutes to each date. Codes 1 to 3 show the date
        // alone.
        if (mKLineType != 1 && mKLineType != 2 && mKLineType != 3) {
            startTime = " " + TextFormats.formatMinutes(startData.minutes);
            endTime = " " + TextFormats.formatMinutes(endData.minutes);
        } else {
            startTime = "";
            endTime = "";
        }
        statsData.dateRange = startData.date + startTime + " - " + endData.date + endTime;
        // The base is the close of the bar before the range. For the first bar it is the reference
        // price when that bar is today's trade date, otherwise the bar's open.
        if (startIndex > 0) {
            statsData.base = mKLineDataList.get(startIndex - 1).closePrice;
        } else if (mData != null && startData.date == mData.tradeDate) {
            statsData.base = mData.refPrice;
        } else {
            statsData.base = startData.openPrice;
        }
        statsData.open = endData.closePrice;
        statsData.count = endIndex - startIndex + 1;
        // This is double arithmetic, so a base of 0 gives Infinity or NaN instead of an exception.
        statsData.ratio = (statsData.open - statsData.base) / statsData.base;
        double totalClose = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            UPMarketKLineData itemData = mKLineDataList.get(i);
            totalClose += itemData.closePrice;
            statsData.high = Math.max(statsData.high, itemData.highPrice);
            // The low is seeded from the first bar, so the StatsData starting value never takes
            // part in the comparison.
            statsData.low = i == startIndex ? itemData.lowPrice : Math.min(statsData.low, itemData.lowPrice);
            statsData.amount += itemData.dealAmount;
            statsData.volume += itemData.dealVol;
            statsData.turnover += itemData.turnoverRate;
        }
        statsData.close = totalClose / statsData.count;
        return statsData;
    }

    @Override
    public void onGraphHeightChanged(int mainHeight) {

    }

    @Override
    public void onMove(int index) {

    }

    @Override
    public void onScrollToStart() {
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onCrossStateChanged(boolean show) {
        if (!show && mChipFragment != null && MarketSettings.toastEnabled) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void setTrendLongClickData(ChartRenderer.ItemData longItemData) {
        if (mChipFragment != null) {
            mChipFragment.updateTrendLongClickData(longItemData);
        }
    }

    @Override
    public void onChanged(int startIndex, int endIndex, float offset, boolean moving) {
        if (mKLineDataList != null && mChipFragment != null && endIndex <= mKLineDataList.size()) {
            UPMarketKLineData itemData = mKLineDataList.get(endIndex - 1);
            int date = itemData.date;
            double closePrice = itemData.closePrice;
            AndroidUtils.logTrace("onMove-date：" + date);
            mChipFragment.updateData(date, closePrice);
        }
    }


    @Override
    public void startRefreshData(int delay) {
        loadQXData();
        startRefreshKLineData();
        startRefreshMaskKLineData();
        startRefreshDDEData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        if (mChipFragment != null && MarketSettings.toastEnabled) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        stopRefreshMaskKLineData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        for (int i = 0; i < mViceNum; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
        if (mChipFragment != null) {
            mChipFragment.stopRefreshData();
        }
    }

    /**
     * When hidden, the work is deferred to onActive through mSettingChanged.
     */
    public void onSettingChanged() {
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    /**
     * Re-reads the vice count and re-renders. If the adjustment mode changed, bars and more-flags
     * are reset so the next fetch asks for 500 bars in the new mode. Then it restarts every
     * request.
     */
    private void doSettingChange() {
        mViceNum = MarketSettings.getViceIndexNumber(getContext(), true);
        initRender();
        if (mTrendView != null) {
            mTrendView.requestLayout();
        }

        int fqValue = MarketSettings.getXrxdValue(getContext());
        if (mFQMode != fqValue) {
            mFQMode = fqValue;
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
        }

        startRefreshData(0);
    }

    /**
     * 刷新叠加的股票K线
     */
    private void startRefreshMaskKLineData() {
        // The callback's mask is the source of truth. When it is null, the requests stop and the
        // overlay is cleared.
        if (!isVisibleToUser()) {
            return;
        }
        Session2 maskData = mCallback.getMaskData();
        if (maskData == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        // A different security drops the old list so getWantNum returns a full 500 again.
        if (!StockUtils.isSameSecurity(maskData, mMaskData)) {
            mMaskData = maskData;
            mMaskKLineDataList = null;
            mChooseDialog.setSelectedData(maskData);
        }
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.title);

        StockQuoteData stockQuoteData = new StockQuoteData(mMaskData.setCode, mMaskData.code);
        stockQuoteData.setCode(mKLineType);

        // A 500 request is raised to the main list size so the overlay spans as many bars as
        // history paging has loaded. For example, 700 main bars give 700. The capped elapsed-time
        // case also yields 500 and gets the same raise.
        int offset = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
        if (offset == 500) {
            // 以主图的数据量为准
            offset = Math.max(offset, mKLineDataList != null ? mKLineDataList.size() : 0);
        }
        stockQuoteData.setWantNum(offset);
        // The version comes straight from settings, not from mFQMode.
        stockQuoteData.setVersion(MarketSettings.getXrxdValue(getContext()));
        stockQuoteData.setLocked(true);

        mMonitor.fetchCode12(TAG_MASK_KLINE, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results can arrive after the fragment is detached, and without this guard the
                // view calls below would run on a removed fragment.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                    // The merge keeps at most mKLineNum bars.
                    mMaskKLineDataList = MarketDataUtils.mergeKLineData(mMaskKLineDataList, result.getKLineList(), mKLineNum);
                    mTrendView.setMaskKLineData(mMaskKLineDataList);
                }

                // 更新下次刷新的请求数量
                mMonitor.setWantNum(TAG_MASK_KLINE, getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
            }
        });
    }

    /**
     * 停止刷新叠加的股票K线
     */
    private void stopRefreshMaskKLineData(boolean all) {
        mMonitor.removeItem(TAG_MASK_KLINE);
        mMonitor.removeItem(TAG_MASK_HIS_KLINE);
        if (all) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedData(null);
        }
    }


    /**
     * 根据条件决定刷新的数量：
     *    没有数据时取500条
     *    如果距离上次请求的时间小于1分钟，则只刷新1条
     *    否则为距上次请求经过的K线周期数，最多500条
     */
    private int getWantNum(List list, long lastTime) {
        if (list == null || list.isEmpty()) {
            return 500;
        }

        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the count.
        long diff = SystemClock.elapsedRealtime() - lastTime;

        // 距离上次刷新的时间在1分钟之内，则只取一条数据
        if (diff < 60000L) {
            return 1;
        }
        long timeSpan;
        switch (mKLineType) {
            case 4:
                timeSpan = 60000L;
                break;
            case 5:
                timeSpan = 60000L * 5;
                break;
            case 6:
                timeSpan = 60000L * 15;
                break;
            case 7:
                timeSpan = 60000L * 30;
                break;
            case 8:
                timeSpan = 3600000L;
                break;
            case 11:
                timeSpan = 3600000L * 2;
                break;
            case 1:
                timeSpan = 86400000L;
                break;
            default:
                return 1;
        }
        // Ceiling division. For example, 61 minutes on 5-minute bars gives (3660000 + 299999) /
        // 300000 = 13.
        return Math.min((int) ((diff + timeSpan - 1) / timeSpan), 500);
    }

    /**
     * 开始刷新K线数据
     */
    private void startRefreshKLineData() {
        // Repeating main-bar subscription. The request size adapts after each result through
        // setWantNum.
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            stockQuoteData.setCode(mKLineType);
            stockQuoteData.setWantNum(getWantNum(mKLineDataList, mLastKLineDataTime));
            stockQuoteData.setVersion(mFQMode);
            stockQuoteData.setLocked(true);
            mMonitor.fetchCode12(TAG_KLINE, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isDefaultMode()) {
                        // The time is recorded only on success, so a failed poll leaves the next
                        // request size based on the last good result.
                        mLastKLineDataTime = SystemClock.elapsedRealtime();
                        mKLineDataList = MarketDataUtils.mergeKLineData(mKLineDataList, result.getKLineList(), mKLineNum);
                        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                        // Refreshes statistics that end at the latest bar after new bars are
                        // merged in.
                        mTrendView.refreshStatsOnLastIndex();
                        if (!siClickQjtj && !firstShow) {
                            // Auto-opens interval statistics once, the first time bars arrive; the
                            // delay lets the trend view lay out the new data before the click reads
                            // its visible range.
                            mQjtjTv.postDelayed(() -> {
                                // The state is checked again because the stats may have been
                                // toggled during the 500 ms delay. performClick runs the same
                                // visible-range check as a user tap.
                                if (!siClickQjtj && !firstShow) {
                                    mQjtjTv.performClick();
                                }
                            }, 500);
                        }
                        // Replays DDE data that arrived before any bars existed.
                        if (mIsInitDDEFailed) {
                            mTrendView.setExtraData(mDDEDataList, getDDESize());
                            mIsInitDDEFailed = false;
                        }
                    }

                    // 更新下次刷新的请求数量
                    mMonitor.setWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime));
                }
            });
        }
    }

    /**
     * 加载更多历史K线数据
     */
    private void loadMoreKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor != null && mData != null && mKLineDataList != null) {
            mProgressBar.setVisibility(View.VISIBLE);

            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            stockQuoteData.setStartNo(mKLineDataList.size());
            stockQuoteData.setCode(mKLineType);
            stockQuoteData.setWantNum(100);
            stockQuoteData.setVersion(mFQMode);
            stockQuoteData.setLocked(true);
            mMonitor.fetchCode12(TAG_KLINE_HIS, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    if (result.isDefaultMode()) {
                        // A one-shot request, removed as soon as a result arrives.
                        mMonitor.removeItem(TAG_KLINE_HIS);
                        if (mKLineDataList == null) {
                            return;
                        }
                        // A short page means the beginning of the history was reached.
                        if (result.getKLineList() == null || result.getKLineList().size() < 100) {
                            mHasMoreKLineData = false;
                        }
                        if (result.getKLineList() != null) {
                            // Raises the merge cap so later refresh merges keep the extended
                            // history. For example, 500 + 100 gives 600.
                            mKLineNum += result.getKLineList().size();
                            mKLineDataList.addAll(0, result.getKLineList());
                            mTrendView.appendKLineData(mData, mKLineType, mKLineDataList, true);
                            // Overlay and DDE history are then requested to match the new main
                            // length.
                            loadMoreMaskKLineData();
                            loadMoreDDEData();
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载更多叠加的历史K线
     */
    private void loadMoreMaskKLineData() {
        if (!isVisibleToUser() || !mHasMoreMaskKLineData || mCallback.getMaskData() == null || mMaskKLineDataList == null) {
            return;
        }
        final int wantNum = mKLineDataList.size() - mMaskKLineDataList.size();
        if (wantNum <= 0) {
            return;
        }
        StockQuoteData stockQuoteData = new StockQuoteData(mMaskData.setCode, mMaskData.code);
        stockQuoteData.setCode(mKLineType);
        stockQuoteData.setStartNo(mMaskKLineDataList.size());
        stockQuoteData.setWantNum(wantNum);
        stockQuoteData.setVersion(MarketSettings.getXrxdValue(getContext()));
        mMonitor.fetchCode12(TAG_MASK_HIS_KLINE, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }

                if (result.isDefaultMode()) {
                    mMonitor.removeItem(TAG_MASK_HIS_KLINE);
                    if (mMaskKLineDataList == null) {
                        return;
                    }
                    // Fewer bars than requested ends overlay paging.
                    if (result.getKLineList() == null || result.getKLineList().size() < wantNum) {
                        mHasMoreMaskKLineData = false;
                    }
                    if (result.getKLineList() != null) {
                        mMaskKLineDataList.addAll(0, result.getKLineList());
                        mTrendView.setMaskKLineData(mMaskKLineDataList);
                    }
                }
            }
        });
    }

    /**
     * DDE data is laid out against the main bar count, which is 0 when no bars have been loaded.
     */
    private int getDDESize() {
        return mKLineDataList != null ? mKLineDataList.size() : 0;
    }

    /**
     * 停止刷新K线
     */
    private void stopRefreshKLineData() {
        mMonitor.removeItem(TAG_KLINE);
        mMonitor.removeItem(TAG_KLINE_HIS);
        mMonitor.removeItem(TAG_MASK_HIS_KLINE);
    }

    /**
     * 开始刷新DDE数据
     */
    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (!(mMonitor != null && mData != null)) {
            return;
        }
        if (MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) || MarketFactory.requiresPermission(mMainIndexId)) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            stockQuoteData.setCode(mKLineType);
            stockQuoteData.setWantNum(mKLineNum);
            mMonitor.fetchCode18(TAG_DDE, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isDefaultMode()) {
                        mDDEDataList = MarketDataUtils.mergeMinuteBars(mDDEDataList, result.getInfoList(), mKLineNum);
                        // 必须要同时有K线数据、DDE数据数据，才能正确显示DDE
                        if (mKLineDataList == null) {
                            // Deferred: the next main-bar result calls setExtraData.
                            mIsInitDDEFailed = true;
                        } else {
                            mTrendView.setExtraData(mDDEDataList, getDDESize());
                        }
                    }
                }
            });
        } else {
            // 主图和副图都没有用到DDE指标，停止请求
            stopRefreshDDEData();
        }
    }


    /**
     * 加载更多历史DDE数据
     */
    private void loadMoreDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (!(mMonitor != null && mData != null && mKLineDataList != null && mDDEDataList != null && mKLineDataList.size() >= mDDEDataList.size())) {
            return;
        }
        if (MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) || MarketFactory.requiresPermission(mMainIndexId)) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            stockQuoteData.setCode(mKLineType);
            stockQuoteData.setWantNum(mKLineDataList.size() - mDDEDataList.size());
            stockQuoteData.setStartNo(mDDEDataList.size());
            mMonitor.fetchCode18(TAG_HIS_DDE, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isDefaultMode()) {
                        mMonitor.removeItem(TAG_HIS_DDE);
                        if (mDDEDataList != null && result.getInfoList() != null) {
                            mDDEDataList.addAll(0, result.getInfoList());
                        }
                        // The view is updated even when nothing was added.
                        mTrendView.setExtraData(mDDEDataList, getDDESize());
                    }
                }
            });
        } else {
            // 主图和副图都没有用到DDE指标，停止请求
            stopRefreshDDEData();
        }
    }

    /**
     * 停止刷新DDE指标数据
     */
    private void stopRefreshDDEData() {
        mMonitor.removeItem(TAG_DDE);
        mMonitor.removeItem(TAG_HIS_DDE);
    }

    /**
     * One-off request for board data for the overlay dialog. It runs only when the add button is
     * visible and the dialog reports it needs the data.
     */
    private void startRefreshBlockData(Session2 config) {
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.shouldLoadBlockData()) {
            StockQuoteData quoteData = new StockQuoteData();
            quoteData.setFlagBool(true);
            quoteData.addPair(config.setCode, config.code);
            Messenger.dispatchType23(getContext(), quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isDefaultMode()) {
                        mChooseDialog.setBlockData(result.getBoardList());
                    }
                }
            });
        }
    }


    /**
     * 开始请求主图、副图指标数据
     */
    private void startRefreshIndexData(final int tag, final int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (!(mMonitor != null && mData != null))
            return;
        loadQXData();
        if (!IndexManager.needsIndexData(indexId)) {  // 不需要请求数据的指标停止刷新
            stopRefreshIndexData(tag);
            return;
        }
        StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
        stockQuoteData.setSortKey(indexId);
        stockQuoteData.setPeriod(mKLineType);
        stockQuoteData.setWantNum(mKLineNum);
        stockQuoteData.setVersion(mFQMode);
        mMonitor.fetchCode19(tag, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    // 设置主图、副图指标数据
                    mIndexDataMap.put(indexId, result.getIndexDataList());
                    mTrendView.setIndexData(mData, indexId, result.getIndexDataList());
                    // Stopping here keeps index data from being polled again until the next start.
                    stopRefreshIndexData(tag);
                }
            }
        });
    }

    /**
     * 停止刷新主图、副图指标数据
     */
    private void stopRefreshIndexData(int tag) {
        mMonitor.removeItem(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerUtils.cancelAll();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketViewIds.mask_add_view) {
            startRefreshBlockData(mData);
            mChooseDialog.show(getChildFragmentManager());
        } else if (view.getId() == MarketViewIds.mask_stock_view) {
            onItemSelected(null);
        }
    }

    @Override
    public void onItemClick(long id) {
        // The move items shift the chart by one step.
        if (id == MarketViewIds.kline_zoom_in) {
            // 放大
            mTrendView.zoomIn();
        } else if (id == MarketViewIds.kline_zoom_out) {
            // 缩小
            mTrendView.zoomOut();
        } else if (id == MarketViewIds.kline_move_left) {
            // 向前移动
            mTrendView.moveToIndex(-1, true);
        } else if (id == MarketViewIds.kline_move_right) {
            // 向后移动
            mTrendView.moveToIndex(1, true);
        } else if (id == MarketViewIds.kline_switch_orientation) {
            // 横竖屏切换
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            // Resets the cross state to 1 after asking the host to switch orientation.
            setCrossState(1);
        }
    }

    private void setOperateViewExpand(Bundle bundle) {
        if (mOperateExpandView != null) {
            // A null bundle or a missing key means collapsed.
            mOperateExpandView.setIsExpand(bundle != null && bundle.getBoolean("display_operate_expand", false));
        }
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
    }

    @Override
    public void onActive() {
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }
        if (mChipLayout != null) {
            boolean chipOpen = mChipLayout.getVisibility() == View.VISIBLE;
            if (chipOpen != MarketSettings.toastEnabled) {
                setChipViewVisible(MarketSettings.toastEnabled);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mTrendView != null && mTrendView.getCrossState() != 4) {
            mTrendView.setCrossState(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTrendView == null) return;

        if (getActivity() != null && getActivity() instanceof UPBaseActivity){
            if (!((UPBaseActivity) getActivity()).isStopped() || mTrendView.getCrossState() != 4){
                mTrendView.setCrossState(1);
            }
        }
        mTrendView.releaseCacheBitmap();
    }

    @Override
    public void onLeftEnd() {
        if (getContext() == null) {
            return;
        }
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        } else {
            UPToastUtil.show(mActivity, MarketStringRes.no_more_kline_data);
        }
    }

    @Override
    public void onRightEnd() {
        if (getContext() == null) {
            return;
        }
        UPToastUtil.show(mActivity, MarketStringRes.kline_reached_end);
    }

    @Override
    public void onSearchClicked() {
        StockPickIntentBuilder.create()
            .withFilter("setcode=0 or setcode=1")
            .startForFragment(getContext(), this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the first picked security as the overlay. The dialog is dismissed whenever the
        // list is non-empty, even if that first entry is null.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<Session2> maskList = StockPickIntentBuilder.getResults(data);
            if (maskList != null && !maskList.isEmpty()) {
                Session2 maskData = maskList.get(0);
                if (maskData != null) {
                    mChooseDialog.setSelectedData(maskData);
                    onItemSelected(maskData);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemSelected(Session2 data) {
        if (StockUtils.isSameSecurity(mMaskData, data)) {
            return;
        }
        mMaskData = data;
        mMaskKLineDataList = null;
        mCallback.setMaskData(data);
        if (mMaskData != null) {
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    /**
     * Indexes past the array are ignored. Re-rendering and fetching happen only when the id
     * actually changes.
     */
    public void setViceIndex(int index, int indexId) {
        if (index >= mViceIndexIds.length) {
            return;
        }
        boolean changed = mViceIndexIds[index] != indexId;
        mViceIndexIds[index] = indexId;
        if (changed) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[index], indexId);
        }
    }

    /**
     * Works like setViceIndex: rebuilds the render, rechecks the DDE need and fetches data for the
     * new main index only on change.
     */
    public void setMainIndex(int indexId) {
        boolean changed = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (changed) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, indexId);
        }
    }

    /**
     * A new period drops bars and restores mKLineNum to 500, so history depth from the previous
     * period does not carry over.
     */
    public void setType(int kLineType) {
        boolean changed = mKLineType != kLineType;
        mKLineType = kLineType;
        if (changed) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
            mKLineNum = 500;
            startRefreshData(0);
        }
    }

    @Override
    public void onChipIconClicked() {
        boolean show = !MarketSettings.toastEnabled;
        MarketSettings.toastEnabled = show;
        setChipViewVisible(show);
        if (siClickQjtj) {
            switchIntervalStatistics(false);
            HandlerUtils.postDelayed(() -> {
                switchIntervalStatistics(true);
            }, 200);
        }
    }

    public void setChipViewVisible(boolean show) {
        // The layout shows only when both the argument and the shared flag are true. The trend
        // view still gets the raw argument through setChipShow.
        boolean visible = show && MarketSettings.toastEnabled;
        if (StockTextUtil.isInStockLandActivity(getContext())) {
            if (mData != null && StatusCodes.isCode1Or3(mData.category)) {
                if (mChipLayout != null && mTrendView != null) {
                    if (mChipFragment != null && mChipFragment.isAdded()) {
                        mTrendView.setChipShow(show);
                        mChipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                        // Reserves the chip column's width on the right of the chart while the
                        // layout is shown.
                        mTrendView.setPaddingRight(visible ? getResources().getDimensionPixelSize(SecondaryResIds.chip_layout_width) : 0);
                        if (visible) {
                            mChipFragment.startRefreshData(0);
                        } else {
                            mChipFragment.stopRefreshData();
                        }
                    }
                }
                // The icon follows the shared flag even when the chip fragment is not added yet.
                cmfbIv.setImageResource(MarketSettings.toastEnabled ? TertiaryResIds.chip_icon_selected : TertiaryResIds.chip_icon_normal);
            }
        }
    }

    public void setCrossState(int crossState) {
        if (mTrendView != null) {
            mTrendView.setCrossState(crossState);
        }
    }

    /**
     * Reports the stats button's selection state. It is false before initTitles runs.
     */
    public boolean iShowingInterval() {
        return mQjtjTv != null && mQjtjTv.isSelected();
    }

    /**
     * One-off QX request. The memo list goes to the view without a result-mode check.
     */
    private void loadQXData() {
        if (mData == null) {
            return;
        }

        StockQuoteData quoteData = new StockQuoteData(mData.setCode, mData.code);
        Messenger.dispatchType60(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                mTrendView.setQXData(result.getMemoList());
            }
        });
    }

    /**
     * Builds the coloured title from label texts and returns early for main index 3 with more than
     * four texts or main index 2 with a BOLL label. Example: texts ["MA5 10.2", "", "MA10 9.8"]
     * with two colours produce one font tag and count two non-empty texts.
     */
    public void updateIndexData(ChartRenderer.LabelData itemData) {
        if (itemData == null) return;

        AndroidUtils.logTrace("updateIndexData----\n");
        Context context = getContext();
        if (context == null) return;
        if (itemData.texts == null || itemData.texts.length == 0) return;

        if (defaultItemData == null && updateIndexDataTime > 0) {
            defaultItemData = itemData;
        }

        updateIndexDataTime++;
        if (mMainIndexId == 3 && itemData.texts.length > 4) {
            return;
        }
        if (mMainIndexId == 2 && itemData.texts[0].contains("BOLL")) {
            return;
        }

        StringBuilder result = new StringBuilder();
        int maNum = 0;
        for (int i = 0; i < itemData.texts.length; i++) {
            String text = itemData.texts[i];
            boolean emptyText = TextUtils.isEmpty(text) || TextUtils.equals("null", text);
            AndroidUtils.logTrace(emptyText + " texts=====>" + text);
            if (!emptyText) maNum++;
            if (emptyText || itemData.colors == null || itemData.colors.length <= i) continue;

            int color = itemData.colors[i];
            // A colour of 0 falls back to the default index text colour.
            if (color == 0) {
                color = ContextCompat.getColor(context, ColorRes2.default_index_text);
            }
            String hexColor = AndroidUtils.colorToHex(color);
            result.append("<font color=" + hexColor + ">" + text + "</font> ");
        }

        mMainTitleValueView.setText(Html.fromHtml(result.toString()));
        if (mMainIndexId == 2) {
            // The count is stored only for main index 2.
            this.maNum = maNum;
        }
    }

    /**
     * False until the stats have been selected once. It gates the auto-open on the first bars and
     * the reopen on IntervalChange events.
     */
    private boolean firstShow = false;
    /**
     * Mirrors whether the stats are currently shown. switchIntervalStatistics keeps it in step
     * with the button.
     */
    public boolean siClickQjtj;

    /**
     * Delegates to the trend view, so initView must have run first.
     */
    public void moveCrossLine(int offset) {
        mTrendView.moveCrossToOffset(offset);
    }
}
