/*
 * Fills a tabbed pager with twelve list fragments and titles each tab with its fragment's
 * getFragmentTitle; the back button finishes the activity.
 */
package com.velrodor.market.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.l2.fragment.MarketL2EyeFragment;
import com.velrodor.market.l2.fragment.MarketL2FundFragment;
import com.velrodor.market.l2.fragment.MarketL2LightFragment;
import com.velrodor.market.l2.fragment.MarketL2MainExitFragment;
import com.velrodor.market.l2.fragment.MarketL2StrategyFragment;
import com.velrodor.market.l2.fragment.MarketL2TopLevelFragment;
import com.velrodor.market.l2.fragment.MarketL2TractorFragment;
import com.znz.goldfinger.R;

/**
 * 市场资金 (velrodor://money/main?type=hushen, as UPRouterUtil.openMoney opens it from the HSJ
 * page's 资金流入 更多): the DDE lists of the Shanghai/Shenzhen market (TYPE_HS) and of the
 * watchlist (TYPE_OPTIONAL), the market first; then the level-2 lists on the same list base.
 */
public class MarketMoneyActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_tab_activity);
        ((TextView) findViewById(R.id.market_host_title)).setText(R.string.market_money_title);
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // The order of this array is the tab order. The two DDE lists are given their titles here,
        // the level-2 lists take a type constant, and the strategy list takes 10 and 0 together
        // with its title.
        UPCommonFragment[] fragments = {
                MarketMoneyDDEFragment.instance(MarketMoneyBaseFragment.TYPE_HS, getString(R.string.market_money_tab_hs)),
                MarketMoneyDDEFragment.instance(MarketMoneyBaseFragment.TYPE_OPTIONAL, getString(R.string.market_money_tab_optional)),
                MarketL2EyeFragment.newInstance(MarketL2EyeFragment.TYPE_ATTACK),
                MarketL2EyeFragment.newInstance(MarketL2EyeFragment.TYPE_RETREAT),
                MarketL2FundFragment.newInstance(MarketL2FundFragment.TYPE_GOLD),
                MarketL2FundFragment.newInstance(MarketL2FundFragment.TYPE_DIE),
                MarketL2LightFragment.newInstance(MarketL2LightFragment.TYPE_UP),
                MarketL2LightFragment.newInstance(MarketL2LightFragment.TYPE_DOWN),
                MarketL2StrategyFragment.newInstance(10, 0, getString(R.string.market_money_tab_strategy)),
                new MarketL2TractorFragment(),
                new MarketL2TopLevelFragment(),
                new MarketL2MainExitFragment()};
        for (UPCommonFragment fragment : fragments) {
            // Each fragment is asked for its title, with this activity as the context, before the
            // pager shows it.
            adapter.addFragment(fragment.getFragmentTitle(this), fragment);
        }
        UPCommonViewPager viewPager = findViewById(R.id.market_host_view_pager);
        // No offscreen limit is set here, so the pager keeps its default number of neighbouring
        // pages.
        viewPager.setAdapter(adapter);
        ((UPTabLayout) findViewById(R.id.market_host_tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
