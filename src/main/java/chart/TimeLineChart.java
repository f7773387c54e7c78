/*
 * Draws an intraday price timeline. It flattens lists of schedules into points that carry price,
 * average price, volume and a reference price, and it derives a value range centred on that
 * reference price. setData fills itemList and the main maxValue/minValue range. setSignals fills a
 * separate points list whose own maxPrice/minPrice range scales drawAverageLine. setIndicator
 * folds the weights of indicator items in a fixed x window into the extra bounds and can rerun
 * setData. drawContent paints the grid, lines, area fill, dots and index layers, and
 * drawForeground paints the price, percent and time-axis labels. The percent limits and extra
 * bounds are fields shared across these calls, so each call can widen a range set by the others.
 */
package chart;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.market.TextFormats;
import app.quote.api.Batch;
import app.quote.api.Schedule;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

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

import resources.StringRes2;

/**
 * Uses Point2 as the element type of the base chart's itemList. Index layers in the layers list
 * are drawn after the built-in lines and are asked first for label text.
 */
public final class TimeLineChart extends BaseChart<TimeLineChart.Point2> {
    /**
     * Filled once by initLayers from the constructor. It stays empty when createLayers returns
     * null or an empty list.
     */
    private final ArrayList<BaseIndexChart> layers = new ArrayList<>();
    /**
     * Filled only by setSignals. Its points are drawn by drawAverageLine against maxPrice/minPrice
     * rather than against the shared maxValue/minValue scale.
     */
    private List<Point2> points = new ArrayList<>();
    private double maxPercent; //最高百分比
    private double minPercent; //最低百分比
    /**
     * These start at opposite extremes, so the widening test in setData cannot fire until
     * setSignals has computed real limits from a nonzero reference price.
     */
    private double maxPercentLimit = -Double.MAX_VALUE;
    private double minPercentLimit = Double.MAX_VALUE;
    /**
     * Set by setIndicator. While they hold the sentinels, Math.max and Math.min in buildPoints and
     * setData leave the range unchanged.
     */
    private double maxExtraValue = -Double.MAX_VALUE;
    private double minExtraValue = Double.MAX_VALUE;
    /**
     * The range for the signal line, written by setSignals. It is rescaled from percents so that
     * it lines up with the main chart's percent range.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Used only as an extra right inset for the middle "0.00%" label in drawBottomInfo.
     */
    private int layerIndex = 0;
    /**
     * Written by setData from buildPoints. setSignals reads it to turn widened percents back into
     * values, so it does nothing there while this is still 0.
     */
    private double preClose; //昨收

    public TimeLineChart(Context context, ChartRenderer.ChartCallback callback, int

            initFlags) {
        super(context, callback, initFlags);
        // Layers must exist before any data or draw call, because those calls iterate them.
        initLayers();
    }

    /**
     * Plots indicator items whose x lies in the inclusive window 555..565. Each item sits in a
     * slot of width unit = leftOffset / 10, offset by step = unit / 60 times item.y % 100.
     * Example: leftOffset 100 gives unit 10 and step about 0.167, so an item with x 557 and y 130
     * lands at 2 * 10 + 0.167 * 30 = 25. Each dot is joined to the previous one by a line.
     */
    private void drawDots(Canvas canvas, Paint paint, double scale, int height) {
        if (indicator == null || indicator.items == null)
            return;
        PointF pre = new PointF();
        int offset = getLeftOffset();
        int i, size, startTime, endTime;
        float x, y;
        startTime = 555;
        endTime = 565;
        int tempHight = height / 2;
        int groupUnit = 10;
        float unit = offset / (float) groupUnit;
        float step = unit / 60;
        paint.setColor(iconFactory.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        // The first connecting line starts at the left edge, half way down the height.
        pre.set(0, tempHight);
        for (i = 0, size = indicator.items.size(); i < size; i++) {
            Batch.Item item = indicator.items.get(i);
            if (item.x < startTime || item.x > endTime) {
                continue;
            }
            // The vertical position uses the same maxValue-based scale as the price lines, so
            // weights share the price axis.
            y = (float) ((maxValue - item.weight) * scale);
            x = (item.x - startTime) * unit + step * (item.y % 100);
            canvas.drawCircle(x, y, ChartResources.getCrossLineWidth(context), paint);
            canvas.drawLine(pre.x, pre.y, x, y, paint);
            pre.set(x, y);
        }
    }


    /**
     * Draws the endHour series (the average price from buildPoints) of itemList. A point with
     * start set breaks the line, so separate schedules are never joined. Points whose endHour is 0
     * are skipped but still advance x, so the next nonzero point connects back across the gap.
     */
    private void drawPriceLine(Canvas canvas, Paint paint, float step, double scale) {
        PointF pre = new PointF();
        float lineShowPosition = getLeftOffset();
        boolean shouldDrawLine = false;
        paint.setColor(iconFactory.getAvgPriceLineColor(context));
        paint.setStrokeWidth(3);
        for (int i = 0, size = itemList.size(); i < size; i++) {
            Point2 p = itemList.get(i);
            if (p.start) {
                shouldDrawLine = false;
            }
            if (p.endHour != 0) {
                float y = (float) ((maxValue - p.endHour) * scale);
                if (shouldDrawLine) {
                    canvas.drawLine(pre.x, pre.y, lineShowPosition, y, paint);
                }
                pre.set(lineShowPosition, y);
                shouldDrawLine = true;
            }
            // x advances once per item whether or not it was drawn, which keeps the columns
            // aligned with the price series.
            lineShowPosition += step;
        }
    }

    /**
     * Draws the startHour series of the signal points, scaled by its own maxPrice/minPrice range
     * rather than the scale passed to the other line methods. Segment breaks follow the same start
     * and zero rules as drawPriceLine.
     */
    private void drawAverageLine(Canvas canvas, Paint paint, float step, int height) {
        //计算每个像素价格
        double diff2 = maxPrice - minPrice;
        // A zero range gives scale 0, which puts every point at y 0 instead of dividing by zero.
        double scale = diff2 != 0 ? height / diff2 : 0;
        PointF pre = new PointF();
        float lineShowPosition = getLeftOffset();
        boolean shouldDrawLine = false;
        paint.setColor(iconFactory.getMaskLineColor(context));
        paint.setStrokeWidth(3);
        for (int i = 0, size = points.size(); i < size; i++) {
            Point2 p = points.get(i);
            if (p.start) {
                shouldDrawLine = false;
            }
            if (p.startHour != 0) {
                float y = (float) ((maxPrice - p.startHour) * scale);
                if (shouldDrawLine) {
                    canvas.drawLine(pre.x, pre.y, lineShowPosition, y, paint);
                }
                pre.set(lineShowPosition, y);
                shouldDrawLine = true;
            }
            lineShowPosition += step;
        }
    }

    //此处是绘制价格区域颜色填充部分
    private void drawAreaFill(Canvas canvas, Paint paint, float step, double scale, int height) {
        // Draws the price polyline of itemList and builds a closed path from the bottom at the
        // first x, up along each price, down to the bottom at the last x. The path is filled with
        // a vertical gradient from the highest drawn y down to height. Each point's x and y are
        // also recorded into highValues and lowValues, which are cleared first so they always
        // match the current list.
        Path path = new Path();
        PointF pre = new PointF();
        float lineShowPosition = getLeftOffset();
        // Tracks the smallest y, the top of the line, so the fill gradient starts exactly at the
        // highest price.
        float minY = Float.MAX_VALUE;
        paint.setColor(iconFactory.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);
        highValues.clear();
        lowValues.clear();
        for (int i = 0, size = itemList.size(); i < size; i++) {
            Point2 p = itemList.get(i);
            float y = (float) ((maxValue - p.startHour) * scale);
            minY = Math.min(minY, y);
            // The first slot of each schedule has start set, so no line is drawn from the previous
            // point or from the initial (0,0). The fill path is still continuous across schedules.
            if (!p.start) {
                canvas.drawLine(pre.x, pre.y, lineShowPosition, y, paint);
            }
            pre.set(lineShowPosition, y);
            highValues.add(lineShowPosition);
            lowValues.add(y);

            //podstawa pionu
            if (i == 0) {
                path.moveTo(lineShowPosition, height);
            }
            //price kolor
            path.lineTo(lineShowPosition, y);
            //kasek nowa cena
            if (i == size - 1) {
                int pointwidth = 6;
                // Draws a small radial dot at the last price. The shader stays on the paint until
                // it is replaced by the fill gradient below.
                paint.setShader(new RadialGradient(pre.x, pre.y, pointwidth, paint.getColor(), iconFactory.getNowPriceShaderStartColor(context), Shader.TileMode.CLAMP));
                canvas.drawCircle(pre.x, pre.y, pointwidth, paint);
                //podstawa pionu2
                path.lineTo(lineShowPosition, height);
            }

            lineShowPosition += step;
        }
        // Closing joins the last bottom corner back to the first, which makes the filled region
        // under the line.
        path.close();
        paint.setShader(new LinearGradient(0, minY, 0, height, iconFactory.getNowPriceShaderStartColor(context), iconFactory.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR));
        canvas.drawPath(path, paint);
        // Clears the shader so that later drawing with the same paint is not tinted.
        paint.setShader(null);
    }

    private boolean isAxisLabelHidden() {
        // Bit 0x200 of flags hides the middle time-axis labels. The first and last labels are
        // still drawn.
        return (flags & 0x200) != 0;
    }

    /**
     * Uses two layouts. When period is above 1, labels are placed in equal cells of width /
     * period, each centred by the first label's width. Otherwise labels are walked from last to
     * first. The first is drawn at the left offset and the last is right-aligned with a 2px inset.
     * Each middle label moves x left by the item width times its segment span and is centred
     * there. Example: width 300, item width 1 and segments[i] {0,120} move x to 180; a 30px label
     * starts at 165.
     */
    private void drawAxisLabels(Canvas canvas, Paint paint, int width) {
        if (labels.isEmpty() || segments == null)
            return;

        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        // TODO 此处用第一个给予定义高度，是为了让所有的文字在高度上是一致的
        String sampleText = labels.get(0);
        int sampleLen = sampleText.length();
        // The rect is shared scratch space and is reused inside the loop, which is why textY is
        // computed from it before the loop starts.
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds(sampleText, 0, sampleLen, textBounds);

        float xOffset = getLeftOffset();
        // Converts the date area's top into coordinates relative to graphRect, the origin this
        // canvas draws from.
        float yOffset = dateRect.top - graphRect.top;
        float textY = (dateRect.height() + textBounds.height()) / 2f;

        float x;
        if (period > 1) {
            float unit = width / (float) period;
            float x2 = (unit - textBounds.width()) / 2f;
            x = xOffset + x2;
            for (String text : labels) {
                canvas.drawText(text, x, yOffset + textY, paint);
                x += unit;
            }
        } else {

            float unit = getItemWidth(width);
            x = width;
            float textLeft = x;
            for (int i = labels.size() - 1; i >= 0; i--) {
                String text = labels.get(i);
                int len = text.length();
                Rect bounds = ChartPaints.tempRect;
                paint.getTextBounds(text, 0, len, bounds);
                if (i == 0) {
                    canvas.drawText(text, getLeftOffset(), yOffset + textY, paint);
                } else if (i == labels.size() - 1) {
                    int offset = 2;
                    canvas.drawText(text, width - bounds.width() - offset, yOffset + textY, paint);
                    textLeft = width - bounds.width() - offset;
                } else if (!isAxisLabelHidden() && i < segments.length) {
                    short[] seg = segments[i];
                    x -= unit * (seg[1] - seg[0]);
                    float centerX = x - bounds.width() / 2f;
                    // If the label would run into the one already drawn to its right, it is moved
                    // so it ends 2px before that label's left edge.
                    if (centerX + bounds.width() > textLeft) {
                        centerX = textLeft - 2 - bounds.width();
                    }
                    canvas.drawText(text, centerX, yOffset + textY, paint);
                    textLeft = centerX;
                }
            }
            if (isDotsEnabled()) {
                canvas.drawText(context.getString(StringRes2.titleChartZScore), 0, yOffset + textY, paint);
            }
        }
        paint.setColor(iconFactory.getTrendBorderColor(context));
        paint.setStrokeWidth(1);
        // Draws a border along the bottom of the date area, in the same graphRect-relative
        // coordinates.
        canvas.drawLine(dateRect.left, dateRect.bottom - graphRect.top, dateRect.right, dateRect.bottom - graphRect.top, paint);
    }

    private void drawTopInfo(Canvas canvas, Paint paint, int width) {
        // The first layer that returns labels for this position wins. Otherwise the price label is
        // built, plus the average label when the extra series is enabled, with "--" when the
        // position has no item.
        int pos = findItemIndex(itemList, width);
        String[] labels = null;
        int[] colors = null;

        BaseIndexChart.IndicatorLabels indexLabels = null;
        for (BaseIndexChart c : layers) {
            indexLabels = c.getLabels(pos, callback.getPrecise());
            if (indexLabels != null)
                break;
        }
        if (indexLabels == null) {
            Point2 point = 0 <= pos && pos < itemList.size() ? itemList.get(pos) : null;
            if (isExtraEnabled()) {
                labels = new String[]{context.getString(StringRes2.labelChartM, point == null ? "--" : NumberFormatter.formatDecimal(point.startHour, callback.getPrecise())), context.getString(StringRes2.titleChartAverageTrend, point == null ? "--" : NumberFormatter.formatDecimal(point.endHour, callback.getPrecise()))};
                colors = new int[]{iconFactory.getNowPriceLineColor(context), iconFactory.getAvgPriceLineColor(context)};
            } else {
                labels = new String[]{context.getString(StringRes2.labelChartM, point == null ? "--" : NumberFormatter.formatDecimal(point.startHour, callback.getPrecise()))};
                colors = new int[]{iconFactory.getNowPriceLineColor(context)};
            }
        } else {
            labels = indexLabels.labels;
            colors = indexLabels.colors;
        }
        drawText(canvas, paint, labels, colors);
    }

    /**
     * Of the three candidate rows at 0, height/2 and height, only the middle one passes the test,
     * so a single horizontal line is drawn across the left offset plus width.
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        float dy = height / 2f;
        paint.setColor(iconFactory.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; i++){
            float y = i * dy;
            if( i > 0 && i < 2) {
                canvas.drawLine(0, y, getLeftOffset() + width, y, paint); // 此处是绘制钱数横线
            }
        }
    }

    /**
     * Writes maxValue and maxPercent at the top in the rise colour and minValue and minPercent at
     * the bottom in the fall colour. The bounds of the max-percent text right-align both percent
     * labels.
     */
    private void drawBottomInfo(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        String text2 = NumberFormatter.formatPercent(maxPercent, true);
        String text3 = NumberFormatter.formatPercent(minPercent, true);

        int textLen = text2.length();
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds(text2, 0, textLen, bounds);
        int offset = ChartResources.getKlineWidth(context);
        paint.setColor(iconFactory.getRiseColor(context));
        canvas.drawText(NumberFormatter.formatDecimal(maxValue, callback.getPrecise()), getLeftOffset() + offset, bounds.height() + offset, paint);
        canvas.drawText(text2, width - bounds.width() - offset, bounds.height() + offset, paint);

        // Evaluates to height, the bottom of the chart area.
        float dy = height / 2f * 2;
        paint.setColor(iconFactory.getFallColor(context));
        canvas.drawText(NumberFormatter.formatDecimal(minValue, callback.getPrecise()), getLeftOffset() + offset, dy - offset, paint);
        canvas.drawText(text3, width - bounds.width() - offset, dy - offset, paint);

        // Bit 0x100 of flags, together with non-null settings, adds the reference price and
        // "0.00%" at the vertical middle.
        if (isExtraPanelEnabled()) {
            if (settings != null) {
                paint.setColor(iconFactory.getEqualColor(context));
                double value = settings.refPrice;
                // For session type 23, prevSettlePrice is used as the middle value unless it is
                // close to zero, in which case refPrice stays.
                if (settings.category == 23 && !(DoubleUtils.allNearZero(settings.prevSettlePrice))) {
                    value = settings.prevSettlePrice;
                }
                canvas.drawText(NumberFormatter.formatDecimal(value, callback.getPrecise()), getLeftOffset() + offset, (bounds.height() + dy) / 2f, paint); //此处是绘制前收线
                // The shared bounds are measured again for the fixed middle label so it is
                // right-aligned by its own width.
                paint.getTextBounds("0.00%", 0, "0.00%".length(), bounds);
                canvas.drawText("0.00%", width - bounds.width() - offset - layerIndex, (dy + bounds.height()) / 2f, paint); //此处是绘制前收线
            }
        }
    }

    private boolean isExtraPanelEnabled() {
        return (flags & 0x100) != 0;
    }

    /**
     * Clearing first makes the method safe to call more than once without duplicating layers.
     */
    private void initLayers() {
        layers.clear();
        ArrayList<BaseIndexChart> list = createLayers();
        if (list != null && !list.isEmpty()) {
            layers.addAll(list);
        }
    }

    /**
     * Returns {points, max, min, reference price}. Flag b notifies the layers of the new trades
     * and folds in their value ranges. Flag b1 skips the extra indicator bounds and the session
     * high/low. setSignals passes (false, true), so only slot prices count. setData passes (true,
     * false).
     */
    private Object[] buildPoints(int period, List<Schedule> scheduleList, boolean b, boolean b1) {
        List<Point2> list = new ArrayList<>();
        double preClose = this.settings != null ? this.settings.refPrice : 0;
        int position = 0;
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        if (scheduleList != null) {
            for (Schedule s : scheduleList) {
                // preClose is overwritten by every schedule, so the returned preClose is the
                // interval of the last schedule in the list, or the session refPrice if the list is
                // empty or null.
                preClose = s.interval;
                if (s.slots == null) {
                    continue;
                }
                // Remembers the start of the latest schedule that has slots, for the tradeDate
                // check further down.
                position = s.start;
                // Marks the first slot of each schedule, which the draw methods use to break lines
                // between schedules.
                boolean isStart = true;
                for (Schedule.Slot slot : s.slots) {
                    Point2 p = new Point2();
                    p.start = isStart;
                    p.priority = slot.date;
                    p.day = slot.minute;
                    p.active = slot.active;
                    p.startTime = slot.volume;
                    p.load = slot.amount;
                    p.startHour = slot.price;
                    p.endHour = slot.avgPrice;
                    p.interval = preClose;
                    list.add(p);
                    maxValue = Math.max(maxValue, slot.price);
                    minValue = Math.min(minValue, slot.price);
                    // The average price widens the range only when the extra series is shown and
                    // the average is nonzero.
                    if (isExtraEnabled() && slot.avgPrice != 0) {
                        maxValue = Math.max(maxValue, slot.avgPrice);
                        minValue = Math.min(minValue, slot.avgPrice);
                    }
                    isStart = false;
                }
            }
        }
        if (b) {
            for (BaseIndexChart c : layers) {
                c.onTradesChanged(period, scheduleList);
            }
            // The layers are given a fixed period of 30 after the new trades.
            onPeriodChanged(30);
            for (BaseIndexChart c : layers) {
                BaseIndexChart.ValueRange range = c.getValueRange();
                if (range != null) {
                    maxValue = Math.max(maxValue, range.min);
                    minValue = Math.min(minValue, range.max);
                }
            }
        }


        if (!b1) {
            maxValue = Math.max(this.maxExtraValue, maxValue);
            minValue = Math.min(this.minExtraValue, minValue);

            if (settings != null) {
                if (settings.highPrice != 0 && settings.lowPrice != 0) {
                    // With index layers enabled, the session extremes count only when session.tradeDate
                    // matches the start of the last schedule that had slots.
                    if (!indexEnabled || settings.tradeDate == position) {
                        maxValue = Math.max(settings.highPrice, maxValue);
                        minValue = Math.min(settings.lowPrice, minValue);
                    }
                }
            }
        }

        // With no slots and nothing else folded in, both bounds collapse to the reference price,
        // and the fallback below then widens them.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = preClose;
            minValue = preClose;
        }
        // Makes the range symmetric around the reference price. Example: reference 10, max 10.6,
        // min 9.8 gives diff 0.6, so the range becomes 9.4..10.6.
        double diff = Math.max(Math.abs(maxValue - preClose), Math.abs(preClose - minValue));
        maxValue = preClose + diff;
        minValue = preClose - diff;

        // When the bounds are equal at the display precision, a fixed half-width around the
        // reference price keeps the scale from being zero.
        if (DoubleUtils.isEqualDoublesScaled(maxValue, minValue, callback.getPrecise())) {
            maxValue = preClose + 0.05000000074505806;
            minValue = preClose - 0.05000000074505806;
        }
        return new Object[]{list, maxValue, minValue, preClose};
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setSignals(List<Schedule> scheduleList) {
        // A null list clears the signal points and rebuilds the main chart from the base's
        // signalList.
        if (scheduleList == null) {
            points.clear();
            setData(period, signalList);
            return;
        }

        Object[] o = buildPoints(period, scheduleList, false, true);
        List<Point2> list = (List<Point2>) o[0];
        double maxValue = (double) o[1];
        double minValue = (double) o[2];
        double preClose = (double) o[3];
        points.clear();
        points.addAll(list);
        this.maxPrice = maxValue;
        this.minPrice = minValue;

        // Converts the signal range to percents of its own reference price, widens it with the
        // chart's percents, and rebuilds maxPrice/minPrice from the result so both lines share a
        // percent scale. Example: reference 10 and range 9.5..10.5 give limits -0.05/+0.05. With
        // chart percents -0.04/+0.03, ±0.05 is kept and maxPrice becomes 10.5.
        if (preClose != 0) {
            maxPercentLimit = (maxValue - preClose) / preClose;
            minPercentLimit = (minValue - preClose) / preClose;
            double maxPercent = Math.max(this.maxPercent, maxPercentLimit);
            double minPercent = Math.min(this.minPercent, minPercentLimit);
            this.maxPrice = preClose * (maxPercent + 1);
            this.minPrice = preClose * (minPercent + 1);
            // Only when the signal range goes beyond the chart's percents are the chart's own
            // bounds widened and the callback notified.
            if (maxPercent > this.maxPercent || minPercent < this.minPercent) {
                this.maxPercent = maxPercent;
                this.minPercent = minPercent;
                if (this.preClose != 0) {
                    this.maxValue = this.preClose * (maxPercent + 1);
                    this.minValue = this.preClose * (minPercent + 1);
                    callback.onMaxMinChanged(this.maxValue, this.minValue, 0);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(int period, List<Schedule> scheduleList) {
        // The base is updated and the schedules are stored before buildPoints runs, so the flags
        // and settings it reads are current.
        super.setData(period, scheduleList);
        setSchedules(scheduleList);
        // Keeps the previous bounds so the callback fires only on a real change.
        double old1 = this.maxValue, old2 = this.minValue;
        Object[] o = buildPoints(period, scheduleList, true, false);
        List<Point2> list = (List<Point2>) o[0];
        double maxValue = (double) o[1];
        double minValue = (double) o[2];
        this.preClose = (double) o[3];


        itemList.clear();
        itemList.addAll(list);

        this.maxValue = maxValue;
        this.minValue = minValue;
        // Percents are measured against this.preClose, which was just set; a zero reference gives
        // 0 instead of dividing by zero.
        if (preClose != 0) {
            this.maxPercent = (maxValue - preClose) / preClose;
            this.minPercent = (minValue - preClose) / preClose;
        } else {
            this.maxPercent = this.minPercent = 0;
        }

        // The indicator bounds widen the values here, but the percents stay as computed above.
        this.maxValue = Math.max(this.maxExtraValue, this.maxValue);
        this.minValue = Math.min(this.minExtraValue, this.minValue);

        // If the signal limits are wider than the chart's percents, they replace them and the
        // values are rebuilt from the reference price.
        if (this.maxPercentLimit > this.maxPercent || this.minPercentLimit < this.minPercent) {
            this.maxPercent = this.maxPercentLimit;
            this.minPercent = this.minPercentLimit;
            if (this.preClose != 0) {
                this.maxValue = this.preClose * (this.maxPercent + 1);
                this.minValue = this.preClose * (this.minPercent + 1);
            }
        }

        if (!DoubleUtils.isEqualDoubles(old1, this.maxValue) || !DoubleUtils.isEqualDoubles(old2, this.minValue)) {
            callback.onMaxMinChanged(this.maxValue, this.minValue, 0);
        }
    }

    @Override
    public String formatValue(float y, int height) {
        // Maps y linearly from maxValue at 0 to minValue at height. Example: range 9..11, height
        // 200 and y 50 give 11 − 2 * 50 / 200 = 10.5.
        return NumberFormatter.formatDecimal(maxValue - (maxValue - minValue) * y / height, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        // Always reports a single item.
        return 1;
    }

    @Override
    public ChartRenderer.LabelData getLabelInfo(int index) {
        // Builds the same labels as drawTopInfo for the item at this index. The returned data is
        // marked not visible and carries price as minValue, average price as maxValue and the
        // reference price as scale.
        int viewPosition = findItemIndex(itemList, index);
        Point2 point = viewPosition < 0 ? null : itemList.get(viewPosition);
        String[] labels;
        int[] colors;

        BaseIndexChart.IndicatorLabels indexLabels = null;
        for (BaseIndexChart c : layers) {
            indexLabels = c.getLabels(viewPosition, callback.getPrecise());
            if (indexLabels != null)
                break;
        }

        if (indexLabels == null) {
            if (isExtraEnabled()) {
                labels = new String[]{context.getString(StringRes2.labelChartM, point == null ? "--" : NumberFormatter.formatDecimal(point.startHour, callback.getPrecise())), context.getString(StringRes2.titleChartAverageTrend, point == null ? "--" : NumberFormatter.formatDecimal(point.endHour, callback.getPrecise()))};
                colors = new int[]{iconFactory.getNowPriceLineColor(context), iconFactory.getAvgPriceLineColor(context)};
            } else {
                labels = new String[]{context.getString(StringRes2.labelChartM, point == null ? "--" : NumberFormatter.formatDecimal(point.startHour, callback.getPrecise()))};
                colors = new int[]{iconFactory.getNowPriceLineColor(context)};
            }
        } else {
            labels = indexLabels.labels;
            colors = indexLabels.colors;
        }
        ChartRenderer.LabelData data = new ChartRenderer.LabelData();
        data.texts = labels;
        data.colors = colors;
        data.visible = false;
        if (point != null) {
            data.minValue = point.startHour;
            data.maxValue = point.endHour;
            data.scale = point.interval;
        }
        return data;
    }

    @Override
    public ChartRenderer.ItemData getDataAt(int index) {
        // Copies a point into renderer item data. The active flag decides whether volume and
        // amount go to the secondary fields. Change is price minus the reference price, and the
        // ratio is 0 when the reference is 0. Example: price 10.2 and reference 10 give 0.2 and
        // 0.02.
        Point2 p = getItemAt(itemList, index);
        if (p == null) {
            return null;
        }

        ChartRenderer.ItemData item = new ChartRenderer.ItemData(false);
        item.period = period;
        item.category = settings != null ? settings.origCategory : 0;
        item.precision = callback.getPrecise();
        item.date = p.priority;
        item.time = p.day;
        item.useSecondaryVolume = p.active;
        item.referencePrice = p.interval;
        if (p.active) {
            item.secondaryVolume = p.startTime;
            item.secondaryAmount = p.load;
        } else {
            item.volume = p.startTime;
            item.amount = p.load;
        }
        item.price = p.startHour;
        item.averagePrice = p.endHour;
        item.change = (item.price - item.referencePrice);
        item.changeRatio = (item.referencePrice != 0 ? item.change / item.referencePrice : 0);
        return item;
    }

    @Override
    public boolean supportsSpecialDraw() {
        return true;
    }

    @Override
    public boolean hasPriceAxis() {
        return true;
    }

    @Override
    public String getItemText(TimeLineChart.Point2 p) {
        // Formats the point's minute field as a time; a null point gives "00:00".
        return p != null ? TextFormats.formatMinutes(p.day) : "00:00";
    }

    @Override
    public String getItemSubText(Point2 p) {
        return p != null ? NumberFormatter.formatDecimal(p.startHour, callback.getPrecise()) : "0.00";
    }

    /**
     * Returns null here, so initLayers leaves layers empty.
     */
    public ArrayList<BaseIndexChart> createLayers() {
        return null;
    }

    @Override
    public void onPeriodChanged(int newPeriod) {
        // Layers hear about period changes only while index mode is enabled.
        if (isIndexEnabled()) {
            for (BaseIndexChart c : layers) {
                c.onPeriodChanged(newPeriod);
            }
        }
    }

    /**
     * Sets the extra right inset for the middle percent label.
     */
    public void setLayerIndex(int index) {
        this.layerIndex = index;
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int contentLeft, int contentBottom) {
        drawTopInfo(canvas, paint, contentLeft);    //此处是绘制指标名称那一块
        drawBottomInfo(canvas, paint, contentLeft, contentBottom); //此处是绘制钱数那一块标头
        drawAxisLabels(canvas, paint, contentLeft);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int offset, int top) {
        // The item width and value scale are computed once and shared by every line, fill and
        // layer, so all series line up column by column.
        final float step = getItemWidth(offset);
        final double scale = getScaledValue(top);

        // The base and grid are painted first so the lines and fills sit on top of them.
        drawBase(canvas, paint, offset, top);   //此处知识绘制横版面网格
        drawGrid(canvas, paint, offset, top);
        if (isExtraEnabled()) {
            drawPriceLine(canvas, paint, step, scale);
        }
        if (isAreaEnabled()) {
            drawAreaFill(canvas, paint, step, scale, top);
        }
        if (isDotsEnabled()) {
            drawDots(canvas, paint, scale, top);
        }
        if (isMarkLineEnabled()) {
            drawMarkLine(canvas, paint, scale, offset, top);
        }
        for (BaseIndexChart c : layers) {
            c.drawIndicator(canvas, paint, step, scale, offset, top);
        }
        // The signal line is drawn last, over every other series.
        drawAverageLine(canvas, paint, step, top);
        // Restores full opacity on the shared paint for whatever draws next.
        paint.setAlpha(255);
    }

    @Override
    public void setIndicator(Batch newBatch) {
        // Takes the weight range of items with x in 555..565 as the new extra bounds. A batch with
        // no items in that window resets the bounds to their sentinels. When the range falls
        // outside the current values, the values are widened and setData reruns, applying the
        // bounds again.
        super.setIndicator(newBatch);
        if (newBatch == null || newBatch.items == null)
            return;
        int startTime, endTime;
        startTime = 555;
        endTime = 565;
        double minY = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (int i = 0, size = newBatch.items.size(); i < size; i++) {
            Batch.Item item = newBatch.items.get(i);
            if (item.x < startTime || item.x > endTime)
                continue;
            maxY = Math.max(maxY, item.weight);
            minY = Math.min(minY, item.weight);
        }
        this.maxExtraValue = maxY;
        this.minExtraValue = minY;
        if (maxY > this.maxValue || minY < this.minValue) {
            this.maxValue = Math.max(maxY, this.maxValue);
            this.minValue = Math.min(this.minExtraValue, this.minValue);
            setData(period, signalList);
        }
    }

    @Override
    public int drawTitleArea(Canvas canvas, Paint paint) {
        // With dots enabled, the title is centred vertically in contentRect by font metrics and
        // drawn above the origin. The left offset is returned as the width used.
        if (isDotsEnabled()) {
            String name = context.getString(StringRes2.titleCandleChartZScanTitle);
            paint.setTextSize(ChartResources.getTrendSmallTextSize(context) + textSizeOffset);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            paint.getTextBounds(name, 0, name.length(), ChartPaints.tempRect);
            int dy = (contentRect.height() - (metrics.bottom - metrics.top)) / 2;
            paint.setColor(iconFactory.getTrendIndexNameColor(context));
            canvas.drawText(name, 0, -dy - metrics.bottom, paint);
            return getLeftOffset();
        } else {
            return super.drawTitleArea(canvas, paint);
        }
    }

    @Override
    public boolean isIndexMatch(int period, List<UPMarketIndexData> result) {
        if (!super.isIndexMatch(period, result)) {
            return false;
        }
        for (BaseIndexChart c : layers) {
            c.setIndexData(result);
        }
        return true;
    }

    /**
     * One point per slot, filled by buildPoints. start marks the first slot of a schedule,
     * priority holds the date, day the minute and active the volume-type flag. startTime holds the
     * volume and load the amount, startHour the price, endHour the average price and interval the
     * schedule's reference price.
     */
    final class Point2 {
        boolean start;
        int priority;
        boolean active;
        short day;
        long startTime;
        double startHour;
        double endHour;
        double interval;
        double load;
    }
}
