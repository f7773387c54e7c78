/*
 * Collects a phone with either a password or an SMS code, or takes a WeChat / QQ sign-in result,
 * and passes them to UserSdk; every login result lands in onLoginResult. setSmsMode switches which
 * inputs are visible and which call login makes. sendCode obtains the codeId that SMS login needs.
 * mRequesting, set by startRequest and cleared by endRequest, allows one server call at a time.
 * finish is overridden so the caller's callback fires once, however the screen closes.
 */
package com.velrodor.user.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.taf.protocol.CRM.E_Third_Plat;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;
import com.znz.goldfinger.R;

import api.ApiResponse;
import app.common.ErrorMessages;
import app.sdk.open.SdkFacade;
import app.share.ShareResult;
import app.user.model.RightsInfo;
import user.UserManager;
import user.UserSdk;

/**
 * The login screen of the routes user/login and user/simlogin (which starts with the SMS code):
 * phone and password, phone and SMS code, or WeChat / QQ. It finishes on success; the
 * UrlRouter.EXTRA_CALLBACK PendingIntent is sent when the screen finishes, logged in or not.
 */
public class UserLoginActivity extends UserBaseActivity implements View.OnClickListener {

    private UserEditText mPhoneView;
    private UserPasswordView mPasswordView;
    private UserSmsCodeView mSmsCodeView;
    private TextView mTitleView;
    private TextView mModeView;
    private View mForgetView;
    /**
     * Chosen once from the intent's path and flipped by the mode row; it also decides which error
     * lookup onLoginResult uses.
     */
    private boolean mSmsMode;
    /**
     * Guards login, sendCode and openLogin; endRequest clears it in every callback that runs while
     * the activity is alive.
     */
    private boolean mRequesting;
    /**
     * The codeId from the last successful sendCode. SMS login is refused until it is set, and it
     * is kept across mode switches.
     */
    private String mCodeId;

    @Override
    public int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected int getTitleLayoutId() {
        return UserResourceIds.user_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.user_title_text)).setText(R.string.user_login_action);
        mTitleView = (TextView) findViewById(R.id.user_login_title);
        mPhoneView = (UserEditText) findViewById(R.id.user_login_phone);
        mPhoneView.setHint(R.string.user_login_phone_hint);
        mPhoneView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Together with checkedPhone's length check, only exactly 11 characters are accepted.
        mPhoneView.setMaxLength(11);
        mPasswordView = (UserPasswordView) findViewById(R.id.user_login_password);
        mPasswordView.setHint(R.string.user_login_password_hint);
        mPasswordView.setMaxLength(20);
        mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mSmsCodeView = (UserSmsCodeView) findViewById(R.id.user_login_sms_code);
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setOnClickListener(this);
        mModeView = (TextView) findViewById(R.id.user_login_mode);
        mModeView.setOnClickListener(this);
        mForgetView = findViewById(R.id.user_login_forget);
        mForgetView.setOnClickListener(this);
        findViewById(R.id.user_login_button).setOnClickListener(this);
        findViewById(R.id.user_login_wechat).setOnClickListener(this);
        findViewById(R.id.user_login_qq).setOnClickListener(this);
        Uri uri = getIntent().getData();
        // Any path segment equal to "simlogin" opens in SMS mode; a missing Uri or any other path
        // opens in password mode.
        setSmsMode(uri != null && uri.getPathSegments().contains("simlogin"));
    }

    private void setSmsMode(boolean smsMode) {
        mSmsMode = smsMode;
        mTitleView.setText(smsMode ? R.string.user_login_sms_title : R.string.user_login_title);
        mModeView.setText(smsMode ? R.string.user_login_use_password : R.string.user_login_use_sms);
        // Only the current mode's controls are visible; the phone field serves both modes.
        mPasswordView.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        mForgetView.setVisibility(smsMode ? View.GONE : View.VISIBLE);
        mSmsCodeView.setVisibility(smsMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_login_button) {
            AndroidUtils.hideKeyboard(this);
            login();
        } else if (id == R.id.user_login_sms_code) {
            sendCode();
        } else if (id == R.id.user_login_mode) {
            setSmsMode(!mSmsMode);
        } else if (id == R.id.user_login_forget) {
            startActivity(new Intent(this, UserFindPasswordActivity.class));
        } else if (id == R.id.user_login_wechat) {
            openLogin(1);
        } else if (id == R.id.user_login_qq) {
            openLogin(0);
        }
    }

    /**
     * The phone typed, or null after telling the user what is wrong with it.
     */
    private String checkedPhone() {
        // The trimmed text is checked; empty input and input shorter than 11 characters each get
        // their own warning.
        String phone = mPhoneView.getText().trim();
        if (TextUtils.isEmpty(phone)) {
            UPToastUtil.show(this, getString(R.string.user_login_phone_empty), UPToastUtil.Type.WARNING);
            return null;
        }
        if (phone.length() < 11) {
            UPToastUtil.show(this, getString(R.string.user_login_phone_invalid), UPToastUtil.Type.WARNING);
            return null;
        }
        return phone;
    }

    private void login() {
        String phone = checkedPhone();
        // Validation toasts still appear while a request is pending; only the request itself is
        // skipped.
        if (phone == null || mRequesting) {
            return;
        }
        UserSdk sdk = UserSdk.getInstance(this);
        if (mSmsMode) {
            // The code is trimmed, but the password is sent exactly as typed.
            String code = mSmsCodeView.getText().trim();
            if (TextUtils.isEmpty(code)) {
                UPToastUtil.show(this, getString(R.string.user_login_code_empty), UPToastUtil.Type.WARNING);
            } else if (TextUtils.isEmpty(mCodeId)) {
                UPToastUtil.show(this, getString(R.string.user_login_code_first), UPToastUtil.Type.WARNING);
            } else {
                startRequest();
                sdk.phoneLogin(this, phone, code, mCodeId, 0, null, this::onLoginResult);
            }
        } else {
            String password = mPasswordView.getText();
            if (TextUtils.isEmpty(password)) {
                UPToastUtil.show(this, getString(R.string.user_login_password_empty), UPToastUtil.Type.WARNING);
            } else {
                startRequest();
                sdk.commonLogin(this, phone, password, null, this::onLoginResult);
            }
        }
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null || mRequesting) {
            return;
        }
        startRequest();
        // The codeId in the response is what phoneLogin later sends along with the code.
        UserManager.sendSmsCode(this, phone, false, response -> {
            if (isDestroyed()) {
                return;
            }
            endRequest();
            // A success without data is handled like a failure.
            if (response.isSuccess() && response.getData() != null) {
                mCodeId = response.getData().codeId;
                UPToastUtil.show(this, getString(R.string.smsCodeSent), UPToastUtil.Type.SUCCEED);
                // The countdown starts only after the server accepts the send.
                mSmsCodeView.startCountDown();
            } else {
                String msg = ErrorMessages.getVerifyErrorMessage(this, response.getCode(), response.getMessage());
                UPToastUtil.show(this, TextUtils.isEmpty(msg) ? getString(R.string.smsCodeSendFailed) : msg, UPToastUtil.Type.ERROR);
            }
        });
    }

    /**
     * platform as SdkFacade takes it: 0 QQ, 1 WeChat.
     */
    private void openLogin(final int platform) {
        // mRequesting is not set during the platform sign-in itself, only once that sign-in
        // returns a result.
        if (mRequesting) {
            return;
        }
        final String name = getString(platform == 1 ? R.string.user_login_wechat : R.string.user_login_qq);
        SdkFacade.login(this, platform, new SdkFacade.ResultListener() {
            @Override
            public void onSuccess(int p, ShareResult data) {
                if (isDestroyed() || data == null) {
                    return;
                }
                startRequest();
                // Maps the SdkFacade code back to the E_Third_Plat value that UserSdk takes.
                int plat = platform == 1 ? E_Third_Plat._ETP_WEIXIN : E_Third_Plat._ETP_QQ;
                UserSdk.getInstance(UserLoginActivity.this).openLogin(plat, data.openId, data.unionId, 0, null, UserLoginActivity.this::onLoginResult);
            }

            @Override
            public void onFailure(int p) {
                if (!isDestroyed()) {
                    UPToastUtil.show(UserLoginActivity.this, getString(R.string.user_login_open_failed, name), UPToastUtil.Type.ERROR);
                }
            }

            @Override
            public void onCancel(int p) {
                if (!isDestroyed()) {
                    UPToastUtil.show(UserLoginActivity.this, getString(R.string.user_login_open_cancel), UPToastUtil.Type.WARNING);
                }
            }
        });
    }

    private void onLoginResult(ApiResponse<RightsInfo> response) {
        if (isDestroyed()) {
            return;
        }
        endRequest();
        // Both a successful response and a logged-in UserManager are required, so a success that
        // leaves no session still shows the failure toast.
        if (response.isSuccess() && UserManager.isLoggedIn(this)) {
            UPToastUtil.show(this, getString(R.string.user_login_success), UPToastUtil.Type.SUCCEED);
            finish();
        } else {
            // SMS mode looks the code up with getVerifyErrorMessage and the other modes with
            // getErrorMessage; an empty result falls back to the generic failure text.
            String msg = mSmsMode ? ErrorMessages.getVerifyErrorMessage(this, response.getCode(), response.getMessage())
                    : ErrorMessages.getErrorMessage(this, response.getCode(), response.getMessage());
            UPToastUtil.show(this, TextUtils.isEmpty(msg) ? getString(R.string.user_login_failed) : msg, UPToastUtil.Type.ERROR);
        }
    }

    private void startRequest() {
        mRequesting = true;
        showProgress();
    }

    private void endRequest() {
        mRequesting = false;
        hideProgress();
    }

    @Override
    public void finish() {
        // The callback comes from the caller's intent and may be absent.
        PendingIntent callback = getIntent().getParcelableExtra(UrlRouter.EXTRA_CALLBACK);
        // isFinishing is already true on a second finish call, so the callback is sent at most
        // once per close.
        if (callback != null && !isFinishing()) {
            try {
                callback.send();
            } catch (PendingIntent.CanceledException ignored) {
                // the caller is gone
            }
        }
        super.finish();
    }
}
