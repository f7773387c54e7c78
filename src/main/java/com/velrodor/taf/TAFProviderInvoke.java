/*
 * Base class for provider handlers, plus static helpers that reach TAFProvider through the
 * ContentResolver. Subclasses override only the operations they support, since the defaults return
 * null or 0. callProvider tags extras with the handler path under "_NAME_", and insertProvider
 * puts the path into the URI, which is how TAFProvider picks the handler.
 */
package com.velrodor.taf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import logging.AppLog;

import device.DeviceInfo;

public abstract class TAFProviderInvoke {
    protected Context context;

    /**
     * Provider authority URI, resolved once and shared by all helpers.
     */
    private static Uri uri;

    public TAFProviderInvoke(Context context) {
        this.context = context;
    }

    public static Bundle callProvider(Context context, String path, String method, String arg, Bundle extras) {
        Uri providerUri = getProviderUri(context);
        Bundle bResult = null;
        // The routing key must travel in extras, so a fresh Bundle is made when none is given; a
        // given Bundle is modified.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("_NAME_", path);
        try {
            bResult = context.getContentResolver().call(providerUri, method, arg, extras);
        } catch (Throwable e) {
            AppLog.error(e);
        }
        return bResult;
    }

    private static Uri getProviderUri(Context context) {
        if (uri == null) {
            synchronized (DeviceInfo.class) {
                if (uri == null) {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        ComponentName componentName = new ComponentName(context.getPackageName(), TAFProvider.class.getName());
                        ProviderInfo providerInfo = packageManager.getProviderInfo(componentName, 0);
                        if (providerInfo.exported) {
                            throw new RuntimeException("TAFProvider MUST NOT be exported");
                        }
                        if (providerInfo.multiprocess) {
                            throw new RuntimeException("TAFProvider MUST NOT be multi-processed");
                        }
                        // Uses the first authority when several are declared, separated by ";".
                        uri = Uri.parse("content://" + providerInfo.authority.split(";")[0]);
                    } catch (Exception e) {
                        // On any exception a URI built from the package name is returned and not
                        // cached, so the next call looks it up again.
                        return Uri.parse("content://" + context.getPackageName() + ".com.velrodor.taf.TAFProvider");
                    }
                }
            }
        }
        return uri;
    }

    public static Uri insertProvider(Context context, String path, String name, ContentValues values) {
        Uri uri = getProviderUri(context).buildUpon().appendPath(path).appendQueryParameter("p", name).build();
        Uri result = null;
        try {
            result = context.getContentResolver().insert(uri, values);
        } catch (Throwable e) {
            //ignore
        }
        return result;
    }

    public Bundle call2(String method, String arg, Bundle extras) {
        return null;
    }

    public int delete2(String name, String where, String[] args) {
        return 0;
    }

    public Uri insert2(String name, ContentValues values) {
        return null;
    }

    public Cursor query(String name, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(String name, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
