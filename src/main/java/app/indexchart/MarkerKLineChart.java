/*
 * Extends the K-line chart to draw date markers under the candles. Each marker is a dashed
 * vertical line from a bar's low price down to an icon at the bottom edge. onDataSet supplies the
 * state: a SparseBooleanArray of marked dates, or an Integer selected date. Two bits of flags turn
 * the normal markers and the selected marker on or off. Both are drawn before the superclass draws
 * the main series, and the paint is reset to fill with no dash afterwards.
 */
package app.indexchart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;

import app.chart2.ChartRenderer;
import app.chart3.KLineChart;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import resourceids.ChartColors;
import resourceids.ChartDimens;
import resourceids.ChartDrawables;

public class MarkerKLineChart extends KLineChart {

    private final PathEffect dashEffect;
    private final Path markerPath;
    /**
     * Keyed by the bars' integer date; a true value marks that date.
     */
    private SparseBooleanArray markedDates = new SparseBooleanArray();
    /*标记的选中日期*/
    private int selectedDate = 0;

    private Bitmap markerBitmap;
    private Bitmap selectedMarkerBitmap;

    private final int markerColor;
    private final int selectedMarkerColor;

    private final int markerWidth;
    private final int markerHeight;

    public MarkerKLineChart(Context context, ChartRenderer.ChartCallback callback, int width, int height, int type) {
        super(context, callback, width, height, type);
        markerPath = new Path();
        markerColor = ContextCompat.getColor(context, ChartColors.markerColor);
        selectedMarkerColor = ContextCompat.getColor(context, ChartColors.selectedMarkerColor);

        markerWidth = context.getResources().getDimensionPixelSize(ChartDimens.markerWidth);
        markerHeight = context.getResources().getDimensionPixelSize(ChartDimens.markerHeight);

        // The dash pattern is 5 px on and 5 px off, starting 2 px into the pattern.
        dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);

        markerBitmap = BitmapFactory.decodeResource(this.context.getResources(), ChartDrawables.markerIcon);
        selectedMarkerBitmap = BitmapFactory.decodeResource(this.context.getResources(), ChartDrawables.selectedMarkerIcon);

        double scaleWidth = context.getResources().getDimensionPixelSize(ChartDimens.markerIconSize);
        // Scales each icon to the markerIconSize width and keeps its aspect ratio. For a 40×60
        // icon and a size of 20, the height is 20 / 40 × 60 = 30. The double type keeps the ratio
        // from being cut by integer division.
        markerBitmap = Bitmap.createScaledBitmap(markerBitmap, (int) scaleWidth, (int) (scaleWidth / markerBitmap.getWidth() * markerBitmap.getHeight()), true);
        selectedMarkerBitmap = Bitmap.createScaledBitmap(selectedMarkerBitmap, (int) scaleWidth, (int) (scaleWidth / selectedMarkerBitmap.getWidth() * selectedMarkerBitmap.getHeight()), true);
    }

    /**
     * 绘制markers
     *
     * @param canvas  画布
     * @param width   view宽度
     * @param height  view高度
     */
    private void drawMarkers(Canvas canvas, Paint paint, int width, int height) {
        // Returns when there are no bars or no marked dates.
        if (klineList == null || klineList != null && klineList.size() == 0 || markedDates.size() == 0) {
            return;
        }

        int start = getStartIndex();
        int stop = getEndIndex();
        int newHeight = height;

        float itemWidth = getItemWidth(width);
        // bigX places the dashed line at the midpoint between getItemWidth() and the visible item
        // width. x is the visible item's center, used to center the icon.
        float offset = getItemWidth() + itemWidth;
        offset = offset / 2.0f;
        for (int i = start; i < stop; i++) {
            UPMarketKLineData klineData = klineList.get(i);
            boolean hasKey = markedDates.get(klineData.date);
            // With start 10, i 12 and itemWidth 8, x = 2.5 × 8 = 20.
            float x = (i - start + 0.5f) * itemWidth;
            float bigX = (i - start) * itemWidth + offset;
            if (hasKey) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(markerColor);
                paint.setPathEffect(dashEffect);

                //将虚线调整至最低点
                markerPath.moveTo(bigX, (float) ((maxValue - klineData.lowPrice) * getScaledValue(newHeight)));
                markerPath.lineTo(bigX, height - markerBitmap.getHeight());
                canvas.drawPath(markerPath, paint);
                // Resetting the path stops each marker's segment from being added to, and redrawn
                // with, the next one.
                markerPath.reset();
                //绘制marker
                float newX = (x + (getItemWidth() - markerBitmap.getWidth()) / 2.0f);
                // Keeps the icon inside the right edge; with width 300 and a 20 px icon, an x of
                // 290 becomes 280.
                if (newX + markerBitmap.getWidth() > width) {
                    newX = width - markerBitmap.getWidth();
                }
                canvas.drawBitmap(markerBitmap, newX, height - markerBitmap.getHeight(), paint);
            }
        }
        // Restores fill and no dash so later drawing with the shared paint is not dashed.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
    }

    /**
     * 绘制选择的当前日期样式
     */
    private void drawSelectedMarker(Canvas canvas, Paint paint, int width, int height) {
        // A selectedDate of 0 means nothing is selected.
        if (klineList == null || klineList != null && klineList.size() == 0 || selectedDate == 0) {
            return;
        }

        int start = getStartIndex();
        int stop = getEndIndex();
        int newHeight = height;

        float itemWidth = getItemWidth(width);
        float offset = getItemWidth() + itemWidth;
        offset = offset / 2.0f;
        for (int i = start; i < stop; i++) {
            UPMarketKLineData klineData = klineList.get(i);

            if (selectedDate != klineData.date) {
                continue;
            }
            float bigX = (i - start) * itemWidth + offset;
            float x = (i - start + 0.5f) * itemWidth;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(selectedMarkerColor);
            paint.setPathEffect(dashEffect);

            //将虚线调整至最低点
            markerPath.moveTo(bigX, (float) ((maxValue - klineData.lowPrice) * getScaledValue(newHeight)));
            markerPath.lineTo(bigX, height - selectedMarkerBitmap.getHeight());
            canvas.drawPath(markerPath, paint);
            markerPath.reset();

            //绘制marker
            float newX = (x + (getItemWidth() - selectedMarkerBitmap.getWidth()) / 2.0f);
            if (newX + selectedMarkerBitmap.getWidth() > width) {
                newX = width - selectedMarkerBitmap.getWidth();
            }
            canvas.drawBitmap(selectedMarkerBitmap, newX, height - selectedMarkerBitmap.getHeight(), paint);
            // Only the first bar with the selected date gets a marker.
            break;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
    }

    /**
     * Normal markers are drawn only when bit 0x1000000 of flags is set.
     */
    boolean isMarkersEnabled() {
        return (flags & 0x1000000) == 0x1000000;
    }

    /**
     * The selected marker is drawn only when bit 0x2000000 of flags is set.
     */
    boolean isSelectedMarkerEnabled() {
        return (flags & 0x2000000) == 0x2000000;
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
        // Markers are drawn before the superclass draws the main series, so the candles are
        // painted over them.
        if (isMarkersEnabled()) {
            drawMarkers(canvas, paint, width, height);
        }
        if (isSelectedMarkerEnabled()) {
            drawSelectedMarker(canvas, paint, width, height);
        }
        super.drawMainSeries(canvas, paint, width, height);
    }

    @Override
    public void onDataSet(Object extra) {
        // A SparseBooleanArray replaces the whole marked-date set and an Integer replaces the
        // selected date; every value is still passed to the superclass.
        if (extra instanceof SparseBooleanArray) {
            markedDates = (SparseBooleanArray) extra;
        } else if (extra instanceof Integer) {
            selectedDate = (Integer) extra;
        }
        super.onDataSet(extra);
    }

}
