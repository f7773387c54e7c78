/*
 * Configures Glide's disk cache as an internal-cache directory named up-image-cache capped at 50
 * MB (50 × 1024 × 1024 = 52,428,800 bytes), and registers no extra components.
 */
package com.velrodor.base2.ui.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * 图片加载缓存配置
 *
 */
public class UPImageLoadCache implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // UP图片缓存，大小最大50M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "up-image-cache", 50 * 1024 * 1024));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

}
