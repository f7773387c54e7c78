/*
 * Base fragment that drives data loading from two flags: mIsStarted follows onStart and onStop,
 * and mIsActiveState is set through setActiveState. startRefreshData(1) runs when whichever flag
 * turns true last makes both true, and stopRefreshData runs on stop or deactivation. The root view
 * is inflated once and reused when the view is recreated, with initView called only on first
 * inflation. Pull-to-refresh checks the network and then loads with type 2, and a single local
 * broadcast receiver can forward events to onLocalReceive.
 */
package com.velrodor.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import resources.StringRes2;
import app.util3.NetworkUtils;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.LazyFragment;

public abstract class NewsBaseFragment extends Fragment implements LazyFragment, UPRefreshLayout.RefreshListener {
    /**
     * Set only through setActiveState; both flags must be true for isVisibleToUser.
     */
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;
    protected View mRootView;
    private BroadcastReceiver mReceiver;

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + this.getClass().getName());
        // The cached root outlives the old view hierarchy, so it is detached from its previous
        // parent before reuse; adding a view that already has a parent throws.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(View rootView);

    @Override
    public void onLoadMore(UPRefreshLayout upRefreshLayout) {

    }

    public void onLocalReceive(Context context, Intent intent) {

    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onRefresh(UPRefreshLayout upRefreshLayout) {
        // A detached fragment has no context to check the network or show a toast.
        if (!isAdded()) {
            return;
        }
        //如果此时无网络，返回后请求接口断网
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // The indicator is stopped right away, so it does not keep spinning with no request
            // behind it.
            UPToastUtil.show(getContext(), StringRes2.network_error);
            upRefreshLayout.stop();
            return;
        }
        // Pull-to-refresh passes type 2, unlike the type 1 used on start and activation.
        startRefreshData(2);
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

    /**
     * At most one receiver exists, so all actions must be given in one call; a second call, or a
     * call with no actions, does nothing. Every matching broadcast goes to onLocalReceive.
     */
    public void registerLocalReceiver(Context context, String... actions) {
        if (actions == null || actions.length == 0 || mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);

    }

    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void setActiveState(boolean isActiveState) {
        // The same value twice is ignored, so an already active fragment is not reloaded.
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        if (mIsStarted) {
            if (isActiveState) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            // Cleared so that a later registerLocalReceiver call can register again.
            mReceiver = null;
        }
    }

    @Override
    public abstract void startRefreshData(int refreshType);

    public abstract void stopRefreshData();
}
