/*
 * Owns the plugins of one hybrid engine and routes traffic between JS and them. JS commands,
 * success or error results and events are all posted to a Handler on the main looper, so parsing,
 * plugin dispatch and script evaluation run on the main thread in posting order. Permission
 * requests and activity launches get fresh request codes that map back to the calling plugin and
 * its callbackId until the engine reports the result. After onDestroy, the destroyed flag turns
 * the dispatch, result, lifecycle and callback entry points into no-ops, and queued messages are
 * dropped.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

/**
 * Hybrid 组件中的插件管理类.
 *
 */
public final class PluginManager implements Handler.Callback {
    /**
     * Static and created once, so every manager shares one background thread and posted tasks run
     * one at a time in submission order.
     */
    private static ExecutorService executor;
    private final Context context;
    private final BaseHybridEngine engine;
    private final List<HybridPlugin> plugins;
    /**
     * Reused for every script; only handleMessage touches it, always on the main thread, and it is
     * cleared before each build.
     */
    private final StringBuilder builder;
    private final Handler handler;
    /**
     * Maps the request codes handed to the engine to the plugin, callbackId and original request
     * code that asked for them.
     */
    private final SparseArrayCompat<PendingCallback> pendingCallbacks;
    private int nextRequestCode = 1000;
    private boolean destroyed = false;

    public PluginManager(Context context, BaseHybridEngine engine) {
        this.context = context;
        this.engine = engine;
        plugins = new ArrayList<>(8);
        if (executor == null) {
            synchronized (PluginManager.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        // Binding to the main looper puts all message handling on the UI thread, whichever thread
        // calls dispatchJsMessage, sendResult or sendEvent.
        handler = new Handler(Looper.getMainLooper(), this);
        builder = new StringBuilder(256);
        pendingCallbacks = new SparseArrayCompat<>();

        // 注册UPEvent插件
        registerPlugin(new UPEventPlugin());
    }

    public void registerPlugin(HybridPlugin plugin) {
        // The plugin is added before attach, so one whose onAttached sends a result is already in
        // the list; later registrations win when service names match.
        plugins.add(plugin);
        plugin.attach(context, this);
    }

    public void onDestroy() {
        destroyed = true;
        // Clears pending callbacks and removes queued messages, so no result or event script is
        // evaluated after destruction.
        clearPending();
        for (HybridPlugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onResume() {
        if (!destroyed) {
            for (HybridPlugin plugin : plugins) {
                plugin.onResume();
            }
        }
    }

    public void onPause() {
        if (!destroyed) {
            for (HybridPlugin plugin : plugins) {
                plugin.onPause();
            }
        }
    }

    public void onStart() {
        if (!destroyed) {
            for (HybridPlugin plugin : plugins) {
                plugin.onStart();
            }
        }
    }

    public void onStop() {
        if (!destroyed) {
            for (HybridPlugin plugin : plugins) {
                plugin.onStop();
            }
        }
    }

    public void clearPending() {
        pendingCallbacks.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public void dispatchJsMessage(String iContent) {
        if (!destroyed) {
            // Message 100 carries the raw JSON array text, which handleMessage parses; 1000
            // carries results and 1001 carries events.
            handler.obtainMessage(100, iContent).sendToTarget();
        }
    }

    public void sendEvent(HybridEvent event) {
        if (!destroyed) {
            handler.obtainMessage(1001, event).sendToTarget();
        }
    }

    public void sendResult(NativeCallbackResult result) {
        if (!destroyed) {
            handler.obtainMessage(1000, result).sendToTarget();
        }
    }

    public void requestPermissions(HybridPlugin plugin, String iKey, String[] permissions, int requestCode, boolean forceAgree) {
        if (!destroyed) {
            List<String> permissionList = null;
            // Only permissions not yet granted are requested: asking for two where one is already
            // granted sends just the other to the engine.
            if (permissions != null && permissions.length > 0) {
                permissionList = new ArrayList<>(permissions.length);
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
            }
            if (permissionList != null && !permissionList.isEmpty()) {
                String[] requestPermissions = permissionList.toArray(new String[permissionList.size()]);
                // The engine sees the generated code, while the plugin later gets back its own
                // requestCode.
                int requestCode2 = addPendingCallback(plugin, iKey, requestCode);
                engine.requestCustomPermissions(requestPermissions, requestCode2, forceAgree);
            } else {
                // With nothing left to request (all granted, or a null or empty array), the plugin
                // is told at once, on the calling thread, that permission was granted.
                try {
                    plugin.onRequestPermissionsResult(iKey, requestCode, true);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public void startActivityForResult(HybridPlugin plugin, String iKey, Intent intent, int requestCode) {
        if (!destroyed) {
            int requestCode2 = addPendingCallback(plugin, iKey, requestCode);
            engine.startActivityForResult(intent, requestCode2);
        }
    }

    public void postBackground(Runnable r) {
        // Plugins can reply from this thread with sendSuccess or sendError, which post to the
        // main-thread handler.
        executor.execute(r);
    }

    /**
     * JS调用Native的CMD命令时，通过该方法来分发给具体的插件去执行相关命令
     * JS Command格式如下： <br>
     * [“插件编码.方法名”，“业务相关信息” ] <br>
     * eg: <br>
     * [“Network.request”,“{"url": "http://www.baidu.com"}”]
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                NativeCallbackResult result = (NativeCallbackResult) msg.obj;
                try {
                    builder.setLength(0);
                    String scriptResult = result.buildScript(builder);
                    engine.evaluateJavascript(scriptResult, null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 1001:
                HybridEvent event = (HybridEvent) msg.obj;
                try {
                    builder.setLength(0);
                    String scriptEvent = event.buildScript(builder);
                    engine.evaluateJavascript(scriptEvent, null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 100:
                String command = (String) msg.obj;
                // Starts empty, so an error raised before the callbackId is read is still
                // reported, with an empty string as its id.
                String iKey = "";
                try {
                    JSONArray arr = new JSONArray(command);
                    if (arr.length() >= 2) {
                        String serviceActionName = arr.getString(0);
                        String paramsStr = arr.getString(1);
                        String serviceName = null;
                        String actionName = null;
                        if (!TextUtils.isEmpty(serviceActionName)) {
                            // Only the first two dot-separated parts are used: "Foo.bar" gives
                            // service Foo and action bar, "Foo.bar.baz" gives the same, and "Foo"
                            // leaves both null and fails below.
                            String[] names = serviceActionName.split("\\.");
                            if (names != null && names.length >= 2) {
                                serviceName = names[0];
                                actionName = names[1];
                            }
                        }
                        JSONObject params = new JSONObject(paramsStr);
                        // The callbackId is read before the name checks, so their errors reach the
                        // right JS callback.
                        iKey = params.optString("callbackId");
                        if (TextUtils.isEmpty(serviceName)) {
                            throw new IllegalArgumentException("Service name is empty");
                        }
                        if (TextUtils.isEmpty(actionName)) {
                            throw new IllegalArgumentException("Action name is empty");
                        }
                        if (TextUtils.isEmpty(iKey)) {
                            throw new IllegalArgumentException("callbackId is empty");
                        }

                        // 处理业务插件
                        boolean isHandled = false;
                        // Walking backwards lets the most recently registered plugin for a service
                        // handle it first; a plugin returning false passes the action on to
                        // earlier ones with the same name.
                        for (int i = plugins.size() - 1; i >= 0; --i) {
                            HybridPlugin p = plugins.get(i);
                            if (TextUtils.equals(p.serviceName, serviceName)) {
                                // The engine may refuse a service and action; this is checked only
                                // once a plugin with that name is found, so an unknown service
                                // reports "No plugin" instead.
                                if (!engine.canHandlePlugin(serviceName, actionName)) {
                                    throw new IllegalArgumentException("No permission to handle " + serviceName + "." + actionName);
                                }

                                if (p.handleAction(iKey, actionName, params)) {
                                    isHandled = true;
                                    break;
                                }
                            }
                        }
                        if (!isHandled) {
                            throw new IllegalArgumentException("No plugin to handle " + serviceName + "." + actionName);
                        }
                    } else {
                        throw new IllegalArgumentException("Bad request argument: " + command);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Every failure here, including bad JSON and exceptions from handleAction,
                    // goes back to JS as an error result carrying the exception message.
                    sendResult(NativeCallbackResult.createError(iKey, t.getMessage()));
                }
                break;
        }
        return true;
    }

    private int addPendingCallback(HybridPlugin plugin, String iKey, int requestCode) {
        // Codes start at 1000 and wrap back to 1000 on reaching Short.MAX_VALUE, so the last code
        // handed out before a wrap is 32766.
        int iKeyRequestCode = nextRequestCode;
        ++nextRequestCode;
        if (nextRequestCode >= Short.MAX_VALUE) {
            nextRequestCode = 1000;
        }
        pendingCallbacks.put(iKeyRequestCode, new PendingCallback(plugin, iKey, requestCode));
        return iKeyRequestCode;
    }

    private PendingCallback takePendingCallback(int iKeyRequestCode) {
        PendingCallback callback = null;
        // Removing the entry means a second result with the same code finds nothing and is
        // ignored.
        int index = pendingCallbacks.indexOfKey(iKeyRequestCode);
        if (index >= 0) {
            callback = pendingCallbacks.valueAt(index);
            pendingCallbacks.removeAt(index);
        }
        return callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!destroyed) {
            PendingCallback pendingCallback = takePendingCallback(requestCode);
            if (pendingCallback != null) {
                // The plugin is held weakly, so if it has been collected the result is dropped.
                HybridPlugin plugin = pendingCallback.plugin.get();
                if (plugin != null) {
                    try {
                        // The plugin gets its own request code back, not the generated one.
                        plugin.onActivityResult(pendingCallback.callbackId, pendingCallback.requestCode, resultCode, data);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!destroyed) {
            PendingCallback pendingCallback = takePendingCallback(requestCode);
            if (pendingCallback != null) {
                HybridPlugin plugin = pendingCallback.plugin.get();
                if (plugin != null) {
                    boolean forceAgree = grantResults != null && grantResults.length > 0;
                    // If the grant array is empty, the result counts as not granted.
                    if (grantResults != null && grantResults.length > 0) {
                        for (int grantResult : grantResults) {
                            forceAgree &= (grantResult == PackageManager.PERMISSION_GRANTED);
                            if (!forceAgree) {
                                break;
                            }
                        }
                    }
                    try {
                        plugin.onRequestPermissionsResult(pendingCallback.callbackId, pendingCallback.requestCode, forceAgree);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    class PendingCallback {
        /**
         * Weak, so a pending request does not keep the plugin reachable.
         */
        final WeakReference<HybridPlugin> plugin;
        final String callbackId;
        final int requestCode;

        public PendingCallback(HybridPlugin plugin, String iKey, int requestCode) {
            this.plugin = new WeakReference<>(plugin);
            this.callbackId = iKey;
            this.requestCode = requestCode;
        }
    }

    /**
     * Registered by every manager; it accepts any action under "UPEvent" and returns true without
     * sending a result, so such calls get no reply.
     */
    class UPEventPlugin extends HybridPlugin {
        public UPEventPlugin() {
            super("UPEvent");
        }

        @Override
        public boolean handleAction(String iKey, String iValue, JSONObject iData) throws JSONException {
            return true;
        }
    }
}
