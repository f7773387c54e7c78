/*
 * Opens SettingsActivity under Robolectric and follows two of its rows. The market-site row leads
 * to MarketSiteSettingActivity. The home-functions row leads to HomeFunctionActivity, where a
 * function is first opened and then added and saved. Rows are located by their visible text with
 * find and clicked through their nearest clickable ancestor. layOut gives the window a fixed size
 * and pumps the looper so lists produce their rows. The second test needs StandInServers and stops
 * them in finally.
 */
package com.velrodor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import app.market.network.QuotePeer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void marketSiteRowOpensTheSiteScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri link = Uri.parse("velrodor://settings/main");
        // Builds the intent from the class that UrlRouter resolves for the link, so the settings
        // link must route to a loadable activity class.
        Intent intent = new Intent(app, Class.forName(UrlRouter.resolve(link))).setData(link);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = find(settings.getWindow().getDecorView(), app.getString(R.string.settings_market_site));
        // The text view itself is not clickable, so the loop climbs up to the view that carries
        // the click handler.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketSiteSettingActivity.class.getName(), next.getComponent().getClassName());

        // A site that was not measured shows the last status text.
        Activity sites = Robolectric.buildActivity(MarketSiteSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] statuses = app.getResources().getStringArray(R.array.site_status_texts);
        // find returns null when no view shows that text, so this asserts that the status text is
        // on screen.
        assertTrue(find(sites.getWindow().getDecorView(), statuses[4]) != null);
    }

    @Test
    public void homeFunctionsRowListsTheGroupsAndAnAddedFunctionIsStoredForHome() throws Exception {
        StandInServers.startAll();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                    new Intent(app, SettingsActivity.class).setData(Uri.parse("velrodor://settings/main"))).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            clickable(find(settings.getWindow().getDecorView(), app.getString(R.string.settings_home_function))).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(HomeFunctionActivity.class.getName(), next.getComponent().getClassName());

            Activity functions = Robolectric.buildActivity(HomeFunctionActivity.class, next).setup().get();
            View root = functions.getWindow().getDecorView();
            // A guest's choice is kept under the GUID the login server gives the device.
            for (int i = 0; i < 100 && (find(root, "龙虎捉妖") == null || DeviceInfo.getGuid(app).isEmpty()); i++) {
                layOut(root);
            }
            assertTrue(find(root, "数据挖掘") != null);
            // Outside editing a function opens its page.
            clickable(find(root, "龙虎捉妖")).performClick();
            assertEquals(Uri.parse("velrodor://lhzy/main"), shadowOf(app).getNextStartedActivity().getData());

            // 编辑, add it to 我的功能, 完成: the server keeps it for the home icons.
            find(root, app.getString(R.string.home_function_edit)).performClick();
            layOut(root);
            clickable(find(root, "龙虎捉妖")).performClick();
            find(root, app.getString(R.string.home_function_done)).performClick();
            List<Widget> mine = new ArrayList<>();
            // Polls for up to 100 passes. At i of 5, 15, 25 and so on it asks again for the saved
            // functions, so a reply that came back before the save landed is followed by a fresh
            // request.
            for (int i = 0; i < 100 && mine.isEmpty(); i++) {
                if (i % 10 == 5) {
                    HomeFunctionActivity.requestMyFunctions(app, null, widgets -> mine.addAll(widgets));
                }
                layOut(root);
            }
            assertEquals("sjwj_lhzy", mine.get(0).sWidgetCode);
        } finally {
            QuotePeer.stopStandIns();
        }
    }

    private static void layOut(View root) throws InterruptedException {
        // Gives the views an exact 1080 by 2000 size and a full measure and layout pass, so lists
        // lay out and bind their rows before find walks them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Searches depth first for the first TextView whose text equals text exactly, and returns null
     * when none does. contentEquals compares the CharSequence, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
