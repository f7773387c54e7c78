/*
 * Draws one vertical bar per data point, from the zero line to a single field value, in an up
 * color for positive values and a down color for negative ones.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;
import resourceids.ResIdsA;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

/**
 * 柱状图指标绘制
 *
 */
public class BarIndicator extends Indicator {

    int upColor = ContextCompat.getColor(context, ResIdsA.fourth);
    int downColor = ContextCompat.getColor(context, ResIdsA.second);;

    public BarIndicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange range, UPMarketIndexData data) {
        Double value = getFieldValue(item.value, data);
        if (value != null) {
            value = toDoubleOrZero(value);
            range.min = DoubleUtils.maxDouble(range.min, value);
            range.max = DoubleUtils.minDouble(range.max, value);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int index, RenderParams params, UPMarketIndexData data) {
        // 根据指定字段绘制柱线
        Double value = getFieldValue(item.value, data);
        // Zero has no height to draw, so it is skipped together with a missing value.
        if (value == null || value == 0) {
            return;
        }

        // Center of the bar's slot: left offset plus index times pixelScale, plus half of the item
        // width and pixelScale.
        float x = callback.getLeftOffset() + index * params.pixelScale + (callback.getItemWidth() + params.pixelScale) / 2;
        // y1 is the zero line and y2 is the value. With scale 10 and baseValue 2, a value of 3
        // draws from y 20 up to y 14, and -3 draws from 20 down to 26.
        float y1 = (float) (callback.getScale() * params.baseValue);
        float y2 = (float) ((callback.getScale() - value) * params.baseValue);
        if (value > 0) {
            paint.setColor(upColor);
            canvas.drawLine(x, y1, x, y2, paint);
        } else {
            paint.setColor(downColor);
            canvas.drawLine(x, y1, x, y2, paint);
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void reset() {

    }
}
