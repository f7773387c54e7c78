/*
 * Pairs K-line bars with indicator index records and draws them in an index pane. setKLineData
 * turns each bar into an item keyed by its joined date and minutes, and setIndexData stores the
 * index records under the same kind of key, so a bar finds its record by key match. setConfig
 * builds the indicators that getValueRange, drawIndicator and getLabels then run over the items.
 * The main index pane works on the callback's visible window, and other panes work on every item.
 * Types 15, 13 and 12 are drawn as whole series from the full data list, while the other types are
 * drawn bar by bar.
 */
package app.indexchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart2.BaseIndexChart;
import app.chart5.GradientIndicator;
import app.chart5.Indicator;
import app.chart5.RibbonDrawer;
import app.chart5.SeriesIndicator;
import drawing.DrawContext;

import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KLineIndexChart extends BaseIndexChart<KLineIndexChart.KLineItem> {

    /**
     * Shared by every indicator during a frame; showLabels, taken from isMainIndex, also chooses
     * between the callback's visible window and the full item list.
     */
    private final Indicator.RenderParams renderState = new Indicator.RenderParams();
    public int formulaId;
    private List<Indicator> indicators;
    /**
     * A later record whose date and minutes join to the same key replaces the earlier one.
     */
    private final Map<String, UPMarketIndexData> dataByKey = new HashMap<>();
    /**
     * Last element of the most recent setIndexData list, or null when that list was null or empty;
     * handed to each indicator before drawing.
     */
    protected UPMarketIndexData latestData;
    /**
     * When false, getLabels returns null instead of labels.
     */
    private boolean enabled = true;

    /**
     * Full index list in arrival order, handed whole to the series-type indicators.
     */
    private final List<UPMarketIndexData> dataList = new ArrayList<>();
    /**
     * Replaced only when a config carries draw items; otherwise it keeps its previous value, which
     * starts as null.
     */
    private List<IndexDrawlineItem> drawLines;
    /**
     * Packed date and minutes keys, one per item and in the same order.
     */
    private List<Integer> keyList = new ArrayList<>();

    public KLineIndexChart(Context context, Indicator.IndicatorCallback callback, boolean isMainIndex) {
        super(context, callback, isMainIndex);
        this.renderState.showLabels = isMainIndex;
        this.renderState.fillArea = true;
    }

    @Override
    public ValueRange getValueRange() {
        // Null until setConfig has run and bars have been set.
        if (indicators == null || items.isEmpty()) {
            return null;
        }

        // For example, a main pane with start 100 and end 160 scans 60 bars, while a sub pane
        // scans all of them.
        final int start = renderState.showLabels ?
            callback.getStartIndex() : 0;
        final int stop = renderState.showLabels ?
            callback.getEndIndex() : items.size();

        ValueRange range = null;
        // Bars with no matching record, or whose record has no otherData, add nothing; if none
        // qualify the result stays null.
        for (int i = start; i < stop; ++i) {
            final KLineItem item = items.get(i);
            final UPMarketIndexData data = dataByKey.get(item.key);
            if (data == null || data.otherData == null) {
                continue;
            }
            if (range == null) {
                // Inverted sentinel: range.min starts at the lowest value and range.max at the
                // highest, so the first value widens both. The sentinel values are returned as
                // they are when no indicator widened the range.
                range = new ValueRange(-Double.MAX_VALUE, Double.MAX_VALUE);
            }
            for (Indicator ind : indicators) {
                ind.expandRange(range, data);
            }
        }
        return range;
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint, float itemWidth, double y0,
                                 int width, int height) {
        // Nothing is drawn until index data has arrived.
        if (dataByKey.size() == 0) {
            return;
        }
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        // Same window as getValueRange; draw positions are passed relative to start, so bar 100 is
        // position 0.
        final int start = renderState.showLabels ?
            callback.getStartIndex() : 0;
        final int stop = renderState.showLabels ?
            callback.getEndIndex() : items.size();

        // 先设置引用
        for (Indicator ind : indicators) {
            ind.setMarketData(latestData);
            ind.reset();
        }
        // Frame values are copied from this call's arguments; width and height go into lineColor
        // and lineStyle as those fields stand.
        renderState.pixelScale = itemWidth;
        renderState.baseValue = y0;
        renderState.lineColor = width;
        renderState.lineStyle = height;
        renderState.upperBound = callback.getScale();

        for (Indicator ind : indicators) {
            if (ind.getType() == 5) { // 类型5的指标不在此绘制
                continue;
            }
            // Shadows the field: it tracks the last bar in the window that has a record, with
            // lastVisibleIndex as its position relative to start.
            UPMarketIndexData latestData = null;
            int lastVisibleIndex = 0;
            for (int i = start; i < stop; ++i) {
                final KLineItem item = items.get(i);
                final UPMarketIndexData data = dataByKey.get(item.key);
                if (data != null) {
                    latestData = data;
                    lastVisibleIndex = i - start;
                }
                // Stale bars are skipped for every type, and types 16, 15, 13 and 12 are never
                // drawn per bar.
                if (item.stale || ind.getType() == 16 || ind.getType() == 15 ||
                    ind.getType() == 13 || ind.getType() == 12) {
                    continue;
                }
                // Types 1 and 19 are called for each non-stale bar, even when data is null.
                if (ind.getType() == 1 || ind.getType() == 19) {
                    ind.draw(canvas, paint, i - start, renderState, data);
                    continue;
                }
                if (data != null) {
                    ind.draw(canvas, paint, i - start, renderState, data);
                }
            }
            // Type 16 draws once, at the last bar with data; with start 100 and data last at bar
            // 157 it draws at position 57.
            if (latestData != null && ind.getType() == 16) {
                ind.draw(canvas, paint, lastVisibleIndex, renderState, latestData);
            }
            final DrawContext ctx = new DrawContext(width, height);
            ctx.canvas = canvas;
            ctx.paint = paint;
            ctx.resources = cache;
            ctx.maxValue = callback.getScale();
            ctx.minValue = 0;
            ctx.scaledValue = y0;
            ctx.barWidth = callback.getItemWidth();
            ctx.itemWidth = itemWidth;

            // The instanceof checks mean a type number without the matching class draws nothing
            // here; each series type gets the packed keys, the full list and the draw lines, then
            // draws only start to stop.
            if (ind.getType() == 15 && ind instanceof SeriesIndicator) {
                final SeriesIndicator series = (SeriesIndicator) ind;
                series.setIndexes(keyList);
                series.loadSeries(dataList, drawLines);
                series.drawRange(ctx, start, stop);
            }
            if (ind.getType() == 13 && ind instanceof RibbonDrawer) {
                final RibbonDrawer ribbon = (RibbonDrawer) ind;
                ribbon.setIndexes(keyList);
                ribbon.loadData(dataList, drawLines);
                ribbon.drawSeries(ctx, start, stop);
            }
            if (ind.getType() == 12 && ind instanceof GradientIndicator) {
                final GradientIndicator gradient = (GradientIndicator) ind;
                gradient.setIndexes(keyList);
                gradient.updateGradients(dataList, drawLines);
                gradient.drawGradient(ctx, start, stop);
            }

        }
        // Positions gathered in renderState during this frame are cleared once every indicator has
        // drawn.
        renderState.yPositions.clear();
        renderState.xPositions.clear();
    }

    @Override
    public IndicatorLabels getLabels(int index, int precise) {
        if (!enabled) {
            return null;
        }
        final KLineItem item = index >= 0 ? items.get(index) : null;
        final UPMarketIndexData data = item != null ? dataByKey.get(item.key) : null;
        final List<Indicator.LabelInfo> infos = new ArrayList<>();
        if (indicators != null && !indicators.isEmpty()) {
            for (Indicator ind : indicators) {
                Indicator.LabelInfo info = ind.getTooltip(data, precise, item != null && item.stale);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        if (!infos.isEmpty()) {
            final String[] options = new String[infos.size()];
            final int[] sizes = new int[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                options[i] = infos.get(i).text;
                sizes[i] = infos.get(i).fontSize;
            }
            return new IndicatorLabels(options, sizes);
        } else {
            return new IndicatorLabels(new String[]{""}, new int[] {0});
        }
    }

    @Override
    public void onPeriodChanged(int from) {
        // Marks the last from items stale: with 200 items and from 3, items 197 to 199; a from
        // above the size marks all, and zero or less marks none.
        for (int i = Math.max(0, items.size() - from); i < items.size(); i++) {
            items.get(i).stale = true;
        }
    }

    @Override
    public void setIndexData(List<UPMarketIndexData> indexDataList) {
        // Null input clears both the list and the map and leaves latestData null.
        dataList.clear();
        if (indexDataList != null) {
            dataList.addAll(indexDataList);
        }
        this.dataByKey.clear();
        if (indexDataList != null) {
            for (int i = 0; i < indexDataList.size(); i++) {
                final UPMarketIndexData data = indexDataList.get(i);
                final String key = IndexUtils.joinKey(data.date, data.minutes);
                this.dataByKey.put(key, data);
            }
        }
        this.latestData = null;
        if (indexDataList != null && indexDataList.size() > 0) {
            this.latestData = indexDataList.get(indexDataList.size() - 1);
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        // Null data leaves items and keyList unchanged; otherwise both are rebuilt, items with
        // joinKey and keyList with packKey.
        super.setKLineData(data);
        if (data != null) {
            keyList.clear();
            items.clear();
            for (int i = 0; i < data.size(); i++) {
                KLineItem item = new KLineItem();
                item.date = data.get(i).date;
                item.minutes = data.get(i).minutes;
                item.key = IndexUtils.joinKey(item.date, item.minutes);
                items.add(item);
                keyList.add(IndexUtils.packKey(item.date, data.get(i).minutes));
            }
        }
    }

    public UPMarketIndexData getMarketData(int cycle, int id) {
        // Builds the same joined key as setIndexData, using the two arguments as its two parts.
        return dataByKey.get(IndexUtils.joinKey(cycle, id));
    }

    public void setConfig(IndexConfigInfo config) {
        // Indicators are rebuilt on every call, and the callback must implement IndicatorCallback
        // for the cast; with a null config, formulaId and drawLines keep their old values.
        this.indicators = Indicator.buildIndicators(context, config, (Indicator.IndicatorCallback) callback);
        if (config != null) {
            this.formulaId = config.indexDescInfo.formulaID;
        }
        if (config != null && config.vDrawItem != null && config.vDrawItem.length > 0) {
            drawLines = Arrays.asList(config.vDrawItem);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * K线数据。
     */
    public static final class KLineItem {
        public double ratio;
        /** 指标数据时间的key*/
        public String key;
        /** 年月日 */
        public int date;
        /** 时分 */
        public int minutes;
        /** 是否为末尾被标记的数据 */
        public boolean stale = false;
    }
}
