/*
 * Shows the latest trades in two columns of five rows. startRefreshData asks the monitor for
 * TOTAL_TICK_COUNT trades under request id 0. Each result hides the loading view and is either
 * copied into mTickDataList and drawn, or leads to the error view. Drawing puts the first five
 * trades in the left column and the rest in the right, and hides rows that have no trade. setData
 * redraws the stored trades only when the session lacks both reference prices.
 */
package com.velrodor.market.stock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.market.ChangeColors;
import app.market.TextFormats;
import app.quote.api.Metrics;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 买卖五档_T笔成交
 */
public class UPMarketSDIBtmTickFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Ten trades fill exactly the two columns of five rows built in initContentView.
     */
    private final static int TOTAL_TICK_COUNT = 10;

    private TextView mEmptyView;
    private TextView mErrorView;

    private View mLoadingView;
    private LinearLayout mTickContentLeft;
    private LinearLayout mTickContentRight;
    private View mDivView;
    private UPMarketMonitorAgent mMonitor;

    // 成交数据
    private List<Metrics> mTickDataList;


    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_sdi_btm_tick_fragment;
    }

    @Override
    public void initView(View root) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mEmptyView = (TextView) root.findViewById(MarketViewIds.tick_empty_view);
        mErrorView = (TextView) root.findViewById(MarketViewIds.tick_error_view);
        mLoadingView = root.findViewById(MarketViewIds.tick_loading_view);
        mTickContentLeft = (LinearLayout) root.findViewById(MarketViewIds.tick_content_left);
        mTickContentRight = (LinearLayout) root.findViewById(MarketViewIds.tick_content_right);
        mDivView = root.findViewById(MarketViewIds.tick_divider);
        mErrorView.setOnClickListener(this);
        initContentView(mTickContentLeft);
        initContentView(mTickContentRight);
    }

    @Override
    public void setData(Session2 res) {
        super.setData(res);
        // Tick rows are redrawn here only when the session has no usable refPrice or
        // prevSettlePrice. Otherwise the next fetch redraws them.
        if (res != null && mIsStarted && mTickDataList != null && !isDataValid()) {
            updateContentView(res, mTickDataList);
        }
    }

    @Override
    public void startRefreshData(int delayMillis) {
        // Nothing is requested before initView creates the monitor or while there is no session.
        if (mMonitor == null || mData == null) {
            return;
        }

        StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
        stockQuoteData.setWantNum(TOTAL_TICK_COUNT);
        // Request id 0, later cancelled by clearAll in stopRefreshData.
        mMonitor.fetchCode7(0, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                // Loading is hidden on any result, failed or not.
                mLoadingView.setVisibility(View.GONE);
                if (result.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    updateView(result.getSortList());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Expects initView to have run, since mMonitor is created only there.
        mMonitor.clearAll();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化成交记录
     */
    private void initContentView(ViewGroup contentView) {
        // Five rows per column match the split at index 5 in updateContentView.
        for (int i = 0; i < 5; i++) {
            View session = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.market_sdi_btm_tick_item, contentView, false);
            contentView.addView(session);
        }
    }

    private void showErrorView() {
        // After any successful load the error view stays hidden and the last trades remain on
        // screen.
        if (mTickDataList != null) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新view
     */
    private void updateView( List<Metrics> tranlist) {
        if (mTickDataList == null) {
            mTickDataList = new ArrayList<>();
        }

        // Cleared before refilling so no old trades remain; an empty result leaves an empty,
        // non-null list.
        mTickDataList.clear();
        if (tranlist == null || tranlist.isEmpty()) {
            mTickContentLeft.setVisibility(View.GONE);
            mTickContentRight.setVisibility(View.GONE);
            mDivView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTickContentLeft.setVisibility(View.VISIBLE);
            mTickContentRight.setVisibility(View.VISIBLE);
            mDivView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mTickDataList.addAll(tranlist);
        }

        // Draws with mData; updateContentView does nothing when mData is null.
        updateContentView(mData, mTickDataList);
    }

    /**
     * 更新各个成交价格view
     */
    private void updateContentView(Session2 res, List<Metrics> tranlist) {
        if (res == null || tranlist == null) {
            return;
        }

        List<Metrics> leftTicklist;
        List<Metrics> rightTicklist;

        // E.g. 7 trades put indexes 0 to 4 on the left and 5 to 6 on the right; 3 trades fill 3
        // left rows and pass null for the right, which hides every right row.
        if (tranlist.size() <= 5) {
            leftTicklist = tranlist;
            rightTicklist = null;

            updateTickView(mTickContentLeft, leftTicklist);
            updateTickView(mTickContentRight, rightTicklist);
        } else {
            leftTicklist = tranlist.subList(0, 5);
            rightTicklist = tranlist.subList(5, tranlist.size());

            updateTickView(mTickContentLeft, leftTicklist);
            updateTickView(mTickContentRight, rightTicklist);
        }
    }

    private void updateTickView(ViewGroup contentView, List<Metrics> tickList) {
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View sessionlay = contentView.getChildAt(i);
            // Rows without a trade are made INVISIBLE rather than GONE, so the column keeps its
            // height.
            if (tickList != null && i < tickList.size()) {
                sessionlay.setVisibility(View.VISIBLE);

                Metrics tickdata = tickList.get(i);

                TextView tran_time = (TextView) sessionlay.findViewById(MarketViewIds.tick_item_time); //成交时间
                TextView tran_price = (TextView) sessionlay.findViewById(MarketViewIds.tick_item_price); //成交价格
                TextView tran_status = (TextView) sessionlay.findViewById(MarketViewIds.tick_item_status); //买卖状态
                TextView tran_vol = (TextView) sessionlay.findViewById(MarketViewIds.tick_item_volume); //成交额

                tran_time.setText(TextFormats.formatMinutes(tickdata.kind));
                tran_price.setText(NumberFormatter.formatDecimal(tickdata.mean, mData.precision));
                tran_vol.setText(NumberFormatter.formatVolume(tickdata.total));

                // These market and category codes are coloured against prevSettlePrice, the rest
                // against the previous close, refPrice.
                if ((mData.setCode == 8) || (mData.category == 13) || (mData.category == 23)) {
                    tran_price.setTextColor(ChangeColors.colorForChange(getContext(), tickdata.mean, mData.prevSettlePrice));
                } else {
                    tran_price.setTextColor(ChangeColors.colorForChange(getContext(), tickdata.mean, mData.refPrice));
                }

                // Category 14 hides the buy/sell marker entirely.
                if (mData.category == 14) {
                    tran_status.setVisibility(View.INVISIBLE);
                } else {
                    // A flags value of 0 shows B in the rise colour; any other value shows S in
                    // the fall colour.
                    if (tickdata.flags == 0) {//买
                        tran_status.setText("B");
                        tran_status.setTextColor(ChangeColors.getRiseColor(getContext()));
                    } else {//卖
                        tran_status.setText("S");
                        tran_status.setTextColor(ChangeColors.getFallColor(getContext()));
                    }
                }
            } else {
                sessionlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isDataValid() {
        // The data counts as usable when either refPrice or prevSettlePrice is non-zero, because
        // price colours need a base to compare against.
        return mData != null && (!DoubleUtils.allNearZero(mData.refPrice) || !DoubleUtils.allNearZero(mData.prevSettlePrice));
    }
}
