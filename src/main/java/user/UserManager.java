/*
 * Keeps one process-wide login session for an Android app. Each public static entry point posts
 * its work to a dedicated handler thread, where blocking requests from RequestFactory run one at a
 * time, and each result reaches the ApiCallback on the main thread through notifyCallback. The
 * rights record, profile and token are not held in memory; every read and write goes through
 * callProvider to the in-package user content provider, and every change is announced with a
 * package-scoped broadcast. Token refresh schedules itself: MSG_TOKEN_REFRESH messages on the work
 * handler run refreshToken, which on success plans the next run from the token's expiry and on
 * transient failure backs off through scheduleRetryRefresh. Connectivity changes and screen-on
 * reschedule the refresh to run at once.
 */
package user;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResponse;
import app.user.model.LinkedAccount;
import app.user.model.RightsInfo;
import app.user.model.Setting;
import app.user.model.UserProfile;
import com.velrodor.base.log.UPLog;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.user.internal.UPUserProvider;
import com.velrodor.taf.protocol.CRM.AuthRequestFactory;
import com.velrodor.taf.protocol.CRM.CommonResult;
import com.velrodor.taf.protocol.CRM.E_Sms_Type;
import com.velrodor.taf.protocol.CRM.GetRightInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserRsp;
import com.velrodor.taf.protocol.CRM.LoginClient;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.UploadMediaClient;
import com.velrodor.taf.protocol.CRM.ModMobileRsp;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.OpenInfoNode;
import com.velrodor.taf.protocol.CRM.RefreshTokenRsp;
import com.velrodor.taf.protocol.CRM.RegUserByMobileRsp;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.SetUserInfoRsp;
import com.velrodor.taf.protocol.CRM.SetUserStatusRsp;
import com.velrodor.taf.protocol.CRM.UserClient;
import com.velrodor.taf.protocol.CRM.UserInfo;
import rpc.Response;
import app.hq.protocol.StringUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Handler.Callback so the work thread's looper passes its refresh messages to
 * handleMessage instead of needing a Handler subclass.
 */
public class UserManager implements Handler.Callback {
    private static final String TAG = "UPUserSDK";
    /**
     * Message codes that handleMessage switches on; any other code is accepted and ignored.
     */
    private static final int MSG_TOKEN_REFRESH = 1;
    private static final int MSG_PRIVILEGES_UPDATE = 2;
    /**
     * Ten minutes (600,000 ms): the refresh is aimed this long before the token's expiry, so the
     * new token arrives while the old one still works.
     */
    private static final long REFRESH_OLD_TOKEN_SPAN = 10 * 60 * 1000;
    /**
     * Six hours (21,600,000 ms): the longest delay scheduleTokenRefresh will wait, even for a
     * long-lived token.
     */
    private static final long REGULAR_TOKEN_REFRESH_SPAN = 6 * 60 * 60 * 1000;
    /**
     * Five minutes (300,000 ms): the shortest delay scheduleTokenRefresh will wait, even when the
     * aimed time has already passed.
     */
    private static final long MIN_TOKEN_REFRESH_SPAN = 5 * 60 * 1000;
    /**
     * Thirty minutes (1,800,000 ms): the delay used once retryCount exceeds REGULAR_RETRY_SPAN.
     */
    private static final long MAX_RETRY_DELAY = 30 * 60 * 1000;
    /**
     * A count of retries, not a time: up to this many failed refreshes the delay grows by 2 s per
     * attempt, after which MAX_RETRY_DELAY applies.
     */
    private static final long REGULAR_RETRY_SPAN = 10;

    /**
     * The application context when one exists; used for provider calls, requests and broadcasts so
     * the singleton does not hold an Activity.
     */
    private final Context appContext;
    /**
     * Passed as the client type to most requests; several requests pass the literal 2 directly
     * instead of this field.
     */
    private final int clientType = 2;
    /**
     * Runs every posted task and every refresh message on the single "UPUser_WorkThread" looper,
     * so two network operations of this class never run at the same time and need no locking
     * between them.
     */
    private final Handler workHandler;
    /**
     * Used only by notifyCallback, so every ApiCallback result is delivered on the main thread.
     */
    private final Handler mainHandler;
    /**
     * Set to true after each login and at the end of each updatePrivilege attempt, whatever its
     * outcome; refreshIfNeeded fetches rights only while it is still false. Atomic because
     * isPrivilegeUpdated may read it from a thread other than the work thread.
     */
    private final AtomicBoolean privilegeUpdated = new AtomicBoolean(false);
    /**
     * Resolved on first use by getProviderUri and then reused; stays null when resolution falls
     * back to the package-name authority.
     */
    private Uri providerUri;
    /**
     * Consecutive refresh failures that went through scheduleRetryRefresh; reset to 0 on a
     * successful refresh, on logout and on switchUser.
     */
    private int retryCount = 0;
    /**
     * True once this process has logged in or completed one successful refresh. The first
     * successful refresh of a login restored from storage fetches the profile and sends the
     * login-state broadcast 0; later refreshes skip that.
     */
    private boolean hasLoggedIn = false;

    /**
     * Package-private; callers go through getInstance so the process has one work thread and one
     * registered receiver.
     */
    UserManager(Context context) {
        appContext = context;

        // start must come before getLooper, because getLooper only waits for a looper on a thread
        // that is alive and otherwise returns null.
        HandlerThread thread = new HandlerThread("UPUser_WorkThread");
        thread.start();
        Looper looper = thread.getLooper();
        workHandler = new Handler(looper, this);
        mainHandler = new Handler(Looper.getMainLooper());

        // Runs on the main thread: scheduleRefresh(0) first reads the stored user through the
        // provider, then replaces any pending refresh with one that runs at once on the work
        // thread. With no stored ticket or source it does nothing.
        BroadcastReceiver networkConnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduleRefresh(0);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers it at once,
        // and a refresh is queued soon after the engine is built if a login is stored.
        context.registerReceiver(networkConnectedReceiver, filter);
    }

    /**
     * volatile so the double-checked read in getInstance never sees a reference to a partly built
     * instance.
     */
    private static volatile UserManager instance;

    /**
     * The one engine of the process, built on the application context at first use.
     */
    static UserManager getInstance(Context context) {
        // The unlocked check keeps the common path free of locking; the second check inside the
        // lock stops two threads racing on the first call from building two engines, each with its
        // own thread and receiver.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    // A context whose getApplicationContext returns null is kept as given.
                    Context app = context.getApplicationContext();
                    instance = new UserManager(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the engine; a stored login then gets its token and rights refreshed on the work
     * thread.
     */
    public static void refresh(Context context) {
        // Only posts the work; the provider read and any refresh happen later on the work thread,
        // so this returns at once.
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.refreshIfNeeded(manager.appContext));
    }

    /**
     * Without a login the login screen is opened and false is returned.
     */
    public static boolean checkLogin(Context context) {
        // Reads the stored user through the provider on the caller's thread; the login screen is
        // opened before false is returned.
        boolean loggedIn = isLoggedIn(context);
        if (!loggedIn) {
            UPRouterUtil.openUserLogin(context);
        }
        return loggedIn;
    }

    public static LinkedAccount getLoginInfo(Context context) {
        return getInstance(context).getLastLoginInfo(context);
    }

    /**
     * Each call reads the rights record fresh from the provider, so the answer follows the latest
     * saveUser; no stored rights gives false.
     */
    public static boolean hasRight(Context context, String rightId) {
        RightsInfo rights = getUser(context);
        return rights != null && rights.hasValidRight(rightId);
    }

    /**
     * Whole days left on the right, 0 when it is missing or expired.
     */
    public static int getRightValue(Context context, String rightId) {
        // No stored rights gives 0 without asking RightsInfo.
        RightsInfo rights = getUser(context);
        return rights == null ? 0 : rights.daysLeft(rightId);
    }

    /**
     * Same value as getRightValue, under a second name.
     */
    public static int getPermissionValue(Context context, String rightId) {
        return getRightValue(context, rightId);
    }

    /**
     * null clears the login; other rights replace the stored ones.
     */
    public static void setUser(Context context, RightsInfo user) {
        // A null record goes to logout, which also sends the logged-out broadcast; a non-null one
        // is stored with saveUser, which sends USER_INFO_CHANGE_ACTION with isRightChange true.
        if (user == null) {
            logout(context, null);
        } else {
            getInstance(context).saveUser(context, user);
        }
    }

    public static void refreshUser(Context context) {
        refreshUser(context, null);
    }

    /**
     * Fetches the rights again, e.g. after a purchase.
     */
    public static void refreshUser(Context context, final ApiCallback<Void> callback) {
        // The callback gets the code from updatePrivilege; with rights unsupported by the config,
        // updatePrivilege returns before calling it.
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.updatePrivilege(manager.appContext, callback));
    }

    /**
     * Refreshes the token; the callback gets the refresh code and the rights stored afterwards.
     */
    public static void checkTokenValid(Context context, final boolean clearWhenFail, final ApiCallback<RightsInfo> callback) {
        // clearWhenFail decides whether a rejected token, a stopped or deleted account, or another
        // non-retryable code logs the user out; code -100 and transport failures only schedule a
        // retry.
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.refreshToken(manager.appContext, clearWhenFail, response -> {
            // This inner lambda runs on the main thread, because refreshToken reports through
            // notifyCallback; getUser is therefore called there, after the refresh has been
            // stored, and returns the saved rights.
            if (callback != null) {
                callback.onResult(new ApiResponse<>(response.getCode(), getUser(manager.appContext), response.getMessage()));
            }
        }));
    }

    public static void sendSmsCode(Context context, String mobile, boolean voice, ApiCallback<Setting> callback) {
        // Uses the login SMS type; other flows pass their own type to the five-argument form.
        sendSmsCode(context, mobile, voice, E_Sms_Type._EST_SMS_LOGIN, callback);
    }

    public static void sendSmsCode(Context context, final String mobile, final boolean voice, final int smsType, final ApiCallback<Setting> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.getPhoneLoginCode(manager.appContext, mobile, voice, smsType, callback));
    }

    public static void changePassword(Context context, final String newPassword, final String oldPassword, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.modifyPasswordWithOldPassword(manager.appContext, newPassword, oldPassword, callback));
    }

    public static void changePasswordWithCode(Context context, final String newPassword, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.modifyPasswordWithCode(manager.appContext, newPassword, smsCode, codeId, callback));
    }

    public static void cancelAccount(Context context, final String mobile, final String smsCode, final String codeId, final ApiCallback<String> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.setUserStatus(manager.appContext, mobile, smsCode, codeId, callback));
    }

    /**
     * Sets a new password for the phone after its SMS code, without a login.
     */
    public static void findPassword(Context context, final String mobile, final String newPassword, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.resetPassword(manager.appContext, mobile, newPassword, smsCode, codeId, callback));
    }

    public static void checkSmsCode(Context context, final String mobile, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.verifySmsCode(manager.appContext, mobile, smsCode, codeId, callback));
    }

    /**
     * Moves the login's phone to newMobile; the profile is fetched again on success.
     */
    public static void changeBindPhone(Context context, final String newMobile, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.modifyBindPhone(manager.appContext, newMobile, smsCode, codeId, callback));
    }

    /**
     * Binds a phone to a login without one; the server may switch to the account of that phone.
     */
    public static void bindPhone(Context context, final String mobile, final String smsCode, final String codeId, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.modifyBindPhoneWithLogin(manager.appContext, mobile, smsCode, codeId, callback));
    }

    public static void requestProfile(Context context, final ApiCallback<UserProfile> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.requestUserDetail(manager.appContext, callback));
    }

    public static void setNickname(Context context, final String nickname, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.updateNickname(manager.appContext, nickname, callback));
    }

    /**
     * Uploads the image file as the new avatar.
     */
    public static void setHeadImage(Context context, final String imagePath, final ApiCallback<Void> callback) {
        final UserManager manager = getInstance(context);
        manager.post(() -> manager.updateHeadImage(manager.appContext, imagePath, callback));
    }

    /**
     * 异步发送重新检查token的通知
     */
    private void scheduleTokenRefresh() {
        // Called after each login and each successful refresh. Without a stored ticket and source
        // no refresh is planned, which also keeps logged-out processes idle.
        RightsInfo user = getUser(appContext);
        if (user == null || TextUtils.isEmpty(user.ticket) || TextUtils.isEmpty(user.source)) {
            return;
        }

        // 距离token过期还有REFRESH_OLD_TOKEN_SPAN的时候进行刷新，再取 MIN_TOKEN_REFRESH_SPAN 与 REGULAR_TOKEN_REFRESH_SPAN 最小值
        long tokenExpire = user.startTime + user.endTime - System.currentTimeMillis() - REFRESH_OLD_TOKEN_SPAN;
        // Clamps the wait to the range of 5 minutes to 6 hours. startTime is used as an absolute
        // time in ms and endTime as a duration added to it. Example: a token refreshed 1 h ago
        // with a 2 h lifetime expires in 1 h; minus 10 min gives 50 min, inside the range, so 50
        // min. Expiry in 8 min gives -2 min and becomes 5 min; expiry in 24 h becomes 6 h.
        long delayMillis = Math.min(Math.max(tokenExpire, MIN_TOKEN_REFRESH_SPAN), REGULAR_TOKEN_REFRESH_SPAN);
        UPLog.d(appContext, TAG, "postRefreshToken tokenExpire: " + tokenExpire + " ;delayMillis:" + delayMillis);
        scheduleRefresh(delayMillis);
    }

    /**
     * Every public static operation enters here, so all of them run in posting order on the work
     * thread.
     */
    void post(Runnable runnable) {
        workHandler.post(runnable);
    }

    /**
     * Runs on the work thread and blocks on the request. Codes: -90001 when the response is null
     * or unsuccessful, -90002 when the server reports 0 without a body, otherwise the server code.
     * A server 0 is reported as 0 even if the converted rights have no user ID, in which case
     * nothing is stored.
     */
    void phoneLogin(Context context, String account, String smsCode, String codeId, int loginType, Map<String, String> extra, ApiCallback<RightsInfo> callback) {
        Response<LoginClient.MobileLoginResult> response = RequestFactory.mobileLogin(appContext, account, smsCode, codeId, loginType, extra, clientType).execute();
        String sMsg = "";
        int iRet;
        RightsInfo newRights = null;
        if (response != null && response.isSuccess()) {
            sMsg = response.data.response != null && response.data.response.result != null ? response.data.response.result.msg : "";
            if (response.data.code == 0) {
                if (response.data.response == null) {
                    iRet = -90002;
                    UPLog.d(appContext, TAG, "phoneLogin iRet: " + response.data.code + " null rsp ");
                } else {
                    // Normalized and lowercased, the account goes into the rights record, while
                    // the raw account is stored as the user account in saveLoginState.
                    String normalizedAccount = StringUtils.normalize(account);
                    if (normalizedAccount != null) {
                        normalizedAccount = normalizedAccount.toLowerCase();
                    }
                    iRet = 0;
                    newRights = UserConverter.toLoginInfo(normalizedAccount, response.data.response);
                    UserProfile newUserProfile = UserConverter.toUserInfo(context, ((LoginRsp) response.data.response).userInfo);

                    // The order matters: saveLoginState must store the new ticket before
                    // scheduleTokenRefresh, which reads it back through the provider. Setting
                    // privilegeUpdated stops refreshIfNeeded from fetching rights again, and
                    // setting hasLoggedIn stops the next refresh from repeating the profile fetch
                    // and login broadcast.
                    if (newRights != null && !TextUtils.isEmpty(newRights.userId)) {
                        saveLoginState(context, newRights, newUserProfile, newRights.userId, account, null, null, null);
                        scheduleTokenRefresh();
                        privilegeUpdated.set(true);
                        hasLoggedIn = true;
                        UPLog.d(appContext, TAG, "phoneLogin succ uid: " + newRights.userId);
                    }
                }
            } else {
                UPLog.d(appContext, TAG, "phoneLogin iRet: " + response.data.code + " sMsg: " + sMsg);
                iRet = response.data.code;
            }
        } else {
            UPLog.e(appContext, TAG, "phoneLogin error: " + (response == null ? "null" : response.error));
            iRet = -90001;
        }

        notifyCallback(callback, newRights, iRet, sMsg);
    }

    /**
     * Runs on the work thread, either from a posted task or from a MSG_TOKEN_REFRESH message. Its
     * success path plans the next refresh itself, which keeps the periodic refresh running; its
     * failure paths either log out or plan a retry.
     */
    void refreshToken(Context context, boolean clearWhenFail, ApiCallback<Void> callback) {
        RightsInfo user = getUser(context);
        // No stored user reports -90003. A pending refresh message that fires after logout ends
        // here, provided the provider then holds no user.
        if (user == null) {
            String msg = "";
            notifyCallback(callback, null, -90003, msg);
            return;
        } else {
            UPLog.d(context, TAG, "refreshToken uid: " + user.userId);
        }
        // A login without a ticket or source has nothing to refresh and reports success (0)
        // without a request.
        if (TextUtils.isEmpty(user.ticket) || TextUtils.isEmpty(user.source)) {
            String msg = "";
            notifyCallback(callback, null, 0, msg);
            return;
        }

        // Logs and returns no earlier than the server reply, because execute blocks the work
        // thread.
        Response<LoginClient.RefreshTokenResult> response = RequestFactory.refreshToken(appContext, user.source, user.ticket, clientType).execute();
        String msg = "";
        int iRet;
        if (response != null && response.isSuccess()) {
            RefreshTokenRsp response1 = response.data.response;
            msg = response1 != null && response1.result != null ? response1.result.msg : "";
            UPLog.d(context, TAG, "refreshToken iRet: " + response.data.code + " sMsg: " + msg);
            if (response.data.code == 0 && response1 != null) {
                iRet = 0;
                // Lifetimes are taken as server expiry minus server sysTime, so a wrong device
                // clock does not shift them, and they are stored against the local refresh time.
                // Example: sysTime 1,000,000 and tokenExpire 8,200,000 store a 7,200,000 ms (2 h)
                // lifetime starting now.
                saveUserToken(appContext, response1.token, System.currentTimeMillis(),
                        response1.tokenExpire - response1.sysTime, response1.refreshTokenExpire - response1.sysTime);
                // user was read before saveUserToken, so this logs the token times that were in
                // effect before the refresh.
                UPLog.d(context, TAG, "refreshToken refreshTime: " + user.startTime + " tokenExpire: " + user.endTime + "  refreshTokenExpire: " + user.updateTime);
                // Resetting the count makes the next failure start the backoff again at 2 s;
                // scheduleTokenRefresh re-reads the provider, so it plans from the token just
                // saved.
                retryCount = 0;
                scheduleTokenRefresh();

                // Only the first successful refresh of a login restored from storage gets here; it
                // fetches the profile and sends the login-state broadcast 0.
                if (!hasLoggedIn) {
                    updateUserInfo(context);
                    sendLoginStateBroadcast(0);
                    hasLoggedIn = true;
                }

            } else if (response.data.code == -3 || response.data.code == -5) {
                // 刷新token时, token失效, 清除本地用户登录态
                iRet = response.data.code;
                // Without clearWhenFail the session is kept and only the code is returned; no
                // further refresh is planned on this path.
                if (clearWhenFail) {
                    logout(context, null);
                    sendTokenExpiredBroadcast(response.data.code);
                }
            } else if (response.data.code == -6) {
                iRet = response.data.code;
                if (clearWhenFail) {
                    logout(context, null);
                    sendUserStopBroadcast();
                }
            } else if (response.data.code == -7) {
                iRet = response.data.code;
                if (clearWhenFail) {
                    logout(context, null);
                    sendUserDeleteBroadcast();
                }
            } else {
                iRet = response.data.code;
                // Code -100 backs off and retries without touching the session, whatever
                // clearWhenFail says; any other unlisted code logs out only when clearWhenFail is
                // set.
                if (iRet == -100) {
                    scheduleRetryRefresh();
                } else {
                    if (clearWhenFail) {
                        logout(context, null);
                    }
                }
            }
        } else {
            // A transport failure never logs out and always goes to the retry backoff, as long as
            // a ticket and source are still stored.
            iRet = -90001;
            UPLog.e(context, TAG, "refreshToken error:" + (response == null ? "null" : response.error));
            scheduleRetryRefresh();
        }
        notifyCallback(callback, null, iRet, msg);
    }

    /**
     * Registration does not log the user in; nothing is stored and only the server code and
     * message reach the callback, or -90001 when the response is null or unsuccessful.
     */
    void registerUser(String mobile, String password, String smsCode, String codeId, ApiCallback<Void> callback) {
        Response<LoginClient.RegUserByMobileResult> response = RequestFactory.registerByMobile(appContext, mobile, password, smsCode, codeId, clientType).execute();
        String sMsg = "";
        if (response != null && response.isSuccess()) {
            int iRet = response.data.code;
            sMsg = response.data.response != null && response.data.response.result != null ? response.data.response.result.msg : "";
            UPLog.e(appContext, TAG, "registerUser : ret = " + iRet + " msg = " + sMsg);
            RegUserByMobileRsp regUserByPhoneRsp = response.data.response;
            // Success needs both a 0 code and a body; a 0 code without a body is reported as 0
            // through the else branch.
            if (iRet == 0 && regUserByPhoneRsp != null) {
                notifyCallback(callback, null, 0, sMsg);
                return;
            } else {
                notifyCallback(callback, null, iRet, sMsg);
            }
            return;
        } else {
            UPLog.e(appContext, TAG, "registerUser error: " + (response == null ? "server error" : response.error));
        }

        int iRet = -90001;
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Fetches the profile with the stored ticket and stores it through saveUserInfo. Without a
     * login the callback gets -90003 and an empty UserProfile rather than null.
     */
    public void requestUserDetail(Context context, ApiCallback<UserProfile> callback) {
        RightsInfo user = getUser(context);

        String sMsg = "";
        UserProfile newUserProfile = new UserProfile();
        // Only the ticket is checked; the source is not needed for this request.
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            UPLog.e(appContext, TAG, "requesDetailInfo error: no login");
            notifyCallback(callback, newUserProfile, -90003, sMsg);
            return;
        }
        int iRet = 0;
        Response<UserClient.GetUserResult> response = RequestFactory.getUser(appContext, user.ticket, clientType).execute();
        if (response != null && response.isSuccess()) {
            GetUserRsp getUserRsp = response.data.response;
            sMsg = getUserRsp != null && getUserRsp.result != null ? getUserRsp.result.msg : "";
            UPLog.e(appContext, TAG, "requesDetailInfo iRet: " + response.data.code + "  sMsg: " + sMsg);
            if (response.data.code == 0 && getUserRsp != null) {
                newUserProfile = UserConverter.toUserInfo(context, response.data.response.userInfo);
                if (newUserProfile != null) {
                    saveUserInfo(context, newUserProfile);
                    UPLog.d(appContext, TAG, "requesDetailInfo success");
                }
            } else {
                // Codes -21, -4 and -5 from this profile request each log out and send their own
                // broadcast (expired token, stopped account, deleted account); the codes differ
                // from the ones refreshToken checks.
                if (response.data.code == -21) {
                    // 从服务器获取用户信息时, token过期, 清除本地用户登录态
                    iRet = response.data.code;
                    logout(context, null);
                    sendTokenExpiredBroadcast(response.data.code);
                } else if (response.data.code == -4) {
                    // 从服务器获取用户信息时, 用户账户被停, 清除本地用户登录态
                    iRet = response.data.code;
                    logout(context, null);
                    sendUserStopBroadcast();
                } else if (response.data.code == -5) {
                    // 从服务器获取用户信息时, 用户账号被销毁, 清除本地用户登录态
                    iRet = response.data.code;
                    logout(context, null);
                    sendUserDeleteBroadcast();
                }
            }
        } else {
            UPLog.e(appContext, TAG, "requesDetailInfo error: " + (response == null ? "tafRspnull=null" : response.error));
        }
        notifyCallback(callback, newUserProfile, iRet, sMsg);
    }

    /**
     * Server codes 0 and 1 both count as success. Code 1 sets setting.selected, and setting.codeId
     * carries the code ID ("" if the body is missing).
     */
    void getPhoneLoginCode(Context context, String mobileNo, boolean voiceCode, int smsType, ApiCallback<Setting> callback) {
        // The returned codeId must be passed back with the SMS code to the later login,
        // verification, password or phone calls.
        Response<AuthRequestFactory.SendCodeResult> response = RequestFactory.sendLoginSmsCode(appContext, mobileNo, voiceCode, smsType, clientType).execute();
        int iRet;
        Setting setting = null;
        String sMsg = "";
        if (response != null && response.isSuccess()) {
            SendCodeRsp sendCodeRsp = response.data.response;
            sMsg = (sendCodeRsp != null && sendCodeRsp.result != null) ? sendCodeRsp.result.msg : "";
            if (response.data.code == 0 || response.data.code == 1) {
                setting = new Setting();
                setting.selected = response.data.code == 1;
                setting.codeId = sendCodeRsp != null ? sendCodeRsp.codeID : "";
                UPLog.d(context, TAG, "getPhoneLoginCode iRet: " + response.data.code + " sMsg: " + sMsg);
                iRet = 0;
            } else {
                UPLog.e(context, TAG, "getPhoneLoginCode iRet: " + response.data.code + " sMsg " + sMsg);
                iRet = response.data.code;
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "getPhoneLoginCode error:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, setting, iRet, sMsg);
    }

    /**
     * Needs no login: the SMS code and its codeId authorize the new password. -90001 is reported
     * when the response is null or unsuccessful, otherwise the server code.
     */
    void resetPassword(Context context, String mobile, String newPassword, String smsCode, String codeId, ApiCallback callback) {
        int iRet;
        String sMsg = "";
        // The message comes straight from the CommonResult body and is left empty when the body is
        // missing.
        Response<UserClient.ResetPasswordResult> response = RequestFactory.resetPassword(appContext, mobile, newPassword, smsCode, codeId, 2).execute();
        if (response != null && response.isSuccess()) {
            CommonResult commonResult = response.data.response;
            if (commonResult != null) {
                sMsg = commonResult.msg;
            }
            if (response.data.code != 0) {
                iRet = response.data.code;
                UPLog.e(context, TAG, "resetPassword failed: ret = " + iRet + " msg = " + sMsg);
            } else {
                iRet = 0;
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "resetPassword failed:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Sends the status change with the stored ticket and the SMS code. Without a stored ticket no
     * request is made and the callback gets code 0 and an empty string.
     */
    void setUserStatus(Context context, String mobile, String smsCode, String codeId, ApiCallback<String> callback) {
        RightsInfo user = getUser(context);

        int iRet = 0;
        String sMsg = "";
        String newStatus = "";

        // Only the ticket is checked here, not the source.
        boolean needSetStatus = user != null && !TextUtils.isEmpty(user.ticket);
        if (needSetStatus) {
            Response<UserClient.SetUserStatusResult> response = RequestFactory.setUserStatus(appContext,
                    mobile,
                    user.ticket, 3, smsCode, codeId, 2).execute();
            if (response != null && response.isSuccess()) {
                SetUserStatusRsp setUserStatusRsp = response.data.response;
                sMsg = setUserStatusRsp != null && setUserStatusRsp.result != null ? setUserStatusRsp.result.msg : "";
                UPLog.e(appContext, TAG, "setUserStatus iRet: " + response.data.code + "  sMsg: " + sMsg);
                // On success the code and the returned string both come from the body's result
                // (ret and msg) rather than from the transport code.
                if (response.data.code == 0 && setUserStatusRsp != null) {
                    newStatus = setUserStatusRsp.result.msg;
                    iRet = setUserStatusRsp.result.ret;
                } else {
                    iRet = response.data.code;
                    UPLog.e(appContext, TAG, "setUserStatus error: " + response.error);
                }
            } else {
                iRet = -90001;
                UPLog.e(appContext, TAG, "setUserStatus error: " + (response == null ? "null" : response.error));
            }
        }
        notifyCallback(callback, newStatus, iRet, sMsg);
    }

    /**
     * Fetches the rights for the stored ticket and saves them merged into the stored record. With
     * rights unsupported by the config it only marks privilegeUpdated and returns without calling
     * the callback.
     */
    void updatePrivilege(Context context, ApiCallback<Void> callback) {
        String sMsg = "";
        int iRet;

        // Marking privilegeUpdated here keeps refreshIfNeeded from retrying a fetch the config
        // does not allow.
        if (!UserSdkConfig.isSupportRightInfo(context)) {
            privilegeUpdated.set(true);
            UPLog.e(appContext, TAG, "updatePrivilege error, not support");
            return;
        }

        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            UPLog.e(appContext, TAG, "updatePrivilege error: no login");
            iRet = -90003;
            privilegeUpdated.set(true);
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }

        // Transport success, a 0 code and a body are all needed to read the result; anything less
        // is reported as -90001.
        Response<UserClient.GetRightInfoResult> response = RequestFactory.getRightInfo(appContext, user.ticket).execute();
        if (response != null && response.isSuccess() && response.data.code == 0 && response.data.response != null) {
            GetRightInfoRsp response1 = response.data.response;
            sMsg = response1.result != null ? response1.result.msg : "";
            // The body's own result.ret must also be 0 and rightInfo present; otherwise the
            // transport code is reported, which here is always 0.
            if (response1.result != null && response1.result.ret == 0 && response.data.response.rightInfo != null) {
                applyRightInfo(user, response1.rightInfo);
                user.setRights(response.data.response.rightInfo.rights);
                iRet = 0;
                saveUser(context, user);
                UPLog.d(appContext, TAG, "updatePrivilege success");
            } else {
                iRet = response.data.code;
                UPLog.e(appContext, TAG, "updatePrivilege error, iRet: " + response.data.code + "  sMsg: " + sMsg);
            }
        } else {
            iRet = -90001;
            UPLog.e(appContext, TAG, "updatePrivilege error: " + (response == null ? "null" : response.error));
        }
        // Marked even on failure, so refreshIfNeeded does not fetch rights again; a caller wanting
        // a retry uses refreshUser.
        privilegeUpdated.set(true);
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Silent form of requestUserDetail used after a first refresh and after a phone change: no
     * callback. Codes -21, -4 and -5 still log out and broadcast.
     */
    public void updateUserInfo(Context context) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            return;
        }
        Response<UserClient.GetUserResult> response = RequestFactory.getUser(appContext, user.ticket, clientType).execute();
        if (response != null && response.isSuccess()) {
            GetUserRsp getUserRsp = response.data.response;
            String sMsg = getUserRsp != null && getUserRsp.result != null ? getUserRsp.result.msg : "";
            UPLog.e(appContext, TAG, "updateUserInfo iRet: " + response.data.code + "  sMsg: " + sMsg);
            if (response.data.code == 0 && getUserRsp != null) {
                UserProfile newUserProfile = UserConverter.toUserInfo(context, getUserRsp.userInfo);
                if (newUserProfile != null) {
                    saveUserInfo(context, newUserProfile);
                    UPLog.d(appContext, TAG, "updateUserInfo success");
                }
            } else {
                if (response.data.code == -21) {
                    // 从服务器获取用户信息时, token过期, 清除本地用户登录态
                    logout(context, null);
                    sendTokenExpiredBroadcast(response.data.code);
                } else if (response.data.code == -4) {
                    // 从服务器获取用户信息时, 用户账户被停, 清除本地用户登录态
                    logout(context, null);
                    sendUserStopBroadcast();
                } else if (response.data.code == -5) {
                    // 从服务器获取用户信息时, 用户账号被销毁, 清除本地用户登录态
                    logout(context, null);
                    sendUserDeleteBroadcast();
                }
            }
        } else {
            UPLog.e(appContext, TAG, "updateUserInfo error: " + (response == null ? "null" : response.error));
        }
    }

    /**
     * Static, so it can run on any thread. It clears the stored login through the provider, sends
     * the login-state broadcast 1 and reports 0. A refresh message that is already queued stays
     * queued.
     */
    public static void logout(Context context, ApiCallback<Void> callback) {
        UserManager manager = getInstance(context);
        manager.retryCount = 0;
        // Uses the context passed in rather than appContext for the provider call; the provider is
        // resolved from that context's package.
        manager.callProvider(context, "user_logout", null);
        manager.sendLoginStateBroadcast(1);
        manager.notifyCallback(callback, null, 0, "");
    }

    /**
     * Checks an SMS code against its codeId without consuming a login; -90001 when the response is
     * null or unsuccessful, otherwise the server code.
     */
    void verifySmsCode(Context context, String mobileNo, String smsCode, String codeId, ApiCallback<Void> callback) {
        int iRet;
        String sMsg = "";
        Response<AuthRequestFactory.ConfirmCodeResult> response = RequestFactory.confirmCode(appContext, mobileNo, smsCode, codeId, 2).execute();
        if (response != null && response.isSuccess()) {
            CommonResult commonResult = response.data.response;
            if (commonResult != null) {
                sMsg = commonResult.msg;
            }
            if (response.data.code != 0) {
                iRet = response.data.code;
                UPLog.e(context, TAG, "verifySMSCode failed: ret = " + iRet + " msg = " + sMsg);
            } else {
                iRet = 0;
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "verifySMSCode failed:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Runs the token refresh with clearWhenFail set, so a rejected session is cleared at start-up,
     * then the first rights fetch of the process.
     */
    void refreshIfNeeded(Context context) {
        RightsInfo user = getUser(context);
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.ticket)) {
            // A login with a ticket but no source gets code 0 from refreshToken without a request;
            // the rights fetch below still runs.
            refreshToken(context, true, null);
            if (!privilegeUpdated.get()) {
                updatePrivilege(context, null);
            }
        }
    }

    /**
     * Links a third-party identity to the current login by sending a UserInfo holding only
     * openInfo, with "openInfo" named as the one field to change.
     */
    void bindOpenAccount(Context context, int openIdPlatform, String openID, String unionID, String bindPlatform, ApiCallback callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            String sMsg = "";
            int iRet = -90003;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }

        // One node inside an OpenInfo array; only the fields set here are filled.
        UserInfo userInfo = new UserInfo();
        OpenInfo item = new OpenInfo();
        OpenInfoNode node = new OpenInfoNode();
        node.plat = openIdPlatform;
        node.sOpenID = openID;
        node.sUionID = unionID;
        node.sId = bindPlatform;
        item.vOpenInfo = new OpenInfoNode[]{node};
        userInfo.openInfo = item;
        // The request is built on this thread and run by handleModifyUserInfo, which saves the
        // returned profile and handles the session-ending codes.
        handleModifyUserInfo(context, RequestFactory.setUserInfo(context, new String[]{"openInfo"}, userInfo, user.ticket, clientType), callback);
    }

    /**
     * Same flow and codes as phoneLogin, but with mobile, uid and password sent to the login
     * request.
     */
    void commonLogin(Context context, String mobile, String uid, String password, ApiCallback<RightsInfo> callback) {
        Response<LoginClient.CommonLoginResult> response = RequestFactory.commonLogin(appContext, mobile, uid, password, clientType).execute();
        RightsInfo newRights = null;
        int iRet;
        String sMsg = "";
        if (response != null && response.isSuccess()) {
            sMsg = response.data.response != null && response.data.response.result != null ? response.data.response.result.msg : "";
            if (response.data.code == 0) {
                if (response.data.response == null) {
                    iRet = -90002;
                    UPLog.d(appContext, TAG, "commonLogin iRet: " + response.data.code + " null rsp ");
                } else {
                    // The password value, not the mobile, becomes the account in the rights record.
                    // The mobile is stored as the user account.
                    String normalizedPhone = StringUtils.normalize(password);

                    if (normalizedPhone != null) {
                        normalizedPhone = normalizedPhone.toLowerCase();
                    }
                    iRet = 0;
                    newRights = UserConverter.toLoginInfo(normalizedPhone, response.data.response);
                    UserProfile newUserProfile = UserConverter.toUserInfo(context, ((LoginRsp) response.data.response).userInfo);

                    if (newRights != null && !TextUtils.isEmpty(newRights.userId)) {
                        saveLoginState(context, newRights, newUserProfile, newRights.userId, mobile, null, null, null);
                        scheduleTokenRefresh();
                        privilegeUpdated.set(true);
                        hasLoggedIn = true;
                        UPLog.d(appContext, TAG, "commonLogin succ uid: " + newRights.userId);
                    }
                }
            } else {
                UPLog.d(appContext, TAG, "commonLogin iRet: " + response.data.code + " sMsg: " + sMsg);
                iRet = response.data.code;
            }
        } else {
            iRet = -90001;
            UPLog.e(appContext, TAG, "commonLogin error: " + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, newRights, iRet, sMsg);
    }

    /**
     * The provider returns the record under "data"; the class loader is set first so the Bundle
     * can rebuild the app's LinkedAccount class instead of failing to find it.
     */
    LinkedAccount getLastLoginInfo(Context context) {
        Bundle bundle = callProvider(context, "get_last_login_info", null);
        if (bundle != null) {
            bundle.setClassLoader(getClass().getClassLoader());
            return bundle.getParcelable("data");
        }
        return null;
    }

    /**
     * Every call reads the provider again rather than a cached copy; null when the provider
     * returns nothing or callProvider caught an error.
     */
    public static RightsInfo getUser(Context context) {
        Bundle bundle = getInstance(context).callProvider(context, "get_user", null);
        if (bundle != null) {
            bundle.setClassLoader(UserManager.class.getClassLoader());
            return bundle.getParcelable("data");
        }
        return null;
    }

    public static UserProfile getUserProfile(Context context) {
        Bundle bundle = getInstance(context).callProvider(context, "get_user_info", null);
        if (bundle != null) {
            bundle.setClassLoader(UserManager.class.getClassLoader());
            return bundle.getParcelable("data");
        }
        return null;
    }

    /**
     * Logged in means a stored record with a non-empty user ID; a ticket is not required here,
     * unlike most requests.
     */
    public static boolean isLoggedIn(Context context) {
        RightsInfo user = getUser(context);
        return user != null && !TextUtils.isEmpty(user.getUserId());
    }

    /**
     * The context parameter is not used; the answer is the in-memory flag only.
     */
    boolean isPrivilegeUpdated(Context context) {
        return privilegeUpdated.get();
    }

    /**
     * Returning true tells the Handler the message is handled, so it does not fall back to its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOKEN_REFRESH:
                refreshToken(appContext, true, null);
                break;
            case MSG_PRIVILEGES_UPDATE:
                updatePrivilege(appContext, null);
                break;
            default:
                break;
        }
        // Messages other than the two codes are consumed without effect.
        return true;
    }

    /**
     * Changes the phone bound to the current login using the new phone's SMS code; needs a stored
     * ticket or reports -90003.
     */
    void modifyBindPhone(Context context, String newMobileNo, String smsCode, String codeId, ApiCallback<Void> callback) {
        RightsInfo user = getUser(context);
        String sMsg = "";
        int iRet;
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            iRet = -90003;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }

        Response<UserClient.ModMobileResult> response = RequestFactory.changeMobile(appContext, newMobileNo, smsCode, codeId, user.ticket, 2).execute();
        if (response != null && response.isSuccess()) {
            CommonResult commonResult = response.data.response;
            if (commonResult != null) {
                sMsg = commonResult.msg;
            }
            if (response.data.code != 0) {
                iRet = response.data.code;
                UPLog.e(context, TAG, "modifyBindPhone failed: ret = " + iRet + " msg = " + sMsg);
            } else {
                iRet = 0;
                // Runs the profile fetch synchronously before the callback is posted, so the
                // stored profile already shows the new phone when the caller hears 0.
                updateUserInfo(context);
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "modifyBindPhone failed:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Binds a phone to the current login. On success the server may answer with a login for a
     * different user, in which case the stored session is replaced; otherwise only the profile is
     * refreshed.
     */
    void modifyBindPhoneWithLogin(Context context, String mobileNo, String smsCode, String codeId, ApiCallback<Void> callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            UPLog.e(appContext, TAG, "modifyBindPhoneWithLogin failed, user not login");
            String sMsg = "";
            int iRet = -90003;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }

        Response<UserClient.ModMobileWithLoginResult> tafResponse = RequestFactory.confirmMobileChange(appContext, mobileNo, smsCode, codeId, user.ticket, 2).execute();
        // A null or unsuccessful response reports -90001 with an empty message.
        if (tafResponse == null || !tafResponse.isSuccess()) {
            notifyCallback(callback, null, -90001, "");
            return;
        }

        int iRet = tafResponse.data.code;
        String sMsg = tafResponse.data.response != null && tafResponse.data.response.result != null ? tafResponse.data.response.result.msg : "";
        UPLog.e(appContext, TAG, "modifyBindPhoneWithLogin : ret = " + iRet + " msg = " + sMsg);
        // A non-zero transport code, or a 0 code without a body, is reported as the transport
        // code.
        if (iRet != 0 || tafResponse.data.response == null) {
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }

        ModMobileRsp modMobileRsp = tafResponse.data.response;
        // The body's own result must also be 0; its ret is reported as the code, while the message
        // stays the one read from the same result.
        if (modMobileRsp.result != null && modMobileRsp.result.ret != 0) {
            UPLog.e(appContext, TAG, "modifyBindPhoneWithLogin error: ret = " + modMobileRsp.result.ret + " msg = " + modMobileRsp.result.msg);
            notifyCallback(callback, null, modMobileRsp.result.ret, sMsg);
            return;
        }

        // Both branches below need the new login response; without it -90002 is reported.
        LoginRsp loginRsp = modMobileRsp.newLoginRsp;
        if (loginRsp == null) {
            UPLog.d(appContext, TAG, "modifyBindPhoneWithLogin error, newLoginRsp is null");
            iRet = -90002;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }
        UPLog.d(appContext, TAG, "modifyBindPhoneWithLogin success, needChangeUid " + modMobileRsp.needChangeUid);
        // needChangeUid means the reply belongs to another user: the old session is logged out and
        // the new one stored, with a fresh refresh schedule and flags as after a login.
        if (modMobileRsp.needChangeUid) {
            // An empty account is passed, so the rights record gets no account here; the stored
            // user account comes from the profile's mobile string.
            RightsInfo newRights = UserConverter.toLoginInfo("", loginRsp);
            if (newRights != null && !TextUtils.isEmpty(newRights.userId)) {
                String mobileStr = loginRsp.userInfo != null && loginRsp.userInfo.mobileInfo != null ? loginRsp.userInfo.mobileInfo.mobileStr : "";
                UserProfile userProfile = UserConverter.toUserInfo(appContext, loginRsp.userInfo);
                // switchUser sends the login-state broadcast 1 and then 0, so listeners see a
                // logout followed by a login.
                switchUser(newRights, userProfile, newRights.userId, mobileStr, null, null, null);
                scheduleTokenRefresh();
                privilegeUpdated.set(true);
                hasLoggedIn = true;
                UPLog.d(appContext, TAG, "modifyBindPhoneWithLogin success uid: " + newRights.userId);
            }
        } else {
            // Same user: only the profile from the reply is stored, and the token and rights stay
            // as they were.
            UserProfile userProfile = UserConverter.toUserInfo(appContext, loginRsp.userInfo);
            if (userProfile != null) {
                saveUserInfo(appContext, userProfile);
            }
        }
        notifyCallback(callback, null, 0, "");
    }

    /**
     * Two requests in order: upload the image file, then set the returned URL as headUrl. Needs a
     * stored ticket or reports -90003.
     */
    void updateHeadImage(Context context, String imgFile, ApiCallback<Void> callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            String sMsg = "";
            int iRet = -90003;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }
        // The upload is built with the passed context rather than appContext and sends no ticket.
        Response<UploadMediaClient.UploadMediaDataResult> uploadMediaRet = RequestFactory.uploadMediaData(context, imgFile).execute();
        String mediaUrl = "";
        if (uploadMediaRet != null && uploadMediaRet.isSuccess() && uploadMediaRet.data.code == 0 && uploadMediaRet.data.response != null) {
            mediaUrl = uploadMediaRet.data.response.url;
        }
        // The message is read from the upload body whenever data and body exist, even when the
        // upload itself reported failure.
        String msg = uploadMediaRet != null && uploadMediaRet.data != null && uploadMediaRet.data.response != null ? uploadMediaRet.data.response.msg : "";
        // An empty URL, from any upload failure, reports -90004 and skips the second request.
        if (TextUtils.isEmpty(mediaUrl)) {
            notifyCallback(callback, null, -90004, msg);
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.headUrl = mediaUrl;
        handleModifyUserInfo(context, RequestFactory.setUserInfo(context, new String[]{"headUrl"}, userInfo, user.ticket, clientType), callback);
    }

    /**
     * Sends only the nickname field; needs a stored ticket or reports -90003.
     */
    void updateNickname(Context context, String nick, ApiCallback<Void> callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            String sMsg = "";
            int iRet = -90003;
            notifyCallback(callback, null, iRet, sMsg);
            return;
        }
        UserInfo userInfo = new UserInfo();
        // A null or empty nickname is sent as an empty string rather than left unset.
        userInfo.nickname = !TextUtils.isEmpty(nick) ? nick : "";
        handleModifyUserInfo(context, RequestFactory.setUserInfo(context, new String[]{"nickname"}, userInfo, user.ticket, clientType), callback);
    }

    /**
     * Changes the password using an SMS code and the current ticket. Without a stored ticket it
     * returns without calling the callback.
     */
    void modifyPasswordWithCode(Context context, String newPassword, String smsCode, String codeId, ApiCallback callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            return;
        }

        int iRet;
        String sMsg = "";
        // -90001 when the response is null or unsuccessful, otherwise the server code, with the
        // message from the CommonResult body.
        Response<UserClient.ModPasswordResult> response = RequestFactory.changePasswordWithCode(appContext, newPassword, smsCode, codeId, user.ticket, 2).execute();
        if (response != null && response.isSuccess()) {
            CommonResult commonResult = response.data.response;
            if (commonResult != null) {
                sMsg = commonResult.msg;
            }
            if (response.data.code != 0) {
                iRet = response.data.code;
                UPLog.e(context, TAG, "modifyPassword failed: ret = " + iRet + " msg = " + sMsg);
            } else {
                iRet = 0;
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "modifyPassword failed:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Changes the password by proving the old one with the current ticket. Without a stored ticket
     * it returns without calling the callback.
     */
    void modifyPasswordWithOldPassword(Context context, String newPassword, String oldPassword, ApiCallback callback) {
        RightsInfo user = getUser(context);
        if (user == null || TextUtils.isEmpty(user.ticket)) {
            return;
        }

        int iRet;
        String sMsg = "";
        // Codes and message are handled as in modifyPasswordWithCode.
        Response<UserClient.ModPasswordResult> response = RequestFactory.changePassword(appContext, newPassword, oldPassword, user.ticket, 2).execute();
        if (response != null && response.isSuccess()) {
            CommonResult commonResult = response.data.response;
            if (commonResult != null) {
                sMsg = commonResult.msg;
            }
            if (response.data.code != 0) {
                iRet = response.data.code;
                UPLog.e(context, TAG, "modifyPassword failed: ret = " + iRet + " msg = " + sMsg);
            } else {
                iRet = 0;
            }
        } else {
            iRet = -90001;
            UPLog.e(context, TAG, "modifyPassword failed:" + (response == null ? "null" : response.error));
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * Logs in with a third-party identity. At least one of openID and unionID must be non-empty;
     * otherwise -90004 with "param invalid" and no request. Failures report an empty RightsInfo,
     * except transport failure, which reports null.
     */
    void openLogin(int openIdPlatform, String openID, String unionID, int bindPlatform, Map<String, String> extra, ApiCallback<RightsInfo> callback) {
        int iRet;
        String sMsg;
        RightsInfo bundleInfo = new RightsInfo();
        // Empty means null or zero-length per TextUtils.isEmpty, so passing only one of the IDs is
        // enough.
        if (TextUtils.isEmpty(openID) && TextUtils.isEmpty(unionID)) {
            UPLog.d(appContext, TAG, "openLogin error, param invalid");
            notifyCallback(callback, bundleInfo, -90004, "param invalid");
            return;
        }
        Response<LoginClient.OpenLoginResult> response = RequestFactory.openLogin(appContext, openIdPlatform, openID, unionID, bindPlatform, extra, clientType).execute();
        if (response != null && response.isSuccess()) {
            sMsg = response.data.response != null && response.data.response.result != null ? response.data.response.result.msg : "";
            if (response.data.code != 0) {
                UPLog.d(appContext, TAG, "openLogin iRet: " + response.data.code + " sMsg: " + sMsg);
                iRet = response.data.code;
                notifyCallback(callback, bundleInfo, iRet, sMsg);
            } else if (response.data.response == null) {
                UPLog.d(appContext, TAG, "openLogin null rsp");
                iRet = -90002;
                notifyCallback(callback, bundleInfo, iRet, sMsg);
            } else {
                LoginRsp loginRsp = response.data.response;
                // The account name is the mobile string from the returned profile, or "" when any
                // level is missing; the raw name is stored as the user account and the normalized
                // one goes into the rights record.
                String accountName = loginRsp.userInfo != null && loginRsp.userInfo.mobileInfo != null && loginRsp.userInfo.mobileInfo.mobileStr != null ? loginRsp.userInfo.mobileInfo.mobileStr : "";
                String normalizedPhone = StringUtils.normalize(accountName);

                if (normalizedPhone != null) {
                    normalizedPhone = normalizedPhone.toLowerCase();
                }
                RightsInfo newRights = UserConverter.toLoginInfo(normalizedPhone, response.data.response);
                UserProfile newUserProfile = UserConverter.toUserInfo(appContext, ((LoginRsp) response.data.response).userInfo);

                // Stored only with a non-empty user ID; the callback still gets 0 and the
                // converted rights when no ID came back.
                if (newRights != null && !TextUtils.isEmpty(newRights.userId)) {
                    saveLoginState(appContext, newRights, newUserProfile, newRights.userId, accountName, null, null, null);
                    scheduleTokenRefresh();
                    privilegeUpdated.set(true);
                    hasLoggedIn = true;
                    UPLog.d(appContext, TAG, "openLogin success uid: " + newRights.userId);
                }
                // The code is 0 here even if nothing was stored.
                notifyCallback(callback, newRights, 0, sMsg);
            }
        } else {
            iRet = -90001;
            sMsg = "";
            UPLog.d(appContext, TAG, "openLogin error: " + (response == null ? "server error" : response.error));
            notifyCallback(callback, null, iRet, sMsg);
        }
    }

    /**
     * Keeps at most one pending MSG_TOKEN_REFRESH: any queued message is dropped before the new
     * one is sent. Without a stored ticket and source nothing is scheduled and the old message
     * stays.
     */
    private void scheduleRefresh(long delayMillis) {
        RightsInfo user = getUser(appContext);
        if (user == null || TextUtils.isEmpty(user.ticket) || TextUtils.isEmpty(user.source)) {
            return;
        }
        // Negative delays become 0, so an already-expired plan runs at once.
        delayMillis = Math.max(delayMillis, 0);
        workHandler.removeMessages(MSG_TOKEN_REFRESH);
        workHandler.sendEmptyMessageDelayed(MSG_TOKEN_REFRESH, delayMillis);
    }

    /**
     * Backoff after a failed refresh; each call increments retryCount. Without a stored ticket and
     * source it stops, which ends the retries after logout.
     */
    private void scheduleRetryRefresh() {
        RightsInfo user = getUser(appContext);
        if (user == null || TextUtils.isEmpty(user.ticket) || TextUtils.isEmpty(user.source)) {
            return;
        }

        retryCount++;
        // Linear up to 10 tries, then fixed. Example: retry 1 waits 2,000 ms, retry 3 waits 6,000
        // ms, retry 10 waits 20,000 ms, and retry 11 and later wait 1,800,000 ms (30 min). The
        // product is at most 20,000, so int arithmetic cannot overflow.
        long delayMillis = retryCount <= REGULAR_RETRY_SPAN ? retryCount * 2 * 1000 : MAX_RETRY_DELAY;
        workHandler.removeMessages(MSG_TOKEN_REFRESH);
        workHandler.sendEmptyMessageDelayed(MSG_TOKEN_REFRESH, delayMillis);
    }

    /**
     * Copies hqRights into phone and rd into sessionId on the in-memory record; with an empty
     * hqRights neither field changes. The caller saves the record afterwards.
     */
    private void applyRightInfo(RightsInfo user, @NonNull RightInfo rightInfo) {
        if (TextUtils.isEmpty(rightInfo.hqRights)) {
            return;
        }
        user.phone = rightInfo.hqRights;
        user.sessionId = rightInfo.rd;
    }

    /**
     * isRightChange false tells listeners only the profile changed, not the rights.
     */
    private void saveUserInfo(Context context, UserProfile userProfile) {
        Bundle extra = new Bundle();
        extra.putParcelable("user_info", userProfile);
        callProvider(context, "update_user_info", extra);
        sendUserInfoChangeBroadcast(false);
    }

    /**
     * isRightChange true tells listeners the rights record changed.
     */
    private void saveUser(Context context, RightsInfo user) {
        Bundle extra = new Bundle();
        extra.putParcelable("user", user);
        callProvider(context, "update_user", extra);
        sendUserInfoChangeBroadcast(true);
    }

    /**
     * The expiries are lifetimes in ms relative to refreshTime, as computed in refreshToken;
     * USER_TOKEN_CHANGE_ACTION follows the write.
     */
    private void saveUserToken(Context context, String token, long refreshTime, long tokenExpire, long refreshTokenExpire) {
        Bundle extra = new Bundle();
        extra.putString("user_token", token);
        extra.putLong("token_refresh_time", refreshTime);
        extra.putLong("token_expire", tokenExpire);
        extra.putLong("refresh_token_expire", refreshTokenExpire);
        callProvider(context, "update_user_token", extra);
        sendTokenChangeBroadcast();
    }

    /**
     * The account falls back to the profile's mobile field when it is empty and a profile exists.
     */
    private void saveLoginState(Context context, RightsInfo rightsInfo, UserProfile userProfile, String userId, String account, String platform, String openId, String unionId) {
        // The whole login is written in one provider call under "user_login", then the login-state
        // broadcast 0 is sent.
        Bundle extra = new Bundle();
        extra.putParcelable("user", rightsInfo);
        extra.putParcelable("user_info", userProfile);
        extra.putString("uid", userId);
        extra.putString("user_account", TextUtils.isEmpty(account) && userProfile != null ? userProfile.mobile : account);
        extra.putString("platform", platform);
        extra.putString("open_id", openId);
        extra.putString("union_id", unionId);
        callProvider(context, "user_login", extra);
        sendLoginStateBroadcast(0);
    }

    /**
     * The old session is cleared before the new one is written, so the provider never holds both;
     * the retry count restarts for the new user.
     */
    private void switchUser(RightsInfo rightsInfo, UserProfile userProfile, String userId, String account, String platform, String openId, String unionId) {
        retryCount = 0;
        // Always uses appContext, unlike logout, which uses its caller's context.
        callProvider(appContext, "user_logout", null);
        sendLoginStateBroadcast(1);
        saveLoginState(appContext, rightsInfo, userProfile, userId, account, platform, openId, unionId);
    }

    /**
     * Any Throwable from resolving the URI or from the provider, including the SecurityException
     * from getProviderUri, is printed and turned into a null result, so callers see a failure as
     * "no data".
     */
    private Bundle callProvider(Context context, String method, Bundle extra) {
        Bundle bundle = null;
        try {
            // ContentResolver.call runs the named method in the provider; with the provider in
            // this package the call completes before returning.
            bundle = context.getContentResolver().call(getProviderUri(context), method, null, extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * A null callback skips posting; otherwise the result is built on the main thread after the
     * work method has returned.
     */
    private <T> void notifyCallback(final ApiCallback<T> callback, final T response, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        // Code, data and message are captured as final values, so later changes on the work thread
        // do not reach the delivered result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new ApiResponse<T>(code, response, msg));
            }
        });
    }

    /**
     * Resolves the provider's authority from the package manifest and caches it. The provider must
     * be neither exported nor multiprocess; either setting throws a SecurityException.
     */
    private Uri getProviderUri(Context context) {
        if (providerUri == null) {
            // Double-checked so concurrent first calls resolve the authority once; the lock is the
            // UserSdk class object, not this class.
            synchronized (UserSdk.class) {
                if (providerUri == null) {
                    try {
                        ComponentName provider = new ComponentName(context.getPackageName(), UPUserProvider.class.getName());
                        ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(provider, 0);
                        // An exported provider would let other apps call the same methods, so it
                        // is rejected before use.
                        if (providerInfo.exported) {
                            throw new SecurityException("UPUserProvider MUST NOT be exported");
                        }
                        if (providerInfo.multiprocess) {
                            throw new SecurityException("UPUserProvider MUST NOT be multi-processed");
                        }
                        // An authority attribute may list several authorities separated by ';';
                        // the first one is used.
                        providerUri = Uri.parse("content://" + providerInfo.authority.split(";")[0]);
                    } catch (PackageManager.NameNotFoundException ex) {
                        // A missing provider component throws; other unexpected errors fall back
                        // to the package-name authority below without caching, so the next call
                        // tries again.
                        throw new RuntimeException("UPUserProvider not found");
                    } catch (SecurityException ex) {
                        throw ex;
                    } catch (Exception ex) {
                        // fallback authority, not cached
                        return Uri.parse("content://" + context.getPackageName() + ".UPUserProvider");
                    }
                }
            }
        }
        return providerUri;
    }

    /**
     * Shared by bindOpenAccount, updateHeadImage and updateNickname: runs the prepared request,
     * stores the profile the server returns, and ends the session on -21, -4 or -5.
     */
    private void handleModifyUserInfo(Context context, UserClient.SetUserInfoTask task, ApiCallback<Void> callback) {
        Response<UserClient.SetUserInfoResult> response = task.execute();

        int iRet;
        String sMsg = "";
        if (response != null && response.isSuccess()) {
            SetUserInfoRsp setUserInfoRsp = response.data.response;
            sMsg = setUserInfoRsp != null && setUserInfoRsp.result != null ? setUserInfoRsp.result.msg : "";
            UPLog.e(context, TAG, "modifyUserInfo : ret = " + response.data.code + " msg = " + sMsg);
            if (response.data.code == 0 && setUserInfoRsp != null) {
                iRet = 0;

                // The reply's profile replaces the stored one, so the caller does not need a
                // separate requestUserDetail after a change.
                UserProfile userProfile = UserConverter.toUserInfo(context, response.data.response.userInfo);
                if (userProfile != null) {
                    saveUserInfo(context, userProfile);
                }
            } else {
                iRet = response.data.code;

                // These three codes log out and send their own broadcast; the failing code is
                // reported to the callback in every case.
                if (response.data.code == -21) {
                    // token过期, 清除本地用户登录态
                    logout(context, null);
                    sendTokenExpiredBroadcast(response.data.code);
                } else if (response.data.code == -4) {
                    // 用户账户被停, 清除本地用户登录态
                    logout(context, null);
                    sendUserStopBroadcast();
                } else if (response.data.code == -5) {
                    // 用户账号被销毁, 清除本地用户登录态
                    logout(context, null);
                    sendUserDeleteBroadcast();
                }
            }
        } else {
            iRet = -90001;
        }
        notifyCallback(callback, null, iRet, sMsg);
    }

    /**
     * state is 0 after a login and 1 after a logout, read by receivers from "key_login_state".
     */
    private void sendLoginStateBroadcast(int state) {
        Intent intent = new Intent("USER_LOGIN_STATE_CHANGE_ACTION");
        // setPackage limits delivery to receivers in this app, so the login state is not broadcast
        // to other apps.
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("key_login_state", state);
        appContext.sendBroadcast(intent);
    }

    /**
     * retCode carries the server code that ended the session, so receivers can tell the cases
     * apart.
     */
    private void sendTokenExpiredBroadcast(int retCode) {
        Intent intent = new Intent("USER_TOKEN_EXPIRED_ACTION");
        intent.putExtra("retCode", retCode);
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }

    /**
     * Sent after logout when the server reports the account deleted.
     */
    private void sendUserDeleteBroadcast() {
        Intent intent = new Intent("USER_DELETE_ACTION");
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }

    /**
     * isRightChange separates a rights update (true, from saveUser) from a profile update (false,
     * from saveUserInfo).
     */
    private void sendUserInfoChangeBroadcast(boolean rightChange) {
        Intent intent = new Intent("USER_INFO_CHANGE_ACTION");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("isRightChange", rightChange);
        appContext.sendBroadcast(intent);
    }

    /**
     * Sent after logout when the server reports the account stopped.
     */
    private void sendUserStopBroadcast() {
        Intent intent = new Intent("USER_STOP_ACTION");
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }

    /**
     * Sent after each token stored by saveUserToken, so holders of the old token can read the new
     * one.
     */
    private void sendTokenChangeBroadcast() {
        Intent intent = new Intent("USER_TOKEN_CHANGE_ACTION");
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }
}
