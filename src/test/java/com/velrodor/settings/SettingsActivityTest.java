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
import com.znz.goldfinger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void marketSiteRowOpensTheSiteScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri link = Uri.parse("velrodor://settings/main");
        Intent intent = new Intent(app, Class.forName(UrlRouter.resolve(link))).setData(link);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View row = find(settings.getWindow().getDecorView(), app.getString(R.string.settings_market_site));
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
        assertTrue(find(sites.getWindow().getDecorView(), statuses[4]) != null);
    }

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
