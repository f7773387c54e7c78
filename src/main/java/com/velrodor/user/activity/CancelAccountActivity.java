package com.velrodor.user.activity;

import android.os.Bundle;

import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.fragment.UserSMSCodeFragment;
import com.znz.goldfinger.R;

import user.UserManager;

/**
 * Cancels the signed-in account: an SMS code to the bound phone, then setUserStatus op 3 (all in
 * UserSMSCodeFragment, type TYPE_CANCEL_ACCOUNT).
 */
public class CancelAccountActivity extends UserBaseActivity implements UserSMSCodeFragment.SmsCodeVerifyListener {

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
        if (!UserManager.isLoggedIn(this) || UserManager.getUserProfile(this) == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            addFragment(UserResourceIds.user_fragment_container, UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_CANCEL_ACCOUNT,
                    getString(R.string.user_cancel_account_title), getString(R.string.user_cancel_account_hint),
                    getString(R.string.user_cancel_account_action)));
        }
    }

    @Override
    public void onVerify(int smsType, String phone, String smsCode, String codeId) {
    }

    @Override
    public void modifyBindPhoneByPass(String phone, String pwd, String code, String uid) {
    }

    @Override
    public void onLogout() {
        finish();
    }
}
