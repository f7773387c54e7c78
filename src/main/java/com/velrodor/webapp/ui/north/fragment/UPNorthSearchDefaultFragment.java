package com.velrodor.webapp.ui.north.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.common.db.UPSearchRecordDBManager;
import com.velrodor.common.entity.UPSearchRecordEntity;
import com.velrodor.common.util.UPRouterUtil;

import java.util.List;

/**
 * Default content of the north-fund search: the recently searched stocks, newest first, each
 * opening its quote page, with a button that clears the history.
 */
public class UPNorthSearchDefaultFragment extends Fragment {
    private LinearLayout mListLayout;
    private View mHeader;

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
    public void onResume() {
        super.onResume();
        UPSearchRecordDBManager.getInstance(requireContext()).getRecords(this::showRecords);
    }

    private void showRecords(List<UPSearchRecordEntity> records) {
        if (!isAdded() || mListLayout == null) {
            return;
        }
        mListLayout.removeAllViews();
        mHeader.setVisibility(records == null || records.isEmpty() ? View.GONE : View.VISIBLE);
        if (records == null) {
            return;
        }
        for (UPSearchRecordEntity record : records) {
            TextView row = new TextView(requireContext());
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setText(record.getStockName() + "  " + record.getStockCode());
            row.setOnClickListener(v -> {
                try {
                    UPRouterUtil.openSingleStockQuick(requireContext(), Integer.parseInt(record.getSetCode()), record.getStockCode());
                } catch (NumberFormatException e) {
                    // a record without a numeric market cannot be opened
                }
            });
            mListLayout.addView(row);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
