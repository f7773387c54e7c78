/*
 * Binds one date's footprint entries as stock tiles showing name, code, price and change, plus add
 * and remove buttons for watch group 0. The constructor sorts the given list in place by access
 * time, latest first, and keeps that same list. Each bind asks OptionalDataGateway whether the
 * stock is in group 0 to decide which button shows. When an add or remove reports back, a toast
 * appears and the row is rebound, which repeats the membership check and swaps the buttons.
 * Tapping anywhere on the tile opens the stock's detail page through UPRouterUtil.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.entity.UPFootPrintEntity;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;

import java.util.Collections;
import java.util.List;

import app.market.ChangeColors;
import app.optional.OptionalDataGateway;

/**
 * 我的足迹股票适配器
 */
public class MineFootPrintChildAdapter extends RecyclerView.Adapter<MineFootPrintChildAdapter.MineFootPrintChildHolder> {
    /**
     * The caller's list itself, so the sort done in the constructor is also visible to whoever
     * passed it.
     */
    private final List<UPFootPrintEntity> mDataList;
    private final Context mContext;

    public MineFootPrintChildAdapter(List<UPFootPrintEntity> dataList, Context context) {
        if (dataList != null && !dataList.isEmpty()) {
            // Comparator returns later minus earlier: with access times 100 and 300, compare(100,
            // 300) gives 200, so the 300 entry comes first. Lists with zero entries are skipped.
            Collections.sort(dataList, (resp1, resp2) -> (int) (resp2.getAccessTime() - resp1.getAccessTime()));
        }
        mDataList = dataList;
        mContext = context;
    }

    @Override
    @NonNull
    public MineFootPrintChildHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(UserLayoutIds.mine_foot_print_child_item, viewGroup, false);
        return new MineFootPrintChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineFootPrintChildHolder holder, int position) {
        UPFootPrintEntity child = mDataList.get(position);
        /*
         *处理股票名称
         */
        String stockName = child.getStockName();
        // Names longer than five characters are cut to their first five plus "...", so a
        // seven-character name shows five characters and the ellipsis.
        if (stockName.length() > 5) {
            stockName = stockName.substring(0, 5) + "...";
        }
        holder.UpStockName.setText(stockName);
        holder.UpStockCode.setText(child.getStockId());
        holder.UpStockIncrease.setText(ChangeColors.formatValue(child.getChangeRatio(), 2));
        /*
         * 处理现价
         */
        String indexNewTv = ChangeColors.formatValue(child.getNowPrice(), child.precise);
        holder.UpStockPrice.setText(indexNewTv);
        holder.UpStockPrice.setTextColor(ChangeColors.colorOrDefault(mContext, child.getNowPrice(), child.getYClosePrice()));
        /*
         * 处理涨跌幅
         */
        String indexUpDownTv = StockTextUtil.formatSignedPercent(child.getChangeRatio(), child.getChangeValue());
        holder.UpStockIncrease.setText(indexUpDownTv);
        holder.UpStockIncrease.setTextColor(StockUtils.getChangeColor(mContext, child.getChangeRatio()));

        /*
         * 处理自选添加删除
         */
        boolean isOptional = OptionalDataGateway.hasPositionInGroup(mContext, child.getSetCode(), child.getStockId(), 0);
        holder.mZXAdd.setVisibility(isOptional ? View.GONE : View.VISIBLE);
        holder.mZXDel.setVisibility(isOptional ? View.VISIBLE : View.GONE);

        /*
         * 点击打开个股
         */
        holder.itemView.setOnClickListener(v -> UPRouterUtil.openSingleStockQuick(mContext, child.getSetCode(), child.getStockId()));

        /*
         * 处理自选add&del
         */
        holder.mZXAdd.setOnClickListener(v -> {
            // On the gateway's callback, a toast confirms the add and this row is rebound so the
            // membership check runs again and the buttons swap.
            OptionalDataGateway.addPosition(mContext, child.getSetCode(), child.getStockId(), child.getStockName(), code -> {
                UPToastUtil.show(mContext, UserResourceIdsPrimary.optional_add_tip);
                notifyItemChanged(position);
            });
        });
        holder.mZXDel.setOnClickListener(v -> {
            // Removal mirrors the add path: toast, then rebind this row so the buttons swap back.
            OptionalDataGateway.removePosition(mContext, child.getSetCode(), child.getStockId(), code -> {
                UPToastUtil.show(mContext, UserResourceIdsPrimary.optional_del_tip);
                notifyItemChanged(position);
            });
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Views are found once at creation and reused on every bind of this holder.
     */
    static class MineFootPrintChildHolder extends RecyclerView.ViewHolder {
        private final TextView UpStockName;
        private final TextView UpStockCode;
        private final TextView UpStockPrice;
        private final TextView UpStockIncrease;
        private final ImageView mZXAdd;
        private final ImageView mZXDel;

        public MineFootPrintChildHolder(@NonNull View itemView) {
            super(itemView);
            UpStockName = itemView.findViewById(UserResourceIds.stock_name);
            UpStockCode = itemView.findViewById(UserResourceIds.stock_code);
            UpStockPrice = itemView.findViewById(UserResourceIds.stock_price);
            UpStockIncrease = itemView.findViewById(UserResourceIds.stock_increase);
            mZXAdd = itemView.findViewById(UserResourceIds.optional_add);
            mZXDel = itemView.findViewById(UserResourceIds.optional_del);
        }
    }
}
