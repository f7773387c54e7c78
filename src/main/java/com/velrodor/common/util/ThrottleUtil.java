/*
 * Keeps the last accepted time per key in a static map shared by all callers and guarded by the
 * class lock.
 */
package com.velrodor.common.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated actions: an action counts as too fast when the same key was let through less
 * than the interval ago.
 */
public final class ThrottleUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final String DEFAULT_KEY = "default";
    private static final Map<Object, Long> sLastTimes = new HashMap<>();

    private ThrottleUtil() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    /**
     * The int is boxed, so id 5 and key "5" are tracked apart.
     */
    public static boolean isFastClick(int id) {
        return isFastClick(id, DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(String key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(Object key, long interval) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the interval.
        long now = SystemClock.elapsedRealtime();
        Long last = sLastTimes.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        // Only accepted calls update the time: with 500 ms, calls at 0, 300 and 600 return false,
        // true, false.
        sLastTimes.put(key, now);
        return false;
    }
}
