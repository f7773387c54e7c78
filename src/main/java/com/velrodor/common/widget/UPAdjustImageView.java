/*
 * Sizes an image view to the full width its parent offers and a height that keeps the drawable's
 * aspect ratio, using ImageView's own measuring when no drawable is set.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 根据图片的宽高比调整自身高度的ImageView，宽度取测量规格中的尺寸。
 */
public class UPAdjustImageView extends AppCompatImageView {
    public UPAdjustImageView(@NonNull Context context) {
        super(context);
    }

    public UPAdjustImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UPAdjustImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is rounded up: width 1000 with a 300×200 drawable gives ceil(666.67) = 667.
            setMeasuredDimension(width, (int) Math.ceil(1.0f * width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
        }
    }
}
