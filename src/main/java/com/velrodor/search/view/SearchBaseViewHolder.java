/*
 * Base for search-result RecyclerView rows: it keeps the context, item callback and owning stock
 * fragment given by the subclass constructor, and each subclass fills its row from one item in
 * bindView.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.search.SearchResultStockFragment;

import java.util.List;

import app.quote.model.Session2;

public abstract class SearchBaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected SearchItemCallback mCallback;
    protected SearchResultStockFragment mFragment;

    SearchBaseViewHolder(Context context, View itemView, SearchItemCallback searchItemCallback, SearchResultStockFragment fragment) {
        super(itemView);
        mContext = context;
        mCallback = searchItemCallback;
        mFragment = fragment;
    }

    public abstract void bindView(T t);

    /**
     * Host hooks for a row: a stock click with its position and list, and a check that rows make
     * before opening a dialog.
     */
    public interface SearchItemCallback {
        void onStockItemClick(int position, List<Session2> stocks);

        boolean isActivityDestroy();
    }
}
