/*
 * Builds the settings screen in code: a titled column whose container below the title takes all
 * remaining height, and one settings page is added into that container. The page kind and its
 * arguments are read from the link's query parameters and packed into a Bundle. On re-creation the
 * fragment manager restores the existing page, so nothing is added a second time.
 */
package com.velrodor.market.setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.settings.MarketSiteSettingActivity;
import com.znz.goldfinger.R;

/**
 * The chart settings that the stock charts open (velrodor://market/setting?type=&island=&category=&indexType=):
 * type "kline" hosts the K-line settings page, any other type the intraday page; island "1" means the
 * chart was in landscape; category and indexType are handed on to the page.
 */
public class MarketSettingActivity extends UPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = MarketSiteSettingActivity.screenWithTitle(this, R.string.settings_market_setting);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.market_setting_container);
        // Height 0 with weight 1 makes the container fill whatever height the title leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // After re-creation the restored page is already in the container, and adding another
        // would stack a second copy on top of it.
        if (savedInstanceState != null) {
            return;
        }
        Uri uri = getIntent().getData();
        Bundle args = new Bundle();
        boolean kline = uri != null && "kline".equals(uri.getQueryParameter("type"));
        args.putBoolean("is_kline", kline);
        // Only the exact value "1" counts as landscape, so "true" and "0" both give false.
        args.putBoolean("is_landscape", uri != null && "1".equals(uri.getQueryParameter("island")));
        args.putInt("category", intParameter(uri, "category"));
        // indexType goes into the Bundle only when the link has it, so a missing indexType leaves
        // the key absent instead of storing 0. category always gets a value, which is 0 when it is
        // missing.
        if (uri != null && uri.getQueryParameter("indexType") != null) {
            args.putInt("indexType", intParameter(uri, "indexType"));
        }
        UPCommonFragment page = kline ? MarketKLineMainIndexListFragment.newInstance(args) : MarketFSMainIndexListFragment.newInstance(args);
        page.setActiveState(true);
        // commitNow adds the page synchronously, so it is in place before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.market_setting_container, page).commitNow();
    }

    /**
     * Returns 0 for a null uri, a missing parameter or non-numeric text such as "abc". A null uri
     * throws NullPointerException and parseInt of null or bad text throws NumberFormatException,
     * and both are RuntimeExceptions.
     */
    private static int intParameter(Uri uri, String name) {
        try {
            return Integer.parseInt(uri.getQueryParameter(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
