/*
 * Fills the band between two fields of the index data, bar by bar, as closed polygons. drawContent
 * runs once per visible bar with a rising index. Each call adds a point to topPoints while the
 * start field is above the end field, or to bottomPoints otherwise when a second color exists, and
 * draws the other list when the relation flips. Both lists carry state from one call to the next,
 * so reset must run before a new pass. Any band still open is drawn at the last visible index.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.List;

/**
 * 面积指标绘制
 *
 */
public class AreaIndicator extends Indicator {

    /**
     * Reused by every drawPolygon call and reset there, so it only ever holds the latest polygon.
     */
    private final Path path = new Path();

    /**
     * Open band where the start value is above the end value, filled with the first color.
     */
    private final List<AreaPoint> topPoints = new ArrayList<>();
    /**
     * Open band where the start value is not above the end value; it is only built and filled when
     * a second color exists, using colors[1].
     */
    private final List<AreaPoint> bottomPoints = new ArrayList<>();

    public AreaIndicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange range, UPMarketIndexData data) {
        Double left = getFieldValue(item.start, data);
        Double right = getFieldValue(item.end, data);
        if (left != null && right != null) {
            range.min = DoubleUtils.maxDouble(range.min, left, right);
            range.max = DoubleUtils.minDouble(range.max, left, right);
        }
    }

    @Override
    public int getType() {
        return 17;
    }

    @Override
    public void reset() {
        topPoints.clear();
        bottomPoints.clear();
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int index, RenderParams params, UPMarketIndexData data) {
        // 根据指定字段绘制面积
        Double left = getFieldValue(item.start, data);
        Double right = getFieldValue(item.end, data);
        if (left == null || right == null) {
            return;
        }

        // Left edge of this bar's slot; point.x adds half of pixelScale plus the item width to
        // reach the slot's center.
        float x = callback.getLeftOffset() + index * params.pixelScale;
        AreaPoint point = new AreaPoint();
        point.x = x + (params.pixelScale + callback.getItemWidth()) / 2;
        // Values map to pixels as (scale - value) * baseValue, so larger values sit higher: with
        // scale 10 and baseValue 2, a value of 7 gives y 6.
        point.yTop = (float) ((callback.getScale() - left) * params.baseValue);
        point.yBottom = (float) ((callback.getScale() - right) * params.baseValue);

        if (left > right) {
            if (hasMultipleColors()) {
                paint.setColor(colors[1]);
                if (!bottomPoints.isEmpty()) {
                    // Closes the bottom band with a zero-height point on the end line at this
                    // slot's left edge, so it ends where the new top band begins.
                    AreaPoint area = new AreaPoint();
                    area.x = point.x - (params.pixelScale + callback.getItemWidth()) / 2;
                    area.yTop = point.yBottom;
                    area.yBottom = point.yBottom;
                    bottomPoints.add(area);
                    drawPolygon(canvas, paint, bottomPoints);
                }
            }

            // A new top band starts with a zero-height point at the slot's left edge, so the fill
            // opens as a wedge rather than a vertical edge.
            if (topPoints.isEmpty()) {
                AreaPoint area = new AreaPoint();
                area.x = point.x - (params.pixelScale + callback.getItemWidth()) / 2;
                area.yTop = point.yBottom;
                area.yBottom = point.yBottom;
                topPoints.add(area);
            }
            topPoints.add(point);
        } else {
            paint.setColor(getFirstColor());
            if (!topPoints.isEmpty()) {
                AreaPoint area = new AreaPoint();
                area.x = point.x - (params.pixelScale + callback.getItemWidth()) / 2;
                // With two colors the closing point sits on the end line, where the bottom band
                // will start; with one color it sits on the start line.
                area.yBottom = area.yTop = hasMultipleColors() ? point.yBottom : point.yTop;
                topPoints.add(area);
                drawPolygon(canvas, paint, topPoints);
            }
            if (hasMultipleColors()) {
                if (bottomPoints.isEmpty()) {
                    AreaPoint area = new AreaPoint();
                    area.x = point.x - (params.pixelScale + callback.getItemWidth()) / 2;
                    area.yTop = point.yBottom;
                    area.yBottom = point.yBottom;
                    bottomPoints.add(area);
                }
                bottomPoints.add(point);
            }
        }
        // Index of the last visible bar relative to the start index; for example, start 20 and end
        // 80 give 59.
        int right2 = callback.getEndIndex() - callback.getStartIndex() - 1;
        if (index == right2) {
            // 绘制最后没有封闭的区域
            if (!topPoints.isEmpty()) {
                paint.setColor(getFirstColor());
                drawPolygon(canvas, paint, topPoints);
            }
            if (!bottomPoints.isEmpty()) {
                paint.setColor(colors[1]);
                drawPolygon(canvas, paint, bottomPoints);
            }
        }
        paint.setAlpha(255);
    }

    /**
     * Traces forward along yTop and back along yBottom, then closes the path. For example, points
     * (10, top 5, bottom 5) and (15, top 2, bottom 8) trace 10,5 to 15,2 to 15,8 to 10,5. The list
     * is cleared once the path is built, which ends that band.
     */
    private void drawPolygon(Canvas canvas, Paint paint, List<AreaPoint> points) {
        path.reset();
        paint.setStyle(Paint.Style.FILL);
        AreaPoint area;
        for (int i = 0; i < points.size(); i++) {
            area = points.get(i);
            if (i == 0) {
                path.moveTo(area.x, area.yTop);
            } else {
                path.lineTo(area.x, area.yTop);
            }
        }
        for (int i = points.size() - 1; i >= 0; i--) {
            area = points.get(i);
            path.lineTo(area.x, area.yBottom);
        }
        path.close();
        points.clear();
        canvas.drawPath(path, paint);
    }

    private static class AreaPoint {
        float x;
        float yTop;
        float yBottom;
    }
}
