/*
 * Shows a chart of today's northbound fund flow, minute data for one index, and three value
 * labels. initView creates the request helpers and hands the three labels to the chart view, which
 * fills them in. Each onResume starts the minute series request under id 0 and the fund-flow
 * request. onStop removes ids 0 and 1 from the monitor. Each minute reply is merged into the
 * stored series, and the next request's start number is taken from the last entry of that series.
 */
package com.velrodor.fragment;

import android.view.View;
import android.widget.TextView;

import app.market.chip.MarketDataUtils;
import app.market.data.MarketRequests;
import app.market.data.RequestManager;
import app.quote.api.Schedule;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.MarketDataResult;
import app.quote.model.StockQuoteData;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.home.view.HomeMarketNorthFundToDayView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.znz.goldfinger.R;

import java.util.List;

/**
 * 首页北上资金净流入图和资金信息
 */
public class HomeMarketNorthFundFragment extends UPCommonFragment {

    private RequestManager mFPMonitor;
    private UPMarketMonitorAgent mMonitor;
    private HomeMarketNorthFundToDayView mTodayView;
    private View mLastView;
    private TextView mLastValueTv;
    private TextView mNorthFundDesc;
    /**
     * Grows by merging each reply; it stays null until the first reply arrives.
     */
    private List<Schedule> mMinuteDataList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_market_north_fund_fragment;
    }

    @Override
    public void initView(View content) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mFPMonitor = new RequestManager(getContext(), 60000);

        mTodayView = (HomeMarketNorthFundToDayView) content.findViewById(R.id.home_market_north_fund_view);

        TextView mHSValueTv = (TextView) content.findViewById(R.id.home_market_hsgt_value);
        mLastView = content.findViewById(R.id.home_market_last_view);
        mLastValueTv = (TextView) content.findViewById(R.id.home_market_last_value);
        TextView mSZZSValueTv = (TextView) content.findViewById(R.id.home_market_szzs_value);

        // The chart view writes its values into these three labels.
        mTodayView.setValueViews(mHSValueTv, mLastValueTv, mSZZSValueTv);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The minute series goes through mMonitor under id 0, which onStop and onDestroy remove.
        startRefreshMinuteData(0);
        startTodayNorthFundData(1);
    }

    private void startRefreshMinuteData(int msgId) {
        StockQuoteData respData = new StockQuoteData();
        respData.addPair(1,"000001");
        // The start number comes from the stored series and is 0 before any data has arrived.
        respData.setStartNo(getStartNo(mMinuteDataList));
        // Asks for one entry per request.
        respData.setWantNum(1);
        mMonitor.fetchCode9(msgId, respData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // The reply can arrive after the fragment has been detached; in that case nothing
                // is drawn.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    // Merges the new entries into the stored series, then gives the chart the
                    // whole list.
                    mMinuteDataList = MarketDataUtils.mergeSeries(mMinuteDataList, result.getIndexList() , 1);
                    mTodayView.setMinuteDate(mMinuteDataList);
                }
            }
        });
    }

    private void startTodayNorthFundData(int msgId) {
        StockQuoteData respData = new StockQuoteData(62, "");
        respData.setReady(true);
        // Replies arrive through a callback; nothing here keeps or cancels this request.
        Messenger.dispatchType68(getContext(), respData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Replies in default mode but without trade info are ignored, and the chart keeps
                // its current values.
                if (result.isDefaultMode() && result.getTradeInfo() != null) {
                    // The same trade info feeds three parts of the chart.
                    mTodayView.setHGTData(result.getTradeInfo());
                    mTodayView.setSGTData(result.getTradeInfo());
                    mTodayView.setNorthData(result.getTradeInfo());
                }
            }
        });
    }

    private void stopRefreshMinuteData(int msgId) {
        // mMonitor is null if initView has not run yet.
        if (mMonitor != null) {
            mMonitor.removeItem(msgId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshMinuteData(0);
        stopRefreshMinuteData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefreshMinuteData(0);
        if(mMonitor != null) {
            mMonitor.removeItem(1);
        }
    }

    private void requestNorthFundData() {
        final StockQuoteData marketData  = new StockQuoteData();
        marketData.setSpan(1);
        marketData.setTotal(0);
        MarketRequests.fetchLimitUp(getContext(), marketData, response -> {
            if (isAdded()) {
                response.getConfig();
            }
        });
    }

    /**
     * Returns the index of the last slot in the last stored entry. For example, a last entry with
     * 5 slots gives 4. A null or empty list, or a last entry with no slots, gives 0.
     */
    private int getStartNo(List<Schedule> minuteData) {
        if(minuteData != null && !minuteData.isEmpty()) {
            Schedule minuteEntry = minuteData.get(minuteData.size()-1);
            Schedule.Slot[] indices = minuteEntry.slots;
            if(indices != null && indices.length != 0) {
                return indices.length-1;
            }
        }
        return 0;
    }

}
