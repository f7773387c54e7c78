/*
 * Shows the stock results of a search screen: it queries for the host activity's current input,
 * lists the hits, and lets the user add or remove each stock from an optional list. A search runs
 * through startSearch, and the manager reports back in onSearchComplete. setResponse then fills
 * the shared row list, reports to the callback whether any rows exist, and restarts a quote fetch.
 * The quote fetch fills mHqMap and redraws the rows with change ratios. The inherited mLastQuery
 * holds the last fully loaded query and keeps the same input from being searched twice. initView
 * must run before any search, because it creates the adapter, the monitor and the manager.
 */
package com.velrodor.search.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import app.hq.request.AddressCache;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.search.SearchHistoryStore;
import app.search2.SearchHelper;
import user.UserManager;
import app.user.model.RecordInfo;
import app.util3.NetworkUtils;
import app.util3.NumberFormatter;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.dialog.UPCommonEditOptGroupDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.LogUtils;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.znz.goldfinger.R;
import com.velrodor.search.SearchBaseFragment;
import com.velrodor.search.SearchMainActivity;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.provider.UPSearchStockProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on SearchBaseFragment for mLastQuery, isVisibleToUser, getCurrentInput, hideRefreshLayout
 * and the search listener contract that startSearch passes this fragment into.
 */
public class SearchStockFragment extends SearchBaseFragment {

    /**
     * Receives true or false after each response, telling whether the shown list has any rows; may
     * be null, so every use is guarded.
     */
    private ResultCallback<Boolean> mCallback;
    private UPRefreshLayout mRefreshLayout;
    private View mLoadingView;
    private UPEmptyView mEmptyView;

    /**
     * The rows on screen, and the same list instance the adapter holds; a fresh search clears it
     * and a load-more response appends to it.
     */
    private List<Session2> mList;
    /**
     * Untrimmed items of the latest result; the click handler builds the market and code lists
     * from it before opening stock details.
     */
    private List<Session2> marketDataList;
    /**
     * Quotes keyed by AddressCache.makeCacheKey(setCode, code); it is only written and read here,
     * never cleared, so a stock seen in an earlier search keeps its last quote.
     */
    private SparseArray<Session2> mHqMap = new SparseArray<>();
    /**
     * Sent as the extra field of every search request built in startSearch.
     */
    private String mWhere;
    /**
     * Quote subscriptions are fetched and removed under id 0, so only one subscription from this
     * fragment is active at a time.
     */
    private UPMarketMonitorAgent mMonitor;
    private UPSearchManager mManager;

    private RecyclerView mRecyclerView;
    private UPBaseRecyclerAdapter<Session2> mAdapter;

    private SearchMainActivity mActivity;
    /**
     * Maximum number of rows taken from each result page; read from the arguments and 0 when the
     * key is absent.
     */
    private int dataSize;

    // 记录分组数据信息
    private RecordInfo mSelectGroupData;

    /**
     * Stores dataSize in the arguments Bundle, which the framework restores on recreation; the
     * callback is set on the object itself and is not restored with it.
     */
    public static SearchStockFragment instance(ResultCallback<Boolean> callback,int dataSize){
        SearchStockFragment scanFragment = new SearchStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataSize",dataSize);
        scanFragment.setArguments(bundle);
        scanFragment.setCallback(callback);
        return scanFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_fragment_scan;
    }

    @Override
    public void startRefreshData(int verify_state) {
        // Searches from offset 0 only when the input differs from the last fully loaded query, so
        // returning to the tab with unchanged input keeps the current list.
        String input = mActivity.getCurrentInput();
        if (!TextUtils.equals(mLastQuery, input)) {
            showLoadingView();
            startSearch(input, 0);
        }
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void initView(View v) {
        if (getArguments() != null) {
            // Read before the adapter is built, because setResponse trims every page to this size.
            dataSize = getArguments().getInt("dataSize",0);
        }
        // The group record is read once here; later, row binding and the add and remove paths all
        // use this stored value.
        mSelectGroupData = StockSorter.getProvider();

        // The cast throws if the host is not SearchMainActivity, and later code reads
        // getCurrentInput and fromPick from it.
        mActivity = (SearchMainActivity) getActivity();
        mRefreshLayout = v.findViewById(R.id.refresh_layout);
        // Pull-to-refresh is switched off; searches start only from input changes, network
        // recovery, retry and load-more.
        mRefreshLayout.setRefreshEnabled(false);
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mLoadingView = v.findViewById(R.id.mLoadingView);
        mRecyclerView = v.findViewById(R.id.up_base_recycler_view);
        mEmptyView = v.findViewById(R.id.up_empty_view);

        // This instance is handed to the adapter below, so clearing or appending to mList changes
        // the adapter's data directly.
        mList = new ArrayList<>();

        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        // Binds one search hit per row. The row shows the name, code, highlight, status badge,
        // quote, tags and the optional-list star.
        mAdapter = new UPBaseRecyclerAdapter<Session2>(R.layout.up_search_recycle_stock_item, mList) {
            @Override
            public void convert(final UPBaseRecyclerHolder helper, final Session2 item, int position, View itemView) {
                TextView code = helper.getView(R.id.tv_code);
                TextView name = helper.getView(R.id.tv_name);
                String paidHuText = "";
                // A matchFlag other than 0 and 10000 appends the hint string to the displayed
                // name.
                boolean isPaidHu = item.matchFlag != 0 && item.matchFlag != 10000;
                if (isPaidHu) {
                    paidHuText = mContext.getString(R.string.up_base_hu_vip_hint);
                }
                // settings marks the matched range: type 0 colours the code, any other type
                // colours the name. The end index is inclusive, hence end + 1; for example, start
                // 0 and end 2 colour the first three characters. In the layout, tv_name holds the
                // code and tv_code holds the name.
                if (item.settings != null) {
                    if (item.settings.type == 0) {
                        SpannableString spannableString = new SpannableString(item.code);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SearchHelper.getSearchColor(mContext));
                        spannableString.setSpan(colorSpan, item.settings.start, item.settings.end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        name.setText(spannableString);
                        code.setText(item.name + paidHuText);
                    } else {
                        name.setText(item.code);
                        SpannableString spannableString = new SpannableString(item.name + paidHuText);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SearchHelper.getSearchColor(mContext));
                        spannableString.setSpan(colorSpan, item.settings.start, item.settings.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        code.setText(spannableString);
                    }
                } else {
                    code.setText(item.name + paidHuText);
                    name.setText(item.code);
                }
                // The text size comes from the display name's width with spaces removed, measured
                // by a default Paint. Wider than up_search_text10 selects text12; otherwise, wider
                // than up_search_text9 selects text11; else the normal size.
                String mNameStr = StockUtils.getDisplayName(item).trim().replace(" ", "");
                Paint paint=new Paint();
                float mLength = paint.measureText(mNameStr);// 得到总体长度
                float dimension = mContext.getResources().getDimension(R.dimen.up_search_text9);
                if(mLength>mContext.getResources().getDimension(R.dimen.up_search_text10)){
                    code.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.up_search_text12));
                }else if(mLength>dimension){
                    code.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.up_search_text11));
                }else {
                    code.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.up_search_text_normal));
                }
                // Membership is checked against the selected group's id, or group 0 when no group
                // is recorded.
                boolean inOptional = OptionalDataGateway.hasPositionInGroup(mActivity, item.setCode, item.code,mSelectGroupData!= null ?mSelectGroupData.groupId:0);
                // The star's selected state decides, on click, whether the stock is removed or
                // added.
                helper.setSelected(R.id.iv_select, inOptional);

                String formulaStatus = StockUtils.getStatusTextWithFlag(mContext, item.setCode, item.category, item.subCode, item.origCategory);
                int colorStatus = StockUtils.getStatusColor(mContext, item.category, item.subCode, item.origCategory);
                int colorRes = StockUtils.getStatusColorRes(item.category, item.subCode, item.origCategory);
                TextView tvStatusName = helper.getView(R.id.tv_status_name);
                // The status badge appears only when the status text is non-empty; otherwise it is
                // removed from the layout.
                if (!TextUtils.isEmpty(formulaStatus)) {
                    tvStatusName.setText(formulaStatus);
                    tvStatusName.setTextColor(colorStatus);
                    tvStatusName.setBackgroundResource(colorRes);
                    tvStatusName.setVisibility(View.VISIBLE);
                } else {
                    tvStatusName.setVisibility(View.GONE);
                }

                TextView price = helper.getView(R.id.tv_price);
                // Until the quote fetch has stored this stock, the row shows "--" in the
                // zero-change colour and takes its tags from the search item. Afterwards it shows
                // the formatted change ratio and takes its tags from the quote.
                Session2 data = mHqMap.get(AddressCache.makeCacheKey(item.setCode, item.code));
                if (data == null) {
                    price.setText("--");
                    price.setTextColor(StockUtils.getChangeColor(mContext, 0.0d));
                    setTag(helper, item, helper.itemView);
                } else {
                    price.setText(NumberFormatter.formatPercent(data.changeRatio, true));
                    price.setTextColor(StockUtils.getChangeColor(mContext, data.changeRatio));
                    setTag(helper, data, helper.itemView);
                }
                // Builds a minimal Session2 carrying only the market, code and name, and passes
                // the inverse of the star's current state as the add flag.
                helper.setOnClickListener(R.id.iv_select, view -> {
                    Session2 session2 = new Session2(item.setCode,item.code);
                    session2.name = item.name;
                    addOrRemoveOptional((ImageView) view, !view.isSelected(), session2);
                });
            }

            /** 为股票设置标签 */
            private void setTag(UPBaseRecyclerHolder helper, Session2 data, View v) {

                // Each tag view is shown or removed on one field of the given data: origCategory
                // and setCode through StatusCodes, the raw values 11 and 69, and the locked flag.
                View geDa = v.findViewById(R.id.v_ge_da);
                View qiTing = v.findViewById(R.id.ll_qi_ting);
                View zhuanShi = v.findViewById(R.id.v_zhuan_shi);
                View geXin = v.findViewById(R.id.v_ge_xin);
                View countUp = v.findViewById(R.id.v_count_up);
                View tingPai = v.findViewById(R.id.mTing_pai);

                geDa.setVisibility(StatusCodes.isCode27(data.origCategory) ? View.VISIBLE : View.GONE);
                geXin.setVisibility(StatusCodes.isCode13To15(data.setCode) ? View.VISIBLE : View.GONE);
                countUp.setVisibility(data.category == 11 ? View.VISIBLE : View.GONE);
                zhuanShi.setVisibility(StatusCodes.isCode80(data.origCategory) ? View.VISIBLE : View.GONE);
                qiTing.setVisibility(data.locked ? View.VISIBLE : View.GONE);
                tingPai.setVisibility(data.setCode == 69 ? View.VISIBLE : View.GONE);

                TextView channelTextView = helper.getView(R.id.tv_channel);
                // The channel tag is drawn from the stockTag array via updateStockTag.
                updateStockTag(channelTextView, data.stockTag);
            }
        };
        // A click records the name in the search history. In pick mode the row is returned to the
        // activity; otherwise every stock of the latest result is opened, starting at the clicked
        // position.
        mAdapter.setOnItemClickListener((parent, view, position) -> {
            // An out-of-range position is only logged with the list length and position.
            if (AndroidUtils.isValidIndex(mList, position)) {
                Session2 data = mList.get(position);
                SearchHistoryStore.getInstance(mActivity).addHistory(data.name);
                if (mActivity.fromPick) {
                    mActivity.setResult(data);
                } else {
                    List<Integer> stocks = new ArrayList<>();
                    List<String> codes = new ArrayList<>();
                    for (Session2 temp : marketDataList) {
                        stocks.add(temp.setCode);
                        codes.add(temp.code);
                    }
                    UPRouterUtil.openStocks(mActivity, stocks, codes, position);
                }
            } else {
                LogUtils.logError("TAG", String.format("length=%s position%s", mList.size(), position));
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // The manager is created last and needs the stock provider before startSearch can be used.
        mManager = new UPSearchManager(mActivity);
        mManager.setProviders(new UPSearchStockProvider(mActivity));
    }

    /**
     * 更新股票标签
     *
     * @param tagTv   标签控件
     * @param content tag类型
     */
    protected void updateStockTag(TextView tagTv, int[] content) {
        // An empty tag text hides the view. Otherwise the text, colour and background all come
        // from the same content array.
        String text = ChangeFormatUtil.getTagText(getContext(), content);
        if (TextUtils.isEmpty(text)) {
            tagTv.setVisibility(View.GONE);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(text);
            tagTv.setTextColor(ChangeFormatUtil.getTagColor(getContext(), content));
            tagTv.setBackgroundResource(ChangeFormatUtil.getTagBackground(content));
        }
    }

    /**
     * Requests a page of 20 items starting at startNum; the result returns through
     * onSearchComplete because this fragment is passed as the listener.
     */
    private void startSearch(String input, int startNum) {
        UPSearchRequest request = new UPSearchRequest();
        request.startNum = startNum;
        request.pageSize = 20;
        request.query = input;
        request.reqType = UPSearchRequest.ReqType.STOCK;
        request.extra = mWhere;
        mManager.search(request, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quotes are stopped before the manager is released; the null check covers a fragment
        // destroyed before initView created the manager.
        stopRefreshHQ();
        if (mManager != null) {
            mManager.release();
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Still goes through the mLastQuery check, so a query that had fully loaded is not
        // searched again.
        startRefreshData(3);
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, SearchResult result) {
        // A result is applied only while the fragment is attached and its query still matches the
        // current input, so late replies for older text are dropped. The refresh layout is hidden
        // either way.
        if (isAdded() && TextUtils.equals(request.query, mActivity.getCurrentInput())) {
            boolean loadMore = request.startNum > 0;
            // Only a complete result records the query. An incomplete first page clears
            // mLastQuery, so the next refresh or text change searches again; an incomplete
            // load-more keeps it.
            if (result.complete) {
                mLastQuery = request.query;
            } else if (!loadMore) {
                mLastQuery = null;
            }
            setResponse(result, loadMore, result.complete);
        }
        hideRefreshLayout();
    }

    public void setResponse(SearchResult result, boolean loadMore, boolean complete) {
        // A fresh page replaces the rows and a load-more appends to them.
        if (!loadMore) {
            mList.clear();
        }

        marketDataList = result.items;

        // Only the first dataSize items of the page are shown; for example, 20 items with dataSize
        // 5 add items 0 to 4.
        List<Session2> dataList = AndroidUtils.subListSafe(marketDataList, 0, dataSize);
        if (dataList != null) {
            mList.addAll(dataList);
        }
        mAdapter.setNewData(mList);
        if (mCallback != null) {
            mCallback.onResult(AndroidUtils.isNotEmpty(mList));
        }
        // The old subscription is stopped before any restart, so an empty result leaves no quote
        // fetch running.
        stopRefreshHQ();
        if (AndroidUtils.isEmpty(mList)) {
            showEmptyView(complete);
        } else {
            showResultView();
            startRefreshHQ();
        }
    }

    @Override
    public void onTextChanged(String updatedText) {
        boolean showing = isVisibleToUser();
        if (showing && !TextUtils.equals(updatedText, mLastQuery)) {
            startSearch(updatedText, 0);
        }
    }

    protected void showResultView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 出现空的结果时的文本显示
     */
    protected void showEmptyView(boolean complete) {
        // The empty view uses the network type when offline, else the data type. A complete result
        // shows only the title; an incomplete one adds a retry action. Because mLastQuery was
        // cleared, that retry runs the search again.
        UPEmptyView.UPEmptyType type = UPEmptyView.UPEmptyType.UPEmptyTypeData;
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            type = UPEmptyView.UPEmptyType.UPEmptyTypeNetwork;
        }
        if (complete) {
            mEmptyView.showTypeTitle(type, getString(R.string.up_search_hint_no_data));
        } else {
            mEmptyView.showTypeAction(type, getString(R.string.up_search_hint_no_data), view -> startRefreshData(0));
        }
        mLoadingView.setVisibility(View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startRefreshHQ() {
        // Rows that are null, have an empty code or a code containing "*" are left out of the
        // request; if none remain, no fetch starts.
        if (AndroidUtils.isEmpty(mList)) {
            return;
        }
        StockQuoteData data = new StockQuoteData();
        data.setFlagBool(true);
        for (Session2 item : mList) {
            if (item == null || TextUtils.isEmpty(item.code) || item.code.contains("*")) {
                continue;
            }
            data.addPair(item.setCode, item.code);
        }
        if (data.getIdCount() == 0) {
            return;
        }
        // Replies arriving while the fragment is not visible are ignored, and only default-mode
        // results are used. Each quote goes into mHqMap and the whole list is redrawn so rows pick
        // up their prices.
        mMonitor.fetchCached(0, data, result -> {
            if (!isVisibleToUser()) {
                return;
            }
            if (result.isDefaultMode()) {
                List<Session2> hqList = result.getBoardList();
                if (hqList != null) {
                    for (Session2 item : hqList) {
                        if (item != null) {
                            mHqMap.put(AddressCache.makeCacheKey(item.setCode, item.code), item);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            // Removes subscription id 0, the one startRefreshData's fetch uses; it does nothing
            // before initView has created the monitor.
            mMonitor.removeItem(0);
        }
    }

    /**
     * Codes containing "*" are rejected here too, matching the filter in the quote fetch.
     */
    private void addOrRemoveOptional(ImageView imageView, boolean add, Session2 seData) {
        if (seData == null) {
            return;
        }
        if(!TextUtils.isEmpty(seData.code) && seData.code.contains("*")){
            LogUtils.logError("TAG","code error:"+seData.code);
            return;
        }
        if (add) {
            // The grouped path runs only for a logged-in user with a non-zero group id; other
            // add requests go through addPosition below.
            if (UserManager.isLoggedIn(getContext()) && mSelectGroupData != null && mSelectGroupData.groupId != 0) {
                List<Integer> groupIds = new ArrayList<>();
                // Group 0 is always included. The ids -2003, 2000, 2001 and 0 add no further
                // group; any other id is added as a second id.
                groupIds.add(0);
                int groupId = mSelectGroupData.groupId;
                switch (groupId) {
                    case -2003:
                    case 2001:
                    case 2000:
                    case 0:
                        break;
                    default:
                        groupIds.add(groupId);
                }

                // The result picks the message: -1 full, -2 already present, and any other
                // non-zero value an error. On 0 the star is selected and the toast shows a group
                // link that opens the group edit dialog. The message gets the group name appended
                // unless the name is one of four fixed names; for example, "Tech" adds 、“Tech”.
                OptionalDataGateway.setPositionGroups(getContext(), seData.setCode, seData.code, seData.name, groupIds,
                        result -> {
                            int stringId = R.string.up_base_add_to_optional_error;
                            if (result == -1) {
                                stringId = R.string.up_base_add_to_optional_full;
                            } else if (result == -2) {
                                stringId = R.string.up_base_already_in_optional;
                            }
                            View view = View.inflate(getContext(), R.layout.up_common_toast_add_to_optional, null);
                            TextView tv = view.findViewById(R.id.toast_add_to_optional_text);
                            tv.setText(stringId);
                            String message = getString(stringId);
                            ToastMaker toast = ToastMaker.makeText(getContext(), message, Toast.LENGTH_SHORT);
                            if (result == 0) {
                                imageView.setSelected(true);
                                View groupView = view.findViewById(R.id.toast_add_to_optional_group);
                                groupView.setVisibility(View.VISIBLE);
                                view.setOnClickListener(view1 -> {
                                    if (getContext() != null) {
                                        new UPCommonEditOptGroupDialog(mActivity, seData).show();
                                    }
                                });
                                String addGroupText = "";
                                if (!TextUtils.equals("沪深京", mSelectGroupData.groupName) && !TextUtils.equals("港股", mSelectGroupData.groupName) && !TextUtils.equals("我的自选", mSelectGroupData.groupName) && !TextUtils.equals("我的持仓", mSelectGroupData.groupName)) {
                                    addGroupText = "、“" + mSelectGroupData.groupName +"”";
                                }
                                tv.setText(getContext().getString(stringId) + addGroupText);
                            }
                            toast.show(view, true, true);
                        });
            } else {
                // Same result codes as the grouped path, but with the older toast layout. The
                // group link appears only for a logged-in user, though a tap on the toast opens
                // the group dialog either way.
                OptionalDataGateway.addPosition(mActivity, seData.setCode, seData.code, seData.name, (result) -> {
                    int txtId = R.string.up_base_add_to_optional_error;
                    if (result == -1) {
                        txtId = R.string.up_base_add_to_optional_full;
                    } else if (result == -2) {
                        txtId = R.string.up_base_already_in_optional;
                    }
                    View viewGroup = View.inflate(mActivity, R.layout.up_common_toast_add_to_optional_old, null);
                    TextView tv = viewGroup.findViewById(R.id.toast_add_to_optional_old_text);
                    tv.setText(txtId);
                    String message = getString(txtId);
                    ToastMaker toast = ToastMaker.makeText(mActivity, message, Toast.LENGTH_SHORT);
                    if (result == 0) {
                        imageView.setSelected(true);
                        if (UserManager.isLoggedIn(getContext())){  //未登录  不显示分组点击文本
                            View groupView = viewGroup.findViewById(R.id.toast_add_to_optional_old_group);
                            groupView.setVisibility(View.VISIBLE);
                        }
                        viewGroup.setOnClickListener(view1 -> {
                            if (mActivity == null) {
                                return;
                            }
                            new UPCommonEditOptGroupDialog(mActivity, seData).show();
                        });
                    }
                    toast.show(viewGroup, true, true);
                });
            }
        } else {
            // Result -1 shows the removal error and any other value the success message. The star
            // is deselected for every result, and membership in the stored group is then logged.
            OptionalDataGateway.removePosition(mActivity, seData.setCode, seData.code, result -> {

                if (mActivity == null) {
                    return;
                }
                View view = View.inflate(mActivity, R.layout.up_common_toast_add_to_optional_old, null);
                int stringId = R.string.up_base_remove_from_optional_success;
                if (result == -1) {
                    stringId = R.string.up_base_remove_from_optional_error;
                }
                TextView textView = view.findViewById(R.id.toast_add_to_optional_old_text);
                textView.setText(stringId);
                imageView.setSelected(false);
                int groupId = mSelectGroupData != null ? mSelectGroupData.groupId : 0;
                LogUtils.logError("TAG","inOptional=====>"+OptionalDataGateway.hasPositionInGroup(mActivity, seData.setCode, seData.code, groupId));

                UPToastUtil.show(getContext(),stringId);

            });
        }
    }

    public void setCallback(ResultCallback<Boolean> callback) {
        mCallback = callback;
    }

    /**
     * Always 0, so load-more asks for the first page again; setResponse then treats the reply as a
     * fresh page and clears mList.
     */
    public int getStartNum() {
        return 0;
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Load-more runs only when the input matches the last fully loaded query; otherwise the
        // layout is stopped at once.
        String query = getCurrentInput();
        if (!TextUtils.equals(mLastQuery, query)) {
            layout.stop();
            return;
        }
        startSearch(mLastQuery, getStartNum());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Rebinding re-reads each row's membership through hasPositionInGroup, so the stars
            // match the optional list after the user returns.
            mAdapter.notifyDataSetChanged();
        }
    }
}
