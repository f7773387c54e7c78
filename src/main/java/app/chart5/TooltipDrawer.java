/*
 * Contributes only a tooltip line labelled with item.condition.data and draws nothing on the
 * chart. getTooltip formats item.value to the given precision. It shows "--" when the bar or its
 * otherData is missing, when detailed is set, or when the value is null or not finite.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.indexchart.IndexUtils;
import app.util3.NumberFormatter;

public class TooltipDrawer extends Indicator {
    public TooltipDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Indicator.LabelInfo getTooltip(UPMarketIndexData bar, int precision, boolean detailed) {
        Indicator.LabelInfo labelInfo = new Indicator.LabelInfo();
        labelInfo.fontSize = getFirstColor();

        if (bar == null || bar.otherData == null || detailed) {
            // item.condition is read without a null check, so every item shown as a tooltip needs
            // one.
            labelInfo.text = item.condition.data + ":--";
            return labelInfo;
        }

        Double value = getFieldValue(item.value, bar);
        double doubleValue = toDoubleOrZero(value);
        String formattedValue = (value == null || !IndexUtils.isFinite(value)) ?
                "--" :
                NumberFormatter.formatDecimal(doubleValue, precision);

        labelInfo.text = item.condition.data + ":" + formattedValue;
        return labelInfo;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {

    }
}
