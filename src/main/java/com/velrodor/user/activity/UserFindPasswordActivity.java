/*
 * Runs password recovery as two steps in one fragment container. It first shows
 * UserSMSCodeFragment with type 4 and the find-password texts. When that fragment reports a
 * verified code through onVerify, this replaces it with UserResetPasswordFragment, passing on the
 * phone, code and codeId. A logout from a fragment finishes the activity.
 */
package com.velrodor.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrodor.base.log.UPLog;
import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;
import com.velrodor.user.fragment.UserResetPasswordFragment;
import com.velrodor.user.fragment.UserSMSCodeFragment;

import app.util3.AppUtils;

public class UserFindPasswordActivity extends UserBaseActivity implements UserSMSCodeFragment.SmsCodeVerifyListener {

    private static final String TAG = "UserFindPasswordActivity";

    /**
     * Set by the first onVerify and never cleared here, so any later verification from the
     * fragment is ignored.
     */
    private boolean mIsWaiting;

    @Override
    public int getLayoutId() {
        return UserLayoutIds.user_activity_find_password_layout;
    }

    @Override
    protected int getTitleLayoutId() {
        return UserResourceIds.user_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The light status-bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // 状态栏使用深色图标
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, UserColorIds.user_status_bar_color));

        // Type 4 and the four strings set the code fragment's purpose and texts for the recovery
        // flow.
        addFragment(UserResourceIds.user_fragment_container, UserSMSCodeFragment.newInstance(4,
                getString(UserResourceIdsPrimary.user_find_password_title), getString(UserResourceIdsPrimary.user_find_password_subtitle),
                getString(UserResourceIdsPrimary.user_find_password_hint), getString(UserResourceIdsPrimary.user_find_password_action)));
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onVerify(int validateType, String phone, String code, String codeId) {
        if (mIsWaiting) {
            return;
        }
        mIsWaiting = true;
        // If a fragment with this tag is already present, it only logs and does not replace it
        // again.
        if (hasFragment(UserResourceIds.user_fragment_tag)) {
            UPLog.d(this, TAG, "has already add this fragment");
        } else {
            replaceFragment(UserResourceIds.user_fragment_container, UserResetPasswordFragment.newInstance(phone, code, codeId));
        }
    }

    @Override
    public void modifyBindPhoneByPass(String phone, String code, String codeId, String pass) {

    }

    @Override
    public void onLogout() {
        finish();
    }
}
