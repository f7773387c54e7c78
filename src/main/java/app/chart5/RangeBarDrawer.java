/*
 * Draws a bar spanning the item.start and item.end values of each bar whose condition holds,
 * filled for type 0 and outlined otherwise, and folds both values into the range. A multi-color
 * item uses a horizontal gradient kept in the inherited shader field. reset drops that gradient
 * and empties rect, so the next pass rebuilds it.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

public class RangeBarDrawer extends Indicator {
    private final RectF rect;

    public RangeBarDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
        rect = new RectF();
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange valueRange, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        Double value1 = getFieldValue(item.start, bar);
        Double value2 = getFieldValue(item.end, bar);
        if (value1 == null || value2 == null) {
            return;
        }
        double double1 = toDoubleOrZero(value1);
        double double2 = toDoubleOrZero(value2);
        valueRange.min = DoubleUtils.maxDouble(valueRange.min, double1, double2);
        valueRange.max = DoubleUtils.minDouble(valueRange.max, double1, double2);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void reset() {
        this.rect.setEmpty();
        this.shader = null;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        float itemWidth = this.callback.getItemWidth();
        float leftOffset = this.callback.getLeftOffset() + (pos * params.pixelScale);
        if (!isConditionMet(bar)) {
            return;
        }
        Double value1 = getFieldValue(item.start, bar);
        Double value2 = getFieldValue(item.end, bar);
        if (value1 == null || value2 == null) {
            return;
        }
        double double1 = toDoubleOrZero(value1);
        double double2 = toDoubleOrZero(value2);
        float yPos1 = (float) ((this.callback.getScale() - double1) * params.baseValue);
        float yPos2 = (float) ((this.callback.getScale() - double2) * params.baseValue);
        float width;
        float xPos;
        // With labels shown the bar is item.width tenths of the spacing and centred in the slot:
        // width 6, pixelScale 20, itemWidth 4 and left offset 100 give a bar from 106 to 118.
        // Without labels it is a 2 px line centred on the left offset.
        if (params.showLabels) {
            width = (item.width / 10f) * params.pixelScale;
            xPos = (leftOffset + (params.pixelScale + itemWidth) / 2.0f) - width / 2.0f;
        } else {
            width = 2.0f;
            xPos = leftOffset - (width / 2.0f);
        }

        // rightX is taken before xPos is clipped to 0, so clipping the left edge leaves the right
        // edge where it was; the right edge is capped at params.lineColor.
        float rightX = xPos + width;
        if (xPos < 0) {
            xPos = 0;
        }
        if (rightX > params.lineColor) {
            rightX = params.lineColor;
        }
        paint.setStrokeWidth(3.0f);
        if (item.type == 0) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        // Values less than a pixel apart would draw an empty rectangle, so the second edge moves
        // up 1 dp to keep the bar visible.
        if (Math.abs(yPos2 - yPos1) < 1.0f) {
            yPos2 -= ScreenUtils.dpToPx(1.0f);
        }
        rect.set(xPos, yPos1, rightX, yPos2);

        if (hasMultipleColors()) {
            if (this.shader == null) {
                // The gradient runs from x 0 to half the right edge of the first rect drawn after
                // reset and mirrors beyond it; later bars reuse it.
                this.shader = new LinearGradient(0.0f, 0.0f, rect.right / 2.0f, 0.0f, this.colors, null, Shader.TileMode.MIRROR);
            }
            paint.setShader(this.shader);
        } else {
            paint.setColor(getFirstColor());
        }
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
