package ads;

import android.content.Context;

public final class AdLoader {

    public static void loadAd(Context context, String smallId, String module, AdCallback callback) {
        loadAdWithFlag(context, smallId, module, false, callback);
    }

    public static void loadAdWithFlag(Context context, String smallId, String module, boolean request, AdCallback callback) {
        AdManager manager = AdManager.getInstance(context);
        manager.requestAd(smallId, module, request, callback);

    }

    public static void loadAdWithParams(Context context, String smallId, String module, boolean request, String scene, String page, AdCallback callback) {
        AdManager manager = AdManager.getInstance(context);
        manager.requestMaterial(smallId, module, request, scene, page, callback);
    }

}
