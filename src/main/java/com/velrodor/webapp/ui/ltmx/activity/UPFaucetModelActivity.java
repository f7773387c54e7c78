/*
 * Hosts a row-wrapped set of stock-pool tabs, each backed by its own fragment, and keeps the shown
 * fragment in step with the trading date, the login state and pull-to-refresh. initData reads the
 * launch URI, checks a feature switch and builds the tabs from two parallel string arrays. Tab
 * clicks go through setCurrentTab into showFragment, which detaches the previous fragment and
 * attaches, shows or adds the chosen one. onStart fetches a cached quote to learn the latest
 * trading day, and TradeDate decides whether that change should trigger a refresh. The calendar,
 * the login callbacks and refresh all reach the fragment only through startRefreshData.
 */
package com.velrodor.webapp.ui.ltmx.activity;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import user.UserManager;

import app.quote.model.MarketDataResult;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.user.model.UserProfile;
import app.util3.ScreenUtils;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.config.UPStockPoolConfig;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.StringIds;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StatusBarUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.QtAst.DragonModelStat;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.ui.ltmx.fragment.MarketStockDGPoolListFragment;
import com.velrodor.webapp.ui.ltmx.fragment.UPStockPoolParentFragment;

import dragon.callback.DragonModelListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import resources.ArrayRes;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes;

/**
 * Acts as the calendar, the refresh and the DragonModelListener callback target; each pool
 * fragment receives this instance in getFragment.
 */
public class UPFaucetModelActivity extends UPBaseWebAppActivity implements UPDateView.OnCalenderListener, DragonModelListener, UPRefreshLayout.RefreshListener {


    private TextView[] mTabs;
    private UPCommonFragment[] mFragments;//fragment

    /**
     * Holds the user-picked date and the latest trading day; getDate answers from it for the
     * fragments.
     */
    private final TradeDate mTradeDate = new TradeDate();

    private LinearLayout mTabContainer;

    private UPMarketMonitorAgent mMonitor;
    private UPDateView mDateView;
    private ConstraintLayout mLayoutLoginIn;
    private String mTitle;

    private final boolean USE_UP_POOL = false;

    /**
     * Maps each tab index to the pool config built for it in initRightStockPoolTab.
     */
    private final SparseArray<UPStockPoolConfig> sType2PoolId = new SparseArray<>();

    /**
     * mRightId is the feature key checked in initData and falls back to "1002" when the URI omits
     * it; mPoolId picks the tab shown first.
     */
    private String mRightId = "1002", mPoolId;

    @Override
    public boolean enableImmerseBar() {
        return true;
    }
    
    @Override
    public void initView() {
        //针对刘海和全面屏的padding
        findViewById(IdRes2.top_layout).setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);
        getWindow().setStatusBarColor(16777215);
        StatusBarUtils.setDarkStatusBar(getWindow());
        mTabContainer = findViewById(IdRes2.tabContainer);
        mLayoutLoginIn = findViewById(IdRes2.layout_need_login);

        mDateView = findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_SIMPLE);
        mDateView.setOnCalenderListener(this);
        // The login prompt is shown only while logged out; onUserInfoChanged repeats this check
        // later.
        mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);

        findViewById(IdRes2.btn_login_in).setOnClickListener(v -> UPRouterUtil.openUserLogin(mActivity));
        UPRefreshLayout mRefreshLayout = findViewById(IdRes2.ptr_layout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        // Created here so onStart can fetch through it and onStop can release request id 0.
        mMonitor = new UPMarketMonitorAgent(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.up_activity_faucet_modle;
    }

    @Override
    public String getTitleId() {
        // Returns an empty string rather than null while no title came from the URI.
        return TextUtils.isEmpty(mTitle)?"":mTitle;
    }


    /**
     * Set only by showFragment; startRefreshData forwards refreshes to this fragment alone.
     */
    private UPCommonFragment mActiveFragment;

    /**
     * 这里 与正常 的 tab 显示 略有不同 ,tab 中的 tab Text 是一个 固定的值
     */
    private void initRightStockPoolTab() {
        // Clears old rows so a rebuild does not stack duplicate tabs.
        mTabContainer.removeAllViews();
        List<UPStockPoolConfig> poolConfigs = new ArrayList<>();
        String[] poolNames = getResources().getStringArray(ArrayRes.faucet_pool_names);
        String[] poolIds = getResources().getStringArray(ArrayRes.faucet_pool_ids);
        // Loops over the names, so poolIds must hold at least as many entries as poolNames, or
        // indexing poolIds throws.
        for(int i =0;i<poolNames.length;i++){
            UPStockPoolConfig config = new UPStockPoolConfig();
            config.poolId = poolIds[i];
            config.poolName = poolNames[i];
            poolConfigs.add(config);
            sType2PoolId.put(i,config);
        }
        mTabs = new TextView[poolConfigs.size()];
        mFragments = new UPCommonFragment[poolConfigs.size()];
        // Stays 0, the first tab, when mPoolId is null or matches no configured pool.
        int index = 0;
        LinearLayoutCompat layout = new LinearLayoutCompat(this);
        layout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        // With a weight sum of 4 and each tab weighted 1, every tab takes a quarter of the row; a
        // short last row keeps quarter-width tabs and leaves the rest empty.
        layout.setWeightSum(4);
        setItemMargin(layout);
        mTabContainer.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < poolConfigs.size(); i++) {
            // four tabs per row
            if (i > 0 && i % 4 == 0) {
                layout = new LinearLayoutCompat(this);
                layout.setOrientation(LinearLayoutCompat.HORIZONTAL);
                setItemMargin(layout);
                layout.setWeightSum(4);
                layout.setPadding(0,getResources().getDimensionPixelSize(DimenRes2.dp_10),0,0);
                mTabContainer.addView(layout);
            }
            // If several pools share the id, the last match wins.
            if(TextUtils.equals(mPoolId,poolConfigs.get(i).poolId)){
                index = i;
            }
            mTabs[i] = getTabView(poolConfigs.get(i), i);
            // Zero width with weight 1 lets the row divide its width among the tabs.
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0, getResources().getDimensionPixelSize(DimenRes2.dp_30),1);
            layout.addView(mTabs[i], lp);
            mFragments[i] = getFragment(poolConfigs.get(i));
        }
        // mCurTabIndex is still -1 here, so showFragment has no previous fragment to detach.
        setCurrentTab(index);


    }

    private UPCommonFragment getFragment(UPStockPoolConfig config) {
        // These two pool ids get the parent fragment with fixed type codes; every other id gets a
        // list fragment keyed by the pool id.
        if(TextUtils.equals(config.poolId,"dongniu_longtouqidong")){
            return UPStockPoolParentFragment.newInstance(61, this);
        }else if(TextUtils.equals(config.poolId,"dongniu_longtouzhusheng")){
            return UPStockPoolParentFragment.newInstance(62, this);
        }
        return MarketStockDGPoolListFragment.newInstance(config.poolId, this);
    }


    private void onTabClick(int tag) {
        setCurrentTab(tag);
    }

    private void setCurrentTab(int index) {
        // initData can finish before the tabs are built, leaving mTabs null, so clicks and calls
        // are ignored then.
        if(mTabs==null){
            return;
        }
        // Passes the old index before it is overwritten, because showFragment needs it to detach
        // the previous fragment.
        showFragment(mCurTabIndex, index);
        mCurTabIndex = index;
        int normalColor = getResources().getColor(ColorRes2.tab_text_normal);
        int color = getResources().getColor(ColorRes2.tab_text_selected);
        for (int i = 0; i < mTabs.length; i++) {
            if (index == i) {
                mTabs[i].setSelected(true);
                mTabs[i].setTextColor(color);
            } else {
                mTabs[i].setSelected(false);
                mTabs[i].setTextColor(normalColor);
            }
        }

    }

    private TextView getTabView(UPStockPoolConfig config, int index) {
        TextView tv = new AppCompatTextView(this);
        tv.setText(config.poolName);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(onTabClickListener);
        // The tab index is stored as a boxed int and cast back by onTabClickListener.
        tv.setTag(index);
        tv.setBackgroundResource(DrawableRes2.tab_item_bg);
        tv.setTextColor(getResources().getColor(ColorRes2.tab_text_normal));
        tv.setPadding(getResources().getDimensionPixelSize(DimenRes2.dp_10),0,getResources().getDimensionPixelSize(DimenRes2.dp_10),0);
        return tv;
    }

    /**
     * One listener serves all tabs and tells them apart by the index in the view tag.
     */
    private final View.OnClickListener onTabClickListener = v -> onTabClick((int) v.getTag());

    /**
     * 界面初始化数据
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getData() != null) {
            // getQueryParameter returns null for a missing key; the empty check below then
            // restores the default right id.
            mRightId = getIntent().getData().getQueryParameter("rightId");
            mPoolId = getIntent().getData().getQueryParameter("poolId");

            mTitle = getIntent().getData().getQueryParameter("title");
            if(!TextUtils.isEmpty(mTitle)){
                setTitleLayout();
            }
        }
        if (TextUtils.isEmpty(mRightId)) {
            mRightId = "1002";
        }
        // When the feature is off, the activity opens a purchase page and finishes without
        // transition, returning before any tab or fragment exists.
        if (!FeatureSwitch.isFeatureEnabled(this, mRightId)) {
            overridePendingTransition(0, 0);
            UrlRouter.openUrl(this, "https://shop.example/tgh5/smallorder?hasNavBar=0");
            finish();
            return;
        }
        initRightStockPoolTab();
    }

    @Override
    public void onLoadMore(UPRefreshLayout upRefreshLayout) {

    }

    @Override
    public void onRefresh(final UPRefreshLayout layout) {
        // The spinner is closed and the toast shown after a fixed 500 ms, whether or not the
        // fragment has finished loading.
        startRefreshData(2);
        layout.postDelayed(() -> {
            layout.finishRefresh();
            View contentView = View.inflate(mActivity, LayoutRes2.toast_refresh_layout, null);
            TextView tv = contentView.findViewById(CommonIds.toast_text);
            tv.setText(StringIds.refresh_toast_text);
            ToastMaker.makeText(mActivity, StringIds.refresh_toast_text, Toast.LENGTH_SHORT).show(contentView, false, true);
        }, 500L);
    }


    /**
     * 界面销毁动作
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 界面开始可见
     */
    @Override
    protected void onStart() {
        super.onStart();
        StockQuoteData code = new StockQuoteData(1, "000001");
        code.setFlagBool(true);
        // Request id 0 identifies this fetch, and onStop removes it by the same id.
        mMonitor.fetchCached(0, code, result -> {
            Session2 board = result.getFirstBoard();
            // A tradeDate of 0 is ignored. The date view and fragment are refreshed only when the
            // latest day changed and the user is still following it.
            if (board != null && board.tradeDate != 0 && mTradeDate.updateLatestDate(board.tradeDate)) {
                mDateView.setDate(board.tradeDate);
                startRefreshData(4);
            }
        });

    }

    /**
     * 界面不在可见
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the fetch started in onStart while the activity is not visible.
        mMonitor.removeItem(0);
    }

    @Override
    public void onCalenderChanged(int date) {
        // A picked date pins the query to that day until updateLatestDate resets it.
        mTradeDate.selectedDate = date;
        startRefreshData(4);
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getSupportFragmentManager());
    }

    private void startRefreshData(int type) {
        // Fragments that are not active or not visible to the user are skipped, so a refresh
        // issued before any tab is shown does nothing.
        if (mActiveFragment != null && mActiveFragment.isVisibleToUser()) {
            mActiveFragment.startRefreshData(type);
        }
    }

    @Override
    public void onLoginStateChange(UserProfile profile) {
        // Updates the login prompt and then reloads the active fragment for the new account.
        onUserInfoChanged();
        startRefreshData(4);
    }

    @Override
    public void onUserInfoChanged() {
        if (mLayoutLoginIn != null) {
            mLayoutLoginIn.setVisibility(UserManager.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showPoolNum(DragonModelStat[] stats) {
    }


    //获取时间
    @Override
    public int getDate() {
        // Supplies the query date to fragments through DragonModelListener.
        return mTradeDate.getDate();
    }

    private static class TradeDate {

        /**
         * 0 means no explicit pick, so getDate follows latestDate.
         */
        int selectedDate; // 选中的交易日
        int latestDate; // 最新交易日

        // 获取时间
        int getDate() {
            // With selectedDate 3 and latestDate 5 this returns 3; with selectedDate 0 it returns
            // 5.
            return selectedDate > 0 ? selectedDate : latestDate;
        }

        /**
         * 更新最新交易日
         * @param latestDate 最新交易日
         * @return true:最新交易日有变，并且当前查询的日期为最新的 false:没变 or 查询的不是最新的
         */
        public boolean updateLatestDate(int latestDate) {
            boolean latestDateChanged = false;
            // Starting from latest 5: if selected is 0 or 5 and 6 arrives, selected resets to 0
            // and the result is true; if selected is 3, the result is false and getDate keeps
            // returning 3. The first nonzero value after both start at 0 also returns true.
            if (this.latestDate < latestDate && (this.latestDate == this.selectedDate || this.selectedDate == 0)) {
                this.selectedDate = 0; // 调整选中的交易日等于0，表示关联最新交易日
                latestDateChanged = true;
            }
            // Assigned even when the new value is not larger, so a smaller latest date replaces
            // the stored one without reporting a change.
            this.latestDate = latestDate;
            return latestDateChanged;
        }
    }


    //setTaBStyle


    private void setItemMargin(LinearLayoutCompat tabView) {
        // An invisible 5 dp divider between the tabs of a row spaces them without adding views.
        tabView.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.setAlpha(0);
        divider.setIntrinsicWidth(ScreenUtils.dpToPx(5));
        tabView.setDividerDrawable(divider);
    }

    //////////////////////////Fragment//////////////////////////////////


    private final HashSet<String> mAddedTags = new HashSet<>();
    /**
     * -1 means no tab has been shown yet.
     */
    private int mCurTabIndex = -1;

    private String getFragmentTag(int tabIndex) {
        // The tag depends only on the container id and the tab index, so a tab keeps the same tag
        // across switches.
        return "android:tab:" + IdRes2.fragment_container + ':' + tabIndex;
    }


    private void showFragment(int pre, int cur) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        // A negative previous index has no fragment, so the tag lookup below usually finds nothing
        // to remove.
        UPCommonFragment preFragment = pre < 0 ? null : mFragments[pre];
        UPCommonFragment curFragment = mFragments[cur];
        if (preFragment == null) {
            removeFragment(mTransaction, getFragmentTag(pre));
        } else if (preFragment != curFragment) {
            // Detaching rather than removing keeps the fragment in the manager, so returning to
            // the tab only reattaches it; if the same tab is chosen again, nothing is detached.
            mTransaction.detach(preFragment);
        }
        // Only one of attach, show or add runs; a fragment that is already added and visible needs
        // none.
        if (curFragment.isDetached()) {
            mTransaction.attach(curFragment);
        } else if (curFragment.isHidden()) {
            mTransaction.show(curFragment);
        } else if (!curFragment.isAdded()) {
            addFragment(mTransaction, curFragment, getFragmentTag(cur));
        }
        mActiveFragment = curFragment;
        mActiveFragment.setActiveState(true);
        // Every other fragment is marked inactive, so only the current one is flagged active.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null && mFragments[i] != mActiveFragment) {
                mFragments[i].setActiveState(false);
            }
        }
        // Allows the switch even after the activity state has been saved, at the cost of possibly
        // losing this transaction on restore.
        mTransaction.commitAllowingStateLoss();

    }

    private void removeFragment(FragmentTransaction transaction, String tag) {
        Fragment removeFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (removeFragment != null) {
            transaction.remove(removeFragment);
            mAddedTags.remove(tag);
        }
    }

    private void addFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        // Clears any fragment the manager already holds under this tag, for example one restored
        // after recreation, and drops the tag from mAddedTags so the add below proceeds.
        removeFragment(transaction, tag);
        if (!mAddedTags.contains(tag)) {
            transaction.add(IdRes2.fragment_container, fragment, tag);
            mAddedTags.add(tag);
        }
    }
}
