/*
 * Shows banners and a list of news items for one of three list types, chosen through header views
 * in the adapter. loadDataByListType serves a type from the in-memory mDataMap. If that list is
 * empty it queries NewsDatabase, and the result is posted to mHandler so that dealQueryNewsDB
 * shows cached rows and then calls getBriefList for the latest items. getBriefList merges network
 * results into mDataMap and writes up to 20 items back to the database. It updates the screen only
 * if the type is still the one shown. The static sForceShowType lets other code ask for a type; it
 * is applied in onCreate and consumed in onResume.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsDatabase;
import newsapi.NewsApi;
import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import com.velrodor.common.DimenRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;
import user.UserManager;
import app.user.model.RightsInfo;
import callback2.ValueCallback2;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsCommonListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsResearchFragment extends NewsBaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Message codes read by handleMessage; the delayed hide is posted by showFloatLayout.
     */
    private static final int MSG_HIDE_FLOAT_LAYOUT = 0;
    private static final int MSG_QUERY_NEWS_DB = 1;

    private RecyclerView mRecyclerView;
    private TextView mFloatText;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;

    private NewsCommonListAdapter mAdapter;
    private Handler mHandler;

    /**
     * The type on screen. onClick maps the three header views to 31, 32 and 33, and the value is
     * saved under "news_type".
     */
    private int mListType = 31;
    /**
     * Starts at "-1"; each successful response for the shown type replaces it with
     * resp.getCursor(), and the value is sent again on load-more and refresh.
     */
    private String mBannerVersion = "-1"; // banner版本号
    /**
     * Set by a failed response for the shown type and cleared by any successful one;
     * onNetworkAvailable retries only while it is true.
     */
    private boolean mRequestFailed; // 记录上一次是否加载失败

    /**
     * Lists per type, kept across tab switches so returning to a type skips the database; entries
     * are created lazily and then changed in place.
     */
    private Map<Integer, List<NewsItem>> mDataMap = new HashMap<>();

    /**
     * Static, so it is shared by every instance; a negative value means no type was requested.
     */
    private static int sForceShowType = -1;

    private void changeTab(int listType) {
        // The type is stored before the load so that callbacks compare against the new type.
        mListType = listType;
        mAdapter.setListType(listType);
        loadDataByListType(mListType);
    }

    /**
     * Runs from handleMessage with the database result. Cached rows are appended to any list
     * already held, and the network fetch runs whether or not the database returned anything.
     */
    private void dealQueryNewsDB(int listType, NewsResponse response) {
        if (!isAdded()) {
            return;
        }
        if (response != null && ((response.getBanners() != null && !response.getBanners().isEmpty()) ||
                (response.getNewsList() != null && !response.getNewsList().isEmpty()))) {
            List<NewsItem> newsDataMap = mDataMap.get(listType);
            if (newsDataMap == null) {
                newsDataMap = new ArrayList<>();
                mDataMap.put(listType, newsDataMap);
            }
            if (response.getNewsList() != null && !response.getNewsList().isEmpty()) {
                newsDataMap.addAll(response.getNewsList());
            }
            // A result for a type the user has left is still cached but not shown.
            if (listType == mListType) {
                showRecyclerView();
                mAdapter.setNewsBannerData(response.getBanners());
                mAdapter.setNewsListData(newsDataMap);
            }
        }
        // 最新
        getBriefList(listType, "-1", 0, 20, "-1");
    }

    private void forceShowTypeIfNecessary() {
        if (sForceShowType < 0) {
            return;
        }
        changeTab(sForceShowType);
        // Reset after use so later resumes do not switch the tab again.
        sForceShowType = -1;
    }

    /**
     * 获取新闻摘要列表
     *
     * @param listType       新闻类型
     * @param cursor         "-1"为获取最新, 否则为请求更多
     * @param more           0:请求刷新新闻; 1:加载更多数据；默认为0
     * @param limit          每次请求的数据量
     * @param bannerVersion  banner版本号
     */
    private void getBriefList(final int listType, String cursor, final int more, int limit, String bannerVersion) {
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        // An empty id is sent when no user is stored.
        String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        NewsApi.requestBriefList(getContext(), userId, listType, cursor, more, limit, bannerVersion, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse resp) {
                if (!isAdded()) {
                    // fragment 可能被销毁， return 即可
                    return;
                }
                if (resp != null && resp.isSuccess()) {
                    mRequestFailed = false;
                    // Entered when the response carries news items or banners; otherwise the else
                    // branch below handles an empty success.
                    if ((resp.getNewsList() != null && !resp.getNewsList().isEmpty()) ||
                            (resp.getBanners() != null && !resp.getBanners().isEmpty())) {

                        List<NewsItem> newsDataMap = mDataMap.get(listType);
                        if (newsDataMap == null) {
                            newsDataMap = new ArrayList<>();
                            mDataMap.put(listType, newsDataMap);
                        }
                        List<NewsItem> newsData = resp.getNewsList();
                        if (newsData != null && !newsData.isEmpty()) {
                            // count becomes the number of items that are new. For example, if the
                            // cached head id is "A" and the response is [X, Y, A, B], the loop
                            // stops at i = 2, so count is 2; with no match it stays at the
                            // response size.
                            int count = newsData.size();
                            boolean getNew = TextUtils.equals(cursor, "-1");
                            if (getNew) {
                                // 获取最近的数据
                                if (!newsDataMap.isEmpty()) {
                                    // 查找新数据中与目前最新资讯相同的位置
                                    String lastLatestNewsId = newsDataMap.get(0).newsId;
                                    for (int i = 0; i < newsData.size(); i++) {
                                        if (TextUtils.equals(newsData.get(i).newsId, lastLatestNewsId)) {
                                            // 新数据与目前数据重复的起点
                                            count = i;
                                            break;
                                        }
                                    }
                                }
                                // A latest fetch replaces the whole cached list, so pages loaded
                                // earlier are dropped.
                                newsDataMap.clear();
                                newsDataMap.addAll(newsData);
                            } else {
                                // For other cursors, more == 0 puts the items in front and more ==
                                // 1, as sent by onLoadMore, appends them at the end.
                                if (more == 0) {
                                    newsDataMap.addAll(0, newsData);
                                } else {
                                    newsDataMap.addAll(newsData);
                                }
                            }
                        }
                        // Only refresh-mode requests are persisted. At most the first 20 items are
                        // copied, so with 35 cached items, indices 0 to 19 are stored under this
                        // type.
                        if (more == 0 && !newsDataMap.isEmpty()) {
                            // 替换db中对应类型的新闻列表
                            int dataSize = newsDataMap.size() < 20 ? newsDataMap.size() : 20;
                            List<NewsItem> originData = new ArrayList<>(dataSize);
                            for (int i = 0; i < dataSize; i++) {
                                originData.add(newsDataMap.get(i));
                            }
                            NewsDatabase.getInstance(getContext()).replaceNewsAsync(listType, originData,false);
                        }
                        if (mListType == listType) {
                            // 新闻类型没有发生变化，更新界面
                            showRecyclerView();
                            mBannerVersion = resp.getCursor();
                            if (resp.getBanners() != null) {
                                mAdapter.setNewsBannerData(resp.getBanners());
                                // Banners are stored separately with the flag set to true, whereas
                                // the list rows above use false.
                                NewsDatabase.getInstance(getContext()).replaceNewsAsync(listType,resp.getBanners(),true);
                            }
                            mAdapter.setNewsListData(newsDataMap);
                        }
                    } else {
                        if (mListType == listType) {
                            // An empty load-more shows a toast. The empty view appears only when
                            // the list is not already visible, so an empty refresh keeps the
                            // existing rows.
                            if (more == 1) {
                                UPToastUtil.show(getContext(), StringRes2.b);
                            }
                            if (mRefreshLayout.getVisibility() != View.VISIBLE) {
                                showEmptyView();
                            }
                        }
                    }
                } else {
                    // A failure for a type that is no longer shown is ignored, so mRequestFailed
                    // reflects only the shown type.
                    if (mListType == listType) {
                        mRequestFailed = true;
                        showErrorView();
                        if (getContext() != null) {
                            UPToastUtil.show(getContext(), StringRes2.a);
                        }
                    }
                }
                // Ends the refresh or load-more animation in every branch once the fragment is
                // still added.
                mRefreshLayout.stop();
            }
        });
    }

    private void getDataFromDB(final int listType) {
        // The callback hands the result to mHandler so that dealQueryNewsDB runs on mHandler's
        // thread; arg1 carries the list type.
        NewsDatabase.getInstance(getContext()).queryNewsAsync(listType, new NewsDatabase.NewsPageCallback() {
            @Override
            public void onNewsLoaded(NewsResponse response) {
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, listType, 0, response).sendToTarget();
            }
        });
    }

    private void loadDataByListType(int listType) {
        List<NewsItem> dataList = mDataMap.get(listType);
        // A type with cached rows is shown directly and is not fetched from the network here.
        if (dataList == null || dataList.isEmpty()) {
            // 从数据库中获取数据, 获取完成后会获取最新数据
            getDataFromDB(listType);
        } else {
            mAdapter.setNewsListData(dataList);
        }
    }

    public static NewsResearchFragment newInstance(int listType) {
        NewsResearchFragment fragment = new NewsResearchFragment();
        fragment.mListType = listType;
        return fragment;
    }

    public static void setResearchType(int listType) {
        // The value is picked up by the next onCreate of any instance and is consumed by the next
        // onResume.
        sForceShowType = listType;
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
    }

    private void showErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reruns the latest fetch through startRefreshData.
                startRefreshData(0);
            }
        });
    }

    private void showFloatLayout(int newsCount) {
        if (!isAdded()) {
            return;
        }
        // A positive count shows the number of new items; zero or a negative count shows the
        // fallback text. The text is hidden 1500 ms later.
        if (newsCount > 0) {
            mFloatText.setText(getString(StringRes2.g, newsCount));
        } else {
            mFloatText.setText(getString(StringRes2.h));
        }
        mFloatText.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_FLOAT_LAYOUT, 1500);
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

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE_FLOAT_LAYOUT:
                mFloatText.setVisibility(View.GONE);
                break;
            case MSG_QUERY_NEWS_DB:
                dealQueryNewsDB(msg.arg1, (NewsResponse) msg.obj);
                break;
            default:
                break;
        }
        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    @Override
    public void initView(View root) {
        mRefreshLayout = root.findViewById(IdRes2.l0);
        mRecyclerView = root.findViewById(IdRes2.k0);
        mFloatText = root.findViewById(IdRes2.T);
        mLoadingView = root.findViewById(IdRes2.j0);
        mEmptyView = root.findViewById(IdRes2.A);


        mRefreshLayout.setRefreshListener(this);

        Context context = getContext();
        mAdapter = new NewsCommonListAdapter(context,mListType);
        // Header views inside the list report their clicks to onClick below.
        mAdapter.setTabClickListener(this);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRecyclerView.setBackgroundColor(0xFFFFFFFF);
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(context, context.getResources().getDimensionPixelSize(DimenRes2.a));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(decoration);
        // Created before loadDataByListType, because the database callback posts to it.
        mHandler = new Handler(this);
        // The loading view stays visible until the first result or error changes it.
        showLoadingView();
        // 加载数据
        loadDataByListType(mListType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.o0) {
            changeTab(31);
        } else if (v.getId() == IdRes2.p0) {
            changeTab(32);
        } else if (v.getId() == IdRes2.q0) {
            changeTab(33);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved type takes precedence over a requested one. The requested type is not cleared
        // here, so onResume still switches to it and then resets it.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        } else if (sForceShowType >= 0) {
            mListType = sForceShowType;
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        List<NewsItem> newsListData = mAdapter.getNewsListData();
        // Pages from the id of the last shown item. A list ending in id "N20" asks for items after
        // "N20" with more = 1. An empty list sends "-1", which the callback treats as a latest
        // fetch and so replaces the list.
        String cursor = newsListData != null && !newsListData.isEmpty() ? newsListData.get(newsListData.size() - 1).newsId : "-1";
        getBriefList(mListType, cursor, 1, 20, mBannerVersion);
    }

    @Override
    public void onNetworkAvailable() {
        // The loading view replaces the empty or error view only after a failure; the retry then
        // fetches the latest items.
        if (mRequestFailed && mEmptyView.getVisibility() == View.VISIBLE) {
            showLoadingView();
        }
        if (mRequestFailed) {
            getBriefList(mListType,"-1", 0, 20, "-1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        forceShowTypeIfNecessary();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putInt("news_type", mListType);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void startRefreshData(int type) {
        // Skipped while the fragment is detached, since the callback and the views need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.onStart();
        }
        // 开始获取数据
        getBriefList(mListType, "-1",0, 20, mBannerVersion);
    }

    @Override
    public void stopRefreshData() {
        if (mAdapter != null) {
            // Only the adapter is stopped; a request already started still delivers its callback.
            mAdapter.onStop();
        }
    }
}
