/*
 * A vertical layout that turns every adapter item into a direct child view, so the list is never
 * recycled or scrolled and grows to fit all items. A data observer rebuilds the children when the
 * item count changes and rebinds all of them on each full change notification. An optional empty
 * view stays at index 0, in front of the items.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutRes2;

import java.util.LinkedHashMap;

/**
 * 将Adapter的所有item直接添加为子View的纵向列表，高度随内容完全展开
 */

public class UPOptionalVFullyListView extends LinearLayoutCompat {

    private RecyclerView.Adapter mAdapter;
    /**
     * Insertion order is kept, and each item view's tag holds its adapter position for rebinding.
     */
    private final LinkedHashMap<View, RecyclerView.ViewHolder> mViewHolderMap = new LinkedHashMap<>();
    private View mEmptyView;
    /**
     * Only full-change notifications are handled; finer item insert or remove calls trigger no
     * update here.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int currentItem = mViewHolderMap.size();
            int newItemCount = mAdapter.getItemCount();
            // Views are recreated only when the count changes. Example: going from 3 to 5 items
            // removes all 3 and inflates 5; a change that keeps 4 items only rebinds them.
            if (currentItem != newItemCount) {
                removeItemViews();
                mViewHolderMap.clear();
                for (int i = 0; i < newItemCount; i++) {
                    // Every holder is created with view type 0, so the adapter's own view types
                    // are not consulted.
                    RecyclerView.ViewHolder viewHolder = mAdapter.onCreateViewHolder(UPOptionalVFullyListView.this, 0);
                    viewHolder.itemView.setTag(i);
                    UPOptionalVFullyListView.this.addView(viewHolder.itemView);
                    mViewHolderMap.put(viewHolder.itemView, viewHolder);
                }
            }
            for (View view : mViewHolderMap.keySet()) {
                // The tag holds the position set at creation, so binding runs in order 0..n-1.
                int position = (int) view.getTag();
                mAdapter.onBindViewHolder(mViewHolderMap.get(view), position);
            }
        }
    };

    public UPOptionalVFullyListView(Context context) {
        this(context, null);
    }

    public UPOptionalVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void removeItemViews() {
        // When an empty view exists it is child 0 and survives; only the views after it are
        // removed.
        if (mEmptyView == null) {
            removeAllViews();
        } else {
            removeViews(1, getChildCount() - 1);
        }
    }

    public void removeEmptyView() {
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            // The old adapter is detached first so it no longer drives this view's children.
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mObserver);
            // Fires the observer right away so the children reflect the new adapter at once; a
            // null adapter leaves the current children in place.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(LayoutRes2.emptyViewLayout, this, false);
            // Inserted at index 0 so it stays above the items and removeItemViews can skip it.
            addView(mEmptyView, 0);
        }
    }
}
