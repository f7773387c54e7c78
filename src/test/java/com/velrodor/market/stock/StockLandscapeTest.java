/*
 * Robolectric tests, run in a landscape configuration, for the landscape stock screen and its chip
 * calculation. Some tests build the activity from an intent that carries a stock list, run the
 * main looper and then check its views. The others drive ChipCalculator directly and collect its
 * results through a Handler on the main looper, so the looper must be idled before any results
 * appear. idleFor keeps the looper and real time moving together while a test waits.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.market.chip.ChipCalculator;
import app.quote.model.Session2;
import chip.ChipBucket;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.market.network.QuotePeer;
import standin.StandInServers;

/** The stock detail in landscape, opened with the extras the portrait page's full-screen button sends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
public class StockLandscapeTest {

    /**
     * Wraps the code in a one-element "data" list with "default" 0, then runs the activity through
     * setup() so it is created, started and resumed before it is returned.
     */
    static MarketStockLandActivity open(String code) {
        Session2 stock = new Session2();
        stock.setCode = 1;
        stock.code = code;
        ArrayList<Session2> list = new ArrayList<>();
        list.add(stock);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockLandActivity.class)
                .putParcelableArrayListExtra("data", list)
                .putExtra("default", 0);
        return Robolectric.buildActivity(MarketStockLandActivity.class, intent).setup().get();
    }

    @Test
    public void dailyKLineShowsTheChipsComputedFromItsBars() throws Exception {
        StandInServers.startAll();
        try {
            app.hq.request.MarketInitManager.init(RuntimeEnvironment.getApplication());
            MarketStockLandActivity activity = open("600101");
            // Gives the freshly opened screen three seconds of looper time before the daily tab is
            // looked up.
            idleFor(3);
            View daily = StockDetailTabsTest.withText(activity.getWindow().getDecorView(), "日K");
            ((View) daily.getParent()).performClick();
            // Waits up to 20 seconds for chipAllAvg to exist and hold text. The loop also ends on
            // timeout, and the assertions below then fail.
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end && (activity.findViewById(R.id.chipAllAvg) == null
                    || ((TextView) activity.findViewById(R.id.chipAllAvg)).getText().length() == 0)) {
                idleFor(0);
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.chipLayout).getVisibility());
            // The range text has the form "low - high", so splitting on " - " gives the two
            // bounds. The average must lie between them, inclusive at both ends.
            String[] range = ((TextView) activity.findViewById(R.id.chipPriceRange)).getText().toString().split(" - ");
            double avg = Double.parseDouble(((TextView) activity.findViewById(R.id.chipAllAvg)).getText().toString());
            assertTrue(avg + " in " + range[0] + ".." + range[1], Double.parseDouble(range[0]) <= avg && avg <= Double.parseDouble(range[1]));
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    @Test
    public void chipRangeOfADayTradedAtOnePriceIsThatPrice() throws Exception {
        List<ChipBucket> chips = new ArrayList<>();
        // The callback adds each message's list to chips. It runs only while the main looper is
        // idled, which is why the loop below calls idleFor.
        ChipCalculator calculator = new ChipCalculator(new Handler(Looper.getMainLooper(), msg -> chips.addAll((List<ChipBucket>) msg.obj)));
        UPMarketKLineData bar = new UPMarketKLineData();
        bar.date = 20261215;
        // Open, high, low and close are all 10, so every percentile price of the day must also be
        // 10.
        bar.openPrice = bar.highPrice = bar.lowPrice = bar.closePrice = 10;
        bar.dealVol = 1000;
        bar.turnoverRate = 0.01f;
        calculator.submit(5, Collections.singletonList(bar));
        long end = System.currentTimeMillis() + 5_000;
        // Waits at most 5 seconds. If nothing arrives, chips.get(0) below throws instead of
        // asserting.
        while (chips.isEmpty() && System.currentTimeMillis() < end) {
            idleFor(0);
        }
        calculator.stop();
        ChipBucket day = chips.get(0);
        // the 90% and 70% ranges the chip panel shows
        assertEquals(10, day.price5, 0.001);
        assertEquals(10, day.price95, 0.001);
        assertEquals(10, day.price15, 0.001);
        assertEquals(10, day.price85, 0.001);
    }

    /** Daily bars traded all day at one price, dated from first on. */
    static List<UPMarketKLineData> flatBars(int first, double price) {
        List<UPMarketKLineData> bars = new ArrayList<>();
        // Makes 600 bars with consecutive integer dates, for example flatBars(1, 10) gives dates 1
        // to 600, all at price 10.
        for (int i = 0; i < 600; i++) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.date = first + i;
            bar.openPrice = bar.highPrice = bar.lowPrice = bar.closePrice = price;
            bar.dealVol = 1000;
            bar.turnoverRate = 0.01f;
            bars.add(bar);
        }
        return bars;
    }

    @Test
    public void chipsOfLongBarsOfAnotherAdjustModeOrStartCoverEveryBarWithItsOwnPrices() throws Exception {
        List<List<ChipBucket>> results = new ArrayList<>();
        ChipCalculator calculator = new ChipCalculator(new Handler(Looper.getMainLooper(), msg -> results.add((List<ChipBucket>) msg.obj)));
        // Three submissions produce three results, in order: dates 1 to 600 at 10, the same dates
        // at 20, and dates 1001 to 1600 at 20, which share no date with the second set.
        calculator.submit(0, flatBars(1, 10));
        // another adjust mode: the same dates at other prices; then bars of dates none of the last ones have
        calculator.submit(1, flatBars(1, 20));
        calculator.submit(1, flatBars(1001, 20));
        long end = System.currentTimeMillis() + 10_000;
        while (results.size() < 3 && System.currentTimeMillis() < end) {
            idleFor(0);
        }
        calculator.stop();
        // The second result needs one bucket per bar. Its last average cost must be 20, the only
        // price in that submission.
        assertEquals(600, results.get(1).size());
        assertEquals(20, results.get(1).get(599).avgCost, 0.001);
        assertEquals(600, results.get(2).size());
    }

    private static void idleFor(int seconds) throws InterruptedException {
        // Multiplying by 1000L keeps the arithmetic in long. The do-while still makes one pass for
        // idleFor(0): it advances the looper clock by 100 ms and sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void emptyWatchlistGroupClosesTheScreenWithoutACrash() {
        // An empty list with is_optional set. Only create() is run, and the activity must already
        // be finishing. destroy() then ends its lifecycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockLandActivity.class)
                .putParcelableArrayListExtra("data", new ArrayList<Session2>())
                .putExtra("is_optional", true);
        org.robolectric.android.controller.ActivityController<MarketStockLandActivity> screen =
                Robolectric.buildActivity(MarketStockLandActivity.class, intent).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void landscapeOpensWithTheStockAndItsButtons() {
        Session2 stock = new Session2();
        stock.setCode = 1;
        stock.code = "600101";
        stock.name = "青山银行";
        ArrayList<Session2> list = new ArrayList<>();
        list.add(stock);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockLandActivity.class)
                .putParcelableArrayListExtra("data", list)
                .putExtra("default", 0);
        MarketStockLandActivity activity = Robolectric.buildActivity(MarketStockLandActivity.class, intent).setup().get();
        // Runs the tasks still posted to the main looper, so the views checked below are filled in
        // first.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("600101", ((TextView) activity.findViewById(R.id.stock_code)).getText().toString());
        assertNotNull(activity.findViewById(R.id.stock_fullscreen_button));
        assertNotNull(activity.findViewById(R.id.stockTabHost));
    }
}
