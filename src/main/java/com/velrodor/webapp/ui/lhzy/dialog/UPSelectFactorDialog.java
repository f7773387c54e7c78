/*
 * Splits a multiple-choice condition string into choices and lists them under the factor's display
 * name, then waits for the adapter to report a pick. The picked factor is marked checked and given
 * the label of the matching choice as its shown condition. It is then passed to the listener and
 * the dialog is closed.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.ui.lhzy.adapter.UPSelectFactorAdapter;

/**
 * Lists the choices of a multiple-choice factor ("label|condition;..."); picking one checks the
 * factor with that condition, shows the label on it and reports it.
 */
public class UPSelectFactorDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onItemClick(FSearchFactor factor);
    }

    private final String[] mChoices;
    private final FSearchFactor mFactor;
    private OnItemClickListener mListener;

    /**
     * Without arguments the list is built from an empty string, which split turns into one empty
     * choice.
     */
    public UPSelectFactorDialog() {
        this("", new FSearchFactor());
    }

    public UPSelectFactorDialog(String conditionMultiple, FSearchFactor factor) {
        mChoices = conditionMultiple == null ? new String[0] : conditionMultiple.split(";");
        mFactor = factor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        UPSelectFactorAdapter adapter = new UPSelectFactorAdapter(requireContext(), mChoices, mFactor);
        adapter.setOnItemClickListener(factor -> {
            factor.setCheck(true);
            // A choice matches when the factor's condition ends with its condition part, and a
            // later match overwrites an earlier one. With "A|5;B|15", a condition ending in "15"
            // matches both choices and ends up labelled B. Choices without a "|" are skipped.
            for (String choice : mChoices) {
                String[] parts = choice.split("\\|");
                if (parts.length > 1 && factor.condition.endsWith(parts[1])) {
                    factor.setShow_condition(parts[0]);
                }
            }
            if (mListener != null) {
                mListener.onItemClick(factor);
            }
            // Allowing state loss means closing after the activity has saved its state does not
            // throw.
            dismissAllowingStateLoss();
        });
        list.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext())
                .setTitle(mFactor.displayName)
                .setView(list)
                .setNegativeButton("\u53d6\u6d88", null)
                .create();
    }
}
