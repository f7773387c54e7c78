/*
 * Answers three page actions under the plugin name "App". getAppInfo reports this app's package
 * name and version, isInstalled checks whether another package is present, and openUrl hands a URL
 * to whatever app handles ACTION_VIEW. Each handled branch calls sendSuccess or sendError for the
 * callback id exactly once. handleAction returns true for these three actions and false for any
 * other.
 */
package app.hybrid.plugin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App information for pages: version, package, installed apps, and opening a link outside the page.
 */
public class AppPlugin extends HybridPlugin {

    public AppPlugin() {
        super("App");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getAppInfo")) {
            JSONObject data = new JSONObject();
            data.put("packageName", context.getPackageName());
            // A missing own package is not an error to the page: it still gets success, with
            // versionName "" and versionCode 0.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                data.put("versionName", info.versionName);
                data.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                data.put("versionName", "");
                data.put("versionCode", 0);
            }
            sendSuccess(callbackId, data);
        } else if (TextUtils.equals(action, "isInstalled")) {
            String packageName = args.optString("packageName");
            // optString gives "" when packageName is absent, so a missing name and an empty name
            // both fail here.
            if (TextUtils.isEmpty(packageName)) {
                sendError(callbackId, "packageName is empty");
                return true;
            }
            boolean installed;
            try {
                // Presence is judged only by whether getPackageInfo throws NameNotFoundException;
                // the returned info is not used.
                context.getPackageManager().getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            JSONObject data = new JSONObject();
            data.put("installed", installed);
            sendSuccess(callbackId, data);
        } else if (TextUtils.equals(action, "openUrl")) {
            String url = args.optString("url");
            if (TextUtils.isEmpty(url)) {
                sendError(callbackId, "url is empty");
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                sendSuccess(callbackId, null);
            } catch (Exception e) {
                sendError(callbackId, "no app can open " + url);
            }
        } else {
            return false;
        }
        return true;
    }
}
