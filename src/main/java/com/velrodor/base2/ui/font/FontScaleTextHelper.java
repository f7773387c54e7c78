/*
 * Applies font levels to a text view. It keeps the view's FontScaleState and, on attach, caps the
 * level using the context or global config and every FontScaleContainer ancestor. It writes sizes
 * back through TextSizeCallback. Each size comes from FontScaleUtils.computeTextSize, with the
 * base size and unit set by setBaseTextSize. A maxLevel of 0 disables scaling.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

/**
 * 文字控件的字号缩放辅助类
 */
public class FontScaleTextHelper {
    private final Context context;
    private final FontScaleState state;
    private final TextSizeCallback callback;

    FontScaleTextHelper(Context context, FontScaleState state, TextSizeCallback callback) {
        this.context = context;
        this.state = state;
        this.callback = callback;
    }

    private float getCurrentTextSize() {
        // Without a callback, the stored base size stands in for the view's current size.
        return callback != null ? callback.callGetTextSize() : state.baseTextSize;
    }

    private void applyTextSize(int unit, float size) {
        if (callback != null) callback.callSetTextSize(unit, size);
    }

    public int getMaxLevel() {
        return state.maxLevel;
    }

    /**
     * max stays 0 if neither the context nor the manager provides a config, which disables
     * scaling. The smallest cap among the view, the config and its container ancestors wins: own
     * cap 5, configured 4 and ancestor 2 give 2. The walk stops early at 0; otherwise the default
     * level is applied.
     */
    public void attach(Context context, View view) {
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
        state.maxLevel = Math.min(state.maxLevel, max);
        if (state.maxLevel == 0) return;
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof FontScaleContainer) {
                state.maxLevel = Math.min(((FontScaleContainer) parent).getSupportFontLevel(), state.maxLevel);
                if (state.maxLevel == 0) return;
            }
            parent = parent.getParent();
        }
        updateLevel(def);
    }

    public boolean isEnabled() {
        return state.maxLevel > 0;
    }

    public boolean updateLevel(int newLevel) {
        // Returns true and changes nothing when the level is above a cap of 0 or 1; larger caps
        // clamp the level instead, for example cap 3 and level 5 give 3.
        if (newLevel > state.maxLevel && state.maxLevel < 2) {
            return true;
        }
        newLevel = Math.min(newLevel, state.maxLevel);
        if (newLevel == state.currentLevel) return false;
        state.currentLevel = newLevel;
        // The view's current size, in px from the callback, is the source for a config-computed
        // increment. The unit is whatever computeTextSize left in currentUnit for levels above 0,
        // and the base unit at level 0.
        final float newTextSize = FontScaleUtils.computeTextSize(context, state, getCurrentTextSize());
        applyTextSize(state.currentLevel > 0 ? state.currentUnit : state.baseUnit, newTextSize);
        return false;
    }

    public void setBigFontSize(int level, float bigTextSize) {
        FontScaleUtils.cacheScaledSize(state, level, bigTextSize);
    }

    /**
     * Replaces maxLevel outright; 0 disables scaling, and a later attach can only lower the value.
     */
    public void setLevel(int level) {
        state.maxLevel = level;
    }

    /**
     * Stores the new base, then reapplies the size for the current level, so at level 0 the view
     * gets exactly this size and unit.
     */
    public void setBaseTextSize(int unit, float size) {
        state.baseTextSize = size;
        state.baseUnit = unit;
        applyTextSize(unit, FontScaleUtils.computeTextSize(context, state, callback.callGetTextSize()));
    }

    public interface TextSizeCallback {
        float callGetTextSize();

        void callSetTextSize(int unit, float size);
    }
}
