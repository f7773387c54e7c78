/*
 * Shows global market quotes in a fixed order, which comes from the ordered list given at
 * construction. Each setData call caches the incoming quotes by code. The visible list is then
 * rebuilt in that order, using a cached quote where one exists and the constructor's entry
 * otherwise. Rows with an empty name fall back to a code-to-name map built from two paired
 * string-array resources.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.MarketLayoutIds;
import app.quote.api.BaseConfig;
import app.quote.model.Session2;
import app.market.ChangeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketGlobalListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    private final ArrayList<Session2> mDataList = new ArrayList<>();
    private final ArrayList<Session2> mOrderedDataList;
    /**
     * Keyed by code and kept across setData calls: a newer quote replaces an older one with the
     * same code, and codes never leave the cache.
     */
    private final HashMap<String, Session2> mDataCache = new HashMap<>();
    private final int[] mOrderedIconArray;
    /**
     * Maps a code to its display name, built from the globalCodes and globalNames resource arrays.
     */
    private final HashMap<String, String> nameCodeMap;

    public MarketGlobalListAdapter(Context context, int[] iconArray, List<Session2> orderedList) {
        mContext = context;
        mOrderedIconArray = iconArray;
        // Taken as a copy, so later changes to the caller's list do not alter the display order.
        mOrderedDataList = new ArrayList<>(orderedList);
        nameCodeMap = new HashMap<>();
        String[] nameStrRes = context.getResources().getStringArray(PrimaryResIds.globalNames);
        String[] nameCodeRes = context.getResources().getStringArray(PrimaryResIds.globalCodes);
        // The two arrays pair up by index. The loop runs over the names array, so the codes array
        // needs at least as many entries.
        for (int i = 0; i < nameStrRes.length; i++) {
            nameCodeMap.put(nameCodeRes[i] , nameStrRes[i]);
        }
    }

    @Override
    public Session2 getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ArrayList<Session2> getItemList() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder h = (MyViewHolder) holder;
        // Only fields available on the BaseConfig type are read here, even though the list holds
        // Session2 values.
        BaseConfig item = getItem(position);
        if (item == null) {
            return;
        }

        //处理名称为空的情况
        String name = item.name;
        // The resource name is used only when the quote's own name is empty and the map has a
        // non-empty name for this code; otherwise the original, possibly empty, name is shown.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameCodeMap.get(item.code))) {
            name = nameCodeMap.get(item.code);
        }
        h.name.setText(name);
        h.code.setText(TextUtils.isEmpty(item.code) ? "--" : item.code);
        h.price.setText(ChangeColors.formatValue(item.nowPrice, item.precision));
        h.ratio.setText(ChangeFormatUtil.formatChange(item.refPrice, item.change, item.nowPrice));
        int changeColor = ChangeColors.colorFor(mContext, item.change);
        h.price.setTextColor(changeColor);
        h.ratio.setTextColor(changeColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(MarketLayoutIds.globalListItem, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(holder);
        return holder;
    }

    public void setData(List<Session2> data) {
        // A null update is ignored and leaves the current rows unchanged.
        if (data == null) {
            return;
        }
        for (Session2 minuteData : data) {
            mDataCache.put(minuteData.code, minuteData);
        }
        mDataList.clear();
        // For example, with an order of A, B, C and an update holding only B, the rows are A from
        // the ordered list, fresh B, and C from the ordered list. Codes that are absent from the
        // order are cached but never shown.
        for (Session2 s : mOrderedDataList) {
            Session2 cachedData = mDataCache.get(s.code);
            if (cachedData != null) {
                // 缓存里有，加入缓存的股票数据
                mDataList.add(cachedData);
            } else {
                // 缓存没有，加入有序列表中的股票数据
                mDataList.add(s);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Goes back to the construction-time entries without clearing the cache, so the next setData
     * shows the cached quotes again.
     */
    public void showOrderedData() {
        mDataList.clear();
        mDataList.addAll(mOrderedDataList);
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View icon;
        final TextView name; // 名称
        final TextView code; // 代码
        final TextView price; // 当前价格
        final TextView ratio; // 涨跌幅

        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(MarketViewIds.icon);
            name = (TextView) itemView.findViewById(MarketViewIds.name);
            code = (TextView) itemView.findViewById(MarketViewIds.code);
            price = (TextView) itemView.findViewById(MarketViewIds.price);
            ratio = (TextView) itemView.findViewById(MarketViewIds.ratio);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }

    }
}
