/*
 * Serves a fixed list of views to a ViewPager. Each page object is the view itself, so
 * isViewFromObject decides by identity. A view is attached to the container when its page is
 * instantiated and detached when the page is destroyed.
 */
package com.velrodor.market.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views, one per position; a page is added to the pager when shown and removed
 * when it leaves.
 */
public class MarketViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public MarketViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list counts as having no pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view that already has a parent is returned without being added again, since adding a
        // view that has a parent throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
