/*
 * A horizontal LinearLayout of equally weighted tab views that swaps fragments in a container as
 * tabs are chosen. Callers first call setup with the FragmentManager, container id and fragment
 * array. setTabViews then removes old tag-based tab fragments and resets the current tab to -1,
 * and setCurrentTab comes last. A click runs the listener's intercept and clicked callbacks,
 * animates a change and switches tabs in one transaction. That transaction detaches or hides the
 * old fragment and attaches, shows or adds the new one, and onTabChanged follows each switch.
 */
package com.velrodor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.fragment.AdvisorWebFragment;
import com.znz.goldfinger.R;

import java.util.HashSet;

public class MainTabHost extends LinearLayout implements View.OnClickListener {

    interface OnTabChangeListener {
        void onTabClicked(int index);
        void onTabChanged(int index);
        boolean onTabIntercept(int index);
    }

    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment[] fragments;
    /**
     * Tags this host has added, kept in step with removals so no tag is added twice.
     */
    private final HashSet<String> addedTags = new HashSet<>();

    private OnTabChangeListener tabChangeListener;

    /**
     * -1 means no tab is selected yet, which also makes the next setCurrentTab always switch.
     */
    private int currentTab = -1;

    public MainTabHost(Context context) {
        this(context, null);
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void addFragment(FragmentTransaction trans, Fragment f, String tag) {
        // Any fragment already registered under the tag, such as one the FragmentManager restored,
        // is removed in the same transaction before the new one is added.
        removeFragmentByTag(trans, tag);
        if (!addedTags.contains(tag)) {
            trans.add(containerId, f, tag);
            addedTags.add(tag);
        }
    }

    private String getTabTag(int index) {
        // Tags combine container id and index; for example, container id 100 and index 2 give
        // "android:tab:100:2".
        return "android:tab:" + containerId + ":" + index;
    }

    private void clearTabFragments(View[] views) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        for (int i = 0; i < views.length; i++) {
            String tag = getTabTag(i);
            removeFragmentByTag(trans, tag);
        }
        // Committing with state loss allowed lets this run even after the activity's state has
        // been saved.
        trans.commitAllowingStateLoss();
    }

    private void removeFragmentByTag(FragmentTransaction trans, String tag) {
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f != null) {
            trans.remove(f);
            addedTags.remove(tag);
        }
    }

    private void switchTab(int oldIndex, int newIndex) {
        // Flushes earlier commits so isDetached, isHidden and isAdded below reflect them.
        fragmentManager.executePendingTransactions();
        FragmentTransaction trans = fragmentManager.beginTransaction();

        Fragment oldFragment = oldIndex < 0 ? null : fragments[oldIndex];
        Fragment newFragment = fragments[newIndex];

        if (oldFragment == null) {
            // With no previous tab, the tag for index -1 is looked up and anything under it is
            // removed.
            String oldTag = getTabTag(oldIndex);
            removeFragmentByTag(trans, oldTag);
        } else {
            if (oldFragment != newFragment) {
                // The advisor fragment is hidden instead of detached so its view hierarchy, and
                // the web content in it, survives tab changes. Other fragments are detached and
                // rebuild their views when reattached.
                if (oldFragment instanceof AdvisorWebFragment) {
                    trans.hide(oldFragment);
                } else {
                    trans.detach(oldFragment);
                }
            }
        }

        // A detached fragment is reattached, a hidden one is shown, and one never added is added
        // under its tag; a fragment already added and visible is left alone.
        if (newFragment.isDetached()) {
            trans.attach(newFragment);
        } else if (newFragment.isHidden()) {
            trans.show(newFragment);
        } else if (!newFragment.isAdded()) {
            String newTag = getTabTag(newIndex);
            addFragment(trans, newFragment, newTag);
        }

        trans.commitAllowingStateLoss();
    }

    public View getTabView(int index) {
        return getChildAt(index);
    }

    public void setTabViews(View[] views) {
        removeAllViews();
        clearTabFragments(views);

        for (int i = 0; i < views.length; i++) {
            // The index stored as the tag is what onClick reads back as the tab number.
            views[i].setTag(i);
            views[i].setOnClickListener(this);
            // Zero width with weight 1 gives each tab an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(views[i], params);
        }

        this.currentTab = -1;
    }

    public void setup(FragmentManager manager, int containerId, Fragment[] fragments) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    @Override
    public void onClick(View v) {
        int newTab = (Integer) v.getTag();

        // An intercepting listener stops the click before any callback, animation or switch.
        if (tabChangeListener != null &&
                tabChangeListener.onTabIntercept(newTab)) {
            return;
        }

        if (tabChangeListener != null) {
            tabChangeListener.onTabClicked(newTab);
        }

        // The scale animation plays only when the click changes tabs.
        if (currentTab != newTab) {
            Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.tab_scale_anim);
            v.startAnimation(anim);
        }

        setCurrentTab(newTab);
    }

    public void setCurrentTab(int newTab) {
        // Choosing the current tab again does nothing and fires no onTabChanged.
        if (this.currentTab == newTab) {
            return;
        }

        int oldTab = this.currentTab;
        this.switchTab(oldTab, newTab);

        this.currentTab = newTab;
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(newTab);
        }
    }

    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }
}
