/*
 * Draws one configured text label per data point when its condition holds. The label is placed by
 * two fields read as fractions of the drawing area and kept inside that area.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import color.ColorParser;

import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.velrodor.sdk.market.data.UPMarketIndexData;

public class TextIndicator extends Indicator {

    private final Rect textBounds = new Rect();

    public  TextIndicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int index, RenderParams params, UPMarketIndexData data) {
        // 绘制文字
        IndexField value = item.value;
        String text = value != null ? value.data : null;
        // Text containing STRCAT is resolved against the current data point by ColorParser.
        if (text != null && text.contains("STRCAT")) {
            text = ColorParser.resolveText(text, data);
        }
        if (isConditionMet(data) && text != null) {
            paint.setTextSize(getBarWidth());
            paint.setColor(getFirstColor());
            paint.getTextBounds(text, 0, text.length(), textBounds);
            Double left = getFieldValue(item.start, data);
            Double top = getFieldValue(item.end, data);
            if (left != null && top != null) {
                left = toDoubleOrZero(left);
                top = toDoubleOrZero(top);
                int align = item.type;
                // start and end act as fractions: top scales params.lineStyle and left scales
                // params.lineColor. The baseline then moves down by the text height, so the top
                // value marks the top of the text.
                float y = (float) (top * params.lineStyle);
                float x = (float) (left * params.lineColor);
                y += textBounds.height();
                // Type 1 moves x right by the full text width and type 2 by half of it.
                if (align == 1) {
                    x += textBounds.width();
                } else if (align == 2) {
                    x += textBounds.width() / 2.0;
                }
                // Clamps x to [0, lineColor - width] and y to [height, lineStyle]. For example,
                // left 0.5, lineColor 200, width 40 and type 2 give 100 + 20 = 120, which is
                // within the range and stays.
                x = Math.max(Math.min(x, params.lineColor - textBounds.width()), 0);
                y = Math.min(Math.max(y, textBounds.height()), params.lineStyle);
                canvas.drawText(text, x, y, paint);
            }
        }
    }

    @Override
    public int getType() {
        return 16;
    }
}
