/*
 * Robolectric tests of the abnormal-move pages. The 短线精灵 tests send requests to a local QuotePeer
 * whose dxjl reply holds one buy and one sell row, then poll with layout passes and looper idles
 * until the rows show. The block and stock-move tests instead start StandInServers before
 * MarketInitManager.init and always stop them through QuotePeer.stopStandIns in a finally block.
 * The peer field is shared and closed after each test.
 */
package com.velrodor.market.hq.fragment.abnormal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.hq.request.MarketInitManager;
import app.market.network.QuotePeer;

import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.wup.BasePacket;
import com.znz.goldfinger.R;

import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StandInServers;

/**
 * 短线精灵 on the HSJ page: the active page passes its state on and its rows fill from the reply;
 * 个股异动 (stock_anomaly GetLatestData) fills its rows from the stand-in's made-up market.
 */
@RunWith(RobolectricTestRunner.class)
public class UnusualMovesTest {

    /**
     * Set by openShortTermMoves; stays null in the tests that use StandInServers instead.
     */
    private QuotePeer peer;

    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        QuotePeer.forgetEngine();
    }

    @After
    public void stopPeer() throws Exception {
        // Null in tests that never opened a peer.
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * The reply carries the sell row before the buy row, with the buy row's time 112400 later than
     * the sell row's 105900; the tests expect the buy row on row 1, so the page orders by time and
     * not by reply order. Each row's type is echoed from the request's vType, which must hold at
     * least two entries.
     */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        if ("dxjl".equals(request.sFuncName)) {
            HDxjlReq req = QuotePeer.body(request, new HDxjlReq());
            HDxjl buy = new HDxjl((short) 1, "600001", "青山银行", 9.5f, 1.2f, 52000, 112400, req.vType[0], 1, null);
            HDxjl sell = new HDxjl((short) 0, "000001", "云岭食品", 17.2f, -0.4f, 31000, 105900, req.vType[1], 1, null);
            out.write(QuotePeer.reply(request, new HDxjlRsp(new HDxjl[]{sell, buy})));
        }
    }

    /** Points the quote channel at a local peer that answers as given, and shows the 短线精灵 page, active. */
    private MarketDXJLAbnormalFragment openShortTermMoves(QuotePeer.Answer answer) throws Exception {
        // The peer starts before the address is written, since the address carries its port.
        peer = new QuotePeer(answer);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketDXJLAbnormalFragment page = new MarketDXJLAbnormalFragment();
        page.setActiveState(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void shortTermMovesFillTheRowsNewestFirst() throws Exception {
        MarketDXJLAbnormalFragment page = openShortTermMoves(UnusualMovesTest::answer);
        android.view.View root = page.requireActivity().getWindow().getDecorView();
        // Bounded by 15 s of wall time; the row's TextView can be absent until the reply arrives,
        // hence the null check before reading it.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && (page.getView().findViewById(R.id.market_dxjl_name_1) == null
                || !"青山银行".contentEquals(((TextView) page.getView().findViewById(R.id.market_dxjl_name_1)).getText()))) {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("青山银行", ((TextView) page.getView().findViewById(R.id.market_dxjl_name_1)).getText().toString());
        // Time 112400 is shown as 11:24:00.
        assertEquals("11:24:00", ((TextView) page.getView().findViewById(R.id.market_dxjl_time_1)).getText().toString());
        assertEquals("大单流入", ((TextView) page.getView().findViewById(R.id.market_dxjl_type_1)).getText().toString());
        assertEquals("云岭食品", ((TextView) page.getView().findViewById(R.id.market_dxjl_name_2)).getText().toString());
        assertEquals("大单流出", ((TextView) page.getView().findViewById(R.id.market_dxjl_type_2)).getText().toString());
    }

    @Test
    public void aPlaceholderRowAfterAnEmptyReplyOpensNoEarlierStock() throws Exception {
        // False for the first round, so dxjl gets the normal two rows; once set, dxjl gets an
        // empty array while every other function still goes to answer.
        AtomicBoolean empty = new AtomicBoolean();
        QuotePeer.Answer replies = (request, out) -> {
            if (empty.get() && "dxjl".equals(request.sFuncName)) {
                out.write(QuotePeer.reply(request, new HDxjlRsp(new HDxjl[0])));
            } else {
                answer(request, out);
            }
        };
        MarketDXJLAbnormalFragment page = openShortTermMoves(replies);
        android.view.View root = page.requireActivity().getWindow().getDecorView();
        // Two rounds: first wait for the stock name on row 1, then, after the page is left and
        // reopened with empty replies, wait for the "--" placeholder. Each wait is bounded by 1800
        // steps, that is 90 s of looper time.
        for (String shown : new String[]{"青山银行", "--"}) {
            for (int step = 0; step < 1800 && (page.getView().findViewById(R.id.market_dxjl_name_1) == null
                    || !shown.contentEquals(((TextView) page.getView().findViewById(R.id.market_dxjl_name_1)).getText())); step++) {
                root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertEquals(shown, ((TextView) page.getView().findViewById(R.id.market_dxjl_name_1)).getText().toString());
            // the page is left and shown again, and its lists ask anew
            empty.set(true);
            page.setActiveState(false);
            page.setActiveState(true);
        }

        // The row now shows "--"; clicking it must start no activity, which it would if it still
        // carried the earlier stock.
        page.getView().findViewById(R.id.market_dxjl_item_1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(instrumentedPackages = "com.velrodor.blockmovestest")
    public void blockMovesChartGetsTheIndexMinuteLine() throws Exception {
        // The servers are started before init, and the finally block stops them even when an
        // assertion fails.
        StandInServers.startAll();
        try {
            MarketInitManager.init(RuntimeEnvironment.getApplication());
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MarketBlockAbnormalFragment page = new MarketBlockAbnormalFragment();
            page.setActiveState(true);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            UPMarketUIStockTrendView chart = page.getView().findViewById(R.id.trendView);
            long end = System.currentTimeMillis() + 15_000;
            // No layout pass is needed here: the wait ends once the chart's main render holds any
            // items, or after 15 s.
            while (System.currentTimeMillis() < end && chart.getMainRender().itemList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertTrue(!chart.getMainRender().itemList.isEmpty());
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    @Test
    public void stockMovesFillTheRowsWithTheirDaysAtAHigh() throws Exception {
        StandInServers.startAll();
        try {
            MarketInitManager.init(RuntimeEnvironment.getApplication());
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // LIST_TYPE_HIGH selects the list whose first row's value reads a day count followed
            // by 日新高.
            MarketStockAbnormalListFragment page = MarketStockAbnormalListFragment.newInstance(MarketStockAbnormalListFragment.LIST_TYPE_HIGH);
            page.setActiveState(true);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            long end = System.currentTimeMillis() + 15_000;
            TextView value = page.getView().findViewById(R.id.abnormal_am_1);
            while (System.currentTimeMillis() < end && !value.getText().toString().matches("\\d+日新高")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // The shown text is the failure message, so a mismatch reports what the row held.
            assertTrue(value.getText().toString(), value.getText().toString().matches("\\d+日新高"));
            String name = ((TextView) page.getView().findViewById(R.id.abnormal_name_1)).getText().toString();
            // The name must be filled from the reply: neither empty nor the "--" placeholder.
            assertTrue(name, name.length() > 0 && !name.equals("--"));
        } finally {
            QuotePeer.stopStandIns();
        }
    }
}
