/*
 * Shows news for the signed-in user's watchlist stocks in a refreshable list, which can be split
 * into columns chosen from a row of tags. refreshData clears the cache and the adapter and checks
 * login and the watchlist. It then either fetches the tag list first (types 20 and 21) or goes
 * straight to getNewsIdList, which fetches up to 100 news ids and passes them to getNewsList to
 * load item details 20 at a time. The fetched id list is kept in mCache per column key so
 * load-more can page through it, and mIsRequesting together with the refresh layout's own state
 * blocks tag switches while a load runs. Changes that arrive while the page is hidden only set
 * mDataChanged, and startRefreshData with reason 1 picks them up.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsFeedItem;
import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.news.feed.NewsSection;

import app.optional.OptionalDataGateway;
import app.user.model.OptionalStock;
import app.user.model.RightsInfo;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.DimenRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.optional.adapter.UPOptionalNewsAdapter;
import com.velrodor.taf.protocol.News.StockInfo;

import callback2.ValueCallback2;
import user.UserManager;
import newsapi.NewsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock-related news list page
 *
 */
public class UPOptionalNewsFragment extends UPOptionalBaseFragment implements View.OnClickListener {

    /**
     * The message hides the float banner; showFloatLayout sends it 1500 ms after showing the
     * banner.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;

    /**
     * Page type set by instance: 20 loads tags of tag type 2, 21 loads tags of tag type 1, and any
     * other value skips the tag row. It is also passed to the adapter and to requestNewsList, and
     * it picks 2567 (for 21) or 2566 as the id list type when no column is selected.
     */
    private int mType;
    private ViewGroup mTagLayout;
    private LinearLayout mTagContainer;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mListView;
    private View mLoadingView;
    private View mFloatLayout;
    private TextView mFloatText;
    private UPEmptyView mLoginView;
    private UPEmptyView mNoOptionalView;
    private UPEmptyView mEmptyView;

    /**
     * Rebuilt from the watchlist on each onOptionalDataChange; an empty array when the watchlist
     * is null or empty.
     */
    private StockInfo[] mStockInfos;

    private UPOptionalNewsAdapter mAdapter;

    /**
     * Set only by showErrorView and cleared by refreshData; onNetworkAvailable retries only while
     * it is set.
     */
    private boolean mRequestFailed = false;
    /**
     * True from the start of an id or news request until its callback finishes; tag taps are
     * ignored meanwhile.
     */
    private boolean mIsRequesting = false;
    /**
     * Set when the watchlist or login changes while the page is hidden, so the next
     * startRefreshData(1) reloads from scratch and clears it.
     */
    private boolean mDataChanged = false;
    /**
     * Fetched id sections keyed by getColumnInt of the column, or -1 when there are no tags.
     * Entries are written only after a successful first page and are read by load-more and
     * pull-to-refresh.
     */
    private SparseArray<NewsSection> mCache = new SparseArray<>();

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_FLOAT_LAYOUT) {
                mFloatLayout.setVisibility(View.GONE);
            }
            return true;
        }
    });

    /**
     * Switches the news column when a tag is tapped. Taps during a request, refresh or load-more
     * are dropped, and tapping the already selected tag changes nothing else. A new column
     * deselects every tag, selects the tapped one, points the adapter at the column's offset and
     * starts a refresh on the layout.
     */
    private View.OnClickListener mTagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mIsRequesting || mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) {
                return;
            }

            // The list is made visible before the tag is checked, so even a tap on a view without
            // a tag, or on the selected tag, leaves the list showing.
            showRecyclerView();

            Object object = v.getTag();
            if (object == null) {
                return;
            }

            // getTagList sets each tag to a NewsFeedItem; the comparison is by reference, so the
            // same item object means the same column.
            NewsFeedItem column = (NewsFeedItem) object;
            if (column != mColumn) {
                mColumn = column;
                int size = mTagContainer.getChildCount();
                for (int i = 0; i < size; i++) {
                    View view = mTagContainer.getChildAt(i);
                    view.setSelected(false);
                }
                v.setSelected(true);
                mAdapter.setColumnType(getColumnInt(mColumn));
                mRefreshLayout.startRefreshing();
            }
        }
    };
    /**
     * The selected tag item, null when the page has no tags; its offset both keys mCache and
     * serves as the list type in getNewsIdList.
     */
    private NewsFeedItem mColumn = null;

    /**
     * The type is stored in a field of the new instance; see mType for what each value selects.
     */
    public static UPOptionalNewsFragment instance(int type) {
        UPOptionalNewsFragment fragment = new UPOptionalNewsFragment();
        fragment.mType = type;

        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.optional_news_fragment;
    }

    @Override
    public void initView(View view) {
        mTagLayout = (ViewGroup) view.findViewById(OptionalViewIds.news_tag_layout);
        mTagContainer = (LinearLayout) view.findViewById(OptionalViewIds.news_tag_container);
        mRefreshLayout = (UPRefreshLayout) view.findViewById(OptionalViewIds.news_refresh_layout);
        mListView = (RecyclerView) view.findViewById(OptionalViewIds.news_list);

        mFloatLayout = view.findViewById(OptionalViewIds.news_float_layout);
        mFloatText = (TextView) view.findViewById(OptionalViewIds.news_float_text);
        mLoadingView = view.findViewById(OptionalViewIds.news_loading_view);
        mLoginView = (UPEmptyView) view.findViewById(OptionalViewIds.news_login_view);
        mNoOptionalView = (UPEmptyView) view.findViewById(OptionalViewIds.news_no_optional_view);
        mEmptyView = (UPEmptyView) view.findViewById(OptionalViewIds.news_empty_view);

        Context context = getContext();
        Resources resources = getResources();

        // Both placeholder buttons go to onClick: the login view opens login, and the no-watchlist
        // view opens search.
        mLoginView.setButtonClickListener(this);
        mNoOptionalView.setButtonClickListener(this);

        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        mRefreshLayout.setRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    // layout errors are ignored
                }
            }
        });
        mListView.addItemDecoration(new UPDividerItemDecoration(context, resources.getDimensionPixelSize(DimenRes2.news_divider_margin)));
        // The adapter asks through this callback whether the page is visible, and the answer is
        // read from isVisibleToUser at the time of each call.
        mAdapter = new UPOptionalNewsAdapter(context, mType, new UPOptionalNewsAdapter.ActiveCallback() {
            @Override
            public boolean isActive() {
                return UPOptionalNewsFragment.this.isVisibleToUser();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == mLoginView) {
            UPRouterUtil.openUserLogin(context);
        } else if (v == mNoOptionalView) {
            UPRouterUtil.openSearch(context);
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Retries only on a visible page whose last load ended in the error view.
        if (!isVisibleToUser()) {
            return;
        }
        if (mRequestFailed) {
            refreshData();
        }
    }

    /**
     * Converts each watchlist entry into a StockInfo (code, name, and setCode as market). It then
     * reloads at once if the page is visible, or marks the data as changed for the next time it is
     * shown.
     */
    public void onOptionalDataChange(List<OptionalStock> optionalStocks) {
        List<StockInfo> stockInfoList = new ArrayList<>();
        if (optionalStocks != null && !optionalStocks.isEmpty()) {
            for (OptionalStock stock : optionalStocks) {
                StockInfo stockInfo = new StockInfo();
                stockInfo.stock_code = stock.code;
                stockInfo.stock_name = stock.name;
                stockInfo.market = stock.setCode;
                stockInfoList.add(stockInfo);
            }
        }
        mStockInfos = stockInfoList.toArray(new StockInfo[0]);

        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    public void onLoginStateChange() {
        if (isVisibleToUser()) {
            refreshData();
        } else {
            mDataChanged = true;
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshData(2);
    }

    /**
     * Loads the next page of the current column from its cached id section. With no section,
     * because no first page has succeeded yet, the load-more indicator is stopped at once.
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        NewsSection section = mCache.get(getColumnInt(mColumn));
        if (section != null) {
            getNewsList(section, 1);
        } else {
            refreshLayout.stop();
        }
    }

    /**
     * Reason 1 reloads fully only when something changed while the page was hidden or the list is
     * empty, so returning to a filled page keeps it. Reason 2 checks login and the watchlist
     * again, stopping the refresh and showing the matching placeholder if either is missing.
     * Otherwise it calls updateHqData(20) on the adapter and requests the ids again with the
     * cached section's label, or "-1" when nothing is cached. Any other reason does nothing.
     */
    @Override
    public void startRefreshData(int reason) {
        if (reason == 1) {
            if (mDataChanged) {
                refreshData();
                mDataChanged = false;
            } else if (mAdapter.getItemCount() == 0) {
                refreshData();
            }
        } else if (reason == 2) {
            Context context = getContext();
            RightsInfo rightsInfo = UserManager.getUser(context);
            if (rightsInfo == null) {
                mRefreshLayout.stop();
                showLoginView();
            } else {
                List<OptionalStock> allStockList = OptionalDataGateway.getAllPositions(context);
                if (allStockList == null || allStockList.isEmpty()) {
                    mRefreshLayout.stop();
                    showNoOptionalView();
                } else {
                    mAdapter.updateHqData(20);
                    NewsSection section = mCache.get(getColumnInt(mColumn));
                    String label = section != null ? section.getLabel() : "-1";
                    getNewsIdList(context, rightsInfo.userId, 0, label);
                }
            }
        }
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Column key for the cache and the adapter: the item's offset, or -1 when there is no column.
     */
    private int getColumnInt(NewsFeedItem column) {
        return column == null ? -1 : column.offset;
    }

    /**
     * Full reload. It clears the failure flag, the id cache and the adapter before checking login
     * and the watchlist, so a missing login or an empty watchlist shows its placeholder over an
     * emptied list.
     */
    private void refreshData() {
        Context context = getContext();

        mRequestFailed = false;
        mCache.clear();
        mAdapter.clear();
        RightsInfo rightsInfo = UserManager.getUser(context);
        if (rightsInfo == null) {
            showLoginView();
        } else {
            List<OptionalStock> allStockList = OptionalDataGateway.getAllPositions(context);
            if (allStockList == null || allStockList.isEmpty()) {
                showNoOptionalView();
            } else {
                showLoadingView();
                // Type 20 asks for tag type 2 and type 21 for tag type 1; every other type has no
                // tags and requests ids straight away with the "-1" label.
                if (mType == 20) {
                    getTagList(rightsInfo.userId, 2);
                } else if (mType == 21) {
                    getTagList(rightsInfo.userId, 1);
                } else {
                    getNewsIdList(context, rightsInfo.userId, 0, "-1");
                }
            }
        }
    }

    /**
     * Rebuilds the tag row from a successful response, then goes on to getNewsIdList unless the
     * page is hidden. It does so even when the request failed or returned no tags. The first tag
     * becomes the selected column, and each tag view carries its NewsFeedItem as its tag.
     */
    private void getTagList(final String userId, int type) {
        final Context context = getContext();
        NewsApi.requestTagList(context, type, new ValueCallback2() {

            @Override
            public void onResult(NewsResponse response) {
                // A hidden page drops the response, so no ids are requested and the loading view
                // shown by refreshData stays up.
                if (!isVisibleToUser()) {
                    return;
                }

                if (response.isSuccess()) {
                    mTagContainer.removeAllViews();

                    List<NewsFeedItem> newsFeedItems = response.getItems();
                    if (newsFeedItems != null && !newsFeedItems.isEmpty()) {
                        for (int i = 0; i < newsFeedItems.size(); i++) {
                            TextView textView = (TextView) LayoutInflater.from(context).inflate(LayoutRes2.optional_news_tag_item,
                                    mTagContainer, false);
                            NewsFeedItem newsFeedItem = newsFeedItems.get(i);

                            if (i == 0) {
                                mColumn = newsFeedItem;
                                textView.setSelected(true);
                                mAdapter.setColumnType(getColumnInt(mColumn));
                            }

                            textView.setText(newsFeedItem.text);
                            textView.setTag(newsFeedItem);
                            textView.setOnClickListener(mTagClickListener);
                            mTagContainer.addView(textView);
                        }
                    }
                }

                // After a failed response the container keeps the earlier tags, so the row's
                // visibility follows whatever tags remain.
                if (mTagContainer.getChildCount() > 0) {
                    mTagLayout.setVisibility(View.VISIBLE);
                } else {
                    mTagLayout.setVisibility(View.GONE);
                }

                getNewsIdList(context, userId, 0, "-1");
            }
        });
    }

    /**
     * Asks for the ids of the news about the user's own stocks in the current column (without tags,
     * the watchlist's notices for type 20 and research for type 21), newest first, then loads the
     * first of them; label is the version the cached section was loaded with ("-1" for none).
     */
    private void getNewsIdList(Context context, String userId, final int pageType, String label) {
        mIsRequesting = true;
        // Example: with a selected column whose offset is 7, listType is 7; with no tags, type 21
        // gives 2567 and any other type gives 2566.
        int listType = mColumn != null ? mColumn.offset : (mType == 21 ? 2567 : 2566);
        // Up to 100 ids at once; getNewsList then fetches them 20 at a time.
        NewsApi.requestStockBriefList(context, userId, listType, "-1", 0, 100, label, true, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse response) {
                // Unlike getNewsList, a hidden page here clears the flag but leaves the refresh
                // layout running.
                if (!isVisibleToUser()) {
                    mIsRequesting = false;
                    return;
                }
                List<String> ids = new ArrayList<>();
                if (response != null && response.getNewsList() != null) {
                    for (NewsItem item : response.getNewsList()) {
                        ids.add(item.newsId);
                    }
                }
                // An empty id list ends the load. A successful response means the column has no
                // news; anything else, including null, shows the error view. Both views stay
                // hidden while the adapter still has items.
                if (ids.isEmpty()) {
                    mIsRequesting = false;
                    mRefreshLayout.stop();
                    if (response != null && response.isSuccess()) {
                        showEmptyView();
                    } else {
                        showErrorView();
                    }
                } else {
                    // The response is non-null here because the ids came from it; its cursor and
                    // the ids together form the section.
                    getNewsList(new NewsSection(response.getCursor(), ids), pageType);
                }
            }
        });
    }

    /**
     * Counts how many items of a fresh first page are newer than those shown before: the position
     * in list of the previous first item's id. Example: an old first id "B" and new ids A2, A1, B,
     * C give 2. If "B" is no longer in the page, every item counts as new, as happens when there
     * was no old list.
     */
    private int getNewSize(List<NewsItem> list, List<NewsItem> oldList) {
        int size = list.size();
        if (oldList == null || oldList.isEmpty()) {
            return size;
        }

        String id = oldList.get(0).newsId;
        for (int i = 0; i < size; i++) {
            NewsItem item = list.get(i);
            if (TextUtils.equals(item.newsId, id)) {
                return i;
            }
        }

        return size;
    }

    /**
     * Fetches details for one page of at most 20 ids from the section. Page type 0 takes the first
     * 20 ids, and any other type continues after the items the adapter already holds for the
     * column. Example: with 45 ids, 20 loaded asks for ids 20 to 39 and 40 loaded asks for 40 to
     * 44. With all 45 loaded it asks for none, which shows the no-more-data toast and ends the
     * load.
     */
    private void getNewsList(NewsSection section, final int pageType) {
        final Context context = getContext();
        final NewsSection newsSection = section;

        String[] ids = new String[0];
        List<String> newsIdList = section.getTags();
        if (pageType == 0) {
            if (newsIdList != null && !newsIdList.isEmpty()) {
                int size = Math.min(newsIdList.size(), 20);
                ids = new String[size];
                for (int i = 0; i < size; i++) {
                    ids[i] = newsIdList.get(i);
                }
            }
        } else {
            // The adapter's item count is used as the offset into the id list, which relies on its
            // items being the first ids of this section, in order.
            int totalSize = newsIdList == null ? 0 : newsIdList.size();
            List<NewsItem> list = mAdapter.getNewsListData(getColumnInt(mColumn));
            int cacheSize = list == null ? 0 : list.size();
            if (cacheSize < totalSize) {
                int size = Math.min(totalSize - cacheSize, 20);
                ids = new String[size];
                for (int i = cacheSize; i < cacheSize + size; i++) {
                    ids[i - cacheSize] = newsIdList.get(i);
                }
            }
        }

        int size = ids.length;
        if (size == 0) {
            UPToastUtil.show(context, OptionalStrings.news_no_more_data);
            mIsRequesting = false;
            mRefreshLayout.stop();
        } else {
            RightsInfo rightsInfo = UserManager.getUser(context);
            // A missing user sends an empty userId instead of stopping the request.
            String userId = rightsInfo != null ? rightsInfo.getUserId() : "";

            mIsRequesting = true;
            NewsApi.requestNewsList(context, userId, mType, ids, "-1",
                    new ValueCallback2() {
                        @Override
                        public void onResult(NewsResponse response) {
                            // A hidden page only resets mIsRequesting and stops the refresh layout.
                            if (!isVisibleToUser()) {
                                mIsRequesting = false;
                                mRefreshLayout.stop();
                                return;
                            }

                            // On success a first page stores its section as the column's cache, so
                            // load-more and pull-to-refresh page through this id list.
                            if (response != null && response.isSuccess()) {
                                int column = getColumnInt(mColumn);
                                if (pageType == 0) {
                                    mCache.put(column, newsSection);
                                }

                                // A null list counts as empty. On a later page the toast says
                                // there is no more, and the empty view stays hidden while earlier
                                // items are listed.
                                if (response.getNewsList() == null) {
                                    if (pageType == 1) {
                                        UPToastUtil.show(context, OptionalStrings.news_no_more_data);
                                    }
                                    showEmptyView();
                                } else {
                                    showRecyclerView();

                                    List<NewsItem> list = response.getNewsList();
                                    // A first page replaces the column's items, and the banner
                                    // reports how many arrived ahead of the previous first item;
                                    // later pages are appended.
                                    if (pageType == 0) {
                                        List<NewsItem> oldList = mAdapter.getNewsListData(column);
                                        mAdapter.setNewsListData(list, column);
                                        showFloatLayout(getNewSize(list, oldList));
                                    } else {
                                        mAdapter.addNewsListData(list, pageType, column);
                                    }
                                }
                            } else {
                                showErrorView();
                            }

                            // Both branches end by stopping the refresh layout and clearing
                            // mIsRequesting, so the next tap or page can start.
                            mRefreshLayout.stop();

                            mIsRequesting = false;
                        }
                    });
        }
    }

    /**
     * Shown only over an empty adapter; when items are present the list stays as it is. The
     * refresh layout stays visible so a pull can retry.
     */
    private void showEmptyView() {
        if (mAdapter.getItemCount() > 0) return;

        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        if (mAdapter.getItemCount() > 0) return;

        // The failure flag is set only when the error view is actually shown. Its action retries
        // through onNetworkAvailable, which reloads only on a visible page.
        mRequestFailed = true;
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNetworkAvailable();
            }
        });
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Leaves the float banner alone, so a pending update count stays until the handler hides it.
     */
    private void showRecyclerView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoginView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.VISIBLE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoOptionalView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mRefreshLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFloatLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the count of new items, or the no-update text for zero, and schedules
     * MSG_SHOW_FLOAT_LAYOUT to hide the banner after 1500 ms.
     */
    private void showFloatLayout(int size) {
        if (size > 0) {
            mFloatText.setText(getString(OptionalStrings.news_update_count, size));
        } else {
            mFloatText.setText(getString(OptionalStrings.news_no_update));
        }

        mFloatLayout.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }
}
