package j7;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.velrodor.taf.protocol.Base.E_NetWort_Type;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and runtime readings that go with statistics events.
 */
public final class StringRes2 {

    private StringRes2() {
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Wall-clock time of the last boot, in milliseconds.
     */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * Free bytes on the data partition, -1 when it cannot be read.
     */
    public static long getDiskSpace() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The network type as the statistics protocol counts it (E_NetWort_Type).
     */
    public static int getNetType(Context context) {
        switch (ContextUtils.getNetworkType(context)) {
            case ContextUtils.NETWORK_WIFI:
                return E_NetWort_Type._E_NW_T_WIFI;
            case ContextUtils.NETWORK_3G:
                return E_NetWort_Type._E_NW_T_3G;
            case ContextUtils.NETWORK_4G:
                return E_NetWort_Type._E_NW_T_4G;
            case ContextUtils.NETWORK_5G:
                return E_NetWort_Type._E_NW_T_5G;
            default:
                return E_NetWort_Type._E_NW_T_UNKNOWN;
        }
    }

    /**
     * Bytes the app's heap can still take.
     */
    public static long getMemorySpace() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
    }
}
