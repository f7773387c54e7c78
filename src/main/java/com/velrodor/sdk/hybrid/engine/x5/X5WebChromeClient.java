/*
 * Forwards X5 chrome events to BaseHybridEngine: JS dialogs, title, progress, full-screen custom
 * views, file choosing and the video poster all go to the engine. Geolocation is always refused
 * here. For alert, confirm and prompt the engine answers first, and the default dialog is used
 * only when it declines.
 */
package com.velrodor.sdk.hybrid.engine.x5;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

final class X5WebChromeClient extends WebChromeClient {
    private final BaseHybridEngine engine;

    X5WebChromeClient(BaseHybridEngine engine) {
        this.engine = engine;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return engine.createDefaultPoster();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Every geolocation request is refused, and with retain false the refusal is not
        // remembered, so the next request asks again.
        callback.invoke(origin, false, false);
    }

    @Override
    public void onHideCustomView() {
        engine.hideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // When the engine returns true it owns the result and must later call confirm or cancel
        // through the adapter; false falls back to the default dialog.
        if (!engine.handleJsAlert(url, message, dialogCallback(result))) {
            return super.onJsAlert(view, url, message, result);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (!engine.handleJsConfirm(url, message, dialogCallback(result))) {
            return super.onJsConfirm(view, url, message, result);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The engine can answer a prompt only by confirming a value; this lambda gives it no way
        // to cancel.
        if (!engine.handleJsPrompt(url, message, defaultValue, value -> result.confirm(value))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        engine.handleProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        engine.handleReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The engine gets a runnable instead of the callback; running it ends full screen through
        // the WebView's callback, and does nothing when there is none.
        engine.handleShowCustomView(view, () -> {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String mimeType = "";
        boolean capture = false;
        if (fileChooserParams != null) {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                mimeType = fileChooserParams.getAcceptTypes()[0];
            }
            capture = fileChooserParams.isCaptureEnabled();
        }
        engine.handleUploadFile(uploadFile -> {
            if (filePathCallback != null) {
                // At most one file goes back, and a null file reports the choice as cancelled.
                filePathCallback.onReceiveValue(uploadFile != null ? new Uri[]{uploadFile} : null);
            }
        }, mimeType, capture);
        // Returning true makes the page wait on filePathCallback, which only the engine's callback
        // answers.
        return true;
    }

    /**
     * Adapts JsResult to the engine's DialogCallback, so the engine never touches WebView types.
     */
    private static BaseHybridEngine.DialogCallback dialogCallback(final JsResult result) {
        return new BaseHybridEngine.DialogCallback() {
            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }
}
