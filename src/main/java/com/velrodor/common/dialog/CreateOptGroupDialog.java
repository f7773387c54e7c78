/*
 * Bottom dialog where the user types a name for a new stock group; on confirm, the current stock
 * is added to that group. getLayoutResId() names the layout, and initView() binds the input,
 * labels and buttons, then opens the soft keyboard shortly after. Typing updates the confirm
 * button and the character count. Confirm first validates the name locally, then calls
 * OptionalDataGateway.createGroup, broadcasts the new group, adds stockInfo to it and shows a
 * toast with the result before closing.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.optional.OptionalDataGateway;

import app.quote.model.Session2;

/**
 * 新建自选股分组
 */
public class CreateOptGroupDialog extends UPCommonBottomDialog implements View.OnClickListener, TextWatcher {

    private EditText groupNameInput;    // 分组名称输入框
    private TextView countLabel;        // 字数
    private TextView errorLabel;        // 错误提示
    private TextView confirmButton;     // 确认按钮

    private Context mContext;
    /**
     * Stock added to the new group once the group exists. Its setCode, code and name are read only
     * at that point, so it must be non-null by the time creation succeeds.
     */
    private Session2 stockInfo;

    public CreateOptGroupDialog(Context context, Session2 stockInfo) {
        super(context);
        this.mContext = context;
        this.stockInfo = stockInfo;
    }

    /**
     * 检查是否有非法字符
     */
    private boolean hasInvalidChars(String s) {
        // Any character outside ASCII letters, digits and the CJK range U+4E00 to U+9FA5 counts as
        // invalid, and find() stops at the first one. "科技A1" passes, and "科技 A" fails on the
        // space. An empty string passes, which is why emptiness is checked separately.
        Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher m = p.matcher(s);
        return m.find();
    }

    private void showKeyboard() {
        groupNameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(groupNameInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.CREATE_OPT_GROUP;
    }

    @Override
    public void initView(View view) {
        groupNameInput = view.findViewById(CommonIds.GROUP_NAME_INPUT);
        countLabel = view.findViewById(CommonIds.COUNT_LABEL);
        errorLabel = view.findViewById(CommonIds.ERROR_LABEL);
        groupNameInput.addTextChangedListener(this);
        confirmButton = view.findViewById(CommonIds.CONFIRM_BUTTON);
        view.findViewById(CommonIds.CANCEL_BUTTON).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The 100 ms delay on the current thread's looper gives the dialog time to attach the
        // input to a window before focus and the keyboard are requested.
        new Handler().postDelayed(() -> showKeyboard(), 100);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 显示错误提示
     *
     * @param messageResId 提示的字符串
     */
    public void showError(int messageResId) {
        // The label is made visible here, and nothing in this class hides it again, so the latest
        // error stays on screen while the user keeps typing.
        errorLabel.setVisibility(View.VISIBLE);
        errorLabel.setText(mContext.getString(messageResId));
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == CommonIds.CANCEL_BUTTON) {
            dismiss();
        } else if (viewId == CommonIds.CONFIRM_BUTTON) {
            final String name = groupNameInput.getText().toString();
            // Checks run in order: empty name, then invalid characters, then the three reserved
            // names. Only a name that passes all three reaches the gateway.
            if (TextUtils.isEmpty(name)) {
                showError(StringIds.NAME_EMPTY);
            } else {
                if (hasInvalidChars(name)) {
                    showError(StringIds.INVALID_CHARS);
                } else {
                    // A name equal to one of these three built-in group names is rejected locally
                    // with the same "name exists" message, without a gateway call.
                    if (!TextUtils.equals("沪深京", name)
                            && !TextUtils.equals("港股", name)
                            && !TextUtils.equals("我的持仓", name)) {
                        // On success the callback's group id is used in the broadcast and in
                        // addPosition.
                        OptionalDataGateway.createGroup(mContext, name, (code, groupId) -> {
                            // A code of 0 means the group was created; any other code shows the
                            // "name exists" message.
                            if (code == 0) {
                                Intent intent = new Intent("action_optional_new_opt_group");
                                intent.putExtra("opt_group_id", groupId);
                                intent.putExtra("opt_group_name", name);
                                // The local broadcast carries the new group id and name under the
                                // action "action_optional_new_opt_group" for receivers in this
                                // process.
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                OptionalDataGateway.addPosition(mContext, stockInfo.setCode, stockInfo.code, stockInfo.name, groupId, code1 -> {
                                    View toastView = View.inflate(mContext, LayoutRes2.TOAST, null);
                                    TextView view = toastView.findViewById(CommonIds.TOAST_TEXT);
                                    // The success text is the default; any nonzero code1 from
                                    // addPosition switches to the failure text. The dialog closes
                                    // in both cases.
                                    int stringIds = StringIds.CREATE_SUCCESS;
                                    if (code1 != 0) {
                                        stringIds = StringIds.CREATE_FAILED;
                                    }
                                    view.setText(stringIds);
                                    ToastMaker.makeText(mContext, stringIds, Toast.LENGTH_SHORT)
                                            .show(toastView, false, true);
                                    dialog.dismiss();
                                });
                            } else {
                                switch (code) {
                                    case -4:
                                        showError(StringIds.NAME_EXISTS);
                                        break;
                                    default:
                                        showError(StringIds.NAME_EXISTS);
                                }
                            }
                        });
                    } else {//分组名称重复
                        showError(StringIds.NAME_EXISTS);
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The confirm button is enabled only while the input is non-empty, and its text switches
        // between the accent and muted colors to match.
        confirmButton.setEnabled(s.length() > 0);
        int color = s.length() > 0 ? mContext.getResources().getColor(ColorIds.ACCENT_TEXT) :
                mContext.getResources().getColor(ColorIds.MUTED_TEXT);
        confirmButton.setTextColor(color);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length in UTF-16 units through the COUNT_FORMAT string, so "科技A" gives
        // 3.
        countLabel.setText(mContext.getString(StringIds.COUNT_FORMAT, s.length()));
    }
}
