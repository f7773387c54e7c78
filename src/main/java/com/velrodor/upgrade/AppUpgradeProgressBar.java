/*
 * Draws a pill-shaped download button: an outlined rounded bar, filled in proportion to progress
 * while downloading and fully otherwise, with a centred label showing the percent or a status
 * text. setDownloadStatus changes the state and redraws only when the state differs.
 */
package com.velrodor.upgrade;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.StyleableAttrs;
import com.znz.goldfinger.R;

/**
 * APP升级进度条View
 *
 */
public class AppUpgradeProgressBar extends View {

    // 2: 下载中, 0: 完成, 1: 失败, 其他: 未开始
    private int status = -1;
    private int textSize;
    private int progressColor;
    private int textColor;
    private int trackColor;
    private Rect textBounds = new Rect();
    private float progress = 0;
    private float maxProgress = 100;
    private String loadingText = "正在下载...";
    private RectF bounds = new RectF();
    private Paint paint = new Paint();

    public AppUpgradeProgressBar(Context context) {
        this(context, null);
    }

    public AppUpgradeProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // Attribute indices follow StyleableAttrs.upgradeProgressBar. Unset attributes fall back
        // to a text size of 0 and to green, black and white colours. The TypedArray must be
        // recycled after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.upgradeProgressBar);
        textSize = ta.getDimensionPixelSize(3, 0);
        progressColor = ta.getColor(2, 0xFF00FF00);
        textColor = ta.getColor(0, 0xFF000000);
        trackColor = ta.getColor(1, 0xFFFFFFFF);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // y is half the height. It serves as the corner radius and as the width of each rounded
        // end cap.
        float y = getHeight() / 2f;
        //drawback
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);//空心矩形
        paint.setStrokeWidth(2);
        canvas.drawRoundRect(bounds, y, y, paint);
        paint.setStyle(Paint.Style.FILL);
        float ratio = progress / maxProgress;
        // Outside the downloading state the fill covers the whole bar, so the label sits on a
        // solid background.
        if (status != 2) {
            ratio = 1f;
        }
        float distance = ratio * getWidth();
        //draw progress
        if (distance <= y) {
            bounds.set(0, 0, y * 2, getHeight());
            float angle = distance / y;
            canvas.drawArc(bounds, -180f - 90f * angle, 180f * angle, false, paint);
        } else if (distance > y && distance <= getWidth() - y) {
            bounds.set(0, 0, y * 2, getHeight());
            canvas.drawArc(bounds, -270f, 180f, false, paint);
            bounds.set(y, 0, distance, getHeight());
            canvas.drawRect(bounds, paint);
        } else {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(bounds, y, y, paint);
            //draw back
            paint.setColor(trackColor);
            bounds.set(distance, 0, getWidth(), getHeight());
            float startAngle = -(getWidth() - distance) / y * 90f;
            float sweepAngle = (getWidth() - distance) / y * 180f;
            canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        }

        //draw text
        paint.setTextSize(textSize);
        // When not downloading, the label uses trackColor so it stands out against the full fill.
        paint.setColor(status == 2 ? textColor : trackColor);
        String text;
        if (status == 2) {
            // The percent is truncated, so a ratio of 0.375 shows 37%.
            text = loadingText + (int) (ratio * 100f) + "%";
        } else if (status == 0) {
            text = getResources().getString(R.string.up_common_upgrade_finish);
        } else if (status == 1) {
            text = getResources().getString(R.string.up_common_upgrade_retry);
        } else {
            text = getResources().getString(R.string.up_common_upgrade_start);
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Centred horizontally; the baseline sits half the text height below the middle, which
        // centres the text vertically.
        canvas.drawText(text, (getWidth() - textBounds.width()) / 2f, (getHeight() + textBounds.height()) / 2f, paint);
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setDownloadStatus(int status) {
        if (this.status != status) {
            this.status = status;
            postInvalidate();
        }
    }
}
