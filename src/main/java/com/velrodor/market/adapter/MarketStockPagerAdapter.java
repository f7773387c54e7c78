/*
 * Supplies one MarketStockFragment per Session2 entry to a view pager. Each fragment is created
 * lazily in getItem and cached by position in mFragments until destroyItem removes it. refreshData
 * and setStockListVisibility reach only cached fragments. The callback, the expand state and the
 * display arguments are applied when a fragment is created. The first expand state is read from
 * shared preferences, using the callback as the Context.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.market.chip.SharedPrefsUtil;
import app.quote.model.Session2;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.stock.MarketStockBaseFragment;
import com.velrodor.market.stock.MarketStockFragment;

import java.util.List;

public final class MarketStockPagerAdapter extends UPCommonPagerAdapter {
    private final SparseArrayCompat<MarketStockBaseFragment> mFragments = new SparseArrayCompat<>(3);

    private List<Session2> mDataList;
    private MarketStockBaseFragment.Callback mCallback;
    private Boolean isExpanding;
    private int mDisplayPos = -1;
    private Bundle mDisplayArgs = null;

    private boolean isOptional;

    public MarketStockPagerAdapter(FragmentManager fm, List<Session2> dataList, MarketStockBaseFragment.Callback callback) {
        super(fm);
        mDataList = dataList;
        mCallback = callback;
        // The callback is cast to Context for this preference read, so it must be one. The stored
        // flag defaults to false.
        isExpanding = SharedPrefsUtil.getPreference((Context) callback, "DATA_MARKET", "stock_list_is_expanding", Boolean.FALSE);

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Gives each cached fragment whose position is still in range its entry from the current list.
     * SparseArrayCompat keeps its keys sorted, so only the cached fragment with the lowest
     * position also restarts its data refresh.
     */
    public void refreshData() {
        for (int i = 0; i < mFragments.size(); i++) {
            MarketStockBaseFragment fragment = mFragments.valueAt(i);
            int position = mFragments.keyAt(i);
            if (position < mDataList.size()) {
                fragment.setData(mDataList.get(position));
                if (i == 0) {
                    fragment.startRefreshData(0);
                }
            }
        }
    }

    public void setDataList(List<Session2> dataList) {
        // Replacing the list does not update cached fragments; refreshData does that.
        mDataList = dataList;
        notifyDataSetChanged();
    }


    public void setDisplayArgs(int position, Bundle args) {
        // The args reach a fragment only when getItem later creates the one at this position. A
        // fragment already cached does not get them.
        mDisplayPos = position;
        mDisplayArgs = args;
    }


    public void setIsOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        // Dropping the cache entry makes getItem build a new fragment the next time this position
        // is needed.
        mFragments.remove(position);
    }

    public void setStockListVisibility(int visibility) {
        // GONE means expanded. The flag is kept for fragments created later.
        isExpanding = visibility == View.GONE;
        for (int i = 0; i < mFragments.size(); i++) {
            MarketStockBaseFragment fragment = mFragments.valueAt(i);
            if (fragment instanceof MarketStockFragment) {
                ((MarketStockFragment) fragment).setStockListExpandVisibility(visibility);
            }
        }
    }

    @Override
    public MarketStockBaseFragment getItem(int position) {
        MarketStockBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MarketStockFragment();
            fragment.setData(mDataList.get(position));
            fragment.setCallback(mCallback);
            // For example, three pages with isExpanding true give GONE. One page with isOptional
            // false gives GONE whatever the flag is.
            int expandVisibility = isExpanding ? View.GONE : View.VISIBLE;
            // a single non-optional page hides the expand control
            ((MarketStockFragment) fragment).initStockListExpandVisibility(mDataList.size() != 1 || isOptional ? expandVisibility : View.GONE);
            if (mDisplayArgs != null && mDisplayPos == position) {
                fragment.setDisplayArguments(mDisplayArgs);
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
