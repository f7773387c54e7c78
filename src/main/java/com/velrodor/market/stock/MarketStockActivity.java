/*
 * Shows a swipeable pager of quote pages for a list of securities, one fragment per entry, with a
 * bottom bar for the optional list, an index strip and a "more" menu for sharing. checkAndInit
 * builds the list and start page from either a URI query or intent extras and trims lists longer
 * than 30 to a 30-item window. updateCurrentData(int) then keeps mCurrentData and the bottom bar
 * in step with the selected page. The landscape activity receives the same list and page and hands
 * back an updated pair in onActivityResult. Sharing takes a snapshot from the current fragment,
 * writes it on a worker HandlerThread and posts the file path back to the main thread for
 * SdkFacade.
 */
package com.velrodor.market.stock;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.AppConfig;
import app.theme.ThemeManager;
import com.velrodor.common.UPApplication2;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.OptGroupMenuDialog;
import com.velrodor.common.dialog.UPNewEditOptGroupDialog;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.common.market.indexView.UPMarketIndexExpandView;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.market.MarketSettings;
import com.znz.goldfinger.R;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.market.dialog.MarketMoreDialog;
import com.velrodor.market.view.MarketStockIndexButtonView;
import com.velrodor.market.view.MarketStockIndexExpandView;
import com.velrodor.market.view.UPMarketStockBottomToolsDialog;
import com.velrodor.market.view.UPMarketStockHisMinuteView;

import app.chart2.ChartRenderer;
import app.market.chip.MarketDataUtils;
import app.market.stocktab.StockTabManager;
import app.market.stocktab.StockTabSettings;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.sdk.open.SdkFacade;
import app.share.ShareContent;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import app.util3.AppUtils;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.IoUtils;
import user.LoginChangeListener;
import user.UserManager;

/**
 * 行情页。
 */
public class MarketStockActivity extends UPBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        MarketStockBaseFragment.Callback, UPMarketBaseIndexButtonView.IndexCallback, UPShareDialog.ShareDialogListener, LoginChangeListener {
    /**
     * Request code for the landscape activity, and also the permission request code after which
     * onRequestPermissionsResult opens the share dialog.
     */
    private static final int REQUEST_LAND = 1;

    public static final int TRADE_TYPE_BUY = 1;
    public static final int TRADE_TYPE_SELL = 2;
    public static final int TRADE_TYPE_CANCEL = 3;

    /**
     * Request code for the remark activity, and also the permission request code after which
     * onRequestPermissionsResult runs shareToWx.
     */
    private static final int REQUEST_REMARK = 2;

    /**
     * Securities behind the pager, at most 30 after checkAndInit; updateCurrentData(Session2)
     * replaces the entry at the current page so the list saved or sent to landscape carries the
     * latest quote.
     */
    private ArrayList<Session2> mDataList;
    /**
     * Index into mDataList of the page to open; after trimming it is relative to the trimmed
     * window, and it is overwritten by the landscape result.
     */
    private int mDefaultItem;

    /**
     * Whether the current security is in optional group 0; setOptionalViewVisibility sets it, and
     * it picks both the button branch and which group dialog opens.
     */
    private boolean isOptional = false;
    /**
     * Both group dialogs are built for one security and cached; setOptionalViewVisibility nulls
     * them so the next open builds one for the security then current.
     */
    private OptGroupMenuDialog mNewSetOptGroupDialog;
    private UPNewEditOptGroupDialog mNewEditOptGroupDialog;
    private RecordInfo mSelectGroupData;

    private MarketStockPagerAdapter mAdapter;
    public UPCommonViewPager mViewPager;
    private UPMarketStockHisMinuteView mHisMinuteView;

    private View mStockSlideGuideView;

    /**
     * The worker thread writes share images off the main thread; mMainHandler posts the share call
     * back. initView starts the thread and onDestroy quits it.
     */
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private Handler mMainHandler;

    private MarketStockIndexButtonView mBottomIndexView;
    private MarketStockIndexExpandView mBottomIndexExpandView;
    /**
     * Created lazily by showBottomIndexPopWindow and nulled on dismiss, so each opening inflates a
     * fresh expand view.
     */
    private AdaptivePopupWindow mBottomIndexPopupWindow;

    /**
     * Security of the selected page, read by the bottom bar, remark, share and statistics code.
     */
    private Session2 mCurrentData;

    private UPStateTextView mBottomStockPl;
    private UPStateTextView mBottomStockZx;

    private UPShareDialog mShareDialog;
    private BroadcastReceiver mReceiver;

    /**
     * The kday_button; updateCurrentData(Session2) hides it for category 17.
     */
    private View mQJTJView;

    /**
     * 是否是 龙头风格
     */
    protected boolean isGetDragonStyle;
    /* 股票所在组 */
    private String groupName = "";

    private UPMarketStockBottomToolsDialog mMoreDialog;

    private UPAlertDialog mAlertDialog;
    /**
     * Preferences file "AUTO_SIZE_NAME"; onResume reads its isLargerFont flag.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Only read and written through isClickFq() and setClickFq().
     */
    private boolean isClickFq = false; // 复权

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLightStatusBar(getWindow(), !ThemeManager.isNightMode(this));
        // checkAndInit runs before the layout is inflated, so a bad intent finishes without
        // building views; initView depends on the mDataList and mDefaultItem it sets.
        if (!checkAndInit(getIntent())) {
            finish();
        } else {
            setContentView(R.layout.act_market_stock);
            mSharedPreferences = getSharedPreferences("AUTO_SIZE_NAME",MODE_PRIVATE);
            initView();
            OptionalDataGateway.addListener(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OptionalDataGateway.removeListener(this, this);
        // mWorkHandler is null when initView never ran, which is the case after checkAndInit
        // failed, so quitting is skipped.
        if (mWorkHandler != null) {
            mWorkThread.quit();
        }
        unRegisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebroadcast on every resume so local receivers of ACTION_CHANGE_FONT_SIZE pick up a font
        // setting changed while this screen was paused; a missing flag counts as false.
        boolean isLargerFont = mSharedPreferences.getBoolean("isLargerFont", false);
        Intent intent = new Intent("ACTION_CHANGE_FONT_SIZE");
        intent.putExtra("isLargerFont", isLargerFont);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same "data" and "default" keys as the intent extras read by checkAndInit and the extras
        // passed to and returned from the landscape screen.
        outState.putParcelableArrayList("data", mDataList);
        outState.putInt("default", mViewPager.getCurrentItem());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ties the bottom index view's updates to visibility: it resumes on start and pauses on
        // stop.
        mBottomIndexView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBottomIndexView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored, whether from the landscape or the remark screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LAND) {
            // The landscape screen returns the whole list and its page, so both replace the local
            // copies before the adapter is refreshed.
            mDefaultItem = data.getIntExtra("default", 0);
            mDataList = data.getParcelableArrayListExtra("data");
            mAdapter.setDataList(mDataList);
            // If the page did not change, setCurrentItem would not fire onPageSelected, so the
            // data is refreshed and the fragment activated by hand; otherwise the jump without
            // animation triggers onPageSelected.
            if (mDefaultItem == mViewPager.getCurrentItem()) {
                updateCurrentData(mDefaultItem);
                mAdapter.getItem(mDefaultItem).onActive();
            } else {
                mViewPager.setCurrentItem(mDefaultItem, false);
            }
            // Chart display settings chosen in landscape are handed back to the fragment at the
            // returned page.
            Bundle displayIndexBundle = data.getBundleExtra("display_index");
            mAdapter.getItem(mDefaultItem).setDisplayArguments(displayIndexBundle);
        } else if (requestCode == REQUEST_REMARK) {
            getRemarkByStock(mCurrentData);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the title bar, slide guide, bottom bar and index popup by view
        // id.
        int id = v.getId();
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.search_button) {
            UPRouterUtil.openSearch(this);
        } else if (v.getId() == R.id.stock_slide_guide) {
            // Dismissing the guide stores the flag, so initView never shows it again.
            mStockSlideGuideView.setVisibility(View.GONE);
            MarketSettings.setStockSlideGuided(this, true);
        } else if (id == R.id.remark_button) {
            toRemark();
        } else if (id == R.id.bottom_pl_button) {
            // Logged-out users get the login route; logged-in users pass an empty URL to
            // UrlRouter.
            String url = "";
            if (!UserManager.isLoggedIn(this)) {
                url = "velrodor://user/login";
            }
            UrlRouter.openUrl(this, url);
        } else if (id == R.id.bottom_zx_button) {
            // 跳加入自选
            if (UserManager.isLoggedIn(mActivity)) {
                showOptionalGroupDialog();
            } else {
                addOrRemoveOptional();
            }
        } else if (v.getId() == R.id.index_popup_close_top || v.getId() == R.id.index_popup_close_bottom) {
            // Both close buttons of the popup share one dismiss path.
            dismissBottomIndexPopWindow();
        } else if (v.getId() == R.id.more_button) {
            // 更多
            MarketMoreDialog dialog = new MarketMoreDialog(this, mCurrentData, new MarketMoreDialog.MoreDialogListener() {
                @Override
                public void onFirstAction() {
                    // The cast requires the current page to be a MarketStockFragment and throws
                    // ClassCastException for any other MarketStockBaseFragment.
                    MarketStockFragment data = (MarketStockFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                    data.switchMCFB();
                }

                @Override
                public void onSecondAction() { // 点击更多--分享
                    if (checkPermission(REQUEST_LAND)) {
                        showShareDialog();
                    }
                }

                @Override
                public void onThirdAction() { // 点击更多--分享到微信
                    if (checkPermission(REQUEST_REMARK)) {
                        shareToWx();
                    }
                }
            });
            dialog.show(getSupportFragmentManager());
        } else if (v.getId() == R.id.kday_button) {
            // 切换K线
            MarketStockFragment data = (MarketStockFragment) mAdapter.getItem(mViewPager.getCurrentItem());
            data.switchKDay();
        }
    }

    /**
     * Passes the full page state to the landscape screen; onActivityResult reads the returned
     * "data", "default" and "display_index" extras under REQUEST_LAND.
     */
    public void enterLandMode() {
        int current = mViewPager.getCurrentItem();
        MarketStockBaseFragment currentFragment = mAdapter.getItem(current);
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data", mDataList);
        intent.putExtra("default", current);
        intent.putExtra("is_optional", isOptional);
        intent.putExtra("group_name", groupName);
        intent.putExtra("is_get_dragon", isGetDragonStyle);

        // Display settings are optional, so the extra is left out when the fragment has none and
        // onActivityResult then receives a null bundle.
        Bundle displayIndexBundle = currentFragment.getDisplayArguments();
        if (displayIndexBundle != null) {
            intent.putExtra("display_index", displayIndexBundle);
        }
        startActivityForResult(intent, REQUEST_LAND);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the bottom bar first; in dragon style the fragment is also told the page
        // position, since each of its fixed four pages matches one radio position.
        updateCurrentData(position);
        if (isGetDragonStyle && mAdapter != null) {
            if (mAdapter.getItem(position) instanceof MarketStockFragment) {
                MarketStockFragment data = (MarketStockFragment) mAdapter.getItem(position);
                data.setZSRadioGroupPosition(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setCurrentItem(int index) {
        // Ignored until initView has created the pager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void goPrePage() {
    }

    @Override
    public void goNextPage() {
    }

    @Override
    public void showHisMinute(boolean show) {
        if (show) {
            // Shown only when hidden, so a repeated request does not restart the view with the
            // same data.
            if (!mHisMinuteView.isShown()) {
                mHisMinuteView.show(mCurrentData);
            }
        } else if (mHisMinuteView.isShown()) {
            mHisMinuteView.hide();
        }
    }

    @Override
    /**
     * 指数展开
     */
    public void onIndexExpand(boolean expand) {
        if (expand) {
            showBottomIndexPopWindow();
        } else {
            dismissBottomIndexPopWindow();
        }
    }

    @Override
    public void onIndexUpdate(Session2 data) {
        // The expand view exists only while the popup is open, so updates at other times are
        // dropped.
        if (mBottomIndexExpandView != null) {
            mBottomIndexExpandView.setHqData(data);
        }
    }

    @Override
    public void onItemClick(UPShareDialog dialog, int targetCode) {
        // The dialog is dismissed first; targetCode is passed unchanged down to SdkFacade.share.
        mShareDialog.dismiss();
        stockSnapImage(targetCode);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> stockList) {
        // Refreshes the add button state; when the add-option setting is on, the index-setting
        // broadcast also goes to local receivers of ACTION_INDEX_SETTING_CHANGED.
        setOptionalViewVisibility(mCurrentData);
        if (MarketSettings.isShowAddOption(mActivity)) {
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }
    }

    public UPCommonViewPager getViewPager() {
        return this.mViewPager;
    }

    @Override
    public void updateHisMinuteData(ChartRenderer.ItemData itemData, boolean force) {
        // Forwards long-press K-line data from the chart to the history minute view.
        mHisMinuteView.setLongClickKlineData(itemData, force);
    }

    @Override
    protected void onEventEnd() {
        // Reports a stats event with the base class's start and end times. Parameters come from
        // the URI query when the intent has data, else from extras.
        super.onEventEnd();
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getData() != null) {
            String eventId = getIntent().getData().getQueryParameter("eventid");
            String sceneType = getIntent().getData().getQueryParameter("scenetype");
            String sceneId = getIntent().getData().getQueryParameter("scene_id");
            // URI values are strings and must parse as ints; for example eventid=12 with
            // scenetype=x throws NumberFormatException and nothing is reported.
            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(sceneType) && !TextUtils.isEmpty(sceneId)) {
                try {
                    UPThirdStatistics.onEvent(mActivity, sceneId, mStartTime, mEndTime, Integer.parseInt(eventId), Integer.parseInt(sceneType), mCurrentData.name, mCurrentData.code);
                } catch (NumberFormatException e) {
                    // ignored
                }
            }
        } else {
            // Extras default to 0, and 0 for either id means no event is reported.
            int eventId = getIntent().getIntExtra("eventid", 0);
            int sceneType = getIntent().getIntExtra("scenetype", 0);
            String sceneId = getIntent().getStringExtra("scene_id");
            if (eventId != 0 && sceneType != 0 && !TextUtils.isEmpty(sceneId))
                UPThirdStatistics.onEvent(mActivity, sceneId, mStartTime, mEndTime, eventId, sceneType, mCurrentData.name, mCurrentData.code);
        }
    }

    private void initView() {
        // Order matters: the pager and adapter must exist before updateCurrentData, which reads
        // fragments from mAdapter, and the worker thread must be running before any share posts to
        // it.
        mSelectGroupData = StockSorter.getProvider();
        mViewPager = findViewById(R.id.view_pager);
        mStockSlideGuideView = findViewById(R.id.stock_slide_guide);
        // The slide guide is shown only when there is more than one page to swipe and it has not
        // been dismissed before.
        if (mDataList.size() > 1 && !MarketSettings.isStockSlideGuided(this)) {
            mStockSlideGuideView.setVisibility(View.VISIBLE);
            mStockSlideGuideView.setOnClickListener(this);
        }
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);
        mBottomIndexView = findViewById(R.id.bottom_index_view);
        mBottomIndexView.setCallback(this);
        mBottomStockPl = findViewById(R.id.bottom_pl_button);
        mBottomStockZx = findViewById(R.id.bottom_zx_button);
        mBottomStockPl.setOnClickListener(this);
        mBottomStockZx.setOnClickListener(this);
        findViewById(R.id.more_button).setOnClickListener(this);
        mQJTJView = findViewById(R.id.kday_button);
        mQJTJView.setOnClickListener(this);
        mHisMinuteView = findViewById(R.id.his_minute_view);
        initViewPager();
        mWorkThread = new HandlerThread("MarketStockActivity_work");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());
        updateCurrentData(mDefaultItem);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            UPToastUtil.show(this, R.string.network_unavailable);
        }
        // With the immersive status bar the content draws under it, so the title bar is pushed
        // down by the status bar height.
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        titleBar.setLayoutParams(layoutParams);
        registerReceiver();
    }


    private void initViewPager() {
        // Offscreen limit 1 keeps one page on each side alive for swiping.
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // The start page is set before the listener is added, so this jump fires no
        // onPageSelected; initView calls updateCurrentData itself. Removing before adding prevents
        // a double registration.
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 手动添加自选
     */
    private void addOrRemoveOptional() {
        // The button text changes at once, before the asynchronous result arrives.
        if (isOptional) {
            mBottomStockZx.setText(getString(R.string.str_optional_remove));
            // Local copies of mActivity and mCurrentData keep the callback on the activity and
            // security current when the request was made, even if the page changes before it
            // returns.
            UPBaseActivity mActivity = this.mActivity;
            Session2 currentData = mCurrentData;
            OptionalDataGateway.removePosition(mActivity, currentData.setCode, currentData.code, result -> {
                // A result of -1 means the removal failed; any other value is reported as success.
                UPToastUtil.show(mActivity, result == -1 ? R.string.toast_remove_fail : R.string.toast_remove_ok);
            });
        } else {
            mBottomStockZx.setText(getString(R.string.str_optional_add));
            UPBaseActivity mActivity = this.mActivity;
            Session2 currentData = mCurrentData;
            OptionalDataGateway.addPosition(mActivity, currentData.setCode, currentData.code, currentData.name, result -> {
                // Result -1 is a general failure, -2 the list-size limit; any other value counts
                // as added.
                int msgId = R.string.toast_add_ok;
                if (result == -1) {
                    msgId = R.string.toast_add_fail;
                } else if (result == -2) {
                    msgId = R.string.toast_add_fail_limit;
                }
                UPToastUtil.show(mActivity, msgId);
            });
        }
    }

    /**
     * A null security is ignored. Membership is checked in group 0, and logged-in users get a
     * different "added" label.
     */
    private void setOptionalViewVisibility(Session2 data) {
        if (mBottomStockZx != null) {
            if (data == null) {
                return;
            }
            isOptional = OptionalDataGateway.hasPositionInGroup(mActivity, data.setCode, data.code, 0);
            mBottomStockZx.setSelected(isOptional);

            if (UserManager.isLoggedIn(mActivity)) {
                mBottomStockZx.setText(isOptional ? R.string.str_optional_added_dark : R.string.str_optional_add);
            } else {
                mBottomStockZx.setText(isOptional ? R.string.str_optional_added : R.string.str_optional_add);
            }
            // Cached group dialogs hold the previous security, so they are dropped here and
            // rebuilt on next use.
            mNewEditOptGroupDialog = null;
            mNewSetOptGroupDialog = null;
        }
    }


    private void registerReceiver() {
        // The null check keeps the receiver from being registered twice.
        if (mReceiver == null) {
            IntentFilter filter = new IntentFilter("ACTION_INDEX_SETTING_CHANGED");
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * Fills mDataList and mDefaultItem from either the URI query or intent extras and returns
     * whether they form a usable page set.
     */
    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null) {
            try {
                // setcode and code are parallel underscore-separated lists; a missing parameter
                // makes split throw, and any exception in this block nulls the list so the method
                // returns false.
                String[] setCodeArray = intent.getData().getQueryParameter("setcode").split("_");
                String[] stockCodeArray = intent.getData().getQueryParameter("code").split("_");
                groupName = intent.getData().getQueryParameter("group_name");
                mDataList = MarketDataUtils.parseStockList(setCodeArray, stockCodeArray);
                String defaultStr = intent.getData().getQueryParameter("current");
                // A negative index or one past the end of the list is rejected by the check at
                // the end of this method.
                mDefaultItem = defaultStr != null ? Integer.parseInt(defaultStr) : 0;
                // Period and default tab are stored globally before any fragment is created, so
                // the first page opens with them.
                StockTabManager.setPendingPeriod(intent.getData().getQueryParameter("trend"));
                StockTabSettings.setDefaultTab(intent.getData().getQueryParameter("tab"));
                isGetDragonStyle = TextUtils.equals("1", intent.getData().getQueryParameter("isGetDragonStyle"));
                // Dragon style replaces whatever list the URI gave with a fixed four-item list,
                // keeping the parsed start index.
                if (isGetDragonStyle) {
                    String[] setCodes = {"1", "0", "0", "1"};
                    String[] stockCodes = {"000001", "399001", "399006", "888883"};
                    mDataList = MarketDataUtils.parseStockList(setCodes, stockCodes);
                }
            } catch (Exception e) {
                mDataList = null;
            }
        } else {
            mDataList = intent.getParcelableArrayListExtra("data");
            mDefaultItem = intent.getIntExtra("default", 0);
        }
        // Long lists are cut to a 30-item window around the start page. For size 50 and start 40:
        // start 26, end 55 is past 49, so end 49 and start 20, giving start page 20. For start 5:
        // start -9 becomes 0 and end 29, and the start page stays 5.
        if (mDataList != null && mDataList.size() > 30) {
            int start = mDefaultItem - 14;
            int end = mDefaultItem + 15;
            if (start < 0) {
                start = 0;
                end = start + 29;
            }
            if (end > mDataList.size() - 1) {
                end = mDataList.size() - 1;
                start = end - 29;
            }
            mDefaultItem -= start;

            ArrayList<Session2> subDataList = new ArrayList<>();
            for (int i = start; i < end + 1; ++i) {
                subDataList.add(mDataList.get(i));
            }
            mDataList = subDataList;
        }
        // An empty list, a null list or an index outside the list all make the caller finish.
        return mDataList != null && mDataList.size() > 0 && mDefaultItem >= 0 && mDefaultItem < mDataList.size();
    }

    public void setRemarkVisibility(boolean show) {
        // Acts on the page at mDefaultItem, which is the start or landscape-returned page and not
        // the current pager page when the user has swiped since.
        MarketStockBaseFragment fragment = mAdapter.getItem(mDefaultItem);
        if (fragment instanceof MarketStockFragment) {
            ((MarketStockFragment) fragment).setRemarkVisibility(show);
        }
    }

    private void getRemarkByStock(Session2 mData) {
    }

    private void setIndexViewVisibility(Session2 data) {
        // The strip is shown for the listed setCode and category cases; afterwards categories
        // matched by isCode28Or29 or flagCode 3006 hide it whatever the first test gave.
        boolean isShowIndexView = (StatusCodes.isCodeZeroOrOne(data.setCode) && !StatusCodes.isLevelZeroOrOneWithFive(data.setCode, data.category) && !StatusCodes.isCode6To8(data.category))
                || data.setCode == 2
                || data.category == 9
                || data.category == 17
                || data.category == 23
                || data.setCode == 47
                || StatusCodes.isCode7(data.setCode);
        if (isShowIndexView) {
            mBottomIndexView.setVisibility(View.VISIBLE);
            mBottomIndexView.setActiveState(true);
        } else {
            mBottomIndexView.setVisibility(View.GONE);
            mBottomIndexView.setActiveState(false);
        }

        boolean isHide = StatusCodes.isCode28Or29(data.category) || data.flagCode == 3006;
        if (isHide) {
            mBottomIndexView.setVisibility(View.GONE);
            mBottomIndexView.setActiveState(false);
        }
    }

    private void setBuySellViewVisibility(Session2 data) {
        // Every branch leaves the add button visible; the comment button is hidden only in the
        // last two inner branches, and the setCode 7 branch and outer else leave it unchanged.
        if (
                (!StatusCodes.isCodeZeroOrOne(data.setCode) || StatusCodes.isLevelZeroOrOneWithFive(data.setCode, data.category) || StatusCodes.isCode6To8(data.category))
                        && data.setCode != 47
                        && !StatusCodes.isCode7(data.setCode)
        ) {
            if (data.setCode == 7) {
                mBottomStockZx.setVisibility(View.VISIBLE);
            } else if (StatusCodes.isLevelZeroOrOneWithFive(data.setCode, data.category)) {
                mBottomStockPl.setVisibility(View.GONE);
                mBottomStockZx.setVisibility(View.VISIBLE);
            } else {
                mBottomStockPl.setVisibility(View.GONE);
                mBottomStockZx.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomStockZx.setVisibility(View.VISIBLE);
        }
        // The top icon of the add button depends on login state.
        Drawable drawable = UserManager.isLoggedIn(mActivity) ? ContextCompat.getDrawable(mActivity, R.drawable.market_stock_optional_login) : ContextCompat.getDrawable(mActivity, R.drawable.market_stock_optional);
        mBottomStockZx.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Called from initView, onPageSelected and onActivityResult; it makes the page at index
     * current and rebuilds the bottom bar for it.
     */
    private void updateCurrentData(int index) {
        mCurrentData = mDataList.get(index);
        setIndexViewVisibility(mCurrentData);
        setBuySellViewVisibility(mCurrentData);
        showDialogIfNecessary(mCurrentData);
        mBottomIndexView.setIndexData(UPMarketIndexExpandView.getIndex(mCurrentData.setCode));
        // The history minute view shows data of the previous security, so it is closed on page
        // change.
        if (mHisMinuteView.isShown()) {
            mHisMinuteView.hide();
        }

        MarketStockBaseFragment fragment = mAdapter.getItem(index);
        if (fragment instanceof MarketStockFragment) {
            // The history view reports back to the fragment of the new page;
            // non-MarketStockFragment pages keep the earlier callback.
            mHisMinuteView.setCallback((MarketStockFragment) fragment);
        }

        // 自选状态
        setOptionalViewVisibility(mCurrentData);
    }

    @Override
    public void updateCurrentData(Session2 data) {
        // Fragments push fresh quotes here; updates for any security other than the current one
        // are dropped.
        if (!StockUtils.isSameSecurity(mCurrentData, data)) return;
        // 当类型等状态变化时需要更新指数条和买卖按钮
        if (mCurrentData.category != data.category || mCurrentData.flagCode != data.flagCode) {
            setIndexViewVisibility(data);
            setBuySellViewVisibility(data);
        }
        if (mCurrentData != null && mQJTJView != null) {
            // Reads mCurrentData before the assignment below, so the category used is the one held
            // before this update.
            mQJTJView.setVisibility(mCurrentData.category == 17 ? View.GONE : View.VISIBLE);
        }
        mCurrentData = data;
        setOptionalViewVisibility(data);
        // Writes the fresh quote back into the list so saved state and the landscape screen see
        // it.
        mDataList.set(mViewPager.getCurrentItem(), data);
    }

    /**
     * Each market notice shows at most once: its flag is stored as soon as the dialog opens,
     * whether or not the user confirms.
     */
    private void showDialogIfNecessary(Session2 data) {
        if ((data.setCode == 2 || data.setCode == 16) && !MarketSettings.isHkStockHqDisclaimed(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(R.string.dialog_title));
            dialog.setMessage(getString(R.string.hk_hq_notice));
            dialog.setNegativeButton(getString(R.string.button_confirm), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            MarketSettings.setHkStockHqDisclaimed(this, true);
        } else if (StatusCodes.isCode13To15(data.setCode) && !MarketSettings.isUsStockHqExplained(this)) {
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(R.string.dialog_title));
            dialog.setMessage(getString(R.string.us_hq_notice));
            dialog.setNegativeButton(getString(R.string.button_confirm), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            MarketSettings.setUsStockHqExplained(this, true);
        }
    }

    private void showBottomIndexPopWindow() {
        if (mBottomIndexPopupWindow == null) {
            // Built only while no popup exists; the expand view starts live updates for the
            // current market's indexes.
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_index_expand, null);
            contentView.findViewById(R.id.index_popup_close_top).setOnClickListener(this);
            contentView.findViewById(R.id.index_popup_close_bottom).setOnClickListener(this);
            mBottomIndexExpandView = contentView.findViewById(R.id.index_expand_view);
            mBottomIndexExpandView.setIndexSetCode(mCurrentData.setCode);
            mBottomIndexExpandView.startUpdates();

            // Picking an index in the popup shows it on the bottom strip.
            mBottomIndexExpandView.setCallback(data -> mBottomIndexView.setIndexData(data));

            mBottomIndexPopupWindow = new AdaptivePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mBottomIndexPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mBottomIndexPopupWindow.setOutsideTouchable(true);
            mBottomIndexPopupWindow.setAnimationStyle(R.style.MarketIndexPopupAnimation);
            // A dismiss by outside touch or back also runs the full cleanup, stopping updates and
            // resetting the strip's expand state.
            mBottomIndexPopupWindow.setOnDismissListener(() -> dismissBottomIndexPopWindow());
        }

        mBottomIndexPopupWindow.showAtActivityWindow(this);
    }

    private void dismissBottomIndexPopWindow() {
        if (mBottomIndexPopupWindow != null) {
            mBottomIndexExpandView.stopUpdates();
            mBottomIndexExpandView.setCallback(null);
            mBottomIndexExpandView = null;
            mBottomIndexView.setExpandStatus(false);
            // The field is nulled before dismiss() runs, so the dismiss listener re-entering this
            // method sees null and returns.
            AdaptivePopupWindow popupWindow = mBottomIndexPopupWindow;
            mBottomIndexPopupWindow = null;
            popupWindow.dismiss();
        }
    }

    /**
     * 分享相关
     */

    private void showSettingDialog() {
        // Offers the app-details settings screen after a permission denial.
        UPAlertDialog dialog = new UPAlertDialog(mActivity);
        dialog.setTitle("权限设置");
        dialog.setMessage("应用所需权限已被拒绝，是否前往手动授予该权限？");
        dialog.setNegativeButton("去设置", v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        dialog.setPositiveButton("取消", null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LAND) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showShareDialog();
            } else {
                showSettingDialog();
            }
        }
        if (requestCode == REQUEST_REMARK) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareToWx();
            } else {
                showSettingDialog();
            }
        }

    }

    private boolean checkPermission(int requestCode) {
        // Returns true only when storage write is already granted; otherwise the dialog's button
        // requests it with the same code, and the action then runs from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(requestCode);
            return false;
        }
        return true;
    }

    private void showPermissionDialog(final int requestCode) {
        UPAlertDialog dialog = new UPAlertDialog(mActivity);
        dialog.setTitle(getString(R.string.permission_title));
        dialog.setMessage(getString(R.string.permission_message));
        dialog.setNegativeTextColor(getResources().getColor(com.znz.goldfinger.R.color.pala_color_negative));
        dialog.setPositiveTextColor(getResources().getColor(com.znz.goldfinger.R.color.pala_color_positive));
        dialog.setNegativeButton(getString(R.string.button_authorize), v -> ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode));
        dialog.setPositiveButton(getString(R.string.button_cancel), null);
        dialog.show();
    }

    private void showShareDialog() {
        // One share dialog is reused for the activity's lifetime.
        if (mShareDialog == null) {
            mShareDialog = getShareDialog();
        }
        mShareDialog.show(this, this);
    }

    public void toRemark() {
        Intent intent = new Intent(this, MarketRemarkActivity.class);
        intent.putExtra("setcode", mCurrentData.setCode);
        intent.putExtra("code", mCurrentData.code);
        // The alias is preferred as the display name when it is not empty; the result returns
        // under REQUEST_REMARK.
        intent.putExtra("name", TextUtils.isEmpty(mCurrentData.alias) ? mCurrentData.name : mCurrentData.alias);
        startActivityForResult(intent, REQUEST_REMARK);
    }

    private void shareToWx() {
        // Uses fixed target code 1, skipping the share dialog.
        stockSnapImage(1);
    }

    private void stockSnapImage(int targetCode) {
        // The snapshot is taken on the calling thread, before posting, since it reads the current
        // fragment; only the file write runs on the worker.
        byte[] imageData = getStockSnapImage();
        mWorkHandler.post(() -> {
            if (imageData == null || imageData.length <= 0) {
                return;
            }
            // Permission is checked again on the worker; without it nothing is written or shared.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File outputFile = UPApplication2.getInstance()
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // The same fixed file in the app's downloads directory is deleted and recreated
                // for every share; after an IOException nothing is shared.
                String outputPath = outputFile.getPath() + "/stock_share.png";
                try {
                    outputFile = new File(outputPath);
                    outputFile.getParentFile().mkdirs();
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    outputFile.createNewFile();
                    IoUtils.writeBytes(imageData, outputFile);
                    mMainHandler.post(() -> doShare(targetCode, outputPath));
                } catch (IOException e) {
                    // write picture error
                    e.printStackTrace();
                }
            }
        });
    }

    private byte[] getStockSnapImage() {
        // Returns null when there is no adapter or the current page is not a MarketStockFragment;
        // the worker then returns without sharing.
        if (mAdapter != null && mAdapter.getItem(mViewPager.getCurrentItem()) instanceof MarketStockFragment) {
            return ((MarketStockFragment) mAdapter.getItem(mViewPager.getCurrentItem())).getStockSnapshot();
        }
        return null;
    }

    private void doShare(int targetCode, String imagePath) {
        // Type 2 content carrying only the local image path.
        ShareContent shareContent = new ShareContent(2);
        shareContent.imageUrl = imagePath;
        SdkFacade.share(this, targetCode, shareContent, new SdkFacade.ResultCallback() {
            @Override
            public void onSuccess(int platform) {

            }

            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onCancel(int platform) {
                // On cancel, platforms 1 and 2 and platform 0 are checked with SdkFacade's install
                // checks, and a toast explains when the matching app is missing.
                if (platform == 1 || platform == 2) {
                    if (!SdkFacade.isWeChatInstalled(MarketStockActivity.this)) {
                        UPToastUtil.show(MarketStockActivity.this, R.string.share_wechat_not_installed);
                    }
                } else if (platform == 0) {
                    if (!SdkFacade.isQqInstalled(MarketStockActivity.this)) {
                        UPToastUtil.show(MarketStockActivity.this, R.string.share_qq_not_installed);
                    }
                }
            }
        });
    }

    private UPShareDialog getShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(this);
        }
        return mShareDialog;
    }


    /**
     * Reuses one dialog, dismissing it if it is showing before reconfiguring. An empty button
     * title leaves that button with empty text and no listener.
     */
    private void showAlert(String title, String msg, String negativeTitle, String positiveTitle, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        if (mAlertDialog == null) {
            mAlertDialog = new UPAlertDialog(this);
            mAlertDialog.setCanceledOnTouchOutside(false);
        }

        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(msg);
        if (!TextUtils.isEmpty(negativeTitle)) {
            mAlertDialog.setNegativeButton(negativeTitle, negativeListener);
        } else {
            mAlertDialog.setNegativeButton("", null);
        }
        if (!TextUtils.isEmpty(positiveTitle)) {
            mAlertDialog.setPositiveButton(positiveTitle, positiveListener);
        } else {
            mAlertDialog.setPositiveButton("", null);
        }

        mAlertDialog.show();

    }


    @Override
    public void onSwitchLandPort() {
        // The fragment's orientation switch opens the landscape screen.
        enterLandMode();
    }

    public boolean isClickFq() {
        return isClickFq;
    }

    public void setClickFq(boolean clickFq) {
        isClickFq = clickFq;
    }

    private void showOptionalGroupDialog() {
        // Needs a current security; an optional one gets the group menu, any other the edit dialog
        // with default selection on. Both stay cached until setOptionalViewVisibility clears them.
        if (mCurrentData == null) {
            return;
        }
        if (isOptional) {
            if (mNewSetOptGroupDialog == null) {
                mNewSetOptGroupDialog = new OptGroupMenuDialog(mActivity, mCurrentData);
            }
            mNewSetOptGroupDialog.show();
        } else {
            if (mNewEditOptGroupDialog == null) {
                mNewEditOptGroupDialog = new UPNewEditOptGroupDialog(mActivity, mCurrentData);
            }
            mNewEditOptGroupDialog.setDefaultSelected(true);
            mNewEditOptGroupDialog.show();
        }
    }

}
