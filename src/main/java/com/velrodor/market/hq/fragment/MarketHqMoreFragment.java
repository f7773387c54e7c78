/*
 * Builds a fixed grid of market-category shortcuts, with one TableLayout per category. Each cell
 * pairs a name from a string array with a code from MarketCodeSets. onCreate loads the nine name
 * arrays, and initView later pairs array k with code group k and fills rows of four cells. A tap
 * reads both tags back from the cell and opens the rise/fall list for that code. Nothing is
 * fetched live, so both refresh methods are empty.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

import app.market.chip.MarketCodeSets;
import app.market.chip.MarketNavigator;
import app.util3.ScreenUtils;

/**
 * 市场模块的行情Tab下的更多tab
 *
 */
public class MarketHqMoreFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Filled in onCreate and indexed by initView, so onCreate must run first; otherwise
     * items[k].length fails on null.
     */
    private String[] hsItems;
    private String[] bjItems;
    private String[] cdrItems;
    private String[] fundItems;
    private String[] bondItems;
    private String[] hkItems;
    private String[] xsbItems;
    private String[] optionItems;
    private String[] globalItems;

    /**
     * Adds a zero-height row of four Space cells, each 1 px wide with 5dp side margins, ahead of
     * the item rows of the given table.
     */
    private void insertSpaceRow(ViewGroup group) {
        TableRow spaceRow = new TableRow(getContext());
        TableRow.LayoutParams spaceParams = new TableRow.LayoutParams(1, 0);
        spaceParams.setMargins(ScreenUtils.dpToPx(5.0F), 0, ScreenUtils.dpToPx(5.0F), 0);
        spaceRow.addView(new Space(getContext()), spaceParams);
        spaceRow.addView(new Space(getContext()), spaceParams);
        spaceRow.addView(new Space(getContext()), spaceParams);
        spaceRow.addView(new Space(getContext()), spaceParams);

        group.addView(spaceRow);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.HQ_MORE_LAYOUT;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.TITLE_MORE);
    }

    @Override
    public void initView(View rootView) {
        // Position k links a table, a names array and a code group, so all three arrays must keep
        // the same order and the same length of nine.
        TableLayout[] containers = new TableLayout[]{
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_HS),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_BJ),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_CDR),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_FUND),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_BOND),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_HK),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_XSB),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_OPTION),
            (TableLayout) rootView.findViewById(MarketViewIds.TABLE_GLOBAL)
        };

        String[][] items = new String[][] {
            hsItems, bjItems, cdrItems, fundItems, bondItems, hkItems, xsbItems, optionItems, globalItems
        };

        int[][] codeGroups = new int[][]{
            MarketCodeSets.groupA,
            MarketCodeSets.groupB,
            MarketCodeSets.groupC,
            MarketCodeSets.groupD,
            MarketCodeSets.groupE,
            MarketCodeSets.groupF,
            MarketCodeSets.groupG,
            MarketCodeSets.groupH,
            MarketCodeSets.groupI
        };

        for (int k = 0; k < containers.length; k++) {
            insertSpaceRow(containers[k]);

            // Cells stop at the shorter of the names and codes; 7 names and 6 codes give 6 cells,
            // and the extra name is dropped.
            int minLength = Math.min(items[k].length, codeGroups[k].length);
            TableRow row = null;
            for (int i = 0; i < minLength; i++) {
                // A new row starts at every fourth cell, so 10 cells make rows starting at i = 0,
                // 4 and 8, holding 4, 4 and 2 cells.
                if (i % 4 == 0) {
                    row = new TableRow(getContext());
                    containers[k].addView(row);
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated against row so it gets the right layout params, but not attached;
                // addView below attaches it.
                TextView itemView = (TextView) inflater.inflate(MarketLayoutIds.MORE_ITEM, row, false);
                itemView.setText(items[k][i]);
                // The name and code tags are read back in onClick to build the navigation call.
                itemView.setTag(MarketViewIds.TAG_NAME, items[k][i]);
                itemView.setTag(MarketViewIds.TAG_CODE, codeGroups[k][i]);
                itemView.setOnClickListener(this);
                row.addView(itemView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hsItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.HS_ITEMS);
        bjItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.BJ_ITEMS);
        cdrItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.CDR_ITEMS);
        fundItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.FUND_ITEMS);
        bondItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.BOND_ITEMS);
        hkItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.HK_ITEMS);
        xsbItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.XSB_ITEMS);
        optionItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.OPTION_ITEMS);
        globalItems = getResources().getStringArray(com.velrodor.market.MarketArrayRes.GLOBAL_ITEMS);
    }

    @Override
    public void onClick(View view) {
        String name = (String) view.getTag(MarketViewIds.TAG_NAME);
        Integer code = (Integer) view.getTag(MarketViewIds.TAG_CODE);
        String title = name;
        // Codes 109 and 108 use a shared title string, and every other code uses the cell's own
        // name; the Integer tag is unboxed for the comparison.
        if (code == 109 || code == 108) {
            title = getString(MarketStringRes.OTHER_TITLE);
        }
        MarketNavigator.openRiseFallByType(getContext(), true, code, title);
    }

    @Override
    public void startRefreshData(int refreshType) {
    }

    @Override
    public void stopRefreshData() {
    }

}
