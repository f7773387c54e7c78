/*
 * Draws a trend chart with one formula indicator built from time-slot schedules instead of K-line
 * data. setData turns every slot of every schedule into an indicator item and a flat bar keyed by
 * date and minute, and records its 1-based running position. The indicator reads these back
 * through getBar and countBarsBetween. The constructor sets formulaId before calling
 * setIndexConfig, because that call picks the indicator class from getItemCount().
 * setSeriesWithSize forwards zones to the same indicator.
 */
package app.indexchart;

import android.content.Context;

import androidx.annotation.NonNull;

import app.chart2.ChartRenderer;
import app.chart5.Indicator;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import index.config.CostIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间段公式折线图
 */
public class FormulaIndexSeries extends IndexTrendChart implements Indicator.IndicatorCallback {

    /**
     * 公式ID
     */
    private final int formulaId;
    /**
     * 公式名称
     */
    private final String formulaName;

    /**
     * 公式指标
     */
    private KLineIndexChart formulaChart;
    /**
     * 记录公式指标的价格数据
     */
    private final Map<String, Indicator.Bar> priceByKey = new HashMap<>();
    /**
     * 公式X轴时间索引
     */
    private final HashMap<String, Integer> indexByKey = new HashMap<>();

    /**
     * 构造器
     *
     * @param context 上下文
     * @param callback 图表回调
     * @param width 图表的宽
     * @param config 配置信息
     */
    public FormulaIndexSeries(Context context, ChartRenderer.ChartCallback callback, int width, @NonNull IndexConfigInfo config) {
        // formulaId must be assigned before setIndexConfig runs, since getItemCount() returns it
        // and decides which indicator class is built.
        super(context, callback, width);
        IndexDescInfo indexDescInfo = config.indexDescInfo;
        formulaId = indexDescInfo.formulaID;
        formulaName = indexDescInfo.name;
        setIndexConfig(config);
    }

    @Override
    public void setData(int type, List<Schedule> scheduleList) {
        super.setData(type, scheduleList);
        if (scheduleList != null) {
            // The indicator's item list and the position map are rebuilt from scratch for each
            // non-null schedule list.
            formulaChart.items.clear();
            indexByKey.clear();
            for (Schedule schedule : scheduleList) {
                // Null schedules and schedules without slots are skipped without taking a
                // position.
                if (schedule == null || schedule.slots == null || schedule.slots.length <= 0) {
                    continue;
                }
                for (int index = 0; index < schedule.slots.length; index++) {
                    KLineIndexChart.KLineItem item = new KLineIndexChart.KLineItem();
                    Schedule.Slot slot = schedule.slots[index];
                    // Each slot becomes one flat bar whose open, close, low and high all equal
                    // price, with volume used as the volume.
                    item.date = slot.date;
                    item.minutes = slot.minute;
                    item.ratio = slot.price;
                    item.key = IndexUtils.joinKey(item.date, (short) item.minutes);
                    Indicator.Bar bar = new Indicator.Bar();
                    bar.open = item.ratio;
                    bar.close = item.ratio;
                    bar.low = item.ratio;
                    bar.high = item.ratio;
                    bar.volume = slot.volume;
                    //存储日期数据
                    priceByKey.put(item.key, bar);

                    formulaChart.items.add(item);
                    //数据的索引key
                    indexByKey.put(item.key, formulaChart.items.size());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the formula ID as the item count; setIndexConfig uses this to choose the
        // indicator class.
        return formulaId;
    }

    @Override
    public String formatAxisLabel(int position) {
        return formulaName;
    }

    @Override
    public Indicator.Bar getBar(int date, int time) {
        return priceByKey.get(IndexUtils.joinKey(date, time));
    }

    @Override
    public double countBarsBetween(UPMarketIndexData left, UPMarketIndexData right) {
        if (left == null || right == null) {
            return 0;
        }
        String leftKey = IndexUtils.joinKey(left.date, left.minutes);
        String rightKey = IndexUtils.joinKey(right.date, right.minutes);
        // Returns 0 when either endpoint has no recorded position; otherwise the result is the
        // absolute difference of the two 1-based positions.
        if (!indexByKey.containsKey(leftKey) || !indexByKey.containsKey(rightKey)) {
            return 0;
        }
        int leftIndex = 0;
        int rightIndex = 0;
        try {
            Integer leftIndexInteger = indexByKey.get(leftKey);
            leftIndex = leftIndexInteger != null ? leftIndexInteger : 0;

            Integer rightIndexInteger = indexByKey.get(rightKey);
            rightIndex = rightIndexInteger != null ? rightIndexInteger : 0;
        } catch (Exception e) {
            // ignored
        }
        return Math.abs(leftIndex - rightIndex);
    }

    /**
     * 设置指标信息
     */
    public void setIndexConfig(IndexConfigInfo config) {
        // One formula ID gets the cost indicator class and every other ID gets the generic one.
        // Each call builds a new chart and registers it through addOverlay.
        if (getItemCount() == 1455) {
            formulaChart = new CostIndicator(context, FormulaIndexSeries.this, false);
        } else {
            formulaChart = new KLineIndexChart(context, FormulaIndexSeries.this, false);
        }
        formulaChart.setConfig(config);
        addOverlay(formulaChart);
    }

    @Override
    public void setSeriesWithSize(List<Zone> values, int x) {
        // Depends on formulaChart being set, which the constructor guarantees.
        formulaChart.onSignalsChanged(values, x);
    }

}
