/*
 * Hosts two pages in a ViewPager, global forex and RMB central parity, each a
 * MarketRiseFallFragment for list type 108 or 109, with two text tabs above them. mCurrItem is the
 * one shared state: newInstance presets it, tab clicks and page selections update it, and
 * updateTabView restyles both tabs from it. initView loads the text sizes and tab views before its
 * first updateTabView call, which needs them.
 */
package com.velrodor.market.list;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.hq.MarketRiseFallFragment;

public class MarketGlobalForexFragment extends MarketBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Current page: 0 is global forex and 1 is RMB central parity, matching the page order built
     * in initView.
     */
    private int mCurrItem = 0;

    private TextView mGlobalForexView;
    private TextView mRmbCentralParity;
    private ViewPager mViewPager;

    int mSelectedTextSize;
    int mDefaultTextSize;

    public static MarketGlobalForexFragment newInstance(int listType) {
        MarketGlobalForexFragment f = new MarketGlobalForexFragment();
        // Only list type 109 opens on the second page; any other type starts on page 0.
        if (109 == listType) {
            f.mCurrItem = 1;
        }
        return f;
    }

    /**
     * The selected tab gets the selected color and pixel size and the other tab gets the defaults.
     * Both tabs are set on every call, so the previous selection is cleared.
     */
    private void updateTabView() {
        mGlobalForexView.setTextColor(getResources().getColor(mCurrItem == 0 ?
                ColorRes2.tabSelectedText : ColorRes2.tabDefaultText));
        mRmbCentralParity.setTextColor(getResources().getColor(mCurrItem == 1 ?
                ColorRes2.tabSelectedText : ColorRes2.tabDefaultText));

        mGlobalForexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mCurrItem == 0 ?
                mSelectedTextSize : mDefaultTextSize));
        mRmbCentralParity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mCurrItem == 1 ?
                mSelectedTextSize : mDefaultTextSize));

    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.globalForexFragment;
    }

    @Override
    public void initView(View view) {
        // These sizes must be loaded before updateTabView runs below, or both tabs would get size
        // 0.
        mSelectedTextSize = getResources().getDimensionPixelSize(SecondaryResIds.tabSelectedTextSize);
        mDefaultTextSize = getResources().getDimensionPixelSize(SecondaryResIds.tabDefaultTextSize);
        mGlobalForexView = (TextView) view.findViewById(MarketViewIds.globalForexTab);
        mRmbCentralParity = (TextView) view.findViewById(MarketViewIds.rmbCentralParityTab);

        mGlobalForexView.setOnClickListener(this);
        mRmbCentralParity.setOnClickListener(this);

        updateTabView();

        mViewPager = (ViewPager) view.findViewById(MarketViewIds.viewPager);
        mViewPager.addOnPageChangeListener(this);
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // The adding order fixes the page indexes: 108 is page 0 and 109 is page 1, matching the
        // tab ids handled in onClick.
        UPCommonFragment fragment_global_forex = MarketRiseFallFragment.newInstance(108);
        UPCommonFragment fragment_rmb_central_parity = MarketRiseFallFragment.newInstance(109);

        adapter.addFragment(fragment_global_forex.getFragmentTitle(getContext()), fragment_global_forex);
        adapter.addFragment(fragment_rmb_central_parity.getFragmentTitle(getContext()), fragment_rmb_central_parity);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrItem);
        //保存left的数据
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onClick(View v) {
        int item = -1;
        int id = v.getId();
        if (id == MarketViewIds.globalForexTab) {// 全球外汇
            item = 0;
        } else if (id == MarketViewIds.rmbCentralParityTab) {// 人民币中间价
            item = 1;
        }

        // Ignores views other than the two tabs, and clicks on the tab already shown.
        if (item != -1 && item != mCurrItem) {
            mCurrItem = item;
            mViewPager.setCurrentItem(item);
            updateTabView();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping restyles the tabs too, because page position and tab index use the same numbers.
        mCurrItem = position;
        updateTabView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
