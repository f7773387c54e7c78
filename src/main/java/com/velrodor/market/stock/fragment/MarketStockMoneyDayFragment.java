/*
 * Fetches one intraday money breakdown for mData and shows the totals of the first two in/out
 * pairs, as inflow, outflow and net. onCreate reads the money type from the "type" argument and
 * creates the monitor. startRefreshData sends request 1, and its callback shows content, empty or
 * error views. The data counts as empty when all eight in/out values are near zero. The bar view
 * is hidden when each in equals its out.
 */
package com.velrodor.market.stock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.quote.api.AuthInfo;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.market.ChangeColors;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * 个股资金 -- 日内资金
 *
 */
public class MarketStockMoneyDayFragment extends MarketBaseFragment {

    private UPMarketMonitorAgent mMonitor;

    private View mContentView;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private View mLoadingView;
    private TextView mMainInView;
    private TextView mMainOutView;
    private TextView mMainNetInView;
    private MarketStockMoneyBarView mBarView;

    /**
     * This is 1 when there are no arguments. Bundle.getInt returns 0 when arguments exist but lack
     * "type".
     */
    private int mMoneyType = 1;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_money_day_fragment;
    }

    @Override
    public void initView(View view) {
        mContentView = view.findViewById(ViewIds.content_view);
        mEmptyView = view.findViewById(ViewIds.empty_view);
        mErrorView = view.findViewById(ViewIds.error_view);
        mLoadingView = view.findViewById(ViewIds.loading_view);
        mMainInView = view.findViewById(ViewIds.money_main_in);
        mMainOutView = view.findViewById(ViewIds.money_main_out);
        mMainNetInView = view.findViewById(ViewIds.money_main_net_in);
        mBarView = view.findViewById(ViewIds.money_bar_view);
        // Retry hides the error view, shows loading and fetches again.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData(0);
            }
        });
        mBarView.setShowTitle(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMoneyType = getArguments().getInt("type");
        }
        // The monitor is created in onCreate, so it exists before any startRefreshData call.
        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void startRefreshData(int duration) {
        if (mData == null) {
            return;
        }
        StockQuoteData query = new StockQuoteData(mData.setCode, mData.code);
        query.setCode(mMoneyType);
        // Request id 1 carries the money type. stopRefreshData clears every request on this agent,
        // not only this one.
        mMonitor.fetchCode13(1, query, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                // The fragment may be detached by the time the result arrives, so views are left
                // alone in that case.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);

                if (data.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    updateView(data.getAuthInfo());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        mMonitor.clearAll();
    }

    private void showErrorView() {
        // The error view appears only when neither content nor empty view is showing, so an
        // earlier good result stays on screen after a later failure.
        if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(AuthInfo authInfo) {
        // A null result, or one whose eight values are all near zero, shows the empty view instead
        // of content.
        if (authInfo == null || DoubleUtils.allNearZero(authInfo.firstIn, authInfo.firstOut, authInfo.secondIn, authInfo.secondOut, authInfo.thirdIn, authInfo.thirdOut, authInfo.fourthIn, authInfo.fourthOut)) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            updateInOutView(authInfo);

            // When every in equals its matching out, the bar view is hidden; otherwise it is shown
            // and fed the full data.
            if (DoubleUtils.isEqualDoubles(authInfo.firstIn, authInfo.firstOut) && DoubleUtils.isEqualDoubles(authInfo.secondIn, authInfo.secondOut) && DoubleUtils.isEqualDoubles(authInfo.thirdIn, authInfo.thirdOut) && DoubleUtils.isEqualDoubles(authInfo.fourthIn, authInfo.fourthOut)) {
                mBarView.setVisibility(View.GONE);
            } else {
                mBarView.setVisibility(View.VISIBLE);
                mBarView.setData(authInfo);
            }
        }
    }

    private void updateInOutView(AuthInfo authInfo) {
        // Net inflow counts only the first two pairs. With inflows of 300 and 200 and outflows of
        // 100 and 150, inflow is 500, outflow is shown as -250, and net is 250.
        double netIn = (authInfo.firstIn + authInfo.secondIn) - (authInfo.firstOut + authInfo.secondOut);

        // The outflow is negated so that its sign and color read as money leaving. Zero outflow
        // can format as "-0", which is replaced with "0".
        double main_out = -(authInfo.firstOut + authInfo.secondOut);
        String main_out_text = NumberFormatter.formatAmount(main_out, 2, false);
        if ("-0".equals(main_out_text))
            main_out_text = "0";

        mMainInView.setText(NumberFormatter.formatAmount(authInfo.firstIn + authInfo.secondIn, 2, false));
        mMainOutView.setText(main_out_text);
        mMainNetInView.setText(NumberFormatter.formatAmount(netIn, 2, false));
        // Each figure is colored by its own value through ChangeColors.colorFor.
        mMainNetInView.setTextColor(ChangeColors.colorFor(getContext(), netIn));
        mMainInView.setTextColor(ChangeColors.colorFor(getContext(), (authInfo.firstIn + authInfo.secondIn)));
        mMainOutView.setTextColor(ChangeColors.colorFor(getContext(), main_out));
    }
}
