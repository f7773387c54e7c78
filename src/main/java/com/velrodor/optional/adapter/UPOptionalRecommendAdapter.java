/*
 * Shows a list of items, each with its name, code and a checkbox, and keeps the checked items in a
 * separate selection list. Every bind sets each checkbox from that list. The mIsBinding flag stops
 * those programmatic setChecked calls from being counted as user input. A user check or uncheck
 * adds or removes the item and rebinds every row. Tapping the row itself opens a quote screen
 * through UPRouterUtil.openSingleStockQuick, using the item stored as the row tag.
 */
package com.velrodor.optional.adapter;

import app.model2.ItemInfo;
import app.quote.api.BaseConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UPRouterUtil;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;
import java.util.List;

public class UPOptionalRecommendAdapter extends RecyclerView.Adapter<UPOptionalRecommendAdapter.ItemViewHolder> {
    private Context mContext;
    private List<ItemInfo> mDataList;
    /**
     * Items in the order they were checked; membership is tested with contains, so it relies on
     * ItemInfo equality.
     */
    private List<ItemInfo> mSelectedDataList;

    private OnSelectionListener mListener;

    // Set while binding so that checkbox updates from binding are not taken as user selection
    private boolean mIsBinding;

    public interface OnSelectionListener {
    }

    public UPOptionalRecommendAdapter(Context context, List<ItemInfo> dataList) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and selectAll work before any setData
        // call.
        mDataList = dataList != null ? dataList : new ArrayList<>();
        mSelectedDataList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public int getSelectedCount() {
        return mSelectedDataList.size();
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes which rows
     * bind as checked.
     */
    public List<ItemInfo> getSelectedDataList() {
        return mSelectedDataList;
    }

    /**
     * true replaces the selection with every current item, and false empties it; the full rebind
     * then sets every checkbox to match.
     */
    public void selectAll(boolean selectAll) {
        mSelectedDataList.clear();
        if (selectAll) {
            mSelectedDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * The selection list is not cleared here, so items chosen from the old list stay in
     * mSelectedDataList.
     */
    public void setData(List<ItemInfo> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectionListener listener) {
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // setChecked fires onCheckedChanged synchronously, so the flag must be raised before any
        // view is updated and lowered only after.
        mIsBinding = true;
        BaseConfig info = mDataList.get(position);
        if (info != null) {
            holder.itemView.setTag(info);
            if (!TextUtils.isEmpty(info.name)) {
                holder.stockNameView.setText(info.name);
                // Long names get a smaller font: a 7-character name is drawn at 12sp and a
                // 6-character name at 14sp. Both branches set the size, because holders are
                // recycled.
                if (info.name.length() > 6) {
                    holder.stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    holder.stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            holder.stockCodeView.setText(info.code);
            // The checked state always comes from the selection list, never from the recycled
            // view.
            holder.checkBox.setChecked(mSelectedDataList.contains(info));
        }
        mIsBinding = false;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(LayoutRes2.recommendItem, parent, false);
        return new ItemViewHolder(convertView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        final TextView stockNameView;
        final TextView stockCodeView;
        final CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(OptionalViewIds.checkBox);
            stockNameView = itemView.findViewById(OptionalViewIds.stockNameView);
            stockCodeView = itemView.findViewById(OptionalViewIds.stockCodeView);
            itemView.setOnClickListener(this);

            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // getAdapterPosition can be NO_POSITION (-1) while layout is changing; the range check
            // drops such events.
            int position = getAdapterPosition();
            if (!mIsBinding && position >= 0 && position < mDataList.size()) {
                ItemInfo info = mDataList.get(position);
                if (info != null) {
                    if (isChecked) {
                        mSelectedDataList.add(info);
                    } else {
                        mSelectedDataList.remove(info);
                    }

                    // Rebinds every row; the binding flag keeps the resulting setChecked calls
                    // from reaching the selection list again.
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Row taps read the item that onBindViewHolder stored as the tag.
            if (v == itemView) {
                BaseConfig info = (ItemInfo) v.getTag();
                if (info != null) {
                    UPRouterUtil.openSingleStockQuick(mContext, info.setCode, info.code);
                }
            } else if (id == OptionalViewIds.checkBox) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }
}
