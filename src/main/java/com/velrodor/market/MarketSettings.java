/*
 * Static cache over ConfigStore for market display settings. Each setting has a string key:
 * booleans are stored as "1" or "0", and ints as decimal strings. Setters skip the write when the
 * cached value already equals the new one, and update the cache only when ConfigStore.put returns
 * true. Getters load on first use and map missing or unknown values to fixed defaults. Chart index
 * ids and counts use the indexConfig map instead; setAppLight also toggles the keep-screen-on flag
 * of an activity window.
 */
package com.velrodor.market;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.storage.ConfigStore;

import java.util.HashMap;

/**
 * 设置项管理器
 */
public final class MarketSettings {
    /**
     * Null means not yet read from ConfigStore; each getter loads and caches on first use.
     * appLight starts non-null; its getter reads storage on every call.
     */
    private static Integer showAuction = null, fbPosition = null, xrxdValue = null, kLineStyle = null;
    /**
     * When nothing is stored, isShowGap and isShowPoint return false, while isShowPriceCage,
     * isShowConceptPlate, isShowHoldingCosts and isShowFastTrade return true.
     */
    private static Boolean showGap = null, showPriceCage = null, showConceptPlate = null, showPoint = null, showHoldingCosts = null, showFastTrade = null;
    private static Integer defaultHome = null;
    public static boolean toastEnabled = true;
    /**
     * When nothing is stored, canClickSwitchIndex, hkStockHqDisclaimed and globalIndexHqExplained
     * read as false, since only "1" counts as true.
     */
    private static Boolean appLight = false, canClickSwitchIndex = null, klineViceIndexSzql = null, hkStockHqDisclaimed, globalIndexHqExplained;
    private static Boolean usStockHqExplained, stockSlideGuided;
    /**
     * Public, so other code can read or reset these caches without the getters; both getters treat
     * a missing stored value as true.
     */
    public static Boolean showLhbIcon = null, showAddOption = null;

    /**
     * Holds raw stored strings for index keys, including null for a missing key. Once a key is
     * looked up, containsKey is true and ConfigStore is not read again for it.
     */
    private static final HashMap<String, String> indexConfig = new HashMap<>();

    /**
     * A null cache never matches, so the first call always writes. If put fails, the cache stays
     * unset and the next getter reads storage again.
     */
    public static void setDefaultHome(Context context, int defaultHomeValue) {
        if (defaultHome != null && defaultHome == defaultHomeValue) {
            return;
        }
        if (ConfigStore.getInstance(context).put("default_home_value", String.valueOf(defaultHomeValue))) {
            defaultHome = defaultHomeValue;
        }
    }

    public static void setFbPosition(Context context, int fbPositionValue) {
        if (fbPosition != null && fbPosition == fbPositionValue) {
            return;
        }
        if (ConfigStore.getInstance(context).put("fb_position_value", String.valueOf(fbPositionValue))) {
            fbPosition = fbPositionValue;
        }
    }

    public static void setXrxdValue(Context context, int newXrxdValue) {
        if (xrxdValue != null && xrxdValue == newXrxdValue) {
            return;
        }
        if (ConfigStore.getInstance(context).put("xrxd_value", String.valueOf(newXrxdValue))) {
            xrxdValue = newXrxdValue;
        }
    }

    public static void setGlobalIndexHqExplained(Context context, boolean value) {
        if (globalIndexHqExplained != null && globalIndexHqExplained == value) {
            return;
        }
        if (ConfigStore.getInstance(context).put("global_index_hq_explained", value ? "1" : "0")) {
            globalIndexHqExplained = value;
        }
    }

    /**
     * Unlike the flag setters, this updates the cache before writing and keeps it even when put
     * fails.
     */
    public static void setHisMinViceIndexCurrentId(Context context, int currentId) {
        indexConfig.put("his_min_vice_index_current_id", String.valueOf(currentId));
        ConfigStore.getInstance(context).put("his_min_vice_index_current_id", String.valueOf(currentId));
    }

    public static void setHkStockHqDisclaimed(Context context, boolean value) {
        if (hkStockHqDisclaimed != null && hkStockHqDisclaimed == value) {
            return;
        }
        if (ConfigStore.getInstance(context).put("hk_stock_hq_disclaimed", value ? "1" : "0")) {
            hkStockHqDisclaimed = value;
        }
    }

    public static void setKLineStyle(Context context, int style) {
        if (kLineStyle != null && kLineStyle == style) {
            return;
        }
        // KEY_K_LINE_STYLE_VALUE is a compile-time constant, so declaring it further down the
        // class is fine.
        if (ConfigStore.getInstance(context).put(KEY_K_LINE_STYLE_VALUE, String.valueOf(style))) {
            kLineStyle = style;
        }
    }

    public static void setShowAddOption(Context context, boolean value) {
        if (showAddOption != null && showAddOption == value) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_add_option", value ? "1" : "0")) {
            showAddOption = value;
        }
    }

    public static void setShowAuction(Context context, int newValue) {
        if (showAuction != null && showAuction == newValue) {
            return;
        }
        if (ConfigStore.getInstance(context).put("show_auction_value", String.valueOf(newValue))) {
            showAuction = newValue;
        }
    }

    public static void setShowConceptPlate(Context context, boolean show) {
        if (showConceptPlate != null && showConceptPlate == show) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_concept_plate", show ? "1" : "0")) {
            showConceptPlate = show;
        }
    }

    public static void setShowFastTrade(Context context, boolean show) {
        if (showFastTrade != null && showFastTrade == show) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_fast_trade", show ? "1" : "0")) {
            showFastTrade = show;
        }
    }

    public static void setShowGap(Context context, boolean show) {
        if (showGap != null && showGap == show) {
            return;
        }
		if (ConfigStore.getInstance(context).put("is_show_gap", show ? "1" : "0")) {
            showGap = show;
        }
    }

    public static void setShowHoldingCosts(Context context, boolean show) {
        if (showHoldingCosts != null && showHoldingCosts == show) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_holding_costs", show ? "1" : "0")) {
            showHoldingCosts = show;
        }
    }

    public static void setShowLhbIcon(Context context, boolean show) {
        if (showLhbIcon != null && showLhbIcon == show) {
            return;
        }
		if (ConfigStore.getInstance(context).put("is_show_lhb_icon", show ? "1" : "0")) {
            showLhbIcon = show;
        }
    }

    public static void setShowPoint(Context context, boolean show) {
        if (showPoint != null && showPoint == show) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_point", show ? "1" : "0")) {
            showPoint = show;
        }
    }

    public static void setShowPriceCage(Context context, boolean show) {
        if (showPriceCage != null && showPriceCage == show) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_show_price_cage", show ? "1" : "0")) {
            showPriceCage = show;
        }
    }

    public static void setStockSlideGuided(Context context, boolean value) {
        if (stockSlideGuided != null && stockSlideGuided == value) {
            return;
        }
        if (ConfigStore.getInstance(context).put("stock_slide_guided", value ? "1" : "0")) {
            stockSlideGuided = value;
        }
    }

    public static void setUsStockHqExplained(Context context, boolean usStockHqExplained) {
        if (MarketSettings.usStockHqExplained != null && MarketSettings.usStockHqExplained == usStockHqExplained) {
            return;
        }
        if (ConfigStore.getInstance(context).put("us_stock_hq_explained", usStockHqExplained ? "1" : "0")) {
            MarketSettings.usStockHqExplained = usStockHqExplained;
        }
    }

    private static final String KEY_VICE_INDEX_NUMBER_KLINE = "Kline_vice_index_number";
    private static final String KEY_VICE_INDEX_NUMBER_TREN = "line_vice_index_number";
    private static final String KEY_K_LINE_STYLE_VALUE = "k_line_style_value";

    /**
     * isK picks the K-line key, otherwise the trend-line key; the cache is updated whatever put
     * returns.
     */
    public static void setViceIndexNumber(Context context, boolean isK, int indexCount) {
        String key = isK ? KEY_VICE_INDEX_NUMBER_KLINE : KEY_VICE_INDEX_NUMBER_TREN;
        indexConfig.put(key, String.valueOf(indexCount));
        ConfigStore.getInstance(context).put(key, String.valueOf(indexCount));
    }

    public static void setKlineViceIndexSzql(Context context, boolean newValue) {
        if (klineViceIndexSzql != null && klineViceIndexSzql == newValue) {
            return;
        }
		if (ConfigStore.getInstance(context).put("Kline_vice_index_szql", newValue ? "1" : "0")) {
            klineViceIndexSzql = newValue;
        }
    }

    /**
     * Example: isMainFixedType true, chartType 3, isKline false gives the key
     * "main_index_current_id_3_false". A missing or empty value returns the value argument.
     * Non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public static int getIndexCurrentId(Context context, boolean isMainFixedType, int chartType, boolean isKline, int value) {
        String indexTypeKey = isMainFixedType ? "main_index_current_id" : "vice_index_current_id";
        String key = indexTypeKey + "_" + chartType + "_" + isKline;
        String idString = indexConfig.containsKey(key) ? indexConfig.get(key) : ConfigStore.getInstance(context).get(key);
        indexConfig.put(key, idString);
        if (!TextUtils.isEmpty(idString)) {
            return Integer.valueOf(idString);
        } else {
            return value;
        }
    }

    /**
     * Only "0" to "5" are taken as stored; a missing or any other value becomes 1.
     */
    public static int getDefaultHome(Context context) {
        if (defaultHome == null) {
            String value = ConfigStore.getInstance(context).get("default_home_value");
            if ("0".equals(value)) {
                defaultHome = 0;
            } else if ("1".equals(value)) {
                defaultHome = 1;
            } else if ("2".equals(value)) {
                defaultHome = 2;
            } else if ("3".equals(value)) {
                defaultHome = 3;
            } else if ("4".equals(value)) {
                defaultHome = 4;
            } else if ("5".equals(value)) {
                defaultHome = 5;
            } else {
                defaultHome = 1;
            }
        }
        return defaultHome;
    }

    public static int getFbPosition(Context context) {
        if (fbPosition == null) {
            // Only "1" yields 1; anything else, including nothing stored, yields 0.
            fbPosition = "1".equals(ConfigStore.getInstance(context).get("fb_position_value")) ? 1 : 0;
        }
        return fbPosition;
    }

    /**
     * "0" and "2" are kept; anything else becomes 1.
     */
    public static int getXrxdValue(Context context) {
        if (xrxdValue == null) {
            String value = ConfigStore.getInstance(context).get("xrxd_value");
            if ("0".equals(value)) {
                xrxdValue = 0;
            } else if ("2".equals(value)) {
                xrxdValue = 2;
            } else {
                xrxdValue = 1;
            }
        }
        return xrxdValue;
    }

    public static int getHisMinViceIndexCurrentId(Context context, int defaultId) {
        String key = "his_min_vice_index_current_id";
        String idString = indexConfig.containsKey(key) ? indexConfig.get(key) : ConfigStore.getInstance(context).get(key);
        indexConfig.put(key, idString);
        if (!TextUtils.isEmpty(idString)) {
            return Integer.valueOf(idString);
        } else {
            return defaultId;
        }
    }

    public static int getKLineStyle(Context context) {
        if (kLineStyle == null) {
            // Only "1" selects KLineStyle.alternateStyle; any other stored text gives
            // KLineStyle.defaultStyle.
            kLineStyle = "1".equals(ConfigStore.getInstance(context).get(KEY_K_LINE_STYLE_VALUE)) ? KLineStyle.alternateStyle : KLineStyle.defaultStyle;
        }
        return kLineStyle;
    }

    /**
     * "1" and "2" are kept; anything else becomes 0.
     */
    public static int getShowAuction(Context context) {
        if (showAuction == null) {
            String value = ConfigStore.getInstance(context).get("show_auction_value");
            if ("1".equals(value)) {
                showAuction = 1;
            } else if ("2".equals(value)) {
                showAuction = 2;
            } else {
                showAuction = 0;
            }
        }
        return showAuction;
    }

    public static int getViceIndexNumber(Context context, boolean isK) {
        String key = isK ? KEY_VICE_INDEX_NUMBER_KLINE : KEY_VICE_INDEX_NUMBER_TREN;
        String value = indexConfig.containsKey(key) ? indexConfig.get(key) : ConfigStore.getInstance(context).get(key);
        indexConfig.put(key, value);
        // A missing or empty value counts as one vice index.
        return TextUtils.isEmpty(value) ? 1 : Integer.valueOf(value);
    }

    /**
     * Storage is read on every call and the result replaces appLight, so setAppLight compares
     * against the last value read or set.
     */
    public static boolean isAppLight(Context context) {
        String value = ConfigStore.getInstance(context).get("is_app_light");
        appLight = value != null && "1".equals(value);
        return appLight;
    }

    public static boolean isCanClickSwitchIndex(Context context) {
        if (canClickSwitchIndex == null) {
            canClickSwitchIndex = "1".equals(ConfigStore.getInstance(context).get("is_can_click_switch_index"));
        }
        return canClickSwitchIndex;
    }

    public static boolean isGlobalIndexHqExplained(Context context) {
        if (globalIndexHqExplained == null) {
            globalIndexHqExplained = "1".equals(ConfigStore.getInstance(context).get("global_index_hq_explained"));
        }
        return globalIndexHqExplained;
    }

    public static boolean isHkStockHqDisclaimed(Context context) {
        if (hkStockHqDisclaimed == null) {
            hkStockHqDisclaimed = "1".equals(ConfigStore.getInstance(context).get("hk_stock_hq_disclaimed"));
        }
        return hkStockHqDisclaimed;
    }

    public static boolean isShowAddOption(Context context) {
        if (showAddOption == null) {
            String value = ConfigStore.getInstance(context).get("is_show_add_option");
            // Missing counts as true; only a stored "0" or other text turns it off.
            showAddOption = value == null || "1".equals(value);
        }
        return showAddOption;
    }

    public static boolean isShowPoint(Context context) {
        if (showPoint == null) {
            showPoint = "1".equals(ConfigStore.getInstance(context).get("is_show_point"));
        }
        return showPoint;
    }

    public static boolean isShowConceptPlate(Context context) {
        if (showConceptPlate == null) {
            String value = ConfigStore.getInstance(context).get("is_show_concept_plate");
            showConceptPlate = value == null || "1".equals(value);
        }
        return showConceptPlate;
    }

    public static boolean isShowFastTrade(Context context) {
        if (showFastTrade == null) {
            String value = ConfigStore.getInstance(context).get("is_show_fast_trade");
            showFastTrade = value == null || "1".equals(value);
        }
        return showFastTrade;
    }

    public static boolean isShowGap(Context context) {
        if (showGap == null) {
            showGap = "1".equals(ConfigStore.getInstance(context).get("is_show_gap"));
        }
        return showGap;
    }

    public static boolean isShowHoldingCosts(Context context) {
        if (showHoldingCosts == null) {
            String value = ConfigStore.getInstance(context).get("is_show_holding_costs");
            showHoldingCosts = value == null || "1".equals(value);
        }
        return showHoldingCosts;
    }

    public static boolean isShowLhbIcon(Context context) {
        if (showLhbIcon == null) {
            String value = ConfigStore.getInstance(context).get("is_show_lhb_icon");
            showLhbIcon = value == null || "1".equals(value);
        }
        return showLhbIcon;
    }

    public static boolean isShowPriceCage(Context context) {
        if (showPriceCage == null) {
            String value = ConfigStore.getInstance(context).get("is_show_price_cage");
            showPriceCage = value == null || "1".equals(value);
        }
        return showPriceCage;
    }

    public static boolean isStockSlideGuided(Context context) {
        if (stockSlideGuided == null) {
            stockSlideGuided = "1".equals(ConfigStore.getInstance(context).get("stock_slide_guided"));
        }
        return stockSlideGuided;
    }

    public static boolean isUsStockHqExplained(Context context) {
        if (usStockHqExplained == null) {
            usStockHqExplained = "1".equals(ConfigStore.getInstance(context).get("us_stock_hq_explained"));
        }
        return usStockHqExplained;
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the activity's window, which keeps the display on only
     * while that window is visible.
     */
    public static void setKeepScreenOn(boolean enable, Activity activity) {
        Window window = activity.getWindow();
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The context is cast to Activity only after a successful write. A non-Activity context then
     * throws ClassCastException, after the new value is already saved and cached.
     */
    public static void setAppLight(Context context, boolean self) {
        if (appLight != null && appLight == self) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_app_light", self ? "1" : "0")) {
            appLight = self;
            setKeepScreenOn(appLight, (Activity) context);
        }
    }

    public static void setCanClickSwitchIndex(Context context, boolean canClickSwitchIndex) {
        if (MarketSettings.canClickSwitchIndex != null && MarketSettings.canClickSwitchIndex == canClickSwitchIndex) {
            return;
        }
        if (ConfigStore.getInstance(context).put("is_can_click_switch_index", canClickSwitchIndex ? "1" : "0")) {
            MarketSettings.canClickSwitchIndex = canClickSwitchIndex;
        }
    }

    /**
     * Builds the same key as getIndexCurrentId, so a later get returns this id from the cache.
     */
    public static void setIndexCurrentId(Context context, boolean isMainFixedType, int chartType, boolean isKline, int id) {
        String indexTypeKey = isMainFixedType ? "main_index_current_id" : "vice_index_current_id";
        String key = indexTypeKey + "_" + chartType + "_" + isKline;
        indexConfig.put(key, String.valueOf(id));
        ConfigStore.getInstance(context).put(key, String.valueOf(id));
    }
}
