/*
 * Answers the page's "getPermissions" action with a value from UserManager, and reports any other
 * action as unhandled.
 */
package app.hybrid;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取权限js注入。
 */
public class PermissionPlugin extends HybridPlugin {
    public PermissionPlugin() {
        super("PermissionPlugin");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getPermissions")) {
            // getInt throws JSONException when type is missing or not a number, and handleAction
            // does not catch it; type 3 is looked up as the string "3".
            int type = args.getInt("type");
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            result.put("value", UserManager.getPermissionValue(context, String.valueOf(type)));
            sendSuccess(callbackId, result);
        } else {
            return false;
        }
        return true;
    }
}
