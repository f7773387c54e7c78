/*
 * Computes MACD from closing prices and draws it as vertical histogram bars plus DIF and DEA
 * lines. onKLineDataLoaded runs fast and slow EMAs over every close and takes DIF as their
 * difference. It smooths DIF into DEA, stores twice their gap as the histogram, then calls
 * onResetState to find the min and max of all three values across the visible bars. drawLines
 * measures each value from a baseline of max(minValue, 0), so an all-positive range uses minValue
 * as its floor and a range that crosses zero uses zero. Theme colours are read once per object and
 * shared by the legend and the lines.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.ChangeColors;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import theme.ThemeColorRes;

public class MacdChart extends BaseIndicatorChart<MacdChart.MacdEntry> {
    private final IndicatorSettingsStore.MacdSettings params;

    /**
     * These initialisers run after the super(...) call and before the constructor body, so they
     * use the context the base class holds at that point.
     */
    private int colorBar = this.context.getResources().getColor(ThemeColorRes.barColor);
    private int colorDif = this.context.getResources().getColor(ThemeColorRes.difColor);
    private int colorDea = this.context.getResources().getColor(ThemeColorRes.deaColor);

    public MacdChart(Context context, ChartRenderer.ChartCallback callback, int settingsId) {
        super(context, callback, 0);
        this.params = IndicatorSettingsStore.createMacdSettings(context, supportsSpecialDraw(), settingsId, getItemCount(), true);
    }

    /**
     * The legend labels are M, DIF and DEA, each shown as -- only when no entry exists at index.
     * Nothing is held back early because both EMAs are seeded from the first close.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        String histogramText;
        String difText;
        String deaText;
        MacdEntry itemAt = getItemAt(this.itemList, index);
        String title = "MACD(" + this.params.fastPeriod + "," + this.params.slowPeriod + "," + this.params.signalPeriod + ")";
        StringBuilder histogramBuilder = new StringBuilder("M:");
        if (itemAt == null) {
            histogramText = "--";
        } else {
            histogramText = NumberFormatter.formatDecimal(itemAt.histogram, this.callback.getPrecise());
        }
        histogramBuilder.append(histogramText);
        String histogramLabel = histogramBuilder.toString();
        StringBuilder difBuilder = new StringBuilder("DIF:");
        if (itemAt == null) {
            difText = "--";
        } else {
            difText = NumberFormatter.formatDecimal(itemAt.dif, this.callback.getPrecise());
        }
        difBuilder.append(difText);
        String difLabel = difBuilder.toString();
        StringBuilder deaBuilder = new StringBuilder("DEA:");
        if (itemAt == null) {
            deaText = "--";
        } else {
            deaText = NumberFormatter.formatDecimal(itemAt.dea, this.callback.getPrecise());
        }
        deaBuilder.append(deaText);
        super.drawText(canvas, paint, new String[]{title, histogramLabel, difLabel, deaBuilder.toString()}, new int[]{0, this.colorBar, this.colorDif, this.colorDea});
    }

    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double valueScale) {
        PointF difPoint = new PointF();
        PointF deaPoint = new PointF();
        // baseY is the pixel row of baseValue. Measuring each value from baseValue and subtracting
        // that from baseY gives the same y as (maxValue - value) * valueScale.
        double baseValue = Math.max(this.minValue, 0.0d);
        // For example, max 4, min -2 and scale 10 give baseValue 0 and baseY 40; a DIF of 3 then
        // lands at 40 - 30 = 10.
        float baseY = (float) ((this.maxValue - baseValue) * valueScale);
        float graphLeft = (itemWidth + getItemWidth()) / 2.0f;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MacdEntry macdEntry = this.itemList.get(i);
            float histoY = (float) ((macdEntry.histogram - baseValue) * valueScale);
            float difY = (float) ((macdEntry.dif - baseValue) * valueScale);
            float deaY = (float) ((macdEntry.dea - baseValue) * valueScale);
            // Width and colour are set on every bar because the histogram and the lines share one
            // Paint with different widths.
            paint.setStrokeWidth(2.0f);
            paint.setColor(ChangeColors.colorFor(this.context, macdEntry.histogram));
            // The bar runs from the baseline to the value: positive histograms rise above baseY
            // and negative ones drop below it.
            canvas.drawLine(graphLeft, baseY, graphLeft, baseY - histoY, paint);
            paint.setStrokeWidth(3.0f);
            // DIF and DEA segments start from the second visible bar, once a previous point
            // exists.
            if (i > startIndex) {
                paint.setColor(this.colorDif);
                canvas.drawLine(difPoint.x, difPoint.y, graphLeft, baseY - difY, paint);
                paint.setColor(this.colorDea);
                canvas.drawLine(deaPoint.x, deaPoint.y, graphLeft, baseY - deaY, paint);
            }
            // Previous points are stored in screen coordinates so the next segment can start from
            // them directly.
            difPoint.set(graphLeft, baseY - difY);
            deaPoint.set(graphLeft, baseY - deaY);
            graphLeft += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        Rect textBounds = ChartPaints.tempRect;
        // tempRect is shared scratch space and only holds the digit's bounds for this call.
        paint.getTextBounds("0", 0, 1, textBounds);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        String maxText = NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise());
        float labelX = klineWidth;
        canvas.drawText(maxText, labelX, klineWidth + textBounds.height(), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), labelX, height - klineWidth, paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // Uses the same linear map as the axis: y 0 is maxValue and y = height is minValue. For
        // example, max 4, min -2, height 60 and y 30 give 1.
        return NumberFormatter.formatDecimal(this.maxValue - (this.maxValue - this.minValue) * y / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 102;
    }

    @Override
    public void onResetState() {
        // An empty list keeps the last bounds.
        if (this.itemList.isEmpty()) {
            return;
        }
        // The bounds cover the histogram as well as both lines, so the bars always fit inside the
        // panel.
        this.maxValue = -Double.MAX_VALUE;
        this.minValue = Double.MAX_VALUE;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MacdEntry macdEntry = this.itemList.get(i);
            this.maxValue = DoubleUtils.maxDouble(this.maxValue, macdEntry.histogram, macdEntry.dif, macdEntry.dea);
            this.minValue = DoubleUtils.minDouble(this.minValue, macdEntry.histogram, macdEntry.dif, macdEntry.dea);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int index, int height) {
        drawLegend(canvas, paint, index);
        drawAxisLabels(canvas, paint, height);
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
        drawLines(canvas, paint, getItemWidth(width), getScaledValue(height));
    }

    @Override
    public void onKLineDataLoaded(int dataType, List<UPMarketKLineData> list) {
        // The base class sees the load first; null input stops before itemList is cleared.
        super.onKLineDataLoaded(dataType, list);
        if (list == null) {
            return;
        }
        this.itemList.clear();
        // dea starts at 0, while both EMAs are seeded with the first close, so DIF on bar 0 is
        // exactly 0.
        double dea = 0.0d;
        double fastEma = 0.0d;
        double slowEma = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData data = list.get(i);
            if (i == 0) {
                fastEma = data.closePrice;
                slowEma = fastEma;
            } else {
                // Each EMA receives the new close, its period and its own previous value, so the
                // two chains stay independent.
                fastEma = SeriesMath.ema(data.closePrice, this.params.fastPeriod, fastEma);
                slowEma = SeriesMath.ema(data.closePrice, this.params.slowPeriod, slowEma);
            }
            double dif = fastEma - slowEma;
            // DEA is updated on every bar, including bar 0, from the current DIF and the previous
            // DEA.
            dea = SeriesMath.ema(dif, this.params.signalPeriod, dea);
            // The histogram is twice DIF minus DEA; for example, DIF 0.5 and DEA 0.3 give 0.4.
            this.itemList.add(new MacdEntry((dif - dea) * 2.0d, dif, dea));
        }
        onResetState();
    }

    final class MacdEntry {
        double dea;
        double dif;
        double histogram;

        MacdEntry(double histogram, double dif, double dea) {
            this.histogram = histogram;
            this.dif = dif;
            this.dea = dea;
        }
    }
}
