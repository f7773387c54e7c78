/*
 * Draws indicator index data over an intraday chart whose items are schedule slots. setData
 * flattens the slots into the item list and builds single-value bars by minute, plus packed keys
 * with their one-based positions. isIndexMatch accepts index data only for this chart's formula
 * id, stores it by minute and calls onResetState to compute the value range. drawContent draws
 * each slot's record, and drawForeground draws tooltip text and the max and min labels. The chart
 * also serves as the callback for its own indicators, answering getBar, countBarsBetween and
 * formatValue from the tables setData builds.
 */
package app.indexchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart5.GradientIndicator;
import app.chart5.Indicator;
import app.chart5.RibbonDrawer;
import app.chart5.SeriesIndicator;
import app.quote.api.Schedule;
import app.util3.NumberFormatter;
import chart.BaseChart;
import res.Dimens;
import drawing.DrawContext;

import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MinuteIndexChart extends BaseChart<Schedule.Slot> implements Indicator.IndicatorCallback {

    /** 每分钟指标数据, key为分钟数 */
    private final SparseArray<UPMarketIndexData> dataByMinute = new SparseArray<>();
    /** 最新一个数据 */
    protected UPMarketIndexData latestData;
    /**
     * Returned by getItemCount, which isIndexMatch compares with the incoming formula id.
     */
    private final int formulaId;
    /**
     * Returned for every axis label index.
     */
    private final String indexName;
    /**
     * Built once in the constructor with this chart as their callback.
     */
    private final List<Indicator> indicators;
    private final Indicator.RenderParams renderState = new Indicator.RenderParams();
    /** 横向间距 */
    private final int horizontalPadding;
    /** 纵向间距 */
    private final int verticalPadding;

    /**
     * Keyed by minute alone, so slots of different dates with the same minute overwrite one
     * another and the last one wins.
     */
    private final SparseArray<Indicator.Bar> pointValues = new SparseArray<>();
    /**
     * Maps a packed key to its one-based position in keys; a repeated key keeps its last position.
     */
    private final HashMap<Integer, Integer> positionByKey = new HashMap<>();
    private final List<UPMarketIndexData> dataList = new ArrayList<>();

    /**
     * Null when the config carries no draw items.
     */
    private List<IndexDrawlineItem> drawLines;
    /**
     * One packed key per non-null slot in slot order; null slots are still added to itemList, so
     * the two lists can differ in length.
     */
    private List<Integer> keys = new ArrayList<>();

    /**
     * Reads config.indexDescInfo directly, so config and its description must be non-null.
     */
    public MinuteIndexChart(Context context, ChartRenderer.ChartCallback callback, IndexConfigInfo config) {
        super(context, callback, 0);
        this.formulaId = config.indexDescInfo.formulaID;
        this.indexName = config.indexDescInfo.name;
        this.indicators = Indicator.buildIndicators(context, config, this);
        this.renderState.showLabels = false;

        horizontalPadding = context.getResources().getDimensionPixelSize(Dimens.util_dp_4);
        verticalPadding = context.getResources().getDimensionPixelSize(Dimens.util_dp_3);

        if (config.vDrawItem != null && config.vDrawItem.length > 0) {
            drawLines = Arrays.asList(config.vDrawItem);
        }
    }

    @Override
    public void setData(int startIndex, List<Schedule> schedules) {
        // All lookup tables are rebuilt from scratch; null or empty schedules, and schedules
        // without slots, leave them empty.
        super.setData(startIndex, schedules);
        itemList.clear();
        pointValues.clear();
        positionByKey.clear();
        keys.clear();
        if (schedules != null && !schedules.isEmpty()) {
            for (Schedule s: schedules) {
                if (s == null || s.slots == null || s.slots.length <= 0) {
                    continue;
                }
                itemList.addAll(Arrays.asList(s.slots));
                for (Schedule.Slot item: s.slots) {
                    if (item == null) {
                        continue;
                    }
                    Indicator.Bar val = new Indicator.Bar();
                    // A single-value bar: open, high, low and close all take price, with
                    // volume stored as the volume.
                    val.high = val.open = val.low = val.close = item.price;
                    val.volume = item.volume;
                    pointValues.put(item.minute, val);

                    // The key packs the slot's trading date with its minute, as countBarsBetween
                    // packs the data's date with its minutes.
                    final int key = IndexUtils.packKey(item.date, item.minute);
                    keys.add(key);
                    // The position is stored after the add, so it is one-based: the first slot
                    // gets 1 and the fifth gets 5.
                    positionByKey.put(key, keys.size());
                }
            }
        }
        trimItems(30);
    }

    @Override
    public String formatValue(float y, int height) {
        // Maps a pixel linearly from maxValue at y 0 to minValue at y height; with max 10, min 0,
        // y 25 and height 100 it gives 7.5.
        final double value = maxValue - (maxValue - minValue) * y / height;
        return NumberFormatter.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return formulaId;
    }

    @Override
    public String formatAxisLabel(int index) {
        return indexName;
    }

    @Override
    public Indicator.Bar getBar(int index, int time) {
        // The index is ignored; time is looked up as a minute, giving null when no slot has that
        // minute.
        return pointValues.get(time);
    }

    @Override
    public double countBarsBetween(UPMarketIndexData prevData, UPMarketIndexData lastData) {
        // Gives 0 when either record is null or its key has no slot; otherwise the absolute gap in
        // positions, so positions 5 and 12 give 7 in either argument order.
        if (prevData == null || lastData == null) {
            return 0;
        }
        final int prevKey = IndexUtils.packKey(prevData.date, prevData.minutes);
        final int lastKey = IndexUtils.packKey(lastData.date, lastData.minutes);
        if (!positionByKey.containsKey(prevKey) || !positionByKey.containsKey(lastKey)) {
            return 0;
        }
        int startPosition = 0, stopPosition = 0;
        try {
            Integer val = positionByKey.get(prevKey);
            startPosition = val != null ? val : 0;
            val = positionByKey.get(lastKey);
            stopPosition = val != null ? val : 0;
        } catch (Exception ignore) {}

        return Math.abs(startPosition - stopPosition);
    }

    @Override
    public void onResetState() {
        // With no slots, no data or no indicators, maxValue and minValue keep their previous
        // values.
        if (itemList.isEmpty() || dataByMinute.size() == 0) {
            return;
        }
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        BaseIndexChart.ValueRange range = null;
        for (int i = 0; i < itemList.size(); i++) {
            final UPMarketIndexData data = getMarketData(itemList.get(i));
            if (data == null || data.otherData == null) {
                continue;
            }
            if (range == null) {
                // The indicators' expandRange keeps the highest value in range.min and the lowest in
                // range.max; they start at the smallest positive double and at the largest double,
                // so the first value any indicator reports replaces both.
                range = new BaseIndexChart.ValueRange(Double.MIN_VALUE, Double.MAX_VALUE);
            }
            for (Indicator ind : indicators) {
                ind.expandRange(range, data);
            }
        }
        // If no record qualifies, or no indicator moved a sentinel, that bound becomes 0.
        double max = range == null || range.min == Double.MIN_VALUE ? 0 : range.min;
        double min = range == null || range.max == Double.MAX_VALUE ? 0 : range.max;
        maxValue = max;
        minValue = min;
        // Copied into renderState so the indicators draw against the same bounds.
        renderState.lowerBound = min;
        renderState.upperBound = max;
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        // Tooltip text is drawn before the max and min labels.
        drawIndicatorText(canvas, paint, width);
        drawLabels(canvas, paint, height);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {

        final float itemWidth = getItemWidth(width);
        final double y0 = getScaledValue(height);

        drawBase(canvas, paint, width, height);

        // Every indicator receives the latest record and is reset before any draw call in this
        // frame.
        for (Indicator ind : indicators) {
            ind.setMarketData(latestData);
            ind.reset();
        }
        renderState.pixelScale = itemWidth;
        renderState.baseValue = y0;
        renderState.lineColor = width;
        renderState.lineStyle = height;
        // Forced off each frame, so indexes passed to draw are absolute slot positions.
        renderState.showLabels = false;

        UPMarketIndexData latestKLineData = null;
        int lastVisibleIndex = 0;
        for (int index = 0; index < itemList.size(); index++) {
            final Schedule.Slot item = itemList.get(index);
            if (item == null) {
                continue;
            }
            final UPMarketIndexData data = getMarketData(item);
            UPMarketIndexData fundsData = null;
            // A slot after minute 900 with no record of its own borrows the record at minute 900,
            // but only types 1 and 19 use it; slot 905 with no data draws those types from minute
            // 900.
            if (data == null && item.minute > 900) {
                fundsData = dataByMinute.get(900);
            }
            if (data != null) {
                latestKLineData = data;
                lastVisibleIndex = index;
            }
            for (Indicator ind : indicators) {
                if (ind.getType() == 16 || ind.getType() == 15 ||
                    ind.getType() == 13 || ind.getType() == 12) {
                    continue;
                }
                if (ind.getType() == 1 || ind.getType() == 19) {
                    ind.draw(canvas, paint, index, renderState, fundsData != null ? fundsData : data);
                    continue;
                }
                // For the remaining types, type 5 and slots without data are skipped.
                if (data == null || ind.getType() == 5) {
                    continue;
                }
                ind.draw(canvas, paint, index, renderState, data);
            }
        }
        for (Indicator ind : indicators) {
            // Type 16 draws once, at the last slot that had a record.
            if (latestKLineData != null && ind.getType() == 16) {
                ind.draw(canvas, paint, lastVisibleIndex, renderState, latestKLineData);
            }
            // Min and max come from onResetState, and the series types draw across the whole item
            // list.
            final DrawContext ctx = new DrawContext(width, height);
            ctx.canvas = canvas;
            ctx.paint = paint;
            ctx.resources = iconFactory;
            ctx.maxValue = maxValue;
            ctx.minValue = minValue;
            ctx.scaledValue = getScaledValue(height);
            ctx.barWidth = getItemWidth();
            ctx.itemWidth = itemWidth;

            if (ind.getType() == 15 && ind instanceof SeriesIndicator) {
                final SeriesIndicator series = (SeriesIndicator) ind;
                series.setIndexes(keys);
                series.loadSeries(dataList, drawLines);
                series.drawRange(ctx, 0, itemList.size());
            }
            if (ind.getType() == 13 && ind instanceof RibbonDrawer) {
                final RibbonDrawer ribbon = (RibbonDrawer) ind;
                ribbon.setIndexes(keys);
                ribbon.loadData(dataList, drawLines);
                ribbon.drawSeries(ctx, 0, itemList.size());
            }
            if (ind.getType() == 12 && ind instanceof GradientIndicator) {
                final GradientIndicator gradient = (GradientIndicator) ind;
                gradient.setIndexes(keys);
                gradient.updateGradients(dataList, drawLines);
                gradient.drawGradient(ctx, 0, itemList.size());
            }

        }
        // Positions gathered during this frame are cleared after all indicators have drawn.
        renderState.yPositions.clear();
        renderState.xPositions.clear();
    }

    @Override
    public boolean isIndexMatch(int formulaId, List<UPMarketIndexData> data) {
        // A null list or another formula id returns false and leaves every stored value untouched.
        if (data == null || getItemCount() != formulaId) {
            return false;
        }
        dataList.clear();
        dataList.addAll(data);
        dataByMinute.clear();
        latestData = null;
        if (data.size() > 0) {
            for (UPMarketIndexData item: data) {
                // Keyed by minutes alone; a later record with the same minute replaces the earlier
                // one.
                dataByMinute.put(item.minutes, item);
            }
            latestData = data.get(data.size() - 1);
        }
        // An empty list is accepted: data is cleared and latestData is null, but onResetState
        // returns early, so the old max and min remain.
        onResetState();
        return true;
    }

    /**
     * 绘制最大值和最小值
     */
    private void drawLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        final Rect bounds = ChartPaints.tempRect;
        // The height of "0" puts the max label's baseline one text height plus offset below the
        // top, keeping it inside the pane, while the min label sits offset above the bottom.
        paint.getTextBounds("0", 0, 1, bounds);

        final int offset = ChartResources.getKlineWidth(context);
        String label = NumberFormatter.formatDecimal(maxValue, callback.getPrecise());
        canvas.drawText(label, getLeftOffset() + offset , bounds.height() + offset, paint);

        label = NumberFormatter.formatDecimal(minValue, callback.getPrecise());
        canvas.drawText(label, getLeftOffset() + offset, height - offset, paint);
    }

    /**
     * 绘制指标文本
     * @param canvas 画布
     * @param paint 画笔
     * @param width 画布宽度
     */
    private void drawIndicatorText(Canvas canvas, Paint paint, int width) {
        final Schedule.Slot item = getItemAt(itemList, width);
        final UPMarketIndexData data = getMarketData(item);
        // With no slot, or when no indicator answers, drawText gets one-element arrays holding a
        // null string and size 0.
        String[] strs = new String[1];
        int[] sizes = new int[1];
        if (item != null) {
            UPMarketIndexData newData = data;
            // Same minute 900 fallback as drawContent, applied here to every indicator's tooltip,
            // with the stale flag always false.
            if (newData == null && item != null && item.minute > 900) {
                newData = dataByMinute.get(900);
            }
            final List<Indicator.LabelInfo> infos = new ArrayList<>();
            for (Indicator ind : indicators) {
                Indicator.LabelInfo info = ind.getTooltip(newData, callback.getPrecise(), false);
                if (info != null) {
                    infos.add(info);
                }
            }
            if (!infos.isEmpty()) {
                strs = new String[infos.size()];
                sizes = new int[infos.size()];
                for (int i = 0; i < infos.size(); i++) {
                    strs[i] = infos.get(i).text;
                    sizes[i] = infos.get(i).fontSize;
                }
            }
        }
        super.drawText(canvas, paint, strs, sizes);
    }

    /**
     * 获取某个时间点的指标数据
     * @param item 对应的时间
     * @return 时间点指标数据
     */
    private UPMarketIndexData getMarketData(Schedule.Slot item) {
        // Minute 0 is treated as having no record, as is a null slot.
        return item != null && item.minute != 0 ? dataByMinute.get(item.minute) : null;
    }
}
