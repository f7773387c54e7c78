/*
 * Robolectric tests of MarketHqHSJFragment that send its quote requests to a local QuotePeer and
 * check what the page then shows. openPage starts the peer, writes its port into the
 * "debug_address_0" preference, runs MarketInitManager.init and attaches the page to a
 * UPBaseActivity, in that order. The answer methods decode each request body and write a reply
 * only for the function name they handle. layOutUntil then lays out the window and advances the
 * main looper until the awaited text or pixel appears. The peer field is shared by every test and
 * closed after each one.
 */
package com.velrodor.market.hq.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.list.MarketListFragment;

import app.hq.request.MarketInitManager;
import app.market.network.QuotePeer;

import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.OptStockHqExReq;
import com.velrodor.taf.protocol.HQSys.OptStockHqExRsp;
import com.velrodor.taf.wup.BasePacket;
import com.znz.goldfinger.R;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The HSJ page: 北向资金 is the day's quota less the balance left, of both channels, in yuan; the
 * ranking box lists the market its saved 切换 choice names; the index cards draw the day's line.
 */
@RunWith(RobolectricTestRunner.class)
public class NorthboundInflowTest {

    /**
     * Set by openPage or by the ranking test and closed in stopPeer; it stays null in a test that
     * fails before starting a peer.
     */
    private QuotePeer peer;

    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        // Runs before every test, ahead of that test's peer and its MarketInitManager.init.
        QuotePeer.forgetEngine();
    }

    @After
    public void stopPeer() throws Exception {
        // The null check covers a test that stopped before any peer was created.
        if (peer != null) {
            peer.close();
        }
    }

    /** Balance codes: quota 52,000 million in the average price, the balance left in the price. */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        // Any other function name gets no reply at all, so those requests stay unanswered.
        if (!"stockHq".equals(request.sFuncName)) {
            return;
        }
        List<HStockHq> rows = new ArrayList<>();
        // Only stocks under setcode 62 get a row; nhgtbalance is left 51000 of 52000 and every
        // other code 51500, so 1000 + 500 = 1500 million, which the page shows as 15.00亿.
        for (HStockUnique u : QuotePeer.body(request, new HStockHqReq()).vStock) {
            if (u.shtSetcode == 62) {
                HStockHq q = new HStockHq();
                q.shtSetcode = 62;
                q.sCode = u.sCode;
                q.stSimHq = new HStockSimHq();
                q.stSimHq.fNowPrice = "nhgtbalance".equals(u.sCode) ? 51000 : 51500;
                q.stExHq = new HStockExHq();
                q.stExHq.fAveragePrice = 52000;
                rows.add(q);
            }
        }
        // When no requested stock matched, nothing is written, rather than an empty list.
        if (!rows.isEmpty()) {
            out.write(QuotePeer.reply(request, new HStockHqRsp(rows.toArray(new HStockHq[0]))));
        }
    }

    /** Index quotes: a day 100 points over the close, its minutes only to a request asking for them. */
    private static void answerIndexes(BasePacket request, OutputStream out) throws java.io.IOException {
        if (!"optStockHqEx".equals(request.sFuncName)) {
            return;
        }
        OptStockHqExReq req = QuotePeer.body(request, new OptStockHqExReq());
        List<OptStockHqEx> rows = new ArrayList<>();
        for (HStockUnique u : req.vStock) {
            OptStockHqEx q = new OptStockHqEx();
            q.shtSetcode = u.shtSetcode;
            q.sCode = u.sCode;
            q.sName = u.sCode;
            q.precise = 2;
            q.fNowPrice = 3100;
            q.fChgValue = 100;
            q.dPreClose = 3000;
            // Minute points are built only when the request sets bRtMin: 241 of them, indexed 0 to
            // 240, all at 3100, so the line is flat and 100 above the 3000 previous close.
            if (req.bRtMin) {
                q.vRTMinData = new HRTMinDataSimp[241];
                for (int m = 0; m < 241; m++) {
                    q.vRTMinData[m] = new HRTMinDataSimp((short) m, 3100, 3100);
                }
            }
            rows.add(q);
        }
        // Every optStockHqEx request is answered, even one with no stocks, which gets an empty
        // array.
        out.write(QuotePeer.reply(request, new OptStockHqExRsp(rows.toArray(new OptStockHqEx[0]))));
    }

    /** The HSJ page, active, in a host; its quotes come from a peer that answers so. */
    private MarketHqHSJFragment openPage(QuotePeer.Answer answer) throws Exception {
        // The peer must exist first, because the address written below carries its port.
        peer = new QuotePeer(answer);
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes the address synchronously, so it is stored before MarketInitManager.init
        // runs.
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        UPBaseActivity host = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketHqHSJFragment page = new MarketHqHSJFragment();
        // The page is made active before it is attached; the ranking test skips this and so does
        // not wait for quotes.
        page.setActiveState(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Lays the page's window out and runs up to 90 s of the main looper's clock, in 50 ms steps,
     * until done (wall time, which load stretches, bounds nothing).
     */
    private static void layOutUntil(MarketHqHSJFragment page, BooleanSupplier done) throws InterruptedException {
        View root = page.requireActivity().getWindow().getDecorView();
        // 1800 steps of 50 ms give 90 s of looper time; each step re-measures at 1080 by 1920 so
        // views sized late still get laid out, and the 10 ms sleep gives the peer's reply time to
        // arrive. The loop returns quietly on timeout and leaves the caller's assertion to fail.
        for (int step = 0; step < 1800; step++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indexCardsDrawTheDaysLine() throws Exception {
        // NATIVE graphics mode is what makes card.draw put real pixels into the bitmap.
        MarketHqHSJFragment page = openPage(NorthboundInflowTest::answerIndexes);
        View card = page.getView().findViewById(R.id.z6);
        Bitmap[] bitmap = new Bitmap[1];
        // the line sits at the top and the area under it is filled: the bottom-left corner is painted
        layOutUntil(page, () -> {
            // A fresh bitmap is drawn on every poll so the check never reads an earlier frame; the
            // poll ends once the pixel 2 in from the left and 3 up from the bottom is anything but
            // transparent.
            bitmap[0] = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap[0]));
            return bitmap[0].getPixel(2, bitmap[0].getHeight() - 3) != 0;
        });
        // Being painted is not enough: the pixel must be exactly upFill, the fill for a day that
        // closed above its previous close.
        assertEquals(page.requireContext().getColor(R.color.upFill), bitmap[0].getPixel(2, bitmap[0].getHeight() - 3));
    }

    @Test
    public void northboundInflowIsTheQuotaUsedOfBothChannels() throws Exception {
        MarketHqHSJFragment page = openPage(NorthboundInflowTest::answer);
        TextView inflow = page.getView().findViewById(R.id.hsgt_money_inflow);
        // The text ends in 亿 only once a value has been formatted from the peer's reply.
        layOutUntil(page, () -> inflow.getText().toString().endsWith("亿"));
        // (52000 - 51000) + (52000 - 51500) million
        assertEquals("15.00亿", inflow.getText().toString());
    }

    @Test
    public void rankingBoxListsTheSavedMarketChoice() throws Exception {
        // This test builds its page by hand so it can save the market choice before
        // MarketInitManager.init and before the page is created.
        peer = new QuotePeer(NorthboundInflowTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        // 京市A股, chosen by 切换 before the app was last closed
        app.getSharedPreferences("DATA_MARKET", Context.MODE_PRIVATE).edit().putInt(MarketHqHSJFragment.KEY_HOT_TOP_MARKET, 2).commit();
        MarketInitManager.init(app);
        UPBaseActivity host = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketHqHSJFragment page = new MarketHqHSJFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // One idle suffices, because the label comes from the saved choice and not from any reply.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("京市A股", ((TextView) page.getView().findViewById(R.id.hot_top_type)).getText().toString());
        // The "src_type" extra reads -1 when absent, so the assertion also fails if the click
        // started an activity without it.
        page.getView().findViewById(R.id.hot_top_more).performClick();
        assertEquals(MarketListFragment.SRC_TYPE_HSJ_J, shadowOf(app).getNextStartedActivity().getIntExtra("src_type", -1));
    }
}
