/*
 * Turns K-line volumes into bars plus up to three moving-average lines of volume and draws them in
 * an indicator pane. onKLineDataLoaded passes a growing volume list to buildItem for each bar.
 * onResetState then stores in totalVolume the largest volume or average over the visible items.
 * That value is the full-height reference shared by drawVolumeBars, drawVolumeMa, drawVolumeLabel
 * and getPriceLabel, so it must be refreshed after each reload. drawMainSeries paints the bars
 * and, when hasFlag4() is true, the lines; drawSeries paints the legend and the top label.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import resources.StringRes2;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

public final class VolumeChart extends BaseIndicatorChart<VolumeChart.VolumeData> {
    /**
     * Three average periods; each average is computed, drawn and shown in the legend only once
     * enough bars exist for its period.
     */
    private final IndicatorSettingsStore.MaSettings maPeriods;
    /**
     * Holds the largest of volume, ma1, ma2 and ma3 across the visible items and serves as the
     * value at the top of the pane.
     */
    private long totalVolume;

    public VolumeChart(Context context, ChartRenderer.ChartCallback callback, int style, int flags) {
        super(context, callback, flags);
        this.maPeriods = IndicatorSettingsStore.createMaSettings(context, supportsSpecialDraw(), style, getItemCount(), true);
    }

    private VolumeData buildItem(UPMarketKLineData kLineData, double prevClose, List<Double> volumes) {
        VolumeData item = new VolumeData();
        // count is the number of volumes so far, current bar included because the caller appends
        // it first; it is 1 on the first bar.
        item.count = volumes.size();
        // Below the period the average keeps the long default 0, so with ma1Period 5 the first
        // four items keep ma1 at 0. The average is truncated to long.
        if (item.count >= this.maPeriods.ma1Period) {
            item.ma1 = (long) SeriesMath.average(volumes, this.maPeriods.ma1Period);
        }
        if (item.count >= this.maPeriods.ma2Period) {
            item.ma2 = (long) SeriesMath.average(volumes, this.maPeriods.ma2Period);
        }
        if (item.count >= this.maPeriods.ma3Period) {
            item.ma3 = (long) SeriesMath.average(volumes, this.maPeriods.ma3Period);
        }
        item.volume = kLineData.dealVol;
        item.openPrice = kLineData.openPrice;
        item.closePrice = kLineData.closePrice;
        // prevClose is kept so drawVolumeBars can class a flat bar (open equal to close) by its
        // move from the prior close.
        item.prevClose = prevClose;
        return item;
    }

    private void drawVolumeMa(Canvas canvas, Paint paint, float itemWidth, int height) {
        PointF ptMa1 = new PointF();
        PointF ptMa2 = new PointF();
        PointF ptMa3 = new PointF();
        // Starting x is the average of the base item width and the selected width, then advances
        // one itemWidth per item.
        float x = (getItemWidth() + itemWidth) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            VolumeData item = this.itemList.get(i);
            // Heights scale against totalVolume and are measured up from the bottom: ma1 500,
            // height 200 and totalVolume 1000 give y1 100, plotted at 200 - 100 = 100.
            float y1 = ((float) (item.ma1 * height)) / ((float) this.totalVolume);
            float y2 = ((float) (item.ma2 * height)) / ((float) this.totalVolume);
            float y3 = ((float) (item.ma3 * height)) / ((float) this.totalVolume);
            if (i > start) {
                // Because count rises by one per item, the strict > means the segment's start item
                // has already reached the period, so both ends use a computed average rather than
                // the 0 default. The legend uses >= because it shows a single item.
                if (item.count > this.maPeriods.ma1Period) {
                    paint.setColor(this.iconFactory.getMa1Color(this.context));
                    canvas.drawLine(ptMa1.x, ptMa1.y, x, height - y1, paint);
                }
                if (item.count > this.maPeriods.ma2Period) {
                    paint.setColor(this.iconFactory.getMa2Color(this.context));
                    canvas.drawLine(ptMa2.x, ptMa2.y, x, height - y2, paint);
                }
                if (item.count > this.maPeriods.ma3Period) {
                    paint.setColor(this.iconFactory.getMa3Color(this.context));
                    canvas.drawLine(ptMa3.x, ptMa3.y, x, height - y3, paint);
                }
            }
            // Points update even when no segment is drawn, so the next item always connects to its
            // direct neighbour.
            ptMa1.set(x, height - y1);
            ptMa2.set(x, height - y2);
            ptMa3.set(x, height - y3);
            x += itemWidth;
        }
    }

    private void drawMaLegend(Canvas canvas, Paint paint, int index) {
        VolumeData current = getItemAt(this.itemList, index);
        // The first entry formats the current volume into the volumeLabel string resource and the
        // second is the fixed "MA" header, both with color 0; each average shows "--" until count
        // reaches its period.
        super.drawText(canvas, paint, new String[]{this.context.getString(StringRes2.volumeLabel, current == null ? "--" : NumberFormatter.formatVolume(current.volume)), "MA", this.maPeriods.ma1Period + ":" + (current == null || current.count < this.maPeriods.ma1Period ? "--" : NumberFormatter.formatVolume(current.ma1)), this.maPeriods.ma2Period + ":" + (current == null || current.count < this.maPeriods.ma2Period ? "--" : NumberFormatter.formatVolume(current.ma2)), this.maPeriods.ma3Period + ":" + (current == null || current.count < this.maPeriods.ma3Period ? "--" : NumberFormatter.formatVolume(current.ma3))}, new int[]{0, 0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context), this.iconFactory.getMa3Color(this.context)});
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        // x is the offset of the current slot from the first visible item; each bar spans from
        // baseX + x to x + itemWidth, leaving a baseX gap on its left.
        float x = 0.0f;
        RectF rectF = new RectF();
        float baseX = getItemWidth();
        paint.setStrokeWidth(2.0f);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            VolumeData item = this.itemList.get(i);
            // A bar with zero or negative volume draws nothing, but its slot still advances x.
            if (item.volume > 0) {
                // Height 200, volume 300 and totalVolume 1200 give a 50px bar whose top is at y
                // 150.
                float barHeight = ((float) (height * item.volume)) / ((float) this.totalVolume);
                // falling bars are filled, all others are drawn as outlines
                if (item.openPrice > item.closePrice || (DoubleUtils.isEqualDoubles(item.openPrice, item.closePrice) && item.closePrice < item.prevClose)) {
                    // Example of the flat case: open 10, close 10 and prevClose 10.5 count as
                    // falling.
                    paint.setColor(this.iconFactory.getFallColor(this.context));
                    rectF.set(baseX + x, height - barHeight, x + itemWidth, (float) height);
                    canvas.drawRect(rectF, paint);
                } else {
                    paint.setColor(this.iconFactory.getRiseColor(this.context));
                    // STROKE applies only to this bar and is set back to FILL afterwards, so after
                    // any rising bar the paint is left in FILL.
                    paint.setStyle(Paint.Style.STROKE);
                    rectF.set(baseX + x, height - barHeight, x + itemWidth, (float) height);
                    canvas.drawRect(rectF, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            x += itemWidth;
        }
    }

    private void drawVolumeLabel(Canvas canvas, Paint paint) {
        // Labels the top of the pane with totalVolume, the value a full-height bar stands for; its
        // baseline sits one text height plus a klineWidth margin below the top.
        String txtTotalVolume = NumberFormatter.formatVolume(this.totalVolume);
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        Rect rect = ChartPaints.tempRect;
        paint.getTextBounds(txtTotalVolume, 0, txtTotalVolume.length(), rect);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        canvas.drawText(txtTotalVolume, (float) klineWidth, (float) (rect.height() + klineWidth), paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // y 0 maps to totalVolume and y equal to height maps to 0: totalVolume 1000, height 200
        // and y 50 give 750. The product is computed in float.
        return NumberFormatter.formatVolume(this.totalVolume * (1.0f - y / height));
    }

    @Override
    public int getItemCount() {
        return 101;
    }

    @Override
    public void onResetState() {
        // An empty list is skipped so the previous maximum is kept; otherwise the scan restarts at
        // 0 over the visible range [start, end).
        if (!this.itemList.isEmpty()) {
            this.totalVolume = 0;
            int start = getStartIndex();
            int end = getEndIndex();
            for (int i = start; i < end; i++) {
                VolumeData item = this.itemList.get(i);
                this.totalVolume = DoubleUtils.maxLong(this.totalVolume, item.volume, item.ma1, item.ma2, item.ma3);
            }
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int selIdx, int height) {
        drawMaLegend(canvas, paint, selIdx);
        drawVolumeLabel(canvas, paint);
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int selIndex, int height) {
        float itemWidth = getItemWidth(selIndex);
        // Bars are drawn before the lines so the lines sit on top.
        drawVolumeBars(canvas, paint, itemWidth, height);
        if (hasFlag4()) {
            drawVolumeMa(canvas, paint, itemWidth, height);
        }
    }

    @Override
    public void onKLineDataLoaded(int position, List<UPMarketKLineData> list) {
        // A null list leaves items and totalVolume unchanged; an empty list clears the items but
        // keeps totalVolume, because onResetState skips an empty list.
        super.onKLineDataLoaded(position, list);
        if (list != null) {
            this.itemList.clear();
            List<Double> volList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData kLineData = list.get(i);
                // The volume is appended before buildItem so this bar counts toward its own count
                // and averages.
                volList.add(Double.valueOf(kLineData.dealVol));
                if (i == 0) {
                    // The first bar has no earlier close, so its own open stands in as prevClose;
                    // a flat first bar therefore never counts as falling.
                    this.itemList.add(buildItem(kLineData, kLineData.openPrice, volList));
                } else {
                    this.itemList.add(buildItem(kLineData, list.get(i - 1).closePrice, volList));
                }
            }
            onResetState();
        }
    }

    /**
     * One item per input bar, in bar order; the three averages stay 0 until count reaches their
     * period.
     */
    final class VolumeData {
        public int count;
        public double closePrice;
        public long ma1;
        public long ma2;
        public long ma3;
        public double openPrice;
        public double prevClose;
        public long volume;

        VolumeData() {
        }
    }
}
