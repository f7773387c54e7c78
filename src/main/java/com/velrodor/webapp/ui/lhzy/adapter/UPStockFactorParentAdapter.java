/*
 * Groups search factors by conditionType and shows one RecyclerView row per type, each with a
 * title, a count and a GridView of that type's factors through a FactorGridAdapter. setData
 * rebuilds the grouping and notifies, and row positions map to types in ascending key order.
 * Tapping a title flips an expand flag kept as the title view's tag and passes it to that row's
 * grid adapter. The callback given to the constructor is handed to every grid adapter.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.taf.protocol.DFD.FSearchFactor;

import java.util.ArrayList;
import java.util.List;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class UPStockFactorParentAdapter extends RecyclerView.Adapter<UPStockFactorParentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * SparseArray keeps keys sorted, so rows follow ascending type whatever the input order.
     * Example: types 3, 1, 3 give a row for type 1 with 1 factor, then type 3 with 2 factors.
     */
    SparseArray<List<FSearchFactor>> mFSearchFactorArray = new SparseArray<>();

    private FactorGridAdapter.OnStockFactorChangedListener mCallback;

    public UPStockFactorParentAdapter(Context context, FactorGridAdapter.OnStockFactorChangedListener callback) {
        this.mContext = context;
        mCallback = callback;
    }

    /**
     * Holds the list last passed to setData, kept by reference.
     */
    public List<FSearchFactor> mTotalFactorList;

    @Override
    public int getItemCount() {
        return mFSearchFactorArray.size();
    }

    // Groups the factors by their condition type.
    public void setData(List<FSearchFactor> list) {
        mTotalFactorList = list;
        mFSearchFactorArray.clear();
        List<FSearchFactor> fSearchFactorList;
        for (int i = 0; i < list.size(); i++) {
            FSearchFactor factor = list.get(i);
            // The first factor of a type creates its list; later factors of that type are appended
            // in input order.
            if (mFSearchFactorArray.get(factor.conditionType) == null) {
                fSearchFactorList = new ArrayList<>();
                fSearchFactorList.add(factor);
                mFSearchFactorArray.put(factor.conditionType, fSearchFactorList);
            } else {
                mFSearchFactorArray.get(factor.conditionType).add(factor);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mContext, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.zlhb_stock_factor_parent_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        GridView mGridView;
        LinearLayout mTitleLayout;
        ImageView mImgMore;
        TextView mTitleType;
        TextView mTitleTypeNum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mGridView = itemView.findViewById(IdRes2.gv_child);
            mTitleLayout = itemView.findViewById(IdRes2.layout_title);
            mImgMore = itemView.findViewById(IdRes2.img_more);
            mTitleType = itemView.findViewById(IdRes2.tv_title_type);
            mTitleTypeNum = itemView.findViewById(IdRes2.tv_title_type_num);
        }

        public void bindView(Context context, int position) {
            int type = mFSearchFactorArray.keyAt(position);
            // Types other than 1, 2 and 3 leave the title text unchanged.
            if (type == 1) {
                mTitleType.setText("席位条件");
            } else if (type == 2) {
                mTitleType.setText("资金模型");
            } else if (type == 3) {
                mTitleType.setText("明星席位");
            }
            // The expand flag lives on the title view's tag, so a recycled row starts in the state
            // its view last had; no tag means collapsed.
            boolean isExpand = mTitleLayout.getTag() != null && (boolean) mTitleLayout.getTag();
            // Each bind creates a new grid adapter, and the click listener below captures this
            // one.
            FactorGridAdapter adapter = new FactorGridAdapter(context, mCallback, isExpand);
            adapter.setFactors(mFSearchFactorArray.get(type));
            mGridView.setAdapter(adapter);
            mTitleTypeNum.setText(String.valueOf(mFSearchFactorArray.get(type).size()));
            mTitleLayout.setOnClickListener(v -> {
                // The flag is read again at click time, so each tap toggles the current state.
                boolean isExpand1 = v.getTag() != null && (boolean) v.getTag();
                if (isExpand1) {
                    mImgMore.setImageResource(DrawableRes2.ic_arrow_down_gray);
                    v.setTag(false);
                    adapter.setExpanded(false);
                } else {
                    mImgMore.setImageResource(DrawableRes2.ic_arrow_up_gray);
                    v.setTag(true);
                    adapter.setExpanded(true);
                }
            });
        }
    }
}
