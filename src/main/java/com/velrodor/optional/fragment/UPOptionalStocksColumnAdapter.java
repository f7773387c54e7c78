/*
 * Shows quote sessions as cards with name, latest price, signed change ratio, a header colored by
 * the change and an intraday trend chart. Tapping a card opens the stock list at that card's
 * position. setDataList copies the given list into the adapter's own. Each bind reads from that
 * copy, tags the card with its position and feeds the session to a trend view whose chart is built
 * once per holder.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.market.ChangeColors;
import app.quote.api.Schedule;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;

import chart.TimeLineChart;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.ArrayList;
import java.util.List;

class UPOptionalStocksColumnAdapter extends RecyclerView.Adapter<UPOptionalStocksColumnAdapter.StocksColumnHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Session2> mDataList = new ArrayList<>();

    public UPOptionalStocksColumnAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; null
     * empties it.
     */
    public void setDataList(List<Session2> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StocksColumnHolder stocksColumnHolder, int position) {
        // Skips positions past the end and null entries, which leaves the recycled card's old
        // content in place.
        if (getItemCount() <= position) {
            return;
        }

        Session2 stock = mDataList.get(position);
        if (stock == null) {
            return;
        }

        // 设置股票名
        String name = StockUtils.getDisplayName(stock).trim();
        if (!TextUtils.isEmpty(name)) {
            stocksColumnHolder.nameView.setText(name);
        } else {
            // Empty or whitespace-only names show "--".
            stocksColumnHolder.nameView.setText("--");
        }

        // 最新价
        stocksColumnHolder.priceView.setText(ChangeColors.formatValue(stock.nowPrice, stock.precision));

        // 涨幅
        stocksColumnHolder.changeRatioView.setText(StockTextUtil.formatSignedPercent(stock.changeRatio, stock.change));
        stocksColumnHolder.headerView.setBackgroundColor(
                StockUtils.getChangeColor(mContext, stock.change));

        // 绘制分时图
        TimeLineChart timeLineChart = (TimeLineChart) stocksColumnHolder.trendView.getMainRender();
        // Flag 2 is removed from the chart for the listed category, origin-category and market
        // cases and added for all others. It must be set on every bind because holders are reused.
        if (StatusCodes.isCode6To8(stock.category) || stock.category == 18 ||
                (StatusCodes.isCode28Or29(stock.origCategory) && stock.setCode == 1) ||
                (StatusCodes.isLevelZeroOrOneWithFive(stock.setCode, stock.category) && TextUtils.isEmpty(stock.tag) && stock.stockCount <= 0)) {
            timeLineChart.removeFlags(2);
        } else {
            timeLineChart.addFlags(2);
        }
        stocksColumnHolder.trendView.setData(stock);
        List<Schedule> scheduleList = new ArrayList<>();
        // The zone is given the refPrice as its interval before being passed on, which changes the
        // Session2 object itself.
        if (stock.zone != null) {
            stock.zone.interval = stock.refPrice;
            scheduleList.add(stock.zone);
        }
        // The list holds the zone alone, or is empty when the session has none.
        stocksColumnHolder.trendView.setMinuteData(1, scheduleList);

        // onClick reads this position tag to pick the entry.
        stocksColumnHolder.itemView.setTag(position);
        stocksColumnHolder.trendView.setTag(position);
    }

    @NonNull
    @Override
    public StocksColumnHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(LayoutRes2.optional_stocks_column_item, viewGroup, false);
        StocksColumnHolder holder = new StocksColumnHolder(view);
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored, and a stale position past the end of the current list
        // is dropped.
        if (v.getTag() != null) {
            int position = (Integer) v.getTag();
            if (position < mDataList.size()) {
                UPRouterUtil.openStockList(mContext, mDataList, position);
            }
        }
    }

    class StocksColumnHolder extends RecyclerView.ViewHolder {
        ViewGroup headerView;
        TextView nameView;
        TextView priceView;
        TextView changeRatioView;
        UPMarketUIStockTrendView trendView;

        /**
         * Builds the chart once per holder with flags 128, 512 and 256 fixed; only flag 2 changes
         * per bind.
         */
        StocksColumnHolder(@NonNull View itemView) {
            super(itemView);
            headerView = (ViewGroup) itemView.findViewById(OptionalViewIds.stocks_column_header);
            nameView = (TextView) itemView.findViewById(OptionalViewIds.stocks_column_name);
            priceView = (TextView) itemView.findViewById(OptionalViewIds.stocks_column_price);
            changeRatioView = (TextView) itemView.findViewById(OptionalViewIds.stocks_column_change_ratio);
            trendView = (UPMarketUIStockTrendView) itemView.findViewById(OptionalViewIds.stocks_column_trend);

            trendView.setLongClickEnabled(false);
            trendView.setPaintFont(FontUtils.getDefaultTypeface(mContext));

            TimeLineChart timeLineChart = new TimeLineChart(mContext, trendView, 3);
            timeLineChart.addFlags(128);
            timeLineChart.addFlags(512);
            timeLineChart.addFlags(256);
            trendView.setRenderers(timeLineChart);
        }
    }
}
