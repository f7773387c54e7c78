/*
 * Bottom dialog that saves a new index template built from one main index, a list of secondary
 * indexes and a name the user types. setData must be called before show2 and before submit,
 * because it fills the fields that submit reads and the two summary lines. On submit an
 * IndexTemplateData is assembled and passed to IndexManager.saveTemplate with the current user's
 * id. Status 0 shows a success toast, notifies the listener and dismisses the dialog; any other
 * status shows the returned message and leaves the dialog open.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.indexchart.CalcResult;
import app.indexchart.IndexCalcCallback;
import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.CommonStyles;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

import java.util.List;

import user.UserManager;

public class MultiSelectDialog implements View.OnClickListener {

    public interface OnSubmitListener {
        void onSubmit(final IndexTemplateData model);
    }

    private Context context;
    private OnSubmitListener listener;
    private int primaryId;
    /**
     * Stored as passed and later handed to the template as viceIndexes.
     */
    private List<Integer> selectedIds;
    private int type;

    protected Dialog dialog;
    private TextView titleView;
    private TextView valueView;
    private EditText inputEdit;

    public MultiSelectDialog(Context context, final OnSubmitListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(this.context, CommonStyles.bottomDialog);
        // The root is inflated without a parent, so its full width is applied to the window in
        // show2.
        final View rootView = View.inflate(context, getLayoutResId(), null);
        dialog.setContentView(rootView);
        bindViews(rootView);
    }

    private int getLayoutResId() {
        return MarketLayoutIds.multiSelectDialog;
    }


    private void bindViews(final View rootView) {
        rootView.findViewById(MarketViewIds.dismissButton).setOnClickListener(this);
        rootView.findViewById(MarketViewIds.submitButton).setOnClickListener(this);
        titleView = rootView.findViewById(MarketViewIds.primaryIndexText);
        valueView = rootView.findViewById(MarketViewIds.selectedIndexText);
        inputEdit = rootView.findViewById(MarketViewIds.templateNameInput);
    }

    public void setData(final int primaryId, final List<Integer> selectedIds, final int type) {
        this.primaryId = primaryId;
        this.selectedIds = selectedIds;
        this.type = type;

        // Each name is followed by a semicolon. For example, main index "MA" with secondaries
        // "MACD" and "KDJ" gives the title "MA;" and the value "MACD;KDJ;". An empty list gives an
        // empty value line.
        final String title = IndexManager.getIndexName(context, this.primaryId) + ";";
        final StringBuilder value = new StringBuilder();
        for (int i = 0; i < this.selectedIds.size(); i++) {
            value.append(IndexManager.getIndexName(context, this.selectedIds.get(i)));
            value.append(";");
        }

        titleView.setText(title);
        valueView.setText(value.toString());
    }

    public void show2() {
        if (this.dialog != null) {
            final Window window = this.dialog.getWindow();
            if (window != null) {
                // Gravity and size are reapplied on every show, pinning the dialog to the bottom
                // at full width.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.dismissButton) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } else if (v.getId() == MarketViewIds.submitButton) {
            final String name = inputEdit.getText().toString();
            final String uid = UserManager.getUser(context).userId;
            final IndexTemplateData temp = new IndexTemplateData();
            temp.name = name;
            temp.mainIndex = primaryId;
            temp.viceIndexes = selectedIds;
            // Runs on the fully populated template, just before it is saved.
            temp.initIndexes();
            IndexManager.saveTemplate(uid, temp, new IndexCalcCallback() {
                @Override
                public void onResult(CalcResult calcResult) {
                    if (calcResult.status == 0) {
                        // The success text is set on a custom toast view, and ToastMaker then
                        // shows that view.
                        final View contentView = View.inflate(context, MarketLayoutIds.saveToast, null);
                        ((TextView) contentView.findViewById(MarketViewIds.saveToastText)).setText(MarketStringRes.templateSaveSuccess);
                        ToastMaker.makeText(context, MarketStringRes.templateSaveSuccess, Toast.LENGTH_SHORT).show(contentView, false, true);
                        // The listener receives the template only when the save returns status 0.
                        listener.onSubmit(temp);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, calcResult.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
