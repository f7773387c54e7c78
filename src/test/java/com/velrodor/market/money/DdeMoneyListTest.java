/*
 * Tests MarketMoneyActivity, opened by its link. In the first test a QuotePeer answers
 * stockDDERank with two rows sorted by the asked column, and the test checks masked names and the
 * re-sort after DDX is tapped. The other tests start StandInServers, open a named tab with
 * openOnTab, and check the tractor list's cell shapes and how a tapped heading lays out. Before
 * each test, reflection resets the static singletons, so MarketInitManager, PeriodManager and
 * QuoteMonitor start again from nothing. rows lays out the whole window before reading, because
 * cell counts depend on what layout has placed.
 */
package com.velrodor.market.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hq.request.MarketInitManager;
import app.hq.request.PeriodManager;
import app.hq.request.QuoteMonitor;
import app.market.network.QuotePeer;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDERankReq;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.wup.BasePacket;
import com.znz.goldfinger.R;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServers;

/**
 * 市场资金 (money/main, the HSJ page's 资金流入 更多): the market's DDE list, names masked without the
 * level-2 right, and the level-2 lists after it.
 */
@RunWith(RobolectricTestRunner.class)
public class DdeMoneyListTest {

    /**
     * Stays null in tests that rely on StandInServers instead, which is why stopPeer checks it.
     */
    private QuotePeer peer;

    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        // Each class must declare a static field named instance; if one does not, getDeclaredField
        // throws and setup fails before any test runs.
        for (Class<?> type : new Class<?>[]{MarketInitManager.class, PeriodManager.class, QuoteMonitor.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopPeer() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * The price is always 10, so only the change and DDX tell the two rows apart.
     */
    private static HDDERank row(String code, float chg, float ddx) {
        HDDERank r = new HDDERank();
        r.shtSetcode = 1;
        r.sCode = code;
        r.sName = "股" + code;
        r.fNowPrice = 10;
        r.fChg = chg;
        r.fDDX = ddx;
        return r;
    }

    /** Column 6 ranks by DDX, any other by the change; eSort 1 ascending, else descending. */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        if ("stockDDERank".equals(request.sFuncName)) {
            HDDERankReq req = QuotePeer.body(request, new HDDERankReq());
            // 600001 has change 5 and DDX 0.5, and 600002 has change 1 and DDX 1.25. The default
            // request puts 600001 first by change, and column 6 descending puts 600002 first by
            // DDX.
            List<HDDERank> rows = new ArrayList<>(Arrays.asList(row("600001", 5, 0.5f), row("600002", 1, 1.25f)));
            Comparator<HDDERank> by = Comparator.comparingDouble(r -> req.eColumn == 6 ? r.fDDX : r.fChg);
            rows.sort(req.eSort == 1 ? by : by.reversed());
            out.write(QuotePeer.reply(request, new HDDERankRsp(rows.toArray(new HDDERank[0]))));
        }
    }

    private static void texts(View view, List<String> out) {
        // Only a TextView's own visibility is checked, and empty texts are kept, while hidden
        // groups are still walked. Row positions here therefore count blank cells too, which the
        // stride of 12 in rows depends on.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** 市场资金 opened by its link (velrodor://money/main?type=hushen), the tab with that name tapped. */
    private static MarketMoneyActivity openOnTab(String tab) {
        Application app = RuntimeEnvironment.getApplication();
        Uri link = Uri.parse("velrodor://money/main?type=hushen");
        // UrlRouter.resolve turns the link into the activity's class name, so the intent reaches
        // the same screen the router would open.
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClassName(app, UrlRouter.resolve(link));
        MarketMoneyActivity page = Robolectric.buildActivity(MarketMoneyActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, tab, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the tab name; if no view matches, get(0)
        // throws.
        found.get(0).performClick();
        return page;
    }

    /** The view of the page's shown tab. */
    private static View shownList(MarketMoneyActivity page) {
        UPCommonViewPager pager = page.findViewById(R.id.market_host_view_pager);
        // Asks the adapter for the fragment at the pager's current position and returns its view,
        // which is null until that fragment has built it.
        return ((UPCommonPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Rows of the shown list as "name ratio DDX". */
    private static List<String> rows(MarketMoneyActivity page) {
        View root = page.getWindow().getDecorView();
        // A full measure and layout at 1080 by 1920 puts in place any list children that are added
        // during layout, before the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> all = new ArrayList<>();
        texts(page.findViewById(R.id.fixed_column_list), all);
        List<String> rows = new ArrayList<>();
        // Twelve texts per row, counting blanks; the name is at 0, the ratio at 3 and DDX at 4. A
        // trailing partial group is dropped.
        for (int i = 0; i + 12 <= all.size(); i += 12) {
            rows.add(all.get(i) + " " + all.get(i + 3) + " " + all.get(i + 4));
        }
        return rows;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The wait is bounded by 15 s of wall time, not looper time, and it ends silently so the
        // caller's assertion reports the failure.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void marketDdeListFillsMaskedAndSortsByTheTappedHeading() throws Exception {
        peer = new QuotePeer(DdeMoneyListTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        Uri link = Uri.parse("velrodor://money/main?type=hushen");
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClassName(app, UrlRouter.resolve(link));
        MarketMoneyActivity page = Robolectric.buildActivity(MarketMoneyActivity.class, intent).setup().get();

        idleUntil(() -> rows(page).size() == 2);
        // Names show as ****** because the level-2 right is absent, and the rows keep the default
        // order by change, largest first.
        assertEquals(Arrays.asList("****** +5.00% 0.50", "****** +1.00% 1.25"), rows(page));

        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "DDX", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Tapping DDX sends column 6 descending, so the row with 1.25 must come first.
        idleUntil(() -> rows(page).get(0).endsWith("1.25"));
        assertEquals(Arrays.asList("****** +1.00% 1.25", "****** +5.00% 0.50"), rows(page));
    }

    /** The level-2 lists are further pages: 拖拉机单, from the stand-in, shows each stock's buy and sell runs under their headings. */
    @Test
    public void tractorPageFillsUnderItsHeadings() throws Exception {
        StandInServers.startAll();
        try {
            MarketMoneyActivity page = openOnTab("拖拉机单");
            View list = shownList(page);
            List<String> heads = new ArrayList<>();
            List<String> cells = new ArrayList<>();
            idleUntil(() -> {
                // Called only for its layout pass, so that the list's cells exist before they are
                // read.
                rows(page);
                heads.clear();
                cells.clear();
                texts(list.findViewById(R.id.fixed_column_title), heads);
                texts(list.findViewById(R.id.fixed_column_list), cells);
                return !cells.isEmpty();
            });
            assertEquals(Arrays.asList("名称", "最新", "涨幅", "买入次数", "买入量(手)", "买入金额", "卖出次数", "卖出量(手)", "卖出金额"), heads);
            // Rows are ten cells wide, so a partial row fails here.
            assertEquals(0, cells.size() % 10);
            // name, code, price, change, then per side: runs (a count), lots, yuan with its unit (0.0 for a sell side with no runs yet)
            String[] shapes = {".+", "\\d{6}", "\\d+\\.\\d\\d", "[+-]?\\d+\\.\\d\\d%", "[1-9]\\d*", "\\d+", ".+[万亿]", "\\d+", "\\d+", ".+[万亿]|0\\.0"};
            for (int i = 0; i < cells.size(); i++) {
                // The message names the cell's heading: the code cell has no heading of its own,
                // so index i % 10 - 1 is clamped at 0. For example, cell 4, the buy runs, maps to
                // heads[3], 买入次数.
                assertTrue(heads.get(Math.max(0, i % 10 - 1)) + ": " + cells.get(i), cells.get(i).matches(shapes[i % 10]));
            }
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    /** 资金金叉's heading 主力净流入(万), once tapped, reads whole beside its sort mark (the mark took the unit's room). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fundHeadingKeepsItsUnitBesideTheSortMark() throws Exception {
        // No QuotePeer and no StandInServers are started, so only the headings' own layout is
        // tested.
        MarketMoneyActivity page = openOnTab("资金金叉");
        View list = shownList(page);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "主力净流入(万)", View.FIND_VIEWS_WITH_TEXT);
        TextView heading = (TextView) found.get(0);
        heading.performClick();
        rows(page);
        // Index 2 of the compound drawables is the right-hand one, where the sort mark must appear
        // after the tap.
        assertTrue(heading.getCompoundDrawables()[2] != null);
        // When the first line ends at the text's full length, the whole heading fits on one line
        // beside the mark, with nothing cut off or wrapped.
        assertEquals(heading.getText().length(), heading.getLayout().getLineEnd(0));
    }
}
