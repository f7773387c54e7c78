/*
 * Robolectric tests of the stock screen's K-line and indicator charts. Most tests open the screen
 * through its link intent with openDailyKLine and poll the main looper with idleUntil until server
 * data has reached the chart. They then read private renderer and value lists by reflection and
 * check MA, MACD, DKX and their drawing against values recomputed here. The remaining tests build
 * single panes or indicators directly with MINUTE_HOST, minuteFormula and minutePoints and feed
 * them data by hand. MarketSettings choices and IndexManager's static state carry over from test
 * to test, which openDailyKLine and openDkx deal with.
 */
package app.chart3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chart2.ChartRenderer;
import app.chart5.BarIndicator;
import app.chart5.Indicator;
import app.indexchart.IndexChartView;
import app.indexchart.IndexManager;
import app.indexchart.KLineIndexChart;
import app.indexchart.FormulaIndexSeries;
import app.indexchart.MinuteIndexChart;
import app.quote.api.Schedule;
import app.quote.model.Session2;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.znz.goldfinger.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import index.config.BabIndicator;
import app.market.network.QuotePeer;
import standin.StandInServers;

/** The stock detail's daily K-line tab, fed by the stand-in quote server, as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class StockKLineChartTest {

    @Before
    public void startServers() {
        // Starts all the servers the screens talk to before each test opens anything.
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        // Stops them again after each test.
        QuotePeer.stopStandIns();
    }

    /**
     * Polls done for up to 20 seconds of real time. Each round runs 100 ms of the main looper's
     * pending work, then sleeps 20 ms so that background threads can deliver. On timeout it simply
     * returns, so the caller's next assertion reports the failure.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static View withText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first with children in index order. The first match wins, and null
        // means nothing matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the stock by link, picks the 日K tab and returns the chart once bars have arrived. */
    static UPMarketUIStockTrendView openDailyKLine(String code) throws Exception {
        // The link's query names the stock by market 1 and its code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockActivity.class)
                .setData(Uri.parse("velrodor://market/stock?setcode=1&code=" + code));
        // setup drives the activity through create, start, resume and visible before the test goes
        // on.
        Activity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        // Waits until the 日K tab text exists. The click then goes to the text's parent view, not
        // to the TextView itself.
        idleUntil(() -> withText(activity.getWindow().getDecorView(), "日K") != null);
        ((View) withText(activity.getWindow().getDecorView(), "日K").getParent()).performClick();
        // the screen opens on the tab last chosen (an earlier test's 60分): let the switch to 日K take place
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array, so the lambda can store the view it finds.
        UPMarketUIStockTrendView[] chart = new UPMarketUIStockTrendView[1];
        idleUntil(() -> {
            chart[0] = activity.findViewById(R.id.trendView);
            // The trend view can exist before its bars do; an empty main item list means the
            // K-line data has not arrived yet.
            return chart[0] != null && !chart[0].getMainRender().itemList.isEmpty();
        });
        return chart[0];
    }

    @SuppressWarnings("unchecked")
    static List<ChartRenderer<?>> renders(UPMarketUIStockTrendView chart) throws Exception {
        // renders is private in the chart view, so it is read by reflection. The index-based
        // lookups in the tests depend on its order.
        Field field = UPMarketUIStockTrendView.class.getDeclaredField("renders");
        field.setAccessible(true);
        return (List<ChartRenderer<?>>) field.get(chart);
    }

    @Test
    public void dailyBarsReachTheChartAndMaAndMacdAreComputedFromThem() throws Exception {
        // With two sub-charts set, the test expects the renderer at index 2 to be the MACD chart.
        MarketSettings.setViceIndexNumber(RuntimeEnvironment.getApplication(), true, 2);
        UPMarketUIStockTrendView chart = openDailyKLine("600101");

        List<KLineChart.Candle> bars = ((KLineChart) chart.getMainRender()).itemList;
        // More than 30 bars, so the 5-bar mean and the exponential averages below have enough
        // history.
        assertTrue("bars: " + bars.size(), bars.size() > 30);
        KLineChart.Candle last = bars.get(bars.size() - 1);
        double sum = 0;
        for (int i = bars.size() - 5; i < bars.size(); i++) {
            sum += bars.get(i).closePrice;
        }
        // ma1 must equal the plain mean of the last five closes. Example: closes 10, 11, 12, 13
        // and 14 give 12.
        assertEquals("MA5 of the last bar", sum / 5, last.ma1, 1e-6);

        ChartRenderer<?> vice = renders(chart).get(2);
        assertTrue(vice.getClass().getName(), vice instanceof MacdChart);
        // Recomputes MACD. Both EMAs start at the first close and DEA starts at 0. Each later bar
        // weights the close by 2/13 for the fast EMA and 2/27 for the slow one, and weights DIF =
        // fast − slow by 2/10 for DEA. Example: first close 10, second close 13 gives fast = (26 +
        // 110) / 13 ≈ 10.46.
        double fast = bars.get(0).closePrice;
        double slow = fast;
        double dea = 0;
        for (int i = 1; i < bars.size(); i++) {
            double close = bars.get(i).closePrice;
            fast = (2 * close + 11 * fast) / 13;
            slow = (2 * close + 25 * slow) / 27;
            dea = (2 * (fast - slow) + 8 * dea) / 10;
        }
        List<MacdChart.MacdEntry> macd = ((MacdChart) vice).itemList;
        // There must be one MACD entry per bar, and the last entry's DIF and DEA must match to
        // 1e-9.
        assertEquals(bars.size(), macd.size());
        assertEquals("DIF", fast - slow, macd.get(macd.size() - 1).dif, 1e-9);
        assertEquals("DEA", dea, macd.get(macd.size() - 1).dea, 1e-9);
    }

    /** Opens 600101's 日K with the server indicator DKX in the sub-chart; returns the chart once DKX's values arrived. */
    static UPMarketUIStockTrendView openDkx() throws Exception {
        // the index manager of an earlier test's application is started again for this one
        Field initialized = IndexManager.class.getDeclaredField("sInitialized");
        // sInitialized is a private static flag. Clearing it makes init run again for this test's
        // application.
        initialized.setAccessible(true);
        initialized.set(null, false);
        IndexManager.init(RuntimeEnvironment.getApplication());
        // Waits until formula 9001 is among the selected ids for stock 600101 of market 1, which
        // shows that the indicator list has loaded.
        idleUntil(() -> IndexManager.getSelectedIds(1, false, new Session2(1, "600101")).contains(9001));
        MarketSettings.setViceIndexNumber(RuntimeEnvironment.getApplication(), true, 1);
        // Sets one sub-chart and selects 9001 for it before the screen opens, so the screen builds
        // the DKX pane.
        MarketSettings.setIndexCurrentId(RuntimeEnvironment.getApplication(), false, 0, true, 9001);
        UPMarketUIStockTrendView chart = openDailyKLine("600101");
        // The value list is fetched once and then polled. The wait below only works if the chart
        // fills that same list object.
        List<UPMarketIndexData> data = dkxValues(dkxChart(chart));
        idleUntil(() -> !data.isEmpty());
        return chart;
    }

    /** The server indicator's sub-chart among the chart's renderers. */
    static IndexChartView dkxChart(UPMarketUIStockTrendView chart) throws Exception {
        IndexChartView dkx = null;
        for (ChartRenderer<?> render : renders(chart)) {
            // Keeps the last IndexChartView in render order; the assertion below fails if there is
            // none.
            dkx = render instanceof IndexChartView ? (IndexChartView) render : dkx;
        }
        assertTrue("no server indicator chart", dkx != null);
        return dkx;
    }

    @SuppressWarnings("unchecked")
    static List<UPMarketIndexData> dkxValues(IndexChartView dkx) throws Exception {
        // Reads two private fields: formulaChart of the IndexChartView, then dataList of that
        // chart. The cast assumes formulaChart is a KLineIndexChart.
        Field field = IndexChartView.class.getDeclaredField("formulaChart");
        field.setAccessible(true);
        Field values = app.indexchart.KLineIndexChart.class.getDeclaredField("dataList");
        values.setAccessible(true);
        return (List<UPMarketIndexData>) values.get(field.get(dkx));
    }

    /** The sub-chart's legend at its last bar reads each line's name with its value there. */
    static void assertLegendOfLastBar(IndexChartView dkx) throws Exception {
        Field field = IndexChartView.class.getDeclaredField("formulaChart");
        field.setAccessible(true);
        List<UPMarketIndexData> data = dkxValues(dkx);
        // otherData of the last value maps each line's name to its value at that bar.
        Map<String, Double> last = data.get(data.size() - 1).otherData;
        // The expected labels use two decimals, e.g. DKX 12.3456 reads "DKX:12.35". String.format
        // uses the default locale.
        assertArrayEquals(new String[]{String.format("DKX:%.2f", last.get("DKX")), String.format("MADKX:%.2f", last.get("MADKX"))},
                ((KLineIndexChart) field.get(dkx)).getLabels(dkx.itemList.size() - 1, 2).labels);
    }

    @Test
    public void serverIndicatorTakesTheStandInsValuesForTheBars() throws Exception {
        UPMarketUIStockTrendView chart = openDkx();
        List<UPMarketIndexData> data = dkxValues(dkxChart(chart));
        List<KLineChart.Candle> bars = ((KLineChart) chart.getMainRender()).itemList;
        UPMarketIndexData last = data.get(data.size() - 1);
        // The last DKX value must belong to the same date as the last bar.
        assertEquals(bars.get(bars.size() - 1).date, last.date);
        double sum = 0;
        for (int k = 0; k < 20; k++) {
            KLineChart.Candle bar = bars.get(bars.size() - 1 - k);
            // Recomputes DKX from each bar's mid price (3·close + low + open + high) / 6. The
            // newest bar is weighted 20, down to 1 for the twentieth bar back, and 210 = 1 + 2 + …
            // + 20. Example: if every mid price is 10, the sum is 2100 and DKX is 10.
            sum += (20 - k) * (3 * bar.closePrice + bar.lowPrice + bar.openPrice + bar.highPrice) / 6;
        }
        assertEquals("DKX", sum / 210, last.otherData.get("DKX"), 1e-3);
    }

    @Test
    public void dkxDrawsItsTwoLinesUnlockedOnAnAxisOfItsValues() throws Exception {
        UPMarketUIStockTrendView chart = openDkx();
        IndexChartView dkx = dkxChart(chart);
        List<UPMarketIndexData> data = dkxValues(dkx);
        Set<Integer> lineColors = new HashSet<>();
        List<String> texts = new ArrayList<>();
        // Records the paint color of each line and every drawn text instead of drawing anything.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineColors.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        // as the trend view draws a chart's body and then its lock, if any
        dkx.drawMain(canvas, new Paint(), dkx.graphRect.width() - 2, dkx.graphRect.height() - 2);
        dkx.drawOverlayIfNeeded(canvas, new Paint(), dkx.graphRect.width() - 2, dkx.graphRect.height() - 2);
        // The two colors are the ones set for the DKX and MADKX lines. The text check confirms
        // that no lock text was drawn over the pane.
        assertTrue("DKX line", lineColors.contains(Color.parseColor("#E8A33D")));
        assertTrue("MADKX line", lineColors.contains(Color.parseColor("#3D7BE8")));
        assertFalse(texts.toString(), texts.contains("开通权限后查看"));
        // The axis must be non-empty and lie within the range of the DKX values themselves.
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (UPMarketIndexData d : data) {
            low = Math.min(low, d.otherData.get("DKX"));
            high = Math.max(high, d.otherData.get("DKX"));
        }
        assertTrue(dkx.minValue + " .. " + dkx.maxValue, low <= dkx.minValue && dkx.minValue < dkx.maxValue && dkx.maxValue <= high);
        assertLegendOfLastBar(dkx);
        // 60分 (更多 in 日K's tab row): a new chart whose DKX values come in the minute list
        View root = chart.getRootView();
        ((View) withText((View) withText(root, "日K").getParent().getParent(), "更多").getParent()).performClick();
        // The 60分 entry sits in the popup that 更多 opens, so the most recent popup window is
        // searched for it.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "60分").performClick();
        // The wait ends once the main render holds a bar with nonzero minutes, which the daily
        // bars never do.
        idleUntil(() -> ((KLineChart) ((UPMarketUIStockTrendView) root.findViewById(R.id.trendView)).getMainRender()).itemList.stream().anyMatch(c -> c.minutes != 0));
        KLineChart hours = (KLineChart) ((UPMarketUIStockTrendView) root.findViewById(R.id.trendView)).getMainRender();
        // The item text from index 6 onward is taken as the bar's time. Because the times are
        // collected as a set, every day's bars must fall on these four times only.
        assertEquals(Set.of("10:30", "11:30", "14:00", "15:00"), hours.itemList.stream().map(c -> hours.getItemText(c).substring(6)).collect(Collectors.toSet()));
        // The chart is looked up again from the root, because switching the period builds a new
        // chart.
        IndexChartView minute = dkxChart(root.findViewById(R.id.trendView));
        // Waits until the 60-minute DKX values have widened the axis.
        idleUntil(() -> minute.minValue < minute.maxValue);
        assertTrue("60分 axis " + minute.minValue + " .. " + minute.maxValue, minute.minValue < minute.maxValue);
        assertLegendOfLastBar(minute);
    }

    @Test
    public void chartSettingsListDkxAmongTheSubChartIndicators() throws Exception {
        View root = openDkx().getRootView();
        // The settings button starts another activity. Robolectric only records the intent, so the
        // test builds that activity itself from the intent's class name.
        root.findViewById(R.id.fl_k_setting).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                .asSubclass(Activity.class), opened).setup().get();
        assertTrue("DKX listed", withText(settings.getWindow().getDecorView(), "DKX") != null);
        assertTrue("MACD listed", withText(settings.getWindow().getDecorView(), "MACD") != null);
    }

    /** Daily bars of a stock whose close rises by 1% a day from 10. */
    static List<UPMarketKLineData> risingBars(int count) {
        // Example: bar 0 closes at 10, with open 9.95, high 10.05 and low 9.9; bar 1 closes at
        // 10.1. Dates and times keep their default values.
        List<UPMarketKLineData> bars = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.closePrice = 10 * Math.pow(1.01, i);
            bar.openPrice = bar.closePrice - 0.05;
            bar.highPrice = bar.closePrice + 0.05;
            bar.lowPrice = bar.openPrice - 0.05;
            bars.add(bar);
        }
        return bars;
    }

    @Test
    public void macdOfARisingStockIsDrawnInsideItsChart() throws Exception {
        MarketSettings.setViceIndexNumber(RuntimeEnvironment.getApplication(), true, 2);
        MacdChart macd = (MacdChart) renders(openDailyKLine("600101")).get(2);
        // Feeds 100 rising bars straight into the MACD chart in place of the server's bars.
        macd.onKLineDataLoaded(0, risingBars(100));
        // the last 60 bars on screen: every MACD value there is above zero
        macd.onScaleChanged(40, 100, 1f);
        List<Float> ys = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                ys.add(startY);
                ys.add(stopY);
            }
        };
        // Every y of every line must fall within the 200-pixel height, allowing 0.01 for rounding.
        macd.drawMainSeries(canvas, new Paint(), 600, 200);
        assertFalse(ys.isEmpty());
        for (float y : ys) {
            assertTrue("y " + y + " outside 0..200", y >= -0.01f && y <= 200.01f);
        }
    }

    @Test
    public void serverIndicatorBarsStartAtTheChartsLeftOffsetAsItsCandlesDo() {
        IndexDrawlineItem item = new IndexDrawlineItem();
        item.value = new IndexField(0, "VOL", "VOL");
        Indicator.IndicatorCallback callback = new Indicator.IndicatorCallback() {
            public int getStartIndex() { return 0; }
            public int getEndIndex() { return 10; }
            public double getScale() { return 100; }
            public float getItemWidth() { return 2; }
            public Indicator.Bar getBar(int date, int minutes) { return null; }
            // a minute chart with its auction part in front
            public int getLeftOffset() { return 30; }
            public double countBarsBetween(UPMarketIndexData currData, UPMarketIndexData prevDayData) { return 0; }
        };
        UPMarketIndexData data = new UPMarketIndexData();
        data.otherData = Map.of("VOL", 40.0);
        Indicator.RenderParams params = new Indicator.RenderParams();
        params.pixelScale = 10;
        params.baseValue = 1;
        List<Float> xs = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                xs.add(startX);
            }
        };
        // Draws bar index 3 with VOL 40, pixelScale 10 and baseValue 1. Exactly one drawLine is
        // expected, at x = 30 + 30 + 6 = 66.
        new BarIndicator(RuntimeEnvironment.getApplication(), item, callback).draw(canvas, new Paint(), 3, params, data);
        // the fourth slot's centre: the left offset, three slots and half of (slot + gap)
        assertEquals(List.of(30 + 3 * 10 + 6f), xs);
    }

    @Test
    public void cciOfANewStockWithFewBarsShowsNoneOfTheLastStocksValues() throws Exception {
        CciChart cci = new CciChart(RuntimeEnvironment.getApplication(), openDailyKLine("600101"), 0);
        // The first load of 100 bars fills the CCI values, so the later, shorter load has old
        // values it could keep.
        cci.onKLineDataLoaded(0, risingBars(100));
        // a stock listed five days ago: fewer bars than the CCI period
        cci.onKLineDataLoaded(0, risingBars(5));
        // Five bars give five slots, and each must be null rather than a value left over from the
        // first load.
        assertEquals(5, cci.itemList.size());
        assertTrue(cci.itemList.stream().allMatch(p -> p == null));
    }

    /** The intraday chart as the host of a minute indicator pane. */
    static final ChartRenderer.ChartCallback MINUTE_HOST = new ChartRenderer.ChartCallback() {
        // Answers for a bare host: no touch (x is −1), no chips, settings or interval stats, and a
        // precision of 2. Changes to max and min are ignored.
        public float getTouchX() { return -1; }
        public boolean isAnyEnabled() { return false; }
        public boolean isSupportedChip() { return false; }
        public void onMaxMinChanged(double min, double max, int count) { }
        public boolean supportChip() { return false; }
        public boolean supportSettings() { return false; }
        public boolean supportIntervalStats() { return false; }
        public int getPrecise() { return 2; }
    };

    /** A minute sub-chart formula drawing its field DKX as a line. */
    static IndexConfigInfo minuteFormula(int id) {
        // id is the formula id that the pane answers to. The line's kind, condition, color, width
        // and its DKX field are fixed here, and tests replace the condition where they need to.
        IndexDescInfo desc = new IndexDescInfo();
        desc.formulaID = id;
        desc.name = "DKX";
        IndexDrawlineItem line = new IndexDrawlineItem();
        line.func = 1;
        line.condition = new IndexField(1, "1", "");
        line.color = "#E8A33D";
        line.width = 1;
        line.value = new IndexField(0, "DKX", "DKX");
        return new IndexConfigInfo(desc, new IndexDrawlineItem[]{line});
    }

    /** One day's minute points from 9:30 with these prices and volumes. */
    static List<Schedule> minutePoints(double[] prices, long[] volumes) {
        // Builds one Schedule with one slot per price, all on the same day. Slot i is at minute
        // 570 + i, i.e. i minutes after 9:30. volumes must have at least as many entries as
        // prices.
        Schedule day = new Schedule();
        day.slots = new Schedule.Slot[prices.length];
        for (int i = 0; i < prices.length; i++) {
            day.slots[i] = new Schedule.Slot();
            day.slots[i].date = 20261217;
            day.slots[i].minute = (short) (570 + i);
            day.slots[i].price = prices[i];
            day.slots[i].volume = volumes[i];
        }
        return List.of(day);
    }

    @SuppressWarnings("unchecked")
    static List<UPMarketIndexData> paneValues(MinuteIndexChart pane) throws Exception {
        // dataList is private, so the values the pane keeps are read by reflection.
        Field field = MinuteIndexChart.class.getDeclaredField("dataList");
        field.setAccessible(true);
        return (List<UPMarketIndexData>) field.get(pane);
    }

    /** DKX 1, 2 and 3 at the first three minutes of the session. */
    private static List<UPMarketIndexData> risingDkx() {
        // Minutes 570, 571 and 572 match the first three slots of minutePoints, so each value
        // lines up with a price point.
        List<UPMarketIndexData> values = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UPMarketIndexData value = new UPMarketIndexData();
            value.date = 20261217;
            value.minutes = (short) (570 + i);
            value.otherData = Map.of("DKX", 1.0 + i);
            values.add(value);
        }
        return values;
    }

    @Test
    public void minuteFormulaPaneKeepsItsValuesUprightWhenAnotherFormulasDataArrives() throws Exception {
        MinuteIndexChart pane = new MinuteIndexChart(RuntimeEnvironment.getApplication(), MINUTE_HOST, minuteFormula(9001));
        pane.setData(1, minutePoints(new double[]{10, 10.1, 10.2}, new long[]{100, 100, 100}));
        List<UPMarketIndexData> values = risingDkx();
        // Hands the pane its values under its own id, 9001.
        pane.isIndexMatch(9001, values);
        // a rising DKX: its highest value at the pane's top, its lowest at the bottom
        assertEquals(3, pane.maxValue, 1e-9);
        assertEquals(1, pane.minValue, 1e-9);
        // the intraday screen hands every formula's values (here the price line's, none) to each pane
        pane.isIndexMatch(1, null);
        // After a call for another id with null, the pane must still hold a list equal to the one
        // delivered for 9001.
        assertEquals(values, paneValues(pane));
    }

    @Test
    public void minuteFormulaLineShowsWhereItsConditionWithAnArithmeticTermHolds() throws Exception {
        IndexConfigInfo formula = minuteFormula(9001);
        // DKX drawn only where it is above the price less 9
        formula.vDrawItem[0].condition = new IndexField(2, "DKX>C-9", "");
        MinuteIndexChart pane = new MinuteIndexChart(RuntimeEnvironment.getApplication(), MINUTE_HOST, formula);
        // four minutes of prices; DKX has come for the first three
        pane.setData(1, minutePoints(new double[]{10, 10.1, 10.2, 10.3}, new long[]{100, 100, 100, 100}));
        List<UPMarketIndexData> values = risingDkx();
        // Worked through: C − 9 is 1, 1.1 and 1.2 for the first three minutes. DKX 1 is not above
        // 1, so the first minute is hidden.
        pane.isIndexMatch(9001, values);
        // DKX 2 and 3 are above 1.1 and 1.2: the line shows there, and the pane's axis spans them
        assertEquals(3, pane.maxValue, 1e-9);
        assertEquals(2, pane.minValue, 1e-9);
        List<Float> segments = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                if (paint.getColor() == Color.parseColor("#E8A33D")) {
                    segments.add(startX);
                }
            }
        };
        // one segment, from DKX 2 to DKX 3; the fourth minute, whose DKX has not come, shows none
        pane.drawContent(canvas, new Paint(), 600, 200);
        // Only lines in the DKX color are counted, so grid and price lines do not change the
        // count.
        assertEquals(1, segments.size());
    }

    @Test
    public void intradayFormulaOverlayWidensThePriceAxisToItsHighestValue() {
        FormulaIndexSeries chart = new FormulaIndexSeries(RuntimeEnvironment.getApplication(), MINUTE_HOST, 1000, minuteFormula(9003));
        List<Schedule> prices = minutePoints(new double[]{10, 10.1, 10.2}, new long[]{100, 100, 100});
        // The order is prices first, then the formula values for id 9003, then prices again.
        // maxValue is read only after the second setData.
        chart.setData(1, prices);
        List<UPMarketIndexData> values = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UPMarketIndexData value = new UPMarketIndexData();
            value.date = 20261217;
            value.minutes = (short) (570 + i);
            value.otherData = Map.of("DKX", 10.5 + 0.1 * i);
            values.add(value);
        }
        chart.isIndexMatch(9003, values);
        chart.setData(1, prices);
        // the overlay's DKX tops out at 10.7, above every price
        assertEquals(10.7, chart.maxValue, 1e-9);
    }

    @Test
    public void babSignalsDayOnARiseWithRisingVolume() throws Exception {
        BabIndicator bab = new BabIndicator(RuntimeEnvironment.getApplication(), MINUTE_HOST, minuteFormula(9002));
        // settings, holding the day's reference, high, low and current prices, is filled in before
        // setData is called.
        bab.settings = new Session2(1, "600101");
        bab.settings.refPrice = 10;
        bab.settings.highPrice = 10.2;
        bab.settings.lowPrice = 9.8;
        bab.settings.nowPrice = 10;
        // closes 9.8, 9.8, 9.9, 10.0: the last rises over three bars to the day's high, on the day's biggest volume
        bab.setData(1, minutePoints(new double[]{9.8, 9.8, 9.9, 10.0}, new long[]{100, 100, 1000, 1000}));
        List<UPMarketIndexData> values = paneValues(bab);
        // DAY must be exactly 1.0 at the fourth point and exactly 0.0 at the third, even though
        // the third also rises on volume 1000. A delta of 0 requires exact values.
        assertEquals(1.0, values.get(3).otherData.get("DAY"), 0);
        assertEquals(0.0, values.get(2).otherData.get("DAY"), 0);
    }
}
