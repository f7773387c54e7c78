/*
 * Hosts MarketSubjectChangeFragment in a single container, with a back button that closes the
 * screen and a search entry that opens search through UPRouterUtil. The activity drives the
 * fragment's data: each onResume calls startRefreshData(0) and each onStop calls stopRefreshData.
 * Refreshing is therefore started when the screen resumes and stopped once it is no longer
 * visible.
 */
package com.velrodor.market.subject;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.znz.goldfinger.R;

/**
 * 题材变化提醒页面
 *
 */
public class MarketSubjectChangeActivity extends UPBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.market_subject_change_activity);

        findViewById(R.id.market_subject_layout_back).setOnClickListener(this);
        findViewById(R.id.market_subject_search_entry_iv).setOnClickListener(this);

        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, for a new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.market_subject_fragment_container, new MarketSubjectChangeFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The container must hold a MarketBaseFragment or this cast throws. When the container is
        // empty, nothing is refreshed.
        MarketBaseFragment baseFragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(R.id.market_subject_fragment_container);
        if (baseFragment != null) {
            baseFragment.startRefreshData(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same lookup and cast apply here, so an empty container also skips the stop call.
        MarketBaseFragment baseFragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(R.id.market_subject_fragment_container);
        if (baseFragment != null) {
            baseFragment.stopRefreshData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_subject_layout_back) {
            finish();
        } else if (v.getId() == R.id.market_subject_search_entry_iv) {
            // 搜索
            UPRouterUtil.openSearch(this);
        }
    }
}
