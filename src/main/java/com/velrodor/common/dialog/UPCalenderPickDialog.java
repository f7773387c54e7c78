/*
 * Shows a bottom-sheet date picker built on CalendarView. Days from 2015-01-01 up to today can be
 * selected, and the view can first scroll to a date given to the constructor or to
 * scrollToCalendar. The year and month labels follow the view's month and year change callbacks,
 * and the arrow frames step one month or one year. A clicked day becomes a java.util.Calendar that
 * goes to the listener, and then the dialog closes. A day later than mMaxCalendar is not reported;
 * the view scrolls back to the preset date instead.
 */
package com.velrodor.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.calendarview.CalendarLayout;
import com.velrodor.common.calendarview.CalendarView;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;

import java.util.Calendar;

public class UPCalenderPickDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {
    private CalendarLayout mCalendarLayout;
    public CalendarView mCalendarView;
    private int mCurYear;
    private FrameLayout mFlLastMonth;
    private FrameLayout mFlLastYear;
    private FrameLayout mFlNextMonth;
    private FrameLayout mFlNextYear;
    public Calendar mMaxCalendar;
    public CalendarSelectListener mOnCalendarSelectListener;
    private TextView mTvMonth;
    private TextView mTvYear;
    /**
     * mYear, mMonth and mDay hold the preset date, with a 1-based month. A zero in any of them
     * means there is no preset.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;

    public interface CalendarSelectListener {
        void onCalendarSelect(Calendar calendar);
    }

    public UPCalenderPickDialog() {
    }

    public UPCalenderPickDialog(int year, int month, int day) {
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
    }

    private void initCalender() {
        this.mCalendarLayout = (CalendarLayout) findViewById(CommonIds.calendarLayout);
        this.mCalendarView = (CalendarView) findViewById(CommonIds.calendarView);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, and CalendarView takes 1-based months, so March, held as
        // 2, is passed as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Selectable range: 2015-01-01 up to today.
        this.mCalendarView.setRange(2015, 1, 1, year, month, day);
        int selectedYear = this.mYear;
        // If any part is zero the scroll is skipped and the view keeps its default position.
        if (selectedYear != 0 && this.mMonth != 0 && this.mDay != 0) {
            this.mCalendarView.scrollToCalendar(selectedYear, this.mMonth, this.mDay);
        }
        this.mCalendarView.setOnMonthChangeListener((newYear, newMonth) -> onMonthChanged(newYear, newMonth));
        this.mCalendarView.setOnYearChangeListener(newYear -> onYearChanged(newYear));
        this.mCalendarView.setOnCalendarSelectListener(new CalendarView.CalendarSelectCallback() {
            @Override
            public void onCalendarSelect(com.velrodor.common.calendarview.Calendar selected, boolean isClick) {
                // Only clicks are handled; other selections are ignored.
                if (isClick) {
                    Calendar picked = Calendar.getInstance();
                    // clear resets the time fields, so the picked value is midnight of that day
                    // and compares with mMaxCalendar by date.
                    picked.clear();
                    picked.set(Calendar.YEAR, selected.getYear());
                    // Converts the view's 1-based month back to the 0-based Calendar field.
                    picked.set(Calendar.MONTH, selected.getMonth() - 1);
                    picked.set(Calendar.DAY_OF_MONTH, selected.getDay());
                    // A date after the maximum restores the previous selection.
                    if (UPCalenderPickDialog.this.mMaxCalendar != null && UPCalenderPickDialog.this.mMaxCalendar.before(picked)) {
                        UPCalenderPickDialog.this.mCalendarView.scrollToCalendar(UPCalenderPickDialog.this.mYear, UPCalenderPickDialog.this.mMonth, UPCalenderPickDialog.this.mDay);
                        UPCalenderPickDialog.this.dismiss();
                        return;
                    }
                    if (UPCalenderPickDialog.this.mOnCalendarSelectListener != null) {
                        UPCalenderPickDialog.this.mOnCalendarSelectListener.onCalendarSelect(picked);
                    }
                    UPCalenderPickDialog.this.dismiss();
                }
            }

            @Override
            public void onCalendarOutOfRange(com.velrodor.common.calendarview.Calendar calendar) {
            }
        });
    }

    private void onMonthChanged(int year, int month) {
        this.mTvYear.setText(String.valueOf(year));
        // The month label is the number followed by 月, so month 3 shows as 3月.
        this.mTvMonth.setText(month + "月");
    }

    private void onYearChanged(int year) {
        this.mTvYear.setText(String.valueOf(year));
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.calendarPickDialog;
    }

    @Override
    public void initView() {
        // initCalender must run first, because the lines below read mCalendarView, which it
        // assigns.
        initCalender();
        this.mTvMonth = (TextView) findViewById(CommonIds.tvMonth);
        this.mTvYear = (TextView) findViewById(CommonIds.tvYear);
        // The month label starts from the preset month, while the year label comes from the view's
        // current year.
        this.mTvMonth.setText(this.mMonth + "月");
        this.mCurYear = this.mCalendarView.getCurYear();
        this.mTvYear.setText(String.valueOf(this.mCurYear));
        this.mFlLastYear = (FrameLayout) findViewById(CommonIds.flLastYear);
        this.mFlLastMonth = (FrameLayout) findViewById(CommonIds.flLastMonth);
        this.mFlNextYear = (FrameLayout) findViewById(CommonIds.flNextYear);
        this.mFlNextMonth = (FrameLayout) findViewById(CommonIds.flNextMonth);
        this.mFlLastMonth.setOnClickListener(view -> this.mCalendarView.scrollToPre());
        this.mFlNextMonth.setOnClickListener(view -> this.mCalendarView.scrollToNext());
        this.mCalendarView.refresh();
        this.mFlNextYear.setOnClickListener(view -> this.mCalendarView.scrollToNextYear(true));
        this.mFlLastYear.setOnClickListener(view -> this.mCalendarView.scrollToPreYear(true));
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Stores the date with a 1-based month as the preset, which is also where out-of-range clicks
     * return. The view scrolls now if it exists; otherwise initCalender applies the preset later.
     */
    public void scrollToCalendar(Calendar calendar) {
        this.mYear = calendar.get(Calendar.YEAR);
        this.mMonth = calendar.get(Calendar.MONTH) + 1;
        this.mDay = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarView calendarView = this.mCalendarView;
        if (calendarView != null) {
            calendarView.scrollToCalendar(this.mYear, this.mMonth, this.mDay);
        }
    }

    /**
     * Upper bound for accepted clicks; null turns the check off.
     */
    public void setMaxCalendar(Calendar calendar) {
        this.mMaxCalendar = calendar;
    }

    public void setOnCalendarSelectListener(CalendarSelectListener calendarSelectListener) {
        this.mOnCalendarSelectListener = calendarSelectListener;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // The isAdded guard stops a second show from adding the same fragment again. The class's
        // simple name is used as the tag.
        if (!isAdded()) {
            super.show(fragmentManager, getClass().getSimpleName());
        }
    }
}
