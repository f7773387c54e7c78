/*
 * Opens MainActivity, switches to the second bottom tab and taps its smart segment, then checks
 * the smart-choice fragment once the local servers answer. It checks that the totals and pool list
 * fill and that a theme board shows a non-zero change. It also checks that a Shenzhen row of the
 * org list opens a stock page on setcode 0, and that the leader card keeps only the latest data.
 * openSmartSegment stores the controller so teardown can finish and destroy the activity before
 * the quote services stop.
 */
package com.velrodor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.MainActivity;
import com.velrodor.MainTabHost;
import com.velrodor.home.view.ZXFenKouView;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.market.network.QuotePeer;
import model.Target2;
import standin.StandInServers;

/** The 智选 segment of the Optional tab shows the smart-choice page, whose panels fill from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmartChoiceFragmentTest {

    /**
     * Filled by openSmartSegment; stays null if a test fails before opening, which teardown checks
     * for.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        StandInServers.startAll();
    }

    @After
    public void stop() {
        if (controller != null) {
            // finish runs before pause, stop and destroy so the lifecycle ends as a finishing
            // activity.
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        QuotePeer.stopStandIns();
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of 100 ms looper time plus 50 ms real sleep; returns without failing on
        // timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void smartSegmentShowsThePanelsFilled() {
        MainActivity activity = openSmartSegment();
        // Runs the fragment work the segment tap posted, so the child fragment is attached before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The page sits in up_market_content_main inside the child fragment manager of the current
        // tab's fragment, not in the activity's own manager.
        Fragment shown = ((MainTabHost) activity.findViewById(R.id.main_tab)).getCurrentFragment()
                .getChildFragmentManager().findFragmentById(R.id.up_market_content_main);
        assertTrue(shown instanceof SmartChoiceFragment);

        // Both views are looked up fresh each round and null-checked, because they may not exist
        // or may be empty until the replies arrive.
        waitFor(() -> {
            TextView deal = activity.findViewById(R.id.tv_deal_amount_value);
            RecyclerView pools = shown.getView().findViewById(R.id.fl_ltmx).findViewById(R.id.recycle_view);
            return deal != null && deal.getText().length() > 0 && pools != null && pools.getAdapter().getItemCount() > 0;
        });
        TextView deal = activity.findViewById(R.id.tv_deal_amount_value);
        assertFalse("dragon-tiger list totals", deal.getText().toString().isEmpty());
        RecyclerView pools = shown.getView().findViewById(R.id.fl_ltmx).findViewById(R.id.recycle_view);
        assertTrue("leader-model pool picks", pools.getAdapter().getItemCount() > 0);

        // the theme boards' change comes from their quotes, as the Market tab shows it
        RecyclerView themes = shown.getView().findViewById(R.id.fl_fklt).findViewById(R.id.recycle_view);
        // Needs at least one bound row whose change text is a real, non-zero percentage.
        waitFor(() -> themes.getChildCount() > 0 && changed(themes));
        assertTrue("a theme board's change", changed(themes));
    }

    @Test
    public void shenzhenRowOfTheOrgListOpensOnMarketZero() {
        // The standin.now property is set only for this test and cleared in finally so later tests
        // do not inherit it.
        System.setProperty("standin.now", "2026-12-15T12:00");
        try {
            MainActivity activity = openSmartSegment();
            waitFor(() -> row(activity, "金石材料") != null);
            // The click is expected to start a stock screen whose data link carries the code and
            // market.
            row(activity, "金石材料").performClick();

            Uri opened = shadowOf(activity).getNextStartedActivity().getData();
            // Code 000808 must open with setcode "0", the Shenzhen market number.
            assertEquals("0", opened.getQueryParameter("setcode"));
            assertEquals("000808", opened.getQueryParameter("code"));
        } finally {
            System.clearProperty("standin.now");
        }
    }

    @Test
    public void leaderCardShowsOnlyTheLeadersOfTheLatestList() {
        MainActivity activity = openSmartSegment();
        // The card is found by id only once the segment's views exist.
        waitFor(() -> activity.findViewById(R.id.fk_lead_view) != null);
        ZXFenKouView card = activity.findViewById(R.id.fk_lead_view);
        // two leaders in one answer, a single one in the next
        card.setData(Arrays.asList(new Target2("青山银行", 120, 2, 3, 1, 1, "600101"), new Target2("云岭食品", 80, 1, 2, 0, 0, "000707")));
        // The second setData must fully replace the first. A row left visible from the two-leader
        // list would fail the name check below.
        card.setData(Collections.singletonList(new Target2("金石材料", 150, 1, 2, 0, 0, "000808")));

        ViewGroup rows = card.findViewById(R.id.linear_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are reused, so only visible ones belong to the current data and are checked.
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals("金石材料", ((TextView) rows.getChildAt(i).findViewById(R.id.tv_stock_name)).getText().toString());
            }
        }
    }

    /** Starts the app and taps 自选's 智选 segment. */
    private MainActivity openSmartSegment() {
        // setup takes the activity through create, start and resume, and the controller is kept
        // for teardown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MainTabHost) activity.findViewById(R.id.main_tab)).getTabView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The segment tap's posted work is left for callers to idle or poll.
        activity.findViewById(R.id.up_market_main_segment_smart).performClick();
        return activity;
    }

    /** The 机构榜单 row of that stock. */
    private static View row(MainActivity activity, String name) {
        // Returns null while the card or its list is not inflated, so it can serve directly as a
        // polling condition.
        View card = activity.findViewById(R.id.zx_jg_lhb_view);
        ViewGroup rows = card == null ? null : card.findViewById(R.id.ll_list_parent);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            // contentEquals compares the name with the CharSequence without building a String.
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean changed(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            CharSequence change = ((TextView) list.getChildAt(i).findViewById(R.id.tv_change_radio_value)).getText();
            // The first pattern wants an optional sign, digits, exactly two decimals and a percent
            // sign, for example "+3.25%". The second rejects zero such as "0.00%" or "-0.00%".
            // Texts like "--" or empty fail both patterns.
            if (change.toString().matches("[+-]?\\d+\\.\\d\\d%") && !change.toString().matches("[+-]?0\\.00%")) {
                return true;
            }
        }
        return false;
    }
}
