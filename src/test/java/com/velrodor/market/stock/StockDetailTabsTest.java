/*
 * Opens MarketStockActivity from a market/stock link with setcode and code query parameters, or
 * hosts its fragments and views directly, and checks what the tabs, charts and quote panels show.
 * Before each test any earlier quote engine is forgotten and StandInServers.startAll starts the
 * servers; QuotePeer.stopStandIns runs after. Tests poll with idleUntil, which advances the main
 * looper and sleeps briefly so replies can land, and they find views through depth-first tree
 * walks. Tests that set the time system property or a MarketSettings value reset it in a finally
 * block so it does not leak into later tests.
 */
package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrodor.common.util.ChangeFormatUtil;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.market.network.QuotePeer;
import app.quote.api.Schedule;
import standin.StandInServers;

/** The stock detail opened by link, with the stand-in servers answering. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTabsTest {

    /**
     * The engine is forgotten before the servers start.
     */
    @Before
    public void startServers() throws Exception {
        // a quote engine left by an earlier class may still ask a test peer that is gone
        QuotePeer.forgetEngine();
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        QuotePeer.stopStandIns();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 s of wall time; each pass advances the main looper 100 ms and sleeps
        // 20 ms so replies can arrive between passes. It returns quietly on timeout, and the
        // assertion after it reports the failure.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Activity open(String setCode, String code) {
        // The query carries setcode and code as given, e.g. setcode "1" and code "600101".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockActivity.class)
                .setData(Uri.parse("velrodor://market/stock?setcode=" + setCode + "&code=" + code));
        // setup() runs create, start and resume, so each test starts with the screen resumed.
        return Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
    }

    /**
     * Pre-order walk: a matching TextView is added before its children are visited, so out lists
     * matches in tree order; other view types with the id are ignored.
     */
    static void collect(View view, int id, List<TextView> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void linkWhoseCurrentIsPastItsStocksClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockActivity.class)
                .setData(Uri.parse("velrodor://market/stock?setcode=1_0&code=600101_000707&current=2"));
        // Only create() runs: two underscore-joined codes with current=2 must make the activity
        // finish at once.
        assertTrue(Robolectric.buildActivity(MarketStockActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void indexConstituentsShowTheirChangeRatio() throws Exception {
        Activity activity = open("1", "000001");
        List<TextView> changes = new ArrayList<>();
        idleUntil(() -> {
            changes.clear();
            collect(activity.getWindow().getDecorView(), R.id.textColumn4, changes);
            return !changes.isEmpty();
        });
        assertTrue("no constituent rows", !changes.isEmpty());
        for (TextView change : changes) {
            // The pattern takes an optional sign, digits, a point, exactly two digits and %, e.g.
            // "+1.23%" or "0.00%".
            assertTrue(change.getText().toString(), change.getText().toString().matches("[+-]?\\d+\\.\\d\\d%"));
        }
    }

    @Test
    public void indexNewsTabListsTheNewsNamingTheIndex() throws Exception {
        Activity activity = open("1", "000001");
        // tapWhenShown waits for the 新闻 text and clicks its nearest clickable ancestor.
        tapWhenShown(activity, "新闻");
        List<TextView> titles = new ArrayList<>();
        idleUntil(() -> {
            titles.clear();
            collect(activity.getWindow().getDecorView(), R.id.newsTitleView, titles);
            return !titles.isEmpty();
        });
        // The first collected title is the first newsTitleView in tree order.
        assertEquals("上证指数放量站上年线 市场情绪回暖", titles.get(0).getText().toString());
    }

    @Test
    public void moreHandicapTitlesNameTheirFields() throws Exception {
        Activity activity = open("1", "600101");
        // "--" is the unfilled price; once now_price shows anything else the quote has arrived and
        // the handicap area is clicked.
        idleUntil(() -> !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        activity.findViewById(R.id.handicap_content).performClick();
        // ShadowDialog.getLatestDialog gives the most recent dialog, so the sheet is whatever the
        // click opened.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<TextView> titles = new ArrayList<>();
        idleUntil(() -> {
            titles.clear();
            // Titles are read from the dialog's own window, since the sheet is not in the
            // activity's view tree.
            collect(sheet.getWindow().getDecorView(), R.id.ej, titles);
            return !titles.isEmpty();
        });
        List<String> texts = new ArrayList<>();
        for (TextView title : titles) {
            texts.add(title.getText().toString());
        }
        assertEquals("最高", texts.get(0));
        assertTrue(texts.toString(), texts.contains("涨停") && texts.contains("跌停") && texts.contains("换手率"));
    }

    @Test
    public void blockStocksTabListsTheBlocksMembers() throws Exception {
        Activity activity = open("1", "BK0001");
        // A one-element array lets the lambda store the found tab, since a lambda may only capture
        // effectively final locals.
        View[] tab = new View[1];
        idleUntil(() -> (tab[0] = withText(activity.getWindow().getDecorView(), "板块个股")) != null);
        tab[0].performClick();
        List<TextView> names = new ArrayList<>();
        idleUntil(() -> {
            names.clear();
            collect(activity.getWindow().getDecorView(), R.id.nameText, names);
            // Exactly two names must appear, the block's two members.
            return names.size() == 2;
        });
        List<String> texts = new ArrayList<>();
        for (TextView name : names) {
            texts.add(name.getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("青山银行") && texts.contains("天衡证券"));
    }

    @Test
    public void blockConstituentsSortByTheTappedMarketValue() throws Exception {
        Activity activity = open("1", "BK0005");
        List<TextView> names = new ArrayList<>();
        idleUntil(() -> {
            names.clear();
            collect(activity.getWindow().getDecorView(), R.id.nameView, names);
            // All four constituents are on screen before the heading is clicked, so any later
            // order comes from the sort.
            return names.size() == 4;
        });
        // withText searches only the title row and needs the whole text to match, so a list cell
        // with the same text is not clicked.
        withText(activity.findViewById(R.id.fixed_column_title), "总市值").performClick();
        // total shares times the close: 1701.00亿, 550.83亿, 208.80亿, 122.23亿
        List<String> byMarketValue = List.of("青山银行", "远航科技", "星河电子", "白鹭传媒");
        List<String> order = new ArrayList<>();
        idleUntil(() -> {
            names.clear();
            order.clear();
            collect(activity.getWindow().getDecorView(), R.id.nameView, names);
            for (TextView name : names) {
                order.add(name.getText().toString());
            }
            // Polls until the order matches, so a refresh in between does not fail the test; if it
            // never matches, the assert shows the last order seen.
            return order.equals(byMarketValue);
        });
        assertEquals(byMarketValue, order);
    }

    static void clickTab(Activity activity, String text) {
        // Unlike tapWhenShown it searches only the tab bar and does not wait, so callers wait for
        // the tab first.
        View tab = withText(activity.findViewById(R.id.stock_info_tab_bar), text);
        // Climbs from the label to its nearest clickable ancestor, since the label TextView itself
        // may not take clicks.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** Waits until a view showing the text is on screen, then clicks it (or the clickable parent holding it). */
    static void tapWhenShown(Activity activity, String text) throws InterruptedException {
        View[] tab = new View[1];
        idleUntil(() -> (tab[0] = withText(activity.getWindow().getDecorView(), text)) != null);
        while (!tab[0].isClickable()) {
            tab[0] = (View) tab[0].getParent();
        }
        tab[0].performClick();
    }

    static TextView handicapValue(Activity activity, String title) {
        View root = activity.getWindow().getDecorView();
        // The pairs are resolved at run time by resource name, base_title1 to base_title9; the
        // first title whose text equals the asked one gives the matching base_valueN view, and
        // null means none of the nine matched.
        for (int i = 1; i <= 9; i++) {
            int titleId = activity.getResources().getIdentifier("base_title" + i, "id", activity.getPackageName());
            List<TextView> titles = new ArrayList<>();
            collect(root, titleId, titles);
            if (!titles.isEmpty() && title.contentEquals(titles.get(0).getText())) {
                return activity.findViewById(activity.getResources().getIdentifier("base_value" + i, "id", activity.getPackageName()));
            }
        }
        return null;
    }

    @Test
    public void fundTabShowsTheMainFlowsAsAmounts() throws Exception {
        Activity activity = open("1", "600101");
        idleUntil(() -> withText(activity.findViewById(R.id.stock_info_tab_bar), "资金") != null);
        clickTab(activity, "资金");
        idleUntil(() -> {
            TextView in = activity.findViewById(R.id.money_main_in);
            // A height above zero means the panel was laid out, not just filled.
            return in != null && in.getText().length() > 0 && in.getHeight() > 0;
        });
        TextView in = activity.findViewById(R.id.money_main_in);
        // An amount with two decimals and a 万 or 亿 unit, e.g. "12.34万".
        assertTrue(in.getText().toString(), in.getText().toString().matches("\\d+\\.\\d\\d(万|亿)"));
        assertTrue(in.getHeight() > 0);
    }

    @Test
    public void fundTabChartsTheMainNetInflowOfTwentyDays() throws Exception {
        // Pins the time the servers use through a system property; finally clears it.
        System.setProperty("standin.now", "2024-06-03T14:30");
        try {
            Activity activity = open("1", "600101");
            idleUntil(() -> withText(activity.findViewById(R.id.stock_info_tab_bar), "资金") != null);
            clickTab(activity, "资金");
            idleUntil(() -> {
                View chart = activity.findViewById(R.id.moneyTrendView);
                TextView net = activity.findViewById(R.id.money_main_net_in);
                TextView twentyDays = activity.findViewById(R.id.mainNetIn20);
                return chart != null && !((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) chart).getMainRender().itemList.isEmpty()
                        && net != null && net.getText().length() > 0 && twentyDays.getText().length() > 0;
            });
            app.chart2.ChartRenderer chart = ((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) activity.findViewById(R.id.moneyTrendView)).getMainRender();
            // One bar per day for 20 days.
            assertEquals(20, chart.itemList.size());
            // the last day's bar is the day's main net inflow that the tab shows above the chart (as 万)
            double last = Double.parseDouble(chart.getItemSubText(chart.itemList.get(19)));
            String net = ((TextView) activity.findViewById(R.id.money_main_net_in)).getText().toString();
            assertTrue(net, net.endsWith("万") && last != 0);
            // The label is the bar divided by 1e4 to within 0.01: a bar of 123456 shows as 12.35万.
            assertEquals(Double.parseDouble(net.replace("万", "")), last / 1e4, 0.01);
            // below it, the stock's quote gives the 20 days' sum
            double sum = 0;
            for (Object day : chart.itemList) {
                // Summing all 20 sub texts and formatting the sum with
                // NumberFormatter.formatAmount must give mainNetIn20's exact text.
                sum += Double.parseDouble(chart.getItemSubText(day));
            }
            assertEquals(app.util3.NumberFormatter.formatAmount(sum), ((TextView) activity.findViewById(R.id.mainNetIn20)).getText().toString());
        } finally {
            System.clearProperty("standin.now");
        }
    }

    @Test
    public void f10TabLoadsTheStocksF10Page() throws Exception {
        Activity activity = open("1", "600101");
        idleUntil(() -> withText(activity.findViewById(R.id.stock_info_tab_bar), "F10") != null);
        clickTab(activity, "F10");
        String[] url = new String[1];
        idleUntil(() -> {
            List<WebView> webs = new ArrayList<>();
            collectWebViews(activity.getWindow().getDecorView(), webs);
            // Only the first WebView found is read; getLastLoadedUrl stays null until it has
            // loaded something, which keeps the wait going.
            url[0] = webs.isEmpty() ? null : shadowOf(webs.get(0)).getLastLoadedUrl();
            return url[0] != null;
        });
        // The URL must carry code 600101 and market 1, the link's code and setcode.
        assertEquals("https://f10.example/newf10/mobile?code=600101&market=1", url[0]);
    }

    static void collectWebViews(View view, List<WebView> out) {
        // The else-if keeps the walk out of a WebView, which is itself a ViewGroup.
        if (view instanceof WebView) {
            out.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void indexHeaderNamesItsKindAndItsStocksTurnover() throws Exception {
        Activity activity = open("1", "000001");
        // Waits for both the 成交额 slot among base_title1 to 9 and a loaded price.
        idleUntil(() -> handicapValue(activity, "成交额") != null && !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        assertEquals("指数", ((TextView) activity.findViewById(R.id.stock_type_view)).getText().toString());
        String amount = handicapValue(activity, "成交额").getText().toString();
        // A turnover in 亿 with two decimals.
        assertTrue(amount, amount.matches("\\d+\\.\\d\\d亿"));
    }

    @Test
    public void dailyKShowsPriceCageAndHeaderPe() throws Exception {
        // 600101 closes 9.21 on 2024-06-03, above its close of 30 bars back (8.16).
        System.setProperty("standin.now", "2024-06-03T14:30");
        try {
            Activity activity = open("1", "600101");
            idleUntil(() -> !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
            View dayK = withText(activity.getWindow().getDecorView(), "日K");
            while (!dayK.isClickable()) {
                dayK = (View) dayK.getParent();
            }
            dayK.performClick();
            TextView[] cage = new TextView[1];
            idleUntil(() -> (cage[0] = startingWith(activity.getWindow().getDecorView(), "30日价笼空间")) != null);
            // Extracts the percentage and the cage price, which must satisfy price = close × (1 +
            // space / 100) within 0.01; a 9.21 close with 10.00% would give 10.13.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("空间: ([\\d.]+)%  价笼价格：([\\d.]+)元").matcher(cage[0].getText());
            assertTrue(cage[0].getText().toString(), m.find());
            double close = Double.parseDouble(((TextView) activity.findViewById(R.id.now_price)).getText().toString());
            assertEquals(close * (1 + Double.parseDouble(m.group(1)) / 100), Double.parseDouble(m.group(2)), 0.01);
            // Locale.ROOT keeps the decimal point a period; with the 9.21 close this gives 9.21 /
            // 1.32 = 6.98.
            assertEquals(String.format(java.util.Locale.ROOT, "%.2f", close / 1.32), handicapValue(activity, "市盈率").getText().toString());
        } finally {
            System.clearProperty("standin.now");
        }
    }

    @Test
    public void priceCageNoteKeepsItsTenDaysWhenTheScreenIsRebuilt() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        new com.velrodor.market.stock.fragment.MarketStockPriceCageDescFragment(10).show(host.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one; the restored dialog fragment,
        // found by its tag, must still title 10 days.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment note = (androidx.fragment.app.DialogFragment)
                host.get().getSupportFragmentManager().findFragmentByTag("MarketStockPriceCageDescFragment");
        assertEquals("10日价笼说明", ((TextView) note.getDialog().findViewById(R.id.priceCageTitle)).getText().toString());
    }

    @Test
    public void crossHairShowsTheBarsHighAndOpenInTheirOwnCells() throws Exception {
        Activity activity = open("1", "600101");
        Object[] handicap = new Object[1];
        // fragmentOf searches nested child managers, and the price check means the handicap has a
        // quote before the crosshair data is set.
        idleUntil(() -> (handicap[0] = fragmentOf(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(),
                com.velrodor.market.stock.fragment.MarketStockHandicapFragment.class)) != null
                && !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        // The prices are all distinct, 9.01 open and 9.35 high among them, so a swapped cell would
        // show the wrong number.
        app.chart2.ChartRenderer.ItemData bar = new app.chart2.ChartRenderer.ItemData(true);
        bar.precision = 2;
        bar.referencePrice = 9.00;
        bar.openPrice = 9.01;
        bar.highPrice = 9.35;
        bar.lowPrice = 8.90;
        ((com.velrodor.market.stock.fragment.MarketStockHandicapFragment) handicap[0]).setTrendLongClickData(bar);
        View root = activity.getWindow().getDecorView();
        // The cells are found by tags equal to the resource ids, not by their view ids.
        assertEquals("9.35", ((TextView) root.findViewWithTag(R.id.handicap_high)).getText().toString());
        assertEquals("9.01", ((TextView) root.findViewWithTag(R.id.handicap_open)).getText().toString());
    }

    static <T> T fragmentOf(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            // A fragment is tested before its children and the first match at any depth is
            // returned; null when no fragment matches.
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragmentOf(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dailyKOfAShanghaiStockOffersToAddAMask() throws Exception {
        Activity activity = open("1", "600101");
        tapWhenShown(activity, "日K");
        idleUntil(() -> activity.findViewById(R.id.maskAddView) != null);
        // The view only has to exist for the wait to end; visibility is checked after.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maskAddView).getVisibility());
    }

    @Test
    public void bookShowsBelowTheChartWhenTheSettingSaysSo() throws Exception {
        // 五档/明细位置 图下方: the book leaves the chart's side for the panel under the chart
        com.velrodor.market.MarketSettings.setFbPosition(RuntimeEnvironment.getApplication(), 1);
        try {
            Activity activity = open("1", "600101");
            tapWhenShown(activity, "分时");
            View panel = activity.findViewById(R.id.stock_trade_btm_layout);
            List<TextView> prices = new ArrayList<>();
            idleUntil(() -> {
                prices.clear();
                collect(panel, R.id.five_item_price, prices);
                // The first five_item_price inside the bottom panel must show a two-decimal price
                // and the panel must have height, so the book is laid out there.
                return !prices.isEmpty() && prices.get(0).getText().toString().matches("\\d+\\.\\d\\d") && panel.getHeight() > 0;
            });
            assertTrue(prices.toString(), !prices.isEmpty() && prices.get(0).getText().toString().matches("\\d+\\.\\d\\d"));
            assertTrue("panel " + panel.getHeight() + " px high", panel.getHeight() > 0);
            // The side area must be GONE while the book sits below the chart.
            assertEquals(View.GONE, activity.findViewById(R.id.market_content).getVisibility());
        } finally {
            com.velrodor.market.MarketSettings.setFbPosition(RuntimeEnvironment.getApplication(), 0);
        }
    }

    @Test
    public void tickTabShowsEachTicksTimeOfDay() throws Exception {
        // signed out, a main-board stock has the 五档/明细 tabs (a level-2 right gives 十档/分时成交)
        user.UserManager.logout(RuntimeEnvironment.getApplication(), null);
        Activity activity = open("1", "600101");
        // the book and tick tabs sit under the intraday chart, which an earlier pick of 日K hides
        tapWhenShown(activity, "分时");
        // 明细 is tapped only after 分时 has been selected, so its tab is present.
        tapWhenShown(activity, "明细");
        List<TextView> times = new ArrayList<>();
        idleUntil(() -> {
            times.clear();
            collect(activity.getWindow().getDecorView(), R.id.tickTime, times);
            return !times.isEmpty() && times.get(0).length() > 0;
        });
        assertTrue("no tick rows", !times.isEmpty());
        for (TextView time : times) {
            // Each time is HH:mm with the hour from 09 to 15, e.g. "09:31" or "14:57".
            assertTrue(time.getText().toString(), time.getText().toString().matches("(09|1[0-5]):[0-5]\\d"));
        }
    }

    @Test
    public void bottomTicksOfASettledContractAreColouredAgainstThePreviousSettlement() throws Exception {
        // category 13 prices against the previous settlement: every trade lies above it and below the close
        app.quote.model.Session2 contract = new app.quote.model.Session2(1, "600101");
        contract.category = 13;
        contract.precision = 2;
        contract.refPrice = 1000;
        // With refPrice 1000 and prevSettlePrice 0.01, a trade price is up against the settlement
        // but down against refPrice, so the colour shows which one the fragment compared with.
        contract.prevSettlePrice = 0.01;
        com.velrodor.market.stock.fragment.UPMarketSDIBtmTickFragment ticks = new com.velrodor.market.stock.fragment.UPMarketSDIBtmTickFragment();
        // setData comes before the fragment is added; commitNow then builds its view
        // synchronously, and startRefreshData(0) starts the tick requests.
        ticks.setData(contract);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ticks).commitNow();
        ticks.startRefreshData(0);
        List<TextView> prices = new ArrayList<>();
        idleUntil(() -> {
            prices.clear();
            collect(ticks.getView(), R.id.tick_item_price, prices);
            return !prices.isEmpty() && prices.get(0).length() > 0;
        });
        assertTrue("no tick rows", !prices.isEmpty() && prices.get(0).length() > 0);
        // The first price must use ChangeColors' rise colour for this host.
        assertEquals(app.market.ChangeColors.getRiseColor(host), prices.get(0).getCurrentTextColor());
    }

    @Test
    public void bottomTenLevelsOfASettledContractAreColouredAgainstThePreviousSettlement() {
        // category 13 prices against the previous settlement: the ask lies above it and below the close
        app.quote.model.Session2 contract = new app.quote.model.Session2(1, "600101");
        contract.category = 13;
        contract.precision = 2;
        contract.refPrice = 1000;
        contract.prevSettlePrice = 0.01;
        contract.details2 = new app.quote.model.Session2.Details();
        // A single ask of 9.21 lies above 0.01 and below 1000, so only a comparison with the
        // settlement gives the rise colour.
        contract.details2.sellPrices = new double[]{9.21};
        com.velrodor.market.stock.fragment.UPMarketSDIBtmTenFragment ten = new com.velrodor.market.stock.fragment.UPMarketSDIBtmTenFragment();
        ten.setData(contract);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so the first sell row can
        // be read without idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ten).commitNow();
        ViewGroup sells = ten.getView().findViewById(R.id.ten_sell_content);
        TextView price = sells.getChildAt(0).findViewById(R.id.ten_item_price);
        assertEquals("9.21", price.getText().toString());
        assertEquals(app.market.ChangeColors.getRiseColor(host), price.getCurrentTextColor());
    }

    @Test
    public void intradayPointsCarryTheirTimeOfDay() throws Exception {
        System.setProperty("standin.now", "2024-06-03T14:30");
        try {
            Activity activity = open("1", "600101");
            tapWhenShown(activity, "分时");
            com.velrodor.sdk.marketui.UPMarketUIStockTrendView[] trend = new com.velrodor.sdk.marketui.UPMarketUIStockTrendView[1];
            // with nothing touched, the chart's point is its latest, whose time the cross label shows
            idleUntil(() -> (trend[0] = activity.findViewById(R.id.market_trend_view)) != null
                    && trend[0].getMainRender() != null && trend[0].getMainRender().getDataAt(0) != null);
            // The latest point's time, formatted as minutes, must equal the pinned 14:30.
            assertEquals("14:30", app.market.TextFormats.formatMinutes(trend[0].getMainRender().getDataAt(0).time));
        } finally {
            System.clearProperty("standin.now");
        }
    }

    @Test
    public void auctionSettingBringsTheOpeningAuctionIntoTheIntradayChart() throws Exception {
        com.velrodor.market.MarketSettings.setShowAuction(RuntimeEnvironment.getApplication(), 1);
        System.setProperty("standin.now", "2024-06-03T14:30");
        try {
            Activity activity = open("1", "600101");
            tapWhenShown(activity, "分时");
            // indicator is private to ChartRenderer, so reflection reads it; the wait ends once it
            // holds a Batch.
            java.lang.reflect.Field field = app.chart2.ChartRenderer.class.getDeclaredField("indicator");
            field.setAccessible(true);
            app.chart2.ChartRenderer<?>[] main = new app.chart2.ChartRenderer<?>[1];
            app.quote.api.Batch[] auction = new app.quote.api.Batch[1];
            idleUntil(() -> {
                com.velrodor.sdk.marketui.UPMarketUIStockTrendView trend = activity.findViewById(R.id.market_trend_view);
                main[0] = trend == null ? null : trend.getMainRender();
                try {
                    auction[0] = main[0] == null ? null : (app.quote.api.Batch) field.get(main[0]);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                return auction[0] != null;
            });
            // one point a minute from 09:15 to 09:25, placed at the minutes of the day that the chart plots
            assertEquals(11, auction[0].items.size());
            // Points sit at minutes of the day: 09:15 is 9 × 60 + 15 = 555 and 09:25 is 565,
            // eleven points inclusive.
            assertEquals(555, auction[0].items.get(0).x);
            assertEquals(565, auction[0].items.get(10).x);
            for (app.quote.api.Batch.Item point : auction[0].items) {
                // Each point's weight must fall inside the main chart's value range, so the
                // auction line fits the plotted scale.
                assertTrue(point.weight + " in the price range", main[0].minValue <= point.weight && point.weight <= main[0].maxValue);
            }
        } finally {
            System.clearProperty("standin.now");
            com.velrodor.market.MarketSettings.setShowAuction(RuntimeEnvironment.getApplication(), 0);
        }
    }

    @Test
    public void fiveDayTabDrawsTheMinuteLineOfFiveDays() throws Exception {
        Activity activity = open("1", "600101");
        tapWhenShown(activity, "五日");
        app.chart2.ChartRenderer<?>[] main = new app.chart2.ChartRenderer<?>[1];
        idleUntil(() -> {
            List<View> charts = new ArrayList<>();
            trendViews(activity.getWindow().getDecorView(), charts);
            for (View chart : charts) {
                // Among all trend views the last one that is shown wins, so charts on hidden tabs
                // are ignored.
                main[0] = chart.isShown() ? ((com.velrodor.sdk.marketui.UPMarketUIStockTrendView) chart).getMainRender() : main[0];
            }
            // today's minutes come first, the four earlier days in a later reply
            return main[0] != null && main[0].itemList.size() > 4 * 241;
        });
        // 五日 is a minute chart (its tab has no K-line type): the price line of five days, not a K-line MA
        assertTrue(String.valueOf(main[0]), main[0] instanceof chart.TimeLineChart);
        assertTrue("points: " + main[0].itemList.size(), main[0].itemList.size() > 4 * 241);
        // one date label a session, five different days: the earlier days fetched end before today's
        java.lang.reflect.Field labels = chart.BaseChart.class.getDeclaredField("labels");
        labels.setAccessible(true);
        assertEquals(labels.get(main[0]).toString(), 5, new java.util.HashSet<>((List<?>) labels.get(main[0])).size());
    }

    static void trendViews(View view, List<View> out) {
        if (view instanceof com.velrodor.sdk.marketui.UPMarketUIStockTrendView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                trendViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thousandScreenShowsTenLevelsOfTheBook() throws Exception {
        app.quote.model.Session2 stock = new app.quote.model.Session2(1, "600101");
        stock.name = "青山银行";
        stock.precision = 2;
        // The stock goes in as the "data" extra with its name and precision.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketThousandActivity.class).putExtra("data", stock);
        Activity activity = Robolectric.buildActivity(MarketThousandActivity.class, intent).setup().get();
        android.widget.ListView list = activity.findViewById(R.id.down_market_thousand_list_view);
        // Waits until the adapter has rows and the list has created child views.
        idleUntil(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("买1", ((TextView) first.findViewById(R.id.mk_thousand_item_bid_1)).getText().toString());
        assertEquals("卖1", ((TextView) first.findViewById(R.id.mk_thousand_item_ask_1)).getText().toString());
        double bid = Double.parseDouble(((TextView) first.findViewById(R.id.mk_thousand_item_bid_2)).getText().toString());
        double ask = Double.parseDouble(((TextView) first.findViewById(R.id.mk_thousand_item_ask_2)).getText().toString());
        // The first level's bid must be positive and below its ask.
        assertTrue(bid + " < " + ask, bid > 0 && bid < ask);
    }

    @Test
    public void tenLevelPricesGivenBeforeTheViewShowTheStocksDecimals() {
        app.quote.model.Session2 stock = new app.quote.model.Session2(1, "600101");
        stock.precision = 2;
        stock.details2 = new app.quote.model.Session2.Details();
        stock.details2.buyPrices = new double[]{9.21};
        com.velrodor.market.stock.fragment.UPMarketStockTenFragment ten =
                com.velrodor.market.stock.fragment.UPMarketStockTenFragment.newInstance(null, false);
        // setData is called before the fragment has a view; the 9.21 must still show with the
        // stock's two decimals once the view is built.
        ten.setData(stock);
        androidx.fragment.app.FragmentActivity host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ten).commitNow();
        ViewGroup buys = ten.getView().findViewById(R.id.buyContent);
        assertEquals("9.21", ((TextView) buys.getChildAt(0).findViewById(R.id.itemPrice)).getText().toString());
    }

    @Test
    public void relatedStockRowComesBackAfterAnEmptyUpdate() {
        app.quote.model.Session2 stock = new app.quote.model.Session2(1, "600101");
        List<app.quote.model.Session2> quotes = new ArrayList<>();
        quotes.add(stock);
        com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView related =
                new com.velrodor.market.stock.fragment.UPMarketSDIRelatedStockView(RuntimeEnvironment.getApplication());
        // One quote, then an empty list, then the same quote: the row must come back exactly once,
        // neither missing nor duplicated.
        related.updateStocks(1, quotes);
        related.updateStocks(1, new ArrayList<>());
        related.updateStocks(1, quotes);
        assertEquals(1, related.getChildCount());
    }

    static TextView startingWith(View view, String prefix) {
        // Prefix match in depth-first order, first match returned; withText below needs the whole
        // text to be equal.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = startingWith(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(View view, String text) {
        // contentEquals compares the full text with the CharSequence without converting it; null
        // when no view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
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

    @Test
    public void aMinutePushWithNoNewMinutesKeepsTheDaysHeldMinutes() {
        Schedule held = new Schedule();
        held.start = 20240603;
        held.slots = new Schedule.Slot[] {new Schedule.Slot(), new Schedule.Slot()};
        Schedule pushed = new Schedule();
        pushed.start = 20240603;
        pushed.slots = new Schedule.Slot[0];
        // Both schedules share the same start and the pushed one has no slots; the merge must keep
        // the held day's two slots rather than replace them with none.
        List<Schedule> merged = ChangeFormatUtil.mergeMinuteData(Collections.singletonList(held), Collections.singletonList(pushed), 1);
        assertEquals(2, merged.get(0).slots.length);
    }
}
