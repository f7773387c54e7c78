/*
 * Callbacks for a load whose result arrives as a bitmap, with the placeholder and error drawables
 * passed through.
 */
package com.velrodor.base2.ui.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片加载回调接口
 *
 */
public interface UPImageLoadTarget {

     void onBitmapLoaded(Bitmap bitmap);

     void onBitmapFailed(Drawable errorDrawable);

     void onPrepareLoad(Drawable placeHolderDrawable);
}
