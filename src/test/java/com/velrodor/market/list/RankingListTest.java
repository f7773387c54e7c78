/*
 * Checks the full market lists opened through MarketNavigator against a local QuotePeer whose
 * replies come from answer. Each test calls startPeer, which starts the peer, points the app's
 * channel preference at its port and initialises MarketInitManager. It then builds the list
 * activity from the intent the navigator recorded and polls the main looper with idleUntil until
 * the expected cells appear. texts flattens the visible, non-empty TextViews in tree order, and
 * rows and the assertions read cells at fixed offsets in that flat list. The static engine is
 * forgotten before each test and the peer closed after it.
 */
package com.velrodor.market.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hq.request.MarketInitManager;
import app.market.chip.MarketNavigator;
import app.market.network.QuotePeer;

import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictRsp;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.wup.BasePacket;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full ranking opened by a list's 更多: each heading shows its own value and a tap sorts by it. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {

    /**
     * Set only by startPeer, and stays null in tests that never start it, which stopPeer allows
     * for.
     */
    private QuotePeer peer;

    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        // Clears the engine kept statically by an earlier test before this test starts its own
        // peer.
        QuotePeer.forgetEngine();
    }

    @After
    public void stopPeer() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * Builds one quote with setcode 1, two decimals and the name "股" plus the code. The change and
     * ratio are derived from price and close: stock("600002", 5.5, 5.0) gives a change of 0.50 and
     * a ratio of 0.5 * 100 / 5.0 = 10.0. The 10-day change is set to the price itself, so a sort
     * by that column follows the price.
     */
    private static HStockHq stock(String code, double price, double close) {
        HStockHq hq = new HStockHq();
        hq.shtSetcode = 1;
        hq.sCode = code;
        hq.sName = "股" + code;
        hq.shtPrecise = 2;
        hq.stSimHq = new HStockSimHq();
        hq.stSimHq.fNowPrice = price;
        hq.stSimHq.fClose = close;
        hq.stSimHq.fChgValue = price - close;
        hq.stSimHq.fChgRatio = (price - close) * 100 / close;
        hq.stDeriveHq = new HStockDeriveHq();
        hq.stDeriveHq.d10DayChg = price;
        return hq;
    }

    /**
     * Ranks by the asked column as the app's headings name it: 7 price, 49 the 10-day change,
     * anything else the ratio; a product list (block2Stock, the fund lists) holds the same three.
     */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        // Requests are told apart by function name; an unknown name gets no reply written.
        if ("type2StockSimple".equals(request.sFuncName)) {
            HType2StockSimpleReq req = QuotePeer.body(request, new HType2StockSimpleReq());
            out.write(QuotePeer.reply(request, ranked(req.eColumn, req.eSort)));
        } else if ("block2Stock".equals(request.sFuncName)) {
            HBlock2StockReq req = QuotePeer.body(request, new HBlock2StockReq());
            Map<String, HType2StockRsp> lists = new HashMap<>();
            for (String code : req.vBlockCode) {
                // Every asked block gets the same three ranked rows, so each block in a product
                // list holds 600001 to 600003.
                lists.put(code, ranked(req.eColumn, req.eSort));
                // 899001, a share-transfer index: its members are in setcode 47 and opened 0.1 over their close
                for (HStockHq q : "899001".equals(code) ? lists.get(code).vStock : new HStockHq[0]) {
                    q.shtSetcode = 47;
                    q.stSimHq.fOpen = q.stSimHq.fClose + 0.1;
                }
            }
            out.write(QuotePeer.reply(request, new HBlock2StockRsp(lists)));
        } else if ("optionUnderlyingDict".equals(request.sFuncName)) {
            Map<Integer, HOptionUnderlyingDictInfo[]> dict = new HashMap<>();
            // The dictionary holds one underlying, 600001 in setcode 1; when its quote is then
            // asked through stockHq, it comes back as the 10.50 from 10.00 row.
            dict.put(1, new HOptionUnderlyingDictInfo[]{new HOptionUnderlyingDictInfo((short) 1, "600001", "股600001")});
            out.write(QuotePeer.reply(request, new HOptionUnderlyingDictRsp(dict)));
        } else if ("stockHq".equals(request.sFuncName)) {
            // each asked code in turn up 0.50 from 10.00, up 0.50 from 5.00, down 1.40 from 40.00, turnover 1.07%
            HStockUnique[] asked = QuotePeer.body(request, new HStockHqReq()).vStock;
            HStockHq[] rows = new HStockHq[asked.length];
            for (int i = 0; i < asked.length; i++) {
                // Index i % 3 cycles the three price and close pairs, so the fourth asked code
                // repeats the first pair; the setcode is copied from the request so each row
                // carries the market it was asked for.
                rows[i] = stock(asked[i].sCode, new double[]{10.5, 5.5, 38.6}[i % 3], new double[]{10.0, 5.0, 40.0}[i % 3]);
                rows[i].shtSetcode = asked[i].shtSetcode;
                rows[i].stExHq = new HStockExHq();
                // Turnover is set to 1.07, which the options test expects to be shown as "1.07%".
                rows[i].stExHq.fTurnoverRate = 1.07;
            }
            out.write(QuotePeer.reply(request, new HStockHqRsp(rows)));
        }
    }

    /**
     * Always the same three stocks; the comparator uses price for column 7, the 10-day change for
     * 49 and the ratio otherwise. Sort 1 keeps ascending order and any other value reverses it. By
     * ratio descending the order is 600002 (+10.00%), 600001 (+5.00%), 600003 (-3.50%); by price
     * ascending it is 600002 (5.50), 600001, 600003 (38.60).
     */
    private static HType2StockRsp ranked(int column, int sort) {
        List<HStockHq> rows = new ArrayList<>(Arrays.asList(
                stock("600001", 10.5, 10.0), stock("600002", 5.5, 5.0), stock("600003", 38.6, 40.0)));
        Comparator<HStockHq> by = Comparator.comparingDouble(q -> column == 7 ? q.stSimHq.fNowPrice
                : column == 49 ? q.stDeriveHq.d10DayChg : q.stSimHq.fChgRatio);
        rows.sort(sort == 1 ? by : by.reversed());
        // The total passed with the rows is the row count, 3.
        return new HType2StockRsp(rows.toArray(new HStockHq[0]), rows.size());
    }

    /** Opens the list a tile opens (MarketNavigator.openRiseFallByType) as its activity. */
    private static Activity riseFallList(Application app, Activity host, boolean isHk, int business, String title) {
        // Under Robolectric the navigator's startActivity is only recorded; getNextStartedActivity
        // takes that intent off the queue, and the activity is built from it explicitly as
        // MarketRiseFallActivity.
        MarketNavigator.openRiseFallByType(host, isHk, business, title);
        return Robolectric.buildActivity(MarketRiseFallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The list's cell texts, once one of them is {@code awaited}. */
    private static List<String> cellsOnceShown(Activity list, String awaited) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        idleUntil(() -> {
            // The list is rebuilt from scratch on each poll, so the returned texts are those of
            // the poll that first contained awaited.
            shown.clear();
            texts(list.findViewById(com.znz.goldfinger.R.id.fixed_column_list), shown);
            return shown.contains(awaited);
        });
        return shown;
    }

    /**
     * Runs the main looper in 50 ms steps until done, for up to 90 s of its clock: the rows came in
     * 5 to 45 s of it after they were asked, which at 15 s of wall time a loaded machine missed.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 1800 steps of 50 ms give 90 s of looper time. The 10 ms real sleep per step lets the
        // peer's replies arrive between steps and adds at most about 18 s of wall time. The loop
        // stops as soon as done holds and simply returns on timeout, which leaves the failure to
        // the assertion that follows.
        for (int step = 0; step < 1800 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static void texts(View view, List<String> out) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so an empty cell shifts every later offset in the flat
        // list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Rows as "name price ratio" in screen order. */
    private static List<String> rows(Activity activity) {
        List<String> all = new ArrayList<>();
        texts(activity.findViewById(com.znz.goldfinger.R.id.fixed_column_list), all);
        List<String> rows = new ArrayList<>();
        // Takes the flat cells in groups of four (name, code, price, ratio) and keeps all but the
        // code; three rows give twelve cells and strings such as "股600002 5.50 +10.00%".
        for (int i = 0; i + 3 < all.size() + 1; i += 4) {
            rows.add(all.get(i) + " " + all.get(i + 2) + " " + all.get(i + 3));
        }
        return rows;
    }

    private static TextView heading(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case; the
        // first match in tree order is used, and an absent heading throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private Application startPeer() throws Exception {
        peer = new QuotePeer(RankingListTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        // The debug address names the peer's local port and is stored with commit(), which writes
        // it synchronously, before MarketInitManager.init runs.
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        return app;
    }

    @Test
    public void fundFlowRouteListsTheBlocksOfItsFirstTab() throws Exception {
        startPeer();
        // Whatever the first tab asks for, answer ranks the same three stocks, so the wait ends
        // once 600003's name is shown.
        Activity blocks = Robolectric.buildActivity(MarketBlockActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/fundflow"))).setup().get();
        List<String> shown = new ArrayList<>();
        idleUntil(() -> {
            shown.clear();
            texts(blocks.findViewById(com.znz.goldfinger.R.id.fixed_column_list), shown);
            return shown.contains("股600003");
        });
        // The first two visible cells are the leading row's name and ratio: 600002, with the
        // highest ratio, comes first.
        assertEquals(Arrays.asList("股600002", "+10.00%"), shown.subList(0, 2));
    }

    @Test
    public void eachHeadingShowsItsValueAndATapSortsByIt() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MarketNavigator.openTopList(host, 0, MarketListFragment.SRC_TYPE_HS, "沪深A股");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The class named by the recorded intent's component is loaded by name and built with that
        // intent, so the test follows whichever activity the navigator chose.
        Activity top = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        // Waits until exactly three rows can be grouped, the three stocks that ranked returns.
        idleUntil(() -> rows(top).size() == 3);

        List<String> titles = new ArrayList<>();
        texts(top.findViewById(com.znz.goldfinger.R.id.fixed_column_title), titles);
        assertEquals(Arrays.asList("名称", "最新", "涨幅"), titles);
        assertEquals(Arrays.asList("股600002 5.50 +10.00%", "股600001 10.50 +5.00%", "股600003 38.60 -3.50%"), rows(top));

        // The first tap must bring 600003, the highest price, to the top, so the price column was
        // asked with a sort other than 1; the second tap reverses it to ascending, putting 600002
        // at 5.50 first.
        heading(top, "最新").performClick();
        idleUntil(() -> rows(top).get(0).startsWith("股600003"));
        assertEquals(Arrays.asList("股600003 38.60 -3.50%", "股600001 10.50 +5.00%", "股600002 5.50 +10.00%"), rows(top));

        heading(top, "最新").performClick();
        idleUntil(() -> rows(top).get(0).startsWith("股600002"));
        assertEquals(Arrays.asList("股600002 5.50 +10.00%", "股600001 10.50 +5.00%", "股600003 38.60 -3.50%"), rows(top));
    }

    @Test
    public void tenDayHotListShowsTheTenDayChangeUnderItsHeadingAndSortsByIt() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MarketNavigator.openTopList(host, 102, MarketListFragment.SRC_TYPE_HSJ_ALL, "热门");
        Activity top = Robolectric.buildActivity(MarketTopActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> rows(top).size() == 3);

        List<String> titles = new ArrayList<>();
        texts(top.findViewById(com.znz.goldfinger.R.id.fixed_column_title), titles);
        // This list's title row holds two groups of headings, seven texts in all, and each row's
        // eight cells follow that order.
        assertEquals(Arrays.asList("名称", "最新", "涨幅", "名称", "涨跌", "涨速", "10日涨幅"), titles);

        // The tap makes the peer rank by the 10-day change, which stock() sets equal to the price,
        // so descending order is 600003 (38.60), 600001, 600002.
        heading(top, "10日涨幅").performClick();
        List<String> shown = new ArrayList<>();
        idleUntil(() -> {
            shown.clear();
            texts(top.findViewById(com.znz.goldfinger.R.id.fixed_column_list), shown);
            return !shown.isEmpty() && shown.get(0).equals("股600003");
        });
        // 名称 最新 涨幅 名称 涨跌 涨速 10日涨幅, the largest 10-day change (here the price in percent) first
        assertEquals(Arrays.asList("股600003", "600003", "38.60", "-3.50%", "股600003", "-1.40", "0.00%", "+38.60%"),
                shown.subList(0, 8));
        // Every row shows eight cells, so the last row begins eight from the end and must be
        // 600002, the smallest 10-day change.
        assertEquals("股600002", shown.get(shown.size() - 8));
    }

    @Test
    public void neeqIndexConstituentsShowThePreviousCloseAndTheOpenUnderTheirHeadings() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Asking 899001 reaches the block2Stock branch, which rewrites its rows to setcode 47 with
        // an open 0.1 above the close.
        MarketNavigator.openTopListByCode(host, 0, 47, "899001", "成分股");
        Activity list = Robolectric.buildActivity(MarketTopActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> shown = cellsOnceShown(list, "股600003");
        List<String> titles = new ArrayList<>();
        texts(list.findViewById(com.znz.goldfinger.R.id.fixed_column_title), titles);
        // Offsets count from the row's name with the code at row + 1, so heading k sits at row + k
        // + 1: 最新 5.50, 涨幅 +10.00%, 涨跌 +0.50 and 昨收 5.00 at row + 2 to row + 5, and 今开 at row + 8
        // is 5.00 + 0.1 = 5.10.
        int row = shown.indexOf("股600002");
        assertEquals(Arrays.asList("名称", "最新", "涨幅", "涨跌", "昨收", "成交量", "成交额", "今开"), titles.subList(0, 8));
        assertEquals(Arrays.asList("5.50", "+10.00%", "+0.50", "5.00"), shown.subList(row + 2, row + 6));
        assertEquals("5.10", shown.get(row + 8));
    }

    @Test
    public void indexConstituentsByRiseSpeedTitleTheirRiseSpeedColumn() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MarketNavigator.openTopListByCode(host, 2, 1, "000001", "成分股");
        Activity list = Robolectric.buildActivity(MarketTopActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> titles = new ArrayList<>();
        texts(list.findViewById(com.znz.goldfinger.R.id.fixed_column_title), titles);
        // Only the headings are read, so no rows are awaited.
        assertEquals(Arrays.asList("名称", "最新", "涨速", "涨幅"), titles.subList(0, 4));
    }

    @Test
    public void fundListShowsThePreviousCloseAsAPlainPrice() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        Activity list = riseFallList(app, host, true, 14, "ETF基金");
        List<String> shown = cellsOnceShown(list, "股600003");
        // The cells of 600002 are read from its name onward, whichever position its row takes.
        int row = shown.indexOf("股600002");
        // 名称 最新 涨幅 涨跌 昨收
        assertEquals(Arrays.asList("股600002", "600002", "5.50", "+10.00%", "+0.50", "5.00"), shown.subList(row, row + 6));
    }

    @Test
    public void globalIndexListIsSortedOnTheClientByTheRatioUnderItsHeading() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        Activity list = riseFallList(app, host, false, 119, "全球指数");
        // Waits for 股HSI, the name stock() forms from one of the codes the list asks for, then
        // keeps only the name cells.
        List<String> shown = cellsOnceShown(list, "股HSI");
        // 涨幅 down: the section's nine codes in turn +5.00%, +10.00%, -3.50%: the +10.00% three, the +5.00% three, then -3.50%
        assertEquals(Arrays.asList("股IXIC", "股NDX", "股BVSP", "股DJI", "股HSI", "股GSPTSE", "股SPX"),
                shown.stream().filter(t -> t.startsWith("股")).collect(java.util.stream.Collectors.toList()).subList(0, 7));
    }

    @Test
    public void changeCellsOfARowWithoutDetailsShowAZeroChange() {
        // a row whose reply carried no derived quote (details2 null), as column 16 allows
        Application app = RuntimeEnvironment.getApplication();
        TextView cell = new TextView(app);
        // The cell is emptied before each column so text left by the previous column cannot pass
        // the assertion; an empty Session2 carries no derived quote, and each of columns 21 to 24
        // must still show 0.00%.
        for (int column = 21; column <= 24; column++) {
            cell.setText("");
            ListCellTextBinder.bindQuoteCell(cell, app, column, new app.quote.model.Session2());
            assertEquals("0.00%", cell.getText().toString());
        }
        // 10日涨幅 of the hot list (type 102)
        ListCellTextBinder.bindQuoteCellM(cell, app, 6, new app.quote.model.Session2());
        assertEquals("0.00%", cell.getText().toString());
    }

    @Test
    public void stockOptionsTileListsTheOptionsUnderlyingsWithTheirQuotes() throws Exception {
        Application app = startPeer();
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // The reply to optionUnderlyingDict names 600001, whose stockHq quote then fills the first
        // row.
        Activity list = riseFallList(app, host, true, 2999, "股票期权");
        List<String> shown = cellsOnceShown(list, "10.50");
        // 名称 最新 涨幅 涨跌 昨收 … 换手率 (a ratio: it showed 0.01)
        assertEquals(Arrays.asList("股600001", "600001", "10.50", "+5.00%", "+0.50", "10.00"), shown.subList(0, 6));
        // Index 11 is the twelfth cell of the first row, the 换手率 column; the 1.07 set as
        // fTurnoverRate must show as 1.07%.
        assertEquals("1.07%", shown.get(11));
    }
}
