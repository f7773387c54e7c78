/*
 * Draws a K-line chart with formula indicators on top and answers their data requests through
 * IndicatorCallback. When K-line data loads, each bar is stored by its joined date/minutes key,
 * together with its 1-based position. The indicators read these back through getBar and
 * countBarsBetween. The main indicator comes from the constructor's config, and an optional second
 * one comes from setIndexConfig. isIndexMatch sends incoming index data to each indicator by
 * comparing the request ID with either activeFormulaId or getItemCount().
 */
package app.indexchart;

import android.content.Context;
import android.text.TextUtils;

import app.chart2.BaseIndexChart;
import app.chart2.ChartRenderer;
import app.chart5.Indicator;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import index.config.BbiIndicator;
import index.config.CompositeIndicator;
import index.config.ExpIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公式指标K线图表
 */
public class FormulaIndexChart extends MarkerKLineChart implements Indicator.IndicatorCallback {

    /**
     * 公式ID
     */
    private int formulaId;
    /**
     * 公式名称
     */
    private String formulaName;

    /**
     * K线指标
     */
    private final KLineIndexChart mainFormulaChart;

    /**
     * 记录公式指标的价格数据
     */
    private final Map<String, Indicator.Bar> priceByKey = new HashMap<>();
    /**
     * 公式X轴时间索引
     */
    private final HashMap<String, Integer> indexByKey = new HashMap<>();

    /**
     * 公式指标
     */
    private KLineIndexChart activeFormulaChart;

    /**
     * 当前激活指标ID
     */
    private int activeFormulaId;

    public FormulaIndexChart(Context context, ChartRenderer.ChartCallback callback, int width, int height, int type) {
        this(context, callback, width, height, type, null);
    }

    /**
     * When config is null, formulaId stays 0 and formulaName stays null, so no main formula chart
     * is created and the base chart's item count and labels are used.
     */
    public FormulaIndexChart(Context context, ChartRenderer.ChartCallback callback, int width, int height, int type, IndexConfigInfo config) {
        super(context, callback, width, height, type);
        if (config != null) {
            IndexDescInfo indexDescInfo = config.indexDescInfo;
            formulaId = indexDescInfo.formulaID;
            formulaName = indexDescInfo.name;
        }

        mainFormulaChart = createFormulaChart(context, formulaId);
        if (mainFormulaChart != null) {
            mainFormulaChart.setConfig(config);
        }
    }

    /**
     * 传入公式ID, 创建一个K线公式图表
     */
    private KLineIndexChart createFormulaChart(Context context, int index) {
        // Three specific formula IDs get their own indicator classes. Any other positive ID gets
        // the generic KLineIndexChart, and an ID of zero or less gets null, which callers must
        // check.
        if (index == 1474) {
            return new CompositeIndicator(context, this, index);
        } else if (index == 1477) {
            return new BbiIndicator(context, this, index);
        } else if (index == 1478) {
            return new ExpIndicator(context, this, index);
        }
        // 其他有效公式ID使用通用的K线公式图表
        else if (index > 0) {
            return new KLineIndexChart(context, this, true);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // With a positive formulaId, the item count is the formula ID itself; isIndexMatch
        // compares request IDs against this value.
        return formulaId <= 0 ? super.getItemCount() : formulaId;
    }

    @Override
    public String formatAxisLabel(int position) {
        return !TextUtils.isEmpty(formulaName) ? formulaName : super.formatAxisLabel(position);
    }

    @Override
    public ChartRenderer.ItemData getDataAt(int position) {
        ChartRenderer.ItemData itemData = super.getDataAt(position);
        // Adds the main formula chart's market data for this item's date and time to the base
        // item; items stay unchanged when there is no main chart.
        if (itemData != null && mainFormulaChart != null) {
            itemData.indexData = mainFormulaChart.getMarketData(itemData.date, itemData.time);
        }
        return itemData;
    }

    @Override
    public ArrayList<BaseIndexChart> createExtraIndicators() {
        // Holds at most two entries, the main chart first and then the active one, and leaves out
        // whichever is null.
        ArrayList<BaseIndexChart> items = new ArrayList<BaseIndexChart>(2);
        if (mainFormulaChart != null) {
            items.add(mainFormulaChart);
        }
        if (activeFormulaChart != null) {
            items.add(activeFormulaChart);
        }
        return items;
    }

    @Override
    public Indicator.Bar getBar(int date, int minutes) {
        // Returns null when no loaded bar has this date/minutes key.
        return priceByKey.get(IndexUtils.joinKey(date, minutes));
    }

    @Override
    public double countBarsBetween(UPMarketIndexData left, UPMarketIndexData right) {
        if (left == null || right == null) {
            return 0;
        }
        String leftKey = IndexUtils.joinKey(left.date, left.minutes);
        String rightKey = IndexUtils.joinKey(right.date, right.minutes);
        // Returns 0 when either endpoint is not among the loaded bars.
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
        // Stored positions are 1-based list positions, so bars loaded at indexes 2 and 7 map to 3
        // and 8, giving a distance of 5.
        return Math.abs(leftIndex - rightIndex);
    }

    /**
     * Index通用参数
     */
    public void setIndexConfig(IndexConfigInfo config) {
        // config.indexDescInfo must be non-null. Each call replaces activeFormulaChart; when the
        // ID yields no chart, it becomes null and activeFormulaId keeps its earlier value.
        if (config != null) {
            activeFormulaChart = createFormulaChart(context, config.indexDescInfo.formulaID);
            if (activeFormulaChart != null) {
                activeFormulaChart.setConfig(config);
                // The extra indicator starts disabled and is only given its ID when it exists.
                activeFormulaChart.setEnabled(false);
                activeFormulaId = config.indexDescInfo.formulaID;
                addFlags(flags);
            }
        }
    }

    @Override
    public void onKLineDataLoaded(int requestId, List<UPMarketKLineData> data) {
        if (data != null) {
            // Both maps are rebuilt only for non-null data; null data keeps the previous bars but
            // is still passed to the superclass.
            priceByKey.clear();
            indexByKey.clear();
            for (int i = 0; i < data.size(); i++) {
                String formulaKey = IndexUtils.joinKey(data.get(i).date, data.get(i).minutes);
                Indicator.Bar bar = new Indicator.Bar();
                bar.open = data.get(i).openPrice;
                bar.close = data.get(i).closePrice;
                bar.low = data.get(i).lowPrice;
                bar.high = data.get(i).highPrice;
                bar.volume = data.get(i).dealVol;
                priceByKey.put(formulaKey, bar);
                // Positions are stored as i + 1, so the first bar is 1.
                indexByKey.put(formulaKey, i + 1);
            }
        }
        super.onKLineDataLoaded(requestId, data);

        trimItems(30);
    }

    @Override
    public boolean isIndexMatch(int requestId, List<UPMarketIndexData> data) {
        // The active chart only takes data whose request ID equals activeFormulaId. Every other
        // indicator takes data whose request ID equals getItemCount(). The method resets state and
        // returns true even when nothing matched.
        for (BaseIndexChart indicator : indicators) {
            if (indicator == activeFormulaChart) {
                if (requestId == activeFormulaId) {
                    indicator.setIndexData(data);
                }
            } else {
                if (requestId == getItemCount()) {
                    indicator.setIndexData(data);
                }
            }
        }
        onResetState();
        return true;
    }

}
