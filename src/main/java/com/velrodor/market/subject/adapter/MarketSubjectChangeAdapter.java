/*
 * Displays a list of Device records as rows, each showing a time, a name with a colored
 * percentage, a change-type label and up to two port entries. Pages of data arrive through
 * setDataList. onCreateViewHolder inflates a row, and onBindViewHolder passes the record at that
 * position to the holder's bindView. bindView fills the views and stores the record as the row's
 * tag, so a tap can read it back and open a quote screen with its version and serial. Only the row
 * at position 0 gets the extra top margin, which the constructor reads once.
 */
package com.velrodor.market.subject.adapter;

import app.quote.api.Device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.UPRouterUtil;
import app.res.ColorRes2;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;
import resources.LayoutRes2;
import com.velrodor.market.MarketStringRes;

import app.market.ChangeColors;
import app.util3.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class MarketSubjectChangeAdapter extends RecyclerView.Adapter<MarketSubjectChangeAdapter.MarketSubjectChangeViewHolder> {
    private List<Device> mDataList;
    private Context mContext;
    /**
     * Pixel size read once in the constructor and applied as the top margin of position 0 only.
     */
    private int mFirstItemMargin;

    public MarketSubjectChangeAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mFirstItemMargin = context.getResources().getDimensionPixelSize(SecondaryResIds.subjectChangeItemTopMargin);
    }
    // Drops the last two digits, pads to four digits and shows the result as "HH:mm".
    public static void setChangeTime(TextView view, int query) {
        StringBuilder sb = new StringBuilder(5);
        sb.append(query / 100);
        // Worked example: query 93015 gives 930, which is padded to "0930" and shown as "09:30".
        // Padding only ever lengthens the text to four characters.
        int totalZero = 4 - sb.length();
        for (int i = 0; i < totalZero; i++) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        view.setText(sb.toString());
    }

    /**
     * Codes 3 and 4 share one color and code 5 uses another. Any other code clears the text but
     * keeps whatever text color the recycled view already had.
     */
    public static void setChangeType(Context context, TextView view, int alpha) {
        if (alpha == 3) {
            view.setText(MarketStringRes.changeType3Text);
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.changeTypeColor));
        } else if (alpha == 4) {
            view.setText(MarketStringRes.changeType4Text);
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.changeTypeColor));
        } else if (alpha == 5) {
            view.setText(MarketStringRes.changeType5Text);
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.changeTypeAltColor));
        } else {
            view.setText(null);
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    // An offset of 0 starts over; other pages are only appended when they continue at the current end.
    public void setDataList(List<Device> dataList, int offset) {
        if(offset == 0){
            mDataList.clear();
        }
        // After a clear the count is 0, so a page with offset 0 is always accepted. With 20 rows
        // held, offset 20 appends, while offset 10 or a null list is dropped. notifyDataSetChanged
        // still runs in every case.
        if(dataList != null && offset == getItemCount()){
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MarketSubjectChangeViewHolder holder, int position) {
        // The position is passed along so bindView can decide the first-row margin.
        holder.bindView(mContext, mDataList.get(position), position);
    }

    @Override
    public MarketSubjectChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketSubjectChangeViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.marketSubjectChangeItem, parent, false));
    }

    /**
     * Inner (non-static) so bindView can read the adapter's mFirstItemMargin.
     */
    class MarketSubjectChangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView timeView;
        TextView subjectNameView;
        TextView subjectRatioView;
        TextView typeView;
        TextView stock1NameView;
        TextView stock1RatioView;
        TextView stock2NameView;
        TextView stock2RatioView;

        MarketSubjectChangeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            timeView = (TextView) itemView.findViewById(ViewIds.changeTimeId);
            subjectNameView = (TextView) itemView.findViewById(ViewIds.changeSubjectNameId);
            subjectRatioView = (TextView) itemView.findViewById(ViewIds.changeSubjectRatioId);
            typeView = (TextView) itemView.findViewById(ViewIds.changeTypeId);
            stock1NameView = (TextView) itemView.findViewById(ViewIds.changeStock1NameId);
            stock1RatioView = (TextView) itemView.findViewById(ViewIds.changeStock1RatioId);
            stock2NameView = (TextView) itemView.findViewById(ViewIds.changeStock2NameId);
            stock2RatioView = (TextView) itemView.findViewById(ViewIds.changeStock2RatioId);
        }

        void bindView(Context context, Device info, int position) {
            // The tag is how onClick gets the record back without looking up the position.
            itemView.setTag(info);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Both branches assign the margin because rows are recycled: a view that once sat at
            // position 0 must lose the margin when it is reused elsewhere.
            params.topMargin = (position == 0) ? mFirstItemMargin : 0;

            setChangeTime(timeView, info.rows);
            subjectNameView.setText(info.model);

            subjectRatioView.setText(NumberFormatter.formatPercent(info.rate, true));
            // The color comes from the same rate value that is shown as text.
            subjectRatioView.setTextColor(ChangeColors.colorFor(context, info.rate));
            setChangeType(context, typeView, info.cols);

            Device.Port[] stockList = info.ports;
            // A null ports array counts as empty. Slots without a port are set to null so a
            // recycled row does not keep the previous record's entries.
            int stockSize = (stockList != null) ? stockList.length : 0;
            if (stockSize > 0) {
                stock1NameView.setText(stockList[0].protocol);
                stock1RatioView.setText(NumberFormatter.formatPercent(info.ports[0].speed, true));
            } else {
                stock1NameView.setText(null);
                stock1RatioView.setText(null);
            }
            if (stockSize > 1) {
                stock2NameView.setText(info.ports[1].protocol);
                stock2RatioView.setText(NumberFormatter.formatPercent(info.ports[1].speed, true));
            } else {
                stock2NameView.setText(null);
                stock2RatioView.setText(null);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is null until the row has been bound, and then the tap does nothing.
            Device info = (Device) v.getTag();
            Context context = v.getContext();
            if (info != null && context != null) {
                UPRouterUtil.openSingleStockQuick(context, info.version, info.serial);
            }
        }
    }
}
