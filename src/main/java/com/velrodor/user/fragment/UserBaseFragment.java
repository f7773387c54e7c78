/*
 * Abstract base for the user-module fragments. Subclasses give a layout id and an initView
 * callback. The view is inflated only once per instance, and onCreateView wires the action bar
 * title and action button. Data refresh goes through startRefreshData and stopRefreshData, driven
 * by the lifecycle in onStart and onStop and by setActiveState from outside. The class also has
 * helpers for toasts, a reused alert dialog, a progress dialog, and a finish that either pops the
 * back stack or closes the activity. Pressing the action button closes the screen, but logs the
 * user out first when the profile has no mobile number.
 */
package com.velrodor.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.user.model.UserProfile;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.user.UserResourceIds;

import api.ApiCallback;
import api.ApiResponse;
import user.UserManager;

public abstract class UserBaseFragment extends Fragment {

    /**
     * Kept after onDestroyView, so a recreated view reuses the same tree and initView runs only
     * once per fragment instance.
     */
    private View mRootView;
    private TextView mTitleView;
    private UPAlertDialog mAlertDialog;
    private UPProgressDialog mProgressDialog;

    /**
     * Refresh starts in onStart only when active, and in setActiveState only when added;
     * stopRefreshData is called when either one ends.
     */
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public abstract int getFragmentLayoutId();

    public abstract void initView(View root);

    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + this.getClass().getName());
        // On later calls the cached view may still hang on its old container, so it is detached
        // first; adding a view that already has a parent throws IllegalStateException.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initActionBar(mRootView);
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // Cleared so that the next showAlert builds a fresh dialog for the new view lifecycle.
        mAlertDialog = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            // If setActiveState(true) has not been called yet, refresh waits for that call
            // instead.
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Called on every stop, even if refresh never started, so overrides must accept a stop
        // without a matching start.
        stopRefreshData();
    }

    /**
     * Does nothing when the layout has no view with UserResourceIds.titleId.
     */
    public void setActionBarTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    public void setActionBarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void showToast(int resId) {
        if (isAdded()) {
            UPToastUtil.show(getContext(), resId);
        }
    }

    public void showToast(String msg) {
        if (isAdded()) {
            UPToastUtil.show(getContext(), msg);
        }
    }

    /**
     * A single dialog is reused; if it is showing it is dismissed and shown again, so only the
     * latest message is visible.
     */
    public void showAlert(int resId) {
        if (isAdded()) {
            if (mAlertDialog == null) {
                mAlertDialog = new UPAlertDialog(getContext());
                mAlertDialog.setNegativeButton(getString(android.R.string.ok), null);
            }
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.setMessage(getString(resId));
            mAlertDialog.show();
        }
    }

    public void showAlert(String message) {
        if (isAdded()) {
            if (mAlertDialog == null) {
                mAlertDialog = new UPAlertDialog(getContext());
                mAlertDialog.setNegativeButton(getString(android.R.string.ok), null);
            }
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.setMessage(message);
            mAlertDialog.show();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, and hideProgress only dismisses the
     * one it currently holds.
     */
    public void showProgress() {
        mProgressDialog = new UPProgressDialog(getContext());
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * With exactly one back-stack entry, the whole activity closes. With any other count, the top
     * entry is popped; for example, a count of 3 leaves 2.
     */
    public void finish() {
        int count = getFragmentManager().getBackStackEntryCount();
        Activity activity = getActivity();
        if (count == 1 && activity != null) {
            activity.finish();
        } else {
            getFragmentManager().popBackStackImmediate();
        }
    }

    public void startRefreshData() {

    }

    public void stopRefreshData() {

    }

    /**
     * A repeated call with the same value returns early, so refresh is not restarted. Unlike
     * onStart, this path checks isAdded rather than mIsStarted.
     */
    public void setActiveState(boolean isActiveState) {
        if (mIsActiveState == isActiveState) {
            return;
        }
        mIsActiveState = isActiveState;
        if (isAdded()) {
            if (isActiveState) {
                startRefreshData();
            } else {
                stopRefreshData();
            }
        }
    }

    private void initActionBar(View rootView) {
        // Both views are optional in the layout; a missing title view turns setActionBarTitle into
        // a no-op.
        mTitleView = (TextView) rootView.findViewById(UserResourceIds.titleId);

        View actionButton = rootView.findViewById(UserResourceIds.actionButtonId);
        if (actionButton != null) {
            actionButton.setOnClickListener(mOnClickListener);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == UserResourceIds.actionButtonId) {
                UserProfile profile = UserManager.getUserProfile(getActivity());
                // With a non-blank mobile in the profile the screen just closes; otherwise the user
                // is logged out before closing.
                if (profile != null && !TextUtils.isEmpty(profile.mobile) && !profile.mobile.trim().equals("")) {
                    finish();
                } else {
                    logout();
                }
            }
        }
    };

    /**
     * Finishes after the logout callback whatever the response, but only if the fragment is still
     * attached by then.
     */
    private void logout() {
        UserManager.logout(getActivity(), new ApiCallback() {
            @Override
            public void onResult(ApiResponse response) {
                if (isAdded()) {
                    finish();
                }
            }
        });
    }
}
