/*
 * Checks that 资金风云, opened by its link with type=concept, builds one tile per block from a
 * type2StockSimple reply. The QuotePeer sends two blocks only when asked for business type 33
 * ranked by column 11 descending, and an empty list otherwise. The test therefore also proves the
 * page asks for exactly that. After pumping the looper with layout passes until two tiles exist,
 * it clicks the first tile and checks the started intent carries that block's code, name and
 * setcode.
 */
package com.velrodor.market.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.hq.request.MarketInitManager;
import app.market.network.QuotePeer;

import com.velrodor.common.UrlRouter;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.wup.BasePacket;
import com.znz.goldfinger.R;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 资金风云 (market/zjfy): the type's blocks as treemap tiles, a tile opening the block's constituents. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFlowTreemapTest {

    private QuotePeer peer;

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
     * The price is always 1000; only the amount differs, and the blocks are sent in descending
     * amount order.
     */
    private static HStockHq block(String code, String name, double amount) {
        HStockHq hq = new HStockHq();
        hq.shtSetcode = 1;
        hq.sCode = code;
        hq.sName = name;
        hq.stSimHq = new HStockSimHq();
        hq.stSimHq.fNowPrice = 1000;
        hq.stSimHq.fAmount = amount;
        return hq;
    }

    /** Concept blocks (business type 33) by turnover (column 11), largest first; others none. */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        if ("type2StockSimple".equals(request.sFuncName)) {
            HType2StockSimpleReq req = QuotePeer.body(request, new HType2StockSimpleReq());
            // Any other business type, column or sort gets zero rows with a count of 0, so the
            // page would build no tiles and the assertion below would fail.
            HStockHq[] rows = req.eBussType == 33 && req.eColumn == 11 && req.eSort == 2
                    ? new HStockHq[]{block("BK0009", "数字经济", 9e9), block("BK0008", "新能源", 3e9)} : new HStockHq[0];
            out.write(QuotePeer.reply(request, new HType2StockRsp(rows, rows.length)));
        }
    }

    @Test
    public void conceptBlocksBecomeTilesAndATileOpensItsConstituents() throws Exception {
        peer = new QuotePeer(MoneyFlowTreemapTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        Uri link = Uri.parse("velrodor://market/zjfy?type=concept");
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClassName(app, UrlRouter.resolve(link));
        MarketZJFYActivity page = Robolectric.buildActivity(MarketZJFYActivity.class, intent).setup().get();
        // The tile container is the first child of market_host_content, fetched once before any
        // data arrives; it must be the same group that later receives the tiles.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) page.findViewById(R.id.market_host_content)).getChildAt(0);
        View root = page.getWindow().getDecorView();
        // up to 90 s of the main looper's clock, in 50 ms steps (wall time, which load stretches, bounds nothing)
        for (int step = 0; step < 1800 && tiles.getChildCount() < 2; step++) {
            // Each step lays out the window before idling, so any tiles added during layout are
            // counted.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(2, tiles.getChildCount());

        // The first tile is BK0009, the larger amount at 9e9 and the first row of the reply.
        tiles.getChildAt(0).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MarketZJFYConstituentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("BK0009", started.getStringExtra("code"));
        assertEquals("数字经济", started.getStringExtra("name"));
        // -1 as the default makes a missing setcode extra fail, instead of reading as 0.
        assertEquals(1, started.getIntExtra("setcode", -1));
    }
}
