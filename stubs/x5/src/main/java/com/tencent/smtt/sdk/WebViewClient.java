// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served: page callbacks are
// those of the system android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

/**
 * Callbacks receive android.webkit.WebView, not this package's WebView.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
