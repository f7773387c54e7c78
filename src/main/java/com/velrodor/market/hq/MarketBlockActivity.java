/*
 * Shows four tabbed block lists, one MarketBlockFragment per tab, and opens on the tab matching
 * the block type carried by the launching intent. The type comes from a URI query parameter when
 * the intent has data, or else from an int extra. onCreate turns that type into a tab index before
 * the layout is built, so initTabAndViewPager can select the tab when it attaches the pager.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;

/**
 * 行情模块: 板块首页Activity
 *
 */
public class MarketBlockActivity extends UPBaseActivity implements View.OnClickListener {
    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab index to select at start; it stays 0 unless onCreate maps a block type of 2, 1 or 3.
     */
    private int mDefaultItem = 0;

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        String[] titleArray = getResources().getStringArray(PrimaryResIds.marketBlockTabTitles);
        // Tab i shows block type types[i], so onCreate's mapping (2→1, 1→2, 3→3, anything else →0)
        // has to follow this order. The title array must have at most four entries, one per type
        // here.
        int[] types = new int[]{4, 2, 1, 3};
        for (int i = 0; i < titleArray.length; i++) {
            adapter.addFragment(titleArray[i], MarketBlockFragment.instance(types[i]));
        }
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView() {
        mTabLayout = (UPTabLayout) findViewById(MarketViewIds.tabLayout);
        mViewPager = (ViewPager) findViewById(MarketViewIds.viewPager);
        findViewById(MarketViewIds.backButton).setOnClickListener(this);
        findViewById(MarketViewIds.searchButton).setOnClickListener(this);
        initTabAndViewPager();
    }

    /**
     * URI data takes priority over the extra. A missing or unrecognised query value keeps the
     * default 4. For example, "?type=region" gives 3, which onCreate turns into tab 3.
     */
    private int parseBlockType(Intent intent) {
        int blockType = 4;
        Uri data = intent.getData();
        if (data != null) {
            String type = intent.getData().getQueryParameter("type");
            if ("industry".equals(type)) {
                blockType = 1;
            } else if ("region".equals(type)) {
                blockType = 3;
            } else if ("concept".equals(type)) {
                blockType = 2;
            }
        } else {
            blockType = intent.getIntExtra("type", 4);
        }
        return blockType;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MarketViewIds.backButton) {
            // The back button closes this screen; the search button opens search through the
            // router.
            finish();
        } else if (view.getId() == MarketViewIds.searchButton) {
            UPRouterUtil.openSearch(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with no type info, or with type 4, leaves mDefaultItem at 0, the first tab.
        if (getIntent() != null) {
            int blockType = parseBlockType(getIntent());
            if (blockType == 2) {
                mDefaultItem = 1;
            } else if (blockType == 1) {
                mDefaultItem = 2;
            } else if (blockType == 3) {
                mDefaultItem = 3;
            }
        }
        // The layout must be set before initView so its findViewById calls find the tab layout and
        // pager.
        setContentView(MarketLayoutIds.activityMarketBlock);
        initView();
    }
}
