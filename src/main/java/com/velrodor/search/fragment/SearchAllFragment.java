/*
 * Runs the combined search page: a row of up to five matching function icons and an embedded stock
 * result fragment, each with a "more" link to a fuller tab. initView finds the function section,
 * builds its grid adapter and adds the stock fragment as a child, recording it in mFragments.
 * onTextChanged posts applySearchText after delay. applySearchText queries the icon config, hides
 * the function section when nothing matches, trims the matches to five and forwards the query to
 * every child fragment.
 */
package com.velrodor.search.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iconconfig.IconConfigLoader;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.widget.GridSpaceItemDecoration;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchDimen;
import com.velrodor.search.SearchId;
import com.velrodor.search.SearchLayout;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.search.adapter.SearchFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索页面
 *
 */
public class SearchAllFragment extends SearchBaseFragment {
    /**
     * Caps both the shown function icons and the stock rows. It is also the grid's column count,
     * so the trimmed icons fill exactly one row.
     */
    public static final int DATA_SIZE = 5;

    private List<SearchBaseFragment> mFragments = new ArrayList<>();
    private ConstraintLayout mFunctionLayout;

    /**
     * Only searches posted before the first applied one use this wait. applySearchText sets it to
     * 0 once it runs while the page is visible.
     */
    private long delay = 200;
    private SearchMainActivity mActivity;

    private boolean isStock;

    /**
     * 应用搜索的文本内容
     */
    private void applySearchText(String query) {
        // When the page is hidden nothing happens, so the delay is not reset and the child
        // fragments get no query.
        if (isVisibleToUser()) {
            // getInstance is called before the static searchIcons, and its return value is
            // ignored.
            IconConfigLoader.getInstance(mActivity);
            List<UPConfigIconInfo> chicangList = IconConfigLoader.searchIcons(query);

            mFunctionLayout.setVisibility(chicangList.size() > 0 ? View.VISIBLE : View.GONE);

            // For example, 8 matches are cut to indices 0 to 4. subList returns a view over the
            // returned list.
            if (chicangList.size() > DATA_SIZE) {
                chicangList = chicangList.subList(0, DATA_SIZE);
            }
            // Stays null until initFunction has run.
            if (mSearchFunctionAdapter != null) {
                mSearchFunctionAdapter.setData(chicangList);
            }
            for (SearchBaseFragment f : mFragments) {
                f.onTextChanged(query);
            }
            delay = 0;
        }
    }

    public SearchFunctionAdapter mSearchFunctionAdapter;

    @Override
    public int getFragmentLayoutId() {
        return SearchLayout.allFragmentLayout;
    }

    @Override
    public void initView(View containerView) {
        mActivity = (SearchMainActivity) getActivity();
        mFunctionLayout = containerView.findViewById(SearchId.functionLayoutId);
        initFunction(containerView);
        initStock(containerView);
    }

    private void initFunction(View containerView) {
        RecyclerView mRecyclerView = containerView.findViewById(SearchId.functionListId);
        // The functions tab is index 2; initStock uses index 1 for stocks.
        containerView.findViewById(SearchId.functionMoreId).setOnClickListener((v -> mActivity.gotoTab(2)));
        mSearchFunctionAdapter = new SearchFunctionAdapter(mActivity);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, DATA_SIZE));
        int spacePx = getResources().getDimensionPixelSize(SearchDimen.gridSpacing);
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(DATA_SIZE, spacePx, spacePx));
        mRecyclerView.setAdapter(mSearchFunctionAdapter);
    }

    private void initStock(View containerView) {
        containerView.findViewById(SearchId.stockMoreId).setOnClickListener((v -> mActivity.gotoTab(1)));

        // The selection callback is left empty, and the child's list is capped at DATA_SIZE.
        SearchBaseFragment fragment = SearchStockFragment.instance(isSelected -> {

        }, DATA_SIZE);
        fragment.setActiveState(mIsActiveState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(SearchId.stockContainerId, fragment);
        // Lets the commit go through even after the fragment state has been saved, at the risk of
        // it not being restored.
        transaction.commitAllowingStateLoss();
        mFragments.add(fragment);
    }

    @Override
    public void startRefreshData(int triggerType) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onTextChanged(String query) {
        // Each text change posts its own task, and earlier pending ones are not cancelled here.
        HandlerUtils.postDelayed(() -> applySearchText(query), delay);
    }

}
