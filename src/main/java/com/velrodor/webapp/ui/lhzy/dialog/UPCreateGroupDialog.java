/*
 * Builds and shows an alert dialog with a single-line text box for a combination name, prefilled
 * from the initial name with the cursor placed after it. The caller sets the title, initial name
 * and listener before calling show. The confirm button trims the text; an empty result raises a
 * toast and leaves the dialog open, otherwise the dialog closes and the name is passed on.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.velrodor.common.util.UPToastUtil;

/**
 * Asks for the name of a factor combination; a non-empty name is handed to the confirm listener.
 */
public class UPCreateGroupDialog {

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    /**
     * The length filter applies to typed and pasted text, and also to the initial name put in with
     * setText, so the box never holds more than 20 characters.
     */
    private static final int MAX_NAME_LENGTH = 20;

    private final Activity mActivity;
    private String mTitle;
    private String mInitialName = "";
    private OnConfirmListener mListener;

    public UPCreateGroupDialog(Activity activity) {
        mActivity = activity;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setInitialName(String name) {
        mInitialName = name == null ? "" : name;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public void show() {
        EditText input = new EditText(mActivity);
        input.setSingleLine(true);
        input.setHint("\u8bf7\u8f93\u5165\u7ec4\u5408\u540d\u79f0");
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        input.setText(mInitialName);
        input.setSelection(input.getText().length());
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setView(input)
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u786e\u5b9a", null)
                .create();
        // The real click handler is attached only once the dialog is shown, because a handler
        // given to the builder would close the dialog even when the name is rejected.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Text of only spaces trims to empty, so it is refused just like no text at all.
            String name = input.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                UPToastUtil.show(mActivity, "\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            dialog.dismiss();
            if (mListener != null) {
                mListener.onConfirm(name);
            }
        }));
        dialog.show();
    }
}
