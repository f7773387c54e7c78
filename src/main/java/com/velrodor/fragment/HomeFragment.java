/*
 * Builds the home tab's scrolling column and keeps its parts current. initView wires the title
 * bar, the shortcut icons and a banner pager that starts hidden. onViewCreated then attaches one
 * child fragment per panel under a fixed tag, except the news panel, whose view binds its own.
 * Every resume reloads the banner ads and the user's chosen shortcuts, and consumes any panel
 * asked for through goHome. Login changes and push messages arrive through the public methods,
 * which cope with a view that has not been created yet.
 */
package com.velrodor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.fragment.advisor.HomeAdvisorFragment;
import com.velrodor.home.adapter.AdvertPagerAdapter;
import com.velrodor.home.adapter.HomeIconAdapter;
import com.velrodor.home.view.HomeDPJDView;
import com.velrodor.home.view.HomeTopIconLayout;
import com.velrodor.sdk.service.ad.UPADMaterialInfo;
import com.velrodor.settings.HomeFunctionActivity;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdLoader;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;
import app.util3.ScreenUtils;
import home.HomeEntry;
import home.HomeShortcut;
import user.UserManager;

/**
 * Home tab: title bar, shortcut icons, banners and the home panels (indices, rise/fall
 * distribution, northbound fund, hot themes, market news, advisor products) in one scrolling
 * column.
 */
public class HomeFragment extends UPCommonFragment implements View.OnClickListener {
    /**
     * Ad position passed to AdLoader when the home banners are requested.
     */
    private static final String AD_POSITION_BANNER = "home_banner";
    /**
     * Number of shortcuts placed in the top row before the rest go to the icon pager.
     */
    private static final int TOP_ICON_COUNT = 4;
    /**
     * Index in PANEL_KEYS of the news panel, which onViewCreated skips when adding child
     * fragments.
     */
    private static final int NEWS_PANEL = 4;

    /**
     * Panel keys as a home link names them (velrodor://home?type=news), in column order, with
     * their containers. The news panel is the commentary view (HomeDPJDView), which adds its own
     * list fragments.
     */
    private static final String[] PANEL_KEYS = {"index", "zdfb", "northfund", "subject", "news", "advisor"};
    /**
     * Must keep the same length and order as PANEL_KEYS, because index i of this array is the
     * container of key i.
     */
    private static final int[] PANEL_CONTAINERS = {R.id.home_index_container, R.id.home_zdfb_container,
            R.id.home_north_fund_container, R.id.home_subject_container, R.id.home_news_container, R.id.home_advisor_container};

    /**
     * Panel asked for by a home link before this fragment could show it; scrolled to and cleared
     * on the next resume.
     */
    private static String sForceShowType;

    /**
     * Parent of the panel containers; scrollToForcedPanel scrolls it to a panel's top.
     */
    private NestedScrollView mScrollView;
    private HomeTopIconLayout mTopIconLayout;
    private ViewPager mIconPager;
    private HomeIconAdapter mIconAdapter;
    private ViewPager mBannerPager;
    private AdvertPagerAdapter mBannerAdapter;
    private View mMessageDot;
    private HomeDPJDView mNewsView;
    /**
     * Kept separately from the dot view, so a message that arrives before initView still shows the
     * dot once the view exists.
     */
    private boolean mHasNewMessage;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Only records the key. Nothing scrolls until onResume, and a later call made before then
     * replaces an earlier one.
     */
    public static void goHome(String type) {
        sForceShowType = type;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initView(View root) {
        View titleBar = root.findViewById(R.id.home_title_bar);
        // Adds the status bar height to the top padding so the title content sits below the status
        // bar, and keeps the layout's own padding on every side.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        root.findViewById(R.id.home_search_view).setOnClickListener(this);
        root.findViewById(R.id.home_message_view).setOnClickListener(this);
        mMessageDot = root.findViewById(R.id.home_message_dot);
        // Restores the dot from the flag, because updateMessageIcon may have run before this view
        // existed or the view may have been re-created.
        mMessageDot.setVisibility(mHasNewMessage ? View.VISIBLE : View.GONE);
        mScrollView = root.findViewById(R.id.home_scroll_view);

        mTopIconLayout = root.findViewById(R.id.home_top_icon_view);
        mIconPager = root.findViewById(R.id.home_icon_pager);
        mIconAdapter = new HomeIconAdapter(getContext());
        mIconPager.setAdapter(mIconAdapter);
        // Starts from the fixed shortcut list; requestMyFunctions replaces it on resume once the
        // user's choice arrives.
        showShortcuts(HomeShortcut.shortcuts);

        mBannerPager = root.findViewById(R.id.home_banner_pager);
        // Banners are 30dp narrower than the screen and 90dp high; on a 1080px-wide screen at 3
        // pixels per dp that gives 990 by 270 pixels.
        int bannerWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(30);
        mBannerAdapter = new AdvertPagerAdapter(getContext(), new ArrayList<>(), bannerWidth, ScreenUtils.dpToPx(90));
        mBannerPager.setAdapter(mBannerAdapter);
        // Stays hidden until a successful ad request returns at least one banner.
        mBannerPager.setVisibility(View.GONE);
        mNewsView = root.findViewById(R.id.home_news_container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean added = false;
        // A panel already present under its tag, as after re-creation by the child fragment
        // manager, is not added a second time.
        for (int i = 0; i < PANEL_KEYS.length; i++) {
            String tag = panelTag(i);
            if (i != NEWS_PANEL && fm.findFragmentByTag(tag) == null) {
                UPCommonFragment panel = createPanel(i);
                // Set before adding because the commit runs later, so the lookup in the second
                // loop may not yet find a panel added here.
                panel.setActiveState(true);
                ft.add(PANEL_CONTAINERS[i], panel, tag);
                added = true;
            }
        }
        // Commits only when something was added; allowing state loss keeps a transaction made
        // after the state was saved from throwing.
        if (added) {
            ft.commitAllowingStateLoss();
        }
        // The news view adds its own list fragments once, so a view that already has children has
        // been bound before.
        if (mNewsView.getChildCount() == 0) {
            mNewsView.bindView(getContext(), fm);
        }
        // Reaches the panels that existed before this call and were therefore skipped by the first
        // loop.
        for (int i = 0; i < PANEL_KEYS.length; i++) {
            UPCommonFragment panel = getPanel(i);
            if (panel != null) {
                panel.setActiveState(true);
            }
        }
    }

    /**
     * Tag of a panel in the child fragment manager; for example, index 2 gives
     * "home:panel:northfund".
     */
    private static String panelTag(int index) {
        return "home:panel:" + PANEL_KEYS[index];
    }

    /**
     * Index 4 never reaches here. Any index other than 0 to 3 returns the advisor panel, and index
     * 5 relies on that.
     */
    private UPCommonFragment createPanel(int index) {
        switch (index) {
            case 0:
                return new HomeMarketIndexFragment();
            case 1:
                return new HomeMarketZDFBFragment();
            case 2:
                return new HomeMarketNorthFundFragment();
            case 3:
                return new HomeMarketSubjectFragment();
            default:
                return new HomeAdvisorFragment();
        }
    }

    /**
     * Returns null before the fragment is attached, when the child fragment manager cannot be
     * used, and also for a tag that holds no UPCommonFragment.
     */
    private UPCommonFragment getPanel(int index) {
        if (!isAdded()) {
            return null;
        }
        Fragment f = getChildFragmentManager().findFragmentByTag(panelTag(index));
        return f instanceof UPCommonFragment ? (UPCommonFragment) f : null;
    }

    @Override
    public void onResume() {
        // The ad reload, the shortcut reload and the panel scroll run on every resume; the first
        // two answer asynchronously.
        super.onResume();
        requestBanner();
        requestMyFunctions();
        scrollToForcedPanel();
    }

    /**
     * The first four shortcuts in the top row, the rest in the icon pages.
     */
    private void showShortcuts(List<HomeShortcut> shortcuts) {
        // The min keeps subList in range when there are fewer than four shortcuts. With 3, all go
        // to the top row and the pager gets an empty list and is hidden; with 10, four go on top
        // and six go to the pager.
        int topCount = Math.min(TOP_ICON_COUNT, shortcuts.size());
        // Copies each slice, since subList only views the source list, so later changes to that
        // list do not reach the views.
        mTopIconLayout.setData(new ArrayList<>(shortcuts.subList(0, topCount)));
        mIconAdapter.setData(new ArrayList<>(shortcuts.subList(topCount, shortcuts.size())));
        mIconPager.setVisibility(shortcuts.size() > topCount ? View.VISIBLE : View.GONE);
    }

    /**
     * The functions chosen on the home functions screen take the fixed shortcuts' place; with none
     * chosen those show. On failure the icons shown before stay.
     */
    private void requestMyFunctions() {
        HomeFunctionActivity.requestMyFunctions(getContext(), null, widgets -> {
            // The answer can arrive after the fragment was detached, and it is then dropped.
            if (!isAdded() || widgets == null) {
                return;
            }
            // With no widgets the fixed list is shown as it is, because the loop adds nothing to
            // it; otherwise each widget maps, in order, onto a new shortcut.
            List<HomeShortcut> shortcuts = widgets.isEmpty() ? HomeShortcut.shortcuts : new ArrayList<>();
            for (Widget widget : widgets) {
                HomeShortcut shortcut = new HomeShortcut();
                shortcut.title = widget.sWidgetName;
                shortcut.url = widget.sLink;
                shortcut.kind = widget.iLoginStatus;
                shortcut.key = widget.sIcon;
                shortcut.badge = widget.sWidgetCode;
                shortcuts.add(shortcut);
            }
            showShortcuts(shortcuts);
        });
    }

    private void scrollToForcedPanel() {
        // The key is read and cleared first, so a link is acted on at most once; it is simply
        // dropped when the scroll view does not exist yet.
        String type = sForceShowType;
        sForceShowType = null;
        if (TextUtils.isEmpty(type) || mScrollView == null) {
            return;
        }
        for (int i = 0; i < PANEL_KEYS.length; i++) {
            // Matching ignores case, so "News" and "news" both pick index 4; an unknown key
            // scrolls nowhere.
            if (PANEL_KEYS[i].equalsIgnoreCase(type)) {
                final View container = mRootView.findViewById(PANEL_CONTAINERS[i]);
                // Posted to the scroll view's queue, so the scroll runs after the work already
                // pending there and the container's offset can then be read.
                mScrollView.post(() -> mScrollView.smoothScrollTo(0, container.getTop()));
                return;
            }
        }
    }

    private void requestBanner() {
        RightsInfo rights = UserManager.getUser(getContext());
        // A missing user or user id is sent as an empty string.
        String userId = rights != null && rights.userId != null ? rights.userId : "";
        AdLoader.loadAd(getContext(), AD_POSITION_BANNER, userId, (code, adInfo) -> {
            // Drops answers that arrive after the fragment is detached or before initView has made
            // the adapter.
            if (!isAdded() || mBannerAdapter == null) {
                return;
            }
            List<HomeEntry> banners = new ArrayList<>();
            // A success code with no materials yields an empty list, which hides the pager.
            if (code == 0 && adInfo != null && adInfo.materials != null) {
                for (UPADMaterialInfo material : adInfo.materials) {
                    HomeEntry entry = new HomeEntry();
                    entry.key = material.imageUrl;
                    entry.url = material.url;
                    entry.label = material.title;
                    entry.value = material.interceptType;
                    banners.add(entry);
                }
            }
            // On failure the banners shown before stay.
            if (code == 0) {
                mBannerAdapter.setBannerList(banners);
                mBannerPager.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Advisor products depend on the user's rights and the news list on the user id, so both
     * reload after a login change.
     */
    public void onLoginStateChange(UserProfile userInfo) {
        // Index 5 is the advisor panel; getPanel returns null for it while the fragment is not
        // attached.
        UPCommonFragment advisor = getPanel(5);
        if (advisor != null) {
            advisor.startRefreshData(2);
        }
        // the home page may not have been shown yet (the app can start on another tab)
        if (mNewsView != null) {
            mNewsView.refreshCurrentData();
        }
        // When the fragment is not resumed, the banner request is left to onResume, which always
        // makes one.
        if (isResumed()) {
            requestBanner();
        }
    }

    /**
     * A new push message arrived: the message entry shows its dot until it is opened.
     */
    public void updateMessageIcon() {
        // Set even when there is no view, so that initView can show the dot later.
        mHasNewMessage = true;
        if (mMessageDot != null) {
            mMessageDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_search_view) {
            UPRouterUtil.openSearch(getContext());
        } else if (id == R.id.home_message_view) {
            // Clears the flag as well as the dot, so a re-created view does not show the dot
            // again.
            mHasNewMessage = false;
            mMessageDot.setVisibility(View.GONE);
            UPRouterUtil.openMessage(getContext());
        }
    }
}
