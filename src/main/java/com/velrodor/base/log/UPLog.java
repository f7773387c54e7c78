package com.velrodor.base.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * App logging through android.util.Log. Messages are written when the app is debuggable, or
 * always when the call forces it.
 */
public final class UPLog {

    private UPLog() {
    }

    public static void d(Context context, String tag, String message) {
        write(Log.DEBUG, context, tag, message, false);
    }

    public static void i(Context context, String tag, String message) {
        write(Log.INFO, context, tag, message, false);
    }

    public static void i(Context context, String tag, String message, boolean force) {
        write(Log.INFO, context, tag, message, force);
    }

    public static void w(Context context, String tag, String message) {
        write(Log.WARN, context, tag, message, false);
    }

    public static void e(Context context, String tag, String message) {
        write(Log.ERROR, context, tag, message, false);
    }

    public static void e(Context context, String tag, String message, boolean force) {
        write(Log.ERROR, context, tag, message, force);
    }

    private static void write(int priority, Context context, String tag, String message, boolean force) {
        if (force || isDebuggable(context)) {
            Log.println(priority, tag != null ? tag : "UPLog", message != null ? message : "null");
        }
    }

    private static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
