/*
 * Shows a paged list of trades for one security. Each load-more raises the requested size by 500.
 * Pull-to-refresh, load-more and direct calls to startRefreshData all lead to getTransData. It
 * sends one request built from mData and the current wantNum. Its callback fills the list view and
 * chooses which of the content, empty, error or no-rights views to show. A feature switch is
 * checked before every request, and mData must be set through instance or requests are skipped.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.BaseConfig;
import app.quote.api.Telemetry;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import android.content.Context;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketTransL2WrapView;

import java.util.List;

/**
 * 个股的成交Fragment
 */
public class MarketStockTransFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    private MarketTransL2WrapView mContentView;
    private UPEmptyView mEmptyView;
    private View mNoRightsView;
    private View mLoadingView;
    private UPRefreshLayout mRefreshLayout;

    /**
     * Number of records requested. It starts at 500, grows by 500 on each load-more and is never
     * reset, so after two load-mores a pull-to-refresh asks for 1500.
     */
    private int wantNum = 500;

    /**
     * Set only by instance. While it is null, getTransData returns without sending anything.
     */
    private BaseConfig mData;

    /**
     * Stores the config directly in the field so every later request can read it.
     */
    public static MarketStockTransFragment instance(BaseConfig data) {
        MarketStockTransFragment fragment = new MarketStockTransFragment();
        fragment.mData = data;
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.stockTransTitle);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.stockTransFragment;
    }

    /**
     * Binds the views by id and turns on both pull-to-refresh and load-more, with this fragment as
     * the listener. Clicks on the no-rights button are routed back to onClick.
     */
    @Override
    public void initView(View contentView) {
        mContentView = contentView.findViewById(MarketViewIds.transContent);
        mEmptyView = contentView.findViewById(MarketViewIds.transEmpty);
        mNoRightsView = contentView.findViewById(MarketViewIds.transNoRights);
        mLoadingView = contentView.findViewById(MarketViewIds.transLoading);

        mRefreshLayout = contentView.findViewById(MarketViewIds.refreshLayout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mNoRightsView.findViewById(MarketViewIds.transNoRightsButton).setOnClickListener(this);
    }

    /**
     * Only the no-rights button is handled, and it hands navigation to UrlRouter.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        int id = v.getId();
        if (id == MarketViewIds.transNoRightsButton) {
            UrlRouter.openUrl(context, "");
        }
    }

    /**
     * Pull-to-refresh passes type 2, which startRefreshData treats like type 1: reload at the
     * current wantNum.
     */
    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData(2);
    }

    /**
     * Load-more passes type 4, which enlarges wantNum before reloading.
     */
    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        startRefreshData(4);
    }

    @Override
    public void startRefreshData(int refreshLayoutType) {
        // When the feature switch is off, the no-rights view is shown, pull-to-refresh and
        // load-more are disabled and any running animation is ended; no request is made for any
        // refresh type.
        if (!FeatureSwitch.isFeature303Enabled(getContext())) {
            showNoRightsView();
            mRefreshLayout.setRefreshEnabled(false);
            mRefreshLayout.setLoadMoreEnabled(false);
            mRefreshLayout.stop();
        } else {
            // Pull-to-refresh is turned back on, but load-more keeps whatever the last response
            // decided. A type other than 1, 2 or 4 sends no request.
            mRefreshLayout.setRefreshEnabled(true);
            if (refreshLayoutType == 1 || refreshLayoutType == 2) {
                getTransData();
            } else if (refreshLayoutType == 4) {
                // Load-more re-requests the whole list at a larger size, for example going from
                // 500 to 1000 records, rather than fetching only the next block.
                wantNum += 500;
                getTransData();
            }
        }
    }

    private void getTransData() {
        if (mData == null) {
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setWantNum(wantNum);
        // The reply can arrive after the fragment is detached, so isAdded is checked before any
        // view is touched.
        Messenger.dispatchType8(getContext(), data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                // The view receives the config first and then the record list. Emptiness is judged
                // afterwards by the view itself, not by stepList.
                if (result.isDefaultMode()) {
                    List<Telemetry> stepList = result.getStepList();
                    mContentView.setData(mData);
                    mContentView.setData(stepList);

                    if (mContentView.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }
                    // A full page, for example 500 records for a wantNum of 500, suggests more
                    // exist, so load-more stays on. A shorter or null list turns it off.
                    if (stepList != null && stepList.size() >= wantNum) {
                        mRefreshLayout.setLoadMoreEnabled(true);
                    } else {
                        mRefreshLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // On failure, rows already shown stay visible; the network-error view appears
                    // only if the list is empty.
                    if (mContentView.isEmpty()) {
                        showErrorView();
                    }
                }
                // Ends the refresh or load-more animation for both success and failure replies.
                mRefreshLayout.stop();
            }
        });
    }

    /**
     * Each show method sets the state of all four views. The empty and error variants pass the
     * empty view to showType with a data or network type instead of setting its visibility.
     */
    private void showContentView() {
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        mNoRightsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoRightsView() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNoRightsView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

}
