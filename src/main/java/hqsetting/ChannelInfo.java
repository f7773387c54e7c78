/*
 * Two sources feed these settings: a volatile in-memory start key set by setHqInfo, and the
 * preferences file up_market_channel, which is read on every call. Per-type keys carry the address
 * type as a suffix, so each type has its own debug address, stored site and enabled flag. A stored
 * site is written as one pipe-separated string and parsed back into ServerInfo; any parse failure
 * yields null instead of an exception.
 */
package hqsetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.quote.api.ServerInfo;

/**
 * Quote channel settings of this install: the key the market SDK was started with, data-source
 * and channel overrides, a debug quote address and the quote site the user picked, one per
 * address type (l2Type). All are empty unless set in the settings store.
 */
public final class ChannelInfo {

    private static final String PREFS = "up_market_channel";

    /**
     * Null until setHqInfo is called with a value; isDisabled and getUserId both read it.
     */
    private static volatile String hqInfo;

    private ChannelInfo() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Records the key the market SDK was started with.
     */
    public static void setHqInfo(String info) {
        hqInfo = info;
    }

    /**
     * The market SDK's user id, i.e. its start key; "" before the start.
     */
    public static String getUserId() {
        String info = hqInfo;
        return info != null ? info : "";
    }

    /**
     * The channel is disabled until the market SDK has been started.
     */
    public static boolean isDisabled() {
        return hqInfo == null;
    }

    /**
     * A data-source (servant alias) override for quote requests; "" for the default.
     */
    public static String getChannel(Context context) {
        return prefs(context).getString("channel", "");
    }

    /**
     * The TAF channel set on quote calls; "" for none.
     */
    public static String getChannelId(Context context) {
        return prefs(context).getString("channel_id", "");
    }

    /**
     * An endpoint override for the address-list server; "" for the default.
     */
    public static String getServerAddress(Context context) {
        return prefs(context).getString("server_address", "");
    }

    /**
     * The debug quote address for an address type, written "ip:port" or "ip:port:servant"; null
     * when none is set or it does not parse.
     */
    public static ServerInfo getDebugAddress(Context context, int type) {
        String text = prefs(context).getString("debug_address_" + type, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Example: host:8080:abc gives port 8080 and serialNumber abc, host:8080 gives an empty
        // serialNumber, and a non-numeric port returns null. Parts beyond the third are ignored,
        // and only the port is trimmed.
        String[] parts = text.split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            ServerInfo info = new ServerInfo();
            info.ip = parts[0];
            info.port = Integer.parseInt(parts[1].trim());
            info.serialNumber = parts.length > 2 ? parts[2] : "";
            info.l2Type = type;
            return info;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The site stored for an address type, whether or not it is enabled; null when none.
     * Stored as ip|port|serialNumber|attemptTime|state|deviceName.
     */
    public static ServerInfo getServerInfo(Context context, int type) {
        String text = prefs(context).getString("setting_address_" + type, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The -1 limit keeps empty trailing fields, so a stored text ending in a pipe still has
        // six parts and an empty deviceName.
        String[] p = text.split("\\|", -1);
        if (p.length < 5) {
            return null;
        }
        try {
            // The argument order follows the stored fields, with the type taken from the key
            // placed between serialNumber and attemptTime.
            ServerInfo info = new ServerInfo(p[0], Integer.parseInt(p[1]), p[2], type, Integer.parseInt(p[3]), Integer.parseInt(p[4]));
            if (p.length > 5) {
                info.deviceName = p[5];
            }
            return info;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The site the user picked for an address type, or null when none is stored or it was
     * switched off after failing.
     */
    public static ServerInfo getSettingAddress(Context context, int type) {
        // A missing flag counts as enabled, so a type that is freshly stored or never stored is
        // on.
        if (!prefs(context).getBoolean("setting_enabled_" + type, true)) {
            return null;
        }
        return getServerInfo(context, type);
    }

    /**
     * Stores the site the user picked for its address type (l2Type) and switches it on.
     */
    public static void setSettingAddress(Context context, ServerInfo info) {
        // Writes all six fields in the order getServerInfo parses them.
        String text = info.ip + "|" + info.port + "|" + info.serialNumber + "|" + info.attemptTime + "|" + info.state + "|" + info.deviceName;
        prefs(context).edit().putString("setting_address_" + info.l2Type, text).putBoolean("setting_enabled_" + info.l2Type, true).apply();
    }

    public static void setSettingAddressEnabled(Context context, int type, boolean enabled) {
        prefs(context).edit().putBoolean("setting_enabled_" + type, enabled).apply();
    }

    public static void reset(Context context, int type) {
        // Removing both keys brings the type back to having no stored site, with the flag at its
        // default, enabled.
        prefs(context).edit().remove("setting_address_" + type).remove("setting_enabled_" + type).apply();
    }

    /**
     * False only for the stored site of its type after it was switched off.
     */
    public static boolean isEnabled(Context context, ServerInfo info) {
        if (info == null) {
            return false;
        }
        if (prefs(context).getBoolean("setting_enabled_" + info.l2Type, true)) {
            return true;
        }
        // With the flag off, only a site equal to the stored one for that type counts as disabled;
        // any other site of the type still counts as enabled.
        return !info.equals(getServerInfo(context, info.l2Type));
    }

    public static boolean isKeyEnabled(Context context, String key, int defaultValue) {
        // Any nonzero defaultValue makes an unset key read as enabled.
        return prefs(context).getBoolean("key_enabled_" + key, defaultValue != 0);
    }
}
