/*
 * Edits the name of an existing template in place. The input is prefilled from the model, and each
 * edit enables or disables confirm, shows or hides the clear button and refreshes a length
 * counter. On confirm, model.name is overwritten before the save is attempted, so the caller's
 * object keeps the new name even when the save does not return status 0. Statuses other than 0
 * produce no visible feedback and leave the dialog open.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.indexchart.CalcResult;
import app.indexchart.IndexCalcCallback;
import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.CommonIds;
import com.velrodor.common.CommonStyles;
import resources.LayoutRes2;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

import user.UserManager;

/**
 * Bottom dialog for renaming an index template. The new name is saved through
 * IndexManager.saveTemplate, and the listener is told only after a successful save.
 */
public class NameEditDialog implements View.OnClickListener, TextWatcher {
    /**
     * 指标保存后的回调事件.
     */
    public interface OnSavedListener {
        /**
         * 指标保存回调.
         *
         * @param model 保存的主图指标模型.
         */
        void onSaved(final IndexTemplateData model);
    }

    /**
     * The caller's instance, shared by reference; confirm writes the new name into it and passes
     * the same object to the listener.
     */
    private IndexTemplateData model;
    protected Dialog dialog;
    private EditText inputEdit;
    private TextView confirmButton;
    private ImageView clearButton;
    private TextView countText;
    private OnSavedListener listener;

    protected Context context;

    public NameEditDialog(Context context, final IndexTemplateData model, final OnSavedListener listener) {
        this.context = context;
        dialog = new Dialog(this.context, CommonStyles.bottomDialog);
        this.model = model;
        this.listener = listener;

        final View rootView = View.inflate(context, getLayoutResId(), null);
        dialog.setContentView(rootView);
        // Must run after the model is assigned, because bindViews reads model.name.
        bindViews(rootView);
    }

    private int getLayoutResId() {
        return MarketLayoutIds.nameEditDialog;
    }


    private void bindViews(final View rootView) {
        confirmButton = rootView.findViewById(MarketViewIds.confirmButton);
        clearButton = rootView.findViewById(MarketViewIds.clearButton);
        inputEdit = rootView.findViewById(MarketViewIds.nameInput);
        countText = rootView.findViewById(CommonIds.countText);

        // The watcher is attached before the prefill, so the setText below triggers it and sets
        // the initial confirm state, clear button visibility and counter.
        inputEdit.addTextChangedListener(this);
        String modelName = "";
        int cur = 0;
        // A null model or a null name throws here and is swallowed, leaving the cursor at 0.
        try {
            modelName = model.name;
            cur = modelName.length();
        } catch (Exception e) {
        }

        inputEdit.setText(modelName);
        inputEdit.setSelection(cur);

        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        rootView.findViewById(MarketViewIds.cancelButton).setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty input disables confirm, gives it the disabled color and hides the clear button.
        // Any non-empty input reverses all three.
        final int length = s.length();
        confirmButton.setEnabled(length > 0);
        confirmButton.setTextColor(length > 0 ? context.getResources().getColor(ColorRes2.confirmEnabledColor) : context.getResources().getColor(ColorRes2.confirmDisabledColor));
        clearButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter formats the current length through a string resource, for example a length
        // of 4 after typing four characters.
        countText.setText(context.getString(MarketStringRes.nameLengthFormat, s.length()));
    }

    public void show() {
        if (this.dialog != null) {
            final Window window = this.dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width, so the sheet spans the screen bottom.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.confirmButton) {
            final String name = inputEdit.getText().toString();
            model.name = name;
            // When no user is returned, the template is saved under an empty user id.
            IndexManager.saveTemplate(UserManager.getUser(context) == null ? "" : UserManager.getUser(context).userId,
                    model, new IndexCalcCallback() {
                        @Override
                        public void onResult(CalcResult calcResult) {
                            if (calcResult.status == 0) {
                                View contentView = View.inflate(context, LayoutRes2.toastLayout, null);
                                ((TextView) contentView.findViewById(CommonIds.toastText)).setText(context.getText(MarketStringRes.saveSuccess));
                                ToastMaker.makeText(context, context.getText(MarketStringRes.saveSuccess), Toast.LENGTH_SHORT).show(contentView, false, true);
                                // The dialog is dismissed before the listener is told, and both
                                // happen only on status 0.
                                dialog.dismiss();
                                listener.onSaved(model);
                            }
                        }
                    });
        } else if (v.getId() == MarketViewIds.clearButton) {
            // Clearing goes through the watcher, so confirm becomes disabled and the clear button
            // hides itself.
            inputEdit.setText("");
            inputEdit.setSelection(0);
        } else if (v.getId() == MarketViewIds.cancelButton) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
