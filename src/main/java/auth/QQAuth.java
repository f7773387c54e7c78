/*
 * Login session for platform code 0 that hands the login to QQStubActivity and waits for a
 * broadcast tagged with the same session id. onCreate registers the receiver, and login either
 * starts the activity or fails at once when neither client package is installed. onDestroy
 * unregisters the receiver. The receiver maps the broadcast's result code to service.succeed,
 * cancel or fail, and AuthService delivers the outcome on its handler.
 */
package auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.sdk.open.SdkFacade;
import app.share.ShareResult;
import app.share2.OpenLog;
import com.velrodor.sdk.open.qq.QQStubActivity;

public class QQAuth extends AuthSession {
    /**
     * Broadcasts whose "key" extra names another session are ignored, and a missing "result" extra
     * defaults to 1. Success needs result 0 and non-null data, result 2 cancels, and anything else
     * fails; for example, result 0 without data counts as a failure.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String curSessionId = intent.getStringExtra("key");
            OpenLog.logOpen("[QQAuth] onReceive: %s", curSessionId);
            if (TextUtils.equals(sessionId, curSessionId)) {
                int result = intent.getIntExtra("result", 1);
                ShareResult data = intent.getParcelableExtra("data");
                if (result == 0 && data != null) {
                    service.succeed(sessionId, data);
                } else if (result == 2) {
                    service.cancel(sessionId);
                } else {
                    service.fail(sessionId);
                }
            }
        }
    };

    /**
     * Either of the two package names being present counts as installed.
     */
    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    public QQAuth(AuthService service, Context context, String sessionId, SdkFacade.ResultListener listener) {
        super(service, context, sessionId, listener);
    }

    @Override
    public void onCreate() {
        OpenLog.logOpen("[QQAuth] onCreate: %s", sessionId);

        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        // From API 33 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED keeps it private to the app. On older versions, only senders
        // holding the app's own permission name can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(resultReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        OpenLog.logOpen("[QQAuth] onDestroy: %s", sessionId);

        // Pairs with the registration in onCreate; AuthService calls it only for sessions it has
        // already passed through onCreate.
        context.unregisterReceiver(resultReceiver);
    }

    @Override
    public void login() {
        if (!isQQInstalled(context)) {
            service.fail(sessionId);
            return;
        }
        Intent intent = new Intent(context, QQStubActivity.class);
        // NEW_TASK is needed because the stored context is the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 0);
        intent.putExtra("key", sessionId);
        // 90000 ms matches AuthService's own 90-second timeout.
        intent.putExtra("timeout", 90000);
        context.startActivity(intent);
    }
}
