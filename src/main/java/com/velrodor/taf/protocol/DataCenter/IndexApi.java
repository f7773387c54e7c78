/*
 * Keeps the application-level Context and an app key, taken once at construction, as final fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

public final class IndexApi {
    private final Context context;
    private final String appKey;

    public IndexApi(Context context, String appKey) {
        // Calls getApplicationContext right away, so a null context throws here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

}
