/*
 * Shows four expandable ranking sections, request types 10 to 13, each a list fed by its own
 * MarketRiseFallListAdapter. Expanding a section polls its top five entries through one
 * UPMarketMonitorAgent, using the section index as the tag; collapsing removes that tag.
 * startRefreshData re-polls every visible section, and each reply refreshes the section's list and
 * ends the refresh animation.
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
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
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

public class MarketHqFutureFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    private UPMarketMonitorAgent mMonitor;
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private String[] mTitles;
    private MarketRiseFallListAdapter[] mAdapter;
    /**
     * Request type per section index, sent as setCode and passed to openRiseFallByType on a title
     * click.
     */
    private int[] mReqType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(PrimaryResIds.market_future_titles);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_future_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_hq_future_title);
    }

    @Override
    public void initView(View root) {
       mMonitor = new UPMarketMonitorAgent(getContext());
        mTitleView = new MarketExpandableTitleView[]{root.findViewById(MarketViewIds.market_future_type10_title), root.findViewById(MarketViewIds.market_future_type11_title),
                root.findViewById(MarketViewIds.market_future_type12_title), root.findViewById(MarketViewIds.market_future_type13_title)};

        mListView = new MarketVFullyListView[]{root.findViewById(MarketViewIds.market_future_type10_list), root.findViewById(MarketViewIds.market_future_type11_list),
                root.findViewById(MarketViewIds.market_future_type12_list), root.findViewById(MarketViewIds.market_future_type13_list)};
        mReqType = new int[]{10, 11, 12, 13};

        mAdapter = new MarketRiseFallListAdapter[mListView.length];

        // Loops over the title array, so it must not be longer than the four views; index i is the
        // tag that comes back to onExpand and onClick.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].bindContent(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
        setRefreshLayoutListener(root.findViewById(MarketViewIds.market_refresh_layout));
    }

    /**
     * Null or empty results show the empty view but are still passed to the adapter.
     */
    private void setData(int index, List<Session2> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            mListView[index].showContentView();
        } else {
            mListView[index].showEmptyView();
        }
        mAdapter[index].setData(itemList);
    }

    /**
     * Requests five entries of the section's type with fixed level 1 and mode 2; the index doubles
     * as the monitor tag that stopRefreshWithTag removes.
     */
    private void startRefreshWithTag(final int index) {
        StockQuoteData quoteData = new StockQuoteData(0, null);
        quoteData.setCode(mReqType[index]);
        quoteData.setLevel(1);
        quoteData.setMode(2);
        quoteData.setWantNum(5);
        quoteData.setFlagBool(true);
        mMonitor.fetchCode4(index, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Replies that arrive after detach are dropped before any view is touched.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    setData(index, result.getBoardList());
                }
                // Any reply, default mode or not, ends the refresh animation.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int index) {
        mMonitor.removeItem(index);
    }

    /**
     * Expanding starts the section's poll and collapsing stops it; a null tag is ignored.
     */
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
     * Only visible sections are polled. If none is visible, the indicator is stopped here, because
     * no callback would stop it.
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

    /**
     * Removes every section tag, whether or not it was started.
     */
    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    /**
     * Title click opens the full rise/fall list for that section's type, using its title.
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
