/*
 * Shows a list of flash news items that pages forward from the last item's id, with a loading
 * view, an empty view and a network-error view with a retry action. Each successful page triggers
 * refreshHQ, which collects the stocks attached to the listed items and asks the market monitor
 * for cached quotes under id 0. It then copies the returned status and change values into those
 * stock items. mIsRequesting allows only one list request at a time, and mRequestFailed lets
 * onNetworkAvailable reload only after a failure.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.news.feed.StockItem;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsFlashAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.UserManager;
import app.user.model.RightsInfo;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import app.quote.api.BaseConfig;

import newsapi.NewsApi;
import callback2.ValueCallback2;

public class NewsFlashFragment extends NewsBaseFragment {
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";
    private static final String CACHE_NAME = "news_flash_audio_player_state.xml";
    private static final String KEY_PLAYER_SHOWED = "player_showed";
    private Context mContext;
    private boolean mIsRequesting;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewsFlashAdapter mFlashAdapter;
    private UPEmptyView mEmptyView;
    private View mLoadingView;
    private boolean mRequestFailed;

    private UPMarketMonitorAgent mMonitor;

    /**
     * Stores the flag in the fragment arguments, so it has effect only if called before initView
     * reads them. Returns this for chaining.
     */
    public NewsFlashFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.newsFlashFragment;
    }

    @Override
    public void initView(View rootView) {
        mContext = getContext();
        mMonitor = new UPMarketMonitorAgent(mContext);
        // Pull-to-refresh stays off unless enableRefresh set the argument. Load-more is always
        // switched on here.
        boolean refresh = false;
        if (getArguments() != null){
            refresh = getArguments().getBoolean(KEY_ENABLE_REFRESH, false);
        }
        mRefreshLayout = (UPRefreshLayout) rootView.findViewById(IdRes2.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(IdRes2.recyclerView);

        mRefreshLayout.setRefreshEnabled(refresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFlashAdapter = new NewsFlashAdapter(mContext);
        mRecyclerView.setAdapter(mFlashAdapter);

        mLoadingView = rootView.findViewById(IdRes2.loadingView);
        mEmptyView = (UPEmptyView) rootView.findViewById(IdRes2.emptyView);
        showLoadingView();
    }

    @Override
    public void startRefreshData(int type) {
        // Type 1 is skipped once the adapter holds items, so it only fills an empty list. Every
        // other type reloads the first page unless a request is already running.
        if (mIsRequesting || type == 1 && mFlashAdapter.getDataCount() > 0) {
            return;
        }
        requestFlashInfoList(true);
    }

    @Override
    public void stopRefreshData() {
        // Removes the monitor entry under id 0, the same id refreshHQ passes to fetchCached.
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }

    }

    @Override
    public void onLoadMore(UPRefreshLayout rl) {
        requestFlashInfoList(false);
    }

    @Override
    public void onNetworkAvailable() {
        // Acts only after a failed request, so the retry action and network callbacks do nothing
        // when the last load succeeded.
        if (mRequestFailed) {
            showLoadingView();
            startRefreshData(3);
        }
    }

    private void requestFlashInfoList(final boolean refresh){
        // A hidden fragment does not load, and a call made while a request is running is dropped.
        if (!isVisibleToUser() || mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        RightsInfo userInfo = UserManager.getUser(mContext);
        String userId = (userInfo != null) ? userInfo.getUserId() : "";
        NewsItem lastFlashItem = mFlashAdapter.getItem(mFlashAdapter.getDataCount() - 1);
        // A refresh, or a list with no last item, sends "-1" as the cursor. A load-more sends the
        // newsId of the last item shown.
        String flashCursor = !refresh && lastFlashItem != null ? lastFlashItem.newsId : "-1";
        // Tells the API whether this is a refresh (0) or a load-more (1).
        int upDownRefresh = refresh ? 0 : 1;
        NewsApi.requestBriefList(mContext, userId, 2563, flashCursor, upDownRefresh, 20, "-1", new ValueCallback2() {
            @Override
            public void onResult(NewsResponse result) {
                // Cleared before the isAdded check, so a response that arrives after detach still
                // releases the guard.
                mIsRequesting = false;
                mRequestFailed = !result.isSuccess();
                if (!isAdded()) {
                    return;
                }
                // Counts the items shown after this page: existing items plus new ones. With 0
                // existing items and an empty page the count is 0, and the empty view appears.
                int dataCount = mFlashAdapter.getDataCount();
                if (result.isSuccess()) {
                    List<NewsItem> list = result.getNewsList();
                    boolean noData = true;
                    if (list != null && !list.isEmpty()) {
                        noData = false;
                        dataCount += list.size();
                        showRecyclerView();
                        // The flag is true for a load-more and false for a refresh. Quotes are
                        // then requested for the adapter's whole list, not only the new page.
                        mFlashAdapter.setDataList(list, !refresh);
                        refreshHQ(mFlashAdapter.getDataList());
                    }

                    if (dataCount == 0) {
                        showEmptyView();
                    }

                    // Load-more is turned off only when a page comes back empty. Any non-empty
                    // page keeps it on, even when the content does not fill the screen.
                    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!noData);
                    mRefreshLayout.setLoadMoreEnabled(!noData);
                } else{
                    // A failure keeps existing items visible. The error view appears only when the
                    // list is empty, and the toast appears only for a failed load-more.
                    if (dataCount == 0) {
                        showErrorView();
                    }
                    if (!refresh) {
                        UPToastUtil.show(getContext(), StringRes2.errorToast);
                    }
                }
                // Ends the refresh or load-more animation after both success and failure.
                mRefreshLayout.stop();
            }
        });

    }

    private void refreshHQ(final List<NewsItem> list) {
        if (list == null) {
            return;
        }
        // Groups stock items by combined market and code key, because the same stock can be
        // attached to several news items and every copy must receive the quote.
        final Map<String, List<StockItem>> stockGroups = new HashMap<>();
        StockQuoteData shouldUpdateStocks = new StockQuoteData();
        for (NewsItem item : list) {
            if (item.stocks == null) {
                continue;
            }

            for (StockItem stock : item.stocks) {
                shouldUpdateStocks.addPair(stock.market, stock.stockCode);
                String stockKey = StockUtils.combineKey(stock.market, stock.stockCode);
                List<StockItem> similarStocks = stockGroups.get(stockKey);
                if (similarStocks == null) {
                    similarStocks = new ArrayList<>();
                    stockGroups.put(stockKey, similarStocks);
                }
                similarStocks.add(stock);
            }
        }

        // No request is made when none of the listed items carries stocks.
        if (shouldUpdateStocks.getIdCount() != 0 && mMonitor != null) {
            mMonitor.fetchCached(0, shouldUpdateStocks, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // Only results in default mode that include a board list are applied; all
                    // other results are ignored.
                    boolean needUpdate = result.isDefaultMode() && result.getBoardList() != null;
                    if (needUpdate) {
                        for (BaseConfig stock : result.getBoardList()) {
                            String stockKey = StockUtils.combineKey(stock.setCode, stock.code);
                            List<StockItem> similarStocks = stockGroups.get(stockKey);
                            // Quotes whose key matches no listed stock are skipped. Every grouped
                            // copy of a matching stock gets the same values.
                            if (similarStocks == null) {
                                continue;
                            }
                            for (StockItem item : similarStocks) {
                                item.sortIndex = stock.tradeStatus;
                                item.rawChangeRate = stock.change;
                                item.changeRate = stock.changeRatio;
                            }
                        }

                        // The items are already updated at this point. Rebinding is skipped while
                        // the list is moving, so the new values appear on the next bind or the
                        // next notify.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            mFlashAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
    private void showErrorView() {
        // Never replaces items already on screen with the error view.
        if (mFlashAdapter.getDataCount() > 0) {
            return;
        }
        // The retry action goes through onNetworkAvailable, which reloads because mRequestFailed
        // is true on this path.
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView(){
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(StringRes2.emptyDataTip));
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }
}
