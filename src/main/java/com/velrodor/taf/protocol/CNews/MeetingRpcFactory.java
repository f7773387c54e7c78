/*
 * Holds an app key and the application context of the given context, both final; the class defines
 * nothing that uses them.
 */
package com.velrodor.taf.protocol.CNews;

import android.content.Context;

/**
 * Client of the general-meeting news service; it holds the context and app key its tasks are built with.
 */
public final class MeetingRpcFactory {
    private final Context context;
    private final String appKey;

    public MeetingRpcFactory(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
