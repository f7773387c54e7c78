/*
 * Size computation and attribute parsing for the font-scale text views. parseState builds a
 * FontScaleState from XML. computeTextSize picks the size for state.currentLevel from a fixed
 * per-level px size, a cached increment, or an increment fetched from a FontScaleContext or
 * FontScaleManager, and records the unit to use in state.currentUnit. pxToSp and spToPx convert
 * between the view's px size, sp and the base unit.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.velrodor.market.ViewIds;

/**
 * 字体缩放算法和属性解析
 */
public class FontScaleUtils {

    /**
     * 根据当前等级计算文字大小
     *
     * @param context     当前文字控件的 context
     * @param state       当前文字控件持有的状态
     * @param originalDip 当前字号像素值
     * @return 计算后需要调整到的文字大小
     */
    public static float computeTextSize(Context context, FontScaleState state, float originalDip) {
        int level = state.currentLevel;
        if (level == 0) {
            // level=0, 读取设置的默认字体大小
            return state.baseTextSize;
        } else {
            // A fixed px size from attributes wins over any configured increment and switches the
            // unit to px.
            if (state.levelSizes.get(level) > 0) {
                // 使用属性中为该等级配置的固定像素大小
                state.currentUnit = TypedValue.COMPLEX_UNIT_PX;
                return state.levelSizes.get(state.currentLevel);
            } else { // 根据具体字体大小生成相应的配置
                // Config is queried only while a level has no cached value. A positive result is
                // cached; a missing or non-positive result is requested again on the next call.
                // originalDip is in px and is converted to sp before the query.
                if (state.scaledSizes.get(state.currentLevel) == null) {
                    if (context instanceof FontScaleContext) {
                        FontScaleContext fontScaleContext = (FontScaleContext) context;
                        final float scaledDip = fontScaleContext.getScaledTextSize(state.currentLevel, pxToSp(context, originalDip));
                        cacheScaledSize(state, state.currentLevel, scaledDip);
                    } else if (FontScaleManager.getInstance().isConfigured()) {
                        cacheScaledSize(state, state.currentLevel, FontScaleManager.getInstance().getScaledTextSize(context, state.currentLevel, pxToSp(context, originalDip)));
                    }
                }
                // The cached value is an sp increment added to the base size, converted into the
                // base unit. For example, base 14 in SP with increment 2 gives 16 SP; base 42 in
                // PX with scaledDensity 3 gives 42 + 6 = 48 PX.
                state.currentUnit = state.baseUnit;
                if (state.scaledSizes.get(state.currentLevel) != null && state.scaledSizes.get(state.currentLevel) > 0) { // 已经计算出结果了,直接返回结果
                    return state.baseTextSize + spToPx(context, state.scaledSizes.get(state.currentLevel), state.baseUnit);
                } else {
                    // No usable increment, so the base size is kept.
                    return state.baseTextSize;
                }
            }
        }
    }

    /**
     * 解析文字控件的属性,保存到状态值中
     *
     * @param attrs       属性
     * @param defaultSize 默认文字的大小
     * @return 文字控件属性的原始状态
     */
    public static FontScaleState parseState(Context context, @Nullable AttributeSet attrs, float defaultSize) {
        // Without attributes, the state keeps its defaults: maxLevel 99 and no per-level sizes.
        FontScaleState state = new FontScaleState();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ViewIds.FontScaleTextView);
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel1)) {
                // Level 1's size also fills level 2. When textSizeLevel2 is present, the next
                // block replaces it, because SparseIntArray.append falls back to put for an
                // existing key.
                state.levelSizes.append(1, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel1, 0));
                state.levelSizes.append(2, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel1, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel2)) {
                state.levelSizes.append(2, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel2, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel3)) {
                state.levelSizes.append(3, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel3, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel4)) {
                state.levelSizes.append(4, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel4, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel5)) {
                state.levelSizes.append(5, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel5, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel6)) {
                state.levelSizes.append(6, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel6, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_textSizeLevel7)) {
                state.levelSizes.append(7, a.getDimensionPixelSize(ViewIds.FontScaleTextView_textSizeLevel7, 0));
            }
            if (a.hasValue(ViewIds.FontScaleTextView_maxFontLevel)) {
                state.maxLevel = a.getInt(ViewIds.FontScaleTextView_maxFontLevel, 99);
            }
            a.recycle();
        }
        // Set for every view, including those built without attributes.
        state.baseTextSize = defaultSize;
        // The caller in this package passes TextView.getTextSize(), a px value, hence the PX unit.
        state.baseUnit = TypedValue.COMPLEX_UNIT_PX;
        return state;
    }

    /**
     * 将像素转换为SP
     *
     * @param context 上下文
     * @param px      像素
     * @return SP
     */
    public static float pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale; a zero value returns px unchanged. For
        // example, 42 px at 3.0 gives 14 sp.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        if (fontScale != 0) {
            return px / fontScale;
        }
        return px;
    }

    /**
     * 按单位换算字号: 将 sp 值换算为 unit 单位的值
     *
     * @param context 上下文
     * @param sp      字号值
     * @param unit    单位
     * @return 换算后的值
     */
    public static float spToPx(Context context, float sp, int unit) {
        // Converts the sp value to px, then divides by the px size of one unit.
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        // An unknown unit makes applyDimension return 0, and the sp value is then returned
        // unchanged. For example, 2 sp at scaledDensity 3 is 6 px; one PX unit is 1 px, so the
        // result is 6.
        final float unitPx = TypedValue.applyDimension(unit, 1, context.getResources().getDisplayMetrics());
        if (unitPx > 0) {
            return px / unitPx;
        }
        return sp;
    }

    /**
     * 缓存指定的字号等级对应的字号值
     *
     * @param state     状态值
     * @param level     字号等级
     * @param textSizes 字号值
     */
    public static void cacheScaledSize(FontScaleState state, int level, float textSizes) {
        // Nothing is cached while scaling is off, and non-positive values are dropped, so
        // computeTextSize keeps falling back to the base size or the config.
        if (state.maxLevel == 0) return;
        if (textSizes > 0) {
            state.scaledSizes.append(level, textSizes);
        }
    }
}
