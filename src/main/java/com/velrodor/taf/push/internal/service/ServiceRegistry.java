/*
 * Creates the four push services once and forwards intents to all of them; each service acts only
 * on the actions its handleIntent matches.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;

/**
 * 注册所有服务
 */
public final class ServiceRegistry {
    private static BaseService[] services;

    public static void init(Context context) {
        if (services == null) {
            services = new BaseService[4];
            services[0] = new RegisterService(context);
            services[1] = new HeartbeatService(context);
            services[2] = new PushMsgService(context);
            services[3] = new ThirdPushService(context);

            for (BaseService s : services) {
                // postStart queues each service's registration first on the shared looper, so it
                // runs before any intent dispatched later.
                s.postStart();
            }
        }
    }

    public static void dispatch(Context context, Intent intent) {
        init(context);

        for (BaseService s : services) {
            s.postIntent(intent);
        }
    }
}
