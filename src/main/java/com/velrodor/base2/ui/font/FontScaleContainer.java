package com.velrodor.base2.ui.font;

/**
 * 字号容器。该容器容纳的控件的字号等级不得超过容器支持的等级
 */
public interface FontScaleContainer {
    /**
     * 获取容器当前支持的字号等级
     * @return 字号等级
     */
    int getSupportFontLevel();
}
