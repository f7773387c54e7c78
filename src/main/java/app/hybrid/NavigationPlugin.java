/*
 * Lets hybrid pages open the login screen or open another applet URL. For userLogin, the callback
 * id is stored and answered later in onPause, which reports whether a user id is present. openUrl
 * and replaceUrl send no reply; replaceUrl additionally finishes the hosting Activity.
 */
package app.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import user.UserManager;
import app.user.model.RightsInfo;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationPlugin extends HybridPlugin {

    /**
     * Holds the pending userLogin callback id. Only the latest request is kept, and the id is
     * cleared once answered.
     */
    private String callbackId;

    public NavigationPlugin() {
        super("Navigation");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Navigation", "callbackId : " + callbackId + " action: " + action);
        Log.d("Navigation", "args : " + args.toString());

        if (TextUtils.equals(action, "userLogin")) {
            this.callbackId = callbackId;
            UPRouterUtil.openUserLogin(context);
            return true;
        } else if (TextUtils.equals(action, "openUrl")) {
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.openApplet(context, url);
            }
        } else if (TextUtils.equals(action, "replaceUrl")) {
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.openApplet(context, url);
                // The current screen is finished only when the context is an Activity; other
                // contexts just open the new page.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    /**
     * The login request is answered at the next pause, using the user as it is at that moment: ret
     * 0 when a user id exists, and -1 when the user or its id is missing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(callbackId)) {
            RightsInfo ri = UserManager.getUser(context);
            JSONObject jsonObject = new JSONObject();
            String userID = ri != null ? ri.getUserId() : "";
            try {
                if (!TextUtils.isEmpty(userID)) {
                    jsonObject.put("ret", 0);
                } else {
                    jsonObject.put("ret", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendSuccess(callbackId, jsonObject);
            // Clearing the id stops later pauses from answering the same request a second time.
            callbackId = null;
        }
    }
}
