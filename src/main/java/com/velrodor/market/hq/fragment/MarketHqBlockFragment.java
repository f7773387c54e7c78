/*
 * Shows board rankings in two parts: a three-page pager of top-three flow cards, and three
 * expandable sections that each fill two rows of three cells. Both parts poll through one
 * UPMarketMonitorAgent. Each request is keyed by a tag that removeItem later uses to stop it:
 * pager pages use tags 100 to 102 and sections use their index 0 to 2. initView must run before
 * any refresh, since it builds the monitor, the views and mBlockType. Section results are cached
 * in mDataMap, so tapping a cell can open the stock list with the whole section and the tapped
 * position.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.view.MarketBlockFlowTop3View;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.market.chip.MarketNavigator;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

public class MarketHqBlockFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener, MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Request tags for the three flow pages, set above the section indexes 0 to 2 so a page and a
     * section never pass the same tag to mMonitor.
     */
    private static final int TAG_FLOW_INDUSTRY = 100;
    private static final int TAG_FLOW_CONCEPT = 101;
    private static final int TAG_FLOW_REGION = 102;

    /**
     * Maps a pager position (0 to 2) to its request tag. Each page's more button also carries this
     * value as its tag, so onClick can pick the fund-flow route from it.
     */
    private final int[] TAG_FLOW = {TAG_FLOW_INDUSTRY, TAG_FLOW_CONCEPT, TAG_FLOW_REGION};

    private UPMarketMonitorAgent mMonitor;

    private ViewPager mFlowViewPager;
    private UPCirclePageIndicator mFlowIndicator;

    private MarketExpandableTitleView[] mTitleView;
    private MarketHThreeChildView[] mFirstRowView;
    private MarketHThreeChildView[] mSecondRowView;

    private String[] mTitles;
    private int[] mBlockType;

    private View mFlowViewContainer;

    /**
     * Pager position whose flow request is live; it starts at 0. onPageSelected reads it before
     * replacing it, so the outgoing page's tag can still be stopped.
     */
    private int mFlowCurrentPage;
    /**
     * Last non-empty board list per section index, written by setData and read by the cell click
     * listeners; a section that has had no data yet has no entry.
     */
    private Map<Integer, List<Session2>> mDataMap = new HashMap<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(PrimaryResIds.market_block_titles);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_block_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_hq_block_title);
    }

    @Override
    public void initView(View root) {
       mMonitor = new UPMarketMonitorAgent(getContext());
        mFlowViewContainer = root.findViewById(MarketViewIds.market_block_flow_container);
        mFlowViewPager = root.findViewById(MarketViewIds.market_block_flow_viewpager);
        mFlowIndicator = root.findViewById(MarketViewIds.market_block_flow_indicator);
        // Must come after the pager and indicator lookups above, because it sets the adapter and
        // the indicator on those views.
        initFlowTop3View();

        mTitleView = new MarketExpandableTitleView[]{root.findViewById(MarketViewIds.market_block_industry_title), root.findViewById(MarketViewIds.market_block_concept_title),
                root.findViewById(MarketViewIds.market_block_region_title)};

        mFirstRowView = new MarketHThreeChildView[]{root.findViewById(MarketViewIds.market_block_industry_first_row), root.findViewById(MarketViewIds.market_block_concept_first_row),
                root.findViewById(MarketViewIds.market_block_region_first_row)};
        mSecondRowView = new MarketHThreeChildView[]{root.findViewById(MarketViewIds.market_block_industry_second_row), root.findViewById(MarketViewIds.market_block_concept_second_row),
                root.findViewById(MarketViewIds.market_block_region_second_row)};

        // Tags each row with its section index i; the click listeners read it back from the
        // clicked cell's parent to find the list in mDataMap. Every cell in a row shares one
        // listener per row, so only the row decides the position offset.
        for (int i = 0; i < mFirstRowView.length; i++) {
            MarketHThreeChildView firstRowChild = mFirstRowView[i];
            firstRowChild.setShadowBg(false);
            firstRowChild.setTag(i);
            firstRowChild.buildChildren(3, false, true, true);
            MarketHThreeChildView secondRowChild = mSecondRowView[i];
            secondRowChild.setShadowBg(false);
            secondRowChild.setTag(i);
            secondRowChild.buildChildren(3, false, true, true);
            for (int j = 0; j < 3; j++) {
                firstRowChild.setChildClickListener(j, j, mFirstRowBlockClickListener);
                secondRowChild.setChildClickListener(j, j, mSecondRowBlockClickListener);
            }
        }
        // Section index to block code, sent as setCode in startRefreshWithTag and passed to
        // openBlockList when a section title is clicked.
        mBlockType = new int[]{1, 2, 3};
        // Loops over the title array, so that array must not be longer than the three views. Each
        // title is bound to its first row, passing i, which onExpand and onClick treat as the
        // section index.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].bindContentState(mFirstRowView[i], i, false, this);
        }
        setRefreshLayoutListener(root.findViewById(MarketViewIds.market_refresh_layout));
    }

    /**
     * Builds the three pager pages from one layout. Each page is tagged with its position so a
     * later result can find it through findViewWithTag, and each more button is tagged with its
     * TAG_FLOW value.
     */
    private void initFlowTop3View() {
        String[] titles = getResources().getStringArray(PrimaryResIds.market_block_flow_titles);
        ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View item = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.market_block_flow_top3_item, null);
            TextView titleView = item.findViewById(MarketViewIds.market_block_flow_title);
            titleView.setText(titles[i]);
            View btn = item.findViewById(MarketViewIds.market_block_flow_more);
            btn.setTag(TAG_FLOW[i]);
            btn.setOnClickListener(this);
            item.setTag(i);
            viewList.add(item);
        }
        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(viewList);
        mFlowViewPager.setAdapter(adapter);
        mFlowViewPager.setCurrentItem(mFlowCurrentPage);
        mFlowViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops the outgoing page's poll, then starts the new one, and only then records
                // the new position. Updating mFlowCurrentPage first would stop the wrong tag and
                // leave the old request running.
                stopRefreshWithTag(TAG_FLOW[mFlowCurrentPage]);
                startRefreshFlowTop3(position);
                mFlowCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFlowIndicator.setViewPager(mFlowViewPager);
    }

    private View.OnClickListener mFirstRowBlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position within the row comes from the cell tag and the section from the row
            // tag, so a first-row cell maps straight to its index in the cached list.
            int localPosition = (int) v.getTag();
            View parent = (View) v.getParent();
            int type = (int) parent.getTag();
            MarketNavigator.openStockList(getContext(), (ArrayList<Session2>) mDataMap.get(type), localPosition);
        }
    };

    private View.OnClickListener mSecondRowBlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int localPosition = (int) v.getTag();
            // the second row continues after the three items of the first row
            int position = localPosition + 3;
            View parent = (View) v.getParent();
            int type = (int) parent.getTag();
            // Example: the middle cell of the second row has local position 1, so the list opens
            // at position 4, the fifth board.
            MarketNavigator.openStockList(getContext(), (ArrayList<Session2>) mDataMap.get(type), position);
        }
    };

    /**
     * Expanding starts the section's poll and shows both rows; collapsing stops the poll and hides
     * both rows. A null tag is ignored.
     */
    @Override
    public void onExpand(Object tag, boolean isExpand) {
        if (tag == null) {
            return;
        }
        int type = (int) tag;
        if (isExpand) {
            startRefreshWithTag(type);
            mFirstRowView[type].setVisibility(View.VISIBLE);
            mSecondRowView[type].setVisibility(View.VISIBLE);
        } else {
            stopRefreshWithTag(type);
            mFirstRowView[type].setVisibility(View.GONE);
            mSecondRowView[type].setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(ArrayList<Session2> itemList, int position) {
        MarketNavigator.openStockList(getContext(), itemList, position);
    }

    /**
     * Always restarts the current flow page, then polls each section whose content is visible. The
     * flow request does not count toward isStartRefresh, and its callback never calls
     * stopRefreshLayout. So with every section collapsed the indicator is stopped at once;
     * otherwise a section result stops it.
     */
    @Override
    public void startRefreshData(int errCode) {
        startRefreshFlowTop3(mFlowCurrentPage);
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
        // Removes the live page's tag and all three section tags, whether or not each was started.
        stopRefreshWithTag(TAG_FLOW[mFlowCurrentPage]);
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    /**
     * Fills at most the row's cell count from itemList: slot 0 gets the name, slot 1 the signed
     * change, slot 2 the leading stock's name and slot 3 its change. Slots 1 and 3 are coloured by
     * their ratio. Null items are skipped, and cells beyond the list keep their earlier text.
     */
    private void setData(List<Session2> itemList, MarketHThreeChildView v) {
        for (int i = 0; i < v.getChildViewCount() && i < itemList.size(); i++) {
            Session2 item = itemList.get(i);
            if (item == null) continue;

            v.setChildText(i, 0, TextUtils.isEmpty(item.name) ? "--" : item.name);
            v.setChildText(i, 1, StockTextUtil.formatSignedPercent(item.changeRatio, item.change));
            v.setChildTextColor(i, 1, item.changeRatio);

            v.setChildText(i, 2, TextUtils.isEmpty(item.leadName) ? "--" : item.leadName);
            v.setChildText(i, 3, StockTextUtil.formatSignedPercent(item.leadChangeRatio,
                    item.leadChangeValue));
            v.setChildTextColor(i, 3, item.leadChangeRatio);

            NumberFormatter.formatPercent(item.changeRatio, true);
        }
    }

    /**
     * Ignores null or empty results, leaving the cache and rows as they were. Otherwise the first
     * three boards go to the first row and the rest to the second row, which takes at most its
     * cell count. For example, six boards fill both rows, four fill the first row and one
     * second-row cell, and exactly three leave the second row untouched because subList(3, 3) is
     * empty.
     */
    private void setData(int index, List<Session2> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            mDataMap.put(index, itemList);
            if (itemList.size() < 3) {
                setData(itemList.subList(0, itemList.size()), mFirstRowView[index]);
            } else {
                setData(itemList.subList(0, 3), mFirstRowView[index]);
                setData(itemList.subList(3, itemList.size()), mSecondRowView[index]);
            }
        }
    }

    /**
     * Polls three entries for the page at index, mapping its tag to code 1, 2 or 3. When the flow
     * container is GONE, no request is made at all.
     */
    private void startRefreshFlowTop3(final int index) {
        if (mFlowViewContainer.getVisibility() == View.GONE) {
            return;
        }
        final int tag = TAG_FLOW[index];
        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setWantNum(3);
        if (tag == TAG_FLOW_INDUSTRY) {
            quoteData.setCode(1);
        } else if (tag == TAG_FLOW_CONCEPT) {
            quoteData.setCode(2);
        } else if (tag == TAG_FLOW_REGION) {
            quoteData.setCode(3);
        }
        mMonitor.fetchCode28(tag, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    if (mFlowViewPager != null) {
                        // Finds the page by the Integer position tag set in initFlowTop3View; if
                        // no page carries that tag, the result is skipped.
                        View v = mFlowViewPager.findViewWithTag(index);
                        if (v != null) {
                            MarketBlockFlowTop3View flowTop3View = v.findViewById(MarketViewIds.market_block_flow_top3);
                            flowTop3View.setData(result.getExchangeList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Polls the top six boards for the section, which is enough for two rows of three. It uses the
     * section's code from mBlockType with fixed level 1 and mode 2, and the section index doubles
     * as the monitor tag.
     */
    private void startRefreshWithTag(final int tag) {
        StockQuoteData quoteData = new StockQuoteData(0, null);
        quoteData.setCode(mBlockType[tag]);
        quoteData.setLevel(1);
        quoteData.setMode(2);
        quoteData.setWantNum(6);
        quoteData.setFlagBool(true);
        mMonitor.fetchCode4(tag, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    setData(tag, result.getBoardList());
                }
                // Runs whether or not the result is in default mode, so any section reply ends the
                // refresh animation.
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.removeItem(tag);
    }

    @Override
    public void onClick(View v) {
        // Only the more buttons reach here; their tag is a TAG_FLOW value, which chooses the
        // fund-flow category to open.
        if (v.getId() == MarketViewIds.market_block_flow_more) {
            int type = (int) v.getTag();
            if (type == TAG_FLOW_INDUSTRY) {
                UPRouterUtil.openFundFlow(getContext(), "industry");
            } else if (type == TAG_FLOW_CONCEPT) {
                UPRouterUtil.openFundFlow(getContext(), "concept");
            } else if (type == TAG_FLOW_REGION) {
                UPRouterUtil.openFundFlow(getContext(), "region");
            }
        }
    }

    /**
     * Section title click: the tag is the section index, which mBlockType maps to the block list
     * to open.
     */
    @Override
    public void onClick(Object tag, int viewId) {
        if (tag == null) {
            return;
        }
        int type = (int) tag;

        MarketNavigator.openBlockList(getContext(), mBlockType[type]);
    }
}
