/*
 * Builds the search page shown when nothing is typed: a set of search-history chips and a list of
 * at most ten hot stocks with live change ratios, each with a toggle that adds or removes the
 * stock from the watchlist group. initView builds the views, clears history once per install and
 * asks for the hot-stock list once. Each startRefreshData reloads history and restarts the quote
 * subscription in monitor slot 0. Quote results go into mHqMap, keyed by market and code, and the
 * row binder reads that map. The toggle calls addOrRemoveOptional, which chooses a group API or a
 * plain add depending on login, then refreshes the row and shows a toast.
 */
package com.velrodor.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.StockUtils;
import com.znz.goldfinger.R;
import app.util3.NumberFormatter;
import com.velrodor.common.widget.UPAdapterFlowView;
import com.velrodor.common.widget.UPAdapterViewGroup;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import app.hq.request.AddressCache;
import app.market.data.MarketRequests;
import app.model2.ItemInfo;
import app.optional.OptionalDataGateway;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.settings.UserSettings;
import user.UserManager;
import app.user.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索为空页面Fragment
 */
public class SearchEmptyFragment extends SearchBaseFragment implements View.OnClickListener {

    /**
     * Filled only by the quote callback and read in convert. The key is
     * AddressCache.makeCacheKey(market, code) on both sides, so the two must stay the same.
     * Entries are added or replaced but never removed here.
     */
    private SparseArray<Session2> mHqMap = new SparseArray<>();
    private UPMarketMonitorAgent mMonitor;
    private ViewGroup mHotStockLayout;
    private RecyclerView mHotStockRecyclerView;
    /**
     * The adapter is built on this same list object, and startRefreshHQ builds its quote query
     * from it.
     */
    private List<UserSettings> mHotStockList;
    private UPBaseRecyclerAdapter<UserSettings> mHotStockAdapter;
    private View mHistoryContent;
    private ConstraintLayout mHistoryLayout;
    private UPAdapterFlowView mHisFlowView;
    private HistoryAdapter mHisAdapter;
    /**
     * Read once in initView. When it is null, group id 0 is used for membership checks and
     * removal.
     */
    private RecordInfo mSelectGroupData;

    @Override
    public int getFragmentLayoutId() {
        return SearchLayout.fragmentEmpty;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getActivity());
        mHotStockLayout = rootView.findViewById(SearchId.hotStockLayout);
        mHotStockRecyclerView = rootView.findViewById(SearchId.hotStockRecycler);
        mHistoryContent = rootView.findViewById(SearchId.historyContent);
        mHistoryLayout = rootView.findViewById(SearchId.historyLayout);
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(SearchColorRes.colorSearchHint));
        itemDecoration.setDividerHeight(1);
        rootView.findViewById(SearchId.clearHistory).setOnClickListener(this);
        // The flag is -1 only until the first history clear succeeds; from then on it stays 0, so
        // the clear runs once per install.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("searchFirstFlag", Context.MODE_PRIVATE);
        int searchFirstFlag = sharedPreferences.getInt("searchFirstFlag", -1);
        if (searchFirstFlag == -1) {
            // getManager() is null without a callback, so the fragment must be built with
            // instance(callback) before its view is created.
            getManager().clearHistory((request, result) -> {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("searchFirstFlag", 0);
                edit.commit();
            });
        }
        mHisFlowView = (UPAdapterFlowView) rootView.findViewById(SearchId.historyFlow);
        mHisFlowView.setAdapter(mHisAdapter = new HistoryAdapter());
        mSelectGroupData = StockSorter.getProvider();
        mHotStockList = new ArrayList<>();
        mHotStockAdapter = new UPBaseRecyclerAdapter<UserSettings>(R.layout.up_search_recycle_stock_item, mHotStockList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UserSettings item, int position, View itemView) {
                ((TextView) holder.getView(R.id.tv_code)).setText(item.name);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.code);
                // With no quote yet the text shows "--" and the ratio is 0, which gives the color
                // for no change.
                Session2 quote = mHqMap.get(AddressCache.makeCacheKey(item.market, item.code));
                double ratio = quote != null ? quote.changeRatio : 0;
                TextView price = holder.getView(R.id.tv_price);
                price.setText(quote != null ? NumberFormatter.formatPercent(ratio, true) : "--");
                price.setTextColor(StockUtils.getChangeColor(getContext(), ratio));
                boolean inOptional = OptionalDataGateway.hasPositionInGroup(getContext(), item.market, item.code,
                        mSelectGroupData != null ? mSelectGroupData.groupId : 0);
                holder.setSelected(R.id.iv_select, inOptional);
                holder.setOnClickListener(R.id.iv_select, view -> {
                    Session2 stock = new Session2(item.market, item.code);
                    stock.name = item.name;
                    // The wanted action is the opposite of the current toggle state: a selected
                    // toggle means remove, an unselected one means add.
                    addOrRemoveOptional(position, !view.isSelected(), stock);
                });
            }
        };
        mHotStockAdapter.setOnItemClickListener((parent, view, position) -> {
            // The list can be cleared and refilled by getHotStock, so the position is checked
            // against its current size.
            if (position >= 0 && position < mHotStockList.size()) {
                UserSettings item = mHotStockList.get(position);
                UPRouterUtil.openSingleStockQuick(getContext(), item.market, item.code);
            }
        });
        mHotStockRecyclerView.setAdapter(mHotStockAdapter);
        // The hot list is asked for once per view, not on each startRefreshData.
        getHotStock();
    }

    private void loadHistory() {
        getManager().queryHistory((request, result) -> {
            // A null or empty suggestions list hides the history layout in updateHistoryView.
            updateHistoryView(result.suggestions);
        });

    }

    private void updateHistoryView(List<String> suggestions) {
        // The history callback can arrive after the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (suggestions != null && !suggestions.isEmpty()) {
            mHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
        // The outer content becomes visible after any reply, even an empty one. Only the inner
        // history layout is hidden.
        mHistoryContent.setVisibility(View.VISIBLE);
        mHisAdapter.setItems(suggestions);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == SearchId.clearHistory) {
            clearHistory();
        }
    }

    private void clearHistory() {
        getManager().clearHistory((request, result) -> {
            updateHistoryView(null);
        });
    }

    @Override
    public void startRefreshData(int type) {
        // The quote subscription is stopped before it starts, so slot 0 is replaced and not
        // doubled.
        loadHistory();
        stopRefreshHQ();
        startRefreshHQ();
    }

    private void getHotStock() {
        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(4);
        quoteData.setLevel(1);
        quoteData.setMode(2);
        MarketRequests.fetchIndexTrend(getActivity(), quoteData, response -> {
            // Replies are ignored while the page is inactive, so a first reply that arrives then
            // is not applied.
            if (!mIsActiveState) {
                return;
            }
            // Only the first reply rebuilds the list. Quotes stop first because the set of watched
            // codes is about to change, and startRefreshHQ resubscribes at the end.
            if (response.isFirstRequest()) {
                stopRefreshHQ();
                List<ItemInfo> list = response.getItems();
                if (AndroidUtils.isNotEmpty(list)) {
                    mHotStockList.clear();
                    // 最多取前10条
                    int length = 10;
                    // For example, 25 items give length 10, and 6 items give length 6.
                    if (list.size() <= 10) {
                        length = list.size();
                    }
                    for (int i = 0; i < length; i++) {
                        UserSettings settings = new UserSettings();
                        ItemInfo itemInfo = list.get(i);
                        settings.name = itemInfo.name;
                        settings.market = itemInfo.setCode;
                        settings.price = itemInfo.nowPrice;
                        settings.code = itemInfo.code;
                        mHotStockList.add(settings);
                    }
                }
                // An empty or null reply leaves the earlier entries in place, because the list is
                // cleared only when new items exist. The section is hidden only when the list is
                // empty.
                mHotStockAdapter.setNewData(mHotStockList);
                mHotStockLayout.setVisibility(!AndroidUtils.isNotEmpty(mHotStockList) ? View.GONE : View.VISIBLE);
                startRefreshHQ();
            }
        });
    }

    @Override
    public void stopRefreshData() {
        stopRefreshHQ();
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            // Slot 0 is the same id that startRefreshHQ passes to fetchCached.
            mMonitor.removeItem(0);
        }
    }

    private void startRefreshHQ() {
        // Before the hot list arrives there is nothing to watch. getHotStock calls this again once
        // the list is filled.
        if (AndroidUtils.isEmpty(mHotStockList)) {
            return;
        }
        StockQuoteData query = new StockQuoteData();
        query.setFlagBool(true);
        for (UserSettings stock : mHotStockList) {
            if (stock != null) {
                query.addPair(stock.market, stock.code);
            }
        }

        // When every entry is null, no request is sent.
        if (query.getIdCount() == 0) {
            return;
        }
        mMonitor.fetchCached(0, query, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Results are dropped unless the page is both started and active.
                if (!isVisibleToUser()) {
                    return;
                }
                // Each stock is stored under setCode plus code, the same key convert builds from
                // market plus code. Then every row is redrawn.
                if (result.isDefaultMode() && result.getBoardList() != null) {
                    for (Session2 stock : result.getBoardList()) {
                        if (stock != null) {
                            mHqMap.put(AddressCache.makeCacheKey(stock.setCode, stock.code), stock);
                        }
                    }
                    mHotStockAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Factory that sets mCallback before any view exists, as initView requires.
     */
    static SearchEmptyFragment instance(Callback callback) {
        SearchEmptyFragment instance = new SearchEmptyFragment();
        instance.mCallback = callback;
        return instance;
    }


    /**
     * positon is the adapter row that is refreshed once the gateway replies.
     */
    private void addOrRemoveOptional(final int positon, boolean isAdd, final Session2 stock) {
        if (stock == null) {
            return;
        }
        // A name containing "*" makes the call return with no request and no toast, so the toggle
        // state stays the same.
        if (!TextUtils.isEmpty(stock.name) && stock.name.contains("*")) {
            return;
        }
        if (isAdd) {
            // A logged-in user goes through setPositionGroups with an explicit group list. A
            // logged-out user goes through addPosition with no groups.
            if (UserManager.isLoggedIn(getContext())) {
                List<Integer> groupList = new ArrayList<>();
                // Group 0 is always in the list.
                groupList.add(0);
                int groupType = 0;
                // 当前分组不是内置分组时，一并加入该分组
                if (mSelectGroupData != null && (mSelectGroupData.groupId != -2003)
                        && (mSelectGroupData.groupId != 2001)
                        && (mSelectGroupData.groupId != 2000)
                        && (mSelectGroupData.groupId != 0)){
                    // For example, a selected group with id 5 gives the list [0, 5], and a
                    // selected group with id 2001 gives [0].
                    groupType = mSelectGroupData.groupId;
                    groupList.add(groupType);
                }
                OptionalDataGateway.setPositionGroups(getContext(), stock.setCode, stock.code, stock.name,
                        groupList, result -> {
                            int textId = SearchStringIds.opFailed;
                            // -1 and -2 map to specific messages; 0 means success and shows the
                            // default text.
                            if (result == -1) {
                                textId = SearchStringIds.limitReached;
                            } else if (result == -2) {
                                textId = SearchStringIds.notAllowed;
                            }
                            View toastView = View.inflate(getContext(), SearchLayout.toastLayout, null);
                            TextView textView = toastView.findViewById(SearchId.toastText);
                            textView.setText(textId);
                            int textLength = 0;
                            ToastMaker toastMaker = ToastMaker.makeText(getContext(), getString(textId), textLength);
                            // Only a success shows the check icon, makes the toast open the
                            // group-edit dialog when tapped, and redraws the row.
                            if (result == 0) {

                                View imageView = toastView.findViewById(SearchId.toastCheck);
                                imageView.setVisibility(View.VISIBLE);
                                toastView.setOnClickListener((view) -> {
                                    if (getContext() != null) {
                                        new UPCommonEditOptGroupDialog(getActivity(), stock).show();
                                    }
                                });

                                String tag = "";
                                // A selected group whose name is one of these four fixed names
                                // adds no suffix. Any other name is added after the message, for
                                // example message + 、“Tech”.
                                if (!TextUtils.equals("沪深京", mSelectGroupData.groupName)
                                        && !TextUtils.equals("港股", mSelectGroupData.groupName)
                                && !TextUtils.equals("我的自选", mSelectGroupData.groupName)
                                        && !TextUtils.equals("我的持仓", mSelectGroupData.groupName)) {
                                    tag = "、“" + mSelectGroupData.groupName + "”";
                                }
                                textView.setText(getContext().getString(textId) + tag);
                                mHotStockAdapter.notifyItemChanged(positon);
                            }
                            // The toast shows for every result, with the failure text chosen above
                            // when result is not 0.
                            toastMaker.show(toastView, true, false);
                        });

            } else {
                OptionalDataGateway.addPosition(getActivity(), stock.setCode, stock.code, stock.name, result -> {
                    int textId = SearchStringIds.opFailed;
                    if (result == -1) {
                        textId = SearchStringIds.limitReached;
                    } else if (result == -2) {
                        textId = SearchStringIds.notAllowed;
                    }
                    // Here the row is redrawn for every result, so the toggle reads the new
                    // membership again.
                    mHotStockAdapter.notifyItemChanged(positon);
                    UPToastUtil.show(getContext(), textId);
                });
            }
        } else {
            // The stock is removed from the selected group, or from group 0 when none is selected.
            OptionalDataGateway.removePositionFromGroup(getActivity(), stock.setCode, stock.code, mSelectGroupData != null ? mSelectGroupData.groupId : 0, result -> {
                // The reply can arrive after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                int textId = SearchStringIds.unknownError;
                if (result == -1) {
                    textId = SearchStringIds.duplicateError;
                }
                mHotStockAdapter.notifyItemChanged(positon);
                UPToastUtil.show(getContext(), textId);
            });
        }
    }

    /**
     * One history chip. Empty or null text shows as "--", and a tap on it does nothing. Any other
     * tap copies the text into the search box through mCallback.
     */
    private class HistoryItemViewHolder extends UPAdapterViewGroup.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private String text;

        HistoryItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        void bind(String suggestion) {
            this.text = suggestion;
            textView.setText(TextUtils.isEmpty(suggestion) ? "--" : suggestion);
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(text)) {
                if (null != mCallback) {
                    mCallback.setInputText(text);
                }
            }
        }
    }

    /**
     * Keeps its own copy of the history strings, so a caller's list can change without affecting
     * the chips.
     */
    private class HistoryAdapter extends UPAdapterViewGroup.Adapter {
        private List<String> items = new ArrayList<>();

        @NonNull
        @Override
        public UPAdapterViewGroup.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(SearchLayout.historyItem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder holder, int position) {
            HistoryItemViewHolder vh = (HistoryItemViewHolder) holder;
            vh.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<String> list) {
            // Calling setItems(null) clears the chips, which is how clearHistory empties the view.
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }
}
