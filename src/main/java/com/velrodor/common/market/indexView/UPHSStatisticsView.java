/*
 * Draws a rounded bar split into up to three coloured segments whose widths follow three counts,
 * separated by slanted dividers. setValues stores the counts and invalidates; onDraw clips to the
 * padded area and calls drawBars, which recomputes size-dependent fields from the current size.
 * Segments are painted left to right: the leftmost non-zero one fills the whole bar, and each
 * later one paints over it from its divider to the right end. A total of zero or less paints only
 * the background bar.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;

public class UPHSStatisticsView extends View {
    private final int defaultWidth = 100;
    private final int defaultHeight = 10;
    private final int defaultSlantWidth = 8;
    private final int defaultBackgroundColor = 0xffcccccc;
    private final int defaultStrokeColor = 0xffFFFFFF;
    private final int defaultFirstColor = 0xffff0000;
    private final int defaultMiddleColor = 0xff888888;
    private final int defaultRightColor = 0xff00ff00;
    private RectF bounds;
    private Paint fillPaint;
    private Paint strokePaint;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Defaults only until drawBars overwrites width, height, radius, minBarWidth and slantOffset
     * from the padded view size on each draw.
     */
    int width = defaultWidth;
    int height = defaultHeight;
    int radius = defaultHeight / 2;
    /**
     * Every segment gets at least this width, equal to the bar height, so small counts stay
     * visible.
     */
    int minBarWidth = defaultHeight;
    /**
     * Horizontal lean of a divider from top to bottom; it equals the height, so dividers lean at
     * 45 degrees.
     */
    int slantOffset = defaultHeight;
    int slantWidth = defaultSlantWidth;
    @ColorInt
    int backgroundColor = defaultBackgroundColor;
    @ColorInt
    int firstColor = defaultFirstColor;
    @ColorInt
    int middleColor = defaultMiddleColor;
    @ColorInt
    int rightColor = defaultRightColor;
    @ColorInt
    int strokeColor = defaultStrokeColor;

    /**
     * Pixel widths from the latest drawBars; the divider positions are built from them.
     */
    int firstWidth;
    int secondWidth;
    int thirdWidth;

    /**
     * -1 ensures that the first setValues call, even (0, 0, 0), counts as a change and triggers a
     * redraw.
     */
    int firstValue = -1;
    int secondValue = -1;
    int thirdValue = -1;

    public UPHSStatisticsView(Context context) {
        this(context, null);
    }

    /**
     * Paints a parallelogram slantWidth wide in the divider colour; its bottom edge is shifted
     * left by slantOffset.
     */
    private void drawSlant(Canvas canvas, float left) {
        canvas.save();
        canvas.translate(left, 0);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(slantWidth, 0);
        path.lineTo(slantWidth - slantOffset, height);
        path.lineTo(-slantOffset, height);
        canvas.drawPath(path, this.strokePaint);
        canvas.restore();
    }

    /**
     * Draws the first segment across the whole bar; the middle and right segments, if any, are
     * painted over its right part.
     */
    private boolean drawLeftSegment(Canvas canvas) {
        if (firstValue <= 0) {
            return false;
        }
        drawRoundRect(canvas, firstColor);
        return true;
    }

    /**
     * When isEnd is true, no earlier segment was drawn, so the middle segment fills the whole bar;
     * otherwise it starts at a divider placed radius + firstWidth from the left.
     */
    private boolean drawMiddleSegment(Canvas canvas, boolean isEnd) {
        if (secondValue <= 0) {
            return false;
        }
        if (isEnd) {
            drawRoundRect(canvas, middleColor);
        } else {
            int left = radius + firstWidth;
            float fLeft = (float) Math.floor(left);
            drawSlant(canvas, fLeft);
            drawRoundEnd(canvas, fLeft + slantWidth, middleColor);
        }
        return true;
    }

    /**
     * One Path shared by all drawing helpers; each resets it before use.
     */
    private Path path;


    /**
     * Fills from left to the right end with a round cap. The arc at 270 degrees, sweeping 180,
     * traces the right half-circle from top to bottom. The closing line to -slantOffset gives a
     * left edge that follows the divider's lean.
     */
    private void drawRoundEnd(Canvas canvas, float left, @ColorInt int color) {
        canvas.save();
        canvas.translate(left, 0);
        fillPaint.setColor(color);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width - left - radius, 0f);
        RectF arcRect = new RectF(width - left - radius * 2, 0, width - left, height);
        path.arcTo(arcRect, 270f, 180f);
        path.lineTo(-slantOffset, height);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }

    private void drawRightSegment(Canvas canvas, boolean isEnd) {
        if (thirdValue <= 0) {
            return;
        }
        if (isEnd) {
            drawRoundRect(canvas, rightColor);
        } else {
            // Dividers that come before the right one, e.g. all three counts non-zero gives
            // getDivideCount() 2, so one earlier divider, and left = radius + firstWidth +
            // secondWidth + slantWidth.
            int divideCount = getDivideCount() == 0 ? 0 : getDivideCount() - 1;
            int left = radius + (firstValue == 0 ? 0 : firstWidth) + (secondValue == 0 ? 0 : secondWidth) + divideCount * slantWidth;
            float fleft = (float) Math.floor(left);
            drawSlant(canvas, fleft);
            drawRoundEnd(canvas, fleft + slantWidth, rightColor);
        }
    }

    /**
     * Fills the full padded bounds as a pill whose corner radius is half the height.
     */
    private void drawRoundRect(Canvas canvas, @ColorInt int color) {
        fillPaint.setColor(color);
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }


    /**
     * Resource colours replace the default constants at construction; the divider paint colour is
     * fixed here, and fillPaint's colour is set per draw call.
     */
    private void initColors(Context context) {
        this.backgroundColor = ContextCompat.getColor(context, ColorIds.hs_statistics_empty);
        this.strokeColor = ContextCompat.getColor(context, ColorIds.hs_statistics_divider);
        this.firstColor = ContextCompat.getColor(context, ColorIds.hs_statistics_first);
        this.middleColor = ContextCompat.getColor(context, ColorIds.hs_statistics_middle);
        this.rightColor = ContextCompat.getColor(context, ColorIds.hs_statistics_last);
        fillPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
    }

    /**
     * Number of dividers: non-zero counts minus one, or 0 when all are zero; (5, 0, 3) gives 1.
     */
    private int getDivideCount() {
        int divideCount = firstValue == 0 ? 0 : 1;
        divideCount += secondValue == 0 ? 0 : 1;
        divideCount += thirdValue == 0 ? 0 : 1;
        return divideCount == 0 ? divideCount : divideCount - 1;
    }


    public UPHSStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHSStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();

        initColors(context);
    }


    /**
     * 返回不包含上下边距的视图高度，单位为像素（px）
     *
     * @return 不包含上下边距的高度
     */
    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 返回不包含左右边距的视图宽度，单位为像素（px）
     *
     * @return 不包含左右边距的宽度
     */
    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * EXACTLY uses the given size; otherwise defaultHeight plus padding, capped by the size under
     * AT_MOST.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            result = defaultHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * Same rule as measureHeight: with AT_MOST 80 and no padding, the default 100 is capped to 80.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            result = defaultWidth + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * Sizes are taken from the view on every draw, so layout changes need no extra call.
     */
    private void drawBars(Canvas canvas) {
        height = getHeightWithoutPadding();
        width = getWidthWithoutPadding();
        radius = height / 2;
        minBarWidth = height;
        slantOffset = height;

        bounds = new RectF(0, 0, width, height);
        float total = firstValue + secondValue + thirdValue;
        if (total <= 0) {
            drawRoundRect(canvas, backgroundColor);
            return;
        }

        // Space for the segments after dividers, minus a minimum width for each of the (dividers +
        // 1) segments. For example, width 200, height 10 and values (30, 10, 60) give 184, then
        // 154, so peak is 1.54 per unit and the widths are 56, 25 and 102.
        int maxValWidth = width - getDivideCount() * slantWidth;
        int maxWidth = maxValWidth - (getDivideCount() + 1) * minBarWidth;

        float peak = maxWidth / total;

        firstWidth = (int) (peak * firstValue) + minBarWidth;
        secondWidth = (int) (peak * secondValue) + minBarWidth;
        thirdWidth = (int) (peak * thirdValue) + minBarWidth;

        // Each isEnd flag is true when no earlier segment was painted, so whichever non-zero
        // segment comes first gets both rounded ends.
        boolean isDrawLeft = drawLeftSegment(canvas);
        boolean isDrawMiddle = drawMiddleSegment(canvas, !isDrawLeft);
        drawRightSegment(canvas, !isDrawLeft & !isDrawMiddle);
    }

    public void setValues(int first, int second, int third) {
        // Identical values skip invalidate, avoiding a redundant redraw.
        if (firstValue == first && secondValue == second && thirdValue == third) {
            return;
        }
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // Clipping to the content area and translating by the padding lets drawBars work in
        // coordinates from 0 to the padded width and height.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawBars(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
}
