/*
 * Shows news about the user's optional stocks in a RecyclerView and fills in live quote figures
 * for the first stock of each item. newInstance and enableRefresh store the tab type and the
 * pull-to-refresh switch in the arguments, and initView reads them before it builds the adapter.
 * startRefreshData uses the refresh type to decide whether to request news through getBriefList or
 * only refresh quotes through reqHqData. getBriefList pages by the last item's id, manages the
 * footer and the load-more switch, and then calls reqHqData, whose cached quote callback writes
 * the change rate, change and price into the StockItem objects. The fragment registers with
 * OptionalDataGateway in onCreate and unregisters in onDestroy; a change only sets
 * mOptionalChanged, which makes the next type-1 refresh reload.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.news.feed.StockItem;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsOptionalChildsAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.News.StockInfoLite;

import java.util.HashMap;
import java.util.List;

import user.LoginChangeListener;
import user.UserManager;

import com.velrodor.common.DimenRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import callback2.ValueCallback2;

import newsapi.NewsApi;

import app.user.model.OptionalStock;
import app.user.model.RightsInfo;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import app.util3.ScreenUtils;

import app.optional.OptionalDataGateway;

/**
 * 资讯自选Fragment
 *
 */
public class NewsOptionalChildsFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener, LoginChangeListener {

    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mListView;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private NewsOptionalChildsAdapter mAdapter;

    /**
     * Created in initView. reqHqData and stopRefreshData both use key 0, so a new quote request
     * replaces the previous one.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * True after the last news response was unsuccessful; onNetworkAvailable uses it to reload
     * with refresh type 3.
     */
    private boolean mRequestFailed;
    private int mTabType;
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";
    private static final String KEY_TAB_TYPE = "tab_type";
    /**
     * Inflated once in initFootView. It is added when a page has fewer than PAGE_NUM items, or
     * when an empty page arrives while items are shown, to mark the end of the list.
     */
    private View mFootView;

    /**
     * Holds only the latest page received, not the adapter's whole list; startRefreshData passes
     * it to reqHqData for a quote-only refresh.
     */
    private List<NewsItem> mNewsList;
    private Context mContext;
    /**
     * Set by onOptionalDataChange. While set, a type-1 refresh reloads news even when the list has
     * items, and quote-only refreshes are skipped.
     */
    private boolean mOptionalChanged = false;

    /**
     * The page size sent with every request; a page shorter than this is treated as the last one.
     */
    public static final int PAGE_NUM = 20;
    private boolean mIsRequesting = false;

    public static NewsOptionalChildsFragment newInstance(int type) {
        NewsOptionalChildsFragment fragment = new NewsOptionalChildsFragment();
        // mTabType is stored on the instance and in the arguments. getData maps it to a request type: 0 to
        // 2565, 1 to 2566, 2 to 2567. Any other value sends no request.
        fragment.mTabType = type;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 允许下拉刷新
     */
    public NewsOptionalChildsFragment enableRefresh() {
        // This adds the refresh flag to the arguments bundle, keeping any values already in it.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.news_optional_child_fragment;
    }

    /**
     * KEY_TAB_TYPE from the arguments replaces mTabType when present; otherwise the value set by
     * newInstance stays. Pull-to-refresh is off unless enableRefresh added its flag, while
     * load-more starts enabled. No request starts here; data arrives through startRefreshData.
     */
    @Override
    public void initView(View container) {
        boolean enableRefresh = false;
        if (getArguments() != null) {
            enableRefresh = getArguments().getBoolean(KEY_ENABLE_REFRESH, false);
            mTabType = getArguments().getInt(KEY_TAB_TYPE, mTabType);
        }
        mContext = getContext();
        mMonitor = new UPMarketMonitorAgent(mContext);
        mListView = (RecyclerView) container.findViewById(IdRes2.list);
        mLoadingView = container.findViewById(IdRes2.sdk_common_rl_loading_rl);
        mEmptyView = (UPEmptyView) container.findViewById(IdRes2.sdk_common_rl_empty);
        mRefreshLayout = container.findViewById(IdRes2.sdk_news_common_rl_refresh);
        mRefreshLayout.setRefreshEnabled(enableRefresh);
        mRefreshLayout.setLoadMoreEnabled(true);

        mRefreshLayout.setRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(mContext));

        // Every row gets a divider, because the callback always returns true. Two 15dp values are
        // passed to the decoration, and the height is set to 1dp.
        RecyclerView.ItemDecoration itemDecoration = new UPDividerItemDecoration(mContext, RecyclerView.VERTICAL,
                ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15), new UPDividerItemDecoration.ItemDecorationCallback() {
            @Override
            public boolean shouldDecorate(int position) {
                return true;
            }
        });
        ((UPDividerItemDecoration) itemDecoration).setDividerHeight(ScreenUtils.dpToPx(1));
        mListView.addItemDecoration(itemDecoration);

        mAdapter = new NewsOptionalChildsAdapter(mContext, mTabType);
        mListView.setAdapter(mAdapter);
        initFootView();
        showLoadingView();
    }

    /**
     * Registers for optional-stock changes; onDestroy removes the listener using the context at
     * that time.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OptionalDataGateway.addListener(getContext(), this);
    }

    /**
     * Does nothing unless the fragment is visible. Types 2 (pull-to-refresh) and 3 (network retry)
     * always reload the first page. Type 1 reloads only when the list is empty or the optional
     * stocks changed, and these reloads clear mOptionalChanged. Type 4 (load-more) requests the
     * next page. Any other case that has a received page only refreshes its quotes. Example: type
     * 1 with 15 items shown and no change calls reqHqData(mNewsList).
     */
    @Override
    public void startRefreshData(int refreshType) {
        if (!isVisibleToUser()) {
            return;
        }
        if ((refreshType == 1 && (mAdapter.getItemCount() == 0 || mOptionalChanged))
                || refreshType == 2 || refreshType == 3) {
            getData(refreshType);
            mOptionalChanged = false;
        } else if (refreshType == 4) {
            getData(refreshType);
        } else if (mNewsList != null) {
            if (!mOptionalChanged) {
                reqHqData(mNewsList);
            }
        }
    }

    /**
     * Removes the quote request registered under key 0, so quotes stop while refreshing is
     * stopped.
     */
    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    /**
     * Uses the logged-in user's id, or an empty string when there is no user.
     */
    private void getData(int loadingMode) {
        String userId = "";
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        if (rightsInfo != null) {
            userId = rightsInfo.getUserId();
        }
        if (mTabType == 1) {
            getBriefList(2566, userId, loadingMode);
        } else if (mTabType == 0) {
            getBriefList(2565, userId, loadingMode);
        } else if (mTabType == 2) {
            getBriefList(2567, userId, loadingMode);
        }

    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        startRefreshData(4);
    }

    /**
     * Types 0 to 3 send flag 0. Any other type sends flag 1 and anchors at the id of the last
     * adapter item, falling back to "-1" if getItem returns null while flag stays 1. Example:
     * load-more with 20 items shown anchors at item 19's id.
     */
    private void getBriefList(final int newsType, String userId, final int loadMode) {
        mIsRequesting = true;
        String pagerNewsId;
        NewsItem tail = mAdapter.getItem(mAdapter.getItemCount() - 1);
        // 模式0、1、2、3从第一页开始请求, 其余按列表最后一条往后加载
        if (loadMode == 2 || loadMode == 0
                || loadMode == 1 || loadMode == 3 || tail == null) {
            pagerNewsId = "-1";
        } else {
            pagerNewsId = tail.newsId;
        }
        final int flag = loadMode == 2 || loadMode ==
                0 || loadMode == 1 || loadMode == 3 ? 0 : 1;

        NewsApi.requestStockBriefList(mContext, userId, newsType, pagerNewsId, flag, PAGE_NUM, "", true, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse value) {
                if (!isAdded()) {
                    return;
                }
                // For load-more the count starts from the items already shown, so an empty next
                // page does not count as an empty list. Example: 40 items shown and an empty page
                // keep itemCount at 40, and the empty view is not shown.
                int itemCount = 0;
                if (flag == 1) {
                    itemCount = mAdapter.getItemCount();
                }
                mRequestFailed = !value.isSuccess();
                if (value.isSuccess()) {
                    // Replaced by every successful response, including null or empty pages.
                    mNewsList = value.getNewsList();
                    if (mNewsList != null && !mNewsList.isEmpty()) {
                        boolean noMore = false;
                        //当前数据不足一页
                        if (mNewsList.size() < PAGE_NUM) {
                            noMore = true;
                        }
                        // The footer is removed first and re-added only for a short page. Example:
                        // a 12-item page is below 20, so the footer is added and load-more is
                        // disabled.
                        mAdapter.clearFootView();
                        if (noMore) {
                            mAdapter.addFootView(mFootView);
                        }
                        itemCount += mNewsList.size();
                        //先显示内容后刷行情
                        mAdapter.setRefreshHq(false);
                        mAdapter.setNewsListData(mNewsList, flag);
                        // Quotes are requested for the adapter's whole list after the page has
                        // been merged.
                        reqHqData(mAdapter.getNewsListData());
                        mRefreshLayout.setLoadMoreEnabled(!noMore);

                        showRecyclerView();
                    } else if (mAdapter.getItemCount() > 0) {
                        //本地已经有数据
                        mAdapter.clearFootView();
                        // An empty page while items are shown ends the list: the footer is added
                        // and load-more is turned off.
                        mAdapter.addFootView(mFootView);
                        mRefreshLayout.setLoadMoreEnabled(false);
                        mAdapter.notifyDataSetChanged();
                    }
                    // For flag 0 the count covers only the new page. Example: a pull-to-refresh
                    // that returns nothing while 10 items are shown gives 0, so the list is
                    // cleared and the empty view is shown.
                    if (itemCount == 0) {
                        //如果是接口没有返回数据或者空
                        mAdapter.clearFootView();
                        showEmptyView();
                        mAdapter.clearData();
                    }
                } else {
                    // A failed request keeps any items already shown; the error view appears only
                    // when the list is empty.
                    if (mAdapter.getItemCount() == 0) {
                        showErrorView();
                    }
                }
                mRefreshLayout.stop();
            }
        });
    }

    /**
     * Only marks the change; the reload happens on the next type-1 refresh.
     */
    @Override
    public void onOptionalDataChange(List<OptionalStock> optionalList) {
        mOptionalChanged = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalDataGateway.removeListener(getContext(), this);
    }

    /**
     * 对后台返回的StockItem里面的行情信息补全
     */
    private void reqHqData(final List<NewsItem> itemList) {
        if (itemList == null) {
            return;
        }
        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setFlagBool(true);
        List<StockItem> tempItemList;
        for (NewsItem item : itemList) {
            tempItemList = item.stocks;
            if (tempItemList == null || tempItemList.isEmpty()) {
                continue;
            }
            StockItem stockItem = tempItemList.get(0);
            quoteData.addPair(stockItem.market, stockItem.stockCode);
        }
        if (quoteData.getIdCount() == 0 || mMonitor == null) {
            return;
        }
        mMonitor.removeItem(0);
        mMonitor.fetchCached(0, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult marketData) {
                //在不显示不做刷新行情的请求
                if (!isVisibleToUser()) {
                    return;
                }
                //mBoardList也有可能为空
                if (marketData.isDefaultMode() && marketData.getBoardList() != null) {
                    HashMap<String, Session2> boardMap = new HashMap<String, Session2>(marketData.getBoardList().size());
                    for (Session2 quotePlateData : marketData.getBoardList()) {
                        boardMap.put(StockUtils.combineKey(quotePlateData.setCode, quotePlateData.code), quotePlateData);
                    }
                    // add hq board
                    for (NewsItem news : itemList) {

                        List<StockItem> items = news.stocks;
                        if (items == null || items.isEmpty()) {
                            // No stock info.
                            continue;
                        }
                        StockItem stockItem = items.get(0);
                        Session2 quotePlateData = boardMap.get(StockUtils.combineKey(stockItem.market, stockItem.stockCode));
                        if (quotePlateData != null) {
                            stockItem.changeRate = quotePlateData.changeRatio;
                            stockItem.rawChangeRate = quotePlateData.change;
                            stockItem.curPrice = quotePlateData.nowPrice;
                        }
                    }
                    // The list is redrawn with setRefreshHq(true) only while it is idle. Values
                    // updated during a scroll stay in the items and appear on a later redraw.
                    if (mListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        mAdapter.setRefreshHq(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Copies an optional stock's setCode and code into the hqMarket and secCode of a new
     * StockInfoLite.
     */
    private StockInfoLite getStockInfoLiteFromOpt(OptionalStock optionalStock) {
        StockInfoLite sil = new StockInfoLite();
        sil.hqMarket = optionalStock.setCode;
        sil.secCode = optionalStock.code;
        return sil;
    }

    /**
     * The view is inflated without a parent, so its layout params are set here: full width, and
     * the height from the footer dimension.
     */
    private void initFootView() {
        mFootView = LayoutInflater.from(mContext).inflate(LayoutRes2.news_optional_list_footer, null);
        int footViewH = getResources().getDimensionPixelOffset(DimenRes2.sdk_news_listview_footview_height);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, footViewH);
        mFootView.setLayoutParams(lp);
    }

    /**
     * Ignored while the fragment is not visible. After a failure it shows the loading view and
     * reloads through type 3, which startRefreshData always treats as a reload. The error view's
     * click handler also calls this.
     */
    @Override
    public void onNetworkAvailable() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mRequestFailed) {
            showLoadingView();
            startRefreshData(3);
        }
    }

    /**
     * Only the loading and empty views are switched; the list itself is not hidden.
     */
    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, mContext.getResources().getString(StringRes2.sdk_news_optional_empty_view_text));
    }

    /**
     * Skipped when items exist, so a failed refresh keeps the list; the action button retries
     * through onNetworkAvailable.
     */
    private void showErrorView() {
        if (mAdapter.getItemCount() > 0) {
            //不处理
            return;
        }
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }
}
