/*
 * Adapts a list of quote items into rows of a RecyclerView showing name, code, current price and a
 * fourth column. setData replaces the held list and refreshes the view. onCreateViewHolder
 * inflates each row and makes its holder the click listener. onBindViewHolder fills the four text
 * views and colors the price from the item's change. The type passed at construction picks whether
 * the fourth column shows change ratio or turnover rate. A click hands the whole list and the row
 * position to the base class listener.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.StockUtils;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

/**
 * 股票涨跌列表的Adapter
 *
 */
public class MarketRiseFallListAdapter extends MarketBaseRecyclerAdapter {

    /**
     * Only TYPE_TURNOVER_RATE switches the fourth column to turnover; any other value shows the
     * change ratio.
     */
    private static final int TYPE_CHANGE_RATIO = 0;
    private static final int TYPE_TURNOVER_RATE = 1;


    private final Context mContext;
    /**
     * The adapter owns this list and getItemList returns the same instance, not a copy.
     */
    private final ArrayList<Session2> mDataList;

    // 大字体
    private int mLargerTextSize;

    // 小字体
    private int mSmallerTextSize;

    // 中字体
    private int mMiddleTextSize;

    private int mType;


    /**
     * Defaults to change ratio mode.
     */
    public MarketRiseFallListAdapter(Context context) {
        this(context, TYPE_CHANGE_RATIO);
    }

    public MarketRiseFallListAdapter(Context context, int type) {
        mContext = context;
        mDataList = new ArrayList<>();

        mType = type;

        // Pixel sizes are read once here and reused on every bind.
        Resources res = context.getResources();
        mLargerTextSize = res.getDimensionPixelSize(SecondaryResIds.secondaryLoc);
        mSmallerTextSize = res.getDimensionPixelSize(SecondaryResIds.secondaryLoe);
        mMiddleTextSize = res.getDimensionPixelSize(SecondaryResIds.secondaryLod);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        Session2 item = getItem(position);
        // A null item leaves the row unbound, so a recycled view keeps its previous text.
        if (item == null) {
            return;
        }

        String name = StockUtils.getDisplayName(item).trim();

        // 名称
        if (name.length() > 7) {
            // Names longer than seven characters after trimming get the small size, e.g. an eight
            // character name. Shorter names use the secondaryLob size, read on each bind.
            viewHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else {
            viewHolder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(SecondaryResIds.secondaryLob));
        }
        viewHolder.tv1.setText(name);

        // 代码
        viewHolder.tv2.setText(item.code);

        // 现价
        viewHolder.tv3.setText(ChangeColors.formatValue(item.nowPrice, item.precision));

        // 涨跌幅或换手率
        int color = ChangeColors.colorFor(mContext, item.change);
        if (mType != TYPE_TURNOVER_RATE) {
            // When status equals 3, status text replaces the percentage, but the change color is
            // still applied.
            if (item.status == 3) {
                viewHolder.tv4.setText(ChangeFormatUtil.getStatusText(mContext, item.status));
            } else {
                viewHolder.tv4.setText(StockTextUtil.formatSignedPercentOrDash(item.changeRatio, item.change, item.nowPrice));
            }
            viewHolder.tv4.setTextColor(color);
        } else {
            // Turnover mode uses a fixed color instead of the change color.
            viewHolder.tv4.setText(NumberFormatter.formatPercent(item.turnoverRate));
            viewHolder.tv4.setTextColor(ContextCompat.getColor(mContext, ColorRes2.turnoverText));
        }

        // The price takes the change color in both modes.
        viewHolder.tv3.setTextColor(color);

        // 更改字体大小
        updateTextSize(viewHolder.tv3);
        // Must run after setText, since the size depends on the text length just set.
        updateTextSize(viewHolder.tv4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MarketLayoutIds.riseFallListItem, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The holder is the listener, so clicks on any part of the row reach onClick.
        view.setOnClickListener(holder);
        return holder;
    }

    public void setData(List<Session2> list) {
        // A null list leaves the adapter empty rather than failing.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1, tv2, tv3, tv4;

        MyViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(MarketViewIds.riseFallName);
            tv2 = itemView.findViewById(MarketViewIds.riseFallCode);
            tv3 = itemView.findViewById(MarketViewIds.riseFallPrice);
            tv4 = itemView.findViewById(MarketViewIds.riseFallChange);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the row's current place in the
            // adapter.
            final int pos = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), pos);
            }
        }
    }

    private void updateTextSize(TextView textView) {
        // Eleven or more characters use the small size, nine or ten use the middle size, and eight
        // or fewer use the large size.
        if (textView.length() > 10) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 8) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

}
