/*
 * Holds the market screen's two segments, which a radio group switches between, and shows the
 * matching child fragment in a content container. Child fragments are created once per radio id
 * and cached. Each switch detaches every cached fragment except the chosen one and marks only that
 * one active. A static pending tab, set by goMarket, picks the first tab on a fresh create and is
 * applied and cleared on the next resume. After recreation, the saved checked id takes precedence.
 */
package com.velrodor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.MainActivity;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.market.hq.fragment.MarketHqMoreFragment;
import com.znz.goldfinger.R;

import app.user.model.UserProfile;
import app.util3.AppUtils;
import app.util3.ScreenUtils;

public class HQMainFragment extends UPCommonFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private MainActivity mActivity;
    private RadioGroup mRadioGroup;
    /**
     * Cache keyed by radio button id; getFragment fills it the first time each tab is chosen.
     */
    private final SparseArray<UPCommonFragment> mFragments = new SparseArray<>(2);
    /**
     * Static, so it outlives any one instance; null means no tab is pending.
     */
    private static Integer sForeShowItem;

    private int mDefaultItem = R.id.up_market_main_segment_market;

    public static void goMarket(String marketName, String market, String code) {
        // Records the pending tab before the market child fragment is told which market to open.
        sForeShowItem = R.id.up_market_main_segment_market;
        MarketHqMainFragment.goMarket(marketName, market, code);
    }

    public static void setQQZSIndex(){

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hq_main_fragment;
    }

    @Override
    public void initView(View content) {
        ViewGroup contentLayout = content.findViewById(R.id.up_market_main_content_layout);
        // Adds the status bar height to the existing top padding, so the tabs sit below the status
        // bar.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        mRadioGroup = content.findViewById(R.id.up_market_main_radio_group);
        // The listener is set before check, so the initial selection also goes through
        // onCheckedChanged and installs its fragment.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(mDefaultItem);
        content.findViewById(R.id.up_market_search_btn).setOnClickListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 更新RadioButton
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            // The chosen button is bold at size 18; every other button is plain at size 16.
            if (rb.getId() == checkedId) {
                rb.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                rb.setTextSize(18);
            } else {
                rb.setTypeface(Typeface.DEFAULT);
                rb.setTextSize(16);
            }
        }

        FragmentManager fm = getChildFragmentManager();
        // One tag per radio id, so the child fragment manager can find the same fragment again
        // when that tab comes back.
        String tag = "fragment:" + checkedId;
        FragmentTransaction ft = fm.beginTransaction();
        Fragment curFragment = fm.findFragmentByTag(tag);
        UPCommonFragment newFragment = getFragment(checkedId);
        // Every cached fragment other than the chosen one is marked inactive and detached in the
        // same transaction.
        for (int i=0;i<mFragments.size();i++){
            UPCommonFragment fragment = mFragments.valueAt(i);
            if(fragment != newFragment) {
                fragment.setActiveState(false);
                ft.detach(fragment);
            }
        }
        newFragment.setActiveState(true);
        // If the same instance is already in the manager under this tag, attaching it undoes the
        // earlier detach instead of replacing it.
        if (curFragment != null && curFragment == newFragment) {
            ft.attach(newFragment);
        } else {
            ft.replace(R.id.up_market_content_main, newFragment, tag);
        }
        // Lets the commit go through even after state has been saved; that change is then lost if
        // the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    private UPCommonFragment getFragment(int viewId) {
        UPCommonFragment match;
        match = mFragments.get(viewId);
        // A fragment is created only on the first request for its radio id and reused after that.
        if (match == null) {
        if (viewId == R.id.up_market_main_segment_market) {
            match = new MarketHqMainFragment();
        } else if (viewId == R.id.up_market_main_segment_other) {
            match = new MarketHqMoreFragment();
        }
            mFragments.put(viewId,match);
        }
        return match;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.up_market_search_btn) {
            UPRouterUtil.openSearch(getContext());
        }
    }

    public void onLoginStateChange(UserProfile userInfo) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        if(savedInstanceState != null) {
            // A saved checked id wins over the pending static tab; if no value was saved, the
            // current default stays.
            mDefaultItem = savedInstanceState.getInt("default", mDefaultItem);
        } else if(sForeShowItem != null) {
            mDefaultItem = sForeShowItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getActivity().getWindow();
        AppUtils.setStatusBarColor(window, getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a tab requested through goMarket while this fragment already existed.
        forceShowTabIfNecessary();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mRadioGroup != null) {
            outState.putInt("default",mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    protected void onEventEnd() {
        super.onEventEnd();
        UPThirdStatistics.onEvent(mActivity, "jp", mStartTime, mEndTime, 0, 30, null, null);
    }

    private void forceShowTabIfNecessary() {
        if(null == sForeShowItem) {
            return;
        }
        // Checking the button runs onCheckedChanged; clearing the field afterwards makes the
        // request take effect only once.
        mRadioGroup.check(sForeShowItem);
        sForeShowItem = null;
    }
}
