/*
 * Process-wide static manager that keeps the market session in step with user login and L2
 * broadcasts. init registers an activity lifecycle tracker and a broadcast receiver once, then
 * pushes the current user to Messenger. The receiver updates kickedOffL2 and shyOffline, which
 * isMarketAvailable combines with a feature switch, and forwards rights changes as local
 * broadcasts. A kick-off for the logged-in user shows an alert on the resumed activity. If no
 * activity is resumed, pendingAlert holds the alert until one is.
 */
package com.velrodor.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.hq.protocol.MarketLogger;
import app.quote.model.Messenger;
import app.user.model.RightsInfo;
import user.UserManager;
import app.util3.AppUtils;
import com.velrodor.common.AppConfig;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.widget.UPAlertDialog;

import java.lang.ref.WeakReference;

/**
 * 行情登录管理器
 */
public final class MarketSessionManager {
    /**
     * Volatile so the unsynchronised first check in init sees a value written by another thread.
     */
    private static volatile boolean initialized;
    /**
     * Set only by init. isMarketAvailable, the receiver and the dialog strings all read it, so
     * init must run first.
     */
    private static Context appContext;
    private static BroadcastReceiver loginReceiver;
    /**
     * kickedOffL2 is set by an L2 kick-off and shyOffline by a strict-mode SHY offline broadcast.
     * Either one makes isMarketAvailable return false.
     */
    private static boolean kickedOffL2, shyOffline;
    /**
     * Weak so a resumed activity is not kept alive; null between a pause and the next resume.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * True while a kick-off alert is owed but not yet shown; showAlertDialog clears it once a
     * dialog is displayed.
     */
    private static boolean pendingAlert;
    private static WeakReference<UPAlertDialog> alertDialog;
    private static Application.ActivityLifecycleCallbacks activityCallbacks;

    /**
     * Double-checked locking: initialized is written only after both registrations and the user
     * push, so a thread that sees it true finds setup done.
     */
    public static void init(Context context) {
        if (!initialized) {
            synchronized (MarketSessionManager.class) {
                if (!initialized) {
                    appContext = AppUtils.getApplication(context);
                    // The cast assumes the application context is an Application, which
                    // registerActivityLifecycleCallbacks requires.
                    registerActivityCallbacks((Application) appContext.getApplicationContext());
                    registerLoginReceiver(appContext);
                    updateMarketUser(appContext);
                    initialized = true;
                }
            }
        }
    }

    /**
     * Example: after a strict-mode SHY offline broadcast this stays false until a login change or
     * a SHY online broadcast clears shyOffline.
     */
    public static boolean isMarketAvailable() {
        return FeatureSwitch.isFeature303Enabled(appContext) && !kickedOffL2 && !shyOffline;
    }

    public static boolean isMarketUserEnabled() {
        return true;
    }

    private static void registerActivityCallbacks(Application application) {
        // The null check keeps repeated calls from registering the callbacks twice.
        if (activityCallbacks != null) {
            return;
        }
        activityCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume records the activity and pause clears it, so alerts attach only to the
                // activity in the foreground.
                currentActivity = new WeakReference<>(activity);
                // An alert owed from a kick-off that came while no activity was resumed is shown
                // now.
                if (pendingAlert) {
                    showPendingAlert();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    private static void registerLoginReceiver(Context context) {
        if (loginReceiver != null) {
            return;
        }
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A login change re-pushes the user, clears kickedOffL2 and pendingAlert through
                // updateL2Alert(false), dismisses any alert and resets shyOffline.
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                    updateMarketUser(context);
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    updateL2Alert(false);
                    shyOffline = false;
                } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                    updateL2Alert(false);
                } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                    // The token is compared with the current user's phone. On a match for a
                    // logged-in user the kick-off is rebroadcast and the alert shown. Otherwise
                    // kickedOffL2 is only set, with no alert. Either way isMarketAvailable then
                    // returns false.
                    String token = intent.getStringExtra("token");
                    RightsInfo rights = UserManager.getUser(context);
                    if (rights != null && TextUtils.equals(rights.phone, token) && UserManager.isLoggedIn(context)) {
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_L2_KICK_OFF"));
                        updateL2Alert(true);
                    } else {
                        kickedOffL2 = true;
                    }
                    shyOffline = false;
                } else if ("USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                    // Only a rights change re-pushes the user; other info changes are ignored.
                    if (intent.getBooleanExtra("isRightChange", false)) {
                        updateMarketUser(context);
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                    }
                } else if ("velrodor.sdk.market.ACTION_SHY_L2_ONLINE".equals(intent.getAction())) {
                    // SHY online and offline broadcasts act only when not kicked off and the
                    // feature is enabled. Outside strict mode they are only logged.
                    if (!kickedOffL2 && FeatureSwitch.isFeature303Enabled(appContext)) {
                        if (!AppConfig.isL2InStrictMode(context)) {
                            MarketLogger.logInfo(context, "MarketService", "SHY L2 online!");
                            return;
                        }
                        updateMarketUser(context);
                        kickedOffL2 = false;
                        shyOffline = false;
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                        MarketLogger.logInfo(context, "MarketService", Build.BRAND + " shy_online");
                    }
                } else if ("velrodor.sdk.market.ACTION_SHY_L2_OFFLINE".equals(intent.getAction())) {
                    if (!kickedOffL2 && FeatureSwitch.isFeature303Enabled(appContext)) {
                        if (!AppConfig.isL2InStrictMode(context)) {
                            MarketLogger.logInfo(context, "MarketService", "SHY L2 offline!");
                            return;
                        }
                        shyOffline = true;
                        Messenger.sendCode(context, 1, 1);
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("ACTION_USER_RIGHT_CHANGED"));
                        MarketLogger.logInfo(context, "MarketService", Build.BRAND + " shy_offline");
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        filter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        filter.addAction("USER_INFO_CHANGE_ACTION");
        filter.addAction("velrodor.sdk.market.ACTION_SHY_L2_OFFLINE");
        filter.addAction("velrodor.sdk.market.ACTION_SHY_L2_ONLINE");
        // From Android 13 a runtime receiver must state its export flag. Earlier versions restrict
        // senders by requiring the app's own permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(loginReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * The parameter shadows the field and sets both it and pendingAlert. True shows the dialog,
     * which clears pendingAlert if an activity is resumed. False dismisses it.
     */
    private static void updateL2Alert(boolean kickedOffL2) {
        MarketSessionManager.kickedOffL2 = kickedOffL2;
        pendingAlert = kickedOffL2;
        if (kickedOffL2) {
            showAlertDialog();
        } else {
            dismissAlertDialog();
        }
    }

    /**
     * isMarketUserEnabled always returns true, so the branch depends only on whether a user record
     * exists. Without one, Messenger gets its default user.
     */
    public static void updateMarketUser(Context context) {
        RightsInfo rights = UserManager.getUser(context);
        if (rights != null && isMarketUserEnabled()) {
            Messenger.sendWithFallback(context, rights.getUserId(), rights.sessionId, rights.phone, FeatureSwitch.isFeature303Enabled(context));
            MarketLogger.logError(context, "MarketDebug", "setMarketUser:" + rights.phone);
        } else {
            Messenger.sendDefault(context);
        }
    }

    static void showPendingAlert() {
        showAlertDialog();
    }

    private static void showAlertDialog() {
        // Returning here leaves pendingAlert set, so onActivityResumed shows the alert later.
        if (currentActivity == null) {
            return;
        }
        Context context = currentActivity.get();
        if (context == null) {
            return;
        }

        // The dialog needs the activity context to be shown; its strings come from appContext.
        UPAlertDialog dialog = new UPAlertDialog(context);
        dialog.setMessage(appContext.getString(MarketStringRes.l2AlertMessage));
        dialog.setNegativeButton(appContext.getString(MarketStringRes.closeButton), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Kept weakly so dismissAlertDialog can reach the dialog without holding it in memory.
        alertDialog = new WeakReference<>(dialog);
        pendingAlert = false;
    }

    private static void dismissAlertDialog() {
        if (alertDialog != null) {
            UPAlertDialog dialog = alertDialog.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            // The reference is cleared even when the dialog was already collected, so a later
            // dismiss does nothing.
            alertDialog = null;
        }
    }
}
