/*
 * Serves one hybrid action, getScreenshot, which returns the string stored under "data" in the
 * UP_FEEDBACK preferences. Every other action returns false, and the lifecycle overrides only call
 * through to the base class.
 */
package app.hybrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPlugin extends HybridPlugin {

    public FeedbackPlugin() {
        super("Feedback");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Feedback", "callbackId : " + callbackId + " action: " + action);
        Log.d("Feedback", "args : " + args.toString());
        if (TextUtils.equals(action, "getScreenshot")) {
            SharedPreferences sp = context.getSharedPreferences("UP_FEEDBACK", Context.MODE_PRIVATE);
            // The empty-string default means the reply always contains a "data" field, even when
            // nothing was stored.
            String string = sp.getString("data", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("data", string);
            sendSuccess(callbackId, jsonObject);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }
}
