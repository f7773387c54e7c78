/*
 * Static shortcuts to resources through UPApplication2.getInstance(), for code that has no Context
 * of its own.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.velrodor.common.UPApplication2;

/**
 * Resource look-ups through the application context.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Resources getResources() {
        return UPApplication2.getInstance().getResources();
    }

    public static int getColor(Context context, int colorRes) {
        // A null context falls back to the application instance.
        return ContextCompat.getColor(context != null ? context : UPApplication2.getInstance(), colorRes);
    }
}
