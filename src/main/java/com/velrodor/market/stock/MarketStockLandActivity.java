/*
 * A landscape stock screen that shows one ViewPager page per stock from the intent, beside a
 * MarketStockListFragment list whose selection follows the pager. onStart asks the monitor for
 * cached quotes of every stock under request id 0 and replaces list entries with the fresh data.
 * onStop removes that request. Fragments call back through the Callback methods to change page or
 * leave landscape. finish hands the current position, that page's display arguments and the list
 * back to the caller. onDestroy stores whether the side list was expanded.
 */
package com.velrodor.market.stock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.chart2.ChartRenderer;

import app.util3.NetworkUtils;

import app.market.chip.SharedPrefsUtil;

import app.quote.api.BaseConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StatusCodes;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

/**
 * 个股横屏页面.
 */
public class MarketStockLandActivity extends UPBaseActivity implements MarketStockBaseFragment.Callback, ViewPager.OnPageChangeListener {

    /**
     * The preference key, in the "DATA_MARKET" file, for whether the side stock list was last left
     * expanded.
     */
    public static final String STOCK_LIST_IS_EXPANDING = "stock_list_is_expanding";

    private FrameLayout mStockListLayout;
    private ViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;
    private UPMarketMonitorAgent mMonitor;

    private int mDefaultItem;
    private Bundle mDisplayArguments;
    private ArrayList<Session2> mDataList;

    private MarketStockListFragment mFragment;//个股列表
    private boolean isOptional = false;
    private String groupName = "";
    private boolean isFinish = false;
    public boolean isGetDragonStyle;


    /**
     * Loads every extra into the fields and returns true only for a non-empty "data" list. The
     * position defaults to 0, and the group name may be null.
     */
    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }

        mDataList = intent.getParcelableArrayListExtra("data");
        mDefaultItem = intent.getIntExtra("default", 0);
        mDisplayArguments = intent.getBundleExtra("display_index");
        isOptional = intent.getBooleanExtra("is_optional", false);
        groupName = intent.getStringExtra("group_name");
        isGetDragonStyle = intent.getBooleanExtra("is_get_dragon", false);

        return mDataList != null && mDataList.size() > 0;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before validation, so even an aborted launch asks for landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (!checkAndInit(getIntent())) {
            // When finish runs here, mViewPager is still null, so no result intent is set and
            // mMonitor stays null. onStart then fetches nothing.
            finish();
            return;
        }

        setContentView(MarketLayoutIds.stockLandActivity);

        mMonitor = new UPMarketMonitorAgent(this);

        initView();
    }

    private void initView() {
        mViewPager = findViewById(MarketViewIds.viewPager);
        mStockListLayout = findViewById(MarketViewIds.stockListLayout);

        mFragment = new MarketStockListFragment(mDataList, mDefaultItem, isOptional, groupName);
        getSupportFragmentManager().beginTransaction().replace(MarketViewIds.stockListLayout, mFragment).commitAllowingStateLoss();

        initViewPager();

        // The list visibility comes from the stored preference, which defaults to collapsed. A
        // single stock outside the optional group always hides it, whatever was stored.
        boolean isExpanding = SharedPrefsUtil.getPreference(this, "DATA_MARKET", STOCK_LIST_IS_EXPANDING, Boolean.FALSE);
        int visibility = isExpanding ? View.VISIBLE : View.GONE;
        if (mDataList.size() == 1 && !isOptional) {//只有一只股且非自选时，隐藏列表
            visibility = View.GONE;
        }
        mStockListLayout.setVisibility(visibility);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            UPToastUtil.show(this, MarketStringRes.networkUnavailable);
        }

        showDialogIfNecessary(mDataList.get(mDefaultItem));
    }

    public boolean getStockListVisible(){
        if (mStockListLayout == null) return false;
        return mStockListLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The adapter always receives the opposite visibility. Showing the side list passes GONE to
     * the pages, and hiding it passes VISIBLE.
     */
    public void setStockListVisible(int visible){
        if(mStockListLayout == null) return;
        mStockListLayout.setVisibility(visible);
        mAdapter.setStockListVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        mAdapter.setDisplayArgs(mDefaultItem, mDisplayArguments);
        mAdapter.setIsOptional(isOptional);

        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side alive, so neighbouring stocks are ready when swiping.
        mViewPager.setOffscreenPageLimit(1);

        // The start page is set before the listener is registered, so onPageSelected does not fire
        // for it. The list fragment already received mDefaultItem through its constructor.
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Shows at most one notice per stock. Set codes 2 and 16 get the Hk disclaimer, and codes
     * accepted by isCode13To15 get the Us explanation. Each flag is stored right after its dialog
     * is shown, so each notice appears only once.
     */
    private void showDialogIfNecessary(BaseConfig baseConfig) {
        if ((baseConfig.setCode == 2 || baseConfig.setCode == 16)
                && !MarketSettings.isHkStockHqDisclaimed(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.alertTitle));
            dialog.setMessage(getString(MarketStringRes.hkStockAlertMessage));
            dialog.setNegativeButton(getString(MarketStringRes.alertConfirm), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            MarketSettings.setHkStockHqDisclaimed(this, true);
        } else if (StatusCodes.isCode13To15(baseConfig.setCode) && !MarketSettings.isUsStockHqExplained(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(MarketStringRes.alertTitle));
            dialog.setMessage(getString(MarketStringRes.usStockAlertMessage));
            dialog.setNegativeButton(getString(MarketStringRes.alertConfirm), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            MarketSettings.setUsStockHqExplained(this, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startRefreshData();
    }

    /**
     * Requests cached quotes for every non-null stock in one call. On a default-mode result with a
     * board list, matching entries are replaced in place by set code and code. For example, with
     * list [A, B] and a board holding only B, index 1 is replaced and A keeps its old object. Any
     * other result gives the list fragment null.
     */
    private void startRefreshData() {
        if (mMonitor != null && mDataList != null && !mDataList.isEmpty()) {
            StockQuoteData quoteData = new StockQuoteData();
            for (int i = 0; i < mDataList.size(); i++) {
                BaseConfig dataItem = mDataList.get(i);
                if (dataItem != null) {
                    quoteData.addPair(dataItem.setCode, dataItem.code);
                }
            }

            // Request id 0 is the same id that onStop removes, so the two calls must stay in step.
            mMonitor.fetchCached(0, quoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult marketDataResult) {
                    if (marketDataResult.isDefaultMode() && marketDataResult.getBoardList() != null) {
                        Map<String, Session2> dataMap = new HashMap<>(marketDataResult.getBoardList().size());
                        for (Session2 item : marketDataResult.getBoardList()) {
                            dataMap.put(StockUtils.combineKey(item.setCode, item.code), item);
                        }

                        for (int i = 0; i < mDataList.size(); i++) {
                            BaseConfig stockItem = mDataList.get(i);
                            if (stockItem != null) {
                                Session2 config = dataMap.get(StockUtils.combineKey(stockItem.setCode, stockItem.code));
                                if (config != null) {
                                    // The list itself is updated in place, so the list returned by
                                    // finish carries the fresh quotes.
                                    mDataList.set(i, config);
                                }
                            }
                        }
                        mFragment.setDataList(mDataList);
                    } else {
                        mFragment.setDataList(null);
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return Color.TRANSPARENT;
    }

    @Override
    public void updateCurrentData(Session2 data) {

    }

    @Override
    public void updateHisMinuteData(ChartRenderer.ItemData itemData, boolean visible) {

    }

    public void setClickedPosition(int position) {
        // Does nothing when the position is already shown. Otherwise it jumps without animation,
        // and onPageSelected then updates the list selection and the notices.
        if (mDataList == null || mViewPager.getCurrentItem() == position) {
            return;
        }
        mViewPager.setCurrentItem(position, false);
    }
    @Override
    public void onSwitchLandPort() {
        enterPortMode();
    }

    @Override
    public void goNextPage() {
        // Stops at the last page. For example, with 3 pages and the current one at 2, the target 3
        // exceeds 2 and nothing moves.
        int curItem = mViewPager.getCurrentItem() + 1;
        if (curItem <= mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(curItem, true);
        }
    }

    @Override
    public void goPrePage() {
        // Stops at the first page. A target of -1 is ignored.
        int curItem = mViewPager.getCurrentItem() - 1;
        if (curItem >= 0) {
            mViewPager.setCurrentItem(curItem, true);
        }
    }

    @Override
    public void showHisMinute(boolean show) {

    }

    /**
     * Leaving landscape simply finishes, and the caller restores its state from the result intent.
     */
    public void enterPortMode() {
        finish();
    }

    @Override
    public void finish() {
        // The result is set only when the pager was built. The caller gets the current position,
        // the display arguments of that page and the possibly refreshed list.
        if (mViewPager != null) {
            int curPosition = mViewPager.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("default", curPosition);
            intent.putExtra("display_index", mAdapter.getItem(curPosition).getDisplayArguments());

            intent.putParcelableArrayListExtra("data", mDataList);
            setResult(Activity.RESULT_OK, intent);
        }
        isFinish =true;
        // Every finish re-enables the shared static toast flag.
        MarketSettings.toastEnabled = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Portrait is restored only when finish actually ran. Destruction without finish, such as
        // a recreation, keeps landscape.
        if (isFinish) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroy();
        // The expanded state is saved only when the list could be shown, meaning the optional
        // group or more than one stock. The forced hide for a single stock therefore never
        // overwrites the user's preference.
        if (mStockListLayout != null && (isOptional || (mDataList != null && mDataList.size() > 1))) {
            boolean isExpanding = mStockListLayout.getVisibility() == View.VISIBLE;
            SharedPrefsUtil.putPreference(this, "DATA_MARKET", STOCK_LIST_IS_EXPANDING, isExpanding);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mFragment.setSelectedPosition(position);//列表选中条目
        // Each newly selected stock can raise its own one-time notice.
        showDialogIfNecessary(mDataList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Swaps in the new group's stocks, fetches their quotes and shows the first page. If the new
     * list is empty, startRefreshData sends no request.
     */
    public void optionalGroupChanged(ArrayList<Session2> dataList) {
        mDataList = dataList;
        startRefreshData();
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0,false);
        mAdapter.refreshData();
    }

    public void regionStatsSwitchChanged(boolean checked) {
        // Only turning the switch on acts. It hides the side list and passes VISIBLE to the pages,
        // the same pairing setStockListVisible uses. Turning it off changes nothing.
        if (checked) {
            if (mStockListLayout != null) {
                mStockListLayout.setVisibility(View.GONE);
                mAdapter.setStockListVisibility(View.VISIBLE);
            }
        }
    }

}
