/*
 * Shows ranking list entries as rows with stock name, code, three- and five-day change, industry
 * name and the date the stock was chosen. Tapping the industry name opens that industry's quote
 * page. Tapping the row opens the stock, either on the quick page or, when a scene id is set, on a
 * tabbed page carrying that scene id. setData swaps the list and redraws.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.IndicatorSys.RankingListItem;

import java.util.ArrayList;
import java.util.List;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPNewCaseAdapter extends RecyclerView.Adapter<UPNewCaseAdapter.ViewHolder> {
    private List<RankingListItem> mDataList = new ArrayList<>();
    private Context mContext;
    private String mSceneId;

    public UPNewCaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // setData accepts null, which is treated as an empty list.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setData(List<RankingListItem> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void setSceneId(String sceneId) {
        // No redraw is triggered here, so rows already bound keep their old click target until
        // they are bound again; set this before setData to affect every row.
        mSceneId = sceneId;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mDataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.new_case_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStockName, tvStockCode;
        TextView tvThreeChange, tvFiveChange;
        TextView tvIncludeName, tvInDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStockName = itemView.findViewById(IdRes2.stock_name);
            tvStockCode = itemView.findViewById(IdRes2.stock_code);
            tvThreeChange = itemView.findViewById(IdRes2.three_day_change);
            tvFiveChange = itemView.findViewById(IdRes2.five_day_change);
            tvIncludeName = itemView.findViewById(IdRes2.include_name);
            tvInDate = itemView.findViewById(IdRes2.in_date);
        }

        public void bindView(RankingListItem rankingListItem) {
            tvStockName.setText(rankingListItem.stockStat.name);
            tvStockCode.setText(rankingListItem.stockStat.code);
            // Both changes default to 0 so a row with no statistics still shows a value.
            double threeChange = 0;
            double fiveChange = 0;
            String industryName = rankingListItem.stockStat.industryName;
            try {
                // Values are read by day-count keys 3 and 5. A null map or a missing key throws
                // NullPointerException on the chgRate access, which the catch below absorbs.
                threeChange = rankingListItem.stockStat.mapStatInfo.get(3).chgRate;
                fiveChange = rankingListItem.stockStat.mapStatInfo.get(5).chgRate;
            } catch (Exception e) {
                // a missing entry discards the three-day value as well
                threeChange = 0;
            }
            // The rates are divided by 100 before formatting, e.g. 5.2 becomes 0.052.
            ListCellTextBinder.setGradeOnly(tvThreeChange, threeChange / 100);
            ListCellTextBinder.setGradeOnly(tvFiveChange, fiveChange / 100);
            tvIncludeName.setText(industryName);
            // The chosen date is reformatted from the source pattern into the display pattern.
            tvInDate.setText(DateUtils.formatDate(rankingListItem.choosenDate, DateUtils.SOURCE_PATTERN, DateUtils.TARGET_PATTERN));
            tvIncludeName.setOnClickListener(v ->
                    UPRouterUtil.openSingleStockQuick(mContext, 1, rankingListItem.stockStat.industryCode)
            );
            // Listeners are set on every bind, so a recycled row always opens the stock it
            // currently shows.
            if (TextUtils.isEmpty(mSceneId)) {
                itemView.setOnClickListener(v ->
                        UPRouterUtil.openSingleStockQuick(mContext, rankingListItem.stockStat.market, rankingListItem.stockStat.code)
                );
            } else {
                itemView.setOnClickListener(v ->
                        UPRouterUtil.openSingleStockTabEx(mContext, rankingListItem.stockStat.market, rankingListItem.stockStat.code,
                                "101", "31", mSceneId));
            }
        }
    }
}
