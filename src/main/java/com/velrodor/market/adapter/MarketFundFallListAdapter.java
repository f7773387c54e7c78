/*
 * Adapts a list of fund quotes for a RecyclerView, and lets the first row double as a sort header
 * for the price and change-ratio columns. Each bind of row 0 redraws the header icons from
 * mSortColumnIndex and mSortType. A header click updates those fields and reports the new column,
 * sort type and adapter tag to FundDataListener. The list itself is replaced as a whole through
 * setData, and it is left to the listener to supply the re-sorted data. mType, fixed at
 * construction, chooses whether the fourth column shows change or turnover rate.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class MarketFundFallListAdapter extends MarketBaseRecyclerAdapter {
    /**
     * Values for mType: TYPE_CHANGE_RATIO puts the formatted change in tv4 and TYPE_TURNOVER_RATE
     * puts the turnover rate there.
     */
    private static final int TYPE_CHANGE_RATIO = 0;
    private static final int TYPE_TURNOVER_RATE = 1;

    /**
     * 排序索引
     */
    protected int mSortColumnIndex = 2;

    /**
     * 排序方式：2 或 1，默认 2
     */
    protected int mSortType = 2;

    /**
     * 上次点击的表头
     */
    private TextView mSortColumnView;

    /**
     * 排序变化回调
     */
    public FundDataListener mFundDataListener;

    private final Context mContext;
    /**
     * Owned by the adapter: setData copies the references into it, while getItemList hands out
     * this live list itself.
     */
    private final ArrayList<Session2> mDataList;
    /**
     * Fixed at construction, so one adapter instance shows either change or turnover in its fourth
     * column, never both.
     */
    private int mType;
    /**
     * Pixel sizes read once in the constructor; mLargerTextSize and mMiddleTextSize are only used
     * by updateTextSize.
     */
    private int mLargerTextSize;
    private int mSmallerTextSize;
    private int mMiddleTextSize;
    /**
     * Becomes 1 once the header has been wired for the first time; the header is set up again on
     * every bind of position 0.
     */
    private int ITEM_VIEW_INDEX = 0;

    private UPRefreshLayout mRefreshLayout;
    private int[] mReqType = new int[]{14, 15, 16, 17, 18, 19, 20, 21};
    /**
     * Stored by setDataRefresh and sent back unchanged in onSortChanged, so a listener shared by
     * several adapters can tell which one was sorted.
     */
    private int mAdapterTag = 0;

    public MarketFundFallListAdapter(Context context) {
        // The one-argument form always shows the change ratio in the fourth column.
        this(context, TYPE_CHANGE_RATIO);
    }

    public MarketFundFallListAdapter(Context context, int type) {
        mContext = context;
        mDataList = new ArrayList<>();
        mType = type;
        Resources resources = context.getResources();
        mLargerTextSize = resources.getDimensionPixelSize(SecondaryResIds.largerTextSize);
        mSmallerTextSize = resources.getDimensionPixelSize(SecondaryResIds.smallerTextSize);
        mMiddleTextSize = resources.getDimensionPixelSize(SecondaryResIds.middleTextSize);
    }

    @Override
    public Session2 getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ArrayList<Session2> getItemList() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Null list entries are skipped, so the holder keeps whatever it showed before.
        final Session2 stockData = getItem(position);
        if (stockData == null) {
            return;
        }
        final MyViewHolderExpan expan = (MyViewHolderExpan) holder;

        // Runs on every bind of position 0 so a rebound or recycled holder shows the current sort
        // state; other rows hide the title and drop the header listeners.
        if (position == 0){
            // Tags 1 and 2 are the column indexes that mTitleOnClickListener reads back as the new
            // sort column.
            expan.fundTitle.setVisibility(View.VISIBLE);
            expan.nowprice.setOnClickListener(mTitleOnClickListener);
            expan.nowprice.setTag(1);
            expan.changeRatio.setOnClickListener(mTitleOnClickListener);
            expan.changeRatio.setTag(2);
            // A column gets the current sort type only if it is the active column; otherwise 0
            // selects the neutral icon. For example, with index 2 and type 1, the price header
            // shows the neutral icon and the change header shows the toggled one.
            expan.nowprice.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortColumnIndex == 1 ? mSortType : 0), null);
            expan.changeRatio.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortColumnIndex == 2 ? mSortType : 0), null);
            // Remembers which header view is active, so a later click on the other column can
            // reset this view's icon.
            mSortColumnView = mSortColumnIndex == 1 ? expan.nowprice : expan.changeRatio;

            ITEM_VIEW_INDEX = 1;

        } else {
            expan.fundTitle.setVisibility(View.GONE);
            expan.nowprice.setOnClickListener(null);
            expan.changeRatio.setOnClickListener(null);
        }

        String smallTitle = StockUtils.getDisplayName(stockData).trim();
        // The length check runs on the trimmed name: an 8-character name gets the smaller size,
        // and a 7-character name gets the normal item size.
        if (smallTitle.length() > 7) {
            expan.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else {
            expan.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SecondaryResIds.itemNameTextSize));
        }
        expan.tv1.setText(smallTitle);
        expan.tv2.setText(stockData.code);

        expan.tv3.setText(ChangeColors.formatValue(stockData.nowPrice, stockData.precision));


        // One colour derived from the change value is used for the price, and for tv4 in change
        // mode; in turnover mode tv4 keeps its own fixed colour.
        int changeColor = ChangeColors.colorFor(mContext, stockData.change);

        if (mType == TYPE_TURNOVER_RATE) {
            expan.tv4.setText(NumberFormatter.formatAmount(stockData.turnoverRate));
            expan.tv4.setTextColor(ContextCompat.getColor(mContext, ColorRes2.turnoverTextColor));
        } else {
            // For a trade status of 3, a status text from ChangeFormatUtil replaces the computed
            // change.
            if (stockData.tradeStatus == 3) {
                expan.tv4.setText(ChangeFormatUtil.getStatusText(mContext, stockData.tradeStatus));
            } else {
                expan.tv4.setText(ChangeFormatUtil.formatChange(stockData.refPrice, stockData.change, stockData.nowPrice));
            }

            expan.tv4.setTextColor(changeColor);
        }
        expan.tv3.setTextColor(changeColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(MarketLayoutIds.fundFallListItem, parent, false);
        MyViewHolderExpan holder = new MyViewHolderExpan(itemView);
        // The holder handles clicks on the whole row and forwards them to the base adapter's item
        // listener.
        itemView.setOnClickListener(holder);
        return holder;
    }


    /**
     * A null list just empties the adapter. The full notifyDataSetChanged rebinds row 0, and that
     * rewires the header.
     */
    public void setData(List<Session2> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setDataRefresh(int adapterTag1 , List<Session2> data) {
        // The tag is stored before the data is applied, so every later sort callback carries it.
        mAdapterTag = adapterTag1;
        setData(data);
    }

    public void setOnFundDataListener(FundDataListener fundDataListener){
        mFundDataListener = fundDataListener;
    }

    public interface FundDataListener {
        public void onSortChanged(int sortImport, int sortType, int adapterTag);
    }

    private class MyViewHolderExpan extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1; // 标题
        final TextView tv2; // 代码
        final TextView tv3; // 当前价格
        final TextView tv4; // 当前涨跌幅
        final TextView name;
        final TextView nowprice;
        final TextView changeRatio;
        final LinearLayout fundTitle;

        MyViewHolderExpan(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(MarketViewIds.fundItemName);
            tv2 = (TextView) itemView.findViewById(MarketViewIds.fundItemCode);
            tv3 = (TextView) itemView.findViewById(MarketViewIds.fundItemPrice);
            tv4 = (TextView) itemView.findViewById(MarketViewIds.fundItemChange);
            name = (TextView) itemView.findViewById(MarketViewIds.name);
            nowprice = (TextView) itemView.findViewById(MarketViewIds.nowPrice);
            changeRatio = (TextView) itemView.findViewById(MarketViewIds.changeRatio);
            fundTitle = (LinearLayout) itemView.findViewById(MarketViewIds.fundTitle);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the adapter at click time rather than from bind time, so it
            // stays correct after items shift.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }

    /**
     * A sort type of 2 maps to the default icon and 1 to the toggled icon; any other value,
     * including 0, maps to the neutral icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(mContext, TertiaryResIds.sortIconDefault);
        }
        if (sortType == 1) {
            return ContextCompat.getDrawable(mContext, TertiaryResIds.sortIconToggled);
        }
        return ContextCompat.getDrawable(mContext, TertiaryResIds.sortIconNone);
    }

    /**
     * 表头点击监听
     */
    public View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the column index tag (1 or 2) that onBindViewHolder set on the header
            // view.
            int newSortColumnIndex = (int) v.getTag();

            TextView tempSortColumnView = mSortColumnView;
            TextView dataView = (TextView) v;

            int lastSortColumnIndex = mSortColumnIndex;
            // Must run before mSortColumnIndex is overwritten, because sortType compares the
            // previous column with the clicked one.
            mSortType = sortType(lastSortColumnIndex, newSortColumnIndex, mSortType);

            // Switching columns resets the old header to the neutral icon, so only one column
            // shows a sort arrow.
            if (lastSortColumnIndex != newSortColumnIndex) {
                if (tempSortColumnView != null) {
                    tempSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                }
            }
            dataView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = dataView;
            mSortColumnIndex = newSortColumnIndex;
            // 排序回调
            mFundDataListener.onSortChanged(mSortColumnIndex,mSortType,mAdapterTag);

        }
    };

    /**
     * 默认2
     */
    protected int sortType(int lastSortColumnIndex, int newSortColumnIndex, int sortType) {
        // Clicking the same column while it is at 2 gives 1, and every other click gives 2. So
        // repeated clicks on the change column go 2, 1, 2, while switching to price from any state
        // starts at 2.
        return (lastSortColumnIndex == newSortColumnIndex && sortType == 2) ? 1 : 2;
    }


    /**
     * The size is chosen from the view's current text length: more than 10 characters uses the
     * smaller size, 9 or 10 the middle size, and 8 or fewer the larger size.
     */
    private void updateTextSize(TextView view) {
        if (view.length() > 10) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (view.length() > 8) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }
}
