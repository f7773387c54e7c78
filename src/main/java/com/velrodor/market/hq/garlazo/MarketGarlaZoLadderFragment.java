/*
 * Fills the ladder bar, the board table and the ladder table for one trade date, sending two
 * requests through MarketRequests on each refresh. The factor list's stage detail goes to the
 * ladder table, and the stage list's statistics go to the bar and the board table. Date and flags
 * come from a GarlaZoArgProvider, taken from the constructor or, at the first refresh, from the
 * parent fragment.
 */
package com.velrodor.market.hq.garlazo;

import app.chart.model.ChartRangeData;
import app.chart.model.RichTextItem;
import app.market.chip.MarketStatsBuilder;
import fupandata.GarlaZoArg;
import app.market.request.MarketRequests;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketGarlaZoLadderBarView;
import com.velrodor.market.view.MarketGarlaZoTableBoardView;
import com.velrodor.market.view.MarketGarlaZoTableLadderView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

public class MarketGarlaZoLadderFragment extends MarketBaseFragment {

    private MarketGarlaZoLadderBarView mBarView;
    private MarketGarlaZoTableBoardView mTabBoardView;
    private MarketGarlaZoTableLadderView mTabLeView;
    private UPMarketMonitorAgent mMonitor;
    private GarlaZoArgProvider mArgCallback;

    public MarketGarlaZoLadderFragment() {
    }

    public MarketGarlaZoLadderFragment(GarlaZoArgProvider callback) {
        mArgCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_garlazo_ladder;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.garlazo_ladder_title);
    }


    @Override
    public void initView(View containerView) {
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mBarView = containerView.findViewById(MarketViewIds.garlazo_ladder_bar);
        mTabBoardView = containerView.findViewById(MarketViewIds.garlazo_ladder_board_table);
        mTabLeView = containerView.findViewById(MarketViewIds.garlazo_ladder_table);
    }

    @Override
    public void startRefreshData(int action) {
        super.startRefreshData(action);
        // The provider is resolved here rather than in initView. Without a constructor provider or
        // a parent that implements GarlaZoArgProvider, the refresh sends nothing.
        if (mArgCallback == null) {
            if (getParentFragment() instanceof GarlaZoArgProvider) {
                mArgCallback = (GarlaZoArgProvider) getParentFragment();
            } else {
                return;
            }
        }
        getGarlaZoZtStageDetail();

        getGarlaZoZtStageStatistics();
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            // Removes monitor item 0 on the agent created in initView.
            mMonitor.removeItem(0);
        }
    }

    private void getGarlaZoZtStageDetail() {
        Pair<Integer, Integer> timeStamp = mArgCallback.getTradeDateAndTime();
        GarlaZoArg marketFPArg = mArgCallback.getMarketFPArg();
        // A tradeDate of 0 means no date was picked, so the provider's current trade date is used.
        int date = marketFPArg.tradeDate == 0 ? timeStamp.first : marketFPArg.tradeDate;
        MarketRequests.requestFactorList(mActivity, date,
                marketFPArg.includeVolume, marketFPArg.includeAmount, marketFPArg.adjusted, marketFPArg.withMarketCap,
                marketFPArg.flagE, marketFPArg.flagF, marketFPArg.flagG, snapshot -> {
                    if (!isAdded()) {
                        return;
                    }
                    // 当天 9:00 至 9:25 之间只显示概要
                    if (date == timeStamp.first && timeStamp.second >= 90000 && timeStamp.second < 92500) {
                        mTabLeView.showSummary(snapshot.getStageDetailRsp());
                    } else {
                        mTabLeView.setData(snapshot.getStageDetailRsp());
                    }
                });
    }

    private void getGarlaZoZtStageStatistics() {
        Pair<Integer, Integer> timeStamp = mArgCallback.getTradeDateAndTime();
        GarlaZoArg marketFPArg = mArgCallback.getMarketFPArg();
        int date = marketFPArg.tradeDate == 0 ? timeStamp.first : marketFPArg.tradeDate;
        MarketRequests.requestStageList(mActivity, date,
                marketFPArg.includeVolume, marketFPArg.includeAmount, marketFPArg.adjusted, marketFPArg.withMarketCap,
                marketFPArg.flagE, marketFPArg.flagF, marketFPArg.flagG,
                snapshot -> {
                    if (!isAdded()) {
                        return;
                    }
                    // On failure both views are cleared, so no statistics from an earlier date
                    // stay on screen.
                    if (snapshot.isStatusOk()) {
                        List<RichTextItem> data = MarketStatsBuilder.buildStageRows(mActivity, snapshot.getStageRsp());
                        // The same stage response feeds both the bar rows and the board
                        // statistics.
                        ChartRangeData boardStats = MarketStatsBuilder.buildBoardStats(snapshot.getStageRsp());
                        mBarView.setData(data);
                        mTabBoardView.setData(boardStats);
                    } else {
                        mBarView.clearData();
                        mTabBoardView.resetValues();
                    }
                });
    }
}
