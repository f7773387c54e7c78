/*
 * Draws Bollinger bands in a sub-chart of a candlestick view. setKLineData turns each bar's close
 * into a point holding a 1-based position and, once enough closes exist, a middle line plus upper
 * and lower bands two standard deviations away. getValueRange, drawIndicator and getLabels then
 * read those points for the visible columns the callback reports. All three treat a point as
 * having bands only when its position reaches the configured period, so the first period minus one
 * bars are left out of scaling, drawing and labels.
 */
package app.chart4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

import app.chart2.BaseIndexChart;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * 显示BOLL指标的子图
 */
public class BollChart extends BaseIndexChart<BollChart.BollPoint> {

    /**
     * Holds the period used both for the band calculation and for the has-bands test in the range,
     * drawing and label methods.
     */
    private final IndicatorSettingsStore.BollSettings config;

    public BollChart(Context context, ChartCallback callback, int config) {
        super(context, callback, true);

        this.config = IndicatorSettingsStore.createBollSettings(context, true, config, 3, true);
    }

    @Override
    public ValueRange getValueRange() {
        // With no data the base range is returned instead of the sentinel values built below.
        if (items.size() == 0) {
            return super.getValueRange();
        }
        int start = callback.getStartIndex();
        int end = callback.getEndIndex();

        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        // Scans only the visible columns, and indices outside the list are skipped, so a start
        // before 0 or an end past the last bar still works. Example with period 20: list positions
        // 0 to 18 have index 1 to 19 and are ignored, and position 19 is the first that counts.
        for (int i = start; i < end; i++) {
            BollPoint point = null;
            if (i >= 0 && i < items.size()) {
                point = items.get(i);
            }
            if (point != null && point.index >= config.period) {
                maxValue = DoubleUtils.maxDouble(maxValue, point.middle, point.upper, point.lower);
                minValue = DoubleUtils.minDouble(minValue, point.middle, point.upper, point.lower);
            }
        }
        // If no point in range has band values, min stays MAX and max stays -MAX, widening nothing.
        return new ValueRange(minValue, maxValue);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint, float cr, double scaleRate, int sectionTop, int sectionHeight) {
        if (items.size() == 0) {
            return;
        }

        PointF point0 = new PointF();
        PointF point1 = new PointF();
        PointF point2 = new PointF();

        float itemWidth = callback.getItemWidth();

        // 当前绘制起点和终点
        float x = 0;
        // Horizontal offset of each column's plotting point within its step; with cr 10 and
        // itemWidth 8 it is 9.
        float half = (cr + itemWidth) / 2;
        int start = callback.getStartIndex();
        int end = callback.getEndIndex();
        // x advances on every iteration, including skipped ones, because the for-update also runs
        // after continue, so each column stays aligned with its index.
        for (int i = start; i < end; i++, x += cr) {
            BollPoint point = null;
            if (i >= 0 && i < items.size()) {
                point = items.get(i);
            }
            if (point == null) {
                continue;
            }

            // Converts prices to y so that higher prices give smaller y, which places the upper
            // band above the middle line on screen.
            float y0 = (float) ((callback.getScale() - point.middle) * scaleRate);
            float y1 = (float) ((callback.getScale() - point.upper) * scaleRate);
            float y2 = (float) ((callback.getScale() - point.lower) * scaleRate);
            paint.setStrokeWidth(3);

            // A segment joins the previous column's point to this one. The test is strictly
            // greater than period because the point whose index equals period is the first with
            // bands, while its predecessor holds zeros, so that point only seeds the start of the
            // next segment.
            if (i > start && point.index > config.period) {
                paint.setColor(cache.getMa1Color(context));
                canvas.drawLine(point0.x, point0.y, x + half, y0, paint);

                paint.setColor(cache.getMa2Color(context));
                canvas.drawLine(point1.x, point1.y, x + half, y1, paint);

                paint.setColor(cache.getMa3Color(context));
                canvas.drawLine(point2.x, point2.y, x + half, y2, paint);
            }

            // Stored for every non-null point, banded or not, as the start of the next segment.
            point0.set(x + half, y0);
            point1.set(x + half, y1);
            point2.set(x + half, y2);
        }
    }

    @Override
    public IndicatorLabels getLabels(int index, int digits) {
        BollPoint point = null;
        if (index >= 0 && index < items.size()) {
            point = items.get(index);
        }

        // Title plus middle, upper and lower values; each value shows as -- when the index is out
        // of range or the bar precedes the period.
        String[] strs = new String[4];
        strs[0] = "BOLL(" + config.period + ")";
        strs[1] = "BOLL:" + (point != null && point.index >= config.period ? NumberFormatter.formatDecimal(point.middle, digits) : "--");
        strs[2] = "UB:" + (point != null && point.index >= config.period ? NumberFormatter.formatDecimal(point.upper, digits) : "--");
        strs[3] = "LB:" + (point != null && point.index >= config.period ? NumberFormatter.formatDecimal(point.lower, digits) : "--");

        int[] colors = new int[4];
        // Transparent for the title; the other three match the line colours used in drawIndicator.
        colors[0] = Color.TRANSPARENT;
        colors[1] = cache.getMa1Color(context);
        colors[2] = cache.getMa2Color(context);
        colors[3] = cache.getMa3Color(context);
        return new IndicatorLabels(strs, colors);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> items) {
        // A null list leaves the previous points in place.
        if (items == null) {
            return;
        }

        // 存储的数据
        this.items.clear();

        // 临时存储的数据
        ArrayList<Double> values = new ArrayList<>();
        // values grows by one close per bar, so when a bar is processed the list ends with that
        // bar's close and its size equals the bar's 1-based index.
        for (int i = 0; i < items.size(); i++) {
            UPMarketKLineData src = items.get(i);

            values.add(src.closePrice);

            BollPoint dest = new BollPoint();
            dest.index = values.size();

            // 指标所在日期
            dest.date = src.date;
            // 获取中线的值：使用最近period天的值的平均值
            if (dest.index >= config.period) {
                // Example: a middle of 10 and a deviation of 0.5 give an upper band of 11 and a
                // lower band of 9. Earlier bars keep 0 in all three fields.
                dest.middle = SeriesMath.average(values, config.period);
                // 标准差
                double sd = SeriesMath.stdDev(values, dest.middle, config.period);
                // 获取上轨的值：中线的值 + 标准差的2倍
                dest.upper = dest.middle + sd * 2;
                // 获取下轨的值：中线的值 - 标准差的2倍
                dest.lower = dest.middle - sd * 2;
            }

            this.items.add(dest);
        }
    }

    /**
     * One bar's band values; index is 1-based, so it equals the number of closes that were
     * available when the bands were computed.
     */
    final class BollPoint {
        /**
         * 位于第几条数据
         */
        int index;
        /**
         * 指标所在日期
         */
        int date;
        /**
         * 中线
         */
        double middle;
        /**
         * 上轨
         */
        double upper;
        /**
         * 下轨
         */
        double lower;
    }
}
