/*
 * Drives the news screens through Robolectric, with servers started by StandInServers before each
 * test and stopped by QuotePeer.stopStandIns after it. Activities open by deep link or by class.
 * The main looper is idled in polling loops until a row or state appears, and views are found by
 * the text they start with. Some tests stop the servers midway to force a failed load, then check
 * that the screen recovers or stops its spinner. Others bind adapters to rows directly to test
 * recycling and expansion.
 */
package com.velrodor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.velrodor.UPNewsDPJDActivity;
import com.velrodor.fragment.HomeNewsDPFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.news.NewsDatabase;
import app.news.feed.NewsResponse;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;
import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import com.velrodor.news.adapter.NewsImportantAdapter;
import com.velrodor.news.adapter.NewsOptionalChildsAdapter;
import com.velrodor.news.fragment.NewsImportantFragment;
import app.market.network.QuotePeer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {

    @Before
    public void startServers() {
        // Each test begins with the servers up; tests that need a failure stop them part way
        // through.
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        QuotePeer.stopStandIns();
    }

    /**
     * Polls up to 100 rounds. Each round advances the main looper by 100 ms and sleeps 50 ms of
     * real time so work on other threads can post back, about 10 s of looper time in all. The test
     * fails if the value is still null. The supplier is called again for the assert and the
     * return, so it must tolerate repeated calls.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(value.get());
        return value.get();
    }

    /**
     * Depth-first search in child order for the first TextView whose text starts with the prefix
     * and that is shown (visible with every ancestor, and attached); returns null when none
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aListEntryOfType10WithoutMultimediaInfoIsListed() {
        // Only the base info is set, so the type-10 entry carries no multimedia part; parsing must
        // still produce a list entry with its title.
        NewsListInfo info = new NewsListInfo();
        info.baseInfo = new NewsBaseInfo();
        info.baseInfo.newsType = 10;
        info.baseInfo.title = "直播";
        NewsResponse response = new NewsResponse();
        response.parseNewsList(new NewsListInfo[]{info});
        assertEquals("直播", response.getNewsList().get(0).title);
    }

    @Test
    public void importantNewsListsFromTheServerAndATappedItemOpensItsPageAndIsMarkedRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://news/important"))).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView title = waitFor(() -> {
            // Each poll measures and lays out the whole window at 1080 by 2000 px, so rows bound
            // since the last poll are placed as children that find can reach.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2000);
            return find(root, "要闻：监管层推进资本市场高质量发展");
        });

        // Climbs from the title through its parents to the nearest view with a click listener, the
        // row that handles the tap.
        View row = title;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The shadow application yields the intent the tap started, so its action and the article
        // id ending its URI can be checked.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/news/I25611"));

        // A thread-safe list, because the callback may fill it on whatever thread
        // queryReadIdsAsync uses while the test thread polls it.
        List<String> read = new CopyOnWriteArrayList<>();
        NewsDatabase.getInstance(app).queryReadIdsAsync(read::addAll);
        // Passes once the database has answered with at least one id; an empty answer runs the
        // budget out and fails.
        waitFor(() -> read.isEmpty() ? null : read);
        assertTrue(read.contains("I25611"));
    }

    @Test
    public void commentaryRefreshFailingOverTheListStopsTheLoadingView() throws Exception {
        UPNewsDPJDActivity activity = Robolectric.buildActivity(UPNewsDPJDActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.home_dpnews_list);
        // The refresh must fail over a list that already has rows, so the first load is awaited
        // while the servers are still up.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 ? rows : null);
        HomeNewsDPFragment page = (HomeNewsDPFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // the user pulls to refresh with the news server gone
        QuotePeer.stopStandIns();
        page.onRefresh(null);
        View loading = activity.findViewById(R.id.up_news_progress_bar);
        // Passes once the progress bar is GONE; the assert after it checks that the failed refresh
        // left the earlier rows in place.
        waitFor(() -> loading.getVisibility() == View.GONE ? loading : null);
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void commentaryPageTurnedShowsOnlyTheListOfTheTabPickedAndPagesAsBefore() throws Exception {
        ActivityController<UPNewsDPJDActivity> controller = Robolectric.buildActivity(UPNewsDPJDActivity.class).setup();
        // Picks the tab by its label and idles so the fragment switch is committed before the
        // activity is recreated.
        find(controller.get().getWindow().getDecorView(), "盘前必读").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the screen turns
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View root = controller.get().getWindow().getDecorView();
        // After recreation exactly one fragment may be visible, so restored lists of other tabs
        // must come back hidden; the picked tab's label must also keep the brand colour.
        assertEquals(1, shownLists(controller.get()).size());
        TextView tab = find(root, "盘前必读");
        assertEquals(ContextCompat.getColor(tab.getContext(), R.color.up_common_brand_color), tab.getCurrentTextColor());

        // back on the first tab, its list takes pages of 20 again
        find(root, "大盘解读").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = shownLists(controller.get()).get(0).getView().findViewById(R.id.home_dpnews_list);
        // The list of the single visible fragment must grow past 4 rows within the budget, or
        // waitFor fails the test.
        waitFor(() -> rows.getAdapter().getItemCount() > 4 ? rows : null);
    }

    /**
     * Fragments in manager order that are not hidden.
     */
    private static List<Fragment> shownLists(UPNewsDPJDActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                shown.add(page);
            }
        }
        return shown;
    }

    private static NewsItem newsOn(String code, double price) {
        StockItem stock = new StockItem();
        stock.stockCode = code;
        stock.curPrice = price;
        NewsItem news = new NewsItem();
        news.stocks = new ArrayList<>();
        news.stocks.add(stock);
        return news;
    }

    @Test
    public void aRecycledWatchlistNewsRowShowsNoQuoteOfTheStockBoundBefore() {
        Application app = RuntimeEnvironment.getApplication();
        NewsOptionalChildsAdapter adapter = new NewsOptionalChildsAdapter(app, 0);
        List<NewsItem> news = new ArrayList<>();
        news.add(newsOn("600101", 9.21));
        news.add(newsOn("000707", 15.6));
        adapter.setNewsListData(news, 0);
        // Raw cast so the test can create and bind view holders itself, whatever holder type the
        // adapter declares.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        // The FrameLayout only serves as the inflation parent; the same holder is then bound to
        // both positions, as a RecyclerView does when it recycles a row.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(app), rows.getItemViewType(0));
        // Position 0 is bound with quote refreshing on, so its 9.21 price may reach the row before
        // the holder is reused for position 1 with refreshing off.
        adapter.setRefreshHq(true);
        rows.onBindViewHolder(holder, 0);
        // a next page is shown before its quotes come
        adapter.setRefreshHq(false);
        rows.onBindViewHolder(holder, 1);
        TextView quote = holder.itemView.findViewById(R.id.news_left_checkbox);
        assertFalse(quote.getText().toString(), quote.getText().toString().contains("9.21"));
    }

    @Test
    public void tappingAnEventTitleBelowTheBannerExpandsThatEvent() {
        Application app = RuntimeEnvironment.getApplication();
        NewsImportantAdapter adapter = new NewsImportantAdapter(app);
        // Event-list mode with a header, so the header takes adapter position 0 and the single
        // event is child 1 after layout.
        adapter.setEventList(true);
        adapter.addHeaderView(new View(app));
        List<NewsItem> events = new ArrayList<>();
        events.add(newsOn("600101", 9.21));
        adapter.setDataList(events, false);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Layout makes the RecyclerView create and attach both rows; the second pass after the tap
        // rebinds the event in its new state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(1).findViewById(R.id.news_event_title).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        TextView summary = list.getChildAt(1).findViewById(R.id.news_event_content);
        // Integer.MAX_VALUE is TextView's unbounded line limit, so the event's content is shown in
        // full.
        assertEquals(Integer.MAX_VALUE, summary.getMaxLines());
    }

    @Test
    public void importantNewsLoadsWhenRetriedAfterAFailedFirstLoad() throws Exception {
        // The servers started in setup are stopped before the activity opens, so its first load
        // fails.
        QuotePeer.stopStandIns();
        NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://news/important"))).setup().get();
        // Waits for an important-news fragment whose empty view is visible, the state the failed
        // load leaves, and returns its root so the retry area can be tapped.
        View page = waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewsImportantFragment
                        && fragment.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE) {
                    return fragment.getView();
                }
            }
            return null;
        });
        // The servers come back before the retry tap, so the reload it triggers can succeed and
        // show the headline.
        StandInServers.startAll();
        page.findViewById(R.id.emptyContainer).performClick();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2000);
            return find(root, "要闻：监管层推进资本市场高质量发展");
        });
    }
}
