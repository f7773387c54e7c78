/*
 * Base for background services: it keeps the Application context and a Handler on a non-main
 * Looper that dispatches to the subclass's handleMessage. A state byte backs isRunning (1) and
 * isFailed (3).
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util3.AppUtils;

public abstract class BaseService implements Handler.Callback {
    final Context context;
    Handler handler;
    byte state = 0;

    /**
     * This constructor leaves handler null, so subclasses that post messages use the Looper
     * constructor.
     */
    BaseService(Context context) {
        this.context = context;
    }

    BaseService(Context context, Looper looper) {
        if (looper == Looper.getMainLooper()) throw new IllegalArgumentException("looper cannot be main looper !");
        this.context = AppUtils.getApplication(context);
        this.handler = new Handler(looper, this);
    }

    /**
     * 启动服务
     */
    public abstract void start();

    /**
     * 服务是否正在运行
     */
    public boolean isRunning() {
        return state == 1;
    }

    /**
     * 服务是否异常
     */
    public boolean isFailed() {
        return state == 3;
    }


    public void onResume() {

    }

    public void onPause() {

    }


}
