/*
 * Draws one formula in its own K-line sub chart. onKLineDataLoaded copies the bars into itemList
 * and into two maps keyed by joinKey(date, minutes): one holds OHLCV bars and the other each bar's
 * position. It also passes the bars to a KLineIndexChart. Formula values arrive through
 * setMarketData, after which onResetState takes the vertical range from that chart. The view is
 * also that chart's IndicatorCallback and answers bar lookups and bar distances from the two maps.
 */
package app.indexchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart5.Indicator;
import app.util3.NumberFormatter;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K-line sub chart of one formula: the formula's drawings over the visible bars, its values given
 * by setMarketData (from the index server or calculated by a subclass).
 */
public class IndexChartView extends PaddedChart<UPMarketKLineData> implements Indicator.IndicatorCallback {
    private final int formulaId;
    private final String indexName;
    private final KLineIndexChart formulaChart;
    private final Map<String, Indicator.Bar> barsByKey = new HashMap<>();
    /**
     * Positions are 1-based, because the list size is read after the add: the first bar gets 1.
     */
    private final Map<String, Integer> positionByKey = new HashMap<>();

    public IndexChartView(Context context, ChartRenderer.ChartCallback callback, IndexConfigInfo config) {
        super(context, callback, 0);
        // Without description info the view has formula id 0 and an empty name.
        formulaId = config.indexDescInfo != null ? config.indexDescInfo.formulaID : 0;
        indexName = config.indexDescInfo != null ? config.indexDescInfo.name : "";
        // Passes this view as the IndicatorCallback, so the formula chart can reach getBar and
        // countBarsBetween.
        formulaChart = new KLineIndexChart(context, this, true);
        formulaChart.setConfig(config);
    }

    public int getFormulaId() {
        return formulaId;
    }

    /**
     * Takes the formula's values when they belong to this formula; false otherwise.
     */
    public boolean setMarketData(int formulaId, List<UPMarketIndexData> data) {
        if (data == null || formulaId != this.formulaId) {
            return false;
        }
        // New values recompute the range at once, so the axis labels match the data.
        formulaChart.setIndexData(data);
        onResetState();
        return true;
    }

    @Override
    public boolean isIndexMatch(int position, List<UPMarketIndexData> list) {
        return setMarketData(position, list);
    }

    @Override
    public void onKLineDataLoaded(int dataStart, List<UPMarketKLineData> klineList) {
        // itemList is cleared and refilled after the superclass call, so it always mirrors
        // klineList.
        super.onKLineDataLoaded(dataStart, klineList);
        itemList.clear();
        barsByKey.clear();
        positionByKey.clear();
        if (klineList != null) {
            for (UPMarketKLineData data : klineList) {
                itemList.add(data);
                Indicator.Bar bar = new Indicator.Bar();
                bar.open = data.openPrice;
                bar.high = data.highPrice;
                bar.low = data.lowPrice;
                bar.close = data.closePrice;
                bar.volume = data.dealVol;
                String key = IndexUtils.joinKey(data.date, data.minutes);
                // A repeated (date, minutes) key keeps the later bar and its position.
                barsByKey.put(key, bar);
                positionByKey.put(key, itemList.size());
            }
        }
        formulaChart.setKLineData(klineList);
        onResetState();
    }

    @Override
    public void onResetState() {
        BaseIndexChart.ValueRange range = formulaChart.getValueRange();
        if (range == null) {
            // Without a range, the previous max and min stay as they were.
            return;
        }
        // the indicators' expandRange keeps the highest value in range.min and the lowest in range.max
        maxValue = range.min == -Double.MAX_VALUE ? 0 : range.min;
        minValue = range.max == Double.MAX_VALUE ? 0 : range.max;
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
        formulaChart.drawIndicator(canvas, paint, getItemWidth(width), getScaledValue(height), width, height);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int index, int height) {
        // Labels come from the item found for the drawn index; the max is then drawn at the top
        // left and the min at the bottom left, both inset by the K-line width.
        BaseIndexChart.IndicatorLabels labels = formulaChart.getLabels(findItemIndex(itemList, index), callback.getPrecise());
        if (labels != null) {
            super.drawText(canvas, paint, labels.labels, labels.colors);
        }
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds("0", 0, 1, bounds);
        int offset = ChartResources.getKlineWidth(context);
        canvas.drawText(NumberFormatter.formatDecimal(maxValue, callback.getPrecise()), offset, bounds.height() + offset, paint);
        canvas.drawText(NumberFormatter.formatDecimal(minValue, callback.getPrecise()), offset, height - offset, paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // Maps y linearly from maxValue at the top to minValue at the bottom: with max 10, min 0
        // and height 200, y 50 gives 7.5.
        return NumberFormatter.formatDecimal(maxValue - (maxValue - minValue) * y / height, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return formulaId;
    }

    @Override
    public String formatAxisLabel(int count) {
        return indexName;
    }

    @Override
    public Indicator.Bar getBar(int date, int minutes) {
        return barsByKey.get(IndexUtils.joinKey(date, minutes));
    }

    @Override
    public double countBarsBetween(UPMarketIndexData currData, UPMarketIndexData prevDayData) {
        if (currData == null || prevDayData == null) {
            return 0;
        }
        // The positions come from onKLineDataLoaded, and their difference is the bar count:
        // positions 8 and 3 give 5, in either order.
        Integer current = positionByKey.get(IndexUtils.joinKey(currData.date, currData.minutes));
        Integer previous = positionByKey.get(IndexUtils.joinKey(prevDayData.date, prevDayData.minutes));
        // A bar missing from the loaded list, like a null argument, counts as 0 bars apart.
        if (current == null || previous == null) {
            return 0;
        }
        return Math.abs(current - previous);
    }
}
