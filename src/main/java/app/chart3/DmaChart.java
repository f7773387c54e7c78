/*
 * Builds and draws a two-line indicator from K-line closing prices. For each bar it subtracts one
 * average of the closes seen so far from another to get DDD, then averages those differences to
 * get AMA. onKLineDataLoaded rebuilds itemList from the whole list and then calls onResetState,
 * which scans only the visible range from getStartIndex to getEndIndex to set maxValue and
 * minValue. drawMainSeries and drawSeries read those bounds to turn values into y coordinates and
 * axis labels, so the bounds must be refreshed after any data or range change. Each entry keeps
 * its running bar count so early values can be hidden.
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

public class DmaChart extends BaseIndicatorChart<DmaChart.DmaEntry> {
    private final IndicatorSettingsStore.WrSettings params;
    /**
     * Larger of the two smoothing windows, e.g. smoothing 5 and 10 gives 10; DDD is treated as
     * ready once this many bars exist.
     */
    private final int longestPeriod;

    public DmaChart(Context context, ChartRenderer.ChartCallback callback, int settingsId) {
        super(context, callback, 0);
        // Runs after super(...) returns, so getItemCount and supportsSpecialDraw are called on the
        // constructed object.
        this.params = IndicatorSettingsStore.createWrSettings(context, supportsSpecialDraw(), settingsId, getItemCount(), true);
        this.longestPeriod = Math.max(this.params.smoothing1, this.params.smoothing2);
    }

    /**
     * A value shows as -- when there is no entry at index or its count is below the bars it needs.
     * AMA needs period + longestPeriod - 1 bars, e.g. smoothing 5 and 10 with period 10 needs 19:
     * the first ready DDD arrives at bar 10, and nine more are needed for ten of them. The zero
     * colour is paired with the title string.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        DmaEntry itemAt = getItemAt(this.itemList, index);
        super.drawText(canvas, paint, new String[]{"DMA(" + this.params.smoothing1 + "," + this.params.smoothing2 + "," + this.params.period + ")", "DDD:" + ((itemAt == null || itemAt.count < this.longestPeriod) ? "--" : NumberFormatter.formatDecimal(itemAt.diff, this.callback.getPrecise())), "AMA:" + ((itemAt == null || itemAt.count < this.params.period + (this.longestPeriod - 1)) ? "--" : NumberFormatter.formatDecimal(itemAt.ama, this.callback.getPrecise()))}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context)});
    }

    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double valueScale) {
        PointF diffPoint = new PointF();
        PointF amaPoint = new PointF();
        // x starts at half of itemWidth plus getItemWidth() and moves right by itemWidth for each
        // bar.
        float graphLeft = (itemWidth + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            DmaEntry dmaEntry = this.itemList.get(i);
            // A value equal to maxValue maps to y 0, and each unit below it moves down by
            // valueScale pixels.
            float diffY = (float) ((this.maxValue - dmaEntry.diff) * valueScale);
            float amaY = (float) ((this.maxValue - dmaEntry.ama) * valueScale);
            // The first visible bar has no predecessor, so it only seeds the previous points.
            if (i > startIndex) {
                // i is the absolute index into itemList, so segments ending at a bar whose index
                // is below longestPeriod are skipped.
                if (i >= this.longestPeriod) {
                    paint.setColor(this.iconFactory.getMa1Color(this.context));
                    canvas.drawLine(diffPoint.x, diffPoint.y, graphLeft, diffY, paint);
                }
                if (i >= this.params.period + (this.longestPeriod - 1)) {
                    paint.setColor(this.iconFactory.getMa2Color(this.context));
                    canvas.drawLine(amaPoint.x, amaPoint.y, graphLeft, amaY, paint);
                }
            }
            // Previous points are updated even when no segment was drawn, so the next segment
            // starts from this bar.
            diffPoint.set(graphLeft, diffY);
            amaPoint.set(graphLeft, amaY);
            graphLeft += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        // ChartPaints.tempRect is reused to hold the bounds instead of allocating a new Rect on
        // every draw.
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds("0", 0, 1, textBounds);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        String maxText = NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise());
        float labelX = klineWidth;
        // The top label's baseline is moved down by the height of a "0" glyph so the text sits
        // inside the top margin.
        canvas.drawText(maxText, labelX, klineWidth + textBounds.height(), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), labelX, height - klineWidth, paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // Inverts the y mapping linearly. For example, max 10, min 2, height 200 and y 50 give 10
        // - 8 * 50 / 200 = 8.
        return NumberFormatter.formatDecimal(this.maxValue - (this.maxValue - this.minValue) * y / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 113;
    }

    @Override
    public void onResetState() {
        // With no entries, the previous bounds are left untouched.
        if (this.itemList.isEmpty()) {
            return;
        }
        // Starting from the opposite extremes lets the first visible entry replace both bounds.
        this.maxValue = -Double.MAX_VALUE;
        this.minValue = Double.MAX_VALUE;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            DmaEntry dmaEntry = this.itemList.get(i);
            this.maxValue = DoubleUtils.maxDouble(this.maxValue, dmaEntry.diff, dmaEntry.ama);
            this.minValue = DoubleUtils.minDouble(this.minValue, dmaEntry.diff, dmaEntry.ama);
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
        super.onKLineDataLoaded(dataType, list);
        // The base class handles the load first; a null list then leaves itemList as it was.
        if (list == null) {
            return;
        }
        this.itemList.clear();
        // closes and diffs grow by one element per bar, and each average is given the list as it
        // stands right after bar i is added.
        ArrayList<Double> closes = new ArrayList<>();
        ArrayList<Double> diffs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            closes.add(Double.valueOf(list.get(i).closePrice));
            double diff = SeriesMath.average(closes, this.params.smoothing1) - SeriesMath.average(closes, this.params.smoothing2);
            diffs.add(Double.valueOf(diff));
            // count equals diffs.size(), which is i + 1.
            this.itemList.add(new DmaEntry(diffs.size(), diff, SeriesMath.average(diffs, this.params.period)));
        }
        // Bounds are recomputed once after the full rebuild so the next draw uses the new data.
        onResetState();
    }

    final class DmaEntry {
        int count;
        double diff;
        double ama;

        DmaEntry(int count, double diff, double ama) {
            this.count = count;
            this.diff = diff;
            this.ama = ama;
        }
    }
}
