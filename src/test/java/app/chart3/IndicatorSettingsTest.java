/*
 * Robolectric tests that open the chart settings through the app's router, type periods on an
 * index's settings screen, reorder the main index list, and then check that K-line loaders compute
 * MA, MACD and BOLL with the typed periods. Helpers walk the view tree to find rows and fields,
 * and a before-and-after hook clears the indicator store's static preferences so each test reads
 * its own application's values.
 */
package app.chart3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.chart2.IndicatorSettingsStore;
import app.indexchart.FormulaIndexChart;
import app.indexchart.IndexManager;
import app.market.chip.MarketFactory;
import com.velrodor.common.UrlRouter;
import com.velrodor.market.setting.ItemTouchHelperCallBack;
import com.velrodor.market.setting.MarketIndexListAdapter;
import com.velrodor.market.setting.MarketIndexSettingActivity;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.znz.goldfinger.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Periods typed on the indicator settings screens, reached from the chart's settings route and its
 * index list, are the ones the K-line charts compute with.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSettingsTest {

    /**
     * Depth-first search returning the first view of that type in child order; a null text matches
     * any such view, otherwise the view is cast to TextView and its text must equal the given one
     * exactly.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each test gets a new Application, but the store keeps the preferences of the first one; after
     * each test too, so that a later class's charts don't use the periods typed here.
     */
    @Before
    @After
    public void forgetTheStoresPreferences() throws Exception {
        // The field is static, so it is read and set with a null target; setAccessible lets the
        // test write it whatever its access.
        Field preferences = IndicatorSettingsStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /** Opens the K-line chart's settings as its settings action does (IndexSelectorPanel.reportSettingEvent). */
    private static Activity openChartSettings(Application app) throws Exception {
        IndexManager.init(app);
        UrlRouter.openUrl(app, "velrodor://market/setting?type=kline&island=0&is_hsj_a=1&category=1");
        // Under Robolectric a started activity is only recorded, so the intent the router sent is
        // taken here and its target class built and set up by hand.
        Intent route = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(route.getComponent().getClassName())
                .asSubclass(Activity.class), route).setup().get();
    }

    /** Opens the settings of the index list row with that name and types value as its first period. */
    private static void setFirstPeriod(Activity settings, String row, String value) {
        // The row's name label is found by its text; its parent row holds the settings button
        // clicked next.
        View name = find(settings.getWindow().getDecorView(), TextView.class, row);
        ((View) name.getParent()).findViewById(R.id.settingLayoutId).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        MarketIndexSettingActivity screen = Robolectric.buildActivity(MarketIndexSettingActivity.class, opened).setup().get();
        // The first EditText in the screen's tree is taken as the first period field.
        find(screen.getWindow().getDecorView(), EditText.class, null).setText(value);
        screen.onBackPressed();
        // Running the queued main-thread work lets whatever leaving the screen posted finish
        // before the next row is opened or the charts load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainIndexDraggedTwoRowsDownIsSavedInTheOrderShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = openChartSettings(app);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.indexRecycler);
        MarketIndexListAdapter adapter = (MarketIndexListAdapter) list.getAdapter();
        // row 0 is the main group's title; the first main index goes below the third, and the
        // list saved from the adapter's data holds it there too
        List<Integer> before = new ArrayList<>();
        // Codes of adapter rows 1 to 3, the first three main indexes.
        for (int i = 1; i <= 3; i++) {
            before.add(adapter.getData().get(i).code);
        }
        // The drag callback's lock listener is ignored; onMove is given the holders at positions 1
        // and 3 as a drag would.
        new ItemTouchHelperCallBack(locked -> { }).onMove(list,
                list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(3));
        List<Integer> after = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            after.add(adapter.getData().get(i).code);
        }
        // With codes [a, b, c] before the move, the expected order is [b, c, a].
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), after);
    }

    @Test
    public void periodsChangedInTheChartSettingsAreTheOnesTheChartsComputeWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = openChartSettings(app);
        // Each call opens a fresh index settings screen from the same chart settings list.
        setFirstPeriod(settings, "MA", "3");
        setFirstPeriod(settings, "MACD", "10");
        setFirstPeriod(settings, "BOLL", "5");

        UPMarketUIStockTrendView view = new UPMarketUIStockTrendView(app);
        List<UPMarketKLineData> bars = new ArrayList<>();
        double[] closes = {10, 11, 12, 11, 13};
        for (double close : closes) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.closePrice = close;
            bar.openPrice = bar.highPrice = bar.lowPrice = close;
            bars.add(bar);
        }
        FormulaIndexChart candles = (FormulaIndexChart) MarketFactory.createLoader(app, view, 0, 2, true);
        candles.onKLineDataLoaded(1, bars);
        // MA1 of the last bar averages the last three closes: (12 + 11 + 13) / 3 = 12.
        assertEquals("MA with period 3", (12 + 11 + 13) / 3.0, candles.itemList.get(closes.length - 1).ma1, 1e-9);

        MacdChart macd = (MacdChart) MarketFactory.createLoader(app, view, 1, 102, true);
        macd.onKLineDataLoaded(1, bars);
        // Both averages start at the first close; fast period 10 weights each new close 2 / 11,
        // while the slow one uses 2 / 27, a period of 26, as in the loop below.
        double fast = closes[0];
        double slow = closes[0];
        for (int i = 1; i < closes.length; i++) {
            fast = (2 * closes[i] + 9 * fast) / 11;
            slow = (2 * closes[i] + 25 * slow) / 27;
        }
        // The last bar's DIF is the fast average minus the slow one after all five closes.
        assertEquals("DIF with fast period 10", fast - slow, macd.itemList.get(closes.length - 1).dif, 1e-9);

        // BOLL as main index: the price range takes in its bands, here BOLL(5)'s lower band of
        // the last bar (middle 11.4, sample deviation sqrt(5.2 / 4)), below every bar's low.
        FormulaIndexChart boll = (FormulaIndexChart) MarketFactory.createLoader(app, view, 0, 3, true);
        boll.onKLineDataLoaded(1, bars);
        // The visible range is all five bars, from index 0 to 5, at scale 1.
        boll.onScaleChanged(0, closes.length, 1f);
        assertTrue("range holds the BOLL(5) lower band", boll.minValue <= 11.4 - 2 * Math.sqrt(5.2 / 4));
    }

    @Test
    public void aPeriodTypedOverTheSelectedOldOneIsTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = openChartSettings(app);
        View name = find(settings.getWindow().getDecorView(), TextView.class, "MACD");
        ((View) name.getParent()).findViewById(R.id.settingLayoutId).performClick();
        MarketIndexSettingActivity screen = Robolectric.buildActivity(MarketIndexSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText box = find(screen.getWindow().getDecorView(), EditText.class, null);
        // Replacing the whole text imitates typing over the selected old value; the field must
        // then hold only the new period.
        box.getText().replace(0, box.length(), "10");
        assertEquals("10", box.getText().toString());
    }
}
