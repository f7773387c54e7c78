/*
 * Shows a row of three text tabs above a ViewPager that holds three NewsOptionalChildsFragment
 * pages, and swaps both for a login prompt while no user is logged in. initView builds the tabs
 * first, then the pager, then selects mCurTabType and applies the login state through refreshView.
 * Tab clicks go through tabChanged and swipes go through onPageSelected; both call
 * changeTabStatus, so the highlighted tab follows the page. A receiver registered in onCreate and
 * removed in onDestroy reruns refreshView on login broadcasts. Network and refresh calls are
 * passed on to the page currently shown.
 */
package com.velrodor.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;
import user.UserManager;
import app.util3.ScreenUtils;

public class NewsOptionalFragment extends UPCommonFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * These constants also serve as pager page indices, because initView adds pages in this order
     * and tabChanged passes the type straight to setCurrentItem.
     */
    public static final int TAB_TYPE_NEWS = 0; // 新闻
    public static final int TAB_TYPE_NOTICE = 1; // 公告
    public static final int TAB_TYPE_RESEARCH = 2; // 研报

    private static final String KEY_ENABLE_REFRESH = "enable_refresh";

    private LinearLayout mOptionalTabsContainer;
    private ViewPager mViewPager;
    private UPCommonPagerAdapter mAdapter;
    private View mNotLoginView;
    private BroadcastReceiver mReceiver;

    /**
     * Index i names tab child i and page i; the array length bounds the loops in both initTabView
     * and changeTabStatus.
     */
    private final int[] mtabTitles = new int[]{
            StringRes2.j, StringRes2.l, StringRes2.n
    };
    /**
     * Set only by newInstance and applied once in initView; later tab changes do not write it
     * back.
     */
    private int mCurTabType = TAB_TYPE_NEWS;


    /**
     * Relies on the container's first children being the TextViews added by initTabView, in the
     * same order, because each child is cast to TextView.
     */
    private void changeTabStatus(int index) {
        for (int i = 0; i < mtabTitles.length; i++) {
            TextView textView = (TextView)mOptionalTabsContainer.getChildAt(i);
            textView.setSelected(i == index);
            if (i == index) {
                textView.setTextColor(getResources().getColor(ColorRes2.s));
            } else {
                textView.setTextColor(getResources().getColor(ColorRes2.r));
            }
        }
    }

    /**
     * Builds one clickable TextView per title and must run before changeTabStatus, which reads
     * these children back by index.
     */
    private void initTabView() {
        for (int i = 0; i < mtabTitles.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setMinWidth(ScreenUtils.dpToPx(60));
            textView.setBackgroundResource(DrawableRes2.j);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(6));
            textView.setIncludeFontPadding(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            textView.setLayoutParams(layoutParams);
            textView.setText(getString(mtabTitles[i]));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The Integer tag is how onClick tells which tab was pressed.
            textView.setTag(i);
            textView.setOnClickListener(this);
            mOptionalTabsContainer.addView(textView);
        }
    }

    public static NewsOptionalFragment newInstance(int tabType) {
        NewsOptionalFragment newsOptionalFragment = new NewsOptionalFragment();
        newsOptionalFragment.mCurTabType = tabType;
        return newsOptionalFragment;
    }

    private void refreshView() {
        // Logged out shows only the prompt; logged in shows only the tabs and the pager.
        mNotLoginView.setVisibility(UserManager.isLoggedIn(getContext()) ? View.GONE : View.VISIBLE);
        mViewPager.setVisibility(UserManager.isLoggedIn(getContext()) ? View.VISIBLE : View.GONE);
        mOptionalTabsContainer.setVisibility(UserManager.isLoggedIn(getContext()) ? View.VISIBLE : View.GONE);
    }

    private void registerReceiver() {
        // The null check stops a second registration while a receiver is held.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals(intent.getAction(), "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        refreshView();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            Context context = getContext();
            if (context != null) {
                // On API 33 and later the receiver is registered as not exported, so broadcasts
                // from other apps do not reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(mReceiver, filter);
                }
            }
        }
    }

    private void tabChanged(int newTabType) {
        // The highlight is set directly here; the jump has no animation.
        changeTabStatus(newTabType);
        mViewPager.setCurrentItem(newTabType, false);
    }

    private void unRegisterReceiver() {
        if (mReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mReceiver);
            // Clearing the field lets a later registerReceiver register a fresh receiver.
            mReceiver = null;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.r;
    }

    @Override
    public void initView(View root) {
        mOptionalTabsContainer = root.findViewById(IdRes2.o);
        mNotLoginView = root.findViewById(IdRes2.f0);
        // The login button shares onClick with the tabs and is recognised there by its id.
        root.findViewById(IdRes2.e0).setOnClickListener(this);


        initTabView();

        mViewPager = root.findViewById(IdRes2.n);
        mAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
        mAdapter.addFragment(getString(StringRes2.j), NewsOptionalChildsFragment.newInstance(TAB_TYPE_NEWS));
        mAdapter.addFragment(getString(StringRes2.l), NewsOptionalChildsFragment.newInstance(TAB_TYPE_NOTICE));
        mAdapter.addFragment(getString(StringRes2.n), NewsOptionalChildsFragment.newInstance(TAB_TYPE_RESEARCH));

        mViewPager.setAdapter(mAdapter);
        // With three pages and a limit of one, the middle page keeps both neighbours alive.
        mViewPager.setOffscreenPageLimit(1);
        // The page is selected before the listener is added, so the first highlight comes from the
        // explicit changeTabStatus call below.
        mViewPager.setCurrentItem(mCurTabType);
        changeTabStatus(mCurTabType);
        mViewPager.addOnPageChangeListener(this);
        refreshView();
    }

    @Override
    public void onClick(View v) {
        // The tag check and the id check are independent, so one click can match both.
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            tabChanged((Integer)tag);
        }
        if (v.getId() == IdRes2.e0) {
            UPRouterUtil.openUserLogin(getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    @Override
    public void onNetworkAvailable() {
        // Relies on initView having set mAdapter and mViewPager.
        Fragment item = mAdapter.getItem(mViewPager.getCurrentItem());
        if (item instanceof UPCommonFragment) {
            ((UPCommonFragment) item).onNetworkAvailable();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with swipes.
        changeTabStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void startRefreshData(int type) {
        // Passes the refresh type on to the visible page only.
        Fragment item = mAdapter.getItem(mViewPager.getCurrentItem());
        if (item instanceof UPCommonFragment) {
            ((UPCommonFragment) item).startRefreshData(type);
        }
    }
}
