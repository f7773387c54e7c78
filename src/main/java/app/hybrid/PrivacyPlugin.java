/*
 * Lets the page read whether the camera and storage permissions are granted, and open the system
 * settings screen for this app. handleAction returns true for every action, so unknown actions are
 * never passed on, and "gotoSysSetting" sends no reply.
 */
package app.hybrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私权限js注入。
 */
public class PrivacyPlugin extends HybridPlugin {

    public PrivacyPlugin() {
        super("privacy");
    }

    /**
     * 跳转到应用设置。
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // A package: URI carrying this app's package name tells the details screen which app to
        // show.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Privacy", "callbackId : " + callbackId + " action: " + action);
        Log.d("Privacy", "args : " + args.toString());
        JSONObject result = new JSONObject();
        if (TextUtils.equals(action, "getPrivacy")) {
            // "camera" follows the CAMERA grant and "photo" the WRITE_EXTERNAL_STORAGE grant, 1 when
            // granted and 0 otherwise.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                result.put("camera", 0);
            }else {
                result.put("camera", 1);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result.put("photo", 0);
            }else {
                result.put("photo", 1);
            }
            sendSuccess(callbackId, result);
        } else if (TextUtils.equals(action, "gotoSysSetting")) {
            openAppSettings();
        }
        return true;
    }
}
