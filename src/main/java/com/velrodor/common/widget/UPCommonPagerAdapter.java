/*
 * Drives a ViewPager with fragments. Between startUpdate and finishUpdate, instantiateItem and
 * destroyItem queue add, attach and detach operations in one shared transaction, and finishUpdate
 * commits that transaction synchronously. setPrimaryItem tracks the current page so that only that
 * page has menu visibility. A page scrolled away is detached but stays in the fragment manager,
 * and saveState returns null, so the adapter saves no state of its own.
 */
package com.velrodor.common.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of titled fragments. Pages are added to the fragment manager under a
 * tag made of the pager id and position, detached when scrolled away and attached again on
 * return; subclasses may supply pages through getItem instead of addFragment.
 */
public class UPCommonPagerAdapter extends PagerAdapter {
    protected final FragmentManager mFragmentManager;
    protected FragmentTransaction mCurTransaction;
    protected Fragment mCurrentPrimaryItem;
    /**
     * mFragments and mTitles are parallel lists that addFragment keeps the same length.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public UPCommonPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
        // This notifies the pager so it reads the new count.
        notifyDataSetChanged();
    }

    public Fragment getItem(int position) {
        // getItem is consulted only when no fragment is registered under the page's tag, and it
        // throws for an index that is out of range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= 0 && position < mTitles.size() ? mTitles.get(position) : null;
    }

    private static String makeFragmentName(int viewId, int position) {
        // Example: pager id 5 and position 2 give "android:switcher:5:2". Because the tag includes
        // the pager's id, pagers with different ids never share tags.
        return "android:switcher:" + viewId + ":" + position;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Both the page tags and the container for transaction.add depend on the pager's view id,
        // so a pager without one is rejected.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The transaction is created lazily and shared by every call in one update pass.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        // A fragment already registered under this tag, for example from an earlier visit, is
        // attached again instead of being taken from getItem.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            // Pages other than the primary one have their menu hidden, so only the current page
            // contributes menu items.
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach removes the fragment's view but keeps the fragment registered, so instantiateItem
        // can find it again by its tag.
        mCurTransaction.detach(fragment);
        if (fragment == mCurrentPrimaryItem) {
            // Clearing the reference means setPrimaryItem will turn this page's menu on again if
            // it returns.
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now makes each fragment's view exist before the pager calls
            // isViewFromObject. Allowing state loss keeps the commit from throwing after the
            // activity has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches when the fragment's root view is the child view; getView is null until
        // the transaction has run.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
