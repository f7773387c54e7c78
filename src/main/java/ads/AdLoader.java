/*
 * Static entry points that pass ad and material requests to the shared AdManager for the given
 * context, forwarding the caching flag and the callback unchanged.
 */
package ads;

import android.content.Context;

public final class AdLoader {

    /**
     * Requests without caching by passing false to the full overload.
     */
    public static void loadAd(Context context, String position, String userId, AdCallback callback) {
        loadAd(context, position, userId, false, callback);
    }

    public static void loadAd(Context context, String position, String userId, boolean caching, AdCallback callback) {
        AdManager manager = AdManager.getInstance(context);
        manager.requestAd(position, userId, caching, callback);

    }

    public static void loadMaterial(Context context, String position, String userId, boolean caching, String fundAccount, String phone, AdCallback callback) {
        AdManager manager = AdManager.getInstance(context);
        manager.requestMaterial(position, userId, caching, fundAccount, phone, callback);
    }

}
