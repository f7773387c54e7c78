/*
 * Shows the constituent stocks of a list in a RecyclerView framed by two extra rows: position 0 is
 * an empty-state row and the last position is a footer row. DataDelegate wraps the stocks in
 * RowItem objects and owns the two shared marker items. setStocks sets their flags so the empty
 * row shows only with no stocks and the footer only with some. A hidden marker row is collapsed to
 * a 1×1 GONE view. mListType chooses what the fourth column shows. Taps on a stock row reach the
 * listener with a fresh stock list and that stock's index, and a footer tap calls onMoreItemClick.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.AppContextHolder;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;

import app.market.ChangeColors;
import app.market.chip.MarketDataUtils;
import app.quote.model.Session2;

import java.util.ArrayList;
import java.util.List;

import app.util3.NumberFormatter;

public class MarketConstituentAdapter extends RecyclerView.Adapter <MarketConstituentAdapter.MarketConstituentBaseHolder>
{

    private Context mContext;
    private DataDelegate mDataDelegate;
    private OnConstituentClickListener mListener;
    /**
     * When this is 2, the fourth column shows turnover rate. Any other value shows the percent
     * change, or a status label for trade status 3.
     */
    int mListType = 0;

    public MarketConstituentAdapter(Context context, OnConstituentClickListener listener)
    {
        mContext = context;
        mListener = listener;
        mDataDelegate = new DataDelegate();
    }

    /**
     * Builds a new list on each call, so callers may keep it or change it freely.
     */
    private ArrayList<Session2> getStockList() {
        return mDataDelegate.getStockList2();
    }

    public int getDataCount() {
        return mDataDelegate.getStockCount();
    }

    RowItem getItem(int position) {
        return mDataDelegate.getRow(position);
    }

    @Override
    public int getItemCount() {
        return mDataDelegate.getRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With no stocks the count is 2, so position 0 is the empty row and position 1 is the
        // footer. Position 0 is tested first.
        if (position == 0) {
            return MarketConstituentBaseHolder.TYPE_EMPTY;
        } else if (position == getItemCount() - 1) {
            return MarketConstituentBaseHolder.TYPE_FOOTER;
        } else {
            return MarketConstituentBaseHolder.TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(MarketConstituentBaseHolder holder, int position) {
        RowItem item = getItem(position);
        // getRow returns null only for a position outside the rows, and that row is then left
        // unbound.
        if (item != null) {
            holder.bindData(item);
        }
    }

    @Override
    public MarketConstituentBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MarketConstituentBaseHolder.TYPE_EMPTY) {
            return MarketConstituentEmptyHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else if (viewType == MarketConstituentBaseHolder.TYPE_FOOTER) {
            return MarketConstituentFooterHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else {
            return MarketConstituentNormalHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        }
    }

    /**
     * 更新数据
     *
     * @param data 数据
     */
    public void setData(List<Session2> data) {
        mDataDelegate.setStocks(data);
        notifyDataSetChanged();
    }

    /***
     * 更新列表类型
     * @param listType
     */
    public void setIndexChange(int listType)
    {
        // Rebinding every row is what switches the fourth column over to the new list type.
        mListType = listType;
        notifyDataSetChanged();
    }

    static class RowItem {
        Session2 stock;
        boolean showEmpty = false;
        /**
         * Until setData runs, these defaults leave the empty row hidden and the footer shown, even
         * though there are no stocks.
         */
        boolean showFooter = true;

        RowItem(Session2 stock) {
            this.stock = stock;
        }
    }

    public class DataDelegate {
        private ArrayList<RowItem> stockItems;
        private RowItem emptyItem;
        private RowItem footerItem;

        DataDelegate() {
            emptyItem = new RowItem(null);
            footerItem = new RowItem(null);
            stockItems = new ArrayList<>();
        }

        private List<RowItem> toRowItems(List<Session2> stocks) {
            List<RowItem> itemList = new ArrayList<>();
            for (Session2 stock : stocks) {
                itemList.add(new RowItem(stock));
            }
            return itemList;
        }

        int getStockCount() {
            return stockItems.size();
        }

        public RowItem getRow(int position) {
            // The footer is checked first. With 3 stocks, row 0 is the empty item, rows 1 to 3 map
            // to stockItems 0 to 2, and row 4 is the footer.
            if (position == (stockItems.size() + 1)) {
                return footerItem;
            } else if (position == 0) {
                return emptyItem;
            } else {
                int index = position - 1;
                // Any other position, such as -1 from a row pending removal, gives -2 here and
                // returns null.
                if (index < 0 || index >= stockItems.size()) {
                    return null;
                }
                return stockItems.get(index);
            }
        }

        public int getRowCount() {
            return stockItems.size() + 2;  // 2表示两头各多出来的一项头和尾
        }

        /**
         * The new list holds the same Session2 objects as the rows, which lets gotoStockActivity
         * find a tapped stock with indexOf.
         */
        ArrayList<Session2> getStockList2() {
            ArrayList<Session2> stocks = new ArrayList<>();
            for (RowItem item : stockItems) {
                stocks.add(item.stock);
            }
            return stocks;
        }

        void setStocks(List<Session2> stocks) {
            stockItems.clear();
            // Null and empty input both leave zero stock rows.
            if (stocks != null && !stocks.isEmpty()) {
                List<RowItem> items = toRowItems(stocks);
                stockItems.addAll(items);
            }
            // The flags live on the shared marker items and are read only at bind time, so a
            // notifyDataSetChanged must follow, as setData does.
            emptyItem.showEmpty = stockItems.isEmpty();
            footerItem.showFooter = !stockItems.isEmpty();
        }
    }

    abstract static class MarketConstituentBaseHolder extends RecyclerView.ViewHolder {
        static final int TYPE_EMPTY = 1;
        static final int TYPE_NORMAL = 2;
        static final int TYPE_FOOTER = 3;

        protected Context context;
        protected MarketConstituentAdapter adapter;

        MarketConstituentBaseHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView);
            this.context = itemView.getContext();
            this.adapter = adapter;
        }

        abstract void bindData(RowItem item);

        protected void setVisible(boolean isVisible) {
            // If the row is already in the requested state, nothing changes and no layout pass is
            // requested.
            if (isVisible == (itemView.getVisibility() == View.VISIBLE)) {
                return;
            }
            // The cast relies on the holder's view being attached through a RecyclerView, which
            // sets RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                // A hidden row shrinks to a 1×1 pixel GONE view. Showing it restores wrap-content
                // height and full width.
                params.height = 1;
                params.width = 1;
            }
            itemView.setLayoutParams(params);
        }
    }

    static class MarketConstituentEmptyHolder extends MarketConstituentBaseHolder {
        private UPEmptyView mEmptyView;

        private MarketConstituentEmptyHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mEmptyView = itemView.findViewById(MarketViewIds.emptyView);
        }

        static MarketConstituentEmptyHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentEmptyHolder(inflater.inflate(MarketLayoutIds.constituentEmpty, parent, false), adapter);
        }

        @Override
        void bindData(RowItem item) {
            if (item == null) {
                return;
            }
            setVisible(item.showEmpty);
            // The inner empty view follows the same flag as the row, so it is hidden together with
            // the collapsed row.
            mEmptyView.setVisibility(item.showEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public static class MarketConstituentFooterHolder extends MarketConstituentBaseHolder implements View.OnClickListener {
        private View mFooterView;

        private MarketConstituentFooterHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mFooterView = itemView;
            mFooterView.setOnClickListener(this);
        }

        static MarketConstituentFooterHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentFooterHolder(inflater.inflate(MarketLayoutIds.constituentFooter, parent, false), adapter);
        }

        @Override
        void bindData(RowItem item) {
            if (item == null) {
                return;
            }
            setVisible(item.showFooter);
            mFooterView.setVisibility(item.showFooter ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Goes straight to the adapter's listener, which the constructor received.
            adapter.mListener.onMoreItemClick();
        }
    }

    public static class MarketConstituentNormalHolder extends MarketConstituentBaseHolder implements View.OnClickListener {
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        private MarketConstituentNormalHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mTv1 = itemView.findViewById(MarketViewIds.textColumn1);
            mTv2 = itemView.findViewById(MarketViewIds.textColumn2);
            mTv3 = itemView.findViewById(MarketViewIds.textColumn3);
            mTv4 = itemView.findViewById(MarketViewIds.textColumn4);
            itemView.setOnClickListener(this);
        }

        static MarketConstituentNormalHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentNormalHolder(inflater.inflate(MarketLayoutIds.constituentNormal, parent, false), adapter);
        }

        @Override
        void bindData(RowItem item) {
            if (item == null || item.stock == null) {
                return;
            }
            mTv1.setText(StockUtils.getDisplayName(item.stock));

            // The name's text size starts from a dimension resource and is adjusted by
            // MarketDataUtils from the byte width of stock.name. The displayed text comes from
            // getDisplayName instead.
            final float defTextSize = AppContextHolder.getResources().getDimension(SecondaryResIds.stockNameTextSize);
            final int byteWidth = MarketDataUtils.getByteWidth(item.stock.name);
            final float textSize = MarketDataUtils.adjustByDigits(defTextSize, byteWidth);
            mTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTv2.setText(item.stock.code);

            int color = ChangeColors.colorFor(this.context, item.stock.change);
            mTv3.setText(ChangeColors.formatValue(item.stock.nowPrice, item.stock.precision));

            // List type 2 shows the turnover rate in a fixed resource color, while the price keeps
            // the change color.
            if (adapter.mListType == 2) {
                mTv4.setText(NumberFormatter.formatPercent(item.stock.turnoverRate, false));

                mTv4.setTextColor(context.getResources().getColor(ColorRes2.listTypeTwoText));
                mTv3.setTextColor(color);
            } else {
                int type = item.stock.tradeStatus; //交易状态
                // Stocks in trade status 3 show a status label instead of a percent change.
                if (type == 3) {
                    mTv4.setText(ChangeFormatUtil.getStatusText(context, type));
                } else {
                    mTv4.setText(StockTextUtil.formatSignedPercent(item.stock.changeRatio, item.stock.change));
                }
                mTv4.setTextColor(color);
                mTv3.setTextColor(color);
            }
        }

        private void gotoStockActivity(int position) {
            RowItem item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            // indexOf uses equals on Session2. The list holds the same objects as the rows, so a
            // bound stock is found at its row index minus one.
            ArrayList<Session2> stockList = adapter.getStockList();
            int index = -1;
            if (!stockList.isEmpty()) {
                index = stockList.indexOf(item.stock);
            }
            // When the stock is not found the tap does nothing. The same holds for a tap on a row
            // being removed, since getItem returns null for NO_POSITION.
            if (index != -1) {
                adapter.mListener.onItemClick(stockList, index);
            }
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            if (adapter != null && adapter.mListener != null) {
                gotoStockActivity(adapterPosition);
            }
        }
    }

    /**
     * Gets stock-row taps with the full stock list and the tapped index, and footer taps through
     * onMoreItemClick.
     */
    public interface OnConstituentClickListener {
        void onItemClick(ArrayList<Session2> stockArrayList, int position);
        void onMoreItemClick();
    }
}
