/*
 * Converts between market strings, numeric set codes and dotted stock codes: getSetCode turns a
 * market into 1 or 0, getInnerCode appends a market suffix chosen by a session's setCode, and
 * getCode strips such a suffix.
 */
package com.velrodor.common.dn;

import app.quote.model.Session2;

public class UPDGUtil {

    private static final String TAG = "UPDGUtil";
    public  static final String TEXT_NO_CHANGE = "TEXT_NO_CHANGE";
    public  static boolean           selectStockLoginStateChange;

    /**
     * 将 CodeTable market 字段 转化为 setCode 支持代码
     */
    public static int getSetCode(String market) {
        if (market != null && market.toLowerCase().contains("sh")) {
            return 1;
        }
        return 0;
    }
    public static String getCode(String code) {
        if (code != null) {
            // Keeps the text before the first dot, so "600000.sh" becomes "600000"; a code without
            // a dot, or null, is returned as is.
            String[] codes = code.split("\\.");
            if (codes != null  && codes.length > 1)
                code = codes[0];
        }
        return code;
    }
    public static String getInnerCode(Session2 session) {
        String code = "";
        if (session != null) {
            code = session.code;
            if (session.setCode == 0) {
                code += ".sz";
            } else if (session.setCode == 1) {
                code += ".sh";
            }else if (session.setCode == 7) {
                code += ".bj";
            }
        }
        return code;
    }
}
