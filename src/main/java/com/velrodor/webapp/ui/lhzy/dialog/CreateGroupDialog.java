/*
 * Shows a bottom dialog where the user types a name for a new group, checks it, asks
 * OptionalDataGateway to create the group and then adds each passed MarketStat item to it.
 * initView wires the text watcher and both buttons, then opens the keyboard after a short delay.
 * While the user types, the counter text and the confirm button's enabled state and colour follow
 * the text length. On confirm the name passes three checks in order: not empty, only allowed
 * characters, not one of three reserved names. Only then is createGroup called. On success the
 * dialog broadcasts the new group's id and name locally, adds every item and calls the
 * ConfirmListener.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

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

import app.model3.MarketStat;
import app.optional.OptionalDataGateway;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.dialog.UPCommonBottomDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import user.ActionCallback;

public class CreateGroupDialog extends UPCommonBottomDialog implements View.OnClickListener,TextWatcher {
    /**
     * Used for string lookups, the input method service, the local broadcast and every
     * OptionalDataGateway call.
     */
    private Context mContext;
    private EditText inputEdit;
    private TextView countText;
    private TextView errorText;
    private TextView confirmButton;
    private ConfirmListener confirmListener;
    /**
     * Stocks added to the new group once creation succeeds; the list is kept as passed and read
     * only in the success callback.
     */
    private List<MarketStat> items;

    /**
     * Called on successful creation, after the broadcast and after addPosition has been issued for
     * every item; it must be set before confirm is pressed.
     */
    public interface ConfirmListener {
        void confirm();
    }

    public CreateGroupDialog(Context context, List<MarketStat> items) {
        super(context);
        mContext = context;
        this.items = items;
    }

    private boolean hasIllegalChars(String letter) {
        Pattern normalChatPattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher m = normalChatPattern.matcher(letter);
        return m.find();
    }

    private void showKeyboard() {
        // The input method shows the keyboard for the focused view, so focus is requested first.
        inputEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is the Editable's length in UTF-16 chars after each edit.
        countText.setText(mContext.getString(StringIds.group_name_count_format,s.length()));
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.create_group_dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void initView(View root) {
        inputEdit = root.findViewById(CommonIds.group_name_input);
        countText = root.findViewById(CommonIds.group_name_count);
        errorText = root.findViewById(CommonIds.group_name_error);
        inputEdit.addTextChangedListener(this);
        confirmButton = root.findViewById(CommonIds.confirm_button);
        root.findViewById(CommonIds.cancel_button).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Posting with a 100 ms delay makes the keyboard request run after initView has returned
        // rather than during it.
        new Handler().postDelayed(
                ()-> showKeyboard()
                ,100
        );
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Nothing in this class hides the error again, so it stays visible until the dialog closes.
     */
    public void showError(int resId) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(mContext.getString(resId));
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == CommonIds.cancel_button) {
            dismiss();
        } else if (id == CommonIds.confirm_button) {
            // The name is not trimmed, so leading or trailing spaces fail the illegal-character
            // check.
            String groupName = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(groupName)) {
                if (hasIllegalChars(groupName)) {
                    //错误提示中含有不允许的字符
                    showError(StringIds.group_name_illegal_chars);
                } else {
                    //判断是否是保留字符
                    if (TextUtils.equals("沪深京",groupName)
                    || TextUtils.equals("港股",groupName)
                    || TextUtils.equals("我的持仓",groupName)){
                        showError(StringIds.create_group_failed);
                    }else {
                        // In the callback, result 0 means success; every other result, -4
                        // included, shows the same failure message.
                        OptionalDataGateway.createGroup(mContext, groupName, new ActionCallback() {

                            @Override
                            public void onResult(int result, int groupId) {
                                if (result == 0) {
                                    // Receivers find the new group through this action string and
                                    // the id and name extras.
                                    Intent intent = new Intent("action_optional_new_opt_group");
                                    intent.putExtra("opt_group_id", groupId);
                                    intent.putExtra("opt_group_name", groupName);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                    // One addPosition call is made per item with the new group id,
                                    // and each reports its result through showResultToast.
                                    for (int i = 0; i < items.size(); i++) {
                                        OptionalDataGateway.addPosition(mContext, items.get(i).getRank(), items.get(i).getName(), items.get(i).getCode(), groupId, code -> showResultToast(code));
                                    }

                                    confirmListener.confirm();

                                } else if (result == -4){
                                    //错误提示
                                    showError(StringIds.create_group_failed);
                                } else {
                                    //错误提示
                                    showError(StringIds.create_group_failed);
                                }
                            }
                        });
                    }

                }
            } else {
                //错误提示，不可为空
                showError(StringIds.group_name_empty);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        confirmButton.setEnabled(s.length() > 0);
        confirmButton.setTextColor(s.length() > 0 ? mContext.getResources().getColor(ColorIds.confirm_enabled_text) : mContext.getResources().getColor(ColorIds.confirm_disabled_text));
    }

    /**
     * Inflates a custom toast view and picks the success text when code is 0 and the failure text
     * otherwise. It then dismisses the dialog, so this runs once per added item.
     */
    private void showResultToast(int code) {
        View mToastContainer;
        TextView mToastMsg;
        mToastContainer = View.inflate(mContext,
                LayoutRes2.toast_layout, null);
        mToastMsg = mToastContainer.findViewById(CommonIds.toast_message);
        int string;
        if (code == 0) {
            string = StringIds.add_stock_success;
        } else {
            string = StringIds.add_stock_failed;
        }
        mToastMsg.setText(string);
        ToastMaker.makeText(mContext, string, Toast.LENGTH_SHORT).show(mToastContainer, false, true);
        dialog.dismiss();
    }
}
