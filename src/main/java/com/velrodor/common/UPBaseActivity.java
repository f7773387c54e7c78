/*
 * Shared base for activities. onCreate sets up the status bar through two overridable hooks and
 * registers a receiver for login and user-info broadcasts, which onDestroy unregisters. The
 * lifecycle callbacks keep a stopped flag and stamp the resume and pause times, and onPause then
 * calls onEventEnd. One progress dialog is created lazily and dismissed on destroy. Subclasses
 * override the empty hooks, and the remaining methods are small view helpers that skip null views.
 */
package com.velrodor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.widget.UPProgressDialog;

import app.user.model.UserProfile;
import user.UserManager;

/**
 * Base of the app's activities: status bar set-up, login and user-info broadcasts turned into
 * onLoginStateChange / onUserInfoChanged, a shared progress dialog and the visit times that
 * onEventEnd reports.
 */
public class UPBaseActivity extends AppCompatActivity {
    /**
     * Assigned before super.onCreate, so the field is already set while the superclass creates the
     * activity.
     */
    protected UPBaseActivity mActivity;
    /**
     * Set at the very start of onDestroy; showProgress checks it so no dialog is shown on an
     * activity that is going away.
     */
    protected boolean mIsDestroyed = false;
    /**
     * Epoch milliseconds as text. onResume overwrites it on every resume, and onPause sets
     * mEndTime just before onEventEnd, so both times describe the visit that has just ended.
     */
    protected String mStartTime;
    protected String mEndTime;
    /**
     * True between onStop and the next onStart, and false before the first onStop.
     */
    private boolean mIsStopped;
    private UPProgressDialog mProgressDialog;
    private BroadcastReceiver mUserReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        initStatusBar();
        registerUserReceiver();
    }

    private void initStatusBar() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself and the translucent status flag is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColorWhenCreate();
        if (enableImmerseBar()) {
            View decorView = window.getDecorView();
            // The layout flags are OR'd into the existing ones and let the content start at the
            // top of the screen, under the bar; setupTopPadding can add the bar height back.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        } else if (color != 0) {
            window.setStatusBarColor(color);
        }
    }

    private void registerUserReceiver() {
        mUserReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                    // The profile is read from UserManager when the broadcast arrives; it is not
                    // taken from the intent.
                    onLoginStateChange(UserManager.getUserProfile(context));
                } else if ("USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                    onUserInfoChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        filter.addAction("USER_INFO_CHANGE_ACTION");
        // RECEIVER_NOT_EXPORTED exists from API 33. Older versions register with a permission
        // string built from the package name instead, so only senders holding that permission can
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mUserReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mUserReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = String.valueOf(System.currentTimeMillis());
        // Runs after mEndTime is set, so the hook sees both times of this visit.
        onEventEnd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStopped = true;
    }

    @Override
    protected void onDestroy() {
        // Set first, so a showProgress call that arrives during teardown does nothing.
        mIsDestroyed = true;
        hideProgress();
        // The null check and the reset make a second pass skip unregisterReceiver, which throws
        // for a receiver that is no longer registered.
        if (mUserReceiver != null) {
            unregisterReceiver(mUserReceiver);
            mUserReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Lays the content out under a status bar coloured by statusBarColorWhenCreate().
     */
    public boolean enableImmerseBar() {
        return false;
    }

    /**
     * Status bar colour set at creation; 0 keeps the theme's colour unless the bar is immersive,
     * where 0 means transparent.
     */
    public int statusBarColorWhenCreate() {
        return 0;
    }

    /**
     * Empty hooks that the receiver calls on the main thread when the matching broadcast arrives.
     */
    public void onLoginStateChange(UserProfile profile) {
    }

    public void onUserInfoChanged() {
    }

    public void updateMessageIcon() {
    }

    /**
     * Called when the page leaves the foreground, with mStartTime and mEndTime (ms) of the visit.
     */
    protected void onEventEnd() {
    }

    /**
     * Adds the status bar height to the top padding of the view with this id, for pages laid out
     * under an immersive status bar.
     */
    public void setupTopPadding(int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            // Adds to the existing top padding, so calling this twice on the same view adds the
            // bar height twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. When it is not found the
        // result is 0 and the padding stays unchanged.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    public void showProgress() {
        if (isFinishing() || mIsDestroyed) {
            return;
        }
        // One dialog per activity, created on first use and then reused; calling show again while
        // it is visible is skipped.
        if (mProgressDialog == null) {
            mProgressDialog = new UPProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(@StringRes int resId) {
        ToastMaker.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        ToastMaker.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows text, or defText when text is empty.
     */
    public void setTextView(TextView view, String text, String defText) {
        if (view != null) {
            // Null text and empty text both fall back to defText.
            view.setText(TextUtils.isEmpty(text) ? defText : text);
        }
    }

    public void setVisibility(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                // Hidden views use GONE, so they take no layout space; null entries in the list
                // are skipped.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
