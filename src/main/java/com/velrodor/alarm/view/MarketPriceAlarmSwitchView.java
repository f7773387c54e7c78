/*
 * Row with a title, an optional icon and subtitle, and a switch that turns one alarm type on or
 * off. setType picks the type, and setData then sets the switch from whether the PriceAlarm holds
 * a value for that type and records this state as the baseline for isChangedFromInitial. Switch
 * changes go to the SwitchListener, when one is set, together with the button's clickable flag.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.UPSwitchButton;

import app.alarm.PriceAlarm;

import res.AlarmLayoutIds;
import res.AlarmResIds;
import res.DimenResIds;

public class MarketPriceAlarmSwitchView extends RelativeLayout implements UPSwitchButton.OnCheckedChangeListener {

    private int type;
    /**
     * Starting state from setData; false until data with a value for the type arrives.
     */
    private boolean checked = false;
    private PriceAlarm data;

    private TextView titleView;
    private ImageView iconView;
    private TextView subTitleView;
    private UPSwitchButton switchButton;

    private SwitchListener callback;


    public MarketPriceAlarmSwitchView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(AlarmLayoutIds.p, this);
        titleView = findViewById(AlarmResIds.j);
        iconView = findViewById(AlarmResIds.g);
        subTitleView = findViewById(AlarmResIds.h);
        switchButton = findViewById(AlarmResIds.i);

        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same fixed height as the edit row, taken from the same dimension.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(DimenResIds.d), MeasureSpec.EXACTLY));
    }

    public void setData(PriceAlarm data) {
        this.data = data;
        // Requires setType first, since the value is looked up by type; null data means off.
        this.checked = data != null && data.getValue(type) != null;
        // Unlike the edit row, this view keeps its listener attached here, so this change goes to
        // onCheckedChanged like any other.
        switchButton.setChecked(this.checked);
    }

    public boolean isChangedFromInitial() {
        return checked != switchButton.isChecked();
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    public boolean isInitiallyChecked() {
        return checked;
    }

    public int getType() {
        return type;
    }

    /**
     * Moves the switch without updating the starting state, so isChangedFromInitial reports it as
     * a change.
     */
    public void setViewChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    public void setCallback(SwitchListener callback) {
        this.callback = callback;
    }

    /**
     * A zero resource id hides the icon instead of clearing it; the title and subtitle setters
     * below do the same.
     */
    public void setIcon(int iconResId) {
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setTitle(int titleResId) {
        if (titleResId != 0) {
            titleView.setText(titleResId);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setSubTitle(int subTitleResId) {
        if (subTitleResId != 0) {
            subTitleView.setText(subTitleResId);
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean isChecked) {
        if (callback != null) {
            // isClick carries the switch's clickable flag, not whether this change came from a
            // tap.
            callback.onSwitchCheckedChanged(this, button.isClickable(), isChecked);
        }
    }

    public interface SwitchListener {
        void onSwitchCheckedChanged(MarketPriceAlarmSwitchView switchView, boolean isClick, boolean isChecked);
    }
}
