package com.velrodor.base2.ui.font;

/**
 * 字号上下文,用于业务方提供字号的配置
 */
public interface FontScaleContext {
    /**
     * 获取缩放后的字号
     *
     * @param level   字号等级
     * @param oldSize 字号默认值(sp)
     * @return 缩放后的字号
     */
    float getScaledTextSize(int level, float oldSize);

    /**
     * 字号的默认等级
     *
     * @return 等级
     */
    int getDefaultFontLevel();

    /**
     * 字号的最高等级
     *
     * @return 等级
     */
    int getSupportFontLevel();
}
