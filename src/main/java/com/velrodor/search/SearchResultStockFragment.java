/*
 * Fills a search result tab with stock rows: it builds a stock row holder for each item and loads
 * each response's items into the adapter. A tapped row is reported to the callback together with
 * the whole adapter list, so the stock list can open at that position.
 */
package com.velrodor.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.view.SearchBaseViewHolder;
import com.velrodor.search.view.SearchStockViewHolder;

import app.quote.model.Session2;

public class SearchResultStockFragment extends SearchResultTabFragment<Session2> {
    @Override
    public SearchBaseViewHolder<Session2> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchStockViewHolder(getContext(), LayoutInflater.from(getContext())
                .inflate(SearchLayout.stockItem, parent, false), mCallback, this);
    }

    public void onStockItemClick(int position) {
        // The whole current list goes to the callback, so the opened stock list can page through
        // every result.
        if (mCallback != null && mAdapter != null) {
            mCallback.onStockItemClick(position, mAdapter.dataList);
        }
    }

    @Override
    public void startRefreshData(int trigger) {
        super.startRefreshData(trigger);
        // When the input already matches the last completed query, no new search starts, so the
        // rows are only redrawn.
        if (TextUtils.equals(mLastQuery, getCurrentInput())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setResponse(SearchResult result, boolean isLoadMore, boolean isComplete) {
        // result.items replaces the list on a first page and is appended on load-more.
        mAdapter.setDataList(result.items, isLoadMore, isComplete);
    }
}
