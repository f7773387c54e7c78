/*
 * Keeps the application context derived from the given Context and a servant name, both fixed at
 * construction.
 */
package com.velrodor.taf.protocol.QtAst;

import android.content.Context;

/**
 * QtAst服务
 */
public final class ServiceConfig {
    private final Context appContext;
    private final String servantName;

    public ServiceConfig(Context appContext, String servantName) {
        this.appContext = appContext.getApplicationContext();
        this.servantName = servantName;
    }
}
