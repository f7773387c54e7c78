/*
 * Puts the unbind behind UserSMSCodeFragment. onVerify first checks the entered code, then calls
 * bindAccount with empty ids for mPlat. Both steps end in done, which treats code 0 as success and
 * closes the screen. mIsRequesting allows one verify at a time, from the tap until done runs.
 */
package com.velrodor.user.activity;

import android.os.Bundle;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.taf.protocol.CRM.E_Third_Plat;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.fragment.UserSMSCodeFragment;
import com.znz.goldfinger.R;

import app.common.ErrorMessages;
import user.UserManager;
import user.UserSdk;

/**
 * Unbinds WeChat or QQ (KEY_PLAT, an E_Third_Plat value) from the signed-in account: the SMS code
 * sent to the bound phone (UserSMSCodeFragment TYPE_UNBIND_WECHAT / TYPE_UNBIND_QQ) is checked,
 * then the platform's open-account node is stored empty.
 */
public class UserUnbindActivity extends UserBaseActivity implements UserSMSCodeFragment.SmsCodeVerifyListener {
    public static final String KEY_PLAT = "key_unbind_plat";

    private int mPlat;
    private String mName;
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
        // A missing extra defaults to WeChat, and any value other than _ETP_QQ is treated as
        // WeChat for both the name and the fragment type.
        mPlat = getIntent().getIntExtra(KEY_PLAT, E_Third_Plat._ETP_WEIXIN);
        mName = getString(mPlat == E_Third_Plat._ETP_QQ ? R.string.user_login_qq : R.string.user_login_wechat);
        // A cached profile is needed as well as a login; without either the screen closes at once.
        if (!UserManager.isLoggedIn(this) || UserManager.getUserProfile(this) == null) {
            finish();
            return;
        }
        // After recreation the restored fragment is reused instead of adding another.
        if (savedInstanceState == null) {
            int type = mPlat == E_Third_Plat._ETP_QQ ? UserSMSCodeFragment.TYPE_UNBIND_QQ : UserSMSCodeFragment.TYPE_UNBIND_WECHAT;
            addFragment(UserResourceIds.user_fragment_container, UserSMSCodeFragment.newInstance(type,
                    getString(R.string.user_unbind_title, mName), getString(R.string.user_phone_hint),
                    getString(R.string.user_unbind_action)));
        }
    }

    @Override
    public void onVerify(int smsType, String phone, String smsCode, String codeId) {
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        showProgress();
        UserManager.checkSmsCode(this, phone, smsCode, codeId, checked -> {
            if (isDestroyed()) {
                return;
            }
            // A failed check stops here, so bindAccount never runs after a rejected code.
            if (!checked.isSuccess()) {
                done(checked.getCode(), checked.getMessage());
                return;
            }
            // Empty ids are what isBound in UserInfoActivity reads as unbound.
            UserSdk.getInstance(this).bindAccount(this, mPlat, "", "", "", response -> {
                if (!isDestroyed()) {
                    done(response.getCode(), response.getMessage());
                }
            });
        });
    }

    private void done(int code, String message) {
        hideProgress();
        mIsRequesting = false;
        // Only code 0 counts as success; any other code keeps the screen open for another attempt.
        if (code == 0) {
            UPToastUtil.show(this, getString(R.string.user_unbind_success, mName), UPToastUtil.Type.SUCCEED);
            finish();
        } else {
            UPToastUtil.show(this, ErrorMessages.getVerifyErrorMessage(this, code, getString(R.string.user_unbind_failed)), UPToastUtil.Type.ERROR);
        }
    }

    @Override
    public void modifyBindPhoneByPass(String phone, String pwd, String code, String uid) {
    }

    @Override
    public void onLogout() {
        finish();
    }
}
