package app.chart3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.chart2.IndicatorSettingsStore;
import app.market.chip.MarketFactory;
import com.velrodor.market.setting.MarketIndexSettingActivity;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A MACD period typed on the indicator settings screen is the one the K-line chart computes with. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSettingsTest {

    static EditText firstInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each test gets a new Application, but the store keeps the preferences of the first one. */
    @Before
    public void forgetPreferencesOfEarlierTests() throws Exception {
        Field preferences = IndicatorSettingsStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    @Test
    public void macdFastPeriodSavedInSettingsIsTheOneTheChartReads() {
        // As a K-line vice slot's settings row opens it, from the second row of the index list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndexSettingActivity.class)
                .putExtra("index", MarketFactory.createSettingItem(RuntimeEnvironment.getApplication(), false, true, 1, 102))
                .putExtra("is_landscape", false);
        MarketIndexSettingActivity settings = Robolectric.buildActivity(MarketIndexSettingActivity.class, intent).setup().get();
        firstInput(settings.getWindow().getDecorView()).setText("10");
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        UPMarketUIStockTrendView view = new UPMarketUIStockTrendView(RuntimeEnvironment.getApplication());
        MacdChart chart = (MacdChart) MarketFactory.createLoader(RuntimeEnvironment.getApplication(), view, 1, 102, true);
        List<UPMarketKLineData> bars = new ArrayList<>();
        double[] closes = {10, 11, 12, 11, 13};
        for (double close : closes) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.closePrice = close;
            bars.add(bar);
        }
        chart.onKLineDataLoaded(1, bars);

        double fast = closes[0];
        double slow = closes[0];
        for (int i = 1; i < closes.length; i++) {
            fast = (2 * closes[i] + 9 * fast) / 11;
            slow = (2 * closes[i] + 25 * slow) / 27;
        }
        assertEquals("DIF with fast period 10", fast - slow, chart.itemList.get(closes.length - 1).dif, 1e-9);
    }
}
