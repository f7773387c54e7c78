/*
 * Forwards Android WebView page events to the shared BaseHybridEngine, which holds all the policy.
 * Page start and finish, main-frame load errors, certificate decisions, link overrides and history
 * updates each become one engine call. Where the superclass default is called, it runs before the
 * engine sees the event.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

final class SystemWebViewClient extends WebViewClient {
    private final BaseHybridEngine engine;

    SystemWebViewClient(BaseHybridEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        engine.handlePageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        engine.handlePageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures reach the engine, so a failed image, script or frame load
        // leaves the page as it is.
        if (request.isForMainFrame()) {
            engine.handlePageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    /**
     * Certificate errors are passed over only when the page was set to ignore them.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (engine.isIgnoreSSLError()) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The engine's answer is returned as is: true stops the WebView from loading the link
        // itself, and false lets it load.
        return engine.shouldOverrideUrl(request.getUrl().toString());
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // isReload is passed through so the engine can tell a refresh of the same entry from a new
        // navigation.
        engine.handleHistoryChange(url, isReload);
    }
}
