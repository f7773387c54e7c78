/*
 * Lays out seven quote sections under expandable titles. Sections below listIndex are grids of
 * three-cell rows fed from mDataMap, section 0 also feeds the world view, and the rest are lists
 * with their own adapters. onCreate reads the parallel name, code and set-code arrays before
 * initView binds titles, rows and adapters. Each section subscribes to the monitor with its index
 * as key, and the callback routes results to that section's rows or adapter. Expanding or
 * collapsing a grid section starts or stops its subscription and shows or hides its rows.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketGlobalListAdapter;
import com.velrodor.market.hq.UPMarketWordLandActivity;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.market.view.UPMarketWorldView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.market.chip.MarketDataUtils;
import app.market.chip.MarketNavigator;
import app.util3.NumberFormatter;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.quote.api.BaseConfig;

/**
 * 行情大盘页面，全球大势
 */
public class MarketHqGlobalFragment extends MarketBaseFragment implements MarketExpandableTitleView.ExpandListener
        , MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * Index of the first list section. With seven titles and two list views it is 7 - 2 = 5, so
     * sections 0 to 4 are grids and 5 and 6 are lists.
     */
    int listIndex;

    private UPMarketWorldView mUPMarketWorldView;
    private MarketExpandableTitleView[] mTitleView;
    private String[] mTitles;
    private int[] mTypes;
    /**
     * Entries per section, keyed 0 to 6 in insertion order, so valueAt(i) equals get(i). Grid rows
     * read these lists in slices of three and write live quotes back through the slices.
     */
    private SparseArray<List<Session2>> mDataMap = new SparseArray<>(3);
    private MarketHThreeChildView[] mFirstRowView;
    private MarketHThreeChildView[] mSecondRowView;
    /**
     * Only section 0 has a third row; every other slot is null, and each use checks for null.
     */
    private MarketHThreeChildView[] mThreeRowView;
    private MarketVFullyListView[] mListView;
    private MarketGlobalListAdapter[] mAdapter;
    private UPMarketMonitorAgent mMonitor;
    private String[][] mNames;
    private String[][] mCodes;
    /**
     * Set codes per section, aligned by position with mNames and mCodes.
     */
    private int[][] mSetCodes;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_global_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.market_hq_global_title);
    }

    @Override
    public void initView(View contentView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mUPMarketWorldView = contentView.findViewById(MarketViewIds.market_world_view);
        // Taps in the world view open the stock list with the list and position that the view
        // supplies.
        mUPMarketWorldView.setLayoutMode(false, (list, position) -> MarketNavigator.openStockList(getContext(), list, position));
        contentView.findViewById(MarketViewIds.market_world_land_entry).setOnClickListener(nullableV -> startActivity(new Intent(mActivity, UPMarketWordLandActivity.class)));

        mTitleView = new MarketExpandableTitleView[]{
                contentView.findViewById(MarketViewIds.market_global_title_0),
                contentView.findViewById(MarketViewIds.market_global_title_1),
                contentView.findViewById(MarketViewIds.market_global_title_2),
                contentView.findViewById(MarketViewIds.market_global_title_3),
                contentView.findViewById(MarketViewIds.market_global_title_4),
                contentView.findViewById(MarketViewIds.market_global_title_5),
                contentView.findViewById(MarketViewIds.market_global_title_6),
        };

        mFirstRowView = new MarketHThreeChildView[]{
                contentView.findViewById(MarketViewIds.market_global_first_row_0),
                contentView.findViewById(MarketViewIds.market_global_first_row_1),
                contentView.findViewById(MarketViewIds.market_global_first_row_2),
                contentView.findViewById(MarketViewIds.market_global_first_row_3),
                contentView.findViewById(MarketViewIds.market_global_first_row_4),
        };

        mSecondRowView = new MarketHThreeChildView[]{
                contentView.findViewById(MarketViewIds.market_global_second_row_0),
                contentView.findViewById(MarketViewIds.market_global_second_row_1),
                contentView.findViewById(MarketViewIds.market_global_second_row_2),
                contentView.findViewById(MarketViewIds.market_global_second_row_3),
                contentView.findViewById(MarketViewIds.market_global_second_row_4),
        };

        mThreeRowView = new MarketHThreeChildView[]{
                contentView.findViewById(MarketViewIds.market_global_third_row_0),
                null,
                null,
                null,
                null,
        };

        // Walks the five grid sections. Each row's tag is its section index, which the block click
        // listeners read back from a cell's parent.
        for (int i = 0; i < mFirstRowView.length; i++) {
            MarketHThreeChildView firstMarketHThreeChildView = mFirstRowView[i];
            firstMarketHThreeChildView.setShadowBg(true);
            firstMarketHThreeChildView.setTag(i);
            firstMarketHThreeChildView.buildChildren(3, true, true, true);

            MarketHThreeChildView secondMarketHThreeChildView = mSecondRowView[i];
            secondMarketHThreeChildView.setShadowBg(true);
            secondMarketHThreeChildView.setTag(i);
            secondMarketHThreeChildView.buildChildren(3, true, true, true);
            // This row of section 3 hides its third cell. INVISIBLE keeps the cell's space so the
            // other two cells keep their width, and the second-row click path trims that section's
            // list to match.
            if (secondMarketHThreeChildView.getId() == MarketViewIds.market_global_second_row_3) {
                secondMarketHThreeChildView.getChildView(2).setVisibility(View.INVISIBLE);
            }

            MarketHThreeChildView threeMarketHThreeChildView = mThreeRowView[i];
            if (threeMarketHThreeChildView != null) {
                threeMarketHThreeChildView.setShadowBg(true);
                threeMarketHThreeChildView.setTag(i);
                threeMarketHThreeChildView.buildChildren(3, true, true, true);
            }

            // The listeners read the column back from the clicked cell's tag and add the row
            // offset of 0, 3 or 6 to get the flat position.
            for (int j = 0; j < 3; j++) {
                firstMarketHThreeChildView.setChildClickListener(j, j, mFirstRowBlockClickListener);
                secondMarketHThreeChildView.setChildClickListener(j, j, mSecondRowBlockClickListener);

                if (threeMarketHThreeChildView != null) {
                    threeMarketHThreeChildView.setChildClickListener(j, j, mThreeRowBlockClickListener);
                }
            }
        }

        mListView = new MarketVFullyListView[]{
                contentView.findViewById(MarketViewIds.market_global_list_5),
                contentView.findViewById(MarketViewIds.market_global_list_6),
        };

        mAdapter = new MarketGlobalListAdapter[mListView.length];

        // With seven titles this is 5. The loop below needs mTitles to have no more entries than
        // the seven title views, and listIndex to be no more than the five grid rows.
        listIndex = mTitles.length - mListView.length;

        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);

            if (i < listIndex) {
                mTitleView[i].bindContentState(mFirstRowView[i], i, false, this);
            } else {
                mTitleView[i].bindContentState(null, i, false, this);

                // List sections get fresh entries from getOrderedData rather than mDataMap's
                // entries, so quote updates reach them through their adapter.
                mAdapter[i - listIndex] = new MarketGlobalListAdapter(getContext(), null, getOrderedData(i));
                mAdapter[i - listIndex].setOnItemClickListener(this);
                mListView[i - listIndex].setAdapter(mAdapter[i - listIndex]);
            }
        }

        UPRefreshLayout refreshLayout = contentView.findViewById(MarketViewIds.market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onClick(Object tag, int viewId) {

        if (tag == null) {
            return;
        }

        int tagG = (int) tag;

        // Every section is handed to the "more" screen, which opens on the tapped section's type.
        String[] strings = mTitles;

        int[] ints = mTypes;

        if (tagG == 0) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    119
            );
        } else if (tagG == 1) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    53
            );
        } else if (tagG == 2) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    10017
            );
        } else if (tagG == 3) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    10018
            );
        } else if (tagG == 4) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    108
            );
        } else if (tagG == 5) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    109
            );
        } else if (tagG == 6) {
            MarketNavigator.openMoreRiseFall(
                    getContext(),
                    true,
                    getString(MarketStringRes.market_global_more_title),
                    strings,
                    ints,
                    10020
            );
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // mTitles, mTypes and the per-section arrays all use the section index as position, and
        // initView depends on them being loaded here first.
        mTitles = getResources().getStringArray(PrimaryResIds.market_global_titles);
        mTypes = new int[]{
                119, 53, 10017, 10018, 108, 109, 10020
        };
        mNames = new String[][]{
                getResources().getStringArray(PrimaryResIds.market_global_names_0),
                getResources().getStringArray(PrimaryResIds.market_global_names_1),
                getResources().getStringArray(PrimaryResIds.market_global_names_2),
                getResources().getStringArray(PrimaryResIds.market_global_names_3),
                getResources().getStringArray(PrimaryResIds.market_global_names_4),
                getResources().getStringArray(PrimaryResIds.market_global_names_5),
                getResources().getStringArray(PrimaryResIds.market_global_names_6),
        };
        mSetCodes = new int[][]{
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_0),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_1),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_2),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_3),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_4),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_5),
                getResources().getIntArray(PrimaryResIds.market_global_set_codes_6),
        };
        mCodes = new String[][]{
                getResources().getStringArray(PrimaryResIds.market_global_codes_0),
                getResources().getStringArray(PrimaryResIds.market_global_codes_1),
                getResources().getStringArray(PrimaryResIds.market_global_codes_2),
                getResources().getStringArray(PrimaryResIds.market_global_codes_3),
                getResources().getStringArray(PrimaryResIds.market_global_codes_4),
                getResources().getStringArray(PrimaryResIds.market_global_codes_5),
                getResources().getStringArray(PrimaryResIds.market_global_codes_6),
        };

        // Builds each section's entries from its aligned arrays. Grid code later slices these
        // lists up to 6 entries, or up to 9 for section 0, so they must be at least that long.
        for (int i = 0; i < mNames.length; i++) {
            mDataMap.put(i, MarketDataUtils.toStockListWithType(
                            mSetCodes[i],
                            mCodes[i],
                            mNames[i],
                            5
                    )
            );
        }
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {

        if (tag == null) {
            return;
        }

        int tagG = (int) tag;

        // List sections have no rows to show or hide, and they keep refreshing regardless of
        // expansion.
        if (tagG >= listIndex) {
            return;
        }

        MarketHThreeChildView thirdMarketHThreeChildView = mThreeRowView[tagG];

        // Expanding subscribes and then shows the rows. Collapsing removes the subscription and
        // uses GONE, so the hidden rows take no space.
        if (isExpand) {
            startRefreshWithTag(tagG);
            mFirstRowView[tagG].setVisibility(View.VISIBLE);
            mSecondRowView[tagG].setVisibility(View.VISIBLE);

            if (thirdMarketHThreeChildView != null) {
                thirdMarketHThreeChildView.setVisibility(View.VISIBLE);
            }
        } else {
            stopRefreshWithTag(tagG);
            mFirstRowView[tagG].setVisibility(View.GONE);
            mSecondRowView[tagG].setVisibility(View.GONE);

            if (thirdMarketHThreeChildView != null) {
                thirdMarketHThreeChildView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<Session2> list, int position) {
        MarketNavigator.openStockList(getContext(), list, position);
    }

    @Override
    public void startRefreshData(int sortIndex) {
        // List sections refresh whether or not their content shows. hasRefresh only records
        // sections whose content shows, and when there are none the indicator is closed at once.
        boolean hasRefresh = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isContentVisible()) {
                startRefreshWithTag(i);
                hasRefresh = true;
            } else {

                if (i >= listIndex) {
                    startRefreshWithTag(i);
                }
            }

        }

        if (!hasRefresh) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        // Removes every section's key, including list sections that startRefreshData subscribes
        // regardless of expansion.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private View.OnClickListener mFirstRowBlockClickListener = new View.OnClickListener() {

        // java.util.stream needs API level 24 on Android, hence the annotation.
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            View rootView = (View) v.getParent();
            Integer rootIndex = (Integer) rootView.getTag();

            // Entries with an empty name or the code -1 are dropped. The cell's column is passed
            // unchanged as the position within the filtered list.
            List<Session2> dataList = mDataMap.get(rootIndex).stream()
                    .filter(item -> !TextUtils.isEmpty(item.name))
                    .filter(item -> !item.code.equals("-1"))
                    .collect(Collectors.toList());

            MarketNavigator.openStockList(getContext(), (ArrayList<Session2>) dataList, index);
        }
    };

    private View.OnClickListener mSecondRowBlockClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Second-row cells sit at flat positions 3 to 5, so a tap on column 1 opens position
            // 4.
            int index = ((int) v.getTag()) + 3;
            View rootView = (View) v.getParent();
            Integer rootIndex = (Integer) rootView.getTag();
            ArrayList<Session2> dataList = (ArrayList<Session2>) mDataMap.get(rootIndex);

            // Section 3 shows only two cells in this row, and its list is passed without its last
            // entry.
            if (rootIndex == 3) {
                dataList = getIndexList(dataList);
            }

            MarketNavigator.openStockList(getContext(), dataList, index);
        }
    };

    private View.OnClickListener mThreeRowBlockClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Third-row cells map to positions 6 to 8; only section 0 has this row.
            int index = ((int) v.getTag()) + 6;
            View rootView = (View) v.getParent();
            Integer rootIndex = (Integer) rootView.getTag();
            ArrayList<Session2> dataList = (ArrayList<Session2>) mDataMap.get(rootIndex);
            MarketNavigator.openStockList(getContext(), dataList, index);
        }
    };

    /**
     * Maps a set code to its icon resource. Codes 0 and 1 share one icon, and any other unmatched
     * code yields -1.
     */
    private int getIconBySetCode(int setCode) {
        int resId = -1;
        if (setCode == 17) {
            resId = TertiaryResIds.market_icon_set_code_17;
        } else if (setCode == 16) {
            resId = TertiaryResIds.market_icon_set_code_16;
        } else if (setCode == 31) {
            resId = TertiaryResIds.market_icon_set_code_31;
        } else if (setCode == 30) {
            resId = TertiaryResIds.market_icon_set_code_30;
        } else if (setCode == 19) {
            resId = TertiaryResIds.market_icon_set_code_19;
        } else if (setCode == 25) {
            resId = TertiaryResIds.market_icon_set_code_25;
        } else if (setCode == 0
                || setCode == 1) {
            resId = TertiaryResIds.market_icon_set_code_0_1;
        }
        return resId;
    }

    /**
     * Copies all but the last entry into a new list, leaving the stored section list unchanged. A
     * list with zero or one entry gives an empty result.
     */
    private ArrayList<Session2> getIndexList(ArrayList<Session2> dataList) {
        ArrayList<Session2> indexList = new ArrayList<>();
        for (int i = 0; i < dataList.size() - 1; i++) {
            indexList.add(dataList.get(i));
        }
        return indexList;
    }

    /**
     * 获取组装好的数据
     */
    private List<Session2> getOrderedData(int index) {
        // Builds new entries from the resource arrays alone. mSetCodes and mCodes at this index
        // must be at least as long as mNames.
        List<Session2> list = new ArrayList<>(mNames[index].length);
        for (int i = 0; i < mNames[index].length; i++) {
            Session2 dataInfo = new Session2();
            dataInfo.name = mNames[index][i];
            dataInfo.setCode = mSetCodes[index][i];
            dataInfo.code = mCodes[index][i];
            list.add(dataInfo);
        }
        return list;
    }

    /**
     * 更新行情
     */
    private void setData(List<Session2> listDataResult, MarketHThreeChildView childView, List<Session2> childDataList) {

        // childDataList is a three-entry subList view of mDataMap's list, so set(j, target) writes
        // the live quote into mDataMap. The row's child count must not exceed that slice.
        for (int j = 0; j < childView.getChildViewCount(); j++) {
            Session2 localInfo = childDataList.get(j);

            BaseConfig target = MarketDataUtils.findByCode(listDataResult, localInfo.code);
            if (target != null) {
                ((List) childDataList).set(j, target);

                childView.setChildText(j, 0, (TextUtils.isEmpty(target.name) ? "--" : target.name));
                // tradeStatus 1 counts as closed. The change column then shows the closed label in
                // the closed color, except for category 15, which always shows the change value.
                boolean isClosed = (target.tradeStatus == 1);
                childView.setChildText(j, 1, NumberFormatter.formatDecimal(target.nowPrice, target.precision));
                childView.setChildTextColor(j, 1, target.change);

                if (!isClosed || target.category == 15) {
                    childView.setChildText(j, 2, ChangeFormatUtil.formatChangeValue(target.change, target.precision, target.nowPrice));
                    childView.setChildTextColor(j, 2, target.change);
                } else {
                    childView.getTextView(j, 2).setText("已收盘");
                    childView.getTextView(j, 2).setTextColor(getResources().getColor(ColorRes2.market_closed_text_color));
                }

                // Price and percent columns are repainted whatever the trading status.
                childView.setChildText(j, 3, StockTextUtil.formatSignedPercentOrDash(target.changeRatio, target.change, target.nowPrice));
                childView.setChildTextColor(j, 3, target.change);

                childView.getTextView(j, 0).setTextColor(getResources().getColor(ColorRes2.market_name_text_color));
            }
        }
    }

    private void setData(List<Session2> listDataResult, int index) {

        if (index == 0) {
            // Section 0 passes its first nine entries to the world view before the empty check, so
            // the world view also receives null or empty results.
            mUPMarketWorldView.updateQuotes(listDataResult, mDataMap.valueAt(index).subList(0, 9));
        }

        if (listDataResult == null || listDataResult.isEmpty()) {
            return;
        }

        // Each row gets its own three-entry slice: entries 0 to 2, 3 to 5 and, for section 0's
        // third row, 6 to 8.
        MarketHThreeChildView firstChildView = mFirstRowView[index];
        setData(listDataResult, firstChildView, mDataMap.valueAt(index).subList(0, 3));

        MarketHThreeChildView secondChildView = mSecondRowView[index];
        setData(listDataResult, secondChildView, mDataMap.valueAt(index).subList(3, 6));

        MarketHThreeChildView thirdChildView = mThreeRowView[index];
        if (thirdChildView != null) {
            setData(listDataResult, thirdChildView, mDataMap.valueAt(index).subList(6, 9));
        }
    }

    private void startRefreshWithTag(int index) {

        StockQuoteData stockQuoteData = new StockQuoteData();

        // Every section's codes are requested, whichever section this subscription is for; grid
        // rows pick out their own entries by matching code.
        for (int i = 0; i < mDataMap.size(); i++) {

            for (Session2 config : mDataMap.valueAt(i)) {
                stockQuoteData.addPair(config.setCode, config.code);
            }
        }

        // The section index doubles as the monitor key, which stopRefreshWithTag removes.
        mMonitor.fetchCached(index, stockQuoteData,
                new QuoteCallback() {
                    @Override
                    public void onResult(MarketDataResult result) {
                        // Results that arrive after the fragment is detached are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isDefaultMode()) {
                            // Grid sections repaint their rows. List sections hand the whole
                            // result to the adapter at index - listIndex, so section 6 uses
                            // adapter 1.
                            if (index < listIndex) {
                                setData(result.getBoardList(), index);
                            } else {
                                mAdapter[index - listIndex].setData(result.getBoardList());
                            }
                        }
                        // Closed for every result, default mode or not, so the spinner never stays
                        // on.
                        stopRefreshLayout();
                    }
                });
    }

    private void stopRefreshWithTag(int index) {
        mMonitor.removeItem(index);
    }
}
