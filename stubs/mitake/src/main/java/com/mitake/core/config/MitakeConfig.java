// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.config;

import android.content.Context;

public class MitakeConfig {
    private Context context;
    private String appkey;

    public MitakeConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public MitakeConfig setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getAppkey() {
        return appkey;
    }
}
