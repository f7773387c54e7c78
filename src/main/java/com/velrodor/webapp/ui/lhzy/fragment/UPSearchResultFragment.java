/*
 * Shows a paged list of stocks that match a search text. initView turns on load-more only and
 * requests page 0. Each reply either shows the empty view, or turns the reply's rows into Row
 * objects by matching schema column names and gives them to the adapter. mCurrentPage and
 * mTotalPage are shared between the reply handler and onLoadMore. Load-more raises the page before
 * it requests it, and a failed later page lowers it back, so the same page is asked for next time.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.Row;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.taf.protocol.DFD.FColumnDescription;
import com.velrodor.taf.protocol.DFD.FRowData;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPSearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 选股结果页面
 */
public class UPSearchResultFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener{
    /**
     * Rows asked for per request; also the divisor used with the reply's totalNum to get
     * mTotalPage.
     */
    private static final int REQ_NUM = 20;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRvSearchResult;
    private UPSearchResultAdapter mSearchAdapter;
    /**
     * Page count taken from the latest successful reply. It stays 0 until one arrives, so a
     * load-more before the first reply only finishes the spinner.
     */
    private int mTotalPage = 0;
    /**
     * Zero-based page sent with each request. Only onLoadMore raises it and only the failure
     * branch of the reply handler lowers it.
     */
    private int mCurrentPage = 0;
    private String mSearchText;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_search_result;
    }

    /**
     * The search text is stored directly in a field, and every request reuses it, including each
     * load-more.
     */
    public static UPSearchResultFragment instance(String searchText) {
        UPSearchResultFragment searchResultFragment = new UPSearchResultFragment();
        searchResultFragment.mSearchText = searchText;

        return searchResultFragment;
    }

    @Override
    public void initView(View view) {
        mEmptyView = view.findViewById(IdRes2.empty_view);
        mRefreshLayout = view.findViewById(IdRes2.refresh_layout);
        mRvSearchResult = view.findViewById(IdRes2.search_result_list);
        mSearchAdapter = new UPSearchResultAdapter(mActivity);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSearchResult.setAdapter(mSearchAdapter);
        // Only load-more is offered; pull-to-refresh stays off, which is why onRefresh does
        // nothing.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        // The first request goes out with mCurrentPage 0, so its result decides whether the empty
        // view replaces the list.
        getSearchListData();
    }

    private void getSearchListData() {
        WeAppDataRequests.fuzzySearch(mActivity, mCurrentPage, REQ_NUM, mSearchText, searchDataT -> {
            // A reply can arrive after the fragment is detached; returning here keeps the handler
            // from touching its views.
            if (!isAdded()) {
                return;
            }
            // Ends the load-more indicator for every reply that reaches an attached fragment,
            // whether it succeeded or not.
            mRefreshLayout.stop();
            // A failed reply or a missing payload shows the empty view in place of the list. For a
            // later page the rows already shown stay, and the next load-more asks for that page
            // again.
            if (!searchDataT.isOk() || searchDataT.getFuzzySearch() == null) {
                if (mCurrentPage > 0) {
                    mCurrentPage--;
                    return;
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mRvSearchResult.setVisibility(View.GONE);
            } else {
                // A payload without a stock array is treated like an empty result; on a later page
                // the rows already shown stay.
                if (searchDataT.getFuzzySearch().vStock == null) {
                    if (mCurrentPage == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRvSearchResult.setVisibility(View.GONE);
                    }
                    return;
                }
                // The adapter gets the reply's trade date and the search text again with every
                // page.
                mSearchAdapter.setSearchCondition(searchDataT.getFuzzySearch().tradeDate, mSearchText);
                // The page count is worked out from the reply's totalNum and REQ_NUM and is
                // replaced on every page, so it follows the latest total the server reports.
                mTotalPage = (int) Math.ceil(searchDataT.getFuzzySearch().totalNum / REQ_NUM);
                FRowData[] stockArr = searchDataT.getFuzzySearch().vStock;
                List<Row> dataList = new ArrayList<>();
                // Each stock becomes one Row: market and code are copied straight from the stock,
                // and the other fields come from the schema lookup below.
                for (int i = 0; i < stockArr.length; i++) {
                    FRowData stockData = stockArr[i];
                    Row row = new Row();
                    row.setRank(stockData.market);
                    row.setCode(stockData.code);
                    // Each schema entry names a column and gives its fieldIndex into one of the
                    // stock's typed arrays (vStrColumn, vDblColumn or vIntColumn). A column whose
                    // name matches no branch is skipped, and a field with no matching column keeps
                    // Row's default.
                    for (int j = 0; j < searchDataT.getFuzzySearch().schemaInfo.length; j++) {
                        FColumnDescription column = searchDataT.getFuzzySearch().schemaInfo[j];
                        if (column.name.equals("LHZY.0daysReason.stock_name")) {
                            // Any exception in the lookup, such as a fieldIndex past the end of
                            // the array or a missing array, sets the fallback value, so one bad
                            // cell does not drop the row or the page.
                            try {
                                row.setName(stockData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setName("--");
                            }
                        } else if (column.name.equals("fChgRatio")) {
                            try {
                                // Double columns fall back to 0.0 when the lookup fails.
                                row.setPrice(stockData.vDblColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setPrice(0.0);
                            }
                        } else if (column.name.equals("LHZY.0saleCapital.reasons")) {
                            try {
                                row.setMarket(stockData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setMarket("");
                            }
                        } else if (column.name.equals("LHZY.0buyCapital.reasons")) {
                            try {
                                row.setRemark(stockData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setRemark("");
                            }
                        } else if (column.name.equals("LHZY.0daysReason.icon_flag")) {
                            try {
                                row.setTag(stockData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setTag("");
                            }
                        } else if (column.name.equals("zlcb")) {
                            try {
                                row.setRatio(stockData.vDblColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setRatio(0.0);
                            }
                        } else if (column.name.equals("LHZY.0daysReason.net_buy")) {
                            try {
                                row.setChange(stockData.vDblColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setChange(0.0);
                            }
                        } else if (column.name.equals("date")) {
                            try {
                                // The date comes from the integer array and falls back to 0.
                                row.setDate(stockData.vIntColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                row.setDate(0);
                            }
                        }
                    }
                    dataList.add(row);
                }
                // This page's rows go to the adapter in the order the reply listed them.
                mSearchAdapter.addData(dataList);
            }
        });
    }

    /**
     * Never reached as a user action, because refresh is disabled in initView.
     */
    @Override
    public void onRefresh(UPRefreshLayout layout) {

    }


    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // A further page is requested only while mCurrentPage is below mTotalPage. For example,
        // with mTotalPage 3, successive load-mores ask for pages 1, 2 and 3, and the next one only
        // calls finishLoadMore.
        if (mCurrentPage < mTotalPage) {
            mCurrentPage++;
            getSearchListData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
