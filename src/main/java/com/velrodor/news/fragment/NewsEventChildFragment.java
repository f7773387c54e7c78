/*
 * Shows one paged news list, chosen by mListType, with an optional ad banner as the list header.
 * Once the fragment is started and active, type 1 reloads the first page, and load-more requests
 * the next 20 items using the last item's id as the cursor. Each response decides whether the
 * loading, empty, error or list state shows and whether load-more stays on. Type 25633 adds a
 * request filter, turns on the adapter's event-list mode and drops the dividers.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsImportantAdapter;
import com.velrodor.sdk.service.ad.UPADInfo;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.UserManager;

import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.user.model.RightsInfo;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import ads.AdLoader;

import callback2.ValueCallback2;

import newsapi.NewsApi;

import app.util3.ScreenUtils;

public class NewsEventChildFragment extends NewsBaseFragment {
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";

    private Context mContext;
    private UPRefreshLayout mRefreshLayout;
    private UPEmptyView mEmptyView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;
    private NewsImportantAdapter mAdapter;
    /**
     * Not kept in arguments: newInstance sets it and onSaveInstanceState/onCreate carry it across
     * recreation.
     */
    private int mListType = 0;
    private boolean mIsRequesting;
    /**
     * Updated by every response; onNetworkAvailable retries only while it is true.
     */
    private boolean mRequestFailed;
    private View mHeaderView;
    private LinearLayout mBanner;
    /**
     * Blocks overlapping ad requests; reset inside the ad callback.
     */
    private boolean mAdIsRequesting;

    /**
     * Works only while visible and when no ad request is pending. The banner is rebuilt with one
     * 220x105dp rounded image per material, each with a 15dp left margin and the last also with a
     * 15dp right margin. The header is added when images exist and removed when none do, and then
     * the list is redrawn.
     */
    private void getAdvertBannerInfo(String adCodes) {
        if (!isVisibleToUser() || mAdIsRequesting) {
            return;
        }
        mAdIsRequesting = true;
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        AdLoader.loadAd(getContext(), adCodes, userId, (error, ad) -> {
            // The fragment may be detached by the time the ad arrives, so no views are touched
            // then.
            if (!isAdded()) {
                return;
            }
            mAdIsRequesting = false;
            mBanner.removeAllViews();
            List<UPADMaterialInfo> materialInfos;
            // Success needs error 0 and a non-null material list; any other result leaves the
            // banner empty, which removes the header below.
            if (error == 0 && ad != null && (materialInfos = ad.materials) != null) {
                for (int i = 0; i < materialInfos.size(); i++) {
                    UPADMaterialInfo material = materialInfos.get(i);
                    UPRoundImageView bannerImage = new UPRoundImageView(mContext);
                    bannerImage.setTag(i);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(220.0F), ScreenUtils.dpToPx(105.0F));
                    layoutParams.leftMargin = ScreenUtils.dpToPx(15.0F);
                    if (i == materialInfos.size() - 1) {
                        layoutParams.rightMargin = ScreenUtils.dpToPx(15.0F);
                    }
                    bannerImage.setLayoutParams(layoutParams);
                    bannerImage.setRoundRadius(ScreenUtils.dpToPx(5.0F));
                    bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imageUrl = material.imageUrl;
                    UPImageLoader.load(getContext(), imageUrl)
                            .placeholder(DrawableRes2.image_placeholder)
                            .error(DrawableRes2.image_error)
                            .into(bannerImage);
                    mBanner.addView(bannerImage);
                    // Each listener captures its own material, so every image opens its own URL.
                    bannerImage.setOnClickListener(view -> UrlRouter.openUrl(getContext(), material.url));
                }

            }

            if (mBanner.getChildCount() == 0) {
                if (mAdapter.getHeaderCount() > 0) {
                    mAdapter.clearHeaderView();
                }
            } else if (mBanner.getChildCount() > 0) {
                if (mAdapter.getHeaderCount() == 0) {
                    mAdapter.addHeaderView(mHeaderView);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private View initHeaderView() {
        mHeaderView = getLayoutInflater().inflate(LayoutRes2.banner_header,null);
        mBanner = mHeaderView.findViewById(IdRes2.banner_container);
        // Built with no parent, so RecyclerView params are set here: full width and 130dp tall.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(130));
        mHeaderView.setLayoutParams(lp);
        return mHeaderView;
    }

    public static NewsEventChildFragment newInstance(int listType) {
        Bundle bundle = new Bundle();
        NewsEventChildFragment fragment = new NewsEventChildFragment();
        // Assigned to the field directly; onSaveInstanceState preserves it from then on.
        fragment.mListType = listType;
        return fragment;
    }

    /**
     * With refresh, the request sends cursor "-1" and direction 0 and replaces the list; without
     * it, the last item's id goes with direction 1 and the results are appended. A page shorter
     * than 20 turns load-more off, e.g. 40 rows loaded plus 15 returned gives totalCount 55 and
     * noMoreData true.
     */
    private void requestNewsList(final boolean refresh) {
        if (!isVisibleToUser()) {
            return;
        }

        RightsInfo rightsInfo = UserManager.getUser(mContext);
        String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        int newsListType = mListType;
        // This is -1 on an empty list, and latest is null-checked before its id is used.
        final int position = mAdapter.getDataCount() - 1;
        NewsItem latest = mAdapter.getItem(position);
        String lastNewsId = !refresh && latest != null ? latest.newsId : "-1";
        int loadDirection = refresh ? 0 : 1;
        Map<Integer, String> filters = new HashMap<>();
        // Only this list type sends a filter entry; every other type sends an empty map.
        if (mListType == 25633){
            filters.put(3, "64");
        }
        NewsApi.requestNewsList(mContext, userId, newsListType, lastNewsId, loadDirection,
                20, mAdapter.getDataCount(), "-1", filters, new ValueCallback2() {
                    @Override
                    public void onResult(final NewsResponse rsp) {
                        if (!isAdded()) {
                            return;
                        }
                        // Set before the early UI work so that a retry from the error view knows
                        // to reload.
                        mRequestFailed = !rsp.isSuccess();
                        int totalCount = mAdapter.getDataCount();
                        if (rsp.isSuccess()) {
                            List<NewsItem> list = rsp.getNewsList();
                            boolean noMoreData = true;
                            // A successful but empty page leaves the adapter untouched and turns
                            // load-more off.
                            if (list != null && !list.isEmpty()) {
                                noMoreData = list.size() < 20;
                                totalCount += list.size();
                                showRecyclerView();
                                mAdapter.setEventChildMap(rsp.newsByKey, refresh);
                                mAdapter.setDataList(list, !refresh);
                            }
                            // The empty view shows only when no rows exist at all, so an empty
                            // later page keeps the rows already shown.
                            if (totalCount == 0) {
                                showEmptyView();
                            }
                            mRefreshLayout.setLoadMoreEnabled(!noMoreData);
                        } else {
                            if (totalCount == 0) {
                                showErrorView();
                            }
                            // A failed page load shows a toast, while a failed first load relies
                            // on the error view when there are no rows.
                            if (!refresh) {
                                UPToastUtil.show(mContext, StringRes2.network_error);
                            }
                        }
                        // Runs after success and failure alike, so the refresh indicator always
                        // ends.
                        mRefreshLayout.stop();
                    }
                });

    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(StringRes2.empty_data));
    }

    private void showErrorView() {
        // Rows already shown stay visible instead of being covered by the error view.
        if (mAdapter.getDataCount() > 0) {
            return;
        }
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mRequestFailed is true at this point, so this reloads the first page.
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Replaces any existing arguments with a new Bundle; it must run before the first view
     * creation, since initView reads the flag only once.
     */
    public NewsEventChildFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.event_child_fragment;
    }

    @Override
    public void initView(View rootView) {
        mContext = getContext();
        boolean isEnableRefresh = getArguments() != null && getArguments().getBoolean(KEY_ENABLE_REFRESH, false);
        mRefreshLayout = rootView.findViewById(IdRes2.refresh_layout);
        // Pull-to-refresh stays off unless enableRefresh was called, while load-more starts on and
        // each response adjusts it.
        mRefreshLayout.setRefreshEnabled(isEnableRefresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mAdapter = new NewsImportantAdapter(mContext);
        mAdapter.setEventList(mListType == 25633);

        // Built now but added to the adapter only when the banner has images.
        initHeaderView();
        mRecyclerView = (RecyclerView) rootView.findViewById(IdRes2.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (mListType != 25633) {
            mRecyclerView.addItemDecoration(new UPDividerItemDecoration(
                    mContext, ScreenUtils.dpToPx(8),ScreenUtils.dpToPx(8)));
        }
        mRecyclerView.setAdapter(mAdapter);
        mLoadingView = rootView.findViewById(IdRes2.loading_view);
        mEmptyView = (UPEmptyView) rootView.findViewById(IdRes2.empty_view);
        // Stays until the first response switches to the list, empty or error view.
        showLoadingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is absent.
            mListType = savedInstanceState.getInt("listType", mListType);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout upRefreshLayout) {
        requestNewsList(false);
    }

    /**
     * Retry only happens after a failed request. Refresh type 1 is sent, the only type that
     * startRefreshData acts on.
     */
    @Override
    public void onNetworkAvailable() {
        if (mRequestFailed) {
            showLoadingView();
            startRefreshData(1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (refreshType == 1) {
            // requestNewsList also returns early unless the fragment is both started and active.
            if (!isAdded()) {
                return;
            }
            requestNewsList(true);
        }
    }

    @Override
    public void stopRefreshData() {

    }
}
