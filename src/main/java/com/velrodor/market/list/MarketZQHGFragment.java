/*
 * Hosts two detail pages in a ViewPager and keeps a RadioGroup of tabs in step with it. onCreate
 * restores the selected index and builds the child fragments, and initView then wires the adapter,
 * so the fragments must exist before the view is built. Checking a tab moves the pager and
 * restyles the tabs. When a swipe settles, the matching tab is checked, and that flows back
 * through onCheckedChanged. mCurrItem and mLastItem hold the current and previous index, so after
 * the first full pass only two tabs are restyled.
 */
package com.velrodor.market.list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.market.chip.GradientSpanUtils;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketColorIds;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;

public class MarketZQHGFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Index of the selected page and tab, restored from the bundle under the "default" key.
     */
    private int mCurrItem;
    private SparseArray<MarketBaseFragment> mFragments;

    private RadioGroup mTabGroup;
    private ViewPager mViewPager;
    /**
     * -1 means no tab has been styled yet, so updateTabView styles every tab; after the first
     * check change it holds the previous index.
     */
    private int mLastItem = -1;

    public MarketZQHGFragment() {
    }


    private void initFragments() {
        // Keys 0 and 1 double as page positions, and initTabAndViewPager reads them with get(i)
        // for i below size(), so keys must stay contiguous from 0.
        mFragments = new SparseArray<>(2);
        mFragments.put(0, MarketZQHGDetailFragment.newInstance(77));
        mFragments.put(1, MarketZQHGDetailFragment.newInstance(78));

    }


    private void initTabAndViewPager() {
        UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.get(i);
            // The order of addFragment calls sets the page order, which must match the order of
            // the tab buttons.
            pagerAdapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }

        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(1);
        // The restored index is applied before this fragment is added as a listener, so this jump
        // fires none of its page callbacks.
        mViewPager.setCurrentItem(mCurrItem);
        mViewPager.addOnPageChangeListener(this);

        // With a single page the tab row is hidden.
        mTabGroup.setVisibility(mFragments.size() <= 1 ? View.GONE : View.VISIBLE);
        updateTabView();

    }

    public static MarketZQHGFragment newInstance() {
        return new MarketZQHGFragment();
    }


    /**
     * Tab切换效果
     */
    private void updateTabView() {
        // The selected tab gets a start-to-end gradient, a larger size and bold text; the others
        // get a gradient with the normal color at both ends, so every tab's text goes through
        // gradientSpan.
        int primaryStartColor = getResources().getColor(MarketColorIds.tab_selected_start);
        int primaryEndColor = getResources().getColor(MarketColorIds.tab_selected_end);
        int secondaryColor = getResources().getColor(MarketColorIds.tab_normal_text);
        float primaryTextSize = getResources().getDimension(SecondaryResIds.tab_selected_text_size);
        float secondaryTextSize = getResources().getDimension(SecondaryResIds.tab_normal_text_size);

        // The first pass styles each child by comparing it with mCurrItem, so every child of the
        // group must be a RadioButton in page order.
        if (mLastItem == -1) {
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mTabGroup.getChildAt(i);
                CharSequence text = radioButton.getText();
                if (i == mCurrItem) {
                    radioButton.setText(GradientSpanUtils.gradientSpan(text, primaryStartColor, primaryEndColor));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
                    radioButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else {
                    radioButton.setText(GradientSpanUtils.gradientSpan(text, secondaryColor, secondaryColor));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
                    radioButton.setTypeface(Typeface.DEFAULT);
                }
            }
        } else {
            // Later passes touch only the previous and current tabs; if both are the same index,
            // the selected style is applied last and wins.
            RadioButton textView = (RadioButton) mTabGroup.getChildAt(mLastItem);
            CharSequence text = textView.getText();
            textView.setText(GradientSpanUtils.gradientSpan(text, secondaryColor, secondaryColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);
            textView.setTypeface(Typeface.DEFAULT);

            textView = (RadioButton) mTabGroup.getChildAt(mCurrItem);
            text = textView.getText();
            textView.setText(GradientSpanUtils.gradientSpan(text, primaryStartColor, primaryEndColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_zqhg_fragment;
    }


    @Override
    public void initView(View fragmentRootView) {
        mTabGroup = (RadioGroup) fragmentRootView.findViewById(MarketViewIds.tab_group);
        mTabGroup.setOnCheckedChangeListener(this);

        mViewPager = (ViewPager) fragmentRootView.findViewById(MarketViewIds.view_pager);

        // Relies on mFragments already built in onCreate.
        initTabAndViewPager();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Tabs are synced only when scrolling settles; checking the tab calls onCheckedChanged,
        // which sets the same pager item and restyles the tabs.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = mViewPager.getCurrentItem();
            mTabGroup.check(mTabGroup.getChildAt(position).getId());
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The position comes from the child's index, so the tab order in the layout decides which
        // page opens.
        View selectedButton = group.findViewById(checkedId);
        int position = group.indexOfChild(selectedButton);
        // Example: moving from tab 0 to tab 1 sets mLastItem to 0 and mCurrItem to 1, moves the
        // pager to page 1, resets tab 0 and highlights tab 1.
        mLastItem = mCurrItem;
        mCurrItem = position;
        mViewPager.setCurrentItem(position);
        updateTabView();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, so a state saved before the view existed
            // reopens on the first page.
            mCurrItem = savedInstanceState.getInt("default");
        }

        initFragments();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before initView the pager is null and nothing is stored.
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }


}
