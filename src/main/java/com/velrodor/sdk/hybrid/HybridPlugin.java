/*
 * Base class for native plugins that the plugin manager dispatches JS commands to by service name.
 * Subclasses override handleAction and the lifecycle hooks, which by default do nothing or return
 * false. Registration calls attach, which stores the context and the manager. Every send,
 * permission, activity and background helper then forwards to that manager, so none of them may be
 * called before the plugin is registered, since the manager field is null until then.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hybrid 组件中的插件类.
 *
 */
public abstract class HybridPlugin {
    /**
     * Compared with the first part of a "Service.action" command; when several plugins share a
     * name, the most recently registered is tried first.
     */
    final String serviceName;
    public Context context;
    private PluginManager manager;

    public HybridPlugin(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * 收到hybrid底层发送的消息，进而分发给各个插件做进一步的分发处理
     *
     * @param iValue ： 消息
     * @throws JSONException 处理异常
     */
    public boolean handleAction(String iKey, String iValue, JSONObject iData) throws JSONException {
        // Returning false tells the manager this plugin did not take the action, so it tries other
        // plugins of the same name and otherwise replies with an error.
        return false;
    }

    public void onActivityResult(String iKey, int requestCode, int resultCode, Intent data) throws JSONException {
    }

    public void onDestroy() {
    }

    public void onAttached() {
    }

    public void onResume() {
    }

    public void onRequestPermissionsResult(String iKey, int requestCode, boolean forceAgree) throws JSONException {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void requestPermissions(final String iKey, String[] permissions, int requestCode, boolean showRationale) {
        manager.requestPermissions(this, iKey, permissions, requestCode, showRationale);
    }

    /**
     * 发送一个错误的信息至底层.<br>
     */
    public void sendError(final String iKey, final String iValue) {
        manager.sendResult(NativeCallbackResult.createError(iKey, iValue));
    }

    public void sendEvent(final String iValue, final JSONObject iMsg) {
        manager.sendEvent(new HybridEvent(serviceName, iValue, iMsg));
    }

    /**
     * 发送一个成功的信息至底层.
     */
    public void sendSuccess(final String iKey, final JSONObject iValue) {
        manager.sendResult(NativeCallbackResult.createSuccess(iKey, iValue));
    }

    public void startActivityForResult(String iKey, Intent intent, int requestCode) {
        manager.startActivityForResult(this, iKey, intent, requestCode);
    }

    void attach(Context context, PluginManager manager) {
        this.context = context;
        this.manager = manager;
        // Runs after both fields are set, so onAttached can already use context and the send
        // helpers.
        onAttached();
    }

    public void postBackground(Runnable r) {
        manager.postBackground(r);
    }
}
