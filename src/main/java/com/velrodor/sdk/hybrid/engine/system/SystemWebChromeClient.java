/*
 * Adapts the platform WebChromeClient callbacks to a BaseHybridEngine, wrapping each platform
 * result object in one of the engine's callback interfaces so the engine's listener can complete
 * it later. Dialogs fall back to the default WebChromeClient behaviour whenever the engine reports
 * them unhandled. Geolocation is always refused, and web permission requests are denied unless the
 * engine handles them. File chooser requests from both the array-based and the single-Uri variants
 * end in the same handleUploadFile call.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

final class SystemWebChromeClient extends WebChromeClient {
    private final BaseHybridEngine engine;

    public SystemWebChromeClient(BaseHybridEngine engine) {
        this.engine = engine;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return engine.createDefaultPoster();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Refuses geolocation for every origin and asks the web view not to retain the answer.
        callback.invoke(origin, false, false);
    }

    @Override
    public void onHideCustomView() {
        engine.hideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A false result means no listener handled the alert, so the default WebChromeClient
        // handling takes over; true tells the web view the dialog will be completed through
        // JsResultHandler.
        if (!engine.handleJsAlert(url, message, new JsResultHandler(result))) {
            return super.onJsAlert(view, url, message, result);
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (!engine.handleJsConfirm(url, message, new JsResultHandler(result))) {
            return super.onJsConfirm(view, url, message, result);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // For bridge messages handleJsPrompt has already confirmed the prompt with null; otherwise
        // a false result falls back to the default prompt handling.
        if (!engine.handleJsPrompt(url, message, defaultValue, new JsPromptHandler(result))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // PermissionHandler only holds the request; when the engine reports the request unhandled,
        // it is denied here.
        if (!engine.handlePermissionRequest(new PermissionHandler(request))) {
            request.deny();
        }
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
        engine.handleShowCustomView(view, new CustomViewHandler(callback));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Only the first accept type is passed on; with no parameters or an empty list, the type
        // stays an empty string and capture stays false.
        String mimeType = "";
        boolean capture = false;
        if (fileChooserParams != null) {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                mimeType = fileChooserParams.getAcceptTypes()[0];
            }
            capture = fileChooserParams.isCaptureEnabled();
        }
        engine.handleUploadFile(new FilesHandler(filePathCallback), mimeType, capture);
        // Always returns true, so filePathCallback is expected to receive a value, possibly null,
        // through FilesHandler once the listener finishes.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // This variant passes a null accept type, unlike the empty string that onShowFileChooser
        // uses.
        engine.handleUploadFile(new FileUriHandler(valueCallback), null, false);
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        engine.handleUploadFile(new FileUriHandler(valueCallback), acceptType, false);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Any non-empty capture string is taken as a capture request.
        engine.handleUploadFile(new FileUriHandler(valueCallback), acceptType, !TextUtils.isEmpty(capture));
    }

    class CustomViewHandler implements BaseHybridEngine.ViewHideCallback {
        final WebChromeClient.CustomViewCallback callback;

        public CustomViewHandler(WebChromeClient.CustomViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onViewHidden() {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }
    }

    class FileUriHandler implements BaseHybridEngine.UploadCallback {
        final ValueCallback<Uri> callback;

        public FileUriHandler(ValueCallback<Uri> callback) {
            this.callback = callback;
        }

        @Override
        public void onFileSelected(Uri uploadFile) {
            if (callback != null) {
                callback.onReceiveValue(uploadFile);
            }
        }
    }

    class FilesHandler implements BaseHybridEngine.UploadCallback {
        final ValueCallback<Uri[]> callback;

        public FilesHandler(ValueCallback<Uri[]> callback) {
            this.callback = callback;
        }

        /**
         * Wraps a single chosen Uri in a one-element array; a null Uri is passed on as null rather
         * than as an empty array.
         */
        @Override
        public void onFileSelected(Uri uploadFile) {
            if (callback != null) {
                if (uploadFile != null) {
                    callback.onReceiveValue(new Uri[]{uploadFile});
                } else {
                    callback.onReceiveValue(null);
                }
            }
        }
    }

    class JsPromptHandler implements BaseHybridEngine.PromptCallback {
        final JsPromptResult promptResult;

        public JsPromptHandler(JsPromptResult promptResult) {
            this.promptResult = promptResult;
        }

        @Override
        public void confirm(String result) {
            if (promptResult != null) {
                promptResult.confirm(result);
            }
        }
    }

    class JsResultHandler implements BaseHybridEngine.DialogCallback {
        final JsResult result;

        public JsResultHandler(JsResult result) {
            this.result = result;
        }

        @Override
        public void cancel() {
            if (result != null) {
                result.cancel();
            }
        }

        @Override
        public void confirm() {
            if (result != null) {
                result.confirm();
            }
        }
    }

    /**
     * Carries the platform request for the engine's listener and exposes no methods of its own.
     */
    class PermissionHandler implements BaseHybridEngine.EnginePermission {
        final PermissionRequest request;

        public PermissionHandler(PermissionRequest request) {
            this.request = request;
        }
    }
}
