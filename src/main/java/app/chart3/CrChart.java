/*
 * Computes the CR indicator and four moving averages of it, each shifted by an offset derived from
 * its window. For each bar, the midpoint of the previous bar's high and low splits the current bar
 * into an upward and a downward reach. CR is the ratio of their sums over the period, times 100.
 * onKLineDataLoaded rebuilds all points, then onResetState takes the range over all five values in
 * view. drawMainSeries draws CR on every segment and each average only after its window plus
 * offset is reached.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import app.chart2.ChartPaints;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import theme.ThemeColorRes;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * CR indicator chart.
 */
public class CrChart extends BaseIndicatorChart<CrChart.CrPoint> {
    final class CrPoint {
        /**
         * 1-based bar number, set after construction in onKLineDataLoaded.
         */
        int index;
        double cr;
        double ma1;
        double ma2;
        double ma3;
        double ma4;

        CrPoint(double cr, double ma1, double ma2, double ma3, double ma4) {
            this.cr = cr;
            this.ma1 = ma1;
            this.ma2 = ma2;
            this.ma3 = ma3;
            this.ma4 = ma4;
        }
    }

    private final IndicatorSettingsStore.MfiSettings crParams;
    private int crColor = context.getResources().getColor(ThemeColorRes.crColor);
    private int offset1;
    private int offset2;
    private int offset3;
    private int offset4;

    public CrChart(Context context, ChartCallback callback, int flags) {
        // The base class is given zero flags; the caller's flags only reach the settings.
        super(context, callback, 0);
        crParams = IndicatorSettingsStore.createMfiSettings(context, supportsSpecialDraw(), flags, getItemCount(), true);
        // Shift of each moving average, derived from its window length
        offset1 = (int) (crParams.firstWindow / 2.5 + 1);
        // Example: a window of 10 gives 10 / 2.5 + 1 = 5, and a window of 26 gives 11.4, truncated
        // to 11.
        offset2 = (int) (crParams.secondWindow / 2.5 + 1);
        offset3 = (int) (crParams.thirdWindow / 2.5 + 1);
        offset4 = (int) (crParams.fourthWindow / 2.5 + 1);
    }

    private void drawLabels(Canvas canvas, Paint paint, int bottom) {
        CrPoint point = getItemAt(itemList, bottom);

        // Each average shows "--" until the bar number reaches its window plus its shift, since
        // earlier values lack full history.
        String[] labelArray = {
                "CR(" + crParams.period + "," + crParams.firstWindow + "," + crParams.secondWindow + "," + crParams.thirdWindow + "," + crParams.fourthWindow + ")",
                "CR:" + (point == null ? "--" : NumberFormatter.formatDecimal(point.cr, callback.getPrecise())),
                "MA1:" + (point == null || point.index < crParams.firstWindow + offset1 ? "--" : NumberFormatter.formatDecimal(point.ma1, callback.getPrecise())),
                "MA2:" + (point == null || point.index < crParams.secondWindow + offset2 ? "--" : NumberFormatter.formatDecimal(point.ma2, callback.getPrecise())),
                "MA3:" + (point == null || point.index < crParams.thirdWindow + offset3 ? "--" : NumberFormatter.formatDecimal(point.ma3, callback.getPrecise())),
                "MA4:" + (point == null || point.index < crParams.fourthWindow + offset4 ? "--" : NumberFormatter.formatDecimal(point.ma4, callback.getPrecise())),
        };

        int[] colorArray = {0, crColor, iconFactory.getMa1Color(context), iconFactory.getMa2Color(context), iconFactory.getMa3Color(context), iconFactory.getMa4Color(context)};
        super.drawText(canvas, paint, labelArray, colorArray);
    }

    private void drawCurves(Canvas canvas, Paint paint, float itemWidth, double scale) {
        PointF lastPoint1 = new PointF();
        PointF lastPoint2 = new PointF();
        PointF lastPoint3 = new PointF();
        PointF lastPoint4 = new PointF();
        PointF lastPoint5 = new PointF();
        float xx = (itemWidth + getItemWidth()) / 2;
        paint.setStrokeWidth(3);
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            CrPoint point = itemList.get(i);
            // Each value maps to a height below the top, with maxValue at y 0 and scale pixels per
            // unit.
            float y1 = (float) ((maxValue - point.cr) * scale);
            float y2 = (float) ((maxValue - point.ma1) * scale);
            float y3 = (float) ((maxValue - point.ma2) * scale);
            float y4 = (float) ((maxValue - point.ma3) * scale);
            float y5 = (float) ((maxValue - point.ma4) * scale);
            // The first visible point has no predecessor, so it only seeds the previous positions.
            if (i > start) {
                // The CR line itself has no warm-up condition and is drawn on every segment.
                paint.setColor(crColor);
                canvas.drawLine(lastPoint1.x, lastPoint1.y, xx, y1, paint);
                if (i >= crParams.firstWindow + offset1) {
                    paint.setColor(iconFactory.getMa1Color(context));
                    canvas.drawLine(lastPoint2.x, lastPoint2.y, xx, y2, paint);
                }
                if (i >= crParams.secondWindow + offset2) {
                    paint.setColor(iconFactory.getMa2Color(context));
                    canvas.drawLine(lastPoint3.x, lastPoint3.y, xx, y3, paint);
                }
                if (i >= crParams.thirdWindow + offset3) {
                    paint.setColor(iconFactory.getMa3Color(context));
                    canvas.drawLine(lastPoint4.x, lastPoint4.y, xx, y4, paint);
                }
                if (i >= crParams.fourthWindow + offset4) {
                    paint.setColor(iconFactory.getMa4Color(context));
                    canvas.drawLine(lastPoint5.x, lastPoint5.y, xx, y5, paint);
                }
            }
            // All previous points update each step, so a newly started average line joins from the
            // prior bar.
            lastPoint1.set(xx, y1);
            lastPoint2.set(xx, y2);
            lastPoint3.set(xx, y3);
            lastPoint4.set(xx, y4);
            lastPoint5.set(xx, y5);
            xx += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int bottom) {
        float textSize1 = ChartResources.getTrendStrokeWidth(context) + textSizeOffset;
        paint.setTextSize(textSize1);
        paint.setColor(iconFactory.getTrendBaseTextColor(context));
        Rect textRect1 = ChartPaints.tempRect;
        String text1 = "0";
        paint.getTextBounds(text1, 0, text1.length(), textRect1);
        int stroke1 = ChartResources.getKlineWidth(context);
        String top = NumberFormatter.formatDecimal(maxValue, callback.getPrecise());
        canvas.drawText(top, stroke1, stroke1 + textRect1.height(), paint);
        String bottomStr = NumberFormatter.formatDecimal(minValue, callback.getPrecise());
        canvas.drawText(bottomStr, stroke1, bottom - stroke1, paint);
    }

    @Override
    public String getPriceLabel(float cursorY, int height) {
        // Linear map from cursor height: y 0 gives maxValue and y height gives minValue.
        return NumberFormatter.formatDecimal(maxValue - (maxValue - minValue) * cursorY / height, callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 112;
    }

    @Override
    public void onResetState() {
        if (itemList.isEmpty()) {
            return;
        }
        // Sentinels let the first point's values replace both bounds.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            CrPoint point = itemList.get(i);
            // All five values of every visible point count, including averages not yet drawn.
            maxValue = DoubleUtils.maxDouble(maxValue, point.cr, point.ma1, point.ma2, point.ma3, point.ma4);
            minValue = DoubleUtils.minDouble(minValue, point.cr, point.ma1, point.ma2, point.ma3, point.ma4);
        }
    }

    @Override
    public void drawSeries(Canvas c, Paint paint, int right, int bottom) {
        drawLabels(c, paint, right);
        drawAxisLabels(c, paint, bottom);
    }

    @Override
    public void drawMainSeries(Canvas c, Paint paint, int right, int bottom) {
        float itemWidth = getItemWidth(right);
        double scale = getScaledValue(bottom);
        drawCurves(c, paint, itemWidth, scale);
    }

    @Override
    public void onKLineDataLoaded(int dataStart, List<UPMarketKLineData> klineList) {
        super.onKLineDataLoaded(dataStart, klineList);
        if (klineList == null) {
            return;
        }
        itemList.clear();
        ArrayList<Double> upAmpArray = new ArrayList<>();
        ArrayList<Double> downAmpArray = new ArrayList<>();
        ArrayList<Double> crArray = new ArrayList<>();
        ArrayList<Double> ma1Array = new ArrayList<>();
        ArrayList<Double> ma2Array = new ArrayList<>();
        ArrayList<Double> ma3Array = new ArrayList<>();
        ArrayList<Double> ma4Array = new ArrayList<>();
        double lastHigh = 0;
        double lastLow = 0;
        for (int i = 0; i < klineList.size(); i++) {
            UPMarketKLineData data = klineList.get(i);
            // The first bar has no predecessor, so its own high and low stand in.
            if (i == 0) {
                lastHigh = data.highPrice;
                lastLow = data.lowPrice;
            }
            // Midpoint of the previous bar; e.g. high 12 and low 10 give 11.
            double tp = (lastHigh + lastLow) / 2;
            // Reaches are clamped at 0; with midpoint 11, a bar of high 12.5 and low 10.8 gives up
            // 1.5 and down 0.2.
            double upAmp = DoubleUtils.maxDouble(data.highPrice - tp, 0);
            double downAmp = DoubleUtils.maxDouble(tp - data.lowPrice, 0);
            upAmpArray.add(upAmp);
            downAmpArray.add(downAmp);
            double upSum = SeriesMath.sumOfLast(upAmpArray, crParams.period);
            double downSum = SeriesMath.sumOfLast(downAmpArray, crParams.period);
            // A zero downward sum yields 100 instead of dividing by zero.
            double cr = downSum == 0 ? 100 : ((upSum / downSum) * 100);
            crArray.add(cr);
            double ma1 = SeriesMath.average(crArray, crParams.firstWindow);
            double ma2 = SeriesMath.average(crArray, crParams.secondWindow);
            double ma3 = SeriesMath.average(crArray, crParams.thirdWindow);
            double ma4 = SeriesMath.average(crArray, crParams.fourthWindow);
            ma1Array.add(ma1);
            ma2Array.add(ma2);
            ma3Array.add(ma3);
            ma4Array.add(ma4);
            // Each average is replaced by the value SeriesMath.valueAtOffset takes from its
            // history using the shift, so the stored line is displaced by that offset.
            ma1 = SeriesMath.valueAtOffset(ma1Array, offset1);
            ma2 = SeriesMath.valueAtOffset(ma2Array, offset2);
            ma3 = SeriesMath.valueAtOffset(ma3Array, offset3);
            ma4 = SeriesMath.valueAtOffset(ma4Array, offset4);
            CrPoint point = new CrPoint(cr, ma1, ma2, ma3, ma4);
            // Taken from the CR history size, so it counts bars from 1.
            point.index = crArray.size();
            itemList.add(point);
            // This bar becomes the previous bar for the next midpoint.
            lastHigh = data.highPrice;
            lastLow = data.lowPrice;
        }
        onResetState();
    }
}
