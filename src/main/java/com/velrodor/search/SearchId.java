/*
 * Collects the view ids used by the search screens, their list items and the watchlist toast under
 * one class of this package. Each field holds the same int as its R.id counterpart, so a view
 * looked up through either name is the same view. Adding a view to a search layout means adding
 * its id here as well before search code can reach it through this class. The fields are grouped
 * only by alphabetical order, not by screen.
 */
package com.velrodor.search;

import com.znz.goldfinger.R;

public final class SearchId {
    public static final int addOptional = R.id.addOptional;
    public static final int backButton = R.id.backButton;
    public static final int clearButton = R.id.clearButton;
    public static final int clearHistory = R.id.clearHistory;
    public static final int collapseIndicator = R.id.collapseIndicator;
    public static final int collapseTitle = R.id.collapseTitle;
    public static final int emptyViewId = R.id.emptyViewId;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int functionLayoutId = R.id.functionLayoutId;
    public static final int functionListId = R.id.functionListId;
    public static final int functionMoreId = R.id.functionMoreId;
    public static final int functionRecyclerId = R.id.functionRecyclerId;
    public static final int historyContent = R.id.historyContent;
    public static final int historyFlow = R.id.historyFlow;
    public static final int historyLayout = R.id.historyLayout;
    public static final int hotStockLayout = R.id.hotStockLayout;
    public static final int hotStockRecycler = R.id.hotStockRecycler;
    public static final int iconId = R.id.iconId;
    public static final int iconImageId = R.id.iconImageId;
    public static final int importButton = R.id.importButton;
    public static final int refreshLayoutId = R.id.refreshLayoutId;
    public static final int removeOptional = R.id.removeOptional;
    public static final int resultEmptyView = R.id.resultEmptyView;
    public static final int resultListEmptyView = R.id.resultListEmptyView;
    public static final int resultListLoadingView = R.id.resultListLoadingView;
    public static final int resultRecyclerView = R.id.resultRecyclerView;
    public static final int resultRefreshLayout = R.id.resultRefreshLayout;
    public static final int resultTabLayout = R.id.resultTabLayout;
    public static final int resultViewPager = R.id.resultViewPager;
    public static final int searchButton = R.id.searchButton;
    public static final int searchInput = R.id.searchInput;
    public static final int searchInputLayout = R.id.searchInputLayout;
    public static final int stockCategory = R.id.stockCategory;
    public static final int stockCode = R.id.stockCode;
    public static final int stockContainerId = R.id.stockContainerId;
    public static final int stockMoreId = R.id.stockMoreId;
    public static final int stockName = R.id.stockName;
    public static final int titleId = R.id.titleId;
    public static final int titleTextId = R.id.titleTextId;
    public static final int toastAction = R.id.toastAction;
    public static final int toastCheck = R.id.toastCheck;
    public static final int toastMessage = R.id.toastMessage;
    public static final int toastText = R.id.toastText;
}
