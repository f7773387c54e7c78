package com.velrodor.base2.ui.font;

import android.content.Context;

/**
 * 字号的配置文件
 */
public interface FontScaleConfig {
    /**
     * 获取当前系统支持的字号等级
     * @param context 上下文
     * @return 字号等级
     */
    int getSupportFontLevel(Context context);
    /**
     * 获取字号等级对应的字号
     * @param context 上下文
     * @param level 等级
     * @param oldSize 默认字号(sp)
     * @return 字号
     */
    float getScaledTextSize(Context context, int level, float oldSize);
    /**
     * 获取默认的字号等级
     * @param context 上下文
     * @return 字号等级
     */
    int getDefaultFontLevel(Context context);
}
