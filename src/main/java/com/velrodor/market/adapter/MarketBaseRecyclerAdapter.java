/*
 * Base class for market lists whose rows are Session2 entries. It keeps one shared click listener,
 * which subclasses call with their item list and the tapped position.
 */
package com.velrodor.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.quote.model.Session2;

import java.util.ArrayList;

public abstract class MarketBaseRecyclerAdapter extends RecyclerView.Adapter {

    public OnItemClickListener mListener;

    /**
     * 公共的响应 Listener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    /**
     * Package-private, so only adapters in this package implement it.
     */
    abstract Session2 getItem(int position);

    public abstract ArrayList<Session2> getItemList();

    public interface OnItemClickListener {
        void onItemClick(ArrayList<Session2> stockArrayList, int position);
    }
}
