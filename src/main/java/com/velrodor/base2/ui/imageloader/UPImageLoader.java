/*
 * Wraps one Glide request in a fluent builder: a static load factory picks the source, chained
 * calls merge options or listeners into that request, and into or get starts it. Results reach
 * callers through UPImageLoadCallback via a Glide listener, or through UPImageLoadTarget via a
 * custom view target. The listener installed by listener() and that target read the instance's
 * callback fields when events arrive, so clear can silence them.
 */
package com.velrodor.base2.ui.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

import com.bumptech.glide.request.transition.Transition;

import resources.IdRes2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载类
 */
@SuppressLint("CheckResult")
public final class UPImageLoader {
    public static boolean ignoreHttps = true;
    private RequestBuilder<Drawable> mRequestBuilder;
    private RequestManager mRequestManager;
    private UPImageLoadCallback mCallback;
    private UPImageLoadTarget mTarget;
    private boolean mSizeOverride = false;
    /**
     * Forwards to whatever mCallback holds when Glide reports; returning false lets Glide still
     * show the image or error drawable itself.
     */
    private final RequestListener<Drawable> mInternalRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (mCallback != null) {
                mCallback.onError();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (mCallback != null) {
                mCallback.onSuccess();
            }
            return false;
        }
    };
    private static volatile boolean sInited = false;
    /**
     * Sets Glide's view tag id once per process. Double-checked locking on the volatile sInited
     * keeps concurrent first loads from calling setTagId twice, and every factory runs this before
     * creating a request.
     */
    private UPImageLoader(Context context) {
        if (!sInited) {
            synchronized (UPImageLoader.class) {
            if (!sInited) {
                ViewTarget.setTagId(IdRes2.a);
                sInited = true;
            }
            }
        }
    }

    /**
     * Asks for the source's original size when the view has no layout params or a non-positive
     * width or height, e.g. WRAP_CONTENT (-2) or MATCH_PARENT (-1) in either dimension; because
     * this goes through resize, later into calls on this loader skip the check.
     */
    private void checkParams(ImageView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = layoutParams == null ? 0 : layoutParams.width;
        int height = layoutParams == null ? 0 : layoutParams.height;
        if (width <= 0 || height <= 0) {
            resize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }

    public static void ignoreHttps(boolean ignore) {
        UPImageLoader.ignoreHttps = ignore;
    }

    /**
     * Each factory binds a fresh loader to the context's request manager and creates the request;
     * nothing loads until into or get.
     */
    public static UPImageLoader load(Context context, int rrsId) {
        UPImageLoader image = new UPImageLoader(context);
        image.mRequestManager = Glide.with(context);
        image.mRequestBuilder = image.mRequestManager.load(rrsId);

        return image;
    }

    /**
     * An empty or null url becomes a null model, which Glide reports as a failed load; an
     * IllegalArgumentException from load falls back to the same null model.
     */
    public static UPImageLoader load(Context context, String url) {
        UPImageLoader image = new UPImageLoader(context);
        image.mRequestManager = Glide.with(context);
        try {
            image.mRequestBuilder = image.mRequestManager.load(TextUtils.isEmpty(url) ? null : url);
        } catch (IllegalArgumentException e) {
            image.mRequestBuilder = image.mRequestManager.load((String) null);
        }

        return image;
    }

    public static UPImageLoader load(Context context, Uri uri) {
        UPImageLoader image = new UPImageLoader(context);
        image.mRequestManager = Glide.with(context);
        image.mRequestBuilder = image.mRequestManager.load(uri);

        return image;
    }

    public static UPImageLoader load(Context context, File file) {
        UPImageLoader image = new UPImageLoader(context);
        image.mRequestManager = Glide.with(context);
        image.mRequestBuilder = image.mRequestManager.load(file);

        return image;
    }

    /**
     * Merges the options into the held request; later settings of the same option replace earlier
     * ones.
     */
    public UPImageLoader apply(@NonNull BaseRequestOptions<?> requestOptions) {
        mRequestBuilder.apply(requestOptions);
        return this;
    }

    /**
     * Nulls the callback fields first so events from the cancelled request reach no caller, then
     * has Glide cancel and release the view's load.
     */
    public void clear(ImageView view) {
        mCallback = null;
        mTarget = null;
        mRequestManager.clear(view);
    }

    /**
     * Only ARGB_8888 asks for full colour; any other value, including null, prefers RGB_565.
     */
    public UPImageLoader config(Bitmap.Config config) {
        RequestOptions requestOptions = new RequestOptions();
        if (config == Bitmap.Config.ARGB_8888) {
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        } else {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        }
        mRequestBuilder.apply(requestOptions);
        return this;

    }

    public UPImageLoader error(int errorResId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(errorResId);
        mRequestBuilder.apply(requestOptions);

        return this;
    }

    public UPImageLoader error(Drawable errorDrawable) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(errorDrawable);
        mRequestBuilder.apply(requestOptions);

        return this;
    }

    /**
     * Blocks the calling thread until the load finishes; any failure, interruption or Glide's
     * refusal to block on the main thread is caught and yields null.
     */
    public Drawable get() {
        try {
            return  mRequestBuilder.submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public UPImageLoader into(ImageView view) {
        if (!mSizeOverride) {
            checkParams(view);
        }
        mRequestBuilder.into(view);
        return this;
    }

    /**
     * Loads through InternalViewTarget, which hands results to the target instead of setting the
     * view's drawable; a null target starts no load.
     */
    public UPImageLoader into(ImageView view, final UPImageLoadTarget target) {
        if (!mSizeOverride) {
            checkParams(view);
        }
        this.mTarget = target;
        if (target != null) {
           mRequestBuilder.into(new InternalViewTarget(view));
        }
        return this;
    }

    /**
     * A null callback means a plain into. Otherwise this listener replaces any listener on the
     * builder, including the one from listener(), and captures the callback directly, so clear
     * does not silence it.
     */
    public UPImageLoader into(ImageView view, final UPImageLoadCallback callback) {
        if (callback == null) {
            into(view);
            return this;
        }
        if (!mSizeOverride) {
            checkParams(view);
        }

        mRequestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess();
                return false;
            }
        }).into(view);
        return this;
    }

    /**
     * Installs the shared listener for a non-null callback and removes the builder's listener for
     * null; the callback itself lives in mCallback.
     */
    public UPImageLoader listener(UPImageLoadCallback callback) {
        this.mCallback = callback;
        if (callback != null) {
            mRequestBuilder.listener(mInternalRequestListener);
        } else {
            mRequestBuilder.listener(null);
        }

        return this;
    }

    public UPImageLoader placeholder(int placeHolderResId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeHolderResId);
        mRequestBuilder.apply(requestOptions);

        return this;
    }

    public UPImageLoader placeholder(Drawable placeHolderDrawable) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(placeHolderDrawable);
        mRequestBuilder.apply(requestOptions);

        return this;
    }

    /**
     * Fixes the decoded size, for example 200 by 200 pixels, and sets mSizeOverride so into no
     * longer reads the view's layout params.
     */
    public UPImageLoader resize(int width, int height) {
        this.mSizeOverride = true;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(width, height);
        mRequestBuilder.apply(requestOptions);

        return this;
    }

    /**
     * Displays nothing itself; each event goes to mTarget as read at that moment, and a null
     * mTarget drops it.
     */
    private class InternalViewTarget extends CustomViewTarget<ImageView, Drawable> {

        InternalViewTarget(@NonNull ImageView view) {
            super(view);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (mTarget != null) {
                mTarget.onBitmapFailed(errorDrawable);
            }
        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {

        }

        @Override
        protected void onResourceLoading(@Nullable Drawable placeholder) {
            if (mTarget != null) {
                mTarget.onPrepareLoad(placeholder);
            }
        }

        /**
         * A BitmapDrawable gives its bitmap and a GIF its first frame; any other drawable type
         * produces no callback.
         */
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
            if (mTarget != null) {
                if (resource instanceof BitmapDrawable) {
                    mTarget.onBitmapLoaded(((BitmapDrawable) resource).getBitmap());
                } else if (resource instanceof GifDrawable) {
                    mTarget.onBitmapLoaded(((GifDrawable) resource).getFirstFrame());
                }
            }
        }
    }
}
