/*
 * Computes the BIAS indicator: for each bar, how far the close sits from its short, mid and long
 * moving averages, in percent. onKLineDataLoaded rebuilds every point from the closing prices,
 * then calls onResetState. onResetState sets maxValue and minValue from the visible window.
 * drawMainSeries uses that range to draw the three lines, and drawSeries draws the legend and the
 * top and bottom axis values. Each series is left out of both range and drawing until enough bars
 * exist to fill its window.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import app.chart2.ChartPaints;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.NumberFormatter;
import theme.ThemeColorRes;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * BIAS indicator chart.
 */
public class BiasChart extends BaseIndicatorChart<BiasChart.BiasPoint> {
    /**
     * index is the 1-based count of bars up to this point; each bias field stays 0 until index
     * reaches its window length.
     */
    final class BiasPoint {
        int index;
        double bias1;
        double bias2;
        double bias3;
    }

    private final IndicatorSettingsStore.BiasSettings biasParams;
    private int lineColor1 = context.getResources().getColor(ThemeColorRes.biasColor1);
    private int lineColor2 = context.getResources().getColor(ThemeColorRes.biasColor2);
    private int lineColor3 = context.getResources().getColor(ThemeColorRes.biasColor3);

    public BiasChart(Context context, ChartCallback callback, int flags) {
        // The base class is given zero flags, so its flag tests return false here; the caller's
        // flags only shape the settings.
        super(context, callback, 0);
        biasParams = IndicatorSettingsStore.createBiasSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
    }

    private void drawLabels(Canvas canvas, Paint paint, int bottom) {
        BiasPoint point = getItemAt(itemList, bottom);
        // Each value shows "--" when there is no point, its window is not yet filled, or
        // SeriesMath reports it invalid.
        String[] labelArray = {
                "BIAS(" + biasParams.shortBias + "," + biasParams.midBias + "," + biasParams.longBias + ")",
                "BIAS1:" + ((point == null || point.index < biasParams.shortBias || SeriesMath.isInvalid(point.bias1)) ? "--" : NumberFormatter.formatDecimal(point.bias1, callback.getPrecise())),
                "BIAS2:" + ((point == null || point.index < biasParams.midBias || SeriesMath.isInvalid(point.bias2)) ? "--" : NumberFormatter.formatDecimal(point.bias2, callback.getPrecise())),
                "BIAS3:" + ((point == null || point.index < biasParams.longBias || SeriesMath.isInvalid(point.bias3)) ? "--" : NumberFormatter.formatDecimal(point.bias3, callback.getPrecise())),
        };
        // Colours pair with labels by position; the title entry gets 0.
        int[] colorArray = {0, lineColor1, lineColor2, lineColor3};
        super.drawText(canvas, paint, labelArray, colorArray);
    }

    private void drawCurves(Canvas canvas, Paint paint, float itemWidth, double scale) {
        PointF lastPoint1 = new PointF();
        PointF lastPoint2 = new PointF();
        PointF lastPoint3 = new PointF();
        // x starts at the mean of the slot width and the base item width, then steps by one slot
        // per item.
        float xx = (itemWidth + getItemWidth()) / 2;
        paint.setStrokeWidth(3);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            BiasPoint point = itemList.get(i);
            // Values are flipped so maxValue lands at y 0; e.g. max 5, bias 2, scale 10 gives y
            // 30.
            float y1 = (float) ((maxValue - point.bias1) * scale);
            float y2 = (float) ((maxValue - point.bias2) * scale);
            float y3 = (float) ((maxValue - point.bias3) * scale);
            // The first visible point has no predecessor, so it only sets the segment start.
            if (i > start) {
                // Using > keeps both ends of a segment filled; with a window of 6, the first
                // segment joins index 6 to index 7.
                if (point.index > biasParams.shortBias) {
                    paint.setColor(lineColor1);
                    canvas.drawLine(lastPoint1.x, lastPoint1.y, xx, y1, paint);
                }
                if (point.index > biasParams.midBias) {
                    paint.setColor(lineColor2);
                    canvas.drawLine(lastPoint2.x, lastPoint2.y, xx, y2, paint);
                }
                if (point.index > biasParams.longBias) {
                    paint.setColor(lineColor3);
                    canvas.drawLine(lastPoint3.x, lastPoint3.y, xx, y3, paint);
                }
            }
            // Every series' previous point is updated even when its line was skipped, so the next
            // segment starts at this bar.
            lastPoint1.set(xx, y1);
            lastPoint2.set(xx, y2);
            lastPoint3.set(xx, y3);
            xx += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int bottom) {
        float textSize1 = ChartResources.getTrendStrokeWidth(context) + textSizeOffset;
        paint.setTextSize(textSize1);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        Rect textRect1 = ChartPaints.tempRect;
        String text1 = "0";
        paint.getTextBounds(text1, 0, text1.length(), textRect1);
        int stroke1 = ChartResources.getKlineWidth(context);
        // An invalid bound is printed as 0 rather than as an unusable number.
        String top = NumberFormatter.formatDecimal(SeriesMath.isInvalid(maxValue) ? 0 : maxValue, callback.getPrecise());
        canvas.drawText(top, stroke1, stroke1 + textRect1.height(), paint);
        String bottomStr = NumberFormatter.formatDecimal(SeriesMath.isInvalid(minValue) ? 0 : minValue, callback.getPrecise());
        canvas.drawText(bottomStr, stroke1, bottom - stroke1, paint);
    }

    @Override
    public String getPriceLabel(float cursorY, int height) {
        // Linear map from cursor height to value: y 0 gives max, y height gives min; e.g. max 10,
        // min -10, y 25 of 100 gives 5.
        double value = maxValue - (maxValue - minValue) * cursorY / height;
        return NumberFormatter.formatDecimal(SeriesMath.isInvalid(value) ? 0 : value, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 108;
    }

    @Override
    public void onResetState() {
        if (itemList.isEmpty()) {
            return;
        }
        // Extreme sentinels ensure the first counted value replaces both bounds.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            BiasPoint point = itemList.get(i);
            // Only series whose window is filled at this point count toward the range, so leading
            // zeros don't stretch it.
            if (point.index >= biasParams.shortBias) {
                maxValue = Math.max(maxValue, point.bias1);
                minValue = Math.min(minValue, point.bias1);
            }
            if (point.index >= biasParams.midBias) {
                maxValue = Math.max(maxValue, point.bias2);
                minValue = Math.min(minValue, point.bias2);
            }
            if (point.index >= biasParams.longBias) {
                maxValue = Math.max(maxValue, point.bias3);
                minValue = Math.min(minValue, point.bias3);
            }
        }
        // When no series was counted in the window, both bounds fall back to 0 instead of keeping
        // the sentinels.
        if (maxValue == -Double.MAX_VALUE) {
            maxValue = 0;
        }
        if (minValue == Double.MAX_VALUE) {
            minValue = 0;
        }
    }

    @Override
    public void drawSeries(Canvas c, Paint paint, int right, int bottom) {
        drawLabels(c, paint, right);
        drawAxisLabels(c, paint, bottom);
    }

    @Override
    public void drawMainSeries(Canvas c, Paint paint, int right, int bottom) {
        float itemWidth = getItemWidth(right);
        double scale = getScaledValue(bottom);
        drawCurves(c, paint, itemWidth, scale);
    }

    @Override
    public void onKLineDataLoaded(int dataStart, List<UPMarketKLineData> klineList) {
        super.onKLineDataLoaded(dataStart, klineList);
        // A null list returns before clearing, so the old points stay while the base class still
        // records the new arguments.
        if (klineList == null) {
            return;
        }
        itemList.clear();
        ArrayList<Double> closeValues = new ArrayList<>();
        for (int i = 0; i < klineList.size(); i++) {
            UPMarketKLineData data = klineList.get(i);
            closeValues.add(data.closePrice);
            BiasPoint point = new BiasPoint();
            // Set from the close list's size, so it is the 1-based bar number.
            point.index = closeValues.size();
            if (point.index >= biasParams.shortBias) {
                double ma = SeriesMath.average(closeValues, biasParams.shortBias);
                // Percent gap between close and its average; e.g. close 10.5 over an average of 10
                // gives 5.
                point.bias1 = (data.closePrice - ma) / ma * 100;
            }
            if (point.index >= biasParams.midBias) {
                double ma = SeriesMath.average(closeValues, biasParams.midBias);
                point.bias2 = (data.closePrice - ma) / ma * 100;
            }
            if (point.index >= biasParams.longBias) {
                double ma = SeriesMath.average(closeValues, biasParams.longBias);
                point.bias3 = (data.closePrice - ma) / ma * 100;
            }
            itemList.add(point);
        }
        // The range must be recomputed because every point was replaced.
        onResetState();
    }
}
