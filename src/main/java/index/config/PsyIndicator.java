/*
 * Computes PSY and its average PSYMA for each K-line bar and sends them with setMarketData.
 * psyPeriod and maPeriod come from the PsyConfig loaded in the constructor. onKLineDataLoaded
 * rebuilds both lists from scratch on each load, after the parent has handled the data.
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
 * PSY: percentage of rising closes over the period, with its moving average PSYMA.
 */
public class PsyIndicator extends IndexChartView {
    IndexConfigs.PsyConfig settings3;

    public PsyIndicator(Context context, ChartRenderer.ChartCallback chartCallback, @NonNull IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
        settings3 = IndexConfigs.loadPsyConfig(context, getFormulaId());
    }

    @Override
    public void onKLineDataLoaded(int dtype, List<UPMarketKLineData> dataList) {
        super.onKLineDataLoaded(dtype, dataList);
        if (dataList == null || dataList.size() == 0) return;
        ArrayList<Boolean> psyData = new ArrayList<>();
        ArrayList<Double> psyList = new ArrayList<>();
        List<UPMarketIndexData> indexPushDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData data = dataList.get(i);
            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = data.date;
            indexData.minutes = data.minutes;
            indexData.otherData = new HashMap<>();
            // The first bar has no previous close, so psyData starts from bar 1 and is one entry
            // shorter than the bar list.
            if (i > 0) {
                int offset = 1;
                psyData.add(data.closePrice > dataList.get(i - offset).closePrice);
            }
            // The count is always divided by the full psyPeriod, so early bars with fewer flags
            // read low. For example, 9 rises in a 12-bar period give 75.
            double psy = ((double) IndexUtils.countTrue(psyData, settings3.psyPeriod) / settings3.psyPeriod) * 100;
            psyList.add(psy);
            indexData.otherData.put("PSY", psy);
            // Only bars from index psyPeriod on are output, yet psyList keeps the earlier PSY
            // values, so the first PSYMA values can include them.
            if (i > settings3.psyPeriod - 1) {
                double psymn = SeriesMath.average(psyList, settings3.maPeriod);
                indexData.otherData.put("PSYMA", psymn);
                indexPushDataList.add(indexData);
            }
        }
        setMarketData(getFormulaId(), indexPushDataList);
    }
}
