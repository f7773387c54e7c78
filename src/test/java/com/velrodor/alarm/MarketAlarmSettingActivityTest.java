package com.velrodor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velrodor.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.market.network.QuotePeer;
import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

/** A price alarm saved on the alarm page comes back with the stock's two decimals. */
@RunWith(RobolectricTestRunner.class)
public class MarketAlarmSettingActivityTest {

    private static final String URL = "velrodor://alarm/setting?code=600101&setcode=1&name=%E9%9D%92%E5%B1%B1%E9%93%B6%E8%A1%8C&precise=0";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        StandInServers.startAll();
        // A one-element array lets the callback lambda set a flag. The wait needs both the
        // callback and UserManager's login state, because either can become true first.
        boolean[] done = new boolean[1];
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[0] = true);
        waitFor(() -> done[0] && UserManager.isLoggedIn(app));
    }

    @After
    public void stop() {
        UserManager.logout(app, null);
        QuotePeer.stopStandIns();
    }

    /**
     * Polls up to 100 times. Each round advances the Robolectric main looper 100 ms of its clock
     * and sleeps 50 ms of real time so background replies can arrive. It returns quietly on
     * timeout or interrupt, so callers assert afterwards.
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

    /**
     * Depth-first search that returns the first MarketPriceAlarmEditText in child order, or null
     * if the tree has none.
     */
    private static MarketPriceAlarmEditText firstRow(View view) {
        if (view instanceof MarketPriceAlarmEditText) {
            return (MarketPriceAlarmEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MarketPriceAlarmEditText row = firstRow(((ViewGroup) view).getChildAt(i));
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void priceAlarmIsSavedAndReloadedWithTwoDecimals() {
        MarketAlarmSettingActivity page = Robolectric.buildActivity(MarketAlarmSettingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(URL))).setup().get();
        // The condition is never true, so this always runs all 100 rounds, giving the page time to
        // load before it is edited.
        waitFor(() -> false);
        MarketPriceAlarmEditText priceUp = firstRow(page.getWindow().getDecorView());
        ((UPSwitchButton) priceUp.findViewById(R.id.i)).setChecked(true);
        ((EditText) priceUp.findViewById(R.id.b)).setText("9.5");
        page.findViewById(R.id.alarm_setting_save).performClick();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("提醒已保存", ShadowToast.getTextOfLatestToast());

        // A second activity built from the same link goes through loading again, so the row's
        // contents can only come from what the save stored.
        MarketAlarmSettingActivity again = Robolectric.buildActivity(MarketAlarmSettingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(URL))).setup().get();
        MarketPriceAlarmEditText reloaded = firstRow(again.getWindow().getDecorView());
        // The typed "9.5" must come back as "9.50". Waiting for non-empty text avoids reading the
        // row before the reload answer is bound.
        waitFor(() -> reloaded.getEditText().length() > 0);
        assertEquals("9.50", reloaded.getEditText());
        assertTrue(reloaded.isSwitchChecked());
    }
}
