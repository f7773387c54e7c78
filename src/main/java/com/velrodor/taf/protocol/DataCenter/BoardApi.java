/*
 * Keeps the application-level Context and an app key, taken once at construction, as final fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

public final class BoardApi {
    private final Context context;
    private final String appKey;

    public BoardApi(Context context, String appKey) {
        // Calls getApplicationContext right away, so a null context throws here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
