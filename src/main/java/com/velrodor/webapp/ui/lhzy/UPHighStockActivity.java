/*
 * Hosts three tabbed pages under a collapsing app bar, picks the starting tab from a "type" query
 * parameter in the launching URI, and shows the user's saved combinations in a dialog. onCreate
 * checks a feature switch, builds the tab titles, creates the group dialog and then calls
 * initView, which works out the start tab before initTabAndViewPager uses it. The privilege flag
 * is re-read on resume and on user changes, and it gates the my-group action. Scrolling the app
 * bar past a third of its range switches the colors of the status bar, title and icons.
 */
package com.velrodor.webapp.ui.lhzy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StatusBarUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.webapp.data.StockSearchData;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPLhzySearchActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPStockFactorResultActivity;
import com.velrodor.webapp.ui.lhzy.adapter.UPMyGroupAdapter;
import com.velrodor.webapp.ui.lhzy.dialog.UPMyGroupDialog;
import com.velrodor.webapp.ui.lhzy.fragment.UPBuyWithFragment;
import com.velrodor.webapp.ui.lhzy.fragment.UPGarlaZoFragment;
import com.velrodor.webapp.ui.lhzy.fragment.UPStockFactorFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.user.model.UserProfile;
import app.util3.AppUtils;
import user.UserManager;
import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

public class UPHighStockActivity extends UPBaseActivity implements AppBarLayout.OnOffsetChangedListener {
    private ImageView mBackImg;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mTvMyGroup;
    private ImageView mSearchImg;
    private Toolbar mToolbar;
    private UPTabLayout mTabLayout;
    private UPCommonViewPager mViewPager;
    private ConstraintLayout mLayoutLoginIn;

    /**
     * Tab titles in the same order as mFragments. initTabAndViewPager pairs them by index, and
     * initView finds the start tab by matching strings against this array.
     */
    private String[] mTitlesArray;
    /**
     * Created once, when the field is initialised. Their index order fixes the tab positions that
     * the click listener tests (0 shows search, 1 shows my group).
     */
    private final UPCommonFragment[] mFragments = new UPCommonFragment[]{
            new UPBuyWithFragment(),
            new UPStockFactorFragment(),
            new UPGarlaZoFragment()
    };

    /**
     * Index of the tab to show. initView sets it from the launch URI and the tab click listener
     * updates it. It stays 0 when no type matches.
     */
    private int mDefaultItem = 0;
    private UPMyGroupDialog mGroupDialog;
    /**
     * Re-read from the feature switch in onCreate, onResume and onUserInfoChanged. When false,
     * tapping my group does nothing for a logged-in user.
     */
    private boolean mHasPrivilege; //权限控制
    private LinearLayout mLlFactorRisk;

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_high_stock);
        if (!FeatureSwitch.isFeatureEnabled(this, "1003")) {
            // Passing 0 for both animations removes the transition before the activity opens the
            // URL and finishes.
            overridePendingTransition(0, 0);
            UrlRouter.openUrl(this, "https://app.example/tgh5/update?hasNavBar=0");
            finish();
        }
        // Must run before initView, because both the start-tab lookup and the pager setup index
        // into this array.
        mTitlesArray = new String[]{getString(StringRes2.title_yzgm), getString(StringRes2.title_dzxg), getString(StringRes2.title_lhfp)};
        mHasPrivilege = FeatureSwitch.isFeature1003Active(this);
        mGroupDialog = new UPMyGroupDialog(mActivity, new UPMyGroupAdapter.GroupListener() {
            @Override
            public void onGroupClick(CombinationRsp combination) {
                // Opens the result screen for the tapped combination, passing 0 as the last
                // argument.
                UPStockFactorResultActivity.startActivity(mActivity, combination, 0);
            }

            @Override
            public void onGroupsEmpty() {

            }
        });
        initView();
    }

    @RequiresApi(api = 21)
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int colorPrimary = ColorRes2.color_primary;
        int colorNormal = ColorRes2.color_normal;
        // verticalOffset goes negative as the bar collapses, so its absolute value is compared.
        // With a total scroll range of 300, the collapsed style applies once the bar has moved
        // more than 100 pixels.
        if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3) {
            // Collapsed style: white status bar with dark icons, a visible title, and text and
            // icons in the primary color.
            AppUtils.setStatusBarColor(getWindow(), 0xffffffff);
            StatusBarUtils.setDarkStatusBar(getWindow());
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setTextColor(getResources().getColor(colorPrimary));
            mTvMyGroup.setTextColor(getResources().getColor(colorPrimary));
            mBackImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, colorPrimary)));
            mSearchImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, colorPrimary)));
        } else {
            // Expanded style: status bar color 0, hidden title, and text and icons in the normal
            // color.
            AppUtils.setStatusBarColor(getWindow(), 0);
            mTitleTv.setVisibility(View.GONE);
            mTitleTv.setTextColor(getResources().getColor(colorNormal));
            mTvMyGroup.setTextColor(getResources().getColor(colorNormal));
            mBackImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, colorNormal)));
            mSearchImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, colorNormal)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPrivilege();
    }

    @Override
    public void onUserInfoChanged() {
        mHasPrivilege = FeatureSwitch.isFeature1003Active(this);
        // Null checks are needed because a login callback can arrive before initView has found
        // these views.
        if (mLayoutLoginIn != null) {
            mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
        }
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            // Only the fragment on screen is told. Other pages are not notified here, and a
            // current item outside the array bounds is ignored.
            if (currentItem >= 0 && currentItem < mFragments.length) {
                mFragments[currentItem].onUserInfoChanged();
            }
        }
    }

    @Override
    public void onLoginStateChange(UserProfile profile) {
        // A login-state change is handled in the same way as a profile change.
        onUserInfoChanged();
    }

    private void checkPrivilege() {
        mHasPrivilege = FeatureSwitch.isFeature1003Active(this);
    }

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < mFragments.length; i++) {
            UPCommonFragment fragment = mFragments[i];
            adapter.addFragment(mTitlesArray[i], fragment);
        }
        // The adapter holds the fragments in array order, so page i is mFragments[i] and is titled
        // mTitlesArray[i].
        mViewPager.setAdapter(adapter);
        //设置整体以下预加载
        mViewPager.setOffscreenPageLimit(1);
        // Applies the start tab that initView resolved, which is why initView calls this method
        // only after that lookup.
        mViewPager.setCurrentItem(mDefaultItem);
        // 关闭ViewPager 的滚动特性
        mViewPager.setCanScroll(false);
        mTabLayout.setupWithViewPager(mViewPager);

        // Keeps mDefaultItem in step with the chosen tab and shows the search icon only on tab 0
        // and the my-group text only on tab 1.
        mTabLayout.setOnTabClickListener(position -> {
            mDefaultItem = position;
            mSearchImg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);//0--买什么选股搜索图标  1--厉害选手组合
            mTvMyGroup.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        });
    }

    private void initView() {
        mTabLayout = findViewById(IdRes2.tab_layout);
        mViewPager = findViewById(IdRes2.view_pager);
        mTitleTv = findViewById(IdRes2.title);
        mBackImg = findViewById(IdRes2.back);
        mSearchImg = findViewById(IdRes2.search);
        mTvMyGroup = findViewById(IdRes2.my_group);
        mLlFactorRisk = findViewById(IdRes2.factor_risk);
        // Tapping the risk banner marks the view with a tag of true and hides the banner.
        mLlFactorRisk.setOnClickListener(v -> {
            v.setTag(true);
            mLlFactorRisk.setVisibility(View.GONE);
        });

        //获取activity传过来的启动参数
        Intent intent = getIntent();
        // getQueryParameter can return null; TextUtils.isEmpty treats null and empty alike, so
        // neither case changes titleId.
        String featuresStr = "";
        int titleId = 0;
        if (intent != null && getIntent().getData() != null) {
            featuresStr = getIntent().getData().getQueryParameter("type");
        }
        if (!TextUtils.isEmpty(featuresStr)) {
            if (featuresStr.equals("yzgm")) {
                titleId = StringRes2.title_yzgm;
            } else if (featuresStr.equals("yzls")) {
                titleId = StringRes2.title_yzls;
            } else if (featuresStr.equals("yztp")) {
                titleId = StringRes2.title_yztp;
            } else if (featuresStr.equals("dzxg")) {
                titleId = StringRes2.title_dzxg;
            } else if (featuresStr.equals("lhfp")) {
                titleId = StringRes2.title_lhfp;
            }
        }
        // The resolved title is matched as text against the tab titles. For example, "dzxg" yields
        // the second title, so mDefaultItem becomes 1. A title that is not one of the three tabs,
        // as "yzls" or "yztp" may be, leaves mDefaultItem at 0.
        if (titleId != 0) {
            String yzType = getString(titleId);
            for (int i = 0; i < mTitlesArray.length; i++) {
                if (TextUtils.equals(yzType, mTitlesArray[i])) {
                    mDefaultItem = i;
                    break;
                }
            }
        }
        mLayoutLoginIn = findViewById(IdRes2.login_layout);
        // The login prompt is shown only while logged out; onUserInfoChanged updates it
        // afterwards.
        mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
        mSearchImg.setOnClickListener(v -> {
            UPLhzySearchActivity.startActivity(mActivity);
        });
        findViewById(IdRes2.login).setOnClickListener(v -> {
            UPRouterUtil.openUserLogin(mActivity);
        });
        mSubTitleTv = findViewById(IdRes2.sub_title);

        AppBarLayout appBarLayout = findViewById(IdRes2.app_bar);
        // This activity is the listener, so onOffsetChanged restyles the bar as it collapses and
        // expands.
        appBarLayout.addOnOffsetChangedListener(this);
        initTabAndViewPager();
        mBackImg.setOnClickListener(v -> finish());

        mTvMyGroup.setOnClickListener(v -> {
            // Checks run in order: logged-out users go to login, users without the privilege are
            // silently ignored, and only then is the list fetched.
            if (!UserManager.isLoggedIn(mActivity)) {
                //未登录状态跳转到登录页面进行登录
                UPRouterUtil.openUserLogin(mActivity);
                return;
            }
            if (!mHasPrivilege) {
                return;
            }
            listCombination();
        });
    }

    //拉取组合列表
    private void listCombination() {
        // Checked again here so the method can also be used from places that have not checked
        // login.
        if (!UserManager.isLoggedIn(mActivity)) {
            UPRouterUtil.openUserLogin(mActivity);
        } else {
            // The progress indicator is hidden at the start of the callback, whatever the result.
            showProgress();
            UserProfile userProfile = UserManager.getUserProfile(mActivity);
            // The channel, not an id field, is what gets sent as the query key for the user's
            // combinations.
            String userId = userProfile.channel;
            WeAppDataRequests.queryCombinationList(mActivity, userId, data -> {
                hideProgress();
                if (data.isOk() && data.getCombination() != null && data.getCombination().list != null) {
                    // The array is copied into a new ArrayList so the dialog gets a list of its
                    // own. On failure or a null list, the groups from the last successful load are
                    // left in place.
                    mGroupDialog.setGroups(new ArrayList<>(Arrays.asList(data.getCombination().list)));
                }
                // Runs whatever the result, so a failed request still opens the dialog with its
                // current groups.
                mGroupDialog.show();
            });
        }
    }
}
