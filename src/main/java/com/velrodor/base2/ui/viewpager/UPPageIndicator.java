/*
 * Contract for an indicator driven by a ViewPager's page-change callbacks: it is bound with
 * setViewPager, optionally at a start page, and events are forwarded through
 * setOnPageChangeListener.
 */
package com.velrodor.base2.ui.viewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * A page indicator bound to a ViewPager; it follows the pager's page changes and passes them on.
 */
public interface UPPageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
