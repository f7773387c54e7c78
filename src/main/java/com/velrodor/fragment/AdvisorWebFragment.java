/*
 * Hosts one tab's web page inside a hybrid web view. The tab's id, name and URL come from a tab
 * config and are kept across state saves. Loading depends on two flags: mIsStarted follows onStart
 * and onStop, and mIsActiveState is switched from outside through setActiveState. A load is tried
 * only when both flags hold, and startRefreshData then checks the engine's load state before
 * loading.
 */
package com.velrodor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.config.UPTabConfig;
import com.velrodor.common.webview.UPWebViewFragment;

import app.user.model.UserProfile;
import app.util3.ScreenUtils;

public class AdvisorWebFragment extends UPWebViewFragment {

    interface HistoryChangedCallback {
    }

    private static final String TAG = "AdvisorWebFragment";

    /**
     * Set by setTabConfig or restored in onCreate, and written back in onSaveInstanceState under
     * the same keys.
     */
    public String rightId;
    public String tabName;
    public String tabUrl;

    private HistoryChangedCallback mCallback;
    /**
     * Starts true, so a fragment that is never deactivated loads as soon as it starts.
     */
    public boolean mIsActiveState = true;
    public boolean mIsStarted = false;

    public void setHistoryChangedCallback(HistoryChangedCallback callback) {
    }

    public boolean canGoBack() {
        // Without an engine there is no history, so the answer is false.
        if (getEngine() != null) {
            return getEngine().canGoBack();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored values overwrite anything that setTabConfig set before the fragment was
        // recreated.
        if(savedInstanceState != null) {
            rightId = savedInstanceState.getString("rightId");
            tabName = savedInstanceState.getString("tabName");
            tabUrl = savedInstanceState.getString("tabUrl");
        }
    }

    @Override
    public void onHistoryChange() {
        super.onHistoryChange();
    }

    public void setTabConfig(UPTabConfig tabConfig) {
        rightId = tabConfig.rightId;
        tabName = tabConfig.tabName;
        tabUrl = tabConfig.tabUrl;
    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        setNestedScrollingEnabled(false);
        setProgressType(2);
        hideHeader(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the status bar height to the existing top padding, so the page starts below the
        // status bar.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if(mIsActiveState) {
            startRefreshData(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("rightId", rightId);
        outState.putString("tabName", tabName);
        outState.putString("tabUrl", tabUrl);
    }

    public void startRefreshData(int cycle) {
        // 仅在未加载或加载失败时重新加载
        if(getLoadState() != 0 && getLoadState() != 3) {
            return;
        }
        // A null or empty tabUrl falls back to a fixed default page.
        loadUrl(tabUrl != null && !tabUrl.isEmpty() ? tabUrl : "https://app.example/tgh5/tIndex?authorityId=1001");
    }

    public void onLoginStateChange(UserProfile userInfo) {

    }

    public void setActiveState(boolean activeState) {
        // Setting the same state again does nothing, so marking the fragment active twice loads at
        // most once.
        if(mIsActiveState == activeState) {
            return;
        }
        mIsActiveState = activeState;
        // While the fragment is stopped, the load waits for onStart, which checks mIsActiveState
        // itself.
        if(mIsStarted && mIsActiveState) {
            startRefreshData(1);
        }
    }

}
