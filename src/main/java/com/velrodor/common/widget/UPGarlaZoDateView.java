/*
 * Shows a selected date with previous and next buttons and opens a calendar dialog when the view
 * itself is tapped. Previous and next step day by day until Messenger.isNotHalted accepts the
 * date. One Calendar holds the current date; each change updates the text, scrolls the dialog and
 * reports the date as a yyyymmdd integer to calenderListener, which must be set before the first
 * tap. maxDate caps forward moves: it becomes today's date on first check, and setDate can raise
 * it.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quote.model.Messenger;
import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.DateUtils;

import java.util.Calendar;

public class  UPGarlaZoDateView extends RelativeLayout implements View.OnClickListener, UPCalenderPickDialog.CalendarSelectListener {
    private TextView dateText,nextText;
    private ImageView nextIcon;
    private UPCalenderPickDialog pickDialog;
    private Calendar calendar;
    /**
     * Upper bound in yyyymmdd form; 0 means not set yet.
     */
    private int maxDate;

    public UPGarlaZoDateView(Context context) {
        super(context);
        initView(context);
    }
    public UPGarlaZoDateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    private void updateNextStyle(){
        boolean isLatestDate=isLatestDate();
        nextIcon.setImageResource(isLatestDate?DrawableRes2.garlazo_next_disabled:DrawableRes2.garlazo_next_enabled);
        // Grey label and disabled icon once the latest date is shown; dark label and enabled icon
        // otherwise.
        nextText.setTextColor(Color.parseColor(isLatestDate?"#9AA8B5":"#222222"));
    }

    private int toDateInt(Calendar calendar){
        // Packs year, one-based month and day into yyyymmdd; for example, year Y with month index
        // 2 and day 5 gives Y*10000 + 305.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
    }
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes2.garlazo_date_view, this, true);
        calendar = Calendar.getInstance();
        dateText = (TextView) view.findViewById(CommonIds.garlazo_date_text);
        View prevText = view.findViewById(CommonIds.garlazo_prev);
        // This local shadows the nextText field: the garlazo_next view takes clicks, while the
        // field is the label that updateNextStyle recolours.
        View nextText = view.findViewById(CommonIds.garlazo_next);
        this.nextText=(TextView)findViewById(CommonIds.garlazo_next_text);
        nextIcon=(ImageView)findViewById(CommonIds.garlazo_next_icon);
        pickDialog = new UPCalenderPickDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        pickDialog.setOnCalendarSelectListener(this);
        prevText.setOnClickListener(this::onPrevClick);
        nextText.setOnClickListener(this::onNextClick);
        updateDateText(calendar);
        setOnClickListener(this);
    }

    private boolean isLatestDate(){
        // Filled lazily with today's date the first time it is needed.
        if(maxDate==0){
            maxDate=toDateInt(Calendar.getInstance());
        }
        return maxDate<=toDateInt(calendar);
    }
    private void onPrevClick(View v) {

        moveToPrevTradeDay();
        updateDateText(calendar);
        pickDialog.scrollToCalendar(calendar);
        calenderListener.onCalenderChanged(toDateInt(calendar));
    }

    private void onNextClick(View v) {
        if (isLatestDate()) {
            View view = View.inflate(getContext(), LayoutRes2.toast_view, null);
            ((TextView) view.findViewById(CommonIds.toastText)).setText(StringIds.garlazo_latest_date_tip);
            // The toast's text view is filled before show.
            ToastMaker.makeText(getContext(), StringIds.garlazo_latest_date_tip, Toast.LENGTH_SHORT).show(view, false, true);
            return;
        }
        // The start time is kept so the date can be put back if the next accepted day lies past
        // maxDate; in that case nothing is updated or reported.
        long current = calendar.getTimeInMillis();
        moveToNextTradeDay();
        if (toDateInt(calendar) > maxDate) {
            calendar.setTimeInMillis(current);
            return;
        }
        updateDateText(calendar);
        pickDialog.scrollToCalendar(calendar);
        calenderListener.onCalenderChanged(toDateInt(calendar));
    }

    private void moveToPrevTradeDay(){
        // This steps one day at a time and recurses until isNotHalted accepts the date. The
        // date moves even when the boundary checks fail, and a long run of unaccepted dates makes
        // a deep recursion.
        calendar.add(Calendar.DATE,-1);
        int dateInt= DateUtils.toIntDate(calendar);
        if(Messenger.isNotHalted(dateInt,0)){
            return;
        }else {
            moveToPrevTradeDay();
        }
    }

    private void moveToNextTradeDay(){
        // Same stepping as moveToPrevTradeDay, but forward one day at a time.
        calendar.add(Calendar.DATE,1);
        int dateInt= DateUtils.toIntDate(calendar);
        if(Messenger.isNotHalted(dateInt,0)){
            return;
        }else {
            moveToNextTradeDay();
        }
    }

    public void updateDateText(Calendar calendar) {
        dateText.setText(DateUtils.formatDate(calendar));
        updateNextStyle();
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        // Picking the same instant does nothing and fires no callback. Otherwise the dialog's
        // Calendar object replaces the field, so later previous and next moves change that object.
        if (this.calendar.getTimeInMillis() == calendar.getTimeInMillis()) return;
        this.calendar=calendar;
        updateDateText(calendar);
        calenderListener.onCalenderChanged(toDateInt(calendar));
    }

    @Override
    public void onClick(View v) {
        // Only hands the dialog to the listener; this view never shows it itself.
        calenderListener.onCalenderDialogShow(pickDialog);
    }

    public interface CalenderListener {
        void onCalenderChanged(int date);

        void onCalenderDialogShow(UPCalenderPickDialog pickDialog);
    }

    public CalenderListener calenderListener;

    public void setDate(int date) {
        if (date > 0) {
            // Splits yyyymmdd: dividing by 10000 gives the year, the middle two digits minus one
            // give Calendar's zero-based month, and the last two the day. Dates of 0 or less skip
            // this. maxDate only ever rises here, and the listener is not called.
            calendar.set(date / 10000, (date % 10000) / 100-1, date % 100);
            dateText.setText(DateUtils.formatDate(calendar));
            pickDialog.scrollToCalendar(calendar);
            if(maxDate<date){
                maxDate=date;
            }
        }
        updateNextStyle();
    }

    public void setOnCalenderListener(CalenderListener calenderListener) {
        this.calenderListener = calenderListener;
    }


}
