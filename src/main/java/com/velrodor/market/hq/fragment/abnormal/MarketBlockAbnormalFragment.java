/*
 * Draws an intraday trend chart for one fixed index, overlays it with markers for sector
 * abnormal-movement events, and switches between a pre-open panel and the data panel.
 * startRefreshData starts a cached quote fetch and a minute-series fetch, and posts a handler
 * message whose handleMessage fetches the sector tags and re-posts itself every three seconds
 * until stopRefreshData sets mStopped and removes pending messages. The minute callback keeps
 * mMinuteDataList and mCurrentDate up to date, and both requests read that date as their span.
 * initView must run before any refresh because it creates the handler, monitor and chart.
 */
package com.velrodor.market.hq.fragment.abnormal;

import app.chart.TrendChartRenderer;
import app.market.chip.MarketDataUtils;
import app.market.data.MarketRequests;
import app.quote.api.Dimensions;
import app.quote.api.Schedule;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.FontUtils;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.subject.MarketSubjectChangeActivity;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActTagInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 行情-板块异动
 *
 */
public class MarketBlockAbnormalFragment extends MarketBaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * TAG_MINUTE and TAG_HQ key monitor subscriptions, while TAG_SUBJECT_CHANGE is only used as
     * the handler message code for the sector polling loop.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_SUBJECT_CHANGE = 1; //请求标签
    private static final int TAG_HQ = 2;

    /**
     * Compared with the quote's tradeTime, so a value such as 92500 keeps the pre-open panel shown
     * and 93000 or more shows the data.
     */
    private static final int OPEN_TIME = 93000;

    private Handler mHandler;
    private UPMarketMonitorAgent mMonitor;

    private Session2 mData;
    private UPMarketUIStockTrendView mTrendView;
    private RelativeLayout mLayoutOpen;
    private Group mGroupData;
    /**
     * Turns mCurrentDate into an eight-digit yyyyMMdd integer span for both requests, and parses a
     * series start back into milliseconds in the minute callback.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Null until the first minute response, and after that grows by merging, so getStartNo and
     * isNewDay both read it.
     */
    private List<Schedule> mMinuteDataList;
    /**
     * Zero means no trading day is known yet, and requests then go without a span.
     */
    private long mCurrentDate;
    /**
     * Checked in the sector callback so that a response arriving after stopRefreshData does not
     * schedule another poll.
     */
    private boolean mStopped;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.blockAbnormalFragment;
    }

    @Override
    public void initView(View view) {
        Context context = getContext();
        // The handler uses this fragment as its callback, so every message, whatever its code,
        // runs handleMessage.
        mHandler = new Handler(this);
        mMonitor = new UPMarketMonitorAgent(context);
        // Initial target quote built from fixed set, code and category, and its setCode is reused
        // for the sector request.
        mData = new Session2();
        mData.setCode = 1;
        mData.code = "000001";
        mData.category = 2;

        mTrendView = view.findViewById(MarketViewIds.trendView);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        mTrendView.setRenderers(new TrendChartRenderer(context, mTrendView, 1));
        mTrendView.setData(mData);

        int padding = ScreenUtils.dpToPx(15.0F);
        // The chart is the screen width less 15dp on each side, so a 1080px screen at 3x density
        // gives 1080 - 2 * 45 = 990px.
        Rect renderRect = new Rect(0, 0, ScreenUtils.getScreenWidth(context) - (padding * 2), getResources().getDimensionPixelSize(SecondaryResIds.trendChartHeight));
        mTrendView.setRenderRect(0, renderRect);

        view.findViewById(MarketViewIds.subjectChangeTitle).setOnClickListener(this);
        view.findViewById(MarketViewIds.subjectChangeMore).setOnClickListener(this);
        view.findViewById(MarketViewIds.helpButton).setOnClickListener(this);

        mLayoutOpen = view.findViewById(MarketViewIds.openLayout);
        mGroupData = view.findViewById(MarketViewIds.dataGroup);
    }

    @Override
    public void onClick(View view) {
        // The title and the "more" link both open the same subject-change screen.
        if (view.getId() == MarketViewIds.subjectChangeTitle) {
            startActivity(new Intent(getContext(), MarketSubjectChangeActivity.class));
        } else if (view.getId() == MarketViewIds.subjectChangeMore) {
            startActivity(new Intent(getContext(), MarketSubjectChangeActivity.class));
        } else if (view.getId() == MarketViewIds.helpButton){
            UrlRouter.openUrl(getContext(), "https://help.example/project/datacenter/DataCenterHelpHtml/dn_help_bigdata.html");
        }
    }

    @Override
    public void startRefreshData(int reason) {
        // Cleared before the requests so the first sector response can reschedule the loop.
        mStopped = false;
        refreshStockHq();
        refreshMinuteDate();
    }

    @Override
    public void stopRefreshData() {
        mStopped = true;
        mMonitor.clearAll();
        // A fetch already in flight may still answer, and mStopped is what keeps its callback from
        // posting again.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning early without scheduling ends the loop once the fragment is detached.
        if (!isAdded()) {
            return true;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, "");
        try {
            // DateFormat.format accepts a boxed Long as milliseconds, and if it fails the request
            // is simply sent without a span.
            if (mCurrentDate > 0) {
                data.setSpan(Integer.parseInt(mFormat.format(mCurrentDate)));
            }
        } catch (Exception e) {
            // Ignore
        }
        MarketRequests.fetchSectorRank(getContext(), data, result -> {
            if (mStopped || !isAdded()) {
                return;
            }
            // Markers are rebuilt only when the result reports isFirstRequest, and other responses
            // only keep the loop going.
            if (result.isFirstRequest()) {
                List<Dimensions> customData = new ArrayList<>();
                try {
                    // Any exception, such as a missing tag array or block, drops the whole batch
                    // and leaves the previous markers on the chart.
                    for (int i = 0, n = result.getUnuFlag().vecBlkUnuActTag.length; i < n; i++) {
                        FBlkUnuActTagInfo flag = result.getUnuFlag().vecBlkUnuActTag[i];

                        Dimensions dimensions = new Dimensions();
                        FBlockSimpleInfo block = flag.block;
                        dimensions.name = block.sName;
                        dimensions.unit = block.sCode;
                        dimensions.height = block.eType;
                        dimensions.width = block.iMarket;

                        // The event time is split into two integers in the default time zone, so
                        // an event at 09:35:07 gives layers as its yyyyMMdd day and depth 93507.
                        Date date = new Date(flag.lUnuActTime);
                        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        DateFormat timeFormat = new SimpleDateFormat("HHmmss");
                        String time = dateFormat.format(date);
                        dimensions.layers = Integer.parseInt(time);
                        dimensions.depth = Integer.parseInt(timeFormat.format(date));
                        customData.add(dimensions);
                    }
                    mTrendView.setCustomData(customData);
                } catch (Exception e) {
                    // Ignore
                }
            }
            // Every response handled here schedules the next poll three seconds later.
            mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 3000);
        });
        return true;
    }

    /**
     * 获取当天的大盘指数
     */
    private void refreshMinuteDate() {
        // Removing first leaves only one pending message, so repeated starts never run two loops.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);

        mMonitor.removeItem(TAG_MINUTE);
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        // The fetch resumes at the last slot index of the cached series, so a last schedule
        // holding 120 slots gives 119, and that point is sent again and updated.
        data.setStartNo(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0) {
            try {
                data.setSpan(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException e) {
                // Ignore
            }
        }
        mMonitor.fetchCode9(TAG_MINUTE, data, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                // This is checked before merging. On the first load the cache is null, so
                // mCurrentDate is set only when a later response starts on a newer day.
                if (isNewDay(mMinuteDataList, result.getIndexList())) {
                    try {
                        mCurrentDate = mFormat.parse(String.valueOf(result.getIndexList().get(0).start)).getTime();
                    } catch (ParseException e) {
                        // Ignore
                    }
                }
                // New points are merged into the cached series rather than replacing it. The
                // monitor start position then moves to the new last slot.
                mMinuteDataList = MarketDataUtils.mergeSeries(mMinuteDataList, result.getIndexList(), 1);
                mTrendView.setMinuteData(1, mMinuteDataList);
                // Moving the start position keeps later pushes incremental from the new last slot.
                mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
            }
        });
    }

    /**
     * Index of the last slot in the last schedule, or 0 when the list, the schedule slots or both
     * are null or empty.
     */
    private int getStartNo(List<Schedule> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            Schedule.Slot[] slots = dataList.get(dataList.size() - 1).slots;
            if (slots != null && slots.length != 0) {
                return slots.length - 1;
            }
        }
        return 0;
    }

    private boolean isNewDay(List<Schedule> dataList, List<Schedule> newList) {
        if (dataList == null || dataList.isEmpty() || newList == null || newList.isEmpty()) {
            return false;
        }
        // Equal starts count as the same day, and only a strictly later first start counts as new.
        return dataList.get(0).start < newList.get(0).start;
    }

    /**
     * 获取数据
     */
    private void refreshStockHq() {
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setFlagBool(true);
        mMonitor.fetchCached(TAG_HQ, data, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode() && result.getFirstBoard() != null) {
                mTrendView.setData(result.getFirstBoard());
                // This compares against the old quote before mData is replaced, and it pushes the
                // cached minutes again when the trading date changes.
                if (mData.tradeDate != result.getFirstBoard().tradeDate) {
                    mTrendView.setMinuteData(1, mMinuteDataList);
                }
                mData = result.getFirstBoard();
                if (mData.tradeTime < OPEN_TIME) {
                    mLayoutOpen.setVisibility(View.VISIBLE);
                    mGroupData.setVisibility(View.GONE);
                } else {
                    mLayoutOpen.setVisibility(View.GONE);
                    mGroupData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
