/*
 * Thin static facade: every method looks up the ConfigManager instance for the given context and
 * forwards to it, filling in defaults for the arguments the caller leaves out.
 */
package config;

import android.content.Context;

import com.velrodor.sdk.service.config.UPConfigIconList;

import java.util.List;

import app.user.model.RightsInfo;
import user.UserManager;

/**
 * Static entry to the config server (ConfigManager): icon lists per feature code and the
 * announcement popup. Results arrive on the main thread.
 */
public final class ConfigFetcher {

    private ConfigFetcher() {
    }

    /**
     * The announcements shown in the start popup, for the logged-in user or anonymously.
     */
    public static void fetch(Context context, int offset, int pageSize, ConfigCallback<List<AnnouncementItem>> callback) {
        // A missing user, or a user without an id, sends an empty uid, so the request goes out
        // without a user.
        RightsInfo rights = UserManager.getUser(context);
        String uid = rights != null && rights.userId != null ? rights.userId : "";
        ConfigManager.getInstance(context).requestAnnouncement(offset, pageSize, true, uid, "", callback);
    }

    public static void requestIconConfig(Context context, String code, String uid, ConfigCallback<UPConfigIconList> callback) {
        // Same as requestIconList with caching off and both phone fields empty.
        ConfigManager.getInstance(context).requestIconList(code, uid, false, "", "", callback);
    }

    public static void requestIconList(Context context, String code, String uid, boolean isStoreCache, String sTelePhone, String sPhone, ConfigCallback<UPConfigIconList> callback) {
        ConfigManager.getInstance(context).requestIconList(code, uid, isStoreCache, sTelePhone, sPhone, callback);
    }

    public static void requestIconLists(Context context, List<String> codes, String uid, boolean isStoreCache, ConfigCallback<List<UPConfigIconList>> callback) {
        // Batch form of the icon request; the phone fields are sent empty, unlike the overload
        // below that takes them explicitly.
        ConfigManager.getInstance(context).requestIconListBatch(codes, uid, isStoreCache, "", "", callback);
    }

    public static void requestIconLists(Context context, List<String> codes, String uid, boolean isStoreCache, String sTelePhone, String sPhone, ConfigCallback<List<UPConfigIconList>> callback) {
        ConfigManager.getInstance(context).requestIconListBatch(codes, uid, isStoreCache, sTelePhone, sPhone, callback);
    }
}
