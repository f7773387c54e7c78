/*
 * Content provider that routes calls and URI operations to named handlers, "login" and
 * "statistics", created lazily on first use. call picks the handler from the "_NAME_" extra, while
 * delete, insert, query and update use the first path segment and pass the "p" query parameter as
 * the name. Unmatched requests return null or 0, or fall through to the base call. The handler map
 * is static, so all instances share it.
 */
package com.velrodor.taf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.statistics.StatisticsService;

import j7.ContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TAFProvider extends ContentProvider {
    /**
     * Volatile so the unsynchronized first check sees a map fully built by another thread.
     */
    private static volatile boolean initialized = false;
    private static Map<String, TAFProviderInvoke> invokes;

    private TAFProviderInvoke getInvokeByUri(Uri uri) {
        List<String> paths = uri.getPathSegments();
        if (paths != null && !paths.isEmpty()) {
            return getInvoke(paths.get(0));
        }
        return null;
    }

    private TAFProviderInvoke getInvoke(String name) {
        initInvokes();
        if (!TextUtils.isEmpty(name)) {
            return invokes.get(name);
        }
        return null;
    }

    private void initInvokes() {
        if (!initialized) {
            synchronized (TAFProvider.class) {
                if (!initialized) {
                    // Handlers are stored statically and reused by every later request.
                    Context context = ContextUtils.getAppContext(getContext());
                    invokes = new HashMap<>();
                    invokes.put("login", new LoginService(context));
                    invokes.put("statistics", new StatisticsService(context));
                    // Set last so no thread sees true before both handlers are in the map.
                    initialized = true;
                }
            }
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String name = "";
        if (extras != null) {
            name = extras.getString("_NAME_");
            // The routing key is removed so the handler receives only its own extras.
            extras.remove("_NAME_");
        }
        TAFProviderInvoke invoke = getInvoke(name);
        if (invoke != null) {
            return invoke.call2(method, arg, extras);
        }
        // Null extras or an unknown name ends here.
        return super.call(method, arg, extras);
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        int ret = 0;
        TAFProviderInvoke invoke = getInvokeByUri(uri);
        if (invoke != null) {
            ret = invoke.delete2(uri.getQueryParameter("p"), where, args);
        }
        return ret;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        TAFProviderInvoke invoke = getInvokeByUri(uri);
        if (invoke != null) {
            ret = invoke.insert2(uri.getQueryParameter("p"), values);
        }
        return ret;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        TAFProviderInvoke invoke = getInvokeByUri(uri);
        if (invoke != null) {
            cursor = invoke.query(uri.getQueryParameter("p"), projection, selection, selectionArgs, sortOrder);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int ret = 0;
        TAFProviderInvoke invoke = getInvokeByUri(uri);
        if (invoke != null) {
            ret = invoke.update(uri.getQueryParameter("p"), values, selection, selectionArgs);
        }
        return ret;
    }

}
