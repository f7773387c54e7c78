/*
 * Re-exports the search module's layout resource ids from the app's R class under camel-case
 * names. Each constant holds the same int as the R.layout entry it copies, so inflating either
 * gives the same layout; a new search layout needs a line here before search code can use it
 * through this class.
 */
package com.velrodor.search;

import com.znz.goldfinger.R;

public final class SearchLayout {
    public static final int allFragmentLayout = R.layout.all_fragment_layout;
    public static final int fragmentEmpty = R.layout.fragment_empty;
    public static final int functionFragmentItemLayout = R.layout.function_fragment_item_layout;
    public static final int functionFragmentLayout = R.layout.function_fragment_layout;
    public static final int historyItem = R.layout.history_item;
    public static final int loadingDialog = R.layout.loading_dialog;
    public static final int mainActivity = R.layout.main_activity;
    public static final int optionalToast = R.layout.optional_toast;
    public static final int resultFragment = R.layout.result_fragment;
    public static final int resultTabFragment = R.layout.result_tab_fragment;
    public static final int searchFunctionItemLayout = R.layout.search_function_item_layout;
    public static final int stockItem = R.layout.stock_item;
    public static final int toastLayout = R.layout.toast_layout;
}
