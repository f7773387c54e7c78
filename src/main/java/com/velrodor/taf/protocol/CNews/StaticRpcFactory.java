/*
 * Stores an app key and the application context of the given context, both final, so neither
 * changes after construction.
 */
package com.velrodor.taf.protocol.CNews;

import android.content.Context;

/**
 * Client of the static news content service; it holds the context and app key its tasks are built with.
 */
public final class StaticRpcFactory {
    private final Context context;
    private final String appKey;

    public StaticRpcFactory(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
