/*
 * Computes heartbeat delays from three pieces of state: the foreground flag, a failure mark set by
 * onHeartbeatFailed, and a running count of failed rounds that getNextDelay updates.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;

/**
 * Decides when the next heartbeat goes out: the server's interval when it gave one, otherwise a
 * shorter interval in the foreground than in the background, and a longer one while the long
 * connection is up. Failed rounds back off, doubling up to a limit.
 */
public final class HeartbeatTimer {
    private static final long FOREGROUND_INTERVAL = 60 * 1000L;
    private static final long BACKGROUND_INTERVAL = 5 * 60 * 1000L;
    private static final long LONG_CONNECTION_INTERVAL = 4 * 60 * 1000L;
    private static final long MAX_DELAY = 30 * 60 * 1000L;
    private static final int MAX_BACKOFF_SHIFT = 5;

    private boolean foreground = false;
    private boolean failedSinceLast = false;
    private int failures = 0;

    public HeartbeatTimer(Context context) {
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void onHeartbeatFailed() {
        failedSinceLast = true;
    }

    /**
     * @param longConnected  whether the heartbeat went out over the long connection
     * @param intervalMillis the server's interval, 0 when it gave none
     */
    public long getNextDelay(boolean longConnected, long intervalMillis) {
        // Each call closes one round: a failure reported since the previous call adds one, and a
        // round without one resets the count to zero.
        failures = failedSinceLast ? failures + 1 : 0;
        failedSinceLast = false;

        long delay;
        if (intervalMillis > 0) {
            delay = intervalMillis;
        } else if (longConnected) {
            delay = LONG_CONNECTION_INTERVAL;
        } else {
            delay = foreground ? FOREGROUND_INTERVAL : BACKGROUND_INTERVAL;
        }
        if (failures > 0) {
            // Example: a background delay of 300000 ms after three failed rounds becomes 300000 <<
            // 3 = 2400000, which MAX_DELAY caps to 1800000; the shift never exceeds 5, so the
            // factor is 32 at most.
            delay = delay << Math.min(failures, MAX_BACKOFF_SHIFT);
        }
        return Math.min(delay, MAX_DELAY);
    }
}
