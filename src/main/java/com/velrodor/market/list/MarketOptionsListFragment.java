/*
 * Shows an options board list that is loaded in two steps. requestScrollData first asks
 * dispatchType54 for the board, sorted on the server field mapped from the chosen column, then
 * collects each row's set code and code and asks the UPMarketMonitorAgent, under id 0, for full
 * quotes. Each board row is replaced by its matching quote, the rows are sorted locally with the
 * same column and type, and the list goes to setDataList; any empty or non-default result clears
 * the list instead. stopRefreshData removes id 0. Business 3001 queries set code 1, and 2999 adds
 * two pairs and disables row taps.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.chip.MarketNavigator;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 期权列表页Fragment
 *
 */
public class MarketOptionsListFragment extends MarketListBaseFragment<Session2> {

    public static MarketOptionsListFragment newInstance(final int business) {
        // Defaults: 30 rows, paging and auto refresh on.
        return newInstance(business, 30, true, true);
    }

    public static MarketOptionsListFragment newInstance(final int business, final int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketOptionsListFragment fragment = new MarketOptionsListFragment();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = requestNumber;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    /**
     * Created on the first request; stopRefreshData does nothing until then.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Selects the query: 3001 switches the set code to 1, 2999 adds two pairs and turns off taps,
     * and other values use the plain query.
     */
    private int mBusiness = 0;
    private int mRequestNumber;
    private boolean mAutoRefresh;

    private int getSortColumn(int index) {
        // Maps a column index to a server sort field; index 0, index 2 and any index not listed
        // map to 1, and for example column 5 maps to 11.
        int sortColumn = 1;
        switch (index) {
            case 1:
                sortColumn = 6;
                break;
            case 3:
                sortColumn = 10;
                break;
            case 4:
                sortColumn = 33;
                break;
            case 5:
                sortColumn = 11;
                break;
            case 6:
                sortColumn = 5;
                break;
            case 7:
                sortColumn = 34;
                break;
            case 8:
                sortColumn = 35;
                break;
            case 9:
                sortColumn = 36;
                break;
            case 10:
                sortColumn = 4;
                break;
        }
        return sortColumn;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.optionsListTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float weight;
        // Columns 1 and 3 get 0.272 of the screen width, all others 0.364.
        switch (index) {
            case 0:
                weight = 0.364f;
                break;
            case 1:
                weight = 0.272f;
                break;
            case 2:
                weight = 0.364f;
                break;
            case 3:
                weight = 0.272f;
                break;
            case 4:
                weight = 0.364f;
                break;
            case 5:
                weight = 0.364f;
                break;
            case 6:
                weight = 0.364f;
                break;
            case 7:
                weight = 0.364f;
                break;
            case 8:
                weight = 0.364f;
                break;
            case 9:
                weight = 0.364f;
                break;
            case 10:
                weight = 0.364f;
                break;
            default:
                weight = 0.364f;
                break;
        }
        if (isMaskEnable()) {
            // With the mask enabled every width shrinks by a factor of 1.18; column 0 on a 1080 px
            // screen goes from 393 px to 1080 * 0.364 / 1.18 ≈ 333 px.
            weight = weight / 1.18f;
        }
        int width = (int) (ScreenUtils.getScreenWidth(getContext()) * weight);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemClick(List<Session2> dataList, int position) {
        // The position is checked against the fragment's current data list before the row is used.
        if (mMarketDataList == null || position < 0 || position >= mMarketDataList.size()) {
            return;
        }
        // Lists of business 2999 do not open a detail page.
        if (mBusiness == 2999) {
            return;
        }
        // Opens the detail page with type 3002, the detail title and the tapped row.
        MarketNavigator.openRiseFallList(getContext(), 3002, getString(MarketStringRes.optionsDetailTitle), dataList.get(position));
    }

    @Override
    public void requestScrollData(final int fromPosition) {
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        // Business 3001 asks with set code 1, all others with 0.
        StockQuoteData parameter = new StockQuoteData(mBusiness == 3001 ? 1 : 0, null);
        if (mBusiness == 2999) {
            parameter.addPair(0, null);
            parameter.addPair(1, null);
        }
        // The server sorts by the mapped field; the same column index is used again for the local
        // sort once the quotes arrive.
        final int sortColumn = getSortColumn(mSortColumnIndex);
        parameter.setLevel(sortColumn);
        parameter.setMode(mSortType);
        Messenger.dispatchType54(getContext(), parameter, new QuoteCallback() {
            @Override
            public void onResult(final MarketDataResult result) {
                if (isAdded()) {
                    // A non-default result, a null board or an empty board clears the list with
                    // false.
                    if (result.isDefaultMode()) {
                        final List<Session2> boardDataList = result.getBoardList();
                        if (boardDataList == null || boardDataList.isEmpty()) {
                            setDataList(null, false);
                            return;
                        }

                        // The two parallel lists keep each row's set code and code at the same
                        // index for addAllPairs.
                        List<Integer> setList = new ArrayList<Integer>();
                        List<String> codeList = new ArrayList<String>();
                        for (Session2 listData : boardDataList) {
                            setList.add(listData.setCode);
                            codeList.add(listData.code);
                        }
                        StockQuoteData quoteParam = new StockQuoteData();
                        quoteParam.addAllPairs(setList, codeList);
                        // Id 0 is the handle that stopRefreshData removes.
                        mMonitor.fetchCached(0, quoteParam, new QuoteCallback() {
                            @Override
                            public void onResult(final MarketDataResult listResult) {
                                if (isAdded()) {
                                    if (listResult.isDefaultMode()) {
                                        List<Session2> allList = listResult.getBoardList();
                                        // Each board row is compared with every quote row; a match
                                        // replaces it in place, the last match wins, and rows
                                        // without a match keep their board data.
                                        for (int i = 0; i < boardDataList.size(); i++) {
                                            Session2 boardData = boardDataList.get(i);
                                            for (Session2 listData : allList) {
                                                if (StockUtils.isSameSecurity(boardData, listData)) {
                                                    boardDataList.set(i, listData);
                                                }
                                            }
                                        }
                                        // The merged rows are sorted again with the current column
                                        // and type, so the order follows the quoted values.
                                        sortData(boardDataList, mSortColumnIndex, mSortType);
                                        setDataList(boardDataList, true);
                                    } else {
                                        setDataList(null, false);
                                    }
                                }
                            }
                        });
                    } else {
                        setDataList(null, false);
                    }

                }
            }
        });
    }

    @Override
    public void sortData(List<Session2> rankyData, final int sortColumnIndex, final int sortType) {
        if (rankyData == null) {
            return;
        }
        // Column 0 and any index without a case compare equal, which keeps the order because
        // Collections.sort is stable; sortType 1 is ascending, and any other value reverses it.
        Collections.sort(rankyData, new Comparator<Session2>() {
            @Override
            public int compare(Session2 lhs, Session2 rhs) {
                int result = 0;
                switch (sortColumnIndex) {
                    case 1:
                        result = DoubleUtils.compareDoubles(lhs.nowPrice, rhs.nowPrice);
                        break;
                    case 2:
                        result = DoubleUtils.compareDoubles(lhs.changeRatio, rhs.changeRatio);
                        break;
                    case 3:
                        result = DoubleUtils.compareDoubles(lhs.change, rhs.change);
                        break;
                    case 4:
                        result = DoubleUtils.compareDoubles(lhs.refPrice, rhs.refPrice);
                        break;
                    case 5:
                        // Volume compares as longs; every other column compares as doubles.
                        result = DoubleUtils.compareLongs(lhs.volume, rhs.volume);
                        break;
                    case 6:
                        result = DoubleUtils.compareDoubles(lhs.amount, rhs.amount);
                        break;
                    case 7:
                        result = DoubleUtils.compareDoubles(lhs.openPrice, rhs.openPrice);
                        break;
                    case 8:
                        result = DoubleUtils.compareDoubles(lhs.highPrice, rhs.highPrice);
                        break;
                    case 9:
                        result = DoubleUtils.compareDoubles(lhs.lowPrice, rhs.lowPrice);
                        break;
                    case 10:
                        result = DoubleUtils.compareDoubles(lhs.turnoverRate, rhs.turnoverRate);
                        break;
                }
                return sortType == 1 ? result : -result;
            }
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    /**
     * 开始刷新数据
     */
    @Override
    public void startRefreshData(int initDelay) {
        // initDelay is ignored; the request goes out at once.
        requestScrollData(mFromPosition);
    }

    /**
     * 停止刷新数据
     */
    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Session2 entity) {
        if (entity == null) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            // 显示名称
            nameView.setText(StockUtils.getDisplayName(entity));
            codeView.setText(entity.code);
            updateStockTag(tagView, entity.stockTag);
        }
    }

    @Override
    public void updateView(View textView, int fromPosition, Session2 data) {

        TextView textItem = (TextView) textView;
        Context context = getContext();
        // Column 0 is shown by updateFixedView, so only columns 1 to 10 are bound here; other
        // indexes leave the text as it was.
        switch (fromPosition) {
            case 1:
                // Now, open, high and low prices are passed together with the row's precision and
                // refPrice.
                ListCellTextBinder.setPriceAndColor(context, textItem, data.nowPrice, data.precision, data.refPrice);
                break;
            case 2: {
                final double preClose = data.changeRatio;
                final double priceNew = data.change;
                ListCellTextBinder.setChangeTextAndColor(context, textItem, preClose, priceNew, priceNew);
                break;
            }
            case 3: {
                final double priceNew = data.change;
                ListCellTextBinder.setPriceWithColorFlag(context, textItem, priceNew, data.precision, true, priceNew);
                break;
            }
            case 4:
                ListCellTextBinder.setPriceOnly(textItem, data.refPrice, data.precision);
                break;
            case 5:
                ListCellTextBinder.setVolumeOnly(textItem, data.volume);
                break;
            case 6:
                ListCellTextBinder.setAmountTextB(textItem, data.amount);
                break;
            case 7:
                ListCellTextBinder.setPriceAndColor(context, textItem, data.openPrice, data.precision, data.refPrice);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColorB(context, textItem, data.highPrice, data.precision, data.refPrice);
                break;
            case 9:
                ListCellTextBinder.setPriceAndColorB(context, textItem, data.lowPrice, data.precision, data.refPrice);
                break;
            case 10:

                ListCellTextBinder.setGradeOnly(textItem, data.turnoverRate);
                break;

        }
    }
}
