/*
 * Keeps QuoteInfo rows in mData: setData replaces them, addData appends or replaces by start,
 * clearData empties them, and each change redraws the whole list. Every row is a vertical
 * LinearLayout built in code, with a line of three weighted columns over a single line of stock
 * names. parseStockNames() turns getLabel() into those names before the 1003 right decides whether
 * they show.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.list.ListCellTextBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.model3.QuoteInfo;

/**
 * Rows of active trading seats: seat name, times on the list and times risen, seat net buy, and
 * the stocks the seat traded (masked without the 1003 right).
 */
public class UPGarlaZoActiveDpAdapter extends RecyclerView.Adapter<UPGarlaZoActiveDpAdapter.ViewHolder> {
    private final Context mContext;
    private final List<QuoteInfo> mData = new ArrayList<>();

    public UPGarlaZoActiveDpAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<QuoteInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A start at or past the rows held appends the page; a smaller start replaces the rows.
     */
    public void addData(int start, List<QuoteInfo> data) {
        // With 20 rows held, start 20 appends and start 0 clears first, so a reload from 0
        // replaces the list.
        if (start < mData.size()) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    /**
     * Stock names out of the raw stock list: a JSON array of objects with stock_name, or plain text
     * separated by ';' or ','.
     */
    static List<String> parseStockNames(String raw) {
        List<String> names = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) {
            return names;
        }
        try {
            // Text that is not a JSON array makes this throw, and the catch below falls back to
            // splitting the text.
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Object elements give their stock_name, where a missing key yields an empty
                // string that is skipped; other elements are read as strings.
                String name = obj != null ? obj.optString("stock_name") : array.optString(i);
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            // Semicolons become commas before splitting, and blank parts are dropped: "A; B,,C"
            // gives A, B and C.
            for (String part : raw.replaceAll(";", ",").split(",")) {
                if (!TextUtils.isEmpty(part.trim())) {
                    names.add(part.trim());
                }
            }
        }
        return names;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView timesView;
        final TextView netBuyView;
        final TextView stocksView;

        ViewHolder(LinearLayout root) {
            super(root);
            // 12 dp at the sides and 6 dp at top and bottom; at density 2.0 that is 24 px and 12
            // px.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(mContext);
            nameView = text(15, Color.BLACK);
            timesView = text(12, Color.GRAY);
            netBuyView = text(14, Color.BLACK);
            // Weights 2:1.5:1 split the top line into about 44 %, 33 % and 22 %.
            line.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
            line.addView(timesView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
            line.addView(netBuyView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            stocksView = text(12, Color.GRAY);
            root.addView(line);
            root.addView(stocksView);
        }

        private TextView text(int sp, int color) {
            TextView tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            // Single line with an end ellipsis, so a long stock list is cut rather than wrapped.
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return tv;
        }

        void bind(QuoteInfo info) {
            // getCode() fills the first column; an empty value shows as "--".
            nameView.setText(TextUtils.isEmpty(info.getCode()) ? "--" : info.getCode());
            // getCount() and getFlag() are placed between fixed text fragments.
            timesView.setText("\u4e0a\u699c" + info.getCount() + "\u6b21 \u4e0a\u6da8" + info.getFlag() + "\u6b21");
            ListCellTextBinder.setAmountTextOnly(netBuyView, info.getPrice());
            // Coloured by the sign of getPrice() through StockUtils.getChangeColor.
            netBuyView.setTextColor(StockUtils.getChangeColor(mContext, info.getPrice()));
            List<String> names = parseStockNames(info.getLabel());
            // No names leaves the line blank; with the right they are joined by two spaces, so [A,
            // B] shows "A  B"; without it the line is masked whatever the count.
            if (names.isEmpty()) {
                stocksView.setText("");
            } else if (FeatureSwitch.isFeature1003Active(mContext)) {
                stocksView.setText(TextUtils.join("  ", names));
            } else {
                stocksView.setText("***");
            }
        }
    }
}
