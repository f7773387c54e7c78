/*
 * Shows an alert dialog fragment holding a three-column grid over private copies of the factors
 * given to setData, so setData must run before the dialog is created. The grid's adapter works on
 * those copies. Only the confirm button passes them back, in a new list, to the listener; cancel
 * or back discards the edits.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.ui.lhzy.adapter.FactorGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of all factors to check or uncheck; the edited list is handed back only on confirm.
 */
public class UPEditFactorDialog extends DialogFragment {

    public interface ConfirmListener {
        void confirmList(List<FSearchFactor> factors);
    }

    private final List<FSearchFactor> mFactors = new ArrayList<>();
    private ConfirmListener mListener;

    public void setListener(ConfirmListener listener) {
        mListener = listener;
    }

    /**
     * Works on a copy of the list, so cancelling leaves the caller's factors as they were.
     */
    public void setData(List<FSearchFactor> factors) {
        mFactors.clear();
        for (FSearchFactor factor : factors) {
            mFactors.add(new FSearchFactor(factor));
        }
    }

    /**
     * Skips the call when the fragment is already added, so a second tap does not stack another
     * dialog under the same tag.
     */
    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridView grid = new GridView(requireActivity());
        grid.setNumColumns(3);
        // The item listener does nothing; edits reach the caller only through the copied factors
        // handed over on confirm.
        FactorGridAdapter adapter = new FactorGridAdapter(requireActivity(), factor -> {
        }, true);
        adapter.setFactors(mFactors);
        grid.setAdapter(adapter);
        return new AlertDialog.Builder(requireActivity())
                .setTitle("\u7f16\u8f91\u6761\u4ef6")
                .setView(grid)
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                    if (mListener != null) {
                        mListener.confirmList(new ArrayList<>(mFactors));
                    }
                })
                .create();
    }
}
