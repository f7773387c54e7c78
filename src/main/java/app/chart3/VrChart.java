/*
 * Computes a volume ratio and its moving average from K-line closes and volumes and draws both as
 * lines in an indicator pane. onKLineDataLoaded sorts each bar's volume into up, down or unchanged
 * lists and sums each over the long period. It derives the ratio from those sums, carrying the
 * last ratio forward when the sums give no denominator. onResetState then sets maxValue and
 * minValue over the visible items. The curve drawing, axis labels and getPriceLabel all share
 * those bounds, so onResetState must follow every reload.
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

public class VrChart extends BaseIndicatorChart<VrChart.VrData> {
    /**
     * shortPeriod sizes the average of the ratio, and longPeriod sizes the window of the volume
     * sums.
     */
    private final IndicatorSettingsStore.DmaSettings vrPeriods;

    public VrChart(Context context, ChartRenderer.ChartCallback callback, int flags) {
        super(context, callback, 0);
        this.vrPeriods = IndicatorSettingsStore.createDmaSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
    }

    private void drawLegend(Canvas canvas, Paint paint, int index) {
        VrData current = getItemAt(this.itemList, index);
        // VR is shown for any item found; MAVR shows "--" until count reaches shortPeriod.
        super.drawText(canvas, paint, new String[]{"VR(" + this.vrPeriods.shortPeriod + "," + this.vrPeriods.longPeriod + ")", "VR:" + (current == null ? "--" : NumberFormatter.formatDecimal(current.value, this.callback.getPrecise())), "MAVR:" + (current == null || current.count < this.vrPeriods.shortPeriod ? "--" : NumberFormatter.formatDecimal(current.maValue, this.callback.getPrecise()))}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context)});
    }

    private void drawVrCurves(Canvas canvas, Paint paint, float itemWidth, double scale) {
        PointF ptVr = new PointF();
        PointF ptMaVr = new PointF();
        float x = (getItemWidth() + itemWidth) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            VrData item = this.itemList.get(i);
            // Values map to y by their distance below maxValue times scale, so maxValue sits at
            // the top edge.
            float y1 = (float) ((this.maxValue - item.value) * scale);
            float y2 = (float) ((this.maxValue - item.maValue) * scale);
            if (i > start) {
                paint.setColor(this.iconFactory.getMa1Color(this.context));
                canvas.drawLine(ptVr.x, ptVr.y, x, y1, paint);
                // i indexes the whole list, so i >= shortPeriod means the segment's start item,
                // whose count is i, has already reached the period, matching the legend's rule.
                if (i >= this.vrPeriods.shortPeriod) {
                    paint.setColor(this.iconFactory.getMa2Color(this.context));
                    canvas.drawLine(ptMaVr.x, ptMaVr.y, x, y2, paint);
                }
            }
            ptVr.set(x, y1);
            // The MAVR point updates even when its segment is skipped, so the first drawn segment
            // starts from the neighbouring item.
            ptMaVr.set(x, y2);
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
        // Value 0 gives maxValue and value equal to height gives minValue: max 300, min 100,
        // height 200 and value 50 give 250.
        return NumberFormatter.formatDecimal(this.maxValue - ((this.maxValue - this.minValue) * value) / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 109;
    }

    @Override
    public void onResetState() {
        if (!this.itemList.isEmpty()) {
            // The bounds cover both the ratio and its average, across the visible range only; an
            // empty list keeps the previous bounds.
            this.maxValue = -Double.MAX_VALUE;
            this.minValue = Double.MAX_VALUE;
            int start = getStartIndex();
            int end = getEndIndex();
            for (int i = start; i < end; i++) {
                VrData item = this.itemList.get(i);
                this.maxValue = DoubleUtils.maxDouble(this.maxValue, item.value, item.maValue);
                this.minValue = DoubleUtils.minDouble(this.minValue, item.value, item.maValue);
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
        drawVrCurves(canvas, paint, getItemWidth(selIndex), getScaledValue(height));
    }

    @Override
    public void onKLineDataLoaded(int position, List<UPMarketKLineData> list) {
        // A null list leaves items and bounds unchanged; an empty list clears the items but keeps
        // the old bounds.
        super.onKLineDataLoaded(position, list);
        if (list != null) {
            this.itemList.clear();
            // Parallel per-bar lists: at each index exactly one of att, btt and ctt gets the
            // volume and the other two get 0, so their sums split the window's volume by
            // direction.
            List<Double> att = new ArrayList();
            List<Double> btt = new ArrayList();
            List<Double> ctt = new ArrayList();
            List<Double> vrs = new ArrayList();
            double prev_close = 0.0d;
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData kLineData = list.get(i);
                // The first bar is compared with its own close, so its volume always goes to ctt.
                if (i == 0) {
                    prev_close = kLineData.closePrice;
                }
                // split the volume into up, down and unchanged days
                if (DoubleUtils.isEqualDoubles(kLineData.closePrice, prev_close)) {
                    att.add(Double.valueOf(0.0d));
                    btt.add(Double.valueOf(0.0d));
                    ctt.add(Double.valueOf(kLineData.dealVol));
                } else if (kLineData.closePrice > prev_close) {
                    att.add(Double.valueOf(kLineData.dealVol));
                    btt.add(Double.valueOf(0.0d));
                    ctt.add(Double.valueOf(0.0d));
                } else {
                    att.add(Double.valueOf(0.0d));
                    btt.add(Double.valueOf(kLineData.dealVol));
                    ctt.add(Double.valueOf(0.0d));
                }
                // Each sum covers the last longPeriod entries, with the current bar included.
                double avs = SeriesMath.sumOfLast(att, this.vrPeriods.longPeriod);
                double bvs = SeriesMath.sumOfLast(btt, this.vrPeriods.longPeriod);
                double cvs = SeriesMath.sumOfLast(ctt, this.vrPeriods.longPeriod);
                double r = 100.0d;
                // Up 300, down 100 and unchanged 50 give (600 + 50) * 100 / (200 + 50) = 260.
                if (bvs * 2.0d + cvs != 0.0d) {
                    r = ((2.0d * avs) + cvs) * 100.0d / (bvs * 2.0d + cvs);
                } else if (i != 0) {
                    r = vrs.get(i - 1).doubleValue();
                }
                vrs.add(Double.valueOf(r));
                // The average includes the ratio just added; the count stored is vrs.size(), which
                // equals i + 1.
                double maVr = SeriesMath.average(vrs, this.vrPeriods.shortPeriod);
                this.itemList.add(new VrData(vrs.size(), r, maVr));
                prev_close = kLineData.closePrice;
            }
            onResetState();
        }
    }

    /**
     * One item per input bar, in bar order; count is the number of ratios computed up to and
     * including this bar.
     */
    final class VrData {
        int count;
        double maValue;
        double value;

        VrData(int count, double value, double maValue) {
            this.count = count;
            this.value = value;
            this.maValue = maValue;
        }
    }
}
