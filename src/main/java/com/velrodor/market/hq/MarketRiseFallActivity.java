/*
 * Hosts one list fragment, chosen from the "data" and "business" extras, in place of the host
 * container's content; the back button finishes the activity.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.list.MarketListFXDetailFragment;
import com.velrodor.market.list.MarketListYYDetailFragment;
import com.velrodor.market.list.MarketOptionsListFragment;
import com.velrodor.market.list.MarketOptionsTFragment;
import com.znz.goldfinger.R;

import app.quote.model.Session2;

/**
 * 行情模块: 涨跌列表Activity; with a "data" stock it shows that underlying's options T table, for
 * business 2999 (股票期权) the options' underlyings, for 97 and 96 the 新三板 tender-offer and issue details.
 */
public class MarketRiseFallActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_activity);
        Intent intent = getIntent();
        int business = intent.getIntExtra("business", 0);
        // A stock in "data" takes precedence over any business code.
        Session2 block = intent.getParcelableExtra("data");
        ((TextView) findViewById(R.id.market_host_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        // Checked in order: the stock first, then 2999, 97 and 96. Any other code, including the
        // default 0 when the extra is absent, gets a MarketRiseFallFragment for that code.
        UPCommonFragment fragment = block != null ? MarketOptionsTFragment.newInstance(block)
                : business == 2999 ? MarketOptionsListFragment.newInstance(business)
                : business == 97 ? MarketListYYDetailFragment.instance(business)
                : business == 96 ? MarketListFXDetailFragment.instance(business) : MarketRiseFallFragment.newInstance(business);
        getSupportFragmentManager().beginTransaction().replace(R.id.market_host_content, fragment).commitAllowingStateLoss();
        // Set on the instance right after the commit, because the transaction may not have run yet
        // and a lookup could miss the fragment.
        fragment.setActiveState(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
