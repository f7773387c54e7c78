/*
 * Routes error, debug and warning messages through logInternal. logInternal turns the message into
 * a string and passes it to writeLog with a one-letter level, in pieces of at most 1000
 * characters.
 */
package com.velrodor.common.util;

public class LogUtils {

    public static void logError(String tag, Object log) {
        logInternal("e", tag, log);
    }

    public static void logDebug(String tag, Object log) {
        logInternal("d", tag, log);
    }

    public static void logWarning(String tag, Object log) {
        logInternal("w", tag, log);
    }

    private static void writeLog(String logCmd, String tag, String log) {
    }

    private static void logInternal(String method, String tag, Object log) {
        // Null becomes an empty string, and other objects use their toString text.
        log = log == null ? "" : log.toString();
        // Long messages are written in chunks of 1000 characters
        if ((long)((String) log).length() <= 1000L) {
            writeLog(method, tag, (String)log);
        } else {
            // E.g. 2500 characters are written as 1000, 1000 and 500. Exactly 2000 gives two
            // writes of 1000.
            while(((String)log).length() > 1000) {
                String subStr = ((String) log).substring(0, 1000);
                log = ((String) log).substring(1000);
                writeLog(method, tag, subStr);
            }

            writeLog(method, tag, (String)log);
        }

    }
}
