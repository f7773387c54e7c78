/*
 * Shows a stock-pool list in a fixed-column table, built from the type and date passed to
 * newInstance and read back in onCreate. startRefreshData sets the privilege flag and creates two
 * monitors. The slower monitor fetches a notice list of stock codes. Those codes drive two
 * requests: the raising reasons, which fill mReasonMap for each row's bottom view, and the cached
 * quote fetch, whose board list is handed to setDataList. mHasPrivilege masks the names, prices
 * and limit times and blocks row clicks, and stopRefreshData clears both monitors.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import app.quote.api.Snapshot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.webapp.data.WeAppDataRequests;

import app.optional.OptionalDataGateway;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import com.velrodor.common.util.DateUtils;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import user.UserManager;

import resources.ArrayRes;
import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 股票池列表 Fragment
 */
public class DGStockPoolZCLTFragment extends DGFixedColumnBaseFragment<Session2> {

    /**
     * Created on the first startRefreshData with 3000 as its interval argument; fetches the row
     * quotes for the codes the index monitor returns.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Created on the first startRefreshData with 60000 as its interval argument; fetches the
     * notice list of stock codes under the key mType.
     */
    private UPMarketMonitorAgent mIndexMonitor;
    /**
     * Read from the arguments. Only the value 1498 starts any request in startRefreshData.
     */
    private int mType;
    /**
     * Integer date from the arguments. It is sent with the reason request and the quote span, and
     * compared with DateUtils.getCurrentDate() to stop refetching past dates.
     */
    private int mDate;
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_DATE = "date";
    /**
     * Maps a stock code to its reason text. It stays null until the first successful reason
     * response, and onBindBottomView treats null as no reason.
     */
    private Map<String, String> mReasonMap;
    /**
     * Reassigned at the start of every startRefreshData from FeatureSwitch.isAlwaysDisabled; when
     * false, masked text is shown and row clicks do nothing.
     */
    private boolean mHasPrivilege;

    /**
     * Stores type and date in the arguments Bundle so onCreate can restore them into mType and
     * mDate.
     */
    public static DGStockPoolZCLTFragment newInstance(int type, int date) {
        DGStockPoolZCLTFragment fragment = new DGStockPoolZCLTFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType stays 0, so startRefreshData never matches 1498 and fetches
        // nothing.
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
        }
    }

    /**
     * On a successful response, the whole map is replaced rather than merged, and the list is told
     * to rebind so visible bottom views pick up the new reasons. A failed response keeps the
     * previous map.
     */
    private void getRasingReasonBs(String[] codes) {
        WeAppDataRequests.queryRaisingReasons(mActivity, codes, mDate, data -> {
            if (data.isOk()) {
                mReasonMap = data.getRaisingReason().mStockCode2Reason;
                mListView.notifyDataChanged();
            }
        });
    }

    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes2.list_footer_view, parent, false);
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes2.stock_reason_bottom_view, parent, false);
    }

    @Override
    public void onBindBottomView(final View view, Session2 data, int position) {
        TextView reasonTv;
        reasonTv = view.findViewById(IdRes2.reason_text);
        // Rows are recycled. The else branch therefore removes the listener and clickability, so a
        // row without a reason does not keep the dialog listener from a stock bound to it earlier.
        if (mReasonMap != null && !TextUtils.isEmpty(mReasonMap.get(data.code))) {
            reasonTv.setText(mReasonMap.get(data.code));
            // The listener reads mReasonMap when it is clicked, so the dialog shows the map's
            // value at that moment.
            reasonTv.setOnClickListener(v -> {
                        UPReasonDialog dialog = new UPReasonDialog(mReasonMap.get(data.code));
                        dialog.show(getChildFragmentManager());
                    }
            );
        } else {
            reasonTv.setText("暂无分析");
            reasonTv.setOnClickListener(null);
            reasonTv.setClickable(false);
        }
    }


    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float ratio;
        switch (index) {
            case 0:
                ratio = 0.364f;
                break;
            case 5:
            case 7:
            case 10:
                ratio = 0.35f;
                break;
            default:
                ratio = 0.28f;
        }
        if (isMaskEnable()) {
            ratio = ratio / 1.18f;
        }
        int width = (int) (ratio * ScreenUtils.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.stock_pool_titles);
    }

    @Override
    public void setEnablePullToRefresh(boolean enable) {
        super.setEnablePullToRefresh(false);
    }

    @Override
    protected void updateStockTag(TextView stockTagTv, int[] marks) {
        // When the tag text for the marks is empty, the tag view is hidden; otherwise the text,
        // color and background all come from the same marks.
        String marksShow = ChangeFormatUtil.getTagText(getContext(), marks);
        if (TextUtils.isEmpty(marksShow)) {
            stockTagTv.setVisibility(View.GONE);
        } else {
            stockTagTv.setVisibility(View.VISIBLE);
            stockTagTv.setText(marksShow);
            stockTagTv.setTextColor(ChangeFormatUtil.getTagColor(getContext(), marks));
            stockTagTv.setBackgroundResource(ChangeFormatUtil.getTagBackground(marks));
        }
    }


    @Override
    public void updateFixedView(TextView name, TextView stockCode, TextView stockType, Session2 data) {
        if (data == null) {
            name.setText("--");
            stockCode.setText("--");
        } else if (mHasPrivilege) {
            String stockName = StockUtils.getDisplayName(data).trim().replace(" ", "");
            if (OptionalDataGateway.hasPosition(mActivity, data.setCode, data.code)) {
                name.setTextColor(mActivity.getResources().getColor(ColorRes2.optional_name_color));
            } else {
                name.setTextColor(mActivity.getResources().getColor(ColorRes2.default_name_color));
            }
            name.setText(stockName);
            stockCode.setText(data.code);
        } else {
            name.setText("*****");
            stockCode.setText("*****");
        }
        updateStockTag(stockType, data == null ? null : data.tagFlags);
    }

    @Override
    public void updateView(TextView view, int colIndex, Session2 data) {
        // Column indexes match the sort branches in sortData. Columns 7 and 8 show 0.0 when
        // limitInfo is null, the same default the sort uses. Columns 2 and 10 are masked without
        // privilege.
        switch (colIndex) {
            case 1:
                ListCellTextBinder.setChangeTextAndColor(getContext(), view, data.changeRatio, data.change, data.change);
                break;
            case 2:
                if (mHasPrivilege) {
                    ListCellTextBinder.setCompactPrice(mActivity, view, data.nowPrice, data.precision, data.change);
                } else {
                    view.setText("******");
                }
                break;
            case 3:
                ListCellTextBinder.setChangeRatioText(getContext(), view, data.amplitude, data.refPrice, data.amplitude);
                break;
            case 4:
                ListCellTextBinder.setChangeTextAndColor(getContext(), view, data.turnoverRate, data.turnoverRate, data.turnoverRate);
                break;
            case 5:
                ListCellTextBinder.setAmountTextOnly(view, data.amount);
                break;
            case 6:
                ListCellTextBinder.setAmountTextB(view, data.circulationValue);
                break;
            case 7:
                ListCellTextBinder.setAmountAndColor(getContext(), view, data.limitInfo == null ? 0.0 : data.limitInfo.sealAmount);
                break;
            case 8:
                ListCellTextBinder.setPercentAndColor(getContext(), view, data.limitInfo == null ? 0.0 : data.limitInfo.sealRatio, true);
                break;
            case 9:
                ListCellTextBinder.setPlainAmount(view, data.volumeRatio);
                break;
            case 10:
                if (mHasPrivilege) {
                    ListCellTextBinder.setLimitTimeText(getContext(), view, data);
                } else {
                    view.setText("******");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSortDataChanged() {
    }

    @Override
    public void onItemClick(List<Session2> list, int position) {
        if (mMarketDataList == null || position < 0 || position >= mMarketDataList.size()) {
            return;
        }
        if (!UserManager.isLoggedIn(mActivity)) {
            UPRouterUtil.openUserLogin(mActivity);
            return;
        }
        if (!mHasPrivilege) {
            return;
        }

        UPRouterUtil.openStockList(getContext(), mMarketDataList, position);
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void sortData(List<Session2> dataList, final int sortColumnIndex, final int sortType) {
        if (dataList == null) {
            return;
        }
        // sortType 为 1 时升序
        Collections.sort(dataList, (o1, o2) -> {
            int result = 0;
            if (sortColumnIndex == 1) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.changeRatio : o2.changeRatio, sortType == 1 ? o2.changeRatio : o1.changeRatio);
            } else if (sortColumnIndex == 2) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.nowPrice : o2.nowPrice, sortType == 1 ? o2.nowPrice : o1.nowPrice);
            } else if (sortColumnIndex == 3) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.amplitude : o2.amplitude, sortType == 1 ? o2.amplitude : o1.amplitude);
            } else if (sortColumnIndex == 4) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.turnoverRate : o2.turnoverRate, sortType == 1 ? o2.turnoverRate : o1.turnoverRate);
            } else if (sortColumnIndex == 5) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.amount : o2.amount, sortType == 1 ? o2.amount : o1.amount);
            } else if (sortColumnIndex == 6) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.circulationValue : o2.circulationValue, sortType == 1 ? o2.circulationValue : o1.circulationValue);
            } else if (sortColumnIndex == 7) {
                double v1 = o1.limitInfo == null ? 0.0 : o1.limitInfo.sealAmount;
                double v2 = o2.limitInfo == null ? 0.0 : o2.limitInfo.sealAmount;
                result = DoubleUtils.compareDoubles(sortType == 1 ? v1 : v2, sortType == 1 ? v2 : v1);
            } else if (sortColumnIndex == 8) {
                double v1 = o1.limitInfo == null ? 0.0 : o1.limitInfo.sealRatio;
                double v2 = o2.limitInfo == null ? 0.0 : o2.limitInfo.sealRatio;
                result = DoubleUtils.compareDoubles(sortType == 1 ? v1 : v2, sortType == 1 ? v2 : v1);
            } else if (sortColumnIndex == 9) {
                result = DoubleUtils.compareDoubles(sortType == 1 ? o1.volumeRatio : o2.volumeRatio, sortType == 1 ? o2.volumeRatio : o1.volumeRatio);
            } else if (sortColumnIndex == 10) {
                // Column 10 uses compareTo on firstLimitTime instead of compareDoubles, with the
                // same operand swap for the sort direction.
                result = (sortType == 1 ? o1.firstLimitTime : o2.firstLimitTime).compareTo(sortType == 1 ? o2.firstLimitTime : o1.firstLimitTime);
            }
            return result;
        });
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public void startRefreshData(int pageIndex) {
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        }
        if (mIndexMonitor == null) {
            mIndexMonitor = new UPMarketMonitorAgent(getContext(), 60000);
        }
        mHasPrivilege = FeatureSwitch.isAlwaysDisabled(getContext());
        final StockQuoteData quoteData = new StockQuoteData();
        // For type 1498, the quote request is built with the sort key 1498, code 12 and mDate as
        // its span, then registered on the index monitor under mType.
        if (mType == 1498) {
            quoteData.setSortKey(1498);
            quoteData.setCode(12);
            quoteData.setSpan(mDate);
            mIndexMonitor.fetchCode47(mType, quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult dataResult) {

                    if (dataResult.isDefaultMode()) {
                        // 历史日期的数据不再变化，只需请求一次
                        if (mDate < DateUtils.getCurrentDate()) {
                            // Removes the registration made under the same mType key. For the
                            // current date it stays registered, and onResult can run again with a
                            // fresh notice list.
                            mIndexMonitor.removeItem(mType);
                        }
                        List<Snapshot> noticeList = dataResult.getNoticeList();
                        if (noticeList == null || noticeList.size() == 0) {
                            showEmptyView("暂无数据");
                            return;
                        }
                        // A new StockQuoteData, separate from the index request, collects one
                        // (count, name) pair per snapshot. The same names form the code array, so
                        // three snapshots give three pairs and a three-element array for the
                        // reason request.
                        final StockQuoteData quoteData = new StockQuoteData();
                        String[] stockCodes = new String[noticeList.size()];
                        for (int i = 0; i < noticeList.size(); i++) {
                            quoteData.addPair(noticeList.get(i).count, noticeList.get(i).name);
                            stockCodes[i] = noticeList.get(i).name;
                        }
                        getRasingReasonBs(stockCodes);
                        // The quote fetch and the reason request run independently, so rows may
                        // appear before their reasons arrive; getRasingReasonBs then rebinds them.
                        mMonitor.fetchCached(1498, quoteData, h -> showResult(h));
                    } else {
                        showEmptyView("暂无数据");
                    }
                }

                private void showResult(MarketDataResult dataResult) {
                    if (dataResult.isDefaultMode()) {
                        setDataList(dataResult.getBoardList());
                    } else {
                        showEmptyView("暂无数据");
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.clearAll();
        }
        if (mIndexMonitor != null) {
            mIndexMonitor.clearAll();
        }
    }
}
