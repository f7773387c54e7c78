/*
 * Per-view scaling state shared by FontScaleUtils and FontScaleTextHelper: base size and unit,
 * fixed px sizes per level, cached sp increments per level, the level cap and the current level.
 */
package com.velrodor.base2.ui.font;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * 文字控件的字号缩放状态值
 */
public class FontScaleState {
    public float baseTextSize;
    public int baseUnit;

    /**
     * 控制各个字号等级对应的值
     */
    public SparseIntArray levelSizes = new SparseIntArray();

    /**
     * 当前取的字号单位
     */
    public int currentUnit = 0;
    public float scaleFactor = 0f;
    //各字号等级缓存的字体大小
    public SparseArray<Float> scaledSizes = new SparseArray<>();
    /**
     * 支持的最大缩放等级
     */
    public int maxLevel = 99;
    /**
     * 当前缩放等级
     */
    public int currentLevel = 0;
}
