/*
 * Hosts a tab strip, either fixed with equal-weight tabs or horizontally scrollable with edge
 * arrow overlays, and switches fragments in a container through a FragmentManager. A tab click
 * only reports its index to OnTabChangedListener; the switch happens when setCurrentTab is called.
 * setCurrentTab needs init to have supplied the manager, the container id and the fragment array.
 * Fragments are tagged by container id and index, and addedTags records the tags this host added
 * so a tag is not added twice. After a committed switch in scrollable mode, a scroll is posted
 * that keeps the new tab in view.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;

import java.util.HashSet;

/**
 * 标签导航控件
 */
public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment[] fragments;
    private int currentTab;
    private OnTabChangedListener tabChangedListener;
    private HorizontalScrollView scrollView;
    private View leftArrow;
    private View rightArrow;
    private LinearLayout tabContainer;
    /**
     * Number of tabs meant to fit across the scrollable strip; used to size tabs and to pick the
     * backward scroll target.
     */
    private int visibleTabCount;
    /**
     * Tags added through addFragment; an entry leaves only when removeFragment finds that tag in
     * the manager.
     */
    private HashSet<String> addedTags = new HashSet<>();

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        // Zero before either setup method has built the strip; getTabView has no such guard.
        return tabContainer == null ? 0 : tabContainer.getChildCount();
    }

    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    public void setupScrollableTabs(View[] tabs, int visibleCount, int maxWidth) {
        removeAllViews();
        visibleTabCount = visibleCount;
        // Inside this subclass an unqualified getWidth() is the scroll view's own width, while
        // getTabView and getTabCount resolve to the host.
        scrollView = new HorizontalScrollView(getContext()) {

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                if (tabContainer == null) {
                    return;
                }
                View firstTab = getTabView(0);
                View lastTab = getTabView(getTabCount() - 1);

                // The left arrow appears once the strip has scrolled at least a quarter of the
                // first tab's width, e.g. 50 px for a 200 px tab. The right arrow stays while the
                // last tab's right edge lies beyond the view: with a right edge of 1500 and a
                // width of 1080 it shows while l is below 420.
                leftArrow.setVisibility(scrollView.getScrollX() < firstTab.getWidth() / 4 ? GONE : VISIBLE);
                rightArrow.setVisibility(l < lastTab.getRight() - getWidth() ? VISIBLE : GONE);
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The arrows are added after the scroll view so RelativeLayout draws them on top of the
        // tab edges. The left arrow starts hidden because the strip starts at offset 0.
        rightArrow = new View(getContext());
        rightArrow.setBackgroundResource(TertiaryResIds.tertiaryLoc1);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpU1), ViewGroup.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightArrow, rlp);

        leftArrow = new View(getContext());
        leftArrow.setVisibility(View.GONE);
        leftArrow.setBackgroundResource(TertiaryResIds.tertiaryLod1);
        rlp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpU1), ViewGroup.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(leftArrow, rlp);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Integer division splits maxWidth evenly, e.g. 1080 / 4 gives 270 px tabs; visibleCount
        // must be non-zero.
        int tabWidth = maxWidth / visibleCount;
        addTabViews(tabs, tabWidth);
    }

    public void setupFixedTabs(View[] tabs) {
        // Clearing scrollView makes updateScrollPosition and scrollToTab no-ops, and width 0 makes
        // addTabViews give each tab weight 1.
        removeAllViews();
        scrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTabViews(tabs, 0);
    }

    public void clearFragments() {
        // Removes every fragment found under this host's tags in one transaction; it does nothing
        // before init has run.
        if (fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.length; ++i) {
                removeFragment(transaction, getFragmentTag(i));
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in addTabViews.
        int newTab = (Integer) v.getTag();
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(newTab);
        }
    }

    /**
     * 初始化方法
     */
    public void init(FragmentManager fragmentManager, int containerId, Fragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * 设置当前的fragment
     */
    public void setCurrentTab(int tab) {
        // Only the upper bound is checked, and init must have run. On the first call currentTab is
        // 0, so selecting tab 0 leaves the old fragment in place.
        if (tab >= fragments.length) {
            return;
        }
        Fragment oldFragment = fragments[currentTab];
        Fragment newFragment = fragments[tab];
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldFragment != newFragment && oldFragment.isAdded()) {
            // Web view fragments are hidden rather than detached so their view survives. Other
            // fragments are detached, which drops their view hierarchy but keeps the instance in
            // the manager.
            if (oldFragment instanceof UPWebViewFragment) {
                ft.hide(oldFragment);
            } else {
                ft.detach(oldFragment);
            }
        }
        // Restores the new fragment the way it was put away: attach after a detach, show after a
        // hide, or add it on first use.
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (newFragment.isHidden()) {
            ft.show(newFragment);
        } else {
            if (!newFragment.isAdded()) {
                addFragment(ft, newFragment, getFragmentTag(tab));
            }
        }
        // If the commit throws, currentTab and the scroll position stay as they were.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // 提交失败时保持当前标签不变
            return;
        }
        // Runs before currentTab is updated so the old index is still known.
        updateScrollPosition(currentTab, tab);
        currentTab = tab;
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        tabChangedListener = listener;
    }

    private void addFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String tag) {
        // Any fragment the manager already holds under the tag is removed in the same transaction
        // before the new instance is added.
        removeFragment(fragmentTransaction, tag);
        if (!addedTags.contains(tag)) {
            fragmentTransaction.add(containerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    private void updateScrollPosition(int oldTab, int newTab) {
        if (scrollView == null) {
            return;
        }
        if (oldTab == newTab) {
            return;
        }
        // Moving right puts the tab before the new one at the left edge; moving left places the
        // new tab second from the right. With visibleTabCount 4, going from 1 to 3 scrolls to tab
        // 2, and going from 5 to 2 gives max(2-4+2, 0) = 0.
        final int scrollTo = newTab > oldTab ? Math.max(newTab - 1, 0) : Math.max(newTab - visibleTabCount + 2, 0);
        // Posted so the scroll runs after pending layout has positioned the tabs.
        post(() -> {
            scrollToTab(scrollTo);
        });
    }

    private String getFragmentTag(int tab) {
        // The same index in different containers gets distinct tags because the container id is
        // part of the tag.
        return "android:tab:" + containerId + ":" + tab;
    }

    private void addTabViews(View[] tabs, int tabWidth) {
        for (int i = 0; i < tabs.length; ++i) {
            // Each tab carries its index as tag and shares this host as click listener.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (tabWidth == 0) {
                lp.weight = 1;
            }
            tabContainer.addView(tabs[i], lp);
        }
        // Rebuilding the tabs keeps the current index, which still names the shown fragment, and
        // falls back to index 0 only when that index is out of range for the new tabs.
        if (currentTab >= tabs.length) {
            currentTab = 0;
        }
    }

    private void scrollToTab(int tab) {
        if (scrollView == null) {
            return;
        }
        // getChildAt returns null for an index outside the strip, so such a target is ignored.
        View tabView = getTabView(tab);
        if (tabView != null) {
            scrollView.smoothScrollTo(tabView.getLeft(), 0);
        }
    }

    private void removeFragment(FragmentTransaction ft, String tag) {
        // The lookup goes through the manager, so fragments added in a transaction that has not
        // yet committed are not found.
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        if (oldFragment != null) {
            ft.remove(oldFragment);
            addedTags.remove(tag);
        }
    }

    /**
     * Called only from tab clicks, never from setCurrentTab.
     */
    public interface OnTabChangedListener {

        void onTabChanged(int tabIndex);
    }
}
