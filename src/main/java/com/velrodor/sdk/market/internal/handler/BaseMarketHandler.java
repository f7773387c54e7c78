/*
 * Runs each market handler's work on its own worker thread. The constructor starts a HandlerThread
 * named after the concrete class and binds a Handler to its looper with this object as the
 * callback, so anything posted through handler runs one message at a time there. Subclasses fill
 * the two id sets and implement request creation, routing, user changes and release.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.hq.request.MarketRequest;
import app.quote.model.QuoteCallback;
import app.util3.AppUtils;

import java.util.TreeSet;

public abstract class BaseMarketHandler implements Handler.Callback, MarketHandler {

    /**
     * Type ids the subclass accepts; the TreeSet keeps them sorted and drops duplicates.
     */
    final TreeSet<Integer> primaryTypes = new TreeSet<>();
    final TreeSet<Integer> secondaryTypes = new TreeSet<>();
    protected final Context context;
    protected final Handler handler;
    final Looper looper;
    final int state;
    final int l2Type;


    BaseMarketHandler(Context context, int state, int l2Type) {
        this.context = AppUtils.getApplication(context);
        this.state = state;
        this.l2Type = l2Type;
        HandlerThread workThread = new HandlerThread("UPMarket_WorkThread#" + getClass().getSimpleName());
        workThread.start();
        looper = workThread.getLooper();
        handler = new Handler(looper, this);
    }

    public int getState() {
        return state;
    }

    public abstract MarketRequest createRequest(MarketRequest request, QuoteCallback callback);

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage; subclasses override
        // this to consume their message codes.
        return false;
    }

    public abstract void release();

    public abstract void init();

    public abstract void onUserChanged(String upId, String guid, String accountId, String token,
                                    int type, int level);

    public abstract int handleRequest(MarketRequest request, MarketRequest originRequest);
}
