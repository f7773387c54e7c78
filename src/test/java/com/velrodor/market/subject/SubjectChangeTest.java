/*
 * Checks the theme-change screen against the servers StandInServers starts. One test runs the real
 * activity, polling the looper until rows appear, then compares each theme's rise with its first
 * stock's rise. The other binds two rows into one reused holder of MarketSubjectChangeAdapter.
 * This checks that a row without stocks clears the stock name left by the previous bind. Before
 * each test the "standin.now" property is set and the servers start; after it they stop and the
 * property is cleared, so no test sees another's clock.
 */
package com.velrodor.market.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.market.network.QuotePeer;
import app.quote.api.Device;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import standin.StandInServers;

/** 题材异动 (market/subject) on the made-up market: each theme change names the theme's leading stocks. */
@RunWith(RobolectricTestRunner.class)
public class SubjectChangeTest {

    @Before
    public void start() {
        // Set before startAll so anything reading this property while the servers start sees it;
        // stop() clears it so it cannot leak into later tests.
        System.setProperty("standin.now", "2026-12-14T15:30");
        StandInServers.startAll();
    }

    @After
    public void stop() {
        QuotePeer.stopStandIns();
        System.clearProperty("standin.now");
    }

    /**
     * Depth-first walk that appends every view carrying the id, in tree order. The cast assumes
     * the id is only used on TextViews. Because each row carries one of each id, themes and leads
     * collected from the same layout line up row by row by index.
     */
    private static void collect(View view, int id, List<TextView> out) {
        if (view.getId() == id) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void noThemeRisesMoreThanItsLeadingStock() throws Exception {
        Activity activity = Robolectric.buildActivity(MarketSubjectChangeActivity.class).setup().get();
        List<TextView> themes = new ArrayList<>();
        List<TextView> leads = new ArrayList<>();
        // Polls for at most 20 s of wall time. Each round advances the main looper 100 ms, sleeps
        // 20 ms for background threads, then measures and lays out so the RecyclerView creates its
        // rows.
        long end = System.currentTimeMillis() + 20_000;
        View root = activity.getWindow().getDecorView();
        while (themes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // a tall screen, so that the first page's rows are all laid out
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            // The loop stops as soon as any theme is found, so all rows must already be present at
            // that pass; the 8000 px height makes room for them.
            collect(root, R.id.changeSubjectRatioId, themes);
        }
        // Collected from the same layout pass as the themes, so leads.get(i) is the first stock of
        // the row holding themes.get(i).
        collect(root, R.id.changeStock1RatioId, leads);

        // More than ten rows shows a full page was laid out, not just a first partial bind.
        assertTrue(themes.size() > 10);
        // a theme moves with its stocks: its rise is at most that of the best of them
        for (int i = 0; i < themes.size(); i++) {
            String theme = themes.get(i).getText().toString();
            String lead = leads.get(i).getText().toString();
            // Strips the percent sign before parsing: theme "3.20%" against lead "5.01%" passes,
            // while "6.00%" against "5.01%" fails with both texts in the message.
            assertTrue(theme + " above " + lead, Double.parseDouble(theme.replace("%", "")) <= Double.parseDouble(lead.replace("%", "")));
        }
    }

    @Test
    public void aChangeRowWithoutStocksShowsNoneOfTheRowBoundBefore() {
        Application context = RuntimeEnvironment.getApplication();
        Device.Port lead = new Device.Port();
        lead.protocol = "远航科技";
        Device withStock = new Device();
        withStock.ports = new Device.Port[]{lead};
        List<Device> rows = new ArrayList<>();
        rows.add(withStock);
        // A Device with no ports set stands for a change row without stocks.
        rows.add(new Device());
        MarketSubjectChangeAdapter adapter = new MarketSubjectChangeAdapter(context);
        adapter.setDataList(rows, 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> list = (RecyclerView.Adapter) adapter;
        // One holder reused for both positions mimics recycling: row 0 binds the name 远航科技, then
        // row 1 must leave the name view empty.
        RecyclerView.ViewHolder holder = list.onCreateViewHolder(new FrameLayout(context), 0);
        list.onBindViewHolder(holder, 0);
        list.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.changeStock1NameId)).getText().toString());
    }
}
