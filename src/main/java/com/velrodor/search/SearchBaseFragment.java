/*
 * Base class for the search screen's fragments: it inflates and caches one root view, and it runs
 * the data refresh only while the fragment is both started and marked active by its host.
 * Subclasses supply the layout, the view setup and the start and stop of their refresh. onStart,
 * onStop and setActiveState each re-check the two flags, so refresh starts when the second flag
 * turns true and stops when either one turns false. The host passes a Callback that gives the
 * current input text and the search manager, and pull-to-refresh on a registered UPRefreshLayout
 * leads to a refresh of type 2.
 */
package com.velrodor.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.LazyFragment;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.view.SearchBaseViewHolder;
import callback.SearchCallback;
import app.util3.NetworkUtils;

/**
 * 搜索Fragment基类
 */
public abstract class SearchBaseFragment extends Fragment implements LazyFragment, UPRefreshLayout.RefreshListener, SearchCallback {

    protected static final int TYPE_ALL = 0;
    protected static final int TYPE_STOCK = 1;

    protected UPBaseActivity mActivity;
    /**
     * Set only through setActiveState. It counts only together with mIsStarted, as isVisibleToUser
     * shows.
     */
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;
    protected String mLastQuery;

    protected View mRootView;
    protected UPRefreshLayout mRefreshLayout;
    /**
     * Null unless a factory such as SearchEmptyFragment.instance sets it. Until then
     * getCurrentInput and getManager return null.
     */
    protected Callback mCallback;

    /**
     * Fragment回调
     */
    public interface Callback extends SearchBaseViewHolder.SearchItemCallback {
        /**
         * 获取当前输入框的文字
         */
        String getCurrentInput();

        /**
         * 设置搜索框文字
         */
        void setInputText(String text);

        UPSearchManager getManager();
    }

    /**
     * 获取布局ID
     */
    public abstract int getFragmentLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView(View rootView);


    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    public String getCurrentInput() {
        if (null == mCallback) {
            return null;
        }
        return mCallback.getCurrentInput();
    }

    public UPSearchManager getManager() {
        if (mCallback != null) {
            return mCallback.getManager();
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be a UPBaseActivity, or this cast throws ClassCastException.
        mActivity = (UPBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + getClass().getName());
        // The view is inflated once and kept across view recreation. A reused view is first
        // removed from its old parent, because a view with a parent cannot be added to the new
        // container.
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

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Refresh runs here only if the host already marked the page active. Otherwise a later
        // setActiveState(true) starts it.
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Refresh stops on every stop, whatever the active flag holds.
        stopRefreshData();
    }

    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Repeated calls with the same value return early, so a running refresh is not restarted.
        if (mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        // Before onStart only the flag is stored, and onStart acts on it later.
        if (mIsStarted) {
            if (mIsActiveState) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    public void onActive() {
    }

    /**
     * 开始请求数据
     *
     * @param type 1：onStart和setActive接口调用时候 2：主动刷新
     */
    @Override
    public abstract void startRefreshData(int type);

    public abstract void stopRefreshData();

    /**
     * Passing null clears mRefreshLayout but leaves the listener on any layout registered before.
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (refreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }

    public void onTextChanged(String text) {

    }

    @Override
    public void onNetworkAvailable() {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // Without this guard getContext() could be null after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // When offline, the spinner stops at once. Otherwise startRefreshData(2) runs, and the
        // subclass must stop the spinner itself, for example through hideRefreshLayout.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            UPToastUtil.show(getContext(), SearchStringIds.networkUnavailable);
            layout.stop();
        } else {
            startRefreshData(2);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(UPRefreshLayout layout) {
    }

    /**
     * 隐藏下拉刷新的progressBar
     */
    public void hideRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, SearchResult result) {
    }

    public void gotoTab(int type) {
    }
}
