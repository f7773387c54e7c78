package com.velrodor.common.calendarview;

public class CalendarLayout extends android.widget.LinearLayout { public CalendarLayout(android.content.Context c){super(c);} }
