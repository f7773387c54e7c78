/*
 * Shows the offered indices as a multiple-choice list in the order of the index resource arrays,
 * with the ones in the "data" extra checked. Both the back key and the back button call
 * saveSelection before leaving; it writes three comma-joined preferences and broadcasts the chosen
 * list locally.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.PrimaryResIds;
import com.znz.goldfinger.R;

import app.market.chip.MarketDataUtils;
import app.market.chip.SharedPrefsUtil;
import app.quote.model.Session2;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情模块: choice of the indices shown on the market page. Leaving the page stores the checked ones
 * (in the offered order) and sends them with "ACTION_INDEX_CHANGED".
 */
public class MarketIndexEditActivity extends UPBaseActivity implements View.OnClickListener {
    private ArrayList<Session2> mAllIndexes;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_activity);
        ((TextView) findViewById(R.id.market_host_title)).setText(R.string.market_index_edit_title);
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        // Builds the offered indices from three parallel resource arrays of markets, codes and
        // names. List position i always stands for element i of mAllIndexes, because names is
        // built in the same order.
        mAllIndexes = MarketDataUtils.toStockListWithType(
                getResources().getIntArray(PrimaryResIds.index_markets),
                getResources().getStringArray(PrimaryResIds.index_codes),
                getResources().getStringArray(PrimaryResIds.index_names),
                5);
        List<String> names = new ArrayList<>();
        for (Session2 index : mAllIndexes) {
            names.add(index.name);
        }
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ((FrameLayout) findViewById(R.id.market_host_content)).addView(mListView);

        // If the extra is missing, every row stays unchecked.
        ArrayList<Session2> current = getIntent().getParcelableArrayListExtra("data");
        for (int i = 0; i < mAllIndexes.size(); i++) {
            mListView.setItemChecked(i, contains(current, mAllIndexes.get(i)));
        }
    }

    /**
     * Two indices match when both setCode and code are equal; the name is ignored, and a null list
     * matches nothing.
     */
    private static boolean contains(List<Session2> list, Session2 index) {
        if (list != null) {
            for (Session2 item : list) {
                if (item.setCode == index.setCode && TextUtils.equals(item.code, index.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores and sends the checked indices; with none checked the old choice stays.
     */
    private void saveSelection() {
        ArrayList<Session2> selected = new ArrayList<>();
        // In multiple-choice mode this holds the checked state of each position; positions that
        // were never touched read as false.
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mAllIndexes.size(); i++) {
            if (checked.get(i)) {
                selected.add(mAllIndexes.get(i));
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        List<String> markets = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Session2 index : selected) {
            markets.add(String.valueOf(index.setCode));
            codes.add(index.code);
            names.add(index.name);
        }
        // The three values are joined in the same order, so item i of each belongs to one index.
        // For example, checking two indices with set codes 1 and 0 stores "1,0", with their codes
        // and names in that same order.
        SharedPrefsUtil.putPreference(this, "DATA_MARKET", "INDEX_SET_CODES", TextUtils.join(",", markets));
        SharedPrefsUtil.putPreference(this, "DATA_MARKET", "KEY_CODES", TextUtils.join(",", codes));
        SharedPrefsUtil.putPreference(this, "DATA_MARKET", "KEY_NAMES", TextUtils.join(",", names));
        // Receivers get the same list that was stored, under the "data" extra.
        Intent intent = new Intent("ACTION_INDEX_CHANGED");
        intent.putParcelableArrayListExtra("data", selected);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // Saved before super, so the choice is stored and sent before the activity finishes.
        saveSelection();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            saveSelection();
            finish();
        }
    }
}
