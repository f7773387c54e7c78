/*
 * Lists concept sectors inline, each as its name with an optional type icon. The backing array is
 * replaced wholesale by setData. getItemViewType returns the position, so each row has its own
 * view type and a holder is never reused for a different position.
 */
package com.velrodor.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.taf.protocol.GarlaZo.FBlkStormEyeSimpleInfo;

public class MarketConceptPlateAdapter extends RecyclerView.Adapter<MarketConceptPlateAdapter.ViewHolder> {
    /**
     * Null until setData runs, and getItemCount reports 0 while it is null.
     */
    private FBlkStormEyeSimpleInfo[] mStormDataArray;

    @Override
    public int getItemCount() {
        return mStormDataArray == null ? 0 : mStormDataArray.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a distinct view type, so RecyclerView only recycles a holder into the
        // same position.
        return position;
    }

    public void setData(FBlkStormEyeSimpleInfo[] stormArray) {
        this.mStormDataArray = stormArray;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mStormDataArray[position], position);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(MarketLayoutIds.conceptPlateItem, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgConceptPlate;
        TextView tvConceptPlate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvConceptPlate = itemView.findViewById(MarketViewIds.conceptPlateName);
            imgConceptPlate = itemView.findViewById(MarketViewIds.conceptPlateIcon);
        }

        public void bindView(FBlkStormEyeSimpleInfo fBlkStormEyeSimpleInfo, int position) {
            // Every row after the first gets a "、" prefix, so the names read as one enumerated
            // list.
            if (position == 0) {
                tvConceptPlate.setText(fBlkStormEyeSimpleInfo.simpleInfo.sName);
            } else {
                tvConceptPlate.setText("、".concat(fBlkStormEyeSimpleInfo.simpleInfo.sName));
            }

            // The icon is hidden first, so any eType other than 1 or 2 ends with no icon.
            imgConceptPlate.setVisibility(View.GONE);
            if (fBlkStormEyeSimpleInfo.eType == 0) {
                imgConceptPlate.setVisibility(View.GONE);
            } else if (fBlkStormEyeSimpleInfo.eType == 1) {
                imgConceptPlate.setVisibility(View.VISIBLE);
                imgConceptPlate.setImageResource(TertiaryResIds.conceptTypeOneIcon);
            } else if (fBlkStormEyeSimpleInfo.eType == 2) {
                imgConceptPlate.setVisibility(View.VISIBLE);
                imgConceptPlate.setImageResource(TertiaryResIds.conceptTypeTwoIcon);
            }
        }
    }
}
