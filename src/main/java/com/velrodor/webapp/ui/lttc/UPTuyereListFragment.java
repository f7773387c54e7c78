/*
 * Shows a list of core or common storm entries for one trading date in a child list fragment. The
 * date, type and extra lz filter each come from user controls. Date and checked type can arrive as
 * arguments; a missing date falls back to Messenger.lastTradeDate of today. Every change, and each
 * onResume, calls startFenKouListData, which swaps in the child fragment for the selected type. It
 * then queries WeAppDataRequests and pushes the returned list into that child. Progress is shown
 * around each query.
 */
package com.velrodor.webapp.ui.lttc;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.ThrottleUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.velrodor.webapp.data.WeAppDataRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.date.DateUtil;
import app.quote.model.Messenger;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPTuyereListFragment extends UPCommonFragment implements UPCalenderPickDialog.CalendarSelectListener {

    /**
     * Argument keys written by the factories and read in onCreate.
     */
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_CHECK_ID = "param_check_id";

    private List<FBlockStormList202209> coreList = new ArrayList<>();
    private List<FBlockStormList202209> commList = new ArrayList<>();
    private Calendar mCalendar;
    private int mType;
    private int mDate;
    private int mCheckId;

    private TextView mTvDate;
    private RadioGroup mRgType;
    private UPCalenderPickDialog mDatePickerFragment;

    /**
     * State of the lz checkbox, sent with every query.
     */
    private boolean mIsLz = false;
    /**
     * One child list fragment per type, created on first use and reused after that.
     */
    private MarketTuyereListFragment mFragment;
    private MarketTuyereListFragment mCoreFragment;

    private void initDateDialog(View view) {
        mTvDate = view.findViewById(IdRes2.tv_date);
        mCalendar = Calendar.getInstance();
        // A date of 0 means none was passed in. In that case the start date comes from
        // Messenger.lastTradeDate applied to today's compact date.
        if (mDate != 0) {
            mCalendar.setTime(DateUtil.intToDate(mDate));
        } else {
            int date = Messenger.lastTradeDate(DateUtil.toCompactInt(mCalendar), 0);
            mCalendar.setTime(DateUtil.intToDate(date));
        }
        // Calendar.MONTH is zero-based; +1 gives the picker a 1–12 month.
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);
        mTvDate.setText(DateUtil.toDashString(mCalendar));
        view.findViewById(IdRes2.date_layout).setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (ThrottleUtil.isFastClick()) {
                    return;
                }
                mDatePickerFragment.show(getChildFragmentManager());
            }
        });
    }

    /**
     * Factory carrying type, date and checked button id; a 0 date or id means "use the default".
     */
    public static UPTuyereListFragment instance(int type, int date, int checkId) {
        UPTuyereListFragment fragment = new UPTuyereListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        bundle.putInt(PARAM_DATE, date);
        bundle.putInt(PARAM_CHECK_ID, checkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads date and type at call time, shows the matching child fragment, then fills it from the
     * query callback. checkId and isCore are captured here, so a late response goes to the type
     * that was selected when it was sent.
     */
    private void startFenKouListData() {
        mActivity.showProgress();
        int date = DateUtil.toCompactInt(mCalendar);
        int checkId = mRgType.getCheckedRadioButtonId();
        boolean isCore = checkId == IdRes2.rb_core;
        // core storm is requested as 0, common storm as 1
        int type = isCore ? 0 : 1;
        // Each child is built only once, on the first request for its type.
        if (isCore && mCoreFragment == null) {
            mCoreFragment = MarketTuyereListFragment.newInstance(true);
        } else if (!isCore && mFragment == null) {
            mFragment = MarketTuyereListFragment.newInstance(false);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(IdRes2.fragment_container, isCore ? mCoreFragment : mFragment);
        if (isCore) {
            mCoreFragment.setActiveState(true);
        } else {
            mFragment.setActiveState(true);
        }
        // Allowing state loss keeps the swap from throwing if it runs after the activity saved its
        // state.
        transaction.commitAllowingStateLoss();
        WeAppDataRequests.queryFengkouStorm(mActivity, date, type, mIsLz, list -> {
            if (list.isOk()) {
                // With no storm list, progress is hidden and the child keeps what it showed.
                if (list.getBlkStormList() == null) {
                    mActivity.hideProgress();
                    return;
                }
                if (checkId == IdRes2.rb_comm) {
                    // A missing array leaves the previous cached list in place, and that list is
                    // pushed again.
                    if (list.getBlkStormList().vecBlkCommStorm != null) {
                        commList = Arrays.asList(list.getBlkStormList().vecBlkCommStorm);
                    }
                    if (isCore) {
                        mCoreFragment.setDataList(commList);
                    } else {
                        mFragment.setDataList(commList);
                    }
                } else if (checkId == IdRes2.rb_core) {
                    if (list.getBlkStormList().vecBlkCoreStorm != null) {
                        coreList = Arrays.asList(list.getBlkStormList().vecBlkCoreStorm);
                    }
                    if (isCore) {
                        mCoreFragment.setDataList(coreList);
                    } else {
                        mFragment.setDataList(coreList);
                    }
                }
            }
            // Also reached when the response is not ok, so progress never stays up after a
            // callback.
            mActivity.hideProgress();
        });
    }

    public int getCheckId() {
        return mRgType.getCheckedRadioButtonId();
    }

    /**
     * Returns the argument date or the last picked date; 0 when neither is set.
     */
    public int getDate() {
        return mDate;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_tuyere_list_fragment;
    }

    @Override
    public void initView(View contentView) {
        initDateDialog(contentView);
        mRgType = contentView.findViewById(IdRes2.rg_type);
        // The listener is attached before the check below, so that check fetches whenever it
        // changes the selection. onResume then fetches again.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> startFenKouListData());
        // An id of 0, from no argument or from instance(int), selects core.
        if (mCheckId != 0) {
            mRgType.check(mCheckId);
        } else {
            mRgType.check(IdRes2.rb_core);
        }
        CheckBox cbLz = contentView.findViewById(IdRes2.cb_lz);
        // Each toggle reloads with the new flag.
        cbLz.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsLz = isChecked;
            startFenKouListData();
        });
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        mCalendar = calendar;
        // mDate is updated so getDate reports the picked day.
        mDate = DateUtil.toCompactInt(mCalendar);
        mTvDate.setText(DateUtil.toDashString(mCalendar));
        startFenKouListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
            mCheckId = getArguments().getInt(PARAM_CHECK_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startFenKouListData();
    }

    /**
     * Only the date is passed; type and checked id read back as 0, so core is selected.
     */
    public static UPTuyereListFragment instance(int date) {
        UPTuyereListFragment fragment = new UPTuyereListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_DATE, date);
        fragment.setArguments(bundle);
        return fragment;
    }
}
