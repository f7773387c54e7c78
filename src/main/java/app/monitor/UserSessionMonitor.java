/*
 * Keeps app modules and on-screen dialogs in step with the user session. One process-wide instance
 * registers for activity lifecycle callbacks and for a single broadcast receiver covering login,
 * token, payment, kick-off, privacy and account-invalid actions, then syncs state once. Dialogs
 * need a visible activity, so onActivityResumed records the resumed activity weakly and
 * onActivityPaused clears it. When no usable activity exists, kick and token-expired dialogs are
 * flagged pending and shown at the next resume.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.LaunchActivity;
import com.velrodor.common.UPApplication2;
import com.velrodor.AppInitUtil;
import com.velrodor.base.log.UPLog;
import com.velrodor.common.AppConfig;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.user.activity.CancelAccountActivity;
import com.velrodor.user.activity.UserInfoActivity;
import com.velrodor.user.dialog.UPLoginWarnDialog;

import java.lang.ref.WeakReference;

import app.analytics.StatisticsHelper;
import app.indexchart.IndexManager;
import app.optional.OptionalDataGateway;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;

import contract.ContractManager;

import api.ApiCallback;
import api.ApiResponse;
import user.UserManager;

import push.PushController;

import app.util3.AppUtils;

import device.DeviceInfo;

public class UserSessionMonitor implements Application.ActivityLifecycleCallbacks {
    private static UserSessionMonitor instance;

    /**
     * Application context, used for broadcasts, user lookups and registering the receiver.
     */
    private Context context;
    /**
     * Main-looper handler, used to delay the user refresh after a payment result.
     */
    private Handler mainHandler;
    private BroadcastReceiver userReceiver;
    /**
     * Currently resumed activity, set in onActivityResumed and nulled in onActivityPaused. It is
     * held weakly so a finished activity is not kept alive.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Set when a kick or token-expired dialog could not be shown for lack of an activity.
     * onActivityResumed shows the dialog and clears the flag.
     */
    private boolean pendingKickDialog;
    private boolean pendingTokenExpiredDialog;

    private UserSessionMonitor(Context context) {
        this.context = AppUtils.getApplication(context);
        mainHandler = new Handler(Looper.getMainLooper());
        Context appContext = this.context.getApplicationContext();
        // Lifecycle callbacks are registered only when the context really is an Application.
        // Otherwise activityRef stays null and deferred dialogs never show.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(this);
        }
        registerUserReceiver(this.context);
        // The first sync runs at construction, so session-dependent modules get the current user
        // before any broadcast arrives.
        refreshUserState();
    }

    /**
     * Returns null when no activity is resumed, or when the resumed one is a LaunchActivity,
     * UserInfoActivity or CancelAccountActivity, where session dialogs are not shown.
     */
    private Activity getTopActivity() {
        Activity activity = null;
        if (activityRef != null && (activity = activityRef.get()) != null) {
            if (activity instanceof LaunchActivity || activity instanceof UserInfoActivity ||
                    activity instanceof CancelAccountActivity) {
                activity = null;
            }
        }
        return activity;
    }

    /**
     * Handler for the negative button. It sends the same clicked broadcast as the positive button
     * but does not open the login screen.
     */
    private void onKickoffDialogClicked(View view) {
        context.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
    }

    private void refreshUserData(RightsInfo rightsInfo) {
        UserManager.isLoggedIn(context);
    }

    private void registerUserReceiver(Context context) {
        // The null check makes the receiver be built and registered at most once.
        if (userReceiver == null) {
            userReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    UPLog.d(c, "UPUserMonitorService", intent.getAction());

                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        // A login change re-runs the full sync in refreshUserState.
                        refreshUserState();
                    } else if ("USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                        UserProfile userProfile = UserManager.getUserProfile(c);
                        // A missing profile counts as an empty remark. The stored remark is
                        // rewritten only when it differs.
                        String remark = userProfile == null ? "" : userProfile.branchId;
                        String storedRemark = DeviceInfo.getStoredRemark(UserSessionMonitor.this.context);
                        if (!TextUtils.equals(storedRemark, remark)) {
                            DeviceInfo.setStoredRemark(UserSessionMonitor.this.context, remark);
                        }
                    } else if ("USER_TOKEN_EXPIRED_ACTION".equals(intent.getAction())) {
                        // Shows the expired dialog now, or defers it until an allowed activity
                        // resumes.
                        Activity topActivity = getTopActivity();
                        Log.d("TOKEN_EXPIRED_ACTION", "onReceive: ");
                        if (topActivity != null) {
                            Log.d("showLogoutDialog", "onReceive: ");
                            showLoginDialog(topActivity, true);
                        } else {
                            Log.d("ShowTokenExpireDialog", "onReceive: ");
                            pendingTokenExpiredDialog = true;
                        }
                    } else if ("USER_TOKEN_CHANGE_ACTION".equals(intent.getAction())) {
                        // A missing user maps to an empty id and ticket before they reach
                        // OptionalDataGateway. Web views are then told that the token changed.
                        RightsInfo lastRightsInfo = UserManager.getUser(context);
                        String lastOpenId = lastRightsInfo == null ? "" : lastRightsInfo.userId;
                        String lastTicket = lastRightsInfo == null ? "" : lastRightsInfo.ticket;
                        OptionalDataGateway.login(UserSessionMonitor.this.context, lastOpenId, lastTicket);
                        UserSessionMonitor.this.context.sendBroadcast(new Intent("UPWebViewFragment.ACTION_TOKEN_CHANGE"));
                        refreshUserData(lastRightsInfo);
                    } else if (TextUtils.equals("UPPay.ACTION_PAY_FINISHED", intent.getAction())) {
                        // The default of -1 covers a missing extra, so only an explicit 0 triggers
                        // the refresh, which runs 4 * 1000 = 4000 ms later on the main handler.
                        int result = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
                        if (result == 0) {//支付成功
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UserManager.refreshUser(c, null);
                                }
                            }, 4 * 1000);
                        }
                    } else if (TextUtils.equals("ACTION_USER_KICKED_BY_OTHER_CLIENT", intent.getAction())) {//踢下线消息
                        // Nothing to do when no user is logged in.
                        if (!UserManager.isLoggedIn(c)) {
                            return;
                        }
                        // The server check decides the outcome. Code -3 logs the user out and
                        // shows the kick dialog, or defers it. Any other response, including null,
                        // leaves the session untouched.
                        UserManager.checkTokenValid(c, false, new ApiCallback<RightsInfo>() {
                            @Override
                            public void onResult(ApiResponse<RightsInfo> response) {
                                if (response != null && response.getCode() == -3) {//token已过期
                                    UserManager.logout(context, null);
                                    Activity topActivity = getTopActivity();
                                    if (topActivity != null) {
                                        showLoginDialog(topActivity, false);
                                    } else {
                                        pendingKickDialog = true;
                                    }
                                } else {
                                    UPLog.d(c, "UPUserMonitorService", "USER_KICK_CMD token still in using!");
                                }
                            }
                        });
                    } else if (TextUtils.equals("com.velrodor.ACTION_PRIVACY_AGREED", intent.getAction())) {
                        // Disables ContractManager, then runs the app-wide and then the
                        // main-process init steps on the application instance.
                        ContractManager.getInstance(c).setEnabled(false);
                        AppInitUtil.initAfterPrivacyAgreedInApp(UPApplication2.getInstance());
                        AppInitUtil.initAfterPrivacyAgreedInMain(UPApplication2.getInstance());
                    } else if (TextUtils.equals("ACTION_USER_INVALID", intent.getAction())) {//账号被注销
                        // Login state is read before logout, so the invalid-account dialog appears
                        // only for a user who was logged in. The push uid is cleared either way.
                        boolean wasLoggedIn = UserManager.isLoggedIn(context);
                        UserManager.logout(context, null);
                        Activity topActivity = getTopActivity();
                        if (wasLoggedIn) {
                            // With no usable activity the dialog is skipped, not deferred as the
                            // kick and token dialogs are.
                            showAccountInvalidDialog(topActivity);
                        }
                        PushController.setUid(UPApplication2.getInstance(), "");
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_TOKEN_EXPIRED_ACTION");
            filter.addAction("USER_TOKEN_CHANGE_ACTION");
            filter.addAction("UPPay.ACTION_PAY_FINISHED");
            filter.addAction("ACTION_USER_KICKED_BY_OTHER_CLIENT");
            filter.addAction("com.velrodor.ACTION_PRIVACY_AGREED");
            filter.addAction("ACTION_USER_INVALID");
            // On API 33+ the receiver is marked not exported. Older versions instead require
            // senders to hold the package's DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(userReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(userReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    private void showLoginDialog(Activity activity, boolean tokenExpired) {
        if (activity == null) {
            return;
        }
        // Token expiry always gets the plain alert, and so does a kick on a non-Fragment activity.
        // A kick on a FragmentActivity shows UPLoginWarnDialog through its fragment manager
        // instead.
        if (tokenExpired || !(activity instanceof FragmentActivity)) {
            UPAlertDialog dialog = new UPAlertDialog(activity);
            dialog.setTitle("提示");
            dialog.setMessage(tokenExpired ? "您的登录状态已过期，请重新登录" : "该账号已在其他设备登录,是否重新登录?");
            dialog.setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opens login first, then broadcasts the click, the same broadcast the
                    // negative button sends.
                    UPRouterUtil.openUserLogin(context);
                    context.sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
                }
            });
            dialog.setNegativeButton("否", this::onKickoffDialogClicked);
            // Back presses and outside touches are blocked, so the user must pick a button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            UPLoginWarnDialog loginWarnDialog = new UPLoginWarnDialog();

            loginWarnDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), UserSessionMonitor.class.getSimpleName());
        }
    }

    private void showAccountInvalidDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        UPAlertDialog dialog = new UPAlertDialog(activity);
        dialog.setTitle("重要提示");
        dialog.setMessage("该账户已申请注销，已自动退出登录，如有疑问请联系99999客服热线");
        dialog.setPositiveButton("确定", null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Creates the singleton on the first call only. Later calls do nothing, whatever context they
     * pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (UserSessionMonitor.class) {
                if (instance == null) {
                    instance = new UserSessionMonitor(context);
                }
            }
        }
    }

    /**
     * Syncs session-dependent modules. With no user, the statistics key is cleared and the app key
     * and secret are reset to empty. With a user, its id becomes the statistics key and, if
     * non-empty, the push uid. In both cases OptionalDataGateway and IndexManager receive the id
     * and ticket, or empty strings.
     */
    private void refreshUserState() {
        RightsInfo rightsInfo = UserManager.getUser(context);
        UserProfile userProfile = UserManager.getUserProfile(context);

        if (rightsInfo == null) {
            StatisticsHelper.setSdkKey(context, null);
            AppConfig.setAppKeyAndSecret("", "");
        } else {
            StatisticsHelper.setSdkKey(context, rightsInfo.getUserId());
            if (!TextUtils.isEmpty(rightsInfo.getUserId()))
                PushController.setUid(context, rightsInfo.getUserId());
        }

        OptionalDataGateway.login(context, rightsInfo != null ? rightsInfo.userId : "", rightsInfo != null ? rightsInfo.ticket : "");
        IndexManager.onUserChanged(rightsInfo != null ? rightsInfo.userId : "");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The activity is recorded before getTopActivity runs, so the exclusion filter applies to
        // the activity that just resumed.
        activityRef = new WeakReference<>(activity);
        Activity topActivity = getTopActivity();
        // Each pending flag is cleared only after its dialog is shown, so both dialogs can appear
        // on the same resume.
        if (pendingKickDialog && topActivity != null) {
            showLoginDialog(topActivity, false);
            pendingKickDialog = false;
        }
        if (pendingTokenExpiredDialog && topActivity != null) {
            showLoginDialog(topActivity, true);
            pendingTokenExpiredDialog = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing on pause makes broadcasts that arrive while the app is in the background defer
        // their dialogs instead of drawing on a hidden activity.
        activityRef = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
