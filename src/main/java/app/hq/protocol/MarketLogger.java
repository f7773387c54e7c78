/*
 * Builds SDK log lines under the fixed tag UPMarketSDK and forwards them to UPLog at error or info
 * level, appending the parameter in square brackets only when its string form is non-empty.
 */
package app.hq.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.UPLog;

/**
 * 行情SDK记录日志类
 */
public final class MarketLogger {

    public static void logError(Context context, String message, Object param) {
        String paramStr = param != null ? param.toString() : null;
        if (TextUtils.isEmpty(paramStr)) {
            UPLog.e(context, "UPMarketSDK", message, true);
        } else {
            UPLog.e(context, "UPMarketSDK", message + " [" + paramStr + "]", true);
        }
    }

    public static void logErrorList(Context context, String message, String[] param) {
        // A null or empty array becomes an empty string, so only the bare message is logged.
        logError(context, message, joinWithPipes(param));
    }

    public static void logInfo(Context context, String message, Object param) {
        String paramStr = param != null ? param.toString() : null;
        if (TextUtils.isEmpty(paramStr)) {
            UPLog.i(context, "UPMarketSDK", message, true);
        } else {
            UPLog.i(context, "UPMarketSDK", message + " [" + paramStr + "]", true);
        }
    }

    private static String joinWithPipes(String[] array) {
        if(array == null || array.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (String item : array) {
            // Every item, the last included, gets a trailing pipe, so {"a","b"} becomes "a|b|".
            builder.append(item).append("|");
        }
        return builder.toString();
    }
}
