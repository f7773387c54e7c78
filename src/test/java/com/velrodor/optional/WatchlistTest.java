/*
 * Exercises the watchlist under Robolectric. Holdings are saved and parsed through
 * OptionalDataUtils and preferences; stocks are added and removed through OptionalDataGateway, the
 * stock screen button, the edit screen and row menus; groups are created from MainActivity's
 * watchlist tab. Before each test the servers start, three static singletons are cleared by
 * reflection and the login monitor is set up again. Afterwards the clock property is cleared, the
 * user logged out and the servers stopped. waitFor with an always-false condition lets
 * asynchronous work run for the whole polling budget.
 */
package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.MainTabHost;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.optional.view.UPFixedColumnOptView;
import com.znz.goldfinger.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.UserDao;
import app.hq.request.QuoteMonitor;
import app.market.ChangeColors;
import app.monitor.UserSessionMonitor;
import app.optional.OptionalDataGateway;
import app.optional.HoldRecord;
import app.optional.OptionalDataUtils;
import app.optional.OptionalTag;
import app.optional.PreferenceHelper;
import app.user.model.OptionalStock;
import app.quote.model.StockQuoteData;
import app.user.model.RecordInfo;
import com.velrodor.sdk.user.internal.UPOptionalDataHelper;
import app.market.network.QuotePeer;
import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

/** The watchlist as the stock screen and the watchlist tab change it, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    /**
     * The running test's Robolectric application; the singletons cleared in start are rebuilt
     * against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws ReflectiveOperationException {
        StandInServers.startAll();
        // The watchlist helper, its database and the login monitor that hands it the user are
        // process-wide singletons bound to an earlier test's Application: each test starts them
        // on its own.
        for (Field field : new Field[] {UPOptionalDataHelper.class.getDeclaredField("sInstance"),
                UserDao.class.getDeclaredField("instance"), UserSessionMonitor.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            // The fields are static, so the target object is null as well as the new value.
            field.set(null, null);
        }
        UserSessionMonitor.init(app);
    }

    @After
    public void stop() {
        // The clock override set by some tests must not leak into the next one, and the logout
        // leaves the next test starting logged out.
        System.clearProperty("standin.now");
        UserManager.logout(app, null);
        QuotePeer.stopStandIns();
    }

    /**
     * Polls up to 100 rounds of 100 ms looper time plus 50 ms real sleep, about 10 s of looper
     * time. It returns quietly when the budget runs out, so callers check the outcome themselves.
     * With an always-false condition it simply lets queued work run for the whole budget.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void aHeldStockSavedWithoutAPositionLoadsBack() {
        // The record has a stock but no position fields, and its serialised form must parse back
        // with the name intact.
        HoldRecord record = new HoldRecord();
        record.stock = new OptionalStock();
        record.stock.setCode = 1;
        record.stock.code = "600101";
        record.stock.name = "青山银行";
        String saved = OptionalDataUtils.serializeHoldRecords(Collections.singletonList(record));
        List<HoldRecord> loaded = OptionalDataUtils.parseHoldRecords(RuntimeEnvironment.getApplication(), saved);
        assertEquals("青山银行", loaded.get(0).stock.name);
    }

    @Test
    public void aHeldStockDeletedOnTheEditScreenStaysDeleted() {
        // Two holdings in the saved form: comma-separated records of underscore-separated fields.
        // The edit screen for group -2003 must show them and write back what remains.
        PreferenceHelper.writePreference(app, "UP_OPTIONAL_DATA", "hold_datas", "1_600101_青山银行_a,0_000808_石桥电子_b");
        UPOptionalEditActivity edit = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent(app, UPOptionalEditActivity.class).putExtra("opt_group_id", -2003)).setup().get();
        RecyclerView rows = edit.findViewById(R.id.recycler_view);
        // Layout makes the rows children before the first one is tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).performClick();
        edit.findViewById(R.id.delete_button).performClick();
        // Confirms the delete, then lets it run the whole budget before checking both the screen
        // and the preference, which must hold only the second record.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> false);
        assertEquals("the rows left on the screen", 1, rows.getAdapter().getItemCount());
        assertEquals("the holdings saved", "0_000808_石桥电子_b", PreferenceHelper.readPreference(app, "UP_OPTIONAL_DATA", "hold_datas", ""));
    }

    @Test
    public void stockScreenAddsThenRemoves() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://market/stock?setcode=1&code=600101"));
        MarketStockActivity activity = Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
        // Lets the stock screen finish loading before its watchlist button is tapped.
        waitFor(() -> false);

        activity.findViewById(R.id.bottom_zx_button).performClick();
        // The same button adds and then removes, and each tap ends with a toast; waiting for that
        // toast tells the test the change has been made.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(OptionalDataGateway.hasPosition(app, 1, "600101"));
        assertEquals("已添加到自选", ShadowToast.getTextOfLatestToast());

        // Clearing the recorded toast keeps the second wait from passing on the first tap's toast.
        ShadowToast.reset();
        activity.findViewById(R.id.bottom_zx_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(OptionalDataGateway.hasPosition(app, 1, "600101"));
        assertEquals("已从自选删除", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types a name into the latest dialog, taps confirm and waits for the dialog to close. A
     * refused name leaves it open, so the wait then runs the full budget before the caller checks
     * the toast.
     */
    private static void confirmName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEdit)).setText(name);
        dialog.findViewById(R.id.confirmView).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Exact name match against the groups list that includes the built-in ones.
     */
    private boolean hasGroup(String name) {
        for (RecordInfo group : OptionalDataGateway.getGroupsWithDefault(app)) {
            if (name.equals(group.groupName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newGroupTakesLettersDigitsAndCjkOnceOnly() {
        boolean[] done = new boolean[1];
        // Waits for both the login callback and UserManager's logged-in state before the main
        // screen opens.
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[0] = true);
        waitFor(() -> done[0] && UserManager.isLoggedIn(app));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(1).performClick();
        waitFor(() -> false);

        main.findViewById(R.id.J1).performClick();
        confirmName("科技2");
        waitFor(() -> hasGroup("科技2"));
        assertTrue(hasGroup("科技2"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same name is refused as existing, then a hyphenated name is refused for its
        // characters; both go into the same dialog because it stays open.
        main.findViewById(R.id.J1).performClick();
        confirmName("科技2");
        assertEquals("分组名称已存在", ShadowToast.getTextOfLatestToast());
        confirmName("a-b");
        assertEquals("分组名称只能包含中文、字母和数字", ShadowToast.getTextOfLatestToast());
        assertFalse(hasGroup("a-b"));
        assertTrue("the dialog stays open on a refused name", ShadowDialog.getLatestDialog().isShowing());
        // Finishing and driving the controller through pause, stop and destroy tears the activity
        // down before the after-method logs out and stops the servers.
        main.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void watchlistNewsListsTheNewsOfTheUsersStocks() {
        boolean[] done = new boolean[2];
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[0] = true);
        waitFor(() -> done[0] && UserManager.isLoggedIn(app));
        // done[1] is set only for a result of 0, so the wait fails to end if the add is refused.
        OptionalDataGateway.addPosition(app, 0, "000707", "云岭食品", result -> done[1] = result == 0);
        waitFor(() -> done[1]);
        // Lets work started by the add settle before the page opens.
        waitFor(() -> false);

        UPOptionalPageActivity page = Robolectric.buildActivity(UPOptionalPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/news?tab=news"))).setup().get();
        RecyclerView list = newsRows(page);
        assertEquals(1, list.getChildCount());
        assertEquals("云岭食品：关于回购股份进展的公告", ((TextView) list.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void watchlistNewsLoadsWhenRetriedAfterAFailedFirstLoad() {
        boolean[] done = new boolean[3];
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[0] = true);
        waitFor(() -> done[0] && UserManager.isLoggedIn(app));
        // the news server is out while the stock is added and the page opens
        QuotePeer.stopStandIns();
        // Here done[1] is set whatever the result, since only the page's failed load matters.
        OptionalDataGateway.addPosition(app, 0, "000707", "云岭食品", result -> done[1] = true);
        waitFor(() -> done[1]);
        UPOptionalPageActivity page = Robolectric.buildActivity(UPOptionalPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/news?tab=news"))).setup().get();
        View error = page.findViewById(R.id.news_empty_view);
        // The empty view shown is the failed first load.
        waitFor(error::isShown);

        StandInServers.startAll();
        // After the servers return, a fresh login is awaited and given the full budget before the
        // retry tap on the empty view's container.
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[2] = true);
        waitFor(() -> done[2]);
        waitFor(() -> false);
        error.findViewById(R.id.emptyContainer).performClick();
        RecyclerView list = newsRows(page);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void stockGridOfAnEmptyWatchlistSaysSo() {
        // This test adds no stock, and the grid opened by the stocks_column deep link must show
        // its empty tip.
        UPOptionalPageActivity page = Robolectric.buildActivity(UPOptionalPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://optional/stocks_column"))).setup().get();
        TextView tip = page.findViewById(R.id.stocks_column_empty_view).findViewById(R.id.emptyTitle);
        waitFor(tip::isShown);
        assertTrue(tip.isShown());
        assertEquals("暂无自选股", tip.getText().toString());
    }

    @Test
    public void builtInGroupsCarryTheNamesTheGroupCodeReserves() {
        StringBuilder tabs = new StringBuilder();
        // Each group name plus a space, in getAllGroups order, so the expected string fixes both
        // names and order.
        for (RecordInfo group : OptionalDataUtils.getAllGroups(app)) {
            tabs.append(group.groupName).append(' ');
        }
        assertEquals("the watchlist's tabs", "我的自选 沪深京 港股 我的持仓 ", tabs.toString());
        UPOptionalEditActivity edit = Robolectric.buildActivity(UPOptionalEditActivity.class,
                new Intent(app, UPOptionalEditActivity.class).putExtra("tab_index", 1)).setup().get();
        waitFor(() -> false);
        RecyclerView sections = edit.findViewById(R.id.default_group_list);
        // Laid out at 1080 by 2000 px so every section row is a child whose name can be read.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < sections.getChildCount(); i++) {
            names.append(((TextView) sections.getChildAt(i).findViewById(R.id.defaultGroupName)).getText()).append(' ');
        }
        assertEquals("沪深京 港股 我的持仓 ", names.toString());
    }

    @Test
    public void guestsWatchlistRowShowsTheQuotesHighLowVolumeAndTurnoverAndItsShortTermMove() {
        // Fixes the time the servers use; the after-method clears it.
        System.setProperty("standin.now", "2026-12-14T14:30");
        boolean[] done = new boolean[2];
        // The stock is added with no login, as a guest.
        OptionalDataGateway.addPosition(app, 1, "600101", "青山银行", result -> done[1] = result == 0);
        waitFor(() -> done[1]);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        ((MainTabHost) controller.get().findViewById(R.id.main_tab)).getTabView(1).performClick();
        // Cells are tagged with the column title followed by its index, e.g. 最高5 for the high. The
        // wait passes once that cell shows a two-decimal price other than 0.00.
        waitFor(() -> cell(root, "最高5", "\\d+\\.\\d\\d") != null && !"0.00".equals(cell(root, "最高5", "\\d+\\.\\d\\d")));
        assertFalse("0.00".equals(cell(root, "最高5", "\\d+\\.\\d\\d")));
        // that day's high, 9.61, and low, 9.43, both lie below the previous close, 9.64
        assertEquals("最高 coloured against the close", ChangeColors.getFallColor(app), ((TextView) root.findViewWithTag("最高5")).getCurrentTextColor());
        assertEquals("最低 coloured against the close", ChangeColors.getFallColor(app), ((TextView) root.findViewWithTag("最低6")).getCurrentTextColor());
        // Volume may use digits, dots, commas and the 万 or 亿 units, and must not be a bare 0. The
        // messages pass .* to cell to report whatever the cell holds.
        String volume = cell(root, "成交量7", "[\\d.,万亿]+");
        assertTrue("成交量 " + cell(root, "成交量7", ".*"), volume != null && !"0".equals(volume));
        assertTrue("换手率 " + cell(root, "换手率16", ".*"), cell(root, "换手率16", "\\d+\\.\\d\\d%") != null);
        assertTrue("市盈率 " + cell(root, "市盈率20", ".*"), cell(root, "市盈率20", "\\d+\\.\\d\\d") != null);
        assertTrue("the row stays in the guest's watchlist after its quote", OptionalDataGateway.hasPosition(app, 1, "600101"));
        TextView move = controller.get().findViewById(R.id.optional_dxjl_name_tag);
        // The short-term move strip fills asynchronously; the wait ends once its name tag has
        // text.
        waitFor(() -> move.length() > 0);
        assertEquals("短线精灵 of the watchlist's stock", "青山银行", move.getText().toString());
        assertEquals("named as the market page's list names the move", "大单流出",
                ((TextView) controller.get().findViewById(R.id.optional_dxjl_flag_tag)).getText().toString());
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void cancellingTheRowMenusDeleteKeepsTheStock() {
        boolean[] done = new boolean[1];
        OptionalDataGateway.addPosition(app, 1, "600101", "青山银行", result -> done[0] = result == 0);
        waitFor(() -> done[0]);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((MainTabHost) controller.get().findViewById(R.id.main_tab)).getTabView(1).performClick();
        waitFor(() -> controller.get().findViewById(R.id.upow_fragment_list) != null);
        // The rows sit inside the fixed-column view; waiting for a holder at position 0 makes sure
        // the row is bound before the long press.
        RecyclerView rows = ((UPFixedColumnOptView<?>) controller.get().findViewById(R.id.upow_fragment_list)).getListView();
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long press opens a popup menu. The test taps the menu item by id, then the negative
        // button of the dialog that follows.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.up_optional_bubble_menu_move_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        // Waits the whole budget for a removal that must not happen, then checks that the stock is
        // still held.
        waitFor(() -> !OptionalDataGateway.hasPosition(app, 1, "600101"));
        assertTrue(OptionalDataGateway.hasPosition(app, 1, "600101"));
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void aHiddenWatchlistColumnStaysHiddenWhenTheTableIsBuiltAgain() {
        // Two rounds each build the main screen and its watchlist table. The first saves the
        // column setting with column 0 disabled; the second reads it back after the table is built
        // again and expects it still disabled.
        for (int round = 0; round < 2; round++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            ((MainTabHost) controller.get().findViewById(R.id.main_tab)).getTabView(1).performClick();
            waitFor(() -> controller.get().findViewById(R.id.upow_fragment_list) != null);
            // The columns are reread from the saved setting each round, so a rewrite by the
            // rebuilt table would show here.
            List<OptionalTag> columns = OptionalDataUtils.parseOptionalTags(app, OptionalDataUtils.getExtraTitle(app));
            if (round == 0) {
                // the user hides the first column on the column edit screen
                columns.get(0).enabled = false;
                OptionalDataUtils.setExtraTitle(app, OptionalDataUtils.serializeOptionalTags(columns));
            } else {
                assertFalse(columns.get(0).enabled);
            }
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void collapsingTheIndexChartPollsTheStripWithoutTheChart() throws ReflectiveOperationException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(1).performClick();
        waitFor(() -> false);
        ((android.view.ViewGroup) main.findViewById(R.id.E1)).getChildAt(0).findViewById(R.id.childViewId).performClick();
        main.findViewById(R.id.S1).performClick();
        waitFor(() -> false);
        assertFalse(main.findViewById(R.id.D1).isShown());
        // the strip's polling, as the watchlist tab registered it under its tag 100
        UPOptionalMainFragment tab = FragmentManager.findFragment(main.findViewById(R.id.E1));
        Field agent = UPOptionalMainFragment.class.getDeclaredField("mMonitor");
        Field monitors = QuoteMonitor.class.getDeclaredField("monitors");
        agent.setAccessible(true);
        monitors.setAccessible(true);
        // The monitor map is keyed by the agent's hash code, an underscore and the tag, so _100
        // picks the strip's polling entry.
        Object polling = ((Map<?, ?>) monitors.get(QuoteMonitor.getInstance(app))).get(agent.get(tab).hashCode() + "_100");
        Field subscription = polling.getClass().getDeclaredField("subscription");
        subscription.setAccessible(true);
        assertEquals("kind 1: the strip alone, no chart data", 1, ((StockQuoteData) subscription.get(polling)).getKind());
        main.finish();
        controller.pause().stop().destroy();
    }

    /** The page's news list, laid out once it has rows. */
    private static RecyclerView newsRows(UPOptionalPageActivity page) {
        RecyclerView list = page.findViewById(R.id.news_list);
        // Measures and lays out on each poll so rows bound since the last round become children;
        // the wait ends at the first row.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() > 0;
        });
        return list;
    }

    /** The text of the first cell tagged with a column's title and index whose text has the given form. */
    private static String cell(View view, String title, String form) {
        // The tag must equal the title exactly, and String.matches needs the whole text to fit the
        // form. A cell still showing a placeholder is therefore passed over and the depth-first
        // search goes on.
        if (view instanceof TextView && title.equals(view.getTag()) && ((TextView) view).getText().toString().matches(form)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String found = cell(((android.view.ViewGroup) view).getChildAt(i), title, form);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
