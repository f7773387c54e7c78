/*
 * Web-backed page that hides its header and uses error view type 1 once its view exists. Both
 * refresh hooks are overridden with empty bodies.
 */
package com.velrodor.market.hq.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.market.MarketBaseWebFragment;

public class MarketGarlaZoWebFragment extends MarketBaseWebFragment {

    public MarketGarlaZoWebFragment() {
    }

    public static MarketGarlaZoWebFragment newInstance() {
        return new MarketGarlaZoWebFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        setErrorViewType(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again asks for a refresh with flag 1, which goes to this class's
            // own empty startRefreshData.
            startRefreshData(1);
        }
    }

    @Override
    public void startRefreshData(int flag) {

    }

    @Override
    public void stopRefreshData() {

    }
}
