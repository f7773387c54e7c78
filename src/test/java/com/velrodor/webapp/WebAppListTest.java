/*
 * Tests the lhzy, stock-pool, northbound and dragon-list screens under Robolectric, with servers
 * started by StandInServers before each test. Rights are granted on the server side and a real
 * login through UserLoginActivity comes before the guarded screens open. The time the servers use
 * comes from the standin.now property, which is cleared after each test along with the login and
 * the servers. Lists are read by collecting TextView texts from the window. Other tests bind
 * adapters or fill models directly, or recreate activities to check restored fragments and
 * dialogs.
 */
package com.velrodor.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.webview.UPWebViewActivity;
import com.velrodor.user.activity.UserLoginActivity;
import com.velrodor.user.view.UserEditText;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.webapp.ui.lhzy.UPHighStockActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPActiveDpActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPStockFactorResultActivity;
import com.velrodor.webapp.ui.lhzy.adapter.UPLhbDetailBuyMxq5Adapter;
import com.velrodor.webapp.ui.lhzy.fragment.UPSearchResultFragment;
import com.velrodor.webapp.ui.lhzy.fragment.UPYzAtlasFragment;
import com.velrodor.webapp.ui.ltmx.activity.UPFaucetModelActivity;
import com.velrodor.webapp.ui.lttc.dialog.UPBubbleDialog;
import com.velrodor.webapp.ui.north.activity.UPNorthSearchActivity;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.market.data.StockSnapshot;
import app.market.network.QuotePeer;
import app.model3.Holding;
import app.quote.model.Session2;
import standin.StandInServers;
import user.UserManager;

/** The lhzy web-app list stays behind right 1003: without it the purchase page opens, with it the list fills. */
@RunWith(RobolectricTestRunner.class)
public class WebAppListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        StandInServers.startAll();
    }

    @After
    public void stop() {
        System.clearProperty("standin.now");
        UserManager.logout(app, null);
        QuotePeer.stopStandIns();
    }

    /**
     * Up to 200 rounds of 100 ms looper time plus 50 ms real sleep, about 20 s of looper time. It
     * returns without failing when the budget runs out.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * With View.NO_ID, collects the text of every visible TextView and skips hidden subtrees. With
     * a real id, collects only TextViews with that id, hidden or not, since the visibility check
     * applies only to NO_ID. Texts come in depth-first hierarchy order.
     */
    private static void collect(View view, int id, List<String> out) {
        if (id == View.NO_ID && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((view.getId() == id || id == View.NO_ID) && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Opens the screen by class but with the deep link that the router resolves to it, so the
     * screen still receives its URI.
     */
    private UPHighStockActivity open() {
        Intent intent = new Intent(app, UPHighStockActivity.class).setData(Uri.parse("velrodor://lhzy/main"));
        return Robolectric.buildActivity(UPHighStockActivity.class, intent).setup().get();
    }

    /**
     * Logs in through the login screen's own fields and button, then waits until that screen is
     * finishing.
     */
    private void login(String phone, String password) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://user/login"));
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((UserEditText) login.findViewById(R.id.user_login_phone)).setText(phone);
        ((UserEditText) login.findViewById(R.id.user_login_password)).setText(password);
        login.findViewById(R.id.user_login_button).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void lhzyListFillsWithTheRightAndOpensThePurchasePageWithout() {
        assertEquals(UPHighStockActivity.class.getName(), UrlRouter.resolve(Uri.parse("velrodor://lhzy/main")));

        UPHighStockActivity refused = open();
        // Without right 1003 the screen starts the purchase web page and finishes itself; the
        // shadow application records that start.
        Intent purchase = shadowOf(app).getNextStartedActivity();
        assertEquals(UPWebViewActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("https://app.example/tgh5/update?hasNavBar=0", purchase.getDataString());
        assertTrue(refused.isFinishing());

        // The right is granted to the phone number on the server side before the login, and
        // hasRight must report it afterwards.
        StandInServers.grantRight("13800000000", "1003");
        login("13800000000", "test1234");
        assertTrue(UserManager.hasRight(app, "1003"));

        UPHighStockActivity shown = open();
        assertFalse(shown.isFinishing());
        List<String> names = new ArrayList<>();
        // Clears and refills the names on each poll so only the current screen's symbols count.
        waitFor(() -> {
            names.clear();
            collect(shown.getWindow().getDecorView(), R.id.lhzy_symbol_text, names);
            return !names.isEmpty();
        });
        assertFalse("the list of the day's stocks bought by the first hot-money group", names.isEmpty());
        assertNotNull(names.get(0));
        // The first symbol must be real text, neither empty nor the -- placeholder.
        assertFalse(names.get(0).isEmpty() || "--".equals(names.get(0)));
    }

    @Test
    public void stockPoolBreakoutTabListsItsStocksAndUnfoldsTheirAnalysis() {
        // the pool takes only stocks that did not fall that day; at 13:05 that day it holds some
        System.setProperty("standin.now", "2026-12-15T13:05");
        StandInServers.grantRight("13800000000", "1002");
        login("13800000000", "test1234");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://stockpool/main?rightId=1002"));
        UPFaucetModelActivity pool = Robolectric.buildActivity(UPFaucetModelActivity.class, intent).setup().get();
        waitFor(() -> false);
        // click waits the full budget after each tap, so the tab's list and the unfolded rows are
        // in place before the reasons are collected.
        click(pool, "龙头突破");
        click(pool, "展开分析");
        List<String> reasons = new ArrayList<>();
        waitFor(() -> {
            reasons.clear();
            collect(pool.getWindow().getDecorView(), R.id.ltmx_ztreason, reasons);
            return !reasons.isEmpty();
        });
        assertFalse("each row of the 龙头突破 pool unfolds its analysis line", reasons.isEmpty());
    }

    @Test
    public void activeDesksOpenedWithoutADateShowTheDayTheirRowsAreFor() {
        System.setProperty("standin.now", "2026-12-15T13:05");
        UPActiveDpActivity desks = Robolectric.buildActivity(UPActiveDpActivity.class, new Intent(app, UPActiveDpActivity.class)).setup().get();
        RecyclerView rows = desks.findViewById(R.id.rv_active_dp);
        // The date view is read only after rows arrive. collect with NO_ID gathers its single
        // visible text, which must be the day of the fixed time.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        List<String> date = new ArrayList<>();
        collect(desks.findViewById(R.id.up_lhzy_date), View.NO_ID, date);
        assertEquals(Arrays.asList("2026-12-15"), date);
    }

    @Test
    public void aLoadMoreThatFailsStopsItsSpinner() {
        System.setProperty("standin.now", "2026-12-15T13:05");
        UPYzAtlasFragment atlas = new UPYzAtlasFragment();
        // 30 rows of the last 20 days hold 002: the first page shows 20 of them
        UPSearchResultFragment result = UPSearchResultFragment.instance("002");
        for (Fragment page : List.of(atlas, result)) {
            UPNorthSearchActivity host = Robolectric.buildActivity(UPNorthSearchActivity.class).setup().get();
            // Each fragment gets its own host. commitNow attaches it at once, so getView works
            // right after.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
        // Only the atlas is refreshed explicitly, but both lists must get rows before the servers
        // stop.
        atlas.startRefreshData(1);
        RecyclerView atlasRows = atlas.getView().findViewById(R.id.stock_list);
        RecyclerView resultRows = result.getView().findViewById(R.id.search_result_list);
        waitFor(() -> atlasRows.getAdapter().getItemCount() > 0 && resultRows.getAdapter().getItemCount() > 0);
        StandInServers.stopAll();
        // the hot-money atlas, then the search results
        for (Fragment page : List.of(atlas, result)) {
            UPRefreshLayout layout = page.getView().findViewById(R.id.refresh_layout);
            layout.startLoading();
            // Waiting for loading to begin before waiting for it to end makes the second wait
            // observe this load-more, not the idle state before it.
            waitFor(layout::isLoading);
            waitFor(() -> !layout.isLoading());
            assertFalse("the spinner of a load-more whose request failed: " + page, layout.isLoading());
        }
        assertEquals("the search rows shown before the failed page", View.VISIBLE, resultRows.getVisibility());
        // After the restart, loading more must ask again for the failed page: the 20 rows of the
        // first page plus the remaining 10 of the 30 give exactly 30.
        StandInServers.startAll();
        ((UPRefreshLayout) result.getView().findViewById(R.id.refresh_layout)).startLoading();
        waitFor(() -> resultRows.getAdapter().getItemCount() > 20);
        assertEquals("the failed page asked for again", 30, resultRows.getAdapter().getItemCount());
    }

    /**
     * Taps the first view whose text contains the given text (findViewsWithText matches
     * case-insensitively), then waits the full budget for the tap's work.
     */
    private static void click(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        waitFor(() -> false);
    }

    @Test
    public void aDragonPoolRowRefreshedByItsQuoteKeepsEachColumnInItsSlot() {
        StockSnapshot row = new StockSnapshot();
        Session2 quote = new Session2(1, "600202");
        quote.changeRatio = 0.0034;
        quote.nowPrice = 26.23;
        quote.turnoverRate = 1.53;
        quote.amount = 7.84e8;
        quote.circulationValue = 1.2e10;
        // fillFrom stores the quote's fields in slots with other names. Change ratio goes to
        // price, price to prevClose, turnover rate to open, amount to volume and circulating value
        // to amount. Each assertion is labelled with the column that slot holds.
        row.fillFrom(quote);
        assertEquals("涨幅", 0.0034, row.price, 1e-9);
        assertEquals("最新", 26.23, row.prevClose, 1e-9);
        assertEquals("换手率", 1.53, row.open, 1e-9);
        assertEquals("成交额", 7.84e8, row.volume, 1e-9);
        assertEquals("流通市值", 1.2e10, row.amount, 1e-9);
    }

    @Test
    public void northSearchListsTheNorthboundStocksHoldingTheTypedText() {
        UPNorthSearchActivity search = Robolectric.buildActivity(UPNorthSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("600");
        ViewGroup content = search.findViewById(R.id.layout_content);
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            collect(content, View.NO_ID, rows);
            return rows.size() > 2;
        });
        assertEquals(rows.toString(), 3, rows.size());
        for (String row : rows) {
            // Every collected text must contain 600 right after two spaces.
            assertTrue(row, row.contains("  600"));
        }
    }

    @Test
    public void northSearchListsTheTypedStocksAfterTheScreenIsRecreated() {
        // The activity is recreated before any input, so the search must work on the restored
        // views.
        UPNorthSearchActivity search = Robolectric.buildActivity(UPNorthSearchActivity.class).setup().recreate().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("600");
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            collect(search.findViewById(R.id.layout_content), View.NO_ID, rows);
            return rows.size() > 2;
        });
        assertEquals(rows.toString(), 3, rows.size());
    }

    @Test
    public void factorResultsCountTheirStocksAfterTheScreenIsRecreated() {
        System.setProperty("standin.now", "2026-12-15T13:05");
        // Also recreated before use; once loaded, the count text must report 4 stocks for the
        // fixed day.
        UPStockFactorResultActivity results = Robolectric.buildActivity(UPStockFactorResultActivity.class,
                new Intent(app, UPStockFactorResultActivity.class)).setup().recreate().get();
        TextView count = results.findViewById(R.id.tv_stock_num);
        waitFor(() -> count.getText().toString().startsWith("股票数量"));
        assertEquals("股票数量：4", count.getText().toString());
    }

    @Test
    public void aBubbleDialogRestoredWithoutItsListTakesATapOnTheBlockName() {
        UPNorthSearchActivity host = Robolectric.buildActivity(UPNorthSearchActivity.class).setup().get();
        // Built with the no-argument constructor, so no list is passed in; a tap on the block name
        // must leave it showing.
        UPBubbleDialog restored = new UPBubbleDialog();
        restored.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        restored.getDialog().findViewById(R.id.tv_block_name).performClick();
        assertTrue(restored.isShowing());
    }

    @Test
    public void aReasonDialogKeepsItsTitleAndTextWhenTheScreenIsRecreated() {
        ActivityController<UPNorthSearchActivity> host = Robolectric.buildActivity(UPNorthSearchActivity.class).setup();
        // The dialog is shown and then restored by recreating the host. The restored fragment is
        // found by its tag, and its dialog must keep the title and text.
        new UPReasonDialog("上榜理由", "日涨幅偏离值达7%").show(host.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        UPReasonDialog restored = (UPReasonDialog) host.get().getSupportFragmentManager().findFragmentByTag("UPReasonDialog");
        assertEquals("上榜理由", ((TextView) restored.getDialog().findViewById(R.id.reasonTitle)).getText().toString());
        assertEquals("日涨幅偏离值达7%", ((TextView) restored.getDialog().findViewById(R.id.reasonText)).getText().toString());
    }

    @Test
    public void aTopFiveSeatRowReboundToASeatWithoutLabelsDropsTheOldLabels() {
        Holding tagged = new Holding();
        // The first holding gets a semicolon-separated pair through setCurrency, which the row
        // shows as child views of container X; the second holding has none.
        tagged.setCurrency("\u6e38\u8d44;\u673a\u6784");
        UPLhbDetailBuyMxq5Adapter adapter = new UPLhbDetailBuyMxq5Adapter(app);
        adapter.setData(Arrays.asList(tagged, new Holding()));
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> buy = (RecyclerView.Adapter) adapter;
        RecyclerView.ViewHolder row = buy.onCreateViewHolder(new FrameLayout(app), 0);
        // One holder is bound first to the labelled holding, then to the plain one, as in
        // recycling; none of the old labels may remain.
        buy.onBindViewHolder(row, 0);
        buy.onBindViewHolder(row, 1);
        assertEquals(0, ((ViewGroup) row.itemView.findViewById(R.id.X)).getChildCount());
    }
}
