/*
 * Shows a bubble chart of core or common storm entries for one trading date, with a radio group
 * choosing the type and a calendar dialog choosing the date. Each reload goes through
 * startBubbleData, which is triggered from onResume, a type switch, a calendar pick or
 * setCurrentDate. It shows the cached list at once and replaces it when a response arrives for the
 * current date. mCurrentDate is shared by the request and its callback. While it is 0, the date is
 * taken from the first response.
 */
package com.velrodor.webapp.ui.lttc;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.ThrottleUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.velrodor.webapp.ui.lttc.dialog.UPBubbleDialog;
import com.velrodor.webapp.ui.lttc.view.UPTuyereBubbleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.date.DateUtil;
import app.market.data.RequestManager;
import app.quote.model.StockQuoteData;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPTuyereBubbleFragment extends UPCommonFragment implements UPCalenderPickDialog.CalendarSelectListener {

    /**
     * Cached entries per type, shown as soon as a fetch starts. They are set to null when a new
     * date is picked and replaced by fixed-size Arrays.asList views of the response arrays.
     */
    private List<FBlockStormList202209> coreList = new ArrayList<>();
    private List<FBlockStormList202209> commList = new ArrayList<>();

    private Calendar mCalendar;
    /**
     * Compact int date of the data on screen; 0 means not yet known.
     */
    private int mCurrentDate = 0;

    private TextView mTvDate;
    private RadioGroup mRgType;
    private UPTuyereBubbleView mBubbleView;

    private UPBubbleDialog mBubbleDialog;

    private UPCalenderPickDialog mDatePickerFragment;

    private RequestManager mFPMonitor;

    private void initDateDialog(View view) {
        mTvDate = view.findViewById(IdRes2.tv_date);
        // Calendar.MONTH is zero-based, so for March it is 2 and the picker gets 3.
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);
        view.findViewById(IdRes2.date_layout).setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Rapid repeat taps are ignored so the dialog is not shown twice.
                if (ThrottleUtil.isFastClick()) {
                    return;
                }
                mDatePickerFragment.show(getChildFragmentManager());
            }
        });
    }

    public static UPTuyereBubbleFragment instance() {
        return new UPTuyereBubbleFragment();
    }

    private void setShowData(int date) {
        mTvDate.setText(DateUtil.intToDashString(date));
    }

    private void startBubbleData() {
        int checkId = mRgType.getCheckedRadioButtonId();
        // core storm is requested as 0, common storm as 1
        int type = checkId == IdRes2.rb_core ? 0 : 1;
        UPTuyereBubbleView.TYPE currentType = checkId == IdRes2.rb_core ? UPTuyereBubbleView.TYPE.CORE : UPTuyereBubbleView.TYPE.COMM;
        StockQuoteData fenBiData = new StockQuoteData();
        fenBiData.setSpan(mCurrentDate);
        fenBiData.setCode(type);
        fenBiData.setSlot(0);
        fenBiData.setStartNo(0);
        fenBiData.setWantNum(20);
        // The cached list of the chosen type is shown under a loading state until the callback
        // replaces it.
        mBubbleView.setData(checkId == IdRes2.rb_core ? coreList : commList, currentType);
        mBubbleView.setLoading(true);
        mFPMonitor.fetchQuotes(0, fenBiData, response -> {
            if (response.isFirstRequest()
                    && response.getStormList() != null) {
                // With no date chosen yet, the response's own date is adopted and displayed, so
                // the check below then passes.
                if (mCurrentDate == 0) {
                    mCurrentDate = response.getStormList().iDate;
                    setShowData(mCurrentDate);
                }
                // A response for another date is dropped, for example one still in flight after
                // the user picked a new day. checkId is the selection captured when the request
                // was sent.
                if (mCurrentDate == response.getStormList().iDate) {
                    if (checkId == IdRes2.rb_comm) {
                        if (response.getStormList().vecBlkCommStorm != null) {
                            commList = Arrays.asList(response.getStormList().vecBlkCommStorm);
                            mBubbleView.setData(commList, UPTuyereBubbleView.TYPE.COMM);
                        } else {
                            mBubbleView.setData(null, UPTuyereBubbleView.TYPE.COMM);
                        }
                    } else if (checkId == IdRes2.rb_core) {
                        if (response.getStormList().vecBlkCoreStorm != null) {
                            coreList = Arrays.asList(response.getStormList().vecBlkCoreStorm);
                            mBubbleView.setData(coreList, UPTuyereBubbleView.TYPE.CORE);
                        } else {
                            mBubbleView.setData(null, UPTuyereBubbleView.TYPE.CORE);
                        }
                    }
                }
            }
            // Loading ends on every callback, including dropped or empty ones.
            mBubbleView.setLoading(false);
        });
    }

    public int getCheckId() {
        return mRgType.getCheckedRadioButtonId();
    }

    public int getCurrentDate() {
        return mCurrentDate;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_tuyere_bubble_fragment;
    }

    @Override
    public void initView(View contentView) {
        mCalendar = Calendar.getInstance();
        mFPMonitor = new RequestManager(mActivity, 60000);
        // This must follow the Calendar.getInstance call above, because initDateDialog reads
        // mCalendar.
        initDateDialog(contentView);
        mBubbleView = contentView.findViewById(IdRes2.bubble_view);
        // Tapping bubbles opens a dialog with the tapped items and the full list of the selected
        // type. The dialog reports an index back, and the view keeps it.
        mBubbleView.setOnItemClickListener(list -> {
            if (mRgType.getCheckedRadioButtonId() == IdRes2.rb_comm) {
                mBubbleDialog = new UPBubbleDialog(list, commList, firstIndex -> mBubbleView.setCurrentDialogIndex(firstIndex));
            } else {
                mBubbleDialog = new UPBubbleDialog(list, coreList, firstIndex -> mBubbleView.setCurrentDialogIndex(firstIndex));
            }
            mBubbleDialog.show(getChildFragmentManager());
        });
        mRgType = contentView.findViewById(IdRes2.rg_type);
        // The button is checked before the listener is attached, so no request fires here; the
        // first fetch comes from onResume.
        mRgType.check(IdRes2.rb_core);
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            // The view's remembered dialog index is cleared so it does not point into the other
            // type's list.
            mBubbleView.setCurrentDialogIndex(null);
            startBubbleData();
        });
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        mCalendar = calendar;
        mBubbleView.setCurrentDialogIndex(null);
        // The old date's entries are dropped so startBubbleData shows nothing (null) while the new
        // date loads.
        commList = null;
        coreList = null;
        // Setting the date before fetching makes the callback accept only responses for the picked
        // day.
        mCurrentDate = DateUtil.toCompactInt(mCalendar);
        mTvDate.setText(DateUtil.toDashString(mCalendar));
        startBubbleData();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBubbleData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFPMonitor != null) {
            // Request 0 is the id every fetchQuotes call here uses.
            mFPMonitor.cancel(0);
        }
    }

    public void setCheckId(@IdRes int checkId) {
        // 0 is ignored. Any other id that changes the selection fires the listener, which reloads.
        if (checkId != 0) {
            mRgType.check(checkId);
        }
    }

    /**
     * Must only be called after initView, since mCalendar and the views are used. The picker is
     * rebuilt so it opens on the new date.
     */
    public void setCurrentDate(int date) {
        mCurrentDate = date;
        mCalendar.setTime(DateUtil.intToDate(mCurrentDate));
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);
        setShowData(mCurrentDate);
        startBubbleData();
    }
}
