/*
 * Base web-view fragment for market pages that ties loading to two flags: started, which onStart
 * sets and onStop clears, and active, which setActiveState sets. startRefreshData runs only while
 * both flags are true. stopRefreshData runs on stop or when the fragment becomes inactive while
 * started.
 */
package com.velrodor.market;

import android.content.Context;

import app.quote.model.Session2;
import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.LazyFragment;

public abstract class MarketBaseWebFragment extends UPWebViewFragment implements LazyFragment {

    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public Session2 mData;

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        setNestedScrollingEnabled(true);
        setProgressType(2);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData(1);
        }
    }

    @Override
    public abstract void startRefreshData(int progressType);

    @Override
    public void setActiveState(boolean activeState) {
        // Repeated calls with the same state return early, so a running load is not restarted or
        // stopped again.
        if (mIsActiveState == activeState) return;
        mIsActiveState = activeState;
        if (mIsStarted) {
            if (activeState) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    public void setData(Session2 data) {
        // Only data arriving when mData is null triggers a load with type 0. Null data clears
        // mData, so the next non-null data loads again.
        boolean refresh = mData == null && data != null;
        mData = data;
        if (refresh && mIsStarted && mIsActiveState) {
            startRefreshData(0);
        }
    }

    public abstract void stopRefreshData();

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

}
