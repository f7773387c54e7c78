/*
 * Draws a red badge over the top-right corner of an icon that sits above a label, either as a
 * plain dot or as a count. The badge is painted in dispatchDraw after the children, using one
 * GradientDrawable and one Paint prepared in the constructor.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.DimenRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

/**
 * 带角标的图标文字视图
 */

public class UPOptionalBadgeView extends LinearLayout {

    private ImageView iconView;

    private TextView textView;

    private Paint textPaint;

    private GradientDrawable backgroundDrawable;

    /**
     * 2 draws a dot, 1 draws the count when count > 0, and any other value draws nothing; it
     * starts at 0, so no badge shows by default.
     */
    private int badgeMode = 0;

    private int count = 0;

    /**
     * Badge dimensions in pixels: minWidth sets the count badge's minimum width and height, and
     * minHeight sets the dot's diameter.
     */
    private int minWidth;

    private int minHeight;

    public UPOptionalBadgeView(Context context) {
        this(context, null);
    }

    public UPOptionalBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPOptionalBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout is attached directly to this LinearLayout, so iconView and textView
        // are its descendants.
        LayoutInflater.from(context).inflate(LayoutRes2.badgeLayout, this);

        iconView = findViewById(OptionalViewIds.iconViewId);
        textView = findViewById(OptionalViewIds.textViewId);

        Resources res = context.getResources();
        int textSize = res.getDimensionPixelSize(DimenRes2.badgeTextSize);
        minWidth = res.getDimensionPixelSize(DimenRes2.badgeMinWidth);
        minHeight = res.getDimensionPixelSize(DimenRes2.badgeMinHeight);
        int strokeWidth = res.getDimensionPixelSize(DimenRes2.badgeStrokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(0xFFF54646);
        backgroundDrawable.setStroke(strokeWidth, 0xFFFFFFFF);
    }

    /**
     * Caps the displayed number at three characters. Example: 150 gives "99+", and 7 gives "7".
     */
    private String getBadgeText() {
        if (count > 99) {
            return "99+";
        } else {
            return String.valueOf(count);
        }
    }

    public void setIconAndText(int iconRes, int nameRes) {
        iconView.setImageResource(iconRes);
        textView.setText(nameRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super places the badge on top of the icon and text.
        super.dispatchDraw(canvas);

        View child = iconView;
        // The anchor is the icon's top-right corner, shifted by this view's padding.
        int top = child.getTop() + getPaddingTop();
        int right = child.getRight() + getPaddingLeft();

        if (badgeMode == 2) {
            backgroundDrawable.setShape(GradientDrawable.OVAL);
            // The dot is centred horizontally on the icon's right edge and raised by a quarter of
            // its size. Example: minHeight 16 gives bounds right-8, top-4, right+8, top+12.
            backgroundDrawable.setBounds(right - minHeight / 2, top - minHeight / 4, right + minHeight / 2, top + minHeight * 3 / 4);
            backgroundDrawable.draw(canvas);
        } else if (badgeMode == 1 && count > 0) {
            String text = getBadgeText();
            float textWidth = textPaint.measureText(text);
            // Text width plus half of minWidth as padding. Example: minWidth 16 and a "5" 7px wide
            // give 15, so a 16px circle is drawn. A "99+" 20px wide gives 28, so a pill with
            // corner radius 8 is drawn.
            int drawWidth = (int) (textWidth + minWidth / 2.0f);
            if (drawWidth < minWidth) {
                backgroundDrawable.setShape(GradientDrawable.OVAL);
                drawWidth = minWidth;
            } else {
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawable.setCornerRadius(minWidth / 2);
            }
            backgroundDrawable.setBounds(right - drawWidth / 2, top - minWidth / 4, right + drawWidth / 2, top + minWidth * 3 / 4);
            backgroundDrawable.draw(canvas);

            Rect bounds = backgroundDrawable.getBounds();
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // Subtracting the average of ascent and descent centres the glyphs vertically on the
            // badge rectangle.
            int baseline = bounds.centerY() - (fontMetrics.descent + fontMetrics.ascent) / 2;
            canvas.drawText(text, bounds.centerX(), baseline, textPaint);
        }
    }
}
