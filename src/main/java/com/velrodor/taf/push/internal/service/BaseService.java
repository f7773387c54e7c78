/*
 * Base for the push services: each instance is both a broadcast receiver and a Handler callback,
 * and all its work runs on one background HandlerThread that every instance shares. System
 * broadcasts, local broadcasts and directly posted intents all become message 2 on that thread,
 * where the subclass's handleIntent runs, while message 0 runs registerReceivers. Every handler
 * uses the same looper, so messages from all services run one at a time in the order they were
 * queued, and subclass state is read and written from that thread.
 */
package com.velrodor.taf.push.internal.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import j7.ContextUtils;
import device.DeviceInfo;

/**
 * 服务基类，提供了相关方法方便其他服务开发
 */
abstract class BaseService extends BroadcastReceiver implements Handler.Callback {
    protected final Context context;
    private final Handler handler;
    /**
     * Created by the first constructor under double-checked locking and never stopped; every later
     * instance reuses its looper.
     */
    private static HandlerThread handlerThread;

    public BaseService(Context context) {
        this.context = ContextUtils.getAppContext(context);

        if (handlerThread == null) {
            synchronized (BaseService.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("TAFPushBaseService", 1);
                    handlerThread.start();
                }
            }
        }

        // Each service has its own Handler, but all of them post onto the shared looper, so their
        // callbacks never run in parallel.
        this.handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * 发送本地广播
     *
     * @param intent Intent
     */
    public void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 获取项目包名
     *
     * @return 项目包名
     */
    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * 获取二进制的GUID
     *
     * @return 二进制的GUID
     */
    public byte[] getGuidBytes() {
        return DeviceInfo.getGuidBytes(context);
    }

    /**
     * 获取字符串形式的GUID
     *
     * @return 字符串形式的GUID
     */
    public String getGuid() {
        return DeviceInfo.getGuid(context);
    }

    /**
     * 注册广播接受者
     */
    public void registerReceivers() {
        // Registers for connectivity changes, screen-on and the GUID-changed action; each arrival
        // reaches onReceive and is re-posted to the handler thread.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");

        // From API 33 (TIRAMISU) the receiver is registered as not exported to other apps; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * 注销广播接受者
     */
    public void unregisterReceivers() {
        // Removes this receiver from both the local broadcast manager and the context, undoing
        // registerReceivers and any registerLocalActions call.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        context.unregisterReceiver(this);
    }

    /**
     * 处理系统消息
     *
     * @param message Message对象
     * @return 是否已处理
     */
    @Override
    public boolean handleMessage(Message message) {
        // Message codes: 0 registers receivers (sent by postStart), 1 unregisters, and 2 carries
        // an Intent in obj for handleIntent; any other code is ignored but still reported as
        // handled.
        switch (message.what) {
            case 0: {
                registerReceivers();
                break;
            }
            case 1: {
                unregisterReceivers();
                break;
            }
            case 2: {
                handleIntent((Intent) message.obj);
                break;
            }
        }
        return true;
    }

    /**
     * 异步启动服务
     */
    public void postStart() {
        handler.sendEmptyMessage(0);
    }

    /**
     * 异步处理Intent消息
     *
     * @param intent Intent
     */
    public void postIntent(Intent intent) {
        // The intent travels in obj, so removePendingIntent can later find this message by that
        // same Intent reference.
        Message msg = handler.obtainMessage(2, intent);
        msg.sendToTarget();
    }

    /**
     * 异步延期处理Intent消息
     *
     * @param intent Intent
     */
    public void postIntentDelayed(Intent intent, long delayMillis) {
        Message msg = handler.obtainMessage(2, intent);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 注册本地广播接受者
     *
     * @param actions 多个action
     */
    public void registerLocalActions(String... actions) {
        // A null or empty actions list registers nothing.
        if (actions != null && actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (int i = 0; i < actions.length; i++) {
                filter.addAction(actions[i]);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }
    }

    /**
     * 移除延期处理的Intent消息
     *
     * @param intent Intent
     */
    public void removePendingIntent(Intent intent) {
        // Handler.removeMessages compares obj by reference, so only messages posted with this
        // exact Intent instance are removed; an equal but distinct Intent is not matched.
        handler.removeMessages(2, intent);
    }

    /**
     * 处理Intent消息，待子类实现
     *
     * @param intent Intent
     */
    public abstract void handleIntent(Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        // This only re-posts the intent, so handleIntent always runs on the shared handler thread
        // and never on the receiving thread.
        if (intent != null) {
            postIntent(intent);
        }
    }
}
