/*
 * Defines an abstract bottom dialog for stock tools, with a static table from title string ids to
 * icon drawable ids and a list adapter for those titles. The adapter takes an array of title ids
 * plus a title-to-icon map through setData, shows each title with its icon above the text when the
 * map has one, and tags the row view with the title id. One click listener serves every row and
 * reads that tag back to tell rows apart, ignoring untagged rows and a tag of 0.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPCommonBottomDialog;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

public abstract class UPMarketStockBottomToolsDialog extends UPCommonBottomDialog implements View.OnClickListener {
    /**
     * Several alternate titles map to the same icon as their main title, so both variants display
     * one drawable.
     */
    private static final SparseIntArray iconMap = new SparseIntArray();
    static {
        iconMap.put(MarketStringRes.klineTools, TertiaryResIds.klineToolsIcon);
        iconMap.put(MarketStringRes.klineIndicator, TertiaryResIds.klineIndicatorIcon);
        iconMap.put(MarketStringRes.klineInfo, TertiaryResIds.klineInfoIcon);

        iconMap.put(MarketStringRes.tradingGuide, TertiaryResIds.tradingGuideIcon);
        iconMap.put(MarketStringRes.orderSuccess, TertiaryResIds.orderSuccessIcon);
        iconMap.put(MarketStringRes.orderSuccessAlt, TertiaryResIds.orderSuccessIcon);

        iconMap.put(MarketStringRes.recentNotice, TertiaryResIds.recentNoticeIcon);
        iconMap.put(MarketStringRes.importantNotice, TertiaryResIds.importantNoticeIcon);

        iconMap.put(MarketStringRes.techSignal, TertiaryResIds.techSignalIcon);
        iconMap.put(MarketStringRes.techSignalAlt, TertiaryResIds.techSignalIcon);

        iconMap.put(MarketStringRes.stockKlineTools, TertiaryResIds.stockKlineToolsIcon);
        iconMap.put(MarketStringRes.stockKlineIndicator, TertiaryResIds.stockKlineIndicatorIcon);
        iconMap.put(MarketStringRes.stockKlineInfo, TertiaryResIds.stockKlineInfoIcon);

        iconMap.put(MarketStringRes.stockTradingGuide, TertiaryResIds.stockTradingGuideIcon);

        iconMap.put(MarketStringRes.stockTechSignal, TertiaryResIds.stockTechSignalIcon);
        iconMap.put(MarketStringRes.stockOrderSuccess, TertiaryResIds.stockOrderSuccessIcon);

        iconMap.put(MarketStringRes.stockKlineToolsAlt, TertiaryResIds.stockKlineToolsIcon);
        iconMap.put(MarketStringRes.stockKlineIndicatorAlt, TertiaryResIds.stockKlineIndicatorIcon);
        iconMap.put(MarketStringRes.stockTradingGuideAlt, TertiaryResIds.stockTradingGuideIcon);
        iconMap.put(MarketStringRes.stockTechSignalAlt, TertiaryResIds.stockTechSignalIcon);

    }

    private class StockToolsHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        StockToolsHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MarketViewIds.stockToolTitle);
        }
    }

    /**
     * Declares no methods, so it carries nothing back from a row click.
     */
    public interface StockToolsCallback {
    }

    protected UPMarketStockBottomToolsDialog() {
        super(null);
    }

    /**
     * Fills rows from the title array in order, so row position equals array index.
     */
    private class StockToolsAdapter extends RecyclerView.Adapter<StockToolsHolder> implements View.OnClickListener {

        private Context context;
        private int[] titles;
        private SparseIntArray icons;
        StockToolsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A missing tag means the row was never bound, and 0 is not a valid resource id, so
            // both are skipped.
            if (tag == null || (Integer) tag == 0) {
                return;
            }
            // StockToolsCallback declares no method to forward the selected title to
        }

        /**
         * Replacing both arrays is followed by a full refresh, since any row may change.
         */
        public void setData(int[] titles, SparseIntArray icons) {
            this.icons = icons;
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull StockToolsHolder holder, int position) {
            if (getItemCount() > position) {
                holder.titleView.setText(context.getString(titles[position]));
                // -1 is the not-found default, so a title without an icon entry keeps whatever top
                // drawable the recycled row already had.
                if (titles != null && titles.length > position && icons.get(titles[position], -1) != -1) {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(icons.get(titles[position])), null, null);
                }
                // The title id stored here is what onClick reads back.
                holder.itemView.setTag(titles[position]);
            }
        }

        @NonNull
        @Override
        public StockToolsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(MarketLayoutIds.stockToolsItem, parent, false);
            // Attached once at inflation; the tag, not the view instance, says which title was
            // clicked.
            view.setOnClickListener(this);
            return new StockToolsHolder(view);
        }
    }
}
