/*
 * Computes and draws a three-line stochastic indicator. For each bar, the close's position inside
 * the high-low range of the last kPeriod bars is scaled to 0–100 and blended with the previous K.
 * That K is then blended with the previous D, and J is 3K - 2D. onKLineDataLoaded rebuilds every
 * entry from the full list and calls onResetState, which takes the min and max of all three values
 * over the visible range only. The drawing methods map values to y with those bounds. No value is
 * hidden while data builds up: the legend prints any existing entry and all lines are drawn from
 * the second visible bar on.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.market.SeriesMath;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

public class KdjChart extends BaseIndicatorChart<KdjChart.KdjEntry> {
    private final IndicatorSettingsStore.KdjSettings params;

    public KdjChart(Context context, ChartRenderer.ChartCallback callback, int settingsId) {
        super(context, callback, 0);
        this.params = IndicatorSettingsStore.createKdjSettings(context, supportsSpecialDraw(), settingsId, getItemCount(), true);
    }

    /**
     * Builds the title from the three periods and one label per line; -- appears only when no
     * entry exists at index. The colours line up with the strings: 0 with the title, then the K, D
     * and J colours that drawLines also uses.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        String kText;
        String dText;
        String jText;
        KdjEntry itemAt = getItemAt(this.itemList, index);
        String title = "KDJ(" + this.params.kPeriod + "," + this.params.dPeriod + "," + this.params.jPeriod + ")";
        StringBuilder kBuilder = new StringBuilder("K:");
        if (itemAt == null) {
            kText = "--";
        } else {
            kText = NumberFormatter.formatDecimal(itemAt.kValue, this.callback.getPrecise());
        }
        kBuilder.append(kText);
        String kLabel = kBuilder.toString();
        StringBuilder dBuilder = new StringBuilder("D:");
        if (itemAt == null) {
            dText = "--";
        } else {
            dText = NumberFormatter.formatDecimal(itemAt.dValue, this.callback.getPrecise());
        }
        dBuilder.append(dText);
        String dLabel = dBuilder.toString();
        StringBuilder jBuilder = new StringBuilder("J:");
        if (itemAt == null) {
            jText = "--";
        } else {
            jText = NumberFormatter.formatDecimal(itemAt.jValue, this.callback.getPrecise());
        }
        jBuilder.append(jText);
        super.drawText(canvas, paint, new String[]{title, kLabel, dLabel, jBuilder.toString()}, new int[]{0, this.iconFactory.getMa1Color(this.context), this.iconFactory.getMa2Color(this.context), this.iconFactory.getMa3Color(this.context)});
    }

    /**
     * Draws three lines as segments between consecutive visible bars. x starts at half of
     * itemWidth plus getItemWidth() and advances by itemWidth per bar.
     */
    private void drawLines(Canvas canvas, Paint paint, float itemWidth, double valueScale) {
        PointF kPoint = new PointF();
        PointF dPoint = new PointF();
        PointF jPoint = new PointF();
        float graphLeft = (itemWidth + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(3.0f);
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            KdjEntry kdjEntry = this.itemList.get(i);
            // y is measured down from maxValue, so the largest visible value sits at the top edge.
            float kY = (float) ((this.maxValue - kdjEntry.kValue) * valueScale);
            float dY = (float) ((this.maxValue - kdjEntry.dValue) * valueScale);
            float jY = (float) ((this.maxValue - kdjEntry.jValue) * valueScale);
            // The first visible bar only seeds the previous points, because a segment needs two
            // ends.
            if (i > startIndex) {
                paint.setColor(this.iconFactory.getMa1Color(this.context));
                canvas.drawLine(kPoint.x, kPoint.y, graphLeft, kY, paint);
                paint.setColor(this.iconFactory.getMa2Color(this.context));
                canvas.drawLine(dPoint.x, dPoint.y, graphLeft, dY, paint);
                paint.setColor(this.iconFactory.getMa3Color(this.context));
                canvas.drawLine(jPoint.x, jPoint.y, graphLeft, jY, paint);
            }
            // The stored points become the start of the next bar's segments.
            kPoint.set(graphLeft, kY);
            dPoint.set(graphLeft, dY);
            jPoint.set(graphLeft, jY);
            graphLeft += itemWidth;
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        // Reuses the shared ChartPaints.tempRect as scratch for the glyph bounds.
        Rect textBounds = ChartPaints.tempRect;
        paint.getTextBounds("0", 0, 1, textBounds);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        String maxText = NumberFormatter.formatDecimal(this.maxValue, this.callback.getPrecise());
        float labelX = klineWidth;
        // The max label's baseline is lowered by a digit's height so it falls inside the top
        // margin; the min label sits klineWidth above the bottom.
        canvas.drawText(maxText, labelX, klineWidth + textBounds.height(), paint);
        canvas.drawText(NumberFormatter.formatDecimal(this.minValue, this.callback.getPrecise()), labelX, height - klineWidth, paint);
    }

    @Override
    public String getPriceLabel(float y, int height) {
        // Linear inverse of the drawing map. For example, max 100, min 0, height 400 and y 100
        // give 100 - 100 * 100 / 400 = 75.
        return NumberFormatter.formatDecimal(this.maxValue - (this.maxValue - this.minValue) * y / height, this.callback.getPrecise());
    }

    @Override
    public int getItemCount() {
        return 103;
    }

    @Override
    public void onResetState() {
        // Keeps the old bounds when there is nothing to scan.
        if (this.itemList.isEmpty()) {
            return;
        }
        // The loop scans J as well as K and D, because J can move outside the 0–100 range that K
        // and D start from.
        this.maxValue = -Double.MAX_VALUE;
        this.minValue = Double.MAX_VALUE;
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            KdjEntry kdjEntry = this.itemList.get(i);
            this.maxValue = DoubleUtils.maxDouble(this.maxValue, kdjEntry.kValue, kdjEntry.dValue, kdjEntry.jValue);
            this.minValue = DoubleUtils.minDouble(this.minValue, kdjEntry.kValue, kdjEntry.dValue, kdjEntry.jValue);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int index, int height) {
        drawLegend(canvas, paint, index);
        drawAxisLabels(canvas, paint, height);
    }

    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int height) {
        drawLines(canvas, paint, getItemWidth(width), getScaledValue(height));
    }

    @Override
    public void onKLineDataLoaded(int dataType, List<UPMarketKLineData> list) {
        // After the base class has seen the load, a null list leaves the current entries in place.
        super.onKLineDataLoaded(dataType, list);
        if (list == null) {
            return;
        }
        this.itemList.clear();
        // kValue and dValue carry each bar's result into the next one, so order matters: D for bar
        // i uses the K just computed for bar i.
        double dValue = 0.0d;
        double kValue = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            UPMarketKLineData data = list.get(i);
            // The first bar is fixed at K = D = 0, so J is 0 as well and the recursion starts from
            // zero.
            if (i == 0) {
                kValue = 0.0d;
                dValue = 0.0d;
            } else {
                // This literal equals -Double.MAX_VALUE, so the first bar scanned always replaces
                // it.
                double highest = -1.7976931348623157E308d;
                double lowest = Double.MAX_VALUE;
                // The window covers up to kPeriod bars ending at i, clipped at 0. With kPeriod 9,
                // i = 3 scans bars 0–3 and i = 20 scans bars 12–20.
                for (int bar = Math.max((i + 1) - this.params.kPeriod, 0); bar <= i; bar++) {
                    UPMarketKLineData barData = list.get(bar);
                    highest = Math.max(highest, barData.highPrice);
                    lowest = Math.min(lowest, barData.lowPrice);
                }
                // A flat window yields 0 and avoids dividing by zero. Otherwise, close 12 in a
                // 10–15 range gives 2 / 5 * 100 = 40, which is passed to blend with dPeriod, 1 and
                // the previous K.
                kValue = SeriesMath.blend(highest == lowest ? 0.0d : ((data.closePrice - lowest) / (highest - lowest)) * 100.0d, this.params.dPeriod, 1, kValue);
                // D is blended from the new K with jPeriod, 1 and the previous D.
                dValue = SeriesMath.blend(kValue, this.params.jPeriod, 1, dValue);
            }
            // J = 3K - 2D; for example, K 40 and D 30 give J 60.
            this.itemList.add(new KdjEntry(kValue, dValue, (kValue * 3.0d) - (2.0d * dValue)));
        }
        onResetState();
    }

    final class KdjEntry {
        double dValue;
        double jValue;
        double kValue;

        KdjEntry(double kValue, double dValue, double jValue) {
            this.kValue = kValue;
            this.dValue = dValue;
            this.jValue = jValue;
        }
    }
}
