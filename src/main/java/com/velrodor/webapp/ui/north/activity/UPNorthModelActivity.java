/*
 * Shows a filtered list screen whose content fragment is refreshed from two shared fields,
 * mOptions and mDate. The calendar in the date view and the select-params dropdown dialog both
 * write these fields and then call MarketNorthListFragment.startRefreshData. A date change also
 * re-requests the dialog's factor list for that date. The fragment reports its total count and
 * trade date back through DateShowListener. App bar scrolling recolors the title and back icon,
 * and login changes toggle the login prompt; initView must run after setContentView because every
 * view lookup depends on that layout.
 */
package com.velrodor.webapp.ui.north.activity;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.market.MarketColorRes;
import com.velrodor.taf.protocol.DGN.FSearchFactor;
import com.velrodor.webapp.ui.north.dialog.UPSelectParamsDialog;
import com.velrodor.webapp.ui.north.fragment.MarketNorthListFragment;

import app.market.request.MarketRequests;

import app.user.model.UserProfile;

import user.UserManager;

import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

public class UPNorthModelActivity extends UPBaseActivity implements View.OnClickListener, MarketNorthListFragment.DateShowListener, AppBarLayout.OnOffsetChangedListener {

    private ImageView mImgBack;
    private UPDateView mDateView;
    private TextView mTvSelectNum;
    private TextView mTvTitle;
    private ImageView mImgNewUse;
    private ConstraintLayout mLayoutLoginIn;
    private UPSelectParamsDialog mSelectParamsDialog;
    /**
     * Options string sent with every list refresh; it is reset to this default on each date change
     * and whenever the dialog returns empty options.
     */
    private String mOptions = "islgt=1";
    private MarketNorthListFragment mListFragment;
    /**
     * Last date picked in the calendar; it stays 0 until a pick, matching the 0 used for the first
     * fragment and factor request.
     */
    private int mDate;
    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open dropdown first, so a second press is needed to leave the screen.
        if(mSelectParamsDialog!=null&&mSelectParamsDialog.isShowing()) {
            mSelectParamsDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Branches on the clicked view's id; the params text and the new-params icon both open the
        // same parameter description screen.
        if (i==IdRes2.layout_search){
            UPNorthSearchActivity.startActivity(mActivity);
        }else if (i==IdRes2.img_new_params||i==IdRes2.tv_params){
            UPNorthParamsActivity.startActivity(mActivity);
        }else if (i==IdRes2.layout_select_params){
            // The dialog is created in initView, so this guards clicks that arrive before it
            // exists.
            if(mSelectParamsDialog!=null){
                mSelectParamsDialog.showAsDropDown(findViewById(IdRes2.layout_select_params),0,0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.up_layout_activity_model);
        initView();
    }

    @Override
    public void onLoginStateChange(UserProfile profile) {
        onUserInfoChanged();
    }

    /**
     * RequiresApi covers setImageTintList, which exists from Lollipop on.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Counts as collapsed once the bar has scrolled past a quarter of its range, e.g. range
        // 400 gives a threshold of 100, so offset -120 collapses and -80 stays expanded; the
        // new-use icon is hidden while collapsed.
        if (Math.abs(verticalOffset)>appBarLayout.getTotalScrollRange()/4){
            mTvTitle.setTextColor(getResources().getColor(ColorRes2.title_collapsed_color));
            mImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, ColorRes2.title_collapsed_color)));;
            mImgNewUse.setVisibility(View.GONE);
        }else {
            mTvTitle.setTextColor(getResources().getColor(ColorRes2.title_expanded_color));
            mImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, ColorRes2.title_expanded_color)));;
            mImgNewUse.setVisibility(FeatureSwitch.isAlwaysDisabled(mActivity) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUserInfoChanged() {
        // Skips view updates until initView has assigned the login layout, but still forwards the
        // change to the fragment.
        if(mLayoutLoginIn!=null){
            mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
            mImgNewUse.setVisibility(FeatureSwitch.isAlwaysDisabled(mActivity) ? View.GONE : View.VISIBLE);
        }
        if(mListFragment!=null){
            mListFragment.onUserInfoChanged();
        }
    }

    @Override
    public void showTotalNum(int num) {
        setSelectNumText(num);
    }

    @Override
    public void showTradeDate(int date) {
        mDateView.setDate(date);
    }

    private void initCalender(){
        mDateView.setOnCalenderListener(new UPDateView.OnCalenderListener() {
            @Override
            public void onCalenderChanged(int date) {
                // Picking a new date drops any dialog filter and returns to the default options
                // before refreshing.
                mOptions = "islgt=1";
                mDate = date;
                refreshByDateChange(date);
            }

            @Override
            public void onCalenderDialogShow(UPCalenderPickDialog upCalenderPickDialog) {
                upCalenderPickDialog.show(getSupportFragmentManager());
            }
        });
    }

    private void initFragment(){
        // The first factor request uses date 0; the dialog field is still unset here, so the
        // response callback's null check matters.
        requestDialogData(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mListFragment =  MarketNorthListFragment.newInstance(mOptions,0);
        mListFragment.setActiveState(true);
        mListFragment.setOnDateShowListener(this);
        transaction.replace(IdRes2.layout_content,mListFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        transaction.commitAllowingStateLoss();
    }

    private void initView(){
        ((AppBarLayout) findViewById(IdRes2.appBarLayout)).addOnOffsetChangedListener(this);
        findViewById(IdRes2.layout_select_params).setOnClickListener(this);
        findViewById(IdRes2.tv_params).setOnClickListener(this);
        findViewById(IdRes2.img_new_params).setOnClickListener(this);
        mImgNewUse = findViewById(IdRes2.img_new_use);
        mTvTitle = findViewById(IdRes2.tv_title);
        mImgBack = findViewById(IdRes2.img_back);
        mDateView = findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_LEFT_RIGHT);
        mTvSelectNum = findViewById(IdRes2.tv_select_num);

        mImgBack.setOnClickListener(view -> {
            finish();
                });
        mLayoutLoginIn = findViewById(IdRes2.layout_login_in);
        mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
        findViewById(IdRes2.btn_login_in).setOnClickListener(view -> {
            UPRouterUtil.openUserLogin(mActivity);
        });

        mImgNewUse.setVisibility(FeatureSwitch.isAlwaysDisabled(mActivity) ? View.GONE : View.VISIBLE);
        mImgNewUse.setOnClickListener(view -> {
            // Only logged-out users are sent to login; when logged in, the click does nothing.
            if(!UserManager.isLoggedIn(mActivity)){
                UPRouterUtil.openUserLogin(mActivity);
            }
        });

        // The calendar listener refers to mListFragment, which initFragment assigns next; the
        // listener only runs on later user action.
        initCalender();
        initFragment();

        mSelectParamsDialog = new UPSelectParamsDialog(mActivity);
        mSelectParamsDialog.setOnSelectListener(options -> {
            // A refresh happens only when the options differ; empty options fall back to the
            // default before being stored and sent with the current mDate.
            if (!mOptions.equals(options)) {
                if (TextUtils.isEmpty(options)) {
                    options = "islgt=1";
                }
                mOptions = options;
                mListFragment.startRefreshData(options, mDate);
            }
        });
    }

    private void requestDialogData(int date) {
        // Passes the factor list to the dialog, or null when the response has no factor list part.
        MarketRequests.requestStageDetail(mActivity, date, marketSnapshot -> {
            if (mSelectParamsDialog != null) {
                FSearchFactor[] ffs = null;
                if (marketSnapshot.getRspFL() != null) {
                    ffs = marketSnapshot.getRspFL().vFactorList;
                }
                mSelectParamsDialog.setFactors(ffs);
            }
        });
    }

    private void refreshByDateChange(int date) {
        // A date change refreshes both the dialog's factors and the list, using the current
        // options.
        requestDialogData(date);
        mListFragment.startRefreshData(mOptions,date);
    }

    private void setSelectNumText(int num){
        // For num 123 the highlight spans indices 4 to 7, end exclusive, covering the three
        // digits.
        SpannableString span = new SpannableString(getString(StringRes2.north_select_num , num));
        // Highlight the number, which follows a four-character prefix.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(MarketColorRes.select_num_highlight)),
                4, 4 + String.valueOf(num).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvSelectNum.setText(span);
    }
}
