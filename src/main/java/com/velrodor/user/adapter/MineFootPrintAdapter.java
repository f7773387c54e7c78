/*
 * Shows browsing footprints grouped by date: the outer list has one row per date key, and each row
 * holds a nested three-column grid filled by MineFootPrintChildAdapter with that date's entries.
 * setDataMap stores the map, rebuilds mDateList from its keys and sorts the keys with the latest
 * date first. getItemCount and onBindViewHolder read rows by index from mDateList, then use the
 * key to fetch that row's entries from mDataMap. clearData empties both structures in the same
 * call so they stay in step.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.entity.UPFootPrintEntity;
import com.velrodor.user.UserDimenIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.common.widget.GridSpaceItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velrodor.common.util.DateUtils;

/**
 * 我的足迹日期适配器
 */
public class MineFootPrintAdapter extends RecyclerView.Adapter<MineFootPrintAdapter.MineFootPrintHolder> {
    private static final String TAG = "MineFootPrintAdapter";
    /**
     * Entries for each date key; the key string is also the text shown in the row header.
     */
    private HashMap<String, List<UPFootPrintEntity>> mDataMap;
    private Context mContext;
    /**
     * Date keys in display order; outer position n shows mDateList.get(n) and the entries stored
     * under it.
     */
    List<String> mDateList;

    public MineFootPrintAdapter(Context context) {
        mDataMap = new HashMap<>();
        mDateList = new ArrayList<>();
        mContext = context;
    }

    public void clearData() {
        // mDataMap may be null after setDataMap(null), hence the check; mDateList is never
        // reassigned, so it needs none.
        if (mDataMap != null) {
            mDataMap.clear();
        }
        mDateList.clear();
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MineFootPrintHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(UserLayoutIds.mine_foot_print_item, viewGroup, false);
        return new MineFootPrintHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineFootPrintHolder holder, int position) {
        // Span count 3 matches the column count given to the grid decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holder.mRvFootPointType.setLayoutManager(layoutManager);

        // 防止 item 由于复用导致添加多次ItemDecoration
        int space = mContext.getResources().getDimensionPixelSize(UserDimenIds.foot_print_grid_space);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(3, space, space);
        // Only the first bind of a holder's grid adds a decoration; later binds of the same
        // recycled view see the tag and keep that one.
        if (holder.mRvFootPointType.getTag() == null) {
            holder.mRvFootPointType.addItemDecoration(decoration);
            holder.mRvFootPointType.setTag(decoration);
        }
        String dateKey = mDateList.get(position);
        holder.mTvFootPointTime.setText(dateKey);
        // A new child adapter on each bind; its constructor sorts the list fetched from mDataMap
        // in place, so the map's own lists get reordered by access time.
        MineFootPrintChildAdapter adapter = new MineFootPrintChildAdapter(mDataMap.get(dateKey), mContext);
        holder.mRvFootPointType.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Row count comes from the key list, so it always matches the rows onBindViewHolder can look up.
        return mDateList.size();
    }

    /**
     * The passed map is kept by reference, not copied, so later changes to it by the caller show
     * up here. A null map leaves mDateList empty, so no rows are shown.
     */
    public void setDataMap(HashMap<String, List<UPFootPrintEntity>> dataMap) {
        mDataMap = dataMap;
        mDateList.clear();
        if (mDataMap != null && mDataMap.size() > 0) {
            for (Map.Entry<String, List<UPFootPrintEntity>> entry : mDataMap.entrySet()) {
                mDateList.add(entry.getKey());
            }
        }
        // Each key is parsed with DateUtils.dateFormat and compared as date2 against date1, giving
        // descending order, so a later day sorts ahead of an earlier one. A key that fails to
        // parse compares as equal, which leaves its place to the sort.
        Collections.sort(mDateList, (s1, s2) -> {
            int res = 0;
            try {
                Date date1 = DateUtils.dateFormat.parse(s1);
                Date date2 = DateUtils.dateFormat.parse(s2);
                if (date2 != null && date2 != null) {
                    res = date2.compareTo(date1);
                }
            } catch (ParseException e) {
                res = 0;
            }
            return res;
        });
        // Full refresh, since the whole key set may have changed.
        notifyDataSetChanged();
    }

    class MineFootPrintHolder extends RecyclerView.ViewHolder {
        TextView mTvFootPointTime;
        RecyclerView mRvFootPointType;

        public MineFootPrintHolder(@NonNull View itemView) {
            super(itemView);
            mTvFootPointTime = itemView.findViewById(UserResourceIds.foot_print_time);
            mRvFootPointType = itemView.findViewById(UserResourceIds.foot_print_list);
        }
    }
}
