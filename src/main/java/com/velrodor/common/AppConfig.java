/*
 * Static getters and setters over one private SharedPreferences file. Each pairs a fixed key, or a
 * key built from a protocol id, authority id or user code, with a default for when nothing was
 * stored. Writes use apply, so readers in the process see a new value at once while the disk write
 * happens in the background. The font flag is read from a separate file.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings and flags kept in SharedPreferences: install and version, privacy agreement,
 * protocol (agreement) versions, upgrade prompt timing and a few display switches.
 */
public final class AppConfig {

    /**
     * One file holds every key below except the font flag.
     */
    private static final String PREFS = "up_app_config";

    /**
     * Separate file and key for the large-font flag, which only getFontSize reads.
     */
    private static final String FONT_PREFS = "AUTO_SIZE_NAME";
    private static final String FONT_LARGER = "isLargerFont";

    /**
     * Kept in memory only, never stored; volatile, so a value set on one thread is seen by others.
     */
    private static volatile String appKey = "";
    private static volatile String appSecret = "";

    private AppConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAgreePrivacyPolicy(Context context) {
        return prefs(context).getBoolean("agree_privacy_policy", false);
    }

    public static void setAgreePrivacyPolicy(Context context, boolean agreed) {
        prefs(context).edit().putBoolean("agree_privacy_policy", agreed).apply();
    }

    /**
     * True until a version has been stored, i.e. on the first start after installing.
     */
    public static boolean isAppVersionEmpty(Context context) {
        // A missing key reads as empty, so the app version reads as empty both when never written
        // and after setAppVersion with null.
        return prefs(context).getString("app_version", "").isEmpty();
    }

    public static void setAppVersion(Context context, String version) {
        prefs(context).edit().putString("app_version", version != null ? version : "").apply();
    }

    public static void setInstallTime(Context context, long time) {
        prefs(context).edit().putLong("install_time", time).apply();
    }

    public static boolean getProtocolLaunchStatus(Context context, int protocolId) {
        // The id is part of the key, so each protocol has its own flag: id 3 uses
        // protocol_launch_3; unknown ids read false.
        return prefs(context).getBoolean("protocol_launch_" + protocolId, false);
    }

    public static void setProtocolLaunchStatus(Context context, int protocolId, boolean opened) {
        prefs(context).edit().putBoolean("protocol_launch_" + protocolId, opened).apply();
    }

    public static String getAgreementsVersion(Context context, int protocolId) {
        return prefs(context).getString("agreements_version_" + protocolId, "");
    }

    public static void setAgreementsVersion(Context context, int protocolId, String version) {
        prefs(context).edit().putString("agreements_version_" + protocolId, version).apply();
    }

    public static void setProtocolName(Context context, int protocolId, String name) {
        prefs(context).edit().putString("protocol_name_" + protocolId, name).apply();
    }

    public static void setAgreementsNewVersion(Context context, boolean hasNew) {
        prefs(context).edit().putBoolean("agreements_new_version", hasNew).apply();
    }

    public static void setLoginAgreementsNewVersion(Context context, String userCode, boolean hasNew) {
        // The user code is part of the key, so each user has a separate flag.
        prefs(context).edit().putBoolean("login_agreements_new_version_" + userCode, hasNew).apply();
    }

    /**
     * The protocol version last reported as agreed for the user code; null when none was recorded.
     */
    public static String getRecordAgreementsVersion(Context context, int authorityId, String userCode) {
        // Both ids go into the key: authority 2 with user code A1 uses
        // record_agreements_version_2_A1.
        return prefs(context).getString("record_agreements_version_" + authorityId + "_" + userCode, null);
    }

    public static void setRecordAgreementsVersion(Context context, int authorityId, String userCode, String version) {
        prefs(context).edit().putString("record_agreements_version_" + authorityId + "_" + userCode, version).apply();
    }

    public static int getNotificationCheckTimes(Context context) {
        return prefs(context).getInt("notification_check_times", 0);
    }

    public static void setNotificationCheckTimes(Context context, int times) {
        prefs(context).edit().putInt("notification_check_times", times).apply();
    }

    public static long getUpgradeVersionCode(Context context) {
        // 0 when no upgrade code was stored.
        return prefs(context).getLong("upgrade_version_code", 0L);
    }

    public static void setUpgradeVersionCode(Context context, long versionCode) {
        prefs(context).edit().putLong("upgrade_version_code", versionCode).apply();
    }

    public static long getUpgradeShowTime(Context context) {
        return prefs(context).getLong("upgrade_show_time", 0L);
    }

    public static void setUpgradeShowTime(Context context, long time) {
        prefs(context).edit().putLong("upgrade_show_time", time).apply();
    }

    public static long getUpgradeDelayTime(Context context) {
        return prefs(context).getLong("upgrade_delay_time", 0L);
    }

    public static void setUpgradeDelayTime(Context context, long delay) {
        prefs(context).edit().putLong("upgrade_delay_time", delay).apply();
    }

    /**
     * 1 when the large-font setting is on, else 0.
     */
    public static int getFontSize(Context context) {
        // Reads its own preferences file, not the one above; a missing flag gives 0.
        return context.getSharedPreferences(FONT_PREFS, Context.MODE_PRIVATE).getBoolean(FONT_LARGER, false) ? 1 : 0;
    }

    public static boolean isL2InStrictMode(Context context) {
        return prefs(context).getBoolean("l2_strict_mode", false);
    }

    public static boolean isShowCompareLast(Context context) {
        return prefs(context).getBoolean("show_compare_last", false);
    }

    public static void setAppKeyAndSecret(String key, String secret) {
        // Null becomes empty, so these fields never hold null.
        appKey = key != null ? key : "";
        appSecret = secret != null ? secret : "";
    }
}
