/*
 * Snapshot of an image view's rectangles, zoom, rotation, pivot and scale type at one moment.
 */
package com.velrodor.common.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 图像状态信息类
 */
public class ImageState {

    /**
     * 图像初始时的矩形框区域（位图自身的宽带）
     */
    RectF baseRect = new RectF();

    /**
     * 图像在view中的显示矩形框区域（经过缩放、旋转和移动后的矩形坐标）
     */
    RectF displayRect = new RectF();

    /**
     * view的矩形坐标
     */
    RectF viewRect = new RectF();

    RectF supportRect = new RectF();

    /**
     * 当前缩放值
     */
    float zoom;

    /**
     * 当前旋转角度
     */
    float rotation;

    PointF pivot = new PointF();

    /**
     * 当前ScaleType状态
     */
    ImageView.ScaleType scaleType;

    /**
     * RectF.set and PointF.set copy the values into this object's own instances, so later changes
     * to the passed rectangles or pivot do not alter the snapshot.
     */
    public ImageState(RectF baseRect, RectF displayRect, RectF viewRect, RectF supportRect,
                      PointF pivot, float zoom, float rotation, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.displayRect.set(displayRect);
        this.viewRect.set(viewRect);
        this.zoom = zoom;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.supportRect.set(supportRect);
        this.pivot.set(pivot);
    }
}
