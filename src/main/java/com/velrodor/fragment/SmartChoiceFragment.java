/*
 * Fills one screen with five child fragments, each in its own container, all added in a single
 * transaction and marked active at once. Four shortcut entries open app routes through UrlRouter,
 * and each click on them also logs a statistics event.
 */
package com.velrodor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.fragment.zx.ZXLhbFragment;
import com.velrodor.fragment.zx.ZXLtmxFragment;
import com.velrodor.fragment.zx.ZXMainFundsFragment;
import com.velrodor.fragment.zx.ZXRzrjFragment;
import com.velrodor.fragment.zx.ZXTuyereFaucetFragment;
import com.znz.goldfinger.R;

import app.util3.AppUtils;
import app.util3.ScreenUtils;

public class SmartChoiceFragment extends UPCommonFragment implements View.OnClickListener {

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_smart_choice;
    }

    @Override
    public void initView(View view) {
        View searchLayoutParent = view.findViewById(R.id.search_layout_parent);
        // Both the header height and its top padding grow by the status bar height, so the header
        // extends under the status bar while its contents stay below it. This needs the view to
        // already have layout params.
        searchLayoutParent.getLayoutParams().height += ScreenUtils.getStatusBarHeight(getContext());
        searchLayoutParent.setPadding(searchLayoutParent.getPaddingLeft(), searchLayoutParent.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), searchLayoutParent.getPaddingRight(), searchLayoutParent.getPaddingBottom());

        view.findViewById(R.id.tv_ltmx).setOnClickListener(this);
        view.findViewById(R.id.tv_xgbk).setOnClickListener(this);
        view.findViewById(R.id.tv_lhzy).setOnClickListener(this);
        view.findViewById(R.id.tv_dzxg).setOnClickListener(this);
        // Each initView call creates new child instances, and replace swaps out whatever a
        // container already held. There is no switching between them, so all five are marked
        // active straight away.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        {
            ZXTuyereFaucetFragment tuyereFaucetFragment = new ZXTuyereFaucetFragment();
            transaction.replace(R.id.fl_fklt, tuyereFaucetFragment);
            tuyereFaucetFragment.setActiveState(true);
        }
        {
            ZXMainFundsFragment mainFundsFragment = new ZXMainFundsFragment();
            transaction.replace(R.id.fl_zlzj, mainFundsFragment);
            mainFundsFragment.setActiveState(true);
        }
        {
            ZXLhbFragment lhbFragment = new ZXLhbFragment();
            transaction.replace(R.id.fl_lhb, lhbFragment);
            lhbFragment.setActiveState(true);
        }
        {
            ZXLtmxFragment ltmxFragment = new ZXLtmxFragment();
            transaction.replace(R.id.fl_ltmx, ltmxFragment);
            ltmxFragment.setActiveState(true);
        }
        {
            ZXRzrjFragment rzrjFragment = new ZXRzrjFragment();
            transaction.replace(R.id.fl_rzrj, rzrjFragment);
            rzrjFragment.setActiveState(true);
        }
        // Commits even if state is already saved, at the risk of losing the transaction on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the status bar color before the base class inflates the layout.
        AppUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_status_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ltmx) {
            // mActivity is inherited from UPCommonFragment.
            UrlRouter.openUrl(mActivity, "velrodor://ltmx/detail?type=ltqd");
        } else if (id == R.id.tv_lhzy) {
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main");
        } else if (id == R.id.tv_xgbk) {
            // this entry opens nothing, only the click is counted
        } else if (id == R.id.tv_dzxg) {
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main?type=dzxg");
        }
        // Runs after the branch, so it fires for every click on these entries, including one that
        // opens nothing, always with the same fixed arguments.
        UPThirdStatistics.onClickEvent("zx_kjcd", 1, 31);
    }
}
