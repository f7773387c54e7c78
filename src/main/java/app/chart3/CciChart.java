/*
 * Computes the CCI indicator from each bar's typical price, the mean of high, low and close. The
 * CCI is the gap between that price and its moving average, divided by 0.015 times the mean
 * absolute deviation over the same period. Bars before the period is filled are stored as null
 * items, and onResetState, drawMainSeries and the legend all allow for them. The line is drawn
 * with a single drawLines call built from pairs of consecutive non-null points.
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
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * CCI indicator chart.
 */
public class CciChart extends BaseIndicatorChart<CciChart.CciPoint> {
    final class CciPoint {
        double cci;
    }

    private final IndicatorSettingsStore.CciSettings cciParams;

    public CciChart(Context context, ChartCallback callback, int flags) {
        super(context, callback, 0);
        // The base class is given zero flags; the caller's flags only reach the settings.
        cciParams = IndicatorSettingsStore.createCciSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
    }

    private void drawLabels(Canvas canvas, Paint paint, int bottom) {
        CciPoint point = getItemAt(itemList, bottom);
        // A missing or still-null point under the cursor shows "--".
        String cciLabel = point != null ? " CCI:" + NumberFormatter.formatDecimal(point.cci, callback.getPrecise()) : " CCI:" + "--";

        String[] labelArray = {"CCI(" + cciParams.period + ")", cciLabel};
        int[] colorArray = {0, iconFactory.getMa1Color(context)};
        super.drawText(canvas, paint, labelArray, colorArray);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int bottom) {
        float textSize1 = ChartResources.getTrendStrokeWidth(context) + textSizeOffset;
        paint.setTextSize(textSize1);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        Rect textRect1 = ChartPaints.tempRect;
        String text1 = "0";
        paint.getTextBounds(text1, 0, text1.length(), textRect1);
        int stroke1 = ChartResources.getKlineWidth(context);
        String top = NumberFormatter.formatDecimal(maxValue, callback.getPrecise());
        canvas.drawText(top, stroke1, stroke1 + textRect1.height(), paint);
        String bottomStr = NumberFormatter.formatDecimal(minValue, callback.getPrecise());
        canvas.drawText(bottomStr, stroke1, bottom - stroke1, paint);
    }

    @Override
    public String getPriceLabel(float cursorY, int height) {
        // No price label is produced for a cursor position on this chart.
        return null;
    }

    @Override
    public int getItemCount() {
        return 116;
    }

    @Override
    public void onResetState() {
        if (itemList.isEmpty()) {
            return;
        }
        int start = getStartIndex();
        int end = getEndIndex();
        // Bounds stay 0 when every visible item is null.
        maxValue = 0;
        minValue = 0;
        boolean first = true;
        for (int i = start; i < end; i++) {
            CciPoint point = itemList.get(i);
            if (point != null) {
                // The first non-null value seeds both bounds so the zero defaults don't widen the
                // range.
                if (first) {
                    maxValue = point.cci;
                    minValue = maxValue;
                    first = false;
                }
                maxValue = DoubleUtils.maxDouble(maxValue, point.cci);
                minValue = DoubleUtils.minDouble(minValue, point.cci);
            }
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
        PointF lastPoint1 = new PointF();
        float xx = (itemWidth + getItemWidth()) / 2;
        paint.setStrokeWidth(3);
        int start = getStartIndex();
        int end = getEndIndex();
        // Four floats per segment; n visible items give at most n − 1 segments, so the array is
        // always large enough.
        int count = (end - start) * 4;
        // An empty or inverted window draws nothing.
        if (count <= 0) {
            return;
        }
        float[] lines = new float[count];
        int index = 0;
        boolean first = true;
        for (int i = start; i < end; i++) {
            CciPoint point = itemList.get(i);
            if (point != null) {
                float y1 = (float) ((maxValue - point.cci) * scale);
                // The first non-null point only becomes the start of the next segment.
                if (!first) {
                    lines[index] = lastPoint1.x;
                    lines[index + 1] = lastPoint1.y;
                    lines[index + 2] = xx;
                    lines[index + 3] = y1;
                    index += 4;
                } else {
                    first = false;
                }
                lastPoint1.set(xx, y1);
            }
            // x advances for null items too, so later points stay aligned with their bar slots.
            xx += itemWidth;
        }
        paint.setColor(iconFactory.getMa1Color(context));
        c.drawLines(lines, paint);
    }

    @Override
    public void onKLineDataLoaded(int dataStart, List<UPMarketKLineData> klineList) {
        super.onKLineDataLoaded(dataStart, klineList);
        // A null list leaves the old items in place; fewer bars than the period gives only null items.
        if (klineList == null) {
            return;
        }
        itemList.clear();
        ArrayList<Double> tpArray = new ArrayList<>();
        for (int i = 0; i < klineList.size(); i++) {
            UPMarketKLineData data = klineList.get(i);
            double tp = (data.highPrice + data.lowPrice + data.closePrice) / 3;
            tpArray.add(tp);
            double ma = SeriesMath.average(tpArray, cciParams.period);
            double mad = SeriesMath.meanAbsDeviation(tpArray, cciParams.period);
            // With period 14, items 0 to 12 are null and the first CCI appears at item 13.
            if (i < cciParams.period - 1) {
                itemList.add(null);
            } else {
                CciPoint point = new CciPoint();
                // A zero deviation gives 0 to avoid dividing by zero; e.g. tp 110, average 100,
                // deviation 5 gives 10 / 0.075 ≈ 133.33.
                point.cci = mad == 0 ? 0 : ((tp - ma) / (mad * 0.015));
                itemList.add(point);
            }
        }
        onResetState();
    }
}
