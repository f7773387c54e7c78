package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.market.MarketSettings;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.market.network.QuotePeer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<MainActivity> controller;

    private MainActivity launch(int defaultHome) {
        MarketSettings.setDefaultHome(RuntimeEnvironment.getApplication(), defaultHome);
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Also called in the middle of a test, between launches, hence the null check and the reset of
     * controller.
     */
    @After
    public void close() {
        TimeZone.setDefault(zone);
        // the setting is cached in a static: back to the app's default (首页) for later tests
        MarketSettings.setDefaultHome(RuntimeEnvironment.getApplication(), 1);
        if (controller != null) {
            controller.get().finish();
            // finish() comes first, so the teardown below runs on an activity that is finishing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private static MainTabHost tabs(MainActivity activity) {
        return activity.findViewById(R.id.main_tab);
    }

    /** A default time zone in which the local hour is now the given one. */
    private static void atLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offset from UTC that makes the local hour equal hour, folded into 0..23: for hour 10 at
        // UTC hour 2 it is 8; for hour 12 at UTC hour 20 it is (-8 mod 24) = 16.
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 12) {
            // Offsets above 12 become negative, which keeps them in -11..12; the 16 above becomes
            // -8.
            offset -= 24;
        }
        // A SimpleTimeZone with no DST rules, so the offset applies at every date; the minutes of
        // the current time are unchanged.
        TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
    }

    @Test
    public void startsWithFiveTabsEachShowingItsFragment() {
        MainTabHost host = tabs(launch(2));
        assertEquals(5, host.getTabCount());
        for (int i = 0; i < 5; i++) {
            // Each click is followed by an idle, so every switch runs before the next tab is
            // clicked.
            host.getTabView(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = host.getCurrentFragment();
            assertEquals(i, host.getCurrentTab());
            assertTrue("tab " + i, shown.isAdded());
            assertNotNull("tab " + i, shown.getView());
        }
    }

    @Test
    public void quickTapsBackToATabShowItsPage() {
        MainTabHost host = tabs(launch(2));
        // three taps before the main looper runs the first switch
        host.getTabView(0).performClick();
        host.getTabView(1).performClick();
        host.getTabView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.getCurrentTab());
        assertNotNull(host.getCurrentFragment().getView());
    }

    @Test
    public void defaultTabFollowsTheSettingAndTheTradingHours() {
        // Settings 2 and 5 give tabs 2 and 1 at any hour; setting 0 gives tab 2 at 10:00 but tab 0
        // at 12:00 and 20:00.
        assertEquals(2, tabs(launch(2)).getCurrentTab());
        close();
        assertEquals(1, tabs(launch(5)).getCurrentTab());
        close();
        atLocalHour(10);
        assertEquals(2, tabs(launch(0)).getCurrentTab());
        close();
        atLocalHour(12);
        assertEquals(0, tabs(launch(0)).getCurrentTab());
        close();
        atLocalHour(20);
        assertEquals(0, tabs(launch(0)).getCurrentTab());
    }

    @Test
    public void loginChangeBeforeTheHomePageIsShownKeepsTheAppRunning() {
        MainActivity main = launch(2);
        // as UserManager announces a login or logout made on 我的, the home page never shown
        main.sendBroadcast(new Intent("USER_LOGIN_STATE_CHANGE_ACTION").setPackage(main.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void linkQueuedBeforeLaunchOpensOnResume() {
        Application app = RuntimeEnvironment.getApplication();
        // Before MainActivity exists the link is not opened and the call returns false; it is
        // opened once the activity has launched.
        assertFalse(MainActivity.openUrlAfterMainLaunched(app, "velrodor://search/main"));
        launch(2);
        boolean opened = false;
        // Drains every started intent, because other activities may be started before the search
        // screen.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            opened |= "com.velrodor.search.SearchMainActivity".equals(next.getComponent().getClassName());
        }
        assertTrue(opened);
    }

    @Test
    public void backTwiceWithinThreeSecondsFinishes() {
        MainActivity activity = launch(2);
        // The same event is sent twice with no clock advance in between, so the second press falls
        // inside the three-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for a TextView whose text contains the given text and that is actually
     * shown, meaning it and all its ancestors are visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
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
    public void homeLivePanelShowsTheViewersAndTheTimeOfAnUpcomingLive() throws Exception {
        StandInServers.startAll();
        try {
            View root = launch(1).getWindow().getDecorView();
            // Polls up to 100 times, advancing the looper clock 100 ms and sleeping 50 ms of real
            // time, until the panel's title appears.
            for (int i = 0; i < 100 && !shows(root, "午后复盘直播"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertTrue(shows(root, "午后复盘直播"));
            assertTrue(shows(root, "268人"));
            assertTrue(shows(root, "预告 06月03日 13:30"));
        } finally {
            QuotePeer.stopStandIns();
        }
    }
}
