/*
 * Row that shows and edits an alarm's expire setting, kept as an int in expire. Tapping the row
 * opens UPAlarmDialog with this view as its listener; the choice returns through onAlarmSelected
 * and goes through setExpire, so the label updates and the ExpireListener hears the change. A
 * separate help control opens a tip dialog that is built once and then reused. Failures when
 * showing or dismissing dialogs are caught and ignored.
 */
package com.velrodor.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.alarm.dialog.UPAlarmDialog;

import res.AlarmLayoutIds;
import res.AlarmResIds;
import res.AlarmStringIds;
import res.StyleIds;

public class MarketPriceAlarmFreqView extends FrameLayout
        implements View.OnClickListener, UPAlarmDialog.AlarmClickListener {

    /**
     * Notified by setExpire only when the caller asks for it and the value changed.
     */
    private ExpireListener expireCallback;
    private Dialog pickerDialog;
    private Dialog tipDialog;
    /**
     * Expire code, 0 by default; setExpire has labels for 1, 0 and 3 and shows the 0 label for any
     * other code.
     */
    private int expire = 0;
    private TextView expireText;

    public MarketPriceAlarmFreqView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmFreqView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmFreqView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(AlarmLayoutIds.l, this);
        findViewById(AlarmResIds.j0).setOnClickListener(this);
        findViewById(AlarmResIds.v).setOnClickListener(this);
        expireText = findViewById(AlarmResIds.x);
    }

    private void showAlarmDialog() {
        UPAlarmDialog dialog = new UPAlarmDialog(this);
        // The view's context must be a FragmentActivity, or this cast fails.
        dialog.show(((FragmentActivity)getContext()).getSupportFragmentManager());
    }

    public int getExpire() {
        return expire;
    }

    private void dismissPicker() {
        try {
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    private void dismissTipDialog() {
        try {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public void dismissAll() {
        dismissTipDialog();
        dismissPicker();
    }

    /**
     * Stores the value even when it has no label of its own, so getExpire returns exactly what was
     * passed. Example: with expire 0, setExpire(3, true) shows the third label and calls the
     * listener with 3; calling it again with 3 sets the label but skips the listener.
     */
    public void setExpire(int expire, boolean callback) {
        boolean changed = expire != this.expire;
        this.expire = expire;
        int textResId;
        if (this.expire == 1) {
            textResId = AlarmStringIds.B;
        } else if (this.expire == 0) {
            textResId = AlarmStringIds.z;
        } else if (this.expire == 3) {
            textResId = AlarmStringIds.x;
        } else {
            textResId = AlarmStringIds.z;
        }
        expireText.setText(textResId);
        if (callback && changed && expireCallback != null) {
            expireCallback.onExpireChanged(expire);
        }
    }

    public void showTipDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Built on the first call and kept, so later calls reuse the same dialog and its bold
        // text.
        if (tipDialog == null) {
            tipDialog = new Dialog(context, StyleIds.a);
            View view = View.inflate(context, AlarmLayoutIds.j, null);
            TextView onlyTodayText = view.findViewById(AlarmResIds.k0);
            TextView noticeTodayText = view.findViewById(AlarmResIds.l0);
            TextView end1WeekText = view.findViewById(AlarmResIds.m0);

            Resources resources = context.getResources();

            String wordOnlyToday = resources.getString(AlarmStringIds.C);
            SpannableString spanString1 = new SpannableString(wordOnlyToday);
            StyleSpan span1 = new StyleSpan(Typeface.BOLD);
            // The bold prefix lengths are fixed character counts, so the strings must be at least
            // that long or setSpan throws.
            spanString1.setSpan(span1, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            onlyTodayText.setText(spanString1);

            String wordNoticeToday = resources.getString(AlarmStringIds.A);
            SpannableString spanString2 = new SpannableString(wordNoticeToday);
            StyleSpan span2 = new StyleSpan(Typeface.BOLD);
            spanString2.setSpan(span2, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            noticeTodayText.setText(spanString2);

            String wordEnd1Week = resources.getString(AlarmStringIds.y);
            SpannableString spanString3 = new SpannableString(wordEnd1Week);
            StyleSpan span3 = new StyleSpan(Typeface.BOLD);
            spanString3.setSpan(span3, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            end1WeekText.setText(spanString3);

            // Its close control is routed through onClick, which dismisses this dialog.
            view.findViewById(AlarmResIds.h0).setOnClickListener(this);

            tipDialog.setContentView(view);
        }

        try {
            tipDialog.show();
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AlarmResIds.j0) {
            showAlarmDialog();
        } else if (id == AlarmResIds.i0) {
            dismissPicker();
        } else if (id == AlarmResIds.h0) {
            dismissTipDialog();
        } else if (id == AlarmResIds.v) {
            showTipDialog();
        } else if (id == AlarmResIds.k0) {
            // The tag must hold an Integer expire code; a view without one fails the unboxing.
            setExpire((Integer) v.getTag(), true);
            dismissPicker();
        } else if (id == AlarmResIds.l0) {
            setExpire((Integer) v.getTag(), true);
            dismissPicker();
        } else if (id == AlarmResIds.m0) {
            setExpire((Integer) v.getTag(), true);
            dismissPicker();
        }
    }

    public void setCallback(ExpireListener callback) {
        this.expireCallback = callback;
    }

    public interface ExpireListener {
        void onExpireChanged(int newExpire);
    }

    /**
     * The sheet dismisses itself, so dismissPicker here only closes the separate picker dialog if
     * it is showing.
     */
    @Override
    public void onAlarmSelected(int expireValue) {
        setExpire(expireValue, true);
        dismissPicker();
    }
}
