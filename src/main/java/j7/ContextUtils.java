/*
 * Static helpers that read device and app state through an Android Context: permissions, external
 * storage, connectivity and device identifiers. getNetworkType folds the active network into the
 * NETWORK_* codes, sorting mobile networks by their telephony subtype. The identifier lookups
 * return null rather than throwing when a permission or service is missing. Nothing is cached, so
 * each call queries the system again.
 */
package j7;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.util3.NetworkUtils;

/**
 * Context-level facts: the application context, permissions, storage, network and device texts.
 */
public final class ContextUtils {

    /**
     * Codes returned by getNetworkType. StringRes2.getNetType switches on these values, so they
     * must stay stable.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;

    private ContextUtils() {
    }

    /**
     * A null context gives null. Otherwise the application context is returned, falling back to
     * the given context when getApplicationContext returns null.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * A null context counts as not granted instead of throwing.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isExternalStorageUsable(Context context) {
        // Needs both a mounted external-storage state and an app-specific external files
        // directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalFilesDir(null) != null;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * 0 none or unknown, 1 Wi-Fi (or Ethernet), 2 to 5 the mobile generation.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that exists but is not connected counts as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet is reported as NETWORK_WIFI, so callers cannot tell the two apart.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any transport other than Wi-Fi, Ethernet or mobile gives NETWORK_NONE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_NONE;
        }
        // Example: a mobile network with subtype NETWORK_TYPE_HSPAP gives NETWORK_3G, and IWLAN
        // counts as 4G. Any subtype not listed here, including an unknown one, gives NETWORK_NONE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_NONE;
        }
    }

    /**
     * The IMEI, or null when the phone-state permission is missing or the platform withholds it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // The permission is checked first so that the telephony call is never made without it.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        // Runtime errors raised by the service, such as a SecurityException, become null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.getImei() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context; any runtime error on the
            // way gives null.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            return info != null ? info.getMacAddress() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Manufacturer, model and system version, e.g. "Google|Pixel 7|14|34".
     */
    public static String getDeviceInfo(Context context) {
        // The context is not used. The four values are joined by '|' in a fixed order:
        // manufacturer, model, release name, SDK level.
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }

    public static String getBackupDeviceInfo(Context context) {
        // Returns the build fingerprint; the context argument is not used.
        return Build.FINGERPRINT;
    }
}
