/*
 * Shows the world map view in landscape and feeds it the global section 0 indices, read from three
 * parallel resource arrays. Quotes are fetched through a monitor agent under one tag on every
 * resume, and that tag is removed again on pause. Tapping the map opens a stock list at the tapped
 * position.
 */
package com.velrodor.market.hq;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.market.chip.MarketNavigator;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.view.UPMarketWorldView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情模块: the world indices map in full-screen landscape form, fed with the global section 0
 * indices that the portrait map on the global page shows.
 */
public class UPMarketWordLandActivity extends UPBaseActivity {
    /**
     * Request tag shared by fetchCached and removeItem; both calls must use the same value.
     */
    private static final int TAG_WORLD = 0;

    private UPMarketWorldView mWorldView;
    private UPMarketMonitorAgent mMonitor;
    private final List<Session2> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mWorldView = new UPMarketWorldView(this);
        // Taps pass the view's list and position to MarketNavigator.openStockList.
        mWorldView.setLayoutMode(true, (list, position) -> MarketNavigator.openStockList(this, list, position));
        setContentView(mWorldView);

        String[] names = getResources().getStringArray(PrimaryResIds.market_global_names_0);
        String[] codes = getResources().getStringArray(PrimaryResIds.market_global_codes_0);
        int[] setCodes = getResources().getIntArray(PrimaryResIds.market_global_set_codes_0);
        // Stops at the shortest of the three arrays, so any surplus name, code or set code is
        // ignored.
        for (int i = 0; i < Math.min(names.length, Math.min(codes.length, setCodes.length)); i++) {
            Session2 data = new Session2();
            data.name = names[i];
            data.code = codes[i];
            data.setCode = setCodes[i];
            mDataList.add(data);
        }
        mMonitor = new UPMarketMonitorAgent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is rebuilt from mDataList on each resume, with one setCode and code pair per
        // index in list order.
        StockQuoteData quoteData = new StockQuoteData();
        for (Session2 data : mDataList) {
            quoteData.addPair(data.setCode, data.code);
        }
        mMonitor.fetchCached(TAG_WORLD, quoteData, result -> {
            // Drops answers that arrive once the activity is finishing, and any answer that is not
            // in default mode.
            if (!isFinishing() && result.isDefaultMode()) {
                mWorldView.updateQuotes(result.getBoardList(), mDataList);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMonitor.removeItem(TAG_WORLD);
    }
}
