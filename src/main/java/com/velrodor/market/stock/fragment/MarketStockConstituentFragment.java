/*
 * Shows the constituent quotes of the current item in one of three tabs, which are rise, fall and
 * turnover. A RadioGroup selection sets the tab index and the sort column and order, then restarts
 * the fetch and passes the index to the adapter. startRefreshData builds a 20-row query from
 * mData, choosing the tag or the code, and runs it as monitor request 0. Its callback fills the
 * list, shows a data-empty view or shows a network retry view. onMoreItemClick opens the full
 * ranking with the same code choice, plus a business id and a title derived from the tab index.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quote.api.BaseConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.ViewIds;
import com.velrodor.market.adapter.MarketConstituentAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

import app.market.chip.MarketNavigator;

/**
 * 个股成分股页面
 *
 */
public class MarketStockConstituentFragment extends MarketBaseFragment implements MarketConstituentAdapter.OnConstituentClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * These values equal the position of the checked child inside the RadioGroup, as computed in
     * onCheckedChanged, so the buttons must stay in this order in the layout.
     */
    public static final int LIST_INDEX_RISE = 0;
    public static final int LIST_INDEX_FALL = 1;
    public static final int LIST_INDEX_TURNOVER = 2;

    private UPMarketMonitorAgent mMonitor;

    private RecyclerView mListView;
    private View mLoadingView;

    private MarketConstituentAdapter mAdapter;
    private UPEmptyView mEmptyView;

    /**
     * These defaults equal what updateSortColumn sets for index 0, so a fetch before any tab
     * change uses the rise settings.
     */
    private int mSortColumn = 1;
    private int mSortOrder = 2;
    private int mCurrentIndex = 0;
    private RadioGroup mTabGroup;

    /**
     * Maps the tab to the business id sent to openTopListByCode: fall gives 21, turnover gives 3,
     * and rise or any other index gives 0.
     */
    private int getBusinessType() {
        if (mCurrentIndex == LIST_INDEX_FALL) {
            return 21;
        } else {
            if (mCurrentIndex == LIST_INDEX_TURNOVER) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    /**
     * The title is picked by the same index rule as getBusinessType, so the opened list's id and
     * its heading stay matched.
     */
    private String getListTitle() {
        if (mCurrentIndex == LIST_INDEX_FALL) {
            return getContext().getString(MarketStringRes.constituent_fall_title);
        } else {
            if (mCurrentIndex == LIST_INDEX_TURNOVER) {
                return getContext().getString(MarketStringRes.constituent_turnover_title);
            } else {
                return getContext().getString(MarketStringRes.constituent_rise_title);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_constituent_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.stock_constituent_title);
    }

    @Override
    public void initView(View view) {
        // startRefreshData and stopRefreshData both use this agent, so neither may run before
        // initView.
        mMonitor = new UPMarketMonitorAgent(getContext());

        mListView = view.findViewById(ViewIds.constituent_list);
        mEmptyView = view.findViewById(ViewIds.empty_view);
        mLoadingView = view.findViewById(ViewIds.loading_view);

        mAdapter = new MarketConstituentAdapter(getContext(), this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);

        mTabGroup = view.findViewById(ViewIds.constituent_tab_group);
        // The listener is registered only after mAdapter exists, because onCheckedChanged calls
        // mAdapter.setIndexChange.
        mTabGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's position among the group's children, so the third button gives
        // 2, which is LIST_INDEX_TURNOVER. A child that cannot be found gives -1, and
        // updateSortColumn treats that like rise.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // The sort state must change before the fetch, because startRefreshData reads mSortColumn
        // and mSortOrder when it builds the query.
        updateSortColumn(index);
        startRefreshData(0);
        mAdapter.setIndexChange(index);
    }

    @Override
    public void onItemClick(ArrayList<Session2> list, int pos) {
        MarketNavigator.openStockList(getContext(), list, pos);
    }

    @Override
    public void onMoreItemClick() {
        int businessId = getBusinessType();
        BaseConfig mData = this.mData;
        int id = mData.setCode;
        String host = mData.code;
        // This uses the same rule as startRefreshData: for category 5 or subCode 3006 with a
        // non-empty tag, the tag replaces the code, so the opened list matches the fetched one.
        if ((mData.category == 5 || mData.subCode == 3006) && !TextUtils.isEmpty(mData.tag)) {
            host = mData.tag;
        }
        MarketNavigator.openTopListByCode(getContext(), businessId, id, host, getListTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshData();
    }

    @Override
    public void startRefreshData(int duration) {
        // Nothing is fetched until setData has supplied mData.
        if (mData == null) {
            return;
        }
        StockQuoteData query = new StockQuoteData();
        BaseConfig mData = this.mData;
        if ((mData.category == 5 || mData.subCode == 3006) && !TextUtils.isEmpty(mData.tag)) {
            mData = this.mData;
            query.addPair(mData.setCode, mData.tag);
        } else {
            mData = this.mData;
            query.addPair(mData.setCode, mData.code);
        }
        query.setLevel(mSortColumn);
        query.setMode(mSortOrder);
        // Only the first 20 rows are requested; "more" opens the full list.
        query.setWantNum(20);
        // The old request 0 is dropped before a new one is sent under the same id, so a tab switch
        // replaces the previous subscription instead of adding a second one.
        mMonitor.removeItem(0);
        mMonitor.fetchCode5(0, query, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                // The callback can arrive after the fragment is detached; this guard keeps it from
                // touching views.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                // Any result that is not in default mode counts as a failure. The network view
                // appears only when the adapter holds no rows, so a failed refresh leaves the
                // earlier rows on screen.
                if (data.isDefaultMode()) {
                    updateView(data.getBoardList());
                } else {
                    if (mAdapter.getDataCount() == 0) {
                        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry shows the loading view, hides the empty view that was
                                // tapped, and fetches again with the current tab settings.
                                mLoadingView.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                startRefreshData(0);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // This uses the same id 0 as startRefreshData, so pausing ends the list's live updates.
        mMonitor.removeItem(0);
    }

    /**
     * Fall sorts column 1 with order 1, turnover sorts column 2 with order 2, and rise or any
     * other index sorts column 1 with order 2.
     */
    private void updateSortColumn(int index) {
        // Storing the index here keeps getBusinessType and getListTitle in step with the sort that
        // was fetched.
        mCurrentIndex = index;
        if (index == LIST_INDEX_FALL) {
            mSortColumn = 1;
            mSortOrder = 1;
        } else if (index == LIST_INDEX_TURNOVER) {
            mSortColumn = 2;
            mSortOrder = 2;
        } else {
            mSortColumn = 1;
            mSortOrder = 2;
        }
    }

    private void updateView(List<Session2> list) {
        // A null or empty result hides the list and shows the data-empty title instead of clearing
        // the adapter.
        if (list == null || list.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(MarketStringRes.constituent_empty_text));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // The empty view is hidden before the new rows are handed to the adapter.
            mAdapter.setData(list);
        }
    }
}
