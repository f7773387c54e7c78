/*
 * Answers the getFontSize hybrid action by placing AppConfig's font size for the current context
 * in "ret"; any other action returns false.
 */
package app.hybrid;

import android.text.TextUtils;
import android.util.Log;

import com.velrodor.common.AppConfig;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class FontPlugin extends HybridPlugin {

    public FontPlugin() {
        super("Font");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Font", "callbackId : " + callbackId + " action: " + action);
        Log.d("Font", "args : " + args.toString());

        if (TextUtils.equals(action, "getFontSize")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ret", AppConfig.getFontSize(context));
                sendSuccess(callbackId, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
