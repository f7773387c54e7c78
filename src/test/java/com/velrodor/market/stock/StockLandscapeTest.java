package com.velrodor.market.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.quote.model.Session2;
import com.znz.goldfinger.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stock detail in landscape, opened with the extras the portrait page's full-screen button sends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
public class StockLandscapeTest {

    @Test
    public void landscapeOpensWithTheStockAndItsButtons() {
        Session2 stock = new Session2();
        stock.setCode = 1;
        stock.code = "600101";
        stock.name = "青山银行";
        ArrayList<Session2> list = new ArrayList<>();
        list.add(stock);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketStockLandActivity.class)
                .putParcelableArrayListExtra("data", list)
                .putExtra("default", 0);
        MarketStockLandActivity activity = Robolectric.buildActivity(MarketStockLandActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("600101", ((TextView) activity.findViewById(R.id.stock_code)).getText().toString());
        assertNotNull(activity.findViewById(R.id.stock_fullscreen_button));
        assertNotNull(activity.findViewById(R.id.stockTabHost));
    }
}
