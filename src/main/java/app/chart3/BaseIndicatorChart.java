/*
 * Keeps the visible item window and zoom factor shared by the indicator charts, and maps touches
 * and pixel widths onto that window. onScaleChanged stores a new start, end and scale, then calls
 * the subclass's onResetState to recompute the value range. Subclasses fill itemList in
 * onKLineDataLoaded, chaining to this class so dataStart and klineList are kept. They then draw
 * only between getStartIndex and getEndIndex, which clamp the stored window to the list size.
 */
package app.chart3;

import android.content.Context;

import app.chart2.BaseIndexChart;
import app.chart2.ChartRenderer;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

/**
 * Base class for indicator charts.
 */
public abstract class BaseIndicatorChart<T> extends ChartRenderer<T> implements BaseIndexChart.ChartCallback {
    private int startIndex;
    private int endIndex;
    private float scale = 1.0f;
    protected int dataStart;
    protected int mode;

    public BaseIndicatorChart(Context context, ChartCallback callback, int flags) {
        this(context, callback, flags, 0);
    }

    public BaseIndicatorChart(Context context, ChartCallback callback, int flags, int mode) {
        super(context, callback, flags);
        this.mode = mode;
    }

    @Override
    public float getItemWidth() {
        return scale * iconFactory.getLockIconRadius(context);
    }

    @Override
    public void onScaleChanged(int startIndex, int endIndex, float scale) {
        // Only a real change triggers onResetState, so repeated identical scale events don't
        // rescan the visible items.
        if (startIndex != this.startIndex || endIndex != this.endIndex || this.scale != scale) {
            this.scale = scale;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.onResetState();
        }
    }

    @Override
    public int findItemIndex(List<T> itemList, int x) {
        if (null != itemList && !itemList.isEmpty()) {
            // An endIndex of 0 means "up to the last item", as does one past the list; e.g.
            // endIndex 0 with 50 items gives end 50.
            int end = this.endIndex == 0 || this.endIndex > itemList.size() ? itemList.size() : this.endIndex;
            int itemX = getTouchIndex(x);
            // A negative touch slot picks the last visible item; otherwise the slot is offset by
            // startIndex and capped, e.g. start 10, slot 5, end 50 gives 15, while slot 60 gives
            // 49.
            return itemX < 0 ? end - 1 : Math.min(itemX + this.startIndex, end - 1);
        } else {
            return -1;
        }
    }

    @Override
    public float getItemWidth(int width) {
        // The width is split into 60 slots, or 120 when the callback supports chips, then
        // stretched by scale; e.g. 600 px at scale 1 gives 10 px per item, or 5 px with chips.
        return width * this.scale / (60 * (this.callback.isSupportedChip() ? 2 : 1));
    }

    @Override
    public int getAlign() {
        return this.dataStart;
    }

    @Override
    public int getStartIndex() {
        // Clamps to the last item and to 0, so an empty list or a stale startIndex still yields a
        // usable index.
        int start = this.itemList.isEmpty() ? 0 : Math.min(this.startIndex, this.itemList.size() - 1);
        return start >= 0 ? start : 0;
    }

    @Override
    public int getEndIndex() {
        return Math.min(this.endIndex, this.itemList.size());
    }

    @Override
    public double getScale() {
        return this.maxValue;
    }

    @Override
    public void onKLineDataLoaded(int dataStart, List<UPMarketKLineData> klineList) {
        this.dataStart = dataStart;
        this.klineList = klineList;
    }

    protected boolean hasFlag4() {
        return (this.flags & 4) == 4;
    }

    protected boolean hasFlag10() {
        return (this.flags & 16) == 16;
    }

    protected boolean hasFlag40() {
        return (this.flags & 64) == 64;
    }
}
