/*
 * A process-wide FontScaleConfig that forwards every query to the delegate passed to setDelegate.
 * With no delegate, each query returns 0, and the helpers check isConfigured before using it.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;

/**
 * 全局字号管理工具
 */
public class FontScaleManager implements FontScaleConfig {
    private static FontScaleManager instance;
    private FontScaleConfig delegate;

    /**
     * 返回单例对象
     * @return 对象
     */
    public static FontScaleManager getInstance() {
        // Created lazily on first use; the second null check inside the lock keeps two threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (FontScaleManager.class) {
                if (instance == null) {
                    instance = new FontScaleManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getSupportFontLevel(Context context) {
        return delegate != null ? delegate.getSupportFontLevel(context) : 0;
    }

    @Override
    public float getScaledTextSize(Context context, int level, float oldSize) {
        // A 0 returned here is dropped by cacheScaledSize, so the text keeps its base size.
        return delegate != null ? delegate.getScaledTextSize(context, level, oldSize) : 0;
    }

    @Override
    public int getDefaultFontLevel(Context context) {
        return delegate != null ? delegate.getDefaultFontLevel(context) : 0;
    }

    public boolean isConfigured() {
        return delegate != null;
    }

    /**
     * 设置全局字号配置
     * @param delegate 配置
     */
    public void setDelegate(FontScaleConfig delegate) {
        this.delegate = delegate;
    }
}
