/*
 * Shared base for minute charts built on ChartRenderer. setData or setSignalsAt stores the day
 * count and schedules; setSchedules or setLayout then loads the trading sessions into segments and
 * barSpacing, and setSchedules also rebuilds labels. Horizontal layout comes from pointCount:
 * getLeftOffset reserves room for auction dots and getItemWidth spreads the points over the rest.
 * Subclasses draw their lines in drawContent, which drawBackground calls only while enabled, and
 * supply formatValue for the price label.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart2.BaseIndexChart;
import app.chart2.ChartRenderer;
import app.market.TextFormats;
import app.quote.api.Batch;
import app.quote.api.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the minute (time-sharing) charts. Points run over the trading sessions of one or more
 * days: setData receives the day count and the minute schedules, setSchedules lays out the time
 * axis (one label per session edge for one day, one per day otherwise), and each point takes
 * getItemWidth of the width, the first one at getLeftOffset.
 */
public abstract class BaseChart<T> extends ChartRenderer<T> implements BaseIndexChart.ChartCallback {
    /**
     * Minutes of the auction before the first session (9:15 to 9:25) that the auction dots use.
     */
    private static final int AUCTION_MINUTES = 10;

    /**
     * Number of days shown; 1 for today's chart.
     */
    protected int period = 1;
    /**
     * True while several days are shown, when the stock's own high and low only count for the
     * last day.
     */
    protected boolean indexEnabled;
    /**
     * Time-axis labels: session edges for one day, dates for several days.
     */
    protected final List<String> labels = new ArrayList<>();
    /**
     * Trading sessions of one day as {start, end, flag} in minutes of the day.
     */
    protected short[][] segments;
    /**
     * Minutes of trading in one day, the number of steps between a day's first and last point.
     */
    protected int barSpacing = 240;
    private boolean enabled = true;

    public BaseChart(Context context, ChartCallback callback, int flags) {
        super(context, callback, flags);
    }

    /**
     * Receives the minute schedules, one per day, and the number of days.
     */
    public void setData(int period, List<Schedule> schedules) {
        this.period = period;
        // indexEnabled follows the period here and is separate from isIndexEnabled, which reads
        // bit 4 of flags.
        this.indexEnabled = period > 1;
        // The schedules go into the inherited signalList; segments and labels stay as they were
        // until setSchedules or setLayout runs.
        this.signalList = schedules;
    }

    /**
     * Builds the sessions of the shown stock and the axis labels for these schedules.
     */
    public void setSchedules(List<Schedule> schedules) {
        signalList = schedules;
        // Without settings, setCode 0 and a null code are passed; marketId and l2Type are fixed at
        // 0 and wide at false here, unlike in setLayout.
        loadSegments(settings != null ? settings.setCode : 0, settings != null ? settings.code : null, 0, 0, false);
        // Uses the period last set by setData or setLayout; at its default of 1, session-edge
        // labels are built.
        if (period > 1) {
            labels.clear();
            if (schedules != null) {
                for (Schedule schedule : schedules) {
                    // One date label per schedule, taken from its start; a null list leaves no
                    // labels.
                    labels.add(TextFormats.formatMonthDay(schedule.start));
                }
            }
        } else {
            setLabels(null);
        }
    }

    /**
     * Lays the axis out over the sessions of a stock for a number of days; wide keeps the
     * sessions flagged as extra (such as the auction).
     */
    public void setLayout(int setCode, String code, int marketId, int l2Type, int period, int wide) {
        this.period = period;
        // Only the layout changes here: signalList and labels keep their old values, and
        // indexEnabled is not updated from the new period.
        loadSegments(setCode, code, marketId, l2Type, wide != 0);
    }

    private void loadSegments(int setCode, String code, int marketId, int l2Type, boolean wide) {
        segments = TextFormats.filterRanges(context, setCode, code, marketId, l2Type, wide);
        // Without sessions, barSpacing falls back to the default of 240.
        barSpacing = segments != null ? TextFormats.totalMinutes(segments, true) : 240;
    }

    /**
     * Replaces the axis labels; null labels the session edges, e.g. 09:30, 11:30/13:00, 15:00.
     */
    public void setLabels(List<String> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        } else if (segments != null && segments.length > 0) {
            labels.add(TextFormats.formatMinutes(segments[0][0]));
            for (int i = 1; i < segments.length; i++) {
                short end = segments[i - 1][1];
                short start = segments[i][0];
                // When one session ends where the next starts, a single time is shown instead of
                // end/start.
                labels.add(end == start ? TextFormats.formatMinutes(end) : TextFormats.formatMinutes(end) + "/" + TextFormats.formatMinutes(start));
            }
            labels.add(TextFormats.formatMinutes(segments[segments.length - 1][1]));
        }
    }

    /**
     * A disabled chart draws no lines.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract String formatValue(float y, int height);

    /**
     * Draws the lines of the chart; labels and texts go in drawForeground.
     */
    public void drawContent(Canvas canvas, Paint paint, int width, int height) {
    }

    /**
     * Draws the frame of the chart: the top and bottom border lines.
     */
    public void drawBase(Canvas canvas, Paint paint, int width, int height) {
        paint.setColor(iconFactory.getTrendBorderColor(context));
        paint.setStrokeWidth(1);
        canvas.drawLine(0, 0, getLeftOffset() + width, 0, paint);
        canvas.drawLine(0, height, getLeftOffset() + width, height, paint);
    }

    /**
     * The chart's own bar count (DealVolumeChart names 101); the layout does not read it.
     */
    public int getMaxBarCount() {
        return pointCount();
    }

    /**
     * Number of points across the whole width: every minute of every session plus the closing
     * one, for each day shown. Every minute chart lays its points out over this count, so the
     * price line and the panels under it line up.
     */
    private int pointCount() {
        // One day of 240 minutes gives 241 points; five such days give 1205.
        return (barSpacing + 1) * Math.max(1, period);
    }

    public void onPeriodChanged(int period) {
    }

    protected boolean isExtraEnabled() {
        // Bits of flags: 1 area, 2 extra, 4 index and 32 dots; the mark line goes through
        // hasFlag1024.
        return (flags & 2) != 0;
    }

    protected boolean isAreaEnabled() {
        return (flags & 1) != 0;
    }

    protected boolean isIndexEnabled() {
        return (flags & 4) != 0;
    }

    protected boolean isDotsEnabled() {
        return (flags & 32) != 0;
    }

    protected boolean isMarkLineEnabled() {
        return hasFlag1024();
    }

    @Override
    public void setSignalsAt(int period, List<Schedule> schedules) {
        // The interface call goes through setData, so it also updates period and indexEnabled.
        setData(period, schedules);
    }

    @Override
    public void setIndicator(Batch indicator) {
        this.indicator = indicator;
    }

    @Override
    public String getPriceLabel(float offsetY, int height) {
        return formatValue(offsetY, height);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int width, int height) {
        // Only drawContent is skipped while disabled; drawBase does not check enabled.
        if (enabled) {
            drawContent(canvas, paint, width, height);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
    }

    @Override
    public void onResetState() {
    }

    @Override
    public int getItemCount() {
        // Returns 0 here; the layout uses pointCount, not this count.
        return 0;
    }

    /**
     * Auction dots take the room of the auction minutes left of the first session.
     */
    @Override
    public int getLeftOffset() {
        if (!isDotsEnabled()) {
            return 0;
        }
        // The offset is the share of the graph width that 10 extra minute slots take: with 241
        // points and a 600px graph, 600*10/251 = 23px after integer division.
        return graphRect.width() * AUCTION_MINUTES / (pointCount() + AUCTION_MINUTES);
    }

    @Override
    public float getItemWidth(int width) {
        // Points sit on both ends, so the width splits into pointCount - 1 steps: 241 points over
        // 600px with no offset give 2.5px per step, and max(1, ...) covers a single point.
        return (width - getLeftOffset()) / (float) Math.max(1, pointCount() - 1);
    }

    /**
     * Index of the touched point, or of the last point when nothing is touched or the touch lies
     * past the data.
     */
    @Override
    public int findItemIndex(List<T> list, int width) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        int index = getTouchIndex(width);
        return index < 0 || index >= list.size() ? list.size() - 1 : index;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int getEndIndex() {
        // The end index is exclusive, so every item of itemList is in range.
        return itemList.size();
    }

    @Override
    public double getScale() {
        return maxValue;
    }

    /**
     * Gap left of each point's body: minute points sit on their position without a gap.
     */
    @Override
    public float getItemWidth() {
        return 0;
    }
}
