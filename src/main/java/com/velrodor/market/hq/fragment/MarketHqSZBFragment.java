/*
 * Builds a market screen with a fixed row of varieties and four expandable lists, all fed through
 * one UPMarketMonitorAgent. The varieties are requested together under TAG_VARIETY. List i is
 * requested under monitor tag i with request code mReqType[i], and its result is written to
 * mAdapter[i] and mListView[i]. Expanding or collapsing title i starts or stops list i, and
 * startRefreshData starts the varieties plus every list whose title shows content. Every callback
 * returns early once the fragment is no longer added.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketNavigator;
import app.util3.NumberFormatter;

public class MarketHqSZBFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * The value 100 keeps the variety request apart from the list tags 0 to 3, which share the
     * monitor's tag space.
     */
    private static final int TAG_VARIETY = 100;

    private MarketHThreeChildView mVarietyContent;

    /**
     * Four-entry arrays indexed by list position. That same position is the bind tag, the monitor
     * tag and the index into mReqType.
     */
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;
    private String[] mTitles;
    private int[] mReqType;
    /**
     * Holds placeholders from resources until setVarietyData replaces matched entries with live
     * quotes. The click listener opens the stock list from this list.
     */
    private ArrayList<Session2> mVarietyDataList;

    private UPMarketMonitorAgent mMonitor;

    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag is the child's index, set in initVarietyView, so it points into
            // mVarietyDataList.
            int position = (Integer) v.getTag();
            MarketNavigator.openStockList(getContext(), mVarietyDataList, position);
        }
    };

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.szbTitle);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.hqSzbFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each variety takes its set code from szbVarietySetCodes at the same index, and
        // startRefreshVarietyData sends that set code together with the code.
        mVarietyDataList = MarketDataUtils.toStockListWithType(getResources().getIntArray(PrimaryResIds.szbVarietySetCodes),
                getResources().getStringArray(PrimaryResIds.szbVarietyCodes), getResources().getStringArray(PrimaryResIds.szbVarietyNames),
                18);

        // The titles decide how many lists initListView sets up, so this resource must hold at
        // most four entries, one per title view.
        mTitles = getResources().getStringArray(PrimaryResIds.szbListTitles);
    }

    @Override
    public void initView(View rootView) {
        // The monitor is created before the sections, since every start and stop method uses it.
        mMonitor = new UPMarketMonitorAgent(getContext());
        initVarietyView(rootView);
        initListView(rootView);
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.refreshLayout));
    }

    private void initVarietyView(View view) {
        mVarietyContent = (MarketHThreeChildView) view.findViewById(MarketViewIds.varietyContent);
        mVarietyContent.addChildren(mVarietyDataList.size(), true);

        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setChildText(i, 0, mVarietyDataList.get(i).name);
            mVarietyContent.setChildClickListener(i, i, mVarietyClickListener);
        }
    }

    private void initListView(View rootView) {
        mTitleView = new MarketExpandableTitleView[] {
                (MarketExpandableTitleView)rootView.findViewById(MarketViewIds.firstListTitle),
                (MarketExpandableTitleView)rootView.findViewById(MarketViewIds.secondListTitle),
                (MarketExpandableTitleView)rootView.findViewById(MarketViewIds.thirdListTitle),
                (MarketExpandableTitleView)rootView.findViewById(MarketViewIds.fourthListTitle)
        };
        mListView = new MarketVFullyListView[] {
                (MarketVFullyListView)rootView.findViewById(MarketViewIds.firstList),
                (MarketVFullyListView)rootView.findViewById(MarketViewIds.secondList),
                (MarketVFullyListView)rootView.findViewById(MarketViewIds.thirdList),
                (MarketVFullyListView)rootView.findViewById(MarketViewIds.fourthList)
        };
        // Request code per list: tag 0 sends 22, tag 1 sends 23, tag 2 sends 24 and tag 3 sends
        // 25, all read by startRefreshWithTag.
        mReqType = new int[]{
                22,
                23,
                24,
                25
        };
        // Sized to the four list views. The loop below creates an adapter for each title, and
        // startRefreshData and setData later index these by tags 0 to 3.
        mAdapter = new MarketRiseFallListAdapter[mListView.length];

        for (int i = 0, size = mTitles.length; i < size; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setMoreIconVisibility(View.GONE);
            // The loop index is the bind tag, so onExpand hands back the same position used for
            // the views, adapters and request codes.
            mTitleView[i].bindContent(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
    }

    @Override
    public void onClick(Object tag, int index) {
    }

    @Override
    public void onExpand(Object tag, boolean isExpanded) {
        // A null tag is ignored. Other tags are the list positions from bindContent and map
        // straight to a start or stop of that list.
        if (tag != null) {
            int tagValue = (Integer) tag;
            if (isExpanded) {
                startRefreshWithTag(tagValue);
            } else {
                stopRefreshWithTag(tagValue);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<Session2> list, int index) {
        MarketNavigator.openStockList(getContext(), list, index);
    }

    @Override
    public void startRefreshData(int type) {
        startRefreshVarietyData();
        // Only lists whose titles show content are requested; collapsed lists wait until onExpand.
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isContentVisible()) {
                startRefreshWithTag(i);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshVarietyData();
        // All four lists are stopped regardless of visibility.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void startRefreshVarietyData() {
        StockQuoteData data = new StockQuoteData();
        data.setFlagBool(true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Each entry pairs a variety's own set code with its code.
            data.addPair(mVarietyDataList.get(i).setCode, mVarietyDataList.get(i).code);
        }

        mMonitor.fetchCached(TAG_VARIETY, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results that arrive after the fragment is no longer added are dropped before any
                // view is touched or stopRefreshLayout is called.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    setVarietyData(result.getBoardList());
                }

                stopRefreshLayout();
            }
        });
    }

    /**
     * The tag selects both the request code and the monitor item. For tag 1, the request uses code
     * 23, is registered as item 1, and its result fills mAdapter[1]. The tag is final so that the
     * callback can pass it to setData.
     */
    private void startRefreshWithTag(final int tag) {
        StockQuoteData data = new StockQuoteData(0, null);
        data.setCode(mReqType[tag]);
        data.setLevel(1);
        data.setMode(2);
        data.setWantNum(5);
        data.setFlagBool(true);

        mMonitor.fetchCode4(tag, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    setData(tag, result.getBoardList());
                }

                // Every list result calls stopRefreshLayout, whether or not it is default mode,
                // just as the variety result does.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshVarietyData() {
        mMonitor.removeItem(TAG_VARIETY);
    }

    private void setData(int tag, List<Session2> dataList) {
        // A null or empty list switches to the empty view, and the adapter receives the list in
        // both cases.
        if (dataList != null && !dataList.isEmpty()) {
            mListView[tag].showContentView();
        } else {
            mListView[tag].showEmptyView();
        }
        mAdapter[tag].setData(dataList);
    }

    private void setVarietyData(List<Session2> dataList) {
        // A null list leaves the varieties unchanged.
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Matches by code only. Varieties absent from the result keep their last values, while
            // matched ones replace the list entry so that later clicks use the live quote.
            Session2 session2 = MarketDataUtils.findByCode(dataList, mVarietyDataList.get(i).code);
            if (session2 != null) {
                mVarietyDataList.set(i, session2);
                // Column 0 is the name, column 1 the price and column 2 the change, both using the
                // quote's precision, and column 3 the percent. Columns 1 to 3 and the background
                // all take their colour from the change.
                mVarietyContent.setChildText(i, 0, session2.name);
                mVarietyContent.setChildText(i, 1, NumberFormatter.formatDecimal(session2.nowPrice, session2.precision));
                mVarietyContent.setChildText(i, 2, NumberFormatter.formatDecimal(session2.change, session2.precision, true));
                mVarietyContent.setChildText(i, 3, StockTextUtil.formatSignedPercent(session2.changeRatio, session2.change));
                mVarietyContent.setChildTextColor(i, 1, session2.change);
                mVarietyContent.setChildTextColor(i, 2, session2.change);
                mVarietyContent.setChildTextColor(i, 3, session2.change);
                mVarietyContent.setTrendBackground(i, session2.change);
            }
        }
    }

    /**
     * Removes the monitor item that startRefreshWithTag registered under this list's tag.
     */
    private void stopRefreshWithTag(int tag) {
        mMonitor.removeItem(tag);
    }
}
