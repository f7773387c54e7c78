/*
 * Draws a trend chart of per-point net amounts and their running (or, for type 103, current)
 * total. setSeriesWithSize turns a list of zones into ChartPoint items and the value and total
 * bounds, and must run before drawing so the scales match the data. drawMainSeries draws the grid
 * plus either bars for type 101 or a filled area for the other types, recording each point's
 * position in highValues and lowValues. drawSeries then overlays the legend, x-axis labels and
 * either the symmetric bound labels (type 101) or the two-sided y-axis scales. Types 101 and 103
 * label points by date, the others by minutes.
 */
package app.chart;

import app.quote.api.AuthInfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import app.res.ColorRes2;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.MarketStringRes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.quote.api.Zone;

import chart.BaseChart;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;

import app.market.ChangeColors;
import app.market.TextFormats;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * 按数据点绘制净额及其累计值的图表。
 */
public class TrendChartView extends BaseChart<TrendChartView.ChartPoint> {

    /**
     * 虚线的间隔路径效果
     */
    public static final PathEffect DASH_PATH_EFFECT = new DashPathEffect(new float[]{20, 10}, 10);

    /**
     * Shared by every ChartPoint label: dates in the current year use month-day, other years add
     * the year.
     */
    private static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Reused for every rectangle drawn so drawing does not allocate a new RectF per bar.
     */
    private RectF rectBuffer = new RectF();

    private int chartType;
    private int upColor;
    private int downColor;
    private int lineColor;
    private int fillColor;

    private int paddingLeft;
    private int textMargin;
    private int axisLabelMargin;

    /**
     * Value bounds drive the bar scale and the right-hand axis; total bounds drive the area chart
     * and the left-hand axis. All are rebuilt by setSeriesWithSize.
     */
    private double maxValue;
    private double minValue;
    private double maxAbsValue;
    private double maxTotal;
    private double minTotal;

    public TrendChartView(Context context, int chartType, ChartRenderer.ChartCallback callback) {
        super(context, callback, 0);

        Resources res = context.getResources();
        paddingLeft = res.getDimensionPixelSize(SecondaryResIds.trendPadding);
        textMargin = res.getDimensionPixelSize(SecondaryResIds.trendTextMargin);
        axisLabelMargin = res.getDimensionPixelSize(SecondaryResIds.trendAxisLabelMargin);

        this.chartType = chartType;
        upColor = ContextCompat.getColor(context, ColorRes2.trendUpColor);
        downColor = ContextCompat.getColor(context, ColorRes2.trendDownColor);
        lineColor = ContextCompat.getColor(context, ColorRes2.trendLineColor);
        fillColor = ContextCompat.getColor(context, ColorRes2.trendFillColor);

        // Starting span of 0 to 30000 matches the fallback used when all totals are zero, so the
        // total range is never empty before data arrives.
        maxTotal = 30000;
    }

    /**
     * 绘制图表主体部分中的网格(Grid)。
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param width     图表主体部分的宽度
     * @param height    图表主体部分的高度
     */
    private void drawDashedGrid(Canvas canvas, Paint paint, int width, int height) {
        // The solid outline frames the whole main area before the dashed lines are drawn inside
        // it.
        paint.setColor(iconFactory.getTrendBorderColor(context));
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        rectBuffer.set(0, 0, width, height);
        canvas.drawRect(rectBuffer, paint);

        paint.setColor(iconFactory.getTrendBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(DASH_PATH_EFFECT);
        // One dashed horizontal midline and three dashed verticals at quarter widths; for a width
        // of 400 the verticals fall at 100, 200 and 300.
        float y = graphRect.bottom / 2.0f;
        canvas.drawLine(0, y, graphRect.right, y, paint);
        float x = width / 4.0f;
        canvas.drawLine(x, 0, x, height, paint);
        x = x + width / 4.0f;
        canvas.drawLine(x, 0, x, height, paint);
        x = x + width / 4.0f;
        canvas.drawLine(x, 0, x, height, paint);
        // The paint is shared with later drawing steps, so the dash and stroke style are undone
        // here to leave bars filled rather than dashed.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制图表主体部分中的柱状图。
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param itemWidth 单位图项的宽度
     * @param height    图表主体部分的高度
     */
    private void drawBarsAndLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        getScale(height);
        // Pixels per unit value, sized so the largest absolute value reaches half the height
        // either side of the baseline.
        double yRatio = getScale(height);

        float x = 0;
        // In date modes the first item is shifted right by half an item width plus the icon
        // radius; otherwise points start at the left edge.
        if (isTimeMode()) {
            x = (itemWidth + iconFactory.getLockIconRadius(context)) / 2.0f;
        }

        float top = paddingLeft;
        float y = 0;
        // The baseline is the vertical centre of the bar band, which begins paddingLeft pixels
        // from the top.
        float baseline = top + height / 2.0f;
        // Type 102 adds a shadow in the line colour under the filled area; it is cleared after the
        // loop so it does not leak into later drawing.
        if (chartType == 102) {
            float radius = 5;
            paint.setShadowLayer(radius, 0, radius * 2, lineColor);
        }
        Path fillPath = new Path();
        PointF pos = new PointF();

        int pointCount = itemList.size();
        highValues.clear();
        lowValues.clear();
        for (int i = 0; i < pointCount; i++) {
            ChartPoint point = itemList.get(i);
            if (chartType == 101) {
                double yValue = point.value * yRatio;
                y = (float) (baseline - yValue);
                // 柱高至少为3像素
                if (Math.abs(y - baseline) < 3) {
                    // A zero value gives y equal to the baseline and is drawn as a 3 px bar above
                    // it; a small negative value goes 3 px below.
                    y = baseline > 0 && y - baseline <= 0 ? baseline - 3 : baseline + 3;
                }

                paint.setColor(ChangeColors.colorFor(context, point.value));
                paint.setStrokeWidth(1);
                // Each bar is half an item wide, centred on x, and runs between the baseline and
                // y, so positive values rise and negative values drop.
                rectBuffer.set(x - itemWidth / 4.f, baseline, x + itemWidth / 4.f, y);
                canvas.drawRect(rectBuffer, paint);

                paint.setColor(fillColor);
            } else {
                // Maps maxTotal to the top and minTotal to the bottom; with maxTotal 1000,
                // minTotal -500, height 200 and a total of 250, y is 750 / 1500 * 200 = 100.
                y = (float) ((maxTotal - point.cumulative) / (maxTotal - minTotal) * height);
                // The area starts on the bottom edge under the first point so the closed path
                // encloses the region below the curve.
                if (i == 0) {
                    fillPath.moveTo(x, height);
                }
                fillPath.lineTo(x, y);
                pos.set(x, y);
                paint.setColor(lineColor);
            }
            // Point coordinates are recorded in highValues and lowValues for each item; for
            // non-bar types y is the cumulative value's position.
            highValues.add(x);
            lowValues.add(y);

            x += itemWidth;
        }
        // The path is brought back down to the bottom under the last point before closing, giving
        // a filled shape rather than a line.
        if (!fillPath.isEmpty()) {
            fillPath.lineTo(pos.x, height);
        }
        fillPath.close();
        paint.clearShadowLayer();

        if (chartType != 101) {
            // The area is filled with a vertical gradient between the up and down colours, and the
            // shader is removed afterwards so later text and lines use plain colours.
            paint.setShader(new LinearGradient(0, Float.MAX_VALUE, 0, height, upColor, downColor, Shader.TileMode.MIRROR));
            canvas.drawPath(fillPath, paint);
            paint.setShader(null);
        }
    }

    /**
     * 绘制图表上方的图例：标签及对应点的数值。
     *
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param xOffset   用于查找数据点的横向位置
     */
    private void drawLegend(Canvas canvas, Paint paint, int xOffset) {
        // With no point at the requested position an empty ChartPoint is used, so the legend shows
        // zero rather than nothing.
        ChartPoint point = getItemAt(itemList, xOffset);
        if (point == null) {
            point = new ChartPoint();
        }

        int[] colors;
        String[] labels;
        String[] values;
        if (chartType == 101) {
            colors = new int[] { ChangeColors.colorFor(context, point.value) };
            labels = new String[] { context.getString(MarketStringRes.trendLegendLabel) };
            values = new String[] { NumberFormatter.formatDecimal(point.value, callback.getPrecise()) };
        } else {
            colors = new int[] { lineColor };
            labels = new String[] { context.getString(MarketStringRes.trendLegendLabel) };
            values = new String[] { NumberFormatter.formatDecimal(point.cumulative, callback.getPrecise()) };

        }

        int h1 = ChartResources.getRiseTextSize(context);
        int h2 = ChartResources.getEqualTextSize(context);
        int h3 = ChartResources.getFallTextSize(context);
        paint.setTextSize(ChartResources.getKlineSpacing(context));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = fm.ascent;
        // A negative baseline places the legend above the main area; with ascent -20 and top -24
        // the text sits paddingLeft plus 4 pixels above it.
        float baseline = -paddingLeft - (y - fm.top);
        int x = 0;
        int count = colors.length;
        for (int i = 0; i < count; i++) {
            paint.setColor(iconFactory.getTrendBaseTextColor(context));
            String label = labels[i];
            Rect textRect = ChartPaints.tempRect;
            paint.getTextBounds(label, 0, label.length(), textRect);
            // Layout per entry: a leading gap, the label, a gap, the coloured value, then a
            // trailing gap before the next entry.
            x = x + h3 + h2;
            canvas.drawText(label, x, baseline, paint);

            x = x + textRect.width();

            x = x + h2;
            String value = values[i];
            paint.setColor(colors[i]);
            paint.getTextBounds(value, 0, value.length(), textRect);
            canvas.drawText(value, x, baseline, paint);
            x = x + textRect.width();
            x = x + h1;
        }
    }

    /**
     * 绘制图表主体部分的边框下方的横坐标标签。
     *
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param width     图表主体部分的宽度
     * @param height    图表主体部分的高度
     */
    private void drawXAxisLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidthFor(context, false));
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        if (labels.isEmpty()) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            Rect textRect = ChartPaints.tempRect;
            paint.getTextBounds(label, 0, label.length(), textRect);
            // Labels sit below the main area, one text height plus textMargin under its bottom
            // edge.
            float y = height + textRect.height() + textMargin;
            // The first label is left-aligned to the area and the last right-aligned 3 px inside
            // it so neither is clipped; middle labels are centred on their slot.
            if (i == 0) {
                canvas.drawText(label, graphRect.left, y, paint);
            } else if (i == labels.size() - 1) {
                canvas.drawText(label, (graphRect.right - textRect.width()) - 3, y, paint);
            } else {
                // Integer spacing across the labels; with width 400 and five labels, step is 100
                // and the third label centres at left + 200.
                int step = width / (labels.size() - 1);
                canvas.drawText(label, graphRect.left + (step * i) - (textRect.width() / 2), y, paint);
            }
        }
    }

    /**
     * 绘制图表主体部分中的水平网格线。
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param width     图表主体部分的宽度
     * @param height    图表主体部分的高度
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Four lines at 0, a third, two thirds and the full height, matching the four rows drawn
        // by drawYAxisLabels.
        float step = height / 3.0f;
        float y;
        paint.setColor(iconFactory.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            y = i * step;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    /**
     * 绘制图表主体部分中的坐标轴的轴标签。
     * <p>左侧为累计值的刻度，右侧为单点数值的刻度。</p>
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param height    图表主体部分的高度
     */
    private void drawYAxisLabels(Canvas canvas, Paint paint, int height) {
        int labelCount = 4;
        double yScale = maxTotal - minTotal;
        float step = height / 3.0f;
        double leftStep = yScale / 3;
        double rightStep = (maxValue - minValue) / 3;
        paint.setTextSize(ChartResources.getTrendStrokeWidthFor(context, false));
        float textOffsetToLine = ChartResources.getKlineWidth(context);
        float textOffsetToBorder = textOffsetToLine;
        float lineY;
        String textLeft;
        String textRight;
        paint.setColor(iconFactory.getTrendLightTextColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < labelCount; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The left scale counts down from maxTotal in thirds; the last row uses minTotal
            // itself so it is exact. With 900 and 0 the labels read 900, 600, 300, 0.
            double left = i < 3 ? maxTotal - leftStep * i : minTotal;
            textLeft = NumberFormatter.formatDecimal(left, 0);
            lineY = step * i;
            Rect textBounds = ChartPaints.tempRect;
            paint.getTextBounds(textLeft, 0, textLeft.length(), textBounds);
            // Adding half the text height centres each label vertically on its grid line.
            canvas.drawText(textLeft, graphRect.left - textOffsetToLine, lineY + textBounds.height() / 2, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            double right = i < 3 ? maxValue - rightStep * i : minValue;
            textRight = NumberFormatter.formatDecimal(right,  0);
            paint.getTextBounds(textRight, 0, textRight.length(), textBounds);
            canvas.drawText(textRight, graphRect.right + textOffsetToBorder, lineY + textBounds.height() / 2, paint);
        }
    }

    /**
     * 绘制Y轴上的最大绝对值及其负值。
     * @param canvas    图表主体部分画布
     * @param paint     画笔
     * @param height    图表主体部分的高度
     */
    private void drawBoundLabels(Canvas canvas, Paint paint, int height) {
        // Bars are scaled symmetrically, so only the larger absolute bound is shown; maxValue 500
        // and minValue -800 give 800 at the top and -800 at the bottom.
        double maxValue = Math.max(Math.abs(this.maxValue), Math.abs(minValue));
        this.maxAbsValue = maxValue;
        // With every value zero there is no scale to label.
        if (maxAbsValue == 0) {
            return;
        }
        float margin = ChartResources.getKlineWidth(context);
        float offsetY = margin;
        float leftTextX = graphRect.left + margin;
        String leftText = NumberFormatter.formatDecimal(maxAbsValue, 0);
        paint.setTextSize(ChartResources.getTrendStrokeWidthFor(context, false));
        paint.setColor(iconFactory.getTrendLightTextColor(context));
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds(leftText, 0, leftText.length(), textBounds);
        canvas.drawText(leftText, leftTextX, textBounds.height() + offsetY, paint);
        // The bottom label is the same magnitude with a minus sign, since the scale is symmetric
        // about the baseline.
        leftText = "-" + leftText;
        canvas.drawText(leftText, leftTextX, height - offsetY, paint);
    }

    /**
     * 返回纵向的缩放比例。
     *
     * @param height    图表主体部分的高度
     */
    private double getScale(int height) {
        // Uses the same symmetric magnitude as drawBoundLabels; with values from -200 to 500 and a
        // height of 200 the scale is 200 / 1000 = 0.2.
        double value = Math.max(Math.abs(maxValue), Math.abs(minValue));
        double yScale = 0;
        if (value != 0) {
            yScale = height / (value * 2);
        }
        // Zero when all values are zero, which leaves every bar at the 3 px minimum.
        return yScale;
    }

    /**
     * 更新横坐标。
     */
    private void updateLabels() {
        // Date modes show only the first and last point's dates; the other modes clear the labels
        // through the base class.
        if (isTimeMode()) {
            labels.clear();
            if (!itemList.isEmpty()) {
                labels.add(itemList.get(0).getLabel());
                labels.add(itemList.get(itemList.size() - 1).getLabel());
            }
        } else {
            super.setLabels(null);
        }
    }

    /**
     * 返回横坐标是否按日期显示（否则按分钟时间显示）。
     *
     * @return 是否按日期显示
     */
    private boolean isTimeMode() {
        // True for types 101 and 103, which label points by date; other types label by minutes.
        return chartType == 101 || chartType == 103;
    }

    @Override
    public String formatValue(float value, int index) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public float getItemWidth(int index) {
        // drawMainSeries passes the area width here, giving pixels per item. Date modes divide by
        // at least 20, so a 400 px area with 10 points still spaces items 20 px apart.
        return isTimeMode() ? (float) index / Math.max(20, itemList.size()) : (float) index / (period + period * barSpacing - 1);
    }

    @Override
    public String getItemText(ChartPoint pt) {
        return pt != null ? pt.getLabel() : null;
    }

    @Override
    public String getItemSubText(ChartPoint pt) {
        // A missing point reads as "0" so callers always get text.
        return pt != null ? NumberFormatter.formatDecimal(pt.value, 0) : "0";
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // Overlay pass: legend and x labels first, then the bound labels for bars or the two-sided
        // scales for the area chart.
        drawLegend(canvas, paint, width);
        drawXAxisLabels(canvas, paint, width - 5, height);
        if (chartType == 101) {
            drawBoundLabels(canvas, paint, height);
        } else {
            drawYAxisLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        if (chartType != 101) {
            drawHorizontalGrid(canvas, paint, width, height);
        } else {
            drawDashedGrid(canvas, paint, width, height);
        }
        // The bar band is shrunk by paddingLeft at top and bottom; with height 300 and padding 10
        // the band is 280 and its baseline lands at 150, the true centre.
        drawBarsAndLine(canvas, paint, itemWidth, height - (chartType != 101 ? 0 : paddingLeft * 2));
    }

    @Override
    public void setSeriesWithSize(List<Zone> zones, int pageSize) {
        // Non-date modes need a layout with a period of 1 before item widths can be computed from
        // period.
        if (!isTimeMode() && segments == null) {
            period = 1;
            setLayout(0, "", 0, 0, period, 0);
        }
        // Null or empty input keeps the previous items and bounds; only labels and the bound
        // fallbacks below are reapplied.
        if (zones != null && !zones.isEmpty()) {
            maxTotal = minTotal = maxValue = minValue = 0;
            double total = 0, t;
            itemList.clear();
            for (int i = 0; i < zones.size(); i++) {
                Zone zone = zones.get(i);
                if (zone.north != null) {
                    ChartPoint point = new ChartPoint();

                    AuthInfo amount = zone.north;
                    // Main net inflow: super-large and large orders in, less the same orders out.
                    t = amount.firstIn + amount.secondIn - amount.firstOut - amount.secondOut;
                    point.value = t;
                    if (chartType == 103) {
                        // 总额取当前点的值
                        total = t;
                    } else {
                        // 其他类型累计求和
                        total += t;
                    }
                    point.cumulative = total;
                    // In date modes startIndex is read as seconds, otherwise as minutes, by
                    // ChartPoint.getLabel.
                    point.timestamp = zone.startIndex;
                    // Bounds are seeded from index 0. If zone 0 has no amount flow, the bounds start
                    // from 0 instead and so always include zero.
                    if (i == 0) {
                        maxTotal = minTotal = total;
                        maxValue = minValue = t;
                    } else {
                        minTotal = Math.min(minTotal, total);
                        maxTotal = Math.max(maxTotal, total);
                        maxValue = Math.max(maxValue, point.value);
                        minValue = Math.min(minValue, point.value);
                    }
                    this.itemList.add(point);
                }
            }
        }
        updateLabels();
        // All-zero totals fall back to the same 0 to 30000 span set in the constructor, so the
        // area chart has a usable range.
        if (DoubleUtils.allNearZero(maxTotal) && DoubleUtils.allNearZero(minTotal)) {
            maxTotal = 30000;
            minTotal = 0;
        }
        // Equal bounds would give a zero span in the area mapping; the side nearer zero is moved
        // to zero, so totals all at 500 become 0 to 500.
        if (DoubleUtils.isEqualDoubles(maxTotal, minTotal)) {
            if (minTotal > 0) {
                minTotal = 0;
            }
            if (maxTotal < 0) {
                maxTotal = 0;
            }
        }
    }

    /**
     * Inner, not static, so labels can follow the outer view's current mode.
     */
    final class ChartPoint {
        double value;
        double cumulative;
        int timestamp;

        String getLabel() {
            return isTimeMode()
                    ? formatDate(timestamp * 1000L)
                    : TextFormats.formatMinutes((short) timestamp);
        }

        private String formatDate(long time) {
            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // The year is shown only when the point's year differs from the current year.
            if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                return DATE_FORMAT.format(new Date(time));
            }
            return MONTH_DAY_FORMAT.format(new Date(time));
        }
    }
}
