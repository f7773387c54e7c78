/*
 * Wraps one row view and caches child view lookups by id in a SparseArray, so a recycled row calls
 * findViewById once per id however often it is bound again. Every setter fetches its view through
 * getView and returns this, so convert can chain several calls on one holder.
 */
package com.velrodor.common.webview.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;

/**
 * Row holder of UPBaseRecyclerAdapter that caches the looked-up child views by id.
 */
public class UPBaseRecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public UPBaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the caller's assignment, so asking for the wrong view class
     * fails with a ClassCastException at the caller. An id that is missing from the row is stored
     * as null, which reads back as null, so it is looked up again on every call.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public UPBaseRecyclerHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public UPBaseRecyclerHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public UPBaseRecyclerHolder setVisible(int viewId, boolean visible) {
        // GONE is used instead of INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public UPBaseRecyclerHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Loads the image at url, showing placeholderResId while loading and on failure.
     */
    public UPBaseRecyclerHolder setImageByUrl(int viewId, String url, int placeholderResId) {
        ImageView view = getView(viewId);
        UPImageLoader.load(view.getContext(), url).placeholder(placeholderResId).error(placeholderResId).into(view);
        return this;
    }
}
