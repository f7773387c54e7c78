/*
 * Joins each bar's item.value into a polyline, or for type 2 draws a vertical stick from
 * params.lineStyle to the value. lastPoint carries the previous vertex from one drawContent call
 * to the next, so bars must be drawn in order. Calling reset, or reaching a bar whose condition
 * fails, clears lastPoint and breaks the line.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;

public class LineSegmentDrawer extends Indicator {
    private final PointF lastPoint;

    public LineSegmentDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
        lastPoint = new PointF();
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange valueRange, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        Double value = getFieldValue(item.value, bar);
        if (value == null) {
            return;
        }
        double adjobj = toDoubleOrZero(value);
        valueRange.min = DoubleUtils.maxDouble(valueRange.min, adjobj);
        valueRange.max = DoubleUtils.minDouble(valueRange.max, adjobj);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void reset() {
        // An x of 0 marks no previous vertex, so the next bar starts a new segment.
        lastPoint.set(0.0f, 0.0f);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        // With labels shown the x is pos * pixelScale + (itemWidth + pixelScale) / 2, without
        // getLeftOffset; otherwise getLeftOffset is added instead of the half slot.
        float xPos = pos * params.pixelScale + (params.showLabels ?
                ((callback.getItemWidth() + params.pixelScale) / 2.0f) :
                callback.getLeftOffset());

        if (!isConditionMet(bar)) {
            // 处理非满足条件的情况，重置 lastPoint
            lastPoint.set(0.0f, 0.0f);
            return;
        }

        // A missing value skips the bar but keeps lastPoint, so the line joins straight across the
        // gap.
        Double value = getFieldValue(item.value, bar);
        if (value == null) {
            return;
        }

        float yPos = 0;
        if (bar == null) {
            if (params.fillArea) {
                return;
            }
        }

        // With an empty range and no area fill, the point is pinned to params.lineStyle, giving a
        // flat line there.
        if (params.isEmptyRange() && !params.fillArea) {
            yPos = params.lineStyle;
        } else {
            yPos = (float) ((callback.getScale() - toDoubleOrZero(value)) * params.baseValue);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getFirstColor());
        paint.setStrokeWidth(item.width * 3.0f);

        if (item.type == 2) {
            canvas.drawLine(xPos, params.lineStyle, xPos, yPos, paint);
        } else {
            // Only a previous vertex with a positive x gets a segment drawn to this one.
            if (lastPoint.x > 0.0f) {
                canvas.drawLine(lastPoint.x, lastPoint.y, xPos, yPos, paint);
            }
            lastPoint.set(xPos, yPos);
        }

    }
}
