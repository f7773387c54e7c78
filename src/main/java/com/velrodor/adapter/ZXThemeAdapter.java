/*
 * Shows up to four themed stock rows in a RecyclerView, each bound from a Result whose comment
 * holds the stock code. setData swaps in the list and redraws every row. refreshHQData later
 * matches incoming Session2 quotes by code, writes the change ratio into each matching row's
 * score, and redraws only the changed rows. Tapping a row opens the single-stock screen for that
 * code.
 */
package com.velrodor.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import model.Result;

import app.quote.model.Session2;

public class ZXThemeAdapter extends RecyclerView.Adapter<ZXThemeAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount and refreshHQData work before setData is called.
     */
    private List<Result> mDataList = new ArrayList<>();
    private Context mContext;

    public ZXThemeAdapter(Context context){
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zx_tcfk_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at four: with six results only positions 0 to 3 are bound.
        return Math.min(mDataList.size(), 4);
    }

    public void refreshHQData(List<Session2> list){
        for (int m = 0;m<mDataList.size();m++){
            Result result = mDataList.get(m);
            for (int i = 0;i < list.size();i++){
                if(result.getComment().equals(list.get(i).code)){
                    // Score stores the ratio scaled by 100, so 0.0235 becomes 2.35, and bindView
                    // divides it back for display. Each matching quote triggers its own row
                    // refresh.
                    result.setScore(list.get(i).changeRatio*100.0);
                    notifyItemChanged(m);
                }
            }
        }
    }

    public void setData(List<Result> list){
        // Keeps the caller's list itself, so later edits to that list appear at the next redraw.
        this.mDataList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStockName;
        TextView tvChangeRadio;
        TextView tvRlFjValue;
        TextView tvLxFjValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStockName = (TextView) itemView.findViewById(R.id.tv_stock_name);
            tvChangeRadio = (TextView) itemView.findViewById(R.id.tv_change_radio_value);
            tvRlFjValue = (TextView) itemView.findViewById(R.id.tv_rlfj_value);
            tvLxFjValue = (TextView) itemView.findViewById(R.id.tv_lxfj_value);
        }

        public void bindView(final Result item) {
            tvStockName.setText(item.getName());
            // The size is reset on every bind because recycled holders keep the previous size. A
            // name over 7 characters gets 12sp, one of 6 or 7 gets 13sp, and one of 5 or fewer
            // gets 15sp.
            if(item.getName().length() > 7){
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else if(item.getName().length() >= 6){
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            }else{
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }
            ListCellTextBinder.setChangeTextAndColor(mContext, tvChangeRadio, item.getScore()/100.0, item.getScore(),item.getScore());
            tvRlFjValue.setText(String.valueOf(item.getRank()));
            tvLxFjValue.setText(String.valueOf(item.getCount()));
            // The listener is replaced on each bind so a reused holder opens the code of its
            // current item.
            itemView.setOnClickListener(view -> {
                UPRouterUtil.openSingleStockTabEx(mContext, 1, item.getComment(), "101", "31", "101");
            });
        }
    }
}
