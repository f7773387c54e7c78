/*
 * Shows a money-hunter list under a left/right date picker. Each date change, and the first
 * initView call with date 0, replaces the child list fragment with a new instance built from the
 * date and a fixed option string. The child reports the trade date it actually shows through
 * showTradeDate, which moves the picker to that date.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 游资猎手Fragment
 */
public class UPMoneyHunterFragment extends UPCommonFragment implements UPMoneyHunterListFragment.DateShowListener, UPDateView.OnCalenderListener {
    private static final String OPTIONS = "LHZY.yzls=1";

    private UPDateView mDateView;

    /**
     * Stays 0 until the user picks a date, and is passed to the child unchanged.
     */
    private int mDate = 0;

    public UPMoneyHunterFragment() {

    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_lhzy_yz_ls_fragment;
    }

    @Override
    public void initView(View root) {
        mDateView = root.findViewById(IdRes2.money_hunter_date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_LEFT_RIGHT);
        mDateView.setOnCalenderListener(this);
        switchFragment();
    }

    @Override
    public void onCalenderChanged(int date) {
        mDate = date;
        switchFragment();
    }

    @Override
    public void showTradeDate(int date) {
        mDateView.setDate(date);
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getChildFragmentManager());
    }

    private void switchFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fresh instance is made on every switch instead of refreshing the old one. The listener
        // is set before the commit, so the child can report its date back.
        UPMoneyHunterListFragment fragment = UPMoneyHunterListFragment.instance(mDate, OPTIONS);
        fragment.setOnDateShowListener(this);
        ft.replace(IdRes2.fragment_container, fragment);
        fragment.setActiveState(true);
        ft.commitAllowingStateLoss();
    }
}
