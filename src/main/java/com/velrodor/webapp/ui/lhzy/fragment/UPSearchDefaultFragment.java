/*
 * Builds the default search screen: a remote query for recent stocks fills two row containers with
 * cards, and a local database of past searches feeds a history grid. Each card can add the stock
 * to or remove it from the optional list and shows tags, change ratio and a count. A card click
 * stores a search record, reloads the history through setRecordDate once the insert finishes, and
 * opens the detail screen. setRecordDate also runs once at the end of initView, and the clear
 * button empties the database and hides the history block.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.common.db.UPSearchRecordDBManager;
import com.velrodor.common.entity.UPSearchRecordEntity;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.ShadowDrawable;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPLabelsView;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FRowData;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;
import com.velrodor.webapp.ui.lhzy.adapter.UPHistoryRecordAdapter;
import com.velrodor.common.widget.UPExpandGridView;

import app.model3.TickData;
import app.optional.OptionalDataGateway;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.OnDeleteResultListener;
import user.UserManager;

import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

/**
 * 搜索默认页面
 */
public class UPSearchDefaultFragment extends UPCommonFragment {
    /**
     * Block around the history grid; shown only when the database returns at least one record.
     */
    private LinearLayout mLlHistoryLayout;
    private UPHistoryRecordAdapter mRecordAdapter;
    /**
     * Two row containers: the first gets the first three cards and the second gets the rest.
     */
    private LinearLayout[] mRowLineArray;


    public static UPSearchDefaultFragment instance() {
        return new UPSearchDefaultFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_search_default;
    }

    @Override
    public void initView(View contentView) {
        mLlHistoryLayout = contentView.findViewById(IdRes2.history_layout);
        mRowLineArray = new LinearLayout[2];
        mRowLineArray[0] = contentView.findViewById(IdRes2.row_line_first);
        mRowLineArray[1] = contentView.findViewById(IdRes2.row_line_second);

        mRecordAdapter = new UPHistoryRecordAdapter(mActivity);
        // The adapter is attached before setRecordDate runs, so the records callback always has a
        // target.
        contentView.<UPExpandGridView>findViewById(IdRes2.history_grid).setAdapter(mRecordAdapter);

        WeAppDataRequests.queryReasonRecent(mActivity, data -> { // 加载标的列表
            // The reply can arrive after the fragment is detached, and getString and getResources
            // below need it attached.
            if (!isAdded()) {
                return;
            }

            if (data.isOk() && data.getPoolData() != null && data.getPoolData().vStock != null) {
                List<TickData> dataList = new ArrayList<>();
                for (int i = 0; i < data.getPoolData().vStock.length; i++) {
                    FRowData rowData = data.getPoolData().vStock[i];
                    TickData tickData = new TickData();
                    // The fields are filled crosswise: market goes into seq, code into name, and
                    // the stock-name column into code; the optional-list calls, the search record
                    // and the detail launch below all rely on this same mapping.
                    tickData.setSeq(rowData.market);
                    tickData.setName(rowData.code);
                    // Columns are found by name in schemaInfo, and fieldIndex points into the
                    // row's string, double or long array; a bad index falls back to "--", 0.0, ""
                    // or 0L, and a column absent from the schema leaves that field untouched.
                    for (int j = 0; j < data.getPoolData().schemaInfo.length; j++) {
                        FColumnDescription column = data.getPoolData().schemaInfo[j];
                        if (column.name.equals("LHZY.6daysReason.stock_name")) {
                            try {
                                tickData.setCode(rowData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                tickData.setCode("--");
                            }
                        } else if (column.name.equals("fChgRatio")) {
                            try {
                                tickData.setPrice(rowData.vDblColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                tickData.setPrice(0.0);
                            }
                        } else if (column.name.equals("LHZY.6daysReason.icon_flag")) {
                            try {
                                tickData.setRemark(rowData.vStrColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                tickData.setRemark("");
                            }
                        } else if (column.name.equals("capital_count")) {
                            try {
                                tickData.setTimestamp(rowData.vLongColumn[column.fieldIndex]);
                            } catch (Exception e) {
                                tickData.setTimestamp(0L);
                            }
                        }
                    }
                    dataList.add(tickData);
                }


                for (int i = 0; i < dataList.size(); i++) {
                    final TickData tickData = dataList.get(i);

                    // With six items, indexes 0 to 2 go to the first container and 3 to 5 to the
                    // second; the card is inflated against that container for layout params but
                    // added only at the end.
                    LinearLayout currentLine = i < 3 ? mRowLineArray[0] : mRowLineArray[1];
                    final View rowView = LayoutInflater.from(mActivity).inflate(LayoutRes2.item_search_stock, currentLine, false);
                    TextView codeTextView = rowView.findViewById(IdRes2.stock_title);
                    TextView priceView = rowView.findViewById(IdRes2.change_ratio);
                    final TextView countView = rowView.findViewById(IdRes2.capital_count);
                    final ImageView addView = rowView.findViewById(IdRes2.add_optional);
                    final ImageView removeView = rowView.findViewById(IdRes2.remove_optional);
                    UPLabelsView tagLayout = rowView.findViewById(IdRes2.labels_view);

                    //添加删除自选
                    boolean hasPosition = OptionalDataGateway.hasPositionInGroup(mActivity, tickData.getSeq(), tickData.getName(), 0);
                    addView.setVisibility(hasPosition ? View.GONE : View.VISIBLE);
                    removeView.setVisibility(hasPosition ? View.VISIBLE : View.GONE);
                    addView.setOnClickListener(v -> {
                        OptionalDataGateway.addPosition(mActivity, tickData.getSeq(), tickData.getName(), tickData.getCode(), result -> {
                            int msgId = StringRes2.add_optional_success;
                            // 0 swaps the buttons and shows the success message, -1 shows the
                            // failure message and -2 the unavailable message; the buttons change
                            // only on 0.
                            if (result == 0) {
                                addView.setVisibility(View.GONE);
                                removeView.setVisibility(View.VISIBLE);
                            } else if (result == -1) {
                                msgId = StringRes2.add_optional_failed;
                            } else if (result == -2) {
                                msgId = StringRes2.add_optional_unavailable;
                            }
                            UPToastUtil.show(mActivity, msgId);
                        });
                    });
                    removeView.setOnClickListener(v -> {
                        OptionalDataGateway.removePosition(mActivity, tickData.getSeq(), tickData.getName(), new OnDeleteResultListener() {
                            @Override
                            public void onResult(int code) {
                                // User data is refreshed on every result before the message is
                                // chosen: 0 swaps the buttons, -1 gives the failure message, and
                                // any other code the error message.
                                UserManager.refresh(mActivity);
                                int msgId = StringRes2.remove_optional_success;
                                if (code == 0) {
                                    removeView.setVisibility(View.GONE);
                                    addView.setVisibility(View.VISIBLE);
                                } else {
                                    msgId = code == -1 ? StringRes2.remove_optional_failed : StringRes2.remove_optional_error;
                                }
                                UPToastUtil.show(mActivity, msgId);
                            }
                        });
                    });

                    // 初始化标签
                    if (!TextUtils.isEmpty(tickData.getRemark())) {
                        // Only commas split the tags here; a string made only of commas splits to
                        // an empty array, so the raw string is used as one label.
                        String[] dataArray = tickData.getRemark().split(",");
                        List<String> dataList1 = new ArrayList<>();
                        if (dataArray != null && dataArray.length > 0) {
                            dataList1.addAll(Arrays.asList(dataArray));
                        } else {
                            dataList1.add(tickData.getRemark());
                        }
                        tagLayout.setLabels(dataList1);
                    }
                    codeTextView.setText(tickData.getName() + tickData.getCode());
                    // The ratio is divided by 100 before display, e.g. 150 becomes 1.5.
                    ListCellTextBinder.setChangeTextAndColor(getContext(), priceView, tickData.getPrice() / 100.0, tickData.getPrice(), tickData.getPrice());
                    // The count is boxed as a Long to fill the format string's argument.
                    countView.setText(getString(StringRes2.capital_count_format, Long.valueOf(tickData.getTimestamp())));

                    // Adds a 10 dp rounded shadow in the card shadow color, with a 3 dp spread and
                    // 1 dp offsets.
                    ShadowDrawable.applyShadowBackground(rowView,
                            ScreenUtils.dpToPx(10.0F), getResources().getColor(ColorRes2.card_shadow), ScreenUtils.dpToPx(3.0F), ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(1.0F));
                    rowView.setOnClickListener(v -> {
                        // The record stores seq as the set code, name as the stock code and code
                        // as the stock name, stamped with the current time.
                        UPSearchRecordEntity entity = new UPSearchRecordEntity();
                        entity.setSetCode(String.valueOf(tickData.getSeq()));
                        entity.setStockCode(tickData.getName());
                        entity.setStockName(tickData.getCode());
                        entity.setAccessTime(System.currentTimeMillis());
                        // The history reloads only after the insert completes, while the detail
                        // screen opens at once without waiting.
                        UPSearchRecordDBManager.getInstance(mActivity).insertRecord(entity, id -> {
                            setRecordDate();
                        });

                        UPLhbDetailActivity.startActivity(mActivity, tickData.getSeq(), tickData.getName());
                    });

                    if (i < 3) {
                        mRowLineArray[0].addView(rowView);
                    } else {
                        mRowLineArray[1].addView(rowView);
                    }
                }
            }
        });

        contentView.findViewById(IdRes2.clear_history).setOnClickListener(v -> {
            // 清空历史搜索
            UPSearchRecordDBManager.getInstance(mActivity).clear();
            mLlHistoryLayout.setVisibility(View.GONE);
        });

        setRecordDate();
    }

    private void setRecordDate() {
        // 从数据库获取历史搜索
        UPSearchRecordDBManager.getInstance(mActivity).getRecords(list -> {
            mRecordAdapter.setRecords(list);
            if (list.size() > 0) {
                mLlHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                mLlHistoryLayout.setVisibility(View.GONE);
            }
        });
    }
}
