/*
 * Computes the BBI line from K-line closing prices. For each bar, four simple moving averages of
 * the closes seen so far are taken, using the periods in the MaConfig stored for this chart period
 * (3, 6, 12 and 24 when nothing is stored). Their mean is passed to setIndexData under "BBI", one
 * entry per input bar.
 */
package index.config;

import android.content.Context;

import app.chart5.Indicator;
import app.indexchart.KLineIndexChart;
import app.market.SeriesMath;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BbiIndicator extends KLineIndexChart {
    private final IndexConfigs.MaConfig config;

    public BbiIndicator(Context context, Indicator.IndicatorCallback callback, int period) {
        super(context, callback, true);
        config = IndexConfigs.loadFlags(context, period);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        super.setKLineData(data);
        List<Double> values = new ArrayList<>();
        List<UPMarketIndexData> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLine = data.get(i);
            values.add(kLine.closePrice);
            int count = values.size();
            double ma3, ma6, ma12, ma24, bbi;
            // An average is 0.0 until enough bars exist, but the sum is still divided by 4. With
            // the default periods on the 6th bar, only ma3 and ma6 exist, so BBI = (ma3 + ma6) / 4
            // and reads below the price.
            ma3 = (count >= config.ma1Days) ? SeriesMath.average(values, config.ma1Days) : 0.0;
            ma6 = (count >= config.ma2Days) ? SeriesMath.average(values, config.ma2Days) : 0.0;
            ma12= (count >= config.ma3Days) ? SeriesMath.average(values, config.ma3Days) : 0.0;
            ma24 = (count >= config.ma4Days) ? SeriesMath.average(values, config.ma4Days) : 0.0;
            bbi = (ma3 + ma6 + ma12 + ma24) / 4;

            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = kLine.date;
            indexData.minutes = kLine.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("BBI", bbi);
            list.add(indexData);
        }

        setIndexData(list);
    }

}
