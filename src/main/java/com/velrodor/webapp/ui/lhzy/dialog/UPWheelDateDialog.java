/*
 * Shows a dialog fragment with a number picker whose values are indexes into the dates given to
 * setDate, each displayed as dash-separated text. mSelected carries the index between the picker,
 * which updates it on every scroll, and the confirm button, which hands that date's text to the
 * listener. setDate must be called before show, and show does nothing while the list is empty.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.date.DateUtil;

/**
 * Wheel picker over the trade dates a stock was on the list; confirming reports the picked date as
 * yyyy-MM-dd text.
 */
public class UPWheelDateDialog extends DialogFragment {

    public interface DateSelectListener {
        void onDateSelected(String dateText);
    }

    private final List<String> mDates = new ArrayList<>();
    private DateSelectListener mListener;
    /**
     * An index into mDates kept on the fragment, so a dialog rebuilt by the same instance reopens
     * on the last picked position.
     */
    private int mSelected;

    public void setListener(DateSelectListener listener) {
        mListener = listener;
    }

    /**
     * Takes yyyyMMdd dates, newest first; the first one is preselected.
     */
    public void setDate(List<Integer> dates) {
        mDates.clear();
        for (Integer date : dates) {
            mDates.add(DateUtil.reformatIntDate(date, DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT));
        }
        mSelected = 0;
    }

    public void show(FragmentManager manager) {
        if (!isAdded() && !mDates.isEmpty()) {
            show(manager, getClass().getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NumberPicker picker = new NumberPicker(requireContext());
        // Stops the picker's text field from taking focus, so the date can only be scrolled, never
        // typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, the wheel stops at the first and last date instead of looping.
        picker.setWrapSelectorWheel(false);
        if (!mDates.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(mDates.size() - 1);
            picker.setDisplayedValues(mDates.toArray(new String[0]));
            picker.setValue(Math.min(mSelected, mDates.size() - 1));
        }
        picker.setOnValueChangedListener((p, oldVal, newVal) -> mSelected = newVal);
        return new AlertDialog.Builder(requireContext())
                .setTitle("\u9009\u62e9\u65e5\u671f")
                .setView(picker)
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                    // The bound check also covers an empty list, where index 0 has no date.
                    if (mListener != null && mSelected < mDates.size()) {
                        mListener.onDateSelected(mDates.get(mSelected));
                    }
                })
                .create();
    }
}
