/*
 * Handles callKF by opening the given url as an applet and replying with no data; any other action
 * returns false.
 */
package app.hybrid;

import android.text.TextUtils;

import com.velrodor.common.UrlRouter;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWXPlugin extends HybridPlugin {

    public OpenWXPlugin() {
        super("OpenWX");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "callKF")) {
            // Without a url, nothing is opened and no reply is sent, yet the action still returns
            // true.
            if (args.has("url")) {
                String url = args.getString("url");
                UrlRouter.openApplet(context, url);
                sendSuccess(callbackId, null);
            }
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
