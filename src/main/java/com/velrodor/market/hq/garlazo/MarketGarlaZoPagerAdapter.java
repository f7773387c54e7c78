/*
 * Serves a fixed list of fragment pages to a view pager, with each page's title kept at the same
 * index in a parallel list.
 */
package com.velrodor.market.hq.garlazo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 复盘页加载器。
 */
public class MarketGarlaZoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> mTitles = new ArrayList<String>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public MarketGarlaZoPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists together so index i of each always describes the same page.
     */
    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
