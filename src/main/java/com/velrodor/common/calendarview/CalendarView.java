package com.velrodor.common.calendarview;

public class CalendarView extends android.widget.FrameLayout { public CalendarView(android.content.Context c){super(c);} }
