/*
 * Base for service managers. Each instance keeps the application context, a worker Handler that
 * sends messages to handleMessage, and a main-looper Handler for runOnMainThread. Instances share
 * one static worker thread unless they are built with ownThread set. One RequestClient is created
 * lazily and shared by all instances.
 */
package com.velrodor.sdk.service.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import rpc.RequestClient;

import j7.ContextUtils;

public class BaseManager implements Handler.Callback {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile RequestClient sharedWupClient;
    /**
     * Started in the static block, so the constructor's getLooper call always has a running
     * thread.
     */
    private static final HandlerThread workerThread = new HandlerThread("UPBaseManager");
    protected final Context context;
    protected final Handler workerHandler;
    private final Handler mainHandler;

    static {
        workerThread.start();
    }

    public BaseManager(Context context) {
        this(context, false);
    }

    public BaseManager(Context context, boolean ownThread) {
        this.context = ContextUtils.getAppContext(context);
        if (ownThread) {
            // The name includes the runtime class name, so threads created by different subclasses
            // can be told apart.
            HandlerThread thread = new HandlerThread("UPService#" + getClass().getName());
            thread.start();
            this.workerHandler = new Handler(thread.getLooper(), this);
        } else {
            this.workerHandler = new Handler(workerThread.getLooper(), this);
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returns true for every message without acting on it.
        return true;
    }

    public RequestClient getWupClient() {
        // The first caller's application context builds the client, and every later instance gets
        // the same one. The volatile field and the second null check under the class lock keep two
        // threads from both creating it.
        if (sharedWupClient == null) {
            synchronized (BaseManager.class) {
                if (sharedWupClient == null) {
                    sharedWupClient = RequestClient.create(this.context, 4, "BaseManager");
                }
            }
        }
        return sharedWupClient;
    }

    public void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            this.mainHandler.post(runnable);
        }
    }
}
