/*
 * Draws several overlaid data series, where each series is a per-bar list of values with its own
 * colour, width and style. loadSeries must run first: it builds, for each packed date/minute key,
 * one Series per func-15 draw item through buildPoints. setIndexes supplies the key for each
 * screen position. drawRange then draws the positions start..end. It takes the series count from
 * the first non-empty entry and calls drawSeries once per series offset. drawSeries computes pixel
 * positions and dispatches to line, bar, stick or marker drawing according to the series style.
 * drawContent is empty, so drawing happens only through drawRange.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import app.chart2.BaseIndexChart;
import app.indexchart.IndexUtils;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;
import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import drawing.DrawContext;
import series.Series;
import series.Series.SeriesPoint;
import color.ColorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新的序列画法<br>
 * 此画法为多条序列线叠加以及序列数据
 */
public class SeriesIndicator extends Indicator {
    /**
     * Only touched by reset, which sets it back to the origin.
     */
    private final PointF tmpPoint = new PointF();
    // 按位置保存所需的日期键值
    protected List<Integer> indexes;
    // 保存所有所需的序列数据,序列画法可以有多条序列，每条序列为一组点
    protected SparseArray<List<Series>> seriesByKey;

    public SeriesIndicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    /**
     * 绘制点
     */
    private void drawMarkers(DrawContext context, SeriesPoint[] points, int style) {
        // Style 7 always draws a cross. Styles 3, 6 and 8 draw a cross when the point width is
        // below 3. Every other case draws a filled circle whose radius is half the width,
        // converted from dp.
        if (points == null || points.length == 0) {
            return;
        }
        Paint paint = context.paint;
        Canvas canvas = context.canvas;
        for (int i = 0; i < points.length; ++i) {
            SeriesPoint point = points[i];
            if (point == null || point.position == null) {
                continue;
            }
            paint.setColor(point.color);

            // 风格7，或风格3、6、8且宽度小于3的用叉表示
            boolean isX = (style == 7) || ((style == 3 || style == 6 || style == 8) && point.width < 3);
            if (isX) {
                paint.setStyle(Paint.Style.STROKE);
                float size = 2f;

                // The two diagonals use a fixed 2 px half-size, so the cross is 4 px across
                // whatever the width is.
                canvas.drawLine(point.position.x - size, point.position.y - size, point.position.x + size, point.position.y + size, paint);
                canvas.drawLine(point.position.x - size, point.position.y + size, point.position.x + size, point.position.y - size, paint);

            } else {
                paint.setStyle(Paint.Style.FILL);
                float radius = ScreenUtils.dpToPx(point.width / 2f);
                canvas.drawCircle(point.position.x, point.position.y, radius, paint);
            }
        }
        // Restores FILL so that later drawing on the shared Paint is not left in STROKE.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制线
     */
    private void drawSeries(DrawContext context, int start, int end, int seriesOffset) {
        // 需要绘制的点数
        int length = end - start;
        // Four floats per position (two endpoints) covers the at most length-1 segments, because
        // the first point adds none.
        int size = length << 2;
        if (size <= 0) {
            return;
        }

        Paint paint = context.paint;
        Canvas canvas = context.canvas;

        PointF last = new PointF();
        float[] points = new float[size];
        SeriesPoint[] seriesPoints = new SeriesPoint[length];
        boolean first = true;
        int offset = 0;
        Series series;

        // 属性
        int color = 0;
        int width = 0;
        int style = -1;
        // 开始绘制点
        for (int i = start; i < end; ++i) {
            // Positions with no key, no list, a list too short for this offset, or a hidden (null)
            // series are skipped. The line then joins the neighbouring drawn points across the
            // gap.
            Integer index = indexes.get(i);
            List<Series> seriesList = index != null ? seriesByKey.get(index) : null;
            if (seriesList == null || seriesOffset >= seriesList.size()) {
                continue;
            }
            series = seriesList.get(seriesOffset);
            if (series == null) {
                continue;
            }
            // The paint attributes come from the last drawn series entry, so one colour, width and
            // style apply to the whole line.
            color = series.color;
            width = series.width;
            style = series.type;
            // For example, itemWidth 10, barWidth 6 and i-start 2 give x = 20 + 8 = 28. maxValue
            // 100, value 80 and scaledValue 2 give y = 40.
            float x = context.itemWidth * (i - start) + (context.itemWidth + context.barWidth) / 2f;
            float y = (float) ((context.maxValue - series.value) * context.scaledValue);
            if (!first) {
                // 第一个点不需要，只需要存last点
                points[offset] = last.x;
                points[offset + 1] = last.y;
                points[offset + 2] = x;
                points[offset + 3] = y;

                // +4
                offset += 4;

            } else {
                first = false;
            }
            last.set(x, y);
            seriesPoints[i - start] = new SeriesPoint();
            seriesPoints[i - start].position = new PointF(x, y);
            seriesPoints[i - start].color = series.color;
            seriesPoints[i - start].width = series.width;
        }
        paint.setColor(color);
        paint.setStrokeWidth(width);
        // Styles 0, 5, 9, 10 and 11 draw lines; 9, 10 and 11 add a dash, dot or dash-dot effect,
        // which is cleared afterwards. Style 5 also gets sticks below, and style 4 gets sticks
        // only.
        if (style == 0 || style == 9 || style == 10 || style == 11 || style == 5) {
            if (style == 9) {
                paint.setPathEffect(Series.dashEffect);
            } else if (style == 10) {
                paint.setPathEffect(Series.dotEffect);
            } else if (style == 11) {
                paint.setPathEffect(Series.dashDotEffect);
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLines(points, paint);
            paint.setPathEffect(null);
        } else if (style == 1) {
            drawBars(context, seriesPoints);
        } else if (style == 2) {
            // A fixed 1 px stroke is used for style 2. Styles 4 and 5 pass 0 so that each point's
            // own width is used.
            drawSticks(context, seriesPoints, 1);
        } else if (style == 3 || style == 6 ||
                style == 7 || style == 8) {
            drawMarkers(context, seriesPoints, style);
        }
        if (style == 5 || style == 4) {
            drawSticks(context, seriesPoints, 0);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制竖线
     */
    private void drawBars(DrawContext context, SeriesPoint[] point) {
        if (point == null || point.length == 0) {
            return;
        }
        Paint paint = context.paint;
        Canvas canvas = context.canvas;
        for (int i = 0; i < point.length; i++) {
            SeriesPoint pt = point[i];
            if (pt == null || pt.position == null) {
                continue;
            }
            paint.setColor(pt.color);
            paint.setStyle(Paint.Style.FILL);
            // Fills a full item-wide column from the point down to the bottom of the drawing area.
            canvas.drawRect(new RectF(pt.position.x - context.itemWidth / 2f,
                    pt.position.y, pt.position.x + context.itemWidth / 2f,
                    context.height), paint);
        }
    }

    /**
     * 绘制从点到0值位置的竖线
     *
     * @param context
     * @param points
     * @param type    大于0时作为线宽，否则使用点的宽度
     */
    private void drawSticks(DrawContext context, SeriesPoint[] points, int type) {
        if (points == null || points.length == 0) {
            return;
        }
        Paint paint = context.paint;
        Canvas canvas = context.canvas;

        // The pixel y of value 0; every stick runs from its point to this baseline.
        float ordinateY_0 = (float) ((context.maxValue - 0) * context.scaledValue);

        for (int i = 0; i < points.length; i++) {
            SeriesPoint pt = points[i];
            if (pt == null || pt.position == null) {
                continue;
            }
            paint.setColor(pt.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(type > 0 ? type : pt.width);
            canvas.drawLine(pt.position.x, pt.position.y, pt.position.x, ordinateY_0, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange range, UPMarketIndexData data) {
        // Only points whose condition holds and whose value resolves affect the range.
        if (!isConditionMet(data)) {
            return;
        }
        Double value = getFieldValue(item.value, data);
        if (value == null) {
            return;
        }
        double tmp = toDoubleOrZero(value);

        range.min = DoubleUtils.maxDouble(range.min, tmp);
        range.max = DoubleUtils.minDouble(range.max, tmp);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public void reset() {
        tmpPoint.set(0, 0);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int position, RenderParams renderer, UPMarketIndexData iinfo) {
    }

    /**
     * Wraps the variable map in a fresh data object so that getFieldValue can resolve the
     * variables. It returns null when there are no items or no func-15 items; otherwise it returns
     * one entry per func-15 item, in order.
     */
    protected List<Series> buildPoints(List<IndexDrawlineItem> items, Map<String, Double> data) {
        // 构造成所需要的SeriesSet
        if (items == null || items.isEmpty()) {
            return null;
        }
        UPMarketIndexData info = new UPMarketIndexData();
        info.otherData = data;
        List<Series> seriesList = null;
        for (int i = 0; i < items.size(); i++) {
            IndexDrawlineItem item = items.get(i);
            if (item == null || item.func != 15) {
                continue;
            }

            // A condition value of null or 0 hides the series.
            Double visible = getFieldValue(item.condition, info);
            if (seriesList == null) {
                seriesList = new ArrayList<>();
            }
            if (visible == null || visible == 0) {
                // A null entry is added when the series is hidden or its condition is missing. This
                // keeps later series at the same offset.
                seriesList.add(null);
            } else {
                Series series = new Series();
                // Width is raised to at least 1. A colour that is not an integer leaves the Series
                // default colour.
                series.width = Math.max(item.width, 1);
                try {
                    series.color = ColorParser.parseColor(Integer.parseInt(item.color));
                } catch (NumberFormatException ex) {
                }
                // Each series reads the value field of its own loop item.
                series.value = getFieldValue(item.value, info);
                series.type = item.type;
                seriesList.add(series);
            }
        }
        return seriesList;
    }

    public void drawRange(DrawContext context, int start, int end) {
        // Nothing is drawn until both setIndexes and loadSeries have provided data.
        if (this.indexes == null || seriesByKey == null || seriesByKey.size() <= 0) { // 未设置
            return;
        }

        int seriesCount = 0;
        // Assumes every non-empty list has the same length, because one count is used for the
        // whole range.
        for (int i = start; i < end; ++i) { // 取第一组非空数据的序列数
            int index = this.indexes.get(i);
            List<Series> series = seriesByKey.get(index);
            if (series == null || series.isEmpty()) {
                continue;
            }
            seriesCount = series.size();
            break;
        }
        if (seriesCount <= 0) { // 数据为空
            return;
        }
        for (int i = 0; i < seriesCount; ++i) {
            drawSeries(context, start, end, i);
        }
    }

    public void setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public void loadSeries(List<UPMarketIndexData> items, List<IndexDrawlineItem> drawLines) {
        // With missing inputs it returns early and keeps the previously loaded series instead of
        // clearing them.
        if (items == null || drawLines == null || drawLines.isEmpty()) {
            return;
        }

        if (seriesByKey == null) {
            seriesByKey = new SparseArray<>();
        } else {
            seriesByKey.clear();
        }

        for (UPMarketIndexData item : items) {
            // A key of 0 is skipped. Items that share a key overwrite each other, and the last one
            // wins.
            int date = IndexUtils.packKey(item.date, item.minutes);

            if (date == 0) {
                continue;
            }
            seriesByKey.put(date, buildPoints(drawLines, item.otherData));
        }
    }

}
