/*
 * Time helpers. toMinutes turns an HHmmss integer into minutes since midnight, isSameDay compares
 * local calendar days, and the format methods render epoch milliseconds through a new
 * SimpleDateFormat per call, using the default locale and time zone.
 */
package app.hq.protocol;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具
 */
public class TimeUtils {

    /**
     * 将 HHmmss 格式的时间转换为分钟数
     *
     * @param time    HHmmss 格式的时间
     * @param nextDay 是否为次日, 次日时加上 1440 分钟
     * @return 分钟数
     */
    public static short toMinutes(int time, boolean nextDay) {
        // Seconds are discarded. For example, 93045 gives hour 9 and min 30, which is 570 minutes,
        // or 2010 when nextDay adds 1440.
        int hour = time / 10000;
        int min = (time - hour * 10000) / 100;
        if (nextDay) { // 次日
            return (short) (hour * 60 + min + 24 * 60);
        }
        return (short) (hour * 60 + min);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both Calendars use the default time zone, so the day boundary is the local one.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatHourMinute(long time) {
        return format("HH:mm", time);
    }

    public static String formatMonthDay(long time) {
        return format("MM-dd", time);
    }

    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
