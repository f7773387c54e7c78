/*
 * Shows the stocks of one watch-list group as a two-column grid and keeps their quotes current
 * through a market monitor. startRefreshData loads the group's whole stock list, shows or hides
 * the empty view, and requests quotes for every stock. The first result replaces the grid data and
 * posts a second pass. That pass, and each one after scrolling stops, requests only the visible
 * stocks and patches the returned quotes into the rows already shown. Scrolling, or an empty list,
 * calls stopRefreshData, which clears the monitor. The group id picks the data source and is kept
 * across recreation through the saved state.
 */
package com.velrodor.optional.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.optional.HoldRecord;
import app.optional.OptionalDataUtils;
import app.optional.PreferenceHelper;
import app.user.model.OptionalStock;
import app.user.model.RightsInfo;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import user.UserManager;

public class UPOptionalStocksColumnFragment extends UPOptionalBaseFragment {

    private RecyclerView mRecyclerView;
    private UPOptionalStocksColumnAdapter mAdapter;

    private UPEmptyView mEmptyView;

    /**
     * Rows currently bound to the adapter. A full load replaces its contents, and a visible-window
     * pass only swaps matching entries in place, so its size and order stay fixed between full
     * loads.
     */
    private List<Session2> mDataList = new ArrayList<>();

    private ArrayList<OptionalStock> mOptionalDatas;
    private ArrayList<HoldRecord> mAllOptionalDatas;

    private String mLastHoldImportTime;

    /**
     * Picks where the stock list comes from: -2003 reads hold records, 2000 and 2001 filter group
     * 0, 0 takes group 0 whole, and any other value loads that group directly.
     */
    private int mGroupId;

    /**
     * Created at the end of initView. Every quote request goes through it, and stopRefreshData
     * clears it.
     */
    private UPMarketMonitorAgent mMonitor;

    private View mHoldMenuLayout;
    private TextView mLastHoldImportTimeView;

    public UPOptionalStocksColumnFragment() {
    }

    /**
     * The id is not stored in fragment arguments, so a recreated instance depends on
     * onSaveInstanceState and onCreate to get it back.
     */
    public UPOptionalStocksColumnFragment(int groupId) {
        mGroupId = groupId;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_optional_stocks_column_fragment;
    }

    @Override
    public void initView(View contentView) {
        UPRefreshLayout refreshLayout = contentView.findViewById(OptionalViewIds.stocks_column_refresh_layout);
        // The layout is handed to the inherited field and listener so stopRefreshLayout in the
        // quote callback can end the pull-to-refresh state.
        mRefreshLayout = refreshLayout;
        setRefreshLayoutListener(refreshLayout);
        mEmptyView = contentView.findViewById(OptionalViewIds.stocks_column_empty_view);
        mRecyclerView = contentView.findViewById(OptionalViewIds.stocks_column_recycler_view);

        if (mAllOptionalDatas == null) {
            mAllOptionalDatas = new ArrayList<>();
        }

        if (mOptionalDatas == null) {
            mOptionalDatas = new ArrayList<>();
        }

        // Only the hold group shows the import menu and the last-import label.
        if (isHoldGroup()) {
            mHoldMenuLayout = contentView.findViewById(OptionalViewIds.hold_menu_layout);
            mHoldMenuLayout.setBackgroundColor(Color.TRANSPARENT);
            contentView.findViewById(OptionalViewIds.hold_import_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重置导入FLag标识
                    PreferenceHelper.writePreference(getContext(), "mImportFLag", "mImportFLag", 0);
                }
            });
            mLastHoldImportTimeView = (TextView) contentView.findViewById(OptionalViewIds.hold_last_import_time);
            // An empty stored time hides the label instead of showing the format string with a
            // blank value.
            String lastImportTime = PreferenceHelper.readPreference(getContext(), "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
            if (TextUtils.isEmpty(lastImportTime)) {
                mLastHoldImportTimeView.setVisibility(View.GONE);
            } else {
                mLastHoldImportTimeView.setText(getString(OptionalStrings.hold_last_import_time_format, lastImportTime));
                mLastHoldImportTimeView.setVisibility(View.VISIBLE);
            }
            mHoldMenuLayout.setVisibility(View.VISIBLE);
        }

        mAdapter = new UPOptionalStocksColumnAdapter(getContext());
        // Two spans, so stock cards sit side by side.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 当此参数值为0时，表示列表已经停止滚动
                if (newState == 0) {
                    // Once the list is idle, quotes are requested again for just the cells now on
                    // screen. Any other scroll state stops monitoring until the list settles.
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });

        mMonitor = new UPMarketMonitorAgent(getContext());

    }

    @Override
    public void startRefreshData(int type) {
        // The type argument is ignored, and each call does a full load with showLoading true.
        startRefreshOptionalHq(true);
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        // Clearing the monitor stops the quote requests started by startRefreshOptionalHq.
        mMonitor.clearAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // -2003 is the hold group
    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreation through the no-argument constructor still knows its group.
        outState.putInt("group_id", mGroupId);
    }

    /**
     * The group id is restored here, before onCreateView and initView run. A recreated fragment
     * that used the no-argument constructor therefore builds its view with the saved group.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mGroupId = savedInstanceState.getInt("group_id");
        }
    }


    private String getUserUID() {
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        return rightsInfo != null ? rightsInfo.getUserId() : "";
    }

    /**
     * With showLoading true, every stock in the group is requested and the result becomes the new
     * row list. With false, only the visible slice is requested and merged. The empty view is
     * updated first from the same list, so a partial pass over an off-screen range can hide it
     * too.
     */
    private void startRefreshOptionalHq(boolean showLoading) {
        List<OptionalStock> optionalList = getOptionalList(showLoading);
        updateDataListByOptionals(optionalList);
        if (optionalList != null && optionalList.size() > 0) {
            StockQuoteData data = getCurrentStockParam(optionalList);
            // Marks the request as sorted, and the pairs are added in the group's saved order.
            data.setSorted(true);
            mMonitor.fetchCode26(0, data, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // The callback can arrive after the fragment is detached, and getString or
                    // view access would then fail.
                    if (!isAdded()) {
                        return;
                    }
                    stopRefreshLayout();
                    if (result.isDefaultMode()) {
                        if (result.getBoardList() != null) {
                            // LinkedHashMap keeps the board order while letting rows be matched by
                            // a key built from setCode and code.
                            Map<String, Session2> map = new LinkedHashMap<>();
                            List<Session2> list = result.getBoardList();
                            if (list != null) {
                                for (Session2 session2 : list) {
                                    map.put(StockUtils.combineKey(session2.setCode, session2.code), session2);
                                }
                            }
                            // On a first load, mDataList is still empty, so this returns at once
                            // and the block below fills it.
                            updateOptionalHq(map);
                            if (showLoading) {
                                mDataList.clear();
                                // A full load takes the result order as the row order, and missing
                                // stocks simply have no row.
                                mDataList.addAll(result.getBoardList());
                                mAdapter.setDataList(mDataList);

                                // The visible-window pass is posted to run later rather than
                                // inside this callback, so it starts after this result has been
                                // handed to the adapter.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startRefreshOptionalHq(false);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } else {
            // With no stocks, monitoring stops, the refresh spinner ends and the adapter gets a
            // null list.
            stopRefreshData();
            stopRefreshLayout();
            mAdapter.setDataList(null);
        }
    }

    /**
     * Each row looks up its key in the map. A hit replaces the row with the new quote, and a miss
     * keeps the old one, so rows never move or disappear here.
     */
    private void updateOptionalHq(Map<String, Session2> map) {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            Session2 data = mDataList.get(i);
            String key = String.format("%s_%s", data.setCode, data.code);
            Session2 dataNew = map.get(key);
            if (dataNew != null) {
                mDataList.set(i, dataNew);
            }
        }
        mAdapter.setDataList(mDataList);
    }

    private void updateDataListByOptionals(List<OptionalStock> optionals) {
        // Null and empty are treated alike. The image is hidden and the tip text depends on
        // whether this is the hold group.
        if (optionals == null || optionals.isEmpty()) {
            TextView textView = (TextView) mEmptyView.findViewById(OptionalViewIds.empty_text);
            View imageView = mEmptyView.findViewById(OptionalViewIds.empty_image);
            imageView.setVisibility(View.GONE);
            if (isHoldGroup()) {
                textView.setText(getString(OptionalStrings.hold_empty_tip));
            } else {
                textView.setText(getString(OptionalStrings.optional_empty_tip));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one code pair per stock, in list order.
     */
    private StockQuoteData getCurrentStockParam(@NonNull List<OptionalStock> optionalList) {
        StockQuoteData param = new StockQuoteData();
        for (OptionalStock optional : optionalList) {
            param.addPair(optional.setCode, optional.code);
        }
        return param;
    }

    private List<OptionalStock> getOptionalList(boolean showLoading) {
        // Groups 2000, 2001 and 0 read the full list (group 0) and filter it; other groups load their own list
        int filterType = -1;
        if (mGroupId == 2000) {
            filterType = 1;
        } else if (mGroupId == 2001) {
            filterType = 8;
        } else if (mGroupId == 0) {
            filterType = 0;
        }

        if (isHoldGroup()) {
            // Each hold record contributes its stock, in the order the records were loaded.
            List<OptionalStock> optionalList = new ArrayList<>();
            List<HoldRecord> holdRecordList = OptionalDataUtils.loadHoldRecords(getContext());
            for (int i = 0; i < holdRecordList.size(); i++) {
                optionalList.add(holdRecordList.get(i).stock);
            }

            if (showLoading) {
                return optionalList;
            } else {
                return loadUPOptionalList(optionalList);
            }
        } else {
            List<OptionalStock> allSortedOptionals;
            List<OptionalStock> optionalList;
            if (filterType == -1) {
                optionalList = OptionalDataUtils.loadSortedPositions(getContext(), mGroupId);
            } else {
                allSortedOptionals = OptionalDataUtils.loadSortedPositions(getContext(), 0);
                if (filterType != 0) {
                    optionalList = new ArrayList<>();
                    for (OptionalStock optional : allSortedOptionals) {
                        if (OptionalDataUtils.isAllowedCode(mGroupId, optional.setCode)) {
                            optionalList.add(optional);
                        }
                    }
                } else {
                    optionalList = allSortedOptionals;
                }
            }

            if (showLoading) {
                return optionalList;
            } else {
                return loadUPOptionalList(optionalList);
            }
        }
    }

    /**
     * Returns the stocks whose indexes lie within the laid-out children's positions. For example,
     * children at positions 4..9 over a list of 7 give endPos min(9, 6) = 6, so items 4, 5 and 6.
     * With no children, both bounds stay 0 and only the first stock is returned.
     */
    private List<OptionalStock> loadUPOptionalList(List<OptionalStock> optionals) {
        List<OptionalStock> optionalStocks = new ArrayList<>();
        if (optionals != null && !optionals.isEmpty()) {
            int startPos = 0;
            int endPos = 0;
            if (mRecyclerView.getChildCount() > 0) {
                startPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                endPos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            }
            // The start is clamped to 0 and the end to the last index, so a stale layout range
            // cannot read past the list. An inverted range yields an empty list.
            startPos = Math.max(0, startPos);
            endPos = Math.min(endPos, optionals.size() - 1);
            for (int pos = startPos; pos <= endPos; pos++) {
                optionalStocks.add(optionals.get(pos));
            }
        }
        return optionalStocks;
    }
}
