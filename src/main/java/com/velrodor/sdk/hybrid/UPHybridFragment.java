/*
 * Hosts a web page inside an abstract Android Fragment and draws native chrome around it: a header
 * with title, subtitle, back, close and menu controls, plus a progress bar, an error page, a
 * footer and a fullscreen video container. onCreateView only binds the layout. onViewCreated
 * builds the engine through EngineFactory, sets request headers and the user agent, registers the
 * bridge plugins and sets mIsCreated. Every public setter that calls checkIsCreated throws before
 * that point. The engine then drives the fragment through EngineListener callbacks for load
 * progress, titles, history, custom views and file uploads, and the page talks back through
 * WebViewPlugin and UserPlugin. A file upload spans several calls, from onUploadFile through
 * permission requests and startActivityForResult to onActivityResult, and the mFileUpload fields
 * hold the one pending request in between.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.hybrid.plugin.AppPlugin;
import app.hybrid.plugin.MediaPlugin;
import app.hybrid.plugin.NetworkPlugin;
import app.hybrid.plugin.StatisticsHandler;
import app.hybrid.plugin.StorageHandler;
import app.hybrid.plugin.TafHandler;
import app.hybrid.plugin.WidgetHandler;
import app.util3.AppUtils;
import app.util3.ScreenUtils;
import app.drataren.EngineFactory;
import util.MimeTypeUtils;

import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;
import com.velrodor.sdk.hybrid.widget.WebImageButton;
import com.velrodor.taf.statistics.ActivityStatistics;
import com.velrodor.taf.util.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo;
import com.velrodor.common.DrawableRes2;

/**
 * Hybrid Fragment 基类
 */
public abstract class UPHybridFragment extends Fragment implements BaseHybridEngine.EngineListener {

    /**
     * 进度条样式 - 条形
     */
    public static final int PROGRESS_TYPE_DEFAULT = 1;
    /**
     * 进度条样式 - 环形
     */
    public static final int PROGRESS_TYPE_CIRCLE = 2;

    /**
     * 主题样式 - 暗黑
     */
    public static final int THEME_TYPE_DARK = 1;
    /**
     * 主题样式 - 明亮
     */
    public static final int THEME_TYPE_LIGHT = 2;

    /**
     * 权限请求码 - 上传文件
     */
    public static final int REQUEST_FILE_PERMISSION = 100;
    /**
     * 权限请求码 - 打开相册
     */
    public static final int REQUEST_GALLERY_PERMISSION = 101;
    /**
     * 权限请求码 - 打开相机
     */
    public static final int REQUEST_CAMERA_PERMISSION = 102;

    /**
     * 请求码 - 打开文件
     */
    private static final int REQUEST_CODE_FILE = 200;
    /**
     * 请求码 - 打开相册
     */
    private static final int REQUEST_CODE_GALLERY = 201;
    /**
     * 请求码 - 打开相机
     */
    private static final int REQUEST_CODE_CAMERA = 202;

    /**
     * 初始状态
     */
    public static final int LOAD_STATE_INIT = 0;
    /**
     * 加载中状态
     */
    public static final int LOAD_STATE_LOADING = 1;
    /**
     * 加载结束状态
     */
    public static final int LOAD_STATE_FINISHED = 2;
    /**
     * 加载失败状态
     */
    public static final int LOAD_STATE_ERROR = 3;

    /**
     * Stays null until onViewCreated, so methods that touch it first call checkIsCreated to fail
     * with a clear IllegalStateException instead of a NullPointerException.
     */
    private BaseHybridEngine mEngine;

    private View mWebView;
    private FrameLayout mWebViewViewContainer;
    private View mViewHeader;
    private TextView mViewTitle;
    private TextView mViewSubtitle;
    private WebImageButton mTitleIcon;
    private ImageView mViewBack;
    private ImageView mViewClose;
    private ImageView mMenuIcon;
    private WebImageButton mLeftMenuIcon;
    private WebImageButton mRightMenuIcon;
    private TextView mMenuText;
    private View mDebugView;
    private ProgressBar mProgressBar;
    private Drawable mProgressDrawable;
    private ProgressBar mProgressBarCircle;
    private ViewGroup mErrorPage;
    private FrameLayout mViewFooter;
    private View mTitleLayout;

    /**
     * Read when a load starts and in setProgressDrawable, so a change made during a load only
     * affects the next load.
     */
    private int mProgressType = PROGRESS_TYPE_DEFAULT;
    private int mThemeType = THEME_TYPE_DARK;
    private UPHybridFragment.FontModeCallback mFontModeCallback;
    private int mFontMode = 0;
    private UPHybridFragment.UserCallback mUserCallback;
    private UPHybridFragment.ScrollListener mScrollListener;
    private boolean mIgnoreSSLError = false;
    /**
     * Null means every host is allowed. When set, it gates navigation in loadUrl and
     * shouldOverrideUrl and plugin calls in canHandlePlugin. setTrustedHost never leaves it empty.
     */
    private Set<String> mTrustedHost;
    private UserInfo2 mUser;

    private String mStatisticUrl;

    /**
     * Set once in onViewCreated. Nothing in this class sets it back to false, so checkIsCreated
     * only guards the time before the view is created.
     */
    private boolean mIsCreated = false;
    /**
     * Moves INIT -> LOADING on the first progress update below 100, LOADING -> FINISHED on load
     * finish, and any state -> ERROR on a load error. onPageLoadStarted does not reset it.
     */
    private int mLoadState = LOAD_STATE_INIT;
    /**
     * Set by hideClose. While true, the close button stays GONE even when the engine has back
     * history.
     */
    private boolean mViewCloseFlag = false;
    private boolean mTitleAlignmentLeft = false;

    /**
     * Non-null only while a fullscreen custom view, such as a video, is attached to the window
     * decor view. onBackPressed and onShowCustomView branch on it.
     */
    private FullscreenContainer mCustomViewContainer;
    private BaseHybridEngine.ViewHideCallback mCustomViewCallback;
    /**
     * The requested orientation saved when fullscreen starts, so onHideCustomView can restore it
     * after a possible switch to landscape.
     */
    private int mOldOrientation;

    private UserPlugin mUserPlugin;
    private WebViewPlugin mWebViewPlugin;

    private UploadImageChooseDialog mUploadImageChooseDialog;
    /**
     * Pending upload request shared by onUploadFile, the permission and activity results, and
     * clearFileUpload. Only one request exists at a time, because a new one clears the previous
     * one first.
     */
    private BaseHybridEngine.UploadCallback mFileUploadCallback;
    private String mFileUploadAcceptType;
    /**
     * Output location handed to the camera app. onActivityResult falls back to it when the result
     * Intent carries no data Uri.
     */
    private Uri mFileUploadCameraTempUri;
    private File mFileUploadCameraTempFile;

    private PopupWindow mPopupMenu;
    /**
     * Created lazily on the first default-style progress animation. onDestroyView and
     * stopLoadingProgress drain its queue.
     */
    private Handler mProgressBarHandler;
    /**
     * Zero means not read yet. The dimension is read on the first popup show and cached.
     */
    private int mMenuOffsetY;

    /**
     * Paired with mDebugHeaderClickCount to detect quick repeated header taps that open the debug
     * dialog.
     */
    private long mDebugLastHeaderClickTime = 0;
    private int mDebugHeaderClickCount = 0;

    /**
     * Title, subtitle, icon URL and alignment set by the page through setTitleWithIcon. They are
     * cleared when a new page starts, so each page begins with the document title.
     */
    private String mTitle;
    /**
     * When non-empty, it replaces any title passed to setTitleInternal and freezes the subtitle
     * and icon.
     */
    private String mFixedTitle;
    private String mSubtitle;
    private String mTitleIconURL;

    /**
     * Menu items sent by the page with setMenu. Kept so onPageLoadFinished can apply them again,
     * and cleared in onPageLoadStarted.
     */
    private List<MenuItem2> mMenuList;
    private boolean mIsResumed;
    /**
     * Set on the first load that finishes without error and never cleared, so visible events reach
     * the page only after it has loaded at least once.
     */
    private boolean mIsLoadFinished = false;
    /**
     * Lets the first onVisible pass silently, because that call comes while the fragment is first
     * resumed.
     */
    private boolean mIsFirstVisible = true;

    /**
     * Pixel text sizes read in onViewCreated. setTitleInternal picks one of them by title length.
     */
    private int mTitleSizeSmaller;
    private int mTitleSizeMiddle;
    private int mTitleSizeDefault;

    /**
     * One listener serves all header controls and dispatches by comparing the clicked view against
     * the bound fields.
     */
    private final View.OnClickListener mOnViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mViewHeader) {
                // Six quick taps raise the count to 5, and the seventh tap opens the dialog
                // whatever its timing. A tap more than 500 ms after the previous one resets the
                // count to 0 rather than 1, so the run starts counting from that tap.
                if (mDebugHeaderClickCount >= 5) {
                    mDebugHeaderClickCount = 0;
                    showDebugView();
                    return;
                }
                long now = SystemClock.elapsedRealtime();
                if (now - mDebugLastHeaderClickTime <= 500) {
                    mDebugHeaderClickCount++;
                } else {
                    mDebugHeaderClickCount = 0;
                }
                mDebugLastHeaderClickTime = now;
            } else if (v == mViewBack) {
                // The back arrow first offers the back action to onBackPressed and finishes the
                // host Activity only when that returns false.
                if (!onBackPressed()) {
                    close();
                }
            } else if (v == mViewClose) {
                close();
            } else if (v == mLeftMenuIcon || v == mRightMenuIcon || v == mMenuText) {
                // The tag holds the menu id that setMenuInternal stored, and an empty id sends
                // nothing.
                String menuId = (String) v.getTag();
                if (!TextUtils.isEmpty(menuId)) {
                    mWebViewPlugin.notifyMenuClick(menuId);
                }
            } else if (v == mMenuIcon) {
                // In overflow mode setMenuInternal tags the menu icon with the whole item list, so
                // the popup is built from that tag.
                if (v.getTag() instanceof List) {
                    List<MenuItem2> menuList = (List<MenuItem2>)v.getTag();
                    showPopupMenu(menuList);
                }
            } else if (v == mDebugView) {
                showDebugView();
            }
        }
    };

    private final View.OnLayoutChangeListener mOnViewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Every layout change of the web view sends a sizeChange event to the page.
            mWebViewPlugin.notifySizeChange();
        }
    };

    /**
     * 判断是否启用子页面调用X5
     *
     * @param context Context
     * @return true为启用，false为不启用
     */
    public static boolean isX5Enable(Context context) {
        // All these settings live in the private "UPHybrid" preferences file. They are read only
        // when a fragment builds its engine or header, so changes apply to the next fragment. X5
        // defaults to off.
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        return sp.getBoolean("UPHYBRID_ENABLE_X5", false);
    }

    /**
     * 设置子页面是否启用X5（下次WebView创建时生效）
     *
     * @param context Context
     * @param isEnable 是否启用X5
     */
    public static void enableX5(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // apply() writes asynchronously, and the value is picked up at the next onViewCreated.
        sp.edit().putBoolean("UPHYBRID_ENABLE_X5", isEnable).apply();
    }

    /**
     * 判断是否启用Javascript
     *
     * @param context Context
     * @return true为启用，false为不启用
     */
    public static boolean isJavaScriptEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // JavaScript defaults to on when the key has never been written.
        return sp.getBoolean("UPHYBRID_ENABLE_JS", true);
    }

    /**
     * 设置子页面是否启用Javascript（下次WebView创建时生效）
     *
     * @param context Context
     * @param isEnable 是否启用Javascript
     */
    public static void enableJavaScript(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        sp.edit().putBoolean("UPHYBRID_ENABLE_JS", isEnable).apply();
    }

    /**
     * 判断是否启用Debug
     *
     * @param context Context
     * @return true为启用，false为不启用
     */
    public static boolean isDebug(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // Besides the engine's debug mode, this flag decides in onCreateView whether the debug
        // shortcut view is shown.
        return sp.getBoolean("UPHYBRID_DEBUG", false);
    }

    /**
     * 设置子页面是否启用Debug模式（下次WebView创建时生效）
     *
     * @param context Context
     * @param isEnable 是否启用Debug模式
     */
    public static void setDebug(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        sp.edit().putBoolean("UPHYBRID_DEBUG", isEnable).apply();
    }

    /**
     * 判断是否允许Web子页面获取用户的AccessToken
     *
     * @param context Context
     * @return true为允许，false为不允许
     */
    public static boolean isAccessTokenEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // Defaults to allowed. It is read again each time setUser builds headers and each time
        // buildUserInfo runs, so changing it affects later calls on an existing fragment too.
        return sp.getBoolean("UPHYBRID_ENABLE_ACCESS_TOKEN", true);
    }

    /**
     * 设置是否允许Web子页面获取用户的AccessToken
     *
     * @param context Context
     * @param isEnable 是否允许
     */
    public static void setAccessTokenEnable(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        sp.edit().putBoolean("UPHYBRID_ENABLE_ACCESS_TOKEN", isEnable).apply();
    }

    /**
     * 获取子页面UserAgent上携带的版本号
     *
     * @param context Context
     * @return 子页面UserAgent上携带的版本号
     */
    public static String getUserAgentVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // With nothing saved, the version is "1.0" and the channel and extra are empty.
        return sp.getString("UPHYBRID_USER_AGENT_VERSION", "1.0");
    }

    /**
     * 获取子页面UserAgent上携带的渠道号
     *
     * @param context Context
     * @return 子页面UserAgent上携带的渠道号
     */
    public static String getUserAgentChannel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        return sp.getString("UPHYBRID_USER_AGENT_CHANNEL", "");
    }

    /**
     * 获取子页面UserAgent上额外信息
     *
     * @param context Context
     * @return 子页面UserAgent上额外信息
     */
    public static String getUserAgentExtra(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        return sp.getString("UPHYBRID_USER_AGENT_EXTRA", "");
    }

    /**
     * 设置子页面UserAgent上的版本号以及渠道号（下次WebView创建时生效，UserAgent格式为UPHybridSDK/%1s (%1s; %1s)）
     *
     * @param context Context
     * @param version 版本号
     * @param channel 渠道号
     */
    public static void setUserAgentVersionAndChannel(Context context, String version, String channel) {
        // Passing null extra makes SharedPreferences remove that key, so getUserAgentExtra goes
        // back to "" and no extra part is appended.
        setUserAgentVersionAndChannel(context, version, channel, null);
    }

    /**
     * 设置子页面UserAgent上的版本号以及渠道号（下次WebView创建时生效，UserAgent格式为UPHybridSDK/%1s (%1s; %1s) %1s）
     *
     * @param context Context
     * @param version UserAgent版本
     * @param channel UserAgent渠道号
     * @param extra UserAgent额外信息
     */
    public static void setUserAgentVersionAndChannel(Context context, String version, String channel, String extra) {
        SharedPreferences sp = context.getSharedPreferences("UPHybrid", Context.MODE_PRIVATE);
        // All three keys are written in one edit, so a reader never sees a new version with an old
        // channel.
        sp.edit().putString("UPHYBRID_USER_AGENT_VERSION", version).putString("UPHYBRID_USER_AGENT_CHANNEL", channel)
                .putString("UPHYBRID_USER_AGENT_EXTRA", extra).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views and listeners here. The engine does not exist yet, so nothing in this
        // method may call checkIsCreated-guarded setters.
        View view = inflater.inflate(HybridLayoutRes.LAYOUT_FRAGMENT, container, false);
        mViewHeader = view.findViewById(HybridIdRes.HEADER);
        mViewFooter = (FrameLayout) view.findViewById(HybridIdRes.FOOTER);
        mViewBack = (ImageView) view.findViewById(HybridIdRes.BACK);
        mViewClose = (ImageView) view.findViewById(HybridIdRes.CLOSE);
        mViewBack.setOnClickListener(mOnViewClickListener);
        mViewClose.setOnClickListener(mOnViewClickListener);
        mTitleLayout = view.findViewById(HybridIdRes.TITLE_LAYOUT);
        mViewTitle = (TextView) view.findViewById(HybridIdRes.TITLE);
        mViewSubtitle = (TextView) view.findViewById(HybridIdRes.SUBTITLE);
        mTitleIcon = (WebImageButton) view.findViewById(HybridIdRes.TITLE_ICON);
        // The title icon is display-only and drawn as a circle, and disabling it keeps taps from
        // reaching it as a button.
        mTitleIcon.setEnabled(false);
        mTitleIcon.setCircle(true);
        mProgressBar = (ProgressBar) view.findViewById(HybridIdRes.PROGRESS_BAR);
        mProgressBarCircle = (ProgressBar) view.findViewById(HybridIdRes.PROGRESS_BAR_CIRCLE);
        mErrorPage = (ViewGroup) view.findViewById(HybridIdRes.ERROR_PAGE);
        mWebViewViewContainer = (FrameLayout) view.findViewById(HybridIdRes.WEBVIEW_CONTAINER);
        mMenuIcon = (ImageView) view.findViewById(HybridIdRes.MENU_ICON);
        mLeftMenuIcon = (WebImageButton) view.findViewById(HybridIdRes.LEFT_MENU_ICON);
        mRightMenuIcon = (WebImageButton) view.findViewById(HybridIdRes.RIGHT_MENU_ICON);
        mMenuText = (TextView) view.findViewById(HybridIdRes.MENU_TEXT);
        mDebugView = view.findViewById(HybridIdRes.DEBUG_VIEW);
        // The debug entry is hidden by the layout unless the persisted debug flag is on.
        if (isDebug(getContext())) {
            mDebugView.setVisibility(View.VISIBLE);
        }
        mViewHeader.setOnClickListener(mOnViewClickListener);
        mMenuIcon.setOnClickListener(mOnViewClickListener);
        mLeftMenuIcon.setOnClickListener(mOnViewClickListener);
        mRightMenuIcon.setOnClickListener(mOnViewClickListener);
        mMenuText.setOnClickListener(mOnViewClickListener);
        mDebugView.setOnClickListener(mOnViewClickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 创建Engine
        mEngine = EngineFactory.createEngine(getContext(), isX5Enable(getContext()) && isPageSupportX5(), isDebug(getContext()), isJavaScriptEnable(getContext()));
        mEngine.setListener(this);
        // The SSL flag is passed only here, so setIgnoreSSLError must be called before the view is
        // created to have any effect.
        mEngine.setIgnoreSSLError(mIgnoreSSLError);

        // 添加View
        mWebView = mEngine.getView();
        mWebView.setHorizontalScrollBarEnabled(false);
        // The engine's view fills the container, and the error page and progress bars sit beside
        // it in the inflated layout.
        mWebViewViewContainer.addView(mWebView);
        mWebView.addOnLayoutChangeListener(mOnViewLayoutChangeListener);

        // Device headers are added first so every request, including the first load, carries them.
        mEngine.addHeader("X-GUID", DeviceInfo.getGuid(getContext()));
        mEngine.addHeader("X-XUA", DeviceInfo.getXua(getContext()));

        // Builds "UPHybridSDK/<version> (<channel>; <app version>)" plus an optional extra. For
        // example, version "1.0", channel "store", app version "5.2.0" and extra "foo" give
        // "UPHybridSDK/1.0 (store; 5.2.0) foo".
        StringBuilder sb = new StringBuilder();
        sb.append("UPHybridSDK/").append(getUserAgentVersion(getContext()))
                .append(" (").append(getUserAgentChannel(getContext())).append("; ").append(getAppVersion()).append(")");
        String userAgentExtra = getUserAgentExtra(getContext());
        if (!TextUtils.isEmpty(userAgentExtra)) {
            // 添加额外信息
            sb.append(" ").append(userAgentExtra);
        }
        mEngine.setUserAgent(sb.toString());

        // Must be set before setThemeType below, which calls checkIsCreated and would otherwise
        // throw during creation.
        mIsCreated = true;

        mLoadState = LOAD_STATE_INIT;

        // These two plugins are kept in fields because fragment code pushes events through them,
        // while the other plugins are only registered.
        mWebViewPlugin = new WebViewPlugin();
        mUserPlugin = new UserPlugin();
        mEngine.registerPlugin(mWebViewPlugin);
        mEngine.registerPlugin(mUserPlugin);
        mEngine.registerPlugin(new AppPlugin());
        mEngine.registerPlugin(new NetworkPlugin());
        mEngine.registerPlugin(new StorageHandler());
        mEngine.registerPlugin(new WidgetHandler());
        mEngine.registerPlugin(new MediaPlugin());
        mEngine.registerPlugin(new TafHandler());
        mEngine.registerPlugin(new StatisticsHandler());

        // The light theme is applied by default, which also sends the header X-UP-THEME: 2.
        setThemeType(THEME_TYPE_LIGHT);

        mTitleSizeSmaller = getResources().getDimensionPixelSize(DimenRes.TITLE_SIZE_SMALLER);
        mTitleSizeMiddle = getResources().getDimensionPixelSize(DimenRes.TITLE_SIZE_MIDDLE);
        mTitleSizeDefault = getResources().getDimensionPixelSize(DimenRes.TITLE_SIZE_DEFAULT);

        // The subclass hook runs last, when the engine, plugins and flags are ready, so subclasses
        // may call loadUrl and any setter from it.
        onUPHybridFragmentCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mEngine.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEngine.onShown();
        mIsResumed = true;
        // A resumed fragment counts as visible only if it is user-visible and not hidden.
        // setUserVisibleHint and onHiddenChanged handle changes after resume.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
        // Passing false reuses the statistics URL recorded when the page last finished loading
        // instead of reading the current URL.
        statPageShow(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEngine.onPause();
        mIsResumed = false;
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
        // Reports leaving the page but keeps the statistics URL so the next resume can report it
        // again.
        statPageHide(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        mEngine.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending upload callback receives null here, so the page is not left waiting after the
        // view is gone.
        clearFileUpload(true);
        mEngine.onDestroy();
        if (mProgressBarHandler != null) {
            // Drops pending progress ticks so they cannot update a progress bar that belongs to a
            // destroyed view.
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before resume are ignored here and handled by onResume instead.
        if (mIsResumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment through a transaction maps to the same visible and
        // invisible events as the user-visible hint.
        if (mIsResumed) {
            if (hidden) {
                onInvisible();
            } else {
                onVisible();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the three upload request codes are handled here. Every other result goes to the
        // engine so its plugins can receive their own activity results.
        if (requestCode == REQUEST_CODE_FILE || requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // Camera captures written to EXTRA_OUTPUT usually return no data Uri, so the temp
                // Uri is used. This read must come before clearFileUpload, which nulls the field.
                Uri result = data != null ? data.getData() : null;
                if (result == null) {
                    result = mFileUploadCameraTempUri;
                }
                if (mFileUploadCallback != null) {
                    mFileUploadCallback.onFileSelected(result);
                }
                // Passing false skips a second notification, because the callback already received
                // the real result just above.
                clearFileUpload(false);
            } else {
                // A cancelled or failed pick sends null to the callback, so the page's file input
                // can finish.
                clearFileUpload(true);
            }
        } else {
            // Requests that are not uploads belong to the engine and its plugins.
            mEngine.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_FILE_PERMISSION || requestCode == REQUEST_GALLERY_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION) {
            // Granted only when the array is non-empty and every entry is granted. For example,
            // [GRANTED, DENIED] gives false, and an empty array from an interrupted request also
            // gives false.
            boolean isGranted = grantResults != null && grantResults.length > 0;
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
            }
            if (isGranted) {
                // The same upload step runs again with checkPermission false, so it goes straight
                // to the picker instead of asking again.
                if (requestCode == REQUEST_GALLERY_PERMISSION) {
                    uploadFileFromGallery(false);
                } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
                    uploadFileFromCamera(false);
                } else {
                    uploadFileFromFile(false);
                }
            } else {
                // On denial the user sees a toast and the pending page callback receives null.
                Toast.makeText(getContext(), HybridConstants.PERMISSION_DENIED_MESSAGE, Toast.LENGTH_LONG).show();
                clearFileUpload(true);
            }
        } else {
            // Other request codes belong to requests issued through requestCustomPermissions or
            // the engine's plugins.
            mEngine.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 加载URL地址
     *
     * @param url URL地址
     */
    public void loadUrl(String url) {
        checkIsCreated();

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String query = uri.getQuery();
        // The host check comes first, so with a trusted list even tel: or mailto: links, whose
        // host is null, open the confirmation dialog instead of an app.
        if (mTrustedHost != null && !mTrustedHost.isEmpty() && !mTrustedHost.contains(uri.getHost())) {
            GoExternalDialog dialog = new GoExternalDialog();
            dialog.setUri(uri);
            dialog.show(getChildFragmentManager(), "uphybrid_go_external_dialog");
        } else if ("tel".equals(scheme) || "sms".equals(scheme) || "mms".equals(scheme) || "mailto".equals(scheme)
                || "geo".equals(scheme) || "weixin".equals(scheme)|| "alipay".equals(scheme)|| "alipays".equals(scheme)
                || (query != null && query.contains("_external_"))) {
            // Listed schemes, or a query containing "_external_" such as "?id=1&_external_=1", are
            // handed to another app instead of loading in the page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);

            // When no app can handle the Intent, the exception is swallowed and nothing is loaded.
            try {
                startActivity(intent);
            } catch (Exception e) {
                // unsupport scheme
            }
        } else {
            // URL flags for header and immersive mode are applied before loading so the chrome
            // matches the page from the start.
            checkURL(url);
            mEngine.loadUrl(url);
        }
    }

    /**
     * 加载HTML字符串
     *
     * @param html HTML字符串
     */
    public void loadHTMLString(String html) {
        checkIsCreated();
        mEngine.setUrl(html);
    }

    /**
     * 执行Javascript脚本
     *
     * @param js Javascript脚本
     */
    public void executeJavascript(String js) {
        checkIsCreated();
        // The script result is discarded because no callback is given.
        mEngine.evaluateJavascript(js, null);
    }

    /**
     * 添加HTTP头
     *
     * @param key key
     * @param value value
     */
    public void addHttpHeader(String key, String value) {
        checkIsCreated();
        mEngine.addHeader(key, value);
    }

    /**
     * 添加Plugin
     *
     * @param plugin Plugin
     */
    public void addPlugin(HybridPlugin plugin) {
        checkIsCreated();
        mEngine.registerPlugin(plugin);
    }

    /**
     * 获取Engine
     *
     * @return Engine
     */
    protected BaseHybridEngine getEngine() {
        return mEngine;
    }

    /**
     * 获取当前URL地址
     *
     * @return URL地址
     */
    public String getUrl() {
        checkIsCreated();
        return mEngine.getUrl();
    }

    /**
     * 获取页面加载状态
     *
     * @return 加载状态
     */
    public int getLoadState() {
        return mLoadState;
    }

    /**
     * 设置登录用户信息
     *
     * @param user UserInfo2
     */
    public void setUser(UserInfo2 user) {
        checkIsCreated();
        // The user is stored before headers change so the userChange event below reports the same
        // data the headers carry.
        mUser = user;
        if (mUser != null) {
            mEngine.addHeader("X-UP-CID", mUser.cid);
            mEngine.addHeader("X-UP-UID", mUser.uid);
            mEngine.addHeader("X-UP-SIGN", mUser.sign);
            mEngine.addHeader("X-UP-TOKEN", mUser.token);
            // The access token header depends on the preference at the moment of this call, and
            // later changes to the preference need another setUser call.
            if (isAccessTokenEnable(getContext())) {
                mEngine.addHeader("X-UP-ACCESS-TOKEN", mUser.accessToken);
            }
            mEngine.addHeader("X-UP-CID-SIGN", mUser.cidSign);
            mEngine.addHeader("X-UP-CID-TOKEN", mUser.cidToken);
            mEngine.addHeader("X-UP-TEAM-ID", mUser.teamId);
            mEngine.addHeader("X-UP-LOGIN", "1");
        } else {
            // Logging out removes each user header and sets X-UP-LOGIN to "0", so later requests
            // show a logged-out state.
            mEngine.removeHeader("X-UP-CID");
            mEngine.removeHeader("X-UP-UID");
            mEngine.removeHeader("X-UP-SIGN");
            mEngine.removeHeader("X-UP-TOKEN");
            mEngine.removeHeader("X-UP-ACCESS-TOKEN");
            mEngine.removeHeader("X-UP-SIGNDATA");
            mEngine.removeHeader("X-UP-CID-SIGN");
            mEngine.removeHeader("X-UP-CID-TOKEN");
            mEngine.removeHeader("X-UP-TEAM-ID");
            mEngine.addHeader("X-UP-LOGIN", "0");
        }

        // Sent for both login and logout. For a null user the page receives an empty object.
        mUserPlugin.notifyUserChanged();
    }

    /**
     * 设置UserCallback
     *
     * @param userCallback UserCallback
     */
    public void setUserCallback(UPHybridFragment.UserCallback userCallback) {
        checkIsCreated();
        mUserCallback = userCallback;
    }

    /**
     * 设置允许子页面跳转的Host列表，如果为空或者为null所有地址都允许跳转，非空时只允许跳转到列表中的Host
     *
     * @param domains Host列表
     */
    public void setTrustedHost(List<String> domains) {
        // Can be called before creation. Duplicates collapse in the set, and an empty list is
        // stored as null, meaning no restriction.
        if (domains == null || domains.isEmpty()) {
            mTrustedHost = null;
        } else {
            mTrustedHost = new HashSet<>(domains);
        }
    }

    /**
     * 设置子页面是否允许访问文件
     *
     * @param allow 是否允许
     */
    public void setAllowFileAccess(boolean allow) {
        mEngine.setScrollEnabled(allow);
    }

    /**
     * 设置WebView背景色
     *
     * @param color 背景色颜色值
     */
    public void setBackgroundColor(int color) {
        checkIsCreated();
        mWebView.setBackgroundColor(color);
    }

    /**
     * 设置后退按钮图标
     *
     * @param drawable Drawable
     */
    public void setBackIcon(Drawable drawable) {
        checkIsCreated();
        mViewBack.setImageDrawable(drawable);
    }

    /**
     * 设置关闭按钮图标
     *
     * @param drawable Drawable
     */
    public void setCloseIcon(Drawable drawable) {
        checkIsCreated();
        mViewClose.setImageDrawable(drawable);
    }

    /**
     * 设置更多菜单图标
     *
     * @param drawable Drawable
     */
    public void setMoreMenuIcon(Drawable drawable) {
        checkIsCreated();
        mMenuIcon.setImageDrawable(drawable);
    }

    /**
     * 设置是否启用嵌套滚动
     *
     * @param enabled 是否启用
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        checkIsCreated();
        mEngine.setNestedScrollingEnabled(enabled);
    }

    /**
     * 设置进度条样式，目前支持两种样式，PROGRESS_TYPE_DEFAULT-PROGRESS_TYPE_CIRCLE
     *
     * @param type 进度条样式
     */
    public void setProgressType(int type) {
        // Takes effect at the next startLoadingProgress, because the current bar is not swapped.
        mProgressType = type;
    }

    /**
     * 设置进度条样式，对于PROGRESS_TYPE_DEFAULT生效
     *
     * @param drawable Drawable
     */
    public void setProgressDrawable(Drawable drawable) {
        checkIsCreated();
        // Only the bar style uses a drawable. It is remembered so a later theme switch in
        // setThemeTypeInternal keeps it instead of the theme's default.
        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setProgressDrawable(drawable);
            mProgressDrawable = drawable;
        }
    }

    /**
     * 设置头部标题栏颜色
     *
     * @param color 标题栏颜色
     */
    public void setTitleColor(int color) {
        checkIsCreated();
        mViewHeader.setBackgroundColor(color);
    }

    /**
     * 设置头部标题栏文字颜色
     *
     * @param color 标题文字颜色
     */
    public void setTitleTextColor(int color) {
        checkIsCreated();
        mViewTitle.setTextColor(color);
        mViewSubtitle.setTextColor(color);
        mMenuText.setTextColor(color);
    }

    public void setGestureCallback(BaseHybridEngine.ViewHandle display) {
        checkIsCreated();
        mEngine.setDisplayHandle(display);
    }

    public void setTextZoom(int mode) {
        checkIsCreated();
        mEngine.setProgressColor(mode);
    }

    /**
     * 设置主题样式（THEME_TYPE_DARK-THEME_TYPE_LIGHT）
     *
     * @param type 主题样式
     */
    public void setThemeType(int type) {
        checkIsCreated();
        mThemeType = type;
        // The page also learns the theme through this header, for example "1" for dark, on every
        // later request.
        mEngine.addHeader("X-UP-THEME", String.valueOf(mThemeType));

        setThemeTypeInternal(mThemeType);
    }

    /**
     * 是否忽略WebView报的SSL错误（不建议无条件忽略SSL错误）
     *
     * @param ignoreSSLError 是否忽略SSL错误
     */
    public void setIgnoreSSLError(boolean ignoreSSLError) {
        // Only stored. onViewCreated is the only place that passes it to the engine.
        mIgnoreSSLError = ignoreSSLError;
    }

    /**
     * 设置内置字体
     */
    public void setFontMode(int mode) {
        checkIsCreated();
        mFontMode = mode;

        // The mode is also kept in mFontMode so the page can read it back with the getFontMode
        // bridge action.
        mEngine.addHeader("X-UP-FONTMODE", String.valueOf(mode));
    }

    /**
     * 设置FontModeCallback
     *
     * @param callback FontModeCallback
     */
    public void setFontModeCallback(FontModeCallback callback) {
        checkIsCreated();
    }

    /**
     * 设置ScrollListener
     *
     * @param scrollListener ScrollListener
     */
    public void setScrollListener(UPHybridFragment.ScrollListener scrollListener) {
        checkIsCreated();
    }

    /**
     * 判断页面是否支持X5
     *
     * @return true为支持，false为不支持
     */
    public boolean isPageSupportX5() {
        // Subclasses return false to keep this page off X5 even when the persisted switch is on.
        return true;
    }

    /**
     * 获取用户权限信息的json数据字符串
     *
     * @return 用户权限信息的json数据字符串
     */
    public String getPrivilegesJson(Map<String, String> privilegesMap) {
        // A null map gives null, and an empty map gives "[]".
        if (privilegesMap == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        // Each entry becomes one object, so {"vip": "e1"} becomes [{"mid":"vip","end_date":"e1"}],
        // in the map's iteration order.
        for (Map.Entry<String, String> entry : privilegesMap.entrySet()) {
            JSONObject j = new JSONObject();
            try {
                j.put("mid", entry.getKey());
                j.put("end_date", entry.getValue());
                jsonArray.put(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * 重新加载
     */
    public void reload() {
        checkIsCreated();
        mEngine.reload();
    }

    /**
     * 关闭当前页面
     */
    protected void close() {
        // Detached fragments cannot reach an Activity, so the call is a no-op then.
        if (!isAdded()) {
            return;
        }
        // Closing means finishing the whole host Activity, not popping this fragment.
        getActivity().finish();
    }

    /**
     * 返回键回退处理
     *
     * @return true为后退操作，false为不后退操作
     */
    public boolean onBackPressed() {
        if (!mIsCreated) {
            return false;
        }
        // An open fullscreen video consumes the back action first, and this case always reports it
        // as handled.
        if (mCustomViewContainer != null) {
            onHideCustomView();
            return true;
        } else {
            return mEngine.isReady();
        }
    }

    /**
     * 下拉刷新时触发
     */
    public void onRefresh() {
        mWebViewPlugin.notifyRefresh();
    }

    /**
     * Fragment切换并且Activity可见时触发
     */
    public void onVisible() {
        // The first visible call only clears the flag. Later calls tell the page it is visible
        // again, but only once a load has finished.
        if (mIsFirstVisible) {
            mIsFirstVisible = false;
        } else if (mIsLoadFinished) {
            mWebViewPlugin.notifyVisible();
        }
    }

    /**
     * Fragment切换并且Activity不可见时触发
     */
    public void onInvisible() {
        // Unlike onVisible, this always notifies the page, even before the first load completes.
        mWebViewPlugin.notifyInvisible();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            // Document titles that look like URLs are ignored so the header never shows a raw
            // address, and the stored subtitle and icon stay as they are.
            if (!title.startsWith("https://") && !title.startsWith("http://")) {
                setTitleInternal(title, mSubtitle, mTitleIconURL, mTitleAlignmentLeft);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String query = uri.getQuery();
        // This mirrors the routing in loadUrl. Returning true tells the engine the navigation was
        // handled natively and must not load.
        if (mTrustedHost != null && !mTrustedHost.isEmpty() && !mTrustedHost.contains(uri.getHost())) {
            GoExternalDialog dialog = new GoExternalDialog();
            dialog.setUri(uri);
            dialog.show(getChildFragmentManager(), "uphybrid_go_external_dialog");
            return true;
        } else if (!TextUtils.equals(scheme, "tel") && !TextUtils.equals(scheme, "sms") && !TextUtils.equals(scheme, "mms") && !TextUtils.equals("mailto", scheme)
                && !TextUtils.equals("geo", scheme) && !TextUtils.equals("weixin", scheme) && !TextUtils.equals("alipay", scheme)
                && !TextUtils.equals("alipays", scheme) && (query == null || !query.contains("_external_"))) {
            // Ordinary web navigation, meaning no listed scheme and no "_external_" in the query,
            // returns false so the engine loads it. TextUtils.equals allows a null scheme.
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ignore
            }
            // Returns true even when no app accepts the Intent, so the page does not try to load
            // the unsupported scheme itself.
            return true;
        }
    }

    @Override
    public HybridPlaceholder shouldInterceptRequest(String url, String method, Map<String, String> requestHeaders) {
        // Subclasses can override this to serve a request themselves. The base returns null for
        // every request.
        return null;
    }

    @Override
    public void onHistoryChange() {
        // Unless the close button is forced hidden, it appears only when the engine has back
        // history.
        if (mViewCloseFlag) {
            setViewCloseHide(true);
        } else {
            mViewClose.setVisibility(mEngine.canGoBack() ? View.VISIBLE : View.GONE);
        }

        String pageTitle = mTitle;
        if (TextUtils.isEmpty(mTitle)) {
            pageTitle = mEngine.getTitle();
        }
        if (TextUtils.isEmpty(pageTitle) || pageTitle.startsWith("http://") || pageTitle.startsWith("https://")) {
            pageTitle = "";
        }
        setTitleInternal(pageTitle, mSubtitle, mTitleIconURL, mTitleAlignmentLeft);
    }

    @Override
    public void onDownloadUrl(String url, String contentDisposition, String mimeType) {
        // Downloads are handed to whatever app handles the URL, and failure to find one is
        // ignored.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public boolean onJsAlert(String url, String message, BaseHybridEngine.DialogCallback callback) {
        // These dialog and permission hooks return false for every request, and subclasses
        // override them to handle the requests in native code.
        return false;
    }

    @Override
    public boolean onJsConfirm(String url, String message, BaseHybridEngine.DialogCallback callback) {
        return false;
    }

    @Override
    public boolean onJsPrompt(String url, String message, String defaultValue, BaseHybridEngine.PromptCallback callback) {
        return false;
    }

    @Override
    public boolean onPermissionRequest(BaseHybridEngine.EnginePermission request) {
        return false;
    }

    @Override
    public void onShowCustomView(View view, BaseHybridEngine.ViewHideCallback callback) {
        // The window decor view is reached through the Activity, so a detached fragment does
        // nothing.
        if (!isAdded()) {
            return;
        }
        // Only one custom view can be fullscreen. A second request is refused at once through its
        // own hide callback.
        if (mCustomViewContainer != null) {
            if (callback != null) {
                callback.onViewHidden();
            }
            return;
        }

        // Reads the first video's intrinsic size from the page. The script yields null when there
        // is no video.
        mEngine.evaluateJavascript("(function() {"
                + "   var videos = document.getElementsByTagName('video');"
                + "   if (videos.length > 0) {"
                + "     return { width: videos[0].videoWidth, height: videos[0].videoHeight };"
                + "   }"
                + "   return null;" + " })();", new BaseHybridEngine.StringCallback() {
            @Override
            public void onResult(String result) {
                // A "null" result makes the JSONObject constructor throw, and that case is
                // ignored, leaving the orientation unchanged.
                try {
                    JSONObject size = new JSONObject(result);
                    int width = size.getInt("width");
                    int height = size.getInt("height");
                    // A landscape or square video rotates the Activity. For example, 1920x1080
                    // forces landscape, and 720x1280 leaves the orientation alone.
                    if (height <= width) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } catch (JSONException e) {
                    // ignore
                }
            }
        });

        // The callback is kept so onHideCustomView can tell the engine when the view has been
        // removed.
        mCustomViewCallback = callback;
        mCustomViewContainer = new FullscreenContainer(getContext());

        // The current orientation is saved before any change so exiting fullscreen can restore it.
        mOldOrientation = getActivity().getRequestedOrientation();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The container is added to the decor view, above the whole Activity layout, and fills the
        // window.
        mCustomViewContainer.addView(view, lp);
        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mCustomViewContainer, lp);

        // Fullscreen hides the system bars and keeps the screen on while the custom view is shown.
        toggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        if (!isAdded()) {
            return;
        }
        // Called both from the engine and from onBackPressed, so a second call after removal
        // returns early.
        if (mCustomViewContainer == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        // The container field is nulled before the callback runs, so a re-entrant hide call from
        // the callback sees nothing to hide.
        decor.removeView(mCustomViewContainer);
        mCustomViewContainer = null;

        if (mCustomViewCallback != null) {
            mCustomViewCallback.onViewHidden();
        }
        mCustomViewCallback = null;
        toggledFullscreen(false);
        // Restores the orientation saved in onShowCustomView after the fullscreen flags are
        // cleared.
        getActivity().setRequestedOrientation(mOldOrientation);
    }

    @Override
    public void onPageLoadStarted() {
        // A new page starts with the error page hidden and no page-set title or menu state.
        showErrorView(false, 0);
        // Only the stored menu is dropped here. The visible menu views change on the next finish
        // or error.
        mMenuList = null;
        mTitle = null;
        mSubtitle = null;
        mTitleIconURL = null;
        mTitleAlignmentLeft = false;
    }

    @Override
    public void onPageLoadProgressChanged(int progress) {
        // Progress 100 hides the indicators at once, even if the load-finished callback has not
        // arrived yet.
        if (progress == 100) {
            stopLoadingProgress();
        } else {
            // The state check starts the animation once per load, so many progress updates below
            // 100 do not restart it.
            if (mLoadState != LOAD_STATE_LOADING) {
                mLoadState = LOAD_STATE_LOADING;
                startLoadingProgress();
            }
        }
    }

    @Override
    public void onPageLoadError(int code) {
        // The value 3 equals LOAD_STATE_ERROR, which makes onPageLoadFinished ignore the finish
        // that may follow.
        mLoadState = 3;
        showErrorView(true, code);
        // The web view is hidden so only the error page shows, and the title and menu are cleared
        // with it.
        mWebView.setVisibility(View.INVISIBLE);
        setTitleInternal(null, null, null, false);
        setMenuInternal(null);
        // Reports leaving the page and clears the statistics URL, so a resume after an error
        // reports nothing.
        statPageHide(true);
    }

    @Override
    public void onPageLoadFinished() {
        // After an error, only a later progress update below 100 moves the state off ERROR and
        // lets a finish count.
        if (mLoadState != LOAD_STATE_ERROR) {
            mLoadState = LOAD_STATE_FINISHED;
            mIsLoadFinished = true;
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setHorizontalScrollBarEnabled(true);

            // Same title choice as onHistoryChange: the page-set title, else the document title,
            // with URL-like titles blanked.
            String pageTitle = mTitle;
            if (TextUtils.isEmpty(mTitle)) {
                pageTitle = mEngine.getTitle();
            }
            if (TextUtils.isEmpty(pageTitle) || pageTitle.startsWith("http://") || pageTitle.startsWith("https://")) {
                pageTitle = "";
            }
            setTitleInternal(pageTitle, mSubtitle, mTitleIconURL, mTitleAlignmentLeft);
            // Applies the menu the page sent during this load, because onPageLoadStarted cleared
            // the stored list but not the views.
            setMenuInternal(mMenuList);

            mWebViewPlugin.notifyPageLoaded();
            // Passing true reads the current URL again, so statistics refer to the page that just
            // loaded.
            statPageShow(true);
        }
    }

    @Override
    public void onUploadFile(BaseHybridEngine.UploadCallback callback, String acceptType, boolean isCapture) {
        // Any earlier pending request is answered with null before this one replaces it.
        clearFileUpload(true);
        mFileUploadCallback = callback;
        mFileUploadAcceptType = acceptType;
        // For example, "image/png" with capture goes straight to the camera, "image/png" without
        // capture shows the gallery-or-camera dialog, and "application/pdf" opens the file picker.
        if (MimeTypeUtils.startsWith(mFileUploadAcceptType, "image/") || MimeTypeUtils.startsWith(mFileUploadAcceptType, "video/")) {
            if (isCapture) {
                uploadFileFromCamera(true);
            } else {
                showUploadImageChooseDialog();
            }
        } else {
            uploadFileFromFile(true);
        }
    }

    @Override
    public boolean canHandlePlugin(String serviceName, String actionName, String url) {
        if (mTrustedHost != null && !mTrustedHost.isEmpty()) {
            if (TextUtils.isEmpty(serviceName)) {
                return false;
            }
            return mTrustedHost.contains(Uri.parse(serviceName).getHost());
        }
        // With no trusted hosts configured, every plugin call is allowed.
        return true;
    }

    @Override
    public void requestCustomPermissions(String[] permissions, int requestCode, boolean needSettings) {
        // Without needSettings, the system permission request is made directly.
        if (!needSettings) {
            requestPermissions(permissions, requestCode);
        } else {
            int confirmRequestCode = -1;
            // The last matching permission decides the confirm code. For example, [CAMERA,
            // WRITE_EXTERNAL_STORAGE] gives REQUEST_GALLERY_PERMISSION.
            for (String permission : permissions) {
                if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                    confirmRequestCode = REQUEST_CAMERA_PERMISSION;
                } else if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    confirmRequestCode = REQUEST_GALLERY_PERMISSION;
                }
            }
            if (confirmRequestCode == -1) {
                requestPermissions(permissions, requestCode);
                return;
            }
            // A subclass that shows its own confirmation returns true and skips the system
            // request, and the base version always falls through to it.
            if (!showPermissionConfirmDialog(confirmRequestCode, new UPHybridFragment.PermissionConfirmCallback() {
            })) {
                requestPermissions(permissions, requestCode);
            }
        }
    }

    /**
     * 保存Web页面状态
     *
     * @param savedInstanceState Bundle
     * @return Web页面状态
     */
    public Object saveState(Bundle savedInstanceState) {
        // Delegates to the engine, which saves or restores the page history into the Bundle.
        return mEngine.saveState(savedInstanceState);
    }

    /**
     * 恢复Web页面状态
     *
     * @param savedInstanceState Bundle
     * @return Web页面状态
     */
    public Object restoreState(Bundle savedInstanceState) {
        return mEngine.restoreState(savedInstanceState);
    }

    /**
     * 添加 JavaScript 接口
     *
     * @param object Object
     * @param name 名字
     */
    public void addJavascriptInterface(Object object, String name) {
        checkIsCreated();
        // The object is exposed to page scripts under the given name through the engine.
        mEngine.addJsInterface(object, name);
    }

    /**
     * 隐藏Header
     *
     * @param hidden true为隐藏Header，false为显示Header
     */
    public void hideHeader(boolean hidden) {
        checkIsCreated();
        mViewHeader.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏后退按钮
     *
     * @param hidden true为隐藏，false为显示
     */
    public void hideBack(Boolean hidden) {
        checkIsCreated();
        mViewBack.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏关闭按钮
     *
     * @param hidden true为隐藏，false为显示
     */
    public void hideClose(Boolean hidden) {
        checkIsCreated();
        // The flag is stored so onHistoryChange keeps the button hidden on later navigations.
        mViewCloseFlag = hidden;
        if (hidden) {
            setViewCloseHide(true);
        } else {
            // When unhiding, visibility follows the engine's back history instead of forcing the
            // button visible.
            setViewCloseHide(!mEngine.canGoBack());
        }
    }

    /**
     * 设置底部View
     *
     * @param view 底部View
     */
    public void addFooter(View view) {
        checkIsCreated();
        // Views are appended, so repeated calls stack footers in the FrameLayout rather than
        // replacing them.
        mViewFooter.addView(view);
    }

    /**
     * 隐藏底部区域
     *
     * @param hidden true为隐藏，false为显示
     */
    public void hideFooter(boolean hidden) {
        checkIsCreated();
        mViewFooter.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置固定标题，如设置此标题后，setTitleWithIcon()设置的标题无效
     *
     * @param title 固定标题
     */
    public void setFixedTitle(String title) {
        checkIsCreated();
        // setTitleInternal leaves the subtitle and icon alone while a fixed title is set. Passing
        // "" ends fixed mode, and that call then shows an empty title with the subtitle and icon
        // hidden.
        mFixedTitle = title;

        setTitleInternal(mFixedTitle, null, null, false);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @param subtitle 副标题
     * @param iconUrl 标题图片
     * @param alignLeft 标题是否居左对齐
     */
    public void setTitleWithIcon(String title, String subtitle, String iconUrl, boolean alignLeft) {
        checkIsCreated();
        // Stored so later refreshes from history changes, load finish and received titles keep the
        // page's subtitle, icon and alignment.
        mTitle = title;
        mSubtitle = subtitle;
        mTitleIconURL = iconUrl;
        mTitleAlignmentLeft = alignLeft;

        setTitleInternal(title, subtitle, iconUrl, alignLeft);
    }

    /**
     * 设置菜单
     */
    void setMenuInternal(List<MenuItem2> menuList) {
        checkIsCreated();
        // Any popup built for the old list is discarded, so the next overflow tap builds one from
        // the new list.
        if (mPopupMenu != null) {
            if (mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            }
            mPopupMenu = null;
        }
        // Both icons are cleared first so an icon from the previous menu does not stay on a reused
        // button.
        mRightMenuIcon.setImageUrl(null);
        mLeftMenuIcon.setImageUrl(null);
        if (menuList == null || menuList.isEmpty()) {
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
        } else if (menuList.size() == 1) {
            // One item shows as the right icon if it has an icon, otherwise as text using its
            // title, or its id when the title is empty.
            MenuItem2 item = menuList.get(0);
            if (!TextUtils.isEmpty(item.icon)) {
                mRightMenuIcon.setVisibility(View.VISIBLE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setVisibility(View.GONE);
                mRightMenuIcon.setTag(item.id);
                mRightMenuIcon.setImageUrl(item.icon);
            } else {
                mMenuText.setVisibility(View.VISIBLE);
                mRightMenuIcon.setVisibility(View.GONE);
                mLeftMenuIcon.setVisibility(View.GONE);
                mMenuIcon.setVisibility(View.GONE);
                mMenuText.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                mMenuText.setTag(item.id);
            }
        } else if (menuList.size() == 2 && !TextUtils.isEmpty(menuList.get(0).icon) && !TextUtils.isEmpty(menuList.get(1).icon)) {
            // Two items that both have icons fill the left and right buttons, in list order.
            mLeftMenuIcon.setVisibility(View.VISIBLE);
            mRightMenuIcon.setVisibility(View.VISIBLE);
            mMenuIcon.setVisibility(View.GONE);
            mMenuText.setVisibility(View.GONE);
            mLeftMenuIcon.setTag(menuList.get(0).id);
            mRightMenuIcon.setTag(menuList.get(1).id);
            mLeftMenuIcon.setImageUrl(menuList.get(0).icon);
            mRightMenuIcon.setImageUrl(menuList.get(1).icon);
        } else {
            // Everything else goes to the overflow icon. That covers three or more items, or two
            // items where one lacks an icon.
            mMenuIcon.setVisibility(View.VISIBLE);
            mMenuText.setVisibility(View.GONE);
            mRightMenuIcon.setVisibility(View.GONE);
            mLeftMenuIcon.setVisibility(View.GONE);
            mMenuIcon.setTag(menuList);
        }
    }

    /**
     * 显示/隐藏更多菜单
     */
    private void showPopupMenu(List<MenuItem2> menuList) {
        // The popup is built once per menu list, so the list parameter only matters on the first
        // tap after setMenuInternal.
        if (mPopupMenu == null) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(HybridLayoutRes.LAYOUT_POPUP_MENU, null);
            mPopupMenu = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupView(root, menuList);
            // A non-null background with focus and outside touch enabled lets a tap outside the
            // popup dismiss it.
            mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
            mPopupMenu.setFocusable(true);
            mPopupMenu.setOutsideTouchable(true);
        }
        // Tapping the overflow icon toggles the popup: it closes an open popup and otherwise opens
        // it below the icon.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            // Zero means the offset has not been read yet. It is read once and then reused.
            if (mMenuOffsetY == 0) {
                mMenuOffsetY = getResources().getDimensionPixelOffset(DimenRes.MENU_OFFSET_Y);
            }
            mPopupMenu.showAsDropDown(mMenuIcon, 0, mMenuOffsetY);
        }
    }

    /**
     * 填充更多菜单的菜单项
     */
    private void initPopupView(ViewGroup root, List<MenuItem2> menuList) {
        if (root == null) {
            return;
        }
        // The root is emptied before filling so rebuilding cannot duplicate rows.
        root.removeAllViews();
        if (menuList != null && !menuList.isEmpty()) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuItem2 item = menuList.get(i);
                // Each row is inflated with the root as parent for layout params but added
                // manually, so the order matches the list.
                View itemView = LayoutInflater.from(getContext()).inflate(HybridLayoutRes.LAYOUT_POPUP_ITEM, root, false);
                WebImageButton icon = (WebImageButton) itemView.findViewById(HybridIdRes.POPUP_ITEM_ICON);
                TextView title = (TextView) itemView.findViewById(HybridIdRes.POPUP_ITEM_TITLE);
                View divider = itemView.findViewById(HybridIdRes.POPUP_ITEM_DIVIDER);
                root.addView(itemView);
                if (!TextUtils.isEmpty(item.icon)) {
                    icon.setImageUrl(item.icon);
                }
                title.setText(!TextUtils.isEmpty(item.title) ? item.title : item.id);
                // Dividers separate rows only. For three items, rows 0 and 1 show one and row 2
                // does not.
                divider.setVisibility(i == menuList.size() - 1 ? View.GONE : View.VISIBLE);
                itemView.setTag(item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's tag holds its MenuItem2, and the click sends its id to the
                        // page before closing the popup.
                        if (v.getTag() instanceof MenuItem2) {
                            MenuItem2 clicked = (MenuItem2) v.getTag();
                            mWebViewPlugin.notifyMenuClick(clicked.id);
                            mPopupMenu.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置标题栏背景色以及文本色
     */
    private void setThemeTypeInternal(int type) {
        int color;
        Drawable drawable;
        // Light uses the THEME_TWO resources and anything else uses THEME_ONE. Both apply the same
        // set of icons and text colours.
        if (type == THEME_TYPE_LIGHT) {
            color = ContextCompat.getColor(getContext(), ColorRes.TITLE_TEXT_THEME_TWO);
            mViewBack.setImageDrawable(getResources().getDrawable(DrawableRes2.BACK_THEME_TWO));
            mViewClose.setImageDrawable(getResources().getDrawable(DrawableRes2.CLOSE_THEME_TWO));
            mViewTitle.setTextColor(color);
            mViewSubtitle.setTextColor(color);
            mMenuText.setTextColor(color);
            mMenuIcon.setImageDrawable(getResources().getDrawable(DrawableRes2.MENU_THEME_TWO));
            // A drawable set through setProgressDrawable takes priority over the theme's default
            // progress drawable.
            drawable = mProgressDrawable;
            if (drawable == null) {
                drawable = getResources().getDrawable(DrawableRes2.PROGRESS_THEME_TWO );
            }
            mProgressBar.setProgressDrawable(drawable);
        } else {
            color = ContextCompat.getColor(getContext(), ColorRes.TITLE_TEXT_THEME_ONE);
            mViewBack.setImageDrawable(getResources().getDrawable(DrawableRes2.BACK_THEME_ONE));
            mViewClose.setImageDrawable(getResources().getDrawable(DrawableRes2.CLOSE_THEME_ONE));
            mViewTitle.setTextColor(color);
            mViewSubtitle.setTextColor(color);
            mMenuText.setTextColor(color);
            mMenuIcon.setImageDrawable(getResources().getDrawable(DrawableRes2.MENU_THEME_ONE));
            drawable = mProgressDrawable;
            if (drawable == null) {
                drawable = getResources().getDrawable(DrawableRes2.PROGRESS_THEME_ONE);
            }
            mProgressBar.setProgressDrawable(drawable);
        }
    }

    /**
     * 设置标题
     */
    private void setTitleInternal(String title, String subtitle, String iconUrl, boolean alignLeft) {
        // A non-empty fixed title replaces whatever title the caller passed.
        if (!TextUtils.isEmpty(mFixedTitle)) {
            title = mFixedTitle;
        }
        if (!TextUtils.isEmpty(title)) {
            // Sizes follow the trimmed length. More than 14 characters uses the small size, 11 to
            // 14 the middle size, and 10 or fewer the default. For example, "Account overview
            // page" has 21 characters and gets the small size. An empty title keeps the previous
            // size.
            int length = title.trim().length();
            if (length > 14) {
                mViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSizeSmaller);
            } else if (length > 10) {
                mViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSizeMiddle);
            } else {
                mViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSizeDefault);
            }
        }
        mViewTitle.setText(title);
        // Subtitle and icon are updated only without a fixed title. An empty subtitle or icon URL
        // hides that view.
        if (TextUtils.isEmpty(mFixedTitle)) {
            mViewSubtitle.setText(subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                mViewSubtitle.setVisibility(View.VISIBLE);
            } else {
                mViewSubtitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                mTitleIcon.setVisibility(View.VISIBLE);
            } else {
                mTitleIcon.setVisibility(View.GONE);
            }
            mTitleIcon.setImageUrl(iconUrl);
        }
        // Left alignment anchors the title to the right of the close button and drops centring.
        // Otherwise centring is requested and the anchor rule cleared.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
        if (alignLeft) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.RIGHT_OF, HybridIdRes.CLOSE);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            params.addRule(RelativeLayout.RIGHT_OF, 0);
        }
    }

    /**
     * 设置是否隐藏关闭按钮
     */
    private void setViewCloseHide(boolean hide) {
        // The forced-hide flag wins over the argument, so callers cannot show the button while
        // hideClose(true) is in effect.
        if (mViewCloseFlag) {
            mViewClose.setVisibility(View.GONE);
        } else {
            mViewClose.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示/隐藏错误页
     */
    private void showErrorView(boolean show, int code) {
        if (!isAdded()) {
            return;
        }
        // The old error view is always removed first, so at most one is ever attached.
        mErrorPage.removeAllViews();
        if (show) {
            // Subclasses can supply their own error view through getErrorView, and it is centred
            // at its own size.
            View root = getErrorView(code);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mErrorPage.addView(root, params);
            mErrorPage.setVisibility(View.VISIBLE);
        } else {
            mErrorPage.setVisibility(View.GONE);
        }
    }

    /**
     * 获取错误页View
     *
     * @return 错误页View
     */
    protected View getErrorView(int code) {
        // Inflated against mErrorPage for layout params only and attached by showErrorView.
        View root = LayoutInflater.from(getContext()).inflate(HybridLayoutRes.LAYOUT_ERROR, mErrorPage, false);
        TextView title = (TextView) root.findViewById(HybridIdRes.ERROR_TEXT);
        // The code from onPageLoadError is formatted into the message.
        title.setText(getString(HybridConstants.ERROR_MESSAGE_FORMAT, code));
        // Tapping anywhere on the error view reloads the page, which starts a new load cycle.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
        // The error view has its own back button, which follows the same back-then-close rule as
        // the header button.
        root.findViewById(HybridIdRes.BACK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackPressed()) {
                    close();
                }
            }
        });
        return root;
    }

    /**
     * 显示调试对话框
     */
    private void showDebugView() {
        final Activity activity = getActivity();
        // The dialog needs a live Activity window, so nothing is shown once the fragment is
        // detached.
        if (activity == null || !isAdded()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout debugLayout = new LinearLayout(activity);
        debugLayout.setOrientation(LinearLayout.VERTICAL);
        debugLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView title = new TextView(activity);
        title.setText("WebView测试菜单" + "(" + mEngine.getEngineName() + ")");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        debugLayout.addView(title, lp);

        TextView url = new TextView(activity);
        url.setText(mEngine.getUrl());
        url.setTextSize(20);
        debugLayout.addView(url, lp);

        final EditText inputPath = new EditText(activity);
        inputPath.setHint("输入URL或javascript");
        inputPath.setInputType(InputType.TYPE_CLASS_TEXT);
        debugLayout.addView(inputPath, lp);

        // 打开URL地址
        Button buttonOpenURL = new Button(activity);
        buttonOpenURL.setText("打开URL");
        buttonOpenURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = inputPath.getText().toString();
                // Input goes through shouldOverrideUrl first. If that handles it, by a dialog or
                // an external app, nothing else loads. Otherwise loadUrl applies its own checks.
                if (!TextUtils.isEmpty(path) && !shouldOverrideUrl(path)) {
                    loadUrl(path);
                }
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonOpenURL, lp);

        // 执行输入的javascript
        Button buttonExecuteJs = new Button(activity);
        buttonExecuteJs.setText("执行javascript");
        buttonExecuteJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String path = inputPath.getText().toString();
                if (!TextUtils.isEmpty(path)) {
                    // The script's result string from the engine is shown in a toast.
                    mEngine.evaluateJavascript("javascript:" + path, new BaseHybridEngine.StringCallback() {
                        @Override
                        public void onResult(String result) {
                            Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonExecuteJs, lp);

        // 复制当前URL地址
        Button buttonCopyURL = new Button(activity);
        buttonCopyURL.setText("复制URL");
        buttonCopyURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mEngine.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Copies the engine's current URL, and nothing is copied when it is empty.
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("URL", url));
                }
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonCopyURL, lp);

        Button buttonForward = new Button(activity);
        buttonForward.setText("前进");
        buttonForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.isRecycled();
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonForward, lp);

        Button buttonBack = new Button(activity);
        buttonBack.setText("后退");
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.isReady();
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonBack, lp);

        Button buttonRefresh = new Button(activity);
        buttonRefresh.setText("刷新");
        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.reload();
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonRefresh, lp);

        // 开启Eruda调试
        Button buttonOpenEruda = new Button(activity);
        buttonOpenEruda.setText("页面调试");
        buttonOpenEruda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEngine.evaluateJavascript("javascript:(function () { var script = document.createElement('script'); script.src='//cdn.jsdelivr.net/npm/eruda'; document.body.appendChild(script); script.onload = function () { eruda.init() } })();", null);
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonOpenEruda, lp);

        Button buttonOK = new Button(activity);
        buttonOK.setText("关闭");
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        debugLayout.addView(buttonOK, lp);

        scrollView.addView(debugLayout);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    /**
     * 显示上传图片对话框
     */
    private void showUploadImageChooseDialog() {
        // The dialog and its callback are created once and reused for later uploads.
        if (mUploadImageChooseDialog == null) {
            mUploadImageChooseDialog = new UPHybridFragment.UploadImageChooseDialog();
            mUploadImageChooseDialog.setCallback(new UPHybridFragment.UploadImageChooseDialog.ChooseCallback() {
                @Override
                public void onGalleryChosen() {
                    uploadFileFromGallery(true);
                }

                @Override
                public void onCameraChosen() {
                    uploadFileFromCamera(true);
                }

                @Override
                public void onChooseCancelled() {
                    clearFileUpload(true);
                }
            });
        }
        // A child fragment manager ties the dialog to this fragment's lifecycle.
        mUploadImageChooseDialog.show(getChildFragmentManager(), "uphybrid_image_choose_dialog");
    }

    /**
     * 开启加载进度条
     */
    private void startLoadingProgress() {
        // Clears any leftover ticks and hides both bars before starting, so the animation always
        // starts from zero.
        stopLoadingProgress();

        if (mProgressType == PROGRESS_TYPE_DEFAULT) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            // The bar is simulated: max 1000, +18 every 16 ms. After 52 ticks it shows 936, after
            // 53 ticks 954, and then it stops, about 848 ms in, holding near 95% until the load
            // ends.
            mProgressBar.setMax(1000);

            if (mProgressBarHandler == null) {
                mProgressBarHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Each tick schedules the next one only while below 950, so the loop ends
                        // by itself.
                        mProgressBar.setProgress(mProgressBar.getProgress() + 18);
                        if (mProgressBar.getProgress() < 950) {
                            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
                        }
                        return true;
                    }
                });
            }
            mProgressBarHandler.sendEmptyMessageDelayed(0, 16);
        } else {
            // The circle style has no steps, so it only shows the spinner until
            // stopLoadingProgress hides it.
            mProgressBarCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束加载进度条
     */
    private void stopLoadingProgress() {
        // Both bars are hidden whatever the style, because the style may have changed since the
        // last start.
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCircle.setVisibility(View.GONE);
        if (mProgressBarHandler != null) {
            mProgressBarHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 检测使用者是否在UPHybridFragment初始化完成前调用其方法
     */
    private void checkIsCreated() {
        // Guards the public API before onViewCreated has built the engine.
        if (!mIsCreated) {
            throw new IllegalStateException("UPHybridFragment is not create");
        }
    }

    /**
     * 检查URL参数，按要求隐藏标题栏或开启沉浸式状态栏
     *
     * @param url URL地址
     */
    private void checkURL(String url) {
        if (isAdded() && getActivity() != null) {
            boolean isImmersive = url.contains("up_immersive=1");
            boolean isNoHeader = url.contains("up_no_header=1");

            // Immersive mode also hides the header, so when both flags appear immersive takes
            // priority.
            if (isImmersive) {
                hideHeader(true);
                setEnableImmerseBar();
            } else if (isNoHeader) {
                hideHeader(true);
            }
        }
    }

    @TargetApi(19)
    private void setEnableImmerseBar() {
        if (isAdded() && getActivity() != null) {
            Window window = getActivity().getWindow();
            // The content is laid out under a transparent status bar, so the page draws behind it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 切换全屏
     */
    private void toggledFullscreen(boolean fullscreen) {
        // Uses getActivity without a check. Callers in this class check isAdded first.
        Window window = getActivity().getWindow();
        if (fullscreen) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The screen is also kept on while fullscreen, and the exit branch clears both window
            // flags again.
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attrs);

            // Adds immersive, hide-navigation and fullscreen to the existing system UI flags, and
            // the exit branch removes the same three while keeping others.
            int uiOptions = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attrs);

            int uiOptions = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 筛选没有授权的权限
     *
     * @param permission 权限名称
     * @return 没有授权的权限
     */
    private String[] getUngrantedPermissions(String[] permission) {
        // Returns only the permissions not yet granted. A null or empty input, or all granted,
        // gives null, so callers test for null before requesting.
        if (permission != null && permission.length > 0) {
            List<String> ungrantedPermissions = new ArrayList<>(permission.length);
            for (String p : permission) {
                if (ContextCompat.checkSelfPermission(getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(p);
                }
            }

            if (!ungrantedPermissions.isEmpty()) {
                return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
            }
        }
        // For example, ["CAMERA"] already granted gives null.
        return null;
    }

    /**
     * 获取应用版本名称
     *
     * @return 应用版本名称
     */
    private String getAppVersion() {
        try {
            // Any failure gives null, and StringBuilder then appends "null" in the user agent.
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成临时文件Uri
     *
     * @return 临时文件Uri
     */
    private Uri createCameraTempUri(String suffix) {
        try {
            // Creates a unique file in the app cache directory. On failure the field keeps its
            // value, which clearFileUpload has already nulled, so the method returns null.
            mFileUploadCameraTempFile = File.createTempFile("uphybrid_upload_temp_file_", suffix, getContext().getCacheDir());
        } catch (Exception e) {
            // ignored
        }
        if (mFileUploadCameraTempFile != null) {
            // From Android N on, a file Uri cannot be shared with another app, so a FileProvider
            // content Uri is used there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mFileUploadCameraTempUri = Uri.fromFile(mFileUploadCameraTempFile);
            } else {
                mFileUploadCameraTempUri = FileProvider.getUriForFile(getContext(), mFileUploadCameraTempFile);
            }
        }
        return mFileUploadCameraTempUri;
    }

    /**
     * 统计页面显示（进入页面）
     *
     * @param clearStatisticUrl 是否重新获取统计URL地址
     */
    private void statPageShow(boolean clearStatisticUrl) {
        if (!isAdded()) {
            return;
        }
        if (clearStatisticUrl) {
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    // Stripping query and fragment groups visits to the same path under one
                    // statistics key.
                    uri = uri.buildUpon().query(null).fragment(null).build();
                    mStatisticUrl = uri.toString();
                }
            }
        }
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            try {
                // Statistics failures are swallowed so tracking never breaks page display.
                ActivityStatistics.trackEvent(mStatisticUrl, getStatTitle());
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 统计页面显示（从页面离开）
     *
     * @param clearStatisticUrl 是否清空统计URL地址
     */
    private void statPageHide(boolean clearStatisticUrl) {
        if (!isAdded()) {
            return;
        }
        // The leave event is reported before the URL is cleared, so it still names the page being
        // left.
        if (!TextUtils.isEmpty(mStatisticUrl)) {
            try {
                ActivityStatistics.trackPage(mStatisticUrl, getStatTitle());
            } catch (Exception e) {
                // ignore
            }
        }
        // Clearing after an error means a later resume reports nothing until a load finishes.
        if (clearStatisticUrl) {
            mStatisticUrl = null;
        }
    }

    /**
     * 获取统计页面标题
     *
     * @return 统计页面标题
     */
    private String getStatTitle() {
        String webPageTitle = mEngine.getTitle();
        // A title set by the page takes priority over the document title.
        if (!TextUtils.isEmpty(mTitle)) {
            return mTitle;
        } else {
            return webPageTitle;
        }
    }

    /**
     * 清除文件上传（上传文件回调、显示对话框、上传文件类型、拍照到的文件Uri）
     *
     * @param notifyCallback 是否通知回调
     */
    private void clearFileUpload(boolean notifyCallback) {
        // The callback receives null before it is dropped, so the engine's pending file chooser is
        // always answered.
        if (notifyCallback && mFileUploadCallback != null) {
            mFileUploadCallback.onFileSelected(null);
        }
        // Dismissing with state loss allowed keeps this working when called after state is saved,
        // for example from onDestroyView.
        if (mUploadImageChooseDialog != null) {
            mUploadImageChooseDialog.dismissAllowingStateLoss();
        }
        // All four fields are reset together so a later onActivityResult cannot use a stale temp
        // Uri.
        mFileUploadCallback = null;
        mFileUploadAcceptType = null;
        mFileUploadCameraTempUri = null;
        mFileUploadCameraTempFile = null;
    }

    /**
     * 跳转到相机上传文件
     *
     * @param checkPermission 是否检查权限
     */
    private void uploadFileFromCamera(boolean checkPermission) {
        if (checkPermission) {
            // Without CAMERA permission the method returns early. onRequestPermissionsResult calls
            // it again with checkPermission false after a grant.
            String[] ungrantedPermissions = getUngrantedPermissions(new String[] { Manifest.permission.CAMERA });
            if (ungrantedPermissions != null && ungrantedPermissions.length > 0) {
                // The base showPermissionConfirmDialog returns false, so the system request is
                // made. A subclass returning true must then request permissions itself.
                if (!showPermissionConfirmDialog(REQUEST_CAMERA_PERMISSION, new UPHybridFragment.PermissionConfirmCallback() {
                })) {
                    requestPermissions(ungrantedPermissions, REQUEST_CAMERA_PERMISSION);
                }
                return;
            }
        }
        Intent intent;
        // An image accept type takes a photo into a .jpg temp file, and any other type records a
        // video into .mp4.
        if (MimeTypeUtils.startsWith(mFileUploadAcceptType, "image/")) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraTempUri(".jpg"));
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraTempUri(".mp4"));
        }
        // Returns through onActivityResult with REQUEST_CODE_CAMERA, which falls back to the temp
        // Uri when the result carries no data.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 跳转到相册上传文件
     *
     * @param checkPermission 是否检查权限
     */
    private void uploadFileFromGallery(boolean checkPermission) {
        if (checkPermission) {
            String[] ungrantedPermissions = getUngrantedPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
            if (ungrantedPermissions != null && ungrantedPermissions.length > 0) {
                if (!showPermissionConfirmDialog(REQUEST_GALLERY_PERMISSION, new UPHybridFragment.PermissionConfirmCallback() {
                })) {
                    requestPermissions(ungrantedPermissions, REQUEST_GALLERY_PERMISSION);
                }
                return;
            }
        }
        boolean isFallback = true;
        try {
            // ACTION_PICK on the image store is tried first, and isFallback stays true only if no
            // app handles it.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
            isFallback = false;
        } catch (ActivityNotFoundException e) {
            // ignored
        }
        // The fallback asks any content provider for an image with ACTION_GET_CONTENT.
        if (isFallback) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            } catch (ActivityNotFoundException e) {
                // ignored
            }
        }
    }

    /**
     * 跳转到文件系统上传文件
     *
     * @param checkPermission 是否检查权限
     */
    private void uploadFileFromFile(boolean checkPermission) {
        if (checkPermission) {
            String[] ungrantedPermissions = getUngrantedPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
            if (ungrantedPermissions != null && ungrantedPermissions.length > 0) {
                if (!showPermissionConfirmDialog(REQUEST_FILE_PERMISSION, new UPHybridFragment.PermissionConfirmCallback() {
                })) {
                    requestPermissions(ungrantedPermissions, REQUEST_FILE_PERMISSION);
                }
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (TextUtils.isEmpty(mFileUploadAcceptType)) {
            intent.setType("*/*");
        } else {
            intent.setType(mFileUploadAcceptType);
        }
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /**
     * 自定义权限询问
     *
     * @param requestCode 权限请求码
     * @param callback 自定义权限询问回调
     * @return 自定义权限询问是否显示
     */
    public boolean showPermissionConfirmDialog(int requestCode, UPHybridFragment.PermissionConfirmCallback callback) {
        // Subclasses override this to show their own rationale UI and return true. Callers then
        // skip the system permission request.
        return false;
    }

    /**
     * 当UPHybridFragment初始化完成时调用
     */
    public abstract void onUPHybridFragmentCreated();

    /**
     * Called by the page's "open" bridge action for ordinary URLs, leaving the subclass to decide
     * how to open them.
     */
    public abstract void onUPHybridFragmentOpenUrl(String url);

    public interface ScrollListener {
    }

    /**
     * Called by UserPlugin when the page asks for user info with needLogin and no user id is
     * known.
     */
    public interface UserCallback {
        void gotoUserLogin();
    }

    public interface FontModeCallback {
    }

    public interface PermissionConfirmCallback {
    }

    /**
     * 全屏容器
     */
    class FullscreenContainer extends FrameLayout {

        /**
         * A black backdrop sits behind the fullscreen custom view.
         */
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundResource(android.R.color.black);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes every touch that reaches the container, so touches never fall through to
            // the page underneath.
            return true;
        }
    }

    public static class UploadImageChooseDialog extends DialogFragment {

        /**
         * Set by the host before showing. Each button reports its choice through it.
         */
        ChooseCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Back or an outside tap cancels the dialog, so the host can answer the upload with
            // null.
            if (callback != null) {
                callback.onChooseCancelled();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(HybridLayoutRes.LAYOUT_CHOOSE_DIALOG, container, false);
            view.findViewById(HybridIdRes.GALLERY_BUTTON).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is reported before dismissing, and a dismiss does not trigger
                    // onCancel, so only one callback fires.
                    if (callback != null) {
                        callback.onGalleryChosen();
                    }
                    dismissAllowingStateLoss();
                }
            });
            view.findViewById(HybridIdRes.CAMERA_BUTTON).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCameraChosen();
                    }
                    dismissAllowingStateLoss();
                }
            });
            return view;
        }

        public void setCallback(ChooseCallback callback) {
            this.callback = callback;
        }

        public interface ChooseCallback {
            void onGalleryChosen();

            void onCameraChosen();

            void onChooseCancelled();
        }
    }

    public static class GoExternalDialog extends DialogFragment {

        /**
         * The target set by setUri before the dialog is shown.
         */
        Uri uri;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(getContext()).setTitle(HybridConstants.GO_EXTERNAL_TITLE).setMessage(HybridConstants.GO_EXTERNAL_MESSAGE)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK opens the Uri in another app on a new task, and Cancel only
                            // closes the dialog.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(uri);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }

    class MenuItem2 {
        /**
         * The id identifies the item in menu events sent to the page, the title is the display
         * text, and the icon is an image URL that may be empty.
         */
        final String id;
        final String title;
        final String icon;

        public MenuItem2(String id, String title, String icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    class UserPlugin extends HybridPlugin {

        /**
         * Holds at most one deferred getUserInfo request. A second request while one is pending
         * overwrites it.
         */
        private String pendingCallbackId;

        public UserPlugin() {
            super("UPUser");
        }

        @Override
        public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
            // With {"needLogin":true} and no uid, the answer is deferred and login is started.
            // Otherwise the current info, possibly {}, is returned at once.
            if (TextUtils.equals(action, "getUserInfo")) {
                boolean needLogin = args.optBoolean("needLogin");
                // Deferral needs a login callback. Without one the page gets the current, possibly
                // empty, info right away.
                if (needLogin && mUserCallback != null && (mUser == null || TextUtils.isEmpty(mUser.uid))) {
                    pendingCallbackId = callbackId;
                    mUserCallback.gotoUserLogin();
                } else {
                    JSONObject userObject = buildUserInfo();
                    sendSuccess(callbackId, userObject);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPause() {
            super.onPause();
            // The deferred request is answered with whatever user is current at that point, logged
            // in or not, and then cleared.
            if (!TextUtils.isEmpty(pendingCallbackId)) {
                JSONObject userObject = buildUserInfo();
                sendSuccess(pendingCallbackId, userObject);
                pendingCallbackId = null;
            }
        }

        public void notifyUserChanged() {
            JSONObject userObject = buildUserInfo();
            // Pushes the same object getUserInfo returns to the page as a userChange event.
            sendEvent("userChange", userObject);
        }

        private JSONObject buildUserInfo() {
            JSONObject userObject = new JSONObject();
            try {
                // A null user gives an empty object. Fields are added only when non-empty, and cid
                // appears as both "id" and "cid".
                if (mUser != null) {
                    if (!TextUtils.isEmpty(mUser.cid)) {
                        userObject.put("id", mUser.cid);
                        userObject.put("cid", mUser.cid);
                        userObject.put("cidSign", mUser.cidSign);
                        userObject.put("cidToken", mUser.cidToken);
                    }
                    if (!TextUtils.isEmpty(mUser.uid)) {
                        userObject.put("uid", mUser.uid);
                        userObject.put("sign", mUser.sign);
                        userObject.put("token", mUser.token);
                    }
                    if (!TextUtils.isEmpty(mUser.nickName)) {
                        userObject.put("nickName", mUser.nickName);
                    }
                    if (!TextUtils.isEmpty(mUser.avatar)) {
                        userObject.put("avatar", mUser.avatar);
                    }
                    if (!TextUtils.isEmpty(mUser.phone)) {
                        userObject.put("phone", mUser.phone);
                    }
                    if (!TextUtils.isEmpty(mUser.fundAccount)) {
                        userObject.put("fundAccount", mUser.fundAccount);
                    }
                    Context context = getContext();
                    if (!TextUtils.isEmpty(mUser.accessToken) && context != null && isAccessTokenEnable(context)) {
                        userObject.put("accessToken", mUser.accessToken);
                    }
                    if (!TextUtils.isEmpty(mUser.channel)) {
                        userObject.put("channel", mUser.channel);
                    }
                    // Rights are stored as a JSON string inside the object, not as a nested array.
                    if (mUser.rights != null && !mUser.rights.isEmpty()) {
                        userObject.put("rights", getPrivilegesJson(mUser.rights));
                    }
                    if (!TextUtils.isEmpty(mUser.extra)) {
                        userObject.put("extra", mUser.extra);
                    }
                    if (!TextUtils.isEmpty(mUser.teamId)) {
                        userObject.put("teamId", mUser.teamId);
                    }
                } else {
                    return userObject;
                }
            } catch (JSONException e) { }
            return userObject;
        }
    }

    class WebViewPlugin extends HybridPlugin {

        public WebViewPlugin() {
            super("WebView");
        }

        @Override
        public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
            // Returns true for every known action, including the ones that send no reply, and
            // false hands unknown actions to other plugins.
            if ("setTitle".equals(action)) {
                String title = args.optString("title");
                String subtitle = args.optString("subtitle");
                String iconUrl = args.optString("icon");
                boolean alignLeft = args.optBoolean("left");
                setTitleWithIcon(title, subtitle, iconUrl, alignLeft);
                sendSuccess(callbackId, null);
            } else if ("setMenu".equals(action)) {
                // A missing or non-array "items" is reported as an error, while an empty array
                // clears the menu.
                JSONArray menuList = args.optJSONArray("items");
                if (menuList != null) {
                    List<MenuItem2> menuItemList = new ArrayList<>();
                    for (int i = 0; i < menuList.length(); i++) {
                        JSONObject menuItem = menuList.optJSONObject(i);
                        if (menuItem != null) {
                            String id = menuItem.optString("id");
                            String title = menuItem.optString("title");
                            String icon = menuItem.optString("icon");
                            // Items without both id and title are dropped. For example,
                            // [{"id":"a","title":"A"},{"id":"b"}] keeps only "a".
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(title)) {
                                menuItemList.add(new MenuItem2(id, title, icon));
                            }
                        }
                    }
                    mMenuList = menuItemList;
                    setMenuInternal(mMenuList);
                    sendSuccess(callbackId, null);
                } else {
                    sendError(callbackId, "set menu failed");
                }
            } else if ("open".equals(action)) {
                String url = args.optString("url");
                boolean external = args.optBoolean("external");
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    String query = uri.getQuery();
                    // The external flag, a listed scheme or "_external_" in the query sends the
                    // URL to another app, and success is reported even if no app accepts it.
                    if (external || "tel".equals(scheme) || "sms".equals(scheme) || "mms".equals(scheme) || "mailto".equals(scheme)
                            || "geo".equals(scheme) || "weixin".equals(scheme) || "alipay".equals(scheme) || "alipays".equals(scheme)
                            || (query != null && query.contains("_external_"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);

                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            // unsupport scheme
                        }
                    } else {
                        // Any other URL goes to the subclass hook rather than loading in this
                        // page.
                        onUPHybridFragmentOpenUrl(url);
                    }
                    sendSuccess(callbackId, null);
                } else {
                    sendError(callbackId, "url is empty");
                }
            } else if ("close".equals(action)) {
                close();
                sendSuccess(callbackId, null);
            } else if ("back".equals(action)) {
                // Uses the same back-then-close rule as the header back button.
                if (!onBackPressed()) {
                    close();
                }
                sendSuccess(callbackId, null);
            } else if (TextUtils.equals(action, "setBackHidden")) {
                // A missing "hidden" key means hide.
                hideBack(args.optBoolean("hidden", true));
            } else if (TextUtils.equals(action, "setCloseHidden")) {
                hideClose(args.optBoolean("hidden", true));
            } else if ("changeFontMode".equals(action)) {
                args.optInt("mode");
            } else if ("getFontMode".equals(action)) {
                int fontMode = mFontMode;
                JSONObject data = new JSONObject();
                data.put("ret", fontMode);
                sendSuccess(callbackId, data);
            } else if (TextUtils.equals(action, "getThemeType")) {
                JSONObject data = new JSONObject();
                data.put("ret", mThemeType);
                sendSuccess(callbackId, data);
            } else if (TextUtils.equals(action, "getImmersiveBarHeight")) {
                JSONObject data = new JSONObject();
                Context context = getContext();
                int height = 0;
                if (context != null) {
                    float density = context.getResources().getDisplayMetrics().density;
                    // Converts the status bar height from pixels to dp, rounding to nearest. For
                    // example, 75 px at density 3.0 gives 25.
                    height = (int) (ScreenUtils.getStatusBarHeight(context) / density + 0.5f);
                }
                data.put("ret", height);
                sendSuccess(callbackId, data);
            } else if (TextUtils.equals(action, "setStatusBarStyle")) {
                int style = args.optInt("style");
                if (getActivity() != null) {
                    // Style 1 selects light status bar mode, and any other value turns it off.
                    AppUtils.setLightStatusBar(getActivity().getWindow(), style == 1);
                }
            } else if (TextUtils.equals(action, "setTitleBarStyle")) {
                if (args.has("style")) {
                    int style = args.optInt("style");
                    // Style 1 gives the light title bar and any other value dark. Only the visuals
                    // change, so mThemeType and the X-UP-THEME header stay as they were.
                    setThemeTypeInternal(style == 1 ? UPHybridFragment.THEME_TYPE_LIGHT : UPHybridFragment.THEME_TYPE_DARK);
                }

                String bgColor = args.optString("bgColor");
                if (!TextUtils.isEmpty(bgColor)) {
                    try {
                        // parseColor accepts forms such as "#RRGGBB". An invalid string throws,
                        // and the exception is caught so the bar colour stays as it was.
                        int color = Color.parseColor(bgColor);
                        setTitleColor(color);
                        if (getActivity() != null) {
                            AppUtils.setStatusBarColor(getActivity().getWindow(), color);
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
                // The header is shown or hidden only when the key is present.
                if (args.has("hidden")) {
                    hideHeader(args.optBoolean("hidden", false));
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onRequestPermissionsResult(String callbackId, int requestCode, boolean granted) throws JSONException {
            super.onRequestPermissionsResult(callbackId, requestCode, granted);
        }

        /**
         * Sends {"id": id} to the page as a "menu" event, for header buttons and popup rows alike.
         */
        public void notifyMenuClick(String id) {
            try {
                JSONObject data = new JSONObject();
                data.put("id", id);
                sendEvent("menu", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void notifyPageLoaded() {
            sendEvent("onload", null);
        }

        public void notifyVisible() {
            sendEvent("visible", null);
        }

        public void notifyInvisible() {
            sendEvent("invisible", null);
        }

        public void notifyRefresh() {
            sendEvent("refresh", null);
        }

        public void notifySizeChange() {
            sendEvent("sizeChange", null);
        }
    }
}
