/*
 * Formats optional arguments into a message and passes it with a tag to Android's debug or info
 * log.
 */
package util;

import android.util.Log;

import java.util.Locale;

/**
 * Tagged logging through android.util.Log; a message with arguments is a String.format pattern.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, text(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, text(message, args));
    }

    private static String text(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
