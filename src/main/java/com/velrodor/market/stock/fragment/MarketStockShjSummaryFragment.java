/*
 * Fills a fixed 14-row title/value summary table for precious-metal contracts from static string
 * resources. initView caches the row views in display order, and initWithData relies on that
 * order, so initView must run first. initWithData sets every title from one shared array, then
 * picks a value array by exact contract code, and row 0 always shows the session name. The refresh
 * hooks are empty, so the table changes only when initWithData runs again.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.quote.model.Session2;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;

/**
 * 黄金入口的概括Fragment
 *
 */
public class MarketStockShjSummaryFragment extends MarketBaseFragment {
    //标题
    private TextView[] mTvTitles;
    //值
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.shjSummaryFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.summaryTitle);
    }

    @Override
    public void initView(View view) {
        // The array index is the row number used against the title and value resource arrays, so
        // the order here must match the resource order.
        mTvTitles = new TextView[]{
                (TextView) view.findViewById(MarketViewIds.summaryTitle1),
                (TextView) view.findViewById(MarketViewIds.summaryTitle2),
                (TextView) view.findViewById(MarketViewIds.summaryTitle3),
                (TextView) view.findViewById(MarketViewIds.summaryTitle4),
                (TextView) view.findViewById(MarketViewIds.summaryTitle5),
                (TextView) view.findViewById(MarketViewIds.summaryTitle6),
                (TextView) view.findViewById(MarketViewIds.summaryTitle7),
                (TextView) view.findViewById(MarketViewIds.summaryTitle8),
                (TextView) view.findViewById(MarketViewIds.summaryTitle9),

                (TextView) view.findViewById(MarketViewIds.summaryTitle10),
                (TextView) view.findViewById(MarketViewIds.summaryTitle11),
                (TextView) view.findViewById(MarketViewIds.summaryTitle12),
                (TextView) view.findViewById(MarketViewIds.summaryTitle13),
                (TextView) view.findViewById(MarketViewIds.summaryTitle14),
        };

        mTvValues = new TextView[]{
                (TextView) view.findViewById(MarketViewIds.summaryValue1),
                (TextView) view.findViewById(MarketViewIds.summaryValue2),
                (TextView) view.findViewById(MarketViewIds.summaryValue3),
                (TextView) view.findViewById(MarketViewIds.summaryValue4),
                (TextView) view.findViewById(MarketViewIds.summaryValue5),
                (TextView) view.findViewById(MarketViewIds.summaryValue6),
                (TextView) view.findViewById(MarketViewIds.summaryValue7),
                (TextView) view.findViewById(MarketViewIds.summaryValue8),
                (TextView) view.findViewById(MarketViewIds.summaryValue9),

                (TextView) view.findViewById(MarketViewIds.summaryValue10),
                (TextView) view.findViewById(MarketViewIds.summaryValue11),
                (TextView) view.findViewById(MarketViewIds.summaryValue12),
                (TextView) view.findViewById(MarketViewIds.summaryValue13),
                (TextView) view.findViewById(MarketViewIds.summaryValue14),
        };
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        String[] titleStrings = getResources().getStringArray(PrimaryResIds.shjSummaryTitles);
        // The loop is bounded by the 14 views, so the title resource array needs at least 14
        // entries or indexing throws.
        for (int i = 0; i < mTvTitles.length; i++) {
            mTvTitles[i].setText(titleStrings[i]);
        }
        String[] values;

        //贵金属不同品种的数据
        if ("Au(T+D)".equals(data.code)) {
            values = getResources().getStringArray(PrimaryResIds.auTdSummaryValues);
        } else if ("mAu(T+D)".equals(data.code)) {
            values = getResources().getStringArray(PrimaryResIds.mauTdSummaryValues);
        } else if ("Ag(T+D)".equals(data.code)) {
            values = getResources().getStringArray(PrimaryResIds.agTdSummaryValues);
        } else {
            return;
        }
        // Row 0 shows data.name instead of values[0], so that resource entry is never displayed;
        // the value arrays still need at least 14 entries, because the index runs to 13.
        for (int i = 0; i < mTvValues.length; i++) {
            if (i == 0) {
                mTvValues[i].setText(data.name);
            } else {
                mTvValues[i].setText(values[i]);
            }
        }
    }

    /**
     * Both refresh hooks do nothing, because the summary is built from static resources plus the
     * session and is never polled.
     */
    @Override
    public void startRefreshData(int type) {

    }


    @Override
    public void stopRefreshData() {

    }
}
