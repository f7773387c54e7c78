/*
 * Static helper that broadcasts a command intent limited to this app's package. It ignores null
 * arguments and swallows any failure to send.
 */
package com.velrodor.taf.push;

import android.content.Context;
import android.content.Intent;

/**
 * Entry of the push machinery: commands are broadcasts to this app's own push receiver, which
 * hands them to the push services.
 */
public final class TAFPushService {

    private TAFPushService() {
    }

    public static void sendCommand(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // best effort
        }
    }
}
