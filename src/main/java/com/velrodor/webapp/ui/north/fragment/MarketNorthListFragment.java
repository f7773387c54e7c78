/*
 * Fills a paged, sortable table of FundFlowStats rows from the server and masks restricted columns
 * for users without the privilege flag. newInstance or startRefreshData sets the option code and
 * trade date. requestScrollData then asks MarketRequests for one page from a given offset, sorted
 * by the field mapped from the selected column. Its callback builds each row by matching schema
 * column names to value indexes and then calls setDataList. mHasPrivilege is re-read from
 * FeatureSwitch on refreshes and user changes, and the binding methods show "***" in place of
 * values and tags when it is false. A DateShowListener must be set before any reply arrives, since
 * the callback calls it without a null check.
 */
package com.velrodor.webapp.ui.north.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.widget.UPLabelsView;
import app.res.ColorRes2;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FRowData;

import app.market.ChangeColors;
import app.market.request.MarketRequests;
import app.optional.OptionalDataGateway;
import app.fundflow.FundFlowStats;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import resources.ArrayRes;
import resources.IdRes2;

/**
 * 北向资金列表
 */
public class MarketNorthListFragment extends MarketNorthListBaseFragment<FundFlowStats> {

    /**
     * Option code sent with every history request; set by newInstance and replaced by
     * startRefreshData(String, int).
     */
    private String mOption;
    private boolean mHasPrivilege;

    /**
     * 0 means no date has been chosen yet. The first successful reply that carries pool data
     * overwrites it and reports it through mDateShowListener.
     */
    private int mTradeDate;

    public DateShowListener mDateShowListener = null;

    public static MarketNorthListFragment newInstance(String option, int tradeDate) {
        MarketNorthListFragment fragment = new MarketNorthListFragment();
        fragment.mOption = option;
        fragment.mTradeDate = tradeDate;
        return fragment;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Column 1 maps to the "fChgRatio" sort field in getSortField.
        return 1;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.webapp_north_table_name);
    }

    public String getSortField() {
        // Maps the selected column to the server's sort field name. Index 0 and any index above 14
        // fall back to "fChgRatio", the same as column 1. Each index matches the updateView case
        // that shows the value parsed from the same field name; for example, 2 is "fNowPrice",
        // which fills buyAmount, which case 2 displays.
        int index = getSortColumnIndex();
        String field = "fChgRatio";
        if (index == 1) {
            field = "fChgRatio";
        } else if (index == 2) {
            field = "fNowPrice";
        } else if (index == 3) {
            field = "BM_hold_amount";
        } else if (index == 4) {
            field = "BM_hold_ratio";
        } else if (index == 5) {
            field = "BM_flow";
        } else if (index == 6) {
            field = "BM_one_buy_increase_extent";
        } else if (index == 7) {
            field = "BM_pct_chg";
        } else if (index == 8) {
            field = "BM_five_buy_money";
        } else if (index == 9) {
            field = "BM_five_increase_extent";
        } else if (index == 10) {
            field = "BM_pct_5_chg";
        } else if (index == 11) {
            field = "BM_twenty_buy_money";
        } else if (index == 12) {
            field = "BM_twenty_increase_extent";
        } else if (index == 13) {
            field = "BM_pct_20_chg";
        } else if (index == 14) {
            field = "induName";
        }
        return field;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Column 0 gets 30% of the screen width and every other column gets 25%. On a 1080 px wide
        // screen that is 324 px and 270 px.
        return new ViewGroup.LayoutParams((int) (((position == 0) ? 0.30f : 0.25f) * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSortDataChanged() {
    }

    @Override
    public void onUserInfoChanged() {
        // Re-reads the privilege flag and rebinds the visible rows, so masked cells switch without
        // a new request.
        mHasPrivilege = FeatureSwitch.isLongTouActive(getContext());
        if (mListView != null) {
            mListView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void requestScrollData(int position) {
        super.requestScrollData(position);
        // Sends the current offset, sort field, sort direction and page size; the reply is handled
        // in the callback below.
        MarketRequests.requestHistory(mActivity, mOption, mTradeDate, position, getSortField(), isSortType(), getRequestNum(), (marketSnapshot) -> {
            // A reply that arrives after the fragment is detached is dropped, since the code below
            // needs resources and the listener.
            if (!isAdded()) {
                return;
            }
            List<FundFlowStats> data = new ArrayList<>();
            int total = 0;
            if (marketSnapshot.isStatusOk()) {
                // The reply's date is taken only when none was set, so a date chosen by the caller
                // is never replaced.
                if (mTradeDate == 0 && marketSnapshot.getFPoolData() != null) {
                    mTradeDate = marketSnapshot.getFPoolData().tradeDate;
                    mDateShowListener.showTradeDate(mTradeDate);
                }
                if (marketSnapshot.rspFD != null) {
                    total = marketSnapshot.rspFD.totalNum;
                }

                // Rows are built only when the pool data, its stock rows and its schema are all
                // present. Otherwise an empty list is delivered.
                if (marketSnapshot.getFPoolData() != null && marketSnapshot.getFPoolData().vStock != null && marketSnapshot.getFPoolData().schemaInfo != null) {

                    for (int i = 0; i < marketSnapshot.getFPoolData().vStock.length; i++) {
                        FundFlowStats fundData = new FundFlowStats();
                        List<String> tags = new ArrayList<>();
                        FRowData mData = marketSnapshot.getFPoolData().vStock[i];
                        // Market and code are stored as rank and name. updateMarketData and
                        // updateFixedView read them back under those names, while the displayed
                        // code comes from the "sName" column.
                        fundData.setRank(mData.market);
                        fundData.setName(mData.code);

                        // Each schema entry names a column and gives its index into the row's
                        // string or double array, and entries with other names are skipped.
                        // Example: if "fNowPrice" has fieldIndex 3, vDblColumn[3] becomes
                        // buyAmount. An index past the array's end stores "--" for strings or 0
                        // for numbers.
                        for (int j = 0; j < marketSnapshot.getFPoolData().schemaInfo.length; j++) {
                            FColumnDescription cDesc = marketSnapshot.getFPoolData().schemaInfo[j];
                            if (cDesc.name.equals("sName")) {
                                try {
                                    fundData.setCode(mData.vStrColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setCode("--");
                                }
                            } else if (cDesc.name.equals("fChgRatio")) {
                                try {
                                    fundData.setNetInflow(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setNetInflow(0);
                                }
                            } else if (cDesc.name.equals("fNowPrice")) {
                                try {
                                    fundData.setBuyAmount(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setBuyAmount(0);
                                }
                            } else if (cDesc.name.equals("BM_hold_amount")) {
                                try {
                                    fundData.setSellAmount(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setSellAmount(0);
                                }
                            } else if (cDesc.name.equals("BM_hold_ratio")) {
                                try {
                                    fundData.setHoldRatio(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setHoldRatio(0);
                                }
                            } else if (cDesc.name.equals("BM_flow")) {
                                try {
                                    fundData.setChangeRate(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setChangeRate(0);
                                }
                            } else if (cDesc.name.equals("BM_one_buy_increase_extent")) {
                                try {
                                    fundData.setVolume(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setVolume(0);
                                }
                            } else if (cDesc.name.equals("BM_pct_chg")) {
                                try {
                                    fundData.setTurnover(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setTurnover(0);
                                }
                            } else if (cDesc.name.equals("BM_five_buy_money")) {
                                try {
                                    fundData.setHighPrice(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setHighPrice(0);
                                }
                            } else if (cDesc.name.equals("BM_five_increase_extent")) {
                                try {
                                    fundData.setLowPrice(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setLowPrice(0);
                                }
                            } else if (cDesc.name.equals("BM_pct_5_chg")) {
                                try {
                                    fundData.setOpenPrice(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setOpenPrice(0);
                                }
                            } else if (cDesc.name.equals("BM_twenty_buy_money")) {
                                try {
                                    fundData.setClosePrice(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setClosePrice(0);
                                }
                            } else if (cDesc.name.equals("BM_twenty_increase_extent")) {
                                try {
                                    fundData.setHighRatio(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setHighRatio(0);
                                }
                            } else if (cDesc.name.equals("BM_pct_20_chg")) {
                                try {
                                    fundData.setLowRatio(mData.vDblColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setLowRatio(0);
                                }
                            } else if (cDesc.name.equals("induName")) {
                                try {
                                    // An empty or null value is stored as the empty string, while
                                    // a missing index stores "--".
                                    fundData.setRemark(TextUtils.isEmpty(mData.vStrColumn[cDesc.fieldIndex]) ? "" : mData.vStrColumn[cDesc.fieldIndex]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    fundData.setRemark("--");
                                }
                            } else if (cDesc.name.equals("BM_icon_flag")) {
                                try {
                                    // The comma-separated string becomes a fixed-size list, which
                                    // supports set but not add. If the index is missing, the row's
                                    // tags stay unset.
                                    tags = Arrays.asList(mData.vStrColumn[cDesc.fieldIndex].split(","));
                                    fundData.setTags(tags);
                                } catch (ArrayIndexOutOfBoundsException e) {

                                }
                            }
                        }
                        data.add(fundData);
                    }
                }
            }
            // The total goes through getTotalNum. The last flag is true on success or when the
            // offset is 0, so a failed first-page request still passes an empty list with total 0.
            setDataList(data, position, getTotalNum(total), marketSnapshot.isStatusOk() || position == 0);
            mDateShowListener.showTotalNum(total);

        });
    }

    public void setOnDateShowListener(DateShowListener mDateShowListener) {
        this.mDateShowListener = mDateShowListener;
    }

    @Override
    public void sortData(List<FundFlowStats> data, int index, int position) {
    }

    /**
     * With paging off, the total is capped at REQUEST_NUMBER, so 45 becomes 30. With paging on,
     * the server's total passes through unchanged.
     */
    private int getTotalNum(int expectNum) {
        if (!mLoadByPage) {
            return Math.min(expectNum, REQUEST_NUMBER); // 直接显示的列表最多指定请求条数
        }
        return expectNum;
    }

    // 是否进行排序处理
    private boolean isSortType() {
        // Only the value 2 is sent to the request as true; every other value is sent as false.
        return mSortType == 2;
    }

    /**
     * Replaces the option and date, re-reads the privilege flag and reloads from offset 0. Passing
     * date 0 lets the reply choose the trade date.
     */
    public void startRefreshData(String code, int date) {
        mOption = code;
        mTradeDate = date;
        mHasPrivilege = FeatureSwitch.isLongTouActive(getContext());
        requestScrollData(0);
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onBindBottomView(View itemView, FundFlowStats data, int position) {
        UPLabelsView labelsView = (UPLabelsView) itemView.findViewById(IdRes2.labels_view);
        // Hidden first, so a recycled row with no tags never shows the previous row's labels. An
        // empty flag string splits into one empty tag, which keeps the view hidden.
        labelsView.setVisibility(View.GONE);
        if (data != null && data.getTags() != null && data.getTags().size() != 0) {
            List<String> mList = data.getTags();
            if (!TextUtils.isEmpty(mList.get(0))) {
                labelsView.setVisibility(View.VISIBLE);
                // Without privilege, every tag in the row's own list is overwritten with "***"
                // before display.
                if (!mHasPrivilege) {
                    for (int i = 0; i < data.getTags().size(); i++) {
                        data.getTags().set(i, "***");
                    }
                }
                labelsView.setLabels(data.getTags());
            }

        }
    }

    @Override
    public void updateFixedView(TextView codeView, TextView nameView, TextView otherView, FundFlowStats data) {
        if (data == null) {
            codeView.setText("--");
            nameView.setText("--");
        } else {
            // The code text color depends on whether OptionalDataGateway reports a position for
            // this market and code.
            if (OptionalDataGateway.hasPosition(mActivity, data.getRank(), data.getName())) {
                codeView.setTextColor(mActivity.getResources().getColor(ColorRes2.up_selfselected_code_color));
            } else {
                codeView.setTextColor(mActivity.getResources().getColor(ColorRes2.base_color_text_title));
            }
            codeView.setText(data.getCode());
            nameView.setText(data.getName());
        }
    }

    @Override
    public void updateView(TextView tv, int position, FundFlowStats data) {
        // position is the column index, in the same order as getSortField. Most change columns
        // pass the value divided by 100 as the first number, so 2.5 becomes 0.025. Columns 5, 8
        // and 11 are colored through ChangeColors from the raw value, and columns 5 to 13 show
        // "***" without privilege.
        switch (position) {

            case 1:
                ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getNetInflow() / 100, data.getNetInflow(), data.getNetInflow());
                break;
            case 2:
                ListCellTextBinder.setCompactPrice(getContext(), tv, data.getBuyAmount(), 2, data.getNetInflow());
                break;
            case 3:
                ListCellTextBinder.setAmountTextOnly(tv, data.getSellAmount());
                break;
            case 4:
                ListCellTextBinder.setUnsignedRatio(getContext(), tv, data.getHoldRatio() / 100);
                break;
            case 5:
                // The early break skips the color call, so a masked cell's text color is left as
                // it was.
                if (!mHasPrivilege) {
                    tv.setText("***");
                    break;
                }
                tv.setTextColor(ChangeColors.colorFor(mActivity, data.getChangeRate()));
                ListCellTextBinder.setAmountTextOnly(tv, data.getChangeRate());
                break;
            case 6:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    // Unlike the other change columns, the second argument here is the constant
                    // 2.0 rather than the value itself.
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getVolume() / 100, 2.0, data.getVolume());
                }
                break;
            case 7:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getTurnover() / 100, data.getTurnover(), data.getTurnover());
                }
                break;
            case 8:
                if (!mHasPrivilege) {
                    tv.setText("***");
                    break;
                }
                tv.setTextColor(ChangeColors.colorFor(mActivity, data.getHighPrice()));
                ListCellTextBinder.setAmountTextOnly(tv, data.getHighPrice());
                break;
            case 9:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getLowPrice() / 100, data.getLowPrice(), data.getLowPrice());
                }
                break;
            case 10:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getOpenPrice() / 100, data.getOpenPrice(), data.getOpenPrice());
                }
                break;
            case 11:
                if (!mHasPrivilege) {
                    tv.setText("***");
                    break;
                }
                tv.setTextColor(ChangeColors.colorFor(mActivity, data.getClosePrice()));
                ListCellTextBinder.setAmountTextOnly(tv, data.getClosePrice());
                break;
            case 12:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getHighRatio() / 100, data.getHighRatio(), data.getHighRatio());
                }
                break;
            case 13:
                if (!mHasPrivilege) {
                    tv.setText("***");
                } else {
                    ListCellTextBinder.setChangeTextAndColor(getContext(), tv, data.getLowRatio() / 100, data.getLowRatio(), data.getLowRatio());
                }
                break;
            case 14:
                tv.setText(data.getRemark());
                break;
        }
    }

    @Override
    public void startRefreshData(int position) {
        // Re-reads the privilege flag and reloads the page that starts at the current offset; the
        // position argument is not used.
        mHasPrivilege = FeatureSwitch.isLongTouActive(getContext());
        requestScrollData(mFromPosition);
    }

    /**
     * Receives the reply's total after every response, and the trade date once a reply supplies
     * it.
     */
    public interface DateShowListener {
        void showTotalNum(int totalNum);

        void showTradeDate(int tradeDate);
    }

}
