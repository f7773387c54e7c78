/*
 * Declares the contract for a RecyclerView adapter over Session2 items, exposing lookup by
 * position and the full item list, plus an item-click listener slot.
 */
package com.velrodor.optional.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.quote.model.Session2;

public abstract class UPOptionalBaseRecyclerAdapter extends RecyclerView.Adapter {
    public OnItemClickListener mListener;

    abstract Session2 getItem(int pos);
    public abstract ArrayList<Session2> getItemList();
    public interface OnItemClickListener{

    }

    public void setOnItemClickListener(OnItemClickListener listener){

    }
}
