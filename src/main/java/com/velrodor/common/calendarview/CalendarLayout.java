/*
 * LinearLayout set to vertical orientation by both constructors, used to stack a calendar with its
 * surrounding views; it adds no other behaviour.
 */
package com.velrodor.common.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container holding a CalendarView and the views around it.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
