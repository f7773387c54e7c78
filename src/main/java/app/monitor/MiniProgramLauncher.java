/*
 * Listens, once per process, for the broadcast sent when the app is opened from a mini program,
 * and routes the URL in its extraData. init builds the singleton, which registers the receiver on
 * the application context. The receiver hands the URL to openLaunchUrl, which either opens it
 * through MainActivity or falls back to starting the app's own launch activity.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.velrodor.MainActivity;
import com.velrodor.common.UrlRouter;

import app.util3.AppUtils;

public class MiniProgramLauncher {
    private static MiniProgramLauncher instance;

    private final BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM")) {
                String launchUrl = intent.getStringExtra("extraData");
                openLaunchUrl(context, launchUrl);
            }
        }
    };
    private Context context;

    private MiniProgramLauncher(Context context) {
        // Keeps the application context so the receiver registration is not tied to whatever
        // activity was passed to init.
        this.context = AppUtils.getApplication(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(launchReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(launchReceiver, filter);
        }
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (MiniProgramLauncher.class) {
                if (instance == null) {
                    instance = new MiniProgramLauncher(context);
                }
            }
        }
    }

    private void openLaunchUrl(Context context, String launchUrl) {
        // A true result from MainActivity ends handling. An invalid URL, or a false result, falls
        // through to opening the launch intent instead.
        if (UrlRouter.isValidUrl(launchUrl) && MainActivity.openUrlAfterMainLaunched(context, launchUrl)) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launchIntent);
    }
}
