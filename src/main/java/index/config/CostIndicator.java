/*
 * Builds the ZLCB average-cost line for a K-line chart from zone sums and bar ratios.
 * onSignalsChanged rebuilds holdings from the zones, keyed by each zone's startIndex.
 * onTradesChanged lets the parent update first. Both then call computeAverageCost, which walks the
 * parent's items and sends one ZLCB value per item through setIndexData.
 */
package index.config;

import android.content.Context;
import android.util.SparseArray;

import app.chart5.Indicator;
import app.indexchart.KLineIndexChart;
import app.quote.api.Schedule;
import app.quote.api.Zone;

import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Average cost line (ZLCB): mean price of the bars whose zones carry positive sums.
 */
public class CostIndicator extends KLineIndexChart {
    public CostIndicator(Context context, Indicator.IndicatorCallback indicatorCallback, boolean isDateLine) {
        super(context, indicatorCallback, isDateLine);
    }

    /**
     * Keyed by zone startIndex but looked up by a bar's minutes, so a zone only counts for the bar
     * whose minutes equal that index.
     */
    private final SparseArray<Sums> holdings = new SparseArray<>();

    private static final class Sums {
        double upperSum;
        double lowerSum;
    }

    @Override
    public void onSignalsChanged(List<Zone> zones, int period) {
        // Cleared first so zones from an earlier call never linger. A null list leaves holdings
        // empty, and every ZLCB then becomes 0. A repeated startIndex keeps the later zone.
        holdings.clear();
        //计算筹码信息
        if (zones != null) {
            for (int i = 0; i < zones.size(); i++) {
                Zone data = zones.get(i);
                Sums sums = new Sums();
                sums.upperSum = data.north.upperB + data.north.upperA;
                sums.lowerSum = data.north.lowerB + data.north.lowerA;
                holdings.put(data.startIndex, sums);
            }
        }
        computeAverageCost();
    }

    @Override
    public void onTradesChanged(int period, List<Schedule> merged) {
        super.onTradesChanged(period, merged);
        computeAverageCost();
    }

    private void computeAverageCost() {
        //计算平均成本线
        List<UPMarketIndexData> data = new ArrayList<>();
        // The counts and totals run on through the loop and are never reset, so each bar's value
        // averages all matching bars up to and including it.
        int upperCount = 0;
        int lowerCount = 0;
        double upperValues = 0;
        double lowerValues = 0;
        for (int i = 0; i < items.size(); i++) {
            KLineItem item = items.get(i);
            Sums sums = holdings.get(item.minutes);
            if (sums != null) {
                // A bar whose zone has both sums positive adds its ratio twice and counts twice.
                // For example, ratio 10 with both sums positive, then ratio 13 with only lowerSum
                // positive, gives (10 + 10 + 13) / 3 = 11.
                if (sums.lowerSum > 0) {
                    lowerCount ++;
                    lowerValues += item.ratio;
                }
                if (sums.upperSum > 0) {
                    upperCount ++;
                    upperValues += item.ratio;
                }
            }
            int nAvg = upperCount + lowerCount;
            // Before the first matching bar nAvg is 0, and the line reads 0 instead of dividing by
            // zero.
            double lAvgValues = nAvg > 0 ? (upperValues + lowerValues) / nAvg : 0;
            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = item.date;
            indexData.minutes = (short) item.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("ZLCB", lAvgValues);
            data.add(indexData);
        }
        setIndexData(data);
    }
}
