/*
 * Draws a month as a grid of seven columns by seven rows of equal cells: row 0 holds the weekday
 * labels and rows 1 to 6 hold the days, starting at the month's first weekday. The shown month,
 * the range bounds and the selection are plain fields. showMonth is the only place the shown month
 * changes; it clamps the month to the range, then invalidates and notifies the listeners. On
 * ACTION_UP a tap is mapped back to a cell. Dates are compared as yyyymmdd integers throughout.
 */
package com.velrodor.common.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Month grid: a weekday header and six week rows of one month, Sunday first. Days outside the
 * set range are greyed and report onCalendarOutOfRange when tapped; a day in range becomes the
 * selection and is reported with isClick true. Months and years change through the scroll
 * methods, which keep the shown month inside the range.
 */
public class CalendarView extends View {
    /**
     * Header labels in column order; index 0 matches the 0 that firstWeekday returns for Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds as yyyymmdd integers. The defaults span 1900-01-01 to 2100-12-31 until setRange is
     * called.
     */
    private int mMin = 19000101;
    private int mMax = 21001231;
    /**
     * The shown month is 1-based and starts at today's month.
     */
    private int mYear;
    private int mMonth;
    /**
     * Null until a day is chosen by a tap or by scrollToCalendar. It can lie in another month, in
     * which case no cell is highlighted.
     */
    private Calendar mSelected;
    private CalendarSelectCallback mSelectCallback;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        // java.util.Calendar months are 0-based, hence the +1.
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp converted to pixels with the scaled density, so the text follows the user's font
        // size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mSelectPaint.setColor(0xFFE63A3A);
    }

    public interface CalendarSelectCallback {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public void setOnCalendarSelectListener(CalendarSelectCallback callback) {
        mSelectCallback = callback;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /**
     * Selectable days from the minimum to the maximum date, both included; months are 1-based.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // Both bounds are packed as yyyymmdd; for example, 2023, 1, 15 gives 20230115.
        mMin = minYear * 10000 + minMonth * 100 + minDay;
        mMax = maxYear * 10000 + maxMonth * 100 + maxDay;
        // Re-shows the current month, which moves it inside the new range when it falls outside.
        showMonth(mYear, mMonth);
    }

    /**
     * Shows the month of the given day and selects it.
     */
    public void scrollToCalendar(int year, int month, int day) {
        // Stored without a range check and reported with isClick false, which distinguishes it
        // from a tap.
        mSelected = new Calendar(year, month, day);
        // For a day outside the range, showMonth shows the nearest bound month instead, while
        // mSelected keeps the given day.
        showMonth(year, month);
        if (mSelectCallback != null) {
            mSelectCallback.onCalendarSelect(mSelected, false);
        }
    }

    /**
     * The year of the month shown.
     */
    public int getCurYear() {
        return mYear;
    }

    public void refresh() {
        invalidate();
    }

    public void scrollToPre() {
        // January steps back to December of the previous year; scrollToNext moves December to
        // January of the next year in the same way.
        showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext() {
        showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    public void scrollToPreYear(boolean smoothScroll) {
        showMonth(mYear - 1, mMonth);
    }

    public void scrollToNextYear(boolean smoothScroll) {
        showMonth(mYear + 1, mMonth);
    }

    private void showMonth(int year, int month) {
        int key = year * 100 + month;
        // Compares yyyymm keys. With mMin 20230115, mMin/100 is 202301, so asking for 2022/12 (key
        // 202212) shows 2023/1. The day part of a bound is ignored here.
        if (key < mMin / 100) {
            year = mMin / 10000;
            month = mMin / 100 % 100;
        } else if (key > mMax / 100) {
            year = mMax / 10000;
            month = mMax / 100 % 100;
        }
        // A year change always counts as a month change, and the year listener fires before the
        // month listener. Listeners fire only on a real change, but invalidate always runs.
        boolean yearChanged = year != mYear;
        boolean monthChanged = yearChanged || month != mMonth;
        mYear = year;
        mMonth = month;
        invalidate();
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the current time fields, so only the date that is set counts.
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the result runs from 0 to 6 with Sunday in the first
        // column.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // getActualMaximum gives 28 to 31 and accounts for leap years.
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The default height is seven rows of 40dp; the width takes whatever the parent offers.
        int height = resolveSize((int) (7 * 40 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline, so the text is centred on each cell's
        // midpoint.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        mTextPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH / 2f + textOffset, mTextPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // The cell index counts from the first day row. With first equal to 3, day 1 lands in
            // column 3 and day 5 in cell 7, which is column 0 of the next row.
            int cell = first + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            // The +1 skips the header row and the +0.5 centres the text in the cell.
            float cy = cellH * (cell / 7 + 1.5f);
            int value = mYear * 10000 + mMonth * 100 + day;
            boolean selected = mSelected != null && mSelected.toInt() == value;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, mSelectPaint);
            }
            // The selected day is white on the red circle, days out of range are light grey, and
            // all other days are dark.
            mTextPaint.setColor(selected ? 0xFFFFFFFF : (value < mMin || value > mMax) ? 0xFFCCCCCC : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN is consumed so that the ACTION_UP that follows is delivered to this
            // view.
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
        // Reverses the drawing: a tap in the first day row (row 0), column 4, with the first
        // weekday 3 gives day 0*7+4-3+1 = 2.
        int day = row * 7 + column - firstWeekday() + 1;
        // Taps on the header, on blank cells or beyond the edges are consumed without any
        // callback.
        if (row < 0 || column < 0 || column > 6 || day < 1 || day > daysInMonth()) {
            return true;
        }
        Calendar calendar = new Calendar(mYear, mMonth, day);
        int value = calendar.toInt();
        // A day out of range leaves the selection unchanged.
        if (value < mMin || value > mMax) {
            if (mSelectCallback != null) {
                mSelectCallback.onCalendarOutOfRange(calendar);
            }
            return true;
        }
        mSelected = calendar;
        invalidate();
        // performClick triggers any OnClickListener and the accessibility click event for the tap.
        performClick();
        if (mSelectCallback != null) {
            mSelectCallback.onCalendarSelect(calendar, true);
        }
        return true;
    }
}
