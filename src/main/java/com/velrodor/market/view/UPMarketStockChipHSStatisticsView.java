/*
 * Draws one rounded horizontal bar that splits its width between two values, x in colorX from the
 * left and y in colorY to its right. setValues stores the pair and invalidates, and each onDraw
 * clips to the padded area, then drawBars recomputes size, corner radius and segment widths from
 * the current content size. When neither value is positive the whole bar is drawn in the
 * background color. Otherwise x, if positive, first fills the whole bar, and y is painted over it
 * from a computed start to the right end, or across the whole bar when x is not positive.
 * Measuring falls back to a 100 by 10 content size plus padding when the parent gives no exact
 * size.
 */
package com.velrodor.market.view;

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

import app.res.ColorRes2;

public class UPMarketStockChipHSStatisticsView extends View {


    private final int defaultWidth = 100;
    private final int defaultHeight = 10;
    private final int defaultDividerWidth = 8;
    private final int colorGray = 0xFFCCCCCC;
    private final int colorWhite = 0xFFFFFFFF;
    private final int colorRed = 0xFFFF0000;
    private final int colorDarkGray = 0xFF888888;
    private final int colorGreen = 0xFF00FF00;

    /**
     * These start from the constant colors, but the constructor replaces them from color resources
     * before any drawing.
     */
    @ColorInt
    int colorBackground = colorGray;
    @ColorInt
    int colorX = colorRed;
    @ColorInt
    int colorDefault = colorDarkGray;
    @ColorInt
    int colorY = colorGreen;
    @ColorInt
    int colorBorder = colorWhite;

    private Paint paint;
    private Paint borderPaint;

    private Path path;
    private RectF barRect;

    int width = defaultWidth;
    int height = defaultHeight;
    /**
     * Half the bar height, so the ends become semicircles; drawBars recomputes it on every draw.
     */
    int radius = defaultHeight / 2;
    int dividerWidth = defaultDividerWidth; //分割块缝隙宽度
    /**
     * Each segment is given at least this much width, equal to the bar height after drawBars runs.
     */
    int minSegment = defaultHeight;

    int barHeight = defaultHeight;
    int xBarWidth;
    double xValue;
    int yBarWidth;
    double yValue;

    /**
     * Clears no flags and adds anti-aliasing and bitmap filtering to every draw call, since the
     * paint is created without them.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public UPMarketStockChipHSStatisticsView(Context context) {
        this(context, null);
    }

    public UPMarketStockChipHSStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMarketStockChipHSStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    private void initColors(Context context) {
        colorBackground = ContextCompat.getColor(context, ColorRes2.chipBarBackground);
        colorBorder = ContextCompat.getColor(context, ColorRes2.chipBarBorder);
        colorX = ContextCompat.getColor(context, ColorRes2.chipBarX);
        colorDefault = ContextCompat.getColor(context, ColorRes2.chipBarDefault);
        colorY = ContextCompat.getColor(context, ColorRes2.chipBarY);

        paint = new Paint();
        borderPaint = new Paint();
        borderPaint.setColor(colorBorder);
        path = new Path();
    }


    //返回true则表示背景色没有显示出来
    private boolean drawXSegment(Canvas canvas) {
        // Zero or negative x is treated as absent, so the caller then lets y fill the whole bar.
        if (xValue <= 0) return false;
        drawRoundRect(canvas, colorX);
        return true;
    }

    private void drawYSegment(Canvas canvas, boolean isFull) {
        if (yValue <= 0) return;
        if (isFull) {
            //整段均显示y color
            drawRoundRect(canvas, colorY);
        } else {
            // y starts one radius past the x width, measured from the left edge of the content.
            int floor = (int) Math.floor(radius + (xValue == 0 ? 0 : xBarWidth));
            drawSegment(canvas, floor, colorY);
        }
    }

    /**
     * Builds a shape from start to the right edge with a square left side and a rounded right end,
     * painted over whatever is already drawn.
     */
    private void drawSegment(Canvas canvas, float start, @ColorInt int color) {
        canvas.save();
        canvas.translate(start, 0);
        paint.setColor(color);
        path.reset();
        float dropWidth = start;
        path.moveTo(0, 0);
        path.lineTo(width - dropWidth - radius, 0);
        RectF rectF = new RectF(width - dropWidth - radius * 2, 0, width - dropWidth, height);
        // Starting at the top (270 degrees) and sweeping 180 degrees clockwise traces the
        // right-hand semicircle down to the bottom edge.
        path.arcTo(rectF, 270, 180);
        path.lineTo(0, height);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    private void drawRoundRect(Canvas canvas, @ColorInt int barColor) {
        paint.setColor(barColor);
        path.reset();
        path.addRoundRect(barRect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Counts the gaps between present values: 1 when both are nonzero, otherwise 0.
     */
    private int getDivideCount() {
        int xValve = 0, yValue = 0;
        if (this.xValue != 0) xValve++;
        if (this.yValue != 0) yValue++;
        return xValve + yValue != 0 ? xValve + yValue - 1 : xValve + yValue;
    }

    /**
     * Only stores the values; the widths are computed at the next draw.
     */
    public void setValues(double xValue, double yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    /**
     * Size fields are refreshed here from the current content area, so they follow layout changes
     * without extra hooks.
     */
    private void drawBars(Canvas canvas) {
        height = getHeightWithoutPadding();
        width = getWidthWithoutPadding();
        radius = height / 2;
        minSegment = barHeight = height;
        barRect = new RectF(0, 0, width, height);

        float max = (float) (xValue + yValue);
        // A sum of zero or less leaves only the background bar.
        if (max <= 0) {//都为0，不显示
            drawRoundRect(canvas, colorBackground);
            return;
        }
        // Example: width 200, height 10, x 3, y 1 give one gap, so 200 - 8 - 2 * 10 = 172 is
        // shared; xBarWidth is 3 * 43 + 10 = 139 and yBarWidth is 43 + 10 = 53, which with the gap
        // of 8 add up to 200.
        int totalWidth = width - getDivideCount() * dividerWidth;
        totalWidth -= (getDivideCount() + 1) * minSegment;//去掉控制在最短边距内所有缝隙之和 + 去掉最短（half最小）边距
        xBarWidth = (int) (xValue * (totalWidth / max)) + minSegment;
        yBarWidth = (int) (yValue * (totalWidth / max)) + minSegment;

        //x有，y 无  直接绘制x 背景为x
        //x无，y有 ，则绘制y颜色 直接绘制y 背景为y
        //都有则先绘制x 再绘制y
        drawYSegment(canvas, !drawXSegment(canvas));
    }

    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * EXACTLY uses the given size; otherwise the default plus padding is used, capped by an
     * AT_MOST limit, e.g. a limit of 50 with no padding gives 50, and UNSPECIFIED gives 100.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultWidth + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = defaultHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        // The save pairs with the restore after drawing, so the clip and translation do not affect
        // later drawing on this canvas.
        canvas.save();
        // Clips to the padded area and moves the canvas there, since drawing uses coordinates from
        // the content origin.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawBars(canvas);
        canvas.restore();
    }


}
