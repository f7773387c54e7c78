/*
 * Shows one pool of stocks for a trade date as a sortable table whose columns, widths, titles and
 * sort rules come from GarlazoStockUtil by stock type. startRefreshData fetches the pool, hands
 * its per-type counts to the PoolNumListener, fills the code-to-name map and sets the rows, and a
 * non-empty result starts live quotes. startHqMonitor quotes every row once, writes prices back
 * into the row objects, then narrows its subscription to the rows on screen. Scrolling stops
 * quotes and settling restarts them.
 */
package com.velrodor.market.hq.garlazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.SimpleColorFilter;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.QtAst.FZDStockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fupandata.GarlaZoArg;
import app.market.data.RequestManager;
import app.market.data.RequestParams;
import app.market.chip.MarketNavigator;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.quote.api.BaseConfig;
import app.util3.ScreenUtils;

/**
 * 复盘页面板股票列表Fragment。
 */
public class MarketGarlaZoPoolListFragment extends DGFixedColumnBaseFragment<FZDStockInfo> {
    /**
     * Created on first use; its subscription id 0 is replaced on each restart.
     */
    @Nullable
    private UPMarketMonitorAgent mHqMonitor;
    @Nullable
    private RequestManager mMonitor;

    /**
     * Read only when a fetch starts, so changes need updateRefreshData to take effect.
     */
    private int tradeDate;
    private GarlaZoArg mFPArg;
    /**
     * Picks columns, widths, titles and sort rules through GarlazoStockUtil, and is sent as the
     * pageSize field of each fetch.
     */
    private int mStockType;
    private PoolNumListener mListener;

    /**
     * Null until the first response; keeps its old value if reading the new one throws.
     */
    private Map<String, String> sCodeNameMap;

    @NonNull
    public static MarketGarlaZoPoolListFragment newInstance(int date, @NonNull GarlaZoArg fpArg, int stockType, PoolNumListener listener) {
        MarketGarlaZoPoolListFragment fragment = new MarketGarlaZoPoolListFragment();
        fragment.tradeDate = date;
        fragment.mStockType = stockType;
        fragment.mFPArg = fpArg;
        fragment.mListener = listener;
        return fragment;
    }

    public int getStockType() {
        return mStockType;
    }

    /**
     * A column is sortable exactly when GarlazoStockUtil reports it shown for this stock type.
     */
    @Override
    public boolean enableSort(int position) {
        return GarlazoStockUtil.isColumnShown(mStockType, position);
    }

    /**
     * Width is the weight's share of screen width, shrunk by 1.18 with the mask on: weight 0.25 on
     * 1080 px gives 270, or 228 with the mask after the int cast.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        float layoutWeight = GarlazoStockUtil.getColumnWeight(mStockType, position);
        if (isMaskEnable()) {
            layoutWeight /= 1.18f;
        }
        int width = (int) (layoutWeight * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    /**
     * Switches text, colour and both tinted arrows between expanded and collapsed looks by whether
     * the bottom view is visible.
     */
    @Override
    protected void updateFirstTitleView(TextView titleView) {
        Drawable leftDrawable;
        Drawable rightDrawable;
        if (mListView.isBottomViewVisible()) {
            titleView.setText(StringIds.title_expanded);
            titleView.setTextColor(getResources().getColor(ColorIds.title_expanded_text));

            leftDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.left_arrow_expanded);
            rightDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.right_arrow_expanded);

            leftDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.arrow_expanded_tint)));
            rightDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.arrow_expanded_tint)));
        } else {
            titleView.setText(StringIds.title_collapsed);
            titleView.setTextColor(getResources().getColor(ColorIds.title_collapsed_text));

            leftDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.left_arrow_collapsed);
            rightDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.right_arrow_collapsed);

            leftDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.arrow_collapsed_tint)));
            rightDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.arrow_collapsed_tint)));
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so each arrow gets its
        // minimum size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable
                .getMinimumHeight());
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable
                .getMinimumHeight());
        titleView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);

        titleView.setPadding(getResources().getDimensionPixelSize(DimenRes2.first_title_padding_left), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(MarketLayoutIds.pool_list_bottom_view, parent, false);
    }

    /**
     * A null row shows dashes; otherwise the name takes the position_stock_name colour when
     * OptionalDataGateway reports a position for its market and code.
     */
    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView extraView, FZDStockInfo info) {
        if (info == null) {
            nameView.setText("--");
            codeView.setText("--");
            return;
        }
        if (OptionalDataGateway.hasPosition(mActivity, info.iMarket, info.sCode)) {
            nameView.setTextColor(mActivity.getResources().getColor(ColorRes2.position_stock_name));
        } else {
            nameView.setTextColor(mActivity.getResources().getColor(ColorRes2.stock_name));
        }
        // A code absent from the map yields null name text.
        nameView.setText(sCodeNameMap.get(info.sCode));
        codeView.setText(info.sCode);
    }

    @Override
    public void updateView(TextView textView, int dataIndex, FZDStockInfo data) {
        GarlazoStockUtil.bindColumnText(mActivity, mStockType, textView, dataIndex, data);
    }

    /**
     * Recycled views need both branches to reset text and listener: an empty reason shows a
     * placeholder and drops the click, a present one opens the full reason in a dialog.
     */
    @Override
    public void onBindBottomView(View bottomView, FZDStockInfo data, int position) {
        TextView reasonView = bottomView.findViewById(MarketViewIds.reason_text);
        if (TextUtils.isEmpty(data.strStockZTReason)) {
            reasonView.setText("暂无分析");
            reasonView.setOnClickListener(null);
            reasonView.setClickable(false);
        } else {
            reasonView.setText(data.strStockZTReason);
            reasonView.setOnClickListener(v -> new UPReasonDialog(data.strStockZTReason).show(getChildFragmentManager()));
        }
    }

    /**
     * If the adapter holds more rows than mMarketDataList, its from-position maps the tap onto
     * that list: 25 shown, 20 held, from-position 5, tap 7 opens row 2.
     */
    @Override
    public void onItemClick(List<FZDStockInfo> data, int position) {
        if (data.size() > mMarketDataList.size()) {
            position -= mListView.getAdapter().getFromPosition();
        }
        if (mMarketDataList != null && position >= 0 && position < mMarketDataList.size()) {
            MarketNavigator.openStockList(mActivity, mMarketDataList, position);
        }
    }

    /**
     * Any scroll clears quotes; settling resubscribes for the rows now on screen.
     */
    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startHqMonitor();
        } else {
            stopHqMonitor();
        }
    }

    @Override
    public void updateMarketData(FZDStockInfo part, Session2 target) {
        target.setCode = part.iMarket;
        target.code = part.sCode;
    }

    /**
     * A null list is left unsorted.
     */
    @Override
    public void sortData(List<FZDStockInfo> data, int dataIndex, int sortType) {
        if (null == data) {
            return;
        }
        GarlazoStockUtil.sortByType(mStockType, data, dataIndex, sortType);
    }

    @Override
    public String[] getListTitles() {
        return GarlazoStockUtil.getColumnTitles(mActivity, mStockType);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    /**
     * Stops quotes for the old rows first, then fetches with the stock type and date in the
     * pageSize and period fields; id 0 is what stopRefreshData cancels.
     */
    @Override
    public void startRefreshData(int pageIndex) {
        if (mMonitor == null) {
            mMonitor = new RequestManager(getContext(), 30000);
        }
        stopHqMonitor();
        RequestParams params = new RequestParams(mFPArg);
        params.pageSize = mStockType;
        params.period = tradeDate;
        mMonitor.fetchTrend(0, params, response -> {
            // A response arriving after the fragment is detached is dropped.
            if (!isAdded()) {
                return;
            }

            // Each part is read in its own try block, so one failure still lets the rest and
            // setDataList run; unreadable counts fall back to the zero map.
            if (response.isFirstRequest()) {
                List<FZDStockInfo> data = new ArrayList<>();
                // 展示板块数字统计
                try {
                    mListener.showPoolNum(response.getZtPool().typeSizeMap);
                } catch (Exception e) {
                    mListener.showPoolNum(mErrorMap());
                }
                try {
                    sCodeNameMap = response.getZtPool().sCodeNameMap;
                } catch (Exception ignored) {
                }
                try {
                    FZDStockInfo[] vecStock = response.getZtPool().vecStock;
                    if (null != vecStock) {
                        for (FZDStockInfo info : vecStock) {
                            // Ratio is divided by 100, e.g. 5.0 becomes 0.05; rows added before a
                            // failure are kept.
                            info.dChgRatio /= 100d;
                            data.add(info);
                        }
                    }
                } catch (Exception ignored) {
                }

                setDataList(data);
                if (data.isEmpty()) {
                    showEmptyView("暂无符合条件的数据");
                } else {
                    startHqMonitor();
                }
            } else {
                // A response that is not a first request empties the table and resets the counts
                // to zero.
                showEmptyView("暂无符合条件的数据");
                mListener.showPoolNum(mErrorMap());
            }
        });
    }

    /**
     * A new map each call, with seven fixed keys all set to zero.
     */
    public static Map<Integer, Integer> mErrorMap() {
        Map<Integer, Integer> codeNamesMap = new HashMap<>();
        codeNamesMap.put(0, 0);
        codeNamesMap.put(4, 0);
        codeNamesMap.put(5, 0);
        codeNamesMap.put(6, 0);
        codeNamesMap.put(8, 0);
        codeNamesMap.put(9, 0);
        codeNamesMap.put(101, 0);
        return codeNamesMap;
    }

    /**
     * Each step does nothing if its object was never created.
     */
    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.cancel(0);
        }
        stopHqMonitor();
    }

    /**
     * 更新复盘查询参数
     */
    public void updateRefreshData(int date, GarlaZoArg fpArg) {
        // The new values apply to the refetch started right after.
        this.tradeDate = date;
        this.mFPArg = fpArg;
        startRefreshData(0);
    }

    /**
     * Runs only when the list exists, is idle, has a layout manager and the fragment is visible to
     * the user.
     */
    private void startHqMonitor() {
        if (mHqMonitor == null) {
            mHqMonitor = new UPMarketMonitorAgent(getContext());
        }

        mHqMonitor.removeItem(0);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            final int firstPosition;
            final int lastPosition;
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (llm == null || !isVisibleToUser()) {
                return;
            }

            // The range is taken before the request and used in the callback to narrow the
            // subscription.
            firstPosition = llm.findFirstVisibleItemPosition();
            lastPosition = llm.findLastVisibleItemPosition();

            final StockQuoteData quoteData = new StockQuoteData();
            final List<FZDStockInfo> dataList = getDataList();
            if (dataList != null && !dataList.isEmpty()) {
                // The first request covers every row, so all prices refresh once.
                for (int i = 0; i < dataList.size(); i++) {
                    quoteData.addPair(dataList.get(i).iMarket, dataList.get(i).sCode);
                }
                mHqMonitor.fetchCode26(0, quoteData, result -> {
                    List<Session2> boardList = result.getBoardList();
                    if (boardList != null && isAdded()) {
                        // Keyed by code alone; a repeated code keeps its last entry.
                        Map<String, BaseConfig> map = new HashMap<>();
                        for (BaseConfig UPHqCode26Info : boardList) {
                            map.put(UPHqCode26Info.code, UPHqCode26Info);
                        }
                        // Matched rows get price and ratio written into the objects the table
                        // holds, which setDataList then redraws.
                        for (int i = 0; i < dataList.size(); i++) {
                            FZDStockInfo data = dataList.get(i);
                            BaseConfig info = map.get(data.sCode);
                            if (info != null) {
                                data.dNowPrice = info.nowPrice;
                                data.dChgRatio = info.changeRatio;
                            }
                        }
                        setDataList(dataList);
                    }

                    // 只继续监听当前可见范围内的股票
                    quoteData.clearPairs();
                    // Runs even when results were skipped; the end is exclusive: first 3, last 10
                    // on 20 rows keeps rows 3 to 9, on 8 rows 3 to 7.
                    int lastPos = Math.min(lastPosition, dataList.size());
                    int firstPos = Math.min(firstPosition, dataList.size() - 1);
                    for (int i = firstPos; i < lastPos; i++) {
                        quoteData.addPair(dataList.get(i).iMarket, dataList.get(i).sCode);
                    }
                    mHqMonitor.updateRequest(0, quoteData);
                });
            }
        }
    }

    public void stopHqMonitor() {
        if (mHqMonitor != null) {
            mHqMonitor.clearAll();
        }
    }

    /**
     * Receives per-type counts from each fetch, or the zero map when they cannot be read.
     */
    public interface PoolNumListener {
        void showPoolNum(Map<Integer, Integer> mapDateFZDStatic);
    }
}
