/*
 * A ViewPager whose swiping can be switched off and which marks LazyFragment pages active or
 * inactive as pages change. A listener added in onFinishInflate tracks scroll state: a selection
 * made while idle is applied at once, while one made during settling waits until onPageScrolled
 * finds the offset near a page edge. setFragmentSelected deactivates the previously active page
 * and activates the new one, and does so only when the adapter is a UPCommonPagerAdapter.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPViewPager;

public class UPCommonViewPager extends UPViewPager {

    /**
     * Index of the page currently marked active; setAdapter resets it to 0.
     */
    private int mLastPage;
    private int mScrollState;
    /**
     * Set when the pager starts settling; onPageScrolled checks the offset only while it is set.
     */
    private boolean mNeedDetectIdle;
    // 是否允许左右滑动

    private boolean isCanScroll = true;

    public UPCommonViewPager(@NonNull Context context) {
        super(context);
    }

    public UPCommonViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addOnPageChangeListener(mStatePageChangeListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling off, touches are neither intercepted nor consumed, which blocks swipe
        // paging; setCurrentItem still works.
        return isCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroll && super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        mLastPage = 0;
        mScrollState = ViewPager.SCROLL_STATE_IDLE;
        mNeedDetectIdle = false;
        // A new adapter starts with page 0 active; since mLastPage is already 0, no page is
        // deactivated first.
        setFragmentSelected(0);
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    private final ViewPager.OnPageChangeListener mStatePageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (!mNeedDetectIdle) {
                // 记录过滚动的Idle才检测，减少不必要的计算
                return;
            }
            int width = getWidth();
            int offsetInPage = offsetPixels % width;
            // Near a page edge means within 1/25 of the width: with width 1000, an in-page offset
            // below 40 or above 960 counts as idle.
            if (offsetInPage < width / 25 || offsetInPage > 24 * width / 25) {
                // 判断滚动基本是Idle，避免频繁切换
                mNeedDetectIdle = false;
                setFragmentSelected(getCurrentItem());
            }
        }

        @Override
        public void onPageSelected(int page) {
            // During a drag neither branch runs; the settling state that follows sets the flag
            // through onPageScrollStateChanged.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                setFragmentSelected(page);
            } else if (mScrollState == ViewPager.SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }
        }
    };

    private void setFragmentSelected(int page) {
        if (getAdapter() instanceof UPCommonPagerAdapter) {
            UPCommonPagerAdapter adapter = (UPCommonPagerAdapter) getAdapter();
            // The previous page is deactivated only if it differs, so selecting the same page
            // again never turns it off.
            if (mLastPage != page) {
                Fragment fragment = adapter.getItem(mLastPage);
                if (fragment instanceof LazyFragment) {
                    ((LazyFragment) fragment).setActiveState(false);
                }
            }
            mLastPage = page;
            Fragment fragment = adapter.getItem(page);
            if (fragment instanceof LazyFragment) {
                ((LazyFragment) fragment).setActiveState(true);
            }
        }
    }
}
