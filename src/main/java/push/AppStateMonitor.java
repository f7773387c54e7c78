/*
 * Tracks whether any activity is resumed and reports foreground/background changes to
 * TAFPushService. The resume and pause callbacks keep a counter. Each time it crosses zero, they
 * post a delayed foreground message to a main-thread handler. handleMessage sends a state-change
 * command only when the state really differs from the last reported one, then reschedules a
 * repeating alive-check command. register hooks the single shared instance into the Application.
 */
package push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrodor.taf.push.TAFPushService;

import j7.ContextUtils;

/**
 * 应用程序前后台状态监控
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks, Handler.Callback {

    /** 应用程序在前台的消息  */
    private static final int MSG_APP_FORE = 1;

    /** 检查应用程序是否存活消息  */
    private static final int MSG_APP_ALIVE = 2;

    /** 应用程序前台状态消息延时  */
    private static final int FORE_MSG_DELAY = 500;

    /** 上次检测应用程序存活消息间隔(在后台)  */
    private static final int LAST_ALIVE_CHECK_BG_INTERVAL = 5 * 60 * 1000;
    /** 上次检测应用程序存活消息间隔(在前台)  */
    private static final int LAST_ALIVE_CHECK_FG_INTERVAL = 1 * 60 * 1000;

    private static final AppStateMonitor instance = new AppStateMonitor();
    private static Context appContext;

    /**
     * The handler runs on the main looper, which is also where lifecycle callbacks arrive, so
     * activeCount and wasForeground are touched from one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Number of activities currently resumed; wasForeground holds the state last reported to the
     * push service.
     */
    private int activeCount = 0;
    private boolean wasForeground = false;

    /**
     * 注册监听应用程序前后台的状态
     *
     * @param context Context
     */
    public static void register(Context context) {
        appContext = ContextUtils.getAppContext(context);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(instance);
        }
    }

    private AppStateMonitor() {

    }

    /**
     * Every message, including the alive check itself, ends by rescheduling MSG_APP_ALIVE. After
     * the first foreground message, the alive check therefore repeats without end.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_APP_FORE -> {
                //应用程序在前台的消息
                boolean foreground = activeCount > 0;
                // The 500 ms delay debounces moves between activities. A pause takes the count
                // from 1 to 0 and the next resume takes it from 0 to 1, each reposting the
                // message. When the message fires, activeCount is 1 again, which matches
                // wasForeground, so nothing is sent.
                if (foreground != wasForeground) {
                    if (appContext != null) {
                        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_APP_STATE_CHANGE");
                        intent.putExtra("EXTRA_APP_STATE", foreground);
                        // 通知应用程序前后台切换
                        TAFPushService.sendCommand(appContext, intent);
                    }
                }
                wasForeground = foreground;
            }
            case MSG_APP_ALIVE -> {
                //调用应用程序是否存活的消息
                Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_APP_ALIVE_CHECK");
                TAFPushService.sendCommand(appContext, intent);
            }
        }
        // 必须重新设置延时检测消息
        scheduleAliveCheck();

        return true;
    }

    /**
     * The delay is 1 minute while wasForeground is true and 5 minutes otherwise, using the state
     * just updated by handleMessage.
     */
    private void scheduleAliveCheck() {
        // 保证队列中只有一个检测消息
        handler.removeMessages(MSG_APP_ALIVE);
        // 发送延时消息: 在后台时使用间隔更长的间隔来检测
        handler.sendEmptyMessageDelayed(MSG_APP_ALIVE, wasForeground ? LAST_ALIVE_CHECK_FG_INTERVAL
                : LAST_ALIVE_CHECK_BG_INTERVAL);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activeCount == 0) {
            handler.removeMessages(MSG_APP_FORE);
            handler.sendEmptyMessageDelayed(MSG_APP_FORE, FORE_MSG_DELAY);
        }
        activeCount += 1;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activeCount -= 1;
        if (activeCount == 0) {
            handler.removeMessages(MSG_APP_FORE);
            handler.sendEmptyMessageDelayed(MSG_APP_FORE, FORE_MSG_DELAY);
        }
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
}
