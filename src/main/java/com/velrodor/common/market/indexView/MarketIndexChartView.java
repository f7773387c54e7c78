/*
 * Draws an intraday chart of one or more sessions. It shows a price polyline over a
 * gradient-painted area, an optional average-price line, and volume bars in a fixed-height band at
 * the bottom. setData flattens the schedules into PlotPoint items and marks the first slot of each
 * schedule as a segment start. It also derives a price range centred on the reference close, the
 * percentage bounds and the largest volume. All draw methods and formatValue read that shared
 * range, so setData must run before drawing; setSettings reruns it when the session's revision or
 * high price changes.
 */
package com.velrodor.common.market.indexView;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.market.ChangeColors;
import app.quote.api.Schedule;
import app.quote.model.Session2;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;

import chart.BaseChart;

import com.velrodor.common.DimenRes2;

import java.util.List;

/**
 * Description： 分时走势图：价格区域、均价线与成交量柱
 */
public final class MarketIndexChartView extends BaseChart<MarketIndexChartView.PlotPoint> {
    /**
     * Pixel height of the band below the price area: price drawing stops at height minus this
     * value, and volume bars grow up to this height from the bottom.
     */
    private int padding;
    /**
     * setData sets both ratios as (bound - close) / close, so bound 10.3 on close 10 gives 0.03;
     * they keep their old values when the close is 0.
     */
    private double upperRatio; // 最高浮动比例
    private double lowerRatio; // 最低浮动比例
    /**
     * A slot with this volume gets a bar of the full band height.
     */
    private long maxVolume; // 最大成交量

    public MarketIndexChartView(Context context, ChartRenderer.ChartCallback callback, int axisType) {
        super(context, callback, axisType);
        padding = context.getResources().getDimensionPixelSize(DimenRes2.index_volume_height);
    }

    /**
     * Slot fields: volume carries the volume, price the price and avgPrice the
     * average price. Keep setData's range scan on the same fields.
     */
    private PlotPoint buildPoint(Schedule.Slot slot, double prevClose, boolean isFirst) {
        // changeRate receives the slot's avgPrice, which drawPriceLine plots; prevClose is the
        // schedule's reference close and segmentStart marks where drawn lines break.
        PlotPoint point = new PlotPoint();
        point.segmentStart = isFirst;
        point.volume = slot.volume;
        point.price = slot.price;
        point.changeRate = slot.avgPrice;
        point.prevClose = prevClose;

        return point;
    }

    private void drawPriceLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        // The factor turns a distance below maxValue into pixels, so y = (maxValue - value) *
        // ratio places maxValue at the top of the price band.
        double ratio = getScaledValue(height - padding);
        PointF start = new PointF();

        paint.setColor(iconFactory.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2);

        int size = itemList.size();
        float x = 0;
        // Reset at each segment start so the average line is not joined across the gap between
        // schedules.
        boolean hasPrevious = false;
        for (int i = 0; i < size; i++) {
            PlotPoint point = itemList.get(i);
            if (point.segmentStart) {
                hasPrevious = false;
            }
            // Slots whose average is exactly 0 draw nothing, but x still advances so later points
            // keep their column.
            if (point.changeRate != 0) {
                float y = (float) ((maxValue - point.changeRate) * ratio);
                if (hasPrevious) {
                    canvas.drawLine(start.x, start.y, x, y, paint);
                }
                start.set(x, y);
                hasPrevious = true;
            }
            x += itemWidth;
        }
    }

    private void drawPriceArea(Canvas canvas, Paint paint, float itemWidth, int height) {
        int y0 = height - padding;
        double ratio = getScaledValue(y0);
        Path path = new Path();
        PointF start = new PointF();

        paint.setColor(iconFactory.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);

        // Rebuilt on every draw with the x of each point, in item order.
        highValues.clear();

        int size = itemList.size();

        // Topmost (smallest) y of the price line, used as the gradient start so the gradient spans
        // from the peak down to the band bottom.
        float minY = Float.MAX_VALUE;
        float x = 0;
        for (int i = 0; i < size; i++) {
            PlotPoint point = itemList.get(i);
            float y = (float) ((maxValue - point.price) * ratio);
            minY = Math.min(minY, y);
            // Unlike the average line, the price line joins every consecutive pair, even across
            // segment starts.
            if (i > 0) {
                canvas.drawLine(start.x, start.y, x, y, paint);
            }
            start.set(x, y);
            highValues.add(x);

            // The path starts on the band bottom under the first point, follows the prices and
            // drops back to the bottom under the last, so closing it encloses the area below the
            // line.
            if (i == 0) {
                path.moveTo(x, y0);
            }
            path.lineTo(x, y);
            if (i == size - 1) {
                path.lineTo(x, y0);
            }
            x += itemWidth;
        }

        path.close();

        Shader mShader = new LinearGradient(0.0f, minY, 0.0f, y0, iconFactory.getNowPriceShaderStartColor(context), iconFactory.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        canvas.drawPath(path, paint);

        // Cleared so that later drawing with this shared paint is not tinted by the gradient.
        paint.setShader(null);
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        float x = 0;
        // Reference for colouring each bar: the previous point's price, or the reference close at
        // a segment start.
        double lastPrice = 0;

        paint.setStrokeWidth(2);
        for (int i = 0; i < itemList.size(); i++) {
            PlotPoint point = itemList.get(i);
            // The first bar of a schedule is coloured against that schedule's close, not the last
            // price of the previous schedule.
            if (point.segmentStart) {
                lastPrice = point.prevClose;
            }
            paint.setColor(ChangeColors.colorForChange(context, point.price, lastPrice));
            lastPrice = point.price;

            // Bar height is padding scaled by volume / maxVolume: padding 60, volume 500 and
            // maxVolume 1000 give a bar from height - 30 down to height.
            float y = height - (float) (padding * point.volume) / maxVolume;
            canvas.drawLine(x, y, x, height, paint);
            x += itemWidth;
        }
    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        // Integer half of the price band height; one line is drawn there and one at twice that
        // offset.
        float centerY = (height - padding) / 2;
        paint.setColor(iconFactory.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        canvas.drawLine(0, centerY, width, centerY, paint);

        float bottomY = 2 * centerY;
        canvas.drawLine(0, bottomY, width, bottomY, paint);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int width, int height) {
        float baseline;
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context));

        String upperRatioStr = NumberFormatter.formatPercent(upperRatio, true);
        String lowerRatioStr = NumberFormatter.formatPercent(lowerRatio, true);

        // Bounds are measured on the upper ratio text only, and that width right-aligns both ratio
        // strings.
        Rect rect = ChartPaints.tempRect;
        paint.getTextBounds(upperRatioStr, 0, upperRatioStr.length(), rect);
        // This local padding is a text margin that hides the field; the field is reached below as
        // this.padding.
        int padding = ChartResources.getKlineWidth(context);

        paint.setColor(ChangeColors.getRiseColor(context));
        // Top row, in the rise colour: maxValue on the left and the upper ratio on the right, one
        // text height below the margin.
        baseline = padding + rect.height();
        canvas.drawText(NumberFormatter.formatDecimal(maxValue, callback.getPrecise()), padding, baseline, paint);
        canvas.drawText(upperRatioStr, width - rect.width() - padding, baseline, paint);

        float y0 = height - this.padding;

        paint.setColor(ChangeColors.getFallColor(context));
        // Bottom row, in the fall colour, sits one margin above the bottom of the price band.
        baseline = y0 - padding;
        canvas.drawText(NumberFormatter.formatDecimal(minValue, callback.getPrecise()), padding, baseline, paint);
        canvas.drawText(lowerRatioStr, width - rect.width() - padding, baseline, paint);
    }

    @Override
    public void setData(int count, List<Schedule> signalList) {
        super.setData(count, signalList);

        // Sentinels let the first slot set both bounds; if no slot is seen, they survive and
        // trigger the fallback below.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        maxVolume = 0;

        itemList.clear();
        double yesterdayClose = 0;
        if (signalList != null) {
            for (Schedule schedule : signalList) {
                // Each schedule's interval becomes the reference close, and after the loop the
                // last schedule's value is used for centring.
                yesterdayClose = schedule.interval;
                if (schedule.slots != null) {
                    boolean isFirst = true;
                    for (int j = 0; j < schedule.slots.length; j++) {
                        Schedule.Slot slot = schedule.slots[j];
                        PlotPoint point = buildPoint(slot, yesterdayClose, isFirst);
                        maxValue = Math.max(maxValue, slot.price);
                        minValue = Math.min(minValue, slot.price);
                        // The average widens the range only when the average line is drawn and the
                        // average is non-zero, matching the skip rule in drawPriceLine.
                        if (isExtraEnabled() && slot.avgPrice != 0) {
                            maxValue = Math.max(maxValue, slot.avgPrice);
                            minValue = Math.min(minValue, slot.avgPrice);
                        }

                        maxVolume = Math.max(maxVolume, slot.volume);

                        itemList.add(point);
                        isFirst = false;
                    }
                }
            }
        }

        // The session high and low widen the range only when both are non-zero.
        if (settings != null && settings.highPrice != 0 && settings.lowPrice != 0) {
            maxValue = Math.max(settings.highPrice, maxValue);
            minValue = Math.min(settings.lowPrice, minValue);
        }
        // With no slots, the range collapses onto the close and is widened by the flat-range check
        // below.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = minValue = yesterdayClose;
        }

        // The range is made symmetric about the close: close 10, max 10.3 and min 9.8 give avg
        // 0.3, so the range is 9.7 to 10.3.
        double avg = Math.max(Math.abs(maxValue - yesterdayClose), Math.abs(yesterdayClose - minValue));
        maxValue = yesterdayClose + avg;
        minValue = yesterdayClose - avg;

        int precise = callback.getPrecise();
        // When the range is flat at the display precision, for example every price equals the
        // close, a fixed 0.05 either side gives the band a non-zero span.
        if (DoubleUtils.isEqualDoublesScaled(maxValue, minValue, precise)) {
            maxValue = yesterdayClose + 0.05f;
            minValue = yesterdayClose - 0.05f;
        }

        // Skipped when the close is 0, which would otherwise divide by zero.
        if (yesterdayClose != 0) {
            upperRatio = (maxValue - yesterdayClose) / yesterdayClose;
            lowerRatio = (minValue - yesterdayClose) / yesterdayClose;
        }
    }

    @Override
    public String formatValue(float value, int height) {
        // Maps a y pixel linearly to a price, with 0 giving maxValue and height giving minValue;
        // with a range of 9.7 to 10.3, y 50 of 100 gives 10.0.
        return NumberFormatter.formatDecimal(maxValue - (maxValue - minValue) * value / height, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        drawAxisLabels(canvas, paint, width, height);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        // Layers are drawn in this order, so each later one paints over the earlier ones; volume
        // bars come last.
        float itemWidth = getItemWidth(width);

        drawBase(canvas, paint, width, height);
        drawGridLines(canvas, paint, width, height);

        if (isExtraEnabled()) {
            drawPriceLine(canvas, paint, itemWidth, height);
        }

        if (isAreaEnabled()) {
            drawPriceArea(canvas, paint, itemWidth, height);
        }
        drawVolumeBars(canvas, paint, itemWidth, height);
    }

    @Override
    public boolean setSettings(Session2 session) {
        // The previous revision and high price are captured before the field is replaced; with no
        // earlier session, both count as 0.
        int lastRevision = this.settings == null ? 0 : this.settings.revision;
        double lastHighest = this.settings == null ? 0 : this.settings.highPrice;

        this.settings = session;
        if (session != null) {
            // setData reads settings.highPrice and lowPrice, so a new revision or high price
            // rebuilds the items and range from the current period and list.
            boolean needRebind = session.revision != lastRevision || session.highPrice != lastHighest;
            if (needRebind) {
                setData(period, signalList);
            }
        }
        return super.setSettings(session);
    }

    /**
     * One entry per schedule slot, in display order; its position in itemList gives its x column.
     */
    final class PlotPoint {
        boolean segmentStart; // 一日中时间断开点
        double price; // 当前的价格
        double prevClose; // 前收盘
        long volume; // 成交量
        double changeRate; // 均价
    }
}
