/*
 * Draws a small intraday price line for one quote. setData takes a Session2 and runs loadData only
 * when the period, flag or set code changed. It then builds a TrendData holding the high and low,
 * picks line and fill colours from the sign of the change, and invalidates. onDraw clips and
 * shifts the canvas to the padding box and calls drawTrend, which maps prices to y pixels around
 * the reference price. drawTrend draws a dashed baseline, strokes the line and fills the area
 * under it. Horizontal spacing comes from the point count set by loadData, so loadData must have
 * run for points to spread across the width.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.chart2.ChartResources;
import app.market.TextFormats;
import app.quote.api.Schedule.Slot;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import com.velrodor.common.ColorIds;

/**
 * 分时线view
 */
public class UPFSTrendView extends View  {


    /**
     * Shared by the baseline, the no-data midline and the filled area, so it is reset before each
     * use.
     */
    private Path path;
    private Paint dashPaint;//基准线画笔
    private Paint linePaint;//线段画笔
    /**
     * Null until the first setData; while null or empty, drawTrend draws only the dashed midline.
     */
    private TrendData trendData;//数据体

    //默认宽高
    private final int defaultWidth = 100;
    private final int defaultHeight = 40;
    /**
     * hSpacing is used to clamp price points and vSpacing to clamp the baseline; adjustY keeps
     * half of either (1 px) inside the edges.
     */
    private final int hSpacing = 2;//分时线上下留白边距
    private final int vSpacing = 2;//分时线上下留白边距

    private int lineColor;//分时线颜色
    private int fillColor;//填充颜色

    public final ChartResources helper = new ChartResources();

    public Context context;

    public UPFSTrendView(Context context) {
        this(context, null);
    }

    public UPFSTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        path = new Path();
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.parseColor("#9BA5B8"));
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 4 px on and 4 px off, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        dashPaint.setStrokeWidth(4);

        //初始化分时线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(2);
    }


    /**
     * Content width divided by the loaded point count; for example, 100 px over 200 points gives
     * 0.5 px per slot.
     */
    private float pointSpacing;//点的间距

    /**
     * Last point where the line's y changed; it is a field, so it survives between draws and is
     * clamped again on each iteration.
     */
    private PointF lastPoint;//存储分时线点
    private boolean showDivider = true;
    private boolean showBgColor = false;
    /**
     * End of a run of points with equal y that has not yet been stroked; (-1, -1) means no run is
     * open.
     */
    private PointF pendingPoint;//存储延长线点

    /**
     * 绘制基准线、分时线及填充区域
     */
    @SuppressLint("SuspiciousIndentation")
    private void drawTrend(Canvas canvas) {
        // Vertical midpoint of the content area; used as the baseline when there is no data or
        // when high, low and refPrice are all equal.
        float y = getHeightWithoutPadding() / 2.0f;//中线y坐标
        float startY = 0;//基准线y坐标
        float centerY = y;//中线y坐标
        float scaleY = 0;//每单位价格对应的像素数

        // Reads the field pointCount from loadData, not the slot count used further down; when it
        // is 0, the spacing from an earlier draw is kept.
        if (pointCount != 0) {
            pointSpacing = getWidthWithoutPadding() / ((float) pointCount);
        }
        // Without slots there is no range to scale, so only the dashed centre line is drawn.
        if (trendData == null || trendData.isEmpty()) {
            path.reset();
            path.moveTo(0, centerY);
            path.lineTo(getWidthWithoutPadding(), centerY);
            if (showDivider) {
                canvas.drawPath(path, dashPaint);
            }
            return;
        }

        // A flat day (high == low == refPrice at the price precision) would make max - min zero;
        // scaling against 20% of refPrice keeps scaleY finite and the line sits at centerY.
        if (compareScaled(trendData.maxPrice, trendData.minPrice, trendData.data.precision) == 0 &&
                compareScaled(trendData.maxPrice, trendData.data.refPrice, trendData.data.precision) == 0) {
            // 最高价、最低价、昨收 三者相等时，画在中间位置
            scaleY = (float) (getHeightWithoutPadding() / (trendData.data.refPrice * 0.2));
            startY = centerY;

        } else if (compareScaled(trendData.maxPrice, trendData.data.refPrice, trendData.data.precision) < 0) {
            // 最高价 小于 昨收
            scaleY = (float) (getHeightWithoutPadding() / (trendData.data.refPrice * 0.1));
            startY = 0;
        } else if (compareScaled(trendData.minPrice, trendData.data.refPrice, trendData.data.precision) > 0) {
            //最低价 大于 昨收
            scaleY = (float) (getHeightWithoutPadding() / (trendData.data.refPrice * 0.1));
            startY = getHeightWithoutPadding();
        } else {
            // The range spans the reference. Example: max 11, min 9, ref 10, height 40 gives
            // scaleY 20 and baseline (11-10)*20 = 20.
            scaleY = (float) (getHeightWithoutPadding() / (trendData.maxPrice - trendData.minPrice));//每单位价格对应的像素数
            startY = (float) ((trendData.maxPrice - trendData.data.refPrice) * scaleY);//计算出基准线y坐标
        }

        // Truncates to int and clamps, so 0 becomes 1 and the full height becomes height - 1.
        startY = adjustY((int) startY, vSpacing);

        //绘制基准线
        if (showDivider) {
            path.reset();
            path.moveTo(0, startY);
            path.lineTo(getWidthWithoutPadding(), startY);
            canvas.drawPath(path, dashPaint);
        }

        path.reset();
        linePaint.setColor(lineColor);
        //统计分时线点的总和
        int pointCount = trendData.data.zone.slots.length;
        float x = 0;
        //绘制分时线
        for (int i = 0; i < pointCount; i++) {
            Slot item = trendData.data.zone.slots[i];
            x = i * pointSpacing;
            // In the flat case every point sits at centerY; otherwise y grows downward from
            // maxPrice, so the highest price is at the top.
            float y1 = compareScaled(trendData.maxPrice, trendData.minPrice, trendData.data.precision) == 0
                    && compareScaled(trendData.maxPrice, trendData.data.refPrice, trendData.data.precision) == 0
                    ?
                    centerY
                    :
                    (float) (trendData.maxPrice - item.price) * scaleY;
            y1 = adjustY((int) y1, hSpacing);

            if (null != lastPoint) {
                // The y held from an earlier pass or draw is clamped by the same rule, so the
                // equality test below compares like with like.
                lastPoint.y = adjustY((int) lastPoint.y, hSpacing);
            }

            // The first slot opens the path and starts fresh run tracking.
            if (i == 0) {
                path.moveTo(x, y1);
                pendingPoint = new PointF(-1, -1);
                lastPoint = new PointF(x, y1);
            } else {
                path.lineTo(x, y1);
                // Equal y values extend a horizontal run that is drawn later as one segment; if
                // the run reaches the last slot, it is drawn now so it is not lost.
                if (y1 == lastPoint.y) {
                    pendingPoint.set(x, y1);
                    if (i == pointCount - 1) {
                        canvas.drawLine(lastPoint.x, lastPoint.y, x, y1, linePaint);
                    }
                } else {
                    // With no open run the segment is direct; otherwise the run is drawn first,
                    // then the step from its end to the new point.
                    if (pendingPoint.x == -1) {
                        canvas.drawLine(lastPoint.x, lastPoint.y, x, y1, linePaint);
                    } else {
                        canvas.drawLine(lastPoint.x, lastPoint.y, pendingPoint.x, pendingPoint.y, linePaint);
                        canvas.drawLine(pendingPoint.x, pendingPoint.y, x, y1, linePaint);
                        pendingPoint.set(-1, -1);
                    }
                    lastPoint.set(x, y1);
                }
            }

        }
        // Drops to the bottom edge and back to x 0 so the closed path encloses the area under the
        // line.
        path.lineTo(x, getHeightWithoutPadding());//分时线结束坐标
        path.lineTo(0, getHeightWithoutPadding());//分时线起始坐标
        path.close();

        // A new Paint is made on each draw; it fills the measured size with fillColor under the
        // area fill.
        if (showBgColor) {
            Paint rectPaint = new Paint();
            rectPaint.setColor(fillColor);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), rectPaint);
        }

        // linePaint keeps Paint's default FILL style, so drawing the closed path paints the area
        // in fillColor.
        linePaint.setColor(fillColor);
        //填充区域绘制
        canvas.drawPath(path, linePaint);
    }

    /**
     * 两个double型价格比较，避免浮点数丢失精度导致比较结果不准
     */
    private int compareScaled(double d1, double d2, int precision) {
        // Values are scaled by 10^precision and truncated toward zero. With precision 2, 10.129
        // and 10.121 both become 1012 and compare equal.
        double scale = (long) Math.pow(10, precision);
        long val1 = (long) (d1 * scale);
        long val2 = (long) (d2 * scale);
        if (val1 > val2) {
            return 1;
        } else if (val1 < val2) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * 将y坐标限制在绘制区域内，超出时留出半个边距
     */
    private int adjustY(int val, int spacing) {
        // Values at or past either edge move half the spacing inside; values strictly inside are
        // returned unchanged.
        int halfSpacing = spacing / 2;
        if (val <= 0) {
            val = halfSpacing;
        } else if (val >= getHeightWithoutPadding()) {
            val = getHeightWithoutPadding() - halfSpacing;
        }
        return val;
    }

    /**
     * Filled by loadData, which uses it only to derive pointCount.
     */
    protected short[][] mMatrix;//分时数据
    protected int pointCount; //分时线传入点的总数

    private int getWidthWithoutPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getHeightWithoutPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the spec is EXACTLY, the default size plus padding is used, capped by an AT_MOST
        // limit. Example: AT_MOST 80 with no padding gives width 80.
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }


    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode != MeasureSpec.EXACTLY) {//计算设置宽度大小
            int desiredWidth = defaultWidth + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(desiredWidth, specSize);
            } else {
                specSize = desiredWidth;
            }
        }
        return specSize;
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode != MeasureSpec.EXACTLY) {//计算设置高度大小
            int desiredHeight = defaultHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(desiredHeight, specSize);
            } else {
                specSize = desiredHeight;
            }
        }
        return specSize;
    }


    /**
     * Fetches the period matrix for the session and turns its total minutes into pointCount, the
     * number of horizontal slots drawn.
     */
    public void loadData(Session2 rsession) {
        // 读取分时数据
        mMatrix = Messenger.getPeriod(context, rsession.setCode, rsession.code, rsession.period, rsession.flag);
        boolean verify = true;
        int totalMinutesAsEqualSlices = TextFormats.totalMinutes(mMatrix, verify);
        pointCount = totalMinutesAsEqualSlices;
    }

    /**
     * 设置分时数据，并根据涨跌设置颜色
     */
    public void setData(Session2 session) {
        if (session != null) {
            // Reloads when there is no prior session, or when the period or set code differ, or
            // when the new latestFlag differs from the stored session's flag.
            if (this.trendData == null || this.trendData.data == null || session.period != this.trendData.data.period || session.latestFlag != this.trendData.data.flag || session.setCode != this.trendData.data.setCode) {
                loadData(session);
            }

            // Rebuilt on every call, so the high and low always reflect the latest slots.
            this.trendData = new TrendData(session);

            // A positive change uses the up colours, a negative one the down colours, and zero the
            // flat colours.
            double v = session.change;
            // 根据涨跌值，设置 背景线条颜色
            if (v > 0) {
                lineColor = getResources().getColor(ColorIds.upLine);
                fillColor = getResources().getColor(ColorIds.upFill);
            } else if (v < 0) {
                lineColor = getResources().getColor(ColorIds.downLine);
                fillColor = getResources().getColor(ColorIds.downFill);
            } else {
                lineColor = getResources().getColor(ColorIds.flatLine);
                fillColor = getResources().getColor(ColorIds.flatFill);
            }
            invalidate();
        }
    }


    /**
     * Does not invalidate; the setting applies on the next draw.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setShowBgColor(boolean showBgColor) {
        this.showBgColor = showBgColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // drawTrend works in coordinates from 0, so the canvas is clipped to the padding box and
        // translated by the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawTrend(canvas);
        canvas.restore();
    }

    /**
     * 内容数据
     */
    private static final class TrendData {
        /**
         * Both start at refPrice, so the reference always lies inside [minPrice, maxPrice]; when
         * there are no slots, both stay 0.
         */
        double minPrice;//最小股价
        double maxPrice;//最大股价
        public Session2 data;

        TrendData(Session2 rsession) {
            data = rsession;

            if (!isEmpty()) {
                // 初始化最高价和最低价
                maxPrice = minPrice = rsession.refPrice;
                for (Slot item : rsession.zone.slots) {
                    // Each price is formatted to the session precision and parsed back, so the
                    // range uses rounded values.
                    double span = Double.parseDouble(NumberFormatter.formatDecimal(item.price, rsession.precision));
                    maxPrice = Math.max(maxPrice, span);
                    minPrice = Math.min(minPrice, span);
                }
            }
        }

        private boolean isEmpty() {
            // True when the session, its zone or its slots are null, or when there are no slots.
            return data == null || data.zone == null ||
                    data.zone.slots == null || data.zone.slots.length == 0 ? true : false;
        }


    }


}
