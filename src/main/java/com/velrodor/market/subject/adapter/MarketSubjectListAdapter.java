/*
 * Displays a list of UPSubjectInfo subjects, each row showing its name, change ratio, tag, driving
 * event, time, two leading stocks and an add button. addDataList loads the records and keeps two
 * parallel lists of setCode and code in the same order. Because of this, a row tap can hand the
 * full list and the tapped index to UPRouterUtil.openStocksSimple. Each holder stores its record
 * as the row tag. bindView fills the row, updateHq later refreshes only the percentages from
 * quotes keyed by code, and updateOptional re-reads the add state from OptionalDataGateway. The
 * add button calls OptionalDataGateway.addPosition and switches to the "already added" view when
 * the result is 0.
 */
package com.velrodor.market.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;
import resources.LayoutRes2;
import com.velrodor.market.MarketStringRes;

import app.market.ChangeColors;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import user.OnDeleteResultListener;

public class MarketSubjectListAdapter extends RecyclerView.Adapter<MarketSubjectListAdapter.MarketSubjectListViewHolder> {
    private List<UPSubjectInfo> mDataList;
    private Context mContext;
    /**
     * Index i of this list and of mCodeList always belongs to mDataList index i, because
     * addDataList clears and extends all three together.
     */
    private List<Integer> mSetCodeList = new  ArrayList<>();
    private List<String> mCodeList = new  ArrayList<>();
    /**
     * The adapter position is used directly as the index into the parallel code lists, so
     * navigation opens the list already positioned on the tapped subject.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, RecyclerView.ViewHolder holder) {
            UPRouterUtil.openStocksSimple(mContext, mSetCodeList, mCodeList, position, false);
        }
    };

    public MarketSubjectListAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
    }

    /**
     * A clear value of false replaces the current rows, and true appends to them. A null list
     * changes nothing and sends no notification.
     */
    public void addDataList(List<UPSubjectInfo> dataList, boolean clear) {
        if(dataList != null){
            if(!clear){
                mDataList.clear();
                mSetCodeList.clear();
                mCodeList.clear();
            }
            mDataList.addAll(dataList);
            // The codes are appended in the same order as the rows, which keeps positions aligned
            // for the click handler.
            for (UPSubjectInfo item : dataList) {
                mSetCodeList.add(item.setCode);
                mCodeList.add(item.code);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(MarketSubjectListViewHolder holder, int position) {
        holder.bindView(mContext, mDataList.get(position));
    }

    @Override
    public MarketSubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketSubjectListViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.marketSubjectListItem, parent, false), mOnItemClickListener);
    }

    /**
     * Static, so it gets the click callback through its constructor instead of from the adapter.
     */
    public static class MarketSubjectListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView noView;
        OnItemClickListener mOnItemClickListener;
        TextView subjectNameView;
        TextView subjectRatioView;
        TextView tagView;
        TextView contentView;
        TextView timeView;
        TextView stock1NameView;
        TextView stock1RatioView;
        TextView stock2NameView;
        TextView stock2RatioView;
        ImageView mAddView;
        TextView mAlreadyAddView;

        MarketSubjectListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            mOnItemClickListener = onItemClickListener;
            subjectNameView = (TextView) itemView.findViewById(ViewIds.subjectNameId);
            subjectRatioView = (TextView) itemView.findViewById(ViewIds.subjectRatioId);
            tagView = (TextView) itemView.findViewById(ViewIds.tagId);
            contentView = (TextView) itemView.findViewById(ViewIds.contentId);
            timeView = (TextView) itemView.findViewById(ViewIds.timeId);
            stock1NameView = (TextView) itemView.findViewById(ViewIds.stock1NameId);
            stock1RatioView = (TextView) itemView.findViewById(ViewIds.stock1RatioId);
            stock2NameView = (TextView) itemView.findViewById(ViewIds.stock2NameId);
            stock2RatioView = (TextView) itemView.findViewById(ViewIds.stock2RatioId);
            mAlreadyAddView = (TextView) itemView.findViewById(ViewIds.alreadyAddId);
            mAddView = (ImageView) itemView.findViewById(ViewIds.addId);
            // The add button shares this listener, and onClick tells the two apart by comparing
            // view identity.
            mAddView.setOnClickListener(this);
        }

        /**
         * Also shows a rank badge. Any value of 3 or less, including 0 and negatives, gets the
         * top-rank background, and the badge text is the number exactly as passed.
         */
        public MarketSubjectListViewHolder(int position, View itemView, OnItemClickListener onItemClickListener) {
            this(itemView, onItemClickListener);
            noView = (TextView) itemView.findViewById(ViewIds.noId);
            noView.setVisibility(View.VISIBLE);
            if(position <= 3){
                noView.setBackgroundResource(TertiaryResIds.rankTopBackground);
            }else{
                noView.setBackgroundResource(TertiaryResIds.rankNormalBackground);
            }
            noView.setText(String.valueOf(position));
        }

        /**
         * Exactly one of the add button and the "already added" label is visible after this runs.
         */
        private void updateOptionalView(Context context, UPSubjectInfo info){
            if(OptionalDataGateway.hasPosition(context, info.setCode, info.code)){
                mAddView.setVisibility(View.GONE);
                mAlreadyAddView.setVisibility(View.VISIBLE);
            }else{
                mAddView.setVisibility(View.VISIBLE);
                mAlreadyAddView.setVisibility(View.GONE);
            }
        }

        /**
         * The text comes from ratio but the color from lon. Callers pass the absolute change
         * there, so the sign of the change decides the color.
         */
        private void updateRatioView(Context context, TextView view, double ratio, double lon) {
            view.setText(NumberFormatter.formatPercent(ratio, true));
            view.setTextColor(ChangeColors.colorFor(context, lon));
        }

        public void bindView(Context context, UPSubjectInfo info) {
            // The tag is set before the null check, so a null record is stored too. onClick,
            // updateHq and updateOptional then do nothing for that row.
            itemView.setTag(info);
            if(info == null){
                itemView.setVisibility(View.GONE);
            }else{
                itemView.setVisibility(View.VISIBLE);
                subjectNameView.setText(info.name);
                updateRatioView(context, subjectRatioView, info.changeRatio, info.changeValue);
                tagView.setText(info.secondTag);
                contentView.setText(info.driveEventTitle);
                timeView.setText(AndroidUtils.formatTime(info.driveEventTime));

                updateOptionalView(context, info);
                UPSubjectStockInfo[] stockList = info.stockInfos;
                // A null stockInfos array counts as empty. Missing slots are set to empty text so
                // a recycled row shows no stale stock.
                int stockSize = (stockList != null) ? stockList.length : 0;
                if (stockSize > 0) {
                    UPSubjectStockInfo stockInfo = stockList[0];
                    stock1NameView.setText(stockInfo.name);
                    stock1RatioView.setText(NumberFormatter.formatPercent(stockInfo.changeRatio, true));
                } else {
                    stock1NameView.setText("");
                    stock1RatioView.setText("");
                }
                if (stockSize > 1) {
                    UPSubjectStockInfo stockInfo = info.stockInfos[1];
                    stock2NameView.setText(stockInfo.name);
                    stock2RatioView.setText(NumberFormatter.formatPercent(stockInfo.changeRatio, true));
                } else {
                    stock2NameView.setText("");
                    stock2RatioView.setText("");
                }
            }
        }



        @Override
        public void onClick(View v) {
            // The record is read from itemView rather than v, because v may be the add button,
            // which carries no tag.
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            Context context = v.getContext();
            if (info != null && context != null) {
                if (v == itemView) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(getAdapterPosition(), this);
                    }
                } else if (v == mAddView) {
                    // Only result 0 flips the views and shows the toast. Any other result leaves
                    // the add button visible so the user can try again.
                    OptionalDataGateway.addPosition(context, info.setCode, info.code, info.name, new OnDeleteResultListener() {
                        @Override
                        public void onResult(int result) {
                            if (result == 0) {
                                mAddView.setVisibility(View.GONE);
                                mAlreadyAddView.setVisibility(View.VISIBLE);
                                UPToastUtil.show(context, MarketStringRes.addOptionalSuccess);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Quotes are looked up by code, and codes missing from the map keep their current text.
         * The subject's color again follows change, not the ratio.
         */
        public void updateHq(Context context, Map<String, Session2> quotes) {
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            if (info != null) {
                // The subject is looked up by its own code, and each stock is looked up by that
                // stock's code in the same map.
                Session2 quote = quotes.get(info.code);
                if (quote != null) {
                    updateRatioView(context, subjectRatioView, quote.changeRatio, quote.change);
                }

                UPSubjectStockInfo[] stockList = info.stockInfos;
                int stockSize = (stockList != null) ? stockList.length : 0;

                // Only the ratio text is refreshed here: names stay as bound, and the stock ratios
                // keep their current color.
                if (stockSize > 0) {
                    Session2 stockQuote = quotes.get(stockList[0].code);
                    if (stockQuote != null) {
                        stock1RatioView.setText(NumberFormatter.formatPercent(stockQuote.changeRatio, true));
                    }
                }

                if (stockSize > 1) {
                    Session2 stockQuote = quotes.get(info.stockInfos[1].code);
                    if (stockQuote != null) {
                        stock2RatioView.setText(NumberFormatter.formatPercent(stockQuote.changeRatio, true));
                    }
                }
            }
        }

        /**
         * Re-checks the add state for a row already bound, such as after the optional list changes
         * elsewhere. It does nothing if the row holds no record.
         */
        public void updateOptional(Context context) {
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            if (info != null) {
                updateOptionalView(context, info);
            }
        }
    }

    /**
     * Receives the adapter position and the holder that was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, RecyclerView.ViewHolder holder);
    }
}
