/*
 * Shows a paged list of news items for the current stock. The news type (news, notice, research or
 * ZX) is fixed by newInstance and kept across recreation under the "news_type" bundle key.
 * startRefreshData calls NewsApi with a request type from getRequestType. Type 4 continues after
 * the last loaded item, and any other type reloads from the start. Each response fills mNewsList
 * and the adapter, switches the loading and empty views, and turns off load-more when a page comes
 * back shorter than PAGE_NUM.
 */
package com.velrodor.market.stock.fragment;

import app.news.feed.NewsFeedItem;
import app.news.feed.NewsItem;
import newsapi.NewsApi;
import app.quote.model.Session2;
import app.user.model.RightsInfo;
import user.UserManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import resources.LayoutRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.adapter.MarketStockNewsAdapter;
import com.velrodor.market.view.MarketStockNoticeHeaderView;

import java.util.ArrayList;
import java.util.List;

public class MarketStockNewsFragment extends MarketBaseFragment implements MarketStockNoticeHeaderView.OnTabSelectedListener {
    public static final int NEWS_TYPE_NEWS = 1;
    public static final int NEWS_TYPE_NOTICE = 2;
    public static final int NEWS_TYPE_RESEARCH = 3;
    public static final int NEWS_TYPE_ZX = 4; // 资讯

    /**
     * Page size, and also the threshold below which load-more is turned off.
     */
    public static final int PAGE_NUM = 20;

    private int mNewsType;
    private UPEmptyView mEmptyView;
    /**
     * Replaced by the response list on a reload and appended to on load-more. Its last item's
     * newsId is the cursor for the next page.
     */
    private List<NewsItem> mNewsList = new ArrayList<>();
    private MarketStockNewsAdapter mAdapter;
    private View mLoadingView;
    private RecyclerView mRecyclerView;

    public static MarketStockNewsFragment newInstance(int newsType, Session2 data) {
        MarketStockNewsFragment fragment = new MarketStockNewsFragment();
        fragment.mNewsType = newsType;
        fragment.mData = data;
        return fragment;
    }

    /**
     * The result depends only on mNewsType: notice gives 2566, research gives 2567, and news, ZX
     * or any other value gives 2565.
     */
    private int getRequestType(int id, int minLevel, int maxLevel) {
        if (mNewsType == NEWS_TYPE_NOTICE) {
            return 2566;
        } else if (mNewsType == NEWS_TYPE_RESEARCH) {
            return 2567;
        } else {
            return 2565;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.marketStockNewsFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // NEWS_TYPE_NEWS and any unknown type fall through to the news title.
        if (mNewsType == NEWS_TYPE_NOTICE) {
            return context.getString(MarketStringRes.newsTitleNotice);
        } if (mNewsType == NEWS_TYPE_RESEARCH) {
            return context.getString(MarketStringRes.newsTitleResearch);
        } else if (mNewsType == NEWS_TYPE_ZX) {
            return context.getString(MarketStringRes.newsTitleZx);
        }
        return context.getString(MarketStringRes.newsTitleNews);
    }

    public int getNewsType() {
        return mNewsType;
    }

    @Override
    public void initView(View v) {
        mRefreshLayout = v.findViewById(ViewIds.newsRefreshLayout);
        mRecyclerView = v.findViewById(ViewIds.newsRecyclerView);
        mEmptyView = v.findViewById(ViewIds.newsEmptyView);
        mLoadingView = v.findViewById(ViewIds.newsLoadingView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        int dividerHeight = getResources().getDimensionPixelSize(SecondaryResIds.newsDividerHeight);
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext(), dividerHeight, dividerHeight);
        decoration.setEnableFooterDivider(true);
        mRecyclerView.addItemDecoration(decoration);

        // The adapter reports tab changes back to this fragment through onTabSelected.
        mAdapter = new MarketStockNewsAdapter(getContext(), mNewsType);
        mAdapter.setOnTabSelectedListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more is turned on with every new view. In this file only a short page turns it off.
        mRefreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(mRefreshLayout);
    }

    @Override
    public void initWithData(View que, @NonNull Session2 session2) {
        // Passes the market set code to the adapter, which needs it along with the news type.
        mAdapter.setSetCode(session2.setCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type after recreation, because newInstance's field assignments are lost
        // then.
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Passes 4, the value startRefreshData treats as load-more.
        startRefreshData(4);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void onTabSelected(int tabIdx, NewsFeedItem item) {
        // Clears the list, shows loading and starts a reload when the tab changes.
        mAdapter.clearFootView();
        mAdapter.setNewsListData(null);
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        startRefreshData(0);
    }

    @Override
    public void startRefreshData(int type) {
        if (mData == null) return;
        RightsInfo userInfo = UserManager.getUser(getContext());
        // An empty user id is sent when no user is signed in.
        String userId = userInfo != null ? userInfo.getUserId() : "";

        // type 为 4 时表示加载更多，从最后一条往后取
        boolean isRefresh = type == 4 && mNewsList.size() > 0;
        // A load-more on an empty list is sent like a first page, with an empty nid and dn 0.
        String nid = "";
        int dn = 0;
        if (isRefresh) {
            nid = mNewsList.get(mNewsList.size() - 1).newsId;
            dn = 1;
        }
        int page = PAGE_NUM;
        if (type != 4) {
            // A reload asks for at least as many items as are already loaded. With 45 loaded the
            // request asks for 45, so the list keeps its length. Load-more always asks for 20.
            page = Math.max(PAGE_NUM, mNewsList.size());
        }
        NewsApi.requestStockNews(getContext(), userId, getRequestType(mData.setCode, mData.category, mData.subCode), mData.code, nid, dn, page, response -> {
            // Replies after detach are ignored, so views and the list are left alone.
            if (!isAdded()) {
                return;
            }
            stopRefreshLayout();
            mLoadingView.setVisibility(View.GONE);
            if (response == null || !response.isSuccess()) {
                // On failure, rows already shown stay. The network-error view only appears on an
                // empty list, and its retry hides itself and reloads from the start.
                if (mAdapter.getDataCount() == 0) {
                    mAdapter.clearFootView();
                    mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork , null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            startRefreshData(0);
                        }
                    });
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
                if (response.getNewsList() != null) {
                    int newsSize = response.getNewsList().size();
                    if (newsSize > 0) {
                        // Load-more appends the new page, and every other type replaces the list
                        // with the response's own list object.
                        if (type == 4) {
                            mNewsList.addAll(response.getNewsList());
                        } else {
                            mNewsList = response.getNewsList();
                        }
                        mAdapter.setNewsListData(mNewsList, mData.name);

                        // A page shorter than 20, for example 12 items, means no more pages, so
                        // load-more is turned off.
                        if (newsSize < MarketStockNewsFragment.PAGE_NUM) {
                            mRefreshLayout.setLoadMoreEnabled(false);
                        }

                        // Returning here skips the empty-state handling below.
                        return;
                    }
                }

                //空页面
                if (mAdapter.getDataCount() == 0) {
                    // Reached on success with a null or empty list. Rows already shown are kept,
                    // and the empty tip shows only when the adapter holds none.
                    mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(MarketStringRes.newsEmptyTip));
                    mAdapter.clearFootView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {

    }

}
