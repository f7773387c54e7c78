/*
 * Builds three RSI series from K-line closes, each the share of upward price moves in all moves
 * scaled to 100, and draws them as colored lines in an indicator pane. onKLineDataLoaded rebuilds
 * itemList from the bars. onResetState then sets maxValue and minValue over the visible items.
 * drawRsiCurves, drawAxisLabels and getPriceLabel all read those bounds to map values to pixels
 * and back, so the bounds must be refreshed after every reload. drawSeries paints the legend and
 * the top and bottom values, and drawMainSeries paints the lines.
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

import java.util.List;

public class RsiChart extends BaseIndicatorChart<RsiChart.RsiData> {
    /**
     * Holds shortPeriod, midPeriod and longPeriod, which drive the three series; they are read
     * both when the series are built and in the legend header.
     */
    private final IndicatorSettingsStore.RsiSettings periods;

    public RsiChart(Context context, ChartRenderer.ChartCallback callback, int flags) {
        super(context, callback, 0);
        // Settings are created after super() returns; the flags argument is passed here while the
        // base class receives 0.
        this.periods = IndicatorSettingsStore.createRsiSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
    }

    private void drawLegend(Canvas canvas, Paint paint, int index) {
        // When getItemAt yields null, each value shows as "--" while the header with the periods
        // is still drawn.
        RsiData current = getItemAt(this.itemList, index);
        // The color array pairs with the text array entry by entry: the header gets 0, and RSI1 to
        // RSI3 get the same three colors as their curves.
        super.drawText(canvas, paint, new String[]{"RSI(" + this.periods.shortPeriod + "," + this.periods.midPeriod + "," + this.periods.longPeriod + ")", "RSI1:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.rsi1, this.callback.getPrecise())), "RSI2:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.rsi2, this.callback.getPrecise())), "RSI3:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.rsi3, this.callback.getPrecise()))}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context), this.iconFactory.getMa3Color(this.context)});
    }

    private void drawRsiCurves(Canvas canvas, Paint paint, float itemWidth, double scale) {
        PointF ptRsi1 = new PointF();
        PointF ptRsi2 = new PointF();
        PointF ptRsi3 = new PointF();
        // Starting x is the average of the base item width and the selected width; each later item
        // moves one itemWidth to the right.
        float x = (getItemWidth() + itemWidth) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            RsiData item = this.itemList.get(i);
            // Values map to y by their distance below maxValue, so maxValue sits at the top edge:
            // maxValue 80, rsi1 60 and scale 2 give y1 40.
            float y1 = (float) ((this.maxValue - item.rsi1) * scale);
            float y2 = (float) ((this.maxValue - item.rsi2) * scale);
            float y3 = (float) ((this.maxValue - item.rsi3) * scale);
            // The first visible item only seeds the previous points; each later item draws a
            // segment back to them, so n items give n-1 segments per curve.
            if (i > start) {
                paint.setColor(this.iconFactory.getMa1Color(this.context));
                canvas.drawLine(ptRsi1.x, ptRsi1.y, x, y1, paint);
                paint.setColor(this.iconFactory.getMa2Color(this.context));
                canvas.drawLine(ptRsi2.x, ptRsi2.y, x, y2, paint);
                paint.setColor(this.iconFactory.getMa3Color(this.context));
                canvas.drawLine(ptRsi3.x, ptRsi3.y, x, y3, paint);
            }
            ptRsi1.set(x, y1);
            ptRsi2.set(x, y2);
            ptRsi3.set(x, y3);
            x += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        Rect rect = ChartPaints.tempRect;
        // Only the height of "0" is measured, into the shared ChartPaints.tempRect, to place the
        // top label's baseline one text height plus a klineWidth margin below the top.
        paint.getTextBounds("0", 0, 1, rect);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        canvas.drawText(NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise()), (float) klineWidth, (float) (rect.height() + klineWidth), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), (float) klineWidth, (float) (height - klineWidth), paint);
    }

    @Override
    public String getPriceLabel(float value, int height) {
        // Inverse of the curve mapping: value 0 gives maxValue and value equal to height gives
        // minValue. With max 80, min 20, height 200 and value 50, the label is 80 - 60*50/200 =
        // 65.
        return NumberFormatter.formatDecimal(this.maxValue - ((this.maxValue - this.minValue) * value) / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 104;
    }

    @Override
    public void onResetState() {
        // With no items the previous bounds are kept; otherwise the bounds start at opposite
        // extremes so the first item's values replace them.
        if (!this.itemList.isEmpty()) {
            this.maxValue = -Double.MAX_VALUE;
            this.minValue = Double.MAX_VALUE;
            // Only the visible range [start, end) is scanned, so the scale follows what is on
            // screen; if start equals end, the extremes remain.
            int start = getStartIndex();
            int end = getEndIndex();
            for (int i = start; i < end; i++) {
                RsiData item = this.itemList.get(i);
                this.maxValue = DoubleUtils.maxDouble(this.maxValue, item.rsi1, item.rsi2, item.rsi3);
                this.minValue = DoubleUtils.minDouble(this.minValue, item.rsi1, item.rsi2, item.rsi3);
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
        drawRsiCurves(canvas, paint, getItemWidth(selIndex), getScaledValue(height));
    }

    @Override
    public void onKLineDataLoaded(int position, List<UPMarketKLineData> list) {
        // The base class handles the load first. A null list then leaves items and bounds as they
        // were, while an empty list clears the items but keeps the old bounds, since onResetState
        // skips an empty list.
        super.onKLineDataLoaded(position, list);
        if (list != null) {
            this.itemList.clear();
            // State carried across bars: the previous close and, per period, a blended up-move
            // value and a blended absolute-move value, each fed back into SeriesMath.blend on the
            // next bar.
            double prevClose = 0.0d;
            double sumUp1 = 0.0d;
            double sumAbs1 = 0.0d;
            double sumUp2 = 0.0d;
            double sumAbs2 = 0.0d;
            double sumUp3 = 0.0d;
            double sumAbs3 = 0.0d;
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData kLineData = list.get(i);
                if (i == 0) {
                    // The first bar has no earlier close, so all three values are fixed at 100 and
                    // only prevClose is seeded.
                    this.itemList.add(new RsiData(100.0d, 100.0d, 100.0d));
                    prevClose = kLineData.closePrice;
                } else {
                    // A rise feeds diff to both inputs, and a fall feeds 0 to the up input and
                    // -diff to the absolute input: diff +2 feeds 2 and 2, diff -3 feeds 0 and 3.
                    double diff = kLineData.closePrice - prevClose;
                    sumUp1 = SeriesMath.blend(Math.max(diff, 0.0d), this.periods.shortPeriod, 1, sumUp1);
                    sumAbs1 = SeriesMath.blend(Math.abs(diff), this.periods.shortPeriod, 1, sumAbs1);
                    sumUp2 = SeriesMath.blend(Math.max(diff, 0.0d), this.periods.midPeriod, 1, sumUp2);
                    sumAbs2 = SeriesMath.blend(Math.abs(diff), this.periods.midPeriod, 1, sumAbs2);
                    sumUp3 = SeriesMath.blend(Math.max(diff, 0.0d), this.periods.longPeriod, 1, sumUp3);
                    sumAbs3 = SeriesMath.blend(Math.abs(diff), this.periods.longPeriod, 1, sumAbs3);
                    // sumUp1 1.5 over sumAbs1 2.0 gives 75; while no absolute move has built up,
                    // the ratio is taken as 1, giving 100.
                    double rsi1 = (sumAbs1 == 0.0d ? 1.0d : sumUp1 / sumAbs1) * 100.0d;
                    double rsi2 = (sumAbs2 == 0.0d ? 1.0d : sumUp2 / sumAbs2) * 100.0d;
                    double rsi3 = (sumAbs3 == 0.0d ? 1.0d : sumUp3 / sumAbs3) * 100.0d;
                    this.itemList.add(new RsiData(rsi1, rsi2, rsi3));
                    prevClose = kLineData.closePrice;
                }
            }
            // Bounds are recomputed only after the whole list is rebuilt, since they depend on the
            // visible slice of the new items.
            onResetState();
        }
    }

    /**
     * One item per input bar, in bar order, holding the three series values at that bar.
     */
    final class RsiData {
        double rsi1;
        double rsi2;
        double rsi3;

        RsiData(double rsi1, double rsi2, double rsi3) {
            this.rsi1 = rsi1;
            this.rsi2 = rsi2;
            this.rsi3 = rsi3;
        }
    }
}
