/*
 * Hosts the market home page as a fixed list of eleven child pages in a tabbed pager. The static
 * goMarket records a requested page and sub-tab even before this fragment exists. onCreate uses
 * that request for the starting page unless saved state is restoring one, and onResume applies it
 * and then clears it. onCreate also checks whether the BJ market is supported and rewrites two
 * static code lists in other classes to match. Selecting the global page shows a one-time
 * explanation dialog.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.hq.fragment.MarketHqAStockFragment;
import com.velrodor.market.hq.fragment.MarketHqBJFragment;
import com.velrodor.market.hq.fragment.MarketHqFundFragment;
import com.velrodor.market.hq.fragment.MarketHqFutureFragment;
import com.velrodor.market.hq.fragment.MarketHqGZFragment;
import com.velrodor.market.hq.fragment.MarketHqGlobalFragment;
import com.velrodor.market.hq.fragment.MarketHqHKFragment;
import com.velrodor.market.hq.fragment.MarketHqMoreFragment;
import com.velrodor.market.hq.fragment.MarketHqSHJFragment;
import com.velrodor.market.hq.fragment.MarketHqSZBFragment;
import com.velrodor.market.hq.fragment.MarketHqUSFragment;
import com.velrodor.market.list.MarketListFragment;

import java.util.ArrayList;
import java.util.List;

import app.quote.model.Messenger;
import app.market.chip.MarketCodeSets;

/**
 * 行情模块: 行情首页Fragment
 *
 */
public class MarketHqMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, UPTabLayout.TabClickListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Static and refreshed on each onCreate; updateXSBList reads it, so it must be set first.
     */
    public static boolean isBJSOpen;
    private MarketBaseFragment[] mFragments;
    private String APP_HQ_GG= "APP_HQ_GG";
    private String APP_HQ_JJ= "APP_HQ_JJ";
    private String APP_HQ_GD= "APP_HQ_GD";
    private String APP_HQ_GZ= "APP_HQ_GZ";

    /**
     * Static so goMarket can record a request with no live instance; forceShowTabIfNecessary
     * consumes it.
     */
    private static Class<?> sForceShowFragment;
    private static String sSubTab;
    private int mDefaultItem;
    private static boolean isFirstShow = true;

    /**
     * "global" and "us" leave any earlier pending page untouched. Any type not listed, including
     * null, selects the A-stock page and forwards subTab to it. sSubTab is overwritten on every
     * call.
     */
    public static void goMarket(String channel, String type, String subTab) {
        if ("hk".equals(type)) {
            sForceShowFragment = MarketHqHKFragment.class;
        } else if ("fund".equals(type)) {
            sForceShowFragment = MarketHqFundFragment.class;
        } else if ("gz".equals(type)) {
            sForceShowFragment = MarketHqGZFragment.class;
        } else if ("global".equals(type)) {
            // 不切换页签
        } else if ("more".equals(type)) {
            sForceShowFragment = MarketHqMoreFragment.class;
        } else if ("us".equals(type)) {
            // 不切换页签
        }else if("bj".equals(type)){
            sForceShowFragment = MarketHqBJFragment.class;
        }
        else {
            sForceShowFragment = MarketHqAStockFragment.class;
            MarketHqAStockFragment.goTab(subTab);
        }
        sSubTab = subTab;
    }
    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fragmentMarketHqMain;
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = (UPTabLayout) rootView.findViewById(MarketViewIds.tabLayout);
        mViewPager = (ViewPager) rootView.findViewById(MarketViewIds.viewPager);

        initTabAndViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBJSOpen=Messenger.isSupported(getContext());
        // initFragments must run before getTabIndex, which scans mFragments.
        updateXSBList();
        initFragments();
        // A restored index wins here, but a pending request is not cleared, so onResume still
        // jumps to the requested page.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        } else {
            if(sForceShowFragment!=null){
                mDefaultItem = getTabIndex(sForceShowFragment);
            }
        }
    }

    @Override
    public void startRefreshData(int delayTime) {
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The explain dialog runs for the global page only.
        if (mFragments[position] instanceof MarketHqGlobalFragment) {
            showGlobalIndexExplain();
        }
    }

    @Override
    public void onTabClick(int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters a local receiver that the base class presumably registers.
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        forceShowTabIfNecessary();
    }

    private void initFragments() {
        List<MarketBaseFragment> list = new ArrayList<>();
        list.add(new MarketHqAStockFragment());
        list.add(new MarketHqBJFragment());
        list.add(new MarketHqFundFragment());
        list.add(new MarketHqGZFragment());
        list.add(new MarketHqHKFragment());
        list.add(new MarketHqUSFragment());
        list.add(new MarketHqGlobalFragment());
        list.add(new MarketHqSHJFragment());
        list.add(new MarketHqFutureFragment());
        list.add(new MarketHqSZBFragment());
        list.add(new MarketHqMoreFragment());
        mFragments = list.toArray(new MarketBaseFragment[0]);
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.length; i++) {
            UPCommonFragment fragment = mFragments[i];
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(this);
        // With eleven pages the tab bar is always visible here.
        mTabLayout.setVisibility(mFragments.length > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches by exact class. If nothing matches, it falls back to index 0, the A-stock page.
     */
    private int getTabIndex(Class<?> cls) {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].getClass() == cls) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPager != null) {
            // Saved under "default", the key onCreate reads back.
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    private void forceShowTabIfNecessary() {
        if (sForceShowFragment == null) {
            return;
        }

        // false switches pages without a smooth scroll. The cast below holds because the index was
        // found by exact class match.
        mViewPager.setCurrentItem(getTabIndex(sForceShowFragment), false);
        if(sForceShowFragment == MarketHqAStockFragment.class && !TextUtils.isEmpty(sSubTab)){
            ((MarketHqAStockFragment) mFragments[getTabIndex(sForceShowFragment)]).forShowTab(sSubTab);
        }

        // Cleared so later resumes do not jump again.
        sForceShowFragment = null;
    }

    private void showGlobalIndexExplain() {
        // The stored flag is set right after the dialog is shown, whether or not it is dismissed,
        // so it appears at most once.
        if (MarketSettings.isGlobalIndexHqExplained(getContext())) {
            return;
        }

        UPAlertDialog dialog = new UPAlertDialog(getContext());
        dialog.setTitle(getString(MarketStringRes.globalIndexExplainTitle));
        dialog.setMessage(getString(MarketStringRes.globalIndexExplainMessage));
        dialog.setNegativeButton(getString(MarketStringRes.dialogButtonText), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        MarketSettings.setGlobalIndexHqExplained(getContext(), true);
    }

    private void updateXSBList() {
        // When BJ is supported, both lists drop codes 93 and 94, and groupG gains 124. Code
        // elsewhere reads these static arrays.
        MarketListFragment.mGZListTypes = isBJSOpen? new int[]{71, 72, 68, 69, 70, 100, 101, 97, 96, 73, 74} : new int[]{93, 71, 72, 68, 69, 70,94, 100, 101, 97, 96, 73, 74};
        MarketCodeSets.groupG = isBJSOpen?(new int[]{67,68,74,71,72,69,70,100,101,97,96,124,73}):(new int[]{67,68,74,93,71,72,69,70,94,100,101,97,96,73});
    }
}
