/*
 * Computes two exponential moving averages of the closing prices. Their spans come from the
 * DayConfig stored for the chart period (12 and 50 when nothing is stored). Every input bar gets
 * an entry with EXP1 and EXP2, passed to setIndexData in bar order.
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

public class ExpIndicator extends KLineIndexChart {
    private final IndexConfigs.DayConfig config;

    public ExpIndicator(Context context, Indicator.IndicatorCallback callback, int period) {
        super(context, callback, true);
        config = IndexConfigs.loadDayConfig(context, period);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        super.setKLineData(data);
        List<UPMarketIndexData> list = new ArrayList<>();
        double exp1, exp2;
        exp1 = exp2 = 0;
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLine = data.get(i);
            // Both averages start at the first close, so bar 0 shows EXP1 = EXP2 = close. Each
            // later bar feeds its close and the previous average into SeriesMath.ema with the
            // matching span.
            if (i == 0) {
                exp1 = exp2 = kLine.closePrice;
            } else {
                exp1 = SeriesMath.ema(kLine.closePrice, config.firstDay, exp1);
                exp2 = SeriesMath.ema(kLine.closePrice, config.secondDay, exp2);
            }

            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = kLine.date;
            indexData.minutes = kLine.minutes;
            indexData.otherData = new HashMap<>();
            indexData.otherData.put("EXP1", exp1);
            indexData.otherData.put("EXP2", exp2);
            list.add(indexData);
        }

        setIndexData(list);
    }


}
