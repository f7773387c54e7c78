package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.upgrade.AppUpgradeActivity;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.function.Supplier;

import app.message.store.TafMessageStore;
import message.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import app.market.network.QuotePeer;
import standin.StandInServers;

/**
 * The app's start-up runs once per process, and Robolectric keeps static state between the tests
 * of one sandbox: the extra (empty) instrumented package gives this test a sandbox of its own, as
 * a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velrodor.launchtest")
public class LaunchActivityTest {

    /**
     * The broadcast action whose presence among the app's sent broadcasts marks that push was
     * started.
     */
    private static final String ACTION_PUSH_START = "com.velrodor.taf.push.android.ACTION_START";

    @Test
    public void consentStartsPushAndTheUpgradeCheckAndATappedNotificationOpensItsScreen() throws Exception {
        StandInServers.startAll();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The manifest's launcher intent must resolve to LaunchActivity, as the system would
            // start it.
            assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
            Robolectric.buildActivity(LaunchActivity.class, launch).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Before the dialog is answered, no push broadcast is sent and no activity is started.
            assertFalse(pushStarted(app));
            assertNull(shadowOf(app).getNextStartedActivity());

            Dialog privacy = ShadowDialog.getLatestDialog();
            // In this flow the click on NEGATIVE_BUTTON acts as consent: right after it, push
            // starts and MainActivity is started.
            privacy.findViewById(R.id.NEGATIVE_BUTTON).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pushStarted(app));
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, main).setup();

            // The message, the notification and the upgrade screen come from background work, so
            // each is polled for rather than expected right away.
            PushMessage pushed = await(() -> TafMessageStore.getLatestMessage(app, "", 0, 1, ""));
            assertEquals("欢迎使用", pushed.title);
            NotificationManager tray = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification posted = await(() -> shadowOf(tray).getAllNotifications().isEmpty() ? null : shadowOf(tray).getAllNotifications().get(0));
            assertEquals("收盘提醒", shadowOf(posted).getContentTitle().toString());
            Intent upgrade = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(AppUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

            // tapped, the notification starts the launcher with its link, which opens 上证指数's screen
            posted.contentIntent.send();
            Robolectric.buildActivity(LaunchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            Intent stock = shadowOf(app).getNextStartedActivity();
            assertEquals(MarketStockActivity.class.getName(), stock.getComponent().getClassName());
            // The notification's link reaches the stock screen as the intent's data.
            assertEquals("velrodor://market/stock?setcode=1&code=000001", stock.getDataString());
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    /**
     * Scans every broadcast sent so far, so a single matching send anywhere in the history counts.
     */
    private static boolean pushStarted(Application app) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ACTION_PUSH_START.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the supplier gives a value (at most 15 s). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // 150 rounds of a 100 ms looper-clock advance plus a 100 ms real sleep, so work can arrive
        // both from posted tasks and from background threads.
        for (int i = 0; i < 150; i++) {
            T v = value.get();
            if (v != null) {
                return v;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A supplier that is still null after all rounds fails the test.
        throw new AssertionError("nothing arrived in time");
    }
}
