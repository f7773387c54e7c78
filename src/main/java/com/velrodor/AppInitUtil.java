package com.velrodor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.velrodor.common.AppConfig;
import com.velrodor.taf.TAFProviderInvoke;

import java.io.IOException;
import java.util.Arrays;

import app.hq.request.MarketInitManager;
import app.indexchart.IndexManager;
import app.monitor.UserSessionMonitor;
import app.user.model.RightsInfo;
import ixtanex.CodeDatabase;
import push.PushController;
import service.config.ServiceConfigLoader;
import theme.ThemeConfig;
import user.UserManager;

/**
 * The app's start-up steps. Config, theme, TAF login, user and market set-up run in
 * initInApplication; push and the market-code database seed run only once the privacy policy is
 * agreed, either at start (already agreed) or when the agreement broadcast arrives. Each step
 * runs once per process.
 */
public final class AppInitUtil {

    private static boolean sInitInApp;
    private static boolean sAgreedInApp;
    private static boolean sAgreedInMain;

    private AppInitUtil() {
    }

    public static synchronized void initInApplication(Application app) {
        if (app == null || sInitInApp) {
            return;
        }
        sInitInApp = true;
        ServiceConfigLoader.loadConfig(app);
        ThemeConfig.load(app);
        TAFProviderInvoke.callProvider(app, "login", "start", null, null);
        UserManager.refresh(app);
        UserSessionMonitor.init(app);
        RightsInfo rights = UserManager.getUser(app);
        MarketInitManager.getInstance(app).start(rights != null && rights.userId != null ? rights.userId : "");
        IndexManager.init(app);
        if (AppConfig.isAgreePrivacyPolicy(app)) {
            initAfterPrivacyAgreedInApp(app);
            initAfterPrivacyAgreedInMain(app);
        }
    }

    public static synchronized void initAfterPrivacyAgreedInApp(Application app) {
        if (app == null || sAgreedInApp) {
            return;
        }
        sAgreedInApp = true;
        PushController.start(app, true);
    }

    public static synchronized void initAfterPrivacyAgreedInMain(Application app) {
        if (app == null || sAgreedInMain) {
            return;
        }
        sAgreedInMain = true;
        if (!hasAsset(app, "up_market_dat.zip")) {
            return;
        }
        final Application context = app;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CodeDatabase.getInstance(context);
            }
        }, "market_code_seed").start();
    }

    /**
     * Whether this process is the app's main one (its name is the package name), not a service's.
     */
    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        return name == null || context.getPackageName().equals(name);
    }

    private static boolean hasAsset(Application app, String name) {
        try {
            String[] names = app.getAssets().list("");
            return names != null && Arrays.asList(names).contains(name);
        } catch (IOException e) {
            return false;
        }
    }
}
