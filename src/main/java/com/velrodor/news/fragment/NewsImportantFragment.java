/*
 * Shows a paged list of important news with 8 dp dividers, plus an optional header row holding a
 * horizontal row of rounded ad images. requestNewsList pages forward from the last item's id and
 * treats a page of fewer than 20 items as the end. getAdvertBannerInfo rebuilds the banner from ad
 * materials and adds or removes the header, so it is attached only while the banner has at least
 * one image. Loading, empty and retryable error views are switched as results arrive, and
 * mRequestFailed lets network recovery reload only after a failure.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.List;

import app.user.model.RightsInfo;
import user.UserManager;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

import app.util3.ScreenUtils;

import newsapi.NewsApi;
import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;

import ads.AdLoader;

import callback2.ValueCallback2;

public class NewsImportantFragment extends NewsBaseFragment{
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";
    private Context mContext;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewsImportantAdapter mAdapter;
    private UPEmptyView mEmptyView;
    private View mLoadingView;
    private LinearLayout mBanner;
    private View mHeaderView;
    private boolean mRequestFailed;
    private boolean mIsRequesting;
    private boolean mAdIsRequesting;


    /**
     * Has effect only if called before initView, which reads the flag from the arguments. Returns
     * this for chaining.
     */
    public NewsImportantFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.newsImportantFragment;
    }

    @Override
    public void initView(View rootView) {
        mContext = getContext();
        boolean refresh = false;
        if (getArguments() != null){
            refresh = getArguments().getBoolean(KEY_ENABLE_REFRESH, false);
        }

        mRefreshLayout = (UPRefreshLayout) rootView.findViewById(IdRes2.refreshLayout);
        mRefreshLayout.setRefreshEnabled(refresh);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mAdapter = new NewsImportantAdapter(mContext);
        // Inflates the header but does not attach it; it is added to the adapter only once the
        // banner holds images.
        initHeaderView();

        mRecyclerView = (RecyclerView) rootView.findViewById(IdRes2.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mContext, ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8)));
        mRecyclerView.setAdapter(mAdapter);

        mLoadingView = rootView.findViewById(IdRes2.loadingView);
        mEmptyView = (UPEmptyView) rootView.findViewById(IdRes2.emptyView);

        showLoadingView();
    }

    @Override
    public void startRefreshData(int type) {
        // Only type 1 reloads the first page; other type codes are ignored. Nothing happens before
        // the fragment is added.
        if (type == 1){
            if (!isAdded()) {
                return;
            }

            requestNewsList(true);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onLoadMore(UPRefreshLayout rl) {
        requestNewsList(false);
    }

    @Override
    public void onNetworkAvailable() {
        if (mRequestFailed) {
            showLoadingView();
            // Passes type 1 because that is the only type startRefreshData acts on.
            startRefreshData(1);
        }
    }

    private void getAdvertBannerInfo(String adChannel){
        // Skipped while the fragment is hidden or while an ad request is pending.
        if (!isVisibleToUser() || mAdIsRequesting) {
            return;
        }
        mAdIsRequesting = true;
        RightsInfo userInfo = UserManager.getUser(mContext);
        String userId = (userInfo != null) ? userInfo.getUserId() : "";
        AdLoader.loadAd(getContext(), adChannel, userId, (retCode, adInfo) -> {
            if (!isAdded()) {
                return;
            }
            mAdIsRequesting = false;
            // The banner is cleared on every response, so images from an earlier response do not
            // pile up.
            mBanner.removeAllViews();
            if (retCode == 0 && adInfo != null && adInfo.materials != null) {
                for (int i = 0; i < adInfo.materials.size(); i++) {
                    final UPADMaterialInfo materialInfo = adInfo.materials.get(i);
                    UPRoundImageView imageView = new UPRoundImageView(mContext);
                    imageView.setTag(i);
                    // Each image is 220 by 105 dp with a 15 dp left margin, and only the last one
                    // also gets a 15 dp right margin. Three images therefore take 3 × (220 + 15) +
                    // 15 = 720 dp of width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(220), ScreenUtils.dpToPx(105));
                    params.leftMargin = ScreenUtils.dpToPx(15);
                    if (i == adInfo.materials.size()-1) {
                        params.rightMargin = ScreenUtils.dpToPx(15);
                    }
                    imageView.setLayoutParams(params);
                    imageView.setRoundRadius(ScreenUtils.dpToPx(5));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    UPImageLoader.load(getContext(), materialInfo.imageUrl).placeholder(DrawableRes2.adPlaceholder).error(DrawableRes2.adError).into(imageView);
                    mBanner.addView(imageView);
                    // Captures this material's url, so each image opens its own link.
                    imageView.setOnClickListener(view -> UrlRouter.openApplet(getContext(), materialInfo.url));
                }
            }

            // Keeps the header in step with the banner: an empty banner drops an attached header,
            // and a filled banner attaches it if it is missing. The header count therefore stays
            // at zero or one.
            if (mBanner.getChildCount() == 0 && mAdapter.getHeaderCount() > 0) {
                mAdapter.clearHeaderView();
            }

            if (mBanner.getChildCount() > 0 && mAdapter.getHeaderCount() == 0) {
                mAdapter.addHeaderView(mHeaderView);
            }

            mAdapter.notifyDataSetChanged();
        });
    }


    private View initHeaderView() {
        // Inflated without a parent, so the RecyclerView layout params below are set by hand: full
        // width and 130 dp tall.
        mHeaderView = getLayoutInflater().inflate(LayoutRes2.headerAdBanner, null);
        mBanner = (LinearLayout)mHeaderView .findViewById(IdRes2.bannerContainer);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(130));
        mHeaderView.setLayoutParams(params);
        return mHeaderView;
    }

    private void requestNewsList(final boolean refresh){
        if (!isVisibleToUser()){
            return;
        }
        RightsInfo userInfo = UserManager.getUser(mContext);
        String userId = (userInfo != null) ? userInfo.getUserId() : "";
        NewsItem lastNewsItem = mAdapter.getItem(mAdapter.getDataCount() - 1);
        // A refresh, or a list with no last item, sends "-1" as the cursor. A load-more sends the
        // newsId of the last item shown, together with the current item count passed below.
        String newsCursor = !refresh && lastNewsItem != null ? lastNewsItem.newsId : "-1";
        int upDownRefresh = refresh ? 0 : 1;
        NewsApi.requestNewsList(mContext, userId, 2561, newsCursor, upDownRefresh, 20, mAdapter.getDataCount(), "-1", null, new ValueCallback2() {
            @Override
            public void onResult(NewsResponse result) {
                // Returns before touching any views when detached, which leaves mRequestFailed
                // unchanged in that case.
                if (!isAdded()) {
                    return;
                }

                mRequestFailed = !result.isSuccess();
                int dataCount = mAdapter.getDataCount();
                if (result.isSuccess()) {
                    List<NewsItem> list = result.getNewsList();
                    boolean noData = true;
                    if (list != null && !list.isEmpty()) {
                        // A page of fewer than 20 items is taken as the last one. For example, 12
                        // items turn load-more off while exactly 20 keep it on; an empty page also
                        // turns it off.
                        noData = list.size() < 20;
                        dataCount += list.size();
                        showRecyclerView();
                        // The flag is true for a load-more and false for a refresh.
                        mAdapter.setDataList(list, !refresh);
                    }

                    if (dataCount == 0) {
                        showEmptyView();
                    }

                    mRefreshLayout.setLoadMoreEnabled(!noData);
                } else{
                    // A failure keeps existing items visible. The error view appears only when the
                    // list is empty, and the toast appears only for a failed load-more.
                    if (dataCount == 0) {
                        showErrorView();
                    }
                    if (!refresh) {
                        UPToastUtil.show(mContext, StringRes2.errorToast);
                    }
                }
                mRefreshLayout.stop();
            }
        });
    }

    private void showErrorView() {
        // Never replaces items already on screen with the error view. The retry action reloads
        // through onNetworkAvailable because mRequestFailed is true on this path.
        if (mAdapter.getDataCount() > 0) {
            return;
        }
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
