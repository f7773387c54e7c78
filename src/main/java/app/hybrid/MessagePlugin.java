package app.hybrid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePlugin extends HybridPlugin {

    private BroadcastReceiver localUnreadReceiver;
    private static int receiverRefCount = 0;

    private static BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED")) {
                Intent unreadIntent = new Intent("com.velrodor.common.webView.plugin.ACTION_UNREAD_NUM_CHANGED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(unreadIntent);
            }
        }
    };

    public MessagePlugin() {
        super("Message");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Message", "callbackId : " + callbackId + " action: " + action);
        Log.d("Message", "args : " + args.toString());
        if (TextUtils.equals(action, "getUnreadCount")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("unreadCount", getUnreadCount());
            sendSuccess(callbackId, jsonObject);
            return true;
        } else if (TextUtils.equals(action, "getPayNewsSubscribeState")) {
            JSONArray typesArray = args.optJSONArray("types");
            if (typesArray.length() == 0) {
                sendSuccess(callbackId, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUnreadReceiver();
        unregisterLocalReceiver();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerUnreadReceiver();
        registerLocalReceiver();
    }

    private void registerUnreadReceiver() {
        if (receiverRefCount == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(unreadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(unreadReceiver, filter);
            }
        }
        receiverRefCount++;
    }

    private void registerLocalReceiver() {
        if (localUnreadReceiver != null) {
            return;
        }
        localUnreadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.velrodor.common.webView.plugin.ACTION_UNREAD_NUM_CHANGED")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("unreadCount", getUnreadCount());
                        sendEvent("unreadCountChange", jsonObject);
                    } catch (JSONException e) {
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.common.webView.plugin.ACTION_UNREAD_NUM_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(localUnreadReceiver, filter);
    }

    private void unregisterUnreadReceiver() {
        receiverRefCount--;
        if (receiverRefCount == 0) {
            context.getApplicationContext().unregisterReceiver(unreadReceiver);
        }
    }

    private void unregisterLocalReceiver() {
        if (localUnreadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(localUnreadReceiver);
            localUnreadReceiver = null;
        }
    }

    private int getUnreadCount() {
        return 0;
    }
}
