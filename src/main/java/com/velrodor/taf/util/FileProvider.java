/*
 * Builds content URIs for files through the androidx FileProvider. At each call it looks up the
 * authority this subclass is registered with in the app's manifest.
 */
package com.velrodor.taf.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;

/**
 * The app's file provider; getUriForFile(context, file) uses the authority it is registered under
 * in the manifest.
 */
public class FileProvider extends androidx.core.content.FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, getAuthority(context), file);
    }

    private static String getAuthority(Context context) {
        try {
            // Asks the PackageManager for this class's provider entry; ProviderInfo.authority
            // holds the authority string declared in the manifest.
            ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName(context, FileProvider.class), 0);
            return info.authority;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when no provider is declared for this class; the derived name is then
            // used as the authority as it stands.
            return context.getPackageName() + ".fileprovider";
        }
    }
}
