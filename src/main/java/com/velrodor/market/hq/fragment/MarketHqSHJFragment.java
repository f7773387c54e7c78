/*
 * Builds a market screen with three sections: a fixed row of varieties, an expandable common-index
 * list and an expandable world-gold list, each fed by quote requests made through one
 * UPMarketMonitorAgent. onCreate loads the variety and index definitions from resources. initView
 * then creates the monitor and binds each view, and the refresh methods ask the monitor for data
 * under the tags 0, 1 and 2. Each QuoteCallback writes its result into the variety cells or into
 * the matching adapter. Expanding or collapsing a section title starts or stops that section's
 * request, and startRefreshData only starts the sections whose content is visible.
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
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketGlobalListAdapter;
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

public class MarketHqSHJFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Monitor tags, one per section. The same value starts a request and later removes it, and for
     * the two expandable titles it is also the bind tag that onExpand receives.
     */
    private static final int TAG_VARIETY = 0;
    private static final int TAG_COMMON_INDEX = 1;
    private static final int TAG_WORLD_GOLD = 2;

    private MarketHThreeChildView mVarietyContent;

    private MarketExpandableTitleView mCommonIndexTitle;
    private MarketVFullyListView mCommonIndexListView;

    private MarketExpandableTitleView mWorldGoldTitle;
    private MarketVFullyListView mWorldGoldListView;

    private MarketGlobalListAdapter mCommonIndexAdapter;
    private MarketRiseFallListAdapter mWorldGoldAdapter;

    /**
     * Parallel arrays loaded in onCreate, where entry i of each describes the same common index.
     * mCommonIndexSetCodes and mCommonIndexCodes are paired index by index when the request is
     * built.
     */
    private String[] mCommonIndexNames;
    private int[] mCommonIndexSetCodes;
    private String[] mCommonIndexCodes;
    private int[] mCommonIndexIcons;
    /**
     * Holds name/code placeholders from resources until setVarietyData swaps in live Session2
     * objects by position. The click listener passes this list to the stock list.
     */
    private ArrayList<Session2> mVarietyDataList;

    /**
     * Created in initView, so every start and stop method must run after initView.
     */
    private UPMarketMonitorAgent mMonitor;

    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag is read as an index into mVarietyDataList. initVarietyView passes i for
            // child i, so a click on the third child opens the list at position 2.
            int position = (Integer) v.getTag();
            MarketNavigator.openStockList(getContext(), mVarietyDataList, position);
        }
    };

    /**
     * Builds name/code-only rows for the common indexes in resource order, used as the adapter's
     * initial data before any quote arrives. The icon array sets the count, so the name, set-code
     * and code arrays must hold at least that many entries; with two icons, two rows are made.
     */
    private List<Session2> getOrderedCommonIndexData() {
        List<Session2> data = new ArrayList<Session2>(mCommonIndexIcons.length);
        for (int i = 0; i < mCommonIndexIcons.length; i++) {
            Session2 item = new Session2();
            item.name = mCommonIndexNames[i];
            item.setCode = mCommonIndexSetCodes[i];
            item.code = mCommonIndexCodes[i];
            data.add(item);
        }
        return data;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.shjTitle);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.hqShjFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every variety is created with the value 8, the same value startRefreshVarietyData pairs
        // with each code in its request.
        mVarietyDataList = MarketDataUtils.toStockList(8, getResources().getStringArray(PrimaryResIds.shjVarietyCodes), getResources().getStringArray(PrimaryResIds.shjVarietyNames));

        // Two icons, so the common-index section shows two rows taken from the resource arrays.
        mCommonIndexIcons = new int[]{TertiaryResIds.commonIndexIconFirst, TertiaryResIds.commonIndexIconSecond};
        mCommonIndexNames = getResources().getStringArray(PrimaryResIds.commonIndexNames);
        mCommonIndexSetCodes = getResources().getIntArray(PrimaryResIds.commonIndexSetCodes);
        mCommonIndexCodes = getResources().getStringArray(PrimaryResIds.commonIndexCodes);
    }

    @Override
    public void initView(View rootView) {
        // The monitor must exist before any refresh, since all the start and stop methods use it.
        mMonitor = new UPMarketMonitorAgent(getContext());
        initVarietyView(rootView);
        initCommonIndexView(rootView);
        initWorldGoldView(rootView);
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.refreshLayout));
    }

    private void initVarietyView(View rootView) {
        mVarietyContent = (MarketHThreeChildView) rootView.findViewById(MarketViewIds.varietyContent);
        // One child per configured variety. Only the names are set here; price, change and percent
        // stay empty until setVarietyData fills them.
        mVarietyContent.addChildren(mVarietyDataList.size(), true);

        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setChildText(i, 0, mVarietyDataList.get(i).name);
            mVarietyContent.setChildClickListener(i, i, mVarietyClickListener);
        }
    }

    private void initCommonIndexView(View rootView) {
        mCommonIndexTitle = (MarketExpandableTitleView) rootView.findViewById(MarketViewIds.commonIndexTitle);
        mCommonIndexListView = (MarketVFullyListView) rootView.findViewById(MarketViewIds.commonIndexList);

        mCommonIndexTitle.setTitle(getResources().getString(MarketStringRes.commonIndexTitle));
        mCommonIndexTitle.setMoreIconVisibility(View.GONE);
        // Binding with TAG_COMMON_INDEX makes onExpand receive that tag when this title is
        // expanded or collapsed.
        mCommonIndexTitle.bindContent(mCommonIndexListView, TAG_COMMON_INDEX, this);

        // Starts with the ordered placeholder rows, so the section is not blank before the first
        // result.
        mCommonIndexAdapter = new MarketGlobalListAdapter(getContext(), mCommonIndexIcons, getOrderedCommonIndexData());
        mCommonIndexAdapter.setOnItemClickListener(this);
        mCommonIndexListView.setAdapter(mCommonIndexAdapter);
    }

    private void initWorldGoldView(View rootView) {
        mWorldGoldTitle = (MarketExpandableTitleView) rootView.findViewById(MarketViewIds.worldGoldTitle);
        mWorldGoldListView = (MarketVFullyListView) rootView.findViewById(MarketViewIds.worldGoldList);

        mWorldGoldTitle.setTitle(getResources().getString(MarketStringRes.worldGoldTitle));
        mWorldGoldTitle.setMoreIconVisibility(View.GONE);
        mWorldGoldTitle.bindContent(mWorldGoldListView, TAG_WORLD_GOLD, this);

        // World gold has no placeholder rows, so its adapter stays empty until a result arrives.
        mWorldGoldAdapter = new MarketRiseFallListAdapter(getContext());
        mWorldGoldAdapter.setOnItemClickListener(this);
        mWorldGoldListView.setAdapter(mWorldGoldAdapter);
    }

    @Override
    public void onClick(Object tag, int index) {
    }

    @Override
    public void onExpand(Object tag, boolean isExpanded) {
        // A null tag is ignored. Otherwise the tag is the Integer given to bindContent: expanding
        // starts that section's request and collapsing removes it, and any tag other than the two
        // list tags does nothing.
        if (tag != null) {
            int tagValue = (Integer) tag;
            if (isExpanded) {
                if (tagValue == TAG_COMMON_INDEX) {
                    startRefreshCommonIndexData();
                } else if (tagValue == TAG_WORLD_GOLD) {
                    startRefreshWorldGoldData();
                }
            } else {
                if (tagValue == TAG_COMMON_INDEX) {
                    stopRefreshCommonIndexData();
                } else if (tagValue == TAG_WORLD_GOLD) {
                    stopRefreshWorldGoldData();
                }
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<Session2> list, int index) {
        // Opens the stock list from the adapter's own rows at the clicked index.
        MarketNavigator.openStockList(getContext(), list, index);
    }

    @Override
    public void startRefreshData(int type) {
        // Varieties always refresh, but the lists only refresh when their titles show content, so
        // collapsed sections make no request.
        startRefreshVarietyData();
        if (mCommonIndexTitle.isContentVisible()) {
            startRefreshCommonIndexData();
        }
        if (mWorldGoldTitle.isContentVisible()) {
            startRefreshWorldGoldData();
        }
    }

    @Override
    public void stopRefreshData() {
        // Stops all three sections without checking visibility, so collapsed sections are covered
        // too.
        stopRefreshVarietyData();
        stopRefreshCommonIndexData();
        stopRefreshWorldGoldData();
    }

    private void startRefreshVarietyData() {
        StockQuoteData data = new StockQuoteData();
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Every variety is sent with set code 8 here, whatever set code its list entry holds.
            data.addPair(8, mVarietyDataList.get(i).code);
        }

        mMonitor.fetchCached(TAG_VARIETY, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Only default-mode results update the cells, but stopRefreshLayout runs for every
                // result. This is the only callback in this class that calls it.
                if (result.isDefaultMode()) {
                    setVarietyData(result.getBoardList());
                }

                stopRefreshLayout();
            }
        });
    }

    private void startRefreshCommonIndexData() {
        StockQuoteData data = new StockQuoteData();
        for (int i = 0, size = mCommonIndexCodes.length; i < size; i++) {
            // Each code is paired with the set code at the same index, giving one request entry
            // per common index.
            data.addPair(mCommonIndexSetCodes[i], mCommonIndexCodes[i]);
        }

        mMonitor.fetchCached(TAG_COMMON_INDEX, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (result.isDefaultMode()) {
                    mCommonIndexAdapter.setData(result.getBoardList());
                }

                // When the adapter holds no rows, whether because no default-mode data has come
                // yet or because the board list was empty, it is told to show its ordered data.
                if (mCommonIndexAdapter.getItemCount() == 0) {
                    mCommonIndexAdapter.showOrderedData();
                }
            }
        });
    }

    private void startRefreshWorldGoldData() {
        // Unlike the other two sections, this request lists no codes and goes through fetchCode4
        // instead of fetchCached.
        StockQuoteData data = new StockQuoteData(9, null);
        data.setLevel(1);
        data.setMode(2);
        data.setWantNum(10);
        data.setFlagBool(true);

        mMonitor.fetchCode4(TAG_WORLD_GOLD, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // A result that is not default mode leaves the previous rows in place.
                if (result.isDefaultMode()) {
                    mWorldGoldAdapter.setData(result.getBoardList());
                }
            }
        });
    }

    /**
     * Each stop method removes the monitor item under the same tag its start method used.
     */
    private void stopRefreshVarietyData() {
        mMonitor.removeItem(TAG_VARIETY);
    }

    private void stopRefreshCommonIndexData() {
        mMonitor.removeItem(TAG_COMMON_INDEX);
    }

    private void stopRefreshWorldGoldData() {
        mMonitor.removeItem(TAG_WORLD_GOLD);
    }

    private void setVarietyData(List<Session2> dataList) {
        // A null list leaves every cell unchanged.
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            // Looks up each configured variety by code. Varieties missing from the result keep
            // their previous text and list entry.
            Session2 session2 = MarketDataUtils.findByCode(dataList, mVarietyDataList.get(i).code);
            if (session2 != null) {
                // Replacing the entry means a later click opens the stock list with this quote
                // rather than the placeholder.
                mVarietyDataList.set(i, session2);
                mVarietyContent.setChildText(i, 0, session2.name);
                // Column 0 is the name, column 1 the price and column 2 the change, both formatted
                // with the quote's precision, and column 3 the percent, whose formatter also
                // receives the change.
                mVarietyContent.setChildText(i, 1, NumberFormatter.formatDecimal(session2.nowPrice, session2.precision));
                mVarietyContent.setChildText(i, 2, NumberFormatter.formatDecimal(session2.change, session2.precision, true));
                mVarietyContent.setChildText(i, 3, StockTextUtil.formatSignedPercent(session2.changeRatio, session2.change));
                // The three value columns and the background all take their colour from the same
                // change value.
                mVarietyContent.setChildTextColor(i, 1, session2.change);
                mVarietyContent.setChildTextColor(i, 2, session2.change);
                mVarietyContent.setChildTextColor(i, 3, session2.change);
                mVarietyContent.setTrendBackground(i, session2.change);
            }
        }
    }
}
