/*
 * Fills URL-encoded placeholder tokens of the form ${up_name} with device, app, user and stock
 * values. replaceUrlMacros is the short form of replaceUrlMacrosFull, which checks for each token
 * in turn and replaces every occurrence with a value from a private helper, DeviceInfo, Build or
 * its own arguments. The IMEI and MAC come back empty until the privacy policy is accepted, and
 * the ext token is built from the logged-in user id and the caller's source parameter.
 * containsUrlMacro checks for the same nine tokens without changing anything.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;

import app.user.model.RightsInfo;
import com.velrodor.common.AppConfig;
import j7.ContextUtils;
import user.UserManager;
import device.DeviceInfo;

/**
 * URL占位符替换工具类。
 */
public final class UrlPlaceholders {
    /**
     * 将 URL 中的占位符替换为实际值。
     *
     * @param context        当前上下文
     * @param originalUrl    原始 URL
     * @return 处理后的 URL
     */
    public static String replaceUrlMacros(Context context, String originalUrl) {
        // With market 0 and a null stock code and jsParam, ${up_stockcode} becomes empty,
        // ${up_market} becomes "0", and ext can carry only the uid.
        return replaceUrlMacrosFull(context, originalUrl, 0, null, null);
    }

    /**
     * 完整的占位符替换，支持股票相关信息。
     *
     * @param context        当前上下文
     * @param originalUrl    原始 URL
     * @param market         市场
     * @param stockCode      股票代码
     * @param jsParam        来源参数，作为src追加到ext字段
     */
    public static String replaceUrlMacrosFull(Context context, String originalUrl, int market, String stockCode, String jsParam) {
        // Null and empty URLs come back unchanged, so a null input stays null.
        if (TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }

        // %24%7Bup_guid%7D: ${up_guid}
        if (originalUrl.contains("%24%7Bup_guid%7D")) {
            // String.replace swaps every occurrence, not just the first, and each token is checked
            // on its own, so a URL may hold any mix of them.
            originalUrl = originalUrl.replace("%24%7Bup_guid%7D", DeviceInfo.getGuid(context));
        }
        // %24%7Bup_imei%7D: ${up_imei}
        if (originalUrl.contains("%24%7Bup_imei%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_imei%7D", getImei(context));
        }
        // %24%7Bup_mac%7D: ${up_mac}
        if (originalUrl.contains("%24%7Bup_mac%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_mac%7D", getMacAddress(context));
        }
        // %24%7Bup_sysver%7D: ${up_sysver}
        if (originalUrl.contains("%24%7Bup_sysver%7D")) {
            // SDK_INT is the numeric API level, so only digits are inserted.
            originalUrl = originalUrl.replace("%24%7Bup_sysver%7D", String.valueOf(Build.VERSION.SDK_INT));
        }
        // %24%7Bup_appver%7D: ${up_appver}
        if (originalUrl.contains("%24%7Bup_appver%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_appver%7D", getAppVersionName(context));
        }
        // %24%7Bup_phone%7D: ${up_phone}
        if (originalUrl.contains("%24%7Bup_phone%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_phone%7D", getDeviceModel(context));
        }
        // %24%7Bup_stockcode%7D: ${up_stockcode}
        if (originalUrl.contains("%24%7Bup_stockcode%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_stockcode%7D", stockCode == null ? "" : stockCode);
        }
        // %24%7Bup_market%7D: ${up_market}
        if (originalUrl.contains("%24%7Bup_market%7D")) {
            originalUrl = originalUrl.replace("%24%7Bup_market%7D", String.valueOf(market));
        }
        // %24%7Bup_ext%7D: ${up_ext}
        if (originalUrl.contains("%24%7Bup_ext%7D")) {
            // Builds an already-encoded query fragment: uid%3D plus the encoded user id, then
            // %26src%3D plus the encoded jsParam; e.g. id "u 1" with jsParam "home" gives
            // "uid%3Du+1%26src%3Dhome", since URLEncoder writes a space as +.
            StringBuilder exts = new StringBuilder();
            RightsInfo ri = UserManager.getUser(context);
            if(ri != null) {
                try {
                    exts.append("uid%3D");
                    exts.append(URLEncoder.encode(ri.getUserId(), "UTF-8"));
                } catch (Exception e) {
                    //ignore
                }
            }
            if (jsParam != null) {
                // The %26 separator is added only when a uid part exists, so with no user the
                // fragment starts at src%3D.
                if(exts.length() > 0) {
                    exts.append("%26");
                }
                try {
                    exts.append("src%3D");
                    exts.append(URLEncoder.encode(jsParam, "UTF-8"));
                } catch (Exception e) {
                    //ignore
                }
            }
            // With neither a user nor a jsParam, the token is replaced by an empty string rather
            // than left in the URL.
            originalUrl = originalUrl.replace("%24%7Bup_ext%7D", exts.length() > 0 ? exts.toString() : "");
        }
        return originalUrl;
    }

    private static String getImei(Context context) {
        // Before consent the token is filled with an empty string, and a null IMEI also becomes
        // empty.
        if(!AppConfig.isAgreePrivacyPolicy(context)) {
            return "";
        }
        String res = ContextUtils.getImei(context);
        return res != null ? res : "";
    }

    private static String getMacAddress(Context context) {
        if(!AppConfig.isAgreePrivacyPolicy(context)) {
            return "";
        }
        String res = ContextUtils.getMacAddress(context);
        // Same consent gate; colons become hyphens, so a colon-separated MAC is inserted
        // hyphen-separated.
        return res != null ? res.replace(":", "-") : "";
    }

    private static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // Flag 0 asks for basic package info only. Any failure, such as the package not being
            // found, is swallowed and leaves the empty default.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            //ignore
        }
        // Spaces are stripped, e.g. "2.1 beta" becomes "2.1beta"; a null versionName gives empty.
        return versionName != null ? versionName.replace(" ", "") : "";
    }

    private static String getDeviceModel(Context context) {
        // The model name with every space removed; a null model gives empty.
        return Build.MODEL != null ? Build.MODEL.replace(" ", "") : "";
    }

    /**
     * 检查 URL 是否包含占位符。
     *
     * @param url 要检查的 URL
     * @return 是否包含占位符
     */
    public static boolean containsUrlMacro(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Must list the same tokens that replaceUrlMacrosFull handles, or a token would be
        // replaced there but not detected here.
        return url.contains("%24%7Bup_guid%7D") ||  // ${up_guid}
                url.contains("%24%7Bup_imei%7D") ||  // ${up_imei}
                url.contains("%24%7Bup_mac%7D") ||  // ${up_mac}
                url.contains("%24%7Bup_sysver%7D") ||  // ${up_sysver}
                url.contains("%24%7Bup_appver%7D") ||  // ${up_appver}
                url.contains("%24%7Bup_phone%7D") ||  // ${up_phone}
                url.contains("%24%7Bup_stockcode%7D") || // ${up_stockcode}
                url.contains("%24%7Bup_market%7D") || // ${up_market}
                url.contains("%24%7Bup_ext%7D"); // ${up_ext}
    }
}
