/*
 * Defers quote-engine start-up until the first activity is created. start registers this singleton
 * for activity lifecycle callbacks and stores the hq info. The first onActivityCreated then
 * initialises PeriodManager and unregisters, so the initialisation follows one registration only
 * once.
 */
package app.hq.request;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.hq.protocol.MarketLogger;
import hqsetting.ChannelInfo;

public class MarketInitManager implements Application.ActivityLifecycleCallbacks {
    private static MarketInitManager instance;
    private final Application app;

    public static MarketInitManager getInstance(Application application) {
        // Later calls return the first instance and ignore their own Application argument.
        if (instance == null) {
            synchronized (MarketInitManager.class) {
                if (instance == null) {
                    instance = new MarketInitManager(application);
                }
            }
        }
        return instance;
    }

    private MarketInitManager(Application application) {
        app = application;
    }

    /**
     * Entry for the application's start-up: the quote engine is set up when the first activity is
     * created, with no hq info recorded.
     */
    public static void init(Application application) {
        getInstance(application).start(null);
    }

    public void start(String hqInfo) {
        app.registerActivityLifecycleCallbacks(this);
        // The hq info is stored right away, before any activity exists.
        ChannelInfo.setHqInfo(hqInfo);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        MarketLogger.logError(app, "UPMarketInitManager", " onActivityCreated, call start.");
        PeriodManager.init(app);
        // Unregistering here keeps PeriodManager.init from running again for later activities.
        app.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
