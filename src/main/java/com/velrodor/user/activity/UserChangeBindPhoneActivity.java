/*
 * Runs the phone-binding flow for a logged-in user as one or two SMS-code steps. Each step is
 * shown by UserSMSCodeFragment, which calls back into onVerify with the phone, code and codeId.
 * With a phone already bound, the first step checks the code sent to the old phone and, on
 * success, swaps in the second step; without one, the screen opens straight on the second step.
 * The second step submits through changeBindPhone or bindPhone, chosen by mHasBindPhone.
 * mIsRequesting keeps at most one request in flight.
 */
package com.velrodor.user.activity;

import android.os.Bundle;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.fragment.UserSMSCodeFragment;
import com.znz.goldfinger.R;

import api.ApiCallback;
import app.common.ErrorMessages;
import user.UserManager;

/**
 * Binds a phone to the login, or moves it to a new phone. With "key_has_bind_phone" the code sent
 * to the current phone is checked first; then the new phone and its code are submitted.
 */
public class UserChangeBindPhoneActivity extends UserBaseActivity implements UserSMSCodeFragment.SmsCodeVerifyListener {
    /**
     * Read from the intent on every initView, before the saved-state return, so a recreated
     * activity still picks the right title and submit call.
     */
    private boolean mHasBindPhone;
    /**
     * Set when a request starts and cleared only in result's callback; a verify that arrives while
     * it is true is dropped.
     */
    private boolean mIsRequesting;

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
        // Defaults to true, so a caller that omits the extra gets the two-step change flow.
        mHasBindPhone = getIntent().getBooleanExtra("key_has_bind_phone", true);
        if (!UserManager.isLoggedIn(this)) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the step that was showing, so adding one
        // again would stack a second fragment.
        if (savedInstanceState != null) {
            return;
        }
        if (mHasBindPhone) {
            addFragment(UserResourceIds.user_fragment_container, UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_CHANGE_BIND,
                    getString(R.string.user_change_phone_title), getString(R.string.user_change_phone_step_old),
                    getString(R.string.user_phone_hint), getString(R.string.user_next_step)));
        } else {
            showNewPhoneStep();
        }
    }

    private void showNewPhoneStep() {
        // Uses replace rather than add, so the same call works both as the first screen and as the
        // swap from the old-phone step.
        replaceFragment(UserResourceIds.user_fragment_container, UserSMSCodeFragment.newInstance(UserSMSCodeFragment.TYPE_CHANGE_BIND_TWO,
                getString(mHasBindPhone ? R.string.user_change_phone_title : R.string.user_bind_phone_title),
                getString(R.string.user_change_phone_step_new), getString(R.string.user_phone_hint),
                getString(R.string.user_confirm)));
    }

    @Override
    public void onVerify(int smsType, String phone, String smsCode, String codeId) {
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        showProgress();
        // Only the old-phone step sends TYPE_CHANGE_BIND; any other type is handled as the
        // new-phone step.
        if (smsType == UserSMSCodeFragment.TYPE_CHANGE_BIND) {
            UserManager.checkSmsCode(this, phone, smsCode, codeId, result(true));
        } else if (mHasBindPhone) {
            UserManager.changeBindPhone(this, phone, smsCode, codeId, result(false));
        } else {
            UserManager.bindPhone(this, phone, smsCode, codeId, result(false));
        }
    }

    private ApiCallback<Void> result(final boolean oldPhoneStep) {
        return response -> {
            // Nothing on screen is updated once the activity is gone.
            if (isDestroyed()) {
                return;
            }
            hideProgress();
            mIsRequesting = false;
            if (!response.isSuccess()) {
                // user_bind_phone_failed is passed as the default text for codes that map to no
                // specific message.
                String msg = ErrorMessages.getVerifyErrorMessage(this, response.getCode(), getString(R.string.user_bind_phone_failed));
                UPToastUtil.show(this, msg, UPToastUtil.Type.ERROR);
            } else if (oldPhoneStep) {
                showNewPhoneStep();
            } else {
                UPToastUtil.show(this, getString(R.string.user_bind_phone_success), UPToastUtil.Type.SUCCEED);
                finish();
            }
        };
    }

    @Override
    public void modifyBindPhoneByPass(String phone, String pwd, String code, String uid) {
    }

    @Override
    public void onLogout() {
        finish();
    }
}
