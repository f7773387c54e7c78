/*
 * Lets a signed-in user set a new password by proving either the old password or an SMS code sent
 * to the mobile number on their profile. The flag mIsUserSmsCode picks the mode, and
 * updateChangePwdLayout swaps the visible fields and texts to match it. The activity is the text
 * watcher for every input, so each edit re-runs afterTextChanged to enable the OK button. OK sends
 * modifyPwd to one of two validators, which call UserManager; on success the app routes to the
 * main user page and closes this screen. Requesting an SMS code stores the returned codeId, which
 * the code-based change later sends.
 */
package com.velrodor.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

import app.util3.AppUtils;

import app.common.ErrorMessages;

import app.user.model.Setting;
import app.user.model.UserProfile;

import api.ApiCallback;
import api.ApiResponse;
import user.UserManager;

/**
 * 设置-修改密码界面
 */
public class UserChangePasswordActivity extends UserBaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Lower bound used by isValid; its upper bound of 20 matches the setMaxLength(20) applied to
     * both new-password fields.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private TextView mTitle;
    private TextView mSubTitle;
    private View mPhoneCodeLayout;
    private Button mOkBtn;

    private UserEditText mOldPasswordView;
    private UserPasswordView mNewPasswordView;
    private UserPasswordView mPasswordConfirmView;
    private UserSmsCodeView mSmsCodeView;

    /**
     * Starts in old-password mode; onClick flips it only when the profile has a non-empty mobile
     * number.
     */
    private boolean mIsUserSmsCode = false;
    /**
     * Blocks a second SMS request while one is in flight; the callback clears it only if the
     * activity is still alive.
     */
    private boolean mIsSMSCodeRequesting;
    /**
     * Set only by a successful sendSmsCode response and passed to changePasswordWithCode; stays
     * null until a code has been sent.
     */
    private String mCodeId;
    /**
     * Filled at the end of initView from the profile, or null when there is no profile; drives the
     * subtitle text.
     */
    private String mMobile;

    /**
     * Colours the tail of the formatted message, on the rule that the string ends with the phone:
     * the span covers the last phone.length() characters. For a 25-character message and an
     * 11-digit phone, characters 14 to 25 are highlighted.
     */
    private CharSequence getSendMsgText(String phone) {
        String msg = getString(UserResourceIdsPrimary.user_sms_code_sent_to_phone, phone);
        SpannableString ss = new SpannableString(msg);
        int indexStart = msg.length() - phone.length();
        int indexEnd = msg.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(UserColorIds.user_highlight_color)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * True for 6 to 20 characters inclusive: 5 characters fails, 6 and 20 pass, 21 fails.
     */
    private boolean isValid(CharSequence text) {
        return !TextUtils.isEmpty(text) && text.length() >= MIN_PASSWORD_LENGTH && text.length() <= 20;
    }

    private void modifyPwd() {
        if (mIsUserSmsCode) {
            modifyPwdWithPhoneCode();
        } else {
            modifyPwdWithOldPwd();
        }
    }

    /**
     * Checks run in order, and only the first failure is shown: new or confirm equal to the old
     * password, then new and confirm differing, then a new password that is empty or 5 characters
     * or fewer. Only when all pass does it show progress and send the new and old passwords.
     */
    private void modifyPwdWithOldPwd() {
        final String newPwd = mNewPasswordView.getText();
        String newPwdConfirm = mPasswordConfirmView.getText();
        final String oldPwd = mOldPasswordView.getText().toString();
        if (newPwd.equals(oldPwd) || newPwdConfirm.equals(oldPwd)) {
            UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_password_same_as_old), UPToastUtil.Type.WARNING);
        } else if (!newPwd.equals(newPwdConfirm)) {
            UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_password_not_match), UPToastUtil.Type.WARNING);
        } else if (TextUtils.isEmpty(newPwd) || newPwd.length() <= 5) {
            UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_password_length_invalid), UPToastUtil.Type.WARNING);
        } else {
            showProgress();
            UserManager.changePassword(this, newPwd, oldPwd, new ApiCallback<Void>() {
                @Override
                public void onResult(ApiResponse<Void> response) {
                    // A result that arrives after the activity is destroyed is dropped before any
                    // view or toast is touched.
                    if (isDestroyed()) {
                        return;
                    }
                    hideProgress();
                    if (response.isSuccess()) {
                        toMineActivity();
                    } else {
                        // Falls back to a local failure string when the server gives no message.
                        String msg = TextUtils.isEmpty(response.getMessage()) ? getString(UserResourceIdsPrimary.user_change_password_failed) : response.getMessage();
                        UPToastUtil.show(mActivity, msg, UPToastUtil.Type.ERROR);
                    }
                }
            });
        }
    }

    /**
     * Same checks as the old-password path minus the comparison with the old password; sends the
     * typed SMS code together with mCodeId from the earlier code request.
     */
    private void modifyPwdWithPhoneCode() {
        final String newPwd = mNewPasswordView.getText();
        String newPwdConfirm = mPasswordConfirmView.getText();
        if (!newPwd.equals(newPwdConfirm)) {
            UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_password_not_match), UPToastUtil.Type.WARNING);
        } else if (TextUtils.isEmpty(newPwd) || newPwd.length() <= 5) {
            UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_password_length_invalid), UPToastUtil.Type.WARNING);
        } else {
            String smsCode = mSmsCodeView.getText().toString();
            showProgress();
            UserManager.changePasswordWithCode(this, newPwd, smsCode, mCodeId, new ApiCallback<Void>() {
                @Override
                public void onResult(ApiResponse response) {
                    if (isDestroyed()) {
                        return;
                    }
                    hideProgress();
                    if (response.isSuccess()) {
                        toMineActivity();
                    } else {
                        // When the server gives no message, a fixed fallback text is shown as a
                        // warning.
                        String msg = TextUtils.isEmpty(response.getMessage()) ? "验证码错误" : response.getMessage();
                        UPToastUtil.show(mActivity, msg, UPToastUtil.Type.WARNING);
                    }
                }
            });
        }
    }

    /**
     * Shows the highlighted phone subtitle only when a mobile is known and show is true; with no
     * mobile the subtitle is always hidden.
     */
    private void showTipIfNeed(boolean show) {
        if (TextUtils.isEmpty(mMobile)) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setVisibility(show ? View.VISIBLE : View.GONE);
            mSubTitle.setText(getSendMsgText(mMobile));
        }
    }

    /**
     * Opens the main user route with from_change_pwd=1 added as a query parameter, then finishes
     * so Back does not return here.
     */
    private void toMineActivity() {
        Uri uri = Uri.parse("velrodor://user/main");
        uri = uri.buildUpon().appendQueryParameter("from_change_pwd", "1").build();
        UrlRouter.openUrl(this, uri.toString());
        finish();
    }

    /**
     * Shows the fields for the current mode and labels changeTv with the other mode, so the same
     * view acts as the toggle.
     */
    private void updateChangePwdLayout(TextView changeTv) {
        mNewPasswordView.setHint(mIsUserSmsCode ? UserResourceIdsPrimary.user_new_password_sms_hint : UserResourceIdsPrimary.user_new_password_hint);

        if (mIsUserSmsCode) {
            mOldPasswordView.setVisibility(View.GONE);
            mPhoneCodeLayout.setVisibility(View.VISIBLE);
            mTitle.setText(getString(UserResourceIdsPrimary.user_change_password_sms_title));
            if (!TextUtils.isEmpty(mMobile)) {
                mSubTitle.setVisibility(View.VISIBLE);
                // Sets plain, uncoloured text; the click path follows with showTipIfNeed, which
                // replaces it with the highlighted version.
                mSubTitle.setText(getString(UserResourceIdsPrimary.user_sms_code_sent_to_phone, mMobile));
            }
            changeTv.setText(UserResourceIdsPrimary.user_use_old_password);
        } else {
            mPhoneCodeLayout.setVisibility(View.GONE);
            mOldPasswordView.setVisibility(View.VISIBLE);
            mTitle.setText(getString(UserResourceIdsPrimary.user_change_password_title));
            mSubTitle.setVisibility(View.GONE);
            changeTv.setText(UserResourceIdsPrimary.user_use_sms_code);
        }
        // Passing null works because afterTextChanged ignores its argument; the OK state must be
        // recomputed because the required credential changed with the mode.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The credential depends on mode: a complete SMS code, or any non-empty old password. Both
        // new-password entries must also be 6 to 20 characters.
        boolean okBtnEnabled = (mIsUserSmsCode ? mSmsCodeView.isInputComplete() : !TextUtils.isEmpty(mOldPasswordView.getText()));
        okBtnEnabled = okBtnEnabled && isValid(mNewPasswordView.getText()) && isValid(mPasswordConfirmView.getText());
        mOkBtn.setEnabled(okBtnEnabled);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return UserLayoutIds.user_activity_change_password_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are looked up and wired here; the layout comes from getLayoutId.
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, UserColorIds.user_status_bar_color));
        mTitle = (TextView) findViewById(UserResourceIds.user_title_tv);
        mSubTitle = (TextView) findViewById(UserResourceIds.user_subtitle_tv);
        mPhoneCodeLayout = findViewById(UserResourceIds.user_phone_code_layout);
        mOkBtn = (Button) findViewById(UserResourceIds.user_ok_btn);
        mOkBtn.setOnClickListener(this);
        mSmsCodeView = (UserSmsCodeView) findViewById(UserResourceIds.user_sms_code_view);
        mSmsCodeView.setMaxLines(1);
        // The code field holds at most 6 characters on one line.
        mSmsCodeView.setMaxLength(6);
        // Code edits re-run afterTextChanged, so completing the code can enable OK.
        mSmsCodeView.addTextWatcher(this);
        // Clicks on the code view request a new code through onClick.
        mSmsCodeView.setOnClickListener(this);

        mOldPasswordView = (UserEditText) findViewById(UserResourceIds.user_old_password_view);
        mOldPasswordView.setHint(UserResourceIdsPrimary.user_old_password_hint);
        mOldPasswordView.setInputType(129); // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        mOldPasswordView.addTextWatcher(this);

        mNewPasswordView = (UserPasswordView) findViewById(UserResourceIds.user_new_password_view);
        mNewPasswordView.setHint(mIsUserSmsCode ? UserResourceIdsPrimary.user_new_password_sms_hint : UserResourceIdsPrimary.user_new_password_hint);
        mNewPasswordView.setMaxLength(20);
        mNewPasswordView.setInputType(129); // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        mNewPasswordView.addTextWatcher(this);

        mPasswordConfirmView = (UserPasswordView) findViewById(UserResourceIds.user_password_confirm_view);
        mPasswordConfirmView.setHint(UserResourceIdsPrimary.user_confirm_password_hint);
        mPasswordConfirmView.setMaxLength(20);
        mPasswordConfirmView.setInputType(129); // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        mPasswordConfirmView.addTextWatcher(this);

        TextView changeModeTv = (TextView) findViewById(UserResourceIds.user_change_mode_view);
        // At this point mIsUserSmsCode is false, so this sets the old-password layout and the
        // initial OK state.
        updateChangePwdLayout(changeModeTv);

        changeModeTv.setOnClickListener(this);

        // A null profile leaves mMobile null, which keeps the subtitle hidden.
        UserProfile profile = UserManager.getUserProfile(this);
        mMobile = profile != null ? profile.mobile : null;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before validation so warning toasts are not covered.
        if (view.getId() == UserResourceIds.user_ok_btn) {
            AndroidUtils.hideKeyboard(this);
            modifyPwd();
        } else if (view.getId() == UserResourceIds.user_change_mode_view) {
            // Switching is allowed only when the profile has a non-empty mobile; otherwise the
            // bind-phone screen opens with key_has_bind_phone set to false.
            UserProfile profile = UserManager.getUserProfile(mActivity);
            String phone = profile != null ? profile.mobile.trim() : null;
            if (!TextUtils.isEmpty(phone) && !phone.equals("")) {
                mIsUserSmsCode = !mIsUserSmsCode;
                updateChangePwdLayout((TextView) view);
                // Runs after the layout update so the subtitle ends up highlighted in SMS mode and
                // hidden in old-password mode.
                showTipIfNeed(mIsUserSmsCode);
            } else {
                Intent intent = new Intent(UserChangePasswordActivity.this, UserChangeBindPhoneActivity.class);
                intent.putExtra("key_has_bind_phone", false);
                startActivity(intent);
            }
        } else if (view.getId() == UserResourceIds.user_sms_code_view) {
            // Returns silently when there is no profile or a request is already pending, so
            // repeated taps send a single request.
            final UserProfile profile = UserManager.getUserProfile(this);
            if (profile == null) {
                return;
            }
            if (mIsSMSCodeRequesting){
                return;
            }

            // Set before the call so taps during the request are ignored.
            mIsSMSCodeRequesting = true;
            showProgress();
            UserManager.sendSmsCode(this, profile.mobile, false, new ApiCallback<Setting>() {
                @Override
                public void onResult(ApiResponse<Setting> response) {
                    if (isDestroyed()){
                        return;
                    }
                    hideProgress();
                    mIsSMSCodeRequesting = false;
                    // Success needs both a success flag and data; only then is codeId stored and
                    // the view's countdown started.
                    if (response.isSuccess() && response.getData() != null) {
                        mCodeId = response.getData().codeId;
                        UPToastUtil.show(mActivity, getString(UserResourceIdsPrimary.user_sms_code_send_success), UPToastUtil.Type.SUCCEED);
                        mSmsCodeView.startCountDown();
                    } else {
                        String msg = TextUtils.isEmpty(response.getMessage()) ? getString(UserResourceIdsPrimary.user_sms_code_send_failed) : response.getMessage();
                        // The message, server-given or local, is passed through ErrorMessages with
                        // the response code before it is shown.
                        msg = ErrorMessages.getVerifyErrorMessage(UserChangePasswordActivity.this, response.getCode(), msg);
                        UPToastUtil.show(mActivity, msg, UPToastUtil.Type.ERROR);
                    }
                }
            });
        }
    }
}
