/*
 * Immutable year, month and day value; toInt packs it as a yyyymmdd integer, which CalendarView
 * compares against its range bounds.
 */
package com.velrodor.common.calendarview;

/**
 * A day of the calendar view, with a 1-based month.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int toInt() {
        // For example, 2024, 3, 9 gives 20240309. Integer order follows date order while month and
        // day stay in their normal ranges.
        return year * 10000 + month * 100 + day;
    }
}
