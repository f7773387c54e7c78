/*
 * Binds a list of items to a RecyclerView through one item layout. onCreateViewHolder inflates the
 * layout, wraps it in a UPBaseRecyclerHolder and installs a row click handler that reports the
 * row's current adapter position. onBindViewHolder passes each item, its position and the row view
 * to the subclass's convert. The adapter keeps the caller's list by reference, so changes made to
 * that list show only after a notify call such as the one in setNewData.
 */
package com.velrodor.common.webview.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one item layout over a list; subclasses bind each row in convert().
 */
public abstract class UPBaseRecyclerAdapter<T> extends RecyclerView.Adapter<UPBaseRecyclerHolder> {
    /**
     * The same layout is inflated for every row, because the adapter has only one view type.
     */
    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    protected Context mContext;

    public UPBaseRecyclerAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount, getItem and onBindViewHolder never
        // see null.
        mData = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(UPBaseRecyclerHolder holder, T item, int position, View itemView);

    /**
     * Takes the given list as the adapter's data (not a copy) and redraws all rows.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, and that includes
        // RecyclerView.NO_POSITION (-1).
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public UPBaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set only when the first row is created, so it is null before any row has
        // been inflated.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final UPBaseRecyclerHolder holder = new UPBaseRecyclerHolder(view);
        view.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured here, because a
            // recycled holder shows a different item later. It is NO_POSITION while the row is
            // being removed, and such clicks are dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION && parent instanceof RecyclerView) {
                mOnItemClickListener.onItemClick((RecyclerView) parent, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UPBaseRecyclerHolder holder, int position) {
        // This call reads the list directly, unlike getItem. The position passed here always lies
        // below getItemCount.
        convert(holder, mData.get(position), position, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
