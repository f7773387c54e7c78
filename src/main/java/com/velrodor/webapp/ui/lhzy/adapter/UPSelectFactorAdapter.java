/*
 * Lists selectable factors from a string array, one row per entry, each entry holding a label and
 * a condition separated by "|". Checking a box writes a combined condition into the single
 * FSearchFactor given to the constructor and hands that same object to the listener, so every row
 * changes one shared instance. Each bind clears the box before attaching a new listener.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.taf.protocol.DFD.FSearchFactor;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPSelectFactorAdapter extends RecyclerView.Adapter<UPSelectFactorAdapter.ViewHolder> {

    private String[] mFactorString;
    private Context mContext;
    /**
     * The listener is called with no null check, so it has to be set before any box can be
     * checked.
     */
    private FactorClickListener mItemClickListener;
    private FSearchFactor mFSearchFactor;

    public UPSelectFactorAdapter(Context context, String[] factorString, FSearchFactor fSearchFactor) {
        mFactorString = factorString;
        mContext = context;
        mFSearchFactor = fSearchFactor;
    }

    @Override
    public int getItemCount() {
        return mFactorString.length;
    }

    public void setOnItemClickListener(FactorClickListener itemOnClickListener) {
        mItemClickListener = itemOnClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.zlhb_search_select_factor_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCbFactor;
        TextView mTvFactor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbFactor = itemView.findViewById(IdRes2.cb_factor);
            mTvFactor = itemView.findViewById(IdRes2.tv_tab);
        }

        public void bindView(int position) {
            // Each entry is "label|condition".
            String[] mFactorDetail = mFactorString[position].split("\\|");
            if(mFactorDetail!=null&&mFactorDetail.length>0){
                mTvFactor.setText(mFactorDetail[0]);
            }
            // The reset runs before the new listener is attached, so it can only reach the
            // recycled row's old listener, which ignores unchecked events.
            mCbFactor.setChecked(false);
            mCbFactor.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    // Entry "A|x>1" sets the condition "lhzy_top_flag=1 and x>1". An entry with no
                    // "|" throws here. Unchecking leaves the last condition in place.
                    mFSearchFactor.condition = "lhzy_top_flag=1 and " + mFactorDetail[1];
                    mItemClickListener.onItemClick(mFSearchFactor);
                }
            });
        }
    }
    public interface FactorClickListener {
        void onItemClick(FSearchFactor data);
    }
}
