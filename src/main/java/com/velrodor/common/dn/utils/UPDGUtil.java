/*
 * Helpers that turn an instrument code string into a trimmed code and a numeric market flag, and
 * route a navigation request to one of two openers. The three static methods share no state, and
 * each can be called on its own.
 */
package com.velrodor.common.dn.utils;

import android.text.TextUtils;

import com.velrodor.common.UPApplication2;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;

public class UPDGUtil {
    private static final String TAG = "UPDGUtil";


    /**
     * Splits on a literal dot and keeps the first segment only when the split gives two or more
     * parts. For example, "600000.X" becomes "600000". A code with no dot, or a null code, comes
     * back unchanged. Because Java drops trailing empty parts, "abc." also comes back unchanged.
     */
    public static String getCode(String code) {
        if (code != null) {
            String[] arr = code.split("\\.");
            if (arr != null && arr.length > 1) {
                code = arr[0];
            }
        }
        return code;
    }

    /**
     * Gives 1 when the lower-cased code contains "sh" anywhere, and 0 otherwise, including for
     * null.
     */
    public static int getSetCode(String code) {
        int setCode = 0;
        if (code != null && code.toLowerCase().contains("sh")) {
            setCode = 1;
        }
        return setCode;
    }

    /**
     * Does nothing when the info is null or empty. Type 1 goes through the login-gated router, and
     * any other type goes through the URL router, both with the application instance as context.
     */
    public static void navigate(int navigateType, String navigateInfo) {
        if (!TextUtils.isEmpty(navigateInfo)) {
            if (navigateType == 1) {
                UPRouterUtil.openAfterSimLogin(UPApplication2.getInstance(), navigateInfo);
            } else {
                UrlRouter.openUrl(UPApplication2.getInstance(), navigateInfo);
            }
        }
    }

}
