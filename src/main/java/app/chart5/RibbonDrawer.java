/*
 * Draws a multi-layer colored band across a run of bars from data loaded up front, so drawContent
 * draws nothing. loadData turns each bar's otherData into one RibbonPoint per qualifying item and
 * stores the list in seriesMap under the bar's packed date-and-minutes key. setIndexes supplies
 * those keys in display order. drawSeries then walks a slice of them and draws each layer with
 * drawRibbonSegment. expandRange reads item.start and item.end straight from the bar, without
 * checking the condition.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseArray;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chart2.BaseIndexChart;
import color.ColorParser;
import app.indexchart.IndexUtils;
import drawing.DrawContext;
import app.chart5.RibbonPoint;
import app.util3.DoubleUtils;

public class RibbonDrawer extends Indicator {
    private final Path mPath;
    /**
     * Packed keys in display order; drawSeries reads entries start through end - 1, so that slice
     * must lie within the list.
     */
    protected List<Integer> indexList;
    /**
     * Maps a packed date-and-minutes key to that bar's points, one per qualifying item in item
     * order; an entry is null when no item qualified.
     */
    protected SparseArray<List<RibbonPoint>> seriesMap;
    private final List<Object> bufferA;
    private final List<Object> bufferB;


    public RibbonDrawer(Context context, IndexDrawlineItem indexDrawlineItem, IndicatorCallback callback) {
        super(context, indexDrawlineItem, callback);
        mPath = new Path();
        bufferA = new ArrayList();
        bufferB = new ArrayList();
    }

    /**
     * Draws layer `position` across the indexes from start up to end. Each bar after the first one
     * with data fills the shape between the previous centre and the current centre in that bar's
     * color.
     */
    private void drawRibbonSegment(DrawContext target, int start, int end, int position) {
        Paint paint = target.paint;
        Canvas canvas = target.canvas;
        paint.setStrokeWidth(2.0f);
        Path tempPath = new Path();
        PointF lastTopPoint = new PointF();
        PointF lastBottomPoint = new PointF();
        boolean hasLastPoint = false;

        for (int i = start; i < end; ++i) {
            Integer index = this.indexList.get(i);
            List<RibbonPoint> seriesList = null;
            if (index != null) {
                seriesList = seriesMap.get(index);
            }
            if (seriesList == null || position >= seriesList.size()) {
                continue;
            }
            RibbonPoint point = seriesList.get(position);
            if (point == null) {
                continue;
            }
            // x counts from the slice start, so the first bar drawn sits at 0, and the value is
            // also stored in target.currentX. With itemWidth 10, barWidth 4 and i - start of 2, x
            // is 20 and centerX is 27.
            float xPosition = target.currentX = (i - start) * target.itemWidth;
            float centerX = xPosition + (target.itemWidth + target.barWidth) / 2.0F;
            // With maxValue 50, scaledValue 3 and start 40, the top edge is at (50 - 40) * 3 = 30.
            float topY = (float) ((target.maxValue - point.start) * target.scaledValue);
            float bottomY = (float) ((target.maxValue - point.end) * target.scaledValue);
            if (hasLastPoint) {
                tempPath.reset();
                // The left edge is shifted 1 px back, so each quad overlaps the previous one and
                // no seam shows between fills.
                tempPath.moveTo(lastTopPoint.x - 1.0F, lastTopPoint.y);
                tempPath.lineTo(centerX, topY);
                tempPath.lineTo(centerX, bottomY);
                tempPath.lineTo(lastBottomPoint.x - 1.0F, lastBottomPoint.y);
                tempPath.close();
                paint.setColor(point.color);
                canvas.drawPath(tempPath, paint);
            }

            // Skipped bars leave the last point in place, so the band bridges straight across
            // them.
            lastTopPoint.set(centerX, topY);
            lastBottomPoint.set(centerX, bottomY);
            hasLastPoint = true;
        }
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange valueRange, UPMarketIndexData bar) {
        Double start = getFieldValue(item.start, bar);
        Double end = getFieldValue(item.end, bar);
        if (start != null && end != null) {
            valueRange.min = DoubleUtils.maxDouble(valueRange.min, start, end);
            valueRange.max = DoubleUtils.minDouble(valueRange.max, start, end);
        }
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public void reset() {
        bufferA.clear();
        bufferB.clear();
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
    }

    protected List<RibbonPoint> buildPoints(List<IndexDrawlineItem> items, Map<String, Double> otherData) {
        List<RibbonPoint> pointList = null;
        if (items == null || items.isEmpty()) {
            return null;
        }
        // A throwaway bar carries otherData so that getFieldValue can read the item fields from
        // it.
        UPMarketIndexData bar = new UPMarketIndexData();
        bar.otherData = otherData;

        for (int i = 0; i < items.size(); i++) {
            IndexDrawlineItem item = items.get(i);
            // Only func 13 items with at least two colors produce a point, so a layer's index is
            // its rank among those items, not among all items.
            if (item == null || item.func != 13) {
                continue;
            }
            Double conditionValue = getFieldValue(item.condition, bar);
            int[] colors = item.vL2RMagicColors;
            if (colors == null || colors.length < 2) {
                continue;
            }
            if (pointList == null) {
                pointList = new ArrayList<>();
            }
            RibbonPoint ribbonPoint = new RibbonPoint();
            // A zero or missing condition picks the second color and any other value picks the
            // first.
            if (conditionValue == null || conditionValue == 0.0) {
                ribbonPoint.color = ColorParser.parseColor(item.vL2RMagicColors[1]);
            } else {
                ribbonPoint.color = ColorParser.parseColor(item.vL2RMagicColors[0]);
            }
            ribbonPoint.value = getFieldValue(item.value, bar);
            ribbonPoint.start = getFieldValue(item.start, bar);
            ribbonPoint.end = getFieldValue(item.end, bar);
            pointList.add(ribbonPoint);
        }

        // Null when no item qualified, which drawRibbonSegment treats like a bar with no points.
        return pointList;
    }


    public void drawSeries(DrawContext target, int start, int end) {
        if (this.indexList == null || this.seriesMap == null || this.seriesMap.size() <= 0) {
            return;
        }
        // The layer count comes from the first bar in the slice that has points; later bars with
        // fewer points are skipped for the layers they lack.
        int seriesLength = 0;

        for (int i = start; i < end; ++i) {
            Integer index = this.indexList.get(i);
            List<RibbonPoint> seriesList = this.seriesMap.get(index);
            if (seriesList != null && !seriesList.isEmpty()) {
                seriesLength = seriesList.size();
                break;
            }
        }

        if (seriesLength > 0) {
            // Layers are drawn in order, so a later layer paints over earlier ones where they
            // overlap.
            for (int position = 0; position < seriesLength; ++position) {
                drawRibbonSegment(target, start, end, position);
            }
        }
    }

    public void loadData(List<UPMarketIndexData> bars, List<IndexDrawlineItem> items) {
        if (bars == null || items == null || items.isEmpty()) {
            return;
        }
        if (this.seriesMap == null) {
            this.seriesMap = new SparseArray<>();
        } else {
            // Clearing first means each load replaces every bar's previous points.
            this.seriesMap.clear();
        }

        for (UPMarketIndexData bar : bars) {
            int key = IndexUtils.packKey(bar.date, bar.minutes);
            // A key of 0 is never stored, so such a bar draws no ribbon.
            if (key != 0) {
                this.seriesMap.put(key, buildPoints(items, bar.otherData));
            }
        }

    }

    public void setIndexes(List<Integer> indexList) {
        this.indexList = indexList;
    }
}
