/*
 * Hosts the constituent list of one block. The title comes from the "name" extra, and the list
 * fragment is built from the "setcode" and "code" extras and then put into the host content area.
 */
package com.velrodor.market.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.list.MarketListConstituentFragment;
import com.znz.goldfinger.R;

/**
 * 资金风云: the constituents of the block given by "setcode" and "code", titled with "name".
 */
public class MarketZJFYConstituentActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_activity);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.market_host_title)).setText(intent.getStringExtra("name"));
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        // A missing "setcode" extra becomes 0.
        MarketListConstituentFragment fragment = MarketListConstituentFragment.instance(intent.getIntExtra("setcode", 0), intent.getStringExtra("code"), 0);
        // commitAllowingStateLoss does not throw if the activity state has already been saved. The
        // fragment is marked active right after it is placed, since it is the only page this
        // screen shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.market_host_content, fragment).commitAllowingStateLoss();
        fragment.setActiveState(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
