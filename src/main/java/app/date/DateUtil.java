/*
 * Converts between Calendar values, integers whose decimal digits spell yyyyMMdd, and yyyy-MM-dd
 * strings. All formatting uses SimpleDateFormat's default time zone. The int-based methods read 0
 * as today. A parse failure also falls back to the current date rather than throwing.
 */
package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public final static SimpleDateFormat DASH_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");//没有时间部分yyyy-MM-dd
    public final static SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");//没有时间部分yyyyMMdd

    static DateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Formats the calendar's instant as yyyyMMdd and parses those eight digits as an int, so later
     * days give larger numbers. The day is decided by the formatter's zone, not the calendar's own
     * zone.
     */
    public static int toCompactInt(Calendar cal) {
        final Date d = new Date(cal.getTimeInMillis());
        final String s = COMPACT_DATE_FORMAT.format(d);
        return Integer.valueOf(s);
    }

    public static String toDashString(Calendar cal) {
        final Date d = new Date(cal.getTimeInMillis());
        return DASH_DATE_FORMAT.format(d);
    }

    /**
     * The integer's digits are parsed as yyyyMMdd and printed again with dashes. A ParseException
     * prints its stack trace and yields today's date.
     */
    public static String intToDashString(int date) {

        if(date==0){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(new Date());
        }
        Date da = null;
        try {
            SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");

            da=format.parse(String.valueOf(date));
        } catch (ParseException e) {
            e.printStackTrace();
            da = new Date();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(da);
    }

    /**
     * Uses the same 0 and parse-failure rules as intToDashString. A parsed day comes back at its
     * midnight, while both fallbacks return the current instant.
     */
    public static Date intToDate(int date) {
        SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
        if(date==0){
            return new Date();
        }

        try {
            return format.parse(String.valueOf(date));
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * The integer's decimal text must match the pattern of `in`; the result takes the pattern of
     * `out`, with the current time used for 0 or unparsable input.
     */
    public static String reformatIntDate(int date, DateFormat in, DateFormat out){
        if(date==0){
            return out.format(new Date());
        }

        try {
            return out.format(in.parse(String.valueOf(date)));
        } catch (ParseException e) {
            return out.format(new Date());
        }
    }
}
