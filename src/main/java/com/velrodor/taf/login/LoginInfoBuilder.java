/*
 * Builds a one-line ampersand-separated list of KEY=value pairs that describes the app's package
 * and version, optionally the device, and caller-supplied channel and module values. buildInfo is
 * buildInfoWithFlag with bizOnly false. buildInfoWithFlag reads the version from the
 * PackageManager and runs most free-text values through escape. Each escape call reuses one
 * scratch StringBuilder but returns a String before the next call clears it, so earlier results
 * stay intact.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class LoginInfoBuilder {
    public static String buildInfo(Context context, String moduleName, String customVn, String customPkgName, String purCode) {
        return buildInfoWithFlag(context, moduleName, customVn, customPkgName, purCode, false);
    }

    public static String buildInfoWithFlag(Context context, String moduleName, String customVn, String customPkgName, String purCode, boolean bizOnly) {
        PackageManager pm = context.getPackageManager();
        // These defaults stand if the package lookup throws: the version code becomes 0 and a null
        // version name escapes to "".
        int versionCode = 0;
        String versionName = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (Exception e) {
            // Ignore.
        }
        StringBuilder infoSB = new StringBuilder(128);
        StringBuilder escapeSB = new StringBuilder(64);
        // The version code appears twice around the escaped name, and customVn goes in unescaped;
        // e.g. code 12, name "1.2_b", customVn "x" give "VN=12_1.2-b_12_x".
        infoSB.append("SN=").append("ADR_" + context.getPackageName()).append("&")
            .append("VN=").append(versionCode).append("_").append(escape(escapeSB, versionName)).append("_").append(versionCode).append("_").append(customVn);
        if (!bizOnly) {
            infoSB.append("&").append("MO=").append(escape(escapeSB, Build.MODEL)).append("&")
                .append("VC=").append(escape(escapeSB, Build.MANUFACTURER)).append("&")
                .append("RV=").append(escape(escapeSB, Build.BRAND)).append("_").append(escape(escapeSB, Build.VERSION.INCREMENTAL)).append("&")
                .append("OS=").append(Build.VERSION.SDK_INT);
        } else {
            // Device keys are left out here, but RV is still emitted as a bare "_" so that key
            // stays present.
            infoSB.append("&").append("RV=").append("_");
        }
        // CHID joins two escaped values with "_". That is why escape turns any underscore inside a
        // value into "-". moduleName is appended unescaped.
        infoSB.append("&").append("CHID=").append(escape(escapeSB, customPkgName)).append("_").append(escape(escapeSB, purCode)).append("&")
            .append("MN=").append(moduleName);
        return infoSB.toString();
    }

    // Replaces the separator characters so a value cannot break the key=value format.
    private static String escape(StringBuilder escapeSB, String val) {
        // A null or empty value gives "" without touching the shared buffer.
        if (TextUtils.isEmpty(val)) {
            return "";
        }

        escapeSB.setLength(0);
        // The value is trimmed before scanning. If no separator is found, the trimmed string is
        // returned directly and the buffer's contents are ignored.
        String newVal = val.trim();
        boolean needEscape = false;
        for (int i = 0; i < newVal.length(); i++) {
            char ch = newVal.charAt(i);
            // At the first separator, the prefix before it is copied into the buffer once. From
            // then on, every character goes through the switch. e.g. "a/b_c" becomes "a#10b-c".
            if (!needEscape && (ch == '/' || ch == '&' || ch == '|' || ch == '=' || ch == '_')) {
                for (int j = 0; j < i; j++) {
                    escapeSB.append(newVal.charAt(j));
                }
                needEscape = true;
            }

            if (needEscape) {
                switch (ch) {
                    case '/':
                        escapeSB.append("#10");
                        break;
                    case '&':
                        escapeSB.append("#20");
                        break;
                    case '|':
                        escapeSB.append("#30");
                        break;
                    case '=':
                        escapeSB.append("#40");
                        break;
                    case '_':
                        escapeSB.append("-");
                        break;
                    default:
                        escapeSB.append(ch);
                        break;
                }
            }
        }

        return needEscape ? escapeSB.toString() : newVal;
    }
}
