/*
 * Draws a volume-bar chart for schedule data on top of the BaseChart plumbing. setData flattens
 * the slots of every Schedule into itemList, marks the first slot of each schedule and tracks the
 * largest single slot volume in totalVolume. drawBackground draws the base and then one vertical
 * bar per point, scaled against that maximum. drawForeground writes the volume and amount labels
 * for the selected index plus the maximum at the top left. setData must run before drawing,
 * because bar heights and formatValue both scale with totalVolume.
 */
package chart;

import app.quote.api.Schedule;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer.ChartCallback;
import app.chart2.ChartResources;
import app.market.ChangeColors;
import app.util3.NumberFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

import resources.StringRes2;
import theme.ThemeColorRes;
import theme.ThemeConfig;

public class DealVolumeChart extends BaseChart<DealVolumeChart.DealPoint> {
    private final int upColor;
    private final int downColor;
    /**
     * Despite its name, this holds the largest volume of any single slot, not a sum; it is the
     * full-height reference for the bars, the y-axis values and the top-left label.
     */
    private long totalVolume;

    /**
     * One plotted slot. isUp is true only for the first slot of each schedule, and for that slot
     * prevPrice is the value drawVolumeBars compares against.
     */
    final class DealPoint {
        boolean isUp;
        double price;
        long volume;
        double amount;
        double prevPrice;
    }

    /**
     * Both label colours are read from theme resources once, here, and are not refreshed
     * afterwards.
     */
    public DealVolumeChart(Context context, ChartCallback chartCallback) {
        super(context, chartCallback, 0);
        this.upColor = this.context.getResources().getColor(ThemeColorRes.dealVolColor);
        this.downColor = this.context.getResources().getColor(ThemeColorRes.dealAmountColor);
    }

    private DealPoint toDealPoint(Schedule.Slot slot, double prevPrice, boolean first) {
        DealPoint dealPoint = new DealPoint();
        // The first flag is stored in isUp, which drawVolumeBars uses to restart the price
        // comparison at each schedule boundary.
        dealPoint.isUp = first;
        dealPoint.price = slot.price;
        dealPoint.volume = slot.volume;
        dealPoint.amount = slot.amount;
        dealPoint.prevPrice = prevPrice;
        return dealPoint;
    }

    private void drawLabels(Canvas canvas, Paint paint, int index) {
        DealPoint overlapItem = getItemAt(this.itemList, index);
        String amountText = "--";
        // With no point at index, both labels show the placeholder; otherwise volume and amount
        // are each formatted with the volume formatter.
        String volumeText = overlapItem == null ? amountText : NumberFormatter.formatVolume(overlapItem.volume);
        if (overlapItem != null) {
            amountText = NumberFormatter.formatVolume(overlapItem.amount);
        }
        // Each title is the theme override string followed by the value when showSubtitle is set
        // and the override exists; otherwise the localized resource formats the value in. The
        // volume line uses upColor and the amount line uses downColor.
        drawText(canvas, paint, new String[]{!this.showSubtitle || ThemeConfig.getStringValue("up_marketui_sdk_deal_vol_title") == null ? this.context.getString(StringRes2.dealVolTitle, volumeText) : ThemeConfig.getStringValue("up_marketui_sdk_deal_vol_title") + volumeText, !this.showSubtitle || ThemeConfig.getStringValue("up_marketui_sdk_deal_amount_title") == null ? this.context.getString(StringRes2.dealAmountTitle, amountText) : ThemeConfig.getStringValue("up_marketui_sdk_deal_amount_title") + amountText}, new int[]{this.upColor, this.downColor});
    }

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        float leftOffset = getLeftOffset();
        // The 0 is replaced before first use, because the first item setData adds always has isUp
        // set.
        double lastPrice = 0.0d;
        paint.setStrokeWidth(2.0f);
        for (DealPoint dealPoint : this.itemList) {
            // the first point of each group is compared with that group's reference price
            if (dealPoint.isUp) {
                lastPrice = dealPoint.prevPrice;
            }
            // Colour follows the change from the previous point's price, so points within one
            // schedule are compared with their neighbour.
            paint.setColor(ChangeColors.colorForChange(this.context, dealPoint.price, lastPrice));
            lastPrice = dealPoint.price;
            // Bars are proportional to the largest volume: with height 200, volume 300 and a
            // maximum of 600, the bar is 100 px tall, running from y 100 down to the bottom edge
            // at 200.
            float barHeight = (float) (height * dealPoint.volume) / this.totalVolume;
            float bottom = height;
            canvas.drawLine(leftOffset, bottom - barHeight, leftOffset, bottom, paint);
            leftOffset += itemWidth;
        }
    }

    private void drawTotalLabel(Canvas canvas, Paint paint) {
        String text = NumberFormatter.formatVolume(this.totalVolume);
        paint.setTextSize(ChartResources.getTrendStrokeWidth(this.context) + this.textSizeOffset);
        paint.setColor(this.iconFactory.getTrendBaseTextColor(this.context));
        int length = text.length();
        // This is a shared scratch rectangle that getTextBounds overwrites, so its contents hold
        // only until the next measurement.
        Rect rect = ChartPaints.tempRect;
        paint.getTextBounds(text, 0, length, rect);
        int klineWidth = ChartResources.getKlineWidth(this.context);
        // The baseline sits at klineWidth plus the text height, which keeps the whole label inside
        // the top edge, and it is indented by the same klineWidth from the left offset.
        canvas.drawText(text, getLeftOffset() + klineWidth, klineWidth + rect.height(), paint);
    }

    @Override
    public void setData(int type, List<Schedule> list) {
        super.setData(type, list);
        // A null list keeps the previous items and maximum; only a non-null list, even an empty
        // one, resets them.
        if (list == null) {
            return;
        }
        this.totalVolume = 0L;
        this.itemList.clear();
        for (Schedule schedule : list) {
            boolean first = true;
            Schedule.Slot[] slotArr = schedule.slots;
            if (slotArr != null) {
                for (Schedule.Slot slot : slotArr) {
                    // schedule.interval is passed as the prevPrice of every slot in this schedule,
                    // but only the first slot's copy is read when drawing.
                    this.itemList.add(toDealPoint(slot, schedule.interval, first));
                    this.totalVolume = Math.max(this.totalVolume, slot.volume);
                    first = false;
                }
            }
        }
    }

    @Override
    public String formatValue(float y, int height) {
        // Maps a y coordinate to a volume, with the top as the maximum and the bottom as zero:
        // with totalVolume 5000, height 200 and y 50, the result formats 5000 × 0.75 = 3750.
        return NumberFormatter.formatVolume(this.totalVolume * (1.0f - (y / height)));
    }

    @Override
    public int getMaxBarCount() {
        return 101;
    }

    @Override
    public void drawForeground(Canvas canvas, Paint paint, int index, int height) {
        drawLabels(canvas, paint, index);
        drawTotalLabel(canvas, paint);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        // The base is drawn first so the bars paint over it.
        drawBase(canvas, paint, width, height);
        drawVolumeBars(canvas, paint, itemWidth, height);
    }
}
