/*
 * Shows a centered dialog that lists Curve.Band entries from one SparseArray in a RecyclerView,
 * last key first, ticking each row whose key also appears in a second "current" array. The
 * constructor builds the dialog and its list, then setData2 hands both arrays to the adapter and
 * works out which row to scroll to, and show sizes the window, displays it and scrolls there. The
 * adapter turns each band's level, read as a yyyyMMdd integer, into a yyyy-MM-dd label, and builds
 * the row text from whichever band fields are positive.
 */
package com.velrodor.market.view;

import app.quote.api.Curve;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStyleIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

import resources.StringRes2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

public class UPMarketQXDetailDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Adapter position to scroll to on show; it defaults in setData2 to the last row, which holds
     * the data array's first (lowest) key.
     */
    private int mCurrentIndex;

    /**
     * The dialog and its list are fully wired here, so setData2 and show can be called right after
     * construction.
     */
    public UPMarketQXDetailDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, MarketStyleIds.qxDetailDialog);
        View contentView = View.inflate(mContext, MarketLayoutIds.qxDetailDialog, null);
        mDialog.setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        contentView.findViewById(MarketViewIds.qxDetailClose).setOnClickListener(this);
        mRecyclerView = contentView.findViewById(MarketViewIds.qxDetailList);
        mAdapter = new MyAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Finds the data key equal to the last (highest) key of currentData and converts its array
     * index to a reversed adapter position, e.g. five entries with a match at index 1 give
     * position 5 - 1 - 1 = 3, which binds valueAt(5 - 1 - 3) = valueAt(1); with no match the last
     * row stays selected.
     */
    public void setData2(SparseArray<Curve.Band> currentData, SparseArray<Curve.Band> data) {
        if (data == null) return;
        mAdapter.setData(currentData, data);
        mCurrentIndex = data.size() -1;
        for (int i = 0; i < data.size(); i++) {
            // currentData must hold at least one entry, because its last key is read on each pass.
            if (data.keyAt(i) == currentData.keyAt(currentData.size() - 1)) {
                //进行倒序排列，所以index跟下面调整
                mCurrentIndex = (data.size() - i - 1);
                break;
            }
        }
    }

    public void show() {
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setLayout(ScreenUtils.dpToPx(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.show();
            // Scrolling comes after show so the list jumps to the chosen row once the dialog is on
            // screen.
            mRecyclerView.scrollToPosition(mCurrentIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.qxDetailClose) {
            dismiss();
        }
    }

    /**
     * Keeps the two arrays by reference, so a bind reads whatever they hold at that moment.
     */
    private static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        private Context mContext;
        private SparseArray<Curve.Band> mQxData;

        private SparseArray<Curve.Band> mCurrentData;

        private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

        public MyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mQxData != null ? mQxData.size() : 0;
        }

        public void setData(SparseArray<Curve.Band> currentData, SparseArray<Curve.Band> data) {
            mQxData = data;
            mCurrentData = currentData;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // SparseArray keeps keys in ascending order, so reading from the end puts the highest
            // key at position 0.
            Curve.Band band = mQxData.valueAt(mQxData.size() - 1 - position);
            if (band == null) {
                return;
            }

            int flag = 0;
            // A linear scan of currentData keys decides the checked or unchecked icon on the left
            // of the date.
            for (int i = 0; i < mCurrentData.size(); i++) {
                if (mCurrentData.keyAt(i) == band.level) {
                    flag = 1;
                    break;
                }
            }

            int iconId = flag == 1 ? TertiaryResIds.qxDateChecked : TertiaryResIds.qxDateUnchecked;
            holder.qxDate.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, iconId), null, null, null);

            String value;
            try {
                // The level integer is parsed as yyyyMMdd and reprinted as yyyy-MM-dd; a value
                // that fails to parse leaves the date label empty.
                value = sdf1.format(sdf2.parse(String.valueOf(band.level)));
            } catch (ParseException e) {
                e.printStackTrace();
                value = "";
            }
            holder.qxDate.setText(value);

            String qxText = getQXText(band);
            holder.qxText.setText(qxText);

        }

        /**
         * Each field counts only when positive, and the paired fields count only when both members
         * are positive; each value goes through NumberFormatter.formatDecimal with 2 before being
         * placed into its string resource, and the pieces are appended in a fixed order.
         */
        private String getQXText(Curve.Band band) {
            boolean hasLow = band.low > 0;
            boolean hasHigh = band.high > 0;
            boolean hasMid = band.mid > 0;
            boolean hasXX = band.spread > 0 && band.gain > 0;
            boolean hasYY = band.offset > 0 && band.scale > 0;

            StringBuilder sb = new StringBuilder();

            // The prefix is added for the low, high, mid or spread-gain parts, but not when the
            // scale-offset pair is the only part present.
            if (hasLow || hasHigh || hasMid || hasXX) {
                sb.append(mContext.getResources().getString(StringRes2.qxPrefix));
            }
            if (hasLow) {
                sb.append(mContext.getResources().getString(StringRes2.qxLow, NumberFormatter.formatDecimal(band.low, 2)));
            }
            if (hasHigh) {
                sb.append(mContext.getResources().getString(StringRes2.qxHigh, NumberFormatter.formatDecimal(band.high, 2)));
            }
            if (hasMid) {
                sb.append(mContext.getResources().getString(StringRes2.qxMid, NumberFormatter.formatDecimal(band.mid, 2)));
            }
            if (hasXX) {
                sb.append(mContext.getResources().getString(StringRes2.qxSpreadGain, NumberFormatter.formatDecimal(band.spread, 2), NumberFormatter.formatDecimal(band.gain, 2)));
            }
            // Scale is passed before offset, the reverse of the order in which hasYY tests them.
            if (hasYY) {
                sb.append(mContext.getResources().getString(StringRes2.qxScaleOffset, NumberFormatter.formatDecimal(band.scale, 2), NumberFormatter.formatDecimal(band.offset, 2)));
            }

            return sb.toString();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(MarketLayoutIds.qxDetailItem, parent, false);
            return new ViewHolder(view);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView qxDate;
        private TextView qxText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            qxDate = itemView.findViewById(MarketViewIds.qxDate);
            qxText = itemView.findViewById(MarketViewIds.qxText);
        }
    }
}
