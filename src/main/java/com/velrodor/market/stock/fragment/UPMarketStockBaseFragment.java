/*
 * Base fragment that caches its root view and ties data refresh to two flags. mIsStarted follows
 * onStart and onStop; callers set mIsActiveState. Refresh starts only when both are true: from
 * onStart, from setActiveState, or from setData on first data. It stops on onStop or on
 * deactivation. Subclasses supply the layout, the view setup and the start and stop of refresh.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.quote.model.Session2;

/**
 * Fragment的基类
 */
public abstract class UPMarketStockBaseFragment extends Fragment {

    protected Session2 mData;
    protected View mRootView;

    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + getClass().getName());
        // The layout is inflated and initView runs once per instance. Later calls detach the same
        // view from its old parent so it can be returned again with its state intact.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // initWithData runs on every view creation while data is present, not only the first.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;

        if (mIsActiveState) {
            startRefreshData();
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;

        // Stopping is unconditional, so stopRefreshData must tolerate a call when no refresh was
        // started.
        stopRefreshData();
    }

    /**
     * Fragment 标题
     *
     * @param context 上下文
     * @return 标题字符串
     */
    public String getFragmentTitle(Context context) {
        return null;
    }

    public void setActiveState(boolean isActiveState) {
        // Repeating the current state is ignored, so onActive and refresh start or stop fire only
        // on a real change.
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        if (mIsStarted) {
            if (isActiveState) {
                startRefreshData();
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    public void setData(Session2 data) {
        // Only the first change from null to non-null data triggers initWithData and refresh, and
        // only while started. Later calls just replace mData. If the fragment is not started yet,
        // onCreateView and onStart handle these steps instead.
        boolean isFirstRefresh = data != null && mData == null;

        mData = data;

        if (isFirstRefresh && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData();
            }
        }
    }

    public abstract int getFragmentLayoutId();

    /**
     * 加载View
     *
     * @param view 视图
     */
    public abstract void initView(View view);

    /**
     * 使用数据初始化view
     *
     * @param view 视图
     * @param data 数据
     */
    public void initWithData(View view, @NonNull Session2 data) {

    }

    /**
     * 开始数据刷新
     */
    public abstract void startRefreshData();

    /**
     * 界面激活时调用
     */
    public void onActive() {

    }

    /**
     * 结束数据刷新
     */
    public abstract void stopRefreshData();
}
