/*
 * Treats the fragment as visible only while it is both started (mIsStarted, set by onStart and
 * onStop) and marked active by its container (mIsActiveState, set by setActiveState). Every
 * transition of that combination goes through onShown or onHidden, which record mStartTime and
 * mEndTime. The root view is inflated once and reused, so initView runs only for the first view. A
 * single local broadcast receiver can be registered, and it forwards each intent to
 * onLocalReceive.
 */
package com.velrodor.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.UPBaseActivity;

/**
 * Base of the lazily loaded fragments: data is refreshed only while the fragment is both started
 * and marked active by its container; becoming visible calls startRefreshData(1) and onActive(),
 * leaving calls stopRefreshData() and onEventEnd() with the visit times.
 */
public abstract class UPCommonFragment extends Fragment implements LazyFragment {
    /**
     * getClass runs on the concrete instance, so TAG holds the subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * This is set only when the host is a UPBaseActivity; otherwise it stays null.
     */
    protected UPBaseActivity mActivity;
    protected View mRootView;
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;
    /**
     * Both times are System.currentTimeMillis values stored as strings.
     */
    protected String mStartTime;
    protected String mEndTime;
    private BroadcastReceiver mLocalReceiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof UPBaseActivity) {
            mActivity = (UPBaseActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation and detached from its old parent first.
        if (mRootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            // Because the root view is reused, initView runs once per fragment instance, not once
            // per onCreateView call.
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public abstract int getFragmentLayoutId();

    public void initView(View rootView) {
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public void onNetworkAvailable() {
    }

    @Override
    public void startRefreshData(int from) {
    }

    public void stopRefreshData() {
    }

    /**
     * Called each time the fragment becomes visible to the user, after startRefreshData(1).
     */
    public void onActive() {
    }

    /**
     * Called when the fragment stops being visible, with mStartTime and mEndTime (ms) of the visit.
     */
    protected void onEventEnd() {
    }

    public void onUserInfoChanged() {
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // If the container activated the fragment while it was stopped, only the flag was
        // recorded, and the visit starts here.
        if (mIsActiveState) {
            onShown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Visibility must be read before mIsStarted is cleared, or isVisibleToUser would already
        // be false and onHidden would be skipped.
        boolean wasVisible = isVisibleToUser();
        mIsStarted = false;
        // stopRefreshData runs on every stop, even when the fragment was not visible.
        stopRefreshData();
        if (wasVisible) {
            onHidden();
        }
    }

    /**
     * Repeated calls with the same state are ignored; while stopped only the flag is recorded.
     */
    @Override
    public void setActiveState(boolean isActiveState) {
        // Repeated states are ignored, so onShown does not reset mStartTime or restart the
        // refresh.
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        if (mIsStarted) {
            if (isActiveState) {
                onShown();
            } else {
                // The refresh is stopped before onHidden, so onEventEnd runs after refreshing has
                // ended.
                stopRefreshData();
                onHidden();
            }
        }
    }

    private void onShown() {
        mStartTime = String.valueOf(System.currentTimeMillis());
        startRefreshData(1);
        onActive();
    }

    private void onHidden() {
        mEndTime = String.valueOf(System.currentTimeMillis());
        onEventEnd();
    }

    public void onLocalReceive(Context context, Intent intent) {
    }

    /**
     * Registers once for the given local actions; a second call does nothing until
     * unregisterLocalReceiver.
     */
    public void registerLocalReceiver(Context context, String... actions) {
        // The call returns silently for a null context, no actions, or a receiver that is already
        // registered.
        if (context == null || actions == null || actions.length == 0 || mLocalReceiver != null) {
            return;
        }
        mLocalReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(mLocalReceiver, filter);
    }

    public void unregisterLocalReceiver(Context context) {
        if (context != null && mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mLocalReceiver);
            // Clearing the field lets a later registerLocalReceiver call register again.
            mLocalReceiver = null;
        }
    }

    public void sendLocalBroadcast(Context context, Intent intent) {
        // Unlike the register and unregister methods, this one does not check for a null context.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
