/*
 * Web view fragment with the same start and active gating as the list base: startRefreshData(1)
 * runs once it is both started and active, stopRefreshData runs on stop or deactivation, and
 * regained network triggers startRefreshData(3).
 */
package com.velrodor.news.fragment;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.LazyFragment;

public abstract class NewsBaseWebFragment extends UPWebViewFragment implements LazyFragment {
    /**
     * Both flags are public; writing mIsActiveState directly skips the start and stop calls that
     * setActiveState makes.
     */
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;
    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public void onNetworkAvailable() {
        startRefreshData(3);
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
    public void setActiveState(boolean isActiveState) {
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        if (mIsStarted) {
            if (isActiveState) startRefreshData(1);
            else stopRefreshData();
        }
    }

    public abstract void stopRefreshData();

    @Override
    public abstract void startRefreshData(int refreshType);
}
