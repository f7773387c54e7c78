/*
 * Writes item.value as formatted text at each bar whose condition holds, anchored to the bar's
 * item.start value: above it for type 0 and below it otherwise. The number of decimals comes from
 * item.end.type, and expandRange folds the anchor value into the range.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

public class TextLabelDrawer extends Indicator {
    public TextLabelDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange valueRange, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        Double value = getFieldValue(item.start, bar);
        if (value == null) {
            return;
        }
        double adjobj = toDoubleOrZero(value);
        valueRange.min = DoubleUtils.maxDouble(valueRange.min, adjobj);
        valueRange.max = DoubleUtils.minDouble(valueRange.max, adjobj);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void reset() {
    }

    private String formatValue(Double value) {
        // A missing value prints as 0 formatted, and a missing item.end gives 0 decimals.
        double num = value == null ? 0.0 : value.doubleValue();
        return NumberFormatter.formatDecimal(num, item.end != null ? item.end.type : 0);
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        paint.setTextSize(getBarWidth());
        paint.setColor(getFirstColor());
        String text = formatValue(getFieldValue(item.value, bar));
        int length = text.length();
        // ChartPaints.tempRect is a shared rectangle, so it is filled here and nothing else may
        // reuse it before drawText reads it.
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds(text, 0, length, textBounds);

        float itemWidth = this.callback.getItemWidth();
        float leftOffset = this.callback.getLeftOffset();
        float pixelScale = params.pixelScale;

        float startX = leftOffset + pos * pixelScale;
        float centerX = params.showLabels ? startX + (pixelScale + itemWidth) / 2.0f : startX;
        float yPos = (float) ((this.callback.getScale() - toDoubleOrZero(getFieldValue(this.item.start, bar))) * params.baseValue);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Half the font's full height minus its descent: with top -30 and bottom 8, that is 19 - 8
        // = 11.
        float textCenterOffset = (fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom;
        float textY;

        // Type 0 puts the baseline that offset above the anchor; other types put it one text
        // height plus the offset below.
        if (this.item.type == 0) {
            textY = yPos - textCenterOffset;
        } else {
            textY = yPos + textBounds.height() + textCenterOffset;
        }

        canvas.drawText(text, centerX - (textBounds.width() / 2.0f), textY, paint);
    }
}
