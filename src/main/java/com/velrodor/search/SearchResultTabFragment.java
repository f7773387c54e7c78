/*
 * Runs one searchable result list: input is sent as a paged request, with page size 20, through
 * the activity's manager. The response comes back in onSearchComplete, which drops it if the input
 * has since changed. mLastQuery records the last query that finished completely, so text changes
 * and refreshes for that same query start no new search. The inner adapter owns the rows and,
 * after each update, switches between the loading, empty and result views.
 */
package com.velrodor.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.view.SearchBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchResultTabFragment<T> extends SearchBaseFragment {

    private UPEmptyView mEmptyView;
    protected View mLoadingView;
    protected SearchResultAdapter mAdapter;

    /**
     * Type 1 sends stock requests, disables load-more, draws default dividers and ignores network
     * recovery. Any other type sends news requests with load-more and a colored divider.
     */
    protected int mType;
    /**
     * Sent as the request's extra field.
     */
    protected String mWhere;

    /**
     * Builds a stock fragment for any type; only mType differs.
     */
    public static SearchResultTabFragment instance(int type, Callback callback) {
        SearchResultTabFragment fragment = new SearchResultStockFragment();
        fragment.mType = type;
        fragment.mCallback = callback;
        return fragment;
    }
    @Override
    public int getFragmentLayoutId() {
        return SearchLayout.resultTabFragment;
    }

    @Override
    public void initView(View view) {
        UPRefreshLayout refreshLayout = (UPRefreshLayout) view.findViewById(SearchId.resultRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(SearchId.resultRecyclerView);
        setRefreshLayoutListener(refreshLayout);
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        if (mType == 1) {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.setLoadMoreEnabled(true);

            itemDecoration.setDividerColor(getResources().getColor(SearchColorRes.colorSearchDivider));
            itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(SearchDimen.dividerHeight));
        }

        mAdapter = new SearchResultAdapter();
        mEmptyView = (UPEmptyView) view.findViewById(SearchId.resultListEmptyView);
        mLoadingView = view.findViewById(SearchId.resultListLoadingView);

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public abstract SearchBaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void setResponse(SearchResult result, boolean isLoadMore, boolean isComplete);

    /**
     * Returns 0 by default, so the adapter uses a single row type.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Loads more only while the input still matches the last completed query; otherwise the
        // refresh spinner stops. The offset comes from getStartNum, which is 0 here, so the
        // response is handled as a first page.
        String search = getCurrentInput();
        if (!TextUtils.equals(mLastQuery, search)) {
            refreshLayout.stop();
        } else {
            int startNum = getStartNum();
            startSearch(search, startNum);
        }
    }

    public int getStartNum() {
        return 0;
    }

    @Override
    public void onNetworkAvailable() {
        if (mType != 1) {
            startRefreshData(3);
        }
    }

    @Override
    public void startRefreshData(int trigger) {
        // Searches only when the input differs from the last completed query, showing the loading
        // view before requesting the first page.
        String search = getCurrentInput();
        if (!TextUtils.equals(mLastQuery, search)) {
            showLoadingView();
            startSearch(search, 0);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onTextChanged(String input) {
        // Hidden tabs ignore edits; a visible tab searches only when the text differs from the
        // last completed query.
        if (isVisibleToUser() && !TextUtils.equals(input, mLastQuery)) {
            startSearch(input, 0);
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void startSearch(String input, int startNum) {
        UPSearchRequest request = new UPSearchRequest();
        request.startNum = startNum;
        request.pageSize = 20;
        request.query = input;
        request.reqType = mType == 1 ? UPSearchRequest.ReqType.STOCK : UPSearchRequest.ReqType.NEWS;
        request.extra = mWhere;
        getManager().search(request, this);
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, SearchResult result) {
        // A response is used only if its query still equals the input and the fragment is
        // attached; the refresh layout is hidden either way.
        if (request.query.equals(getCurrentInput()) && isAdded()) {
            boolean isLoadMore = request.startNum > 0;
            boolean isComplete = result.complete;
            // A complete result records the query, so repeats are skipped. An incomplete first
            // page clears it, so the next trigger retries, while an incomplete load-more keeps it.
            if (isComplete) {
                mLastQuery = request.query;
            } else {
                if (!isLoadMore) {
                    mLastQuery = null;
                }
            }
            setResponse(result, isLoadMore, isComplete);
        }
        hideRefreshLayout();
    }

    protected void showResultView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * The callers pass the response's complete flag: true shows a "no result" data view; false
     * shows a network view whose action retries through startRefreshData.
     */
    protected void showEmptyView(boolean hasMore) {
        if (hasMore) {
            mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(SearchStringIds.noResult));
        } else {
            mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRefreshData(0);
                }
            });
        }
        mLoadingView.setVisibility(View.GONE);
    }

    class SearchResultAdapter extends RecyclerView.Adapter<SearchBaseViewHolder<T>> {
        List<T> dataList = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return SearchResultTabFragment.this.getItemViewType(position);
        }

        @NonNull
        @Override
        public SearchBaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SearchResultTabFragment.this.createViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SearchBaseViewHolder<T> holder, final int position) {
            holder.bindView(getItem(position));
        }

        T getItem(int position) {
            return dataList.get(position);
        }

        /**
         * A first page clears the list before adding, and load-more appends. A null list adds
         * nothing, and an empty list then shows the empty view.
         */
        void setDataList(List<T> list, boolean isLoadMore, boolean isComplete) {
            if (!isLoadMore) {
                dataList.clear();
            }
            if (list != null) {
                dataList.addAll(list);
            }
            if (dataList.isEmpty()) {
                showEmptyView(isComplete);
            } else {
                showResultView();
            }
            notifyDataSetChanged();
        }
    }
}
