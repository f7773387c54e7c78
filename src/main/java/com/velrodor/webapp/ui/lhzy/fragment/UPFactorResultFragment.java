/*
 * Shows a server-sorted table of stocks that match a set of factor filters for one trade date,
 * with an optional checkbox on each row for picking stocks. instance() stores the query
 * parameters. startRefreshData and scrolling call requestScrollData, which sends those parameters
 * with getSortField and isSortType, turns each returned row into a MarketStat and hands the list
 * to setDataList. MarketStat slots are reused for unrelated columns, and the column positions 1 to
 * 9 appear in getSortField, the parsing loop and updateView. Checked rows collect in mSelectList
 * and are reported, along with match totals, through mListener.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FRowData;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import app.market.ChangeColors;
import app.model3.MarketStat;
import app.optional.OptionalDataGateway;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import resources.ArrayRes;
import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import app.res2.ResourceIds;

public class UPFactorResultFragment extends MarketBuyWithListBaseFragment<MarketStat> {

    /**
     * Query parameters are fixed by instance(); 0 and null are their values on a fragment built
     * any other way.
     */
    private int mTradeDate = 0;
    private String mOptions;
    private String mContains;
    private String mSizeOptions;
    /**
     * When true, onBindFixedView shows the row checkbox; setOption changes it.
     */
    private boolean mIsOption = false;

    /**
     * Rows currently checked, in the order they were checked; the same live list is passed to
     * onSelectionChanged on every change.
     */
    private List<MarketStat> mSelectList = new ArrayList<>();

    /**
     * Called without a null check from the response handler and from the checkbox listener, so it
     * has to be set through setListener before either runs.
     */
    public SelectionListener mListener;

    /**
     * Receives the checked rows and the server's total match count, which is 0 when the response
     * fails or has no stock array.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<MarketStat> stats);

        void onTotalNumChanged(int num);
    }

    /**
     * Public so the system can re-create the fragment; callers go through instance(), which is the
     * only place the query parameters are set.
     */
    public UPFactorResultFragment() {
    }

    /**
     * Caps the total only when not loading by page; for example 45 becomes 30 unpaged and stays 45
     * paged.
     */
    private int getTotalNum(int totalNum) {
        if (!mLoadByPage) {
            // 不分页时最多取30条
            totalNum = Math.min(totalNum, 30);
        }
        return totalNum;
    }

    /**
     * Parameters are written straight to fields rather than to an arguments bundle, so they exist
     * only on instances built here.
     */
    public static UPFactorResultFragment instance(int tradeDate, String options, String contains, String sizeOptions) {
        UPFactorResultFragment fragment = new UPFactorResultFragment();
        fragment.mTradeDate = tradeDate;
        fragment.mOptions = options;
        fragment.mContains = contains;
        fragment.mSizeOptions = sizeOptions;
        return fragment;
    }


    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.huidu_titles);
    }

    @Override
    protected void updateFirstTitleView(TextView firstTitleView) {
        // Clears the first header's click handler and side drawables and gives it only a left
        // inset.
        firstTitleView.setOnClickListener(null);
        firstTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        firstTitleView.setPadding(getResources().getDimensionPixelSize(ResourceIds.third_magin), 0, 0, 0);
    }

    @Override
    public void updateFixedView(TextView topView, TextView bottomView, TextView tagView, MarketStat stock) {
    }

    /**
     * True only when mSortType is 2; the query receives it alongside the sort field.
     */
    private boolean isSortType() {
        return mSortType == 2;
    }

    /**
     * Maps the sort column to a server field name whose names match the schema names read in
     * requestScrollData. Any other index, such as 0 or 10, falls back to fChgRatio.
     */
    public String getSortField() {
        String field = "fChgRatio";
        switch (getSortColumnIndex()) {
            case 1:
                field = "fChgRatio";
                break;
            case 2:
                field = "szzl";
                break;
            case 3:
                field = "fNowPrice";
                break;
            case 4:
                field = "dLiangBi";
                break;
            case 5:
                field = "fTurnoverRate";
                break;
            case 6:
                field = "fAmount";
                break;
            case 7:
                field = "netBuy";
                break;
            case 8:
                field = "mainRatio";
                break;
            case 9:
                field = "induName";
                break;

        }
        return field;
    }

    @Override
    public void onItemClick(List<MarketStat> stockDetails, int position) {
        if(stockDetails==null||stockDetails.size()==0){
            return;
        }
        // Market and code are read back from the rank and name slots where requestScrollData
        // stored them.
        int market = stockDetails.get(position).getRank();
        String code = stockDetails.get(position).getName();
        UPLhbDetailActivity.startActivity(mActivity, market, code);
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);

        // Skips the query once the fragment is no longer added; the base call above has already
        // run.
        if (!isAdded()) {
            return;
        }
        // The sort field and flag are read when the request is made, so a later sort change needs
        // another request; the callback builds a fresh list for each response.
        WeAppDataRequests.queryStockReasons(mActivity, mTradeDate, mOptions, mContains, mSizeOptions, getSortField(), isSortType(), response -> {
            boolean success = false;
            List<MarketStat> statList = new ArrayList<>();
            int totalNum = 0;
            if (response.isOk() && response.getPoolData() != null) {
                // A missing stock array reports a total of 0 and returns before totalNum is read,
                // so setDataList is not called.
                if (response.getPoolData().vStock == null) {
                    mListener.onTotalNumChanged(0);
                    showEmptyView();
                    return;
                }
                totalNum = response.getPoolData().totalNum;
                mListener.onTotalNumChanged(totalNum);
                // By this point the server total has already been reported; an empty array shows
                // the empty view and also skips setDataList.
                if (response.getPoolData().vStock == null || response.getPoolData().vStock.length == 0) {
                    showEmptyView();
                    return;
                }
                for (int nIndex = 0; nIndex < response.getPoolData().vStock.length; nIndex++) {
                    MarketStat marketStat = new MarketStat();
                    FRowData chartStockData = response.getPoolData().vStock[nIndex];
                    // Market and code go into the rank and name slots; onItemClick and
                    // onBindFixedView read them back from there.
                    marketStat.setRank(chartStockData.market);
                    marketStat.setName(chartStockData.code);
                    Log.d(TAG, "onResponse: --------------");
                    // Each schema entry names a column and gives its index into the row's typed
                    // arrays: strings in vStrColumn, doubles in vDblColumn and the szzl count in
                    // vIntColumn. Unknown names are ignored, and any exception on a lookup, such
                    // as an index past the end, stores "--" or 0 instead.
                    for (int n = 0; n < response.getPoolData().schemaInfo.length; n++) {
                        FColumnDescription desc = response.getPoolData().schemaInfo[n];
                        Log.d(TAG, "onResponse: " + desc.name);
                        // Column-to-slot mapping: stock name to code, fChgRatio to prevClose, szzl
                        // to status, fNowPrice to low, dLiangBi to high, fTurnoverRate to open,
                        // fAmount to close, netBuy to avgPrice, mainRatio to volume and induName
                        // to remark; updateView reads the same slots.
                        if (desc.name.equals("LHZY.0daysReason.stock_name")) {
                            try {
                                marketStat.setCode(chartStockData.vStrColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setCode("--");
                            }
                        } else if (desc.name.equals("fChgRatio")) {
                            try {
                                marketStat.setPrevClose(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setPrevClose(0.0);
                            }
                        } else if (desc.name.equals("szzl")) {
                            try {
                                marketStat.setStatus(chartStockData.vIntColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setStatus(0);
                            }
                        } else if (desc.name.equals("fNowPrice")) {
                            try {
                                marketStat.setLow(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setLow(0.0);
                            }
                        } else if (desc.name.equals("dLiangBi")) {
                            try {
                                marketStat.setHigh(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setHigh(0.0);
                            }
                        } else if (desc.name.equals("fTurnoverRate")) {
                            try {
                                marketStat.setOpen(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setOpen(0.0);
                            }
                        } else if (desc.name.equals("fAmount")) {
                            try {
                                marketStat.setClose(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setClose(0.0);
                            }
                        } else if (desc.name.equals("netBuy")) {
                            try {
                                marketStat.setAvgPrice(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setAvgPrice(0.0);
                            }
                        } else if (desc.name.equals("mainRatio")) {
                            try {
                                marketStat.setVolume(chartStockData.vDblColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setVolume(0.0);
                            }
                        } else if (desc.name.equals("induName")) {
                            try {
                                marketStat.setRemark(chartStockData.vStrColumn[desc.fieldIndex]);
                            } catch (Exception e) {
                                marketStat.setRemark("--");
                            }
                        }
                    }
                    statList.add(marketStat);
                }

            } else {
                // A failed response, or one with no pool data, reports a total of 0, shows the
                // empty view and still falls through to setDataList with an empty list.
                mListener.onTotalNumChanged(0);
                showEmptyView();
            }
            // A failure on the first page still counts as success: a failure at fromPosition 0
            // gives true, while a failure at 20 gives false.
            success = response.isOk() || fromPosition == 0;
            setDataList(statList, fromPosition, totalNum, success);
        });
    }

    /**
     * Nothing is sorted locally; the order comes from the sort field and flag sent with each
     * query.
     */
    @Override
    public void sortData(List<MarketStat> list, int sortColumnIndex, int sortType) {

    }

    @Override
    public void startRefreshData(int viewType) {
        // Reloads from the base class's current mFromPosition rather than from 0.
        requestScrollData(mFromPosition);
    }


    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public int getFixedView() {
        // Layout for the fixed first column; onBindFixedView expects it to hold the top, bottom
        // and tag text views and the optional checkbox.
        return LayoutRes2.upcw_webapp_lhb_detail_view;
    }


    @Override
    public View onCreateBottomView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindFixedView(final View convertView, final MarketStat data, int position) {
        TextView topView = convertView.findViewById(IdRes2.top_text_view);
        TextView bottomView = convertView.findViewById(IdRes2.bottom_text_view);
        final TextView tagView = convertView.findViewById(IdRes2.tag_text_view);
        CheckBox checkBox = convertView.findViewById(IdRes2.upcw_stock_optional_check_box);
        // Each bind starts with the box unchecked and shows it only in option mode.
        checkBox.setChecked(false);
        checkBox.setVisibility(mIsOption ? View.VISIBLE : View.GONE);
        tagView.setVisibility(View.GONE);

        if (data == null) {
            topView.setText("--");
            bottomView.setText("--");
        } else {
            // Stocks for which OptionalDataGateway.hasPosition returns true get the info color on
            // their name; all others get the accent color.
            if (OptionalDataGateway.hasPosition(mActivity, data.getRank(), data.getName())) {
                topView.setTextColor(mActivity.getResources().getColor(ColorRes2.text_color_info));
            } else {
                topView.setTextColor(mActivity.getResources().getColor(ColorRes2.text_color_accent));
            }
            // The top line shows the stock name held in code and the bottom line shows the code
            // held in name; the tag appears only when period equals 6.
            topView.setText(data.getCode());
            bottomView.setText(data.getName());
            tagView.setVisibility(data.getPeriod() == 6 ? View.VISIBLE : View.GONE);
        }
        // The listener is replaced on every bind and captures this row's data; removal matches by
        // equals, and the whole list is reported after each change.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectList.add(data);
            } else {
                mSelectList.remove(data);
            }
            mListener.onSelectionChanged(mSelectList);
        });

    }

    @Override
    public void onBindBottomView(View bottomView, MarketStat data, int position) {

    }

    @Override
    public void updateView(final TextView textView, int column, MarketStat data) {
        // Columns follow the slot mapping from requestScrollData; any column outside 1 to 9 leaves
        // the text view untouched.
        switch (column) {
            case 1:
                // The change ratio is passed divided by 100, so 250 goes in as 2.5, and the raw
                // value is then passed twice more.
                ListCellTextBinder.setChangeTextAndColor(getContext(), textView, data.getPrevClose() / 100.0, data.getPrevClose(), data.getPrevClose());
                break;
            case 2:
                textView.setText(String.valueOf(data.getStatus()));
                // Positive counts get the rise color; zero or negative counts get the equal color.
                textView.setTextColor(data.getStatus() > 0 ? ChangeColors.getRiseColor(mActivity) : ChangeColors.getEqualColor(mActivity));
                break;
            case 3:
                // The price is formatted to 2 decimals, with the change-ratio slot passed as its
                // comparison value.
                ListCellTextBinder.setCompactPrice(getContext(), textView, data.getLow(), 2, data.getPrevClose());
                break;
            case 4:
                ListCellTextBinder.setDecimalText(mActivity, textView, data.getHigh(), 2, data.getHigh());
                break;
            case 5:
                // The turnover rate is likewise divided by 100 before formatting.
                ListCellTextBinder.setGradeOnly(textView, data.getOpen() / 100.0);
                break;
            case 6:
                ListCellTextBinder.setAmountTextB(textView, data.getClose());
                break;
            case 7:
                ListCellTextBinder.setAmountAndColor(getContext(),textView,data.getAvgPrice());
                break;
            case 8:
                ListCellTextBinder.setPercentAndColor(getContext(),textView,data.getVolume(),true);
                break;
            case 9:
                textView.setText(data.getRemark());
                break;

        }
    }

    public void setListener(SelectionListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // The first column takes 40 percent of the screen width and each other column 25 percent;
        // on a 1080 px screen that is 432 px and 270 px.
        int width;
        float ratio = 0.25f;
        if (position == 0) {
            ratio = 0.4f;
            width = (int) (ScreenUtils.getScreenWidth(getContext()) * ratio);
        } else {
            width = (int) (ScreenUtils.getScreenWidth(getContext()) * ratio);
        }
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Forces the visible rows to rebind so checkbox visibility follows the new flag; mListView
     * must already exist.
     */
    public void setOption(boolean isOption) {
        mIsOption = isOption;
        mListView.getListView().getAdapter().notifyDataSetChanged();
    }
}
