/*
 * Reads this install's identity through one lazily built TAFDataManager shared by all methods, and
 * reads device facts straight from the platform. The first call that builds the manager also
 * records the application context, which the privacy check later reads without being given a
 * context. String getters turn missing values into empty strings and byte values into lower-case
 * hex. The remark is the only value kept in this class's own preferences file.
 */
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.velrodor.common.AppConfig;
import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.login.Address;

import java.nio.charset.StandardCharsets;
import java.util.List;

import j7.ContextUtils;
import util.MimeTypeUtils;

/**
 * The device and TAF identity of this install: XUA, GUID, token, channel and TAF addresses (kept
 * by TAFDataManager), plus device facts from the platform.
 */
public final class DeviceInfo {

    private static final String PREFS = "up_device_info";
    private static final String KEY_REMARK = "remark";

    /**
     * Built once by data(); volatile so the double-checked lock in data() hands a fully built
     * manager to other threads.
     */
    private static volatile TAFDataManager dataManager;
    /**
     * Set only inside data(), so it stays null until some method that takes a context has run.
     */
    private static volatile Context appContext;

    private DeviceInfo() {
    }

    private static TAFDataManager data(Context context) {
        if (dataManager == null) {
            synchronized (DeviceInfo.class) {
                if (dataManager == null) {
                    appContext = ContextUtils.getAppContext(context);
                    dataManager = new TAFDataManager(appContext);
                }
            }
        }
        return dataManager;
    }

    /**
     * The client identity string sent with every TAF request (app, version, device and channel).
     */
    public static String getXua(Context context) {
        return data(context).getLoginInfo();
    }

    /**
     * The GUID the login server assigned, as lower-case hex; "" before the first login.
     */
    public static String getGuid(Context context) {
        return getGuid(context, false);
    }

    /**
     * With localFallback, a device without a server GUID yet gets its locally generated one.
     */
    public static String getGuid(Context context, boolean localFallback) {
        byte[] guid = getGuidBytes(context);
        // getGuidBytes turns a missing GUID into an empty array, so the emptiness test is what
        // triggers the fallback; a null local GUID then yields an empty string.
        if ((guid == null || guid.length == 0) && localFallback) {
            guid = data(context).getLocalGuid();
        }
        return guid != null ? MimeTypeUtils.toHexString(guid) : "";
    }

    public static byte[] getGuidBytes(Context context) {
        byte[] guid = data(context).getGuid();
        return guid != null ? guid : new byte[0];
    }

    public static String getToken(Context context) {
        byte[] token = data(context).getToken();
        return token != null ? MimeTypeUtils.toHexString(token) : "";
    }

    public static String getChannel(Context context) {
        String channel = data(context).getChannel();
        return channel != null ? channel : "";
    }

    public static String getClientIp(Context context) {
        String ip = data(context).getPublicIp();
        return ip != null ? ip : "";
    }

    /**
     * The TAF server address of a type: the one set by hand for that type, else the known address
     * of that type with the best weight; "" when there is none.
     */
    public static String getAddress(Context context, int type) {
        TAFDataManager manager = data(context);
        String specified = manager.getSpecifiedAddress(type);
        if (!TextUtils.isEmpty(specified)) {
            return specified;
        }
        Address best = null;
        List<Address> addresses = manager.getAddresses();
        if (addresses != null) {
            for (Address address : addresses) {
                // Lower weight() wins, and the strict comparison keeps the first of equal weights:
                // weights 3, 1, 1 pick the second address.
                if (address.type == type && (best == null || address.weight() < best.weight())) {
                    best = address;
                }
            }
        }
        // A matching address whose text is null still gives an empty string.
        return best != null && best.address != null ? best.address : "";
    }

    /**
     * True in the pre-release and test environments.
     */
    public static boolean isTestMode(Context context) {
        // Any environment value other than 0 counts as test mode.
        return data(context).getEnv() != 0;
    }

    /**
     * Strict privacy mode holds until the user has agreed to the privacy policy.
     */
    public static boolean isStrictPrivacyMode() {
        Context context = appContext;
        // Before data() has ever run there is no context, so the method reports strict mode.
        return context == null || !AppConfig.isAgreePrivacyPolicy(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID; a null answer becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static byte[] getDeviceInfoBytes(Context context) {
        return ContextUtils.getDeviceInfo(context).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The remark (branch or team id) of the signed-in user, kept across restarts.
     */
    public static String getStoredRemark(Context context) {
        return prefs(context).getString(KEY_REMARK, "");
    }

    public static void setStoredRemark(Context context, String remark) {
        // A null remark is stored as an empty string; apply() writes in the background, but later
        // reads through the same preferences see the new value at once.
        prefs(context).edit().putString(KEY_REMARK, remark != null ? remark : "").apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
