/*
 * Lists every function icon config entry that matches the search text and routes a tapped entry to
 * its applet URL. initView turns off pull-to-refresh and wires a list adapter that starts with an
 * empty list. onTextChanged replaces mList with the results of IconConfigLoader.searchIcons,
 * pushes them into the adapter and toggles the empty view. The click listener reads the current
 * mList by position, so it follows whatever list the last search stored. A tap opens the URL
 * directly when loginStatus is 0. Otherwise it needs a logged-in user and one active permission
 * from authList, with the account-binding flow run first when nobody is logged in.
 */
package com.velrodor.search.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.iconconfig.IconConfigLoader;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchDrawableRes;
import com.velrodor.search.SearchId;
import com.velrodor.search.SearchLayout;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

public class SearchFunctionFragment extends SearchBaseFragment {
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;

    /**
     * Binds each item's name to the title text and its icon URL to the image, using the
     * list-specific placeholder.
     */
    private UPBaseRecyclerAdapter<UPConfigIconInfo> mAdapter;
    private List<UPConfigIconInfo> mList;

    @Override
    public int getFragmentLayoutId() {
        return SearchLayout.functionFragmentLayout;
    }

    @Override
    public void initView(View containerView) {
        mRefreshLayout = containerView.findViewById(SearchId.refreshLayoutId);
        // Results come only from onTextChanged, not from a pull gesture.
        mRefreshLayout.setRefreshEnabled(false);
        mRecyclerView = containerView.findViewById(SearchId.functionRecyclerId);
        mEmptyView = containerView.findViewById(SearchId.emptyViewId);
        mList = new ArrayList<>();

        mAdapter = new UPBaseRecyclerAdapter<UPConfigIconInfo>(SearchLayout.functionFragmentItemLayout, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPConfigIconInfo item, int position, View view) {
                helper.setText(SearchId.titleTextId, item.name);
                helper.setImageByUrl(SearchId.iconImageId, item.iconUrl, SearchDrawableRes.functionListIconPlaceholder);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position outside the current mList, for example after a newer search
            // shrank the list.
            if (AndroidUtils.isValidIndex(mList, position)) {
                UPConfigIconInfo info = mList.get(position);
                if (info.loginStatus == 0) {
                    UrlRouter.openApplet(mActivity, info.url);
                } else {
                    if (UserManager.isLoggedIn(mActivity)) {
                        handleConfigUrl(info);
                    } else {
                        // The callback checks login again because the binding flow can end without
                        // a logged-in user.
                        UrlRouter.bindAccount(mActivity, "velrodor://user/simlogin", UPRouterUtil.createRouterPendingIntent(mActivity, () -> {
                            if (UserManager.isLoggedIn(mActivity)) {
                                handleConfigUrl(info);
                            }
                        }));
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    // Opens the entry only if one of its required permissions is granted
    private void handleConfigUrl(UPConfigIconInfo info) {
        if (info.authList != null) {
            // Stops at the first active permission, so the URL opens at most once per tap.
            for (String strAuth : info.authList) {
                if (FeatureSwitch.isFeatureActive(mActivity, strAuth)) {
                    UrlRouter.openApplet(mActivity, info.url);
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(String searchText) {
        // Skips the work while the page is hidden or when the text equals mLastQuery.
        if (isVisibleToUser() && !TextUtils.equals(searchText, mLastQuery)) {
            IconConfigLoader.getInstance(mActivity);
            // The result replaces the field, so mList no longer refers to the empty ArrayList the
            // adapter was built with.
            mList = IconConfigLoader.searchIcons(searchText);
            // On an empty result the adapter is cleared and the empty view is shown.
            if (mList.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                // Both branches pass mList to the adapter, so the shown rows come from the same
                // list that clicks are resolved against.
                mAdapter.setNewData(mList);
            } else {
                mAdapter.setNewData(mList);
                // Shows the data-type empty state with a fixed "no search results" title.
                mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, "暂无搜索结果");
            }
        }
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, SearchResult result) {
        // The icon list is built in onTextChanged, so this callback returns early when detached
        // and otherwise does nothing.
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void startRefreshData(int triggerType) {

    }

    @Override
    public void stopRefreshData() {

    }
}
