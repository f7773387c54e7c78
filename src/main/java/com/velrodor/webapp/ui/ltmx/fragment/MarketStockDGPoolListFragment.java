/*
 * Shows a sortable list of stocks for one named pool, with a fixed name column, scrolling value
 * columns and an expandable bottom row holding each stock's analysis text. startRefreshData sends
 * a pool request through mFPMonitor. On the first response it indexes the returned items in
 * mDataArray, asks mHqMonitor for cached quotes for the same market/code pairs, and merges each
 * quote into its item before calling setDataList. The cell binders then draw each column and hide
 * names and prices while FeatureSwitch.isLongTouActive is false. stopRefreshData cancels both
 * requests, which share request id 0.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.hq.request.AddressCache;

import com.airbnb.lottie.SimpleColorFilter;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.market.chip.MarketNavigator;
import app.market.data.RequestManager;
import app.market.data.RequestParams;
import app.market.data.ResultBundle;
import app.market.data.StockSnapshot;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import dragon.callback.DragonModelListener;

import java.util.Collections;
import java.util.List;

import user.UserManager;

import resources.ArrayRes;
import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 个股列表页
 */
public class MarketStockDGPoolListFragment extends DGFixedColumnBaseFragment<StockSnapshot> {

    /**
     * Snapshots keyed by AddressCache.makeCacheKey(market, code). It holds the same objects as
     * model.items, so fillFrom on an entry updates the rows that setDataList later shows; it is
     * cleared on each first response.
     */
    private final SparseArray<StockSnapshot> mDataArray = new SparseArray<>();


    /**
     * Created lazily in startRefreshData, so stopRefreshData must null-check it.
     */
    private RequestManager mFPMonitor;
    private UPMarketMonitorAgent mHqMonitor;

    /**
     * Set only by newInstance; it is sent as the pool request's startDate, and onItemClick calls
     * equals on it, so the fragment must be built through newInstance.
     */
    private String mPoolName;

    /**
     * Supplies the request date through getDate and receives model stats through showPoolNum;
     * refreshing does nothing while it is null or its date is 0.
     */
    public DragonModelListener mCallback;

    /**
     * A stored sort type of 2 is sent as descending = true in the pool request; any other value
     * sends false.
     */
    private boolean isSortType() {
        return mSortType == 2;
    }

    public static MarketStockDGPoolListFragment newInstance(String modelName, DragonModelListener callback) {
        MarketStockDGPoolListFragment fragment = new MarketStockDGPoolListFragment();
        fragment.mPoolName = modelName;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public boolean enableSort(int columnIndex) {
        // Column 0 holds the fixed name/code cell and cannot be sorted; every later column can.
        return columnIndex > 0;
    }


    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes2.ltmx_dg_pool_list_footer, parent, false);
    }


    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.ltmx_dg_pool_list_titles);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    /**
     * Maps the current sort column to the server field name used as the request's endDate. For
     * example, column 3 gives "netBuy", and any index outside 1 to 9 falls back to "fChgRatio".
     */
    public String getSortField() {
        String field = "fChgRatio";
        switch (getSortColumnIndex()) {
            case 1:
                field = "fChgRatio";
                break;
            case 2:
                field = "fNowPrice";
                break;
            case 3:
                field = "netBuy";
                break;
            case 4:
                field = "mainRatio";
                break;
            case 5:
                field = "induName";
                break;
            case 6:
                field = "dLiangBi";
                break;
            case 7:
                field = "fTurnoverRate";
                break;
            case 8:
                field = "fAmount";
                break;
            case 9:
                field = "flowMarketValue";
                break;
        }
        return field;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Column 1 takes 28% of the screen width and every other column takes 36.4%. With the mask
        // enabled, each width is divided by 1.18; on a 1080 px screen that makes column 1 about
        // 256 px instead of 302 px.
        float weight = 0.364f;
        switch (index) {
            case 0:
                weight = 0.364f;
                break;
            case 1:
                weight = 0.28f;
                break;
        }
        if (isMaskEnable()) {
            weight /= 1.18f;
        }
        // The width is truncated to whole pixels, and the height fills the parent row.
        return new ViewGroup.LayoutParams((int) (weight * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes2.ltmx_item_stock_dg_pool_bottom_tag, parent, false);
    }

    @Override
    protected void updateFirstTitleView(TextView view) {
        // Swaps the first title between a collapse label tinted orange-red (bottom rows shown) and
        // an expand label tinted blue (bottom rows hidden).
        Context context = requireContext();
        Drawable expandDrawable, collapseDrawable;
        if (mListView.isBottomViewVisible()) {
            view.setText("收起分析");
            view.setTextColor(getResources().getColor(ColorIds.up_common_title_expanded));
            expandDrawable = ContextCompat.getDrawable(context, DrawableRes2.up_common_analyse_collapse_left);
            collapseDrawable = ContextCompat.getDrawable(context, DrawableRes2.up_common_analyse_collapse_right);
            expandDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.market_ufo_orange_red)));
            collapseDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.market_ufo_orange_red)));
        } else {
            view.setText("展开分析");
            view.setTextColor(getResources().getColor(ColorIds.up_common_title_collapsed));
            expandDrawable = ContextCompat.getDrawable(context, DrawableRes2.up_common_analyse_expand_left);
            collapseDrawable = ContextCompat.getDrawable(context, DrawableRes2.up_common_analyse_expand_right);
            expandDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.market_ufo_blue)));
            collapseDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.market_ufo_blue)));
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
        // to its minimum width and height first.
        expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
        collapseDrawable.setBounds(0, 0, collapseDrawable.getMinimumWidth(), collapseDrawable.getMinimumHeight());
        view.setCompoundDrawables(expandDrawable, null, collapseDrawable, null);
        view.setPadding(getResources().getDimensionPixelSize(DimenRes2.up_common_title_padding_start), 0, 0, 0);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int cellViewType) {
        TextView view;
        // Cell type 5 is inflated from the common text-cell layout instead of the base class
        // layout, and types 5 and 6 get their own text colours.
        if (cellViewType == 5) {
            view = (TextView) LayoutInflater.from(context).inflate(resources.LayoutRes2.up_common_list_text_cell, parent, false);
        } else {
            view = (TextView) super.onCreateView(context, parent, cellViewType);
        }
        if (cellViewType == 5) {
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.ltmx_industry_text));
        } else if (cellViewType == 6) {
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.ltmx_liangbi_text));
        }
        return view;
    }

    @Override
    public void setEnablePullToRefresh(boolean enable) {
        // Ignores the argument and always disables pull-to-refresh, because refreshing is driven
        // by startRefreshData.
        super.setEnablePullToRefresh(false);
    }

    @Override
    protected void updateStockTag(TextView view, int[] tags) {
        String extinct = ChangeFormatUtil.getTagText(getContext(), tags);
        // When no tag text exists for the given tags, the tag view is hidden; tags are null when
        // updateFixedView gets a null item.
        if (TextUtils.isEmpty(extinct)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(extinct);
            int extinctColor = ChangeFormatUtil.getTagColor(getContext(), tags);
            view.setTextColor(extinctColor);
            int drawable = ChangeFormatUtil.getTagBackground(tags);
            view.setBackgroundResource(drawable);
        }
    }

    @Override
    public void onBindBottomView(View itemView, StockSnapshot item, int position) {
        TextView ztreason = itemView.findViewById(IdRes2.ltmx_ztreason);
        // With no remark, the placeholder "暂无分析" is shown and the click handler is removed. This
        // keeps a view bound earlier to a row with a remark from still opening a dialog.
        if (TextUtils.isEmpty(item.remark)) {
            ztreason.setText("暂无分析");
            ztreason.setOnClickListener(null);
            ztreason.setClickable(false);
        } else {
            ztreason.setText(item.remark);
            ztreason.setOnClickListener(v -> {
                // The dialog shows the full remark text, which may be longer than the cell can
                // show.
                new UPReasonDialog(item.remark).show(getChildFragmentManager());
            });
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, StockSnapshot item) {

        // A null item shows "--" in both cells; the tag view is still updated with null tags
        // below.
        if (item == null) {
            nameView.setText("--");
            codeView.setText("--");
        } else {
            if (FeatureSwitch.isLongTouActive(mActivity)) {

                // Names of stocks for which OptionalDataGateway.hasPosition is true get a separate
                // colour.
                if (OptionalDataGateway.hasPosition(mActivity,item.market,item.code)){
                    nameView.setTextColor(mActivity.getResources().getColor(ColorRes2.ltmx_optional_stock_name));
                }else {
                    nameView.setTextColor(mActivity.getResources().getColor(ColorRes2.ltmx_stock_name));
                }

                nameView.setText(item.name);
                codeView.setText(item.code);
            } else {
                // While the feature switch is off, the name and code are masked with asterisks
                // instead of shown.
                nameView.setText("*****");
                codeView.setText("*****");
            }
        }
        updateStockTag(tagView, item == null ? null : item.priceLevels);
    }

    @Override
    public void updateView(TextView view, int columnIndex, StockSnapshot stockBoard) {
        // Each column reads a different StockSnapshot field. For example, column 2 shows prevClose
        // only while the feature switch is on, column 5 shows date, and column 9 shows amount.
        switch (columnIndex) {
            case 1:
                ListCellTextBinder.setChangeTextAndColor(getContext(), view, stockBoard.price, stockBoard.price, stockBoard.price);
                break;
            case 2:

                if (FeatureSwitch.isLongTouActive(mActivity)) {
                    ListCellTextBinder.setCompactPrice(mActivity, view, stockBoard.prevClose, 2, stockBoard.price);
                }else{
                    view.setText("******");
                }
                break;

            case 3:

                ListCellTextBinder.setAmountAndColor(getContext(), view, stockBoard.high);


                break;
            case 4:

                ListCellTextBinder.setPercentAndColor(getContext(), view, stockBoard.low, false);


                break;
            case 5:

                ListCellTextBinder.setTitleText(getContext(), view, stockBoard.date);
                break;
            case 6:

                ListCellTextBinder.setDecimalText(getContext(), view, stockBoard.turnoverRate, 2, stockBoard.turnoverRate);

                break;
            case 7:

                ListCellTextBinder.setGradeOnly(view, stockBoard.open);
                break;
            case 8:

                ListCellTextBinder.setAmountTextB(view, stockBoard.volume);
                break;
            case 9:

                ListCellTextBinder.setAmountTextOnly(view, stockBoard.amount);

                break;
            default:
                break;
        }

    }

    @Override
    public void sortData(List<StockSnapshot> data, final int columnIndex, final int sortType) {

        if (data == null) {
            return;
        }

        // For each column the comparator passes the two values in item order when sortType is 1
        // and swapped otherwise, so any other sortType reverses the order. Column 5 compares date
        // strings, the other columns compare doubles, and columns outside 1 to 9 compare as equal.
        Collections.sort(data, (item1, item2) -> {

            int result = 0;
            if (columnIndex == 1) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.price : item2.price, sortType == 1 ? item2.price : item1.price);
            } else if (columnIndex == 2) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.prevClose : item2.prevClose, sortType == 1 ? item2.prevClose : item1.prevClose);
            } else if (columnIndex == 3) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.high : item2.high, sortType == 1 ? item2.high : item1.high);
            } else if (columnIndex == 4) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.low : item2.low, sortType == 1 ? item2.low : item1.low);
            } else if (columnIndex == 5) {
                result = sortType == 1 ? item1.date.compareTo(item2.date) : item2.date.compareTo(item1.date);
            } else if (columnIndex == 6) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.turnoverRate : item2.turnoverRate, sortType == 1 ? item2.turnoverRate : item1.turnoverRate);

            } else if (columnIndex == 7) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.open : item2.open, sortType == 1 ? item2.open : item1.open);
            } else if (columnIndex == 8) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.volume : item2.volume, sortType == 1 ? item2.volume : item1.volume);
            } else if (columnIndex == 9) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? item1.amount : item2.amount, sortType == 1 ? item2.amount : item1.amount);
            }
            return result;
        });
    }


    @Override
    public void onItemClick(List<StockSnapshot> data, int position) {
        // When the clicked list is longer than mMarketDataList, the position is shifted by the
        // adapter's from-position. For example, 60 rows against 50 with a from-position of 10
        // turns position 15 into index 5.
        int selectedIndex = data.size() > mMarketDataList.size() ? position - mListView.getAdapter().getFromPosition() : position;
        if (mMarketDataList != null && selectedIndex >= 0 && selectedIndex < mMarketDataList.size()) {

            // A signed-out user is sent to login, and the detail page opens only for a signed-in
            // user while the feature switch is on.
            if (!UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
                return;
            }
            if (!FeatureSwitch.isLongTouActive(mActivity))
                return;

            // The refer code depends on the pool name and stays empty for any pool not listed
            // below.
            String  smzsreferCode="";
            if(mPoolName.equals("dongniu_longtouzhusheng") || mPoolName.equals("dongniu_ltzsjk")){//龙头主升
                smzsreferCode="ltmx_ltzs_rxgg";
            }else if(mPoolName.equals("dongniu_longtouerbo")){//龙头二波
                smzsreferCode="ltmx_lteb_rxgg";
            }else if(mPoolName.equals("dongniu_longtoujiyin")){//龙头基因
                smzsreferCode="ltmx_ltjy_rxgg";
            }else if(mPoolName.equals("dongniu_qushilongtou")){//趋势龙头
                smzsreferCode="ltmx_qslt_rxgg";
            }else if(mPoolName.equals("dongniu_zhucelongtou")){//注册龙头
                smzsreferCode="ltmx_zclt_rxgg";
            }

            // The whole list and the selected index are handed over, so the detail page can page
            // through the same stocks.
            MarketNavigator.openStockListWithScene(getContext(), mMarketDataList, selectedIndex, 101, 32, smzsreferCode);
        }
    }

    @Override
    public void onSortDataChanged() {
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Without a callback or with a zero date, nothing is requested and the current rows stay
        // as they are.
        if (mCallback == null || mCallback.getDate() == 0) {
            return;
        }
        if (mHqMonitor == null) {
            mHqMonitor = new UPMarketMonitorAgent(mActivity);
        }
        if (mFPMonitor == null) {
            mFPMonitor = new RequestManager(mActivity, 30000);
        }

        // The loading view appears only for refresh type 4 or while no snapshot is held yet, so
        // later refreshes keep the old rows on screen.
        if (refreshType == 4 || mDataArray.size() == 0) {
            showLoadingView();
        }
        // startDate carries the pool name and endDate carries the sort field; sortKey lists every
        // field the rows need.
        RequestParams requestParams = new RequestParams();
        requestParams.period = mCallback.getDate();
        requestParams.startDate = mPoolName;
        requestParams.sortKey = "sName,fChgRatio,fNowPrice,netBuy,mainRatio,induName,dLiangBi,fTurnoverRate," + "fAmount,flowMarketValue,ltqdType,ztreason";
        requestParams.endDate= getSortField();
        requestParams.descending = isSortType();
        // Drops any earlier quote request under id 0 before a new pool request is sent.
        mHqMonitor.removeItem(0);
        mFPMonitor.fetchHistory(0, requestParams, (response) -> {
            // Responses that arrive after the fragment is detached are dropped, because the
            // handling below touches views and the callback.
            if (!isAdded()) {
                return;
            }
            // Only first-request responses rebuild the list; any other response is ignored here.
            if (response.isFirstRequest()) {

                ResultBundle model = response.getDragonModel();
                if (model != null) {
                    mDataArray.clear();
                    mCallback.showPoolNum(model.modelStats);
                    List<StockSnapshot> items = model.items;
                    if (items != null && !items.isEmpty()) {
                        StockQuoteData subscribeItem = new StockQuoteData();

                        int count = model.items.size();
                        for (int i = 0; i < count; i++) {
                            StockSnapshot item = model.items.get(i);
                            // The same key is rebuilt from each quote's setCode and code below, so
                            // the two must match for a quote to reach its snapshot.
                            mDataArray.put(AddressCache.makeCacheKey(item.market, item.code), item);
                            subscribeItem.addPair(item.market, item.code);
                        }
                        mHqMonitor.fetchCached(0, subscribeItem, (data -> {
                            List<Session2> dataList = data.getBoardList();
                            if (dataList != null) {
                                for (Session2 stockDynaData : dataList) {
                                    if (stockDynaData != null) {
                                        mDataArray.get(AddressCache.makeCacheKey(stockDynaData.setCode, stockDynaData.code)).fillFrom(stockDynaData);
                                    }
                                }
                            }
                            // setDataList runs inside the quote callback, so rows appear only
                            // after quotes have been merged.
                            setDataList(model.items);
                        }));
                    } else {
                        // A model with no items clears the list, while a null model shows the
                        // empty view instead.
                        setDataList(null);
                    }
                } else  {
                    showEmptyView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Both cancels use the same id 0 as startRefreshData; either object may still be null if
        // no refresh ever got past the early return.
        if (mHqMonitor != null) {
            mHqMonitor.removeItem(0);
        }
        if (mFPMonitor != null) {
            mFPMonitor.cancel(0);
        }
    }

    @Override
    public void updateMarketData(StockSnapshot item, Session2 marketData) {
        // Copies the item's market and code into setCode and code, the two fields startRefreshData
        // uses to find a quote's snapshot.
        marketData.setCode = item.market;
        marketData.code = item.code;
    }
}
