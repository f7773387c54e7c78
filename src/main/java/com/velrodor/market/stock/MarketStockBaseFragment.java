/*
 * The base class for stock-page fragments. It has no layout id (0) and empty view and refresh
 * hooks. It holds a Callback that the hosting screen implements to receive quote updates,
 * historical-minute data, orientation switches and page navigation requests.
 */
package com.velrodor.market.stock;

import android.view.View;

import com.velrodor.market.MarketBaseFragment;

import app.chart2.ChartRenderer;

import app.quote.model.Session2;

/**
 *个股基础页面.
 */
public class MarketStockBaseFragment extends MarketBaseFragment {

    /**
     * Stays null until setCallback is called, so subclasses must check it before use.
     */
    protected Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public void initView(View contentView) {

    }

    @Override
    public void startRefreshData(int delay) {

    }

    @Override
    public void stopRefreshData() {

    }

    public interface Callback {

        void updateCurrentData(Session2 data);


        void updateHisMinuteData(ChartRenderer.ItemData data, boolean last);

        void showHisMinute(boolean show);

        void onSwitchLandPort();

        void goNextPage();

        void goPrePage();

    }
}
