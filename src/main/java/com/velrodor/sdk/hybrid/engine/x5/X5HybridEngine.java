/*
 * Wraps one X5 WebView behind the BaseHybridEngine interface. createView builds and configures the
 * view and wires the X5 clients and a download listener back into the engine, and every other
 * method then delegates to that view. createView must run first, since each method dereferences
 * webView, and nothing may be called after onDestroy has destroyed it. Several engine methods are
 * mapped onto different view operations, as the Javadoc on each states.
 */
package com.velrodor.sdk.hybrid.engine.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;
import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

/**
 * Hybrid engine over the X5 WebView; page callbacks go through X5WebViewClient and
 * X5WebChromeClient, whose prompt() carries the JS bridge.
 */
public final class X5HybridEngine extends BaseHybridEngine {
    /**
     * Null until createView runs; owned by this engine and destroyed in onDestroy.
     */
    private WebView webView;
    /**
     * Captured once in createView before anything changes it, so setUserAgent always builds on the
     * view's own agent string.
     */
    private String defaultUserAgent;

    /**
     * debug turns on remote WebView debugging; javaScriptEnabled is applied to the page settings.
     */
    public X5HybridEngine(Context context, boolean debug, boolean javaScriptEnabled) {
        super(context, debug, javaScriptEnabled);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void createView() {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // JavaScript is switched by the inherited persistent flag, and remote debugging further
        // down by the inherited loadOnStart flag.
        settings.setJavaScriptEnabled(persistent);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        defaultUserAgent = settings.getUserAgentString();
        WebView.setWebContentsDebuggingEnabled(loadOnStart);
        webView.setWebViewClient(new X5WebViewClient(this));
        webView.setWebChromeClient(new X5WebChromeClient(this));
        // The view handles no downloads itself; all five details of each one go to handleDownload.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                handleDownload(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    @Override
    public void onShown() {
        super.onShown();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped and the chrome client detached before destroy, so no further
        // progress, title or dialog callback reaches the engine from this view.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    @Override
    public void loadUrl(String url) {
        // Every load sends the inherited extraHeaders along with the URL.
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public String getEngineName() {
        return "X5";
    }

    /**
     * The URL of the page now shown.
     */
    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    /**
     * The title of the page now shown.
     */
    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public View getView() {
        return webView;
    }

    /**
     * Loads the given HTML text.
     */
    @Override
    public void setUrl(String url) {
        // No base URL is given, so relative links in the HTML have nothing of their own to resolve
        // against.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Goes back one page; false when there is no page to go back to.
     */
    @Override
    public boolean isReady() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Goes forward one page; false when there is no page to go forward to.
     */
    @Override
    public boolean isRecycled() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJsInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void evaluateJavascript(String js, final StringCallback resultCallback) {
        // A null callback is passed on as null, so the script runs and its result is dropped;
        // otherwise the result string goes to onResult.
        webView.evaluateJavascript(js, resultCallback == null ? null : resultCallback::onResult);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public Object saveState(Bundle state) {
        return webView.saveState(state);
    }

    @Override
    public Object restoreState(Bundle savedState) {
        return webView.restoreState(savedState);
    }

    @Override
    public void setDisplayHandle(ViewHandle handle) {
    }

    /**
     * Allows or forbids file:// access from the page.
     */
    @Override
    public void setScrollEnabled(boolean enable) {
        webView.getSettings().setAllowFileAccess(enable);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        webView.setNestedScrollingEnabled(enable);
    }

    /**
     * Sets the page text zoom in percent.
     */
    @Override
    public void setProgressColor(int color) {
        webView.getSettings().setTextZoom(color);
    }

    /**
     * Appends the given text to the default user agent.
     */
    @Override
    public void setUserAgent(String userAgent) {
        // Example: with default agent "D", setUserAgent("app") gives "D app", and a later
        // setUserAgent("x") gives "D x", not "D app x"; a null argument appends the text "null".
        webView.getSettings().setUserAgentString(defaultUserAgent + " " + userAgent);
    }
}
