/*
 * Resizes a layout's height by font level. Per-level heights come from XML attributes, and the
 * level cap comes from the attributes, a FontScaleContext context or the global FontScaleManager.
 * The chosen height is passed to the owning view through LayoutCallback. The owner calls
 * parseAttributes first, then applyFontLevel to lower maxLevel and apply the default level, then
 * applyLevelHeight on later level changes and reapplyHeight to put the stored height into new
 * LayoutParams. A maxLevel of 0 turns scaling off.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.velrodor.market.ViewIds;

/**
 * 用于根据字号，动态改变控件的大小
 */
class FontScaleLayoutHelper {
    private final Context context;
    private final LayoutCallback callback;
    /**
     * Height in px for level 0; it is also stored in heights under key 0.
     */
    private int defaultHeight;
    /**
     * Pixel height per level. SparseIntArray.get returns 0 for an unset level, and the steps below
     * treat 0 as "leave the height alone".
     */
    private SparseIntArray heights = new SparseIntArray();
    /**
     * Starts at 99 so the first Math.min in applyFontLevel takes the configured cap, unless the
     * maxFontLevel attribute set a lower one.
     */
    private int maxLevel = 99;
    /**
     * Starts at 0, so a request for level 0 before any other level changes nothing.
     */
    private int currentLevel = 0;

    public FontScaleLayoutHelper(Context context, LayoutCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void requestLayout() {
        if (callback != null) {
            callback.callRequestLayout();
        }
    }

    private void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (callback != null) {
            callback.callSetLayoutParams(params);
        }
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * max stays 0 when the context is not a FontScaleContext and the manager has no delegate,
     * which makes maxLevel 0 and leaves the height untouched. For example, an attribute cap of 3
     * and a configured cap of 5 give maxLevel 3, and then the default level is applied.
     */
    public void applyFontLevel(Context context, ViewGroup.LayoutParams params) {
        int max = 0;
        int def = 0;
        if (context instanceof FontScaleContext) {
            FontScaleContext fontScaleContext = (FontScaleContext) context;
            max = fontScaleContext.getSupportFontLevel();
            def = fontScaleContext.getDefaultFontLevel();
        } else if (FontScaleManager.getInstance().isConfigured()) {
            max = FontScaleManager.getInstance().getSupportFontLevel(context);
            def = FontScaleManager.getInstance().getDefaultFontLevel(context);
        }
        // Math.min keeps the cap from rising above one set earlier by attributes or setMaxLevel.
        maxLevel = Math.min(maxLevel, max);
        if (maxLevel == 0) {
            return;
        }
        applyLevelHeight(def, params);
    }

    public void parseAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ViewIds.FontScaleLayout);
        // Level 1's height is also stored for level 2, so level 2 falls back to it when
        // heightLevel2 is absent; when heightLevel2 is present, the next check overwrites it.
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel1)) {
            heights.put(1, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel1, 0));
            heights.put(2, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel1, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel2)) {
            heights.put(2, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel2, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel3)) {
            heights.put(3, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel3, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel4)) {
            heights.put(4, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel4, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel5)) {
            heights.put(5, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel5, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel6)) {
            heights.put(6, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel6, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel7)) {
            heights.put(7, a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel7, 0));
        }
        if (a.hasValue(ViewIds.FontScaleLayout_heightLevel0)) {
            defaultHeight = a.getDimensionPixelSize(ViewIds.FontScaleLayout_heightLevel0, 0);
            heights.put(0, defaultHeight);
        }
        if (a.hasValue(ViewIds.FontScaleLayout_maxFontLevel)) {
            // Replaces maxLevel outright, whatever it held before.
            maxLevel = a.getInt(ViewIds.FontScaleLayout_maxFontLevel, 99);
        }
        a.recycle();
    }

    public boolean isScaleDisabled() {
        return maxLevel == 0;
    }

    /**
     * 修改控件的大小为指定的字体大小
     *
     * @param level  字体等级
     * @param params LayoutParams
     * @return 请求的等级超出支持范围且支持等级小于2时返回 true
     */
    public boolean applyLevelHeight(int level, ViewGroup.LayoutParams params) {
        // Returns true without changing anything when the level is above a cap of 0 or 1, for
        // example maxLevel 1 and level 3. With cap 4 and level 6, the level is clamped to 4
        // instead.
        if (level > maxLevel && maxLevel < 2) {
            return true;
        }
        int newLevel = Math.min(level, maxLevel);
        if (newLevel == currentLevel) return false;
        // currentLevel is recorded before the height lookup, so a level with no configured height
        // still counts as current, and reapplyHeight then leaves params alone.
        currentLevel = newLevel;
        int lvHeight = heights.get(newLevel);
        if (lvHeight <= 0) return false;
        params.height = lvHeight;
        applyLayoutParams(params);
        requestLayout();
        return false;
    }

    /**
     * Writes the current level's height into the given params without requesting layout. Nothing
     * happens when scaling is off or that level has no positive height.
     */
    public void reapplyHeight(ViewGroup.LayoutParams params) {
        int lvHeight = heights.get(currentLevel);
        if (!isScaleDisabled() && lvHeight > 0) {
            params.height = lvHeight;
            applyLayoutParams(params);
        }
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * Implemented by the owning view to receive new params and relayout requests; both calls are
     * skipped when the callback is null.
     */
    public interface LayoutCallback {
        /**
         * 请求重新布局
         */
        void callRequestLayout();

        /**
         * 设置新的布局参数
         *
         * @param params ViewGroup.LayoutParams
         */
        void callSetLayoutParams(ViewGroup.LayoutParams params);
    }
}
