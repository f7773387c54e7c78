/*
 * Draws a money-trend chart and four main net-inflow figures (3, 5, 10 and 20 day) for the session
 * in mData. The mType given to instance() picks the monitor constructor, the chart's render
 * rectangle and the request shape, and isHistory treats 101 and 103 as history modes.
 * startRefreshData asks the monitor for data keyed by mType. When setOtherData has given a second
 * stock, that stock's series is fetched through Messenger, and its north in/out fields are added
 * to the first series point by point, matched on startIndex, before the chart gets the data.
 * stopRefreshData removes the monitor item under the same key.
 */
package com.velrodor.market.stock.fragment;

import app.chart.TrendChartView;
import app.quote.api.Zone;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.StockUtils;
import resources.LayoutRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.List;

/**
 * 行情主页，资金走势
 */
public class MarketStockMoneyTrendFragment extends MarketBaseFragment {
    private UPMarketUIStockTrendView mTrendView;
    /**
     * Assigned only in instance(), so a fragment built with the plain constructor keeps 100 and is
     * not a history mode.
     */
    private int mType = 100;
    private TextView mMainNetIn3View;
    private TextView mMainNetIn5View;
    private TextView mMainNetIn10View;
    private TextView mMainNetIn20View;

    private UPMarketMonitorAgent mMonitor;
    /**
     * Optional second session whose series is merged into the chart data. When null, the chart
     * shows the primary series alone.
     */
    private Session2 mOtherData;

    /**
     * The type must be fixed before initView, because it drives the monitor, the layout and every
     * request.
     */
    public static MarketStockMoneyTrendFragment instance(int type) {
        MarketStockMoneyTrendFragment fragment = new MarketStockMoneyTrendFragment();
        fragment.mType = type;
        return fragment;
    }

    private boolean isHistory() {
        return mType == 101 || mType == 103;
    }

    /**
     * Checks only mMainNetIn10View, since initView binds all four views together. Before binding,
     * or without extras, nothing changes. Each view's colour comes from StockUtils.getChangeColor
     * applied to the same value it displays.
     */
    private void updateMainNetInTextView(Session2 data) {
        if (data == null || data.extras == null || mMainNetIn10View == null) {
            return;
        }
        mMainNetIn3View.setText(NumberFormatter.formatAmount(data.extras.netInflow3Day));
        mMainNetIn5View.setText(NumberFormatter.formatAmount(data.extras.netInflow5Day));
        mMainNetIn10View.setText(NumberFormatter.formatAmount(data.extras.netInflow10Day));
        mMainNetIn20View.setText(NumberFormatter.formatAmount(data.extras.netInflow20Day));

        mMainNetIn3View.setTextColor(StockUtils.getChangeColor(getContext(), data.extras.netInflow3Day));
        mMainNetIn5View.setTextColor(StockUtils.getChangeColor(getContext(), data.extras.netInflow5Day));
        mMainNetIn10View.setTextColor(StockUtils.getChangeColor(getContext(), data.extras.netInflow10Day));
        mMainNetIn20View.setTextColor(StockUtils.getChangeColor(getContext(), data.extras.netInflow20Day));
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.marketStockMoneyTrendFragment;
    }

    @Override
    public void initView(View view) {
        // Types 102 and 103 build the monitor with the extra 60000 argument, and all other types
        // use the one-argument constructor.
        if (mType == 102 || mType == 103) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 60000);
        } else {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }

        mTrendView = view.findViewById(ViewIds.moneyTrendView);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        mTrendView.setRenderers(new TrendChartView(getContext(), mType, mTrendView));
        mTrendView.setCrossLineTraceMainRender(true);
        mTrendView.setData(mData);

        // 重新设置尺寸
        int trendViewPaddingStart = mType == 101 ? 0 : getResources().getDimensionPixelOffset(SecondaryResIds.moneyTrendPaddingStart);
        int trendViewPaddingTop = mType == 101 ? 0 : getResources().getDimensionPixelOffset(SecondaryResIds.moneyTrendPaddingTop);
        int trendViewPaddingEnd = getResources().getDimensionPixelOffset(SecondaryResIds.moneyTrendPaddingEnd);
        int trendViewHeight = mType == 101 ? SecondaryResIds.moneyTrendHistoryHeight : SecondaryResIds.moneyTrendHeight;
        // The right edge is screen width minus twice paddingEnd, and the bottom is the height
        // resource minus the view's bottom padding. For example, a 1080 px screen with paddingEnd
        // 24 gives a right edge of 1032.
        Rect rect = new Rect(trendViewPaddingStart, trendViewPaddingTop, ScreenUtils.getScreenWidth(getContext()) - trendViewPaddingEnd * 2 - 0, getResources().getDimensionPixelSize(trendViewHeight) - mTrendView.getPaddingBottom());
        mTrendView.setRenderRect(0, rect);

        mMainNetIn3View = view.findViewById(ViewIds.mainNetIn3);
        mMainNetIn5View = view.findViewById(ViewIds.mainNetIn5);
        mMainNetIn10View = view.findViewById(ViewIds.mainNetIn10);
        mMainNetIn20View = view.findViewById(ViewIds.mainNetIn20);

        // Shows figures already in mData. This is a no-op when no session is set yet.
        updateMainNetInTextView(mData);
    }

    @Override
    public void setData(Session2 data) {
        // The base class stores the session first. The chart only receives it once initView has
        // bound mTrendView, and the text update guards itself.
        super.setData(data);
        if (data != null && mTrendView != null) {
            mTrendView.setData(data);
        }

        updateMainNetInTextView(data);
    }

    /**
     * Read inside the first response callback, so it must be set before that response arrives for
     * the merge to take place.
     */
    public void setOtherData(Session2 otherData) {
        mOtherData = otherData;
    }

    @Override
    public void startRefreshData(int type) {
        // History modes request code 1 with 60 points for type 103 and 20 for type 101. Every
        // other type requests code 100 with no count.
        if (mData != null && mMonitor != null) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            if (isHistory()) {
                stockQuoteData.setCode(1);
                stockQuoteData.setWantNum(mType == 103 ? 60 : 20);
            } else {
                stockQuoteData.setCode(100);
            }
            mMonitor.fetchCode18(mType, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // Responses can arrive after the fragment is detached, and then they are
                    // dropped.
                    if (!isAdded()) return;

                    if (result.isDefaultMode()) {
                        List<Zone> infoList = result.getInfoList();
                        if (mOtherData == null) {
                            // Without a second stock the chart gets the list and its size, which
                            // is 0 when the list is null.
                            mTrendView.setExtraData(infoList, infoList == null ? 0 : infoList.size());
                            return;
                        }

                        // With a second stock, an empty or null primary list ends the round
                        // without updating the chart.
                        if (infoList == null || infoList.isEmpty()) return;

                        StockQuoteData stockQuoteData = new StockQuoteData(mOtherData.setCode, mOtherData.code);
                        if (isHistory()) {
                            stockQuoteData.setCode(1);
                            // The second stock asks for 60 points in type 103 and 30 in type 101.
                            stockQuoteData.setWantNum(mType == 103 ? 60 : 30);
                        } else {
                            stockQuoteData.setCode(100);
                        }
                        Messenger.dispatchType18(getContext(), stockQuoteData, new QuoteCallback() {
                            @Override
                            public void onResult(MarketDataResult result) {
                                if (!isAdded()) return;
                                if (result.isDefaultMode()) {
                                    // Indexes the second stock's points by startIndex. If two
                                    // points share an index, the later one overwrites the earlier.
                                    SparseArray<Zone> data = new SparseArray<>();
                                    List<Zone> otherList = result.getInfoList();
                                    if (otherList != null) {
                                        for (Zone item : otherList) {
                                            data.put(item.startIndex, item);
                                        }
                                    }

                                    // 把另一只股票同一时间点的数据累加到当前数据上
                                    for (Zone item : infoList) {
                                        Zone second = data.get(item.startIndex);
                                        // Points with no match, or with no north data on either
                                        // side, keep their own values unchanged.
                                        if (item.north == null || second == null || second.north == null) continue;

                                        // Adds in place to the Zone objects from the primary
                                        // result. For example, firstIn 100 plus a matched firstIn
                                        // of 40 becomes 140.
                                        item.north.thirdIn += second.north.thirdIn;
                                        item.north.thirdOut += second.north.thirdOut;
                                        item.north.firstIn += second.north.firstIn;
                                        item.north.firstOut += second.north.firstOut;
                                        item.north.fourthIn += second.north.fourthIn;
                                        item.north.fourthOut += second.north.fourthOut;
                                        item.north.secondIn += second.north.secondIn;
                                        item.north.secondOut += second.north.secondOut;
                                    }

                                    // The chart is updated only after the second response arrives
                                    // in default mode. Otherwise this round leaves the chart
                                    // unchanged.
                                    mTrendView.setExtraData(infoList, infoList.size());
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // Uses the same mType key that fetchCode18 registered with.
        mMonitor.removeItem(mType);
    }
}
