/*
 * Abstract base for a web view engine: it turns raw page, dialog, upload, download and permission
 * events from a concrete engine into calls on one EngineListener, and forwards activity lifecycle
 * events to a PluginManager built around this engine. Subclasses supply the view and navigation
 * through the abstract methods, and the constructor builds that view at once through createView.
 * Handlers that face the listener do nothing, or return false, while no listener is set; the
 * exception is canHandlePlugin, which then allows every plugin. A pendingReload flag links
 * handleDownload, handlePageStarted and onShown, so a page that started a download is reloaded
 * when the engine is shown again.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.HybridPlaceholder;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.PluginManager;
import util.MimeTypeUtils;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseHybridEngine {

    /**
     * Set by handleDownload and cleared either when a new page starts or after onShown has
     * reloaded.
     */
    private boolean pendingReload = false;
    /**
     * Stored by setIgnoreSSLError and read back through isIgnoreSSLError; nothing in this class
     * acts on it.
     */
    private boolean ignoreSSLError = false;
    protected BaseHybridEngine.EngineListener listener;
    protected final Context context;
    protected final boolean loadOnStart;
    protected final boolean persistent;
    protected final HttpClient httpClient;
    protected final PluginManager bridge;
    /**
     * Headers added to every GET that buildRequest sends; keys are stored URL-encoded, so
     * addHeader and removeHeader must encode them the same way to match.
     */
    protected final Map<String, String> extraHeaders = new HashMap<>(4);
    protected boolean enabled = true;
    private boolean viewAttached = true;
    /**
     * Never changed in this class, so shouldOverrideUrl always applies its scheme check.
     */
    private boolean interceptSchemes = true;

    public BaseHybridEngine(Context context, boolean loadOnStart, boolean persistent) {
        this.context = context;
        this.loadOnStart = loadOnStart;
        this.persistent = persistent;
        // The bridge and context are both assigned before createView runs, so a subclass's
        // createView may already use them.
        this.bridge = new PluginManager(context, this);

        // Every request made through buildRequest follows redirects and skips the cache.
        httpClient = HttpClient.create();
        httpClient.setFollowRedirects(true);
        httpClient.setUseCache(false);
        // createView is called from this constructor, before any subclass constructor body or
        // field initializer runs, so a subclass must not give an initializer to the fields it sets
        // in createView, or that value would replace the view built here.
        initialize();
    }

    /**
     * Uses the app icon when the application declares one (a resource id above zero); otherwise
     * builds a 400 by 300 light grey bitmap.
     */
    public Bitmap createDefaultPoster() {
        Bitmap defaultVideo;
        if (context.getApplicationInfo().icon > 0) {
            defaultVideo = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        } else {
            defaultVideo = Bitmap.createBitmap(400, 300, Bitmap.Config.RGB_565);
            defaultVideo.eraseColor(Color.LTGRAY);
            // Copies the mutable grey bitmap into an immutable one with the same pixels.
            defaultVideo = Bitmap.createBitmap(defaultVideo);
        }
        return defaultVideo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        bridge.onResume();
    }

    public void onPause() {
        bridge.onPause();
    }

    public void onDestroy() {
        bridge.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Resumes the plugins the same way onResume does, then performs any reload a download left
     * pending.
     */
    public void onShown() {
        bridge.onResume();
        // a download was started from the current page, reload it
        if (pendingReload) {
            reload();
            pendingReload = false;
        }
    }

    public void onStart() {
        bridge.onStart();
    }

    public void onStop() {
        bridge.onStop();
    }

    public void setListener(BaseHybridEngine.EngineListener listener) {
        this.listener = listener;
    }

    public void setIgnoreSSLError(boolean ignoreSSLError) {
        this.ignoreSSLError = ignoreSSLError;
    }

    /**
     * Only GET is sent; any other method, including null, returns null without touching the
     * network. Entries of params are sent as request headers, followed by every extra header.
     */
    public HttpResponse buildRequest(String method, String url, Map<String, String> params) {
        HttpResponse response = null;
        if (TextUtils.equals(method, "GET")) {
            HttpRequest request = HttpRequest.create(url);
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }
            if (!extraHeaders.isEmpty()) {
                for (Map.Entry<String, String> extra : extraHeaders.entrySet()) {
                    request.addHeader(extra.getKey(), extra.getValue());
                }
            }
            response = httpClient.execute(request);
        }
        return response;
    }

    /**
     * The key is URL-encoded as UTF-8 before it is stored, while the value is kept as given, so
     * addHeader("a b", "1") stores key "a+b". An empty or null value removes the header instead,
     * and an empty key is ignored.
     */
    public void addHeader(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    extraHeaders.put(URLEncoder.encode(key, "UTF-8"), value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                removeHeader(key);
            }
        }
    }

    public void removeHeader(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                extraHeaders.remove(URLEncoder.encode(key, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void handleShowCustomView(View view, BaseHybridEngine.ViewHideCallback callback) {
        if (listener != null) {
            listener.onShowCustomView(view, callback);
        }
    }

    public void hideCustomView() {
        if (listener != null) {
            listener.onHideCustomView();
        }
    }

    public void handlePageStarted(String url) {
        // A new page discards pending bridge state and any reload that a download on the previous
        // page still owes.
        bridge.clearPending();
        pendingReload = false;
        if (listener != null) {
            listener.onPageLoadStarted();
        }
    }

    public void handlePageFinished(String url) {
        if (listener != null) {
            listener.onPageLoadFinished();
        }
    }

    public void handlePageError(int errorCode, String description, String failingUrl) {
        if (listener != null) {
            listener.onPageLoadError(errorCode);
        }
    }

    /**
     * Returns true, meaning the engine should not load the URL itself, when the listener claims
     * the URL or when it starts with none of the listed schemes.
     */
    public boolean shouldOverrideUrl(String url) {
        boolean flag = listener != null && listener.shouldOverrideUrl(url);
        if (!flag && interceptSchemes) {
            String[] intercepts = new String[]{
                    "file://",
                    "http://",
                    "https://",
                    "rtmp://",
                    "rtsp://",
                    "ws://",
                    "wss://"
            };
            for (String item : intercepts) {
                if (MimeTypeUtils.startsWith(url, item)) {
                    flag = false;
                    break;
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns the listener's replacement for the request, or null when no listener is set.
     */
    public HybridPlaceholder interceptRequest(String url, String method, Map<String, String> requestHeaders) {
        if(listener!=null) {
            return listener.shouldInterceptRequest(url, method, requestHeaders);
        }
        return null;
    }

    public void handleProgressChanged(int newProgress) {
        if (listener != null) {
            listener.onPageLoadProgressChanged(newProgress);
        }
    }

    public void handleReceivedTitle(WebView webView, String title) {
        if (listener != null) {
            listener.onReceivedTitle(webView, title);
        }
    }

    public boolean handleJsAlert(String url, String message, BaseHybridEngine.DialogCallback callback) {
        return listener != null && listener.onJsAlert(url, message, callback);
    }

    public boolean handleJsConfirm(String url, String message, BaseHybridEngine.DialogCallback callback) {
        return listener != null && listener.onJsConfirm(url, message, callback);
    }

    public boolean handleJsPrompt(String url, String message, String defaultValue, BaseHybridEngine.PromptCallback callback) {
        // prompts prefixed with up:// carry bridge messages
        if (defaultValue != null && defaultValue.startsWith("up://")) {
            String payload = defaultValue.substring(5);
            if (!TextUtils.isEmpty(payload)) {
                bridge.dispatchJsMessage(payload);
                callback.confirm(null);
                return true;
            }
        } else if (listener != null) {
            return listener.onJsPrompt(url, message, defaultValue, callback);
        }
        return false;
    }

    public boolean handlePermissionRequest(BaseHybridEngine.EnginePermission request) {
        return listener != null && listener.onPermissionRequest(request);
    }

    public void handleUploadFile(BaseHybridEngine.UploadCallback callback, String acceptType, boolean capture) {
        if (listener != null) {
            listener.onUploadFile(callback, acceptType, capture);
        }
    }

    public void handleDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Marks the current page for reload on the next onShown, even when no listener is set;
        // userAgent and contentLength are not passed on.
        pendingReload = true;
        if (listener != null) {
            listener.onDownloadUrl(url, contentDisposition, mimeType);
        }
    }

    /**
     * With no listener every plugin call is allowed; otherwise the listener decides, using the
     * current URL from getUrl.
     */
    public boolean canHandlePlugin(String serviceName, String actionName) {
        return listener == null || listener.canHandlePlugin(serviceName, actionName, getUrl());
    }

    public void handleHistoryChange(String url, boolean isReload) {
        if (listener != null) {
            listener.onHistoryChange();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (listener != null) {
            listener.startActivityForResult(intent, requestCode);
        }
    }

    public void registerPlugin(HybridPlugin plugin) {
        bridge.registerPlugin(plugin);
    }

    public void requestCustomPermissions(String[] permissions, int requestCode, boolean needSettings) {
        if (listener != null) {
            listener.requestCustomPermissions(permissions, requestCode, needSettings);
        }
    }

    public abstract void loadUrl(String url);

    public abstract String getEngineName();

    public abstract String getUrl();

    public abstract String getTitle();

    public abstract View getView();

    /**
     * Runs from the constructor, and its only step is building the view.
     */
    private void initialize() {
        createView();
    }

    public boolean isViewAttached() {
        return viewAttached;
    }

    public abstract void createView();

    public abstract void setUrl(String url);

    public abstract boolean canGoBack();

    public abstract boolean isReady();

    public abstract boolean isRecycled();

    public abstract void addJsInterface(Object object, String name);

    public abstract void evaluateJavascript(String js, StringCallback resultCallback);

    public abstract void reload();

    public abstract Object saveState(Bundle state);

    public abstract Object restoreState(Bundle savedState);

    public abstract void setDisplayHandle(BaseHybridEngine.ViewHandle handle);

    public abstract void setScrollEnabled(boolean enable);

    public boolean isIgnoreSSLError() {
        return ignoreSSLError;
    }

    public abstract void setNestedScrollingEnabled(boolean enable);

    public abstract void setProgressColor(int color);

    public abstract void setUserAgent(String userAgent);

    public interface StringCallback {

        void onResult(String result);
    }

    public interface ScrollListener {

        void onScrollPosition(int top, int bottom, boolean isScrollEnd, boolean isAtBottom);

        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Marker type with no methods; implementations are passed to setDisplayHandle.
     */
    public interface ViewHandle {
    }

    public interface ViewHideCallback {

        void onViewHidden();
    }

    public interface UploadCallback {

        void onFileSelected(Uri uploadFile);
    }

    /**
     * Handed to the listener for alert and confirm dialogs; calling either confirm or cancel
     * completes the dialog.
     */
    public interface DialogCallback {

        void confirm();

        void cancel();
    }

    public interface PromptCallback {

        void confirm(String result);
    }

    /**
     * Marker type with no methods; the system engine wraps a platform PermissionRequest in it.
     */
    public interface EnginePermission {
    }

    /**
     * Receives every page, dialog, upload, download, permission and plugin event; the boolean
     * methods return true when the listener has taken over the event.
     */
    public interface EngineListener {

        void onUploadFile(BaseHybridEngine.UploadCallback callback, String acceptType, boolean capture);

        void onDownloadUrl(String url, String contentDisposition, String mimeType);

        void onPageLoadStarted();

        void onPageLoadProgressChanged(int progress);

        boolean onPermissionRequest(BaseHybridEngine.EnginePermission request);

        boolean onJsConfirm(String url, String message, BaseHybridEngine.DialogCallback callback);

        boolean onJsAlert(String url, String message, BaseHybridEngine.DialogCallback callback);

        boolean onJsPrompt(String url, String message, String defaultValue, BaseHybridEngine.PromptCallback callback);

        void onShowCustomView(View view, BaseHybridEngine.ViewHideCallback callback);

        void onHideCustomView();

        void onPageLoadError(int errorCode);

        void onPageLoadFinished();

        boolean shouldOverrideUrl(String url);
        HybridPlaceholder shouldInterceptRequest(String url, String method, Map<String, String> requestHeaders);

        void onReceivedTitle(WebView webView, String title);

        void startActivityForResult(Intent intent, int requestCode);

        void onHistoryChange();

        void requestCustomPermissions(String[] permissions, int requestCode, boolean needSettings);

        boolean canHandlePlugin(String serviceName, String actionName, String url);
    }
}
