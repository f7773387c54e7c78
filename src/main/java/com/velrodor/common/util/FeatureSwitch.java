/*
 * Answers feature-permission questions by handing a right code string to UserManager: the boolean
 * checks call hasRight, and the value getters call getRightValue. The fixed-code checks pass the
 * literal codes "1002", "1003" or "303", and isLongTouActive and isFeature1003Active just forward
 * to those. The only state is a static map from product code strings to permission codes, filled
 * once when the class loads.
 */
package com.velrodor.common.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import user.UserManager;

public class FeatureSwitch {

    // 产品代码与对应的权限代码
    private static final Map<String, String[]> PRODUCT_CODES = new HashMap<>();

    static {
        // Each of these product codes maps to the single permission code 1002, the same code that
        // isFeature1002Enabled checks.
        PRODUCT_CODES.put("dongniu_longtouqidong", new String[]{"1002"});
        PRODUCT_CODES.put("dongniu_longtouzhusheng", new String[]{"1002"});
        PRODUCT_CODES.put("dongniu_longtouerbo", new String[]{"1002"});
        PRODUCT_CODES.put("dongniu_longtoujiyin", new String[]{"1002"});
        PRODUCT_CODES.put("dongniu_qushilongtou", new String[]{"1002"});
    }

    public static int getFeatureValue(Context context, String featureCode) {
        return UserManager.getRightValue(context, featureCode);
    }

    public static long getFeatureLongValue(Context context, String featureCode) {
        // Reads the same right value that getFeatureValue returns as an int and widens it to long,
        // so the range is no larger.
        return UserManager.getRightValue(context, featureCode);
    }

    public static boolean isLongTouActive(Context context) {
        return isFeature1002Enabled(context);
    }

    public static boolean isFeature1002Enabled(Context context) {
        return UserManager.hasRight(context, "1002");
    }

    public static boolean isFeature1003Enabled(Context context) {
        return UserManager.hasRight(context, "1003");
    }

    /**
     * 是否启用303功能
     */
    public static boolean isFeature303Enabled(Context context) {
        return UserManager.hasRight(context, "303");
    }

    public static boolean isFeature1003Active(Context context) {
        return isFeature1003Enabled(context);
    }

    public static boolean isFeatureActive(Context context, String featureCode) {
        return UserManager.hasRight(context, featureCode);
    }

    public static boolean isFeatureEnabled(Context context, String featureCode) {
        return UserManager.hasRight(context, featureCode);
    }

    public static boolean isAlwaysDisabled(Context context) {
        // Returns false for every context without asking UserManager.
        return false;
    }
}
