// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served: chrome callbacks are
// those of the system android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

/**
 * Callbacks receive android.webkit.WebView, not this package's WebView.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
