package com.velrodor.base2.ui.imageloader;

/**
 * 图片加载回调接口
 *
 */
public interface UPImageLoadCallback {

    /**
     * 图片加载成功
     */
    void onSuccess();

    /**
     * 图片加载失败
     */
    void onError();
}
