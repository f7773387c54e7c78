/*
 * Gives each package a single Glide cache key derived from its version code, so the key changes
 * whenever the version code changes. Keys are kept in a concurrent map by package name and built
 * on first use. ObjectKey wraps the version string.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * Caches one {@link CacheKey} per package name, built from the package's version code.
 * <p>
 * <p> Clients wishing to obtain an instance should use {@link #get(Context)}.
 */
public final class AppVersionSignatures {
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    /**
     * Returns the cached {@link CacheKey} for the package of the given {@link Context}, creating it from the
     * package version code on first use. If the package info cannot be resolved, a random value is used.
     * <p>
     * <p>Multiple calls made to {@link #get(Context)} using the same {@link Context} may return the same {@link
     * CacheKey}.
     *
     * @param context The {@link Context} to use to extract package info.
     */
    @NonNull
    public static Key get(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = cache.get(packageName);
        if (signature == null) {
            signature = create(context);
            // If another thread stored a key first, that stored key is returned, so every caller
            // sees the same instance.
            Key toCache = cache.putIfAbsent(packageName, signature);
            if (toCache != null) {
                signature = toCache;
            }
        }
        return signature;
    }

    @NonNull
    private static Key create(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        String version = getVersion(packageInfo);
        return new ObjectKey(version);
    }

    @NonNull
    private static String getVersion(@Nullable PackageInfo info) {
        // When package info cannot be resolved, the key becomes a random UUID, so it matches no
        // key produced in an earlier process.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @Nullable
    private static PackageInfo getPackageInfo2(@NonNull Context context) {
        try {
            // Flags of 0 request only basic package info, which is enough to read versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature",
                    "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }
}
