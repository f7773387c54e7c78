/*
 * Flags LZHT for each K-line bar and sends HC, LZHT and BD to setMarketData. The close and volume
 * histories grow from the first bar of each load. Each bar adds to a 250-bar close average, a
 * 10-bar volume average and two flag lists, whose true counts over 20 and 40 bars feed the test.
 * settings2, loaded once in the constructor, supplies HC.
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
 * LZHT: the close lies between 0 and HC percent above its 250-bar average, the 10-bar volume average
 * fell in more than 10 of the last 20 bars and the close stayed above the average in more than 35 of the last 40 bars.
 */
public class TrendIndicator extends IndexChartView {
    private final IndexConfigs.HcxConfig settings2;

    public TrendIndicator(Context context, ChartRenderer.ChartCallback chartCallback, @NonNull IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
        settings2 = IndexConfigs.loadHcxConfig(context, getFormulaId());

    }

    @Override
    public void onKLineDataLoaded(int event, List<UPMarketKLineData> dataList) {
        super.onKLineDataLoaded(event, dataList);
        if (dataList == null || dataList.size() == 0) return;
        List<Double> closeList = new ArrayList<>();
        List<Double> voData = new ArrayList<>();
        List<Double> voMaData = new ArrayList<>();
        List<Boolean> lzhtDataA = new ArrayList<>();
        List<Boolean> lzhtDataHa = new ArrayList<>();
        List<UPMarketIndexData> indexPushDataList = new ArrayList<>();
        for (UPMarketKLineData data : dataList) {
            closeList.add(data.closePrice);
            voData.add((double) data.dealVol);
            double lzmn = SeriesMath.average(closeList, 250);
            double vomn = SeriesMath.average(voData, 10);
            voMaData.add(vomn);
            // voma is read from the volume-average list at offset 1, and the flag compares this
            // bar's average against it.
            double voma = SeriesMath.valueAtOffset(voMaData, 1);
            lzhtDataA.add(vomn < voma);
            lzhtDataHa.add(data.closePrice > lzmn);
            int lzhtA = IndexUtils.countTrue(lzhtDataA, 20);
            int lzhtHa = IndexUtils.countTrue(lzhtDataHa, 40);
            double lzbd = 0;
            // BD is the close's percent above the 250-bar average: a close of 105 over an average
            // of 100 gives 5, which passes with HC 8. A non-positive average leaves BD at 0 and
            // LZHT false.
            if (lzmn > 0) {
                lzbd = ((data.closePrice - lzmn) / lzmn) * 100;
            }
            boolean lzhtT = lzmn > 0 && lzbd < settings2.hcxDay && lzbd > 0 && lzhtA > 10 && lzhtHa > 35;
            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = data.date;
            indexData.minutes = data.minutes;
            indexData.otherData = new HashMap<>();
            // HC repeats the configured percent on every bar.
            indexData.otherData.put("HC", (double) settings2.hcxDay);
            indexData.otherData.put("LZHT", lzhtT ? 1.0 : 0.0);
            indexData.otherData.put("BD", lzbd);
            indexPushDataList.add(indexData);
        }
        setMarketData(getFormulaId(), indexPushDataList);
    }
}
