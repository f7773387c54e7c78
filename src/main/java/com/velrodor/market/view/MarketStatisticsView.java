/*
 * Draws a horizontal pill-shaped bar split into up to three colored segments, with a slanted
 * divider between neighbouring segments. Segment widths follow firstCount, secondCount and
 * thirdCount. onDraw clips and moves the canvas to the padded area, then drawBars recomputes the
 * geometry from the current size and paints the segments in order. Each later segment is painted
 * from its start to the right edge over the earlier ones, so each earlier segment stays visible
 * only up to the next divider. When all counts are zero the whole bar is painted in the background
 * gray, and each draw helper resets the shared path before use.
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

/**
 * 分段统计view
 */
public class MarketStatisticsView extends View {
    /**
     * Size in pixels used by measureWidth and measureHeight when the parent does not fix the size;
     * defaultHeight also seeds the geometry fields below until the first draw.
     */
    private final int defaultWidth = 100;
    private final int defaultHeight = 10;
    /**
     * Horizontal width of each slanted divider; unlike the other geometry fields, drawBars does
     * not recompute it from the view size.
     */
    private final int defaultBarWidth = 8;
    /**
     * Fallback colors; the constructor replaces all five with resource colors in initColors.
     */
    private final int defaultGrayColor = 0xffcccccc;
    private final int defaultWhiteColor = 0xffffffff;
    private final int defaultRedColor = 0xffff0000;
    private final int defaultDarkGrayColor = 0xff888888;
    private final int defaultGreenColor = 0xff00ff00;

    /**
     * Applied in onDraw to turn on anti-aliasing and bitmap filtering for every draw call, since
     * fillPaint and strokePaint are created without those flags.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Segment widths in pixels, recomputed by drawBars on each draw; the second and third segment
     * helpers read them to place their dividers.
     */
    int firstSegmentWidth;
    int secondSegmentWidth;
    int thirdSegmentWidth;
    /**
     * Geometry of the padded content area. drawBars overwrites these on each draw, setting
     * cornerRadius to half the height and barHeight and slantOffset to the full height, so a
     * divider leans one bar height to the left from top to bottom.
     */
    int viewWidth = defaultWidth;
    int viewHeight = defaultHeight;
    int cornerRadius = defaultHeight / 2;
    int barHeight = defaultHeight;
    int slantOffset = defaultHeight;
    int barWidth = defaultBarWidth;

    @ColorInt
    int grayColor = defaultGrayColor;
    @ColorInt
    int redColor = defaultRedColor;
    @ColorInt
    int darkGrayColor = defaultDarkGrayColor;
    @ColorInt
    int greenColor = defaultGreenColor;
    @ColorInt
    int whiteColor = defaultWhiteColor;

    private RectF contentRect;
    private Path path = new Path();
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Item counts for the three segments; a segment is drawn only when its count is above zero,
     * and widths come from each count's share of the sum.
     */
    int firstCount;
    int secondCount;
    int thirdCount;

    public MarketStatisticsView(Context context) {
        this(context, null);
    }

    public MarketStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    /**
     * 斜杠
     * @param canvas
     */
    private void drawSlope(Canvas canvas, float translateLeft) {
        // Fills a parallelogram in the divider color. Its top edge runs from translateLeft to
        // translateLeft + barWidth and its bottom edge is shifted left by slantOffset, matching
        // the slanted left side drawn by drawRoundedBar; strokePaint keeps the default fill style,
        // so the shape is filled rather than outlined.
        canvas.save();
        canvas.translate(translateLeft, 0);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(barWidth, 0);
        path.lineTo(barWidth - slantOffset, viewHeight);
        path.lineTo(-slantOffset, viewHeight);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
    }

    /**
     * 绘制第一段
     */
    private boolean drawFirstSegment(Canvas canvas) {
        // The first segment always starts at the left edge, so when present it fills the whole
        // rounded bar in red and later segments paint over its right part; the return value tells
        // drawSecondSegment whether it is the leftmost.
        if (firstCount <= 0) {
            return false;
        }

        drawFullRoundRect(canvas, redColor);
        return true;
    }

    /**
     * 绘制第二段
     */
    private boolean drawSecondSegment(Canvas canvas, boolean fullWidth) {
        if (secondCount <= 0) {
            return false;
        }

        // With no first segment this one is leftmost and fills the whole bar; otherwise it starts
        // after the first segment.
        if (fullWidth) {
            drawFullRoundRect(canvas, darkGrayColor);
        } else {
            // Divider start is cornerRadius plus the first segment width, floored to a whole
            // pixel. Example: height 10 and a first width of 48 give left = 5 + 48 = 53, so the
            // divider spans 53 to 61 at the top and the bar starts at 61.
            float left = (float) Math.floor((float) (cornerRadius + firstSegmentWidth));

            // 绘制斜线
            drawSlope(canvas, left);

            // 绘制第二段
            drawRoundedBar(canvas, left + barWidth, darkGrayColor);
        }

        return true;
    }

    /**
     * 绘制第二段第三段
     */
    private void drawRoundedBar(Canvas canvas, float left, int color) {
        // Paints from left to the right edge: a straight top edge, a half-circle cap of radius
        // cornerRadius at the right end, the bottom edge back to -slantOffset, and an implied
        // closing line forming the slanted left side. The path is built relative to left, which is
        // why every x is reduced by left.
        canvas.save();
        canvas.translate(left, 0);

        fillPaint.setColor(color);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(viewWidth - left - cornerRadius, 0);
        RectF arcRectF = new RectF(viewWidth - left - cornerRadius * 2, 0, viewWidth - left, viewHeight);
        // Sweeps 180 degrees clockwise from the top of the arc rectangle to its bottom, forming
        // the right cap.
        path.arcTo(arcRectF, 270, 180);
        path.lineTo(-slantOffset, viewHeight);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }

    private void drawThirdSegment(Canvas canvas, boolean fullWidth) {
        if (thirdCount <= 0) {
            return;
        }

        // The third segment fills the whole bar only when neither earlier segment was drawn.
        if (fullWidth) {
            drawFullRoundRect(canvas, greenColor);
        } else {

            // getDivideCount already returns segments minus one, so this counts the dividers
            // before the third one, and widths of absent segments are left out. Example with all
            // three present, widths 48 and 48, barWidth 8 and height 10: separatorCount 1 and left
            // = floor(5 + 48 + 48 + 8) = 109.
            int separatorCount = getDivideCount() == 0 ? 0 : getDivideCount() - 1;
            float left = (float) Math.floor((float) (cornerRadius + (firstCount == 0 ? 0 : firstSegmentWidth) + (secondCount == 0 ? 0 : secondSegmentWidth) + separatorCount * barWidth));

            // 绘制斜线
            drawSlope(canvas, left);

            // 绘制第三段
            drawRoundedBar(canvas, left + barWidth, greenColor);
        }
    }

    /**
     * 绘制整个画板的圆角矩形
     * @param canvas 画布
     * @param color 颜色
     */
    private void drawFullRoundRect(Canvas canvas, int color) {
        // Fills contentRect, the whole padded area, as a pill with radius half the height;
        // drawBars must have set contentRect first.
        fillPaint.setColor(color);
        path.reset();
        path.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }

    private void initColors(Context context) {
        grayColor = ContextCompat.getColor(context, ColorRes2.statisticsBackground);
        whiteColor = ContextCompat.getColor(context, ColorRes2.statisticsDivider);
        redColor = ContextCompat.getColor(context, ColorRes2.statisticsFirst);
        darkGrayColor = ContextCompat.getColor(context, ColorRes2.statisticsSecond);
        greenColor = ContextCompat.getColor(context, ColorRes2.statisticsThird);
        fillPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setColor(whiteColor);
    }

    /**
     * Number of dividers: non-zero counts minus one, never below zero. Example: counts 3, 0, 5
     * give 2 - 1 = 1; all zero gives 0.
     */
    private int getDivideCount() {
        int count = 0;

        if (firstCount != 0) {
            count += 1;
        }

        if (secondCount != 0) {
            count += 1;
        }

        if (thirdCount != 0) {
            count += 1;
        }

        if (count != 0) {
            count -= 1;
        }

        return count;
    }

    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * EXACTLY takes the parent's size; otherwise the default height plus vertical padding, capped
     * by the parent's limit under AT_MOST and left uncapped under UNSPECIFIED.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingTop() + defaultHeight + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Same rules as measureHeight, using defaultWidth and horizontal padding.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingLeft() + defaultWidth + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private void drawBars(Canvas canvas) {
        // Geometry is recomputed on every draw from the current padded size, so a resize needs no
        // extra bookkeeping.
        viewHeight = getHeightWithoutPadding();
        viewWidth = getWidthWithoutPadding();
        cornerRadius = viewHeight / 2;
        barHeight = viewHeight;
        slantOffset = viewHeight;
        contentRect = new RectF(0, 0, viewWidth, viewHeight);
        float count = (float) (firstCount + secondCount + thirdCount);
        // With nothing to show the whole bar takes the background color and no segment widths are
        // computed.
        if (count <= 0) {
            drawFullRoundRect(canvas, grayColor);
            return;
        }
        // Each divider takes barWidth, and getDivideCount() + 1 present segments each reserve
        // barHeight before the rest is shared by count; that reserve is added back to each width
        // below. Example: width 200, height 10, counts 1, 1, 2: realWidth 184, unitWidth (184 -
        // 30) / 4 = 38.5, widths 48, 48 and 87.
        float realWidth = viewWidth - barWidth * getDivideCount();
        float unitWidth = (realWidth - (getDivideCount() + 1) * barHeight) / count;

        firstSegmentWidth = (int) (firstCount * unitWidth) + barHeight;
        secondSegmentWidth = (int) (secondCount * unitWidth) + barHeight;
        thirdSegmentWidth = (int) (thirdCount * unitWidth) + barHeight;

        // Order matters: each call paints over the previous one, and the returned flags tell later
        // segments whether they are leftmost.
        boolean drawnFirstSegment = drawFirstSegment(canvas);
        boolean drawSecondSegment = drawSecondSegment(canvas, !drawnFirstSegment);
        drawThirdSegment(canvas, !drawnFirstSegment & !drawSecondSegment);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.save();
        // Clips to the padded area because paths are drawn in content coordinates and slopes may
        // extend left of their origin; the canvas is moved to the content origin.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawBars(canvas);
        canvas.restore();
    }
}
