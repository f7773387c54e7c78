/*
 * Handles the page's "protocolRepeal" action by sending a revocation record for an agreement
 * through ProtocolManager. The record is built from the page's arguments plus the current user.
 * When the send reports code 0, the app flags the agreements as changed, logs the user out and
 * shuts down. The page's reply carries the returned code, and exitApp finishes every app task and
 * ends the process a second later.
 */
package app.hybrid;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import callback.ProtocolCallback;
import com.velrodor.sdk.service.protocol.internal.ProtocolManager;
import protocolrecord.ProtocolRecord;
import user.UserManager;
import app.user.model.UserProfile;

import com.velrodor.common.AppConfig;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤销协议。
 */
public class RepealPlugin extends HybridPlugin {

    public RepealPlugin() {
        super("Repeal");
    }

    private void exitApp() {
        // The stored user is cleared first, so it is gone before the tasks close and the process
        // ends.
        UserManager.setUser(context, null);

        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
        // Runs on the report's background thread, which has no looper: the exit is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Runtime.getRuntime().exit(0);
            }
        }, 1000);
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("ProtocolRepeal", "callbackId : " + callbackId + " action: " + action);
        Log.d("ProtocolRepeal", "args : " + args.toString());
        if (TextUtils.equals(action, "protocolRepeal")) {
            // Missing keys give "" for the name and version and 0 for the type and id.
            String name = args.optString("protocolName") == null ? "" : args.optString("protocolName");
            String version = args.optString("protocolVersion") == null ? "" : args.optString("protocolVersion");
            int paccType = args.optInt("protocolType");
            int paccId = args.optInt("protocolId");

            ProtocolRecord record = new ProtocolRecord();
            record.protocolId = paccId;
            record.protocolType = paccType;
            record.signTime = System.currentTimeMillis();
            record.protocolName = name;
            record.protocolVersion = version;
            // Records sent from here always have status 0; signTime is the moment of this call in
            // epoch milliseconds.
            record.status = 0;

            UserProfile user = UserManager.getUserProfile(context);
            // Mobile and uid are copied only when the user has a non-empty mobile.
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                record.uid = user.uid;
                record.phone = user.mobile;
            }

            ProtocolManager.getInstance(context).send(context, record, new ProtocolCallback<Void>() {
                @Override
                public void onResult(int code, Void data) {
                    // On success the flag is set, the user cleared and the tasks closed before the
                    // result is sent; the process ends a second later.
                    if (code == 0) {
                        AppConfig.setAgreementsNewVersion(context, true);
                        exitApp();
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("ret", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendSuccess(callbackId, result);
                }
            });
        }
        // Returns true for every action, so other actions are consumed without a reply.
        return true;
    }
}
