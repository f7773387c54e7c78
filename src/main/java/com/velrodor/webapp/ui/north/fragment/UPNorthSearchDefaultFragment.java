/*
 * Builds its views in code: a header with a clear button over a scrolling column of plain text
 * rows that is rebuilt on every refresh. It listens on the search box owned by the host activity,
 * normalises each change into mKey and calls refresh. refresh reads history from the database when
 * mKey is empty; otherwise it filters the cached stock list, or requests that list the first time.
 * The list is fetched once and kept, so later typing filters locally. onResume also refreshes, so
 * a stock opened from the results appears in the history on return.
 */
package com.velrodor.webapp.ui.north.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.common.db.UPSearchRecordDBManager;
import com.velrodor.common.entity.UPSearchRecordEntity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FRowData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.market.ChangeColors;
import app.market.request.MarketRequests;
import resources.IdRes2;

/**
 * Content of the north-fund search. With the screen's search box empty it lists the recently
 * searched stocks, newest first, with a button that clears the history; with text typed it lists
 * the northbound stocks (the model's default filter islgt=1, latest day, all rows) whose code or
 * name holds the text. Each row opens its quote page; a found stock that is opened joins the
 * history.
 */
public class UPNorthSearchDefaultFragment extends Fragment {
    private LinearLayout mListLayout;
    private View mHeader;
    /**
     * Trimmed, upper-cased search text; empty means history mode.
     */
    private String mKey = "";
    /** the northbound stocks, fetched when text is first typed */
    private List<Stock> mStocks;
    /**
     * Set while the stock request is out, so further keystrokes do not send another request.
     */
    private boolean mRequesting;
    private EditText mInput;
    private TextWatcher mWatcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = dp(12);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(inflater.getContext());
        header.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(inflater.getContext());
        title.setText("\u5386\u53f2\u641c\u7d22");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView clear = new TextView(inflater.getContext());
        clear.setText("\u6e05\u7a7a");
        clear.setTextColor(Color.GRAY);
        clear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Clears the stored records and the shown rows together, and hides the header over the now
        // empty list.
        clear.setOnClickListener(v -> {
            UPSearchRecordDBManager.getInstance(requireContext()).clear();
            mListLayout.removeAllViews();
            mHeader.setVisibility(View.GONE);
        });
        header.addView(clear);
        mHeader = header;
        mListLayout = new LinearLayout(inflater.getContext());
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(mListLayout);
        root.addView(header);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search box belongs to the host activity, which must contain a view with this id.
        EditText input = requireActivity().findViewById(IdRes2.edt_search);
        mInput = input;
        input.addTextChangedListener(mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Locale.ROOT keeps upper-casing independent of the device language; for example "
                // abc " becomes "ABC".
                mKey = s.toString().trim().toUpperCase(Locale.ROOT);
                refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mInput != null) {
            // The box outlives this view, so the watcher is removed here; otherwise a rebuilt view
            // would add a second watcher while the old one kept calling refresh.
            mInput.removeTextChangedListener(mWatcher);
            mInput = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        if (mKey.isEmpty()) {
            // Records arrive through a callback, and showRecords re-checks the state when they do.
            UPSearchRecordDBManager.getInstance(requireContext()).getRecords(this::showRecords);
        } else if (mStocks != null) {
            showMatches();
        } else if (!mRequesting) {
            mRequesting = true;
            // The list is emptied while waiting, so stale history is not shown for typed text.
            mListLayout.removeAllViews();
            mHeader.setVisibility(View.GONE);
            MarketRequests.requestHistory(requireContext(), "islgt=1", 0, 0, "fChgRatio", true, -1, snapshot -> {
                // Cleared before the isAdded check, so a later refresh can retry even when the
                // reply came after the fragment was detached.
                mRequesting = false;
                if (!isAdded()) {
                    return;
                }
                // After a failed reply mStocks stays null, so the next change of text sends the
                // request again.
                if (snapshot.isStatusOk() && snapshot.getFPoolData() != null) {
                    mStocks = parseStocks(snapshot.getFPoolData());
                }
                // The text may have changed or been cleared while waiting, so matches are shown
                // only for the current non-empty key.
                if (!mKey.isEmpty() && mStocks != null) {
                    showMatches();
                }
            });
        }
    }

    /**
     * One parsed pool row; name keeps "--" and ratio keeps 0 when the row lacks those columns.
     */
    private static final class Stock {
        int market;
        String code;
        String name = "--";
        double ratio;
    }

    private static List<Stock> parseStocks(FPoolData data) {
        List<Stock> stocks = new ArrayList<>();
        for (int i = 0; data.vStock != null && i < data.vStock.length; i++) {
            FRowData row = data.vStock[i];
            Stock stock = new Stock();
            stock.market = row.market;
            stock.code = row.code;
            // schemaInfo names each column and says where its value lives. A column "sName" with
            // fieldIndex 2 reads row.vStrColumn[2], and "fChgRatio" reads the double array the
            // same way; other columns are ignored.
            for (int j = 0; data.schemaInfo != null && j < data.schemaInfo.length; j++) {
                FColumnDescription column = data.schemaInfo[j];
                try {
                    if ("sName".equals(column.name)) {
                        stock.name = row.vStrColumn[column.fieldIndex];
                    } else if ("fChgRatio".equals(column.name)) {
                        stock.ratio = row.vDblColumn[column.fieldIndex];
                    }
                } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                    // a column the row doesn't carry keeps its default
                }
            }
            stocks.add(stock);
        }
        return stocks;
    }

    private void showMatches() {
        mListLayout.removeAllViews();
        mHeader.setVisibility(View.GONE);
        for (Stock stock : mStocks) {
            // Codes are compared as they are and names after upper-casing, so typing "ab" finds a
            // name containing "Ab".
            if (!stock.code.contains(mKey) && !stock.name.toUpperCase(Locale.ROOT).contains(mKey)) {
                continue;
            }
            // Each row shows the name, the code and the signed change with two decimals, for
            // example 1.5 as "+1.50%" and -0.256 as "-0.26%".
            TextView row = addRow(stock.name + "  " + stock.code + "  " + String.format(Locale.ROOT, "%+.2f%%", stock.ratio));
            row.setTextColor(ChangeColors.colorFor(requireContext(), stock.ratio));
            row.setOnClickListener(v -> {
                // The market is stored as text and parsed back to an int when the history row is
                // opened; the record is stamped with the current time.
                UPSearchRecordEntity record = new UPSearchRecordEntity(String.valueOf(stock.market), stock.code, stock.name,
                        System.currentTimeMillis());
                UPSearchRecordDBManager.getInstance(requireContext()).insertRecord(record, null);
                UPRouterUtil.openSingleStockQuick(requireContext(), stock.market, stock.code);
            });
        }
    }

    private void showRecords(List<UPSearchRecordEntity> records) {
        // History loads asynchronously, so it is dropped if the view is gone or text was typed
        // meanwhile.
        if (!isAdded() || mListLayout == null || !mKey.isEmpty()) {
            return;
        }
        mListLayout.removeAllViews();
        // The header with its clear button shows only when there is history.
        mHeader.setVisibility(records == null || records.isEmpty() ? View.GONE : View.VISIBLE);
        if (records == null) {
            return;
        }
        for (UPSearchRecordEntity record : records) {
            TextView row = addRow(record.getStockName() + "  " + record.getStockCode());
            row.setOnClickListener(v -> {
                try {
                    UPRouterUtil.openSingleStockQuick(requireContext(), Integer.parseInt(record.getSetCode()), record.getStockCode());
                } catch (NumberFormatException e) {
                    // a record without a numeric market cannot be opened
                }
            });
        }
    }

    /**
     * Appends one padded text row to the list and returns it so the caller can colour it and make
     * it clickable.
     */
    private TextView addRow(String text) {
        TextView row = new TextView(requireContext());
        row.setPadding(dp(12), dp(10), dp(12), dp(10));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.BLACK);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setText(text);
        mListLayout.addView(row);
        return row;
    }

    /**
     * Converts dp to whole pixels by truncating: dp(12) at density 2.5 gives 30.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
