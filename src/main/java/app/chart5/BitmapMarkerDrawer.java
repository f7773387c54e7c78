/*
 * Draws an image marker at each bar whose condition holds, placed just above or below the bar's
 * item.start value. Before drawing, expandRange moves the value 2% up or down by item.type and
 * folds it into the value range, which leaves room for the marker. drawContent loads the image
 * once into cachedBitmap and sizes it to the bar spacing. Markers that share a position stack
 * through the maps in RenderParams, so every drawer given the same params shares those offsets.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import app.chart2.BaseIndexChart;
import app.indexchart.IndexManager;
import app.util3.DoubleUtils;

public class BitmapMarkerDrawer extends Indicator {
    private Bitmap cachedBitmap;

    public BitmapMarkerDrawer(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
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
        // item.type 1 places the marker above the value, so 100 becomes 102; any other type places
        // it below, and 100 becomes 98.
        double scaledValue = toDoubleOrZero(value) * (item.type == 1 ? 1.02 : 0.98);
        valueRange.min = DoubleUtils.maxDouble(valueRange.min, scaledValue);
        valueRange.max = DoubleUtils.minDouble(valueRange.max, scaledValue);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void reset() {
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        Double value = getFieldValue(item.start, bar);
        if (value == null) {
            return;
        }
        double barValue = toDoubleOrZero(value);
        float spacing = params.pixelScale;
        float leftOffset = this.callback.getLeftOffset() + pos * spacing;
        float itemWidth = this.callback.getItemWidth();
        // Maps a value to a pixel row: with getScale() 110, a value of 100 and baseValue 2, the
        // row is (110 - 100) * 2 = 20.
        float y = (float) ((this.callback.getScale() - barValue) * params.baseValue);
        // A failed load leaves the cache null, so loading is tried again on the next call; reset
        // keeps a loaded image.
        if (this.cachedBitmap == null) {
            this.cachedBitmap = IndexManager.loadBitmap(this.item.color);
        }
        Bitmap bitmap = this.cachedBitmap;
        if (bitmap == null) {
            return;
        }
        // Width is item.width tenths of the spacing, at most the image width and at least 9 px.
        // With width 5 and spacing 20 that gives 10 px, and the height keeps the image's aspect
        // ratio.
        float adjustedSpacing = Math.min(this.item.width / 10.0f * spacing, bitmap.getWidth());
        adjustedSpacing = Math.max(adjustedSpacing, 9.0f);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) adjustedSpacing, (int) (adjustedSpacing / bitmap.getWidth() * this.cachedBitmap.getHeight()), true);
        // markers at the same position are stacked; the last drawn offset is remembered per position
        float offsetY;
        if (this.item.type == 1) {
            offsetY = y - (scaled.getHeight() + 3.0f);
            Float prevOffset = params.xPositions.get(pos);
            if (prevOffset != null) {
                offsetY = prevOffset - scaled.getHeight() - 3.0f;
            }
            params.xPositions.put(pos, offsetY);
        } else {
            Float prevOffset = params.yPositions.get(pos);
            float yPos = y;
            if (prevOffset != null) {
                yPos = prevOffset + scaled.getHeight() + 3.0f;
            }
            offsetY = yPos + 3.0f;
            params.yPositions.put(pos, offsetY);
        }
        float x;
        // With labels shown the marker is centred in the slot of width spacing + itemWidth;
        // otherwise it is centred on the slot's left offset.
        if (params.showLabels) {
            x = leftOffset + (spacing + itemWidth - scaled.getWidth()) / 2.0f;
        } else {
            x = leftOffset - (scaled.getWidth() / 2.0f);
        }
        canvas.drawBitmap(scaled, x, offsetY, paint);
    }
}
