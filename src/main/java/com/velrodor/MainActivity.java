/*
 * Hosts the app's five-tab main screen. On creation it picks a starting tab from a stored setting,
 * the clock, saved state or a deep-link Uri, runs startup work, then builds MainTabHost with one
 * fragment per tab. Lifecycle callbacks drive the rest: onResume opens a URL queued by
 * openUrlAfterMainLaunched and shows stored push messages, onNewIntent switches tabs again, and
 * onDestroy unregisters the login-state receiver. The static sLaunched flag lets outside callers
 * know the screen exists; it is true from onCreate until the activity finishes. A timestamp in
 * preferences limits announcement popups to one per calendar day.
 */
package com.velrodor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ad.AdPosition;
import message.ArticleItem;
import center.CenterStore;
import config.AnnouncementItem;
import config.ConfigCallback;
import config.ConfigFetcher;
import contract.ContractManager;
import app.news.feed.NewsItem;
import app.news.feed.NewsResponse;
import app.news.NewsDatabase;
import app.market.chip.SharedPrefsUtil;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;
import message.PushMessage;
import app.upgrade.UpgradeHelper;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeListener;
import user.UserManager;
import app.util3.AppUtils;
import com.velrodor.common.util.DateUtils;
import app.util3.NetworkUtils;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.UPApplication2;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.ad.UPADImageAgent;
import com.velrodor.common.dialog.AppDialogs;
import com.velrodor.common.dialog.CommonAlertDialog;
import com.velrodor.common.AppConfig;
import app.theme.ThemeManager;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.fragment.AdvisorWebFragment;
import com.velrodor.fragment.HQMainFragment;
import com.velrodor.fragment.HomeFragment;
import com.velrodor.fragment.OptionalMainFragment;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketSettings;
import com.velrodor.notification.PushMessageManager;
import com.velrodor.popup.NoticePopupFragment;
import com.velrodor.popup.StockAndNoticePopupFragment;
import com.velrodor.upgrade.AppUpgradeActivity;
import com.velrodor.upgrade.AppUpgradeHelper;
import com.velrodor.user.MineMainFragment;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;

public class MainActivity extends UPBaseActivity implements MainTabHost.OnTabChangeListener {

    /**
     * Tab indexes follow the order in which initTabHost adds fragments, so changing that order
     * means changing these values too.
     */
    private static final int TAB_INDEX_HOME = 0;
    private static final int TAB_INDEX_OPTIONAL = 1;
    private static final int TAB_INDEX_MARKET = 2;
    private static final int TAB_INDEX_TG = 3;
    private static final int TAB_INDEX_MINE = 4;

    /**
     * Static so other components can ask whether the main screen exists; it is set in onCreate and
     * cleared in onPause or onDestroy only when finishing, so a configuration-change recreation
     * keeps it true.
     */
    private static boolean sLaunched;
    /**
     * URLs queued before launch. goURLIfNecessary pops one per onResume, newest first: pushing A
     * then B opens B on the first resume and A on the next.
     */
    private static Stack<String> sPendingUrl = new Stack<>();
    private int mDefaultTab = TAB_INDEX_HOME;
    /**
     * Static, so it survives activity recreation within the process: once the upgrade screen has
     * been started, later onCreate calls skip checkUpgrade.
     */
    private static boolean mUpgradePopupShowed = false;

    /**
     * Time of the last back press that only showed the exit toast; zero means there has been none
     * yet.
     */
    private long mLastBackTime = 0;

    /**
     * Checked by the asynchronous upgrade callbacks so they do nothing after onDestroy.
     */
    private boolean mIsDestroy = false;
    private MainTabHost mTabHost;
    private HomeFragment mHomeFragment;
    private OptionalMainFragment mOptionalFragment;
    private HQMainFragment mHQMainFragment;
    private AdvisorWebFragment mAdvisorMainFragment;
    private MineMainFragment mMineFragment;

    private boolean mIsFirstInstall;
    private String mBranchId;
    private BroadcastReceiver mReceiver;

    /**
     * MainActivity 已启动时直接打开 url，否则先暂存，待 onResume 时打开
     *
     * @param context
     * @param url     url
     * @return true: 已直接打开 false: 尚未打开，已暂存
     */
    public static boolean openUrlAfterMainLaunched(Context context, String url) {
        if (sLaunched) {
            UrlRouter.openUrl(context, url);
            return true;
        }

        // When the activity is not running, a null or empty URL is dropped rather than queued, and
        // the method still returns false.
        if (!TextUtils.isEmpty(url)) {
            sPendingUrl.push(url);
        }
        return false;
    }

    private void goURLIfNecessary() {
        // Only one queued URL is used per call; any others wait for later resumes.
        if (!sPendingUrl.empty()) {
            UrlRouter.openUrl(this, sPendingUrl.pop());
        }
    }

    private int getDefaultTab() {
        // A setting of 2 selects the market tab, 5 the optional tab, and 0 picks by the local
        // hour; any other value falls back to home.
        int defaultHome = MarketSettings.getDefaultHome(this);
        switch (defaultHome) {
            case 2:
                return TAB_INDEX_MARKET;
            case 5:
                return TAB_INDEX_OPTIONAL;
            case 0:
                // The market tab is chosen from 9:00 through 15:59, except during hour 12. For
                // example, 10:30 gives market, while 12:15 and 16:00 give home.
                final Calendar calendar = Calendar.getInstance();
                int h = calendar.get(Calendar.HOUR_OF_DAY);
                //9~15
                if ((h >= 9 && h != 12 && h < 16)) {
                    return TAB_INDEX_MARKET;
                }
                return TAB_INDEX_HOME;
            default:
                return TAB_INDEX_HOME;
        }
    }

    private HomeFragment getHomeFragment() {
        // The first-install flag reaches HomeFragment as an argument, so mIsFirstInstall must be
        // set before initTabHost runs.
        Bundle args = new Bundle();
        args.putBoolean("isFirstInstall", mIsFirstInstall);
        mHomeFragment = HomeFragment.newInstance();
        mHomeFragment.setArguments(args);
        return mHomeFragment;
    }

    private void initTabHost() {
        // The three lists are filled in parallel with one entry per tab, so list index i is tab
        // index i and must agree with the TAB_INDEX constants.
        List<Fragment> fragments = new ArrayList<>(5);
        List<Integer> iconResIds = new ArrayList<>(5);
        List<Integer> textResIds = new ArrayList<>(5);

        //首页
        fragments.add(getHomeFragment());
        iconResIds.add(R.drawable.main_tab_home_selector);
        textResIds.add(R.string.main_tab_home_text);

        //自选
        mOptionalFragment = new OptionalMainFragment();
        fragments.add(mOptionalFragment);
        iconResIds.add(R.drawable.main_tab_optional_selector);
        textResIds.add(R.string.main_tab_zx_text);

        //行情
        mHQMainFragment = new HQMainFragment();
        fragments.add(mHQMainFragment);
        iconResIds.add(R.drawable.main_tab_hq_selector);
        textResIds.add(R.string.main_tab_hq_text);

        //智问
        mAdvisorMainFragment = new AdvisorWebFragment();
        fragments.add(mAdvisorMainFragment);
        iconResIds.add(R.drawable.main_tab_advisor_selector);
        textResIds.add(R.string.main_tab_tg_text);

        //我的
        mMineFragment = new MineMainFragment();
        fragments.add(mMineFragment);
        iconResIds.add(R.drawable.main_tab_mine_selector);
        textResIds.add(R.string.main_tab_mine_text);

        // One tab view is inflated per label, and each gets the icon selector and text at the same
        // index.
        View[] tabViews = new View[textResIds.size()];
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            ImageView iconView = tabViews[i].findViewById(R.id.main_tab_icon);
            iconView.setBackgroundResource(iconResIds.get(i));
            TextView textView = tabViews[i].findViewById(R.id.main_tab_text);
            textView.setText(textResIds.get(i));
        }

        // Order matters: setup hands over the FragmentManager and fragments before setTabViews
        // uses them to clear old tab fragments. The listener is registered before setCurrentTab so
        // the first selection also marks the tab views.
        mTabHost = findViewById(R.id.main_tab);
        mTabHost.setup(getSupportFragmentManager(), R.id.main_fragment, fragments.toArray(new Fragment[]{}));
        mTabHost.setTabViews(tabViews);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(mDefaultTab);
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the configured default tab; saved instance state or a deep link handled
        // later can override it.
        mDefaultTab = getDefaultTab();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            UPToastUtil.show(this, R.string.up_common_network_error_toast);
        }
        if (savedInstanceState != null) {
            // After recreation, the tab that was showing and whether a notice popup was already
            // shown come back from onSaveInstanceState.
            mDefaultTab = savedInstanceState.getInt("cur_tab_index");
            mNoticePopupShowed = savedInstanceState.getBoolean("notice_popup_showed", false);
        }
        sLaunched = true;
        // First install is detected from an empty stored app version. This has to happen before
        // setAppVersion below writes the current version.
        mIsFirstInstall = AppConfig.isAppVersionEmpty(this);
        if(mIsFirstInstall) {
            AppConfig.setInstallTime(this, System.currentTimeMillis());
        }

        AppInitUtil.initInApplication(UPApplication2.getInstance());
        UserManager.refresh(this);
        MarketSessionManager.init(this);
        UPADImageAgent agent = new UPADImageAgent(this);
        agent.load(AdPosition.LAUNCH, null);
        AppConfig.setAppVersion(this, AppUtils.getVersionName(this));
        setContentView(R.layout.main);

        // mBranchId becomes an empty string when no user profile is available.
        UserProfile user = UserManager.getUserProfile(mActivity);
        if(user != null) {
            mBranchId = user.branchId;
        }else {
            mBranchId = "";
        }
        initTabHost();

        // The upgrade check is skipped once the upgrade screen has been started in this process.
        if(!mUpgradePopupShowed) {
            checkUpgrade();
        }
        // Handles a deep link in the launch intent. This runs after initTabHost so it can switch
        // the tab host that already exists.
        goTabIfNecessary(getIntent());
        // The announcement fetch is skipped if a notice popup was shown earlier, including before
        // a recreation.
        if (!mNoticePopupShowed) {
            getNoticeMessage();
        }
        ThemeManager.sendNightModeBroadcast(this, 0);

        ContractManager.getInstance(this).syncContracts();
        // Authority 1001 is synced only while its launch protocol status is not recorded as
        // opened.
        boolean protocolLaunchOpened = AppConfig.getProtocolLaunchStatus(this, 1001);
        if (!protocolLaunchOpened) {
            ContractManager.getInstance(this).syncAuthority1001();
        }
        registerBroadcastReceiver();
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private void registerBroadcastReceiver() {
        // The null check means repeated calls register only one receiver; onDestroy unregisters it
        // and clears the field.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    UserManager.getUserProfile(context);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            // From TIRAMISU on, the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it; earlier versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, intentFilter);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new deep link switch tabs while the activity is already running.
        goTabIfNecessary(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so queued URLs and stored push messages appear once the screen is
        // visible.
        goURLIfNecessary();
        showAlertMessageIfNecessary();
        showNotificationMessageIfNecessary();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a real finish clears sLaunched; pausing for another screen leaves it set.
        if (isFinishing()) {
            sLaunched = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mIsDestroy = true;
        if (isFinishing()) {
            sLaunched = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the advisor tab the fragment gets the back press first; if it consumes it, the
            // exit logic is skipped.
            if (mAdvisorMainFragment != null && mAdvisorMainFragment.isAdded() && mTabHost.getCurrentTab() == TAB_INDEX_TG) {
                if (mAdvisorMainFragment.onBackPressed()) {
                    return false;
                }
            }

            long curTime = System.currentTimeMillis();
            // Double back to exit. A press 3000 ms or more after the last toast shows the toast
            // again, and a sooner press finishes. For example, presses at 10000 and 11500 ms
            // finish, while presses at 10000 and 13500 ms show the toast twice.
            if (curTime - mLastBackTime >= 3000L) {
                UPToastUtil.show(this, R.string.back_again_exit);
                mLastBackTime = curTime;
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // onCreate reads these keys back to restore the tab and the popup flag.
            outState.putInt("cur_tab_index", mTabHost.getCurrentTab());
            outState.putBoolean("notice_popup_showed", mNoticePopupShowed);
        }
    }

    private void goTabIfNecessary(Intent intent) {
        if (intent != null && intent.getData() != null) {
            // The Uri host, not its scheme, selects the tab; the query parameters type and tab are
            // passed to the market or home fragment.
            String scheme = intent.getData().getHost();
            List<String> paths = intent.getData().getPathSegments();
            String code = intent.getData().getQueryParameter("type");
            String sub = intent.getData().getQueryParameter("tab");

            String path = (paths != null && !paths.isEmpty()) ? paths.get(0) : null;

            // Any host other than the five recognised names resets the tab to home.
            mDefaultTab = TAB_INDEX_HOME;
            if ("market".equals(scheme)) {
                mDefaultTab = TAB_INDEX_MARKET;
            } else if ("home".equals(scheme)) {//主导航
                mDefaultTab = TAB_INDEX_HOME;
            } else if ("advisor".equals(scheme)) {
                mDefaultTab = TAB_INDEX_TG;
            } else if ("optional".equals(scheme)) {
                mDefaultTab = TAB_INDEX_OPTIONAL;
            } else if ("user".equals(scheme)) {//我的
                mDefaultTab = TAB_INDEX_MINE;
            }

            // The fragments' static go methods receive the targets, and the tab switch below
            // brings that fragment into view.
            if (mDefaultTab == TAB_INDEX_MARKET) {
                HQMainFragment.goMarket(scheme, code, sub);
            }

            if (mDefaultTab == TAB_INDEX_HOME) {
                HomeFragment.goHome(code);
            }

            // Without a tab host, the choice is only kept in mDefaultTab.
            if (mTabHost != null) {
                mTabHost.setCurrentTab(mDefaultTab);
            }
        }
    }

    @Override
    public void onTabClicked(int index) {

    }

    @Override
    public void onTabChanged(int index) {
        // Marks only the chosen tab view as selected, so the icon selectors and labels show the
        // current tab.
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            mTabHost.getTabView(i).setSelected(i == index);
        }
    }

    @Override
    public boolean onTabIntercept(int index) {
        // Returning false lets every tab click go through to a tab switch.
        return false;
    }

    /**
     * Controls access to customer service. A logged-out user is sent to login. A logged-in user
     * without privacy consent gets the privacy dialog, whose confirm records consent and then
     * opens customer service. Otherwise customer service opens directly. Cancel leaves consent
     * unrecorded.
     */
    public void showPrivatePolicyDialog() {
        if (!UserManager.isLoggedIn(mActivity)) {
            UPRouterUtil.openUserLogin(mActivity);
            return;
        }
        if (!AppConfig.isAgreePrivacyPolicy(MainActivity.this)) {
            CommonAlertDialog dialog = AppDialogs.createPrivacyDialog(this, true, new AppDialogs.DialogCallback() {
                @Override
                public void onConfirm() {
                    UPLog.d(mActivity, "HomeFragment", "Policy agreed.");
                    AppConfig.setAgreePrivacyPolicy(mActivity, true);
                    UPRouterUtil.openCustomerService(mActivity);
                }

                @Override
                public void onCancel() {
                }
            });
            if (dialog != null) {
                dialog.show();
            }
            return;
        }
        UPRouterUtil.openCustomerService(mActivity);
    }

    @Override
    public void onLoginStateChange(UserProfile userInfo) {
        // Forwards login changes to whichever of the home, market, optional and advisor fragments
        // exist.
        if (mHomeFragment != null) {
            mHomeFragment.onLoginStateChange(userInfo);
        }

        if (mHQMainFragment != null) {
            mHQMainFragment.onLoginStateChange(userInfo);
        }

        if (mOptionalFragment != null) {
            mOptionalFragment.onLoginStateChange(userInfo);
        }

        if (mAdvisorMainFragment != null) {
            mAdvisorMainFragment.onLoginStateChange(userInfo);
        }
    }

    private void checkUpgrade() {
        // No upgrade request is made until the privacy policy has been accepted.
        if (!AppConfig.isAgreePrivacyPolicy(this)) {
            return;
        }
        RightsInfo info = UserManager.getUser(this);
        // An absent user or an empty userId is sent as an empty string.
        UpgradeHelper.checkUpgrade(this, info == null || TextUtils.isEmpty(info.userId) ? "" : info.userId, new UpgradeListener() {
            @Override
            public void onUpgrade(UpgradeInfo info) {
                if (mIsDestroy) {
                    return;
                }

                // 如果是非强制升级
                // 当前时间不超过限制推迟的时间
                // 不弹出下载提示
                if (!info.forced && AppUpgradeHelper.isWithinDelay(MainActivity.this, info.versionCode)) {
                    return;
                }

                final Intent intent = new Intent(MainActivity.this, AppUpgradeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", info.downURL);
                intent.putExtra("title", info.title);
                intent.putExtra("desc", info.upgradeInfo);
                intent.putExtra("verName", info.versionName);
                intent.putExtra("isForced", info.forced);

                // Starts after 200 ms on a Handler bound to the calling thread's looper.
                // startUpgradeActivity checks mIsDestroy again because the activity may be
                // destroyed during the delay.
                new Handler().postDelayed(() -> startUpgradeActivity(intent), 200);
            }

            private void startUpgradeActivity(Intent intent) {
                if (mIsDestroy) {
                    return;
                }
                try {
                    // The static flag is set before starting, so even a failed start stops later
                    // onCreate calls from checking again.
                    mUpgradePopupShowed = true;
                    startActivity(intent);
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onNoUpdate() {
                Log.d("MainActivity", "checkUpgrade - onUpgradeNoVersion");
            }

            @Override
            public void onError(int errcode) {
                Log.d("MainActivity", "checkUpgrade - onUpgradeFailed:" + errcode);
            }
        });
    }

    @Override
    public void updateMessageIcon() {
        if (mHomeFragment != null) {
            mHomeFragment.updateMessageIcon();
        }
    }

    ///////////////////////////////公告弹窗//////////////////////////////////////////////////////
    private boolean mNoticePopupShowed = false;
    private static final String NOTICE_POPUP_TAG = "NoticePopupFragment";
    private static final String SHOW_NOTICE_TIME_STAMP = "SHOW_NOTICE_TIME_STAMP";

    private void getNoticeMessage() {
        //当前的日期和上次弹窗日期相同，直接返回
        boolean isSameDay = hasShown(SHOW_NOTICE_TIME_STAMP);
        if (isSameDay) {
            return;
        }

        ConfigFetcher.fetch(this, 0, 20, new ConfigCallback<List<AnnouncementItem>>() {
            @Override
            public void onConfigResponse(int code, int methodId, List<AnnouncementItem> data) {
                // On success, each AnnouncementItem is copied field by field into an ArticleItem,
                // and a non-empty result is shown. The list, even an empty one, is then saved to
                // CenterStore. On any non-zero code, the articles saved earlier are loaded and
                // shown instead.
                List<ArticleItem> list = new ArrayList<>();
                if (code == 0) {
                    //成功
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            ArticleItem item = new ArticleItem();
                            item.id = data.get(i).getAnnouncementId();
                            item.title = data.get(i).getTitle();
                            item.content = data.get(i).getContent();
                            item.beginTime = data.get(i).getBeginTime();
                            item.contentUrl = data.get(i).getContentUrl();
                            item.businessType = data.get(i).getBusinessType();
                            item.status = data.get(i).getOnSelfStatus();
                            list.add(item);
                        }
                        showNoticePopupView(list);
                    }
                    //保存数据
                    CenterStore.getInstance(MainActivity.this).save(list);
                } else {
                    CenterStore.getInstance(MainActivity.this).queryAllAsync(new CenterStore.ListCallback() {
                        @Override
                        public void onLoaded(List<ArticleItem> list) {
                            //失败
                            showNoticePopupView(list);
                        }
                    });
                }
            }
        });
    }

    private void showNoticePopupView(List<ArticleItem> noticeList) {
        if (noticeList == null || noticeList.isEmpty()) {
            return;
        }

        ArrayList<ArticleItem> realNoticeList = new ArrayList<>();
        // At most five notices are shown; for example, eight announcements give a popup with the
        // first five.
        final int size = Math.min(noticeList.size(), 5);
        for (int i = 0; i < size; i++) {
            ArticleItem item = noticeList.get(i);
            realNoticeList.add(item);
        }

        NoticePopupFragment fragment = new NoticePopupFragment();
        fragment.setNoticeData(realNoticeList);
        fragment.safeShow(getSupportFragmentManager(), NOTICE_POPUP_TAG);
        // Writing the current time here is what makes hasShown return true for the rest of the
        // day.
        SharedPrefsUtil.putPreference(this, "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        mNoticePopupShowed = true;
    }

    ///////////////////////////////新股申购//////////////////////////////////////////////////////
    private static final String NEW_STOCK_POPUP_TAG = "StockAndNoticePopupFragment";
    private boolean mIsNewStockWinRequesting = false;

    // 过滤掉不再显示的消息后弹窗
    private void filterNotShowNews(final List<NewsItem> items) {
        NewsDatabase.getInstance(this).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(List<String> hiddenIds) {
                List<NewsItem> showList = new ArrayList<>();
                for (NewsItem item : items) {
                    boolean hidden = false;
                    for (String id : hiddenIds) {
                        if (item.newsId.equals(id)) {
                            hidden = true;
                            break;
                        }
                    }
                    if (!hidden) {
                        showList.add(item);
                    }
                }
                if (showList.isEmpty()) {
                    showNewStockAndNoticePopup(null);
                    return;
                }
                if (hasShown(SHOW_NOTICE_TIME_STAMP)) {
                    filterSameDayNewsAndShow(showList, items);
                } else {
                    showNewStockAndNoticePopup(showList);
                    NewsDatabase.getInstance(MainActivity.this).replaceNewsAsync(1321, items, false);
                }
            }
        });
    }

    // 同一天内已弹过的消息不再弹出
    private void filterSameDayNewsAndShow(final List<NewsItem> newItems, final List<NewsItem> allItems) {
        NewsDatabase.getInstance(this).queryNewsAsync(1321, new NewsDatabase.NewsPageCallback() {
            @Override
            public void onNewsLoaded(NewsResponse response) {
                List<NewsItem> savedList = response.getNewsList();
                if (savedList != null && savedList.size() != 0) {
                    List<NewsItem> showList = new ArrayList<>();
                    for (NewsItem item : newItems) {
                        boolean shown = false;
                        for (NewsItem saved : savedList) {
                            if (item.newsId.equals(saved.newsId)) {
                                shown = true;
                                break;
                            }
                        }
                        if (!shown) {
                            showList.add(item);
                        }
                    }
                    showNewStockAndNoticePopup(showList);
                    NewsDatabase.getInstance(MainActivity.this).replaceNewsAsync(1321, allItems, false);
                } else {
                    showNewStockAndNoticePopup(newItems);
                    NewsDatabase.getInstance(MainActivity.this).replaceNewsAsync(1321, allItems, false);
                }
            }
        });
    }

    private void showNewStockAndNoticePopup(List<NewsItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        mNoticePopupShowed = true;
        StockAndNoticePopupFragment fragment = new StockAndNoticePopupFragment(items, 1);
        fragment.safeShow(getSupportFragmentManager(), NEW_STOCK_POPUP_TAG);
        SharedPrefsUtil.putPreference(this, "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
    }

    //检查是否弹框
    boolean hasShown(String key) {
        long newStockTimeStamp;
        try {
            // A missing value defaults to "0" and an unparsable one becomes 0, so an absent or
            // corrupt timestamp counts as not shown today.
            newStockTimeStamp = Long.parseLong(SharedPrefsUtil.getPreference(MainActivity.this, "DATA_MARKET", key, "0"));
        } catch (Exception e) {
            e.printStackTrace();
            newStockTimeStamp = 0;
        }
        return DateUtils.isSameDay(newStockTimeStamp, System.currentTimeMillis());
    }

    /**
     * 从SP中获取数据，并显示推送消息
     */
    private void showNotificationMessageIfNecessary() {
        // Reads the stored notification message, refreshes the message icon, shows the message,
        // then calls the clear method so the next resume does not find it.
        PushMessage message = PushMessageManager.getOnlyNotificationMsg(this);
        if (message != null) {
            updateMessageIcon();
            PushMessageManager.showNotificationMessage(this, message);
            PushMessageManager.clearOnlyNotificationMsg(this);
        }
    }

    private void showAlertMessageIfNecessary() {
        // Same pattern for the stored alert message, without the icon refresh.
        PushMessage message = PushMessageManager.getOnlyAlertMsg(this);
        if (message != null) {
            PushMessageManager.showAlertMessage(this, message);
            PushMessageManager.clearOnlyAlertMsg(this);
        }
    }

}
