/*
 * Holds the shared state and hook points for an indicator chart drawn on an Android Canvas. A host
 * supplies a ChartCallback, which must not be null, and pushes data in through setIndexData and
 * the no-op setters and change hooks. Subclasses override only the hooks they need and must
 * implement drawIndicator. Index data goes into a SparseArray keyed either by date or by minutes,
 * chosen once at construction by useDateAxis.
 */
package app.chart2;

import app.model.TileInfo;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import app.quote.model.Session2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

// Base class for indicator charts
public abstract class BaseIndexChart<T> {

    /**
     * Supplied by the host. The constructor rejects null, so code in this class and its subclasses
     * can call it without a null check.
     */
    public static abstract interface ChartCallback {

        public abstract int getStartIndex();

        public abstract int getEndIndex();

        public abstract double getScale();

        public abstract float getItemWidth();
    }

    // 图例
    public static class IndicatorLabels {

        public String[] labels;
        public int[] colors;
        public Bitmap[] icons;

        /**
         * Only labels and colors are set here; icons stays null until it is assigned directly.
         */
        public IndicatorLabels(String[] labels, int[] colors) {
            this.labels = labels;
            this.colors = colors;
        }
    }

    // 值范围
    public static class ValueRange {

        public double max;
        public double min;

        /**
         * Arguments come in min-then-max order, the reverse of the field order above.
         */
        public ValueRange(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }

    public final Context context;
    public final ChartCallback callback;
    public final ChartResources cache = new ChartResources();
    private final boolean useDateAxis;
    public final ArrayList<T> items = new ArrayList<T>();
    /**
     * Rebuilt from scratch by setIndexData. Keys are each entry's date or minutes value, depending
     * on useDateAxis.
     */
    public final SparseArray<UPMarketIndexData> indexDataByKey = new SparseArray<UPMarketIndexData>();

    public BaseIndexChart(Context context, ChartCallback callback, boolean useDateAxis) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.callback = callback;
        this.useDateAxis = useDateAxis;
    }

    public void setIndexData(List<UPMarketIndexData> list) {
        // Clearing first means a null list leaves the map empty instead of keeping stale entries.
        // When two entries share a key, the later one in the list overwrites the earlier.
        indexDataByKey.clear();
        if (list != null) {
            for (UPMarketIndexData data : list) {
                if (useDateAxis) {
                    indexDataByKey.put(data.date, data);
                } else {
                    indexDataByKey.put(data.minutes, data);
                }
            }
        }
    }

    public void setKLineData(List<UPMarketKLineData> list) {
    }

    public ValueRange getValueRange() {
        // The default has no range and returns null; subclasses that can compute one override it.
        return null;
    }

    public IndicatorLabels getLabels(int index, int period) {
        return null;
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint, float yOffset, double value, int index, int period);

    public void onPeriodChanged(int period) {
    }

    public void onMarkersChanged(SparseArray<TileInfo> markers) {
    }

    public void onSignalsChanged(List<Zone> signals, int signalType) {
    }

    public void onTradesChanged(int index, List<Schedule> trades) {
    }

    public void onEventChanged(Session2 event) {
    }
}
