/*
 * Shows an image that UPImageLoader fetches from a URL, optionally cropped to a circle. The view
 * is clickable from construction, so it takes presses even before a listener is set.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrodor.base2.ui.imageloader.UPImageLoader;

/**
 * Image button whose icon is loaded from a URL (for icons set by web pages), optionally cropped
 * to a circle.
 */
public class WebImageButton extends AppCompatImageView {
    private boolean mCircle;

    public WebImageButton(Context context) {
        this(context, null);
    }

    public WebImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setCircle(boolean circle) {
        // Read only when setImageUrl runs, so changing it does not reshape an icon that is already
        // loaded.
        mCircle = circle;
    }

    /**
     * Loads the icon at url; an empty url clears it.
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty is true for null as well, so both null and "" clear the icon
            // without starting a load.
            setImageDrawable(null);
            return;
        }
        UPImageLoader loader = UPImageLoader.load(getContext(), url);
        if (mCircle) {
            // The circle crop is applied as a bitmap transform before the image reaches this view.
            loader.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        }
        loader.into(this);
    }
}
