/*
 * Loads the classify table for one trade date. Each refresh resolves the date and the request
 * flags from a GarlaZoArgProvider and hands the response list to MarketGarlaZoTableClassifyView.
 */
package com.velrodor.market.hq.garlazo;

import fupandata.GarlaZoArg;
import app.market.request.MarketRequests;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketGarlaZoTableClassifyView;

/**
 * Table of classify data for the selected trade date; the date and the flags come from the
 * GarlaZoArgProvider.
 */
public class MarketGarlaZoClassifyFragment extends MarketBaseFragment {
    private MarketGarlaZoTableClassifyView mTabView;
    private GarlaZoArgProvider mArgCallback;

    public MarketGarlaZoClassifyFragment() {
    }

    /**
     * Only this constructor sets the provider; when the system recreates the fragment through
     * the no-argument constructor, initView takes the provider from the parent fragment.
     */
    public MarketGarlaZoClassifyFragment(GarlaZoArgProvider callback) {
        mArgCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_garlazo_classify;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.garlazo_classify_title);
    }

    @Override
    public void initView(View containerView) {
        // A provider passed to the constructor takes precedence; otherwise the parent fragment is
        // used if it implements GarlaZoArgProvider.
        if (mArgCallback == null && getParentFragment() instanceof GarlaZoArgProvider) {
            mArgCallback = (GarlaZoArgProvider) getParentFragment();
        }
        mTabView = containerView.findViewById(MarketViewIds.garlazo_classify_table);
    }

    @Override
    public void startRefreshData(int action) {
        super.startRefreshData(action);
        Pair<Integer, Integer> timeStamp = mArgCallback.getTradeDateAndTime();
        GarlaZoArg marketFPArg = mArgCallback.getMarketFPArg();
        // A tradeDate of 0 means no date was picked, so the provider's current trade date is used.
        int date = marketFPArg.tradeDate == 0 ? timeStamp.first : marketFPArg.tradeDate;

        // 当天 9:00 至 9:25 之间显示空态
        if (date == timeStamp.first && timeStamp.second >= 90000 && timeStamp.second < 92500) {
            mTabView.showEmpty();
            return;
        }

        MarketRequests.requestBlockList(mActivity, date,
                marketFPArg.includeVolume, marketFPArg.includeAmount, marketFPArg.adjusted, marketFPArg.withMarketCap,
                marketFPArg.flagE, marketFPArg.flagF, marketFPArg.flagG,
                snapshot -> {
                    // The response may arrive after the fragment is detached; the view is then
                    // left untouched.
                    if (!isAdded()) {
                        return;
                    }
                    // On a failed or empty response the table keeps whatever it showed before.
                    if (snapshot.isStatusOk() && snapshot.getClassifyRsp() != null) {
                        mTabView.setData(snapshot.getClassifyRsp().classfyList);
                    }
                });
    }
}
