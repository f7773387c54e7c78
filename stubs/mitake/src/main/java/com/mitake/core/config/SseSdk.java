// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.config;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SseSdk {
    private static boolean debug;
    private static MitakeConfig config;
    private static final Permission PERMISSION = new Permission();

    private SseSdk() {
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setConfig(MitakeConfig value) {
        config = value;
    }

    public static MitakeConfig getConfig() {
        return config;
    }

    public static Permission permission() {
        return PERMISSION;
    }

    /**
     * Level and market permissions the app asks for; submit() keeps them for later requests.
     */
    public static final class Permission {
        private String sseLevel = "1";
        private String level = "1";
        private final Set<String> pending = new LinkedHashSet<>();
        private final Set<String> granted = new LinkedHashSet<>();

        public Permission setSseLevel(String value) {
            sseLevel = value;
            return this;
        }

        public Permission addShSzOverseaPermission(String value) {
            pending.add(value);
            return this;
        }

        public Permission setLevel(String value) {
            level = value;
            return this;
        }

        public void submit() {
            granted.addAll(pending);
            pending.clear();
        }

        public String getSseLevel() {
            return sseLevel;
        }

        public String getLevel() {
            return level;
        }
    }
}
