/*
 * Shows a sortable list of Route rows for one of two business types, stock (20000) or block
 * (20001), fetched in pages of 20 for a date interval through Messenger.dispatchType74, and
 * renders each column differently per type. initView reads the interval date and market data from
 * the arguments, subscribes to bus events that reload the list, and wires load-more; newInstance
 * must have set mBusiness before that, and the request path needs initView to have set
 * mIntervalDate and mRecyclerViewUtil. startRefreshData, the bus observers and load-more all go
 * through getData, which picks reset or append and calls requestRangeStatsByDate. That method
 * takes its sort level from the current sort column and its start offset from the rows already
 * held. Its callback appends to mRangeStatsDataList, pushes that list to setDataList, and switches
 * the footer and load-more by whether the last page was reached.
 */
package com.velrodor.market.hq.fragment;

import app.quote.api.Route;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UPRecyclerViewUtil;
import com.velrodor.common.util.UPRouterUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import callback.ResultCallback;

import app.market.chip.MarketCodeSets;
import app.market.chip.MarketDataUtils;

import app.user.model.OptionalStock;

import app.util3.ScreenUtils;

import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 波段统计 - 涨跌
 */
public class UPRangeStatsRiseFallFragment<T> extends MarketListBaseFragment<T> {

    /**
     * Set only by newInstance; selects stock or block behaviour, and for any other value getData
     * sends nothing and the view overrides fall to their defaults.
     */
    private int mBusiness = 0;
    public static final int TYPE_MARKET_YP_STOCK = 20000;//个股
    public static final int TYPE_MARKET_YP_BLOCK = 20001;//板块指数
    private int pageIndex = 1;
    private int columnType = 0;
    /**
     * True only when rows are already held and a response brings none; it drives both the footer
     * and whether load-more stays enabled.
     */
    private boolean isLastPage;
    private boolean mAutoRefresh;
    private Bundle bundle;
    private ResultCallback<Object> mItemCallback;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Capped row count used by getTotalNum when not loading by page; the two shorter factories
     * pass 30.
     */
    private int mRequestNumber;
    /**
     * Read from the "otherRiseFallReq" argument; bus updates copy the start and end dates into
     * this same object, and while it is null no request is sent.
     */
    private IntervalDate mIntervalDate;
    /**
     * Rows accumulated across pages and handed to setDataList; its size is the start offset of the
     * next appended page, and reset responses clear it.
     */
    private List<Route> mRangeStatsDataList;
    /**
     * While true, action 1 requests are skipped; reqFailed sets it back to false so a later action
     * 1 retries.
     */
    private boolean mRangeStatsDataListSuccess;
    private UPRecyclerViewUtil mRecyclerViewUtil;

    /*** 板块指数排序因子 ***/
    private int getBlockOrderBy(int sortColInx) {
        // Maps a block sort column to the level sent with the request: columns 2 to 8 each have
        // their own value and any other index falls to 522, e.g. the default block column 2 gives
        // 525.
        int orderby = -1;
        if (sortColInx == 2) {
            orderby = 525;
        } else if (sortColInx == 3) {
            orderby = 523;
        } else if (sortColInx == 4) {
            orderby = 524;
        } else if (sortColInx == 5) {
            orderby = 526;
        } else if (sortColInx == 6) {
            orderby = 527;
        } else if (sortColInx == 7) {
            orderby = 529;
        } else if (sortColInx == 8) {
            orderby = 530;
        } else {
            orderby = 522;
        }
        return orderby;
    }

    /*** 个股排序因子 ***/
    private int getStockOrderBy(int sortColInx) {
        // Same mapping as the block table with columns shifted by one, since stock has the extra
        // label column 2: stock 3 to 7 match block 2 to 6, stock 9 and 10 match block 7 and 8, and
        // stock column 8 alone gives 528.
        int orderby = -1;
        if (sortColInx == 3) {
            orderby = 525;
        } else if (sortColInx == 4) {
            orderby = 523;
        } else if (sortColInx == 5) {
            orderby = 524;
        } else if (sortColInx == 6) {
            orderby = 526;
        } else if (sortColInx == 7) {
            orderby = 527;
        } else if (sortColInx == 8) {
            orderby = 528;
        } else if (sortColInx == 9) {
            orderby = 529;
        } else if (sortColInx == 10) {
            orderby = 530;
        } else {
            orderby = 522;
        }
        return orderby;
    }

    private int getSetCodeByBusiness(int business) {
        int minKind;
        if (business == 108) {
            minKind = 39;
        } else if (business == 109) {
            minKind = 48;
        } else {
            minKind = 0;
        }
        return minKind;
    }

    /**
     * Created once in initView; before that setFootView has nothing to add or remove.
     */
    private View mFootView;

    private View initFootView() {
        // Inflated without a parent, so the full-width, footer-height RecyclerView params are set
        // explicitly below.
        mFootView = getLayoutInflater().inflate(MarketLayoutIds.footLayout, null);
        int height = getResources().getDimensionPixelOffset(SecondaryResIds.footerHeight);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mFootView.setLayoutParams(lp);
        return mFootView;
    }

    /**
     * Shows the footer when true (the last page was reached) and removes it otherwise; does
     * nothing until the list and its adapter exist.
     */
    public void setFootView(boolean isFoot) {
        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }
        if (mFootView != null) {
            if (isFoot) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull UPRefreshLayout refreshLayout) {

    }

    public void setNestedScrollingEnabled(boolean isScrolling) {
        if (mListView != null && mListView.getListView() != null) {
            mListView.getListView().setNestedScrollingEnabled(isScrolling);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View layout) {
        // super.initView must run first because mListView, used for mRecyclerViewUtil below, comes
        // from the base class.
        super.initView(layout);
        initFootView();
        bundle = getArguments();
        // Pull-to-refresh is off; reloads come from bus events, network recovery and load-more
        // instead.
        setEnablePullToRefresh(false);
        if (bundle != null) {
            mIntervalDate = (IntervalDate) bundle.getSerializable("otherRiseFallReq");
            Session2 data = bundle.getParcelable("marketData");
            setData(data);

            // Registered only when arguments exist; it overwrites name, code and setCode on the
            // existing mData in place and reloads with action 2, which resets to the first page.
            UPLiveDataBus.getInstance().with(UPLiveDataBus.KEY_MARKET_DATA, Session2.class).observe(this, session -> {
                mData.name = session.name;
                mData.code = session.code;
                mData.setCode = session.setCode;
                startRefreshData(2);
            });
        }

        UPLiveDataBus.getInstance().with("IntervalDate", IntervalDate.class).observe(this, intervalDate -> {
            // Events are ignored until the fragment has started and while either date object is
            // null; only the two dates are copied before the action 2 reload.
            if (mIsStarted && intervalDate != null && mIntervalDate != null) {
                mIntervalDate.startDate = intervalDate.startDate;
                mIntervalDate.endDate = intervalDate.endDate;
                if (mBusiness == TYPE_MARKET_YP_STOCK || mBusiness == TYPE_MARKET_YP_BLOCK) {
                    startRefreshData(2);
                }
            }
        });
        mRecyclerViewUtil = new UPRecyclerViewUtil(mListView.getListView(), ScreenUtils.dpToPx(50));
        // Load-more disables itself first so no second page request fires while one is in flight;
        // the response re-enables it unless the last page was reached, and action 4 appends rather
        // than resets.
        mRecyclerViewUtil.setOnLoadMoreListener(() -> {
            mRecyclerViewUtil.setLoadMoreEnabled(false);
            getData(4);
        });
    }

    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business) {
        // Defaults: 30 rows requested, not loaded by page, auto refresh on.
        return newInstance(business, 30, false, true);
    }

    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business, Bundle bundle) {
        // Same defaults plus arguments, which initView reads for the interval date and the market
        // data.
        UPRangeStatsRiseFallFragment<T> f = newInstance(business, 30, false, true);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Writes the configuration straight into the new instance's fields; mLoadByPage belongs to the
     * base class.
     */
    public static <T> UPRangeStatsRiseFallFragment<T> newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        UPRangeStatsRiseFallFragment<T> f = new UPRangeStatsRiseFallFragment<>();
        f.mBusiness = business;
        f.mLoadByPage = loadByPage;
        f.mRequestNumber = requestNumber;
        f.mAutoRefresh = autoRefresh;
        return f;
    }

    @Override
    public int itemHeight() {
        return getResources().getDimensionPixelOffset(SecondaryResIds.listItemHeight);
    }

    @Override
    public void updateView(View convertView, int column, T value) {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            if (value instanceof Route) {
                Route entity = (Route) value;
                updateRangeStatsIndexView((TextView) convertView, column, entity);
            }
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            if (value instanceof Route) {
                Route entity = (Route) value;
                updateRangeStatsBlockView((TextView) convertView, column, entity);
            }
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView(getString(MarketStringRes.empty));
    }

    @Override
    public void requestScrollData(int type) {
        super.requestScrollData(type);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            return 3;
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            return 2;
        }
        return super.getDefaultSortColumnIndex();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Action 1 sends a request only while the success flag is false.
        if (isAdded()) getData(1);
    }

    //区间统计 成员指数
    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, T value) {
        if ((mBusiness == TYPE_MARKET_YP_STOCK || mBusiness == TYPE_MARKET_YP_BLOCK) &&
                (value instanceof Route)) {
            Route entity = (Route) value;
            // The name view gets entity.name and the code view gets entity.code; the code view is
            // then hidden.
            mActivity.setTextView(nameView, entity.name, "--");
            mActivity.setTextView(codeView, entity.code, "--");
            mActivity.setVisibility(false, codeView, tagView);
        }
        // With getFixedView below returning this same layout, the branch runs on every call and
        // shrinks the name's text size to what adjustLabelWidth computes from the current size and
        // text.
        if (getFixedView() == MarketLayoutIds.fixedView) {
            float size = nameView.getTextSize();
            String text = nameView.getText().toString();
            float textSize = MarketDataUtils.adjustLabelWidth(size, text);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public boolean enableSort(int colIndex) {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            return colIndex != 0 && colIndex != 2;
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            return colIndex != 0;
        }
        return true;
    }

    @Override
    public void onClickSortColumn(int oldColIndex, int newColIndex) {

    }

    @Override
    public void onItemClick(List<T> entities, int position) {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            Route dataInfo = (Route) entities.get(position);
            UPRouterUtil.openSingleStockQuick(mActivity, dataInfo.kind, dataInfo.code);
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            Route dataInfo = (Route) entities.get(position);
            UPRouterUtil.openSingleStockQuick(mActivity, dataInfo.kind, dataInfo.code);
        }
    }

    @Override
    public void updateFixedIconView(ImageView convertView, T value) {

    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void sortData(List<T> entities, int sortType, int colIndex) {
    }

    /**
     * 获取排序后的数据
     */
    private void getData(int action) {
        if (mBusiness == TYPE_MARKET_YP_STOCK || mBusiness == TYPE_MARKET_YP_BLOCK) {
            if (mRangeStatsDataListSuccess && action == 1) {
                return;
            }
            if (!mRangeStatsDataListSuccess || action == 2 || action == 4) {
                requestRangeStatsByDate(action == 4 ? false : true, mSortType);
            }
        }
    }

    /**
     * 区间统计
     */
    private void requestRangeStatsByDate(boolean isReset, int sortType) {
        // The list is created before the interval check, so it exists even when no request is
        // sent.
        if (mRangeStatsDataList == null) {
            mRangeStatsDataList = new ArrayList<>();
        }
        if (mIntervalDate == null) {
            return;
        }
        // The block request uses this default object, while stock replaces it with one keyed by
        // mData's setCode and code.
        StockQuoteData stockQuoteData = new StockQuoteData();
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            // Gear starts at 1 and becomes 2 when the category passes isCode6To8.
            stockQuoteData.setGear(1);
            if (StatusCodes.isCode6To8(mData.category)) {
                stockQuoteData.setGear(2);
            }
            stockQuoteData.setLevel(getStockOrderBy(mSortColumnIndex));
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            stockQuoteData.setGear(2);
            stockQuoteData.setLevel(getBlockOrderBy(mSortColumnIndex));
        }
        // A reset or empty list starts at 0; otherwise the start is the held row count, e.g. 40
        // held rows request from 40.
        stockQuoteData.setStartNo(isReset || !AndroidUtils.isNotEmpty(mRangeStatsDataList) ? 0 : mRangeStatsDataList.size());
        stockQuoteData.setCode(1);
        stockQuoteData.setMode(sortType);
        // Pages are 20 rows, so after a first page of 20 the next load-more starts at 20, then at
        // 40.
        stockQuoteData.setWantNum(20);
        stockQuoteData.setStart(mIntervalDate.getIntStartDate());
        stockQuoteData.setEnd(mIntervalDate.getIntEndDate());
        stockQuoteData.setVersion(MarketSettings.getXrxdValue(getContext()));
        Messenger.dispatchType74(mActivity, stockQuoteData, result -> {

            // The response can arrive after the fragment is detached, so it is dropped then rather
            // than touching views or resources.
            if (!isAdded()) {
                return;
            }

            if (result.isDefaultMode()) {
                // Clearing before adding means a reset with an empty response leaves the list
                // empty, which reaches reqFailed(true) below.
                if (isReset) {
                    mRangeStatsDataList.clear();
                }
                if (AndroidUtils.isNotEmpty(result.getQuoteList())) {
                    mRangeStatsDataList.addAll(result.getQuoteList());
                    setDataList((List<T>) mRangeStatsDataList, 0, mRangeStatsDataList.size(), true);
                } else if (AndroidUtils.isEmpty(mRangeStatsDataList)) {
                    reqFailed(true);
                }
                isLastPage = false;
                // An empty first page is not counted as the last page; e.g. 40 rows held and a
                // load-more returning none sets it, shows the footer and disables load-more.
                if (AndroidUtils.isNotEmpty(mRangeStatsDataList) && AndroidUtils.isEmpty(result.getQuoteList())) {
                    isLastPage = true;
                }
                setFootView(isLastPage);
                mRecyclerViewUtil.setLoadMoreEnabled(!isLastPage);
                return;
            }
            // A non-default mode result is reported through reqFailed with false.
            reqFailed(false);
        });
    }

    /**
     * Clears the success flag for the two business types and pushes a null list, with the given
     * flag, to setDataList.
     */
    private void reqFailed(boolean isDefaultMode) {
        if (mBusiness == TYPE_MARKET_YP_STOCK || mBusiness == TYPE_MARKET_YP_BLOCK) {
            mRangeStatsDataListSuccess = false;
        }
        setDataList(null, 0, 0, isDefaultMode);
    }


    /**
     * 个股
     */
    private void updateRangeStatsIndexView(TextView convertView, int column, Route entity) {
        // Stock columns: column 0 is drawn by updateFixedView, so rendering starts at column 1 and
        // unknown columns are left as they are.
        double value;
        String strValue = "--";
        switch (column) {
            case 1:
                // lat is scaled by 100 before percent formatting, e.g. 0.0123 becomes 1.23.
                value = entity.lat * 100;
                ChangeFormatUtil.setPercentText(convertView, value, "--");
                break;
            case 2:
                int resId = 0;
                final Route dataInfo = entity;
                // The listener is cleared first so a reused view does not keep the callback from
                // an earlier row when this row has no hops.
                convertView.setOnClickListener(null);
                if (AndroidUtils.isNotEmpty(entity.hops)) {
                    // Only the first hop's label is shown; with an arrow icon and a click that
                    // hands the row to mItemCallback when that callback is set.
                    strValue = entity.hops.get(0).label;
                    resId = TertiaryResIds.arrowIcon;
                    convertView.setOnClickListener(v -> {
                        if (mItemCallback != null) {
                            mItemCallback.onResult(dataInfo);
                        }
                    });
                }
                convertView.setText(strValue);
                convertView.setTextColor(AndroidUtils.getColor(ColorRes2.textHighlight));
                convertView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                convertView.setCompoundDrawablePadding(ScreenUtils.dpToPx(3));
                break;
            case 3:
                ChangeFormatUtil.setNumberText(convertView, entity.speed, 2, "--");
                break;
            case 4:
                ChangeFormatUtil.setNumberText(convertView, entity.lon, 2, "--");
                break;
            case 5:
                double alt = entity.alt;
                // The sign is forced to non-positive: 3.5 is shown as -3.5 and -2 stays -2.
                if (alt > 0) {
                    alt = -alt;
                }
                ChangeFormatUtil.setNumberText(convertView, alt, 2, "--");
                break;
            case 6:
                strValue = ChangeFormatUtil.format(entity.heading, 2, "--");
                convertView.setText(strValue);
                break;
            case 7:
                strValue = ChangeFormatUtil.format(entity.distance, 2, "--");
                convertView.setText(strValue);
                break;
            case 8:
                // eta is scaled by 100 like lat before percent formatting.
                strValue = ChangeFormatUtil.formatPercent(entity.eta * 100, "--");
                convertView.setText(strValue);
                break;
            case 9:
                strValue = String.valueOf(entity.stopIndex);
                convertView.setText(strValue);
                break;
            case 10:
                strValue = String.valueOf(entity.legIndex);
                convertView.setText(strValue);
                break;
            default:
                break;
        }
    }


    /**
     * 板块
     */
    private void updateRangeStatsBlockView(TextView convertView, int column, Route entity) {
        // Block columns follow the stock layout without the hop label and eta columns, so from
        // column 2 on each index is one lower, e.g. speed sits at 2 instead of 3.
        switch (column) {
            case 1:
                double value = entity.lat * 100;
                ChangeFormatUtil.setPercentText(convertView, value, "--");
                break;
            case 2:
                ChangeFormatUtil.setNumberText(convertView, entity.speed, 2, "--");
                break;
            case 3:
                ChangeFormatUtil.setNumberText(convertView, entity.lon, 2, "--");
                break;
            case 4:
                double alt = entity.alt;
                if (alt > 0) {
                    alt = -alt;
                }
                ChangeFormatUtil.setNumberText(convertView, alt, 2, "--");
                break;
            case 5:
                String strValue = ChangeFormatUtil.format(entity.heading, 2, "--");
                convertView.setText(strValue);
                break;
            case 6:
                strValue = ChangeFormatUtil.format(entity.distance, 2, "--");
                convertView.setText(strValue);
                break;
            case 7:
                convertView.setText(String.valueOf(entity.stopIndex));
                break;
            case 8:
                convertView.setText(String.valueOf(entity.legIndex));
                break;
            default:
                break;
        }
    }

    @Override
    public int getFixedView() {
        return MarketLayoutIds.fixedView;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // The 25% starting width is replaced below once the factor for the column is known.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * 0.25), ViewGroup
                .LayoutParams.MATCH_PARENT);
        // Columns past 3 use 0.3; with the mask enabled each factor is divided by 1.18, e.g. 0.3
        // on a 1080px screen gives 324px, or 274px when masked.
        float factor = 0.3f;
        switch (position) {
            case 0:
                factor = 0.27f;
                break;
            case 1:
                factor = 0.24f;
                break;
            case 2:
                factor = 0.24f;
                if (mBusiness == TYPE_MARKET_YP_STOCK) {
                    factor = 0.26f;
                }
                break;
            case 3:
                factor = 0.24f;
                break;
        }
        if (isMaskEnable()) {
            factor /= 1.18f;
        }
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * factor);
        return params;
    }

    @Override
    public String[] getListTitles() {
        if (mBusiness == TYPE_MARKET_YP_STOCK) {
            return getResources().getStringArray(PrimaryResIds.stockTitles);
        } else if (mBusiness == TYPE_MARKET_YP_BLOCK) {
            return getResources().getStringArray(PrimaryResIds.blockTitles);
        }
        return getResources().getStringArray(PrimaryResIds.defaultTitles);
    }

    private int getTotalNum(int totalNum) {
        // When not loading by page the count is capped, e.g. 45 with mRequestNumber 30 gives 30.
        return mLoadByPage ? totalNum : Math.min(totalNum, mRequestNumber);
    }

    public void setCallback(ResultCallback<Object> callback) {
        this.mItemCallback = callback;
    }

    private List<OptionalStock> optionalList;
    boolean reqSuccess = true;

    public void setTargetList(List<OptionalStock> targetList, boolean isShow) {
        // isShow is kept in reqSuccess and is also the flag passed to setDataList when the target
        // list is empty; the refresh that follows uses action 0.
        reqSuccess = isShow;
        this.optionalList = targetList;
        if (AndroidUtils.isEmpty(targetList)) {
            setDataList(null, 0, 0, isShow);
        }
        startRefreshData(0);
    }

    @Override
    public void startRefreshData(int action) {
        getData(action);
    }

    @Override
    public boolean isMaskEnable() {
        // True when mBusiness falls in any of the six MarketCodeSets groups; getTitleLayoutParams
        // narrows columns when it is.
        return MarketCodeSets.isGroupD(mBusiness) || MarketCodeSets.isGroupB(mBusiness) ||
                MarketCodeSets.isGroupE(mBusiness) || MarketCodeSets.isGroupF(mBusiness) ||
                MarketCodeSets.isGroupG(mBusiness) || MarketCodeSets.isGroupA(mBusiness);
    }

    @Override
    public void stopRefreshData() {
        // Removes item 0 from the monitor only when one is held.
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }
}
