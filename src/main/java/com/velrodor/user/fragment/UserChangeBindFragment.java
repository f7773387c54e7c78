/*
 * Screen where the user types a text value into a password view, requests an SMS code, and passes
 * both to the host activity. newInstance stores the SMS type, the titles, the hint and the button
 * text as arguments, and initView applies them. Tapping the code view sends a code to the
 * logged-in profile's mobile and keeps the returned codeId. The confirm button stays enabled only
 * while the text is non-empty and the code view reports its input complete. Confirm forwards the
 * text, the code and the codeId to the activity through SmsCodeVerifyListener, together with the
 * SMS type.
 */
package com.velrodor.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.common.ErrorMessages;
import app.user.model.Setting;
import app.user.model.UserProfile;

import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;
import com.velrodor.user.dialog.UPCustomerPhoneDialog;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

import api.ApiCallback;
import api.ApiResponse;
import user.UserManager;

public class UserChangeBindFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {

    /**
     * Candidate values for the sms type argument; getSmsType returns whatever int was stored and
     * never checks it against these.
     */
    public static final int TYPE_CHANGE_BIND = 1;
    public static final int TYPE_BIND = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_FIND_PASSWORD = 4;
    private static final String KEY_ARGUMENT_SMS_CODE_TYPE = "sms_code_type";
    private static final String KEY_ARGUMENT_TITLE = "title";
    private static final String KEY_ARGUMENT_STEP_TITLE = "step_title";
    private static final String KEY_ARGUMENT_HINT_TEXT = "hint_text";
    private static final String KEY_ARGUMENT_BUTTON_TEXT = "button_text";

    private TextView mStepTile;
    private TextView mSendMsgTip;
    private UserPasswordView mPasswordEdit;
    private UserSmsCodeView mSmsCodeView;
    private Button mConfirmBtn;

    /**
     * Set from the last successful send; until one succeeds it is null and is forwarded as null by
     * confirm.
     */
    private String mCodeId;
    /**
     * Blocks a second send while one is in flight; it is cleared in the callback.
     */
    private boolean mIsRequesting;

    /**
     * Nothing happens if the activity does not implement the listener; the actual verification is
     * done by the activity.
     */
    private void onVerify(String name, String code, String codeId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof UserSMSCodeFragment.SmsCodeVerifyListener) {
            ((UserSMSCodeFragment.SmsCodeVerifyListener) activity).onVerify(getSmsType(), name, code, codeId);
        }
    }

    private void showTipIfNeed() {
    }

    /**
     * Assumes the formatted string ends with the phone and colors its last phone.length()
     * characters; for example, a 20-character result with an 11-character phone colors 9 to 20.
     */
    private CharSequence getSendMsgText(String phone) {
        String resultStr = getString(UserResourceIdsPrimary.sendMsgTextFormat, phone);

        SpannableString spannableString = new SpannableString(resultStr);
        int end = resultStr.length();
        int start = end - phone.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(UserColorIds.highlightColorRes));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Makes the last 4 characters clickable, so a 12-character string gets a span from 8 to 12;
     * the resource text must be at least 4 characters long.
     */
    private CharSequence getServiceText(final TextView tv) {
        String resultStr = getString(UserResourceIdsPrimary.serviceText);
        SpannableString spannableString = new SpannableString(resultStr);
        int end = resultStr.length();
        // 末尾 4 个字符可点击
        int start = end - 4;

        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                new UPCustomerPhoneDialog(getActivity()).show();
                // Clears the highlight color so the tapped span does not stay tinted after the
                // dialog opens.
                tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                // Draws the span in the paint's link color with an underline, whatever the
                // TextView's own text color is.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private int getSmsType() {
        // Returns 0 when no arguments were set.
        int smsType = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            smsType = bundle.getInt(KEY_ARGUMENT_SMS_CODE_TYPE);
        }
        return smsType;
    }

    @Override
    public int getFragmentLayoutId() {
        return UserLayoutIds.changeBindLayout;
    }

    @Override
    public void initView(View root) {
        mStepTile = (TextView) root.findViewById(UserResourceIds.stepTitleId);
        mSendMsgTip = (TextView) root.findViewById(UserResourceIds.sendMsgTipId);
        // Must be present in the layout, because its text is set without a null check.
        TextView serviceTV = (TextView) root.findViewById(UserResourceIds.serviceTextId);


        CharSequence serviceText = getServiceText(serviceTV);
        serviceTV.setText(serviceText);


        mPasswordEdit = (UserPasswordView) root.findViewById(UserResourceIds.passwordEditId);
        // Input is capped at 20 characters for the text field and 6 for the code.
        mPasswordEdit.setMaxLength(20);
        mPasswordEdit.addTextWatcher(this);

        mSmsCodeView = (UserSmsCodeView) root.findViewById(UserResourceIds.smsCodeViewId);
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setOnClickListener(this);
        mSmsCodeView.addTextWatcher(this);

        mConfirmBtn = (Button) root.findViewById(UserResourceIds.confirmButtonId);
        mConfirmBtn.setOnClickListener(this);

        // Without arguments the title, button text, hint and step title all keep their layout
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            setActionBarTitle(bundle.getString(KEY_ARGUMENT_TITLE));
            mConfirmBtn.setText(bundle.getString(KEY_ARGUMENT_BUTTON_TEXT));
            mPasswordEdit.setHint(bundle.getString(KEY_ARGUMENT_HINT_TEXT));
            String title = bundle.getString(KEY_ARGUMENT_STEP_TITLE);
            // The step title is shown only when it is non-empty, which includes the overload that
            // never stores it.
            if (!TextUtils.isEmpty(title)) {
                mStepTile.setVisibility(View.VISIBLE);
                mStepTile.setText(title);
            } else {
                mStepTile.setVisibility(View.GONE);
            }
        }
    }

    public static UserChangeBindFragment newInstance(int smsType, String title, String stepTitle, String hintText, String bottonText) {
        UserChangeBindFragment fragment = new UserChangeBindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsType);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_STEP_TITLE, stepTitle);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, bottonText);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Omits the step title; reading the missing key gives null, so initView hides the step view.
     */
    public static UserChangeBindFragment newInstance(int smsType, String title, String hintText, String bottonText) {
        UserChangeBindFragment fragment = new UserChangeBindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsType);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, bottonText);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Takes the current text of both views; the button can only be pressed when
        // afterTextChanged has enabled it.
        if (v.getId() == UserResourceIds.confirmButtonId) {
            String name = mPasswordEdit.getText().toString();
            String code = mSmsCodeView.getText().toString();
            onVerify(name, code, mCodeId);
        } else if (v.getId() == UserResourceIds.smsCodeViewId) {
            // Taps while a request is outstanding are ignored.
            if (mIsRequesting) {
                return;
            }
            mIsRequesting = true;
            UserProfile profile = UserManager.getUserProfile(getContext());
            // Uses the profile mobile as the send target, so this path expects a logged-in profile.
            UserManager.sendSmsCode(getContext(), profile.mobile, false, getSmsType(), new ApiCallback<Setting>() {
                @Override
                public void onResult(ApiResponse<Setting> response) {
                    // If the fragment is detached by the time the result arrives, the callback
                    // returns before touching views or resetting the flag.
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    mIsRequesting = false;
                    // Success needs both a success flag and non-null data; then codeId is replaced
                    // and the resend countdown starts.
                    if (response.isSuccess() && response.getData() != null) {
                        mCodeId = response.getData().codeId;
                        showToast(UserResourceIdsPrimary.smsCodeSentTip);
                        mSmsCodeView.startCountDown();
                        showTipIfNeed();
                    } else {
                        // The response code is turned into text, with the default SMS error string
                        // passed along.
                        String errorMessage = ErrorMessages.getVerifyErrorMessage(getContext(), response.getCode(), getString(UserResourceIdsPrimary.smsCodeErrorDefault));
                        showToast(errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both views register this watcher, so editing either one re-evaluates the button.
        boolean isEmpty = TextUtils.isEmpty(mPasswordEdit.getText());
        boolean isFull = mSmsCodeView.isInputComplete();
        mConfirmBtn.setEnabled(isFull && !isEmpty);
    }
}
