/*
 * Fetches a "gene" record for the current stock with MarketRequests.requestGene and shows five
 * yearly counts as HTML-formatted strings in five text views. initView binds the views and renders
 * at once, using zeros while no record is held. startRefreshData sends the request, and each
 * successful reply replaces the stored record and renders again if the fragment is still attached.
 * stopRefreshData does nothing.
 */
package com.velrodor.market.stock.fragment;

import app.market.request.MarketRequests;
import app.market.request.MarketSnapshot;
import app.market.request.ResultCallback;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import resources.LayoutRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.ViewIds;

/**
 * 行情主页，资金基因
 */
public class MarketStockMoneyGeneFragment extends MarketBaseFragment {
    /**
     * Stays null until the first successful reply, so every render before then shows zeros.
     */
    private UPStockGeneInfo mStockGeneData = null;
    private TextView mZTTimes;
    private TextView mLXZTDays;
    private TextView mLHBTimes; // 龙虎榜
    private TextView mDZJYCounts;
    private TextView mDealTimes;


    /**
     * Each group falls back to 0 on its own. With mainGene present but ztGene null, the first two
     * views show 0 and the last three show real counts.
     */
    private void updateGeneVies() {
        int yearZTCount = 0;
        int yearMaxZTDays = 0;
        if (mStockGeneData != null && mStockGeneData.ztGene != null) {
            yearZTCount = mStockGeneData.ztGene.yearZTCount;
            yearMaxZTDays = mStockGeneData.ztGene.yearMaxZTDays;
        }

        int yearLhbCount = 0;
        int yearDzjyCount = 0;
        int yearZjcjCount = 0;
        int yearYjcjCount = 0;
        if (mStockGeneData != null && mStockGeneData.mainGene != null) {
            yearLhbCount = mStockGeneData.mainGene.yearLhbCount;
            yearDzjyCount = mStockGeneData.mainGene.yearDzjyCount;
            yearZjcjCount = mStockGeneData.mainGene.yearZjcjCount;
            yearYjcjCount = mStockGeneData.mainGene.yearYjcjCount;
        }

        mZTTimes.setText(Html.fromHtml(getString(MarketStringRes.geneZtTimes, yearZTCount)));
        mLXZTDays.setText(Html.fromHtml(getString(MarketStringRes.geneLxztDays, yearMaxZTDays)));
        mLHBTimes.setText(Html.fromHtml(getString(MarketStringRes.geneLhbTimes, yearLhbCount)));
        mDZJYCounts.setText(Html.fromHtml(getString(MarketStringRes.geneDzjyCounts, yearDzjyCount)));
        // This string is the only one that takes two arguments, so the orderQueue-style format for
        // geneDealTimes must hold two placeholders.
        mDealTimes.setText(Html.fromHtml(getString(MarketStringRes.geneDealTimes, yearZjcjCount, yearYjcjCount)));

    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.marketStockMoneyGeneFragment;
    }

    @Override
    public void initView(View view) {

        mZTTimes = view.findViewById(ViewIds.geneZtTimes);
        mLXZTDays = view.findViewById(ViewIds.geneLxztDays);
        mLHBTimes = view.findViewById(ViewIds.geneLhbTimes);
        mDZJYCounts = view.findViewById(ViewIds.geneDzjyCounts);
        mDealTimes = view.findViewById(ViewIds.geneDealTimes);

        // Renders here so the views never stay blank. If a reply arrived while detached, its
        // stored record is shown once the view is rebuilt.
        updateGeneVies();

    }

    @Override
    public void startRefreshData(int type) {
        if (mData != null) {
            // Nothing is requested until mData is set. The callback keeps no handle, which is why
            // stopRefreshData has nothing to cancel.
            MarketRequests.requestGene(getContext(), mData.setCode, mData.code, new ResultCallback() {
                @Override
                public void onResult(MarketSnapshot snapshot) {
                    // A failed reply, or one with no gene info, keeps the previous record on
                    // screen.
                    if (snapshot.isStatusOk() && snapshot.getStockGeneInfo() != null) {
                        mStockGeneData = snapshot.getStockGeneInfo();

                        // Views are touched only while attached. The record is stored either way,
                        // so the next initView shows it.
                        if (isAdded()) {
                            updateGeneVies();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {

    }
}
