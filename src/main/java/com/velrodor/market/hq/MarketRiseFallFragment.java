/*
 * Shows a quote list for one market, chosen by the business code given to newInstance, and keeps
 * it filled from a UPMarketMonitorAgent subscription. The business code drives parallel branch
 * chains for column titles, width and sortability, cell binding in updateView, and the sort id
 * sent with requests, so a column index should name the same field in getListTitles, updateView
 * and getSortColumn. requestScrollData creates the monitor lazily and then sends either a paged
 * board request or, for the global-index codes, a fixed list of code pairs. A response reaches
 * setDataList only while the fragment is active and added. Both requests use id 0, which
 * stopRefreshData removes.
 */
package com.velrodor.market.hq;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.util3.ScreenUtils;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.market.chip.MarketCodeSets;
import app.market.chip.StockSorter;
import app.market.ChangeColors;

import java.util.Arrays;
import java.util.List;

/**
 * 市场行情的涨跌列表页面
 * <p>
 * 包括沪港通、深港通、沪深、新三板、基金、债券等
 */
public class MarketRiseFallFragment extends MarketListBaseFragment<Session2> {

    /**
     * Business codes matched by value rather than by group check: 108 and 109 get forex titles,
     * forex cells and a non-zero set code, while 10017, 10018 and 10020, together with 119, go
     * through requestGlobalIndex, unless an earlier group check matches them first.
     */
    public static final int TYPE_INDEX_WH = 108;
    public static final int TYPE_INDEX_RMB = 109;
    public static final int TYPE_INDEX_OM = 10017;
    public static final int TYPE_INDEX_YT = 10018;
    public static final int TYPE_INDEX_DZ = 10020;

    /**
     * Market selector read by every branch chain below; it stays 0 unless newInstance sets it.
     */
    private int mBusiness = 0;
    /**
     * Rows asked for in each board request, and also the cap on the reported total when paging is
     * off.
     */
    private int mRequestNumber;
    /**
     * Created on the first requestScrollData call and reused after that; requestGlobalIndex uses
     * it without a null check, so that call must come first.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * When false, the subscription is removed right after the first delivered response, so the
     * list shows a single snapshot.
     */
    private boolean mAutoRefresh;
    // 为 1 时使用默认列标题
    private int columnType = 0;

    /**
     * Defaults are 30 rows per request, paging on, auto refresh on, and titles chosen by business.
     */
    public static MarketRiseFallFragment newInstance(int business) {
        return newInstance(business, 30, true, true, 0);
    }

    public static MarketRiseFallFragment newInstance(int business, int columnType) {
        return newInstance(business, 30, true, true, columnType);
    }

    /**
     * Fields are assigned on the new instance; no argument bundle is written here, and mLoadByPage
     * is a base-class field.
     */
    public static MarketRiseFallFragment newInstance(int business, int requestNumber, boolean loadByPage, boolean autoRefresh, int columnType) {
        MarketRiseFallFragment fragment = new MarketRiseFallFragment();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = requestNumber;
        fragment.mAutoRefresh = autoRefresh;
        fragment.columnType = columnType;
        return fragment;
    }

    @Override
    public boolean enableSort(int titleIndex) {
        // Branch order matters: codes passing isCode66Or123Or125 are tested first and allow only
        // title indices 1 to 5, so index 0 and any index above 5 cannot be sorted.
        if (MarketCodeSets.isCode66Or123Or125(mBusiness)) {
            return titleIndex == 1 || titleIndex == 2 || titleIndex == 3 || titleIndex == 4
                    || titleIndex == 5;
        } else if (MarketCodeSets.isGroupA(mBusiness) || 82 == mBusiness) {
            // For group A and code 82, index 3 is sortable only when isCode53 also holds; for
            // example, 82 with isCode53 false gives false for 3 and true for 2.
            return MarketCodeSets.isCode53(mBusiness) || titleIndex != 3;
        }
        // Every other business allows sorting on every index.
        return true;
    }

    @Override
    public String[] getListTitles() {
        // columnType 1 wins over every business check, but only the titles change, since
        // updateView and getSortColumn still branch on mBusiness.
        if (columnType == 1) {
            return getResources().getStringArray(PrimaryResIds.defaultListTitles);
        }
        // Group checks come before the single-code checks, so a code inside a group never reaches
        // the 103, 82, forex or global-index branches; updateView repeats this order so that each
        // bound column matches its title.
        if (MarketCodeSets.isGroupD(mBusiness)) {
            return getResources().getStringArray(PrimaryResIds.fundListTitles);
        } else if (MarketCodeSets.isGroupE(mBusiness)) {
            // Inside group E only codes passing isCode66Or123Or125 get bondTransableListTitles;
            // the rest reuse the fund titles.
            if (MarketCodeSets.isCode66Or123Or125(mBusiness)) {
                return getResources().getStringArray(PrimaryResIds.bondTransableListTitles);
            } else {
                return getResources().getStringArray(PrimaryResIds.fundListTitles);
            }
        } else if (MarketCodeSets.isGroupF(mBusiness)) {
            return getResources().getStringArray(PrimaryResIds.ggtListTitles);
        } else if (MarketCodeSets.isGroupA(mBusiness)) {
            if (MarketCodeSets.isCode53(mBusiness)) {
                return getResources().getStringArray(PrimaryResIds.hsIndexListTitles);
            } else {
                return getResources().getStringArray(PrimaryResIds.hsListTitles);
            }
        } else if (MarketCodeSets.isGroupG(mBusiness)) {
            // isCode67 inside group G switches to the same index titles that isCode53 selects in
            // group A.
            if (MarketCodeSets.isCode67(mBusiness)) {
                return getResources().getStringArray(PrimaryResIds.hsIndexListTitles);
            }
            return getResources().getStringArray(PrimaryResIds.xsbListTitles);
        } else if (MarketCodeSets.isGroupB(mBusiness)) {
            return getResources().getStringArray(PrimaryResIds.xsbListTitles);
        } else if (103 == mBusiness) {
            return getResources().getStringArray(PrimaryResIds.newStockListTitles);
        } else if (82 == mBusiness) {
            return getResources().getStringArray(PrimaryResIds.cdrListTitles);
        } else if (TYPE_INDEX_WH == mBusiness || TYPE_INDEX_RMB == mBusiness) {
            return getResources().getStringArray(PrimaryResIds.forexListTitles);
        } else if (119 == mBusiness || TYPE_INDEX_YT == mBusiness || TYPE_INDEX_OM == mBusiness || TYPE_INDEX_DZ == mBusiness) {
            return getResources().getStringArray(PrimaryResIds.globalIndexListTitles);
        } else {
            return getResources().getStringArray(PrimaryResIds.defaultListTitles);
        }
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex) {
        // Width is a fraction of the screen width: column 0 and every column after 1 keep 0.364,
        // and column 1 uses 0.28 unless isCode53. On a 1080 px screen, column 0 gets (int)(1080 ×
        // 0.364) = 393 px.
        float textWeight = 0.364f;
        if (0 == columnIndex) {
            textWeight = 0.364f;
        } else if (1 == columnIndex) {
            if (MarketCodeSets.isCode53(mBusiness)) {
                textWeight = 0.364f;
            } else {
                textWeight = 0.28f;
            }
        }
        // Masked layouts divide the fraction by 1.18: column 1 at 0.28 becomes about 0.2373, so a
        // 1080 px screen gives 256 px.
        if (isMaskEnable()) {
            textWeight /= 1.18f;
        }
        // The int cast truncates the pixel width, and the height always matches the parent.
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * textWeight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isMaskEnable() {
        // True for groups D, E, F, A, G and B, and false for codes outside them; it also triggers
        // the width reduction in getTitleLayoutParams.
        return MarketCodeSets.isGroupD(mBusiness) || MarketCodeSets.isGroupE(mBusiness)
                || MarketCodeSets.isGroupF(mBusiness) || MarketCodeSets.isGroupA(mBusiness)
                || MarketCodeSets.isGroupG(mBusiness) || MarketCodeSets.isGroupB(mBusiness);
    }

    /**
     * Left empty: a sort change takes effect through the next request, which reads
     * mSortColumnIndex and mSortType.
     */
    @Override
    public void onClickSortColumn(int column, int sortType) {

    }

    @Override
    public void requestScrollData(int offset) {
        // The base class runs first with the same offset, and the monitor is then created once per
        // fragment instance.
        super.requestScrollData(offset);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        // The global-index codes request a fixed list of code pairs and sort the rows locally;
        // every other business asks the server for a sorted page of its board.
        if (119 == mBusiness || TYPE_INDEX_YT == mBusiness || TYPE_INDEX_OM == mBusiness || TYPE_INDEX_DZ == mBusiness) {
            requestGlobalIndex();
        } else {
            // mBusiness is the board code, and the pair carries getSetCodeByBusiness with a null
            // code; level is the mapped sort id and mode is mSortType, so the rows come back
            // already ordered.
            StockQuoteData setStock = new StockQuoteData();
            setStock.setCode(mBusiness);
            setStock.addPair(getSetCodeByBusiness(mBusiness), null);
            setStock.setLevel(getSortColumn());
            setStock.setMode(mSortType);
            // Without paging every request starts at row 0, so only the first mRequestNumber rows
            // are ever fetched; with paging, an offset of 60 asks for rows from 60 onward.
            setStock.setStartNo(mLoadByPage ? offset : 0);
            setStock.setWantNum(mRequestNumber);
            // Id 0 is the handle that stopRefreshData passes to removeItem.
            mMonitor.fetchCode4(0, setStock, stockSet -> {
                // An inactive fragment cancels the subscription and drops the data, while a
                // fragment that is not added only drops it, so no list update runs while it is
                // detached.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }
                if (!isAdded()) {
                    return;
                }

                // The total goes through getTotalNum, so a non-paged list never reports more rows
                // than it asked for.
                setDataList(stockSet.getBoardList(), offset, getTotalNum(stockSet.getTotalCount()), stockSet.isDefaultMode());
                // One-shot mode: the subscription is cancelled after the first delivered page.
                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            });
        }
    }

    @Override
    public void sortData(List<Session2> list, int titleIndex, int sortType) {
    }

    @Override
    public boolean sortDataByRefreshData() {
        // sortData is empty, so rows keep the order in which the response delivers them.
        return true;
    }

    @Override
    public void startRefreshData(int offset) {
        // The offset argument is ignored; the refresh restarts from the inherited mFromPosition.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        // mMonitor is null before the first request, so stopping early does nothing; removing id 0
        // covers both the board request and the global-index request.
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    private int getTotalNum(int totalNum) {
        // With paging off, a total of 250 and mRequestNumber of 30 gives 30; with paging on, the
        // server total of 250 passes through unchanged.
        if (!mLoadByPage) {
            return Math.min(totalNum, mRequestNumber);
        } else {
            return totalNum;
        }
    }

    @Override
    public void updateFixedView(TextView nameTextView, TextView codeTextView, TextView tagView, Session2 item) {
        // A null row shows "--" for name and code and hides the tag.
        if (item == null) {
            nameTextView.setText("--");
            codeTextView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            // The name is trimmed and then loses every inner space, so " AB C " becomes "ABC"; the
            // code is shown as received.
            nameTextView.setText(StockUtils.getDisplayName(item).trim().replace(" ", ""));
            codeTextView.setText(item.code);
            updateStockTag(tagView, item.stockTag);
        }
    }

    @Override
    public void updateFixedIconView(ImageView userImageView, Session2 item) {

    }

    @Override
    public void updateView(View view, int index, Session2 item) {
        // Every cell view is cast to TextView, so any other view type throws ClassCastException.
        // The branch order copies getListTitles, so a change to one chain must be matched in the
        // other or the columns will no longer line up with their titles.
        if (MarketCodeSets.isGroupD(mBusiness)) {
            updateFundView(getContext(), (TextView) view, index, item);
        } else if (MarketCodeSets.isGroupE(mBusiness)) {
            if (MarketCodeSets.isCode66Or123Or125(mBusiness)) {
                updateBondTransableView(getContext(), (TextView) view, index, item);
            } else {
                updateFundView(getContext(), (TextView) view, index, item);
            }
        } else if (MarketCodeSets.isGroupF(mBusiness)) {
            updateGGTView(getContext(), (TextView) view, index, item);
        } else if (MarketCodeSets.isGroupA(mBusiness)) {
            if (MarketCodeSets.isCode53(mBusiness)) {
                updateHSIndexView(getContext(), (TextView) view, index, item);
            } else {
                updateHSView(getContext(), (TextView) view, index, item);
            }
        } else if (MarketCodeSets.isGroupG(mBusiness)) {
            if (MarketCodeSets.isCode67(mBusiness)) {
                updateHSIndexView(getContext(), (TextView) view, index, item);
            } else {
                updateXSBView(getContext(), (TextView) view, index, item);
            }
        } else if (MarketCodeSets.isGroupB(mBusiness)) {
            updateXSBView(getContext(), (TextView) view, index, item);
        } else if (103 == mBusiness) {
            updatNewStockView(getContext(), (TextView) view, index, item);
        } else if (82 == mBusiness) {
            updateCdrView(getContext(), (TextView) view, index, item);
        } else if (TYPE_INDEX_WH == mBusiness || TYPE_INDEX_RMB == mBusiness) {
            updateForexView(getContext(), (TextView) view, index, item);
        } else if (119 == mBusiness || TYPE_INDEX_YT == mBusiness || TYPE_INDEX_OM == mBusiness || TYPE_INDEX_DZ == mBusiness) {
            updateGlobalIndexView(getContext(), (TextView) view, index, item);
        } else {
            updateDefaultView(getContext(), (TextView) view, index, item);
        }
    }

    private void updateDefaultView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Only indices 1 to 3 are written here: price, change ratio and change; any other index
        // leaves the cell as it is.
        switch (index) {
            case 1:
                // The current price is passed with refPrice as its reference, the same pairing
                // every layout here uses for the open, high and low columns.
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                // change is passed as both the second and third arguments next to changeRatio, the
                // same call that every layout makes for index 2.
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                // Every layout that fills index 3 this way passes true and repeats change as the
                // last argument.
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
        }
    }

    private void updateXSBView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Eleven columns: the three shared ones, then reference price, volume, amount, open, high,
        // low, turnoverRate and ratio; getXSBSortColumn maps these same indices.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 5:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 6:
                ListCellTextBinder.setAmountTextOnly(valuesTextView, stock.amount);
                break;
            case 7:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.openPrice, stock.precision, stock.refPrice);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 9:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
            case 10:
                ListCellTextBinder.setGradeOnly(valuesTextView, stock.turnoverRate);
                break;
            case 11:
                ListCellTextBinder.setUnsignedRatio(context, valuesTextView, stock.ratio);
                break;
        }
    }

    private void updateGGTView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Eight columns in the same order as updateHSIndexView, and getGGTSortColumn returns the
        // same ids as getHSIndexSortColumn.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 5:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 6:
                ListCellTextBinder.setAmountTextOnly(valuesTextView, stock.amount);
                break;
            case 7:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
        }
    }

    private void updateGlobalIndexView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Thirteen columns; indices 12 and 13 come from details2, formatted by
        // ChangeColors.formatValue at the row precision, and show "--" when details2 is null.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                // spreadValue is passed both as the value and as the last argument.
                ListCellTextBinder.setSpeedAndColor(context, valuesTextView, stock.spreadValue, stock.precision, stock.spreadValue);
                break;
            case 5:
                ListCellTextBinder.setGradeText(valuesTextView, stock.amplitude);
                break;
            case 6:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 7:
                ListCellTextBinder.setAmountTextOnly(valuesTextView, stock.amount);
                break;
            case 8:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 9:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.openPrice, stock.precision, stock.refPrice);
                break;
            case 10:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 11:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
            case 12:
                valuesTextView.setText(stock.details2 != null ? ChangeColors.formatValue(stock.details2.buyValue, stock.precision) : "--");
                break;
            case 13:
                valuesTextView.setText(stock.details2 != null ? ChangeColors.formatValue(stock.details2.sellValue, stock.precision) : "--");
                break;

            default:
                break;
        }
    }

    private void updateForexView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Eight columns: the three shared ones, then amplitude, high, low, reference and open,
        // which getForexSortColumn maps in the same positions.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                ListCellTextBinder.setGradeText(valuesTextView, stock.amplitude);
                break;
            case 5:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 6:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
            case 7:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.openPrice, stock.precision, stock.refPrice);
                break;
        }
    }

    private void updateHSIndexView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Eight columns with no open price; high and low sit at 7 and 8, which
        // getHSIndexSortColumn maps to 35 and 36.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 5:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 6:
                ListCellTextBinder.setAmountTextOnly(valuesTextView, stock.amount);
                break;
            case 7:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
        }
    }

    private void updateHSView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Delegates to updateCdrView, so group A rows outside isCode53 and code 82 share
        // ListCellTextBinder.bindQuoteCell.
        updateCdrView(context, valuesTextView, index, stock);
    }

    private void updateFundView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Ten columns, the same as updateXSBView without the ratio column; getFundSortColumn
        // follows this order.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                ListCellTextBinder.setPriceWithColorFlag(context, valuesTextView, stock.change, stock.precision, true, stock.change);
                break;
            case 4:
                ListCellTextBinder.setNumberText(valuesTextView, stock.refPrice, stock.precision);
                break;
            case 5:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 6:
                ListCellTextBinder.setAmountTextOnly(valuesTextView, stock.amount);
                break;
            case 7:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.openPrice, stock.precision, stock.refPrice);
                break;
            case 8:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.highPrice, stock.precision, stock.refPrice);
                break;
            case 9:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.lowPrice, stock.precision, stock.refPrice);
                break;
            case 10:
                ListCellTextBinder.setGradeOnly(valuesTextView, stock.turnoverRate);
                break;
        }
    }

    private void updateBondTransableView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Seven columns; indices 3, 5 and 6 read optional structures and fall back to 0 or "--"
        // when those structures are absent.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, stock.changeRatio, stock.change, stock.change);
                break;
            case 3:
                // A null metrics shows 0 through setPercentOnly instead of "--".
                double value = stock.metrics == null ? 0 : stock.metrics.rateValue;
                ListCellTextBinder.setPercentOnly(valuesTextView, value, false);
                break;
            case 4:
                ListCellTextBinder.setVolumeOnly(valuesTextView, stock.volume);
                break;
            case 5:
                if (stock.metrics == null) {
                    valuesTextView.setText("--");
                } else {
                    ListCellTextBinder.setFormattedValue(valuesTextView, stock.metrics.priceValue, stock.precision);
                }
                break;
            case 6:
                // Only the first entry of detailList is shown; a null list, an empty list or a
                // null first entry each give "--".
                valuesTextView.setText(stock.detailList == null || stock.detailList.isEmpty() || stock.detailList.get(0) == null ? "--" : stock.detailList.get(0).displayValue);
                break;
            case 7:
                // 日期数字按 yyyy-MM-dd 显示
                if (stock.tradeDate != 0) {
                    // The digits are split 4, 2 and the rest, so 12345678 becomes 1234-56-78. A
                    // value with fewer than six digits makes substring throw
                    // StringIndexOutOfBoundsException, and a zero date leaves the cell unwritten.
                    String value7 = String.valueOf(stock.tradeDate);
                    valuesTextView.setText(value7.substring(0, 4) + "-" + value7.substring(4, 6) + "-" + value7.substring(6));
                    // The size is applied with COMPLEX_UNIT_PX because getDimensionPixelSize
                    // already returns pixels.
                    valuesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.listDateTextSize));
                }
                break;
        }
    }

    private void updatNewStockView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Only indices 1 and 2 are bound for this business.
        switch (index) {
            case 1:
                ListCellTextBinder.setPriceAndColor(context, valuesTextView, stock.nowPrice, stock.precision, stock.refPrice);
                break;
            case 2:
                // details2 must be non-null here, because it is read without a check;
                // unfilledValue is passed as all three arguments.
                double value = stock.details2.unfilledValue;
                ListCellTextBinder.setChangeRatioAndColor(context, valuesTextView, value, value, value);
        }
    }

    private void updateCdrView(Context context, TextView valuesTextView, int index, Session2 stock) {
        // Every index goes to ListCellTextBinder.bindQuoteCell, which receives both the index and
        // the whole row.
        ListCellTextBinder.bindQuoteCell(valuesTextView, context, index, stock);
    }


    private int getSortColumn() {
        // Turns the inherited mSortColumnIndex into the sort id sent as the request level and used
        // by StockSorter. The chain follows getListTitles, except that it adds a 116 branch and
        // has no group B or 82 branch, so those codes go on to the later checks and, when none
        // matches, to getDefaultSortColumn.
        if (MarketCodeSets.isGroupD(mBusiness)) {
            return getFundSortColumn(mSortColumnIndex);
        } else if (MarketCodeSets.isGroupE(mBusiness)) {
            if (MarketCodeSets.isCode66Or123Or125(mBusiness)) {
                return getBondTransableSortColumn(mSortColumnIndex);
            } else {
                return getFundSortColumn(mSortColumnIndex);
            }
        } else if (MarketCodeSets.isGroupF(mBusiness)) {
            return getGGTSortColumn(mSortColumnIndex);
        } else if (MarketCodeSets.isGroupA(mBusiness)) {
            if (MarketCodeSets.isCode53(mBusiness)) {
                return getHSIndexSortColumn(mSortColumnIndex);
            } else {
                return getHSSortColumn(mSortColumnIndex);
            }
        } else if (MarketCodeSets.isGroupG(mBusiness)) {
            if (MarketCodeSets.isCode67(mBusiness)) {
                return getHSIndexSortColumn(mSortColumnIndex);
            } else {
                return getXSBSortColumn(mSortColumnIndex);
            }
        } else if (103 == mBusiness) {
            return getHSSubNewSortColumn(mSortColumnIndex);
        } else if (116 == mBusiness) {
            return getXSBSortColumn(mSortColumnIndex);
        } else if (TYPE_INDEX_WH == mBusiness || TYPE_INDEX_RMB == mBusiness) {
            return getForexSortColumn(mSortColumnIndex);
        } else if (mBusiness == 119 || mBusiness == TYPE_INDEX_YT ||
                mBusiness == TYPE_INDEX_OM || mBusiness == TYPE_INDEX_DZ) {
            return getGlobalIndexSortColumn(mSortColumnIndex);
        } else {
            return getDefaultSortColumn(mSortColumnIndex);
        }
    }

    private int getSetCodeByBusiness(int business) {
        // Only the two forex codes get a non-zero set code; the result becomes the first element
        // of the request pair.
        if (business == TYPE_INDEX_WH) {
            return 39;
        } else if (business == TYPE_INDEX_RMB) {
            return 48;
        } else {
            return 0;
        }
    }

    private int getBondTransableSortColumn(int column) {
        // Each table maps a title index to a sort id, and any unlisted index, which in most tables
        // includes 2, returns 1. Here indices 6 and 7 both map to 4.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 7;
            case 4:
                return 11;
            case 5:
                return 44;
            case 6:
            case 7:
                return 4;
        }
        return 1;
    }

    private int getGlobalIndexSortColumn(int column) {
        // Maps every column of updateGlobalIndexView except 2, with 12 and 13 going to 10001 and
        // 10002; the reference, open, high and low columns take 33, 34, 35 and 36, as they do in
        // the forex, fund and XSB tables.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 11;
            case 7:
                return 5;
            case 8:
                return 33;
            case 9:
                return 34;
            case 10:
                return 35;
            case 11:
                return 36;
            case 12:
                return 10001;
            case 13:
                return 10002;
        }
        return 1;
    }

    private int getForexSortColumn(int column) {
        // Indices 5 to 8 are high, low, reference and open in updateForexView, which is why they
        // take 35, 36, 33 and 34.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 4;
            case 5:
                return 35;
            case 6:
                return 36;
            case 7:
                return 33;
            case 8:
                return 34;
        }
        return 1;
    }


    private int getDefaultSortColumn(int column) {
        // With the three-column default layout, index 1 gives 6, index 3 gives 10, and index 2 or
        // any other index gives 1.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
        }
        return 1;
    }

    /**
     * Fund titles use the same id mapping as getXSBSortColumn, except that index 10 (换手率) sorts
     * by the turnover id 2 and index 11 is missing here.
     */
    private int getFundSortColumn(int column) {
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 34;
            case 8:
                return 35;
            case 9:
                return 36;
            case 10:
                return 2;
        }
        return 1;
    }

    private int getHSIndexSortColumn(int column) {
        // Index 7 is high and index 8 is low in these layouts, so they take 35 and 36; in
        // getXSBSortColumn, 7 is open and gives 34.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 35;
            case 8:
                return 36;
        }
        return 1;
    }

    private int getXSBSortColumn(int column) {
        // Covers indices 1 and 3 to 11 of updateXSBView; the extra ratio column at 11 gives 13.
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 34;
            case 8:
                return 35;
            case 9:
                return 36;
            case 10:
                return 4;
            case 11:
                return 13;
        }
        return 1;
    }

    private int getGGTSortColumn(int column) {
        switch (column) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 33;
            case 5:
                return 11;
            case 6:
                return 5;
            case 7:
                return 35;
            case 8:
                return 36;
        }
        return 1;
    }

    private int getHSSortColumn(int column) {
        // Delegates to ListCellTextBinder.toSortTypeM, from the same class whose bindQuoteCell
        // binds these rows in updateCdrView.
        return ListCellTextBinder.toSortTypeM(column);
    }


    private int getHSSubNewSortColumn(int column) {
        // Only the two bound columns of updatNewStockView are mapped: 1 gives 6 and 2 gives 45.
        switch (column) {
            case 1:
                return 6;
            case 2:
                return 45;
        }
        return 1;
    }

    private void requestGlobalIndex() {

        // The global arrays are the default; OM, YT, DZ, WH and RMB each replace both arrays
        // together, so ids and codes stay paired by position.
        int[] globalIndexIds = getResources().getIntArray(PrimaryResIds.globalIndexSetCodes);
        String[] globalIndexCodes = getResources().getStringArray(PrimaryResIds.globalIndexCodes);

        if (mBusiness == TYPE_INDEX_OM) {
            globalIndexIds = getResources().getIntArray(PrimaryResIds.omIndexSetCodes);
            globalIndexCodes = getResources().getStringArray(PrimaryResIds.omIndexCodes);
        } else if (mBusiness == TYPE_INDEX_YT) {
            // 去掉最后一项
            int[] globalIndexIds2 = getResources().getIntArray(PrimaryResIds.ytIndexSetCodes);
            String[] globalIndexCodes2 = getResources().getStringArray(PrimaryResIds.ytIndexCodes);
            // copyOf with length minus one drops the last element of each array; an empty resource
            // array would give -1 and make copyOf throw NegativeArraySizeException.
            globalIndexIds = Arrays.copyOf(globalIndexIds2, globalIndexIds2.length - 1);
            globalIndexCodes = Arrays.copyOf(globalIndexCodes2, globalIndexCodes2.length - 1);
        } else if (mBusiness == TYPE_INDEX_DZ) {
            globalIndexIds = getResources().getIntArray(PrimaryResIds.dzIndexSetCodes);
            globalIndexCodes = getResources().getStringArray(PrimaryResIds.dzIndexCodes);
        } else if (mBusiness == TYPE_INDEX_WH) {
            globalIndexIds = getResources().getIntArray(PrimaryResIds.whIndexSetCodes);
            globalIndexCodes = getResources().getStringArray(PrimaryResIds.whIndexCodes);
        } else if (mBusiness == TYPE_INDEX_RMB) {
            globalIndexIds = getResources().getIntArray(PrimaryResIds.rmbIndexSetCodes);
            globalIndexCodes = getResources().getStringArray(PrimaryResIds.rmbIndexCodes);
        }
        StockQuoteData quoteData = new StockQuoteData();
        // Pairs are built up to the shorter array, so 5 ids and 4 codes give 4 pairs and the extra
        // id is ignored.
        for (int i = 0; i < Math.min(globalIndexIds.length, globalIndexCodes.length); i++) {
            quoteData.addPair(globalIndexIds[i], globalIndexCodes[i]);
        }
        quoteData.setKind((byte) 3);
        // The arrays are copied into effectively final locals because the originals are reassigned
        // above and the lambda can only capture effectively final variables.
        int[] finalGlobalIndexIds = globalIndexIds;
        String[] finalGlobalIndexCodes = globalIndexCodes;
        // Uses the monitor created in requestScrollData and the same id 0 that stopRefreshData
        // removes.
        mMonitor.fetchCached(0, quoteData, data -> {
            if (!mIsActiveState) {
                stopRefreshData();
                return;
            }
            if (!isAdded()) {
                return;
            }
            List<Session2> stockList = data.getBoardList();
            // This request sets no level or mode, so the rows are ordered here with the
            // global-index sort id and mSortType.
            StockSorter.sortStocks(stockList, getSortColumn(), mSortType);
            // The offset is always 0 and the total is the pair count, so mLoadByPage has no effect
            // on this path.
            setDataList(stockList, 0, Math.min(finalGlobalIndexIds.length, finalGlobalIndexCodes.length), data.isDefaultMode());
            if (!mAutoRefresh) {
                stopRefreshData();
            }
        });
    }

}
