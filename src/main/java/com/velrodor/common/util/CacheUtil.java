/*
 * Adds up the file sizes under the internal and external cache directories by walking them
 * recursively, and formats byte counts for display.
 */
package com.velrodor.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache folders (internal and external) and its display text.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    public static long getCacheSize(Context context) {
        if (context == null) {
            return 0;
        }
        // getExternalCacheDir() may return null when shared storage is unavailable; folderSize
        // counts that as 0.
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    /**
     * 0 gives "0B"; below 1 KB whole bytes, then KB, MB and GB with two decimals.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1536 gives 1.5, shown as "1.50KB"; 3145728 is divided twice and shown as
        // "3.00MB"; anything beyond GB stays in GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() returns null for an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
