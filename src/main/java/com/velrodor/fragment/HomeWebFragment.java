/*
 * Web view fragment that calls startRefreshData only when it is both started and active, and calls
 * stopRefreshData when it stops or goes inactive while started. Both hooks are empty here. Once
 * the hybrid fragment is created, it enables nested scrolling, sets progress type 2 and hides the
 * header.
 */
package com.velrodor.fragment;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.LazyFragment;

/**
 * h5加载
 */
public class HomeWebFragment extends UPWebViewFragment implements LazyFragment {
    private boolean mIsActiveState = false;
    private boolean mIsStarted = false;

    @Override
    public void onNetworkAvailable() {
    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        setNestedScrollingEnabled(true);
        setProgressType(2);
        hideHeader(true);
    }

    @Override
    public void startRefreshData(int type) {

    }

    public void stopRefreshData() {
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
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    @Override
    public void setActiveState(boolean active) {
        // Repeated calls with the same value do nothing, so a refresh is not started twice.
        if (mIsActiveState == active) return;
        mIsActiveState = active;
        if (mIsStarted) {
            if (active) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Returns no title.
        return null;
    }
}
