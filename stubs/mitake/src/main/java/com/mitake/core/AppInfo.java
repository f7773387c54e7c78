// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core;

public final class AppInfo {
    /**
     * Device id the SDK registered with; empty until a registration succeeds.
     */
    public static String hid = "";

    private AppInfo() {
    }
}
