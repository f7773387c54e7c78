/*
 * Computes K and D for each K-line bar and hands them to setMarketData under the formula id. The
 * NmConfig read once in the constructor supplies nDay, the range window, and mDay, which is used
 * for both smoothing steps and for the D average. onKLineDataLoaded lets the parent handle the
 * data, then rebuilds every value from the first bar, so nothing carries over between loads.
 */
package index.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.chart2.ChartRenderer;
import app.indexchart.IndexChartView;
import app.indexchart.IndexUtils;
import app.market.SeriesMath;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * K/D lines: the close's position in the low/high range, smoothed twice into K, with D as the average of K.
 */
public class KdIndicator extends IndexChartView {
    IndexConfigs.NmConfig settings4;

    public KdIndicator(Context context, ChartRenderer.ChartCallback chartCallback, @NonNull IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
        settings4 = IndexConfigs.loadNmConfig(context, getFormulaId());
    }

    @Override
    public void onKLineDataLoaded(int dtype, List<UPMarketKLineData> dataList) {
        super.onKLineDataLoaded(dtype, dataList);
        // Null or empty data stops after the parent's handling, and no new market data is set.
        if (dataList == null || dataList.size() == 0) return;
        List<UPMarketIndexData> indexPushDataList = new ArrayList<>();
        List<Double> lowData = new ArrayList<>();
        List<Double> highData = new ArrayList<>();
        List<Double> kList = new ArrayList<>();
        double lastK = 0;
        double preK = 0;
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData data = dataList.get(i);
            lowData.add(data.lowPrice);
            highData.add(data.highPrice);
            // The low and high lists already hold this bar when the range is taken, so the current
            // low and high count toward it.
            double lm = IndexUtils.minOfLast(lowData, settings4.nDay);
            double hm = IndexUtils.maxOfLast(highData, settings4.nDay);
            // Position of the close in the range, 0 at the low and 100 at the high; equal high and
            // low give 0, as in KdjChart.
            double wrv6 = hm != lm ? ((data.closePrice - lm) / (hm - lm)) * 100 : 0;
            // The first bar keeps the raw value as its seed; later bars smooth it against preK.
            // For example, low 10, high 20 and close 15 give a raw value of 50.
            if (i != 0) {
                wrv6 = SeriesMath.ema(wrv6, settings4.mDay, preK);
            }
            preK = wrv6;
            // K is a second smoothing, of preK, and on the first bar it is seeded from lastK at 0.
            lastK = SeriesMath.ema(preK, settings4.mDay, lastK);
            kList.add(lastK);
            // D averages the K values over mDay, reading kList after this bar's K was added.
            double lwtd = SeriesMath.average(kList, settings4.mDay);
            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = data.date;
            indexData.minutes = data.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("K", lastK);
            indexData.otherData.put("D", lwtd);
            indexPushDataList.add(indexData);
        }
        setMarketData(getFormulaId(), indexPushDataList);
    }
}
