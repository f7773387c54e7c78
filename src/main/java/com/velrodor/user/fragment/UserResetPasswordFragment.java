/*
 * Takes a new password and its confirmation and enables the button only while both are 6 to 20
 * characters long. On tap it checks that they match, then calls UserManager.findPassword with the
 * phone, code and codeId held in its arguments. On success it closes the hosting activity. On
 * failure it shows the server's message or a fallback text and clears the request flag, so the
 * user can try again.
 */
package com.velrodor.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.velrodor.common.util.UPToastUtil;
import com.znz.goldfinger.R;
import com.velrodor.user.view.UserPasswordView;

import app.common.ErrorMessages;
import user.UserManager;

/**
 * Last step of finding the password: the new password twice, set with the phone's verified SMS
 * code.
 */
public class UserResetPasswordFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";
    private static final String KEY_CODE_ID = "code_id";
    /**
     * Both bounds are inclusive in isValid; MAX_LENGTH is also set as the input limit on both
     * fields.
     */
    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 20;

    private UserPasswordView mPasswordView;
    private UserPasswordView mConfirmView;
    private Button mOkBtn;
    private boolean mIsRequesting;

    /**
     * The values verified in the earlier step travel in the argument bundle, so they survive
     * fragment recreation.
     */
    public static UserResetPasswordFragment newInstance(String phone, String code, String codeId) {
        UserResetPasswordFragment fragment = new UserResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        bundle.putString(KEY_CODE, code);
        bundle.putString(KEY_CODE_ID, codeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.user_reset_password_fragment;
    }

    @Override
    public void initView(View root) {
        mPasswordView = (UserPasswordView) root.findViewById(R.id.user_reset_password_view);
        mPasswordView.setHint(R.string.user_new_password_hint);
        mPasswordView.setMaxLength(MAX_LENGTH);
        mPasswordView.addTextWatcher(this);
        mConfirmView = (UserPasswordView) root.findViewById(R.id.user_reset_confirm_view);
        mConfirmView.setHint(R.string.user_confirm_password_hint);
        mConfirmView.setMaxLength(MAX_LENGTH);
        mConfirmView.addTextWatcher(this);
        mOkBtn = (Button) root.findViewById(R.id.user_reset_ok_btn);
        mOkBtn.setOnClickListener(this);
        // Starts disabled because both fields start empty.
        mOkBtn.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        String password = mPasswordView.getText();
        // The match is checked before the request guard, so a mismatch toast still shows while a
        // request is pending.
        if (!password.equals(mConfirmView.getText())) {
            UPToastUtil.show(getContext(), getString(R.string.user_password_not_match), UPToastUtil.Type.WARNING);
            return;
        }
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // Without arguments an empty bundle is used, and all three values read as null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        showProgress();
        UserManager.findPassword(getContext(), args.getString(KEY_PHONE), password, args.getString(KEY_CODE),
                args.getString(KEY_CODE_ID), response -> {
                    // A detached fragment ignores the result, so the progress view and
                    // mIsRequesting keep their state.
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    mIsRequesting = false;
                    if (response.isSuccess()) {
                        UPToastUtil.show(getContext(), getString(R.string.user_reset_password_success), UPToastUtil.Type.SUCCEED);
                        finishActivity();
                    } else {
                        String msg = ErrorMessages.getErrorMessage(getContext(), response.getCode(), response.getMessage());
                        UPToastUtil.show(getContext(), TextUtils.isEmpty(msg) ? getString(R.string.user_reset_password_failed) : msg, UPToastUtil.Type.ERROR);
                    }
                });
    }

    private static boolean isValid(String text) {
        // Example: lengths 6 and 20 pass, while 5 and 21 fail; null fails.
        return text != null && text.length() >= MIN_LENGTH && text.length() <= MAX_LENGTH;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both views share this watcher, so a change in either field re-checks both lengths.
        // Whether the two match is left to onClick.
        mOkBtn.setEnabled(isValid(mPasswordView.getText()) && isValid(mConfirmView.getText()));
    }
}
