/*
 * Shows a stock's extra-large order buy/sell split as a pie with amounts, plus a bar chart of
 * inflow and outflow across four order sizes, switching between loading, error, empty and content
 * states. initView binds the views and creates the monitor agent. startRefreshData asks that agent
 * for data on the stock in mData under request id 0, and its callback either renders the result
 * through updateView or shows the error view. stopRefreshData cancels that same id. Tapping the
 * error view swaps it for the loading view and requests again.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.AuthInfo;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketStockBulkPieView;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

/**
 * 个股超大单及资金流向Fragment
 */
public class MarketStockBulkFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    /**
     * Created in initView; stopRefreshData calls it without a null check, so initView must run
     * before any stop call.
     */
    private UPMarketMonitorAgent mMonitor;

    private MarketStockMoneyBarView mBarView;

    private View mContentView;
    private View mSuperContentView;
    private View mFlowContentView;
    private View mEmptyView;
    private View mSuperEmptyView;
    private View mFlowEmptyView;
    private View mErrorView;
    private View mLoadingView;

    private MarketStockBulkPieView mPieView;
    private TextView mBuyValueView;
    private TextView mSellValueView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.marketStockBulkFragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mContentView = rootView.findViewById(MarketViewIds.bulkContent);
        mEmptyView = rootView.findViewById(MarketViewIds.bulkEmpty);
        mErrorView = rootView.findViewById(MarketViewIds.bulkError);
        mLoadingView = rootView.findViewById(MarketViewIds.bulkLoading);
        mSuperContentView = rootView.findViewById(MarketViewIds.bulkSuperContent);
        mSuperEmptyView = rootView.findViewById(MarketViewIds.bulkSuperEmpty);
        mFlowContentView = rootView.findViewById(MarketViewIds.bulkFlowContent);
        mFlowEmptyView = rootView.findViewById(MarketViewIds.bulkFlowEmpty);

        mPieView = (MarketStockBulkPieView) rootView.findViewById(MarketViewIds.bulkPieView);
        mBarView = (MarketStockMoneyBarView) rootView.findViewById(MarketViewIds.bulkBarView);
        mBuyValueView = rootView.findViewById(MarketViewIds.bulkBuyValue);
        mSellValueView = rootView.findViewById(MarketViewIds.bulkSellValue);

        mErrorView.setOnClickListener(this);
        mBarView.setShowLegend(true);

        // Nested scrolling is turned off, and on ACTION_DOWN the parent is asked not to intercept,
        // so the gesture stays with this scroll view; returning false still lets the scroll view
        // handle the event itself.
        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(MarketViewIds.bulkScrollView);
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketViewIds.bulkError) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        // Nothing is requested until initView has created the agent and a stock has been set in
        // mData.
        if (mMonitor != null && mData != null) {

            // Request id 0 is the id that stopRefreshData removes.
            mMonitor.fetchCode13(0, new StockQuoteData(mData.setCode, mData.code), new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // The callback can arrive after the fragment is detached; the views must not
                    // be touched then.
                    if (!isAdded()) {
                        return;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    // Only a default-mode result counts as success; any other result goes to
                    // showErrorView.
                    if (result.isDefaultMode()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(result.getAuthInfo());
                    } else {
                        showErrorView();
                    }
                }
            });


        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.removeItem(0);
    }

    private void showErrorView() {
        // The error view appears only if neither content nor the empty view is showing, so a
        // failed refresh leaves earlier data on screen.
        if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(AuthInfo result) {
        // A null payload shows the whole-section empty view rather than the error view.
        if (result == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // The pie uses only the first pair and is compared exactly against zero, so firstIn 0 and
        // firstOut 0 hide the pie even when the other pairs carry flow.
        boolean hasSuper = result.firstIn != 0 || result.firstOut != 0;
        // Flow is shown only if at least one order size has buy and sell that differ beyond the
        // tolerance used by DoubleUtils.isEqualDoubles; when all four pairs balance, the bar chart would
        // carry no net flow and the flow section shows its empty view instead.
        boolean hasFlow = !(DoubleUtils.isEqualDoubles(result.firstIn, result.firstOut) && DoubleUtils.isEqualDoubles(result.secondIn, result.secondOut) && DoubleUtils.isEqualDoubles(result.thirdIn, result.thirdOut)
                && DoubleUtils.isEqualDoubles(result.fourthIn, result.fourthOut));
        // Neither section has anything to show, so the shared empty view replaces all content.
        if (!hasSuper && !hasFlow) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        if (hasSuper) {
            mSuperContentView.setVisibility(View.VISIBLE);
            mSuperEmptyView.setVisibility(View.GONE);
            // The pie takes floats, so the double amounts are narrowed here, while the text labels
            // format the full doubles.
            mPieView.setValues((float) result.firstIn, (float) result.firstOut);
            mBuyValueView.setText(NumberFormatter.formatAmount(result.firstIn));
            mSellValueView.setText(NumberFormatter.formatAmount(result.firstOut));
        } else {
            mSuperContentView.setVisibility(View.GONE);
            mSuperEmptyView.setVisibility(View.VISIBLE);
        }

        if (hasFlow) {
            mFlowContentView.setVisibility(View.VISIBLE);
            mFlowEmptyView.setVisibility(View.GONE);
            mBarView.setData(result);
        } else {
            mFlowContentView.setVisibility(View.GONE);
            mFlowEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
