/*
 * Exercises the stock detail's 更多 sheet, the remark page it starts, the handicap sheet and the PE
 * cell of the constituent list, all under Robolectric. The @Before and @After methods start and
 * stop the servers around every test. Most tests follow the same order: open the page, wait until
 * now_price leaves "--", click, and wait for ShadowDialog.getLatestDialog to return a dialog.
 * StockDetailTabsTest.idleUntil does the waiting, and collect gathers the TextViews with a given
 * id under a root view.
 */
package com.velrodor.market.stock;

import static com.velrodor.market.stock.StockDetailTabsTest.collect;
import static com.velrodor.market.stock.StockDetailTabsTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velrodor.market.stock.fragment.MarketStockConstituentDetailFragment;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.quote.model.Session2;
import app.market.network.QuotePeer;
import standin.StandInServers;

/** The stock detail's 更多 sheet and the remark page it opens. */
@RunWith(RobolectricTestRunner.class)
public class StockMoreDialogTest {

    @Before
    public void startServers() {
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        QuotePeer.stopStandIns();
    }

    @Test
    public void moreSheetOpensAndItsRemarkItemShowsTheStocksPage() throws Exception {
        Activity activity = StockDetailTabsTest.open("1", "600101");
        // Waiting until now_price is no longer "--" means the first quote has been applied before
        // the sheet is opened.
        idleUntil(() -> !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        activity.findViewById(R.id.more_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // a stock (category 1) shows the status and chip items and moves the sixth item to the second row
        assertNotNull(sheet.findViewById(R.id.moreExtraContainer).findViewById(R.id.moreOptionItem));
        sheet.findViewById(R.id.moreRemarkItem).performClick();
        // Robolectric records the started intent instead of launching it, so the test reads it
        // here and builds the remark activity from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketRemarkActivity.class.getName(), next.getComponent().getClassName());
        Activity remark = Robolectric.buildActivity(MarketRemarkActivity.class, next).setup().get();
        List<TextView> news = new ArrayList<>();
        // The list is cleared on every poll so rows from an earlier pass are not counted again;
        // the wait ends once at least one newsTitleView exists.
        idleUntil(() -> {
            news.clear();
            collect(remark.findViewById(R.id.remark_fragment_container), R.id.newsTitleView, news);
            return !news.isEmpty();
        });
        assertTrue("no rows on the remark page", !news.isEmpty());
        // The first row's title must contain the stock's name.
        assertTrue(news.get(0).getText().toString(), news.get(0).getText().toString().contains("青山银行"));
    }

    @Test
    public void moreSheetRestoredAfterRecreationStillOpensTheRemarkPage() throws Exception {
        // This page is opened through a URI carrying setcode and code, not through the helper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockActivity.class)
                .setData(Uri.parse("velrodor://market/stock?setcode=1&code=600101"));
        ActivityController<MarketStockActivity> controller = Robolectric.buildActivity(MarketStockActivity.class, intent).setup();
        controller.get().findViewById(R.id.more_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // recreate() destroys and rebuilds the activity; the next wait needs a showing dialog, so
        // the sheet must reappear and still start the remark page.
        controller.recreate();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.moreRemarkItem).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketRemarkActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void handicapSheetQuotePageShowsTheStocksHigh() throws Exception {
        Activity activity = StockDetailTabsTest.open("1", "600101");
        // The high cell is found by a tag equal to R.id.handicap_high and is captured before the
        // quote arrives; its text is read only after the waits.
        TextView high = activity.getWindow().getDecorView().findViewWithTag(R.id.handicap_high);
        idleUntil(() -> !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        activity.findViewById(R.id.handicap_content).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        List<TextView> titles = new ArrayList<>();
        List<TextView> values = new ArrayList<>();
        // Values are collected again on every poll until the first one has text, so the check
        // below does not read an empty cell.
        idleUntil(() -> {
            values.clear();
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ek, values);
            return !values.isEmpty() && values.get(0).length() > 0;
        });
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ej, titles);
        assertEquals("最高", titles.get(0).getText().toString());
        // The sheet's first value must equal the high shown on the page.
        assertEquals(high.getText().toString(), values.get(0).getText().toString());
    }

    @Test
    public void constituentPeCellShowsTheDynamicPe() {
        Session2 stock = new Session2(1, "600101");
        stock.peDynamic = 7.16;
        TextView cell = new TextView(RuntimeEnvironment.getApplication());
        // updateView is called on a bare TextView with no activity, so only the formatting of
        // peDynamic 7.16 into "7.16" is checked.
        MarketStockConstituentDetailFragment.instance().updateView(cell, 10, stock);
        assertEquals("7.16", cell.getText().toString());
    }
}
