/*
 * Sends protocol records to the server without blocking the calling thread. A single lazily
 * created instance owns one UPProtocolReqBuilder. send hands the record to that builder on a
 * background thread, runs the resulting report task there, and passes the outcome with the
 * caller's callback to CallbackDispatcher.
 */
package com.velrodor.sdk.service.protocol.internal;

import android.content.Context;

import app.util.ThreadUtils;
import protocolrecord.ProtocolRecord;
import protocoldispatch.CallbackDispatcher;
import protocollock.LockHolder;
import callback.ProtocolCallback;

/**
 * 协议上报主类
 */
public class ProtocolManager {
    // 只用实例化一次
    private static ProtocolManager instance;
    private final UPProtocolReqBuilder reqBuilder;

    private ProtocolManager(Context context) {
        reqBuilder = new UPProtocolReqBuilder(context);
    }

    /**
     * Creation is double-checked under the LockHolder class lock, and only the context from the
     * first call builds the request builder; later contexts are ignored.
     */
    public static ProtocolManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockHolder.class) {
                if (instance == null) {
                    instance = new ProtocolManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 发送协议记录结构体到服务器
     */
    public void send(final Context context, final ProtocolRecord record, final ProtocolCallback<Void> callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // execute() runs the report synchronously on this background thread, so the
                // dispatcher receives a finished result.
                CallbackDispatcher.dispatch(reqBuilder.report(context, record).execute(), callback);
            }
        });
    }
}
