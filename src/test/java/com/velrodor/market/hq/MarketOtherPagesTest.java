/*
 * Hosts the Market tab's MarketHqMainFragment in a bare FragmentActivity against a QuotePeer on a
 * local port. The peer's answer method serves each request kind with rows built from the request
 * itself. Each test selects one pager page by tab title and checks the texts that page draws.
 * Because every reply name is derived from what was asked (a block code's tail, a quote code, a
 * market number, a business type), each assertion shows which request a view made. openPage fills
 * the peer and host fields, idleUntil lays out and pumps host until the wanted text shows, and
 * teardown closes the peer.
 */
package com.velrodor.market.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.hq.request.MarketInitManager;
import app.market.network.QuotePeer;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HYYDataReq;
import com.velrodor.taf.protocol.HQSys.HYYDataRsp;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.wup.BasePacket;
import com.znz.goldfinger.R;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

/** The Market tab's pager pages of the other markets: each asks its own lists and fills from the replies. */
@RunWith(RobolectricTestRunner.class)
public class MarketOtherPagesTest {

    /**
     * The peer for the running test, closed afterwards; null if openPage was never reached.
     */
    private QuotePeer peer;
    /**
     * The activity whose decor view idleUntil lays out and whose started intents the tests read.
     * The tender-offer test replaces it with the screen it opens.
     */
    private FragmentActivity host;

    @Before
    public void forgetEngineOfEarlierTests() throws Exception {
        // Runs before each test, ahead of openPage pointing the market channel at a fresh peer
        // port.
        QuotePeer.forgetEngine();
    }

    @After
    public void stopPeer() throws Exception {
        if (peer != null) {
            peer.close();
        }
    }

    /**
     * Builds a row at precision 2 whose previous close is one below the price and whose change
     * value is 1. The ratio is 100/(price-1), so price 20 gives close 19 and a ratio of about
     * 5.26.
     */
    private static HStockHq quote(int market, String code, String name, double price) {
        HStockHq hq = new HStockHq();
        hq.shtSetcode = (short) market;
        hq.sCode = code;
        hq.sName = name;
        hq.shtPrecise = 2;
        hq.stSimHq = new HStockSimHq();
        hq.stSimHq.fNowPrice = price;
        hq.stSimHq.fClose = price - 1;
        hq.stSimHq.fChgValue = 1;
        hq.stSimHq.fChgRatio = 100 / (price - 1);
        return hq;
    }

    /** A product list answers one row named after its code; a quote request, each asked code; a ranked list, one row of its market. */
    private static void answer(BasePacket request, OutputStream out) throws java.io.IOException {
        // Dispatches on the request's function name; a name not listed gets no reply written at
        // all.
        if ("block2Stock".equals(request.sFuncName)) {
            HBlock2StockReq req = QuotePeer.body(request, new HBlock2StockReq());
            // Only the first block code is answered. The row's code is "C" plus the block code
            // from index 8 on, so a tail of "01" gives code "C01" named "列表01".
            String code = req.vBlockCode[0];
            HStockHq row = quote(req.stHeader.shtMarket, "C" + code.substring(8), "列表" + code.substring(8), 10);
            // The reply maps the asked block code to that one-row list with a total of 1.
            out.write(QuotePeer.reply(request, new HBlock2StockRsp(Collections.singletonMap(code,
                    new HType2StockRsp(new HStockHq[]{row}, 1)))));
        } else if ("stockHq".equals(request.sFuncName)) {
            List<HStockHq> rows = new ArrayList<>();
            // Every asked stock gets a row in its own market and code at price 20, named "报价" plus
            // the code. BTC therefore shows "报价BTC" and "20.00".
            for (HStockUnique u : QuotePeer.body(request, new HStockHqReq()).vStock) {
                rows.add(quote(u.shtSetcode, u.sCode, "报价" + u.sCode, 20));
            }
            out.write(QuotePeer.reply(request, new HStockHqRsp(rows.toArray(new HStockHq[0]))));
        } else if ("getYYData".equals(request.sFuncName)) {
            HYYInfo offer = new HYYInfo();
            offer.sCode = "430017";
            // The offer name carries the requested market number, so seeing "要约47" proves the
            // request asked market 47.
            offer.sName = "要约" + QuotePeer.body(request, new HYYDataReq()).shtMarket;
            out.write(QuotePeer.reply(request, new HYYDataRsp(new HYYInfo[]{offer})));
        } else if ("stockAHList".equals(request.sFuncName)) {
            // One A/H pair: the A share in market 1 at 12.5 with change 2.5, the H share in market
            // 2 at 10.2 with change -1.2, and a premium of 32.1. These are the numbers the AH list
            // assertions expect.
            HAHItem a = new HAHItem((short) 1, "600001", "甲股", 12.5f, 2.5f, 0.3, 0, 0);
            HAHItem h = new HAHItem((short) 2, "00001", "甲股", 10.2f, -1.2f, -0.12, 0, 0);
            out.write(QuotePeer.reply(request, new HStockAHListRsp(new HAHStock[]{new HAHStock(32.1f, a, h)})));
        } else if ("type2StockSimple".equals(request.sFuncName)) {
            HType2StockSimpleReq req = QuotePeer.body(request, new HType2StockSimpleReq());
            // Futures rows are named after the requested business type, so type 23 gives code
            // "F23" named "合约23" at price 30.
            HStockHq row = quote(req.stHeader.shtMarket, "F" + req.eBussType, "合约" + req.eBussType, 30);
            out.write(QuotePeer.reply(request, new HType2StockRsp(new HStockHq[]{row}, 1)));
        }
    }

    /** Lays out and runs the main looper in 50 ms steps until done, for up to 90 s of its clock (not of wall time, which load stretches). */
    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each step measures and lays out the whole tree at a fixed 1080x1920 size, so views that
        // bind or size their rows only during layout get them.
        View root = host.getWindow().getDecorView();
        for (int step = 0; step < 1800 && !done.getAsBoolean(); step++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep gives other threads, such as the peer answering requests, time
            // to reply between looper steps; the loop ends without failing once its steps run out.
            Thread.sleep(10);
        }
    }

    /**
     * Collects non-empty TextView texts depth-first in child order. Indexes such as get(0) or
     * subList therefore depend on view order, and callers pass a fresh list each time.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView withText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case. The first
        // match is returned and cast to TextView, or null if none.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Shows the Market tab's pager and selects the page whose tab reads the given title. */
    private View openPage(String tab) throws Exception {
        // Every request the page makes to this peer is handled by answer.
        peer = new QuotePeer(MarketOtherPagesTest::answer);
        Application app = RuntimeEnvironment.getApplication();
        // debug_address_0 is written with commit, which completes before MarketInitManager.init
        // runs on the next line, so the quote connection is set up against the peer's port.
        app.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE).edit()
                .putString("debug_address_0", "127.0.0.1:" + peer.port() + ":hq_basichq").commit();
        MarketInitManager.init(app);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketHqMainFragment main = new MarketHqMainFragment();
        // commitNow attaches the fragment at once, so its view and tab layout exist for the click
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        withText(main.getView().findViewById(R.id.tabLayout), tab).performClick();
        ViewPager pager = main.getView().findViewById(R.id.viewPager);
        // The page is the adapter's fragment at the pager's current item after the tab click. The
        // wait below lasts until that fragment has a view.
        Fragment shown = ((UPCommonPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        idleUntil(() -> shown.getView() != null);
        return shown.getView();
    }

    @Test
    public void coinPageFillsEachSectionFromItsProductList() throws Exception {
        View page = openPage("数字币");
        // Each section fills from its own product-list request; the test waits for the fourth
        // section's row.
        idleUntil(() -> texts(page.findViewById(R.id.fourthList), new ArrayList<>()).contains("列表04"));

        assertEquals(Arrays.asList("主流币", "平台币", "公链币", "应用币"), Arrays.asList(
                texts(page.findViewById(R.id.firstListTitle), new ArrayList<>()).get(0),
                texts(page.findViewById(R.id.secondListTitle), new ArrayList<>()).get(0),
                texts(page.findViewById(R.id.thirdListTitle), new ArrayList<>()).get(0),
                texts(page.findViewById(R.id.fourthListTitle), new ArrayList<>()).get(0)));
        // A row's first two texts are its name and code, both built from the block-code tail "01".
        assertEquals(Arrays.asList("列表01", "C01"), texts(page.findViewById(R.id.firstList), new ArrayList<>()).subList(0, 2));
        assertEquals("列表04", texts(page.findViewById(R.id.fourthList), new ArrayList<>()).get(0));
        // the coin shortcuts ask their quotes in the coins' market under their codes
        assertEquals(Arrays.asList("报价BTC", "20.00"),
                texts(page.findViewById(R.id.varietyContent), new ArrayList<>()).subList(0, 2));
    }

    @Test
    public void futuresListEachExchangeAndARowOpensTheContract() throws Exception {
        View page = openPage("期货");
        // Waits for the last exchange's list, whose row comes from business type 10551.
        idleUntil(() -> texts(page.findViewById(R.id.market_future_type13_list), new ArrayList<>()).contains("合约10551"));

        // 中金所, 上期所, 大商所, 郑商所: each title over its exchange's list
        assertEquals("中金所", texts(page.findViewById(R.id.market_future_type10_title), new ArrayList<>()).get(0));
        assertEquals("合约23", texts(page.findViewById(R.id.market_future_type10_list), new ArrayList<>()).get(0));
        assertEquals("郑商所", texts(page.findViewById(R.id.market_future_type13_title), new ArrayList<>()).get(0));

        ViewGroup list = page.findViewById(R.id.market_future_type11_list);
        // Tapping a row must start MarketStockActivity. That activity is then built from the very
        // intent the tap produced.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MarketStockActivity.class.getName(), started.getComponent().getClassName());
        MarketStockActivity stock = Robolectric.buildActivity(MarketStockActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "合约10552" is the name the peer gives a business-type-10552 row, so the stock screen must
        // show the contract the tapped row held.
        assertEquals("合约10552", ((TextView) stock.findViewById(R.id.stock_name)).getText().toString());
    }

    @Test
    public void fundPageTitlesEachListAndFillsItFromItsProductList() throws Exception {
        View page = openPage("基金");
        // Waits until both the first and the last fund lists are filled, since each comes from its
        // own reply.
        idleUntil(() -> texts(page.findViewById(R.id.market_fund_type21_list), new ArrayList<>()).contains("列表10")
                && texts(page.findViewById(R.id.market_fund_type14_list), new ArrayList<>()).contains("列表01"));

        assertEquals("ETF基金", texts(page.findViewById(R.id.market_fund_type14_title), new ArrayList<>()).get(0));
        // the first row carries the list's headings above its own texts
        assertEquals(Arrays.asList("名称", "最新", "涨幅", "列表01", "C01"), texts(page.findViewById(R.id.market_fund_type14_list), new ArrayList<>()).subList(0, 5));
        assertEquals("混合型基金", texts(page.findViewById(R.id.market_fund_type21_title), new ArrayList<>()).get(0));
    }

    @Test
    public void globalPageFillsTheWorldViewAndTheFirstSectionWhoseMoreOpensOnIt() throws Exception {
        View page = openPage("全球");
        // The third row of the global page is the last to be checked, so its quote decides when
        // the page is ready.
        idleUntil(() -> texts(page.findViewById(R.id.market_global_third_row_0), new ArrayList<>()).contains("报价MXX"));

        assertEquals("报价DJI", texts(page.findViewById(R.id.market_world_view), new ArrayList<>()).get(0));
        assertEquals(Arrays.asList("报价GSPTSE", "报价BVSP", "报价MXX"), texts(page.findViewById(R.id.market_global_third_row_0), new ArrayList<>())
                .stream().filter(t -> t.startsWith("报价")).collect(java.util.stream.Collectors.toList()));
        // reduce((a, b) -> b) keeps the last quote text of the row.
        assertEquals("报价USDCAD", texts(page.findViewById(R.id.market_global_second_row_4), new ArrayList<>()).stream()
                .filter(t -> t.startsWith("报价")).reduce((a, b) -> b).get());
        // the 全球指数 section's 更多: the more screen holds that section and opens on it
        page.findViewById(R.id.market_global_title_0).findViewById(R.id.titleMoreIcon).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        // Finds where currentType sits in the types array. The title at that same position must be
        // 全球指数, meaning the more screen opens on that section.
        int at = Arrays.stream(more.getIntArrayExtra("types")).boxed().collect(java.util.stream.Collectors.toList())
                .indexOf(more.getIntExtra("currentType", 0));
        assertEquals("全球指数", more.getStringArrayExtra("titles")[at]);
    }

    @Test
    public void hkPageShowsTheConnectBalancesAndTheMainBoardList() throws Exception {
        View page = openPage("港股");
        // Waits for the main board list and for the Shenzhen balance to show something other than
        // "--".
        idleUntil(() -> texts(page.findViewById(R.id.LIST_CONTAINER), new ArrayList<>()).contains("合约36")
                && !"--".contentEquals(((TextView) page.findViewById(R.id.SZ_KYYE)).getText()));

        // the tab strip's titles are drawn in a colour other than the white under them
        assertNotEquals(0xFFFFFFFF, withText(host.findViewById(R.id.tabLayout), "港股").getCurrentTextColor());
        // the balance, in millions on the wire, shows in 万/亿 as the page's 7-character text rule implies
        assertEquals("2000.00万", ((TextView) page.findViewById(R.id.SH_KYYE)).getText().toString());
        assertEquals("合约36", texts(page.findViewById(R.id.LIST_CONTAINER), new ArrayList<>()).stream()
                .filter(t -> t.startsWith("合约")).findFirst().get());
        // the AH股 tab: a pair's H and A price each over its change, and the A share's premium
        withText(page.findViewById(R.id.market_list_type_tab), "AH股").performClick();
        // The AH tab sends the stockAHList request, whose pair is named "甲股".
        idleUntil(() -> texts(page.findViewById(R.id.market_list_content), new ArrayList<>()).contains("甲股"));
        View ahList = page.findViewById(R.id.market_list_content);
        assertEquals(Arrays.asList("名称", "H股价", "A股价", "溢价率"), texts(ahList.findViewById(R.id.fixed_column_title), new ArrayList<>()));
        // Order is name, A code, H price and change, A price and change, then premium. Prices show
        // three decimals, for example 10.2 as "10.200", and changes show two with a sign, for
        // example -1.2 as "-1.20%".
        assertEquals(Arrays.asList("甲股", "600001", "10.200", "-1.20%", "12.500", "+2.50%", "+32.10%"),
                texts(ahList.findViewById(R.id.fixed_column_list), new ArrayList<>()));
    }

    @Test
    public void neeqPageNamesEachListTabAndATabFillsFromItsProductList() throws Exception {
        View page = openPage("新三板");
        ViewGroup tabs = page.findViewById(R.id.market_list_type_tab);
        // The index pager's row comes from a quote request for 899001.
        idleUntil(() -> texts(page.findViewById(R.id.market_index_view_pager), new ArrayList<>()).contains("报价899001"));

        // one tab per list the page builds (eleven with the Beijing exchange open)
        assertEquals(11, tabs.getChildCount());
        // the index cell's change line takes its text's height, not the 2 px a fixed-height pager left it
        assertTrue(page.findViewById(R.id.childTextThird).getHeight() > 10);
        // The 做市转让 tab asks its own product list, and "列表06" is the row named from that block
        // code's tail.
        withText(tabs, "做市转让").performClick();
        idleUntil(() -> texts(page.findViewById(R.id.market_list_content), new ArrayList<>()).contains("列表06"));
        assertTrue(texts(page.findViewById(R.id.market_list_content), new ArrayList<>()).contains("列表06"));
        // the tender-offer list (its own request, setcode 47) shows each offer's name and code
        withText(tabs, "要约详情").performClick();
        idleUntil(() -> texts(page.findViewById(R.id.market_list_content), new ArrayList<>()).contains("要约47"));
        assertTrue(texts(page.findViewById(R.id.market_list_content), new ArrayList<>()).containsAll(Arrays.asList("要约47", "430017")));
    }

    @Test
    public void moreTileOfTheTenderOffersOpensTheirList() throws Exception {
        // The 更多 page's 要约详情 tile starts an activity, and the application's queue supplies its
        // intent.
        withText(openPage("更多"), "要约详情").performClick();
        // The started screen is built as MarketRiseFallActivity and stored in host, so idleUntil
        // lays out and pumps that screen instead of the market host.
        host = Robolectric.buildActivity(MarketRiseFallActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleUntil(() -> texts(host.findViewById(R.id.market_host_content), new ArrayList<>()).contains("要约47"));
        // The list shows both the offer's name, carrying market 47, and its code.
        assertTrue(texts(host.findViewById(R.id.market_host_content), new ArrayList<>()).containsAll(Arrays.asList("要约47", "430017")));
    }
}
