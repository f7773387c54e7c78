/*
 * Builds and draws an intraday trend chart for an index on an Android canvas. setData turns
 * schedules, each with a base price and per-minute slots, into TrendPoint items through
 * computeChartData. It then centres a price range on the base price, turns that range into percent
 * bounds and tells the callback when the max/min change. setSignals feeds a second series
 * (pricePoints) and setIndicator feeds indicator items; both can widen the same bounds, and
 * setIndicator calls setData again when they do. drawContent paints the grid, lines, area fill and
 * overlays, and drawForeground paints the text labels on top.
 */
package app.indexchart;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.market.TextFormats;
import app.quote.api.Batch;
import app.quote.api.Schedule;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import chart.BaseChart;
import resourceids.ResIdsB;
import resourceids.ResIdsD;
import resources.StringRes2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.List;

/**
 * The items are TrendPoint values; itemList, maxValue/minValue, settings, flags, period and the
 * drawing helpers used below are inherited.
 */
public class IndexTrendChart extends BaseChart<IndexTrendChart.TrendPoint> {

    /**
     * One minute of a schedule. first marks the first slot of each schedule, so the line-drawing
     * loops break the line there instead of joining consecutive days; basePrice holds that
     * schedule's interval and is the reference for change and change ratio.
     */
    final class TrendPoint {
        short time;
        long volume;
        double amount;
        int index;
        boolean hasAuction;
        boolean first;
        double price;
        double averagePrice;
        double basePrice;
    }

    /**
     * addOverlay clears this list before adding, so it holds at most one overlay; it is consulted
     * for labels, value ranges and drawing.
     */
    private final ArrayList<BaseIndexChart> overlays = new ArrayList<>();
    /**
     * Second series set by setSignals and drawn by drawAverageLine against its own
     * maxPrice/minPrice scale, not against maxValue/minValue.
     */
    private List<TrendPoint> pricePoints = new ArrayList<>();

    /**
     * Base price that computeChartData returned in the last setData call; setSignals uses it to
     * turn percent bounds back into prices.
     */
    private double preClose;
    /**
     * These start at the extremes so the test in setData (maxPercentBound > maxPercent or
     * minPercentBound < minPercent) stays false until setSignals has stored real bounds.
     */
    private double maxPercentBound = -Double.MAX_VALUE;
    private double minPercentBound = Double.MAX_VALUE;
    /**
     * Fractions relative to preClose, e.g. 0.02 for +2%, shown by drawBottomInfo.
     */
    private double maxPercent;
    private double minPercent;
    /**
     * Scale of the pricePoints line; computeChartData declares locals with the same names, so only
     * assignments through this or outside that method reach these fields.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Extremes of the indicator items from setIndicator; while still at the sentinels,
     * Math.max/Math.min against them leave the other operand unchanged.
     */
    private double extraMaxPrice = -Double.MAX_VALUE;
    private double extraMinPrice = Double.MAX_VALUE;
    private final int leftPadding;
    private final int rightPadding;
    /**
     * Subtracted from the x of the "0.00%" label in drawBottomInfo; nothing shown here sets it to
     * anything but zero.
     */
    private int labelOffset = 0;

    public IndexTrendChart(Context context, ChartRenderer.ChartCallback callback, int flags) {
        super(context, callback, flags);
        leftPadding = context.getResources().getDimensionPixelSize(ResIdsB.third);
        rightPadding = context.getResources().getDimensionPixelSize(ResIdsB.second);
    }

    /**
     * Joins the indicator items whose x code is 555..565 into a polyline that starts at the left
     * edge at mid-height. Each code gets a tenth of the left offset, and the last two digits of
     * item.y place the point within that tenth. Example: left offset 200 gives step 20; an item
     * with x 557 and y 1230 lands at 2*20 + (20/60)*30 = 50. The y uses the main price scale.
     */
    private void drawAuctionLine(Canvas canvas, Paint paint, double unitScale, int chartHeight) {
        if (indicator == null || indicator.items == null) {
            return;
        }
        PointF point = new PointF();
        int left = getLeftOffset();
        int half = chartHeight / 2;
        float step = left / 10.0f;
        paint.setColor(iconFactory.getNowPriceLineColor(context));
        paint.setStrokeWidth(2.0f);
        // Start point for the first segment, the vertical middle of the left edge.
        point.set(0.0f, half);
        for (int i = 0; i < indicator.items.size(); i++) {
            Batch.Item item = indicator.items.get(i);
            // only items with codes 555..565 are plotted
            if (item.x >= 555 && item.x <= 565) {
                float y = (float) ((maxValue - item.weight) * unitScale);
                float x = (item.x - 555) * step + (step / 60) * (item.y % 100);
                canvas.drawCircle(x, y, ChartResources.getCrossLineWidth(context), paint);
                canvas.drawLine(point.x, point.y, x, y, paint);
                point.set(x, y);
            }
        }
    }

    /**
     * Draws the averagePrice series of itemList. Items with a zero average are skipped but leave
     * drawLine set, so the next non-zero point joins across the gap; only a schedule's first point
     * breaks the line. x advances one step per item either way.
     */
    private void drawPriceLine(Canvas canvas, Paint paint, float stepSize, double unitScale) {
        PointF point = new PointF();
        float x = getLeftOffset();
        paint.setColor(iconFactory.getAvgPriceLineColor(context));
        paint.setStrokeWidth(3.0f);
        int size = itemList.size();
        boolean drawLine = false;
        for (int i = 0; i < size; i++) {
            TrendPoint item = itemList.get(i);
            if (item.first) {
                drawLine = false;
            }
            if (item.averagePrice != 0.0d) {
                float y = (float) ((maxValue - item.averagePrice) * unitScale);
                if (drawLine) {
                    canvas.drawLine(point.x, point.y, x, y, paint);
                }
                point.set(x, y);
                drawLine = true;
            }
            x += stepSize;
        }
    }

    /**
     * Plots pricePoints on its own scale: maxPrice maps to y 0 and minPrice to y height. Example:
     * max 105, min 95, height 200 give 20 px per unit, so a price of 100 lands at y 100. A zero
     * range gives scale 0, which puts every point on y 0.
     */
    private void drawAverageLine(Canvas canvas, Paint paint, float stepSize, int height) {
        double range = maxPrice - minPrice;
        double unitScale = range != 0.0d ? height / range : 0.0d;
        PointF point = new PointF();
        float x = getLeftOffset();
        paint.setColor(iconFactory.getMaskLineColor(context));
        paint.setStrokeWidth(3.0f);
        int size = pricePoints.size();
        boolean drawLine = false;
        for (int i = 0; i < size; i++) {
            TrendPoint item = pricePoints.get(i);
            if (item.first) {
                drawLine = false;
            }
            if (item.price != 0.0d) {
                float y = (float) ((maxPrice - item.price) * unitScale);
                if (drawLine) {
                    canvas.drawLine(point.x, point.y, x, y, paint);
                }
                point.set(x, y);
                drawLine = true;
            }
            x += stepSize;
        }
    }

    /**
     * Draws the price polyline of itemList and fills the area beneath it. Each point's x goes into
     * highValues and its y into lowValues. The fill path starts at the bottom under the first
     * point, follows every price and drops back to the bottom under the last point. Unlike the
     * average lines, zero prices are plotted here. The line breaks only where item.first is set.
     */
    private void drawAreaChart(Canvas canvas, Paint paint, float stepSize, double unitScale, int bottom) {
        Path path = new Path();
        PointF point = new PointF();
        float x = getLeftOffset();
        paint.setColor(iconFactory.getNowPriceLineColor(context));
        paint.setStrokeWidth(2.0f);
        highValues.clear();
        lowValues.clear();
        int size = itemList.size();
        float minY = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            TrendPoint item = itemList.get(i);
            float y = (float) ((maxValue - item.price) * unitScale);
            // minY tracks the highest point on screen, where the fill gradient starts.
            minY = Math.min(minY, y);
            if (!item.first) {
                canvas.drawLine(point.x, point.y, x, y, paint);
            }
            point.set(x, y);
            highValues.add(x);
            lowValues.add(y);
            if (i == 0) {
                path.moveTo(x, bottom);
            }
            path.lineTo(x, y);
            if (i == size - 1) {
                // The last point gets a small dot with a radial gradient; this shader is replaced
                // before the fill below.
                paint.setShader(new RadialGradient(point.x, point.y, 6.0f, paint.getColor(), iconFactory.getNowPriceShaderStartColor(context), Shader.TileMode.CLAMP));
                canvas.drawCircle(point.x, point.y, 6.0f, paint);
                path.lineTo(x, bottom);
            }
            x += stepSize;
        }
        path.close();
        paint.setShader(new LinearGradient(0.0f, minY, 0.0f, bottom, iconFactory.getNowPriceShaderStartColor(context), iconFactory.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR));
        canvas.drawPath(path, paint);
        // Clears the shader so later drawing with the shared paint is unshaded.
        paint.setShader(null);
    }

    /**
     * Tests bit 0x200 of flags; when it is set, drawTimeLabels skips every label except the first
     * and last in its single-period branch.
     */
    private boolean isAuctionVisible() {
        return (flags & 0x200) != 0;
    }

    /**
     * When period is above 1, labels are spaced evenly, one per period and centred in their slot
     * using the first label's width. Example: width 600 and period 5 give 120 px slots, and a 40
     * px label is offset by 40. Otherwise labels are walked right to left. The last label is
     * right-aligned 2 px from the edge and the first sits at the left offset. Each middle label is
     * centred on a boundary found by stepping left by its segment's minute count times the item
     * width. If it would overlap the label to its right, it is pushed left to leave a 2 px gap.
     */
    private void drawTimeLabels(Canvas canvas, Paint paint, int graphWidth) {
        if (labels.isEmpty() || segments == null) {
            return;
        }
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        String firstLabel = labels.get(0);
        int labelLength = firstLabel.length();
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds(firstLabel, 0, labelLength, textBounds);
        float x = getLeftOffset();
        // y values are measured from graphRect.top, the same origin the bottom border line uses.
        float baseline = dateRect.top - graphRect.top;
        // Baseline offset that centres text of the measured height vertically in dateRect.
        float textHeightBaseline = (dateRect.height() + textBounds.height()) / 2.0f;
        if (period > 1) {
            float step = graphWidth / (float) period;
            float labelStartX = (step - textBounds.width()) / 2.0f;
            for (String label : labels) {
                canvas.drawText(label, x + labelStartX, baseline + textHeightBaseline, paint);
                x += step;
            }
        } else {
            float step = getItemWidth(graphWidth);
            float currentX = graphWidth;
            float previousStartX = graphWidth;
            for (int i = labels.size() - 1; i >= 0; i--) {
                String label = labels.get(i);
                int labelLength2 = label.length();
                Rect labelBounds = ChartPaints.tempRect;
                paint.getTextBounds(label, 0, labelLength2, labelBounds);
                if (i == 0) {
                    canvas.drawText(label, getLeftOffset(), baseline + textHeightBaseline, paint);
                } else if (i == labels.size() - 1) {
                    canvas.drawText(label, graphWidth - labelBounds.width() - 2, baseline + textHeightBaseline, paint);
                    previousStartX = graphWidth - labelBounds.width() - 2;
                } else if (!isAuctionVisible() && i < segments.length) {
                    short[] range = segments[i];
                    // Example: a segment {780, 900} with an item width of 1.5 moves the boundary
                    // 120*1.5 = 180 px left.
                    currentX -= (range[1] - range[0]) * step;
                    float labelStartX = currentX - labelBounds.width() / 2.0f;
                    if (labelBounds.width() + labelStartX > previousStartX) {
                        labelStartX = (previousStartX - 2.0f) - labelBounds.width();
                    }
                    canvas.drawText(label, labelStartX, baseline + textHeightBaseline, paint);
                    previousStartX = labelStartX;
                }
            }
            // When dots are enabled, a short closed-market text is also drawn at x 0.
            if (isDotsEnabled()) {
                canvas.drawText(context.getString(StringRes2.marketClosedShort), 0.0f, baseline + textHeightBaseline, paint);
            }
        }
        paint.setColor(iconFactory.getTrendBorderColor(context));
        paint.setStrokeWidth(1.0f);
        canvas.drawLine(dateRect.left, dateRect.bottom - graphRect.top, dateRect.right, dateRect.bottom - graphRect.top, paint);
    }

    /**
     * Picks the header texts. The first overlay that returns labels for the item index supplies
     * texts and colours. Otherwise the header shows the price of the item at x = graphWidth, plus
     * its average when extra is enabled, with "--" when no item is found.
     */
    private void drawTopInfo(Canvas canvas, Paint paint, int graphWidth) {
        String[] labelTexts;
        int[] labelColors;

        int index = findItemIndex(itemList, graphWidth);
        TrendPoint item = null;
        BaseIndexChart.IndicatorLabels overlayLabels = null;
        for (BaseIndexChart overlay : overlays) {
            overlayLabels = overlay.getLabels(index, callback.getPrecise());
            if (overlayLabels != null) {
                break;
            }
        }
        if (overlayLabels != null) {
            labelTexts = overlayLabels.labels;
            labelColors = overlayLabels.colors;
        } else {
            if (index >= 0) {
                item = itemList.get(index);
            }
            if (isExtraEnabled()) {
                labelTexts = new String[]{context.getString(StringRes2.latestPriceLabel, item == null ? "--" : NumberFormatter.formatDecimal(item.price, callback.getPrecise())),
                        context.getString(StringRes2.changeLabel, item != null ? NumberFormatter.formatDecimal(item.averagePrice, callback.getPrecise()) : "--")};
                labelColors = new int[]{iconFactory.getNowPriceLineColor(context), iconFactory.getAvgPriceLineColor(context)};
            } else {
                labelTexts = new String[]{context.getString(StringRes2.latestPriceLabel, item != null ? NumberFormatter.formatDecimal(item.price, callback.getPrecise()) : "--")};
                labelColors = new int[]{iconFactory.getNowPriceLineColor(context)};
            }
        }
        super.drawText(canvas, paint, labelTexts, labelColors);
    }

    /**
     * With three indices and the 0 < idx < 2 test, only idx 1 draws, giving one horizontal line at
     * half height from x 0 to getLeftOffset() + left.
     */
    private void drawGridLines(Canvas canvas, Paint paint, int left, int height) {
        int idx;
        float y;
        float halfHeight = height / 2.0f;
        paint.setColor(iconFactory.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1.0f);
        for (idx = 0; idx < 3; idx++) {
            y = idx * halfHeight;
            if (idx > 0 && idx < 2) {
                canvas.drawLine(0.0f, y, getLeftOffset() + left, y, paint);
            }
        }
    }

    /**
     * Draws maxValue and maxPercent in the rise colour at the top, and minValue and minPercent in
     * the fall colour at the bottom. Prices sit at the left offset; percents are right-aligned
     * using the measured width of the max percent text. When trade info is visible, it adds a
     * middle row in the equal colour. If settings is null it returns after the top and bottom
     * rows, so only the middle row is skipped.
     */
    private void drawBottomInfo(Canvas canvas, Paint paint, int left, int top) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        String maxPercentText = NumberFormatter.formatPercent(maxPercent, true);
        String minPercentText = NumberFormatter.formatPercent(minPercent, true);
        int gap = maxPercentText.length();
        Rect rect = ChartPaints.tempRect;
        paint.getTextBounds(maxPercentText, 0, gap, rect);
        // gap first held the text length for measuring; from here on it is the margin in pixels.
        gap = ChartResources.getKlineWidth(context);
        paint.setColor(iconFactory.getRiseColor(context));
        canvas.drawText(NumberFormatter.formatDecimal(maxValue, callback.getPrecise()), getLeftOffset() + gap, gap + rect.height(), paint);
        canvas.drawText(maxPercentText, left - rect.width() - gap, gap + rect.height(), paint);
        // Evaluates to top as a float.
        float height = top / 2.0f * 2.0f;
        paint.setColor(iconFactory.getFallColor(context));
        canvas.drawText(NumberFormatter.formatDecimal(minValue, callback.getPrecise()), getLeftOffset() + gap, height - gap, paint);
        canvas.drawText(minPercentText, left - rect.width() - gap, height - gap, paint);
        if (isTradeInfoVisible()) {
            if (settings == null) {
                return;
            }
            paint.setColor(iconFactory.getEqualColor(context));
            double value = settings.nowPrice;
            // For category 23 a non-zero prevSettlePrice is shown instead of the last price.
            if (settings.category == 23) {
                if (!DoubleUtils.allNearZero(settings.prevSettlePrice)) {
                    value = settings.prevSettlePrice;
                }
            }
            canvas.drawText(NumberFormatter.formatDecimal(value, callback.getPrecise()), getLeftOffset() + gap, (rect.height() + height) / 2.0f, paint);
            // rect is remeasured for "0.00%" so the middle percent is right-aligned by its own
            // width.
            paint.getTextBounds("0.00%", 0, 5, rect);
            canvas.drawText("0.00%", (left - rect.width()) - gap - labelOffset, (height + rect.height()) / 2.0f, paint);
        }
    }

    private boolean isTradeInfoVisible() {
        return (flags & 0x100) != 0;
    }

    /**
     * Returns {points, max, min, base} in an Object[] that the callers cast back. The base starts
     * at settings.nowPrice and is replaced by each schedule's interval, so the last schedule's
     * interval wins. Slot prices, and non-zero averages when extra is enabled, set the extremes.
     * updateOverlays also merges overlay ranges, and skipExtraBounds leaves out indicator extremes
     * and settings high/low. The result is centred on the base. Example: base 100, max 103, min 98
     * give a half-range of 3, returning 103/97.
     */
    private Object[] computeChartData(int period, List<Schedule> schedules, boolean updateOverlays, boolean skipExtraBounds) {
        double maxVal;
        double minVal;
        List<TrendPoint> resultPoints = new ArrayList<>();
        double maxPrice = -Double.MAX_VALUE;
        double minPrice = Double.MAX_VALUE;
        double basePrice = 0.0d;
        if (settings != null) {
            basePrice = settings.nowPrice;
        }
        int newIndex;
        if (schedules != null) {
            newIndex = 0;
            for (Schedule schedule : schedules) {
                basePrice = schedule.interval;
                if (schedule.slots != null) {
                    // newIndex ends as the start of the last schedule that has slots; it is
                    // compared with settings.tradeDate below to decide whether the speed bounds apply
                    // in multi-day mode.
                    newIndex = schedule.start;
                    boolean first = true;
                    for (Schedule.Slot slot : schedule.slots) {
                        TrendPoint point = new TrendPoint();
                        point.first = first;
                        point.index = slot.date;
                        point.time = slot.minute;
                        point.hasAuction = slot.active;
                        point.volume = slot.volume;
                        point.amount = slot.amount;
                        point.price = slot.price;
                        point.averagePrice = slot.avgPrice;
                        point.basePrice = basePrice;
                        resultPoints.add(point);
                        maxPrice = Math.max(maxPrice, slot.price);
                        minPrice = Math.min(minPrice, slot.price);
                        if (isExtraEnabled() && slot.avgPrice != 0.0d) {
                            maxPrice = Math.max(maxPrice, slot.avgPrice);
                            minPrice = Math.min(minPrice, slot.avgPrice);
                        }
                        first = false;
                    }
                }
            }
        } else {
            newIndex = 0;
        }
        if (updateOverlays) {
            for (BaseIndexChart overlay : overlays) {
                // Overlays get the new schedules before their ranges are read, and
                // onPeriodChanged(30) runs in between.
                overlay.onTradesChanged(period, schedules);
            }
            onPeriodChanged(30);
            for (BaseIndexChart overlay : overlays) {
                BaseIndexChart.ValueRange range = overlay.getValueRange();
                if (range != null) {
                    // the indicators' expandRange keeps the highest value in range.min and the
                    // lowest in range.max
                    maxPrice = Math.max(maxPrice, range.min);
                    minPrice = Math.min(minPrice, range.max);
                }
            }
        }
        if (!skipExtraBounds) {
            maxPrice = Math.max(extraMaxPrice, maxPrice);
            minPrice = Math.min(extraMinPrice, minPrice);
            if (settings != null) {
                double speedMax = settings.highPrice;
                // settings high/low widen the range only when both are non-zero, and in index mode
                // only when tradeDate equals the start of the last schedule with slots.
                if (speedMax != 0.0d && settings.lowPrice != 0.0d) {
                    if (!indexEnabled || settings.tradeDate == newIndex) {
                        maxPrice = Math.max(settings.highPrice, maxPrice);
                        minPrice = Math.min(settings.lowPrice, minPrice);
                    }
                }
            }
        }
        // Either extreme still at its sentinel means nothing was collected, so the range collapses
        // onto the base and the flat-range branch below applies.
        if (maxPrice == -Double.MAX_VALUE || minPrice == Double.MAX_VALUE) {
            minVal = basePrice;
            maxVal = basePrice;
        } else {
            maxVal = maxPrice;
            minVal = minPrice;
        }
        double range = Math.max(Math.abs(maxVal - basePrice), Math.abs(basePrice - minVal));
        double finalMax = basePrice + range;
        double finalMin = basePrice - range;
        // a flat range gets a fixed spread around the base price
        if (DoubleUtils.isEqualDoublesScaled(finalMax, finalMin, callback.getPrecise())) {
            // 0.05f is a float literal, so the spread is the float value widened to double, not
            // exactly 0.05.
            finalMax = basePrice + 0.05f;
            finalMin = basePrice - 0.05f;
        }
        return new Object[]{resultPoints, finalMax, finalMin, basePrice};
    }

    /**
     * Null schedules clear pricePoints and rebuild the main data from signalList. Otherwise the
     * series is computed without overlays or extra bounds, and its percent bounds relative to its
     * own base are stored. When they exceed the main percents, maxValue/minValue are widened
     * through preClose and the callback is told. Example: base 50 and max 51 give bound 0.02; with
     * maxPercent 0.01 and preClose 100, maxValue becomes 102.
     */
    @Override
    public void setSignals(List<Schedule> schedules) {
        if (schedules == null) {
            pricePoints.clear();
            setData(period, signalList);
            return;
        }
        Object[] result = computeChartData(period, schedules, false, true);
        List<TrendPoint> newPoints = (List<TrendPoint>) result[0];
        double maxVal = (double) result[1];
        double minVal = (double) result[2];
        double base = (double) result[3];

        pricePoints.clear();
        pricePoints.addAll(newPoints);
        // These are kept only when base is zero; otherwise the percent-based values below replace
        // them.
        maxPrice = maxVal;
        minPrice = minVal;

        if (base != 0.0d) {
            double maxPercentNew = (maxVal - base) / base;
            double minPercentNew = (minVal - base) / base;
            maxPercentBound = maxPercentNew;
            minPercentBound = minPercentNew;

            double updatedMaxPercent = Math.max(maxPercent, maxPercentBound);
            double updatedMinPercent = Math.min(minPercent, minPercentBound);

            // Rebuilds the series scale from the wider of the two percent ranges, so this line and
            // the main chart share percent extents.
            this.maxPrice = (updatedMaxPercent + 1.0d) * base;
            this.minPrice = (updatedMinPercent + 1.0d) * base;

            if (updatedMaxPercent > maxPercent || updatedMinPercent < minPercent) {
                maxPercent = updatedMaxPercent;
                minPercent = updatedMinPercent;

                double preClose = this.preClose;
                if (preClose != 0.0d) {
                    maxValue = preClose * (updatedMaxPercent + 1.0d);
                    minValue = preClose * (updatedMinPercent + 1.0d);

                    callback.onMaxMinChanged(maxValue, minValue, 0);
                }
            }
        }
    }

    /**
     * Rebuilds itemList and the main bounds. The old bounds are remembered so the callback fires
     * only on a real change. Percent bounds stored by setSignals can override the result.
     */
    @Override
    public void setData(int period, List<Schedule> schedules) {
        super.setData(period, schedules);
        setSchedules(schedules);
        // When setIndicator calls this after widening maxValue/minValue, these hold the widened
        // values, so the callback fires only if the rebuilt bounds differ from them.
        double oldMax = maxValue;
        double oldMin = minValue;

        Object[] result = computeChartData(period, schedules, true, false);
        List<TrendPoint> newPoints = (List<TrendPoint>) result[0];
        double maxVal = (double) result[1];
        double minVal = (double) result[2];
        preClose = (double) result[3];

        itemList.clear();
        itemList.addAll(newPoints);
        maxValue = maxVal;
        minValue = minVal;

        // A zero preClose leaves both percents at 0 rather than dividing by zero.
        if (preClose != 0) {
            maxPercent = (maxVal - preClose) / preClose;
            minPercent = (minVal - preClose) / preClose;
        } else {
            maxPercent = 0;
            minPercent = 0;
        }

        maxValue = Math.max(extraMaxPrice, maxVal);
        minValue = Math.min(extraMinPrice, minVal);

        // Both percents are taken from the stored bounds together, even when only one side
        // exceeds.
        if (maxPercentBound > maxPercent || minPercentBound < minPercent) {
            maxPercent = maxPercentBound;
            minPercent = minPercentBound;

            if (preClose != 0) {
                maxValue = preClose * (maxPercent + 1);
                minValue = preClose * (minPercent + 1);
            }
        }

        if (!(DoubleUtils.isEqualDoubles(oldMax, maxValue) && DoubleUtils.isEqualDoubles(oldMin, minValue))) {
            callback.onMaxMinChanged(maxValue, minValue, 0);
        }
    }

    /**
     * Maps a y pixel linearly to a price: 0 gives maxValue and height gives minValue. Example: max
     * 110, min 90, height 200 and y 50 give 110 - 20*50/200 = 105.
     */
    @Override
    public String formatValue(float value, int height) {
        return NumberFormatter.formatDecimal(maxValue - (maxValue - minValue) * value / height, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Uses the same label choice as drawTopInfo, but for the item under xPosition. minValue,
     * maxValue and scale carry the item's price, average and base price.
     */
    @Override
    public ChartRenderer.LabelData getLabelInfo(int xPosition) {
        int position = findItemIndex(itemList, xPosition);
        BaseIndexChart.IndicatorLabels overlayLabels = null;
        TrendPoint item = position < 0 ? null : itemList.get(position);
        for (BaseIndexChart overlay : overlays) {
            overlayLabels = overlay.getLabels(position, callback.getPrecise());
            if (overlayLabels != null) {
                break;
            }
        }
        if (overlayLabels != null) {
            String[] labelTexts = overlayLabels.labels;
            int[] labelColors = overlayLabels.colors;
            ChartRenderer.LabelData data = new ChartRenderer.LabelData();
            data.texts = labelTexts;
            data.colors = labelColors;
            data.visible = false;
            if (item != null) {
                data.minValue = item.price;
                data.maxValue = item.averagePrice;
                data.scale = item.basePrice;
            }
            return data;
        }

        String[] labelTexts;
        int[] labelColors;
        if (isExtraEnabled()) {
            labelTexts = new String[]{context.getString(StringRes2.latestPriceLabel, item == null ? "--" : NumberFormatter.formatDecimal(item.price, callback.getPrecise())),
                    context.getString(StringRes2.changeLabel, item != null ? NumberFormatter.formatDecimal(item.averagePrice, callback.getPrecise()) : "--")};
            labelColors = new int[]{iconFactory.getNowPriceLineColor(context), iconFactory.getAvgPriceLineColor(context)};
        } else {
            labelTexts = new String[]{context.getString(StringRes2.latestPriceLabel, item != null ? NumberFormatter.formatDecimal(item.price, callback.getPrecise()) : "--")};
            labelColors = new int[]{iconFactory.getNowPriceLineColor(context)};
        }

        ChartRenderer.LabelData data = new ChartRenderer.LabelData();
        data.texts = labelTexts;
        data.colors = labelColors;
        data.visible = false;
        if (item != null) {
            data.minValue = item.price;
            data.maxValue = item.averagePrice;
            data.scale = item.basePrice;
        }
        return data;
    }

    /**
     * Index 1 returns a fixed resource string; every other index goes to the base class.
     */
    @Override
    public String formatAxisLabel(int index) {
        if (index == 1) {
            return context.getString(ResIdsD.first);
        } else {
            return super.formatAxisLabel(index);
        }
    }

    /**
     * Converts the item under xPosition into ItemData. hasAuction routes volume and amount into
     * the secondary fields. Change and ratio are relative to the item's basePrice, e.g. price 102
     * on base 100 gives 2 and 0.02; a zero base gives ratio 0.
     */
    @Override
    public ChartRenderer.ItemData getDataAt(int xPosition) {
        TrendPoint item = getItemAt(itemList, xPosition);
        if (item == null) {
            return null;
        }
        ChartRenderer.ItemData data = new ChartRenderer.ItemData(false);
        data.period = period;
        data.category = settings != null ? settings.origCategory : 0;
        data.precision = callback.getPrecise();
        data.date = item.index;
        data.time = item.time;
        data.useSecondaryVolume = item.hasAuction;
        data.referencePrice = item.basePrice;
        if (data.useSecondaryVolume) {
            data.secondaryVolume = item.volume;
            data.secondaryAmount = item.amount;
        } else {
            data.volume = item.volume;
            data.amount = item.amount;
        }
        data.price = item.price;
        data.averagePrice = item.averagePrice;
        data.change = item.price - item.basePrice;
        data.changeRatio = item.basePrice != 0.0d ? data.change / item.basePrice : 0.0d;
        return data;
    }

    @Override
    public boolean supportsSpecialDraw() {
        return true;
    }

    @Override
    public boolean hasPriceAxis() {
        return true;
    }

    /**
     * A null item yields a fixed placeholder instead of a formatted time.
     */
    @Override
    public String getItemText(TrendPoint item) {
        return item != null ? TextFormats.formatMinutes(item.time) : "00:00";
    }

    @Override
    public String getItemSubText(TrendPoint item) {
        return item != null ? NumberFormatter.formatDecimal(item.price, callback.getPrecise()) : "0.00";
    }

    /**
     * Replaces any previous overlay instead of appending.
     */
    public void addOverlay(BaseIndexChart overlay) {
        overlays.clear();
        overlays.add(overlay);
    }

    /**
     * Forwards the period only while index mode is on; computeChartData calls this with 30.
     */
    @Override
    public void onPeriodChanged(int duration) {
        if (isIndexEnabled()) {
            for (BaseIndexChart overlay : overlays) {
                overlay.onPeriodChanged(duration);
            }
        }
    }

    /**
     * The header comes first and the time labels last; the bottom price/percent block is drawn
     * only when index mode is off.
     */
    @Override
    public void drawForeground(Canvas canvas, Paint paint, int graphWidth, int chartHeight) {
        drawTopInfo(canvas, paint, graphWidth);
        if (!isIndexEnabled()) {
            drawBottomInfo(canvas, paint, graphWidth, chartHeight);
        }
        drawTimeLabels(canvas, paint, graphWidth);
    }

    /**
     * Layers are drawn in order, so each later layer paints over earlier ones. The area fill
     * covers the average line, and the pricePoints line is drawn last on its own scale rather than
     * unitScale.
     */
    @Override
    public void drawContent(Canvas canvas, Paint paint, int graphWidth, int chartHeight) {
        float stepSize = getItemWidth(graphWidth);
        double unitScale = getScaledValue(chartHeight);

        drawBase(canvas, paint, graphWidth, chartHeight);
        drawGridLines(canvas, paint, graphWidth, chartHeight);

        if (isExtraEnabled()) {
            drawPriceLine(canvas, paint, stepSize, unitScale);
        }
        if (isAreaEnabled()) {
            drawAreaChart(canvas, paint, stepSize, unitScale, chartHeight);
        }
        if (isDotsEnabled()) {
            drawAuctionLine(canvas, paint, unitScale, chartHeight);
        }
        if (isMarkLineEnabled()) {
            drawMarkLine(canvas, paint, unitScale, graphWidth, chartHeight);
        }
        for (BaseIndexChart overlay : overlays) {
            overlay.drawIndicator(canvas, paint, stepSize, unitScale, graphWidth, chartHeight);
        }
        drawAverageLine(canvas, paint, stepSize, chartHeight);
    }

    /**
     * Collects the weight extremes of the items with x in 555..565 as extraMaxPrice/extraMinPrice;
     * with no such items they stay at the sentinels and widen nothing. If they fall outside the
     * current bounds, those bounds are widened and setData rebuilds everything with the new
     * extremes.
     */
    @Override
    public void setIndicator(Batch batch) {
        super.setIndicator(batch);
        if (batch != null && batch.items != null) {
            double maxPrice = -Double.MAX_VALUE;
            double minPrice = Double.MAX_VALUE;
            for (int i = 0; i < batch.items.size(); i++) {
                Batch.Item item = batch.items.get(i);
                if (item.x >= 555 && item.x <= 565) {
                    maxPrice = Math.max(maxPrice, item.weight);
                    minPrice = Math.min(minPrice, item.weight);
                }
            }
            extraMaxPrice = maxPrice;
            extraMinPrice = minPrice;
            if (maxPrice > maxValue || minPrice < minValue) {
                maxValue = Math.max(maxPrice, maxValue);
                minValue = Math.min(extraMinPrice, minValue);
                setData(period, signalList);
            }
        }
    }

    /**
     * When dots are enabled, draws a closed-market title centred in contentRect's height above the
     * current origin and returns the left offset; otherwise the base class draws the title.
     */
    @Override
    public int drawTitleArea(Canvas canvas, Paint paint) {
        if (isDotsEnabled()) {
            String text = context.getString(StringRes2.marketClosed);
            paint.setTextSize(ChartResources.getTrendSmallTextSize(context) + textSizeOffset);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            paint.getTextBounds(text, 0, text.length(), ChartPaints.tempRect);
            // Half the space left after the font's full height, which centres the text vertically.
            int offset = (contentRect.height() - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2;
            paint.setColor(iconFactory.getTrendIndexNameColor(context));
            canvas.drawText(text, 0.0f, -offset - fontMetricsInt.bottom, paint);
            return getLeftOffset();
        } else {
            return super.drawTitleArea(canvas, paint);
        }
    }

    /**
     * Passes the index data to the overlays only after the base class accepts the match.
     */
    @Override
    public boolean isIndexMatch(int period, List<UPMarketIndexData> data) {
        if (!super.isIndexMatch(period, data))
            return false;
        for (BaseIndexChart overlay : overlays) {
            overlay.setIndexData(data);
        }
        return true;
    }
}
