/*
 * Shows one stock pool as a fixed-column, sortable quote list. startRefreshData requests the
 * pool's stocks for the date from mCallback through Messenger.dispatchType79. For a non-empty
 * default-mode reply, it fetches quote rows for every stock through mHqMonitor, stores them in
 * mDataArray and passes the pool list to setDataList. Sorting, name cells and data cells all look
 * a Snapshot up in mDataArray by its count and name. A stock with no fetched row shows dashes,
 * leaves its cells unchanged and sorts last.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import app.hq.request.AddressCache;
import app.market.chip.MarketNavigator;
import app.optional.OptionalDataGateway;
import app.quote.api.Snapshot;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.config.UPStockPoolConfig;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import dragon.callback.DragonModelListener;

import java.util.Collections;
import java.util.List;

import user.UserManager;

import resources.ArrayRes;
import app.res.ColorRes2;
import resources.LayoutRes2;

public class MarketStockUPPoolListFragment extends DGFixedColumnBaseFragment<Snapshot> {

    private String mPoolName, mPoolId;
    public DragonModelListener mCallback;
    private UPMarketMonitorAgent mHqMonitor;
    /**
     * Quote rows keyed by AddressCache.makeCacheKey(setCode, code). A Snapshot finds its row with
     * makeCacheKey(count, name); this matches because each fetch queries exactly those count and
     * name pairs.
     */
    private final SparseArray<Session2> mDataArray = new SparseArray<>();

    public static final int REFRESH_REASON_DATE_CHANGED = 1000;

    /**
     * Fields are set directly rather than through arguments. mPoolId must be a digit string for
     * startRefreshData to request anything, and mCallback supplies the query date.
     */
    public static MarketStockUPPoolListFragment newInstance(UPStockPoolConfig poolConfig, DragonModelListener callback) {
        MarketStockUPPoolListFragment fragment = new MarketStockUPPoolListFragment();
        fragment.mPoolName = poolConfig.poolName;
        fragment.mPoolId = poolConfig.poolId;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public boolean enableSort(int pos) {
        // Column 0 and column 10 cannot be sorted. For example, pos 3 returns true and is sorted
        // by riseSpeed.
        return pos > 0 && pos != 10;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.up_pool_list_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Width is a fraction of the screen width: 0.28 for column 1 and 0.364 for every other
        // column, so the position 0 branch keeps the default. On a 1080 px screen column 1 gets
        // (int) 302.4 = 302 px and column 2 gets 393 px.
        float weight = 0.364f;
        if (position == 1) {
            weight = 0.28f;
        } else if (position == 0) {
            weight = 0.364f;
        }
        // With the mask enabled each fraction is divided by 1.18, so column 1 on the same screen
        // becomes 0.28 / 1.18 * 1080, truncated to 256 px.
        if (isMaskEnable()) {
            weight /= 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mListView.setNeedItemDecoration(true);
        mListView.setTitleViewBackgroundResource(ColorIds.list_title_background);
        mListView.setTitleViewHeight(getResources().getDimensionPixelSize(DimenRes2.list_title_height));
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public boolean isSupportStockDetail() {
        return false;
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes2.market_list_footer, parent, false);
    }

    @Override
    public View onCreateTitleView(int position, String title) {
        View view = super.onCreateTitleView(position, title);
        // Only the first title is aligned to the start with 15 dp of left padding; the other
        // titles keep the base fragment's view.
        if (position == 0) {
            TextView tv = (TextView) view;
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tv.setPadding(ScreenUtils.dpToPx(15f), 0, 0, 0);
        }
        return view;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int type) {
        TextView view;
        // Type 5 skips the base cell and inflates list_cell_text_view with the transfer text
        // color. Type 6 keeps the base cell and only changes its text color below.
        if (type == 5) {
            view = (TextView) LayoutInflater.from(context).inflate(LayoutIds.list_cell_text_view, parent, false);
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.transfer_text_color));
        } else {
            view = (TextView) super.onCreateView(context, parent, type);
        }
        if (type == 6) {
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.active_text_color));
        }
        return view;
    }

    @Override
    public void onItemClick(List<Snapshot> list, int position) {
        // 列表含有额外的行时，换算为行情数据的下标
        int actualPosition = list.size() > this.mMarketDataList.size() ? position - mListView.getAdapter().getFromPosition() : position;
        // When the shown list is longer than mMarketDataList, the tap is shifted back by the
        // adapter's from-position: with a from-position of 2, tapping row 5 opens index 3.
        // Out-of-range indices are ignored, and a user who is not logged in gets the login page
        // instead.
        if (mMarketDataList != null && actualPosition >= 0 && actualPosition < mMarketDataList.size()) {
            if (!UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
                return;
            }
            MarketNavigator.openStockList(getContext(), mMarketDataList, actualPosition);
        }
    }

    @Override
    public void onSortDataChanged() {
    }


    @Override
    public void setEnablePullToRefresh(boolean isEnable) {
        // Whatever the caller passes, false is forwarded, so pull to refresh stays off.
        super.setEnablePullToRefresh(false);
    }

    @Override
    public void sortData(List<Snapshot> list, final int type, final int sortDir) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (lValue, rValue) -> {
            Session2 l = mDataArray.get(AddressCache.makeCacheKey(lValue.count, lValue.name));
            Session2 r = mDataArray.get(AddressCache.makeCacheKey(rValue.count, rValue.name));
            // Stocks without a fetched row go after those with one in either direction, and keep
            // their order among themselves.
            if (l == null && r == null) {
                return 0;
            } else if (l == null) {
                return 1;
            } else if (r == null) {
                return -1;
            }
            int result = 0;
            // type is the column index that updateView fills. A sortDir of 1 compares left against
            // right; any other value swaps the operands and reverses the order.
            if (type == 1) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.nowPrice : r.nowPrice, sortDir == 1 ? r.nowPrice : l.nowPrice);
            } else if (type == 2) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.changeRatio : r.changeRatio, sortDir == 1 ? r.changeRatio : l.changeRatio);
            } else if (type == 3) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.riseSpeed : r.riseSpeed, sortDir == 1 ? r.riseSpeed : l.riseSpeed);
            } else if (type == 4) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.fiveMinChangeRatio : r.fiveMinChangeRatio, sortDir == 1 ? r.fiveMinChangeRatio : l.fiveMinChangeRatio);
            } else if (type == 5) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.transferValue : r.transferValue, sortDir == 1 ? r.transferValue : l.transferValue);
            } else if (type == 6) {
                result = DoubleUtils.compareDoubles(sortDir == 1 ? l.activeDegree : r.activeDegree, sortDir == 1 ? r.activeDegree : l.activeDegree);
            } else if (type == 7) {
                // A missing orderData counts as 0, the same value updateView shows for it.
                double ocl = l.orderData == null ? 0 : l.orderData.successRate;
                double ocr = r.orderData == null ? 0 : r.orderData.successRate;
                result = sortDir == 1 ? DoubleUtils.compareDoubles(ocl, ocr) : DoubleUtils.compareDoubles(ocr, ocl);
            } else if (type == 8) {
                double l1 = l.orderData == null ? 0 : l.orderData.buyAmount;
                double r1 = r.orderData == null ? 0 : r.orderData.buyAmount;
                result = sortDir == 1 ? DoubleUtils.compareDoubles(l1, r1) : DoubleUtils.compareDoubles(r1, l1);
            } else if (type == 9) {
                double l1 = l.enhanceRatio;
                double r1 = r.enhanceRatio;
                result = sortDir == 1 ? DoubleUtils.compareDoubles(l1, r1) : DoubleUtils.compareDoubles(r1, l1);
            }
            // Types without a branch, such as 0 or 10, return 0. Collections.sort is stable, so
            // those rows keep their current order.
            return result;
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void startRefreshData(int reason) {
        // The pool id is parsed with Integer.parseInt below, so an empty id or one like "12a"
        // skips the request.
        if (TextUtils.isEmpty(mPoolId) || !TextUtils.isDigitsOnly(mPoolId)) {
            return;
        }
        // The monitor is created on first use and then reused. Removing item 0 first drops the
        // request the previous refresh registered under that id.
        if (mHqMonitor == null) {
            mHqMonitor = new UPMarketMonitorAgent(mActivity);
        }
        mHqMonitor.removeItem(0);

        // Only reason 4 shows the loading view; other reasons update the list in place.
        if (reason == 4) {
            showLoadingView();
        }
        final StockQuoteData stockQuoteData = new StockQuoteData();
        // The pool id is the sort key, and start and end are both the callback's date, so the
        // request covers that one date.
        stockQuoteData.setSortKey(Integer.parseInt(mPoolId));
        stockQuoteData.setStart(mCallback.getDate());
        stockQuoteData.setEnd(mCallback.getDate());
        Messenger.dispatchType79(getContext(), stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // The reply may arrive after the fragment is removed, so it is dropped then.
                if (!isAdded()) {
                    return;
                }
                final List<Snapshot> list = result.getNoticeList();
                // A reply that is not in default mode, or whose list is null or empty, shows the
                // empty view.
                if (result.isDefaultMode() && list != null && !list.isEmpty()) {
                    StockQuoteData queryData = new StockQuoteData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Snapshot snapshot = list.get(i);
                        queryData.addPair(snapshot.count, snapshot.name);
                    }
                    // The pool list reaches setDataList only once quotes arrive, so rows can be
                    // drawn with prices. showRecycleView below runs right away, before this
                    // callback.
                    mHqMonitor.fetchCached(0, queryData, result1 -> {
                        final List<Session2> indicatorList = result1.getBoardList();
                        if (indicatorList != null) {
                            for (Session2 item : indicatorList) {
                                if (item != null) {
                                    // Null rows are skipped. A stock returned twice keeps its last
                                    // row.
                                    mDataArray.put(AddressCache.makeCacheKey(item.setCode, item.code), item);
                                }
                            }
                        }
                        setDataList(list);
                    });
                    showRecycleView();
                } else {
                    showEmptyView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        if (mHqMonitor != null) {
            mHqMonitor.removeItem(0);
        }
    }

    @Override
    protected void updateStockTag(TextView tagView, int[] tagArray) {
        final String tag = ChangeFormatUtil.getTagText(getContext(), tagArray);
        // An empty tag text hides the view; otherwise text, color and background all come from the
        // same tagArray.
        if (TextUtils.isEmpty(tag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
            tagView.setTextColor(ChangeFormatUtil.getTagColor(getContext(), tagArray));
            tagView.setBackgroundResource(ChangeFormatUtil.getTagBackground(tagArray));
        }
    }

    @Override
    public void updateFixedView(TextView nameTV, TextView codeTV, TextView extraTV, Snapshot data) {
        Session2 updateData = mDataArray.get(AddressCache.makeCacheKey(data.count, data.name));
        if (updateData == null) {
            nameTV.setText("--");
            codeTV.setText("--");
        } else {
            nameTV.setText(updateData.name);
            codeTV.setText(updateData.code);
            // Stocks found by OptionalDataGateway.hasPosition get a separate name color, checked
            // on every bind.
            boolean isOptional = OptionalDataGateway.hasPosition(mActivity, updateData.setCode, updateData.code);
            if (isOptional) {
                nameTV.setTextColor(mActivity.getResources().getColor(ColorRes2.optional_stock_name_color));
            } else {
                nameTV.setTextColor(mActivity.getResources().getColor(ColorRes2.stock_name_color));
            }
        }
    }

    @Override
    public void updateMarketData(Snapshot historyData, Session2 updateData) {
        // Copies the Snapshot's count and name into the row's setCode and code, the two parts of
        // the mDataArray key.
        updateData.setCode = historyData.count;
        updateData.code = historyData.name;
    }

    @Override
    public void updateView(TextView view, int position, Snapshot marketData) {
        Session2 quote = mDataArray.get(AddressCache.makeCacheKey(marketData.count, marketData.name));
        if (quote == null) {
            return;
        }

        // Columns 1 to 10 each bind one Session2 field, and column 0 is drawn by updateFixedView.
        // orderData fields fall back to 0 when orderData is null.
        switch (position) {
            case 1:
                ListCellTextBinder.setPriceAndColor(getContext(), view, quote.nowPrice, quote.precision, quote.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioText(mActivity, view, quote.changeRatio, quote.change, quote.refPrice);
                break;
            case 3:
                ListCellTextBinder.setChangeTextAndColor(getContext(), view, quote.riseSpeed, quote.change, quote.riseSpeed);
                break;
            case 4:
                ListCellTextBinder.setGradeAndColor(getContext(), view, quote.fiveMinChangeRatio, quote.fiveMinChangeRatio);
                break;
            case 5:
                ListCellTextBinder.setPlainAmount(view, quote.transferValue);
                break;
            case 6:
                ListCellTextBinder.setPlainAmount(view, quote.activeDegree);
                break;
            case 7:
                ListCellTextBinder.setUnsignedRatio(getContext(), view, quote.orderData == null ? 0 : quote.orderData.successRate);
                break;
            case 8:
                ListCellTextBinder.setAmountAndColor(getContext(), view, quote.orderData == null ? 0 : quote.orderData.buyAmount);
                break;
            case 9:
                ListCellTextBinder.setGradeOnly(view, quote.enhanceRatio);
                break;
            case 10:
                ListCellTextBinder.setTitleText(getContext(), view, quote.extendInfo);
                break;
            default:
                break;
        }
    }
}
