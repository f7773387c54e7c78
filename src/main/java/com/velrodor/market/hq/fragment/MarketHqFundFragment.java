/*
 * Lists fund rankings in seven expandable sections, each a list with its own adapter and its own
 * request type from mReqType. Expanding a section starts polling its top five entries through one
 * UPMarketMonitorAgent, keyed by the section index; collapsing stops that poll. Each section keeps
 * its own sort column and direction in two parallel lists. A sort change from the adapter stores
 * the new values and re-requests only that section.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketFundFallListAdapter;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

import app.market.chip.MarketNavigator;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

public class MarketHqFundFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    private UPMarketMonitorAgent mMonitor;
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private String[] mTitles;
    private MarketFundFallListAdapter[] mAdapter;
    /**
     * Request type per section index, sent as setCode. Type 19 is absent, so from index 5 on the
     * type is the index plus 15 rather than 14.
     */
    private int[] mReqType;
    /**
     * Per-section sort column and direction, indexed like mReqType; both stay empty until the
     * first request fills them with 1 and 2.
     */
    private List<Integer> mSortColumnList = new ArrayList<>();
    private List<Integer> mSortTypeList = new ArrayList<>();
    /**
     * Last column set by any section's sort change. Because this one field is shared, a
     * customSortDesc other than 1 or 2 reuses whatever column was set last, even by another
     * section.
     */
    private int mSortColumn = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(PrimaryResIds.market_fund_titles);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_fund_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_hq_fund_title);
    }

    @Override
    public void initView(View root) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTitleView = new MarketExpandableTitleView[]{root.findViewById(MarketViewIds.market_fund_type14_title), root.findViewById(MarketViewIds.market_fund_type15_title),
                root.findViewById(MarketViewIds.market_fund_type16_title), root.findViewById(MarketViewIds.market_fund_type17_title), root.findViewById(MarketViewIds.market_fund_type18_title),
                root.findViewById(MarketViewIds.market_fund_type20_title), root.findViewById(MarketViewIds.market_fund_type21_title),};

        mListView = new MarketVFullyListView[]{root.findViewById(MarketViewIds.market_fund_type14_list), root.findViewById(MarketViewIds.market_fund_type15_list),
                root.findViewById(MarketViewIds.market_fund_type16_list), root.findViewById(MarketViewIds.market_fund_type17_list), root.findViewById(MarketViewIds.market_fund_type18_list),
                root.findViewById(MarketViewIds.market_fund_type20_list), root.findViewById(MarketViewIds.market_fund_type21_list)};
        mReqType = new int[]{14, 15, 16, 17, 18, 20, 21};

        mAdapter = new MarketFundFallListAdapter[mListView.length];

        // Iterates the title array, which must not have more entries than the seven views; each
        // section's index i is bound as the tag later passed to onExpand and onClick.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].bindContent(mListView[i], i, this);
            mAdapter[i] = new MarketFundFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
        setRefreshLayoutListener(root.findViewById(MarketViewIds.market_refresh_layout));
    }

    /**
     * Null or empty results show the empty view but are still handed to the adapter. The sort
     * listener is only installed after a first result, so the sort lists are already filled
     * whenever it runs.
     */
    private void setData(final int index, List<Session2> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            mListView[index].showContentView();
        } else {
            mListView[index].showEmptyView();
        }
        mAdapter[index].setDataRefresh(index, itemList);
        mAdapter[index].setOnFundDataListener(new MarketFundFallListAdapter.FundDataListener() {
            @Override
            public void onSortChanged(int customSortDesc, int customSortDescType, int position) {
                // Example: customSortDesc 1 at position 2 stores column 6 and the given direction
                // at index 2, then re-polls section 2 with level 6.
                if (customSortDesc == 1) {
                    mSortColumn = 6;
                }else if (customSortDesc == 2){
                    mSortColumn = 1;
                }
                mSortColumnList.set(position, mSortColumn);
                mSortTypeList.set(position, customSortDescType);
                startRefreshWithTag(position);
            }
        });
    }

    private void startRefreshWithTag(final int index) {
        // Fills the defaults lazily on the first request, one entry per mReqType element, so every
        // later get and set by section index stays in range.
        if (mSortColumnList.size() == 0) {
            for (int i = 0; i < mReqType.length; i++) {
                mSortColumnList.add(1);
            }
        }
        if (mSortTypeList.size() == 0) {
            for (int i = 0; i < mReqType.length; i++) {
                mSortTypeList.add(2);
            }
        }
        // Level carries the section's stored sort column and mode its direction, so each request
        // follows that section's current sort.
        StockQuoteData quoteData = new StockQuoteData(0, null);
        quoteData.setCode(mReqType[index]);
        quoteData.setLevel(mSortColumnList.get(index));
        quoteData.setMode(mSortTypeList.get(index));
        quoteData.setWantNum(5);
        quoteData.setFlagBool(true);
        mMonitor.fetchCode4(index, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    setData(index, result.getBoardList());
                }
                // Runs for every reply, default mode or not, so any section's result ends the
                // refresh animation.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int index) {
        mMonitor.removeItem(index);
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        if (tag == null) {
            return;
        }
        int type = (int) tag;
        if (isExpand) {
            startRefreshWithTag(type);
        } else {
            stopRefreshWithTag(type);
        }
    }

    /**
     * Polls each visible section. If none is visible, the indicator is stopped here, because no
     * callback will do it.
     */
    @Override
    public void startRefreshData(int errCode) {
        boolean isStartRefresh = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isContentVisible()) {
                isStartRefresh = true;
                startRefreshWithTag(i);
            }
        }
        if (!isStartRefresh) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    /**
     * Title click opens the full rise/fall list for the section's request type, using its title.
     */
    @Override
    public void onClick(Object tag, int viewId) {
        if (tag == null) {
            return;
        }
        int type = (int) tag;
        MarketNavigator.openRiseFallByType(getContext(), true, mReqType[type], mTitles[type]);
    }

    @Override
    public void onItemClick(ArrayList<Session2> itemList, int position) {
        MarketNavigator.openStockList(getContext(), itemList, position);
    }
}
