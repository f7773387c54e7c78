/*
 * Shows sector rows in a RecyclerView. Each row has the sector's name and change, its leading
 * stock and that stock's change, and rise/equal/fall counts. setData replaces the backing list as
 * a whole and refreshes every row. Taps go through the inherited listener together with the live
 * list and the adapter position.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketRiseFallRateView;

import app.market.ChangeColors;
import app.quote.model.Session2;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块Adapter
 */

public class MarketBlockListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;

    private final ArrayList<Session2> mDataList;

    public MarketBlockListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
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
        // Returns the backing list itself, not a copy, so a listener holds the same list that
        // setData later clears and refills.
        return mDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        Session2 item = getItem(position);
        // A null entry returns early and leaves the recycled holder showing its previous contents.
        if (item == null) {
            return;
        }
        vh.nameView.setText(ChangeColors.orDash(item.name));
        vh.changeView.setText(StockTextUtil.formatSignedPercentOrDash(item.changeRatio, item.change,  item.nowPrice));

        vh.volumeView.setText(ChangeColors.orDash(item.leadName));
        vh.amountView.setText(StockTextUtil.formatSignedPercentOrDash(item.leadChangeRatio, item.leadChangeValue, item.leadPrice));

        // The three counts are handed to MarketRiseFallRateView, which draws the rise/equal/fall
        // breakdown.
        vh.rateView.setCounts(item.riseCount, item.equalCount, item.fallCount);

        // Names longer than five characters drop to 15sp, otherwise 17sp. Both branches set a size
        // because holders are recycled between rows of different lengths.
        if (vh.nameView.getText().length() > 5) {
            vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        // The colors come from ChangeColors using the change values, the sector's for column 2 and
        // the leading stock's for column 4.
        vh.changeView.setTextColor(ChangeColors.colorFor(mContext,  item.change));
        vh.amountView.setTextColor(ChangeColors.colorFor(mContext, item.leadChangeValue));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MarketLayoutIds.blockListItem, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        // The holder itself handles taps on the whole row.
        view.setOnClickListener(vh);
        return vh;
    }

    /**
     * 更新数据
     *
     * @param data 数据
     */
    public void setData(List<Session2> data) {
        // The list is cleared before the null check, so setData(null) empties the list.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        final TextView changeView;
        final TextView volumeView;
        final TextView amountView;
        final MarketRiseFallRateView rateView;

        MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(MarketViewIds.textColumn1);
            changeView = itemView.findViewById(MarketViewIds.textColumn2);
            volumeView = itemView.findViewById(MarketViewIds.textColumn3);
            amountView = itemView.findViewById(MarketViewIds.textColumn4);
            rateView = itemView.findViewById(MarketViewIds.riseFallRateView);
        }

        @Override
        public void onClick(View v) {
            // The position is passed on as is. RecyclerView reports NO_POSITION (-1) while a row
            // is pending removal.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
