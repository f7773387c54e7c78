/*
 * Robolectric tests of the 复盘 board and its pool and ladder pages, run on the market data served
 * by StandInServers, which start before every test and stop after it. host attaches a page to a
 * resumed UPBaseActivity; waitFor lays out the window and advances the looper for up to 20 s until
 * a condition holds; shows searches a view tree for a TextView with exactly the given text. Pool
 * and ladder pages are made active before hosting so they request data, while the board tests
 * click, tap or read toasts without waiting for replies.
 */
package com.velrodor.market.hq.garlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.hq.fragment.MarketGarlaZoFragment;

import com.znz.goldfinger.R;

import fupandata.GarlaZoArg;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.market.network.QuotePeer;
import standin.StandInServers;

/**
 * The review board (复盘) of a past day, on the made-up market where 远航科技 (600202) closed at the
 * limit-up on 2026-12-08 and 2026-12-09: its pool lists the stock with every pool's size, and the
 * 连板天梯 shows it on the second board.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewBoardTest {

    /**
     * Passed both to the page and as arg.tradeDate, so the page and its argument name the same
     * day.
     */
    private static final int DAY = 20261209;

    @Before
    public void start() {
        StandInServers.startAll();
    }

    @After
    public void stop() {
        QuotePeer.stopStandIns();
    }

    private static UPBaseActivity host(Fragment page) {
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // page before returning.
        UPBaseActivity host = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        // Returns quietly on timeout; each caller asserts afterwards, so a timeout shows up as an
        // assertion failure.
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static boolean shows(View view, String text) {
        // Matches the whole text exactly, not a part of it; the search is depth-first and stops at
        // the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void limitUpPoolListsTheDaysLimitUpStocksAndEveryPoolsSize() throws Exception {
        GarlaZoArg arg = new GarlaZoArg();
        arg.tradeDate = DAY;
        // A one-element array lets the lambda store the map; if the callback never runs, sizes[0]
        // stays null and the get calls below throw.
        Map<Integer, Integer>[] sizes = new Map[1];
        MarketGarlaZoPoolListFragment page = MarketGarlaZoPoolListFragment.newInstance(DAY, arg, 0, map -> sizes[0] = map);
        page.setActiveState(true);
        View root = host(page).getWindow().getDecorView();
        waitFor(root, () -> shows(root, "远航科技"));

        assertTrue(shows(root, "远航科技"));
        assertTrue(shows(root, "涨停类型"));
        assertTrue(shows(root, "2天2板"));
        assertEquals(1, (int) sizes[0].get(0));
        assertEquals(1, (int) sizes[0].get(101));
        assertEquals(1, (int) sizes[0].get(8));
        assertEquals(1, (int) sizes[0].get(4));
    }

    @Test
    public void untickedChiNextLeavesItsStockOutOfThePool() throws Exception {
        GarlaZoArg arg = new GarlaZoArg();
        arg.tradeDate = DAY;
        // 创业板 unticked, as the review board's check box sets it
        arg.adjusted = false;
        MarketGarlaZoPoolListFragment page = MarketGarlaZoPoolListFragment.newInstance(DAY, arg, 6, map -> { });
        page.setActiveState(true);
        View root = host(page).getWindow().getDecorView();
        // Waiting for a stock that should be listed makes the absence checks below run on a loaded
        // list rather than an empty one.
        waitFor(root, () -> shows(root, "远航科技"));

        assertTrue(shows(root, "远航科技"));
        assertFalse(shows(root, "白鹭传媒"));
        // the 竞价 pool lists stocks that touched the limit-up, each with its first limit-up time
        assertFalse(shows(root, "00:00:00"));
    }

    @Test
    public void ladderShowsTheSecondBoardStockAndItsBaseOfTheDayBefore() throws Exception {
        GarlaZoArg arg = new GarlaZoArg();
        arg.tradeDate = DAY;
        MarketGarlaZoLadderFragment page = new MarketGarlaZoLadderFragment(new GarlaZoArgProvider() {
            @Override
            public Pair<Integer, Integer> getTradeDateAndTime() {
                // The ladder's date is DAY with time 150000, and its argument is the same arg, so
                // the ladder and any request built from arg agree on the day.
                return new Pair<>(DAY, 150000);
            }

            @Override
            public GarlaZoArg getMarketFPArg() {
                return arg;
            }
        });
        page.setActiveState(true);
        View root = host(page).getWindow().getDecorView();
        // The ladder rows and the board table come in separate replies.
        waitFor(root, () -> shows(root, "远航科技")
                && !"--".equals(((TextView) root.findViewById(R.id.garlaZoBoardValue2)).getText().toString()));

        assertTrue(shows(root, "远航科技"));
        // With one stock on the second board, each of these counts is 1.
        assertEquals("1", ((TextView) root.findViewById(R.id.secondTCount)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.secondYCount)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.garlaZoBoardValue2)).getText().toString());
    }

    @Test
    public void nextDayOnTheLatestDayOnlyTellsItIsTheLatest() {
        // The board opens on today, the latest trading day.
        View root = host(new MarketGarlaZoFragment()).getWindow().getDecorView();
        // Nothing is idled after the click, so the toast must be raised within the click itself.
        root.findViewById(R.id.garlazo_next).performClick();

        Toast toast = ShadowToast.getLatestToast();
        // The toast uses its own view, and the text is read from its toastText child.
        assertEquals("已是最新交易日", ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString());
    }

    /** A finger on the window at x, y of the view (its own coordinates). */
    private static void tap(View view, float x, float y) {
        // The touch goes to the root view in window coordinates, so the view's own offset in the
        // window is added to x and y.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        }
        // Both events share one down time; idling afterwards runs whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void datePickerStepsBackAMonthAndTheDayPickedThereBecomesTheBoardsDate() {
        View board = host(new MarketGarlaZoFragment()).getWindow().getDecorView();
        board.findViewById(R.id.market_garlazo_date_view).performClick();
        // One second of looper time lets the picker dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        View month = picker.findViewById(R.id.flLastMonth);
        tap(month, month.getWidth() / 2f, month.getHeight() / 2f);

        // The expected month is computed from the device clock: the current month less one, on its
        // 1st.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, hence the + 1.
        assertEquals((day.get(Calendar.MONTH) + 1) + "月", ((TextView) picker.findViewById(R.id.tvMonth)).getText().toString());
        // Under the weekday row the weeks run from Sunday: the 10th is 9 cells after the 1st.
        int cell = day.get(Calendar.DAY_OF_WEEK) - 1 + 9;
        day.set(Calendar.DAY_OF_MONTH, 10);
        View grid = picker.findViewById(R.id.calendarView);
        // The grid is split into seven rows with the weekday row on top, so week row r is centred
        // at r + 1.5 sevenths of the height; for cell 12 the tap lands at x = 5.5 sevenths of the
        // width and y = 2.5 sevenths of the height.
        tap(grid, (cell % 7 + 0.5f) * grid.getWidth() / 7, (cell / 7 + 1.5f) * grid.getHeight() / 7);
        // %tF formats the day as year-month-day with dashes, the form the board's date text must
        // take.
        assertEquals(String.format("%tF", day), ((TextView) board.findViewById(R.id.garlazo_date_text)).getText().toString());
    }

    @Test
    public void untickingTheLastMarketKeepsItTickedAndSaysOneMustStay() {
        View root = host(new MarketGarlaZoFragment()).getWindow().getDecorView();
        // The first two clicks untick those markets and leave 创业板 the only one ticked, so the
        // third click must be refused.
        root.findViewById(R.id.market_garlazo_check_first).performClick();
        root.findViewById(R.id.market_garlazo_check_second).performClick();
        CheckBox chiNext = root.findViewById(R.id.market_garlazo_check_third);
        chiNext.performClick();

        assertTrue(chiNext.isChecked());
        assertEquals("至少保留一个市场", ShadowToast.getTextOfLatestToast());
    }
}
