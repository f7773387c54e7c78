/*
 * Turns a yyyyMMdd integer into AndroidUtils smart-time text, logging and returning the plain
 * digits when parsing fails.
 */
package app.market.chip;

import com.velrodor.common.util.AndroidUtils;
import logging.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YmdFormatter {
    private static SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public static String formatYmd(int ymd) {
        String date = String.valueOf(ymd);
        try {
            Date parsed = ymdFormat.parse(date);
            date = AndroidUtils.formatSmartTime(parsed.getTime(), false);
        } catch (Exception e) {
            // On failure date still holds String.valueOf(ymd), which is returned.
            AppLog.log("MarketL2StrategyEntity ymd = " + ymd);
        }

        return date;
    }
}
