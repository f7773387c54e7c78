/*
 * Abstract base, on top of BaseDialog, for a dialog that lists index ids in a RecyclerView. It
 * adds a row holder and an adapter. The adapter keeps the id list and a current id, and setData
 * sets both and also copies the current id into the selected id.
 */
package com.velrodor.market.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.znz.goldfinger.R;

import java.util.ArrayList;

public abstract class UPMarketStockIndexChooseDialog extends BaseDialog implements View.OnClickListener {

    public interface ChooseDialogListener {
    }

    protected UPMarketStockIndexChooseDialog() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    /**
     * 指标列表项
     */
    private class IndexChooseHolder extends RecyclerView.ViewHolder {
        TextView indexNameView;
        TextView tagView;
        ImageView indexVip;

        /**
         * Looks up the name, tag and VIP views once for each row view, so rebinding does not
         * search again.
         */
        IndexChooseHolder(@NonNull View itemView) {
            super(itemView);
            indexNameView = (TextView) itemView.findViewById(R.id.up_market_index_name_view);
            tagView = (TextView) itemView.findViewById(R.id.up_market_index_tag_view);
            indexVip = (ImageView) itemView.findViewById(R.id.up_market_index_vip);
        }
    }


    @Override
    protected void initView(View parent) {
        throw new AbstractMethodError();
    }

    /**
     * 适配器
     */
    private class IndexChooseAdapter extends RecyclerView.Adapter<IndexChooseHolder> implements View.OnClickListener {
        /**
         * Null until setData runs; getItemCount treats null as an empty list.
         */
        private ArrayList<Integer> mIndexList;
        private int mCurIndex;
        private int mSelectedIndex;

        @NonNull
        @Override
        public IndexChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            throw null;
        }

        @Override
        public void onBindViewHolder(@NonNull IndexChooseHolder holder, int position) {
            // Skips positions past the end of the list.
            if (getItemCount() <= position) {
                return;
            }
            int period = mIndexList.get(position);
            throw null;
        }

        @Override
        public int getItemCount() {
            return mIndexList == null ? 0 : mIndexList.size();
        }

        @Override
        public void onClick(View v) {
            ((Integer) v.getTag()).intValue();
            throw null;
        }

        /**
         * The caller's list is stored by reference, not copied. Both the current and the selected
         * id start at currentId, and notifyDataSetChanged rebinds every row.
         */
        public void setData(ArrayList<Integer> indexList, int currentId) {
            this.mIndexList = indexList;
            this.mCurIndex = currentId;
            mSelectedIndex = currentId;
            notifyDataSetChanged();
        }
    }
}
