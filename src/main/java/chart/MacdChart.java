/*
 * Computes MACD values from the slot prices of each schedule and draws them in a chart pane as
 * coloured bars plus DIF and DEA lines. setData fills itemList and the maxValue/minValue range.
 * drawContent reads them to draw the bars and lines, and drawForeground reads them to draw the
 * legend and the max/min labels, so setData has to run before either draw call. Fast and slow EMAs
 * restart at each schedule's first price, while the DEA value carries over from one schedule to
 * the next.
 */
package chart;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer.ChartCallback;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.chart2.IndicatorSettingsStore.MacdSettings;
import app.market.ChangeColors;
import app.market.SeriesMath;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import theme.ThemeColorRes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

public class MacdChart extends BaseChart<MacdChart.MacdPoint> {
    private int colorDif;
    private int colorDea;
    private int colorMacd;
    private final MacdSettings macdParams;

    @Override
    public int getItemCount() {
        // A fixed 15, which the constructor also passes to createMacdSettings.
        return 15;
    }

    /**
     * One sample per slot; isFirst marks a schedule's first slot so the DIF and DEA lines are not
     * joined across schedules.
     */
    final class MacdPoint {
        boolean isFirst;
        double macd;
        double dif;
        double dea;

        MacdPoint(boolean first, double macd, double dif, double dea) {
            this.isFirst = first;
            this.macd = macd;
            this.dif = dif;
            this.dea = dea;
        }
    }

    public MacdChart(Context context, ChartCallback callback, int chartIndex) {
        // The base class always gets 0 here; chartIndex is used only to pick the MACD settings.
        super(context, callback, 0);
        this.colorMacd = this.context.getResources().getColor(ThemeColorRes.B);
        this.colorDif = this.context.getResources().getColor(ThemeColorRes.k);
        this.colorDea = this.context.getResources().getColor(ThemeColorRes.j);
        // macdParams supplies the fast, slow and signal periods used by setData and shown in the
        // legend.
        this.macdParams = IndicatorSettingsStore.createMacdSettings(context, supportsSpecialDraw(), chartIndex, getItemCount(), false);
    }

    private void drawLegend(Canvas canvas, Paint paint, int legendY) {
        // legendY selects the item; with no item found, every value in the legend shows "--".
        MacdPoint item = getItemAt(this.itemList, legendY);
        String[] legends = new String[]{"MACD(" + this.macdParams.fastPeriod + "," + this.macdParams.slowPeriod + "," + this.macdParams.signalPeriod + ")", "M:" + (item == null ? "--" : NumberFormatter.formatDecimal(item.macd, 3)), "DIF:" + (item == null ? "--" : NumberFormatter.formatDecimal(item.dif, 3)), "DEA:" + (item == null ? "--" : NumberFormatter.formatDecimal(item.dea, 3))};
        // Each colour pairs with the legend entry at the same index; the title entry gets 0.
        super.drawText(canvas, paint, legends, new int[]{0, this.colorMacd, this.colorDif, this.colorDea});
    }

    private void drawMacdSeries(Canvas canvas, Paint paint, float itemSpacing, double ratio) {
        // The bars rise from 0 when the range reaches zero or below, otherwise from minValue.
        double zeroLine = Math.max(this.minValue, 0.0d);
        float startX = getLeftOffset();
        PointF prevDif = new PointF();
        PointF prevDea = new PointF();
        // With maxValue 2, minValue -1 and ratio 10, baseY is 20, and a macd of 1.5 draws a bar up
        // to y 5.
        float baseY = (float) ((this.maxValue - zeroLine) * ratio);
        for (MacdPoint item : this.itemList) {
            boolean isFirst = item.isFirst;
            float macdHeight = (float) (item.macd * ratio);
            float difHeight = (float) (item.dif * ratio);
            float deaHeight = (float) (item.dea * ratio);
            paint.setStrokeWidth(2.0f);
            paint.setColor(ChangeColors.colorFor(this.context, item.macd));
            canvas.drawLine(startX, baseY, startX, baseY - macdHeight, paint);
            paint.setStrokeWidth(3.0f);
            // A schedule's first point starts new line segments instead of joining the previous
            // point.
            if (!isFirst) {
                paint.setColor(this.colorDif);
                canvas.drawLine(prevDif.x, prevDif.y, startX, baseY - difHeight, paint);
                paint.setColor(this.colorDea);
                canvas.drawLine(prevDea.x, prevDea.y, startX, baseY - deaHeight, paint);
            }
            // Updated on every point, including first ones, so the next segment starts here.
            prevDif.set(startX, baseY - difHeight);
            prevDea.set(startX, baseY - deaHeight);
            startX += itemSpacing;
        }
    }

    private void drawValueLabels(Canvas canvas, Paint paint, int bottom) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        Rect rect = ChartPaints.tempRect;
        // The height of "0" sets the baseline of the top label so it sits inside the pane.
        paint.getTextBounds("0", 0, 1, rect);
        int offset = ChartResources.getKlineWidth(this.context);
        // The max label goes at the top and the min label at the bottom, both inset by the kline
        // width.
        canvas.drawText(NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise()), offset + getLeftOffset(), rect.height() + offset, paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), offset + getLeftOffset(), bottom - offset, paint);
    }

    @Override
    public void setData(int size, List<Schedule> responses) {
        super.setData(size, responses);
        if (responses == null) {
            return;
        }
        // Declared outside the schedule loop, so DEA continues across schedules while fast and
        // slow are reseeded per schedule.
        double previousDea = 0.0d;
        double previousFast = 0.0d;
        double previousSlow = 0.0d;
        // The sentinel stays unchanged only if no slot was seen, which the check below relies on.
        this.maxValue = -1.7976931348623157E308d;
        this.minValue = Double.MAX_VALUE;
        this.itemList.clear();
        for (Schedule response : responses) {
            if (response.slots != null) {
                boolean first = true;
                for (Slot slot : response.slots) {
                    // Seeding both EMAs with the first price makes that slot's dif 0, and its dea
                    // becomes ema(0, signal, previousDea).
                    if (first) {
                        previousSlow = slot.price;
                        previousFast = previousSlow;
                    } else {
                        previousFast = SeriesMath.ema(slot.price, this.macdParams.fastPeriod, previousFast);
                        previousSlow = SeriesMath.ema(slot.price, this.macdParams.slowPeriod, previousSlow);
                    }
                    double dif = previousFast - previousSlow;
                    double dea = SeriesMath.ema(dif, this.macdParams.signalPeriod, previousDea);
                    previousDea = dea;
                    // For example, dif 0.3 and dea 0.1 give macd (0.3 - 0.1) * 2 = 0.4.
                    double macd = (dif - dea) * 2.0d;
                    this.itemList.add(new MacdPoint(first, macd, dif, dea));
                    this.maxValue = DoubleUtils.maxDouble(this.maxValue, macd, dif, dea);
                    this.minValue = DoubleUtils.minDouble(this.minValue, macd, dif, dea);
                    first = false;
                }
            }
        }
        // No values: empty range; values all near zero: small symmetric range
        if (this.maxValue == -1.7976931348623157E308d || this.minValue == Double.MAX_VALUE) {
            this.minValue = 0.0d;
            this.maxValue = 0.0d;
        } else if (DoubleUtils.allNearZero(this.maxValue) && DoubleUtils.allNearZero(this.minValue)) {
            this.maxValue = 5.0E-5d;
            this.minValue = -5.0E-5d;
        }
    }

    @Override
    public String formatValue(float y, int bottom) {
        // Maps y linearly from maxValue at 0 to minValue at bottom; with maxValue 2, minValue -1,
        // bottom 300 and y 100, the result is 2 - 3 * 100 / 300 = 1.
        return NumberFormatter.formatDecimal(this.maxValue - (((this.maxValue - this.minValue) * y) / bottom), this.callback.getPrecise());
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int top, int bottom) {
        drawLegend(canvas, paint, top);
        drawValueLabels(canvas, paint, bottom);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int top, int bottom) {
        float itemWidth = getItemWidth(top);
        double yRatio = getScaledValue(bottom);
        // The base is drawn first so the MACD bars and lines paint over it.
        drawBase(canvas, paint, top, bottom);
        drawMacdSeries(canvas, paint, itemWidth, yRatio);
    }
}
