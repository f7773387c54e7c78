/*
 * Hosts one ranking fragment picked from the "business" and "src_type" extras; the back button
 * finishes the activity.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.list.MarketListAHDetailFragment;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.MarketListConstituentFragment;
import com.velrodor.market.list.MarketListDetailFragment;
import com.velrodor.market.list.MarketListFXDetailFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.list.MarketListFundFlowFragment;
import com.velrodor.market.list.MarketListYYDetailFragment;
import com.znz.goldfinger.R;

/**
 * 行情模块: full ranking of one list type ("business"), as opened by a list's "more" button or by an
 * index's constituents (src_type 5 with "setCode" and "code").
 */
public class MarketTopActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_activity);
        Intent intent = getIntent();
        int listType = intent.getIntExtra("business", 0);
        // Without "src_type", the source is MarketListFragment.SRC_TYPE_HS.
        int srcType = intent.getIntExtra("src_type", MarketListFragment.SRC_TYPE_HS);
        ((TextView) findViewById(R.id.market_host_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        MarketListBaseFragment fragment;
        // The constituent source is tested first, so an index's constituents use
        // MarketListConstituentFragment whatever the business is. The index comes from "setCode",
        // which is 0 when absent, and from "code".
        if (srcType == MarketListFragment.SRC_TYPE_CONSTITUENT) {
            fragment = MarketListConstituentFragment.instance(intent.getIntExtra("setCode", 0), intent.getStringExtra("code"), listType);
        } else if (23 == listType || 24 == listType) {
            fragment = MarketListFundFlowFragment.instance(listType);
        } else if (96 == listType) {
            fragment = MarketListFXDetailFragment.instance(listType);
        } else if (97 == listType) {
            fragment = MarketListYYDetailFragment.instance(listType);
        } else if (40 == listType) {
            fragment = MarketListAHDetailFragment.instance(listType);
        } else {
            fragment = MarketListDetailFragment.instance(listType, srcType);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.market_host_content, fragment).commitAllowingStateLoss();
        // Marked active on the instance, because the commit runs later.
        fragment.setActiveState(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
