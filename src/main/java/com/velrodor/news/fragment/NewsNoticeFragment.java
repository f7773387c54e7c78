/*
 * Shows one news list type in a pull-to-refresh RecyclerView, filling it first from the local news
 * database and then from the network. initView shows the loading view and starts an asynchronous
 * database query. The query's callback posts MSG_QUERY_NEWS_DB to mHandler, so dealQueryNewsDB
 * runs on the handler's Looper; it shows any cached items and then requests the first page.
 * Refresh and load-more call getBriefList with an anchor news id, and the result replaces or
 * extends the adapter list. After each successful top refresh the first 20 items are written back
 * to the database, and a floating text reports how many items are new for 1.5 seconds.
 * mRequestFailed lets onNetworkAvailable retry after a failed request.
 */
package com.velrodor.news.fragment;

import app.news.NewsDatabase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import app.user.model.RightsInfo;

import resources.LayoutRes2;
import resources.IdRes2;
import resources.StringRes2;
import app.res.ColorRes2;

import callback2.ValueCallback2;

import newsapi.NewsApi;

/**
 * 资讯列表子Fragment
 */
public class NewsNoticeFragment extends NewsBaseFragment implements Handler.Callback {
    /**
     * The show* methods below switch between mLoadingView, mRefreshLayout (which holds the list)
     * and mEmptyView, which serves both the no-data and the network-error states.
     */
    private UPRefreshLayout mRefreshLayout;
    private NewsNoticeAdapter mAdapter;
    private UPEmptyView mEmptyView;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private TextView mFloatText;

    /**
     * Set when the last getBriefList response was null or unsuccessful and cleared on success;
     * onNetworkAvailable reads it to decide whether to request again.
     */
    private boolean mRequestFailed;

    /**
     * The what values handled by handleMessage: MSG_SHOW_FLOAT_LAYOUT hides the floating text
     * after its delay, and MSG_QUERY_NEWS_DB carries the NewsResponse read from the database in
     * msg.obj.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;
    private static final int MSG_QUERY_NEWS_DB = 1;
    /**
     * Created in initView with this fragment as its callback, bound to the Looper of the thread
     * that runs initView.
     */
    private Handler mHandler;

    /**
     * 消息类型
     */
    private int mListType = 0;

    /**
     * Restores the list type saved by onSaveInstanceState under "news_type"; without saved state,
     * the value from setArguments or the default 0 stays.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.news_notice_child_fragment;
    }

    @Override
    public void initView(View container) {
        mRefreshLayout = (UPRefreshLayout) container.findViewById(IdRes2.sdk_news_common_rl_refresh);
        mRecyclerView = container.findViewById(IdRes2.sdk_news_common_rl_recyclerview);
        mFloatText = container.findViewById(IdRes2.news_notice_floating_text);
        mLoadingView = container.findViewById(IdRes2.sdk_common_rl_loading_rl);
        mEmptyView = (UPEmptyView) container.findViewById(IdRes2.sdk_common_rl_empty);

        mRefreshLayout.setRefreshListener(this);
        // The adapter takes mListType, so the type must already be set by setArguments or onCreate
        // before initView runs.
        mAdapter = new NewsNoticeAdapter(getContext(), mListType);
        mRefreshLayout.setLoadMoreEnabled(true);

        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(ColorRes2.sdk_news_divider_color));

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(itemDecoration);

        // Must exist before getDataFromDB, whose callback posts to it.
        mHandler = new Handler(this);

        // The loading view stays until either the cached data or the network result switches it.
        showLoadingView();
        getDataFromDB();
    }

    /**
     * Reads the cached page for mListType asynchronously and forwards the result through mHandler
     * instead of handling it in the callback, so the view updates in dealQueryNewsDB run on the
     * handler's Looper.
     */
    private void getDataFromDB() {
        NewsDatabase db = NewsDatabase.getInstance(getContext());
        db.queryNewsAsync(mListType, new NewsDatabase.NewsPageCallback() {
            @Override
            public void onNewsLoaded(NewsResponse newsResponse) {
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, newsResponse).sendToTarget();
            }
        });
    }

    @Override
    public void startRefreshData(int refreshType) {
        // 不在这里调用，在从数据库拉完数据后调用getBriefList
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Anchors the request at the newest item shown (index 0), or "-1" when the list is empty, with
     * flag 0. With a non-empty list the anchor is a real id, so getBriefList merges the result
     * through addNewsListData instead of replacing the list.
     */
    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        List<NewsItem> dataList = mAdapter.getNewsListData();
        String lastNewsId = (dataList != null && !dataList.isEmpty()) ?
                dataList.get(0).newsId : "-1";
        getBriefList(mListType, lastNewsId, 0, 20, "-1");
    }

    /**
     * Anchors at the last item shown, with flag 1. For flag 1, getBriefList skips caching and the
     * floating text, and shows a toast when the page is empty.
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        List<NewsItem> dataList = mAdapter.getNewsListData();
        String lastNewsId = (dataList != null && !dataList.isEmpty()) ? dataList.get(dataList.size() - 1).newsId : "-1";
        getBriefList(mListType, lastNewsId, 1, 20, "-1");
    }

    /**
     * Uses the current user's id, or an empty string when there is no user. Flag 0 is used for the
     * first load and for pull-to-refresh, flag 1 for load-more. Every response that reaches the
     * fragment while it is added ends by stopping the refresh layout.
     */
    private void getBriefList(final int newsType, String newsId, final int flag, int pageNum, String fo) {
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        final String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        NewsApi.requestBriefList(getContext(), userId, newsType, newsId, flag, pageNum, fo, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse value) {
                // A late callback after the fragment is detached is dropped, because the code
                // below uses the context, the views and string resources.
                if (!isAdded()) {
                    return;
                }
                if (value != null && value.isSuccess()) {
                    mRequestFailed = false;
                    int newsSize = 0;
                    // 需要缓存的数据
                    if (value.getNewsList() != null && !value.getNewsList().isEmpty()) {
                        showRecyclerView();

                        List<NewsItem> newsList = value.getNewsList();
                        // With anchor "-1" the list is replaced, and the new-item count is the
                        // index at which the previously first item appears in the new page.
                        // Example: old first id found at index 3 gives 3 new items; not found, or
                        // an empty old list, gives 0.
                        if (TextUtils.equals(newsId, "-1")) {
                            List<NewsItem> prevList = mAdapter.getNewsListData();
                            // 在新数据中找到之前界面上第一条的位置, 其前面的都是新数据; 找不到则按0条计
                            if (prevList != null && !prevList.isEmpty()) {
                                String prevFirstNewsId = prevList.get(0).newsId;
                                if (newsList != null && !newsList.isEmpty()) {
                                    for (int i = 0; i < newsList.size(); i++) {
                                        if (TextUtils.equals(newsList.get(i).newsId, prevFirstNewsId)) {
                                            newsSize = i;
                                            break;
                                        }
                                    }
                                }
                            }
                            mAdapter.setNewsListData(newsList);
                        } else {
                            // With a real anchor every returned item counts as new, so a page of
                            // 20 items gives newsSize 20.
                            newsSize = newsList == null ? 0 : newsList.size();
                            mAdapter.addNewsListData(newsList, flag);
                        }
                        // After each top refresh, the first 20 items of the adapter's full list
                        // (or all of them if there are fewer) replace the database cache for
                        // mListType; the ArrayList capacity matches that count.
                        if (flag == 0) {
                            List<NewsItem> allDataList = mAdapter.getNewsListData();
                            if (allDataList != null && !allDataList.isEmpty()) {
                                int size = allDataList.size();
                                List<NewsItem> dbdata = new ArrayList<>(size < 20 ?
                                        size : 20);
                                //只缓存20条
                                for (int i = 0; (i < 20) && (i < allDataList.size()); i++) {
                                    dbdata.add(allDataList.get(i));
                                }
                                NewsDatabase db = NewsDatabase.getInstance(getContext());
                                db.replaceNewsAsync(mListType, dbdata, false);
                            }

                        }

                    } else {

                        // An empty page on load-more only shows a toast and keeps the current
                        // list.
                        if (flag == 1) {
                            UPToastUtil.show(getContext(), StringRes2.sdk_news_load_more_no_data);
                        }
                        // 如果数据为空, 并且mRefreshLayout没有显示, 则显示空页面
                        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
                            showEmptyView();
                        }
                    }

                    // Successful top refreshes always report newsSize, so an empty page or one
                    // with no unseen items shows the no-data text.
                    if (flag == 0) {
                        showFloatLayout(newsSize);
                    }

                } else {
                    // A null or unsuccessful response replaces the list with the network error
                    // view, even when items were already shown.
                    mRequestFailed = true;
                    showErrorView();
                }

                mRefreshLayout.stop();
            }
        });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    /**
     * Reads the list type as soon as arguments are set; onCreate may overwrite it afterwards from
     * saved state.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    /**
     * A positive count is formatted into the load-more string; zero uses the no-data string. The
     * text is shown, and MSG_SHOW_FLOAT_LAYOUT is queued to hide it 1500 ms later.
     */
    private void showFloatLayout(int num) {
        if (!isAdded()) {
            return;
        }
        String textStr;
        if (num > 0) {
            textStr = getString(StringRes2.sdk_news_load_more, num);
        } else {
            textStr = getString(StringRes2.sdk_news_refresh_no_data);
        }
        mFloatText.setText(textStr);
        mFloatText.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshData(0);
            }
        });
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
    }

    /**
     * Returning true for every message means the Handler's own handleMessage is never invoked.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_FLOAT_LAYOUT: {
                mFloatText.setVisibility(View.GONE);
            }
            break;
            case MSG_QUERY_NEWS_DB: {
                dealQueryNewsDB(msg);
                break;
            }
        }
        return true;
    }

    /**
     * Cached items are shown only when the list is non-empty. The network request for the first
     * page always follows, with anchor "-1", so on success its result replaces the cached list.
     */
    private void dealQueryNewsDB(Message msg) {
        NewsResponse newsResponse = (NewsResponse) msg.obj;
        if (newsResponse != null
                && newsResponse.getNewsList() != null
                && !newsResponse.getNewsList().isEmpty()) {
            showRecyclerView();
            mAdapter.setNewsListData(newsResponse.getNewsList());
        }
        getBriefList(mListType, "-1", 0, 20, "-1");
    }

    @Override
    public void onNetworkAvailable() {
        // If the error view is showing after a failed request, it switches back to loading
        // before the retry.
        if (mRequestFailed && mEmptyView.getVisibility() == View.VISIBLE) {
            showLoadingView();
        }
        // The retry uses anchor "-1" and flag 0, so a successful response replaces the list and
        // updates the cache.
        if (mRequestFailed) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }

    }
}
