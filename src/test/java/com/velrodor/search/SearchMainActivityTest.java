/*
 * Exercises SearchMainActivity through its deep link under Robolectric: the hot-stock list, search
 * ranking and the empty state, picture import into the watch list, and adding a result to a group.
 * Screens are read by walking the view tree, with search typing text, idling, and collecting
 * visible rows top first. Tests that need servers call StandInServers.startAll first and always
 * stop them with QuotePeer.stopStandIns in finally, so a failing test cannot leave them running
 * for the next.
 */
package com.velrodor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.znz.goldfinger.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.optional.OptionalDataGateway;
import app.user.model.RecordInfo;
import com.velrodor.search.ocr.StockOCRImportActivity;
import app.market.network.QuotePeer;
import com.velrodor.market.stock.MarketStockActivity;
import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

/** Typing into the search screen lists the code table's ranked matches, or the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    /**
     * Runs twenty passes of 100 ms looper time plus 50 ms real sleep, about one second of wall
     * time, so background replies can land. An interrupt cuts the wait short.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** "code name" of each visible row under view, top first. */
    private static List<String> rows(View view, List<String> out) {
        // Only shown views count, so rows that are hidden are skipped.
        if (view.getId() == R.id.tv_name && view.isShown()) {
            // The name view sits two levels below its row, so the grandparent is the view holding
            // R.id.tv_code. The entry is the tv_name text, a space, then the tv_code text.
            View row = (View) view.getParent().getParent();
            out.add(((TextView) view).getText() + " " + ((TextView) row.findViewById(R.id.tv_code)).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The category tag of each visible result row, top first. */
    private static List<String> tags(View view, List<String> out) {
        if (view.getId() == R.id.tv_status_name && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tags(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> search(SearchMainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(text);
        idle();
        return rows(activity.findViewById(R.id.up_base_recycler_view), new ArrayList<>());
    }

    @Test
    public void theEmptyPageListsHotStocksAndARowOpensItsStockScreen() {
        // The property is set before the servers start and cleared in finally, so it cannot leak
        // into later tests.
        System.setProperty("standin.now", "2026-12-09T14:30");
        StandInServers.startAll();
        try {
            SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://search/main"))).setup().get();
            ViewGroup hot = activity.findViewById(R.id.hotStockRecycler);
            // The hot list may appear only after a server reply, so up to five idle rounds are
            // allowed before asserting.
            for (int i = 0; i < 5 && !hot.isShown(); i++) {
                idle();
            }
            assertTrue(hot.isShown());
            assertEquals("the day's one 炸板 stock", List.of("600101 青山银行"), rows(hot, new ArrayList<>()));
            hot.getChildAt(0).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MarketStockActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            QuotePeer.stopStandIns();
            System.clearProperty("standin.now");
        }
    }

    @Test
    public void codeNameAndInitialsFindTheStockAnUnknownCodeShowsTheEmptyState() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://search/main"));
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();

        assertEquals("600101 青山银行", search(activity, "600101").get(0));
        assertEquals("600303 东湖医药", search(activity, "6003").get(0));
        List<String> byName = search(activity, "银行");
        // A name query matches both a stock and a block. The stock must rank first, and the first
        // two tags tell the two apart.
        assertEquals("the stock ranks above the block of the same name", "600101 青山银行", byName.get(0));
        assertTrue(byName.size() >= 2);
        assertEquals("the stock's and the block's category tags", List.of("沪A", "板块"),
                tags(activity.findViewById(R.id.up_base_recycler_view), new ArrayList<>()).subList(0, 2));
        assertEquals("600202 远航科技", search(activity, "YHKJ").get(0));
        assertEquals("a Beijing stock", "836208 京西电气", search(activity, "8362").get(0));

        // An unmatched code leaves no visible rows and shows emptyTitle with its fixed text.
        assertTrue(search(activity, "999999").isEmpty());
        TextView empty = activity.findViewById(R.id.emptyTitle);
        assertTrue(empty.isShown());
        assertEquals("没有找到相关股票", empty.getText().toString());
    }

    @Test
    public void importAddsTheStocksReadFromAPicture() throws Exception {
        StandInServers.startAll();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://search/main"))).setup().get();
            search.findViewById(R.id.importButton).performClick();
            StockOCRImportActivity importer = Robolectric.buildActivity(StockOCRImportActivity.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            File picture = new File(app.getCacheDir(), "shot.png");
            // The file holds plain UTF-8 text, not image data. It is handed back as the result of
            // the activity the importer started, with the file's Uri as the data.
            Files.write(picture.toPath(), "青山银行 600101".getBytes(StandardCharsets.UTF_8));
            shadowOf(importer).receiveResult(shadowOf(importer).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            // Waits up to five idle rounds for the confirmation dialog, then presses its positive
            // button.
            for (int i = 0; i < 5 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                idle();
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 5 && !importer.isFinishing(); i++) {
                idle();
            }
            assertTrue(OptionalDataGateway.hasPosition(app, 1, "600101"));
            assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    @Test
    public void aNewSearchPageAddsToItsGroupAfterTheEarlierPageCloses() {
        StandInServers.startAll();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The login callback ignores the response, so the loop below polls UserManager until
            // it reports a login.
            UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> { });
            for (int i = 0; i < 5 && !UserManager.isLoggedIn(app); i++) {
                idle();
            }
            OptionalDataGateway.createGroup(app, "搜索组", (result, id) -> { });
            idle();
            // Finds the new group's id by name. If the group is missing, the id stays 0 and the
            // final assertion fails.
            int group = 0;
            for (RecordInfo section : OptionalDataGateway.getGroupsWithDefault(app)) {
                group = "搜索组".equals(section.groupName) ? section.groupId : group;
            }
            // The earlier page is built before the later one and destroyed after it, so tearing
            // down one page must not disturb the group that the later page read from its Uri.
            ActivityController<SearchMainActivity> earlier = Robolectric.buildActivity(SearchMainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://search/main"))).setup();
            SearchMainActivity later = Robolectric.buildActivity(SearchMainActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("velrodor://search/main?groupId=" + group + "&groupName=搜索组"))).setup().get();
            earlier.pause().stop().destroy();
            search(later, "600101");
            // iv_select on the found row should add the stock to the group passed as groupId.
            later.findViewById(R.id.iv_select).performClick();
            idle();
            assertTrue("added to the page's group", OptionalDataGateway.hasPositionInGroup(app, 1, "600101", group));
        } finally {
            QuotePeer.stopStandIns();
        }
    }
}
