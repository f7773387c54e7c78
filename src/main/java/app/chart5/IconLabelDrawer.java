/*
 * Writes the item.value text at each bar whose condition holds, anchored to the bar's item.start
 * value: above it for type 0 and below it otherwise. When params.fillArea is set, an icon is drawn
 * between the point and the text. The icon is decoded once per drawer into leftBitmap or
 * rightBitmap and kept across reset. expandRange pushes the anchor value 2% up or down so the
 * label fits inside the range.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;
import resourceids.ResIdsB;
import resourceids.ResIdsC;

public class IconLabelDrawer extends Indicator {
    private final Rect textBounds;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private final int iconSize;

    public IconLabelDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context,item,callback);
        textBounds = new Rect();
        // Upper bound in pixels on the icon width, read once from a dimension resource.
        iconSize = context.getResources().getDimensionPixelSize(ResIdsB.fourth);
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
        // Type 0 labels go above the point, so 100 becomes 102; other types go below, and 100
        // becomes 98.
        double adjobj = toDoubleOrZero(value) * (item.type == 0 ? 1.02 : 0.98);
        valueRange.min = DoubleUtils.maxDouble(valueRange.min, adjobj);
        valueRange.max = DoubleUtils.minDouble(valueRange.max, adjobj);
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void reset() {
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        Bitmap scaledBitmap;
        String value = this.item.value != null ? this.item.value.data : null;
        if (!isConditionMet(bar) || value == null) {
            return;
        }
        // Text size follows the bar width. The bounds measured here are reused both to centre the
        // text and as the downward offset for labels below the point.
        paint.setTextSize(getBarWidth());
        paint.setColor(getFirstColor());
        paint.getTextBounds(value, 0, value.length(), this.textBounds);

        float itemWidth = this.callback.getItemWidth();
        float centerOffset = (params.pixelScale + itemWidth) / 2.0f;

        float startX = this.callback.getLeftOffset() + (pos * params.pixelScale);
        float xPos = params.showLabels ? startX + centerOffset : startX;

        Double start = getFieldValue(this.item.start, bar);
        if (start == null) {
            return;
        }
        double startVal = toDoubleOrZero(start);
        float yPos = (float) ((this.callback.getScale() - startVal) * params.baseValue);

        if (this.item.type == 0) {
            if (params.fillArea) {
                if (leftBitmap == null) {
                    leftBitmap = BitmapFactory.decodeResource(this.context.getResources(), ResIdsC.second);
                }
                // Icon width is the smaller of the spacing and iconSize, and the height is scaled
                // to keep the aspect ratio: spacing 12, iconSize 20 and a 40 x 30 image give 12 x
                // 9.
                float scaledWidth = Math.min(params.pixelScale, this.iconSize);
                float scaleFactor = scaledWidth / leftBitmap.getWidth();
                scaledBitmap = Bitmap.createScaledBitmap(leftBitmap, (int) scaledWidth, (int) (leftBitmap.getHeight() * scaleFactor), true);
                // yPos moves to the icon's top, so the text baseline lands 3 px above it; without
                // an icon, the baseline is 3 px above the point.
                yPos = (yPos - 3.0f) - scaledBitmap.getHeight();
                canvas.drawBitmap(scaledBitmap, xPos - (scaledBitmap.getWidth() / 2.0f), yPos, paint);
            }
            yPos -= 3.0f;
        } else {
            if (params.fillArea) {
                if (this.rightBitmap == null) {
                    this.rightBitmap = BitmapFactory.decodeResource(this.context.getResources(), ResIdsC.third);
                }
                float scaledWidth = Math.min(params.pixelScale, this.iconSize);
                float scaleFactor = scaledWidth / rightBitmap.getWidth();
                scaledBitmap = Bitmap.createScaledBitmap(rightBitmap, (int) scaledWidth, (int) (rightBitmap.getHeight() * scaleFactor), true);
                // The icon starts 6 px below the point. The text baseline is then pushed one text
                // height below the icon's bottom, or below the point when no icon is drawn.
                float bitmapTop = yPos + 6.0f;
                canvas.drawBitmap(scaledBitmap, xPos - (scaledBitmap.getWidth() / 2.0f), bitmapTop, paint);
                yPos = bitmapTop + scaledBitmap.getHeight();
            }
            yPos += this.textBounds.height();
        }

        canvas.drawText(value, xPos - (this.textBounds.width() / 2.0f), yPos, paint);
    }
}
