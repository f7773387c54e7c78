/*
 * Draws a row of factor titles, each with its result count, and highlights the one at mPosition. A
 * click first sends logged-out users to the login screen; for logged-in users it moves the
 * highlight only when FeatureSwitch.isFeature1003Active returns true, reporting the new index to
 * OnItemClickListener and rebinding every title so the old highlight is cleared. Only the
 * two-argument constructor sets the context and listener that binding and clicks use.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.taf.protocol.DGN.FSearchFactor;

import user.UserManager;

import com.znz.goldfinger.R;

public class UPYZGMTitleTypeAdapter extends RecyclerView.Adapter<UPYZGMTitleTypeAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private FSearchFactor[] mFSearchFactorArray;
    /**
     * Index of the highlighted title; it starts at 0, so the first title is highlighted until
     * setPosition or a click changes it.
     */
    private int mPosition;

    public UPYZGMTitleTypeAdapter() {}

    @Override
    public int getItemCount() {
        return mFSearchFactorArray == null ? 0 : mFSearchFactorArray.length;
    }

    public void setData(FSearchFactor[] fSearchFactors) {
        this.mFSearchFactorArray = fSearchFactors;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new highlight appears on the next bind, such as after setData.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public UPYZGMTitleTypeAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_yz_module_type_title, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView tvType, tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            tvType = itemView.findViewById(R.id.tv_type);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        private void bindView(int position) {
            FSearchFactor fSearchFactor = mFSearchFactorArray[position];
            tvType.setText(fSearchFactor.displayName);
            tvNum.setText(String.valueOf(fSearchFactor.resultNum));
            // A count of 0 hides the number, so titles with no results show only their name.
            tvNum.setVisibility(fSearchFactor.resultNum == 0 ? View.GONE : View.VISIBLE);
            mItemView.setOnClickListener(v -> {
                // The login check comes before the feature check, so a logged-out tap leads to
                // login whether or not the feature is active.
                if (!UserManager.isLoggedIn(mContext)) {
                    UPRouterUtil.openUserLogin(mContext);
                    return;
                }

                if (FeatureSwitch.isFeature1003Active(mContext)) {
                    // The position captured at bind time is used; it matches the row as long as
                    // the data is reset through setData, which rebinds everything.
                    mPosition = position;
                    mItemClickListener.onItemClick(mPosition);
                    notifyDataSetChanged();
                }
            });

            // Both branches set colour and background, which a recycled holder needs to drop the
            // look of the title it showed before.
            if (position == mPosition) {
                tvType.setTextColor(mContext.getResources().getColor(R.color.up_lhzy_selected_title_color));
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.up_stock_factor_item_background));
            } else {
                tvType.setTextColor(mContext.getResources().getColor(R.color.up_lhzy_subtitle_text_color));
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.up_stock_factor_tab_background));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
