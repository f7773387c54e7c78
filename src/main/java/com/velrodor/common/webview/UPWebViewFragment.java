/*
 * Hosts a hybrid web page: it registers native plugins, gives the page the signed-in user's data,
 * and handles navigation, downloads, JS alerts and back presses, reporting finished loads to a
 * PageLoadListener. Host activities pass the URL under URL_KEY, and onUPHybridFragmentCreated
 * installs the plugins, user and theme before loading it. User changes arrive in two hops: one
 * receiver shared by the whole process, counted across all instances through sReceiverCount, turns
 * global broadcasts into local ones, and each instance's local receiver then rebuilds the user or
 * forwards data to the page. onCreate and onDestroy must pair registerBroadcastReceiver with
 * unregisterBroadcastReceiver, so the count reaches zero only when the last instance is destroyed.
 */
package com.velrodor.common.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.ColorIds;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.sdk.hybrid.UPHybridFragment;
import com.velrodor.sdk.hybrid.UserInfo2;
import com.velrodor.sdk.hybrid.engine.BaseHybridEngine;

import app.hybrid.DataManagerPlugin;
import app.hybrid.EncryptPlugin;
import app.hybrid.FeedbackPlugin;
import app.hybrid.FilePlugin;
import app.hybrid.FontPlugin;
import app.hybrid.MessagePlugin;
import app.hybrid.NavigationPlugin;
import app.hybrid.OpenWXPlugin;
import app.hybrid.OptionalPlugin;
import app.hybrid.PayPlugin;
import app.hybrid.PermissionPlugin;
import app.hybrid.PrivacyPlugin;
import app.hybrid.RepealPlugin;
import app.hybrid.SharePlugin;
import app.hybrid.WidgetPlugin;
import app.theme.ThemeManager;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;

import user.UserManager;
import device.DeviceInfo;
import app.util3.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UPWebViewFragment extends UPHybridFragment implements UPHybridFragment.UserCallback {

    private static final String TAG = "UPWebViewFragment";

    public static final String URL_KEY = "url";
    /**
     * These action strings are only used on LocalBroadcastManager, between sBroadcastReceiver and
     * each instance's mLocalBroadcastReceiver.
     */
    public static final String ACTION_LOGIN_STATE_CHANGE = "UPWebViewFragment.ACTION_LOGIN_STATE_CHANGE";
    public static final String ACTION_TOKEN_CHANGE_CHANGE = "UPWebViewFragment.ACTION_TOKEN_CHANGE";
    public static final String ACTION_USER_RIGHT_CHANGE = "UPWebViewFragment.ACTION_USER_RIGHT_CHANGE";

    private static final String WX_DP_LINK = "weixin";//微信deeplink

    /**
     * Callers pass these values to setProgressType; both the host activities and
     * onUPHybridFragmentCreated choose ERROR_VIEW_TYPE_SIMPLE.
     */
    protected static final int ERROR_VIEW_TYPE_DEFAULT = 0;
    protected static final int ERROR_VIEW_TYPE_SIMPLE = 1;

    /**
     * This is static, so the user agent version and channel are set once per process by the first
     * instance, not once per fragment.
     */
    private static boolean sSetUserAgent = false;

    private Handler mHandler;
    private BroadcastReceiver mLocalBroadcastReceiver;
    /**
     * A single static receiver on the application context serves every instance and turns global
     * user and article broadcasts into local ones. Each relayed Intent is new and carries only the
     * action, with no extras.
     */
    private static BroadcastReceiver sBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGE));
            } else if (TextUtils.equals(action, "USER_TOKEN_CHANGE_ACTION")) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TOKEN_CHANGE_CHANGE));
            } else if (TextUtils.equals(action, "USER_INFO_CHANGE_ACTION")) {
                // A user info change is relayed only when the isRightChange extra is true; if the
                // extra is missing it counts as false and nothing is sent.
                boolean rightChange = intent.getBooleanExtra("isRightChange", false);
                if (rightChange) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_USER_RIGHT_CHANGE));
                }
            } else if(TextUtils.equals(action, "com.velrodor.UPDATE_ARTICLE_TRENDS")) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.velrodor.UPDATE_ARTICLE_TRENDS"));
            }
        }
    };
    private UPEmptyView mErrorView;

    /**
     * This counts the live instances that have called registerBroadcastReceiver;
     * sBroadcastReceiver is registered while the count is above zero.
     */
    private static int sReceiverCount = 0;
    private int mErrorType = ERROR_VIEW_TYPE_DEFAULT;
    private PageLoadListener mLoadFinishedCallback;
    private DataManagerPlugin mDataManagerPlugin;
    private SharePlugin mSharePlugin;

    public interface PageLoadListener {
        void onPageLoadFinished(String title, String url);
    }


    @Override
    protected View getErrorView(int type) {
        mErrorView = new UPEmptyView(getContext());
        // The error view offers a retry action that calls reload, so after a network error the
        // user can load the current page again without leaving.
        mErrorView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> {
            reload();
        });
        return mErrorView;
    }

    @Override
    public void gotoUserLogin() {
        UPRouterUtil.openUserLogin(getContext());
    }

    @Override
    public boolean onBackPressed() {
        // An open share dialog takes the back press first: hideDialog returning true means it
        // closed something, so the press stops there.
        if (mSharePlugin != null && mSharePlugin.hideDialog()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FragmentManager", "Displayed " + getClass().getName());

        // Guarded by the static flag, so only the first fragment created in the process sets the
        // user agent.
        if (!sSetUserAgent) {
            UPHybridFragment.setUserAgentVersionAndChannel(getContext(), "3.0", DeviceInfo.getChannel(getContext()), AppUtils.getVersionName(getContext()));
            sSetUserAgent = true;
        }
        setIgnoreSSLError(false);

        // Every onCreate increments the shared receiver count, and onDestroy decrements it to keep
        // the count balanced.
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing all callbacks and messages stops any pending work posted to the main-thread
        // handler from running after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLocalBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
            // Setting the field to null lets registerLocalBroadcastReceiver register again when
            // the view is created next time, because it returns early on a non-null receiver.
            mLocalBroadcastReceiver = null;
        }
    }

    @Override
    public void onDownloadUrl(String url, String contentDisposition, String mimeType) {
        // The MIME check ignores case, so "APPLICATION/PDF" also opens in the PDF viewer; any
        // other type, or an empty URL or type, goes to the default download handling.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mimeType) && mimeType.equalsIgnoreCase("application/pdf")) {
            UPRouterUtil.openPdf(getContext(), url);
            return;
        }
        super.onDownloadUrl(url, contentDisposition, mimeType);
    }

    @Override
    public boolean onJsAlert(String url, String message, BaseHybridEngine.DialogCallback dialogCallback) {
        Resources resources = getResources();
        if (resources == null) {
            // Returning false leaves the alert to the engine's default handling; true means this
            // dialog will answer it through dialogCallback.
            return false;
        }

        UPAlertDialog uiDialog = new UPAlertDialog(getContext());
        uiDialog.setTitle(resources.getString(StringIds.alertTitle));
        uiDialog.setMessage(message);
        uiDialog.setNegativeButton(resources.getString(StringIds.alertConfirm), v -> dialogCallback.confirm());
        // Tapping outside the dialog or pressing back cancels it, and that goes to
        // dialogCallback.cancel, so the page always gets an answer.
        uiDialog.setOnCancelListener(dialog -> dialogCallback.cancel());
        uiDialog.setCanceledOnTouchOutside(true);
        uiDialog.show();

        return true;
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();
        if (mLoadFinishedCallback != null) {
            String title = getEngine().getTitle();
            // The listener is only told when the engine reports a non-empty title, so untitled
            // pages never reach it.
            if(!TextUtils.isEmpty(title)){
                mLoadFinishedCallback.onPageLoadFinished(title, getEngine().getUrl());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUPHybridFragmentCreated() {
        // The handler is created here, not in onCreate, so onDestroyView can clear what was posted
        // while the view existed.
        mHandler = new Handler(Looper.getMainLooper());

        /**
         * 导航跳转
         */
        addPlugin(new NavigationPlugin());
        //支付
        addPlugin(new PayPlugin());
        //分享
        addPlugin(mSharePlugin = new SharePlugin());
        //自选股小工具
        addPlugin(new WidgetPlugin(getChildFragmentManager()));

        addPlugin(new MessagePlugin());
        addPlugin(new OptionalPlugin());
        addPlugin(new FeedbackPlugin());
        addPlugin(new EncryptPlugin());
        //字体
        addPlugin(new FontPlugin());
        //隐私协议
        addPlugin(new PrivacyPlugin());
        //动态权限
        addPlugin(new PermissionPlugin());
        //微信
        addPlugin(new OpenWXPlugin());
        //打开文件
        addPlugin(new FilePlugin());
        //取消注销
        addPlugin(new RepealPlugin());

        // The callback is set before the first setUser, and the user is null when nobody is signed
        // in.
        setUserCallback(this);
        setUser(buildUPHybridUser());
        // mDataManagerPlugin must be set before registerLocalBroadcastReceiver, because the
        // article-trends branch of the local receiver calls it.
        addPlugin(mDataManagerPlugin = new DataManagerPlugin());

        registerLocalBroadcastReceiver();

        // Theme type 1 means night mode is on and 2 means it is off.
        setThemeType(ThemeManager.isNightMode(getContext()) ? 1 : 2);
        setTitleColor(getResources().getColor(ColorIds.titleColor));
        setProgressType(ERROR_VIEW_TYPE_SIMPLE);
        setProgressDrawable(ContextCompat.getDrawable(getContext(), DrawableRes2.webProgress));
        setBackgroundColor(getResources().getColor(ColorIds.webBackgroundColor));


        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(URL_KEY);
            // The page only loads when the arguments hold a non-empty URL; otherwise the fragment
            // stays blank.
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void onUPHybridFragmentOpenUrl(String url) {
        UrlRouter.openUrl(getContext(), url);
    }

    public void registerBroadcastReceiver() {
        // Only the first registration, when the count goes from 0 to 1, adds the receiver to the
        // application context; later calls only increase the count.
        if (sReceiverCount == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_TOKEN_CHANGE_ACTION");
            filter.addAction("USER_INFO_CHANGE_ACTION");
            filter.addAction("com.velrodor.UPDATE_ARTICLE_TRENDS");

            // From Android 13 (TIRAMISU) on, a context-registered receiver must say whether it is
            // exported; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().getApplicationContext().registerReceiver(sBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().getApplicationContext().registerReceiver(sBroadcastReceiver, filter);
            }
        }
        sReceiverCount++;
    }

    public void registerLocalBroadcastReceiver() {
        // This guard stops a second local receiver from being registered while one is still active
        // for this view.
        if (mLocalBroadcastReceiver != null) {
            return;
        }

        mLocalBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.equals(action, ACTION_LOGIN_STATE_CHANGE) || TextUtils.equals(action, ACTION_TOKEN_CHANGE_CHANGE) || TextUtils.equals(action, ACTION_USER_RIGHT_CHANGE)) {
                    // Login, token and rights changes all rebuild the user from UserManager, so
                    // the page sees the current state, or null after a sign-out.
                    setUser(buildUPHybridUser());
                }
                else if(TextUtils.equals(action, "com.velrodor.UPDATE_ARTICLE_TRENDS")) {
                    String data = intent.getStringExtra("data");
                    JSONObject jsonObject = null;
                    // A missing or invalid "data" extra leaves jsonObject null, and the page still
                    // gets a "dataChange" event. Broadcasts relayed by sBroadcastReceiver carry no
                    // extras, so they always arrive this way.
                    if(data != null) {
                        try {
                            jsonObject = new JSONObject(data);
                        } catch (JSONException e) {
                        }
                    }
                    mDataManagerPlugin.sendEvent("dataChange",jsonObject);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_STATE_CHANGE);
        filter.addAction(ACTION_TOKEN_CHANGE_CHANGE);
        filter.addAction(ACTION_USER_RIGHT_CHANGE);
        filter.addAction("com.velrodor.UPDATE_ARTICLE_TRENDS");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, filter);
    }

    public void setErrorViewType(int type) {
        mErrorType = type;
    }

    public void setLoadFinishedCallback(PageLoadListener callback) {
        mLoadFinishedCallback = callback;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // URLs the app's router knows are opened natively, and returning true stops the web view
        // from loading them.
        if (UrlRouter.canRoute(url)) {
            UrlRouter.openUrl(getContext(), url);
            return true;
        }
        //微信deeplink
        try {
            // A URL starting with WX_DP_LINK is handed to the system with ACTION_VIEW, and the
            // host activity is finished. If starting the activity throws, the exception is logged
            // and the URL goes on to the default handling.
            if (url.startsWith(WX_DP_LINK)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                getActivity().finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrl(url);
    }

    public void unregisterBroadcastReceiver() {
        // Decrements first; the shared receiver is removed only when the last instance brings the
        // count to zero.
        sReceiverCount--;
        if (sReceiverCount == 0) {
            getContext().getApplicationContext().unregisterReceiver(sBroadcastReceiver);
        }
    }

    private String buildExtra(UserProfile userProfile) {
        JSONObject object = new JSONObject();
        try {
            object.put("channel", userProfile.channel);
        } catch (Exception e) {
        }
        return object.toString();
    }

    /**
     * 构建H5使用的用户信息，未登录时返回null
     */
    private UserInfo2 buildUPHybridUser() {
        // Signed in means RightsInfo exists and has a non-empty userId; in any other case the
        // result is null.
        UserInfo2 result = null;
        RightsInfo rightsInfo = UserManager.getUser(getContext());
        UserProfile userProfile = UserManager.getUserProfile(getContext());
        if (rightsInfo != null && !TextUtils.isEmpty(rightsInfo.userId)) {
            String userId = rightsInfo.userId;
            // The array from buildSignedKeys must have at least two entries: index 0 is used as
            // the salt and index 1 as the sign key.
            String[] signedKeys = rightsInfo.buildSignedKeys();
            String salt = signedKeys[0];
            String signKey = signedKeys[1];
            String ticket = rightsInfo.ticket;

            String sign = "";
            String icon = "";
            String location = "";
            String name = "";
            String phone = "";
            // Without a profile, the five profile-based values stay as empty strings rather than
            // null.
            if (userProfile != null) {
                sign = userProfile.nickName;
                icon = userProfile.avatar;
                location = userProfile.mobile;
                name = userProfile.channel;
                phone = userProfile.branchId;
            }
            result = new UserInfo2("", userId, sign, icon, signKey, salt, "", "", location, "", ticket, name, rightsInfo.endDates, "", phone);
        }

        return result;
    }

}
