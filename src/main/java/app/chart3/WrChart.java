/*
 * Computes two series from K-line highs, lows and closes over two lookback periods and draws them
 * as lines in an indicator pane. Each series places the close within its window's range.
 * onKLineDataLoaded grows high and low lists bar by bar, reads each window's extremes through
 * SeriesMath.minMax and derives both values. onResetState then sets maxValue and minValue over the
 * visible items. The curve drawing, axis labels and getPriceLabel share those bounds, so the
 * bounds must be refreshed after each reload.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

public class WrChart extends BaseIndicatorChart<WrChart.WrData> {
    /**
     * period drives WR1 and signalPeriod drives WR2; both appear in the legend header.
     */
    private final IndicatorSettingsStore.RocSettings wrPeriods;

    public WrChart(Context context, ChartRenderer.ChartCallback callback, int flags) {
        super(context, callback, 0);
        this.wrPeriods = IndicatorSettingsStore.createRocSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
    }

    private void drawLegend(Canvas canvas, Paint paint, int index) {
        // When getItemAt yields null, both values show as "--" while the header is still drawn.
        WrData current = getItemAt(this.itemList, index);
        super.drawText(canvas, paint, new String[]{"WR(" + this.wrPeriods.period + "," + this.wrPeriods.signalPeriod + ")", "WR1:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.wr1, this.callback.getPrecise())), "WR2:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.wr2, this.callback.getPrecise()))}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context)});
    }

    private void drawWrCurves(Canvas canvas, Paint paint, float itemWidth, double scale) {
        PointF ptMaBias1 = new PointF();
        PointF pt2 = new PointF();
        // Starting x is the average of the base item width and the selected width, then advances
        // one itemWidth per item.
        float x = (getItemWidth() + itemWidth) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            WrData item = this.itemList.get(i);
            // Values map to y by their distance below maxValue times scale, so maxValue sits at
            // the top edge.
            float y1 = (float) ((this.maxValue - item.wr1) * scale);
            float y2 = (float) ((this.maxValue - item.wr2) * scale);
            // The first visible item only seeds the points; every later item draws a segment for
            // both series.
            if (i > start) {
                paint.setColor(this.iconFactory.getMa1Color(this.context));
                canvas.drawLine(ptMaBias1.x, ptMaBias1.y, x, y1, paint);
                paint.setColor(this.iconFactory.getMa2Color(this.context));
                canvas.drawLine(pt2.x, pt2.y, x, y2, paint);
            }
            ptMaBias1.set(x, y1);
            pt2.set(x, y2);
            x += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        Rect rect = ChartPaints.tempRect;
        // The height of "0" sets the top label's baseline one text height plus a klineWidth margin
        // below the top.
        paint.getTextBounds("0", 0, 1, rect);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        canvas.drawText(NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise()), (float) klineWidth, (float) (rect.height() + klineWidth), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), (float) klineWidth, (float) (height - klineWidth), paint);
    }

    @Override
    public String getPriceLabel(float value, int height) {
        // Value 0 gives maxValue and value equal to height gives minValue: max 100, min 0, height
        // 200 and value 50 give 75.
        return NumberFormatter.formatDecimal(this.maxValue - ((this.maxValue - this.minValue) * value) / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 111;
    }

    @Override
    public void onResetState() {
        if (!this.itemList.isEmpty()) {
            // The bounds are taken over both series in the visible range only; an empty list keeps
            // the previous bounds.
            this.maxValue = -Double.MAX_VALUE;
            this.minValue = Double.MAX_VALUE;
            int start = getStartIndex();
            int end = getEndIndex();
            for (int i = start; i < end; i++) {
                WrData item = this.itemList.get(i);
                this.maxValue = DoubleUtils.maxDouble(this.maxValue, item.wr1, item.wr2);
                this.minValue = DoubleUtils.minDouble(this.minValue, item.wr1, item.wr2);
            }
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int selIdx, int height) {
        drawLegend(canvas, paint, selIdx);
        drawAxisLabels(canvas, paint, height);
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int selIndex, int height) {
        drawWrCurves(canvas, paint, getItemWidth(selIndex), getScaledValue(height));
    }

    @Override
    public void onKLineDataLoaded(int position, List<UPMarketKLineData> list) {
        // A null list leaves items and bounds unchanged; an empty list clears the items but keeps
        // the old bounds.
        super.onKLineDataLoaded(position, list);
        if (list != null) {
            this.itemList.clear();
            List<Double> highPriceList = new ArrayList();
            List<Double> lowPriceList = new ArrayList();
            // Declared outside the loop so that a bar whose window has no range keeps the previous
            // value; before any window has a range, the value is 0.
            double wr1 = 0.0d;
            double wr2 = 0.0d;
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData kLineData = list.get(i);
                // Prices are appended before the lookups so the current bar falls inside its own
                // window.
                highPriceList.add(Double.valueOf(kLineData.highPrice));
                lowPriceList.add(Double.valueOf(kLineData.lowPrice));
                // minMax returns the highest value at [0] and the lowest at [1]
                double maxHigh1 = SeriesMath.minMax(highPriceList, this.wrPeriods.period)[0];
                double wrk1 = maxHigh1 - SeriesMath.minMax(lowPriceList, this.wrPeriods.period)[1];
                if (wrk1 != 0.0d) {
                    // High 12, low 8 and close 9 give 3 * 100 / 4 = 75; a close at the high gives
                    // 0, and a close at the low gives 100.
                    wr1 = ((maxHigh1 - kLineData.closePrice) * 100.0d) / wrk1;
                }
                double maxHigh2 = SeriesMath.minMax(highPriceList, this.wrPeriods.signalPeriod)[0];
                double wrk2 = maxHigh2 - SeriesMath.minMax(lowPriceList, this.wrPeriods.signalPeriod)[1];
                if (wrk2 != 0.0d) {
                    wr2 = ((maxHigh2 - kLineData.closePrice) * 100.0d) / wrk2;
                }
                this.itemList.add(new WrData(wr1, wr2));
            }
            onResetState();
        }
    }

    /**
     * One item per input bar, in bar order, holding both series values at that bar.
     */
    final class WrData {
        double wr1;
        double wr2;

        WrData(double wr1, double wr2) {
            this.wr1 = wr1;
            this.wr2 = wr2;
        }
    }
}
