/*
 * Opens a two-tab pager for the one stock passed as the "data" Parcelable. Both tab fragments get
 * the same Session2, and the adapter takes each tab's title from its fragment. The tab strip is
 * bound to the pager after the starting page is set, and without a stock the screen closes before
 * any layout is set.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.stock.fragment.MarketStockTickFragment;
import com.velrodor.market.stock.fragment.MarketStockTransFragment;
import com.znz.goldfinger.R;

import app.quote.model.Session2;

/**
 * 个股成交明细: tab 0 the ticks, tab 1 the trades of the stock in "data"; "tab" picks the first tab.
 */
public class MarketTransActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Session2 data = intent.getParcelableExtra("data");
        // The title and both tab fragments are built from the stock, so without one the screen is
        // finished at once and return skips the rest.
        if (data == null) {
            finish();
            return;
        }
        setContentView(R.layout.market_host_tab_activity);
        ((TextView) findViewById(R.id.market_host_title)).setText(StockUtils.getDisplayName(data));
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // Array order fixes the tab index (0 for ticks, 1 for trades), and the "tab" extra refers
        // to this index.
        UPCommonFragment[] fragments = {MarketStockTickFragment.instance(data), MarketStockTransFragment.instance(data)};
        for (UPCommonFragment fragment : fragments) {
            adapter.addFragment(fragment.getFragmentTitle(this), fragment);
        }
        UPCommonViewPager viewPager = findViewById(R.id.market_host_view_pager);
        UPTabLayout tabLayout = findViewById(R.id.market_host_tab_layout);
        viewPager.setAdapter(adapter);
        // The requested tab is clamped to the range 0..1. For example, tab 5 opens tab 1, tab -2
        // opens tab 0, and a missing extra opens tab 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(intent.getIntExtra("tab", 0), fragments.length - 1)));
        // The tab strip is bound last, after the pager already has its adapter and starting page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
