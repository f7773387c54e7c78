package com.velrodor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.velrodor.common.util.UPRouterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Test
    public void routeTableResolvesAuthorityAndPath() {
        // Authority plus path pick the class; the query parameters play no part in the lookup.
        assertEquals("com.velrodor.market.stock.MarketStockActivity",
                UrlRouter.resolve(Uri.parse("velrodor://market/stock?setcode=1_0&code=600000_000001")));
        assertEquals("com.velrodor.optional.UPOptionalPageActivity", UrlRouter.resolve(Uri.parse("velrodor://optional/news?tab=1")));
        // "optional/news" and "optional/main" resolve to different screens, so the path matters
        // within one authority. A bare "market" with no path still resolves.
        assertEquals("com.velrodor.MainActivity", UrlRouter.resolve(Uri.parse("velrodor://optional/main")));
        assertEquals("com.velrodor.MainActivity", UrlRouter.resolve(Uri.parse("velrodor://market")));
        // An unknown authority, or any scheme other than velrodor, yields null.
        assertNull(UrlRouter.resolve(Uri.parse("velrodor://nosuch/page")));
        assertNull(UrlRouter.resolve(Uri.parse("other://market/stock")));
    }

    @Test
    public void openUrlStartsTheRoutedScreenWithTheUriAsData() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlRouter.openUrl(app, "velrodor://search/main?groupId=3"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started intent names the routed class, and its data is the original link, so query
        // values such as groupId reach the screen.
        assertEquals("com.velrodor.search.SearchMainActivity", started.getComponent().getClassName());
        assertEquals("3", started.getData().getQueryParameter("groupId"));

        assertFalse(UrlRouter.openUrl(app, "velrodor://nosuch/page"));
        // A false result starts nothing, leaving the started-activity queue empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBareAppletIdOpensTheMiniProgramLauncherWithItAsTheProgramToOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare id goes to the mini program activity, which receives it as the userName query
        // parameter of the intent data.
        UrlRouter.openApplet(app, "5f1c0d2e-0000-4000-8000-0123456789ab");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velrodor.common.miniProgram.UPMiniProgramActivity", started.getComponent().getClassName());
        assertEquals("5f1c0d2e-0000-4000-8000-0123456789ab", started.getData().getQueryParameter("userName"));

        // This particular id is routed to its own activity instead of the mini program launcher.
        UrlRouter.openApplet(app, "3a0633f6-0402-eb03-da4d-4f1c6c77510a");
        assertEquals("com.velrodor.webapp.ui.lttc.UPLtBubbleThemeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallbackMadeWhileAnotherWaitsRunsWhenItsOwnIntentIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ran = new ArrayList<>();
        // a receiver an earlier test registered belongs to that test's application
        ReflectionHelpers.setStaticField(UPRouterUtil.class, "receiverRegistered", false);
        // The first callback is registered but its intent is never sent. Sending the second may
        // run only the second, showing that one waiting callback is not run by another's intent.
        UPRouterUtil.createRouterPendingIntent(app, () -> ran.add("first"));
        PendingIntent second = UPRouterUtil.createRouterPendingIntent(app, () -> ran.add("second"));
        second.send();
        // Delivery goes through the main looper, so idling it runs the receiver before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("second"), ran);
    }
}
