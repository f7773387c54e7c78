/*
 * Drives the stock detail chart tabs. It builds a tab strip from string-array resources and maps
 * each tab position to one of six chart fragments: two minute charts followed by four K-line
 * charts. The last tab is a "more" tab, whose popup picks a K-line period sub tab. setup must run
 * before any method that touches tabHost: it binds the views, restores the saved tab and selects
 * it. Quote data arrives through updateStockData and goes to whichever fragment is current, while
 * chart callbacks from the fragments go to IndexSelectorPanel or to the StockTabCallback owner.
 */
package app.market.stocktab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart2.ChartRenderer;
import app.indexchart.IndexManager;
import app.market.chip.StockTextUtil;
import app.quote.api.Curve;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import user.UserManager;
import app.util3.ScreenUtils;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UrlPlaceholders;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStyleIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.stock.fragment.MarketStockHandicapFragment;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketStockTrendLongClickView;
import com.velrodor.market.view.UPMarketQXDetailDialog;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;

/**
 * Serves as the tab-change and click listener, as the callback each chart fragment receives in
 * newInstance, and as the callback of its own IndexSelectorPanel.
 */
public final class StockTabManager implements MarketFragmentTabHost.OnTabChangedListener, View.OnClickListener,
        UPMarketUIStockTrendView.StockTrendCallback, IndexSelectorPanel.IndexPanelCallback {

    private final Fragment parentFragment;
    /**
     * Owner that receives forwarded chart events; onSwitchLandPort, onCrossStateChanged,
     * updateIndexData, updateStatsDataView and updateTrendLongClickView check it for null before
     * calling.
     */
    private StockTabCallback callback;
    private final Context context;
    private MarketFragmentTabHost tabHost;
    private MarketStockTrendLongClickView trendLongClickView;
    /**
     * Tab labels from resources; the last entry is the more tab, whose label updateSubTabTitle
     * swaps for the chosen period title.
     */
    private String[] tabTitles;
    /**
     * Period titles for the popup, indexed by sub tab position; showSubTabPopup reads six entries,
     * so the array needs at least six.
     */
    private String[] subTabTitles;
    /**
     * Set to tabTitles.length - 1 in setup, so the more tab is always the last tab.
     */
    private int moreTabIndex;
    private AdaptivePopupWindow subTabPopup;
    private View iconContainer;
    /**
     * Latest quote session, handed to the current fragment and used to fill URL macros, where null
     * falls back to set code 0 and an empty code.
     */
    private Session2 stockData;
    /**
     * Exposed to fragments through getMaskData and setMaskData, and carried across recreation by
     * saveState and restoreState under "mask_data".
     */
    private Session2 maskData;
    /**
     * Static request set through setPendingPeriod before setup; restoreSavedTab turns "minute"
     * into tab 0 and "day" into tab 2, then clears it in every case.
     */
    private static String pendingPeriod;
    /**
     * Static period last picked in the popup, shared by every instance; -1 means none picked yet,
     * and applyKLineType gives it the same type as sub tab 0.
     */
    private static int selectedSubTab = -1;

    /**
     * Set from StockTextUtil.isInStockLandActivity; when true, adjustChartHeight fits the chart
     * and the popup opens above the more tab instead of below it.
     */
    private final boolean isTablet;
    private final IndexSelectorPanel indexPanel;

    /**
     * Static tab to restore, shared by every instance; switchTab and initTabs write it and
     * onTabReselected returns to it.
     */
    private static int savedTabIndex = 0;

    /**
     * One fragment per tab position: 0 and 1 are minute charts and 2 to 5 are K-line charts, which
     * is why isKlineTab compares against 2. Instance initializers run before the constructor body,
     * so these are created with this while context and callback are still unset.
     */
    private MarketBaseFragment[] fragments = {
            MarketStockMinuteFragment.newInstance(1, this),
            MarketStockMinuteFragment.newInstance(5, this),
            MarketStockKLineFragment.newInstance(1, this),
            MarketStockKLineFragment.newInstance(2, this),
            MarketStockKLineFragment.newInstance(3, this),
            MarketStockKLineFragment.newInstance(4, this),
    };

    /**
     * Copies the static choice at construction; updateSubTabTitle later sets it to -1 whenever a
     * tab other than the more tab is styled as selected.
     */
    private int currentSubTab = selectedSubTab;
    /**
     * When true, initTabs opens tab 2 regardless of the restored tab.
     */
    private boolean useDefaultTab;
    /**
     * Passed to the current chart fragment together with stockData in pushDataToFragment.
     */
    private double holdCost;

    /**
     * Reads the context from the fragment here, so the fragment must already be attached.
     * useIndustryAsIndex both configures the index panel and makes initTabs open tab 2.
     */
    public StockTabManager(Fragment fragment, StockTabCallback helper, boolean useIndustryAsIndex) {
        this.parentFragment = fragment;
        this.callback = helper;
        this.context = parentFragment.getContext();
        this.isTablet = StockTextUtil.isInStockLandActivity(context);
        indexPanel = new IndexSelectorPanel(context, this, useIndustryAsIndex);
        this.useDefaultTab = useIndustryAsIndex;
    }

    /**
     * Acts only in the landscape activity: the content height becomes the shorter screen side
     * minus the top bar and tab bar heights. For example, a 1080-pixel short side with 120- and
     * 96-pixel bars gives 864.
     */
    private void adjustChartHeight(View rootView) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (isTablet) {
            int screenHeight = ScreenUtils.getScreenHeight(context);
            View chartView = rootView.findViewById(MarketViewIds.stockTabContent);
            chartView.getLayoutParams().height = Math.min(screenHeight, screenWidth)
                    - context.getResources().getDimensionPixelSize(SecondaryResIds.landTopBarHeight)
                    - context.getResources().getDimensionPixelSize(SecondaryResIds.landTabBarHeight);
        }
    }

    /**
     * Tabs 2 and above hold K-line fragments, so this also decides isMinuteMode.
     */
    private boolean isKlineTab() {
        return tabHost.getCurrentTab() >= 2;
    }

    private boolean isMoreTab(int position) {
        return position == moreTabIndex;
    }

    private void reloadCurrentFragment() {
        loadCurrentFragment(false);
    }

    /**
     * Activates the current fragment. K-line fragments also get the more-tab period and stockData
     * before the index panel syncs its selection to the tab; refreshData only reaches the panel.
     */
    private void loadCurrentFragment(boolean refreshData) {
        MarketBaseFragment fragment = getCurrentFragment();
        fragment.onActive();
        if (fragment instanceof MarketStockKLineFragment) {
            applyKLineType((MarketStockKLineFragment) fragment);
            fragment.setData(stockData);
        }
        indexPanel.setSelectedIndex(isKlineTab(), tabHost.getCurrentTab(), refreshData);
    }

    /**
     * Periods other than "minute" and "day" leave savedTabIndex unchanged; this runs before
     * initTabs reads it.
     */
    private void restoreSavedTab() {
        if (pendingPeriod != null) {
            if ("minute".equals(pendingPeriod)) {
                savedTabIndex = 0;
            } else if ("day".equals(pendingPeriod)) {
                savedTabIndex = 2;
            }
        }
        pendingPeriod = null;
    }

    public static void setPendingPeriod(String period) {
        pendingPeriod = period;
    }

    /**
     * Also stores position in currentSubTab, which applyKLineType reads next. -1 restores the more
     * tab's own title. Labels longer than four characters use 11 sp and shorter ones 14 sp, so a
     * five-character period title shrinks.
     */
    private void updateSubTabTitle(int position) {
        currentSubTab = position;
        TextView tabLabel = (TextView) currentTabView().findViewById(MarketViewIds.stockTabTitle);
        String title = position < 0 ? tabTitles[moreTabIndex] : subTabTitles[position];
        tabLabel.setText(title);
        if (tabLabel.length() > 4) {
            tabLabel.setTextSize(11);
        } else {
            tabLabel.setTextSize(14);
        }
    }

    /**
     * Only the more tab's fragment is retyped. Sub tabs 1 to 5 give types 5, 6, 7, 8 and 11, while
     * 0, -1 or any other value gives 4; for example, sub tab 3 sets type 7.
     */
    private void applyKLineType(MarketStockKLineFragment fragment) {
        if (!isMoreTab(tabHost.getCurrentTab())) {
            return;
        }
        if (currentSubTab == 1) {
            fragment.setType(5);
        } else if (currentSubTab == 2) {
            fragment.setType(6);
        } else if (currentSubTab == 3) {
            fragment.setType(7);
        } else if (currentSubTab == 4) {
            fragment.setType(8);
        } else if (currentSubTab == 5) {
            fragment.setType(11);
        } else {
            fragment.setType(4);
        }
    }

    /**
     * Order matters: updateTabStyles resets currentSubTab for the target tab, setCurrentTab then
     * makes the new fragment current, and only then does loading read currentSubTab and push data.
     */
    private void selectTab(int position) {
        updateTabStyles(position);
        tabHost.setCurrentTab(position);
        reloadCurrentFragment();
        pushDataToFragment();
    }

    /**
     * Builds a new popup on every call, with six options tagged with their index and the current
     * period marked selected.
     */
    private void showSubTabPopup() {
        View popupView = LayoutInflater.from(context).inflate(MarketLayoutIds.periodPopup, null);
        popupView.findViewById(MarketViewIds.periodPopupMask).setOnClickListener(this);
        TextView[] subTabs = {
                (TextView) popupView.findViewById(MarketViewIds.periodOption1),
                (TextView) popupView.findViewById(MarketViewIds.periodOption2),
                (TextView) popupView.findViewById(MarketViewIds.periodOption3),
                (TextView) popupView.findViewById(MarketViewIds.periodOption4),
                (TextView) popupView.findViewById(MarketViewIds.periodOption5),
                (TextView) popupView.findViewById(MarketViewIds.periodOption6),
        };
        for (int i = 0; i < subTabs.length; i++) {
            subTabs[i].setTag(i);
            subTabs[i].setText(subTabTitles[i]);
            subTabs[i].setOnClickListener(subTabClickListener);
            if (i == currentSubTab) {
                subTabs[i].setSelected(true);
            }
        }

        View currentTab = currentTabView();
        // Measured up front so the landscape branch knows its height before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        currentTab.getLocationInWindow(location);
        View arrow = popupView.findViewById(MarketViewIds.periodPopupContent);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
        // Centers the content about two thirds of its width left of the more tab's middle. For
        // example, a tab at x=600 with width 120 and content width 300 gives 600+60-200=460.
        layoutParams.leftMargin = location[0] + currentTab.getWidth() / 2 - layoutParams.width * 2 / 3;
        subTabPopup = new AdaptivePopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        subTabPopup.setBackgroundDrawable(new BitmapDrawable());
        subTabPopup.setOutsideTouchable(true);
        subTabPopup.setAnimationStyle(MarketStyleIds.popupAnimation);
        // In portrait the popup drops below the more tab; in landscape the content is lifted above
        // the tab by its measured height and the full-screen window is shown at the origin.
        if (!isTablet) {
            subTabPopup.showAsDropDown(currentTab);
        } else {
            layoutParams.topMargin = location[1] - popupView.getMeasuredHeight();
            arrow.setBackgroundResource(TertiaryResIds.periodPopupBackgroundLand);
            subTabPopup.showAtLocation(currentTab, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Only minute and K-line fragments receive data and hold cost.
     */
    private void pushDataToFragment() {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setData(stockData);
            ((MarketStockMinuteFragment) fragment).setHoldCost(holdCost);
        } else if (fragment instanceof  MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setData(stockData);
            ((MarketStockKLineFragment) fragment).setHoldCost(holdCost);
        }
    }

    /**
     * The dimensions are pixel sizes, hence COMPLEX_UNIT_PX. The selected tab gets the bold label
     * and the visible indicator; every other tab gets the normal style with its indicator gone.
     */
    private void updateTabStyles(int selected) {
        Resources resources = context.getResources();
        int normalSize = resources.getDimensionPixelSize(SecondaryResIds.stockTabTextSize);
        int selectedSize = resources.getDimensionPixelSize(SecondaryResIds.stockTabTextSizeSelected);
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View tabView = tabHost.getTabView(i);
            TextView tabLabel = (TextView) tabView.findViewById(MarketViewIds.stockTabTitle);
            View tabIndicator = tabView.findViewById(MarketViewIds.stockTabIndicator);
            if (i == selected) {
                tabLabel.setSelected(true);
                tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
                tabLabel.setTypeface(Typeface.DEFAULT_BOLD);
                tabIndicator.setVisibility(View.VISIBLE);
            } else {
                tabLabel.setSelected(false);
                tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
                tabLabel.setTypeface(Typeface.DEFAULT);
                tabIndicator.setVisibility(View.GONE);
            }
        }
        // A tab other than the more tab passes -1, restoring the more tab's own title and clearing
        // currentSubTab; choosing the more tab shows the static selectedSubTab.
        updateSubTabTitle(isMoreTab(selected) ? selectedSubTab : -1);
    }

    /**
     * The reference is cleared only when the popup was showing.
     */
    private void dismissSubTabPopup() {
        if (subTabPopup != null && subTabPopup.isShowing()) {
            subTabPopup.dismiss();
            subTabPopup = null;
        }
    }

    /**
     * Always returns the more tab's view, which both the popup anchor and updateSubTabTitle rely
     * on.
     */
    private View currentTabView() {
        return tabHost.getTabView(moreTabIndex);
    }

    /**
     * Opens the icon's configured URL after filling any URL macros from the current stock. When
     * loginStatus is 1, the URL goes through openAfterSimLogin; otherwise it goes to UrlRouter.
     */
    private final View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // showIcons tags each icon view with its UPConfigIconInfo; a view without a tag, or an
            // info with an empty url, is ignored.
            if (v.getTag() == null) {
                return;
            }
            UPConfigIconInfo iconInfo = (UPConfigIconInfo) v.getTag();
            if (iconInfo == null || TextUtils.isEmpty(iconInfo.url)) {
                return;
            }

            String url = iconInfo.url;
            if (UrlPlaceholders.containsUrlMacro(url)) {
                url = UrlPlaceholders.replaceUrlMacrosFull(context, url,
                        stockData == null ? 0 : stockData.setCode, stockData == null ? "" : stockData.code, null);
            }

            if (iconInfo.loginStatus == 1) {
                UPRouterUtil.openAfterSimLogin(context, url);
            } else {
                UrlRouter.openUrl(context, url);
            }
        }
    };

    /**
     * The icon bar is kept only when StatusCodes.isCode1Or3 accepts the category; otherwise it is
     * hidden and the field is nulled, so showIcons returns early.
     */
    private void initIconContainer(View rootView, Session2 stockInfo) {
        iconContainer = rootView.findViewById(MarketViewIds.iconBar);
        if (iconContainer == null) {
            return;
        }
        if (!StatusCodes.isCode1Or3(stockInfo.category)) {
            iconContainer.setVisibility(View.GONE);
            iconContainer = null;
        }
    }

    /**
     * Inflates one tab view per title and shows the arrow only on the more tab, then selects the
     * saved tab, or tab 2 when useDefaultTab is set, writing it back to the static.
     */
    private void initTabs() {
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(MarketLayoutIds.stockTabItem, null);
            TextView tabLabel = tabViews[i].findViewById(MarketViewIds.stockTabTitle);
            tabLabel.setText(tabTitles[i]);
            if (isMoreTab(i)) {
                tabViews[i].findViewById(MarketViewIds.stockTabArrow).setVisibility(View.VISIBLE);
            }
        }
        tabHost.setupFixedTabs(tabViews);
        if (useDefaultTab) {
            savedTabIndex = 2;
        }
        selectTab(savedTabIndex);
    }

    /**
     * Call once before other public methods, since they dereference tabHost. The arrays and
     * moreTabIndex must exist before the tabs are built, and restoreSavedTab must adjust
     * savedTabIndex before initTabs selects it.
     */
    public void setup(View rootView, Session2 stockInfo) {
        this.stockData = stockInfo;
        tabTitles = context.getResources().getStringArray(PrimaryResIds.stockTabTitles);
        subTabTitles = context.getResources().getStringArray(PrimaryResIds.kLinePeriodTitles);
        moreTabIndex = tabTitles.length - 1;
        tabHost = rootView.findViewById(MarketViewIds.stockTabHost);
        // getCurrentFragment assumes tab position i shows fragments[i], so the tab titles and
        // fragments must line up.
        tabHost.init(parentFragment.getChildFragmentManager(), MarketViewIds.stockTabContent, fragments);
        tabHost.setOnTabChangedListener(this);
        trendLongClickView = rootView.findViewById(MarketViewIds.trendLongClickView);
        trendLongClickView.setOnClickListener(this);
        adjustChartHeight(rootView);
        initIconContainer(rootView, stockInfo);
        indexPanel.bindView(rootView, stockInfo);
        restoreSavedTab();
        initTabs();
    }

    // Only reloads when the saved tab (and sub tab) is already shown, otherwise switches to it
    public void onTabReselected() {
        boolean wasSelected = tabHost.getCurrentTab() == savedTabIndex;
        if (isMoreTab(savedTabIndex)) {
            // On the more tab the period must also match; a different period falls through to
            // switchTab, whose styling applies the static selectedSubTab.
            boolean sameSubTab = currentSubTab == selectedSubTab;
            if (wasSelected && sameSubTab) {
                reloadCurrentFragment();
                return;
            }
        } else if (wasSelected) {
            loadCurrentFragment(true);
            return;
        }
        switchTab(savedTabIndex);
    }

    /**
     * Index settings are reread only when the page becomes visible, but every fragment is told
     * settings changed on either call.
     */
    public void onPageVisible(boolean visible) {
        if (visible) {
            indexPanel.onIndexSettingChanged(isKlineTab(), tabHost.getCurrentTab());
        }
        notifyIndexChanged();
    }

    public void onPause() {
        indexPanel.refresh();
    }

    public void resetTabHost() {
        tabHost.clearFragments();
    }

    /**
     * Applies to all six fragments, not only the current one.
     */
    public void setFragmentsActive(boolean active) {
        for (MarketBaseFragment fragment : fragments) {
            fragment.setActiveState(active);
        }
    }

    /**
     * Stores the picked period in the static selectedSubTab and sets currentSubTab through
     * updateSubTabTitle before any reload. If the more tab is already current, interval statistics
     * close and the fragment reloads with the new type. Otherwise switchTab moves to the more tab.
     */
    private final View.OnClickListener subTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedSubTab = (int) v.getTag();
            dismissSubTabPopup();
            updateSubTabTitle(selectedSubTab);
            if (isMoreTab(tabHost.getCurrentTab())) {
                MarketBaseFragment fragment = getCurrentFragment();
                if (fragment instanceof MarketStockKLineFragment) {
                    ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
                }
                loadCurrentFragment(true);
                pushDataToFragment();
            } else {
                switchTab(moreTabIndex);
            }
        }
    };

    /**
     * Rebuilds the bar on each call, placing a divider before every icon but the first; three
     * icons yield icon, divider, icon, divider, icon. A null or empty list hides the bar.
     */
    public void showIcons(UPConfigIconList configIcons) {
        if (iconContainer == null) {
            return;
        }
        if (configIcons == null || configIcons.icons == null || configIcons.icons.isEmpty()) {
            iconContainer.setVisibility(View.GONE);
            return;
        }
        iconContainer.setVisibility(View.VISIBLE);
        LinearLayout iconParent = iconContainer.findViewById(MarketViewIds.iconList);
        iconParent.removeAllViews();
        for (int i = 0; i < configIcons.icons.size(); i++) {
            UPConfigIconInfo iconInfo = configIcons.icons.get(i);
            if (i > 0) {
                View space = LayoutInflater.from(context).inflate(MarketLayoutIds.iconDivider, iconParent, false);
                iconParent.addView(space);
            }
            View iconView = LayoutInflater.from(context).inflate(MarketLayoutIds.iconItem, iconParent, false);
            TextView label = iconView.findViewById(MarketViewIds.iconName);
            label.setText(iconInfo.name);
            iconView.setTag(iconInfo.url);
            // This tag replaces the url tag set just above; iconClickListener reads it as
            // UPConfigIconInfo.
            iconView.setTag(iconInfo);
            iconParent.addView(iconView);
            iconView.setOnClickListener(iconClickListener);
        }
    }

    /**
     * Only the current fragment gets the new data now; others get it when selectTab makes them
     * current.
     */
    public void updateStockData(Session2 stockInfo) {
        this.stockData = stockInfo;
        indexPanel.setStockInfo(stockInfo);
        pushDataToFragment();
    }

    /**
     * Keys match saveState: "key_" plus the fragment index, and "mask_data". A key absent from the
     * bundle gives null for that fragment.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setDisplayArguments(savedInstanceState.getBundle("key_" + i));
        }
        maskData = savedInstanceState.getParcelable("mask_data");
    }

    public void refreshData(int refreshStage) {
        UPCommonFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.startRefreshData(refreshStage);
        }
    }

    /**
     * From a minute tab it first moves to tab 2, the first K-line tab; on any K-line tab it stays
     * where it is.
     */
    public void showQjtj() {
        if (tabHost.getCurrentTab() == 0
                || tabHost.getCurrentTab() == 1) {
            switchTab(2);
        }

        if (getCurrentFragment() instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) getCurrentFragment()).showQJTJ();
        }
    }

    /**
     * Always moves to tab 2 first, even when another K-line tab is showing.
     */
    public void showMcfb() {
        switchTab(2);

        if (getCurrentFragment() instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) getCurrentFragment()).showMCFB();
        }

    }

    /**
     * Tab 0 gives 100, tabs 2 to 4 give 1 to 3, and tab 5 asks its fragment for the K-line type
     * set by applyKLineType. Tab 1 and any other position give -1.
     */
    @Override
    public int getMarketType() {
        int position = tabHost.getCurrentTab();
        if (position == 0) {
            return 100;
        } else if (position == 2) {
            return 1;
        } else if (position == 3) {
            return 2;
        } else if (position == 4) {
            return 3;
        } else if (position == 5){
            MarketStockKLineFragment last = (MarketStockKLineFragment) getCurrentFragment();
            return last.getKLineType();
        }
        return -1;
    }

    @Override
    public boolean canShowToolbar() {
        // Only the first minute tab reports true.
        return tabHost.getCurrentTab() == 0;
    }

    @Override
    public void clickDefaultIndex() {
        callback.clickDefaultIndex();
    }

    @Override
    public void clickQlhjIndex() {
        callback.clickQlhjIndex();
    }

    @Override
    public int getCategory() {
        // Minute tabs report 0.
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            return ((MarketStockKLineFragment) fragment).getMaskIndexId();
        }
        return 0;
    }

    @Override
    public void notifyIndexChanged() {
        // Every fragment is notified, including those not showing.
        for (MarketBaseFragment fragment : fragments) {
            if (fragment instanceof MarketStockMinuteFragment) {
                ((MarketStockMinuteFragment) fragment).onSettingChanged();
            } else if (fragment instanceof MarketStockKLineFragment) {
                ((MarketStockKLineFragment) fragment).onSettingChanged();
            }
        }
    }

    @Override
    public Session2 getMaskData() {
        return maskData;
    }

    // --- View.OnClickListener ---

    @Override
    public void onClick(View v) {
        // Only the popup's mask view acts here, dismissing the popup.
        if (v.getId() == MarketViewIds.periodPopupMask) {
            dismissSubTabPopup();
        }
    }

    @Override
    public void onClickIndexName(boolean mainSlot, int slotIndex) {
        indexPanel.showChooseDialog(mainSlot, slotIndex);
    }

    @Override
    public void onClickIndexSetting() {
        indexPanel.reportSettingEvent(isTablet);
    }

    @Override
    public void onClickMainGraph() {
        // Taps switch indices only when MarketSettings allows it; the main graph always uses slot
        // 0.
        if (MarketSettings.isCanClickSwitchIndex(context)) {
            indexPanel.changeSlotIndex(true, 0);
        }
    }

    @Override
    public void onClickViceGraph(int tabPosition) {
        if (MarketSettings.isCanClickSwitchIndex(context)) {
            indexPanel.changeSlotIndex(false, tabPosition);
        }
    }

    @Override
    public void onClickLockView(int position) {
        // A logged-in user opens the index description URL when one is configured; anyone else
        // goes to login.
        if (UserManager.isLoggedIn(context)) {
            IndexConfigInfo indexConfig = IndexManager.getIndexConfig(position);
            if (indexConfig == null || TextUtils.isEmpty(indexConfig.indexDescInfo.url)) {
                return;
            }
            UrlRouter.openUrl(context, indexConfig.indexDescInfo.url);
        } else {
            UPRouterUtil.openUserLogin(context);
        }
    }

    @Override
    public void onClickIntervalStatsCloseIcon() {
    }

    @Override
    public void onSwitchLandPort() {
        // Closes interval statistics on a K-line fragment before the owner switches orientation.
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
        }
        if (callback != null) {
            callback.onSwitchLandPort();
        }
    }

    @Override
    public boolean supportIntervalStats() {
        return true;
    }

    @Override
    public boolean supportSettings() {
        return true;
    }

    @Override
    public boolean supportChip() {
        return true;
    }

    @Override
    public void regionStatsSwitchChanged(boolean isRegionStatsVisible) {

    }

    @Override
    public void onTabChanged(int position) {
        // Tapping the more tab only opens the period popup; the switch itself happens when a
        // period is picked.
        if (isMoreTab(position)) {
            showSubTabPopup();
        } else {
            switchTab(position);
        }
    }

    @Override
    public void onCrossStateChanged(int state) {
        // State 1 hides the long-press view, and any other state shows it, but only on minute
        // tabs. The owner is told either way.
        int visibility = View.GONE;
        if (state != 1) {
            visibility = View.VISIBLE;
        }
        if (trendLongClickView != null) {
            trendLongClickView.setVisibility(
                    visibility == View.VISIBLE && isMinuteMode() ? View.VISIBLE : View.GONE);
        }
        if (callback != null) {
            callback.onCrossStateChanged(state);
        }
    }

    @Override
    public void onQXIconClicked(SparseArray<Curve.Band> ud, SparseArray<Curve.Band> pr) {
        if (getCurrentFragment() instanceof MarketStockKLineFragment) {
            UPMarketQXDetailDialog dialog = new UPMarketQXDetailDialog(context);
            dialog.setData2(ud, pr);
            dialog.show();
        }
    }

    public boolean isMinuteMode() {
        return !isKlineTab();
    }

    /**
     * Closes interval statistics on the outgoing K-line fragment, then records the position as the
     * static saved tab that onTabReselected returns to.
     */
    public void switchTab(int position) {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
        }
        savedTabIndex = position;
        selectTab(position);
    }

    public void closeIntervalStats() {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).switchIntervalStatistics(false);
        }
    }

    @Override
    public MarketBaseFragment getCurrentFragment() {
        // Relies on the current tab being within 0 to 5.
        return fragments[tabHost.getCurrentTab()];
    }

    @Override
    public void updateIndexData(ChartRenderer.LabelData labelData) {
        if (callback != null) {
            callback.updateIndexData(labelData);
        }
    }

    @Override
    public void updateStatsDataView(int startIndex, int endIndex) {
        MarketBaseFragment fragment = getCurrentFragment();
        // Stays null on minute tabs, so the owner then receives null.
        MarketStockHandicapFragment.StatsData statsData = null;
        if (fragment instanceof MarketStockKLineFragment) {
            MarketStockKLineFragment kFragment = (MarketStockKLineFragment) fragment;
            statsData = kFragment.getStatsDataByIndex(startIndex, endIndex);
            kFragment.updateStatsDataView(startIndex, endIndex);
        }
        if (callback != null) {
            callback.onStatsDataChanged(statsData);
        }
    }

    @Override
    public void updateTrendLongClickView(ChartRenderer.ItemData itemData, boolean alwaysShow) {
        // The owner is told even on K-line tabs, where the local view is not updated.
        if (isMinuteMode() && trendLongClickView != null) {
            trendLongClickView.setData(itemData);
        }
        if (callback != null) {
            callback.onTrendLongClickDataChanged(itemData, alwaysShow);
        }
    }

    public Bundle saveState() {
        // Fragments without display arguments are left out, and mask data is saved only when set.
        Bundle bundleToSave = new Bundle();
        for (int i = 0; i < fragments.length; i++) {
            Bundle keyToBundle = fragments[i].getDisplayArguments();
            if (keyToBundle != null) {
                bundleToSave.putBundle("key_" + i, keyToBundle);
            }
        }
        if (maskData != null) {
            bundleToSave.putParcelable("mask_data", maskData);
        }
        return bundleToSave;
    }

    @Override
    public void setMaskData(Session2 maskData) {
        this.maskData = maskData;
    }

    public int getTabTop() {
        // Top edge of the tab host relative to its parent view.
        return tabHost.getTop();
    }

    /**
     * Implemented by the owner to receive chart events this class forwards.
     */
    public interface StockTabCallback {

        void updateIndexData(ChartRenderer.LabelData data);

        void onSwitchLandPort();

        void onCrossStateChanged(int state);

        void onTrendLongClickDataChanged(ChartRenderer.ItemData itemData, boolean alwaysShow);

        void onStatsDataChanged(MarketStockHandicapFragment.StatsData statsData);

        void clickDefaultIndex();

        void clickQlhjIndex();

    }

}
