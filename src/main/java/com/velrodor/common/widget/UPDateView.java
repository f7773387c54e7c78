/*
 * Shows one selected day as yyyy-MM-dd text. The user can move it a day back or forward, or pick
 * it from a calendar dialog, and each user change is reported as a yyyymmdd integer through
 * OnCalenderListener. selectedDate is the one piece of mutable state: prev and next add days to it
 * in place, the dialog callback replaces it, and setDate overwrites its fields. After a change,
 * showDate redraws the text and updateIcon refreshes the forward arrow against maxCalendar, while
 * setStyle decides which icon, arrow and text views are visible. A listener must be set before the
 * user taps, since taps and changes call it without a null check.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.dialog.UPCalenderPickDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util3.ImageUtils;

/**
 * 时间选择及展示控件
 */
public class UPDateView extends RelativeLayout implements View.OnClickListener, UPCalenderPickDialog.CalendarSelectListener {
    private TextView dateText;

    /**
     * Set to the current time in initView; prev, next and setDate keep its time of day, and
     * onCalendarSelect swaps in another Calendar object entirely.
     */
    private Calendar selectedDate;
    // 日历时间最大边界值
    private Calendar maxCalendar;
    /**
     * Public and read without null checks by the click handlers and onCalendarSelect, so it has to
     * be assigned, directly or through setOnCalenderListener, before the user can interact.
     */
    public OnCalenderListener calenderListener;
    /**
     * Created once in initView with the starting day and kept in step by scrollToCalendar after
     * prev, next and setDate; this view never shows it itself but hands it to the listener.
     */
    private UPCalenderPickDialog calendarDialog;

    /**
     * Static, so every instance shares this one formatter; showDate and setDate render the day
     * text with it from the calendar's millisecond value.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private View dividerView;
    private ImageView simpleIcon;
    private ImageView iconButton;
    /**
     * Defaults to the simple style; initView applies it through setStyle, and updateIcon and
     * setBackgroundColor branch on it.
     */
    private DATE_STYLE style = DATE_STYLE.DATE_STYLE_SIMPLE;
    private TextView prevView;
    private TextView nextView;

    public UPDateView(Context context) {
        super(context);
        initView(context);
    }

    public UPDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    /**
     * Does nothing in the simple style, where the arrows are hidden. Otherwise a null maxCalendar
     * is first defaulted to now, and the selected day is compared with it by year, month and day
     * only. Both branches give nextView the right arrow drawable; only the branch for a day other
     * than the maximum also enables nextView.
     */
    private void updateIcon() {
        if (style == DATE_STYLE.DATE_STYLE_SIMPLE) {
            return;
        }
        if (maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
        }
        boolean isToday = selectedDate.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH) && selectedDate.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH);
        int w = getResources().getDimensionPixelSize(DimenRes2.dateArrowWidth);
        int h = getResources().getDimensionPixelSize(DimenRes2.dateArrowHeight);
        Bitmap nextImg ;
        if (isToday) {
            nextImg = ImageUtils.decodeBitmap(getContext(), DrawableRes2.calenderArrowRight);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), nextImg);
            nextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            nextImg = ImageUtils.decodeBitmap(getContext(),  DrawableRes2.calenderArrowRight);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), nextImg);
            nextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            nextView.setEnabled(true);
        }
    }

    /**
     * Packs the day as 10000*year + 100*month + day, with Calendar's zero-based month shifted to
     * one-based; month index 2 and day 7 in year Y give Y*10000 + 307. The result sorts in date
     * order and is the form setDate decodes.
     */
    private int toDateNumber(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        return 10000 * year + 100 * month + day;
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view, so the findViewById calls below can reach its
        // children.
        LayoutInflater.from(context).inflate(LayoutRes2.dateView, this, true);
        selectedDate = Calendar.getInstance();

        dateText = findViewById(CommonIds.dateText);
        dividerView = findViewById(CommonIds.dateDivider);
        simpleIcon = (ImageView) findViewById(CommonIds.dateSimpleIcon);

        // The dialog takes a one-based month, hence the +1 on Calendar.MONTH.
        calendarDialog = new UPCalenderPickDialog(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        calendarDialog.setOnCalendarSelectListener(this);
        iconButton = (ImageView) findViewById(CommonIds.dateIconButton);
        prevView = (TextView) findViewById(CommonIds.datePrev);
        prevView.setOnClickListener(v -> onPrevClick(v));
        nextView = (TextView) findViewById(CommonIds.dateNext);
        nextView.setOnClickListener(v -> onNextClick(v));
        // Must run after prevView, nextView and the icons are looked up, because setStyle and
        // updateIcon (via showDate) touch them.
        setStyle(style);
        showDate(selectedDate);
        // A tap anywhere on the view goes to onClick, which passes the dialog on to the listener.
        setOnClickListener(this);
    }

    /**
     * True when selectedDate has the same year, month and day as maxCalendar, which defaults to
     * now when unset; a selected day later than the maximum returns false.
     */
    private boolean isToday() {
        if (maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
        }
        return selectedDate.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH) && selectedDate.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Steps back one day with no lower bound, scrolls the dialog to match and reports the new
     * yyyymmdd value.
     */
    private void onPrevClick(View view) {
        selectedDate.add(Calendar.DAY_OF_MONTH, -1);
        showDate(selectedDate);
        calendarDialog.scrollToCalendar(selectedDate);
        calenderListener.onCalenderChanged(toDateNumber(selectedDate));
    }

    private void onNextClick(View view) {
        // Forward moves are refused only when the selected day equals the maximum day; the user
        // then sees a short toast built from the toast layout with the no-next-day string.
        if (isToday()) {
            View v = inflate(getContext(), LayoutRes2.toastView, null);
            TextView textView = (TextView) v.findViewById(CommonIds.toastText);
            textView.setText(StringIds.dateNoNext);
            ToastMaker.makeText(getContext(), StringIds.dateNoNext, Toast.LENGTH_SHORT).show(v, false, true);
        } else {
            // Calendar.add rolls over month and year ends, so stepping from the last day of a
            // month lands on the first day of the next.
            selectedDate.add(Calendar.DAY_OF_MONTH, 1);
            showDate(selectedDate);
            calendarDialog.scrollToCalendar(selectedDate);
            calenderListener.onCalenderChanged(toDateNumber(selectedDate));
        }
    }

    /**
     * Same yyyymmdd form as passed to onCalenderChanged.
     */
    public int getDate() {
        return toDateNumber(selectedDate);
    }

    /**
     * Writes c as text, but updateIcon judges the arrow from selectedDate rather than c; no
     * listener is called.
     */
    public void showDate(Calendar c) {
        dateText.setText(dateFormat.format(c.getTimeInMillis()));
        updateIcon();
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        // Compares exact instants, so the same day with a different time of day still counts as a
        // change.
        if (selectedDate.getTimeInMillis() == calendar.getTimeInMillis()) {
            return;
        }
        // Keeps a reference to the given object, so later prev and next steps add days to that
        // same Calendar.
        selectedDate = calendar;
        showDate(calendar);
        calenderListener.onCalenderChanged(toDateNumber(calendar));
    }

    @Override
    public void onClick(View v) {
        // Hands the dialog to the listener to display instead of showing it here.
        calenderListener.onCalenderDialogShow(calendarDialog);
    }

    @Override
    public void setBackgroundColor(int color) {
        // In the left-right text style the colour goes on the two buttons and the divider instead
        // of this container.
        if (style == DATE_STYLE.DATE_STYLE_LEFT_RIGHT_TEXT) {
            prevView.setBackgroundColor(color);
            nextView.setBackgroundColor(color);
            dividerView.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    /**
     * Decodes yyyymmdd: year is date/10000, month is date%10000/100 minus one for Calendar, day is
     * date%100, so a value ending in 0307 sets month index 2 and day 7. The listener is not
     * notified.
     */
    public void setDate(int date) {
        if (date > 0) {
            selectedDate.set(date / 10000, date % 10000 / 100 - 1, date % 100);
            dateText.setText(dateFormat.format(selectedDate.getTimeInMillis()));
            calendarDialog.scrollToCalendar(selectedDate);
        }
        // Runs even for zero or negative input, which leaves the day unchanged.
        updateIcon();
    }

    /**
     * Passing null makes updateIcon and isToday default the maximum to the current time on their
     * next use.
     */
    public void setMaxCalender(Calendar maxCalender) {
        this.maxCalendar = maxCalender;
        updateIcon();
    }

    public void setOnCalenderListener(OnCalenderListener listener) {
        this.calenderListener = listener;
    }

    /**
     * onCalenderChanged gets the yyyymmdd value after each user change; onCalenderDialogShow gets
     * the dialog whenever the view itself is tapped.
     */
    public interface OnCalenderListener {
        void onCalenderChanged(int date);

        void onCalenderDialogShow(UPCalenderPickDialog calenderDialog);
    }

    /**
     * setStyle handles DATE_STYLE_ICON in its final else branch.
     */
    public enum DATE_STYLE {
        DATE_STYLE_SIMPLE, // 单个icon
        DATE_STYLE_LEFT_RIGHT,  // 左右两边切换按钮
        DATE_STYLE_ICON, // icon按钮
        DATE_STYLE_LEFT_RIGHT_TEXT, //点击左右可切换日期
    }

    public void setStyle(DATE_STYLE style) {
        this.style = style;
        if (style == DATE_STYLE.DATE_STYLE_SIMPLE) {
            simpleIcon.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.GONE);
            prevView.setVisibility(View.GONE);
            iconButton.setVisibility(View.GONE);
        } else if (style == DATE_STYLE.DATE_STYLE_LEFT_RIGHT || style == DATE_STYLE.DATE_STYLE_LEFT_RIGHT_TEXT) {
            iconButton.setVisibility(View.GONE);
            simpleIcon.setVisibility(View.GONE);
            prevView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.VISIBLE);
            int dimensionPixelSize = getResources().getDimensionPixelSize(DimenRes2.dateArrowPadding);
            int w = getResources().getDimensionPixelSize(DimenRes2.dateArrowWidth);
            int h = getResources().getDimensionPixelSize(DimenRes2.dateArrowHeight);
            Bitmap originalBitmap =  ImageUtils.decodeBitmap(getContext(), DrawableRes2.calenderArrowLeft) ;
            BitmapDrawable prev = new BitmapDrawable(getResources(), originalBitmap);
            originalBitmap =  ImageUtils.decodeBitmap(getContext(), DrawableRes2.calenderArrowRight) ;
            BitmapDrawable next = new BitmapDrawable(getResources(), originalBitmap);

            prevView.setCompoundDrawablesWithIntrinsicBounds(prev, null, null, null);
            nextView.setCompoundDrawablesWithIntrinsicBounds(null, null, next, null);
            // The text style also adds the previous/next day labels, divider padding and drawable
            // padding, and shows simpleIcon.
            if (this.style == DATE_STYLE.DATE_STYLE_LEFT_RIGHT_TEXT) {
                int p = getResources().getDimensionPixelSize(DimenRes2.dateDividerPadding);
                dividerView.setPadding(p, 0, p, 0);
                prevView.setText("上一日");
                nextView.setText("下一日");
                simpleIcon.setVisibility(View.VISIBLE);
                prevView.setCompoundDrawablePadding(dimensionPixelSize);
                nextView.setCompoundDrawablePadding(dimensionPixelSize);
            }
        } else {
            // Any style not matched above shows only iconButton.
            nextView.setVisibility(View.GONE);
            prevView.setVisibility(View.GONE);
            simpleIcon.setVisibility(View.GONE);
            iconButton.setVisibility(View.VISIBLE);
        }
    }
}
