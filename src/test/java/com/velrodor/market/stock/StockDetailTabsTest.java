package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServers;

/** The stock detail opened by link, with the stand-in servers answering. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTabsTest {

    @Before
    public void startServers() {
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        StandInServers.stopAll();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Activity open(String setCode, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockActivity.class)
                .setData(Uri.parse("velrodor://market/stock?setcode=" + setCode + "&code=" + code));
        return Robolectric.buildActivity(MarketStockActivity.class, intent).setup().get();
    }

    static void collect(View view, int id, List<TextView> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void indexConstituentsShowTheirChangeRatio() throws Exception {
        Activity activity = open("1", "000001");
        List<TextView> changes = new ArrayList<>();
        idleUntil(() -> {
            changes.clear();
            collect(activity.getWindow().getDecorView(), R.id.textColumn4, changes);
            return !changes.isEmpty();
        });
        assertTrue("no constituent rows", !changes.isEmpty());
        for (TextView change : changes) {
            assertTrue(change.getText().toString(), change.getText().toString().matches("[+-]?\\d+\\.\\d\\d%"));
        }
    }

    @Test
    public void moreHandicapTitlesNameTheirFields() throws Exception {
        Activity activity = open("1", "600101");
        idleUntil(() -> !"--".contentEquals(((TextView) activity.findViewById(R.id.now_price)).getText()));
        activity.findViewById(R.id.handicap_content).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<TextView> titles = new ArrayList<>();
        idleUntil(() -> {
            titles.clear();
            collect(sheet.getWindow().getDecorView(), R.id.ej, titles);
            return !titles.isEmpty();
        });
        List<String> texts = new ArrayList<>();
        for (TextView title : titles) {
            texts.add(title.getText().toString());
        }
        assertEquals("最高", texts.get(0));
        assertTrue(texts.toString(), texts.contains("涨停") && texts.contains("跌停") && texts.contains("换手率"));
    }

    @Test
    public void blockStocksTabListsTheBlocksMembers() throws Exception {
        Activity activity = open("1", "BK0001");
        View[] tab = new View[1];
        idleUntil(() -> (tab[0] = withText(activity.getWindow().getDecorView(), "板块个股")) != null);
        tab[0].performClick();
        List<TextView> names = new ArrayList<>();
        idleUntil(() -> {
            names.clear();
            collect(activity.getWindow().getDecorView(), R.id.nameText, names);
            return names.size() == 2;
        });
        List<String> texts = new ArrayList<>();
        for (TextView name : names) {
            texts.add(name.getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("青山银行") && texts.contains("天衡证券"));
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
