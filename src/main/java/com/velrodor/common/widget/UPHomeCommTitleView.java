/*
 * Section title row: the two-argument constructor reads title, showDate and showIcon from XML
 * attributes, and onFinishInflate inflates the layout into this view and applies them. Afterwards
 * only the date text can be changed, through setDate.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StyleableRes;

public class UPHomeCommTitleView extends LinearLayout {

    private String title;
    private boolean showDate;
    private boolean showIcon;
    private TextView dateView;

    /**
     * Reads no attributes, so title stays null and both flags false; onFinishInflate would then
     * hide the date and icon.
     */
    public UPHomeCommTitleView(Context context) {
        super(context);
    }

    public UPHomeCommTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.UPHomeCommTitleView);
        title = ta.getString(StyleableRes.UPHomeCommTitleView_title);
        showDate = ta.getBoolean(StyleableRes.UPHomeCommTitleView_showDate, false);
        showIcon = ta.getBoolean(StyleableRes.UPHomeCommTitleView_showIcon, false);
        // The TypedArray is released once the three values have been copied into fields.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.home_comm_title_view, this, true);
        TextView titleView = (TextView) view.findViewById(CommonIds.home_title_text);
        titleView.setText(title);
        dateView = (TextView) view.findViewById(CommonIds.home_title_date);
        ImageView iconView = (ImageView) view.findViewById(CommonIds.home_title_icon);
        // Visibility is set from the flags read at construction.
        dateView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }


    public void setDate(String date) {
        // dateView is assigned only in onFinishInflate, so this works only after inflation has
        // finished.
        dateView.setText(date);
    }
}
