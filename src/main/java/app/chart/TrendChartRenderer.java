/*
 * Builds and draws an intraday price chart from Schedule slots and minute-keyed tag ticks. setData
 * flattens every schedule's slots into TrendPoint items, tracks price and volume extremes, and
 * centers the price range on a base price. onDataSet indexes ticks by minute of day. drawContent
 * paints the optional average line and price area in the top 11/14 of the height, then volume bars
 * across the full height, then tag labels. drawForeground draws the info row and the corner price
 * labels, and drawPriceLabels stores infoTop, which drawTagLabels reads as its upper limit. Every
 * pass places item i at x = i * itemWidth.
 */
package app.chart;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.market.ChangeColors;
import app.market.TextFormats;
import app.quote.api.Dimensions;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import chart.BaseChart;
import app.res.ColorRes2;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.SecondaryResIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.List;

public final class TrendChartRenderer extends BaseChart<TrendChartRenderer.TrendPoint> {
    /**
     * Filled by onDataSet. SparseArray keeps keys in ascending order, and both the fallback scan
     * in getTagText and the choice of the last tick in drawTagLabels depend on that order.
     */
    private SparseArray<Dimensions> ticksByTime = new SparseArray();
    /**
     * Bounds of the label drawn most recently in drawTagLabels. It is emptied at the start of each
     * pass and is used to push the next label away when the two would overlap.
     */
    private RectF labelBounds = new RectF();
    private int gap;
    private int circleRadius;
    /**
     * Bottom of the top-row price text, written by drawPriceLabels. Tag labels are clamped so they
     * never rise above it, and it stays 0 until drawPriceLabels has run.
     */
    private int infoTop;
    private int topOffset;
    private int textSize;
    private int labelSpacing;
    private int textPadding;
    /**
     * Equals (maxValue - base) / base from setData and is shown as a percent in the top-right
     * corner. It is left unchanged when base is zero.
     */
    private double changeRatio;
    /**
     * Largest slot volume. Each volume bar's height is scaled against it.
     */
    private long maxVolume;

    /**
     * Holds one chart item per slot. newSegment is set on the first slot of each schedule, which
     * breaks the average line there and resets the volume color baseline to prevClose.
     */
    final class TrendPoint {
        boolean newSegment;
        short timeIndex;
        int dateKey;
        long volume;
        double price;
        double avgPrice;
        double prevClose;
    }

    /**
     * Reads label and padding sizes once. The top offset uses getDimensionPixelOffset, which
     * truncates, while the others round.
     */
    public TrendChartRenderer(Context context, ChartRenderer.ChartCallback callback, int chartType) {
        super(context, callback, chartType);
        this.textSize = context.getResources().getDimensionPixelSize(SecondaryResIds.tagTextSize);
        this.circleRadius = context.getResources().getDimensionPixelSize(SecondaryResIds.tagCircleRadius);
        this.gap = context.getResources().getDimensionPixelSize(SecondaryResIds.tagLabelHeight);
        this.labelSpacing = context.getResources().getDimensionPixelSize(SecondaryResIds.tagLabelPadding);
        this.topOffset = context.getResources().getDimensionPixelOffset(SecondaryResIds.chartTopOffset);
        this.textPadding = context.getResources().getDimensionPixelSize(SecondaryResIds.infoTextPadding);
    }

    /**
     * dateKey is left unset here, and setData assigns it from schedule.start straight after this
     * call.
     */
    private TrendPoint createPoint(Schedule.Slot slot, double prevClose, boolean newSegment) {
        TrendPoint point = new TrendPoint();
        point.newSegment = newSegment;
        point.timeIndex = slot.minute;
        point.volume = slot.volume;
        point.price = slot.price;
        point.avgPrice = slot.avgPrice;
        point.prevClose = prevClose;
        return point;
    }

    /**
     * Draws the average-price polyline, mapping each value to y = (maxValue - value) * scale so
     * that maxValue lands at y 0. A point whose avgPrice is 0 is skipped without resetting
     * hasPrevious, so the line bridges over it. A newSegment point does reset hasPrevious, so
     * separate schedules are never joined.
     */
    private void drawSecondaryLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        double scale = this.getScaledValue(height);
        PointF previous = new PointF();
        boolean hasPrevious = false;
        float x = 0.0F;
        paint.setColor(this.iconFactory.getAvgPriceLineColor(this.context));
        paint.setStrokeWidth(2.0F);
        int index = 0;

        // x advances in the loop header, so every path through the body must reach ++index.
        for(int count = this.itemList.size(); index < count; x += itemWidth) {
            TrendPoint point = this.itemList.get(index);
            if(point.newSegment) {
                hasPrevious = false;
            }

            if(point.avgPrice != 0.0D) {
                float y = (float)((this.maxValue - point.avgPrice) * scale);
                if(hasPrevious) {
                    canvas.drawLine(previous.x, previous.y, x, y, paint);
                }

                previous.set(x, y);
                hasPrevious = true;
            }

            ++index;
        }

    }

    /**
     * Draws the price line and a gradient area under it, and refills highValues with every item's
     * x in item order. For example, with height 100 and three items at y 40, 10 and 30, the path
     * runs from (0,100) through the three points down to (2*itemWidth,100) and closes. minY
     * becomes 10, so the gradient spans y 10 to 100.
     */
    private void drawAreaFill(Canvas canvas, Paint paint, float itemWidth, int height) {
        double scale = this.getScaledValue(height);
        Path path = new Path();
        PointF previous = new PointF();
        float minY = Float.MAX_VALUE;
        float x = 0.0F;
        paint.setColor(this.iconFactory.getNowPriceLineColor(this.context));
        paint.setStrokeWidth(2.0F);
        this.highValues.clear();
        int index = 0;

        for(int count = this.itemList.size(); index < count; x += itemWidth) {
            TrendPoint point = this.itemList.get(index);
            float y = (float)((this.maxValue - point.price) * scale);
            // Smaller y means higher on screen, so minY marks the peak, and the gradient's start
            // color sits there.
            minY = Math.min(minY, y);
            if(index > 0) {
                canvas.drawLine(previous.x, previous.y, x, y, paint);
            }

            previous.set(x, y);
            this.highValues.add(Float.valueOf(x));
            if(index == 0) {
                // Anchors the fill at the bottom edge below the first point.
                path.moveTo(x, (float)height);
            }

            path.lineTo(x, y);
            if(index == count - 1) {
                // Drops back to the bottom edge below the last point, so close() seals the area
                // along the bottom.
                path.lineTo(x, (float)height);
            }

            ++index;
        }

        path.close();
        paint.setShader(new LinearGradient(0.0F, minY, 0.0F, (float)height, this.iconFactory.getNowPriceShaderStartColor(this.context), this.iconFactory.getNowPriceShaderEndColor(this.context), TileMode.MIRROR));
        canvas.drawPath(path, paint);
        // Removes the shader so later draws with this shared paint are not tinted.
        paint.setShader((Shader)null);
    }

    /**
     * For each item whose minute has a named tick with a matching date, draws a dot, a vertical
     * leader and a boxed label. Placement alternates between above and below, is clamped between
     * infoTop and height, and shifts once when the box overlaps the previous label.
     */
    private void drawTagLabels(Canvas canvas, Paint paint, float itemWidth, int width, int height) {
        double scale = this.getScaledValue(height);
        // labels alternate between above and below their point
        boolean above = true;
        int halfGap = this.gap / 2;
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize((float)this.textSize);
        paint.setStrokeWidth(1.0F);
        float x = 0.0F;
        int tickCount = this.ticksByTime.size();
        // Only the tick with the greatest minute key counts as last. Its label is filled with the
        // tag color and shows white text, while every other label gets an outlined box on the
        // label background.
        Dimensions lastTick = tickCount > 0?this.ticksByTime.valueAt(tickCount - 1):null;
        this.labelBounds.setEmpty();
        int index = 0;

        for(int count = this.itemList.size(); index < count; x += itemWidth) {
            TrendPoint point = this.itemList.get(index);
            Dimensions tick = this.ticksByTime.get(point.timeIndex);
            if(tick != null && !TextUtils.isEmpty(tick.name)) {
                // Skip a tagged point whose date does not match; later points may still get labels.
                if(tick.layers != point.dateKey) {
                    ++index;
                    continue;
                }

                float y = (float)((this.maxValue - point.price) * scale);
                // Compares by reference, so only that exact tick instance matches.
                boolean isLast = lastTick == tick;
                int color = this.getTagColor(tick.height);
                paint.setColor(color);
                canvas.drawCircle(x, y, (float)this.circleRadius, paint);
                float textWidth = paint.measureText(tick.name);
                // aboveBottom is where a label's bottom would sit above the dot. belowLimit is the
                // lowest pixel a label below the dot would need.
                float aboveBottom = y - this.circleRadius - this.gap;
                float right = x + textWidth + this.labelSpacing;
                float belowLimit = this.circleRadius + y + this.gap + halfGap;
                float left;
                if(right >= (float)width) {
                    // no room on the right: put the label left of the point
                    left = x - textWidth - this.labelSpacing;
                    right = x;
                } else {
                    left = x;
                }

                float top;
                float bottom;
                // A label goes above on an above turn when there is room under infoTop plus
                // halfGap, or on any turn when a label below would pass the bottom. For example,
                // with height 300, y 280, radius 4 and gap 20, belowLimit is 314, so the label
                // goes above even on a below turn.
                if(above && aboveBottom > (float)(this.infoTop + halfGap) || belowLimit > (float)height) {
                    top = Math.max(aboveBottom - this.gap, (float)this.infoTop);
                    bottom = top + this.gap;
                    if(this.intersects(left, top, right, bottom, this.labelBounds)) {
                        // Overlap with the previous label moves this box to sit halfGap above that
                        // label, still clamped to infoTop.
                        top = Math.max(this.labelBounds.top - this.gap - halfGap, (float)this.infoTop);
                        bottom = top + this.gap;
                    }

                    canvas.drawLine(x, y, x, bottom, paint);
                } else {
                    // Places the label a gap below the dot, clamped so that the box ends at or
                    // above height.
                    top = Math.min(this.circleRadius + y + this.gap, (float)(height - this.gap));
                    bottom = top + this.gap;
                    if(this.intersects(left, top, right, bottom, this.labelBounds)) {
                        top = Math.min(this.labelBounds.bottom + halfGap, (float)(height - this.gap));
                        bottom = this.gap + top;
                    }

                    canvas.drawLine(x, y, x, top, paint);
                }

                this.labelBounds.set(left, top, right, bottom);
                // Draws the stroked outline first and then insets the box by one pixel. The
                // background fill that follows then leaves the outline showing as a border.
                if(!isLast) {
                    paint.setStyle(Style.STROKE);
                    canvas.drawRect(left, top, right, bottom, paint);
                    ++left;
                    ++top;
                    --right;
                    --bottom;
                    paint.setColor(this.context.getResources().getColor(ColorRes2.labelBackground));
                }

                paint.setStyle(Style.FILL);
                canvas.drawRect(left, top, right, bottom, paint);
                // -1 is opaque white as an ARGB int.
                paint.setColor(isLast?-1:color);
                FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Centers the text vertically. For example, a box from 100 to 120 with font top
                // -15 and bottom 4 gives a baseline of (220 - 4 + 15) / 2 = 115.5.
                float baseline = (this.labelBounds.bottom + this.labelBounds.top - fontMetrics.bottom - fontMetrics.top) / 2.0F;
                canvas.drawText(tick.name, this.labelBounds.centerX(), baseline, paint);
                // Toggles only when a label was actually drawn, so skipped points do not disturb
                // the alternation.
                above = !above;
            }

            ++index;
        }

        paint.setTextAlign(Align.LEFT);
    }

    /**
     * Lays out three entries (time, price and tag) left to right along one baseline below top. A
     * null item is replaced by an empty point, so the fields show as zeros and the tag shows as
     * its fallback. colors[0] is never used because the first entry gets no dot.
     */
    private void drawInfoText(Canvas canvas, Paint paint, int position, int top) {
        TrendPoint point = getItemAt(this.itemList, position);
        if(point == null) {
            point = new TrendPoint();
        }

        int x = 0;
        int baseline = 0;
        int textSpacing = ChartResources.getRiseTextSize(this.context);
        int dotSpacing = ChartResources.getEqualTextSize(this.context);
        int dotRadius = ChartResources.getFallTextSize(this.context);
        int[] colors = new int[]{0, this.iconFactory.getNowPriceLineColor(this.context), ChangeColors.getRiseColor(this.context)};
        String[] texts = new String[]{this.context.getString(MarketStringRes.timeLabel, new Object[]{TextFormats.formatMinutes(point.timeIndex)}), this.context.getString(MarketStringRes.priceLabel, new Object[]{NumberFormatter.formatDecimal(point.price, this.callback.getPrecise())}), this.context.getString(MarketStringRes.tagLabel, new Object[]{this.getTagText(point.dateKey, point.timeIndex)})};
        paint.setTextSize((float)ChartResources.getKlineSpacing(this.context));

        int i;
        Rect bounds;
        for(i = 0; i < 3; ++i) {
            String text = texts[i];
            int length = text.length();
            bounds = ChartPaints.tempRect;
            paint.getTextBounds(text, 0, length, bounds);
            if(baseline == 0) {
                // The baseline is fixed by the first entry's height, and the other entries reuse
                // it.
                baseline = top + bounds.height() + this.textPadding;
            }

            if(i != 0) {
                // colored dot in front of every entry but the first
                x += dotRadius;
                paint.setColor(colors[i]);
                canvas.drawCircle((float)x, (float)(top + this.textPadding + bounds.height() / 2 + 4), (float)dotRadius, paint);
                x += dotRadius + dotSpacing;
            }

            paint.setColor(this.context.getResources().getColor(ColorRes2.infoText));
            canvas.drawText(text, (float)x, (float)baseline, paint);
            // Advances past this entry's measured width plus the spacing before the next entry.
            x += bounds.width() + textSpacing;
        }

    }

    /**
     * Draws one vertical bar per item from the bottom edge. The color comes from comparing the
     * item's price with the previous item's price, or with prevClose at a segment start. For
     * example, with height 200 the bars reach at most 60 px, so a volume of 50 against a maximum
     * of 100 spans y 170 to 200.
     */
    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        paint.setStrokeWidth(2.0F);
        // the tallest bar takes 30% of the chart height
        int maxBarHeight = (int)(height * 0.3F);
        double previousPrice = 0.0D;
        float x = 0.0F;

        for(int i = 0; i < this.itemList.size(); x += itemWidth) {
            TrendPoint point = this.itemList.get(i);
            if(point.newSegment) {
                previousPrice = point.prevClose;
            }

            paint.setColor(ChangeColors.colorForChange(this.context, point.price, previousPrice));
            previousPrice = point.price;
            // The product is formed in float, so large volumes do not overflow an int here.
            canvas.drawLine(x, height - (float)(maxBarHeight * point.volume) / (float)this.maxVolume, x, (float)height, paint);
            ++i;
        }

    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        // Integer division puts the middle line at floor(height / 2).
        float middle = (float)(height / 2);
        paint.setColor(this.iconFactory.getTrendAxisLineColor(this.context));
        paint.setStrokeWidth(1.0F);
        canvas.drawLine(0.0F, middle, (float)width, middle, paint);
        canvas.drawLine(0.0F, (float)height, (float)width, (float)height, paint);
    }

    /**
     * Draws maxValue in the top-left corner and the percent change in the top-right corner, both
     * in the rise color. Both share a baseline derived from the percent text's height, and infoTop
     * is set to that same baseline.
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int width) {
        paint.setTextSize((float)ChartResources.getTrendStrokeWidthFor(this.context, false));
        String percentText = NumberFormatter.formatPercent(this.changeRatio, true);
        int length = percentText.length();
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds(percentText, 0, length, bounds);
        int margin = ChartResources.getKlineWidth(this.context);
        paint.setColor(ChangeColors.getRiseColor(this.context));
        canvas.drawText(NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise()), (float)margin, (float)(margin + bounds.height()), paint);
        canvas.drawText(percentText, (float)(width - bounds.width() - margin), (float)(margin + bounds.height()), paint);
        this.infoTop = margin + bounds.height();
    }

    /**
     * Uses the tick at exactly this minute, or else the last tick with a smaller key, and returns
     * its name only when its layers value equals dateKey. For example, with ticks at 570 and 600,
     * minute 585 resolves to the tick at 570. A minute below every key leaves tick null, which
     * gives "--".
     */
    private String getTagText(int dateKey, int minute) {
        Dimensions tick = this.ticksByTime.get(minute);
        if(tick == null) {
            // fall back to the last tick before this minute
            for(int i = 0; i < this.ticksByTime.size() && this.ticksByTime.keyAt(i) < minute; ++i) {
                tick = this.ticksByTime.valueAt(i);
            }
        }

        return tick != null && tick.layers == dateKey?tick.name:"--";
    }

    /**
     * Type 5 selects the fall color, and any other value selects the rise color.
     */
    private int getTagColor(int type) {
        int color;
        if(type == 5) {
            color = ChangeColors.getFallColor(this.context);
        } else {
            color = ChangeColors.getRiseColor(this.context);
        }

        return color;
    }

    /**
     * Treats both rectangles as closed intervals, so boxes that only touch at an edge still count
     * as intersecting.
     */
    private boolean intersects(float left, float top, float right, float bottom, RectF other) {
        boolean horizontal;
        if(right >= other.left && left <= other.right) {
            horizontal = true;
        } else {
            horizontal = false;
        }

        boolean vertical;
        if(bottom >= other.top && top <= other.bottom) {
            vertical = true;
        } else {
            vertical = false;
        }

        return horizontal && vertical;
    }

    @Override
    public void setData(int dataType, List<Schedule> schedules) {
        super.setData(dataType, schedules);
        this.maxValue = -1.7976931348623157E308D;
        this.minValue = Double.MAX_VALUE;
        this.maxVolume = 0L;
        this.itemList.clear();
        double base = 0.0D;
        if(schedules != null) {
            Iterator iterator = schedules.iterator();

            while(iterator.hasNext()) {
                Schedule schedule = (Schedule)iterator.next();
                // Each schedule overwrites base, so the last schedule's interval centers the whole
                // axis.
                base = schedule.interval;
                if(schedule.slots != null) {
                    boolean first = true;

                    for(int i = 0; i < schedule.slots.length; ++i) {
                        Slot slot = schedule.slots[i];
                        TrendPoint point = this.createPoint(slot, base, first);
                        point.dateKey = schedule.start;
                        this.maxValue = Math.max(this.maxValue, slot.price);
                        this.minValue = Math.min(this.minValue, slot.price);
                        if(slot.avgPrice != 0.0D) {
                            this.maxValue = Math.max(this.maxValue, slot.avgPrice);
                            this.minValue = Math.min(this.minValue, slot.avgPrice);
                        }

                        this.maxVolume = Math.max(this.maxVolume, slot.volume);
                        this.itemList.add(point);
                        first = false;
                    }
                }
            }
        }

        // The settings high and low widen the range only when both are nonzero.
        if(this.settings != null && this.settings.highPrice != 0.0D && this.settings.lowPrice != 0.0D) {
            this.maxValue = Math.max(this.settings.highPrice, this.maxValue);
            this.minValue = Math.min(this.settings.lowPrice, this.minValue);
        }

        // With no slots and no settings, both ends collapse onto base before centering.
        if(this.maxValue == -1.7976931348623157E308D || this.minValue == Double.MAX_VALUE) {
            this.minValue = this.maxValue = base;
        }

        // keep the price axis symmetric around the base price
        double range = Math.max(Math.abs(this.maxValue - base), Math.abs(base - this.minValue));
        this.maxValue = base + range;
        this.minValue = base - range;
        // A range that is flat at the callback's precision is replaced by a small fixed band
        // around base, so scaling never divides by a zero span.
        if(DoubleUtils.isEqualDoublesScaled(this.maxValue, this.minValue, this.callback.getPrecise())) {
            this.maxValue = base + 0.05000000074505806D;
            this.minValue = base - 0.05000000074505806D;
        }

        if(base != 0.0D) {
            // Continuing the example, the result is 0.4 / 10 = 0.04.
            this.changeRatio = (this.maxValue - base) / base;
        }

    }

    @Override
    public String formatValue(float y, int height) {
        // Inverts the price mapping over the 11/14 price area. For example, with height 140 the
        // area is 110 px, so y 55 on a 10.4 to 9.6 axis gives 10.4 - 0.8 * 55 / 110 = 10.0.
        return NumberFormatter.formatDecimal(this.maxValue - (this.maxValue - this.minValue) * y / (height * 0.78571427F), this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int width, int height) {
        this.drawInfoText(canvas, paint, width, height);
        this.drawPriceLabels(canvas, paint, width);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = this.getItemWidth(width);
        // The base layer is drawn first so the grid, lines, bars and labels all paint over it.
        this.drawBase(canvas, paint, width, height);
        this.drawGridLines(canvas, paint, width, height);
        // the price area takes 11/14 of the chart height
        if(this.isExtraEnabled()) {
            this.drawSecondaryLine(canvas, paint, itemWidth, (int)(height * 0.78571427F));
        }

        if(this.isAreaEnabled()) {
            this.drawAreaFill(canvas, paint, itemWidth, (int)(height * 0.78571427F));
        }

        this.drawVolumeBars(canvas, paint, itemWidth, height);
        // Tag labels are drawn last so they sit above the lines and the bars.
        this.drawTagLabels(canvas, paint, itemWidth, width, (int)(height * 0.78571427F));
    }

    @Override
    public void onDataSet(Object data) {
        // Expects a List of Dimensions and replaces the previous index. When two ticks map to the
        // same minute, the later one wins.
        List ticks = (List)data;
        this.ticksByTime.clear();
        if(ticks != null) {
            Iterator iterator = ticks.iterator();

            while(iterator.hasNext()) {
                Dimensions tick = (Dimensions)iterator.next();
                // drop the last two digits, then turn HHMM into minutes of the day
                int hourMinute = tick.depth / 100;
                // For example, a depth of 93000 becomes 930, which maps to 9 * 60 + 30 = 570.
                this.ticksByTime.put(hourMinute / 100 * 60 + hourMinute % 100, tick);
            }
        }

    }
}
