/*
 * Collapsible section: a header row with a title, state text and an arrow, above a content area
 * that receives the children added through addView. Tapping the header toggles the content between
 * shown and hidden, and updates the arrow icon and state text to match. The title can come from a
 * styled XML attribute or from setTitle.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import res.AlarmLayoutIds;
import res.AlarmResIds;
import res.AlarmStringIds;
import res.DrawableIds;
import res.StyleableIds;

public class MarketPriceAlarmExpandView extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView stateText;
    private ImageView arrowView;
    private LinearLayout contentLayout;

    public MarketPriceAlarmExpandView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(AlarmLayoutIds.i, this);

        titleView = findViewById(AlarmResIds.u);
        stateText = findViewById(AlarmResIds.s);
        arrowView = findViewById(AlarmResIds.q);
        contentLayout = findViewById(AlarmResIds.r);
        findViewById(AlarmResIds.t).setOnClickListener(this);

        // The attribute title replaces the layout's title only when it is non-empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.r2, defStyleAttr, 0);
        String title = ta.getString(StyleableIds.s2);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        ta.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only the one-argument addView is redirected into the content area; the other overloads are
     * not overridden and still add to this layout directly.
     */
    @Override
    public void addView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public void removeAllViews() {
        // Clears the content area only; the header row stays.
        contentLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // The first tap acts on whatever visibility the inflated layout gives the content area.
        if (contentLayout.getVisibility() == VISIBLE) {
            contentLayout.setVisibility(GONE);
            arrowView.setImageResource(DrawableIds.b);
            stateText.setText(AlarmStringIds.w);
        } else {
            contentLayout.setVisibility(VISIBLE);
            arrowView.setImageResource(DrawableIds.a);
            stateText.setText(AlarmStringIds.s);
        }
    }
}
