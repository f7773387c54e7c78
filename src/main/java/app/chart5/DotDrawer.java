/*
 * Draws a filled circle at each bar's item.value in the first color, with radius item.width * 3,
 * and folds the same value into the value range. Neither method checks the item's condition, so
 * every bar that has a value is drawn.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;

public class DotDrawer extends Indicator {
    public DotDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange valueRange, UPMarketIndexData bar) {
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
        return 19;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        Double value = getFieldValue(item.value, bar);
        if (value == null) {
            return;
        } else {
            if (bar == null) {
                return;
            }
        }
        float spacing = params.pixelScale;
        float leftOffset = this.callback.getLeftOffset();
        float itemWidth = this.callback.getItemWidth();

        float startX = leftOffset + pos * spacing;
        // With labels shown the dot sits at the slot centre, startX + (itemWidth + spacing) / 2;
        // otherwise it sits at the slot's left edge.
        float xPos = params.showLabels ? (startX + (itemWidth + spacing) / 2.0f) : startX;

        // The row follows (getScale() - value) * baseValue, so a scale of 110, a value of 104 and
        // baseValue 2 give 12.
        float yPos = (float) ((this.callback.getScale() - toDoubleOrZero(value)) * params.baseValue);
        paint.setColor(getFirstColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(xPos, yPos, this.item.width * 3.0f, paint);
    }
}
