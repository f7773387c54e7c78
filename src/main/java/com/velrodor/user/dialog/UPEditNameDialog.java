/*
 * Bottom-sheet dialog for editing a nickname. It fills the input with the current nick and focuses
 * it. On confirm it accepts only lengths from 2 to 8 and shows a warning toast otherwise; on
 * success it closes and passes the new name to the caller's NameCallback. Cancel closes without
 * calling back.
 */
package com.velrodor.user.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.view.UserEditText;

public class UPEditNameDialog extends UPBottomSheetDialogFragmentWrapper {

    /**
     * Receives the accepted nickname; it is called only after the dialog has been dismissed.
     */
    public interface NameCallback {
        void onSubmit(String nick);
    }

    public NameCallback mCallBack;
    public String mNick;

    public UPEditNameDialog(String nick, NameCallback callback) {
        mCallBack = callback;
        mNick = nick;
    }

    @Override
    public int getLayoutResId() {
        return UserLayoutIds.editNameDialog;
    }

    @Override
    public void initView() {
        final UserEditText editText = (UserEditText) findViewById(UserResourceIds.editNameInput);
        editText.setHint("请输入新的用户名");
        editText.setText(mNick);
        editText.requestFocus();
        findViewById(UserResourceIds.editNameCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UPEditNameDialog.this.dismiss();
            }
        });
        findViewById(UserResourceIds.editNameConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nick = String.valueOf(editText.getEditText().getText());
                // The length check counts UTF-16 chars, so each Chinese character counts as one.
                // For example, "ab" (2) passes; "a" or an empty input gets the minimum-length
                // toast; a 9-character name gets the 8-character toast and the dialog stays open.
                if (!TextUtils.isEmpty(nick) && nick.length() >= 2) {
                    if (nick.length() > 8) {
                        UPToastUtil.show(getContext(), "昵称不超出8位", UPToastUtil.Type.WARNING);
                    } else {
                        // The dialog is dismissed before the callback runs, so the callback can
                        // open new UI without this sheet still on top.
                        UPEditNameDialog.this.dismiss();
                        mCallBack.onSubmit(nick);
                    }
                } else {
                    UPToastUtil.show(getContext(), "昵称不少于2位", UPToastUtil.Type.WARNING);
                }
            }
        });
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // The class's simple name is used as the fragment tag for this sheet.
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
