/*
 * Hosts a date picker, a horizontal tab strip of search factors for the chosen date, and one child
 * list fragment. startRefreshData loads the tabs only while none exist. loadFactorTabs queries the
 * factor list for a date, fills the adapter, keeps the selected index in range and refreshes the
 * child with that factor's condition. A calendar change stores the date and reloads the tabs; a
 * tab click refreshes the child directly with the stored date. The child is created once and
 * reused, and it reports the date it shows back into mDate and the date view.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.taf.protocol.DGN.FSearchFactor;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPYZGMTitleTypeAdapter;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPBuyWithFragment extends UPCommonFragment implements UPDateView.OnCalenderListener {

    private UPDateView mDateView;
    /**
     * Starts at 0 and is passed as-is to queries until the calendar or the child fragment sets it.
     */
    private int mDate;
    private RecyclerView mRvTitleType;
    private UPYZGMTitleTypeAdapter mTitleTypeAdapter;
    /**
     * Selected tab index, kept across tab reloads so the same tab stays selected when it still
     * exists.
     */
    private int mCurrentPosition = 0;
    private UPBuyWithListChildFragment mFragment;

    /**
     * Replaced only by a non-empty query result; the tab click handler indexes into it with the
     * clicked position.
     */
    private FSearchFactor[] mFSearchFactorArray;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.buy_with_fragment;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View rootView) {
        mDateView = (UPDateView) rootView.findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_LEFT_RIGHT);
        mRvTitleType = rootView.findViewById(IdRes2.title_type_list);
        mDateView.setOnCalenderListener(this);
        initTypeList();
    }

    private void initTypeList() {
        // A tab click refreshes the child with the current mDate and the clicked factor's
        // condition without querying the tabs again.
        mTitleTypeAdapter = new UPYZGMTitleTypeAdapter(mActivity, position -> {
            mCurrentPosition = position;
            String condi = mFSearchFactorArray[mCurrentPosition].condition;
            refreshData(mDate, condi);
        });
        LinearLayoutManager localLayoutManager = new LinearLayoutManager(mActivity);
        localLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTitleType.setLayoutManager(localLayoutManager);
        mRvTitleType.setAdapter(mTitleTypeAdapter);
    }

    @Override
    public void startRefreshData(int channel) {
        // Tabs load only while the adapter is empty, so after the first successful load these
        // calls do nothing; date changes reload through onCalenderChanged instead.
        if (mTitleTypeAdapter.getItemCount()==0) {
            loadFactorTabs(mDate);
        }
    }

    public void loadFactorTabs(int nDate) {
        // The query is skipped when the fragment is detached. refreshData checks again, because
        // the callback can arrive after detachment.
        if (!isAdded()) {
            return;
        }
        WeAppDataRequests.queryDgnFactorList(mActivity, nDate, result -> {
            if (result.isOk() && result.getFactorList() != null) {
                // A null or empty factor list returns early, so the previous tabs, array and
                // selection stay as they were.
                if(result.getFactorList().vFactorList==null || result.getFactorList().vFactorList.length==0){
                    return;
                }
                mFSearchFactorArray = result.getFactorList().vFactorList;
                if(mFSearchFactorArray!=null&&mFSearchFactorArray.length>0){
                    mTitleTypeAdapter.setData(mFSearchFactorArray);
                    // If the new list is shorter than mCurrentPosition, the first tab is selected.
                    if (mCurrentPosition >= mFSearchFactorArray.length) {
                        mCurrentPosition = 0;
                    }
                    mTitleTypeAdapter.setPosition(mCurrentPosition);
                    String condition = mFSearchFactorArray[mCurrentPosition].condition;
                    refreshData(nDate, condition);
                }
            }
        });
    }

    private void refreshData(int nDate, String condition) {
        if (!isAdded()) {
            return;
        }
        // The first refresh creates and attaches the child with the date and condition; later
        // refreshes call startRefreshTag on the same instance.
        if (mFragment == null) {
            mFragment = UPBuyWithListChildFragment.instance(nDate, condition);
            // The child reports the date it actually shows, so mDate follows it and later tab
            // clicks query that date.
            mFragment.setOnDateShowListener(showDate -> {
                mDate = showDate;
                mDateView.setDate(mDate);
            });
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(IdRes2.list_container, mFragment);
            mFragment.setActiveState(true);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            mFragment.startRefreshTag(nDate, condition);
        }
    }

    @Override
    public void onCalenderChanged(int nDate) {
        // The date is stored before reloading so tab clicks made during the load already use it.
        mDate = nDate;
        loadFactorTabs(nDate);
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onUserInfoChanged() {
        // Nothing is forwarded until the child fragment has been created by the first refresh.
        if (mFragment != null) {
            mFragment.onUserInfoChanged();
        }
    }
}
