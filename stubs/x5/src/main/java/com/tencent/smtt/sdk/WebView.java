// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served: no X5 core is
// bundled, so this WebView renders through the system android.webkit.WebView it extends.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    /**
     * Sole constructor; SDK also accepts AttributeSet.
     */
    public WebView(Context context) {
        super(context);
    }
}
