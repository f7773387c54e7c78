/*
 * Wraps the platform DatePickerDialog in a DialogFragment. The dialog opens on the last picked day
 * and limits the choice to the end of today. When the user picks a day, the fragment stores it in
 * mSelected and hands a new Calendar to the listener.
 */
package com.velrodor.market.stock.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.market.IndexCodeUtil;

import java.util.Calendar;

/**
 * Date picker dialog that reports the picked day (up to today) as a Calendar.
 */
public class MarketDatePickerFragment extends DialogFragment {

    public interface DateChangedListener {
        void onDateChanged(Calendar cal);
    }

    private DateChangedListener mListener;
    /**
     * Starts as the current moment, so the first dialog opens on today and later dialogs from the
     * same instance open on the last pick.
     */
    private final Calendar mSelected = Calendar.getInstance();

    public void setDateChangedListener(DateChangedListener listener) {
        mListener = listener;
    }

    public void show(FragmentManager manager) {
        // Does nothing while this fragment is already added, so a double tap does not open a
        // second dialog.
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), IndexCodeUtil.datePickerDialogTheme, (view, year, month, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            // Only the date fields are set, so the time of day stays at the moment of picking.
            cal.set(year, month, dayOfMonth);
            mSelected.setTimeInMillis(cal.getTimeInMillis());
            if (mListener != null) {
                mListener.onDateChanged(cal);
            }
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        // Moving the limit to 23:59:59 keeps today itself selectable while every later day is
        // blocked.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        return dialog;
    }
}
