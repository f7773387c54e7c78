/*
 * Shows the stocks in one block. Rows are loaded page by page from the server, which does the
 * sorting. requestScrollData sends the market, block code, a sort field chosen from the sorted
 * column, the sort direction and the offset. It turns each response row into a QBlockStockItem,
 * using the schema descriptors to read every named column from either the row's dense arrays or a
 * sparse map keyed by "market|code". It then passes the page to setDataList at mFromPosition.
 * updateView fills nine data columns by index, and onBindBottomView shows the first and last zt
 * times and the zt reason under each row.
 */
package com.velrodor.market.stock.fragment;

import app.market.ChangeColors;
import app.market.request.MarketRequests;
import app.market.request.MarketSnapshot;
import app.optional.OptionalDataGateway;
import app.util3.ScreenUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.util.FeatureSwitch;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SOptionalFields;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 股票行情-板块列表界面
 */

public class MarketListBlockFragment extends MarketListBlockBaseFragment<QBlockStockItem> {
    /**
     * Market id, cast to short when sent with the request.
     */
    private int mMarket;
    private String mBlockCode;
    /**
     * Sort field name sent to the server; getSortField overwrites it whenever the sort column is
     * 1–9.
     */
    private String mSortField = "chgrate";
    /**
     * Passed to the quote request as the dragon flag; changed only by newInstance and refresh.
     */
    private boolean isBlockDragon = false;

    /**
     * With paging on, the server's total is used as is; otherwise it is capped at REQUEST_NUMBER,
     * e.g. 120 becomes 30.
     */
    private int getTotalNum(int rspNum) {
        return mLoadByPage ? rspNum : Math.min(rspNum, REQUEST_NUMBER);
    }

    /**
     * Sort direction flag for the request; true only when mSortType is 2.
     */
    private boolean isSortType() {
        return mSortType == 2;
    }

    /**
     * Sets the fields straight on the new instance; the given sort field lasts only until a column
     * 1–9 is sorted.
     */
    public static MarketListBlockFragment newInstance(int market, String blockCode, String mSortField, boolean isBlockDragon) {
        MarketListBlockFragment f = new MarketListBlockFragment();
        f.mMarket = market;
        f.mBlockCode = blockCode;
        f.mSortField = mSortField;
        f.isBlockDragon = isBlockDragon;
        return f;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.stock_block_stock_title);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Column 2 is the change rate, which getSortField maps to "chgrate".
        return 2;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.blockListTitles);
    }

    /**
     * Maps the sorted column index to the server field name and stores it in mSortField, e.g.
     * column 7 gives "mainnetbuy". Any other index keeps the previous value, so the field from
     * newInstance or refresh survives.
     */
    public String getSortField() {
        int sortField = getSortColumnIndex();
        if (sortField == 1) {
            mSortField = "price";
        } else if (sortField == 2) {
            mSortField = "chgrate";
        } else if (sortField == 3) {
            mSortField = "szzl";
        } else if (sortField == 4) {
            mSortField = "dayzt30";
        } else if (sortField == 5) {
            mSortField = "leadup30";
        } else if (sortField == 6) {
            mSortField = "boardperiod";
        } else if (sortField == 7) {
            mSortField = "mainnetbuy";
        } else if (sortField == 8) {
            mSortField = "mainratio";
        } else if (sortField == 9) {
            mSortField = "amount";
        }
        return mSortField;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Each column is a quarter of the screen width, and columns 0 and 6 are 30%; on a 1080 px
        // screen that is 270 px and 324 px.
        float widthRatio = 0.25f;
        if (position == 0 || position == 6) {
            widthRatio = 0.3f;
        }
        return new ViewGroup.LayoutParams((int) (widthRatio * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Reads an HHMMSS integer and pads each part to two digits, e.g. 93005 gives hours 9,
     * remainder 3005, minutes 30 and seconds 5, so "09:30:05".
     */
    public String formatTime(int time) {
        int hours = time / 10000;
        int minutesSeconds = time % 10000;
        int minutes = minutesSeconds / 100;
        int seconds = minutesSeconds % 100;
        String text = "";
        if (hours < 10) {
            text += "0";
        }
        text += hours + ":";
        if (minutes < 10) {
            text += "0";
        }
        text += minutes + ":";
        if (seconds < 10) {
            text += "0";
        }
        text += seconds;
        return text;
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(MarketLayoutIds.blockBottomItem, viewGroup, false);
    }

    /**
     * Always reloads from offset 0 with the new sort field and dragon flag.
     */
    public void refresh(String sortField, boolean isBlockDragon) {
        mSortField = sortField;
        this.isBlockDragon = isBlockDragon;
        requestScrollData(0);
    }

    @Override
    public void requestScrollData(int fromPosition) {
        // The base class records fromPosition first, because the response callback places the page
        // at mFromPosition.
        super.requestScrollData(fromPosition);

        // When paging is off, the offset is always 0, so every request fetches the first page.
        MarketRequests.requestQuote(mActivity, (short) mMarket, mBlockCode, getSortField(), isSortType(),
                mLoadByPage ? fromPosition : 0, isBlockDragon, (MarketSnapshot rsp) -> {
                    // A failed status or a missing block list body shows the empty view, and the
                    // data list is not updated.
                    if (rsp.isStatusOk() && rsp.getBlockStockListRsp() != null) {

                        List<QBlockStockItem> resultArray = new ArrayList<>();
                        // An empty stock array also shows the empty view and returns without
                        // calling setDataList.
                        if (rsp.getBlockStockListRsp().vStock == null || rsp.getBlockStockListRsp().vStock.length == 0) {
                            showEmptyView();
                            return;
                        }

                        for (int i = 0; i < rsp.getBlockStockListRsp().vStock.length; i++) {
                            QBlockStockItem item = new QBlockStockItem();
                            SRequiredFields requiredFields = rsp.getBlockStockListRsp().vStock[i];
                            Map<String, SOptionalFields> optionalFieldsMap = rsp.getBlockStockListRsp().mapStockSparseField;

                            // Market and code come straight from the required fields; every other
                            // value depends on the schema.
                            item.market = requiredFields.market;
                            item.code = requiredFields.code;

                            // Each descriptor names a column and says whether it is sparse and
                            // which index it has. Names not matched below are ignored, and columns
                            // absent from the schema keep the item's defaults.
                            for (int k = 0; k < rsp.getBlockStockListRsp().schemaInfo.length; k++) {
                                SListColumnDesc desc = rsp.getBlockStockListRsp().schemaInfo[k];
                                // Sparse values are found by "market|code". If a row has no entry,
                                // data is null, so sparse reads throw and the catch keeps the
                                // default.
                                SOptionalFields data = optionalFieldsMap.get(requiredFields.market + "|" + requiredFields.code);

                                if (desc.name.equals("name")) {
                                    String value = "";
                                    try {
                                        // Dense values come from the string array at columnIndex,
                                        // and sparse ones from the string map. A missing key gives
                                        // "", and any exception, such as an index out of range,
                                        // also leaves "".
                                        value = desc.isSparse ? (data.mapStrColumn.containsKey((int) desc.columnIndex) ? data.mapStrColumn.get((int) desc.columnIndex) : "") : requiredFields.vStrColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.name = value;
                                } else if (desc.name.equals("price")) {
                                    double cc = 0;
                                    try {
                                        // Double columns follow the same pattern, falling back to
                                        // 0 when the key is missing or the read throws.
                                        cc = desc.isSparse ? (data.mapDblColumn.containsKey((int) desc.columnIndex) ? data.mapDblColumn.get((int) desc.columnIndex) : 0) : requiredFields.vDblColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.price = cc;
                                } else if (desc.name.equals("amount")) {
                                    double amount = 0;
                                    try {
                                        amount = desc.isSparse ? (data.mapDblColumn.containsKey((int) desc.columnIndex) ? data.mapDblColumn.get((int) desc.columnIndex) : 0) : requiredFields.vDblColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.amount = amount;
                                } else if (desc.name.equals("chgrate")) {
                                    double chgRate = 0;
                                    try {
                                        chgRate = desc.isSparse ? (data.mapDblColumn.containsKey((int) desc.columnIndex) ? data.mapDblColumn.get((int) desc.columnIndex) : 0) : requiredFields.vDblColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.chgrate = chgRate;
                                } else if (desc.name.equals("volume")) {
                                    long volume = 0;
                                    try {
                                        // volume is the only column read as a long.
                                        volume = desc.isSparse ? (data.mapLongColumn.containsKey((int) desc.columnIndex) ? data.mapLongColumn.get((int) desc.columnIndex) : 0) : requiredFields.vLongColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.volume = volume;
                                } else if (desc.name.equals("dayzt30")) {
                                    int dayzt30 = 0;
                                    try {
                                        // Int columns such as dayzt30 read vIntColumn or
                                        // mapIntColumn with the same 0 fallback.
                                        dayzt30 = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.dayzt30 = dayzt30;
                                } else if (desc.name.equals("ztreason")) {
                                    String ztReason = "";
                                    try {
                                        ztReason = desc.isSparse ? (data.mapStrColumn.containsKey((int) desc.columnIndex) ? data.mapStrColumn.get((int) desc.columnIndex) : "") : requiredFields.vStrColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.ztreason = ztReason;
                                } else if (desc.name.equals("firstzttime")) {
                                    int firstzttime = 0;
                                    try {
                                        // firstzttime and lastzttime hold HHMMSS integers that
                                        // onBindBottomView formats with formatTime.
                                        firstzttime = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.firstzttime = firstzttime;
                                } else if (desc.name.equals("szzl")) {
                                    int szzl = 0;
                                    try {
                                        szzl = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.szzl = szzl;
                                } else if (desc.name.equals("leadup30")) {
                                    int leadup30 = 0;
                                    try {
                                        leadup30 = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.leadup30 = leadup30;
                                } else if (desc.name.equals("boardperiod")) {
                                    String boardperiod = "";
                                    try {
                                        // boardperiod is a string whose "|" separators updateView
                                        // spaces out.
                                        boardperiod = desc.isSparse ? (data.mapStrColumn.containsKey((int) desc.columnIndex) ? data.mapStrColumn.get((int) desc.columnIndex) : "") : requiredFields.vStrColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.boardperiod = boardperiod;
                                } else if (desc.name.equals("mainnetbuy")) {
                                    double mainnetbuy = 0;
                                    try {
                                        mainnetbuy = desc.isSparse ? (data.mapDblColumn.containsKey((int) desc.columnIndex) ? data.mapDblColumn.get((int) desc.columnIndex) : 0) : requiredFields.vDblColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.mainnetbuy = mainnetbuy;
                                } else if (desc.name.equals("mainratio")) {
                                    double mainratio = 0;
                                    try {
                                        mainratio = desc.isSparse ? (data.mapDblColumn.containsKey((int) desc.columnIndex) ? data.mapDblColumn.get((int) desc.columnIndex) : 0) : requiredFields.vDblColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.mainratio = mainratio;
                                } else if (desc.name.equals("lastzttime")) {
                                    int lastzttime = 0;
                                    try {
                                        lastzttime = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.lastzttime = lastzttime;
                                } else if (desc.name.equals("dragonheadidx")) {
                                    int dragonheadidx = 0;
                                    try {
                                        // Values 1–3 pick the dragon icon in the base class's
                                        // onBindFixedView.
                                        dragonheadidx = desc.isSparse ? (data.mapIntColumn.containsKey((int) desc.columnIndex) ? data.mapIntColumn.get((int) desc.columnIndex) : 0) : requiredFields.vIntColumn[desc.columnIndex];
                                    } catch (Exception e) {
                                    }
                                    item.dragonheadidx = dragonheadidx;
                                }
                            }
                            resultArray.add(item);
                        }
                        int totalNum = getTotalNum(rsp.blockStockListRsp.totalNum);
                        // mFromPosition was set by the super call in requestScrollData, so the
                        // page lands at the requested offset.
                        setDataList(resultArray, mFromPosition, totalNum, rsp.isStatusOk());
                    } else {
                        showEmptyView();
                    }
                });
    }

    /**
     * Left empty because the order comes from the server through getSortField and isSortType.
     */
    @Override
    public void sortData(List<QBlockStockItem> mRequestData, int sortType, int sortOption) {
        //接口控制
    }

    @Override
    public void startRefreshData(int count) {
        // Reloads the current page from the recorded offset; count is not used.
        requestScrollData(mFromPosition);
    }

    @Override
    public void onBindBottomView(View view, QBlockStockItem entity, int position) {
        // A null entity leaves the bottom view showing whatever it had before.
        if (entity == null) {
            return;
        }
        TextView tvTransactionReason = view.findViewById(MarketViewIds.reasonText);
        TextView tvTransactionStartTime = view.findViewById(MarketViewIds.startTimeText);
        TextView tvTransactionEndTime = view.findViewById(MarketViewIds.endTimeText);
        LinearLayout lllTransactionTime = view.findViewById(MarketViewIds.timeLayout);

        // The time row is shown only when both times are positive; otherwise it is hidden.
        if (entity.firstzttime > 0 && entity.lastzttime > 0) {
            lllTransactionTime.setVisibility(View.VISIBLE);
            tvTransactionStartTime.setText(formatTime(entity.firstzttime));
            tvTransactionEndTime.setText(formatTime(entity.lastzttime));
        } else {
            lllTransactionTime.setVisibility(View.GONE);
        }

        // With no reason, a placeholder is shown and clicks are turned off. Otherwise, setting the
        // listener makes the text clickable again, and a tap opens UPReasonDialog with the full
        // reason.
        if (TextUtils.isEmpty(entity.ztreason)) {
            tvTransactionReason.setText("暂无分析");
            tvTransactionReason.setOnClickListener(null);
            tvTransactionReason.setClickable(false);
        } else {
            tvTransactionReason.setText(entity.ztreason);
            tvTransactionReason.setOnClickListener((view1) -> new UPReasonDialog(entity.ztreason).show(getChildFragmentManager()));
        }
    }

    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvDetail, QBlockStockItem t) {
        // A null item shows "--" for name and code; tvDetail is never changed here.
        if (t == null) {
            tvName.setText("--");
            tvCode.setText("--");
        } else {
            // The name is colored differently when OptionalDataGateway reports a position for this
            // market and code.
            if (OptionalDataGateway.hasPosition(mActivity, t.market, t.code)) {
                tvName.setTextColor(mActivity.getResources().getColor(ColorRes2.positionNameColor));
            } else {
                tvName.setTextColor(mActivity.getResources().getColor(ColorRes2.defaultNameColor));
            }
            tvName.setText(t.name);
            tvCode.setText(t.code);
        }
    }

    @Override
    public void updateView(TextView tvView, int position, QBlockStockItem result) {
        // The position is the column index; it matches the title order and the indices used by
        // getSortField.
        switch (position) {
            case 1:
                ListCellTextBinder.setCompactPrice(mActivity, tvView, result.price, 2, result.chgrate);
                break;
            case 2:
                double chgRate = result.chgrate;
                // Passes chgrate divided by 100 as the first value, e.g. 3.5 becomes 0.035, and
                // the raw rate for the other two.
                ListCellTextBinder.setChangeTextAndColor(getContext(), tvView, chgRate / 100, chgRate, chgRate);
                break;
            case 3:
                // When the feature switch is off, the value is masked as "***".
                if (FeatureSwitch.isLongTouActive(mActivity)) {
                    tvView.setTextColor(ChangeColors.colorFor(mActivity, result.szzl));
                    // Positive counts get the "天" suffix; zero or negative values are shown as
                    // plain numbers.
                    if (result.szzl > 0) {
                        tvView.setText(result.szzl + "天");
                    } else {
                        tvView.setText(result.szzl + "");
                    }
                } else {
                    tvView.setText("***");
                }
                break;
            case 4:
                tvView.setText(result.dayzt30 + "");
                break;
            case 5:
                tvView.setText(result.leadup30 + "");
                break;
            case 6:
                // Spaces out the separators, e.g. "a|b" becomes "a | b ", with a trailing space.
                tvView.setText(result.boardperiod.replace("|", " | ") + " ");
                break;
            case 7:
                ListCellTextBinder.setAmountAndColor(getContext(), tvView, result.mainnetbuy);
                break;
            case 8:
                ListCellTextBinder.setPercentAndColor(getContext(), tvView, result.mainratio, true);
                break;
            case 9:
                ListCellTextBinder.setAmountTextB(tvView, result.amount);
                break;
        }
    }
}
