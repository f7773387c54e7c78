/*
 * Shows a list of FundFlowSignal entries in a RecyclerView, one inflated row per entry with a
 * title, a description and a type image. Each row's header toggles the row's detail section when
 * clicked. The header view's tag remembers the state, and the detail area, the divider line and
 * the state icon are switched together. The adapter keeps the list it was given and reads it
 * directly for both count and binding, so a caller that changes that list must notify the adapter
 * itself.
 */
package com.velrodor.webapp.ui.north.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import app.fundflow.FundFlowSignal;

public class UPNorthParamsAdapter extends RecyclerView.Adapter<UPNorthParamsAdapter.ViewHolder> {
    /**
     * Assigned by reference in the constructor and read on every count and bind, so it must not be
     * null.
     */
    private List<FundFlowSignal> mData;

    public UPNorthParamsAdapter(List<FundFlowSignal> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mData.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.up_ms_item_params, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle, mTvDesc;
        ImageView mImgDesc, mImgState;
        LinearLayout mLlHead, mLlDetail;
        View mViewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(IdRes2.tvTitle);
            mTvDesc = itemView.findViewById(IdRes2.tvDesc);
            mImgDesc = itemView.findViewById(IdRes2.imgDesc);
            mLlHead = itemView.findViewById(IdRes2.llHead);
            mLlDetail = itemView.findViewById(IdRes2.llDetail);
            mImgState = itemView.findViewById(IdRes2.imgState);
            mViewLine = itemView.findViewById(IdRes2.viewLine);
        }

        public void bindView(FundFlowSignal connectDataModel) {
            mTvTitle.setText(connectDataModel.getName());
            mTvDesc.setText(connectDataModel.getDescription());
            // getType is passed straight to setImageResource, so it must hold a drawable resource
            // id.
            mImgDesc.setImageResource(connectDataModel.getType());

            // The tag holds the collapsed state of the detail section
            mLlHead.setOnClickListener(v -> {
                // A null tag falls to the else branch, so the first click on a fresh header hides
                // the detail and stores true, and the next click shows it again. bindView never
                // resets the tag, so a recycled header carries over the toggle state it last had.
                if (v.getTag() != null && (boolean) v.getTag()) {
                    mLlDetail.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.GONE);
                    mImgState.setImageResource(DrawableRes2.webapp_bottom_icon_download);
                    v.setTag(false);
                } else {
                    mLlDetail.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.VISIBLE);
                    mImgState.setImageResource(DrawableRes2.webapp_top_download);
                    v.setTag(true);
                }
            });
        }
    }

}
