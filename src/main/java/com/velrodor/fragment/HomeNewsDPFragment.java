/*
 * Shows a paged news list through HomeDBNewsAdapter inside a UPRefreshLayout. requestNewsList is
 * the only loading path, called from pull-to-refresh, load-more and startRefreshData. A refresh
 * asks with id "-1", while load-more passes the newsId of the last shown item. The callback
 * switches among the loading, list, empty and error states, enables load-more only when the page
 * holds at least 20 items, and always stops the refresh layout. listType and canRefresh come from
 * newInstance and survive recreation through the saved instance state.
 */
package com.velrodor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.user.model.RightsInfo;
import callback2.ValueCallback2;

import com.velrodor.adapter.HomeDBNewsAdapter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.znz.goldfinger.R;

import java.util.List;

import user.UserManager;

import news.NewsFetcher;

/**
 * 大盘资讯列表
 */
public class HomeNewsDPFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    private static final String KEY_ENABLE_REFRESH = "enable_refresh";

    private RecyclerView mListView;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private HomeDBNewsAdapter mAdapter;
    private UPRefreshLayout mRefreshLayout;

    /**
     * Passed to the fetcher as the news type. canRefresh also picks the page size (20 or 4) and
     * enables the pull gesture.
     */
    private int listType = 0;
    private boolean canRefresh = false;

    /**
     * Fields are set directly, not through arguments. Both are saved with the instance state and
     * restored in onCreate, so a recreated fragment keeps them.
     */
    public static HomeNewsDPFragment newInstance(int type, boolean refresh) {
        HomeNewsDPFragment fragment = new HomeNewsDPFragment();
        fragment.listType = type;
        fragment.canRefresh = refresh;
        return fragment;
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        requestNewsList(false);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        if (!isAdded()) return;
        requestNewsList(true);
    }

    private void requestNewsList(final boolean refresh) {
        // No request is made while the fragment is not visible to the user.
        if (!isVisibleToUser()) return;
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        // Falls back to an empty key when no user is returned.
        String key = rightsInfo != null ? rightsInfo.getUserId() : "";

        int newsType = this.listType;

        // Only a load-more uses the last item's id. A refresh always sends "-1".
        NewsItem lastNews = mAdapter.getItem(mAdapter.getItemCount() - 1);
        String newsId = "-1";
        if (!refresh && lastNews != null) {
            newsId = lastNews.newsId;
        }

        int requestType = refresh ? 0 : 1;
        int count = canRefresh ? 20 : 4;
        showLoadingView();

        NewsFetcher.getInstance(getContext()).requestNewsIds(key, newsType, newsId, requestType, count, 0, "-1", null, false, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse response) {
                if (!isAdded()) return;
                if (response.isSuccess()) {
                    List<NewsItem> list = response.getNewsList();
                    // The check compares against 20 whatever count was asked for. With canRefresh
                    // false, a full page of 4 is still under 20, so load-more gets turned off.
                    boolean hasNoMore = list == null || list.isEmpty() || list.size() < 20;

                    showRecyclerView();
                    // A null or empty page leaves the adapter's current items untouched.
                    if (list != null && !list.isEmpty()) {
                        mAdapter.setData(list, refresh);
                    }

                    if (mAdapter.getItemCount() == 0) {
                        showEmptyView();
                    }

                    mRefreshLayout.setLoadMoreEnabled(!hasNoMore);
                } else {
                    // On failure with nothing shown, the error view with a retry action appears.
                    // With items already shown, the list stays and a toast reports the network
                    // error.
                    if (mAdapter.getItemCount() == 0) {
                        showErrorView();
                    } else {
                        showRecyclerView();
                        UPToastUtil.show(getContext(), R.string.up_common_network_error_toast);
                    }
                }
                // Runs after both success and failure, so a pull or load-more spinner always ends
                // once a callback arrives.
                mRefreshLayout.stop();
            }
        });
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(R.string.up_news_no_data));
    }

    private void showErrorView() {
        // Keeps the error view from covering a list that already has items.
        if (mAdapter.getItemCount() > 0) return;
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry goes through onNetworkAvailable.
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_dp_news;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.up_news_refresh_layout);
        // The pull gesture follows canRefresh, while load-more starts enabled and is later set
        // from each response.
        mRefreshLayout.setRefreshEnabled(canRefresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mListView = view.findViewById(R.id.home_dpnews_list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeDBNewsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setHasFixedSize(true);
        mListView.setNestedScrollingEnabled(false);
        mListView.addItemDecoration(new UPDividerItemDecoration(getContext()));

        mLoadingView = view.findViewById(R.id.up_news_progress_bar);
        mEmptyView = view.findViewById(R.id.up_news_empty_view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each value falls back to its current field value when its key is missing.
            listType = savedInstanceState.getInt("listType", listType);
            canRefresh = savedInstanceState.getBoolean("canRefresh", canRefresh);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", listType);
        outState.putBoolean("canRefresh", canRefresh);
    }

    @Override
    public void startRefreshData(int type) {
        super.startRefreshData(type);
        // An external refresh always reloads from the start.
        requestNewsList(true);
    }

}
