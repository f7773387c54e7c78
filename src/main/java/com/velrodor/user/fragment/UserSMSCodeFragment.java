/*
 * Drives one screen that collects an SMS verification code for several account flows, choosing its
 * behavior from the integer type stored in its arguments. initView reads that type and decides
 * whether the user types a phone number or the signed-in profile's mobile is used. It also wires
 * every input to this fragment as click listener and text watcher, and fills titles from the
 * arguments. Tapping the code view requests a code through UserManager or SmsSender, depending on
 * the type, and keeps the returned code id in mCodeId. The confirm button then either cancels the
 * account here or passes phone, code and code id to the host activity through
 * SmsCodeVerifyListener.
 */
package com.velrodor.user.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserDimenIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;
import com.velrodor.user.dialog.UPCustomerPhoneDialog;
import com.velrodor.user.view.UserEditText;
import com.velrodor.user.view.UserPasswordView;
import com.velrodor.user.view.UserSmsCodeView;

import user.UserManager;

import app.util3.ScreenUtils;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;
import sms.SmsSender;
import app.common.ErrorMessages;
import app.common.InputValidator;

/**
 * 短信验证码输入界面
 */
public class UserSMSCodeFragment extends UserBaseFragment implements View.OnClickListener, TextWatcher {
    // 换绑手机
    public static final int TYPE_CHANGE_BIND = 1;
    // 绑定手机
    public static final int TYPE_BIND = 2;
    // 快速注册
    public static final int TYPE_REGISTER = 3;
    // 找回密码
    public static final int TYPE_FIND_PASSWORD = 4;
    // 修改绑定手机（密码）
    public static final int TYPE_CHANGE_BIND_PWD = 5;
    // 修改绑定手机
    public static final int TYPE_CHANGE_BIND_TWO = 6;
    /**
     * Like the types above, these values are compared against getSmsType() throughout initView and
     * onClick.
     */
    public static final int TYPE_UNBIND_QQ = 7;
    public static final int TYPE_UNBIND_WECHAT = 8;
    public static final int TYPE_CANCEL_ACCOUNT = 9;
    /**
     * Bundle keys written by newInstance and read back by getSmsType and initView.
     */
    private static final String KEY_ARGUMENT_SMS_CODE_TYPE = "sms_code_type";
    private static final String KEY_ARGUMENT_TITLE = "title";
    private static final String KEY_ARGUMENT_STEP_TITLE = "step_title";
    private static final String KEY_ARGUMENT_HINT_TEXT = "hint_text";
    private static final String KEY_ARGUMENT_BUTTON_TEXT = "button_text";


    private UserEditText mPhoneEdit;
    private UserSmsCodeView mSmsCodeView;
    private UserPasswordView mPasswordView;
    private Button mConfirmBtn;
    private TextView mSendMsgTip;
    private View mPhoneLayout;
    private TextView mStepTile;
    /**
     * Id returned by the last successful send, or null until one succeeds; it is passed unchanged
     * to onVerify or cancelAccount, so confirming before any send submits null.
     */
    private String mCodeId;
    /**
     * Set when a send starts and cleared in that send's callback, so further taps on the code view
     * return without issuing a second request.
     */
    private boolean mIsRequesting;
    private int mType;

    /**
     * Ticket of the signed-in user, or empty when UserManager returns no rights info; set in
     * initView.
     */
    private String mToken;
    /**
     * Profile loaded in initView; when it is null, flows that hide the phone input fall back to
     * the typed text.
     */
    private UserProfile userInfo;

    /**
     * Formats the tip with the phone and colors the last phone.length() characters. That is the
     * phone only when the format ends with it; for a 20-character message and an 11-digit phone
     * the span is 9 to 20.
     */
    private CharSequence getSendMsgText(String phone) {
        String msg = getString(UserResourceIdsPrimary.sendMsgTipFormat, phone);
        SpannableString spannableString = new SpannableString(msg);
        int start = msg.length() - phone.length();
        int end = msg.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(UserColorIds.colorHighlight)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Makes the last four characters a link that opens the customer phone dialog; for a
     * 12-character tip the span is 8 to 12. For register and the second change-bind type, the text
     * is cut to those four characters and the span becomes 0 to 4.
     */
    private CharSequence getServiceText(final TextView textView) {
        String msg = getString(UserResourceIdsPrimary.serviceTip);
        int start = msg.length() - 4;
        int end = msg.length();
        if (getSmsType() == TYPE_REGISTER ||getSmsType() == TYPE_CHANGE_BIND_TWO) {
            // 只保留末尾可点击的部分
            msg = msg.substring(start, end);
            end = msg.length();
            start = 0;
        }
        SpannableString spannableString = new SpannableString(msg);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new UPCustomerPhoneDialog(getActivity()).show();
                // Clears the highlight that LinkMovementMethod draws behind the tapped span, so
                // the link does not stay tinted after the dialog opens.
                textView.setHighlightColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文字颜色
                ds.setColor(getResources().getColor(UserColorIds.colorLink));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns 0 without arguments; 0 matches no TYPE constant, so such a screen takes every
     * default branch: phone input shown, code sent through SmsSender, confirm forwarded to
     * onVerify.
     */
    private int getSmsType() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getInt(KEY_ARGUMENT_SMS_CODE_TYPE) : 0;
    }

    /**
     * Forwards to the host only when the activity implements SmsCodeVerifyListener; otherwise, or
     * when detached and getActivity() is null, nothing happens.
     */
    private void modifyBindPhoneByPass(String phone, String pwd, String code, String uid) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SmsCodeVerifyListener) {
            ((SmsCodeVerifyListener) activity).modifyBindPhoneByPass(phone, pwd, code, uid);
        }
    }


    /**
     * 根据参数创建短信验证码验证界面
     *
     * @param smsType       短信验证码的类型
     * @param title         界面的标题
     * @param stepTitle     需要显示的步骤标题
     * @param hintText      需要提示用户输入的hint文字
     * @param buttonText    确定按钮的文字
     * @return 短信验证码验证界面
     */
    public static UserSMSCodeFragment newInstance(int smsType, String title, String stepTitle, String hintText, String buttonText) {
        // The step title is stored here, so initView shows mStepTile when it is non-empty.
        UserSMSCodeFragment fragment = new UserSMSCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsType);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_STEP_TITLE, stepTitle);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据参数创建短信验证码验证界面
     *
     * @param smsType       短信验证码的类型
     * @param title         界面的标题
     * @param hintText      需要提示用户输入的hint文字
     * @param buttonText    确定按钮的文字
     * @return 短信验证码验证界面
     */
    public static UserSMSCodeFragment newInstance(int smsType, String title, String hintText, String buttonText) {
        // No step title is stored, so getString returns null and initView hides mStepTile.
        UserSMSCodeFragment fragment = new UserSMSCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ARGUMENT_SMS_CODE_TYPE, smsType);
        bundle.putString(KEY_ARGUMENT_TITLE, title);
        bundle.putString(KEY_ARGUMENT_HINT_TEXT, hintText);
        bundle.putString(KEY_ARGUMENT_BUTTON_TEXT, buttonText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the current type so one host callback can tell the flows apart; it does nothing when
     * the activity is not a listener.
     */
    private void onVerify(String phone, String smsCode, String codeId) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SmsCodeVerifyListener) {
            ((SmsCodeVerifyListener) activity).onVerify(getSmsType(), phone, smsCode, codeId);
        }
    }

    /**
     * Switches to the layout where the phone input is hidden: the code view is rebound to
     * smsCodeViewId and the tip names the profile mobile, so userInfo must be non-null here.
     */
    private void refreshView(View header) {
        mPhoneLayout.setVisibility(View.GONE);
        header.findViewById(UserResourceIds.smsCodeLayoutId).setVisibility(View.VISIBLE);
        mSmsCodeView = (UserSmsCodeView) header.findViewById(UserResourceIds.smsCodeViewId);
        mSendMsgTip.setVisibility(View.VISIBLE);
        mSendMsgTip.setText(getSendMsgText(userInfo.mobile));
    }


    /**
     * Shown after a successful cancellation. The positive button carries the cancel label and only
     * dismisses; the negative button carries the confirm label and logs out.
     */
    private void showToolsMenu() {
        String message = getString(UserResourceIdsPrimary.cancelAccountMessage);
        //用户点击的文本起始位置
        int start = message.indexOf("7");
        //用户点击的文本结束位置
        int end = message.indexOf("7") + 5;
        //这里统一获取一次，如果下面执行删除操作就获取不到了
        UserProfile profile = UserManager.getUserProfile(getActivity());
        String uid = profile == null ? "" : profile.uid;
        String account = profile.mobile;
        UPAlertDialog dialog = new UPAlertDialog(getActivity());
        dialog.setTitle("注销账号");
        int textColor = getResources().getColor(UserColorIds.colorDialogText);
        dialog.setMessageWithMovement(LinkMovementMethod.getInstance(), getDialogText(message, start, end), textColor );
        dialog.setPositiveButton(getString(UserResourceIdsPrimary.dialogCancel), view -> dialog.dismiss());
        dialog.setNegativeButton(getString(UserResourceIdsPrimary.dialogConfirm), view -> {
            // Logs out before routing and then opens the user main route. The captured mobile goes
            // in as both the cancel and phone query values, plus the uid.
            UserManager.logout(getActivity(), null);
            String uri = Uri.parse("velrodor://user/main").buildUpon()
                    .appendQueryParameter("cancel", account)
                    .appendQueryParameter("phone", account)
                    .appendQueryParameter("uid", uid)
                    .toString();
            UrlRouter.openUrl(getContext(), uri);
        });
        dialog.show();
    }


    @Override
    public int getFragmentLayoutId() {
        return UserLayoutIds.userSmsCodeLayoutId;
    }

    @Override
    public void initView(View view) {
        // The title bar grows by the status bar height and is padded down by it, so its content
        // sits below the status bar; for example 144 px plus 72 px gives 216 px with 72 px top
        // padding.
        int titleBarHeight = getResources().getDimensionPixelSize(UserDimenIds.titleBarHeight);
        int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        View titleBar = view.findViewById(UserResourceIds.titleBarId);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        params.height = titleBarHeight + statusHeight;
        titleBar.setPadding(0, statusHeight, 0, 0);
        titleBar.setLayoutParams(params);

        RightsInfo rightsInfo = UserManager.getUser(getContext());
        mToken = (rightsInfo == null) ? "" : rightsInfo.ticket;
        userInfo = UserManager.getUserProfile(getContext());
        mStepTile = (TextView) view.findViewById(UserResourceIds.stepTitleId);
        mSendMsgTip = (TextView) view.findViewById(UserResourceIds.sendMsgTipId);
        mPasswordView = (UserPasswordView) view.findViewById(UserResourceIds.passwordViewId);
        TextView textView = (TextView) view.findViewById(UserResourceIds.serviceTextViewId);
        textView.setVisibility(View.VISIBLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        mPhoneLayout = view.findViewById(UserResourceIds.phoneLayoutId);
        // 绑定、换绑、注销账号时显示可点击的客服提示
        if (getSmsType() == TYPE_BIND || getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_CHANGE_BIND_TWO || getSmsType() == TYPE_CANCEL_ACCOUNT) {
            textView.setText(getServiceText(textView));
        } else if (getSmsType() == TYPE_UNBIND_QQ) {
            textView.setText(getString(UserResourceIdsPrimary.unbindTipFormat, "QQ"));
        } else if (getSmsType() == TYPE_UNBIND_WECHAT) {
            textView.setText(getString(UserResourceIdsPrimary.unbindTipFormat, "微信"));
        } else {
            textView.setText(getString(UserResourceIdsPrimary.defaultServiceTip));
        }
        // These four types use the profile mobile through refreshView; every other type, including
        // 0, asks the user to type a number.
        boolean smsLogin = getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_UNBIND_QQ || getSmsType() == TYPE_UNBIND_WECHAT || getSmsType() == TYPE_CANCEL_ACCOUNT;
        if (smsLogin) {
            refreshView(view);
        } else {
            // 需要用户输入手机号
            textView.setVisibility(getSmsType() == TYPE_FIND_PASSWORD ? View.GONE : View.VISIBLE);
            // In phone-entry mode the code view is smsCodeFieldId rather than smsCodeViewId, which
            // is why onClick accepts both ids.
            mSmsCodeView = (UserSmsCodeView) view.findViewById(UserResourceIds.smsCodeFieldId);
            mSendMsgTip.setVisibility(View.GONE);
            mPhoneLayout.setVisibility(View.VISIBLE);
            view.findViewById(UserResourceIds.smsCodeLayoutId).setVisibility(View.GONE);
        }

        // The phone is limited to 11 digits and the code to 6. All three inputs share this
        // fragment as TextWatcher, so any edit reruns afterTextChanged.
        mPasswordView.setHint(UserResourceIdsPrimary.passwordHint);
        mPhoneEdit = (UserEditText) view.findViewById(UserResourceIds.phoneEditId);
        mPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhoneEdit.setMaxLength(11);
        mPhoneEdit.addTextWatcher(this);
        mSmsCodeView.setMaxLength(6);
        mSmsCodeView.setOnClickListener(this);
        mSmsCodeView.addTextWatcher(this);
        mPasswordView.addTextWatcher(this);
        mConfirmBtn = (Button) view.findViewById(UserResourceIds.confirmButtonId);
        mConfirmBtn.setOnClickListener(this);
        // Without arguments the title, button text, hint and step title keep their layout
        // defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            TextView titleText = (TextView) view.findViewById(UserResourceIds.titleTextId);
            titleText.setText(arguments.getString(KEY_ARGUMENT_TITLE));
            mConfirmBtn.setText(arguments.getString(KEY_ARGUMENT_BUTTON_TEXT));
            mPhoneEdit.setHint(arguments.getString(KEY_ARGUMENT_HINT_TEXT));
            String stepTitle = arguments.getString(KEY_ARGUMENT_STEP_TITLE);
            if (!TextUtils.isEmpty(stepTitle)) {
                mStepTile.setVisibility(View.VISIBLE);
                mStepTile.setText(stepTitle);
            } else {
                mStepTile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colors start to end with the dialog text color; both bounds must lie within the message, or
     * setSpan throws.
     */
    public SpannableString getDialogText(String message, int start, int end) {
        int color = getResources().getColor(UserColorIds.colorDialogText);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // The confirm button reads the current inputs on each tap, so edits made after sending are
        // what get submitted.
        if (v.getId() == UserResourceIds.confirmButtonId) {
            String phone = mPhoneEdit.getText().toString();
            String smsCode = mSmsCodeView.getText().toString();
            mPasswordView.getText().toString();
            // For change-bind, unbind and account cancellation the phone input is hidden, so the
            // profile phone is submitted instead. If there is no profile, the empty input text is used.
            if ((getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_CANCEL_ACCOUNT || getSmsType() == TYPE_UNBIND_QQ || getSmsType() == TYPE_UNBIND_WECHAT)) {
                if (userInfo != null) {
                    phone = userInfo.mobile;
                }
            }
            // Account cancellation is sent here rather than through the host; on success the
            // confirmation dialog follows.
            if (getSmsType() == TYPE_CANCEL_ACCOUNT) {
                //注销账户
                UserManager.getUserProfile(getActivity());
                UserManager.cancelAccount(getContext(), phone, smsCode, mCodeId, response -> {
                    // The response may arrive after the fragment is detached; returning early
                    // avoids getString and getContext on a detached fragment, where getString
                    // throws.
                    if (!isAdded()) return;
                    if (response.isSuccess()) {
                        showToolsMenu();
                    } else {
                        // Maps the response code to a message, falling back to the generic
                        // cancellation failure text.
                        String errorMessage = ErrorMessages.getErrorMessage(getActivity(), response.getCode(), getString(UserResourceIdsPrimary.cancelAccountFailed));
                        UPToastUtil.show(getContext(), errorMessage);
                    }
                });
            } else {
                onVerify(phone, smsCode, mCodeId);
            }
        } else if (v.getId() == UserResourceIds.smsCodeViewId || v.getId() == UserResourceIds.smsCodeFieldId) {
            String phone = mPhoneEdit.getText().toString();
            // These checks apply only while the phone input is visible; a 4-digit entry, for
            // example, fails the length check and no request is made.
            if (TextUtils.isEmpty(phone) && mPhoneLayout.getVisibility() == View.VISIBLE) {
                UPToastUtil.show(getContext(), "请先输入手机号");
                return;
            }
            if (phone.length() < 11 && mPhoneLayout.getVisibility() == View.VISIBLE) {
                UPToastUtil.show(getContext(), "请输入正确格式手机号");
                return;
            }
            showProgress();
            // Only types that hide the phone input send the code to the profile phone, when a
            // profile exists; otherwise the typed number is used.
            if (mPhoneLayout.getVisibility() != View.VISIBLE) {
                if (userInfo != null) {
                    phone = userInfo.mobile;
                }
            }
            // Progress is already shown when a repeat tap returns here; only the request itself is
            // suppressed.
            if (mIsRequesting) {
                return;
            }
            mIsRequesting = true;
            // Types tied to the signed-in account send through UserManager. Bind, register and
            // password-based change-bind send through SmsSender with the profile uid as the
            // extra id.
            if (getSmsType() == TYPE_CHANGE_BIND || getSmsType() == TYPE_CHANGE_BIND_TWO || getSmsType() == TYPE_UNBIND_QQ || getSmsType() == TYPE_UNBIND_WECHAT || getSmsType() == TYPE_CANCEL_ACCOUNT || getSmsType() == TYPE_FIND_PASSWORD) {
                UserManager.sendSmsCode(getContext(), phone, false, response -> {
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    mIsRequesting = false;
                    // Success needs both a success flag and non-null data; only then are the code
                    // id stored and the countdown started.
                    if (response.isSuccess() && response.getData() != null) {
                        mCodeId = response.getData().codeId;
                        UPToastUtil.show(getContext(), getString(UserResourceIdsPrimary.smsCodeSent), UPToastUtil.Type.SUCCEED);
                        mSmsCodeView.startCountDown();
                    } else {
                        String errorMessage = ErrorMessages.getVerifyErrorMessage(getContext(), response.getCode(), getString(UserResourceIdsPrimary.smsCodeSendFailed));
                        UPToastUtil.show(getContext(), errorMessage, UPToastUtil.Type.ERROR);
                    }
                });
            } else {
                // This sender reports success as code 0 and passes the code id directly; the
                // profile uid, or an empty string without a profile, goes in as the extra id.
                SmsSender.sendCode(getContext(), phone, "financial_terminal", 1, userInfo != null ? userInfo.uid : "", (code, codeId) -> {
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    mIsRequesting = false;
                    if (code == 0) {
                        mCodeId = codeId;
                        UPToastUtil.show(getContext(), getString(UserResourceIdsPrimary.smsCodeSent), UPToastUtil.Type.SUCCEED);
                        mSmsCodeView.startCountDown();
                    } else {
                        // Failures from this sender are mapped by the account error table, while
                        // UserManager failures above use the verify table.
                        String errorMessage = ErrorMessages.getAccountErrorMessage(getContext(), code, getString(UserResourceIdsPrimary.smsCodeSendFailed));
                        UPToastUtil.show(getContext(), errorMessage, UPToastUtil.Type.ERROR);
                    }
                });
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The confirm button's state depends only on whether the code view reports complete input;
     * phone and password edits just trigger the check again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        InputValidator.validateInput(mPhoneEdit.getText());
        boolean enabled = mSmsCodeView.isInputComplete();
        mConfirmBtn.setEnabled(enabled);
    }


    /**
     * The host activity must implement this for any type other than account cancellation to have
     * an effect on confirm.
     */
    public interface SmsCodeVerifyListener {
        void onVerify(int smsType, String phone, String smsCode, String codeId);

        void modifyBindPhoneByPass(String phone, String pwd, String code, String uid);
    }
}
