/*
 * Builds a tabbed pager from the "titles" and "types" extras: one MarketRiseFallFragment per pair,
 * all sharing the "columnType" extra. The back button finishes the activity.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.znz.goldfinger.R;

/**
 * 行情模块: one rise/fall list per tab, tab i showing list type types[i] under titles[i]; the tab
 * whose type equals "currentType" opens first.
 */
public class MarketMoreRiseFallActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_tab_activity);
        Intent intent = getIntent();
        String[] titles = intent.getStringArrayExtra("titles");
        int[] types = intent.getIntArrayExtra("types");
        int currentType = intent.getIntExtra("currentType", 0);
        int columnType = intent.getIntExtra("columnType", 0);
        ((TextView) findViewById(R.id.market_host_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        int current = 0;
        // Only pairs present in both arrays become tabs, and a missing array gives no tabs at all.
        int count = titles == null || types == null ? 0 : Math.min(titles.length, types.length);
        for (int i = 0; i < count; i++) {
            adapter.addFragment(titles[i], MarketRiseFallFragment.newInstance(types[i], columnType));
            // A later equal type overrides an earlier one. With types {1, 3, 5} and currentType 3
            // the pager opens on tab 1; with no match it opens on tab 0.
            if (types[i] == currentType) {
                current = i;
            }
        }
        UPCommonViewPager viewPager = findViewById(R.id.market_host_view_pager);
        UPTabLayout tabLayout = findViewById(R.id.market_host_tab_layout);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the shown page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(current);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
