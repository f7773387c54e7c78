/*
 * Drives the market SDK end to end under Robolectric against a local QuotePeer.
 * startMarketAgainstPeer writes a debug address for the quote channel pointing at the peer,
 * initialises MarketInitManager and creates an Activity. Each test then asks UPMarketMonitorAgent
 * for a quote and pumps the main looper until its callback runs. The peer replies through answer
 * and logs every request, so the tests check both what was sent and what came back.
 * QuotePeer.forgetEngine must run before each test starts the SDK, and the peer is closed after
 * every test.
 */
package com.velrodor.sdk.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.hq.request.MarketInitManager;
import app.market.network.QuotePeer;
import app.quote.model.MarketDataResult;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.wup.BasePacket;

import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A quote asked through the agent, as the screens ask it, answered by a quote server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UPMarketMonitorAgentTest {

    private QuotePeer peer;

    /** Each test gets a new Application, but the engine's singletons would outlive an earlier one. */
    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        QuotePeer.forgetEngine();
    }

    @After
    public void stopPeer() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * Writes one reply per request. For stockHq and for stockBaseInfo it builds one entry per
     * requested stock, each copying that stock's market and code, so the reply matches whatever
     * the agent asked. Any other function name gets no reply at all.
     */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        if ("stockHq".equals(request.sFuncName)) {
            HStockHqReq req = QuotePeer.body(request, new HStockHqReq());
            HStockHqRsp rsp = new HStockHqRsp();
            rsp.vStockHq = new HStockHq[req.vStock.length];
            for (int i = 0; i < req.vStock.length; i++) {
                HStockHq hq = new HStockHq();
                hq.shtSetcode = req.vStock[i].shtSetcode;
                hq.sCode = req.vStock[i].sCode;
                // These are fixed figures that the first test asserts field by field. fChgRatio is
                // given in percent, and the quote is expected to hold it as 0.05.
                hq.sName = "浦发银行";
                hq.shtPrecise = 2;
                hq.stSimHq = new HStockSimHq();
                hq.stSimHq.fNowPrice = 10.5;
                hq.stSimHq.fChgValue = 0.5;
                hq.stSimHq.fChgRatio = 5.0;
                hq.stSimHq.fClose = 10.0;
                hq.stSimHq.fOpen = 10.1;
                hq.stSimHq.fHigh = 10.8;
                hq.stSimHq.fLow = 9.9;
                hq.stSimHq.lVolume = 123456L;
                hq.stSimHq.fAmount = 1.3e8;
                rsp.vStockHq[i] = hq;
            }
            out.write(QuotePeer.reply(request, rsp));
        } else if ("stockBaseInfo".equals(request.sFuncName)) {
            HStockBaseInfoReq req = QuotePeer.body(request, new HStockBaseInfoReq());
            HStockBaseInfoRsp rsp = new HStockBaseInfoRsp();
            rsp.vStockInfo = new HStockBaseInfo[req.vStock.length];
            for (int i = 0; i < req.vStock.length; i++) {
                HStockBaseInfo info = new HStockBaseInfo();
                info.shtSetcode = req.vStock[i].shtSetcode;
                info.sCode = req.vStock[i].sCode;
                // Only the circulating share count is filled, and it is expected to show up later
                // as floatShares.
                info.fCirculationStocks = 2.9e10;
                rsp.vStockInfo[i] = info;
            }
            out.write(QuotePeer.reply(request, rsp));
        }
    }

    /** Points the quote channel at a local peer that answers as the server does, and starts the market SDK. */
    private Application startMarketAgainstPeer() throws Exception {
        // The port exists only once the peer is open, so the address is built from peer.port() and
        // committed before MarketInitManager.init.
        peer = new QuotePeer(UPMarketMonitorAgentTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        Robolectric.buildActivity(Activity.class).create();
        return app;
    }

    @Test
    public void quoteAskedThroughTheAgentIsFilledFromTheServerReply() throws Exception {
        Application app = startMarketAgainstPeer();

        AtomicReference<MarketDataResult> result = new AtomicReference<>();
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(app);
        agent.fetchCached(0, new StockQuoteData(1, "600000"), result::set);
        // Waits up to 15 seconds. Each pass advances the main looper by 50 ms so posted callbacks
        // run, then sleeps 10 ms so socket threads can progress. On timeout the loop just ends,
        // and assertNotNull reports how many requests arrived.
        long end = System.currentTimeMillis() + 15_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Runs before the assertions, so the agent is released even when one of them fails.
        agent.clearAll();

        assertNotNull("no quote arrived; requests seen: " + peer.requests.size(), result.get());
        HStockHqReq sent = QuotePeer.body(peer.requests.stream()
                .filter(r -> "stockHq".equals(r.sFuncName)).findFirst().get(), new HStockHqReq());
        assertEquals("600000", sent.vStock[0].sCode);
        assertEquals(1, sent.vStock[0].shtSetcode);

        Session2 quote = result.get().getFirstBoard();
        assertEquals(1, quote.setCode);
        assertEquals("600000", quote.code);
        assertEquals("浦发银行", quote.name);
        assertEquals(2, quote.precision);
        assertEquals(10.5, quote.nowPrice, 1e-9);
        assertEquals(0.5, quote.change, 1e-9);
        // The reply held 5.0 in percent, so the stored ratio is 5.0 / 100 = 0.05.
        assertEquals(0.05, quote.changeRatio, 1e-9);
        assertEquals(10.0, quote.refPrice, 1e-9);
        assertEquals(10.1, quote.openPrice, 1e-9);
        assertEquals(10.8, quote.highPrice, 1e-9);
        assertEquals(9.9, quote.lowPrice, 1e-9);
        assertEquals(123456L, quote.volume);
        assertEquals(1.3e8, quote.amount, 1e-3);
        // This value comes only from the separate stockBaseInfo reply, so the test passes only if
        // the agent also asked for base info and merged it into the quote. The delta of 1 absorbs
        // float rounding of 2.9e10.
        assertEquals("base info merged in", 2.9e10, quote.floatShares, 1);
    }

    @Test
    public void aPolledQuoteFollowsTheNewCodeAfterAnUpdate() throws Exception {
        Application app = startMarketAgainstPeer();

        List<String> codes = new CopyOnWriteArrayList<>();
        UPMarketMonitorAgent agent = new UPMarketMonitorAgent(app);
        StockQuoteData first = new StockQuoteData(1, "600010");
        first.setFlag((byte) 3);
        // Each answer appends its code, so the list keeps both stocks across repeated replies.
        agent.fetchCached(0, first, r -> codes.add(r.getFirstBoard().code));
        idleUntil(() -> codes.contains("600010"));
        // as a list does when its rows scroll to other stocks
        agent.updateRequest(0, new StockQuoteData(1, "600011"));
        idleUntil(() -> codes.contains("600011"));
        agent.clearAll();

        assertTrue("codes answered: " + codes, codes.contains("600011"));
    }

    /**
     * Does the same wait as the first test: 50 ms of looper time and 10 ms of sleep per pass, for
     * at most 15 seconds. It returns silently on timeout, so the caller's assertion reports the
     * failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
