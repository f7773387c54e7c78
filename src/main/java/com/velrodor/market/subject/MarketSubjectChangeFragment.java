/*
 * Shows a trend chart for the fixed code "000001" with event markers, a paged list of rows for one
 * day and one type, and controls to change that day and type. startRefreshData starts three flows:
 * the list through startRefreshByOffset, minute data through the monitor under TAG_MINUTE, and the
 * chart header quote under TAG_HQ. It also sends a handler message, and handleMessage turns that
 * into a marker request that schedules itself again every five seconds until stopRefreshData sets
 * mStopped. All requests share mCurrentDate, sent as a yyyyMMdd integer span. Changing the day or
 * type clears the list and reloads from offset 0.
 */
package com.velrodor.market.subject;

import app.quote.model.Session2;
import app.quote.api.Device;
import app.quote.api.Dimensions;
import app.quote.api.Schedule;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.market.chip.MarketDataUtils;
import app.market.data.MarketRequests;
import app.market.data.ResponseData;
import app.market.data.ResultCallback;
import app.chart.TrendChartRenderer;
import app.util3.ScreenUtils;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.FontUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.IndexCodeUtil;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.dialog.MarketSubjectChangeDialog;
import com.velrodor.market.stock.fragment.MarketDatePickerFragment;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActTagInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MarketSubjectChangeFragment extends MarketBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Handler.Callback {
    /**
     * TAG_MINUTE and TAG_HQ key monitor subscriptions, while TAG_SUBJECT_CHANGE is a handler
     * message id, so equal values in the two spaces would not clash.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_SUBJECT_CHANGE = 1;
    private static final int TAG_HQ = 2;

    /**
     * Turns mCurrentDate into an eight-digit integer span for requests, and parses such integers
     * from responses back into dates.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private UPMarketUIStockTrendView mTrendView;
    /**
     * Minute series merged across pushes; null until the first result, and cleared when the day
     * changes so getStartNo falls back to 0.
     */
    private List<Schedule> mMinuteDataList;
    private TextView mDateView;
    private TextView mWeekView;
    private TextView mTypeView;
    private UPEmptyView mEmptyView;
    private MarketSubjectChangeAdapter mAdapter;
    private MarketDatePickerFragment mDatePickerFragment;
    /**
     * Milliseconds of the day being shown; 0 means no day chosen yet, so requests go out without a
     * span.
     */
    private long mCurrentDate;
    /**
     * Index of the chosen type, turned into a request code by getSubjectType.
     */
    private int mTypePosition;

    /**
     * Set only through instance(); when true, pull-to-refresh is off and every startRefreshData
     * reloads the list from offset 0.
     */
    private boolean mDisableTouchEvent;

    private UPMarketMonitorAgent mMonitor;
    /**
     * Set by stopRefreshData; the marker callback checks it so the five-second loop ends instead
     * of scheduling again.
     */
    private boolean mStopped;
    private Handler mHandler;
    /**
     * Header for the trend view; starts as a placeholder and is replaced by each quote result,
     * whose set code and code then feed later requests.
     */
    private Session2 mData;

    private MarketSubjectChangeDialog mSubjectChangeDialog;
    private AdaptivePopupWindow mTypePopupWindow;

    public MarketSubjectChangeFragment() {

    }

    /**
     * The flag lives only in the field, not in fragment arguments, so only instances built here
     * carry it.
     */
    public static MarketSubjectChangeFragment instance(boolean disableTouchEvent) {
        MarketSubjectChangeFragment fragment = new MarketSubjectChangeFragment();
        fragment.mDisableTouchEvent = disableTouchEvent;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.subjectChangeFragment;
    }

    @Override
    public void initView(View view) {
        Context context = getContext();

        // Messages come back to handleMessage on the looper of the thread running initView.
        mHandler = new Handler(this);
        mMonitor = new UPMarketMonitorAgent(context);

        // Placeholder header (set code 1, code "000001", two decimals) so the chart has data
        // before the first quote arrives.
        mData = new Session2();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precision = 2;

        mTrendView = (UPMarketUIStockTrendView) view.findViewById(MarketViewIds.subjectChangeTrendView);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        mTrendView.setRenderers(new TrendChartRenderer(context, mTrendView, 1));
        mTrendView.setData(mData);
        // The chart is as wide as the screen, and its height is the trend-height dimension minus
        // the trend-offset dimension.
        Rect rect = new Rect(0, 0, ScreenUtils.getScreenWidth(context), getResources().getDimensionPixelSize(SecondaryResIds.subjectChangeTrendHeight) - getResources().getDimensionPixelSize(SecondaryResIds.subjectChangeTrendOffset));
        mTrendView.setRenderRect(0, rect);
        mDateView = (TextView) view.findViewById(MarketViewIds.subjectChangeDate);
        mWeekView = (TextView) view.findViewById(MarketViewIds.subjectChangeWeek);
        mTypeView = (TextView) view.findViewById(MarketViewIds.subjectChangeType);
        view.findViewById(MarketViewIds.subjectChangeDateLayout).setOnClickListener(this);
        mTypeView.setOnClickListener(this);

        mEmptyView = (UPEmptyView) view.findViewById(MarketViewIds.subjectChangeEmptyView);
        UPRefreshLayout refreshLayout = (UPRefreshLayout) view.findViewById(MarketViewIds.subjectChangeRefreshLayout);
        // Only pull-to-refresh is turned off; load-more stays on either way.
        if (mDisableTouchEvent) {
            refreshLayout.setRefreshEnabled(false);
        }
        refreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(refreshLayout);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(MarketViewIds.subjectChangeRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MarketSubjectChangeAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // The labels start on today's date, but mCurrentDate stays 0 until a list response or a
        // date pick sets it.
        updateDateAndWeek(Calendar.getInstance());

        mDatePickerFragment = new MarketDatePickerFragment();
        // Runs the same steps as onDateSet. The list is cleared and reloaded from 0. The minute
        // list is cleared so getStartNo restarts at 0. refreshMinuteDate then restarts both the
        // minute subscription and the marker loop for the new day.
        mDatePickerFragment.setDateChangedListener(cal -> {
            if (mCurrentDate != cal.getTimeInMillis()) {
                mCurrentDate = cal.getTimeInMillis();
                updateDateAndWeek(cal);
                if (mAdapter != null) {
                    mAdapter.setDataList(null, 0);
                }
                startRefreshByOffset(0);
                if (mMinuteDataList != null) {
                    mMinuteDataList.clear();
                }
                refreshMinuteDate();
            }
        });
    }

    @Override
    public void startRefreshData(int loadReason) {
        // The list reloads only when it is empty or touch is disabled; otherwise rows already
        // loaded are kept when the page resumes.
        if (mAdapter.getItemCount() == 0 || mDisableTouchEvent) {
            startRefreshByOffset(0);
        }

        // Must be reset before refreshMinuteDate sends its immediate message, or the first marker
        // callback would return early and the loop would never schedule again.
        mStopped = false;
        refreshMinuteDate();
        refreshStockHq();
    }

    @Override
    public void stopRefreshData() {
        // Drops both monitor subscriptions and any queued marker poll; a request already in flight
        // still returns, but its callback sees mStopped and does not schedule again.
        mStopped = true;
        mMonitor.clearAll();
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.subjectChangeTitle);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshByOffset(0);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // The next page starts at the number of rows already held; pages are 20 rows, so after two
        // pages the offset is 40.
        startRefreshByOffset(mAdapter.getItemCount());
    }

    /**
     * msg.what is not checked, so any message starts a marker request. If the fragment is
     * detached, nothing is sent and the loop ends.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (isAdded()) {
            // Sends the header's set code with an empty code, plus the day's span when one is
            // chosen.
            StockQuoteData data = new StockQuoteData(mData.setCode, "");
            try {
                if (mCurrentDate > 0) {
                    data.setSpan(Integer.parseInt(mFormat.format(mCurrentDate)));
                }
            } catch (Exception e) {
                // ignore
            }
            MarketRequests.fetchSectorRank(getContext(), data, responseData -> {
                if (mStopped || !isAdded()) {
                    return;
                }
                // Markers are rebuilt only when the response reports isFirstRequest; otherwise the
                // chart keeps its current markers.
                if (responseData.isFirstRequest()) {
                    List<Dimensions> dimensionsList = new ArrayList<>();
                    try {
                        // Each tag entry becomes one Dimensions: the block name, code, type and
                        // market fill name, unit, height and width, and the timestamp is split
                        // into a yyyyMMdd integer (layers) and an HHmmss integer (depth). Any
                        // exception, such as a missing array, drops the partial list and leaves
                        // the chart's markers unchanged.
                        for (int i = 0, size = responseData.getUnuFlag().vecBlkUnuActTag.length; i < size; ++i) {
                            FBlkUnuActTagInfo info = responseData.getUnuFlag().vecBlkUnuActTag[i];
                            Dimensions dimensions = new Dimensions();
                            FBlockSimpleInfo block = info.block;
                            dimensions.name = block.sName;
                            dimensions.unit = block.sCode;
                            dimensions.height = block.eType;
                            dimensions.width = block.iMarket;
                            Date date = new Date(info.lUnuActTime);
                            SimpleDateFormat d = new SimpleDateFormat("yyyyMMdd");
                            // The HHmmss text loses its leading zero when parsed, so 09:30:05 is
                            // stored as 93005.
                            SimpleDateFormat t = new SimpleDateFormat("HHmmss");
                            dimensions.layers = Integer.parseInt(d.format(date));
                            dimensions.depth = Integer.parseInt(t.format(date));
                            dimensionsList.add(dimensions);
                        }
                        mTrendView.setCustomData(dimensionsList);
                    } catch (Exception e) {
                        //ignore
                    }
                }
                // Reschedules whatever the response held, so polling runs every five seconds until
                // stopped or detached.
                mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 5 * 1000);
            });
        }
        return true;
    }

    /**
     * Requests 20 rows from offset, for the chosen type code and, if set, the chosen day. On a
     * non-empty reply, the first page also moves the shown date to the first row's mode value,
     * read as yyyyMMdd. An empty reply without isFirstRequest shows a failure toast, and the error
     * view if nothing is listed; with isFirstRequest it shows the empty view instead. The refresh
     * spinner is stopped in every case.
     */
    private void startRefreshByOffset(final int offset) {
        StockQuoteData request = new StockQuoteData();
        request.setCode(getSubjectType(mTypePosition));
        request.setStartNo(offset);
        request.setWantNum(20);
        try {
            if (mCurrentDate > 0) {
                request.setSpan(Integer.parseInt(mFormat.format(mCurrentDate)));
            }
        } catch (Exception e) {
            // ignore
        }
        MarketRequests.fetchBoardList(getContext(), request, new ResultCallback() {
            @Override
            public void onResult(ResponseData responseData) {
                if (!isAdded()) {
                    return;
                }
                List<Device> dataList = responseData.getDays();
                // Counted before setDataList, so the empty and error branches judge whether
                // anything was shown before this reply.
                int count = mAdapter.getItemCount();
                if (dataList != null && !dataList.isEmpty()) {
                    showRecyclerView();
                    if (offset == 0) {
                        try {
                            Device day = dataList.get(0);
                            Date date = mFormat.parse(String.valueOf(day.mode));
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            mCurrentDate = cal.getTimeInMillis();
                            updateDateAndWeek(cal);
                        } catch (ParseException e) {
                            // do nothing
                        }
                    }
                    mAdapter.setDataList(dataList, offset);
                } else if (!responseData.isFirstRequest()) {
                    UPToastUtil.show(mActivity, MarketStringRes.requestFailedTip);
                    if (count == 0) {
                        showErrorView();
                    }
                } else {
                    if (count == 0) {
                        showEmptyView();
                    }
                }
                stopRefreshLayout();
            }
        });
    }

    /**
     * Returns the index of the last slot in the last series, so the next fetch starts at that slot
     * rather than after it; for example, a last series with 241 slots gives 240. A null or empty
     * list, or a last series without slots, gives 0.
     */
    private int getStartNo(List<Schedule> dataList) {
        int count = 0;
        if (dataList != null && !dataList.isEmpty()) {
            Schedule.Slot[] values = dataList.get(dataList.size() - 1).slots;
            if (values != null && values.length != 0) {
                count = values.length - 1;
            }
        }
        return count;
    }

    private void refreshMinuteDate() {
        // Removing first means a queued delayed poll is replaced by one sent now.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);
        // The old minute subscription is dropped before a new one is registered under the same
        // tag, so only one is live.
        mMonitor.removeItem(TAG_MINUTE);
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setStartNo(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0) {
            try {
                data.setSpan(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        // After each merge, the callback moves the monitor's start number for TAG_MINUTE to the
        // end of the merged series, so later pushes continue from there.
        mMonitor.fetchCode9(TAG_MINUTE, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (result.isDefaultMode()) {
                    // A result whose first series starts on a later day than the held one means
                    // the day has rolled over. The date is moved to that day and the list reloads
                    // from 0, before the merge runs.
                    if (isNewDay(mMinuteDataList, result.getIndexList())) {
                        try {
                            Date date = mFormat.parse(String.valueOf(result.getIndexList().get(0).start));
                            mCurrentDate = date.getTime();
                            startRefreshByOffset(0);
                        } catch (ParseException e) {
                            // ignore
                        }
                    }
                    mMinuteDataList = MarketDataUtils.mergeSeries(mMinuteDataList, result.getIndexList(), 1);
                    mTrendView.setMinuteData(1, mMinuteDataList);
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                }
            }
        });
    }

    /**
     * True only when both lists are non-empty and the held first start is numerically smaller;
     * start values are yyyyMMdd integers, so a larger value means a later day.
     */
    private boolean isNewDay(List<Schedule> source, List<Schedule> result) {
        return source != null && !source.isEmpty() && result != null && !result.isEmpty() && source.get(0).start < result.get(0).start;
    }

    /**
     * Requests the header quote for the current code through the monitor's cached fetch with the
     * flag set.
     */
    private void refreshStockHq() {
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setFlagBool(true);
        mMonitor.fetchCached(TAG_HQ, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode() && result.getFirstBoard() != null) {
                    mTrendView.setData(result.getFirstBoard());
                    // This comparison must run before mData is replaced. When the category
                    // changes, the minute series is applied again to the new header.
                    if (mData.category != result.getFirstBoard().category) {
                        mTrendView.setMinuteData(1, mMinuteDataList);
                    }
                    mData = result.getFirstBoard();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The background id only gets this listener inside initTypePopupWindow.
        if (v.getId() == MarketViewIds.subjectChangeDateLayout) {
            mDatePickerFragment.show(getChildFragmentManager());
        } else if (v.getId() == MarketViewIds.subjectChangeType) {
            toggleTypePopupWindow();
        } else if (v.getId() == MarketViewIds.subjectChangeTypeBackground) {
            dismissTypePopupWindow();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, dayOfMonth);
        if (mCurrentDate != cal.getTimeInMillis()) {
            mCurrentDate = cal.getTimeInMillis();
            updateDateAndWeek(cal);
            if (mAdapter != null) {
                mAdapter.setDataList(null, 0);
            }
            startRefreshByOffset(0);
            if (mMinuteDataList != null) {
                mMinuteDataList.clear();
            }
            refreshMinuteDate();
        }
    }

    private void updateDateAndWeek(Calendar cal) {
        mDateView.setText(DateUtils.formatDate(cal.getTimeInMillis()));
        String[] week = getResources().getStringArray(PrimaryResIds.weekDays);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes a seven-entry array
        // that starts with Sunday.
        mWeekView.setText(week[cal.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // Retry reloads the list from offset 0.
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(MarketStringRes.subjectChangeEmptyTip), v -> startRefreshByOffset(0));
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // The network-type empty view is shown with no text; retry also reloads from offset 0.
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshByOffset(0);
            }
        });
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Maps positions 0, 1, 2 and 3 to codes 0, 3, 4 and 5; any other position gives 0.
     */
    private int getSubjectType(int typePosition) {
        int subjectType = 0;
        switch (typePosition) {
            case 0:
                subjectType = 0;
                break;
            case 1:
                subjectType = 3;
                break;
            case 2:
                subjectType = 4;
                break;
            case 3:
                subjectType = 5;
                break;
        }
        return subjectType;
    }

    /**
     * Builds the dialog once and reuses it, with the type names captured from the first build.
     * Each call shows it. A pick always updates the label, but the list reloads only when the id
     * differs from the current position.
     */
    private void toggleTypePopupWindow() {
        if (mSubjectChangeDialog == null) {
            String[] types = getResources().getStringArray(PrimaryResIds.subjectChangeTypes);
            mSubjectChangeDialog = new MarketSubjectChangeDialog(mActivity, UPBottomItem.toList(types))
                    .setChooseCallback((callback.ResultCallback<UPBottomItem>) b -> {
                        int id = b.getId();
                        mTypeView.setText(types[id]);
                        if (mTypePosition != id) {
                            mTypePosition = id;
                            mAdapter.setDataList(null, 0);
                            startRefreshByOffset(0);
                        }
                    }).setMultiChoice(true).select(0, false);
        }
        mSubjectChangeDialog.show();
    }

    private void dismissTypePopupWindow() {
        if (mSubjectChangeDialog != null) {
            mSubjectChangeDialog.dismiss();
        }
    }

    /**
     * Opens on the chosen day, or today if none is set, and results arrive in onDateSet. The max
     * date is 23:59:59 today, so today can be picked but later days cannot.
     */
    private void showDatePickerDialog() {
        Calendar cal = Calendar.getInstance();
        if (mCurrentDate > 0) {
            cal.setTime(new Date(mCurrentDate));
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), IndexCodeUtil.datePickerDialogTheme, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    /**
     * Builds a full-screen popup with four type items tagged 0 to 3, so the types array needs at
     * least four names. A click updates the label, moves the selected state, reloads from offset 0
     * if the type changed, and then dismisses.
     */
    private void initTypePopupWindow() {
        final String[] types = getResources().getStringArray(PrimaryResIds.subjectChangeTypes);
        View popView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.subjectChangeTypePopup, null);
        popView.findViewById(MarketViewIds.subjectChangeTypeBackground).setOnClickListener(this);
        final TextView[] typeArr = new TextView[]{
                (TextView) popView.findViewById(MarketViewIds.subjectChangeTypeItem1),
                (TextView) popView.findViewById(MarketViewIds.subjectChangeTypeItem2),
                (TextView) popView.findViewById(MarketViewIds.subjectChangeTypeItem3),
                (TextView) popView.findViewById(MarketViewIds.subjectChangeTypeItem4)};
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = ((int) v.getTag());
                mTypeView.setText(types[position]);
                if (mTypePosition != position) {
                    // The old index must be cleared before mTypePosition is overwritten, or the
                    // old item would stay selected.
                    typeArr[mTypePosition].setSelected(false);
                    typeArr[position].setSelected(true);
                    mTypePosition = position;
                    mAdapter.setDataList(null, 0);
                    startRefreshByOffset(0);
                }
                dismissTypePopupWindow();
            }
        };
        for (int i = 0; i < 4; ++i) {
            typeArr[i].setTag(i);
            typeArr[i].setText(types[i]);
            typeArr[i].setOnClickListener(listener);
            if (i == mTypePosition) {
                typeArr[i].setSelected(true);
            }
        }

        // centre the arrow under the type label
        int[] location = new int[2];
        // The arrow's left margin is the label's screen x plus half its width minus half the
        // arrow's width; a label at x 300 and 120 wide with a 24-pixel arrow gives 300 + 60 - 12 =
        // 348. This needs margin layout params and a fixed pixel width.
        mTypeView.getLocationOnScreen(location);
        View target = popView.findViewById(MarketViewIds.subjectChangeTypeArrow);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) params).leftMargin = location[0] + mTypeView.getWidth() / 2 - params.width / 2;

        mTypePopupWindow = new AdaptivePopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup is given a non-null background so that, with outside-touchable set, touches
        // outside the popup can dismiss it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setAnimationStyle(IndexCodeUtil.popupAnimation);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the label's right-hand icon goes back to the down arrow.
                mTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, TertiaryResIds.subjectChangeArrowDown, 0);
            }
        });
    }

}
