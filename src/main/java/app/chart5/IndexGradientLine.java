/*
 * Draws a vertical line across the chart's full height at a bar position whenever the indicator
 * condition holds. With several colors the line uses a cached vertical gradient; otherwise it uses
 * a single color. The range and reset hooks are empty, so this indicator never widens the value
 * axis.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart.ValueRange;

/**
 * 渐变竖线指标。
 */

public class IndexGradientLine extends Indicator {

    public IndexGradientLine(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void reset() {
    }

    @Override
    public void expandRange(ValueRange range, UPMarketIndexData indexData) {
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData indexData) {
        if (isConditionMet(indexData)) {
            if (hasMultipleColors()) {
                // The gradient is built once and then reused, so it keeps the lineStyle height
                // from its first draw.
                if (shader == null) {
                    shader = new LinearGradient(0, 0, 0, params.lineStyle, colors, null, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);
            } else {
                paint.setColor(getFirstColor());
            }
            // Stroke width is a tenth of item.width times the gap between the slot width and the
            // item width, with a floor of 3. For example, width 5, pixelScale 12 and item width 2
            // give 0.5 × 10 = 5 px.
            paint.setStrokeWidth(Math.max(item.width * 1f / 10 * (params.pixelScale - callback.getItemWidth()), 3f));
            float x = callback.getItemWidth(), scaleWidth = callback.getLeftOffset();
            // x is the left offset plus one slot per position. When showLabels is set, it shifts
            // further by half the item width plus half a slot.
            scaleWidth += pos * params.pixelScale;
            if (params.showLabels) {
                scaleWidth += (x + params.pixelScale) / 2;
            }
            canvas.drawLine(scaleWidth, 0, scaleWidth, params.lineStyle, paint);
            // Clearing the shader stops the shared paint from tinting later draws.
            paint.setShader(null);
        }
    }
}
