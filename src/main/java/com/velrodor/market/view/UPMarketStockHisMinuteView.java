/*
 * Shows the minute chart and a header of price, change, ratio and average price for a trading day
 * passed to setLongClickKlineData. The host callback is told about day navigation and exit.
 * setLongClickKlineData queues the day on a main-looper Handler, delayed 500 ms when isOutside.
 * handleMessage then resets the date, header and cross line, and starts fetching that day's
 * minutes through UPMarketMonitorAgent. Each fetch result is merged into mMinuteDataList, sent to
 * the trend view and used to redraw the header. show must run first to set the stock and build the
 * renderers, and hide stops fetching and drops all per-day data.
 */
package com.velrodor.market.view;

import app.quote.api.Curve.Band;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;

import chart.BaseChart;
import app.market.chip.MarketFactory;
import app.market.chip.StockTextUtil;
import app.market.ChangeColors;
import app.market.TextFormats;
import app.util3.NetworkUtils;
import app.chart2.ChartRenderer;
import app.chart2.ChartRenderer.ItemData;
import app.chart2.ChartRenderer.LabelData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketSettings;
import com.znz.goldfinger.R;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView.StockTrendCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分时历史视图
 */
public class UPMarketStockHisMinuteView extends ConstraintLayout implements View.OnClickListener, StockTrendCallback, UPMarketStockIndexNewChooseDialog.IndexChoseListener, Handler.Callback {
    private TextView mDateView;
    private TextView mPreView;
    private TextView mNextView;
    private UPMarketUIStockTrendView mTrendView;

    private TextView mAvgPriceView;
    private TextView mCloseTitle;
    private TextView mPriceView;
    private TextView mChangeRatioView;
    private TextView mChangeValueView;
    /**
     * Candidate sub-chart index ids built by initViceIndex: {14, 15} in general, but only {15} for
     * major overseas indexes, category 15 or a null stock.
     */
    private Integer[] mViceIndexes;

    /**
     * Last day given to setLongClickKlineData; it lets repeats of the same count be skipped, and
     * the fetch callback uses it to redraw the header.
     */
    private ItemData mData;
    private DayNavigationCallback mCallback;
    /**
     * Stock set by show and nulled by hide; while null, setLongClickKlineData ignores its input.
     */
    private Session2 mMarketData;
    /**
     * Merged minute schedules of the day being shown; emptied when a new day is handled and set to
     * null by hide.
     */
    private List<Schedule> mMinuteDataList;
    private UPMarketMonitorAgent mMarketAgent;

    /**
     * True between show and hide; setLongClickKlineData checks it together with mMarketData.
     */
    private boolean mIsShown;

    /**
     * Updated by onCrossStateChanged and passed to the header redraw after each fetch, so a
     * visible cross line keeps its long-press values.
     */
    private boolean mCrossShown = false;

    /**
     * Uses this view as its callback on the main looper, so handleMessage always runs on the UI
     * thread; only message 1 is sent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private UPMarketStockIndexNewChooseDialog mIndexChooseDialog;

    public UPMarketStockHisMinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMarketStockHisMinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DayNavigationCallback callback) {
        mCallback = callback;
    }

    /**
     * initViceIndex has to run before initRender, because getCurrentIndex checks the saved id
     * against mViceIndexes. The view fields bound in onFinishInflate must already exist.
     */
    public void show(Session2 stockData) {
        if(getVisibility() == View.GONE) {
            setVisibility(VISIBLE);
        }
        mIsShown = true;
        mMarketData = stockData;
        initViceIndex();
        initRender();
    }

    /**
     * Returns the id that follows current in mViceIndexes and wraps round to the first. With {14,
     * 15}, 14 gives 15 and 15 gives 14; with {15}, 15 gives 15. An id that is not in the array is
     * returned unchanged.
     */
    private int getNextIndex(int current) {
        boolean isCurrent = false;
        for(int i = 0; i < mViceIndexes.length; i++) {
            int currentId = mViceIndexes[i];
            if(current == currentId) {
                isCurrent = true;
            }
            if(isCurrent) {
                int nextIndex = 0;
                if(i < mViceIndexes.length - 1) {
                    nextIndex = i + 1;
                }
                current = mViceIndexes[nextIndex];
                break;
            }
        }
        return current;
    }

    /**
     * Major overseas indexes and category 15 always get 15. Otherwise the id saved in
     * MarketSettings (default 14) is used only if mViceIndexes holds it; a null array or an
     * unknown id falls back to 14.
     */
    private int getCurrentIndex() {
        if(mMarketData != null && (StockUtils.isMajorOverseasIndex(mMarketData) || mMarketData.category == 15)) {
            return 15;
        }
        int currentId = MarketSettings.getHisMinViceIndexCurrentId(getContext(), 14);
        if(mViceIndexes == null || !isIndexValid(currentId, mViceIndexes)) {
            currentId = 14;
        }
        return currentId;
    }

    /**
     * Linear membership test that stops at the first match; arr must not be null.
     */
    private boolean isIndexValid(int index, Integer[] arr) {
        boolean isInclude = false;
        for(int tmp: arr) {
            if(index == tmp) {
                isInclude = true;
                break;
            }
        }
        return isInclude;
    }

    private void initViceIndex() {
        List<Integer> indexs = new ArrayList<>();
        if(mMarketData != null && !StockUtils.isMajorOverseasIndex(mMarketData) && mMarketData.category != 15) {
            indexs.add(14);
        }
        indexs.add(15);
        mViceIndexes = indexs.toArray(new Integer[0]);
    }

    /**
     * Builds a main renderer with id 1 and one sub renderer for the current index id, then gives
     * both to the trend view with the stock and the current minute list. mMarketData must not be
     * null. It runs again on every index change, so the renderers are replaced each time, not
     * updated.
     */
    private void initRender() {
        ChartRenderer loader = MarketFactory.createLoader(getContext(), mTrendView, 0, 1, false);
        // For the listed category, status and set-code cases, flag 2 is removed from the main
        // renderer; flag 128 is added in every case.
        if(StatusCodes.isCode6To8(mMarketData.category) || mMarketData.category == 18 || (StatusCodes.isCode28Or29(mMarketData.status) && mMarketData.setCode == 1)
                || (StatusCodes.isLevelZeroOrOneWithFive(mMarketData.setCode, mMarketData.category) && TextUtils.isEmpty(mMarketData.tag) && mMarketData.stockCount <= 0)) {
            loader.removeFlags(2);
        }
        loader.addFlags(128);
        BaseChart chartBase = (BaseChart)loader;
        chartBase.setEnabled(true);
        // 有权限控制
        int indexId = getCurrentIndex();
        ChartRenderer renderer = MarketFactory.createLoader(getContext(), mTrendView, 0, indexId, false);
        // If the sub renderer is not a BaseChart, the cast exception is caught, the enable call is
        // skipped and the renderer is still installed.
        try {
            chartBase = (BaseChart)renderer;
            chartBase.setEnabled(true);
        } catch (Exception e) {

        }
        // When MarketFactory reports a missing permission for this index id, the sub renderer gets
        // flag 8.
        boolean isLock = MarketFactory.hasMissingPermission(getContext(), indexId);
        if(isLock){
            renderer.addFlags(8);
        }
        mTrendView.setCallback(this);
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setRenderers(loader, new ChartRenderer[]{renderer});
        mTrendView.setData(mMarketData);
        mTrendView.setMinuteData(1, mMinuteDataList);
    }

    /**
     * Polling stops before onExit is called. The day, stock and minute data are then dropped, so
     * nothing loads until the next show.
     */
    public void hide() {
        if(getVisibility() == View.VISIBLE) {
            setVisibility(GONE);
        }
        mIsShown = false;
        stopRefreshData();
        if(mCallback != null) {
            mCallback.onExit();
        }
        mData = null;
        mMarketData = null;
        mMinuteDataList = null;
    }

    /**
     * Does nothing without a stock code. The agent is created once and reused for later days.
     */
    private void startRefreshMinuteData(ItemData itemData) {
        if(mMarketData != null && !TextUtils.isEmpty(mMarketData.code)) {
            if(mMarketAgent == null) {
                mMarketAgent = new UPMarketMonitorAgent(getContext());
            }
            if(mMinuteDataList != null) {
                mMinuteDataList.clear();
            }
            // Polling continues only for the live day (count equal to tradeDate) or a day flagged
            // hasMark; any other day stops after its first successful response.
            boolean isLast = mMarketData.tradeDate == itemData.count || itemData.hasMark;
            StockQuoteData data = new StockQuoteData(mMarketData.setCode, mMarketData.code);
            // Always 0 here, because the list was just emptied or is null, so each day is first
            // fetched from its start.
            int start = getStartNo(mMinuteDataList);
            data.setStartNo(start);
            // A day other than tradeDate is requested by passing its count to setSpan; the live
            // day sends no span.
            if (mMarketData.tradeDate != itemData.count) {
                data.setSpan(itemData.count);
            }
            // Reset for each new fetch, so the no-network toast appears at most once per day
            // loaded.
            sIsToastNetError = false;
            mMarketAgent.fetchCode9(0, data, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if(result.isDefaultMode()) {
                        List<Schedule> list = result.getIndexList();
                        mMinuteDataList = ChangeFormatUtil.mergeMinuteData(mMinuteDataList, list, 1);
                        mTrendView.setMinuteData(1, mMinuteDataList);
                        // Moves the agent's start number for request 0 to the last slot index of
                        // the newest schedule, so later responses are merged from there.
                        mMarketAgent.setStartNo(0, getStartNo(mMinuteDataList));
                        // Redraws from mData, the latest selected day, not from the itemData this
                        // fetch began with.
                        updateHeaderView(mData, mCrossShown);
                        if(!isLast) {
                            stopRefreshData();
                        }
                    }else {
                        // A failed response only shows a toast, and only when the network is down
                        // and no toast has been shown for this fetch.
                        if (!NetworkUtils.isNetworkAvailable(getContext()) && !sIsToastNetError) {
                            sIsToastNetError = true;
                            UPToastUtil.show(getContext(),R.string.up_market_has_no_network);
                        }
                    }
                }
            });
        }
    }

    private void stopRefreshData() {
        if(mMarketAgent != null)
        {
            mMarketAgent.clearAll();
        }
    }

    /**
     * Returns the index of the last slot of the last schedule; for example 241 slots give 240. A
     * null or empty list, or missing slots, gives 0.
     */
    private int getStartNo(List<Schedule> mInfos)
    {
        if (null == mInfos || mInfos.isEmpty()) {
            return 0;
        }
        Schedule tempSchedule = mInfos.get(mInfos.size() - 1);
        Slot[] schedule = tempSchedule.slots;
        if (null != schedule && schedule.length != 0) {
            return schedule.length - 1;
        }
        return 0;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.up_market_view_his_minute, this, true);
        view.findViewById(R.id.up_market_id_his_minute_hide_container).setOnClickListener(this);
        view.findViewById(R.id.up_market_id_hide_image).setOnClickListener(this);
        view.findViewById(R.id.up_market_id_next_day).setOnClickListener(this);
        view.findViewById(R.id.up_market_id_pre_day).setOnClickListener(this);
        mDateView = (TextView)view.findViewById(R.id.up_market_his_minute_date_view);
        mAvgPriceView = view.findViewById(R.id.up_market_his_minute_avg_price);
        mCloseTitle = view.findViewById(R.id.up_market_his_minute_close);
        mPriceView = view.findViewById(R.id.up_market_his_minute_price);
        mChangeValueView = view.findViewById(R.id.up_market_his_minute_ratio_value);
        mChangeRatioView = view.findViewById(R.id.up_market_his_minute_ratio);
        mPreView = (TextView)view.findViewById(R.id.up_market_id_pre_day);
        mNextView = (TextView)view.findViewById(R.id.up_market_id_next_day);
        mTrendView = view.findViewById(R.id.up_market_his_minute_trend_view);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.up_market_id_his_minute_hide_container) {
            hide();
        } else if(id == R.id.up_market_id_next_day) {
            if(mCallback != null) {
                mCallback.goNextDay();
            }
        } else if(id == R.id.up_market_id_pre_day) {
            if(mCallback != null) {
                mCallback.goPreDay();
            }
        } else if(id == R.id.up_market_id_hide_image) {
            hide();
        }
    }

    /***
     * 长按交互数据回调
     *
     * @param data 数据
     */
    @Override
    public void updateTrendLongClickView(ItemData data, boolean isCrossShown) {
        // The header is always drawn in long-press mode here, whatever isCrossShown says.
        updateHeaderView(data, true);
    }

    /***
     * 分时走势图十字线状态切换监听器
     *
     * @param crossType 十字线状态, 1 表示十字线隐藏
     */
    @Override
    public void onCrossStateChanged(int crossType) {
        // Redrawing from mData means that hiding the cross line restores the day's summary values.
        mCrossShown = crossType != 1;
        updateHeaderView(mData, mCrossShown);
    }

    /***
     * 更新头部数据显示
     *
     * @param data 选中的数据
     * @param isLongClickShow 是否长按状态
     */
    private void updateHeaderView(ItemData data, boolean isLongClickShow) {
        if(data == null) {
            return;
        }
        if(isLongClickShow && data.isActive) {
            return;
        }
        double price;
        double ratio;
        double changeValue;
        double avgPrice;
        if(isLongClickShow) {
            mCloseTitle.setText(getContext().getString(R.string.up_market_his_minute_current_price));
            price = data.price;
            changeValue = data.change;
            ratio = data.ratio;
            avgPrice = data.averagePrice;
            mChangeValueView.setText(ChangeFormatUtil.formatChangeValue(changeValue, mMarketData.precision, price));
            mChangeRatioView.setText(StockTextUtil.formatSignedPercentOrDash(ratio, changeValue, price));
            mPriceView.setText(ChangeColors.formatValue(price, mMarketData.precision));
            mAvgPriceView.setText(ChangeColors.formatValue(avgPrice, mMarketData.precision));
        } else {
            if(mMarketData.tradeDate == data.count) {
                mCloseTitle.setText(getContext().getString(R.string.up_market_his_minute_real_time));
            } else {
                mCloseTitle.setText(getContext().getString(R.string.up_market_his_minute_close));
            }
            changeValue = 0;
            ratio = 0;
            if(mMinuteDataList != null && !mMinuteDataList.isEmpty()) {
                price = 0;
                avgPrice = 0;
                // Header values come from the last slot of the first schedule: price is price,
                // average is avgPrice, and the previous close is the schedule's interval; e.g.
                // price 10.5 over preClose 10 gives change 0.5 and ratio 0.05.
                Schedule schedule = mMinuteDataList.get(0);
                if(schedule != null) {
                    Slot[] slots = schedule.slots;
                    if(slots != null && slots.length > 0) {
                        Slot slot = slots[slots.length - 1];
                        price = slot.price;
                        double preClose = schedule.interval;
                        changeValue = price - preClose;
                        if(preClose != 0) {
                            ratio = changeValue / preClose;
                        }
                        avgPrice = slot.avgPrice;
                        mChangeValueView.setText(ChangeFormatUtil.formatChangeValue(changeValue, mMarketData.precision, price));
                        mChangeRatioView.setText(StockTextUtil.formatSignedPercentOrDash(ratio, changeValue, price));
                        mPriceView.setText(ChangeColors.formatValue(price, mMarketData.precision));
                        mAvgPriceView.setText(ChangeColors.formatValue(avgPrice, mMarketData.precision));
                    }
                }
            }
        }
        // changeValue stays 0 when no slot was read, so the color then matches an unchanged price.
        int color = ChangeColors.colorFor(getContext(), changeValue);
        mCloseTitle.setTextColor(color);
        mPriceView.setTextColor(color);
        mChangeValueView.setTextColor(color);
        mChangeRatioView.setTextColor(color);
        // The day buttons are only updated outside long-press mode: hasTag disables previous and
        // hasMark disables next.
        if(!isLongClickShow) {
            mPreView.setEnabled(!data.hasTag);
            mNextView.setEnabled(!data.hasMark);
        }
    }

    /***
     * 区间统计开关改变监听
     */
    @Override
    public void regionStatsSwitchChanged(boolean isOpen) {
        //不支持区间统计
    }

    /***
     * 点击指标名称监听器
     */
    @Override
    public void onClickIndexName(boolean isMoreIndex, int position) {
        // The chooser is created on first use and reused. Its state holds a copy of the candidate
        // ids, the current id, the tapped position and mData.index (0 when there is no day). Where
        // it opens depends on StockTextUtil.isInStockLandActivity.
        ArrayList<Integer> tempList = new ArrayList<>(Arrays.asList(mViceIndexes));
        int currentId = getCurrentIndex();
        if (mIndexChooseDialog == null) {
            mIndexChooseDialog = new UPMarketStockIndexNewChooseDialog(getContext(), this);
        }
        UPMarketStockIndexNewChooseDialog.IndexChooseState state = new UPMarketStockIndexNewChooseDialog.IndexChooseState();
        state.indexIds = tempList;
        state.selectedId = currentId;
        state.selectedHkId = 0;
        state.showSettings = false;
        state.selectedSub = position;
        state.klineMode = false;
        state.category = mData != null ? mData.index : 0;
        mIndexChooseDialog.setState(state);
        if (StockTextUtil.isInStockLandActivity(getContext())) {
            mIndexChooseDialog.showAtRight();
        } else {
            mIndexChooseDialog.showAtBottom();
        }
    }

    /***
     * 点击副图指标锁
     */
    @Override
    public void onClickLockView(int periodId) {
        //不处理
    }

    @Override
    public void onClickViceGraph(int position) {
        switchViceIndex();
    }

    /***
     * 切换副图指标
     */
    private void switchViceIndex() {
        // The new id is saved before rendering; with {14, 15} and current 14, 15 is saved and
        // drawn.
        int currentIndex = getNextIndex(getCurrentIndex());
        MarketSettings.setHisMinViceIndexCurrentId(getContext(), currentIndex);
        initRender();
    }

    @Override
    public void onClickMainGraph() {}


    @Override
    public void onSwitchLandPort() {}

    @Override
    public void onClickIndexSetting() {}

    @Override
    public void setMaskData(Session2 dataModels) { }

    @Override
    public Session2 getMaskData() {
        return null;
    }

    @Override
    public void onIndexChose(int index, boolean isHk, int periodType, boolean isFourVice) {
        // Only index is used. If the saved id is not a candidate, getCurrentIndex falls back to 14
        // on the next render.
        MarketSettings.setHisMinViceIndexCurrentId(getContext(), index);
        initRender();
    }

    @Override
    public boolean supportSettings() {
        return true;
    }

    @Override
    public boolean supportIntervalStats() {
        return false;
    }

    @Override
    public boolean supportChip() {
        return false;
    }


    @Override
    public void updateIndexData(LabelData indexData) { }


    @Override
    public boolean handleMessage(Message msg) {
        if(!isShown()) {
            return false;
        }
        ItemData data = (ItemData)msg.obj;
        if(mMinuteDataList != null) {
            mMinuteDataList.clear();
        }
        mDateView.setText(TextFormats.formatDate(data.count));
        updateHeaderView(data, false);
        // Sets cross state 1, the value that onCrossStateChanged treats as hidden.
        mTrendView.setCrossState(1);
        startRefreshMinuteData(data);
        return true;
    }

    @Override
    public void updateStatsDataView(int indexLabel, int linesCount) { }

    @Override
    public void onClickIntervalStatsCloseIcon() { }

    @Override
    public void onQXIconClicked(SparseArray<Band> subSA, SparseArray<Band> mainSA) { }

    /**
     * Limits the no-network toast to once between fetch starts.
     */
    private boolean sIsToastNetError;

    /**
     * Ignored before show, after hide, for null data, and for the same count as the last day. Any
     * pending message is removed, so only the latest day loads. With isOutside, selections made
     * less than 500 ms apart fetch only the last one.
     */
    public void setLongClickKlineData(ItemData data, boolean isOutside) {
        if(mMarketData == null || data == null || !mIsShown) {
            return;
        }
        if(mData != null && mData.count == data.count) {
            return;
        }
        mData = data;
        mHandler.removeMessages(1);
        Message msg = mHandler.obtainMessage(1, data);
        mHandler.sendMessageDelayed(msg, isOutside ? 500 : 0);
    }

    /**
     * Implemented by the host: the day buttons call goPreDay and goNextDay, and hide calls onExit
     * after polling stops.
     */
    public interface DayNavigationCallback {
        /***
         * 退出分时历史图
         */
        void onExit();

        /***
         * 上一天
         */
        void goPreDay();

        /***
         * 下一天
         */
        void goNextDay();
    }
}
