/*
 * A bottom dialog that asks for a group name. show opens the login screen instead if the user is
 * not logged in; otherwise it centers the dialog at full width and shows it. initView wires the
 * views and, after 100 ms, focuses the input and asks for the soft keyboard. The confirm button is
 * enabled only while the input has text. Confirm passes the text to the OnConfirmListener and
 * leaves the dialog open. setTitle swaps the title to a fixed rename caption.
 */
package com.velrodor.optional.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import com.velrodor.common.dialog.UPCommonBottomDialog;
import com.velrodor.common.util.UPRouterUtil;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import user.UserManager;

public class UPOptionalNewOptGroupDialog  extends UPCommonBottomDialog implements View.OnClickListener, TextWatcher {



    private boolean hasShown = false;


    private TextView titleView;

    private EditText inputEdit;
    private TextView confirmView;
    private TextView cancelView;
    private TextView extraView;

    private OnConfirmListener confirmListener;

    protected Context mContext;


    public UPOptionalNewOptGroupDialog(Context context){
        super(context);
        mContext = context;
    }

    public interface OnConfirmListener {
        void onConfirm(String name);
    }


    @Override
    public int getLayoutResId() {
        return LayoutRes2.newOptGroupDialog;
    }

    @Override
    public void initView(View root) {

        root.findViewById(OptionalViewIds.cancelButton).setOnClickListener(this);
        titleView = root.findViewById(OptionalViewIds.titleView);
        inputEdit = root.findViewById(CommonIds.inputEdit);
        cancelView = root.findViewById(CommonIds.cancelView);
        extraView = root.findViewById(CommonIds.extraView);
        inputEdit.addTextChangedListener(this);
        confirmView = root.findViewById(CommonIds.confirmView);

        confirmView.setOnClickListener(this);


        // Handler() with no argument binds to the calling thread's Looper, so initView must run on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            showKeyboard();
        }, 100);

    }

    @Override
    public void show() {
        // When the user is not logged in, the login screen opens and the dialog is not shown at
        // all.
        boolean bLogined = UserManager.isLoggedIn(mContext);
        if (!bLogined) {
            UPRouterUtil.openUserLogin(mContext);
            return;
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // Full screen width, height wrapped to the content, placed in the center rather
                // than at the bottom.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            dialog.show();
        }
    }

    private void showKeyboard() {
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * titleView is assigned in initView, so this must be called after the view has been set up.
     */
    public void setTitle() {


        titleView.setText("修改分组名称");
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        // The raw text goes to the listener untrimmed, and the dialog stays open; closing it is up
        // to the listener, for example through dismissDialog.
        if (view.getId() == CommonIds.confirmView) {
            if (confirmListener != null) {
                confirmListener.onConfirm(inputEdit.getText().toString());
            }
        } else if (view.getId() == OptionalViewIds.cancelButton) {
            dismiss();
        } else {
            // Clicks from any other view that uses this listener close the dialog directly.
            dialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit; only length is checked, so a single space (length 1) enables confirm
        // and an empty field disables it.
        confirmView.setEnabled(s.length() > 0);
        confirmView.setTextColor(s.length() > 0 ? mContext.getResources().getColor(
                ColorIds.textColorEnabled) : mContext.getResources().getColor(ColorIds.textColorDisabled));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
