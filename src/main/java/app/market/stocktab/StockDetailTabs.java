/*
 * Builds and drives the tab strip of a stock detail screen. init picks one of three fragment sets
 * and title arrays from the stock's board and the market session state, hands them to the tab
 * host, then setupTabs inflates a title view per tab and selects the remembered tab. Every
 * selection records its index in a static per-mode array, marks the selected title, switches the
 * host and pushes the current stock data into the shown fragment. setStockData, setActive,
 * restoreTab and setTabsVisible use fields that init sets, so init must run first.
 */
package app.market.stocktab;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.common.AppConfig;
import app.quote.model.Session2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import app.res.ColorRes2;
import com.velrodor.market.stock.fragment.MarketStockBulkFragment;
import com.velrodor.market.stock.fragment.UPMarketStockBaseFragment;
import com.velrodor.market.stock.fragment.UPMarketStockFiveFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTenFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTickFragment;
import com.velrodor.market.stock.fragment.UPMarketStockTransFragment;
import com.velrodor.market.view.MarketFragmentTabHost;

import app.market.chip.MarketNavigator;
import app.market.chip.StockFilters;

public final class StockDetailTabs
        implements MarketFragmentTabHost.OnTabChangedListener,
                   UPMarketStockFiveFragment.FiveFragmentCallback,
                   UPMarketStockTenFragment.TenFragmentCallback {

    // Last selected tab, remembered per mode
    private static int[] lastTabByMode = new int[3];

    private final Fragment parentFragment;
    private final Context context;

    private MarketFragmentTabHost tabHost;
    private FrameLayout contentView;
    private UPMarketStockBaseFragment[] fragments;
    private String[] tabTitles;

    private Session2 stockData;
    private boolean active;
    /**
     * Chosen in init: 0 for other stocks, 1 for main-board stocks without market access, 2 when
     * the market user is enabled and the market is available; it indexes lastTabByMode, so each
     * layout keeps its own remembered tab.
     */
    private int mode = 0;
    private boolean isLandscape;

    public StockDetailTabs(Fragment parentFragment) {
        this.parentFragment = parentFragment;
        this.context = parentFragment.getContext();
    }

    /**
     * Relies on the host's tab order matching the fragments array given to tabHost.init.
     */
    private Fragment currentFragment() {
        return fragments[tabHost.getCurrentTab()];
    }

    private void setupTabs() {
        View[] views = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            views[i] = LayoutInflater.from(context).inflate(MarketLayoutIds.tabItem, null);
            ((TextView) views[i].findViewById(MarketViewIds.tabTitle)).setText(tabTitles[i]);
        }
        tabHost.setupFixedTabs(views);
        // A negative result keeps the remembered tab; otherwise it overwrites it for this mode,
        // e.g. remembered 1 and a result of 0 opens tab 0 and keeps 0 for later.
        int defaultTab = StockTabSettings.takeDefaultTab(tabTitles.length);
        if (defaultTab >= 0) {
            lastTabByMode[mode] = defaultTab;
        }
        selectTab(lastTabByMode[mode]);
    }

    /**
     * Titles are marked before the host switches, then only the newly shown fragment receives the
     * current data.
     */
    private void selectTab(int index) {
        updateTabSelection(index);
        tabHost.setCurrentTab(index);
        dispatchData();
    }

    /**
     * Only the visible fragment is fed, so a fragment gets fresh data when it becomes current
     * through selectTab; a fragment of any other type receives nothing.
     */
    private void dispatchData() {
        Fragment fragment = currentFragment();
        if (fragment instanceof UPMarketStockFiveFragment) {
            ((UPMarketStockFiveFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTickFragment) {
            ((UPMarketStockTickFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTenFragment) {
            ((UPMarketStockTenFragment) fragment).setData(stockData);
        } else if (fragment instanceof UPMarketStockTransFragment) {
            ((UPMarketStockTransFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockBulkFragment) {
            ((MarketStockBulkFragment) fragment).setData(stockData);
        }
    }

    private void updateTabSelection(int index) {
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            TextView text = (TextView) tabHost.getTabView(i).findViewById(MarketViewIds.tabTitle);
            text.setSelected(i == index);
        }
    }

    @Override
    public void onEntranceClick(Context ctx) {
        onEntranceClick(ctx, stockData);
    }

    @Override
    public void onEntranceClick(Context ctx, Session2 data) {
        MarketNavigator.openThousandList(ctx, data, isLandscape);
    }

    /**
     * Shows the entrance for main-board stocks whose user is enabled but whose market is
     * unavailable, which is exactly the main-board case where init chose mode 1 rather than mode
     * 2.
     */
    @Override
    public boolean shouldShowEntrance(Context ctx, Session2 data) {
        return StockFilters.isMainBoardStock(data)
                && MarketSessionManager.isMarketUserEnabled()
                && !MarketSessionManager.isMarketAvailable();
    }

    /**
     * Price taps from the quote fragments are ignored.
     */
    @Override
    public void onPriceClick(Context ctx, double price) {
    }

    public void init(View root, Session2 data) {
        if (StockFilters.isMainBoardStock(data)) {
            // Mode 2 shows the ten-level and transaction fragments; both read the strict-mode flag
            // from AppConfig.
            if (MarketSessionManager.isMarketUserEnabled() && MarketSessionManager.isMarketAvailable()) {
                tabTitles = context.getResources().getStringArray(PrimaryResIds.tenTransTabTitles);
                fragments = new UPMarketStockBaseFragment[]{
                    UPMarketStockTenFragment.newInstance(this, AppConfig.isL2InStrictMode(context)),
                    UPMarketStockTransFragment.newInstance(AppConfig.isL2InStrictMode(context))
                };
                mode = 2;
            } else {
                tabTitles = context.getResources().getStringArray(PrimaryResIds.mainBoardTabTitles);
                fragments = new UPMarketStockBaseFragment[]{
                    UPMarketStockFiveFragment.newInstance(this),
                    new UPMarketStockTickFragment()
                };
                mode = 1;
            }
        } else {
            tabTitles = context.getResources().getStringArray(PrimaryResIds.defaultTabTitles);
            fragments = new UPMarketStockBaseFragment[]{
                UPMarketStockFiveFragment.newInstance(this),
                new UPMarketStockTickFragment()
            };
            mode = 0;
        }

        contentView = (FrameLayout) root.findViewById(MarketViewIds.tabContent);
        tabHost = (MarketFragmentTabHost) root.findViewById(MarketViewIds.tabHost);
        tabHost.setBackgroundColor(context.getResources().getColor(ColorRes2.tabHostBackground));
        tabHost.init(parentFragment.getChildFragmentManager(), MarketViewIds.tabContent, fragments);
        tabHost.setOnTabChangedListener(this);
        // Read once here and used by the entrance navigation, so it keeps the orientation present
        // when init ran.
        isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setupTabs();
    }

    /**
     * Goes through onTabChanged so the saved index is re-recorded and its fragment gets data;
     * nothing happens when the host already shows that tab.
     */
    public void restoreTab() {
        int saved = lastTabByMode[mode];
        if (tabHost.getCurrentTab() != saved) {
            onTabChanged(saved);
        }
    }

    /**
     * The flag is forwarded to every fragment, not only the visible one.
     */
    public void setActive(boolean value) {
        this.active = value;
        for (UPMarketStockBaseFragment f : fragments) {
            f.setActiveState(value);
        }
    }

    public void setStockData(Session2 data) {
        this.stockData = data;
        dispatchData();
    }

    /**
     * GONE removes the strip and its content from layout entirely rather than leaving blank space.
     */
    public void setTabsVisible(boolean visible) {
        tabHost.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabChanged(int index) {
        // Stored before selecting, and the array is static, so a later instance in the same mode
        // reopens this tab through setupTabs or restoreTab.
        lastTabByMode[mode] = index;
        selectTab(index);
    }
}
