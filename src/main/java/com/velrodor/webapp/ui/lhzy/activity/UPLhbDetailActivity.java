/*
 * Shows the details of one stock's appearance on a trading board, for one trade date. It reads the
 * set code, stock code and optional trade date from the launch intent and asks for two things: the
 * dates on which the stock was listed, which fill the date picker, and the detail rows for one
 * date, which are parsed into a Snapshot. handlerData then draws the Snapshot. A radio group
 * switches between the figures and seat lists of the 0daysReason columns and those of the
 * 6daysReason columns. Choosing another date in the picker clears the radio group's tag and
 * requests the detail again, so the default radio choice is worked out afresh for the new data.
 */
package com.velrodor.webapp.ui.lhzy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.DGN.FColumnDescription;
import com.velrodor.taf.protocol.DGN.FRowData;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPLhbDetailBuyMxq5Adapter;
import com.velrodor.webapp.ui.lhzy.adapter.UPLhbDetailSellMxq5Adapter;
import com.velrodor.webapp.ui.lhzy.dialog.UPWheelDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import resources.IdRes2;
import resources.LayoutRes2;

import app.model3.Snapshot;
import app.model3.Holding;

import org.json.JSONArray;
import org.json.JSONObject;

import app.date.DateUtil;

/**
 * Screen controller that takes all of its content from two asynchronous WeAppDataRequests calls.
 * Field state is shared across the callbacks and UI listeners: mTradeDate is both the request
 * argument and a value the response can overwrite, and mLhbDetailsBean is the last parsed result
 * that radio changes redraw.
 */
public class UPLhbDetailActivity extends UPBaseWebAppActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Intent extra keys written by both startActivity overloads and read back in initData, so the
     * two sides must use the same constants.
     */
    private static final String PARAMS_SET_CODE = "set_code";
    private static final String PARAMS_CODE = "code";
    private static final String PARAMS_TRADE_DATE = "trade_date";

    private int mSetCode;
    private String mCode;
    /**
     * -1 means no date was given at launch; it is passed as-is to the detail request, and the
     * first response's date column then replaces it.
     */
    private int mTradeDate = -1; // 日期
    /**
     * Latest parsed detail result; it stays null until a detail response with rows arrives, and
     * handlerData returns early on null, so radio changes before that draw nothing.
     */
    private Snapshot mLhbDetailsBean;
    /**
     * Request key built as set code, underscore, stock code; for set code 1 and code "600000" it
     * is "1_600000".
     */
    private String mParamCode;

    /**
     * Its tag doubles as a first-render flag: null means the default radio choice must still be
     * picked for the current data, true means the user's choice is kept.
     */
    private RadioGroup mRgSbType; // 上榜理由切换按钮
    private TextView mTvName; // 名字
    private TextView mTvCode; // 代碼
    private TextView mTvSbReason; // 上榜理由
    private TextView mTvAnalyze; // 上榜分析

    private TextView mTvLxsbValue; // 连续上榜数值
    private TextView mTvThiryValue; // 三十日数值
    private TextView mTvSzzlValue; // 上涨占比数值
    private TextView mTvZlcbValue; // 主力成本数值

    private TextView mTvDrzfValue; // 当日涨幅数值
    private TextView mTvJmzbValue; // 净买占比数值
    private TextView mTvXwjmValue; // 席位净买数值
    private TextView mTvJgjmValue; // 机构净买数值

    private TextView mTvBuyValue; // 买入机构数
    private TextView mTvSellValue; // 卖出机构数

    private RecyclerView mRvListBuyMxq5; // 买入席位列表
    private RecyclerView mRvListSellMxq5; // 卖出席位列表

    private UPLhbDetailBuyMxq5Adapter mBuyTopAdapter;
    private UPLhbDetailSellMxq5Adapter mSellTopAdapter;

    private TextView mTvDate;
    private Calendar mCalendar;
    private UPWheelDateDialog mSelectDateDialog;

    /**
     * Built in handlerData only when the analysis text is non-empty and set to null otherwise, so
     * onClick must null-check before showing.
     */
    private UPReasonDialog mReasonDialog;
    /**
     * Same pattern as mReasonDialog but for the listing-reason text, together with a fixed title
     * string.
     */
    private UPReasonDialog mReasonSBDialog;

    /**
     * Launches without a trade date, so initData reads -1 and the server's response decides which
     * date is shown.
     */
    public static void startActivity(Context context, int setCode, String code) {
        Intent intent = new Intent(context, UPLhbDetailActivity.class);
        intent.putExtra(PARAMS_SET_CODE, setCode);
        intent.putExtra(PARAMS_CODE, code);
        context.startActivity(intent);
    }

    /**
     * Launches for a specific date, given as a compact yyyyMMdd integer because initData formats
     * it with COMPACT_DATE_FORMAT.
     */
    public static void startActivity(Context context, int setCode, String code, int tradeDate) {
        Intent intent = new Intent(context, UPLhbDetailActivity.class);
        intent.putExtra(PARAMS_SET_CODE, setCode);
        intent.putExtra(PARAMS_CODE, code);
        intent.putExtra(PARAMS_TRADE_DATE, tradeDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_webapp_activity_lhb_detail;
    }

    @Override
    public String getTitleId() {
        // Fixed title text for the screen, returned directly rather than looked up as a resource.
        return "\u9f99\u864e\u699c-\u4e2a\u80a1\u8be6\u60c5";
    }

    /**
     * Needs initView to have run already, since it writes to mTvDate and both requests use views
     * and the date dialog in their callbacks.
     */
    @Override
    public void initData() {
        mCode = getIntent().getStringExtra(PARAMS_CODE);
        mSetCode = getIntent().getIntExtra(PARAMS_SET_CODE, 0);
        mTradeDate = getIntent().getIntExtra(PARAMS_TRADE_DATE, -1);
        // The key must be built before the two requests below, because both send mParamCode.
        mParamCode = mSetCode + "_" + mCode;
        // The two requests run without waiting on each other; the date list and the detail can
        // arrive in either order, and each callback sets the date label independently.
        getLhbDate();
        getLhbDetail();
        // Shows the launch date right away; a later date-list or detail response may overwrite
        // this text.
        if(mTradeDate != -1){
            mTvDate.setText(DateUtil.reformatIntDate(mTradeDate, DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT));
        }
    }

    @Override
    public void initView() {
        mRgSbType = findViewById(IdRes2.reason_group);
        mRgSbType.setOnCheckedChangeListener(this);

        mTvName = findViewById(IdRes2.name);
        mTvCode = findViewById(IdRes2.code);
        mTvSbReason = findViewById(IdRes2.shbg);
        mTvAnalyze = findViewById(IdRes2.shfx);

        mTvLxsbValue = findViewById(IdRes2.lxsb_value);
        mTvThiryValue = findViewById(IdRes2.thiry_value);
        mTvSzzlValue = findViewById(IdRes2.szzl_value);
        mTvZlcbValue = findViewById(IdRes2.zlcb_value);

        mTvDrzfValue = findViewById(IdRes2.drzf_value);
        mTvJmzbValue = findViewById(IdRes2.jmzb_value);
        mTvXwjmValue = findViewById(IdRes2.xwjm_value);
        mTvJgjmValue = findViewById(IdRes2.jgjm_value);

        mTvBuyValue = findViewById(IdRes2.buy_value);
        mTvSellValue = findViewById(IdRes2.sell_value);

        mTvDate = findViewById(IdRes2.time_layout);
        mRvListBuyMxq5 = findViewById(IdRes2.list_buy_mxq5);
        mRvListSellMxq5 = findViewById(IdRes2.list_sell_mxq5);

        // Both adapters are created empty and filled only by handlerData once parsed seat lists
        // exist.
        mBuyTopAdapter = new UPLhbDetailBuyMxq5Adapter(mActivity);
        mSellTopAdapter = new UPLhbDetailSellMxq5Adapter(mActivity);
        mRvListBuyMxq5.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvListSellMxq5.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvListBuyMxq5.setAdapter(mBuyTopAdapter);
        mRvListSellMxq5.setAdapter(mSellTopAdapter);

        // The lists sit inside a scrolling page, so nested scrolling is turned off and the outer
        // page does all the scrolling.
        mRvListSellMxq5.setHasFixedSize(true);
        mRvListSellMxq5.setNestedScrollingEnabled(false);
        mRvListBuyMxq5.setHasFixedSize(true);
        mRvListBuyMxq5.setNestedScrollingEnabled(false);

        findViewById(IdRes2.goto_market).setOnClickListener(this);
        findViewById(IdRes2.llayout_date).setOnClickListener(this);
        findViewById(IdRes2.iv_top_item_shgb_more).setOnClickListener(this);
        findViewById(IdRes2.iv_shgb_mrjg_more).setOnClickListener(this);

        // The dialog is created once and reused; setDate in getLhbDate later gives it the list of
        // selectable dates.
        mSelectDateDialog = new UPWheelDateDialog();
        mSelectDateDialog.setListener(dateText -> {
            // An empty selection is ignored, so the label, the date and the loaded data all stay
            // as they were.
            if (TextUtils.isEmpty(dateText)) {
                return;
            }
            mTvDate.setText(dateText);
            try {
                showProgress();
                // Clearing the tag makes the next handlerData choose the default radio button
                // again, because the new date may lack one of the two data sets.
                mRgSbType.setTag(null);
                // Dashes are stripped so the dialog's dashed text becomes the compact integer form
                // that the detail request and DateUtil expect; if parsing throws, the exception is
                // swallowed and no request is sent.
                mTradeDate = Integer.parseInt(dateText.replaceAll("-", ""));
                getLhbDetail();
            } catch (Exception e) {}
        });
    }

    /**
     * Fetches every date on which the stock was listed. Each row's "date" column is collected, the
     * first value is shown in the label and the full list goes to the picker dialog.
     */
    private void getLhbDate() {
        showProgress();
        WeAppDataRequests.queryDgnSeat(mActivity, mParamCode, dgnResult -> {
            if (dgnResult.isOk() && dgnResult.getDgnPoolData() != null) {
                List<Integer> reallist = new ArrayList<>();
                // With no rows the callback returns without touching the label or the dialog,
                // leaving the picker with no dates to offer.
                if (dgnResult.getDgnPoolData().vStock == null || dgnResult.getDgnPoolData().vStock.length == 0) {
                    return;
                }
                for (int i = 0; i < dgnResult.getDgnPoolData().vStock.length; i++) {
                    // Every row is checked against every schema column, and only columns named
                    // "date" are used, so each row adds one entry per such column.
                    for (int j = 0; j < dgnResult.getDgnPoolData().schemaInfo.length; j++) {
                        FRowData rowData = dgnResult.getDgnPoolData().vStock[i];
                        FColumnDescription columnDescription = dgnResult.getDgnPoolData().schemaInfo[j];
                        if (columnDescription.name.equals("date")) {
                            int date = 0;
                            try {
                                // A field index beyond the integer column array is caught and
                                // recorded as 0, so the list keeps one entry per row.
                                date = rowData.vIntColumn[columnDescription.fieldIndex];
                            } catch (Exception e) {
                                date = 0;
                            }
                            reallist.add(date);
                        }
                    }
                }
                // The first collected value is taken as the label date, so the server's row order
                // decides which date appears first.
                if(reallist.size() > 0) {
                    mTvDate.setText(DateUtil.reformatIntDate(reallist.get(0), DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT));
                    mSelectDateDialog.setDate(reallist);
                }
            }
        });
    }


    /**
     * Requests the detail rows for mTradeDate and maps named schema columns onto a new Snapshot
     * plus one Ask and one Bid, then draws it. Each column is matched by exact name, and a read
     * that throws stores a default value (0 or an empty string) in place of the field.
     */
    private void getLhbDetail() {
        WeAppDataRequests.queryStockReasonDetail(mActivity, mParamCode, mTradeDate, dgnResult -> {
            if (dgnResult.isOk() && dgnResult.getPoolData() != null) {
                // The progress indicator is hidden only when the response is OK and has pool data;
                // other responses leave it as it is.
                hideProgress();
                // A fresh Snapshot is built for each response, so fields that a response does not
                // carry come back to their defaults rather than keeping the previous date's
                // values.
                mLhbDetailsBean = new Snapshot();
                Snapshot.Ask ask = new Snapshot.Ask();//单日
                Snapshot.Bid bid = new Snapshot.Bid();//30日
                if (dgnResult.getPoolData().vStock == null || dgnResult.getPoolData().vStock.length == 0) {
                    return;
                }
                // Each row overwrites the same Snapshot, Ask and Bid fields, so with several rows
                // the last row's values win.
                for (int i = 0; i < dgnResult.getPoolData().vStock.length; i++) {
                    com.velrodor.taf.protocol.QtAst.FRowData rowData = dgnResult.getPoolData().vStock[i];
                    mLhbDetailsBean.setVersion(rowData.market);
                    mLhbDetailsBean.setSubtitle(rowData.code);
                    // A missing schema ends the callback before handlerData, so the screen keeps
                    // whatever it showed before.
                    if (dgnResult.getPoolData().schemaInfo == null) {
                        return;
                    }
                    for (int j = 0; j < dgnResult.getPoolData().schemaInfo.length; j++) {
                        com.velrodor.taf.protocol.QtAst.FColumnDescription columnDescription = dgnResult.getPoolData().schemaInfo[j];
                        if (columnDescription.name.equals("LHZY.0daysReason.stock_name")) {//名字
                            try {
                                mLhbDetailsBean.setTag(rowData.vStrColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setTag("--");
                            }
                        } else if (columnDescription.name.equals("fChgRatio")) {//当日涨幅
                            try {
                                mLhbDetailsBean.setScore(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setScore(0);
                            }
                        } else if (columnDescription.name.equals("zlcb")) {//主力成本
                            try {
                                mLhbDetailsBean.setRatio(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setRatio(0);
                            }
                        } else if (columnDescription.name.equals("reasons")) {//上榜理由简要
                            try {
                                mLhbDetailsBean.setFooter(rowData.vStrColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setTag("");
                            }
                        } else if (columnDescription.name.equals("LHZY.buyTop5")) {//买入
                            try {
                                mLhbDetailsBean.setNote(rowData.vJsonColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setNote("");
                            }
                        } else if (columnDescription.name.equals("LHZY.saleTop5")) {//卖出
                            try {
                                mLhbDetailsBean.setSummary(rowData.vJsonColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setSummary("");
                            }
                        } else if (columnDescription.name.equals("LHZY.3buyTop5")) {//30天买入
                            try {
                                mLhbDetailsBean.setReference(rowData.vJsonColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setReference("");
                            }
                        } else if (columnDescription.name.equals("LHZY.3saleTop5")) {//30天卖出
                            try {
                                mLhbDetailsBean.setComment(rowData.vJsonColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setComment("");
                            }
                        } else if (columnDescription.name.equals("reason_analysis")) {//上榜分析
                            try {
                                mLhbDetailsBean.setCaption(rowData.vStrColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setCaption("");
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.net_buy")) {//净买入
                            try {
                                ask.setPrice(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setPrice(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.net_buy")) {//30天净买入
                            try {
                                bid.setPrice(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setPrice(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.net_buy_ratio")) {//买入净占比
                            try {
                                ask.setVolume(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setVolume(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.net_buy_ratio")) {//30天买入净占比
                            try {
                                bid.setVolume(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setVolume(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.org_net_buy")) {//机构净买
                            try {
                                ask.setAmount(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setAmount(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.org_net_buy")) {//30天机构净买
                            try {
                                bid.setAmount(rowData.vDblColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setAmount(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.buy_seat_org_num")) {//买入机构数
                            try {
                                ask.setRank(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setRank(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.buy_seat_org_num")) {//30天买入机构数
                            try {
                                bid.setRank(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setRank(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.sale_seat_org_num")) {//卖出机构数
                            try {
                                ask.setFlag(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setFlag(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.sale_seat_org_num")) {//30天卖出机构数
                            try {
                                bid.setFlag(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setFlag(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.list_times")) {//-当日连续上榜
                            try {
                                ask.setLevel(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setLevel(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.list_times")) {//当日30天
                            try {
                                bid.setLevel(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setLevel(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.0daysReason.list_times_within_20")) {//-当日连续上榜
                            try {
                                ask.setCount(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                ask.setCount(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.list_times_within_20")) {//30天连续上榜
                            try {
                                bid.setCount(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                bid.setCount(0);
                            }
                        } else if (columnDescription.name.equals("szzl")) {//-上涨占比
                            try {
                                mLhbDetailsBean.setCount(rowData.vIntColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setCount(0);
                            }
                        } else if (columnDescription.name.equals("LHZY.6daysReason.stock_name")) {//个股名称
                            try {
                                mLhbDetailsBean.setTitle(rowData.vStrColumn[columnDescription.fieldIndex]);
                            } catch (Exception e) {
                                mLhbDetailsBean.setTitle("");
                            }
                        } else if (columnDescription.name.equals("date")) {//时间
                            // Unlike the other columns, this read has no try/catch around it.
                            mTradeDate = rowData.vIntColumn[columnDescription.fieldIndex];
                            mTvDate.setText(DateUtil.reformatIntDate(mTradeDate, DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT));
                        }
                    }
                }
                // Ask and Bid are attached only after all rows are read, so handlerData always
                // gets both objects, even if their fields stayed at 0.
                mLhbDetailsBean.setQuote(ask);
                mLhbDetailsBean.setDetail(bid);
                handlerData(mLhbDetailsBean);
            }
        });
    }

    /**
     * Draws a Snapshot into every view. It picks the radio button to show, reads the figures from
     * the quote or the detail object depending on the checked button, parses the matching buy and
     * sell JSON seat lists, and applies the feature-switch masking. It runs after each detail
     * response and on every radio change.
     */
    private void handlerData(Snapshot snapshot) {
        if(snapshot == null){
            return;
        }
        String caption = snapshot.getCaption();
        String footer = snapshot.getFooter();
        // An empty text yields a null dialog, so tapping the matching "more" button does nothing
        // for that data.
        if (!TextUtils.isEmpty(caption)) {
            mReasonDialog = new UPReasonDialog(snapshot.getCaption());
        } else {
            mReasonDialog = null;
        }
        if (!TextUtils.isEmpty(footer)) {
            mReasonSBDialog = new UPReasonDialog("\u4e0a\u699c\u7406\u7531", footer);
        } else {
            mReasonSBDialog = null;
        }

        // Read once per redraw; when the switch is off, most numeric fields show asterisk
        // placeholders rather than values.
        boolean isFeature1003Active = FeatureSwitch.isFeature1003Active(mActivity);
        mTvName.setText(snapshot.getTag());
        mTvCode.setText(snapshot.getSubtitle());
        mTvSbReason.setText(TextUtils.isEmpty(footer) ? "\u6682\u65e0\u4e0a\u699c\u7406\u7531" : footer);
        mTvAnalyze.setText(TextUtils.isEmpty(caption) ? "\u6682\u65e0\u5206\u6790" : caption);
        mTvSzzlValue.setText(isFeature1003Active ? snapshot.getCount() + "\u6b21" : "***");
        // The score is held as a percentage, so it is divided by 100 for the ratio text: a score
        // of 5.2 becomes 0.052. The raw score is also passed for the other two arguments.
        ListCellTextBinder.setChangeRatioText(mActivity, mTvDrzfValue, snapshot.getScore()/100.0, snapshot.getScore(), snapshot.getScore());
        if (isFeature1003Active) {
            ListCellTextBinder.setPriceAndColor(mActivity, mTvZlcbValue, snapshot.getRatio(), 2, snapshot.getRatio());
        } else {
            mTvZlcbValue.setText("***");
        }

        // A data set counts as present when either its buy JSON or its sell JSON is non-empty:
        // note and summary for the quote side, reference and comment for the detail side.
        boolean isShowShgbMrmc = !TextUtils.isEmpty(snapshot.getNote()) || !TextUtils.isEmpty(snapshot.getSummary());
        boolean isShow3dayShgbMrmc = !TextUtils.isEmpty(snapshot.getReference()) || !TextUtils.isEmpty(snapshot.getComment());
        // If both sets are present, the reason_sb side is chosen. If only the detail set is
        // present, reason_sb is hidden and reason_sbt is checked. If only the quote set is
        // present, reason_sbt is hidden. If neither is present, visibility and selection are left
        // unchanged.
        if (isShowShgbMrmc && isShow3dayShgbMrmc) {
            // check changes the selection only on the first render for this data. If that changes
            // the checked id, the RadioGroup calls onCheckedChanged, which enters this method
            // again while the tag is still null.
            if (mRgSbType.getTag() == null) {
                mRgSbType.check(IdRes2.reason_sb);
                findViewById(IdRes2.reason_sbt).setVisibility(View.VISIBLE);
                findViewById(IdRes2.reason_sb).setVisibility(View.VISIBLE);
            }
        } else if (!isShowShgbMrmc && isShow3dayShgbMrmc) {
            if (mRgSbType.getTag() == null){
                findViewById(IdRes2.reason_sbt).setVisibility(View.VISIBLE);
                findViewById(IdRes2.reason_sb).setVisibility(View.GONE);
                mRgSbType.check(IdRes2.reason_sbt);
            }
        } else if (isShowShgbMrmc) {
            if (mRgSbType.getTag() == null) {
                findViewById(IdRes2.reason_sbt).setVisibility(View.GONE);
                findViewById(IdRes2.reason_sb).setVisibility(View.VISIBLE);
                mRgSbType.check(IdRes2.reason_sb);
            }
        }
        // Set after the defaults are applied, so later radio changes keep the user's choice until
        // a new date clears the tag.
        mRgSbType.setTag(true);

        int connectNum = 0;
        int buyNum = 0;
        double recent30dayRate = 0;
        double recent30dayBatsRate = 0;
        double recent30dayNetBuy = 0;
        double recent30dayNetBuyInstitution = 0;
        int sellOrganNum = 0;
        int buyOrganNum = 0;
        List<Holding> listBuy = new ArrayList<>();
        List<Holding> listSell = new ArrayList<>();

        // reason_sb reads the quote object, built from the 0daysReason columns; every other
        // checked id, including none, reads the detail object from the 6daysReason columns.
        if (mRgSbType.getCheckedRadioButtonId() == IdRes2.reason_sb) {
            mTvName.setText(snapshot.getTag());
            if (snapshot.getQuote() != null) {
                connectNum = snapshot.getQuote().getLevel();
                buyNum = snapshot.getQuote().getCount();
                recent30dayNetBuy = snapshot.getQuote().getPrice();
                recent30dayBatsRate = snapshot.getQuote().getVolume();
                recent30dayRate = snapshot.getQuote().getAmount();
                buyOrganNum = snapshot.getQuote().getRank();
                sellOrganNum = snapshot.getQuote().getFlag();
            }
        } else {
            if(snapshot.getDetail() != null) {
                // The detail side prefers its own stock name column and falls back to the
                // 0daysReason name when that is empty.
                String name = TextUtils.isEmpty(snapshot.getTitle()) ? snapshot.getTag() : snapshot.getTitle();
                mTvName.setText(name);
                connectNum = snapshot.getDetail().getLevel();
                buyNum = snapshot.getDetail().getCount();
                recent30dayNetBuy = snapshot.getDetail().getPrice();
                recent30dayBatsRate = snapshot.getDetail().getVolume();
                recent30dayRate = snapshot.getDetail().getAmount();
                buyOrganNum = snapshot.getDetail().getRank();
                sellOrganNum = snapshot.getDetail().getFlag();
            }
        }

        String buyString;
        // The seat-list JSON is picked by the same radio test as the figures, so the lists always
        // match the side whose numbers are shown.
        if (mRgSbType.getCheckedRadioButtonId() == IdRes2.reason_sb) {
            buyString = snapshot.getNote();
        } else {
            buyString = snapshot.getReference();
        }
        if (!TextUtils.isEmpty(buyString)) {
            try {
                // Each array element becomes one Holding. Missing keys give empty strings through
                // optString, and missing amounts give 0 through optDouble.
                JSONArray jsonArray = new JSONArray(buyString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Holding holding = new Holding();
                    String seatAbbName = jsonObject.optString("seat_short_name");
                    String stockName = jsonObject.optString("stock_name");
                    double buyIn = jsonObject.optDouble("branch_b_amount", 0);
                    double sellOut = jsonObject.optDouble("branch_s_amount", 0);
                    String code = jsonObject.optString("stock_code");
                    int reasons_type = jsonObject.optInt("reason_type");
                    String reasons = jsonObject.optString("reasons");
                    // Holding fields are reused for seat data: the seat short name goes into code,
                    // the buy amount into cost, the sell amount into shares, and the reasons text
                    // into currency; the adapters must read these same fields.
                    holding.setCode(seatAbbName);// 席位缩写
                    holding.setStockName(stockName); // 个股名称
                    holding.setCost(buyIn); // 买入金额
                    holding.setShares(sellOut); // 卖出金额
                    holding.setStockCode(code);
                    holding.setReasonType(reasons_type);
                    holding.setCurrency(reasons);
                    listBuy.add(holding);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Picks the sell JSON by the same rule as the buy JSON: summary for reason_sb, comment
        // otherwise.
        String sellString = null;
        if (mRgSbType.getCheckedRadioButtonId() == IdRes2.reason_sb) {
            sellString = snapshot.getSummary();
        } else {
            sellString = snapshot.getComment();
        }

        if (!TextUtils.isEmpty(sellString)) {
            try {
                JSONArray jsonArray = new JSONArray(sellString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Holding holding = new Holding();
                    String seatAbbName = jsonObject.optString("seat_short_name");
                    String stockName = jsonObject.optString("stock_name");
                    double buyIn = jsonObject.optDouble("branch_b_amount", 0);
                    double sellOut = jsonObject.optDouble("branch_s_amount", 0);
                    String code = jsonObject.optString("stock_code");
                    int reasons_type = jsonObject.optInt("reason_type");
                    String reasons = jsonObject.optString("reasons");
                    holding.setCode(seatAbbName);// 席位缩写
                    holding.setStockName(stockName); // 个股名称
                    holding.setCost(buyIn); // 买入金额
                    holding.setShares(sellOut); // 卖出金额
                    holding.setStockCode(code);
                    holding.setReasonType(reasons_type);
                    holding.setCurrency(reasons);
                    listSell.add(holding);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // An empty parsed list does not call setData, so the adapter's last data stays in place.
        if (listBuy.size() > 0) {
            mBuyTopAdapter.setData(listBuy);
        }
        if (listSell.size() > 0) {
            mSellTopAdapter.setData(listSell);
        }
        // Both counts are whole numbers, shown with a fixed suffix string and without the
        // feature-switch masking.
        mTvLxsbValue.setText(connectNum + "\u6b21");
        mTvThiryValue.setText(buyNum + "\u6b21");
        // When the switch is on, each amount or ratio gets its text colour from
        // StockUtils.getChangeColor, based on that value's own sign.
        if (isFeature1003Active) {
            ListCellTextBinder.setAmountTextOnly(mTvXwjmValue, recent30dayNetBuy);
            mTvXwjmValue.setTextColor(StockUtils.getChangeColor(mActivity, recent30dayNetBuy));
            // This ratio is stored as a percentage as well, so 12.5 is passed as 0.125.
            ListCellTextBinder.setUnsignedRatio(mActivity, mTvJmzbValue, recent30dayBatsRate/100.0);
            mTvJmzbValue.setTextColor(StockUtils.getChangeColor(mActivity, recent30dayBatsRate));
            ListCellTextBinder.setAmountTextOnly(mTvJgjmValue, recent30dayRate);
            mTvJgjmValue.setTextColor(StockUtils.getChangeColor(mActivity, recent30dayRate));
            mTvBuyValue.setText(String.valueOf(buyOrganNum));
            mTvSellValue.setText(String.valueOf(sellOrganNum));
        } else {
            mTvXwjmValue.setText("***");
            mTvJmzbValue.setText("***");
            mTvJgjmValue.setText("***");
            mTvBuyValue.setText("* ");
            mTvSellValue.setText(" *");
        }
    }

    /**
     * Every radio change redraws from the stored Snapshot, with no new request; before the first
     * detail response the bean is null and nothing happens.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        handlerData(mLhbDetailsBean);
    }


    /**
     * Dispatches the four clickable views: open the stock's quote screen, open the date picker, or
     * show one of the two reason dialogs if it was built.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.goto_market) {
            UPRouterUtil.openSingleStockQuick(mActivity, mSetCode, mCode);
        } else if (v.getId() == IdRes2.llayout_date) { // 日期
            // The picker offers the dates that getLhbDate passed in; choosing one runs the
            // listener set in initView.
            mSelectDateDialog.show(getSupportFragmentManager());
        } else if (v.getId() == IdRes2.iv_top_item_shgb_more) {
            if (mReasonDialog != null) {
                mReasonDialog.show(getSupportFragmentManager());
            }
        } else if (v.getId() == IdRes2.iv_shgb_mrjg_more) {
            if (mReasonSBDialog != null) {
                mReasonSBDialog.show(getSupportFragmentManager());
            }
        }
    }
}
