/*
 * Computes on-balance volume from closes and volumes. Each bar adds its volume when the close
 * rises, subtracts it when the close falls and adds zero when it is unchanged. A moving average of
 * that running total forms the second line. onKLineDataLoaded rebuilds every entry and then calls
 * onResetState, which sets maxValue and minValue from both values over the visible bars.
 * drawLines, drawAxisLabels and getPriceLabel all map through those bounds, and each entry's bar
 * count lets the legend hide the average until enough bars exist.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

public class ObvChart extends BaseIndicatorChart<ObvChart.ObvEntry> {
    private final IndicatorSettingsStore.ObvSettings params;

    public ObvChart(Context context, ChartRenderer.ChartCallback callback, int settingsId) {
        super(context, callback, 0);
        this.params = IndicatorSettingsStore.createObvSettings(context, supportsSpecialDraw(), settingsId, getItemCount(), true);
    }

    /**
     * OBV is shown whenever an entry exists. MAOBV shows -- until count reaches period; with
     * period 30 it is hidden for the first 29 bars.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        String obvText;
        String maObvText;
        ObvEntry itemAt = getItemAt(this.itemList, index);
        String title = "OBV(" + this.params.period + ")";
        StringBuilder obvBuilder = new StringBuilder("OBV:");
        if (itemAt == null) {
            obvText = "--";
        } else {
            obvText = NumberFormatter.formatDecimal(itemAt.obv, this.callback.getPrecise());
        }
        obvBuilder.append(obvText);
        String obvLabel = obvBuilder.toString();
        StringBuilder maObvBuilder = new StringBuilder("MAOBV:");
        if (itemAt == null || itemAt.count < this.params.period) {
            maObvText = "--";
        } else {
            maObvText = NumberFormatter.formatDecimal(itemAt.maObv, this.callback.getPrecise());
        }
        maObvBuilder.append(maObvText);
        super.drawText(canvas, paint, new String[]{title, obvLabel, maObvBuilder.toString()}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context)});
    }

    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double valueScale) {
        PointF obvPoint = new PointF();
        PointF maObvPoint = new PointF();
        // x starts at half of itemWidth plus getItemWidth() and advances by itemWidth per bar.
        float graphLeft = (itemWidth + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            ObvEntry obvEntry = this.itemList.get(i);
            // Both values share the same scale, so OBV and its average are drawn against one axis.
            float obvY = (float) ((this.maxValue - obvEntry.obv) * valueScale);
            float maObvY = (float) ((this.maxValue - obvEntry.maObv) * valueScale);
            if (i > startIndex) {
                paint.setColor(this.iconFactory.getMa1Color(this.context));
                canvas.drawLine(obvPoint.x, obvPoint.y, graphLeft, obvY, paint);
                // i is the absolute index into itemList, so average segments are skipped for bars
                // with an index below period, while OBV segments join every visible pair.
                if (i >= this.params.period) {
                    paint.setColor(this.iconFactory.getMa2Color(this.context));
                    canvas.drawLine(maObvPoint.x, maObvPoint.y, graphLeft, maObvY, paint);
                }
            }
            // Points are stored even when a segment was skipped, so the next segment starts from
            // this bar.
            obvPoint.set(graphLeft, obvY);
            maObvPoint.set(graphLeft, maObvY);
            graphLeft += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        // tempRect is reused scratch space for the digit's bounds.
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds("0", 0, 1, textBounds);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        String maxText = NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise());
        float labelX = klineWidth;
        // Labels are drawn at x = klineWidth: the max label is pushed down by a digit's height,
        // and the min label sits klineWidth above the bottom edge.
        canvas.drawText(maxText, labelX, klineWidth + textBounds.height(), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), labelX, height - klineWidth, paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // For example, max 1000, min -200, height 120 and y 60 give 1000 - 1200 * 60 / 120 = 400.
        return NumberFormatter.formatDecimal(this.maxValue - (this.maxValue - this.minValue) * y / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 110;
    }

    @Override
    public void onResetState() {
        // Without entries the previous bounds remain.
        if (this.itemList.isEmpty()) {
            return;
        }
        // The sentinels are replaced by the first visible entry; they stay only if the visible
        // range is empty.
        this.maxValue = -Double.MAX_VALUE;
        this.minValue = Double.MAX_VALUE;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            ObvEntry obvEntry = this.itemList.get(i);
            this.maxValue = DoubleUtils.maxDouble(this.maxValue, obvEntry.obv, obvEntry.maObv);
            this.minValue = DoubleUtils.minDouble(this.minValue, obvEntry.obv, obvEntry.maObv);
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
        // The base class is told about the load even when the list is null, and the early return
        // then keeps the old entries.
        super.onKLineDataLoaded(dataType, list);
        if (list == null) {
            return;
        }
        this.itemList.clear();
        // volumeChanges holds each bar's signed volume and obvValues holds the running totals; the
        // average is taken over obvValues.
        ArrayList<Double> volumeChanges = new ArrayList<>();
        ArrayList<Double> obvValues = new ArrayList<>();
        double prevClose = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData data = list.get(i);
            // Bar 0 compares against its own close, so it counts as unchanged and contributes 0.
            if (i == 0) {
                prevClose = data.closePrice;
            }
            // Equality is checked through DoubleUtils.isEqualDoubles before the greater-than test,
            // so the else branch covers only falling closes.
            if (DoubleUtils.isEqualDoubles(data.closePrice, prevClose)) {
                volumeChanges.add(Double.valueOf(0.0d));
            } else if (data.closePrice > prevClose) {
                volumeChanges.add(Double.valueOf(data.dealVol));
            } else {
                volumeChanges.add(Double.valueOf(-data.dealVol));
            }
            // sumOfLast is given the whole list's size as its window. For example, changes +100,
            // -40 and 0 give an OBV of 60.
            double obv = SeriesMath.sumOfLast(volumeChanges, volumeChanges.size());
            obvValues.add(Double.valueOf(obv));
            // count is obvValues.size(), which is i + 1, and the legend compares it against
            // period.
            this.itemList.add(new ObvEntry(obvValues.size(), obv, SeriesMath.average(obvValues, this.params.period)));
            // prevClose is updated last so the next bar compares against this bar's close.
            prevClose = data.closePrice;
        }
        onResetState();
    }

    final class ObvEntry {
        int count;
        double obv;
        double maObv;

        ObvEntry(int count, double obv, double maObv) {
            this.count = count;
            this.obv = obv;
            this.maObv = maObv;
        }
    }
}
