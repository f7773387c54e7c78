/*
 * Formats dates for display, mostly from epoch milliseconds, and turns dates into yyyyMMdd
 * integers built as year*10000 + month*100 + day. Static SimpleDateFormat fields, created once
 * with the default locale, are shared by the formatting methods. Callers can also pass the public
 * ones to formatWithFormat or formatDateFromMillis. Relative and short displays choose a pattern
 * by comparing the time with the current clock, and leave same-day checks and hour-minute text to
 * TimeUtils. Pattern conversion parses with one pattern and formats with another, and falls back
 * to the input text.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.velrodor.common.StringIds;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.hq.protocol.TimeUtils;

public class DateUtils {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());

    private static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * The returned text is the given millisecond value in the formatter's pattern. The current
     * date formatted on the line before does not affect it.
     */
    public static String formatWithFormat(SimpleDateFormat dateFormat, long dateTimeMillis) {
        Date currDate = new Date();
        dateFormat.format(currDate);
        return dateFormat.format(dateTimeMillis);
    }

    /**
     * Moves the calendar back by dayNumAgo days, crossing month and year ends, and formats the
     * result as yyyy-MM-dd. A negative count moves forward.
     */
    public static String getDateDaysAgo(Date currDate, int dayNumAgo) {
        Calendar c = Calendar.getInstance();
        c.setTime(currDate);
        c.add(Calendar.DATE, -dayNumAgo);
        Date d = c.getTime();
        return dateFormat.format(d);
    }

    public static String formatDateTime(long dateTime) {
        return dateTimeFormat.format(dateTime);
    }

    /**
     * Under 5 minutes, including future times with a negative difference, gives the just-now text.
     * Over 5 and up to 10 minutes gives "10 minutes". Below an hour gives minutes rounded to tens,
     * the same day gives hour and minute, the same year gives MM-dd, and older times give the full
     * Chinese-pattern date.
     */
    public static String formatRelativeTime(Context context, long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 300000L) {
            return context.getString(StringIds.justNow);
        } else if (diff > 300000L && diff <= 600000L) {
            return context.getString(StringIds.minutesAgo, 10);
        } else if (diff < 3600000L) {
            // Also catches a difference of exactly 300000 ms, where 5 minutes rounds half-up to
            // 10. E.g. 23 minutes gives 20, 25 gives 30, and 55 to 59 give 60.
            int tens = roundToTens(diff / 60000L);
            return context.getString(StringIds.minutesAgo, tens);
        } else if (TimeUtils.isSameDay(time, System.currentTimeMillis())) {
            return TimeUtils.formatHourMinute(time);
        } else {
            return isSameYear(time, System.currentTimeMillis()) ? monthDayFormat.format(time) : chineseDateFormat.format(time);
        }
    }

    public static String formatShortTime(long time) {
        if (TimeUtils.isSameDay(time, System.currentTimeMillis())) {
            return timeFormat.format(time);
        } else {
            return isSameYear(time, System.currentTimeMillis()) ? shortDateTimeFormat.format(time) : dateTimeFormat.format(time);
        }
    }

    public static String getToday() {
        Date dt = new Date();
        SimpleDateFormat matter = new SimpleDateFormat("yyyy-MM-dd");
        return matter.format(dt);
    }

    /**
     * setScale(-1) rounds to the tens digit while keeping an integer value: 23 becomes 2E+1 and
     * intValueExact gives 20. Inputs are minutes below 60, so the result always fits an int.
     */
    private static int roundToTens(long tens) {
        int scale = -1;
        BigDecimal context = new BigDecimal(tens);
        BigDecimal rounded = context.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return rounded.intValueExact();
    }

    public static String formatDate(long date) {
        return dateFormat.format(date);
    }

    /**
     * Compares year fields in the default time zone and returns a boxed Boolean.
     */
    public static Boolean isSameYear(long _time1, long _time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(_time1));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(_time2));
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public static String formatDateFromMillis(SimpleDateFormat dateFormat, long _millis) {
        return dateFormat.format(new Date(_millis));
    }

    public static boolean isSameDay(long time1, long time2) {
        return TimeUtils.isSameDay(time1, time2);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes an array
     * that starts at Sunday.
     */
    public static String weekdayName(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return names[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getCurrentDate() {
        // A yyyyMMdd value for a four-digit year stays well within int range, so the cast keeps it
        // intact.
        return (int) toCompactDate(new Date());
    }

    public static long currentCompactDate() {
        return toCompactDate(new Date());
    }

    public static long subtractDaysCompact(Date date, int days) {
        return addDaysCompact(date, -days);
    }

    public static long addDaysCompact(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return toCompactDate(c.getTime());
    }

    private static long toCompactDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months count from 0, hence the +1. E.g. month field 2 and day 5 add 305 to
        // year*10000.
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String EMPTY_TEXT = "--";

    public static final String SOURCE_PATTERN = "yyyyMMdd";

    public static final String TARGET_PATTERN = "yyyy-MM-dd";

    public static final String TRADE_DATE_FORMAT = "yyyy-MM-dd";

    public static final String TITLE_DATE_FORMAT = "MM-dd";

    /**
     * Re-writes a date text from one pattern into another; the text itself when it does not parse.
     */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        if (text == null || text.isEmpty()) {
            // Null and empty input give "" rather than the input itself.
            return "";
        }
        try {
            // SimpleDateFormat is lenient by default, and parse reads from the start of the text,
            // so out-of-range fields roll over and trailing text can be ignored.
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(text);
            return date != null ? new SimpleDateFormat(toPattern, Locale.getDefault()).format(date) : text;
        } catch (ParseException e) {
            return text;
        }
    }

    public static String formatDate(int date, String fromPattern, String toPattern) {
        // The int is read as its decimal digits. E.g. with SOURCE_PATTERN and TARGET_PATTERN, an
        // eight-digit value comes back split by dashes.
        return convertFormat(String.valueOf(date), fromPattern, toPattern);
    }

    /**
     * A yyyyMMdd date in the given pattern, or emptyText for a date that is not positive.
     */
    public static String format(int date, String pattern, String emptyText) {
        return date > 0 ? formatDate(date, "yyyyMMdd", pattern) : emptyText;
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    public static int toIntDate(Calendar calendar) {
        return (int) toCompactDate(calendar.getTime());
    }

    /**
     * The yyyyMMdd dates as a set for quick lookup; empty for null.
     */
    public static SparseBooleanArray toDateFlags(int[] dates) {
        SparseBooleanArray flags = new SparseBooleanArray();
        if (dates != null) {
            for (int date : dates) {
                // Each date is a key set to true, so repeated dates collapse into one entry.
                flags.put(date, true);
            }
        }
        return flags;
    }
}
